/*
 * Receives a ChatAdapterFuctionType plus any number of String arguments, possibly none.
 */
package com.elvonia.sq.doctor.callback;

import com.elvonia.sq.doctor.contants.ChatAdapterFuctionType;

public interface ChatAdapterFuctionCallBack {
    void onCallback(ChatAdapterFuctionType fuctionType, String... params);
}
