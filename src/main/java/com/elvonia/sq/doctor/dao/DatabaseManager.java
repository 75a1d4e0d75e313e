/*
 * Process-wide singleton that shares one writable SQLiteDatabase and reference-counts it. The
 * first openDatabase opens it through DatabaseOpenHelper, and the closeDatabase that brings the
 * count back to zero closes it.
 */
package com.elvonia.sq.doctor.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.atomic.AtomicInteger;

public class DatabaseManager {

	private static DatabaseManager instance;
	private static DatabaseOpenHelper mhelper;
	private SQLiteDatabase mDatabase;
	private AtomicInteger mOpenCounter = new AtomicInteger();
	
	private DatabaseManager(Context context){
	}
	
	public static synchronized DatabaseManager getInstance(Context context){
		// Every getInstance call replaces the static helper, even when the instance already
		// exists.
		mhelper = new DatabaseOpenHelper(context);
		if(instance==null){
			instance = new DatabaseManager(context);			
		}
		
		return instance;		
	}
	
	public synchronized SQLiteDatabase openDatabase(){
		if(mOpenCounter.incrementAndGet()==1){
			mDatabase = mhelper.getWritableDatabase();	
		}		
		return mDatabase;
	}
	
	public synchronized void closeDatabase(){
		if(mOpenCounter.decrementAndGet()==0){
			if(mDatabase!=null){
				mDatabase.close();
			}		
		}
	}
}
