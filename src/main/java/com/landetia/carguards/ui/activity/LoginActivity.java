/*
 * Login screen. It fills in the last user name, and on a click trims both fields, shows a toast if
 * either is empty, and otherwise sends the MD5 hex of the password through the shared ApiManager.
 * The reply arrives on the main thread. Success saves the name in static state and in the
 * login_state preferences, then opens the home screen, or the message screen when a push asked for
 * login. Failure shows a toast and stays on this screen.
 */
package com.landetia.carguards.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.Toast;

import com.landetia.carguards.R;
import com.landetia.carguards.api.ApiException;
import com.landetia.carguards.api.IApiListener;
import com.landetia.util.MD5;
import com.landetia.util.crypto.Hex;

import java.util.Map;

/**
 * 登录界面，登录成功后进入首页，推送要求登录时进入消息页面
 */
public class LoginActivity extends BaseActivity implements OnClickListener, IApiListener {
	/** 当前登录的用户名 */
	public static String loginUserName = "";
	private EditText etUserName, etUserPwd;
	/**
	 * Captured at click time so that onSuccess records the name that was submitted, even if the
	 * field is edited while the request runs.
	 */
	private String userName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		etUserName = (EditText) findViewById(R.id.login_user_name);
		etUserPwd = (EditText) findViewById(R.id.login_user_pwd);
		// 填入上次登录的用户名
		etUserName.setText(getSharedPreferences("login_state", MODE_PRIVATE).getString("user_name", ""));
		findViewById(R.id.login_button).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		userName = etUserName.getText().toString().trim();
		// Trimmed as well, so leading and trailing spaces are dropped before hashing.
		String userPwd = etUserPwd.getText().toString().trim();
		if ("".equals(userName) || "".equals(userPwd)) {
			Toast.makeText(this, R.string.login_empty, Toast.LENGTH_SHORT).show();
			return;
		}
		// The password goes out as 32 lowercase hex characters, and null tags are passed back
		// unchanged to onSuccess or onFail.
		apiManager.login(userName, Hex.encode(MD5.encrypt(userPwd, "UTF-8")), null, this);
	}

	@Override
	public void onSuccess(Map tags, Object response) {
		Log.i("RCC_DEBUG", "login success: " + userName);
		loginUserName = userName;
		// commit writes synchronously, so a MessageDao built right afterwards reads this user
		// name.
		getSharedPreferences("login_state", MODE_PRIVATE).edit().putString("user_name", userName).commit();
		Intent intent = new Intent(this, HomeActivity.class);
		// The flag is cleared before the switch, so only the first login after such a push opens
		// the message screen.
		if (PushMessageReceiver.isFirstPush) {
			// 推送要求登录，登录后直接打开消息页面
			PushMessageReceiver.isFirstPush = false;
			intent.setClass(this, MsgSearchActivity.class);
		}
		startActivity(intent);
		// Finishing removes the login screen, so Back from the next screen does not return to it.
		finish();
	}

	@Override
	public void onFail(Map tags, ApiException exception) {
		Log.i("RCC_DEBUG", "login fail: " + exception.getMessage());
		Toast.makeText(this, R.string.login_fail, Toast.LENGTH_SHORT).show();
	}
}
