/*
 * Lets the user pick or type a guardian's ID card number for a resident, and returns it to the
 * caller as "id_card" and "name" result extras. On start it loads the family list for the "pid"
 * extra through the ViewModel's first LiveData channel. After the user agrees in a consent dialog,
 * that list is filtered by prefix each time the ID field changes. Tapping a row returns that row
 * at once. confirm() instead sends the typed 15- or 18-character number to a server check, whose
 * answer arrives on the handler, which returns the typed number with the checked name.
 */
package com.ixverel.bhc.resident.residentGuardianInfo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingListActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.router.router_service.ICollectingPermissionInformationCallBack;
import com.ixverel.bhc.base.utils.BHCProtocolUntil;
import com.ixverel.bhc.base.utils.BHCStringUtils;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.redisent.databinding.ActivityResidentGuardianInfoBinding;
import com.ixverel.bhc.resident.widget.sign_resident_detail.ResidentCardCheckBean;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Routed through ARouter so callers can open this screen by path and wait for its result.
 */
@Route(path = "/resident/ResidentGuardianInfoActivity")
public class ResidentGuardianInfoActivity extends BaseBindingListActivity<ActivityResidentGuardianInfoBinding, ResidentGuardianInfoAdapter> {

    /**
     * Created in initData, and both initListener and initViews use it, so initData has to run
     * first.
     */
    private ResidentGuardianInfoViewModel mResidentGuardianInfoViewModel;
    /**
     * Resident id from the "pid" extra; when it is empty, initViews makes no request.
     */
    private String mPid;
    /**
     * ID number passed in as "id_card"; when present, it pre-fills the field and filters the list
     * once consent is given.
     */
    private String mOldIdCard;
    /**
     * Trimmed field text captured by confirm; the handler returns this value, not a number from
     * the server.
     */
    private String mIdCard;
    /**
     * Full guardian list; it stays empty until consent is given, so filtering before then shows no
     * rows.
     */
    private List<ResidentGuardianInfoBean> mData = new ArrayList<ResidentGuardianInfoBean>();
    /**
     * Rows whose ID starts with the current text; cleared and rebuilt on every filter pass, then
     * handed to the adapter.
     */
    private List<ResidentGuardianInfoBean> mSearchData = new ArrayList<ResidentGuardianInfoBean>();

    @Override
    protected int getLayoutId() {
        // ARouter field injection runs here, before the layout id is returned.
        ARouter.getInstance().inject(this);
        return R.layout.activity_resident_guardian_info;
    }

