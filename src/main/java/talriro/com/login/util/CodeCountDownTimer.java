/*
 * Drives a resend-code label from a CountDownTimer. Each tick shows the remaining seconds in gray
 * and makes the label unclickable, and finishing restores a blue, clickable prompt.
 */
package talriro.com.login.util;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class CodeCountDownTimer extends CountDownTimer {
    private TextView textView;
    public CodeCountDownTimer(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onFinish() {
        textView.setText("点击重新获取");
        textView.setTextColor(Color.parseColor("#3F86FF"));
        textView.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setClickable(false);
        // Integer division truncates, so 59,500 ms remaining shows 59 seconds.
        textView.setText("(" + millisUntilFinished / 1000 + "秒)" + "重新获取");
        // The text just set is rebuilt as a span so the whole string turns gray.
        SpannableString spannableString = new SpannableString(textView.getText().toString());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.GRAY);
        spannableString.setSpan(colorSpan, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }
}
