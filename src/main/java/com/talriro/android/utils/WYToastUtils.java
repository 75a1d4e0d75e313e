/*
 * Shows custom toasts by handling Handler messages whose what code, 11 to 15, picks the layout and
 * position. Each message carries its text in obj, and arg1 holds an image resource id for code 13
 * or a delay for code 14. Code 11 shows a short toast a third of the screen height from the top,
 * code 12 centers it, code 13 shows an image above the text, and code 14 shows a long toast and
 * schedules code 15, which calls cancelToast. Only codes 13 and 14 store their toast in the shared
 * static field.
 */
package com.talriro.android.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * toast提示工具
 */
public class WYToastUtils {

    private static Toast toast;
    /**
     * cancelToast sets this to null, so a new handler must be set before messages are posted
     * again.
     */
    private static MyHandler handler;

    /**
     * Removes every pending message code, forgets the handler, and then cancels the last stored
     * toast. Toasts from codes 11 and 12 are never stored, so they keep showing until they time
     * out.
     */
    public static void cancelToast() {
        if (handler != null) {
            handler.removeMessages(11);
            handler.removeMessages(12);
            handler.removeMessages(13);
            handler.removeMessages(14);
            handler.removeMessages(15);
            handler = null;
        }
        if (toast != null) {
            toast.cancel();
        }
    }

    private static class MyHandler extends Handler {
        /**
         * Must be set before any message arrives, because every branch uses it to build views and
         * read the screen height.
         */
        public Context context;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 11) {
                String text = (String) msg.obj;
                //在不设置 Y 的时候, 默认居中显示. 设置了Y,就从上到下
                int y = WYDisplayUtils.getScreenHeight(context) / 3;
                Toast made = new Toast(context);
                LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                TextView t = (TextView) li.inflate(R.layout.m_utils_custom_toast_round_layout, null);
                t.setText(text);
                made.setView(t);
                made.setGravity(Gravity.TOP, 0, y);
                made.setDuration(Toast.LENGTH_SHORT);
                made.show();
            } else if (msg.what == 12) {
                String text = (String) msg.obj;
                Toast made = new Toast(context);
                LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                TextView t = (TextView) li.inflate(R.layout.m_utils_custom_toast_round_layout, null);
                t.setText(text);
                made.setView(t);
                made.setGravity(Gravity.CENTER, 0, 0);
                made.setDuration(Toast.LENGTH_SHORT);
                made.show();
            }
            else if (msg.what == 13) {
                int imageId = msg.arg1;
                String text = (String) msg.obj;

                // This replaces the stored reference, so cancelToast can only reach the newest
                // stored toast.
                toast = new Toast(context);
                LinearLayout toastView = new LinearLayout(context);
                toastView.setOrientation(LinearLayout.VERTICAL);
                toastView.setPadding(20, 20, 20, 20);

                ImageView star = new ImageView(context);
                star.setImageResource(imageId);

                TextView toastText = new TextView(context);
                toastText.setText(text);
                toastText.setTextSize(15);
                toastText.setTextColor(Color.WHITE);
                toastText.setGravity(Gravity.CENTER);

                toastView.addView(star);
                toastView.addView(toastText);
                toastView.setGravity(Gravity.CENTER);

                toastView.setBackgroundResource(R.drawable.m_utils_record_bg);

                //在不设置 Y 的时候, 默认居中显示. 设置了Y,就从上到下
                int y = WYDisplayUtils.getScreenHeight(context) / 3;
                toast.setView(toastView);
                toast.setGravity(Gravity.TOP, 0, y);
                toast.show();
            } else if (msg.what == 14) {
                // The delay is in milliseconds before code 15 fires.
                int duration = msg.arg1;
                String text = (String) msg.obj;

                int y = WYDisplayUtils.getScreenHeight(context) / 3;

                toast = new Toast(context);
                LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                TextView t = (TextView) li.inflate(R.layout.m_utils_custom_toast_round_layout, null);
                t.setText(text);

                toast.setView(t);
                toast.setGravity(Gravity.TOP, 0, y);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.show();
                // For example, arg1 = 2000 cancels the toast after two seconds, even though the
                // duration is LENGTH_LONG.
                sendEmptyMessageDelayed(15, duration);
            } else if (msg.what == 15){
               // This runs on this handler, so it removes the remaining messages and then sets the
               // static handler to null.
               cancelToast();
            }
        }
    }
}
