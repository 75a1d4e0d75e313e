/*
 * List adapter holding MessageDao rows drawn by MyMessageViewBinder; the activity and view model
 * edit its data list in place and then notify the changed row.
 */
package com.elvonia.sq.doctor.myMessage;

import androidx.annotation.NonNull;

import com.ixverel.bhc.app.message.MessageDao;
import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter;

import java.util.List;

public class MyMessageAdapter extends BaseAdapter<MessageDao, MyMessageViewBinder> {


    public MyMessageAdapter(@NonNull List<MessageDao> datas) {
        super(datas);
    }



}
