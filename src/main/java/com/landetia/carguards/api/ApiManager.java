/*
 * Client for the server's JSON endpoints. Each public method builds a parameter object with params
 * and hands it to post. On a fresh thread, post runs call, which adds the current token, sends the
 * POST, reads the reply and checks its status, and then parse, which turns data into a typed
 * object for the methods it knows. Finally the result, or an ApiException, is delivered to the
 * listener on the main looper. The token field is shared state: parse sets it after a login and
 * call sends it with every later request, so a login has to succeed before other requests carry a
 * token.
 */
package com.landetia.carguards.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.landetia.carguards.pojo.LoginResponse;
import com.landetia.carguards.pojo.NewsBody;
import com.landetia.carguards.pojo.NewsDetails;
import com.landetia.carguards.pojo.NewsTop;
import com.landetia.carguards.pojo.NewsType;
import com.landetia.carguards.pojo.RemindInfo;
import com.landetia.carguards.pojo.RemindResponse;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车卫士服务器接口。每个接口以 POST 把参数（连同登录得到的 token）以 JSON 发往 SERVER_URL + 接口名，
 * 服务器回复 {"status":0,"data":...} 或 {"status":错误码,"message":...}。
 * 请求在后台线程进行，结果总是在主线程回调。
 */
public class ApiManager {
	/** 服务器地址 */
	public static String SERVER_URL = "http://127.0.0.1:8090/rcc/";

	/**
	 * Maps each user name that has logged in to the token its login returned; a later login under
	 * the same name replaces the entry.
	 */
	private Map<String, String> tokens = Collections.synchronizedMap(new HashMap<String, String>());
	/**
	 * Token from the most recent successful login, written on one worker thread and read on
	 * others, hence volatile. It is null until a login succeeds, and org.json put with a null
	 * value drops the key, so earlier requests carry no token field.
	 */
	private volatile String token;

	/**
	 * 登录，password 为 md5 十六进制串；成功后保存该用户的 token
	 */
	public void login(String userName, String password, Map tags, IApiListener listener) {
		// The user name travels in params so that parse can file the returned token under it.
		post("login", params("userName", userName, "password", password), tags, listener);
	}

	/**
	 * 该用户登录得到的 token，未登录时为 null
	 */
	public String token(String userName) {
		// Reads the per-user map, not the shared field, so a name whose login never succeeded in
		// this process gives null.
		return tokens.get(userName);
	}

	public void getNewsTop(Map tags, IApiListener listener) {
		post("getNewsTop", params(), tags, listener);
	}

	public void getNewsType(Map tags, IApiListener listener) {
		post("getNewsType", params(), tags, listener);
	}

	public void getNewsDetails(int id, Map tags, IApiListener listener) {
		post("getNewsDetails", params("id", id), tags, listener);
	}

	public void addHidePlan(Map tags, IApiListener listener) {
		post("addHidePlan", params(), tags, listener);
	}

	public void cancelHidePlan(int id, Map tags, IApiListener listener) {
		post("cancelHidePlan", params("id", id), tags, listener);
	}

	public void remindService(Map tags, IApiListener listener) {
		post("remindService", params(), tags, listener);
	}

	/**
	 * start, size and type are sent as JSON strings exactly as given, not as numbers.
	 */
	public void getRemindList(String start, String size, String type, Map tags, IApiListener listener) {
		post("getRemindList", params("start", start, "size", size, "type", type), tags, listener);
	}

	public void updateBaiduUserid(String userId, Map tags, IApiListener listener) {
		post("updateBaiduUserid", params("baiduUserId", userId), tags, listener);
	}

	public void cancelFence(Map tags, IApiListener listener) {
		post("cancelFence", params(), tags, listener);
	}

	public void modifyPwd(String oldPwd, String newPwd, Map tags, IApiListener listener) {
		post("modifyPwd", params("oldPwd", oldPwd, "newPwd", newPwd), tags, listener);
	}

