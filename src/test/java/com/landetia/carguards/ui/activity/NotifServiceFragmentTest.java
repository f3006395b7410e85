/*
 * Gives the server one reminder record for tom, opens NotificationServiceActivity, and reads its
 * four number views and four label views. Row 0 is the kilometres to the next maintenance. Rows 1
 * to 3 are the days to the next maintenance, yearly inspection and insurance end, counted as in
 * days(). Each label and its orange or red colour show whether the date is ahead or overdue, and
 * values saved in the "tomtime_setting" preferences override the server's. A missing record shows
 * a toast, and a failure after the screen is destroyed shows nothing.
 */
package com.landetia.carguards.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import com.landetia.carguards.R;
import com.landetia.carguards.ServerTest;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** NotifServiceFragment counts down to maintenance, yearly inspection and insurance end. */
@RunWith(RobolectricTestRunner.class)
public class NotifServiceFragmentTest extends ServerTest {
	/**
	 * One day in milliseconds, as a long so that multiples of it cannot overflow int.
	 */
	private static final long DAY = 24 * 3600 * 1000L;
	/**
	 * One fixed instant, so every date in a test is measured from the same point.
	 */
	private final long now = System.currentTimeMillis();

	/** The screen's count: to midnight of that day, whole days rounded down, plus one. */
	private static long days(Calendar c) {
		// Midnight in the default time zone. floorDiv rounds down for negatives too, so overdue
		// dates give a negative count: midnight 2.5 days ahead gives 2 + 1 = 3, and midnight half
		// a day back gives -1 + 1 = 0.
		long midnight = new GregorianCalendar(c.get(Calendar.YEAR), c.get(Calendar.MONTH),
				c.get(Calendar.DAY_OF_MONTH)).getTimeInMillis();
		return Math.floorDiv(midnight - System.currentTimeMillis(), DAY) + 1;
	}

	/** A date daysAgo days back, moved on by field += amount as Date.setMonth / setYear do. */
	private Calendar after(int daysAgo, int field, int amount) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(now - daysAgo * DAY);
		// A lenient Calendar carries an overflowing field into the next one: month 8 (September)
		// plus 6 becomes month 2 (March) of the next year.
		c.set(field, c.get(field) + amount);
		return c;
	}

	/**
	 * Every time goes to the server in epoch seconds; the intervals are 5000 km, 6 months and a
	 * 2-year inspection cycle.
	 */
	private void remind(int lastMil, int curMil, int maintainedDaysAgo, int inspectedDaysAgo, int insuranceInDays)
			throws Exception {
		server.addUser("tom", "secret");
		logIn("tom", "secret");
		server.remind.put("tom", new JSONObject().put("maintainMileageInterval", 5000)
				.put("maintainTimeInterval", 6).put("lastMaintainMileage", lastMil).put("curMileage", curMil)
				.put("lastMaintainAt", (now - maintainedDaysAgo * DAY) / 1000)
				.put("lastYearlyInspectionAt", (now - inspectedDaysAgo * DAY) / 1000)
				.put("yearlyInspectionCycle", 2).put("insuranceEnd", (now + insuranceInDays * DAY) / 1000));
	}

	private static TextView[] open() throws Exception {
		NotificationServiceActivity a = Robolectric.buildActivity(NotificationServiceActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		TextView[] v = { a.findViewById(R.id.mycar_num1), a.findViewById(R.id.mycar_num2),
				a.findViewById(R.id.mycar_num3), a.findViewById(R.id.mycar_num4), a.findViewById(R.id.mycar_name1),
				a.findViewById(R.id.mycar_name2), a.findViewById(R.id.mycar_name3), a.findViewById(R.id.mycar_name4) };
		// The fourth number is the last one filled, so the test waits for it before reading the
		// rows.
		await(() -> v[3].getText().length() > 0);
		return v;
	}

	private static void row(TextView[] v, int i, long left, String name, int color) {
		// Overdue counts are shown without their minus sign.
		assertEquals(String.valueOf(Math.abs(left)), v[i].getText().toString());
		assertEquals(name, v[i + 4].getText().toString());
		assertEquals(color, v[i].getCurrentTextColor());
	}

	@Test
	public void showsKmAndDaysLeft() throws Exception {
		// last inspection somewhat under one cycle (2 years) ago: days left, not overdue
		remind(10000, 14200, 60, 600, 100);
		TextView[] v = open();
		int orange = Color.rgb(255, 153, 18);
		// 10000 + 5000 - 14200 leaves 800 km.
		row(v, 0, 800, "距下次保养里程", orange);
		row(v, 1, days(after(60, Calendar.MONTH, 6)), "距下次保养时间还剩", orange);
		row(v, 2, days(after(600, Calendar.YEAR, 2)), "距下次年审时间还剩", orange);
		row(v, 3, days(after(-100, Calendar.YEAR, 0)), "距下次保险时间还剩", orange);
	}

	@Test
	public void overdueRowsAreRedAndSavedSettingsOverride() throws Exception {
		remind(10000, 16000, 200, 800, -5);
		TextView[] v = open();
		// 10000 + 5000 - 16000 = -1000, shown as 1000 in red.
		row(v, 0, -1000, "已超过保养里程", Color.RED);
		row(v, 1, days(after(200, Calendar.MONTH, 6)), "已超过保养时间", Color.RED);
		row(v, 2, days(after(800, Calendar.YEAR, 2)), "已超过年审时间", Color.RED);
		row(v, 3, days(after(5, Calendar.YEAR, 0)), "已超过保险时间", Color.RED);
		RuntimeEnvironment.getApplication().getSharedPreferences("tomtime_setting", 0).edit()
				.putLong("nextMtnMileage", 20000).putString("Insurance", "2099-03-01").commit();
		v = open();
		// The saved next mileage of 20000 minus the current 16000 gives 4000.
		row(v, 0, 4000, "距下次保养里程", Color.rgb(255, 153, 18));
		row(v, 3, days(new GregorianCalendar(2099, Calendar.MARCH, 1)), "距下次保险时间还剩", Color.rgb(255, 153, 18));
	}

	@Test
	public void noDataAtServerToasts() throws Exception {
		server.addUser("tom", "secret");
		logIn("tom", "secret");
		Robolectric.buildActivity(NotificationServiceActivity.class).setup();
		// No remind entry exists for tom.
		await(() -> "服务器端没有数据".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void failureAfterLeavingTheScreenShowsNothing() throws Exception {
		// not logged in: the server refuses, and holding it makes its reply come after the screen is gone
		synchronized (server) {
			Robolectric.buildActivity(NotificationServiceActivity.class).setup().pause().stop().destroy();
		}
		// Waits half a second on the clock, then checks that no toast appeared.
		final long until = System.currentTimeMillis() + 500;
		await(() -> System.currentTimeMillis() > until);
		assertNull(ShadowToast.getTextOfLatestToast());
	}
}
