/*
 * Base for database operators: each one takes the shared DatabaseManager, and getDatabase opens
 * through its reference count. closeDatabase here does nothing.
 */
package com.elvonia.sq.doctor.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public abstract class AbstractDbOperator {
	private DatabaseManager databaseManager;
	public AbstractDbOperator(Context context) {
		databaseManager = DatabaseManager.getInstance(context);
	
	}

	public SQLiteDatabase getDatabase() {
		return databaseManager.openDatabase();
	}
	public void closeDatabase() {
	}

}
