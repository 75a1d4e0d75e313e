/*
 * Forwards a tap on an arrange-result chat item to the adapter's fuctionCallBack as
 * Fuction_Arrange_Result, passing the visit id, visit name, tid and owner it captured at
 * construction.
 */
package com.elvonia.sq.doctor.adapter;

import android.view.View;

import com.elvonia.sq.doctor.contants.ChatAdapterFuctionType;

class ArrangeResultClickListener implements View.OnClickListener {
    final ChatAdapter adapter;
    final String tid;
    final String visitid;
    final String visitname;
    final String owner;

    /**
     * The constructor takes visitid and visitname before tid, and onClick sends them in that same
     * order.
     */
    ArrangeResultClickListener(ChatAdapter adapter, String visitid, String visitname, String tid, String owner) {
        this.adapter = adapter;
        this.visitid = visitid;
        this.visitname = visitname;
        this.tid = tid;
        this.owner = owner;
    }

    // Rapid repeat clicks are filtered by the ClickFilterHook aspect woven around this method.
    @Override
    public void onClick(View v) {
        if (adapter.fuctionCallBack != null) {
            // The receiver reads the values by position: index 0 is visitid, 1 visitname, 2 tid
            // and 3 owner.
            adapter.fuctionCallBack.onCallback(ChatAdapterFuctionType.Fuction_Arrange_Result, new String[]{visitid, visitname, tid, owner});
        }
    }
}
