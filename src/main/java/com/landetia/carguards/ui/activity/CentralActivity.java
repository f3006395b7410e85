package com.landetia.carguards.ui.activity;

import android.app.Activity;

/**
 * 中控标签页
 */
public class CentralActivity extends Activity {
}
