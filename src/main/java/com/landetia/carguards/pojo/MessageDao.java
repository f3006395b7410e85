/*
 * Stores push messages per user. The constructor reads the saved user name from the login_state
 * preferences and uses it both as the database name and as the suffix of a quoted table name. Each
 * operation opens a writable database, makes sure the table exists, runs one statement and closes
 * the database again.
 */
package com.landetia.carguards.pojo;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 推送消息的存取，每个用户一张消息表（msg_用户名），用户名取自登录时保存的 login_state
 */
public class MessageDao {
	private DBOpenHelper helper;
	private String table;

	public MessageDao(Context context) {
		SharedPreferences sp = context.getSharedPreferences("login_state", Context.MODE_PRIVATE);
		String userName = sp.getString("user_name", "");
		helper = new DBOpenHelper(context, userName, null, DBOpenHelper.VERSION);
		// The quotes make the prefix and user name one identifier. The name is fixed when the
		// object is built, so after a different user logs in a new instance is needed.
		table = "\"" + DBOpenHelper.MESSAGE_TAL + userName + "\"";
	}

	private SQLiteDatabase open() {
		SQLiteDatabase db = helper.getWritableDatabase();
		// Calls createTable on every open so that each operation can assume the table is there.
		helper.createTable(db);
		return db;
	}

	/**
	 * 当前用户已存的消息条数
	 */
	public int getCount() {
		SQLiteDatabase db = open();
		Cursor cursor = db.rawQuery("select count(*) from " + table, null);
		try {
			// count(*) always yields exactly one row, so the result of moveToFirst is not checked.
			cursor.moveToFirst();
			return cursor.getInt(0);
		} finally {
			cursor.close();
			db.close();
		}
	}

	/**
	 * 存入一条消息，added 为存入时间（秒）
	 */
	public void insert(RccMessage message) {
		ContentValues values = new ContentValues();
		values.put("msgid", message.getMsgid());
		// sentAt and the insert time are stored as strings of seconds; added divides milliseconds
		// by 1000, so 12345 ms becomes "12".
		values.put("lasttime", String.valueOf(message.getSentAt()));
		values.put("title", message.getTitle());
		values.put("content", message.getContent());
		values.put("luokuan", message.getSignature());
		values.put("added", String.valueOf(System.currentTimeMillis() / 1000));
		values.put("readed", message.isReaded() ? 1 : 0);
		SQLiteDatabase db = open();
		db.insert(table, null, values);
		db.close();
	}
}
