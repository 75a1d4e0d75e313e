/*
 * Forwards a tap on a consult-success chat item to the adapter's fuctionCallBack as
 * Fuction_Consult_Success, passing the appointment id and type.
 */
package com.elvonia.sq.doctor.adapter;

import android.view.View;

import com.elvonia.sq.doctor.contants.ChatAdapterFuctionType;

class ConsultSuccessClickListener implements View.OnClickListener {
    final ChatAdapter adapter;
    final int appointment_id;
    final int appointment_type;

    ConsultSuccessClickListener(ChatAdapter adapter, int appointment_id, int appointment_type) {
        this.adapter = adapter;
        this.appointment_id = appointment_id;
        this.appointment_type = appointment_type;
    }

    // Rapid repeat clicks are filtered by the ClickFilterHook aspect woven around this method.
    @Override
    public void onClick(View v) {
        // With no callback registered, the tap does nothing.
        if (adapter.fuctionCallBack != null) {
            // Concatenation turns each int into a decimal string, so id 42 and type 1 arrive as
            // "42" and "1".
            adapter.fuctionCallBack.onCallback(ChatAdapterFuctionType.Fuction_Consult_Success, "" + appointment_id, "" + appointment_type);
        }
    }
}
