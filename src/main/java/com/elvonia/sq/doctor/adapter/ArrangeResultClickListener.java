package com.elvonia.sq.doctor.adapter;

import android.view.View;

import com.elvonia.sq.doctor.contants.ChatAdapterFuctionType;

class ArrangeResultClickListener implements View.OnClickListener {
    final /* synthetic */ ChatAdapter this$0;
    final /* synthetic */ String val$tid;
    final /* synthetic */ String val$visitid;
    final /* synthetic */ String val$visitname;
    final /* synthetic */ String val$owner;

    /**
     * Parameters come in the order the click sends them, which differs from the order of the
     * fields.
     */
    ArrangeResultClickListener(ChatAdapter this$0, String val$visitid, String val$visitname, String val$tid, String val$owner) {
        this.this$0 = this$0;
        this.val$visitid = val$visitid;
        this.val$visitname = val$visitname;
        this.val$tid = val$tid;
        this.val$owner = val$owner;
    }

    // Rapid repeat clicks are filtered by the ClickFilterHook aspect woven around this method.
    @Override
    public void onClick(View v) {
        if (this$0.fuctionCallBack != null) {
            // The receiver reads this array by position: visit id, visit name, tid, owner.
            this$0.fuctionCallBack.onCallback(ChatAdapterFuctionType.Fuction_Arrange_Result, new String[]{val$visitid, val$visitname, val$tid, val$owner});
        }
    }
}
