package com.landetia.carguards;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.landetia.carguards.api.ApiException;
import com.landetia.carguards.api.IApiListener;
import com.landetia.carguards.ui.activity.BaseActivity;
import com.landetia.carguards.ui.activity.LoginActivity;
import com.landetia.server.CarGuardsServer;
import com.landetia.util.MD5;
import com.landetia.util.crypto.Hex;

import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/** Starts the server stand-in around each test and waits for replies on the main looper. */
public abstract class ServerTest {
	protected CarGuardsServer server;

	@Before
	public void startServer() throws Exception {
		server = new CarGuardsServer().start();
		// Reset so a user logged in by one test does not carry over to the next.
		LoginActivity.loginUserName = "";
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper until the condition holds, for five seconds at most. */
	public static void await(Callable<Boolean> condition) throws Exception {
		// A wall-clock limit of 5000 ms.
		long deadline = System.currentTimeMillis() + 5000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > deadline) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(10);
			// Replies are posted to the main looper, which runs them only when idled here. The
			// sleep gives the request thread time.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Logs the user in through the app's own login call, as the login screen does. */
	protected static void logIn(final String name, String password) throws Exception {
		// Saved as the login screen does on success, so MessageDao picks this user.
		RuntimeEnvironment.getApplication().getSharedPreferences("login_state", 0).edit()
				.putString("user_name", name).commit();
		LoginActivity.loginUserName = name;
		final boolean[] done = { false };
		// Uses the shared apiManager, so the token lands where the app's later calls read it.
		BaseActivity.apiManager.login(name, Hex.encode(MD5.encrypt(password, "UTF-8")), null, new IApiListener() {
			public void onSuccess(Map tags, Object response) {
				done[0] = true;
			}

			public void onFail(Map tags, ApiException e) {
				// Thrown on the main looper while await idles it, so it fails the waiting test.
				throw new AssertionError(e.getMessage());
			}
		});
		await(() -> done[0]);
	}
}
