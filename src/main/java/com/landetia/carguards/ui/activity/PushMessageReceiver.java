/*
 * Receives push-service callbacks and turns some of them into app actions. A successful bind
 * stores the app id, channel id and user id in static fields of RccApplication, then reports the
 * user id to the server through BaseActivity.apiManager with this receiver as listener. A clicked
 * notification with custom JSON is saved as an unread message, its type is written to preferences,
 * and type 1 cancels the fence while type 2 opens the message list or the login page. Pass-through
 * messages starting with "key" are parsed into a UserInfo and logged, and tag and unbind results
 * are logged and handed to updateContent.
 */
package com.landetia.carguards.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.frontia.api.FrontiaPushMessageReceiver;
import com.baidu.mapapi.map.LocationData;
import com.landetia.carguards.RccApplication;
import com.landetia.carguards.api.ApiException;
import com.landetia.carguards.api.IApiListener;
import com.landetia.carguards.api.JsonParser;
import com.landetia.carguards.pojo.MessageDao;
import com.landetia.carguards.pojo.RccMessage;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送消息的接收器, 负责处理 Push SDK 返回的各类消息
 */
public class PushMessageReceiver extends FrontiaPushMessageReceiver implements IApiListener {

	/** TAG to Log */
	public static final String TAG = PushMessageReceiver.class.getSimpleName();

	private static final String LOGIN_STATE = "login_state";
	private static final String MSG_TYPE = "msg_type";
	private static final String CCS = "content_string";
	/**
	 * Holds the "login_state" preferences; it is reassigned on every notification click before
	 * use.
	 */
	private SharedPreferences sharedPreferences; //存储用户登录状态
	/**
	 * Static, so the value is shared by all receiver instances; this class only sets it to true,
	 * on a type-2 click without a login token, and never resets it.
	 */
	public static boolean isFirstPush = false;  //推送要求登录时置为 true
	