    @Override
    public void initData() {
        mBinding.setResidentGuardianInfoActivity(this);
        mResidentGuardianInfoViewModel = ViewModelProviders.of(this).get(ResidentGuardianInfoViewModel.class);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Missing keys fall back to empty strings.
            mPid = bundle.getString("pid", "");
            mOldIdCard = bundle.getString("id_card", "");
        }
    }

    @Override
    public boolean isDisableLoadMore() {
        // Paging and pull-to-refresh are off because the whole list comes from one request;
        // onLoadMore and onRefresh are left empty.
        return true;
    }

    @Override
    public boolean isDisableRefresh() {
        return true;
    }

    @Override
    public void initListener() {
        // Receives results of getResidentGuardianInfoBean from the ViewModel's first channel, both
        // for the first load and for onReload.
        mResidentGuardianInfoViewModel.observe1(this, new BaseObserver<List<ResidentGuardianInfoBean>>() {
            @Override
            public void onSuccess(List<ResidentGuardianInfoBean> residentGuardianInfoBeans) {
                mHolderView.showRealContentView();
                // The list is kept only after consent; refusing calls finish without setResult, so
                // the caller gets the default cancelled result.
                BHCProtocolUntil.showFindNewVersionDialog(ResidentGuardianInfoActivity.this, "为向您提供0-6岁儿童居民标签服务，您同意向我们提供您的证件号码。", new ICollectingPermissionInformationCallBack() {
                    @Override
                    public void onAgreeCollect() {
                        mData = residentGuardianInfoBeans;
                        setEt();
                    }

                    @Override
                    public void onRefuseCollect() {
                        finish();
                    }
                });

            }

            @Override
            public void onFail(NetResponseInfo response) {
                mHolderView.setErrorMsg(response.getMessage());
                mHolderView.showFailView();
            }
        });
        selectItem();
        searchIdcard();
    }

    @Override
    public void initViews() {
        // Without a pid nothing is requested; only the error text is set.
        if (BHCStringUtils.isNotNull(mPid)) {
            mHolderView.showLoadingView();
            mResidentGuardianInfoViewModel.getResidentGuardianInfoBean(mPid);
        } else {
            mHolderView.setErrorMsg("pid不存在");
        }

    }

    private void setEt() {
        mBinding.residentIdCardEt.setFocusView(mBinding.residentIdCardEt);
        // A pre-filled number is filtered right away, and the custom keyboard is opened so the
        // user can edit it.
        if (BHCStringUtils.isNotNull(mOldIdCard)) {
            mBinding.residentIdCardEt.setText(mOldIdCard);
            displayRetrievedData(mOldIdCard);
            if (!mBinding.residentIdCardEt.isCustomSoftInputShow()) {
                //键盘不显示,展示键盘
                mBinding.residentIdCardEt.showCustomSoftInput();
            }
        }
    }

    public void confirm() {
        mIdCard = mBinding.residentIdCardEt.getText().toString().trim();
        // Only the length is checked here; for example, a 17-character entry gets the toast and no
        // request is sent, and the content itself is left to the server check.
        if (mIdCard.length() == 18 || mIdCard.length() == 15) {
            idCardCheckName(mIdCard);
        } else {
            BHCToastUtils.popUpToast("请输入有效的身份证号");
        }
    }

    private void idCardCheckName(String idCard) {
        // The check answers through handler with HANDLER_WHAT rather than through LiveData.
        mResidentGuardianInfoViewModel.getResidentIdCardCheckRequest(mIdCard, handler);
    }

    private void selectItem() {
        // Picking a row skips the server check and returns that row's ID and name directly.
        getAdapter().getBinder().setOnBinderItemClickListener(new BaseViewBinder.OnBinderItemClickListener<ResidentGuardianInfoBean, ResidentGuardianInfoViewBinder.ResidentGuardianInfoBeanViewHolder>() {
            @Override
            public void onBinderItemClick(@NonNull ResidentGuardianInfoViewBinder.ResidentGuardianInfoBeanViewHolder holder, @NonNull ResidentGuardianInfoBean item, int position) {
                String idCard = item.getIdcard();
                String name = item.getName();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("id_card", idCard);
                bundle.putString("name", name);
                intent.putExtras(bundle);
                // RESULT_OK with "id_card" and "name" is the same contract the handler uses for
                // typed numbers.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void searchIdcard() {
        // Every edit, including the setText in setEt, re-runs setResidentId, which toggles the
        // button and re-filters the list.
        mBinding.residentIdCardEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setResidentId(s.toString());
            }
        });
        // A tap re-applies the current text and reopens the custom keyboard if it is hidden.
        mBinding.residentIdCardEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String idCard = mBinding.residentIdCardEt.getText().toString().trim();
                setResidentId(idCard);

                if (!mBinding.residentIdCardEt.isCustomSoftInputShow()) {
                    //键盘不显示,展示键盘
                    mBinding.residentIdCardEt.showCustomSoftInput();
                }
            }
        });


    }
    /**
     * Prefix filter over mData: with text "1101", an ID starting "110101" is kept and one starting
     * "210101" is dropped; empty text matches every row, so the full list shows.
     */
    private void displayRetrievedData(CharSequence s) {
        mSearchData.clear();
        if (mData.size() > 0) {
            for (int i = 0; i < mData.size(); i++) {
                // prefix match on the typed text, taken literally
                Pattern pattern = Pattern.compile("^" + Pattern.quote(s.toString()) + ".*$");
                Matcher matcher = pattern.matcher(mData.get(i).getIdcard());
                if (matcher.matches()) {
                    mSearchData.add(mData.get(i));
                }
            }
        }
        updateData(mSearchData, true);
        String keyWord = mBinding.residentIdCardEt.getText().toString().trim();
        // Editing is re-enabled only when there is text and the custom keyboard is up.
        if (BHCStringUtils.isNotNull(keyWord) && mBinding.residentIdCardEt.isCustomSoftInputShow()) {
            //键盘显示,可以编辑
            mBinding.residentIdCardEt.setFocusable(true);
            mBinding.residentIdCardEt.setFocusableInTouchMode(true);
        }
    }

    /**
     * An empty value greys out and disables the confirm button, so confirm cannot run, while any
     * text enables it. The list is filtered with the raw value, whereas confirm trims it.
     */
    private void setResidentId(String s) {
        if (BHCStringUtils.isNull(s)) {
            mBinding.residentGuardianInfoBt.setEnabled(false);
            mBinding.residentGuardianInfoBt.setClickable(false);
            mBinding.residentGuardianInfoBt.setTextColor(getResources().getColor(R.color.color_999999));
            mBinding.residentGuardianInfoBt.setBackgroundResource(R.drawable.bhc_cm_bg_common_rounded_rectangle_app_color_gary);
        } else {
            mBinding.residentGuardianInfoBt.setEnabled(true);
            mBinding.residentGuardianInfoBt.setClickable(true);
            mBinding.residentGuardianInfoBt.setTextColor(getResources().getColor(R.color.color_ffffff));
            mBinding.residentGuardianInfoBt.setBackgroundResource(R.drawable.bg_btn_rounded_rectangle_app_color);
        }
        displayRetrievedData(s);
    }

    /**
     * Built with the default constructor, so messages are handled on the thread that created the
     * activity, where setResult and finish are called.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == HANDLER_WHAT) {
                // The ViewModel always sends a non-null bean, so a null server answer still
                // finishes the screen with an empty name; the toasts cover any other sender.
                if (msg.obj != null) {
                    ResidentCardCheckBean residentIdCardCheckBean = (ResidentCardCheckBean) msg.obj;
                    if (residentIdCardCheckBean != null) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("id_card", mIdCard);
                        // A null name is sent as an empty string, so the caller always receives a
                        // string.
                        bundle.putString("name", residentIdCardCheckBean.getName() == null ? "" : residentIdCardCheckBean.getName());
                        intent.putExtras(bundle);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        BHCToastUtils.popUpToast("请输入有效的身份证号");
                    }
                } else {
                    BHCToastUtils.popUpToast("请输入有效的身份证号");
                }
            }
        }
    };
    /**
     * Shared message code: the ViewModel tags its check result with it, and the handler ignores
     * any other code.
     */
    public final static int HANDLER_WHAT = 1;

    @Override
    public void onLoadMore(RefreshLayout refreshLayout, int currPage, int pageSize) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout, int currentPage) {

    }

    @Override
    public void onReload() {
        // Re-runs the list load; the result reaches the observer set in initListener, which asks
        // for consent again.
        mResidentGuardianInfoViewModel.getResidentGuardianInfoBean(mPid);
    }
}
