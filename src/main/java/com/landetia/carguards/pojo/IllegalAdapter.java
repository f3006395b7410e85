/*
 * Feeds a list view from a list of Rules traffic-violation records. Each row inflates
 * list_item_illegal and fills eight TextViews with a row number, time, place, act, points, fine
 * and code. The management column is blanked.
 */
package com.landetia.carguards.pojo;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.landetia.carguards.R;

import java.util.ArrayList;

public class IllegalAdapter extends BaseAdapter {
	ArrayList<Rules> msgs = null;
	Context context;
	int oldposition;

	public IllegalAdapter(Context context, ArrayList<Rules> msgs) {
		super();
		this.context = context;
		this.msgs = msgs;
	}

	@Override
	public int getCount() {
		return msgs.size();
	}

	@Override
	public Object getItem(int position) {
		return msgs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void showSelectedPos(int pos) {
		Log.i("RCC_DEBUG", "showSelectedPos");

	}

	@Override
	public View getView(final int position, View view, final ViewGroup viewGroup) {
		// Only the inflation is reused. Unlike ErrorCodeAdapter there is no holder, so
		// findViewById runs for every view on every call.
		if (view == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			view = inflater.inflate(R.layout.list_item_illegal, null);
		}
		TextView tvMsgid = (TextView) view.findViewById(R.id.tvMsgId);
		TextView tvTime = (TextView) view.findViewById(R.id.tvIllegalTime);
		TextView tvAddress = (TextView) view.findViewById(R.id.tvAdressDts);
		TextView tvBehavior = (TextView) view.findViewById(R.id.tvBehaviorDts);
		TextView tvPoints = (TextView) view.findViewById(R.id.tvPointsDts);
		TextView tvMoney = (TextView) view.findViewById(R.id.tvFineDts);
		TextView tvCode = (TextView) view.findViewById(R.id.tvCodeDts);
		TextView tvManage = (TextView) view.findViewById(R.id.tvManageDts);

		Rules msg = msgs.get(position);
		// The row number is position + 1, so the first row shows "1". Appending "" makes the value
		// a String, because setText(int) would treat the number as a resource id.
		tvMsgid.setText(position + 1 + "");
		tvTime.setText("违章时间：" + msg.getTime());
		tvAddress.setText(msg.getArea());
		tvBehavior.setText(msg.getAct());
		// The same "" concatenation turns the points and the fine into text rather than resource
		// ids.
		tvPoints.setText(msg.getFen() + "");
		tvMoney.setText(msg.getMoney() + "");
		tvCode.setText(msg.getCode());
		// The field is cleared explicitly so a recycled row does not keep earlier text there.
		tvManage.setText("");
		return view;
	}

}
