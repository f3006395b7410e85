/*
 * Opens NotificationListActivity with a title and a type extra, after logging tom in and giving
 * the server his reminder list. For a type with entries, the list gets an adapter with only the
 * entries of that type, in server order. Each row shows the content with the signature in brackets
 * and the time from DateUtil, and the message view is hidden. Type "-1" shows the message at once
 * and still has no adapter after a wait, while a type with no entries shows the message and hides
 * the list.
 */
package com.landetia.carguards.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.landetia.carguards.R;
import com.landetia.carguards.ServerTest;
import com.landetia.util.DateUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The reminder list shows the user's reminders of one type. */
@RunWith(RobolectricTestRunner.class)
public class NotificationListActivityTest extends ServerTest {

	/**
	 * Puts the fixed title and the given type into the intent the screen is built from.
	 */
	private static NotificationListActivity open(String type) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificationListActivity.class)
				.putExtra("title_notification", "保养提醒").putExtra("types_notification", type);
		return Robolectric.buildActivity(NotificationListActivity.class, intent).setup().get();
	}

	private static JSONObject item(String content, int sentAt, String type) throws Exception {
		return new JSONObject().put("content", content).put("signature", "4S店").put("sentAt", sentAt)
				.put("type", type);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void listsRemindersOfTheType() throws Exception {
		server.addUser("tom", "secret");
		logIn("tom", "secret");
		// Two entries of type 1 and one of type 2, so filtering by "1" leaves two rows.
		server.remindList.put("tom", new JSONArray().put(item("该保养了", 1400000000, "1"))
				.put(item("年审将到期", 1400086400, "2")).put(item("换机油", 1400172800, "1")));
		NotificationListActivity activity = open("1");
		ListView list = activity.findViewById(R.id.notification_list);
		await(() -> list.getAdapter() != null);
		assertEquals("保养提醒", ((TextView) activity.findViewById(R.id.share_title)).getText().toString());
		assertEquals(2, list.getAdapter().getCount());
		// Position 1 is the second type-1 entry, which is third in the server list.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("换机油(4S店)", text(row, R.id.tvNotificationContent));
		assertEquals(DateUtil.convertTime(1400172800), text(row, R.id.tvNotificationSendTime));
		assertEquals(View.GONE, activity.findViewById(R.id.notification_message).getVisibility());
	}

	@Test
	public void typeMinusOneOrEmptyListShowsMessage() throws Exception {
		server.addUser("tom", "secret");
		logIn("tom", "secret");
		// The only entry is of type -1, so a request for type 2 finds nothing.
		server.remindList.put("tom", new JSONArray().put(item("不应请求", 1400000000, "-1")));
		NotificationListActivity none = open("-1");
		// Checked without waiting: type -1 shows the message during setup.
		assertEquals(View.VISIBLE, none.findViewById(R.id.notification_message).getVisibility());
		NotificationListActivity empty = open("2");
		await(() -> empty.findViewById(R.id.notification_message).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, empty.findViewById(R.id.notification_list).getVisibility());
		// Gives any reply time to arrive, then drains the looper, so a null adapter below means
		// the -1 screen never filled its list.
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = none.findViewById(R.id.notification_list);
		assertEquals(View.GONE, list.getVisibility());
		assertNull(list.getAdapter());
	}
}
