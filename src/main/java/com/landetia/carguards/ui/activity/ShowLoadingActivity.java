package com.landetia.carguards.ui.activity;

import android.app.Activity;

/**
 * 加载中的占位标签页
 */
public class ShowLoadingActivity extends Activity {
}
