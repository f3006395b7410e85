/*
 * Gives every subclass the same ApiManager through a static field, so the token saved by one
 * screen's login is sent by requests from later screens.
 */
package com.landetia.carguards.ui.activity;

import android.app.Activity;

import com.landetia.carguards.api.ApiManager;

/**
 * 界面的基类，持有全应用共用的接口管理器
 */
public class BaseActivity extends Activity {
	public static ApiManager apiManager = new ApiManager();
}
