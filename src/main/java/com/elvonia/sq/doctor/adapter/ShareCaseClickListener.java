package com.elvonia.sq.doctor.adapter;

import android.view.View;

import com.elvonia.sq.doctor.contants.ChatAdapterFuctionType;

 class ShareCaseClickListener implements View.OnClickListener {
    final ChatAdapter adapter;
    final String caseid;

    ShareCaseClickListener(ChatAdapter adapter, String caseid) {
        this.adapter = adapter;
        this.caseid = caseid;
    }

    // Rapid repeat clicks are filtered by the ClickFilterHook aspect woven around this method.
    @Override
    public void onClick(View v) {
        // Without a callback, the click is ignored.
        if (adapter.fuctionCallBack != null) {
            // Concatenation turns a null case id into the string "null" rather than failing.
            adapter.fuctionCallBack.onCallback(ChatAdapterFuctionType.Fuction_ShareCase_Success, "" + caseid);
        }
    }
}
