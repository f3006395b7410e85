package com.landetia.carguards.api;

/**
 * 接口调用失败：服务器返回的错误码，或网络异常（错误码 -1）
 */
public class ApiException extends Exception {
	public static final int NETWORK_ERROR = -1;
	private int code;

	public ApiException(int code, String message) {
		super(message);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
