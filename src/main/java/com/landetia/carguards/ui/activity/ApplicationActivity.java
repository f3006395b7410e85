package com.landetia.carguards.ui.activity;

import android.app.Activity;

/**
 * 应用标签页
 */
public class ApplicationActivity extends Activity {
}
