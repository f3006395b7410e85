/*
 * Checks PushMessageReceiver by sending it real broadcasts in Robolectric and then looking at what
 * it leaves behind: static ids on RccApplication, rows in the user's message table, started
 * activities and calls recorded by the server that ServerTest provides. Each test that needs the
 * server first adds a user to it and logs in through logIn. send delivers a broadcast and drains
 * the main looper, so the receiver has already run before any assertion. Effects on the server
 * arrive later, so those are polled with await. The static isFirstPush flag outlives a test, so it
 * is cleared after each one.
 */
package com.landetia.carguards.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import com.baidu.frontia.api.FrontiaPushMessageReceiver;
import com.landetia.carguards.RccApplication;
import com.landetia.carguards.ServerTest;
import com.landetia.carguards.pojo.DBOpenHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push broadcasts reach the manifest's receiver, which binds, stores messages and acts on them. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageReceiverTest extends ServerTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * isFirstPush is static and the click test leaves it true, so clearing it keeps the tests
	 * independent of their order.
	 */
	@After
	public void forgetPush() {
		PushMessageReceiver.isFirstPush = false;
	}

	private void send(Intent intent) {
		app.sendBroadcast(intent);
		// sendBroadcast only queues the delivery; idling the main looper runs onReceive, so the
		// caller can assert right after this returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void click(String title, int type) {
		// For a click the base class reads only custom_content. The JSON carries the fields the
		// receiver stores, and type picks the action: 2 opens a screen and 1 cancels the fence, as
		// the tests below show.
		send(new Intent(FrontiaPushMessageReceiver.ACTION_CLICK).putExtra(FrontiaPushMessageReceiver.EXTRA_CUSTOM_CONTENT,
				"{\"title\":\"" + title + "\",\"content\":\"年检到期\",\"signature\":\"车卫士\",\"sent_at\":1399334400,\"type\":" + type + "}"));
	}

	/**
	 * Builds a bind result as the push service would send it. errorCode 0 means success, and the
	 * app and channel ids are fixed so the test can check that they were copied.
	 */
	private Intent bind(int errorCode, String userId) {
		return new Intent(FrontiaPushMessageReceiver.ACTION_RECEIVE)
				.putExtra(FrontiaPushMessageReceiver.EXTRA_METHOD, FrontiaPushMessageReceiver.METHOD_BIND)
				.putExtra(FrontiaPushMessageReceiver.EXTRA_ERROR_CODE, errorCode)
				.putExtra(FrontiaPushMessageReceiver.EXTRA_APPID, "app1")
				.putExtra(FrontiaPushMessageReceiver.EXTRA_USER_ID, userId)
				.putExtra(FrontiaPushMessageReceiver.EXTRA_CHANNEL_ID, "ch7");
	}

	@Test
	public void bindKeepsIdsAndTellsServer() throws Exception {
		// Asks which receivers match a bind intent, proving that the manifest routes it to
		// PushMessageReceiver.
		assertTrue(shadowOf(app).getReceiversForIntent(bind(0, "u42")).get(0) instanceof PushMessageReceiver);
		server.addUser("tom", "secret");
		logIn("tom", "secret");
		// USERID is static and may still hold a value from another test; nulling it makes any
		// effect of the failed bind visible.
		RccApplication.USERID = null;
		send(bind(30607, "u41"));
		// A non-zero error code, here 30607, must leave the ids untouched.
		assertNull(RccApplication.USERID);
		send(bind(0, "u42"));
		assertEquals("app1", RccApplication.APPID);
		assertEquals("ch7", RccApplication.CHANNELID);
		assertEquals("u42", RccApplication.USERID);
		// The push user id reaches the server asynchronously, so it is polled. The size check of 1
		// then shows that the failed bind sent nothing.
		await(() -> "u42".equals(server.baiduUserIds.get("tom")));
		assertEquals(1, server.baiduUserIds.size());
	}

	@Test
	public void messageClickIsStoredAndOpensMessagesOrLogin() throws Exception {
		server.addUser("tom", "secret");
		logIn("tom", "secret");
		click("年检提醒", 2);
		assertEquals(MsgSearchActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		// Blanking the logged-in name makes the receiver treat the user as logged out, so this
		// click leads to LoginActivity and sets isFirstPush.
		LoginActivity.loginUserName = "";
		click("保险提醒", 2);
		assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertTrue(PushMessageReceiver.isFirstPush);

		DBOpenHelper helper = new DBOpenHelper(app, "tom", null, 1);
		Cursor rows = helper.getReadableDatabase().rawQuery("select msgid, title, content, luokuan, lasttime, readed from msg_tom order by _id", null);
		assertEquals(2, rows.getCount());
		for (String title : new String[] { "年检提醒", "保险提醒" }) {
			rows.moveToNext();
			// msgid counts up from 0 in arrival order, so it equals the cursor position. Each row
			// keeps the sent_at value 1399334400 as lasttime and has readed 0.
			assertEquals(rows.getPosition(), rows.getInt(0));
			assertEquals(title + "|年检到期|车卫士|1399334400|0",
					rows.getString(1) + "|" + rows.getString(2) + "|" + rows.getString(3) + "|" + rows.getString(4) + "|" + rows.getInt(5));
		}
		rows.close();
		helper.close();
	}

	@Test
	public void typeOneCancelsTheFence() throws Exception {
		server.addUser("tom", "secret");
		server.fences.add("tom");
		logIn("tom", "secret");
		click("围栏", 1);
		await(() -> !server.fences.contains("tom"));
		// Type 1 only calls the server and opens no screen.
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
