/*
 * Shows NotifServiceFragment as the whole content area of this activity.
 */
package com.landetia.carguards.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * 提醒服务界面，显示保养、年审、保险倒计时
 */
public class NotificationServiceActivity extends FragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fragment is added only on first creation; after recreation the fragment manager
		// restores the existing one, and adding again would stack a second copy.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, new NotifServiceFragment()).commit();
		}
	}
}
