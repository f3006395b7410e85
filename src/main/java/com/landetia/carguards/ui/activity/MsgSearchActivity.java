package com.landetia.carguards.ui.activity;

import android.app.Activity;

/**
 * 消息页面
 */
public class MsgSearchActivity extends Activity {
}
