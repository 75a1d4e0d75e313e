/*
 * Shows up to six dots for a numeric payment password and keeps the entered characters in a list.
 * A keypad in the same package feeds it through the package-private clickKey and deletePwd. The
 * dot at index i is visible while more than i characters are held. The sixth character sends the
 * joined string to the complete listener, and further keys are ignored until a delete or
 * clearPwdPoint frees a slot.
 */
package com.ixverel.bhc.base.widget.pay_pwd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.ixverel.bhc.base.R;
import com.ixverel.bhc.base.utils.ElvoNiaLog;

import java.util.ArrayList;
import java.util.List;

public class PayPwdInputLayout extends LinearLayout{
    private static final String TAG = "PayPwdInputLayout";
    /**
     * Entered characters in order. clickKey, deletePwd and clearPwdPoint each keep its size equal
     * to the number of visible dots.
     */
    private List<String> pwdList = new ArrayList<>(PayPwdInputLayout.MAX_PWD_COUNT);
    private Context mContext;
    private View mRootView;
    private List<ImageView> mIvPwdList = new ArrayList<>(PayPwdInputLayout.MAX_PWD_COUNT);
    private static final int MAX_PWD_COUNT = 6;
    private OnDeleteListener mOnDeleteListener;

    private OnCompleteListener mOnCompleteListener;

    public PayPwdInputLayout(Context context) {
        this(context, null);
    }

    public PayPwdInputLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayPwdInputLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init(){
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.bhc_cm_include_pay_pwd_input, this);

        // The order of these calls fixes which dot matches which position, so index 0 is the first
        // character.
        mIvPwdList.add((ImageView) mRootView.findViewById(R.id.iv_pwd1));
        mIvPwdList.add((ImageView) mRootView.findViewById(R.id.iv_pwd2));
        mIvPwdList.add((ImageView) mRootView.findViewById(R.id.iv_pwd3));
        mIvPwdList.add((ImageView) mRootView.findViewById(R.id.iv_pwd4));
        mIvPwdList.add((ImageView) mRootView.findViewById(R.id.iv_pwd5));
        mIvPwdList.add((ImageView) mRootView.findViewById(R.id.iv_pwd6));
    }

    /**
     * 重置
     */
    public void clearPwdPoint(){
        pwdList.clear();
        for (ImageView imageView : mIvPwdList) {
            if(imageView.getVisibility() != View.GONE){
                imageView.setVisibility(View.GONE);
            }
        }
    }

    private void hidePwdPoint(){
        int size = pwdList.size();
        // This is called after removal, so size is the index of the character just removed; going
        // from 4 characters to 3 hides the dot at index 3.
        mIvPwdList.get(size).setVisibility(View.GONE);
    }

    private void showPwdPoint(){
        int size = pwdList.size();
        // Makes dots 0 to size-1 visible; the earlier ones are already visible, so only the newest
        // one changes.
        for(int i = 1; i <= size; i++){
            mIvPwdList.get(i - 1).setVisibility(View.VISIBLE);
        }
    }

    public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
        this.mOnCompleteListener = onCompleteListener;
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener){
        this.mOnDeleteListener = onDeleteListener;
    }

    void clickKey(String keyTxt) {
        ElvoNiaLog.i(PayPwdInputLayout.TAG, "点击了按键");
        int size = pwdList.size();
        if(size < MAX_PWD_COUNT){
            pwdList.add(keyTxt);
            showPwdPoint();
            // size was read before adding, so 5 here means the list has just reached six.
            if(size == MAX_PWD_COUNT - 1){
                StringBuilder pwd = new StringBuilder();
                for (String s : pwdList) {
                    pwd.append(s);
                }
                if(mOnCompleteListener != null){
                    mOnCompleteListener.onComplete(pwd.toString());
                }
            }
        }
    }

    void deletePwd(){
        int size = pwdList.size();
        // Does nothing on an empty list, and the delete listener fires only when a character was
        // actually removed.
        if(size > 0){
            pwdList.remove(size - 1);
            hidePwdPoint();
            if(mOnDeleteListener != null){
                mOnDeleteListener.onDelete();
            }
        }
    }

    public interface OnCompleteListener{
        void onComplete(String pwd);
    }

    public interface OnDeleteListener{
        void onDelete();
    }
}
