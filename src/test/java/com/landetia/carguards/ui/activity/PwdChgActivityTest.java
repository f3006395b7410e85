/*
 * Drives PwdChgActivity through its views in Robolectric. submit fills the old, new and confirm
 * fields, clicks confirm and reads each outcome from the latest dialog's tishi_content text.
 * change adds and logs in tom, then accepts the confirm dialog, which leaves the ProgressDialog
 * that reports the server's answer. The server keeps passwords as lowercase md5 hex, so a
 * successful change is checked by comparing its stored value with md5hex of the new password.
 * Results arrive asynchronously and are polled with await, and then the main looper is advanced
 * three seconds so the dialog's delayed close and any follow-up screen can happen.
 */
package com.landetia.carguards.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.landetia.carguards.R;
import com.landetia.carguards.ServerTest;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The password change checks its input, asks, sends md5-hex to the server and logs in again. */
@RunWith(RobolectricTestRunner.class)
public class PwdChgActivityTest extends ServerTest {
	private PwdChgActivity activity;

	/**
	 * Mirrors how the server stores passwords. Signum 1 makes BigInteger read the digest as
	 * unsigned, so a first byte of 0x80 or more does not turn it negative, and %032x keeps leading
	 * zeros, giving exactly 32 lowercase hex digits.
	 */
	private static String md5hex(String text) throws Exception {
		byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
		return String.format("%032x", new BigInteger(1, digest));
	}

	/** Fills the three fields, presses 确定 and returns the text of the dialog it shows. */
	private String submit(String oldPwd, String newPwd, String confirmPwd) {
		((EditText) activity.findViewById(R.id.etOldPwd_ResetPwd)).setText(oldPwd);
		((EditText) activity.findViewById(R.id.etNewPwd_ResetPwd)).setText(newPwd);
		((EditText) activity.findViewById(R.id.etSecNewPwd_ResetPwd)).setText(confirmPwd);
		// Every refusal and the confirmation question all answer with a dialog, so the latest
		// dialog after the click holds the message.
		activity.findViewById(R.id.confirmBtn).performClick();
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tishi_content)).getText().toString();
	}

	/** Logs tom in, opens the screen and confirms the change from old to new. */
	private ProgressDialog change(String oldPwd, String newPwd) throws Exception {
		server.addUser("tom", "secret");
		logIn("tom", "secret");
		activity = Robolectric.buildActivity(PwdChgActivity.class).setup().get();
		// The screen shows the logged-in name, so logIn has to run before buildActivity.
		assertEquals("tom", ((TextView) activity.findViewById(R.id.tvName_ResetPwd)).getText().toString());
		assertEquals("确定要修改密码吗？", submit(oldPwd, newPwd, newPwd));
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.confirm_bt).performClick();
		// Confirming closes the question and opens a new dialog, and the cast below relies on that
		// dialog being a ProgressDialog.
		assertFalse(confirm.isShowing());
		return (ProgressDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void eachInputRuleAndTheGuestAreRefused() throws Exception {
		// There is no login here. Each case passes the earlier checks and fails exactly one rule,
		// so the assertions also fix the order of the checks.
		activity = Robolectric.buildActivity(PwdChgActivity.class).setup().get();
		// A lone space counts as empty, so the old password must be trimmed before the check.
		assertEquals("旧密码不能为空，请重新输入！", submit(" ", "new1", "new1"));
		assertEquals("新密码不能为空，请重新输入！", submit("old1", "", ""));
		assertEquals("新密码与旧密码不能相同，请重新输入！", submit("old1", "old1", "old1"));
		assertEquals("确认密码不能为空，请重新输入！", submit("old1", "new1", ""));
		assertEquals("确认密码与新密码不一至，请重新输入！", submit("old1", "new1", "new2"));
		LoginActivity.loginUserName = "demo";
		// The guest name demo is refused only after all of the input is valid.
		assertEquals("游客账户，无此操作权限！", submit("old1", "new1", "new1"));
	}

	@Test
	public void changesPasswordThenOpensLogin() throws Exception {
		final ProgressDialog progress = change("secret", "newpass");
		await(() -> md5hex("newpass").equals(server.users.get("tom"))
				&& "密码修改成功，即将重新登录。".equals(shadowOf(progress).getMessage().toString()));
		// Moving the clock on three seconds runs the delayed close of the progress dialog and the
		// start of the login screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertFalse(progress.isShowing());
		// no password is kept on the device, the login screen asks for the new one
		assertNull(activity.getSharedPreferences("login_setting", 0).getString("pwd", null));
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void wrongOldPasswordShowsFailure() throws Exception {
		// The server answers a wrong old password with 401, and the screen shows the same text it
		// shows for a busy server or a network fault.
		final ProgressDialog progress = change("wrong", "newpass");
		await(() -> "服务器忙或网络异常导致密码修改失败，请稍后再尝试。".equals(shadowOf(progress).getMessage().toString()));
		// The stored password stays the md5 of the original one.
		assertEquals(md5hex("secret"), server.users.get("tom"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertFalse(progress.isShowing());
		// After a failure no login screen follows.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
