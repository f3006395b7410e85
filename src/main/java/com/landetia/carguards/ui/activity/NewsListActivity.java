package com.landetia.carguards.ui.activity;

import android.app.Activity;

/**
 * 资讯标签页
 */
public class NewsListActivity extends Activity {
}
