/*
 * List adapter that pairs signing-detail beans with SigningRecordDetailViewBinder rows, passing
 * the given list to the base adapter.
 */
package com.ixverel.bhc.resident.residentDetail.serviceRecord.signRecordDetail;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter;

import java.util.List;

public class SigningRecordDetailAdapter extends BaseAdapter<SigningRecordDetailBean, SigningRecordDetailViewBinder> {
    public SigningRecordDetailAdapter(@NonNull List<SigningRecordDetailBean> items) {
        super(items);
    }
}
