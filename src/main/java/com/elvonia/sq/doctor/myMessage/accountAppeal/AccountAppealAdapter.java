/*
 * List adapter for appeal records. It only passes the item list to the base adapter, which is
 * typed to render each record with AccountAppealViewBinder.
 */
package com.elvonia.sq.doctor.myMessage.accountAppeal;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter;

import java.util.List;

/**
 * 账号申诉Adapter
 */

public class AccountAppealAdapter extends BaseAdapter<AccountAppealBean, AccountAppealViewBinder> {
    public AccountAppealAdapter(@NonNull List<AccountAppealBean> items) {
        super(items);
    }
}
