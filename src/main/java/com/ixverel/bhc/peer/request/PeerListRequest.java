/*
 * Builds the request for a page of the peer list at /friend/relation/list. It sends one cursor
 * under a key chosen by the upper flag, encrypts that JSON with 3DES and wraps it in a param
 * field. The caller can reschedule the same request a bounded number of times.
 */
package com.ixverel.bhc.peer.request;

import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.encryption.Encryption;
import com.ixverel.bhc.peer.bean.CursorPageBean;
import com.ixverel.bhc.peer.bean.PeerBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 同行列表请求
 */
public class PeerListRequest extends BHCJSONRequest<CursorPageBean<PeerBean>> {

    private boolean mUpper;
    private String mCursor;
    private int mRetryCount;
    private static final int MAX_RETRY_COUNT = 3;

    /**
     * @param upper  true时cursor作为mntOrderNo提交，否则作为lntOrderNo提交
     * @param cursor 范围起点cursor
     */
    public PeerListRequest(boolean upper, String cursor) {
        mUpper = upper;
        mCursor = cursor;
    }

    @Override
    protected String url() {
        return "/friend/relation/list";
    }

    @Override
    protected String body() throws JSONException {
        // Example: upper true with cursor "c" gives {"mntOrderNo":"c"} before encryption, and
        // upper false uses lntOrderNo instead.
        JSONObject params = new JSONObject().put(mUpper ? "mntOrderNo" : "lntOrderNo", mCursor);
        JSONObject holder = new JSONObject().put("param", Encryption.encrypt3DES(params.toString()));
        return holder.toString();
    }

    /**
     * 重试，最多重试三次
     */
    public void scheduleRetry(BHCNetResponseListener<CursorPageBean<PeerBean>> responseListener) {
        // The counter is never reset. The first two calls raise it to 1 and 2 and reschedule, and
        // every later call does nothing.
        mRetryCount++;
        if (mRetryCount < MAX_RETRY_COUNT) {
            schedule(responseListener);
        }
    }
}
