/*
 * Stand-in for the Baidu map SDK's Symbol (a line style for the renderer).
 * Here the colour is a plain holder of its four channels, and setLineSymbol accepts a colour
 * and width that nothing draws.
 */
package com.baidu.mapapi.map;

public class Symbol {

	public class Color {
		public int red;
		public int green;
		public int blue;
		public int alpha;
	}

	public void setLineSymbol(Color color, int width) {
	}
}
