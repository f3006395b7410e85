/*
 * Feeds a list view from a list of ErrorCode items. getView fills one row layout with the item's
 * code and display content. Each row's two TextViews are cached in a ViewHolder stored as the
 * view's tag, so recycled rows skip findViewById.
 */
package com.landetia.carguards.pojo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.landetia.carguards.R;

import java.util.ArrayList;

public class ErrorCodeAdapter extends BaseAdapter {

	ArrayList<ErrorCode> errorCode;
	Context context;
	
	public ErrorCodeAdapter(Context context, ArrayList<ErrorCode> errorCode) {
		this.errorCode = errorCode;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list is replaced by an empty one, so the list shows no rows instead of failing.
		// getItem and getView still index the list directly.
		if (errorCode == null) {
			errorCode = new ArrayList<>();
		}
		return errorCode.size();
	}

	@Override
	public Object getItem(int position) {
		return errorCode.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A fresh row is inflated and its holder attached through setTag. A recycled row gets its
		// holder back from getTag, which relies on every row having come from this branch.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.illchecklistview, null);
			viewHolder.tvErrCode = (TextView) convertView.findViewById(R.id.tvErrCode);
			viewHolder.tvContent = (TextView) convertView.findViewById(R.id.tvErrContent);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		final ErrorCode err = errorCode.get(position);
		// Both fields are overwritten on every call, so a recycled row never shows another item's
		// text.
		viewHolder.tvErrCode.setText(err.getCode());
		viewHolder.tvContent.setText(err.getContent());
		return convertView;
	}

	class ViewHolder {
		private TextView tvErrCode;
		private TextView tvContent;
	}
}
