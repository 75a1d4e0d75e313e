package com.elvonia.sq.doctor.adapter;

import android.view.View;

import com.elvonia.sq.doctor.contants.ChatAdapterFuctionType;

 class ShareCaseClickListener implements View.OnClickListener {
    final /* synthetic */ ChatAdapter this$0;
    final /* synthetic */ String val$caseid;

    ShareCaseClickListener(ChatAdapter this$0, String val$caseid) {
        this.this$0 = this$0;
        this.val$caseid = val$caseid;
    }

    // Rapid repeat clicks are filtered by the ClickFilterHook aspect woven around this method.
    @Override
    public void onClick(View v) {
        // Without a callback, the click is ignored.
        if (this$0.fuctionCallBack != null) {
            // Concatenation turns a null case id into the string "null" rather than failing.
            this$0.fuctionCallBack.onCallback(ChatAdapterFuctionType.Fuction_ShareCase_Success, "" + val$caseid);
        }
    }
}
