package com.elvonia.sq.doctor.adapter;

import android.view.View;

import com.elvonia.sq.doctor.contants.ChatAdapterFuctionType;

class ConsultSuccessClickListener implements View.OnClickListener {
    final /* synthetic */ ChatAdapter this$0;
    final /* synthetic */ int val$appointment_id;
    final /* synthetic */ int val$appointment_type;

    ConsultSuccessClickListener(ChatAdapter this$0, int val$appointment_id, int val$appointment_type) {
        this.this$0 = this$0;
        this.val$appointment_id = val$appointment_id;
        this.val$appointment_type = val$appointment_type;
    }

    // Rapid repeat clicks are filtered by the ClickFilterHook aspect woven around this method.
    @Override
    public void onClick(View v) {
        // With no callback set, the click does nothing.
        if (this$0.fuctionCallBack != null) {
            // Both ints are sent as decimal strings, id first and then type; for example 42
            // becomes "42".
            this$0.fuctionCallBack.onCallback(ChatAdapterFuctionType.Fuction_Consult_Success, "" + val$appointment_id, "" + val$appointment_type);
        }
    }
}