	/*
	 * (non-Javadoc)
	 * @see com.baidu.frontia.api.FrontiaPushMessageReceiver#onBind(android.content.Context, int, java.lang.String, java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public void onBind(Context context, int errorCode, String appid,
			String userId, String channelId, String requestId) {
		String responseString = "onBind errorCode=" + errorCode + " appid="
				+ appid + " userId=" + userId + " channelId=" + channelId
				+ " requestId=" + requestId;
		Log.i("RCC_DEBUG", responseString);
		
		// Only errorCode 0 stores the ids and reports the user id; any other code is only logged.
		if (errorCode == 0) {
			// 绑定成功
			RccApplication.APPID = appid;
			RccApplication.CHANNELID = channelId;
			RccApplication.USERID = userId;
			// Tags are passed as null, so onSuccess and onFail take their "update userid" branch
			// for this call.
			BaseActivity.apiManager.updateBaiduUserid(userId, null, this);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.baidu.frontia.api.FrontiaPushMessageReceiver#onMessage(android.content.Context, java.lang.String, java.lang.String)
	 */
	@Override
	public void onMessage(Context context, String message,
			String customContentString) {
		String messageString = "透传消息 message=\"" + message
				+ "\" customContentString=" + customContentString;
		Log.i("RCC_DEBUG", messageString);
		// Expects semicolon-separated fields of the form "label:value", e.g.
		// "key_accept;name:A;data:30.5,114.3" gives name "A", latitude 30.5 and longitude 114.3.
		if (message.startsWith("key")) {
			// Parsing is serialized on this receiver instance.
			synchronized (this) {
				UserInfo userInfo = new UserInfo();
				String[] testArray = TextUtils.split(message, ";");
				boolean isAccept = false;
				if (testArray[0].endsWith("accept")) {
					isAccept = true;
				}

				for (int i = 0; i < testArray.length; i++) {
					if (testArray[i].startsWith("name")) {
						// split(":")[1] keeps only the text between the first and second colon, so
						// a value containing ':' is cut short.
						userInfo.setName(testArray[i].split(":")[1]);
					} else if (testArray[i].startsWith("data")) {
						String[] strArray = testArray[i].split(":")[1]
								.split(",");
						LocationData data = new LocationData();
						data.latitude = Double.valueOf(strArray[0]);
						data.longitude = Double.valueOf(strArray[1]);
						userInfo.setData(data);
					} else if (testArray[i].startsWith("inviter")) {
						userInfo.setInviterName(testArray[i].split(":")[1]);
					}
				}
				Log.i("RCC_DEBUG", "test userinfo: " + userInfo.getName() + " "
						+ userInfo.getData().latitude + " "
						+ userInfo.getData().longitude);

			}
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.baidu.frontia.api.FrontiaPushMessageReceiver#onNotificationClicked(android.content.Context, java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public void onNotificationClicked(Context context, String title,
			String description, String customContentString) {
		String notifyString = "通知点击 title=\"" + title + "\" description=\""
				+ description + "\" customContent=" + customContentString;
		Log.i("RCC_DEBUG", notifyString);
		// The preferences file is private to the app and is the one read through LOGIN_STATE
		// elsewhere in this class.
		sharedPreferences = context.getSharedPreferences(LOGIN_STATE, Context.MODE_PRIVATE);
		
		// 自定义内容获取方法
		if (customContentString != null && !"".equals(customContentString)) {
			JSONObject customJson = null;
			try {
				// On a parse failure the trace is printed and customJson stays null for the reads
				// below.
				customJson = new JSONObject(customContentString);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			RccMessage message = new RccMessage();
			message.setContent(JsonParser.getString(customJson, "content"));
			message.setSentAt(JsonParser.getInt(customJson, "sent_at"));
			message.setSignature(JsonParser.getString(customJson, "signature"));
			message.setTitle(JsonParser.getString(customJson, "title"));
			message.setType(JsonParser.getInt(customJson, "type"));
			MessageDao dao = new MessageDao(context);
			// The new message id is whatever dao.getCount() returns at insert time.
			message.setMsgid(dao.getCount());
			message.setReaded(false);
			dao.insert(message);

			String push_title = JsonParser.getString(customJson, "title");
			String push_content = JsonParser.getString(customJson, "content");
			String push_signature = JsonParser.getString(customJson, "signature");
			int push_sent_at = JsonParser.getInt(customJson, "sent_at");
			int push_type = JsonParser.getInt(customJson, "type");
			
			Log.i("RCC_DEBUG", "push title: " + push_title + "push content: "
					+ push_content + "push signature: "
					+ push_signature + "push sent_at: " + push_sent_at
					+ "push type: " + push_type);
			
			// The type is stored before dispatch; only the logged-in type-2 path overwrites it
			// with -1, so type 1, a type-2 click that goes to login, and unknown types leave it in
			// place.
			sharedPreferences.edit().putInt(MSG_TYPE, push_type).commit();
			
			switch (push_type) {
			case 1: // 停止电子围栏
				Log.i("RCC_DEBUG", "push type: cancelFence");
				BaseActivity.apiManager.cancelFence(null, PushMessageReceiver.this);
				break;
			case 2: // 已登录则打开消息页面，否则先登录
				// A non-empty token for the current login name counts as logged in.
				if (!TextUtils.isEmpty(BaseActivity.apiManager.token(LoginActivity.loginUserName))) {
					Intent alertIntent = new Intent();
					alertIntent.setClass(context.getApplicationContext(), MsgSearchActivity.class);
					// FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
					// application context, not from an activity.
					alertIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.getApplicationContext().startActivity(alertIntent);
					sharedPreferences.edit().putInt(MSG_TYPE, -1).commit();
				}else{
					Log.i("RCC_DEBUG","login in push");
					Intent loginIntent = new Intent();
					loginIntent.setClass(context.getApplicationContext(), LoginActivity.class);
					// The raw JSON travels to the login page under "msgContentString".
					loginIntent.putExtra("msgContentString", customContentString);
					loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.getApplicationContext().startActivity(loginIntent);
					isFirstPush = true;
				}
				break;

			default:
				break;
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.baidu.frontia.api.FrontiaPushMessageReceiver#onSetTags(android.content.Context, int, java.util.List, java.util.List, java.lang.String)
	 */
	@Override
	public void onSetTags(Context context, int errorCode,
			List<String> successTags, List<String> failTags, String requestId) {
		String responseString = "onSetTags errorCode=" + errorCode
				+ " sucessTags=" + successTags + " failTags=" + failTags
				+ " requestId=" + requestId;
		Log.i("RCC_DEBUG", responseString);

		updateContent(context, responseString);
	}

	/*
	 * (non-Javadoc)
	 * @see com.baidu.frontia.api.FrontiaPushMessageReceiver#onDelTags(android.content.Context, int, java.util.List, java.util.List, java.lang.String)
	 */
	@Override
	public void onDelTags(Context context, int errorCode,
			List<String> successTags, List<String> failTags, String requestId) {
		String responseString = "onDelTags errorCode=" + errorCode
				+ " sucessTags=" + successTags + " failTags=" + failTags
				+ " requestId=" + requestId;
		Log.i("RCC_DEBUG", responseString);
		updateContent(context, responseString);
	}

	/*
	 * (non-Javadoc)
	 * @see com.baidu.frontia.api.FrontiaPushMessageReceiver#onListTags(android.content.Context, int, java.util.List, java.lang.String)
	 */
	@Override
	public void onListTags(Context context, int errorCode, List<String> tags,
			String requestId) {
		String responseString = "onListTags errorCode=" + errorCode + " tags="
				+ tags;
		Log.i("RCC_DEBUG", responseString);
		updateContent(context, responseString);
	}

	/*
	 * (non-Javadoc)
	 * @see com.baidu.frontia.api.FrontiaPushMessageReceiver#onUnbind(android.content.Context, int, java.lang.String)
	 */
	@Override
	public void onUnbind(Context context, int errorCode, String requestId) {
		String responseString = "onUnbind errorCode=" + errorCode
				+ " requestId = " + requestId;
		Log.i("RCC_DEBUG", responseString);
		updateContent(context, responseString);
	}

	/**
	 * Called by the tag and unbind callbacks with their log string.
	 */
	private void updateContent(Context context, String content) {
	}

	/*
	 * (non-Javadoc)
	 * @see com.landetia.carguards.api.IApiListener#onSuccess(java.util.Map, java.lang.Object)
	 */
	@Override
	public void onSuccess(Map tags, Object response) {
		// A tags map whose "key" is "sid" marks a navigation request; null tags, as sent by
		// onBind, fall to the user-id branch.
		if (tags != null && tags.get("key").equals("sid")) {
			Log.i("RCC_DEBUG", "start navigation success ");
		} else {
			Log.i("RCC_DEBUG", "update userid success");
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.landetia.carguards.api.IApiListener#onFail(java.util.Map, com.landetia.carguards.api.ApiException)
	 */
	@Override
	public void onFail(Map tags, ApiException exception) {
		if (tags != null && tags.get("key").equals("sid")) {
			Log.i("RCC_DEBUG", "start navigation fail");
		} else {
			Log.i("RCC_DEBUG", "update userid fail");
		}
	}

}
