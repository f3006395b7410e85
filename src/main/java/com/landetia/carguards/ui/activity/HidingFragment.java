/*
 * Shows a slide switch that turns a car hide plan on or off for the logged-in user and keeps the
 * result in preferences. When the view is built, a non-demo user's saved state and plan id are
 * read back, and the switch is set from them. When the switch changes, the fragment sends
 * addHidePlan or cancelHidePlan through the shared api manager, with itself as listener. onSuccess
 * stores hideState and id under per-user keys, while onFail or a null add result flips the switch
 * back. hideState is set before each request, so the callbacks read it to know which request is
 * being answered.
 */
package com.landetia.carguards.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.landetia.carguards.R;
import com.landetia.carguards.api.ApiException;
import com.landetia.carguards.api.IApiListener;
import com.landetia.carguards.ui.view.OnChangedListener;
import com.landetia.carguards.ui.view.SlipButton;

import java.util.Map;

public class HidingFragment extends Fragment implements IApiListener {
	private View hidingView;
	private SlipButton btHide;
	private Dialog dialog;
	private String CAR_HIDE_STATE = "car_hide_state";
	/**
	 * The keys append the login user name when the fragment is constructed, so each account keeps
	 * its own state and plan id in the one "car_hide_state" file.
	 */
	private String HIDE_STATE = "hide_state" + LoginActivity.loginUserName;
	private String HIDE_ID = "id"+LoginActivity.loginUserName;
	protected boolean hideState = false;// 记录隐藏状态
	private SharedPreferences sharedPreferences = null;
	private Toast toast;
	/**
	 * Server id of the active hide plan; -1 means none is known, which changeHidingState treats as
	 * nothing to cancel.
	 */
	private int id = -1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		hidingView = inflater.inflate(R.layout.hiding, container, false);// 加载隐藏模式视图
		btHide = (SlipButton) hidingView.findViewById(R.id.hiding_btn);
		/**
		 * 返回首页事件处理
		 */
		TextView backHome = (TextView) hidingView.findViewById(R.id.back_home);
		backHome.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), HomeActivity.class);
				// CLEAR_TOP reuses a HomeActivity already in the task and drops the activities
				// above it; the host activity is then finished with a slide-right transition.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent); // 跳转
				getActivity().finish();
				getActivity().overridePendingTransition(R.anim.right_in,
						R.anim.right_out);

			}
		});
		// 设置隐藏改变监听器
		btHide.SetOnChangedListener(new OnChangedListener() {

			@Override
			public void OnChanged(boolean CheckState) {
				Log.i("RCC_DEBUG", "hid btn: " + CheckState);
				// The demo account may not change the plan: it gets a one-button prompt, and the
				// switch is set back to !CheckState, its value before the slide, with no request
				// sent.
				if (LoginActivity.loginUserName.equals("demo")) {
					dialog = new Dialog(getActivity());
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.prompts_dialog);
					TextView content = (TextView) dialog
							.findViewById(R.id.tishi_content);
					TextView confirm = (TextView) dialog
							.findViewById(R.id.confirm_bt);
					TextView cancel = (TextView) dialog
							.findViewById(R.id.cancel_bt);
					content.setText("游客账户，无此操作权限！");
					cancel.setVisibility(View.GONE);
					confirm.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					dialog.show();
					btHide.setNowChoose(!CheckState);
				} else {
					changeHidingState(CheckState);
				}
			}
		});

		// Demo users skip the saved state, so the switch keeps its layout default.
		if (!LoginActivity.loginUserName.equals("demo")) {
			getHideState();
		}
		return hidingView;
	}

	/**
	 * 获取当前隐藏状态
	 */
	private void getHideState() {
		// The preferences are opened lazily, here or in onSuccess, whichever runs first.
		if (sharedPreferences == null) {
			sharedPreferences = getActivity().getSharedPreferences(
					CAR_HIDE_STATE, Context.MODE_PRIVATE);
		}
		hideState = sharedPreferences.getBoolean(HIDE_STATE, false);
		id = sharedPreferences.getInt(HIDE_ID, -1);
		btHide.setNowChoose(hideState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onSuccess(Map tags, Object response) {
		Log.i("RCC_DEBUG", "hide onSuccess");
		// Only an add request is answered with a value: it is cast to Integer as the new plan id,
		// and a null counts as a failure. After a cancel, id is written back as it stands.
		if (hideState) {
			if (response == null) {
				operationFail();
				return;
			}
			id = (Integer)response;
			showToast(getString(R.string.hiding_on));
		} else {
			showToast(getString(R.string.hiding_off));
		}
		if (sharedPreferences == null) {
			sharedPreferences = getActivity().getSharedPreferences(
					CAR_HIDE_STATE, Context.MODE_PRIVATE);
		}
		// commit() writes synchronously, so the state is on disk before this returns.
		sharedPreferences.edit().putBoolean(HIDE_STATE, hideState)
				.putInt(HIDE_ID,id).commit();// 保存状态

	}

	@Override
	public void onFail(Map tags, ApiException exception) {
		Log.i("RCC_DEBUG", "hide onFail");
		operationFail();
	}

	/**
	 * 操作失败
	 */
	private void operationFail() {
		showToast(getString(R.string.hiding_fail));
		// Puts the switch back where it was before the failed request: a failed add (hideState
		// true) goes back to off, and a failed cancel goes back to on.
		if (hideState) {
			btHide.setNowChoose(false);
		} else {
			btHide.setNowChoose(true);
		}
	}

	/**
	 * 显示toast
	 * 
	 * @param string
	 */
	private void showToast(String string) {
		// Each call makes a new centred short toast; the field keeps only the latest one.
		toast = Toast.makeText(getActivity(), string, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();

	}

	/**
	 * 改变隐藏状态
	 * 
	 */
	private void changeHidingState(boolean CheckState) {
		Log.i("RCC_DEBUG", "checkstate: " + CheckState);
		// hideState is set before the asynchronous request so that onSuccess and operationFail can
		// tell whether an add or a cancel is being answered.
		if (CheckState) {//隐藏是选择的
			hideState = true;
			BaseActivity.apiManager.addHidePlan(null, this);
		} else {
			// With no stored plan id (-1), nothing is sent and the switch goes back to hideState.
			if(id != -1)
			{
			hideState = false;
			BaseActivity.apiManager.cancelHidePlan(id,null,this);
			}
			else
			{
			btHide.setNowChoose(hideState);
			}
		}

	}
}
