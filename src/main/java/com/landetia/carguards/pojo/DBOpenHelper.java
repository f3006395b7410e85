package com.landetia.carguards.pojo;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBOpenHelper extends SQLiteOpenHelper
{
	/**
	 * Both constructors pass DBNAME and VERSION to the parent, so the name and version arguments
	 * never choose the database file or schema version.
	 */
	public static final String DBNAME = "rccmsg.db";
	public static final int VERSION = 1;
	private String name = "";
	public static final String MESSAGE_TAL = "msg_";

	public DBOpenHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version)
	{
		// 必须通过super调用父类的构造函数
		super(context, DBNAME, null, VERSION);
		// The name argument only suffixes the table name in createTable; the one-argument
		// constructor passes DBNAME, giving table "msg_rccmsg.db" (quoted there, so the dot is
		// part of the name).
		this.name = name;
	}

	public DBOpenHelper(Context context)
	{
		this(context, DBNAME, null, VERSION);

	}

	/**
	 * Nothing is created on first open; tables appear only when createTable is called.
	 */
	@Override
	public void onCreate(SQLiteDatabase db)
	{

	}

	/**
	 * Builds a per-name table "msg_" + name; "if not exists" makes repeat calls harmless. The name
	 * is quoted in the SQL, so a dot in it is not read as a database name.
	 */
	public void createTable(SQLiteDatabase db)
	{
		String sql = "create table if not exists \"" + MESSAGE_TAL
				+ name
				+ "\" "
				+ "(_id integer primary key autoincrement,msgid integer,lasttime text(20),title text(25),content text(70),luokuan text(15),added text(20),readed integer "
				+ ")";
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion,
			int newVersion)
	{

	}
}
