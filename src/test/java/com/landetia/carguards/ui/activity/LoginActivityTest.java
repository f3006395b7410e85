/*
 * Fills in LoginActivity's form, clicks the button, and checks the result against users added to
 * the server. A good login finishes the screen and starts HomeActivity. It keeps the user name in
 * "login_state", saves no password in "login_setting", and leaves a 36-character token for the
 * user in the shared apiManager. A later launch fills in only the name. An empty password shows a
 * toast right away, while a wrong one shows a toast after the reply and starts nothing.
 */
package com.landetia.carguards.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.landetia.carguards.R;
import com.landetia.carguards.ServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The launcher logs in against the server stand-in and opens Home. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends ServerTest {

	/**
	 * Builds a fresh activity for each attempt, types the name and password, and clicks; callers
	 * that need the server's answer await it.
	 */
	private LoginActivity tryLogin(String name, String password) {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.login_user_name)).setText(name);
		((EditText) activity.findViewById(R.id.login_user_pwd)).setText(password);
		activity.findViewById(R.id.login_button).performClick();
		return activity;
	}

	@Test
	public void logsInAndOpensHome() throws Exception {
		server.addUser("tom", "secret");
		final LoginActivity activity = tryLogin("tom", "secret");
		// Finishing the screen is the sign that the login went through.
		await(() -> activity.isFinishing());
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("tom", LoginActivity.loginUserName);
		assertEquals("tom", activity.getSharedPreferences("login_state", 0).getString("user_name", null));
		assertNull(activity.getSharedPreferences("login_setting", 0).getString("pwd", null));
		// The token stored for tom is 36 characters long.
		assertEquals(36, BaseActivity.apiManager.token("tom").length());
		// the next start fills in the saved user name, never a password
		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("tom", ((EditText) again.findViewById(R.id.login_user_name)).getText().toString());
		assertEquals("", ((EditText) again.findViewById(R.id.login_user_pwd)).getText().toString());
	}

	@Test
	public void emptyFieldOrWrongPasswordShowsMessage() throws Exception {
		server.addUser("tom", "secret");
		LoginActivity activity = tryLogin("tom", "");
		// Checked without waiting: the empty-field message is shown during the click itself.
		assertEquals(activity.getString(R.string.login_empty), ShadowToast.getTextOfLatestToast());
		final LoginActivity refused = tryLogin("tom", "wrong");
		await(() -> ShadowToast.getTextOfLatestToast().equals(refused.getString(R.string.login_fail)));
		// A refused login starts no activity.
		assertNull(shadowOf(refused).getNextStartedActivity());
	}
}
