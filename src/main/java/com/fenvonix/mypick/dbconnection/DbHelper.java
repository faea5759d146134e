/*
 * Creates the app's SQLite database, APPSTATUS_DATABASE at version 1, with two tables.
 * MY_DOWNLOADS holds per-item text flags plus a type. LINKDATA holds type, status, package,
 * install and time columns. onCreate runs only when the database file does not yet exist.
 * onUpgrade drops both tables and recreates them, so raising the version discards every stored
 * row. The alias constants resolve to the same table and column strings as the originals.
 */
package com.fenvonix.mypick.dbconnection;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper {
	public static final String KEY_PACKAGE = "Package";
	public static final String KEY_STATUS = "Status";
	public static final String KEY_INSTALL = "Install";
	public static final String KEY_TIME = "time";
	/**
	 * An INTEGER PRIMARY KEY column aliases SQLite's rowid, so a row inserted without _id receives
	 * the next rowid automatically.
	 */
	public static final String KEY_ID = "_id";
	public static final String MYDATABASE_TABLE = "MY_DOWNLOADS";
	public static final String MYDATABASE_TABLESEC = "LINKDATA";
	public static final String MYDATABASE_NAME = "APPSTATUS_DATABASE";
	public static final int MYDATABASE_VERSION = 1;
	/**
	 * This constant is not final, so reassigning it before the database is first created changes
	 * the column name used in MY_DOWNLOADS.
	 */
	public static String KEY_MOREFLAG = "moreflag";
	public static final String KEY_TYPE = "type";
	/**
	 * KEY_URL holds "type", the same string as KEY_TYPE, so queries using either name address the
	 * same column.
	 */
	public static final String KEY_URL = "type";
	public static final String KEY_DOWNLOADFLAG = "downloadflag";
	public static final String KEY_PLAYFLAG = "playflag";
	public static final String KEY_LIKEFLAG = "likeflag";
	// Other names SplashScreen uses for the tables and columns above.
	public static final String TABLE_NAME_SEC = MYDATABASE_TABLESEC;
	public static final String TABLE_NAME_MY_DOWNLOAD = MYDATABASE_TABLE;
	public static final String KEY_Status = KEY_STATUS;
	public static final String KEY_Package = KEY_PACKAGE;
	public static final String KEY_Install = KEY_INSTALL;
	public static final String KEY_DOWNLOADTIME = KEY_TIME;
	public static final String KEY_DOWNLOAD = KEY_DOWNLOADFLAG;

	public DbHelper(Context context) {
		super(context, MYDATABASE_NAME, null, MYDATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String CREATE_TABLE = "CREATE TABLE " + MYDATABASE_TABLE + " ("
				+ KEY_ID + " INTEGER PRIMARY KEY, " + KEY_MOREFLAG + " TEXT, "
				+ KEY_DOWNLOADFLAG + " TEXT," + KEY_PLAYFLAG + " TEXT,"
				+ KEY_LIKEFLAG + " TEXT," + KEY_TYPE + " TEXT" + ")";
		db.execSQL(CREATE_TABLE);
		String CREATE_TABLESEC = "CREATE TABLE " + MYDATABASE_TABLESEC + " ("
				+ KEY_ID + " INTEGER PRIMARY KEY, " + KEY_TYPE + " TEXT, "
				+ KEY_STATUS + " TEXT," + KEY_PACKAGE + " TEXT," + KEY_INSTALL
				+ " TEXT," + KEY_TIME + " TEXT" + ")";
		db.execSQL(CREATE_TABLESEC);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Both drops must come before onCreate, because its CREATE TABLE statements have no IF NOT
		// EXISTS and would fail on tables that still exist.
		db.execSQL("DROP TABLE IF EXISTS " + MYDATABASE_TABLE);
		db.execSQL("DROP TABLE IF EXISTS " + MYDATABASE_TABLESEC);
		onCreate(db);

	}
}
