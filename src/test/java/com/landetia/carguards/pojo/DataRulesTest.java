/*
 * Checks three data rules under Robolectric. CarObd.setDefaultValue zero-fills numeric fields left
 * null, but keeps values already set, strings and the id and creation time. ErrorCode.setContent
 * rewrites only the CRLF pair. DBOpenHelper.createTable makes a message table named after the
 * helper's database name, and calling it again keeps the existing rows.
 */
package com.landetia.carguards.pojo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The data rules the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class DataRulesTest {

	@Test
	public void setDefaultValueFillsOnlyMissingMeasurements() {
		CarObd obd = new CarObd();
		obd.setSpeed(72.5f);
		obd.setCurMileage(0);
		obd.setDeviceId("dev1");
		// Speed and mileage were set beforehand (mileage to 0), so only the untouched numbers
		// below are filled with zero.
		obd.setDefaultValue();
		assertEquals(72.5f, obd.getSpeed(), 0);
		assertEquals(0f, obd.getEngineLoad(), 0);
		assertEquals(0f, obd.getCountOil(), 0);
		assertEquals(Integer.valueOf(0), obd.getErrorNum());
		assertEquals(Long.valueOf(0), obd.getDateIdle());
		assertEquals("dev1", obd.getDeviceId());
		// Error code, id and creation time are not filled in and stay null.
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
		// Only "\r\n" is replaced; the lone "\n" before the last word is kept as is.
		assertEquals("混合气过稀<br />检查进气\n泄漏", code.getContent());
		// toString joins the code and the converted content with a newline.
		assertEquals("P0171\n混合气过稀<br />检查进气\n泄漏", code.toString());
	}

	@Test
	public void createTableMakesOneTablePerNameAndKeepsIt() {
		DBOpenHelper tom = new DBOpenHelper(RuntimeEnvironment.getApplication(), "tom", null, DBOpenHelper.VERSION);
		SQLiteDatabase db = tom.getWritableDatabase();
		tom.createTable(db);
		// A row is inserted before createTable runs again, so a second call that dropped or
		// recreated the table would leave zero rows.
		db.execSQL("insert into msg_tom (msgid, title) values (?, ?)", new Object[] { 0, "保养提醒" });
		tom.createTable(db);
		// A helper named "ann" running on tom's database adds msg_ann beside msg_tom, so the table
		// name comes from the helper, not from the database it is given.
		new DBOpenHelper(RuntimeEnvironment.getApplication(), "ann", null, DBOpenHelper.VERSION).createTable(db);
		assertEquals(1, DatabaseUtils.queryNumEntries(db, "msg_tom"));
		assertEquals(0, DatabaseUtils.queryNumEntries(db, "msg_ann"));
		// the one-argument helper names its table after the database file, dot and all
		new DBOpenHelper(RuntimeEnvironment.getApplication()).createTable(db);
		// The name contains a dot, so it must be quoted to be used in a query.
		assertEquals(0, DatabaseUtils.queryNumEntries(db, "\"msg_rccmsg.db\""));
		tom.close();
	}
}
