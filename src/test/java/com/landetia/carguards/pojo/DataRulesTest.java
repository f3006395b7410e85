package com.landetia.carguards.pojo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 12: the data rules the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class DataRulesTest {

	@Test
	public void setDefaultValueFillsOnlyMissingMeasurements() {
		CarObd obd = new CarObd();
		obd.setSpeed(72.5f);
		obd.setCurMileage(0);
		obd.setDeviceId("dev1");
		obd.setDefaultValue();
		assertEquals(72.5f, obd.getSpeed(), 0);
		assertEquals(0f, obd.getEngineLoad(), 0);
		assertEquals(0f, obd.getCountOil(), 0);
		assertEquals(Integer.valueOf(0), obd.getErrorNum());
		assertEquals(Long.valueOf(0), obd.getDateIdle());
		assertEquals("dev1", obd.getDeviceId());
		assertNull(obd.getErrorCode());
		assertNull(obd.getId());
		assertNull(obd.getCreateAt());
	}

	@Test
	public void errorCodeTurnsCrlfIntoBreaks() {
		ErrorCode code = new ErrorCode();
		code.setCode("P0171");
		assertNull(code.getContent());
		code.setContent("混合气过稀\r\n检查进气\n泄漏");
		assertEquals("混合气过稀<br />检查进气\n泄漏", code.getContent());
		assertEquals("P0171\n混合气过稀<br />检查进气\n泄漏", code.toString());
	}

	@Test
	public void messagesGoToTheLoggedInUsersOwnTable() {
		Context context = RuntimeEnvironment.getApplication();
		context.getSharedPreferences("login_state", 0).edit().putString("user_name", "tom").commit();
		MessageDao dao = new MessageDao(context);
		assertEquals(0, dao.getCount());
		RccMessage message = new RccMessage();
		message.setMsgid(dao.getCount());
		message.setTitle("保养提醒");
		message.setContent("请按时保养");
		message.setSignature("车卫士");
		message.setSentAt(1400000000);
		dao.insert(message);
		assertEquals(1, dao.getCount());
		DBOpenHelper helper = new DBOpenHelper(context, "tom", null, DBOpenHelper.VERSION);
		Cursor cursor = helper.getReadableDatabase().rawQuery("select msgid, title, content, luokuan, lasttime, readed from msg_tom", null);
		cursor.moveToFirst();
		assertEquals(0, cursor.getInt(0));
		assertEquals("保养提醒", cursor.getString(1));
		assertEquals("请按时保养", cursor.getString(2));
		assertEquals("车卫士", cursor.getString(3));
		assertEquals("1400000000", cursor.getString(4));
		assertEquals(0, cursor.getInt(5));
		cursor.close();
		helper.close();
		// another user's table is apart
		context.getSharedPreferences("login_state", 0).edit().putString("user_name", "ann").commit();
		assertEquals(0, new MessageDao(context).getCount());
	}
}
