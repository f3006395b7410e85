/*
 * Stand-in for the Baidu map SDK's BMapManager (a renderer's engine).
 * Here init() accepts any key and reports success; nothing is loaded and the listener is
 * never called, since no tiles are fetched and no key is checked.
 */
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {

	public BMapManager(Context context) {
	}

	public boolean init(String key, MKGeneralListener listener) {
		return true;
	}
}
