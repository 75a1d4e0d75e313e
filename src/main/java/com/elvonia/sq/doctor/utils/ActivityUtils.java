/*
 * Picks a detail activity by health data type and starts it from the given activity with four int
 * extras.
 */
package com.elvonia.sq.doctor.utils;

import android.app.Activity;
import android.content.Intent;

import com.elvonia.sq.doctor.activity.healthdata.NewBloodPresureDetailActivity;
import com.elvonia.sq.doctor.activity.healthdata.NewBloodSugarDetailActivity;
import com.elvonia.sq.doctor.activity.healthdata.NewCruorinDetailActivity;
import com.elvonia.sq.doctor.activity.healthdata.NewHeartDetailActivity;
import com.elvonia.sq.doctor.bean.NewHealthDataItem;
import com.elvonia.sq.doctor.contants.HEALTHDATA_TYPE;

/**
 * 页面跳转
 */
public class ActivityUtils {

    /**
     * 打开一条健康数据的详情：record_type 为数据类型的值，id 为这条数据的 id；
     * 步数没有详情页
     */
    public static void startHealthDataDetailActivity(Activity activity, HEALTHDATA_TYPE type, NewHealthDataItem item,
                                                     int uid, int fid) {
        Class<?> target;
        // Each of the four listed types has its own detail activity. Any other type returns before
        // an Intent is built, so nothing is started.
        switch (type) {
            case BLOOD_SUGAR:
                target = NewBloodSugarDetailActivity.class;
                break;
            case BLOOD_PRESURE:
                target = NewBloodPresureDetailActivity.class;
                break;
            case HEART:
                target = NewHeartDetailActivity.class;
                break;
            case CRUORIN:
                target = NewCruorinDetailActivity.class;
                break;
            default:
                return;
        }
        Intent intent = new Intent(activity, target);
        intent.putExtra("record_type", type.getValue());
        // The id is parsed from a String, so a null or non-numeric id throws NumberFormatException
        // and no activity starts.
        intent.putExtra("id", Integer.parseInt(item.getId()));
        // uid and fid are passed to the detail screen as given, without any check here.
        intent.putExtra("uid", uid);
        intent.putExtra("fid", fid);
        activity.startActivity(intent);
    }
}
