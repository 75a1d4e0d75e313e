/*
 * Single method that receives the int position of a resend click.
 */
package com.elvonia.sq.doctor.callback;

public interface MsgReSendCallBack {
    public void onReSendClick(int position);
}
