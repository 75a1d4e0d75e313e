/*
 * Declares the typed view holder for the pay-SMS screen. It exposes the toolbar, the HolderView,
 * the send button, the verify-code EditText and two TextViews for the phone number and the usable
 * count. It keeps one bindable PaySmsActivity value. Static factories either inflate
 * R.layout.activity_pay_sms or attach to a view already inflated from it.
 * ActivityPaySmsBindingImpl implements the setter, and each overload without a component forwards
 * DataBindingUtil's default component.
 */
package com.ixverel.bhc.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView;
import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.my.R;
import com.ixverel.bhc.my.wallet.pay_sms.PaySmsActivity;

public abstract class ActivityPaySmsBinding extends ViewDataBinding {

    @NonNull
    public final BHCToolbar BHCToolbar;

    @NonNull
    public final HolderView bhcCmWidgetIdHolderView;

    @NonNull
    public final Button btnSendSms;

    @NonNull
    public final EditText etPaySmsVerifyCode;

    @NonNull
    public final TextView tvPaySmsPhoneNum;

    @NonNull
    public final TextView tvSmsUsableCount;

    /**
     * Null until setPaySmsActivity is called; while it is null, the Impl ignores clicks on both
     * buttons.
     */
    @Bindable
    protected PaySmsActivity mPaySmsActivity;

    protected ActivityPaySmsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            BHCToolbar BHCToolbar, HolderView bhcCmWidgetIdHolderView, Button btnSendSms, EditText etPaySmsVerifyCode,
            TextView tvPaySmsPhoneNum, TextView tvSmsUsableCount) {
        // The _localFieldCount passed up is the number of observable fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.BHCToolbar = BHCToolbar;
        this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
        this.btnSendSms = btnSendSms;
        this.etPaySmsVerifyCode = etPaySmsVerifyCode;
        this.tvPaySmsPhoneNum = tvPaySmsPhoneNum;
        this.tvSmsUsableCount = tvSmsUsableCount;
    }

    public abstract void setPaySmsActivity(@Nullable PaySmsActivity paySmsActivity);

    @Nullable
    public PaySmsActivity getPaySmsActivity() {
        return mPaySmsActivity;
    }

    @NonNull
    public static ActivityPaySmsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPaySmsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns its binding cast to this type. A
        // non-null root supplies layout params, and it also becomes the parent when attachToRoot
        // is true.
        return ViewDataBinding.<ActivityPaySmsBinding>inflateInternal(inflater, R.layout.activity_pay_sms, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityPaySmsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPaySmsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching, so the caller must add the returned
        // root view itself.
        return ViewDataBinding.<ActivityPaySmsBinding>inflateInternal(inflater, R.layout.activity_pay_sms, null, false, component);
    }
    public static ActivityPaySmsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPaySmsBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to be the root of an activity_pay_sms layout, and the library's
        // bind resolves the binding through that layout id.
        return (ActivityPaySmsBinding)bind(component, view, R.layout.activity_pay_sms);
    }
}
