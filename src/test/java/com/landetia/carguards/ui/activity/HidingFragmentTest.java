/*
 * Drives the hide switch on SecurityActivity for a logged-in user. It checks that the server's
 * hidePlans and the shared preferences follow the switch, that a refused cancel leaves everything
 * on, and that the demo account gets a dialog without reaching the server. Preference keys are a
 * fixed word with the user name appended, for example "hide_statetom" and "idtom". The switch
 * state is read from SlipButton's private nowChoose field by reflection, and the await calls wait
 * on toasts that show when a server reply has been handled.
 */
package com.landetia.carguards.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.landetia.carguards.R;
import com.landetia.carguards.ServerTest;
import com.landetia.carguards.ui.view.SlipButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The hide switch of SecurityActivity adds and cancels the plan at the server. */
@RunWith(RobolectricTestRunner.class)
public class HidingFragmentTest extends ServerTest {

	/**
	 * Preferences file in mode 0 where the screen keeps each user's hide state and plan id.
	 */
	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("car_hide_state", 0);
	}

	private static SlipButton openSwitch() {
		SecurityActivity activity = Robolectric.buildActivity(SecurityActivity.class).setup().get();
		// Runs queued main-looper work so the switch reflects the saved state before the test
		// reads it.
		shadowOf(Looper.getMainLooper()).idle();
		return (SlipButton) activity.findViewById(R.id.hiding_btn);
	}

	private static boolean on(SlipButton button) {
		// Reads the private field by reflection; renaming it in SlipButton makes these tests fail
		// at run time.
		return (Boolean) ReflectionHelpers.getField(button, "nowChoose");
	}

	private static String text(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	@Test
	public void switchOnAddsPlanAndOffCancelsIt() throws Exception {
		server.addUser("tom", "secret");
		logIn("tom", "secret");
		SlipButton button = openSwitch();
		assertFalse(on(button));
		button.performClick();
		await(() -> text(R.string.hiding_on).equals(ShadowToast.getTextOfLatestToast()));
		// The default of -1 makes a missing id fail the contains check below.
		int id = prefs().getInt("idtom", -1);
		assertTrue(server.hidePlans.get("tom").contains(id));
		assertTrue(prefs().getBoolean("hide_statetom", false));
		assertTrue(on(button));
		button.performClick();
		await(() -> text(R.string.hiding_off).equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(server.hidePlans.get("tom").isEmpty());
		assertFalse(prefs().getBoolean("hide_statetom", true));
		assertFalse(on(button));
	}

	@Test
	public void refusedCancelToastsAndFlipsSwitchBack() throws Exception {
		server.addUser("tom", "secret");
		logIn("tom", "secret");
		// Stores an on state with plan id 99, which the server never issued, so the cancel below
		// is refused.
		prefs().edit().putBoolean("hide_statetom", true).putInt("idtom", 99).commit();
		SlipButton button = openSwitch();
		assertTrue(on(button));
		button.performClick();
		await(() -> text(R.string.hiding_fail).equals(ShadowToast.getTextOfLatestToast()));
		// After the refusal the switch is back on and the stored state is still true.
		assertTrue(on(button));
		assertTrue(prefs().getBoolean("hide_statetom", false));
	}

	@Test
	public void demoAccountGetsRefusalDialog() throws Exception {
		server.addUser("demo", "demo");
		logIn("demo", "demo");
		SlipButton button = openSwitch();
		button.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("游客账户，无此操作权限！",
				((TextView) dialog.findViewById(R.id.tishi_content)).getText().toString());
		// The switch stays off because the click was turned down before any request.
		assertFalse(on(button));
		// Sleeping, then draining the looper, gives any background request time to arrive, so an
		// empty hidePlans means none was sent.
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(server.hidePlans.isEmpty());
	}
}