	/**
	 * Reads the arguments as alternating key and value: params("id", 5) gives {"id":5} and
	 * params() gives {}. Keys must be Strings and the count even, since an odd count makes pairs[i
	 * + 1] run past the end. A JSONException from put, such as for a null key or a non-finite
	 * number, is rethrown unchecked.
	 */
	private JSONObject params(Object... pairs) {
		JSONObject json = new JSONObject();
		try {
			for (int i = 0; i < pairs.length; i += 2) {
				json.put((String) pairs[i], pairs[i + 1]);
			}
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
		return json;
	}

	/**
	 * 在后台线程发出请求，在主线程回调 listener
	 */
	private void post(final String method, final JSONObject params, final Map tags,
			final IApiListener listener) {
		// An ApiException is caught separately so a server refusal keeps its own message; any
		// other exception, such as an I/O or JSON error, is wrapped using its toString. The result
		// is logged and then handed to the main looper, where a null listener simply drops it and
		// tags go back to the listener unchanged.
		new Thread(new Runnable() {
			@Override
			public void run() {
				Object result;
				try {
					result = parse(method, params, call(method, params));
				} catch (ApiException e) {
					result = e;
				} catch (Exception e) {
					result = new ApiException(e.toString());
				}
				Log.i("RCC_DEBUG", method + " -> " + result);
				// A final copy so the inner Runnable can capture it; result itself is assigned in
				// several branches.
				final Object response = result;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (listener == null) {
							return;
						}
						// parse never returns an ApiException, so this type test cleanly separates
						// failures from successful results.
						if (response instanceof ApiException) {
							listener.onFail(tags, (ApiException) response);
						} else {
							listener.onSuccess(tags, response);
						}
					}
				});
			}
		}).start();
	}

	/**
	 * Adds the token to the caller's own params object before sending it. The body is read in 4 KB
	 * chunks and decoded as UTF-8 JSON. Any status other than 0 throws an ApiException with the
	 * server's message, and a missing status counts as -1, so it fails too. Example:
	 * {"status":3,"message":"bad pwd"} gives ApiException("bad pwd"). An HTTP error code makes
	 * getInputStream throw an IOException, which post then wraps.
	 */
	private JSONObject call(String method, JSONObject params) throws Exception {
		params.put("token", token);
		HttpURLConnection conn = (HttpURLConnection) new URL(SERVER_URL + method).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(20000);
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
		OutputStream out = conn.getOutputStream();
		out.write(params.toString().getBytes("UTF-8"));
		out.close();
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		// read returns -1 at end of stream; a blocking read returns 0 only for a zero-length
		// buffer, so stopping on 0 ends no real read early.
		for (int n; (n = in.read(buffer)) > 0;) {
			body.write(buffer, 0, n);
		}
		in.close();
		conn.disconnect();
		JSONObject reply = new JSONObject(body.toString("UTF-8"));
		if (reply.optInt("status", -1) != 0) {
			throw new ApiException(reply.optString("message"));
		}
		return reply;
	}

	/**
	 * 把回复的 data 转换为调用者使用的对象
	 */
	private Object parse(String method, JSONObject params, JSONObject reply) throws JSONException {
		// data is fetched as both an object and an array because its shape depends on the method,
		// and whichever form does not match comes back null. JsonParser accepts a null object, but
		// a loop over a null array or a direct getXxx on null data throws, and post reports that
		// as a failure.
		JSONObject data = reply.optJSONObject("data");
		JSONArray array = reply.optJSONArray("data");
		if ("login".equals(method)) {
			LoginResponse login = new LoginResponse();
			login.setToken(JsonParser.getString(data, "token"));
			login.setSimNum(JsonParser.getString(data, "simNum"));
			login.setGrades(JsonParser.getInt(data, "grades"));
			login.setTelService(JsonParser.getString(data, "telService"));
			// Sets the shared token before filing it per user, so every request started after this
			// point sends this user's token.
			token = login.getToken();
			tokens.put(params.getString("userName"), token);
			return login;
		} else if ("getNewsTop".equals(method)) {
			ArrayList<NewsTop> list = new ArrayList<NewsTop>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject item = array.getJSONObject(i);
				NewsTop top = new NewsTop();
				top.setNewsId(JsonParser.getInt(item, "newsId"));
				top.setNewsTitle(JsonParser.getString(item, "newsTitle"));
				top.setNewsImgurl(JsonParser.getString(item, "newsImgurl"));
				list.add(top);
			}
			return list;
		} else if ("getNewsType".equals(method)) {
			ArrayList<NewsType> list = new ArrayList<NewsType>();
			for (int i = 0; i < array.length(); i++) {
				NewsType type = new NewsType();
				type.setType(JsonParser.getInt(array.getJSONObject(i), "type"));
				type.setTitle(JsonParser.getString(array.getJSONObject(i), "title"));
				list.add(type);
			}
			return list;
		} else if ("getNewsDetails".equals(method)) {
			NewsDetails details = new NewsDetails();
			details.setNewsTitle(JsonParser.getString(data, "newsTitle"));
			details.setNewsIntro(JsonParser.getString(data, "newsIntro"));
			details.setNewsTime(JsonParser.getInt(data, "newsTime"));
			ArrayList<NewsBody> body = new ArrayList<NewsBody>();
			JSONArray paragraphs = data.getJSONArray("newsBody");
			for (int i = 0; i < paragraphs.length(); i++) {
				NewsBody paragraph = new NewsBody();
				paragraph.setNewsContent(JsonParser.getString(paragraphs.getJSONObject(i), "newsContent"));
				paragraph.setNewsImgurl(JsonParser.getString(paragraphs.getJSONObject(i), "newsImgurl"));
				body.add(paragraph);
			}
			details.setNewsBody(body);
			return details;
		} else if ("addHidePlan".equals(method)) {
			// Unlike the JsonParser reads, getInt throws a JSONException when id is missing, so
			// the caller gets onFail instead of an id of 0.
			return Integer.valueOf(data.getInt("id"));
		} else if ("remindService".equals(method)) {
			RemindResponse remind = new RemindResponse();
			remind.setMaintainMileageInterval(JsonParser.getInt(data, "maintainMileageInterval"));
			remind.setMaintainTimeInterval(JsonParser.getInt(data, "maintainTimeInterval"));
			remind.setLastMaintainMileage(JsonParser.getInt(data, "lastMaintainMileage"));
			// Times are read as long and mileages and intervals as int; any field missing from
			// data becomes 0.
			remind.setLastMaintainAt(JsonParser.getLong(data, "lastMaintainAt"));
			remind.setCurMileage(JsonParser.getInt(data, "curMileage"));
			remind.setInsuranceEnd(JsonParser.getLong(data, "insuranceEnd"));
			remind.setLastYearlyInspectionAt(JsonParser.getLong(data, "lastYearlyInspectionAt"));
			remind.setYearlyInspectionCycle(JsonParser.getInt(data, "yearlyInspectionCycle"));
			return remind;
		} else if ("getRemindList".equals(method)) {
			ArrayList<RemindInfo> list = new ArrayList<RemindInfo>();
			for (int i = 0; i < array.length(); i++) {
				RemindInfo info = new RemindInfo();
				info.setContent(JsonParser.getString(array.getJSONObject(i), "content"));
				info.setSignature(JsonParser.getString(array.getJSONObject(i), "signature"));
				info.setSentAt(JsonParser.getInt(array.getJSONObject(i), "sentAt"));
				list.add(info);
			}
			return list;
		}
		// Methods without a branch above, such as cancelHidePlan, updateBaiduUserid, cancelFence
		// and modifyPwd, hand the listener the whole reply object, status included.
		return reply;
	}
}
