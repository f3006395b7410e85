/*
 * Computes an MD5 digest of a string's bytes in a named charset.
 */
package com.landetia.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要
 */
public class MD5 {

	/**
	 * 按给定字符集取字符串的字节，返回其 MD5 摘要（16 字节）
	 */
	public static byte[] encrypt(String text, String charset) {
		try {
			// The digest is always 16 bytes. An unavailable algorithm is rethrown as
			// IllegalStateException and an unknown charset name as IllegalArgumentException, so
			// callers need no try block.
			return MessageDigest.getInstance("MD5").digest(text.getBytes(charset));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
