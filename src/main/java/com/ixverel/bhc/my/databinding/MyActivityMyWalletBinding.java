/*
 * Abstract binding for the my_activity_my_wallet layout. It exposes the toolbar, a holder view, a
 * content LinearLayout, an MPAndroidChart LineChart and three text views as public final fields.
 * It also holds two bindable variables, the wallet activity and a home-page info response, which
 * the generated subclass must store through the abstract setters and which the getters read back.
 * Each overload that omits the component fills in DataBindingUtil.getDefaultComponent() and
 * forwards to the deprecated overload, which calls inflateInternal or the base bind with the
 * wallet layout id.
 */
package com.ixverel.bhc.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView;
import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.my.R;
import com.ixverel.bhc.my.wallet.my_wallet.home_page.NewMyWalletActivity;
import com.ixverel.bhc.my.wallet.my_wallet.home_page.response.WalletHomePageInfoResponse;

public abstract class MyActivityMyWalletBinding extends ViewDataBinding {

	@NonNull

	public final BHCToolbar BHCToolbar;

	@NonNull

	public final HolderView bhcCmWidgetIdHolderView;

	@NonNull

	public final LinearLayout llMyWalletContent;

	/**
	 * The chart view is handed to callers as-is; nothing in this class configures or fills it.
	 */
	@NonNull

	public final LineChart myWalletLineChart;

	@NonNull

	public final TextView tvBankCard;

	@NonNull

	public final TextView tvSelectedDate;

	@NonNull

	public final TextView tvWithdraw;

	/**
	 * Both variables stay null until their setter is called. They are protected so the subclass
	 * setter can write them directly.
	 */
	@Bindable
	protected NewMyWalletActivity mNewMyWalletActivity;
	@Bindable
	protected WalletHomePageInfoResponse mWalletHomePageInfoResponse;


	/**
	 * The views arrive already resolved from the subclass's mapped bindings array, and each is
	 * assigned once to a final field.
	 */
	protected MyActivityMyWalletBinding(Object _bindingComponent, View _root,
										int _localFieldCount
			, BHCToolbar BHCToolbar, HolderView bhcCmWidgetIdHolderView,
										LinearLayout llMyWalletContent, LineChart myWalletLineChart,
										TextView tvBankCard, TextView tvSelectedDate, TextView tvWithdraw) {
		super(_bindingComponent, _root, _localFieldCount);
		this.BHCToolbar = BHCToolbar;
		this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
		this.llMyWalletContent = llMyWalletContent;
		this.myWalletLineChart = myWalletLineChart;
		this.tvBankCard = tvBankCard;
		this.tvSelectedDate = tvSelectedDate;
		this.tvWithdraw = tvWithdraw;
	}

	/**
	 * Implemented by the generated subclass, which is expected to store the value and schedule a
	 * rebind.
	 */
	public abstract void setNewMyWalletActivity(@Nullable NewMyWalletActivity newMyWalletActivity);

	@Nullable
	public NewMyWalletActivity getNewMyWalletActivity() {
		// Returns whatever the subclass setter last stored, or null if it was never set.
		return mNewMyWalletActivity;
	}

	/**
	 * Like the activity setter, the subclass provides the storage and rebind logic for this
	 * response.
	 */
	public abstract void setWalletHomePageInfoResponse(
			@Nullable WalletHomePageInfoResponse walletHomePageInfoResponse);

	@Nullable
	public WalletHomePageInfoResponse getWalletHomePageInfoResponse() {
		return mWalletHomePageInfoResponse;
	}

	@NonNull
	public static MyActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// The default component is filled in here and the call goes to the four-argument overload.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static MyActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// Inflation and binding happen in one inflateInternal call, using the caller's parent and
		// attach choice.
		return ViewDataBinding.<MyActivityMyWalletBinding>inflateInternal(inflater, R.layout.my_activity_my_wallet, root, attachToRoot, component);
	}

	@NonNull
	public static MyActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static MyActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		// The layout is inflated without a parent and not attached, so the caller must add the
		// root view itself.
		return ViewDataBinding.<MyActivityMyWalletBinding>inflateInternal(inflater, R.layout.my_activity_my_wallet, null, false, component);
	}

	public static MyActivityMyWalletBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static MyActivityMyWalletBinding bind(@NonNull View view, @Nullable Object component) {
		// The cast only succeeds when the view is the root of my_activity_my_wallet.
		return (MyActivityMyWalletBinding)bind(component, view, R.layout.my_activity_my_wallet);
	}
}
