package com.calberen.photodocs;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBHelper extends SQLiteOpenHelper {

	/**
	 * The database file name is fixed. DBVersion comes from the caller, and a value higher than
	 * the stored one makes SQLiteOpenHelper call onUpgrade.
	 */
	public DBHelper(Context context, int DBVersion) {
		super(context, "MillerPhotoDocsDB", null, DBVersion);
		
		Log.i("myLog", "DBHelper countructor");
		
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		
		Log.i("myLog", "DBHelper onCreate");
		
		// This runs only when the database file does not exist yet. Rows in tblMillerAddresses
		// point to a city through cityId.
		db.execSQL("create table tblMillerCities ("
				+ "id integer primary key,"
				+ "name text,"
				+ "isDefault integer"+");");
		
		db.execSQL("create table tblMillerAddresses ("
				+ "id integer primary key,"
				+ "cityId integer,"
				+ "name text,"
				+ "latitude double,"
				+ "longitude double,"
				+ "howtogo text,"
				+ "workshours text,"
				+ "phone text,"
				+ "email text,"
				+ "icqnumber text"
				+ ");");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
}
