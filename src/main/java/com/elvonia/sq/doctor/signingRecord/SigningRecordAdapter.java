/*
 * Shows SigningRecordBean.ResultsBean rows through SigningRecordViewBinder; the constructor just
 * passes the list to BaseAdapter.
 */
package com.elvonia.sq.doctor.signingRecord;

import androidx.annotation.NonNull;

import com.elvonia.sq.doctor.bean.SigningRecordBean;
import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter;

import java.util.List;

public class SigningRecordAdapter extends BaseAdapter<SigningRecordBean.ResultsBean, SigningRecordViewBinder> {
    public SigningRecordAdapter(@NonNull List<SigningRecordBean.ResultsBean> dataList) {
        super(dataList);
    }
}
