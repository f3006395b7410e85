/*
 * Turns bytes into lowercase hexadecimal text, two characters per byte.
 */
package com.landetia.util.crypto;

/**
 * 十六进制编码
 */
public class Hex {
	private static final char[] DIGITS = "0123456789abcdef".toCharArray();

	/**
	 * 把字节编码为小写十六进制串
	 */
	public static String encode(byte[] bytes) {
		char[] out = new char[bytes.length * 2];
		for (int i = 0; i < bytes.length; i++) {
			// >> sign-extends negative bytes, and & 0xf keeps only the four bits wanted, so the
			// byte -1 (0xff) gives "ff" and 10 gives "0a".
			out[2 * i] = DIGITS[(bytes[i] >> 4) & 0xf];
			out[2 * i + 1] = DIGITS[bytes[i] & 0xf];
		}
		return new String(out);
	}
}
