/*
 * Creates the app's SQLite database of cities and addresses on first open and fills both tables
 * from tab-separated text assets. onCreate builds the two tables, then calls insertRows for each;
 * insertRows opens the asset named after the table and inserts one row per line. The context kept
 * by the constructor is what gives insertRows access to the assets.
 */
package com.calberen.photodocs;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class DBHelper extends SQLiteOpenHelper {

	Context context;

	public DBHelper(Context context, int DBVersion) {
		// The version number comes from the caller; onCreate runs only when no database file
		// exists yet under this name.
		super(context, "MillerPhotoDocsDB", null, DBVersion);
		this.context = context;
		
		Log.i("myLog", "DBHelper countructor");
		
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		
		Log.i("myLog", "DBHelper onCreate");
		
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
		
		insertRows(db, "tblMillerCities");
		insertRows(db, "tblMillerAddresses");
	}
	
	/**
	 * The rows ship in assets, a UTF-8 file a table named after it: a tab-separated line of column
	 * names, then a line a row.
	 */
	void insertRows(SQLiteDatabase db, String table) {
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(table + ".txt"), "UTF-8"));
			// The header line gives the column keys, so the asset's column order and names must
			// match the table created above.
			String[] columns = reader.readLine().split("\t");
			String line;
			
			while ((line = reader.readLine()) != null) {
				String[] values = line.split("\t");
				ContentValues cv = new ContentValues();
				for (int i = 0; i < columns.length; i++)
					cv.put(columns[i], values[i]);
				db.insert(table, null, cv);
			}
			reader.close();
		} catch (IOException e) {
			Log.i("myLog", "DBHelper no rows for " + table);
			e.printStackTrace();
		}
	}

	/**
	 * Raising the version passed to the constructor leads here, and nothing is changed, so
	 * existing tables and rows stay as they were.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
}
