/*
 * Looks up the region hierarchy in the area table, where each row points to its parent through
 * parent_id and provinces have parent 0. The database is opened once in the constructor and stays
 * open until closeDb. List queries go through queryChildren and name lookups go through queryName.
 */
package com.elvonia.sq.doctor.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixverel.bhc.base.utils.BHCAppHolder;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 省、市、县数据（{@link AssetsHelper} 从 assets 复制的 area.db，表 area：id、name、parent_id）。
 * 结果为 名称 -> id，按 id 排序
 */
public class AreaDatabaseManager {

    private final SQLiteDatabase db;

    public AreaDatabaseManager() {
        // The no-argument form takes the application from BHCAppHolder, so no activity is needed.
        this(BHCAppHolder.getApp());
    }

    public AreaDatabaseManager(Context context) {
        db = new AssetsHelper().openDatabase(context);
    }

    public Map<String, Integer> queryProvinceData() {
        return queryChildren(0);
    }

    public Map<String, Integer> queryCityData(int provinceId) {
        return queryChildren(provinceId);
    }

    public Map<String, Integer> queryCountyData(int provinceId, int cityId) {
        return queryChildren(cityId);
    }

    public String queryProvinceNameById(int provinceId) {
        return queryName(provinceId, 0);
    }

    public String queryCityNameById(int provinceId, int cityId) {
        return queryName(cityId, provinceId);
    }

    public void closeDb() {
        if (db != null) {
            db.close();
        }
    }

    /**
     * Rows come sorted by id into a LinkedHashMap, so iteration keeps id order. If two children
     * share a name, the later id overwrites the value but the entry keeps its first position.
     */
    private Map<String, Integer> queryChildren(int parentId) {
        Map<String, Integer> map = new LinkedHashMap<>();
        Cursor cursor = db.rawQuery("SELECT name, id FROM area WHERE parent_id = ? ORDER BY id",
                new String[]{String.valueOf(parentId)});
        try {
            while (cursor.moveToNext()) {
                map.put(cursor.getString(0), cursor.getInt(1));
            }
        } finally {
            cursor.close();
        }
        return map;
    }

    /**
     * Matches on both id and parent_id, so a city id given with the wrong province id finds no row
     * and yields an empty string.
     */
    private String queryName(int id, int parentId) {
        Cursor cursor = db.rawQuery("SELECT name FROM area WHERE id = ? AND parent_id = ?",
                new String[]{String.valueOf(id), String.valueOf(parentId)});
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : "";
        } finally {
            cursor.close();
        }
    }
}
