/*
 * Lets a logged-in user change the password. onCreate inflates the layout, binds the views and
 * attaches click listeners. Confirm refuses the "demo" account, validates the three fields with
 * isEmpty, then asks for confirmation. Confirming sends the hex MD5 of the old and new passwords
 * through apiManager.modifyPwd with this activity as listener, and shows a progress dialog.
 * onSuccess and onFail update that dialog and act after 3 seconds: success clears the saved
 * password and opens login, failure closes the dialog. The back button and the back key both
 * return to HomeActivity.
 */
package com.landetia.carguards.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.landetia.carguards.R;
import com.landetia.carguards.api.ApiException;
import com.landetia.carguards.api.IApiListener;
import com.landetia.util.MD5;
import com.landetia.util.crypto.Hex;

import java.util.Map;

/**
 * 修改密码界面，提供用户对密码的修改
 */
public class PwdChgActivity extends BaseActivity implements OnClickListener,
		IApiListener {
	private TextView tvBackBtn, tvAccount, tvConfirmBtn;	//tvBackBtn对应返回按钮，tvAccount对应用户名，tvConfirmBtn显示确定按钮
	private EditText etOldPwd, etNewPwd, etConfirmPwd;		//etOldPwd旧密码，etNewPwd新密码，etConfirmPwd确认密码
	/**
	 * Holds the most recently built dialog; each builder overwrites it, and the confirm listeners
	 * dismiss whichever dialog is current at click time.
	 */
	private Dialog dialog;
	private ProgressDialog prgDialog;		//用来显示进度条
	/**
	 * Filled by isEmpty and read later by the confirm listener in getOkDialog, so validation must
	 * run before the request is sent.
	 */
	private String oldPwdValue, secNewPwdValue;
	/**
	 * Created with the activity on the UI thread; it delays the API callback actions by 3000 ms.
	 */
	private Handler handler=new Handler();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pwdsetting);
		settingView();
		addListener();
	}
	
	/**
	 * 初始化界面，使接下来的操作有可用控件
	 */
	private void settingView() {
		
		tvBackBtn = (TextView)findViewById(R.id.backBtn);
		tvConfirmBtn = (TextView)findViewById(R.id.confirmBtn);
		tvAccount = (TextView)findViewById(R.id.tvName_ResetPwd);
		etOldPwd = (EditText)findViewById(R.id.etOldPwd_ResetPwd);
		etNewPwd = (EditText)findViewById(R.id.etNewPwd_ResetPwd);
		etConfirmPwd = (EditText)findViewById(R.id.etSecNewPwd_ResetPwd);
		
		tvAccount.setText(LoginActivity.loginUserName);
		
	}
	
	/**
	 * 负责为控件增加监听器
	 */
	private void addListener() {
		tvBackBtn.setOnClickListener(this);
		tvConfirmBtn.setOnClickListener(this);
		
	}
	
	/**
	 * 负责监听控件点击事件
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.backBtn:
			start(HomeActivity.class);
			break;
		case R.id.confirmBtn:
			// The "demo" guest account only gets a refusal dialog and never reaches validation.
			if(LoginActivity.loginUserName.equals("demo")) {
				getResetDialog("游客账户，无此操作权限！").show();
			}else {
				if (!isEmpty()) {
					getOkDialog().show();
				}
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * 判断输入内容格式，避免不当操作带来的提交错误
	 * @return 是否为空的检查结果
	 */
	private boolean isEmpty() {
		// Inverted meaning: true means some check failed. Checks run in this order: old non-empty,
		// new non-empty, new differs from old, confirm non-empty, confirm equals new. The first
		// failure shows its dialog and focuses its field. Values are trimmed, so old "a", new "b",
		// confirm "c" stops at the mismatch and returns true.
		boolean isEmpty = true;
		String newPwdValue = etNewPwd.getText().toString().trim();
		oldPwdValue = etOldPwd.getText().toString().trim();
		secNewPwdValue = etConfirmPwd.getText().toString().trim();
		if (!"".equals(oldPwdValue)) {
			if (!"".equals(newPwdValue)) {
				if (!oldPwdValue.equals(newPwdValue)) {
					if (!"".equals(secNewPwdValue)) {
						if (secNewPwdValue.equals(newPwdValue)) {
							isEmpty = false;
						} else {
							getResetDialog("确认密码与新密码不一至，请重新输入！").show();
							etConfirmPwd.requestFocus();
						}
					} else {
						getResetDialog("确认密码不能为空，请重新输入！").show();
						etConfirmPwd.requestFocus();
					}
				} else {
					getResetDialog("新密码与旧密码不能相同，请重新输入！").show();
					etNewPwd.requestFocus();
				}
			} else {
				getResetDialog("新密码不能为空，请重新输入！").show();
				etNewPwd.requestFocus();
			}
		} else {
			getResetDialog("旧密码不能为空，请重新输入！").show();
			etOldPwd.requestFocus();
		}
		return isEmpty;
	}
	
	/**
	 * 打印输入失败时的提示对话框
	 * @return 可用于显示的对话框
	 */
	private Dialog getResetDialog(String msg) {
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.prompts_dialog);
		TextView content = (TextView)dialog.findViewById(R.id.tishi_content);
		TextView confirm = (TextView) dialog.findViewById(R.id.confirm_bt);
		TextView cancel = (TextView) dialog.findViewById(R.id.cancel_bt);
		
		content.setText(msg);
		// Hidden so the prompt has only the single confirm button.
		cancel.setVisibility(View.GONE);
		confirm.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		return dialog;
	}
	
	/**
	 * 返回重置提示对话框
	 * @return 可用于显示的对话框
	 */
	private Dialog getOkDialog() {
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.prompts_dialog);
		TextView content = (TextView) dialog.findViewById(R.id.tishi_content);
		TextView confirm = (TextView) dialog.findViewById(R.id.confirm_bt);
		TextView cancel = (TextView) dialog.findViewById(R.id.cancel_bt);
		
		content.setText("确定要修改密码吗？");
		confirm.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.i("RCC_DEBUG", "cancel button");
				dialog.dismiss();
				// secNewPwdValue is sent as the new password; after validation it equals the new
				// field. Null tags are passed.
				apiManager.modifyPwd(Hex.encode(MD5.encrypt(oldPwdValue,"UTF-8")) ,Hex.encode(MD5.encrypt(secNewPwdValue,"UTF-8")), null, PwdChgActivity.this);
				dialog.dismiss();
				// The progress dialog is created after the request is issued, and the API
				// callbacks then update it.
				modifyPwd();
			}
		});
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.i("RCC_DEBUG", "cancel button");
				dialog.dismiss();
			}
		});
		
		return dialog;
	}
	
	/**
	 * 开启修改密码等待对话框
	 */
	private void modifyPwd() {
		prgDialog = new ProgressDialog(this);
		prgDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		prgDialog.setTitle("提示");
		prgDialog.setMessage("正在向服务器请求修改密码，请稍等...");
		prgDialog.setIcon(android.R.drawable.ic_dialog_info);
		prgDialog.setIndeterminate(false);
		// Not cancelable, so the user waits until onSuccess or onFail closes it.
		prgDialog.setCancelable(false);
		prgDialog.show();
	}
	
	@SuppressLint("NewApi")
	private void start(Class<?> cls){
		Intent intent = new Intent(this, cls);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);		//如果被开启的Activity已经存在，则将Task栈中处于其上方的Activity实例都结束掉，反而只显示被开启的
		this.startActivity(intent);
		// Finishing removes this screen from the back stack; the transition is set after
		// startActivity.
		this.finish();
		this.overridePendingTransition(R.anim.right_in, R.anim.right_out);
	}
	
	/**
	 * 返回按钮，与点击后退键的功能相同
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			start(HomeActivity.class);
		}
		// Returning false leaves the key event unconsumed, though start has already finished this
		// activity.
		return false;
	}

	/*
	 * (non-Javadoc)
	 * @see com.landetia.carguards.api.IApiListener#onSuccess(java.util.Map, java.lang.Object)
	 */
	@Override
	public void onSuccess(Map tags, Object response) {
		// Only a non-null response triggers the success path.
		if (response != null) {
			prgDialog.setMessage("密码修改成功，即将重新登录。");
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					prgDialog.dismiss();
					SharedPreferences pref = getSharedPreferences("login_setting", MODE_PRIVATE);
					SharedPreferences.Editor editor = pref.edit();
					// Removes the stored "pwd" entry from "login_setting" before returning to
					// login.
					editor.remove("pwd").commit();
					Intent intentOk = new Intent(PwdChgActivity.this, LoginActivity.class);
					startActivity(intentOk);
					finish();
				}
			}, 3000);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.landetia.carguards.api.IApiListener#onFail(java.util.Map, com.landetia.carguards.api.ApiException)
	 */
	@Override
	public void onFail(Map tags, ApiException exception) {
		// The failure text stays visible for 3 seconds before the dialog is cancelled.
		prgDialog.setMessage("服务器忙或网络异常导致密码修改失败，请稍后再尝试。");
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				prgDialog.cancel();
			}
		}, 3000);
	}
	
}
