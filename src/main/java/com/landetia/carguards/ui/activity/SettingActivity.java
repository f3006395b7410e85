package com.landetia.carguards.ui.activity;

import android.app.Activity;

/**
 * 设置标签页
 */
public class SettingActivity extends Activity {
}
