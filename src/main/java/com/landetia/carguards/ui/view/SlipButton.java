/*
 * Toggle-switch view drawn from three bitmaps decoded once in the constructor. Its size is that of
 * the on background. onDraw paints the background for the current state and puts the knob at the
 * left or right edge. A click flips the state, redraws and notifies the listener, while
 * setNowChoose changes the state and redraws without notifying.
 */
package com.landetia.carguards.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.landetia.carguards.R;

/**
 * 滑动开关：点击切换开/关并通知监听器；setNowChoose 只设置状态，不通知
 */
public class SlipButton extends View implements View.OnClickListener {
	private boolean nowChoose = false;// 当前是否打开
	private OnChangedListener listener;
	private Bitmap bgOn, bgOff, slipBtn;

	public SlipButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		bgOn = BitmapFactory.decodeResource(getResources(), R.drawable.slip_bg_on);
		bgOff = BitmapFactory.decodeResource(getResources(), R.drawable.slip_bg_off);
		slipBtn = BitmapFactory.decodeResource(getResources(), R.drawable.slip_btn);
		setOnClickListener(this);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Ignores both measure specs, so layout parameters cannot stretch or shrink the view.
		setMeasuredDimension(bgOn.getWidth(), bgOn.getHeight());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// 打开时滑块在右边，关闭时在左边
		canvas.drawBitmap(nowChoose ? bgOn : bgOff, 0, 0, null);
		// The right edge is the background width minus the knob width: an 80-pixel background and
		// a 30-pixel knob put the knob at x = 50.
		canvas.drawBitmap(slipBtn, nowChoose ? bgOn.getWidth() - slipBtn.getWidth() : 0, 0, null);
	}

	@Override
	public void onClick(View v) {
		nowChoose = !nowChoose;
		invalidate();
		if (listener != null) {
			listener.OnChanged(nowChoose);
		}
	}

	/**
	 * Replaces any earlier listener; passing null stops notifications.
	 */
	public void SetOnChangedListener(OnChangedListener listener) {
		this.listener = listener;
	}

	/**
	 * Used to show a state loaded from elsewhere without firing OnChanged.
	 */
	public void setNowChoose(boolean isChecked) {
		nowChoose = isChecked;
		invalidate();
	}
}
