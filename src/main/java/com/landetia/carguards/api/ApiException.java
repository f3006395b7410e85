/*
 * Checked exception whose message carries either the server's message or the text of the
 * underlying failure.
 */
package com.landetia.carguards.api;

/**
 * 接口调用失败：服务器拒绝，或网络异常
 */
public class ApiException extends Exception {

	public ApiException(String message) {
		super(message);
	}
}
