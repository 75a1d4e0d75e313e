/*
 * Base for screens that load data as soon as their content is set. Every setContentView form wraps
 * the layout in a vertical frame: a new header on top, and below it the content with an error view
 * stacked over it. It then runs initView, setListener, shows the loading state and calls loadData,
 * so subclass fields must be ready before setContentView. Results are parsed as BaseParseResponse
 * and go to the typed onSuccess only on status 1; every other outcome shows in the error view,
 * whose retry loads again.
 */
package com.elvonia.sq.doctor.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.parse.BaseParseResponse;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.ixverel.bhc.base.ahwidget.ActivityHeaderView;
import com.ixverel.bhc.base.ahwidget.ErrorView;
import com.ixverel.bhc.base.utils.ElvoNiaLog;

import org.json.JSONObject;

public abstract class BaseNetActivity extends BaseFragmentActivity implements ErrorView.ErrorViewEventListener {

	protected View contentView;

	@Override
	public void setContentView(View view) {
		init(view, null);
	}

	@Override
	public void setContentView(int layoutResID) {
		// The layout is inflated without a parent, so its root layout params are dropped unless
		// given through the three-argument form.
		init(LayoutInflater.from(this).inflate(layoutResID, null, false), null);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		init(view, params);
	}

	private void init(View view, ViewGroup.LayoutParams params) {
		LinearLayout linearLayout = new LinearLayout(this);
		linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		linearLayout.setOrientation(LinearLayout.VERTICAL);

		mHeaderView = new ActivityHeaderView(this);
		mHeaderView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		linearLayout.addView(mHeaderView);

		FrameLayout frameLayout = new FrameLayout(this);
		frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// A null view leaves the frame with only the error view.
		if (view != null) {
			try {
				contentView = view;
				if (params != null) {
					contentView.setLayoutParams(params);
				}
				frameLayout.addView(contentView);
			} catch (Exception e) {
				ElvoNiaLog.logException(e);
			}
		}
		mErrorview = new ErrorView(this);
		mErrorview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// Added after the content, so the error view is drawn on top of it in the frame.
		frameLayout.addView(mErrorview);

		linearLayout.addView(frameLayout);

		// The base's setContentView then records the wrapper as root.
		super.setContentView(linearLayout);
		initView();
		setListener();
		onDataLoadStart();
		// Loading starts during setContentView, before it returns to the subclass.
		loadData();
	}

	public void setHeaderViewTitle(int strRes) {
		if(mHeaderView!=null){
			mHeaderView.setTitle(strRes);
		}
	}


	protected void setListener() {
		if (mErrorview != null) {
			mErrorview.addErrorViewEventListener(this);
		}
	}

	@Override
	public void onRetryRequest() {
		onDataLoadStart();
		loadData();
	}

	/**
	 * 在开始获取数据之前调用
	 */
	private void onDataLoadStart() {
		mErrorview.setMode(ErrorView.ErrorMode.MODE_LOADING);
		// The content stays hidden until a subclass calls onDataLoadFinish.
		contentView.setVisibility(View.GONE);
	}

	protected void onDataLoadFinish() {
		contentView.setVisibility(View.VISIBLE);
		mErrorview.setMode(ErrorView.ErrorMode.MODE_NORMAL);
	}

	protected void onSuccess(String url, String flag, Object[] params, JSONObject result) {
		super.onSuccess(url, flag, params, result);
		try {
			BaseParseResponse parseResposne = new BaseParseResponse().fromJSONObject(result);
			// Only status 1 counts as success; any other status becomes a response error carrying
			// the server's message.
			if (parseResposne.getStatus() == 1) {
				onSuccess(url, flag, params, parseResposne);
			} else {
				onError(url, flag, params, new RequestException(ErrorCode.ERROR_RESPONSE, parseResposne.getMsg()));
			}
		} catch (Exception e) {
			onError(url, flag, params, new RequestException(ErrorCode.ERROR_RESPONSE, e.getMessage()));
		}
	}


	protected void onError(String url, String flag, Object[] params, RequestException exception) {
		super.onError(url, flag, params, exception);
		// Runs on the UI thread because results can arrive on another thread; with init true and
		// an error view always present, the error view is what shows it.
		runOnUiThread(new ResponseErrorRunnable(true, exception));
	}


	@Override
	protected void onNetworkError(String url, String flag, Object[] params) {
		// The base shows its offline toast, then the error view switches to no-network mode, so
		// both appear.
		super.onNetworkError(url, flag, params);
		runOnUiThread(new ResponseErrorRunnable(true, true));
	}

	/**
	 * 初始化控件，必要时需要加入fragment
	 */
	protected void initView() {
	}

	protected abstract void loadData();

	protected abstract void onSuccess(String url, String flag, Object[] params, BaseParseResponse response) throws Exception;
}
