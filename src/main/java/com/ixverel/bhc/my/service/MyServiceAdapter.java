/*
 * Backs the my-services list by pairing MyService items with a MyServiceViewBinder, which the
 * activity fetches to attach its click listener.
 */
package com.ixverel.bhc.my.service;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter;

import java.util.List;

/**
 * 功能：我的服务
 */

public class MyServiceAdapter extends BaseAdapter<MyService, MyServiceViewBinder> {
    public MyServiceAdapter(@NonNull List<MyService> dataList) {
        super(dataList);
    }
}
