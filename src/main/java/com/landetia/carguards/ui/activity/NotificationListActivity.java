/*
 * Lists the reminders of one type, whose title and type code come from the intent extras.
 * initViews wires the back button and, unless the type is "-1", asks BaseActivity.apiManager for
 * the list. onSuccess fills the ListView through RemindAdapter. A type of "-1", an empty list or a
 * failed request instead swaps the list for the message view through showMsg.
 */
package com.landetia.carguards.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.landetia.carguards.R;
import com.landetia.carguards.api.ApiException;
import com.landetia.carguards.api.IApiListener;
import com.landetia.carguards.pojo.RemindInfo;
import com.landetia.util.DateUtil;

import java.util.ArrayList;
import java.util.Map;

public class NotificationListActivity extends Activity implements IApiListener{

	private ListView listView;
	private TextView msg;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notification_list);
		initViews();
	}
	
	private void initViews() {
		TextView title = (TextView) findViewById(R.id.share_title);
		TextView back = (TextView) findViewById(R.id.share_back);
		msg = (TextView) findViewById(R.id.notification_message);
		listView = (ListView) findViewById(R.id.notification_list);
		
		// Back returns to NotificationServiceActivity with CLEAR_TOP and closes this screen.
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(NotificationListActivity.this, NotificationServiceActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
				overridePendingTransition(R.anim.right_in, R.anim.right_out);
			}
		});
		
		Intent data = getIntent();
		// Without an intent or extras nothing is requested and the empty list stays visible.
		if (data != null) {
			Bundle extras = data.getExtras();
			Log.i("RCC_DEBUG", "extras="+extras);
			if (extras != null) {
				String TITLE = extras.getString("title_notification");
				String type = extras.getString("types_notification");
				title.setText(TITLE);
				Log.i("RCC_DEBUG", "type1="+type+";TITLE1="+TITLE);
				// "-1" shows the message at once without calling the server.
				if(!type.equals("-1")){
					BaseActivity.apiManager.getRemindList("0", "10", type, null, this);
				}else{
					showMsg();
				}
			}
		
		}
		
	}
	/**
	 * The only place that hides the list; nothing in this class shows it again.
	 */
	private  void showMsg() {
		msg.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		
	}
	@Override
	public void onSuccess(Map tags, Object response) {
		Log.i("RCC_DEBUG", "get remind list success");
		// A null reply leaves the screen as it is.
		if (response != null) {
			ArrayList<RemindInfo> arrayList = (ArrayList<RemindInfo>) response;	
			
			if(arrayList.size()!=0){
				listView.setAdapter(new RemindAdapter(NotificationListActivity.this, arrayList));
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
					}
				});
			}else{
				showMsg();
			}
		}
		
	}

	@Override
	public void onFail(Map tags, ApiException error) {
		Log.i("RCC_DEBUG", "get remind list fail");
		showMsg();
	}
	
	/**
	 * Read-only view over the list passed in; positions index straight into it and the position
	 * doubles as the item id.
	 */
	class RemindAdapter extends BaseAdapter {
		private Context context;
		private ArrayList<RemindInfo> arrayList;

		public RemindAdapter(Context context, ArrayList<RemindInfo> arrayList) {
			this.context = context;
			this.arrayList = arrayList;
		}

		public int getCount() {
			return arrayList.size();

		}

		public Object getItem(int position) {
			return arrayList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// Each call inflates a new row; convertView is not used.
			LayoutInflater inflater = LayoutInflater.from(context);
			View view = inflater.inflate(R.layout.list_item_notificationlist,
					null);

			TextView content = (TextView) view.findViewById(R.id.tvNotificationContent);
			
			TextView time = (TextView) view.findViewById(R.id.tvNotificationSendTime);
			
			// Content followed by the signature in brackets, e.g. "Oil due(Garage)".
			content.setText(arrayList.get(position).getContent() + "("+arrayList.get(position).getSignature()+")");
			time.setText(DateUtil.convertTime(arrayList.get(position).getSentAt()));

			return view;
		}

	}

}
