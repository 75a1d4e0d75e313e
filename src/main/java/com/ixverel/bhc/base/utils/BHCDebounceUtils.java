/*
 * Gathers items and hands the whole list to a callback once no new item has arrived for a quiet
 * period, 2000 ms by default. Each put restarts a single CountDownTimer. The list is not emptied
 * after delivery, so callers call clear themselves.
 */
package com.ixverel.bhc.base.utils;

import android.os.CountDownTimer;

import java.util.ArrayList;
import java.util.List;

/**
 * 防抖
 */
public class BHCDebounceUtils<Model> {
    private CountDownTimer countDownTimer;
    private List<Model> modelList;

    public interface Callback<Model> {
        void onFinish(List<Model> list);
    }

    public BHCDebounceUtils(final Callback<Model> callback) {
        init(2000, callback);
    }

    public BHCDebounceUtils(long millisInFuture, final Callback<Model> callback) {
        init(millisInFuture, callback);
    }

    private void init(long millisInFuture, final Callback<Model> callback) {
        modelList = new ArrayList<>();
        // The 1000 ms tick interval has no effect because onTick is empty; only onFinish matters.
        countDownTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // The callback gets the live list, not a copy, so later put or clear calls change
                // what it holds.
                callback.onFinish(modelList);
            }
        };
    }

    public void put(Model item) {
        modelList.add(item);
        // Cancelling before start restarts the countdown from its full duration, so a burst of
        // puts produces one callback after the last item.
        countDownTimer.cancel();
        countDownTimer.start();
    }


    public void clear() {
        modelList.clear();
    }
}
