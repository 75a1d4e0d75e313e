/*
 * Debounces items. Each put adds to a pending list and restarts a one-second countdown. Only when
 * a full second passes without another put does the timer hand the collected list to the callback
 * and begin a fresh one. For example, puts at 0, 0.4 and 0.9 seconds deliver one list of three
 * items at about 1.9 seconds.
 */
package com.ixverel.bhc.base.utils;

import android.os.CountDownTimer;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据缓存工具类
 *
 * 在数据的频繁插入操作时，可以将对应的数据收集起来，一次统一的处理。可以减少多次处理的性能压力。
 */
public class BHCBufferUtils<Model> {

    private List<Model> modelList;
    private Callback<Model> callback;

    public BHCBufferUtils(Callback<Model> callback) {
        this.callback = callback;
        this.modelList = new ArrayList<>();
    }

    /**
     * 添加数据，并重置统计
     */
    public void put(Model model) {
        modelList.add(model);
        // Cancelling before starting is what restarts the full second on each put.
        countDownTimer.cancel();
        countDownTimer.start();

    }

    private CountDownTimer countDownTimer = new CountDownTimer(1000L, 1000L) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // The collected items are handed over and a fresh list starts collecting.
            List<Model> list = modelList;
            // The list is swapped before the callback runs, so items put during the callback go
            // into the next batch.
            modelList = new ArrayList<>();
            callback.onFinish(list);
        }
    };

    public interface Callback<Model> {
        /**
         * 计时结束时回调已收集的数据
         *
         * @param list
         */
        void onFinish(List<Model> list);

    }
}
