package com.landetia.carguards.api;

import java.util.Map;

/**
 * 接口请求的回调，总是在主线程中被调用
 */
public interface IApiListener {
	/**
	 * 请求成功
	 * @param tags 发起请求时传入的标签，可为 null
	 * @param response 解析后的结果，不为 null
	 */
	void onSuccess(Map tags, Object response);

	/**
	 * 请求失败：服务器拒绝或网络异常
	 */
	void onFail(Map tags, ApiException exception);
}
