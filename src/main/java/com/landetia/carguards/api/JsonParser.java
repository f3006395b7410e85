/*
 * Field readers for ApiManager.parse that accept a null object and return null, 0 or 0L instead of
 * throwing.
 */
package com.landetia.carguards.api;

import org.json.JSONObject;

/**
 * 从 JSON 对象中读取字段，对象为 null 或字段缺失时返回默认值
 */
public class JsonParser {

	public static String getString(JSONObject json, String key) {
		// isNull is true both for a missing key and for an explicit JSON null, so both give null
		// rather than the text "null".
		if (json == null || json.isNull(key)) {
			return null;
		}
		return json.optString(key);
	}

	public static int getInt(JSONObject json, String key) {
		// optInt gives 0 for a missing or non-numeric value and converts numeric strings, so "12"
		// yields 12.
		return json == null ? 0 : json.optInt(key);
	}

	public static long getLong(JSONObject json, String key) {
		return json == null ? 0 : json.optLong(key);
	}
}
