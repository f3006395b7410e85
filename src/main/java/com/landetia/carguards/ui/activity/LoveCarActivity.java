package com.landetia.carguards.ui.activity;

import android.app.Activity;

/**
 * 爱车标签页
 */
public class LoveCarActivity extends Activity {
}
