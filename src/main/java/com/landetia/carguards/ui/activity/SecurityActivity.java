/*
 * Shows HidingFragment as the whole content area, added only on first creation.
 */
package com.landetia.carguards.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * 安全界面，显示隐藏模式
 */
public class SecurityActivity extends FragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A saved state means the fragment manager already restores the fragment, so this check
		// keeps a second one from being added.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, new HidingFragment()).commit();
		}
	}
}
