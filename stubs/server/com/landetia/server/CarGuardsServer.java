/*
 * Stand-in for the car-guards server (the real one commands the cars' devices and can't be had
 * here). It speaks ApiManager's protocol on the address of ApiManager.SERVER_URL and answers every
 * call from the state it holds; the tests and the README's start put their data in it.
 */
package com.landetia.server;

import com.landetia.carguards.api.ApiManager;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URL;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarGuardsServer implements HttpHandler {
	/** user name -> md5 hex of the password */
	public final Map<String, String> users = new HashMap<String, String>();
	public JSONArray newsTop = new JSONArray();
	public JSONArray newsType = new JSONArray();
	public final Map<Integer, JSONObject> newsDetails = new HashMap<Integer, JSONObject>();
	/** picture file name -> bytes, served under SERVER_URL + "pic/" */
	public final Map<String, byte[]> pictures = new HashMap<String, byte[]>();
	/** user name -> reminder data (RemindResponse's fields) */
	public final Map<String, JSONObject> remind = new HashMap<String, JSONObject>();
	/** user name -> reminders, each with content, signature, sentAt and type */
	public final Map<String, JSONArray> remindList = new HashMap<String, JSONArray>();
	/** user name -> ids of the hide plans in force */
	public final Map<String, Set<Integer>> hidePlans = new HashMap<String, Set<Integer>>();
	/** users whose electronic fence is on */
	public final Set<String> fences = new HashSet<String>();
	/** user name -> push user id */
	public final Map<String, String> baiduUserIds = new HashMap<String, String>();
	private final Map<String, String> tokens = new HashMap<String, String>();
	private int lastPlanId = 0;
	private HttpServer server;
	private String base;

	public CarGuardsServer start() throws IOException {
		URL url = new URL(ApiManager.SERVER_URL);
		base = url.getPath();
		server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
		server.createContext(base, this);
		server.start();
		return this;
	}

	public void stop() {
		server.stop(0);
	}

	public synchronized void addUser(String name, String password) throws Exception {
		byte[] digest = MessageDigest.getInstance("MD5").digest(password.getBytes("UTF-8"));
		users.put(name, String.format("%032x", new BigInteger(1, digest)));
	}

	@Override
	public synchronized void handle(HttpExchange exchange) throws IOException {
		String name = exchange.getRequestURI().getPath().substring(base.length());
		byte[] reply;
		int code = 200;
		if (name.startsWith("pic/")) {
			reply = pictures.get(name.substring(4));
			if (reply == null) {
				code = 404;
				reply = new byte[0];
			}
		} else {
			JSONObject answer = new JSONObject();
			try {
				answer.put("status", 0);
				answer.put("data", answer(name, new JSONObject(read(exchange.getRequestBody()))));
			} catch (Refusal refusal) {
				put(answer, "status", refusal.status);
				put(answer, "message", refusal.getMessage());
			} catch (JSONException e) {
				put(answer, "status", 400);
				put(answer, "message", e.getMessage());
			}
			reply = answer.toString().getBytes("UTF-8");
		}
		exchange.sendResponseHeaders(code, reply.length == 0 ? -1 : reply.length);
		OutputStream out = exchange.getResponseBody();
		out.write(reply);
		out.close();
	}

	private Object answer(String method, JSONObject request) throws JSONException, Refusal {
		if ("login".equals(method)) {
			String user = request.optString("userName");
			if (!request.optString("password").equals(users.get(user))) {
				throw new Refusal(401, "用户名或密码错误");
			}
			String token = UUID.randomUUID().toString();
			tokens.put(token, user);
			return new JSONObject().put("token", token);
		}
		String user = tokens.get(request.optString("token"));
		if (user == null) {
			throw new Refusal(403, "未登录");
		}
		if ("getNewsTop".equals(method)) {
			return newsTop;
		} else if ("getNewsType".equals(method)) {
			return newsType;
		} else if ("getNewsDetails".equals(method)) {
			return found(newsDetails.get(request.getInt("id")));
		} else if ("addHidePlan".equals(method)) {
			if (!hidePlans.containsKey(user)) {
				hidePlans.put(user, new HashSet<Integer>());
			}
			hidePlans.get(user).add(++lastPlanId);
			return new JSONObject().put("id", lastPlanId);
		} else if ("cancelHidePlan".equals(method)) {
			Set<Integer> plans = hidePlans.get(user);
			if (plans == null || !plans.remove(request.getInt("id"))) {
				throw new Refusal(404, "没有此隐藏计划");
			}
		} else if ("remindService".equals(method)) {
			return found(remind.get(user));
		} else if ("getRemindList".equals(method)) {
			JSONArray all = remindList.containsKey(user) ? remindList.get(user) : new JSONArray();
			JSONArray page = new JSONArray();
			int start = request.getInt("start"), size = request.getInt("size");
			for (int i = 0, n = 0; i < all.length() && page.length() < size; i++) {
				if (all.getJSONObject(i).getString("type").equals(request.getString("type")) && n++ >= start) {
					page.put(all.getJSONObject(i));
				}
			}
			return page;
		} else if ("updateBaiduUserid".equals(method)) {
			baiduUserIds.put(user, request.getString("baiduUserId"));
		} else if ("cancelFence".equals(method)) {
			fences.remove(user);
		} else if ("modifyPwd".equals(method)) {
			if (!request.getString("oldPwd").equals(users.get(user))) {
				throw new Refusal(401, "旧密码错误");
			}
			users.put(user, request.getString("newPwd"));
		} else {
			throw new Refusal(404, "没有此接口");
		}
		return new JSONObject();
	}

	private static Object found(Object data) throws Refusal {
		if (data == null) {
			throw new Refusal(404, "没有数据");
		}
		return data;
	}

	private static void put(JSONObject json, String key, Object value) {
		try {
			json.put(key, value);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			body.write(buffer, 0, n);
		}
		return body.toString("UTF-8");
	}

	static class Refusal extends Exception {
		final int status;

		Refusal(int status, String message) {
			super(message);
			this.status = status;
		}
	}
}
