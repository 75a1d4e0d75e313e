/*
 * Screen for choosing and confirming how a resident is contacted: a family member's phone, the
 * resident's own phone, another number, or none. initData copies the intent extras into a
 * ModifyContactBean bound to the layout and fetches the view model, and initListener needs that
 * view model, so it can only run after initData. The click handlers change the bean's mobileType
 * or fire view model requests; the four observers take the results, update the bean and a set of
 * flag fields, and call setChangeView, which rebuilds every option icon and row from that state. A
 * Handler-driven countdown on the shared `second` field rate-limits the verification-code button,
 * and submission ends by posting a ModifyContactEvent on RxBus and finishing.
 */
package com.ixverel.bhc.resident.residentDetailEdit;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.ahbean.CommonNameValue;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCKeyboardUtils;
import com.ixverel.bhc.base.utils.BHCStringUtils;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.base.widget.popupwindow.BHCMultipleSelectionPopupWindow;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.redisent.databinding.ResidentActivityBasicDetailModifyContactBinding;
import com.ixverel.bhc.resident.bean.HouseHolderInfoBean;
import com.ixverel.bhc.resident.bean.ModifyContactBean;
import com.ixverel.bhc.resident.bean.ModifyContactResultBean;
import com.ixverel.bhc.resident.bean.SendCaptchaBean;
import com.ixverel.bhc.resident.event.ModifyContactEvent;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Screen state is split: the bound ModifyContactBean carries what is submitted or posted in the
 * event, while the plain fields below only steer which rows, hints and enabled states
 * setChangeView produces.
 */
public class ResidentBasicDetailModifyContactActivity extends BaseBindingActivity<ResidentActivityBasicDetailModifyContactBinding> {

    /**
     * Options for the relation popup; filled only by a successful household lookup, so until then
     * the popup opened by onChangeFamilyClick has nothing to offer.
     */
    private List<CommonNameValue> mPopulationRelation;
    /**
     * Three radio-style icons built once in setDefaultView and reused by every setChangeView call:
     * the checked one marks the current type, the default one marks a selectable option, the
     * un-check one marks a greyed, disabled option.
     */
    private Drawable mDrawableCheck, mDrawableCheckDefault, mDrawableUnCheck;
    private BHCMultipleSelectionPopupWindow bhcMultipleSelectionPopupWindow;
    private ResidentBasicDetailModifyContactViewModel mResidentBasicDetailModifyContactViewModel;
    /**
     * The family number as it stood when the lookup response arrived; the family text watcher
     * compares the live text against it to decide whether the shown lookup result still applies.
     */
    private String mFamilyPhoneStr;
    private boolean isFindFamilyShip;//是否找到关系信息
    /**
     * Set once by onFindFamilyClick and never cleared, so the family text watcher ignores every
     * edit made before the first lookup.
     */
    private boolean hasClickFamily;//是否点击了查询
    private String mMyselfBottomStr;//多户信息的提示语
    private String mFamilyBottomStr;
    /**
     * The type handed in by the extras, fixed after initData; setChangeView's greying checks this
     * starting value, not the bean's mobileType that changes on each click.
     */
    private int mMobileType = 0;//电话类型
    /**
     * Set by either captcha response; while false the own-phone text watcher does nothing at all.
     */
    private boolean isCheckCodeSelf;//是本人验证码有效
    /**
     * Only a type-1 captcha response sets this, and no shown code sets it back to false, so the
     * warning row keeps reappearing whenever the own-phone option is picked again.
     */
    private boolean isMyselfHintBottom;//是本人验证码多户信息显示
    /**
     * Null until a type-1 captcha response arrives; onAppealClick forwards it to the complaint
     * screen as "take_up_pid".
     */
    private String takeUpPid;//本人手机号码 多户人员身份id
    private int mIsSign;//是否电子签约
    /**
     * Only the values 1 and 2 change the star icon in setDefaultView; any other value leaves the
     * layout's own drawable.
     */
    private int mIsVerifyPhone;//是否需要强制验证电话验证码
    /**
     * Copied into the bean in onFinishClick and checked in setChangeView, where 1 shows the code
     * row and 2 hides it.
     */
    private int mIsSms;//是否需要短信
    /**
     * Defaults to 2 when a bundle lacks the key, but stays at the field default 0 when no bundle
     * exists, which sends setChangeView down its last branch.
     */
    private int mIsLandlineSign;//是否是座机
    private boolean isShowFamilyShip;//是否显示家属关系信息
    /**
     * Unlike isShowFamilyShip this value is copied into the bean on submit, so validation in
     * checkUpdateInfo sees whether the current family number has a matching lookup.
     */
    private boolean isClickFamilyShip;//是否点击查询关系按钮
    private boolean isNewAddUser;//是否新增用户

    /**
     * Handle of the ModifyContactEvent subscription made in initListener; onDestroy disposes it.
     */
    private Disposable mModifyContactDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.resident_activity_basic_detail_modify_contact;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        // Starting with empty strings means pid is never null; with no extras pid stays "" and
        // onFinishClick then takes the branch for a record without pid.
        ModifyContactBean modifyContactBean = new ModifyContactBean();
        String mPid = "";
        String mFamilyName = "";
        Bundle bundle = getIntent().getExtras();
        int isHouseHolder = 0;
        if (bundle != null) {
            mPid = bundle.getString("pid", "");
            mFamilyName = bundle.getString("resident_family_name", "");
            mIsSign = bundle.getInt("is_sign", 0);
            mIsVerifyPhone = bundle.getInt("is_verify_phone", 0);
            mIsSms = bundle.getInt("is_Sms", 0);
            mMobileType = bundle.getInt("mobile_type", 0);
            isHouseHolder = bundle.getInt("is_house_holder", 0);
            isNewAddUser = bundle.getBoolean("add_user_from_sign", false);
            mIsLandlineSign = bundle.getInt("is_land_line_sign", 2);
            ElvoNiaLog.e("--isClickAreaCodeAndNull--", "" + isNewAddUser);
            ElvoNiaLog.e("--mIsLandlineSign--", "" + mIsLandlineSign);

        } else {
            mIsSign = 0;
            mIsVerifyPhone = 0;
            mIsSms = 0;
        }
        modifyContactBean.pid = mPid;
        modifyContactBean.mobileType = mMobileType;
        modifyContactBean.isHouseHolder = isHouseHolder;
        modifyContactBean.mobileFromName = mFamilyName;
        // The bean must be bound before setDefaultView and setChangeView run, since both read it
        // back through mBinding.getModifyContactBean().
        mBinding.setModifyContactBean(modifyContactBean);
        mBinding.setResidentBasicDetailModifyContactActivity(this);
        // ViewModelProviders.of(this) scopes the view model to this activity, so every request and
        // observer below uses the same instance.
        mResidentBasicDetailModifyContactViewModel = ViewModelProviders.of(this).get(ResidentBasicDetailModifyContactViewModel.class);
        // setDefaultView must come first: it creates the drawables and the relation list that
        // setChangeView and the lookup observer use.
        setDefaultView();
        setChangeView();
    }

    private void setDefaultView() {
        mPopulationRelation = new ArrayList<>();
        mDrawableCheck = BHCContextCompat.getDrawable(R.drawable.icon_single_box_selected);
        // setCompoundDrawables draws a drawable at its own bounds, so each icon gets its minimum
        // size here or it would not show.
        mDrawableCheck.setBounds(0, 0, mDrawableCheck.getMinimumWidth(), mDrawableCheck.getMinimumHeight());
        mDrawableCheckDefault = BHCContextCompat.getDrawable(R.drawable.icon_single_box_default);
        mDrawableCheckDefault.setBounds(0, 0, mDrawableCheckDefault.getMinimumWidth(), mDrawableCheckDefault.getMinimumHeight());
        mDrawableUnCheck = BHCContextCompat.getDrawable(R.drawable.icon_single_box_un_default);
        mDrawableUnCheck.setBounds(0, 0, mDrawableCheckDefault.getMinimumWidth(), mDrawableCheckDefault.getMinimumHeight());
        Drawable drawableStar = BHCContextCompat.getDrawable(R.drawable.icon_small_star);
        drawableStar.setBounds(0, 0, drawableStar.getMinimumWidth(), drawableStar.getMinimumHeight());
        if (mIsVerifyPhone == 1) {//附带*号
            mBinding.residentDetailContactDetailsHintTv.setCompoundDrawables(drawableStar, null, null, null);

        } else if (mIsVerifyPhone == 2) {//不带*号
            mBinding.residentDetailContactDetailsHintTv.setCompoundDrawables(null, null, null, null);
        }
        // Own-phone type with an existing pid, a householder and mIsLandlineSign 2 hides the
        // contact heading, its options row and the divider below it.
        if (mBinding.getModifyContactBean().mobileType == 2 && BHCStringUtils.isNotBlank(mBinding.getModifyContactBean().pid)
                && mBinding.getModifyContactBean().isHouseHolder == 1 && mIsLandlineSign == 2) {//这种情况下隐藏
            mBinding.residentDetailContactDetailsHintTv.setVisibility(View.GONE);
            mBinding.residentDetailContactDetailsLl.setVisibility(View.GONE);
            mBinding.lineResidentDetailContactDetails.setVisibility(View.GONE);

        } else if (mBinding.getModifyContactBean().mobileType == 1) {
            //家属联系方式修改
            mBinding.residentDetailModifyHintTv.setVisibility(View.VISIBLE);
            // mobileFromName here comes from the "resident_family_name" extra and fills the
            // placeholder of the hint string.
            mBinding.residentDetailModifyHintTv.setText(BHCContextCompat.getString(R.string.resident_modify_contact_hint1, mBinding.getModifyContactBean().mobileFromName));
        }
    }

    @Override
    public void initListener() {

        // Receives the result of getHouseHolderInfo started by onFindFamilyClick.
        mResidentBasicDetailModifyContactViewModel.observe1(this, new BaseObserver<HouseHolderInfoBean>() {
            @Override
            public void onSuccess(HouseHolderInfoBean houseHolderInfoBean) {
                dismissLoadingDialog();
                // The number is read when the response arrives, so later edits compared against it
                // decide whether this result is shown or hidden.
                mFamilyPhoneStr = mBinding.getModifyContactBean().mobileFamily;
                isFindFamilyShip = true;
                mBinding.getModifyContactBean().mobileFromPid = houseHolderInfoBean.mobileFromPid;
                mBinding.getModifyContactBean().relationType = houseHolderInfoBean.relationType;
                mBinding.getModifyContactBean().relationDesc = houseHolderInfoBean.relationDesc;
                mBinding.getModifyContactBean().relationShow = houseHolderInfoBean.relationShow;
                mBinding.getModifyContactBean().name = houseHolderInfoBean.name;
                // Assigning the same bean again makes the binding re-read the fields just written
                // directly onto it.
                mBinding.setModifyContactBean(mBinding.getModifyContactBean());
                // Clear then addAll replaces the previous lookup's options instead of appending to
                // them.
                mPopulationRelation.clear();
                mPopulationRelation.addAll(houseHolderInfoBean.populationRelation);
                // The hint names the person found; setChangeView shows it in grey because
                // isFindFamilyShip is now true.
                mFamilyBottomStr = BHCContextCompat.getString(R.string.select_family_ship_hint, mBinding.getModifyContactBean().name);
                setChangeView();
            }

            @Override
            public void onFail(NetResponseInfo netResponseInfo) {
                // The relation fields from an earlier successful lookup stay in the bean, but with
                // this flag false setChangeView hides those rows and shows the server message in
                // the warning colour.
                isFindFamilyShip = false;
                mFamilyPhoneStr = mBinding.getModifyContactBean().mobileFamily;
                dismissLoadingDialog();
                mFamilyBottomStr = netResponseInfo.getMessage();
                setChangeView();
            }
        });
        // Receives the result of sendCaptchaRequest started by getCodeClick.
        mResidentBasicDetailModifyContactViewModel.observe2(this, new BaseObserver<SendCaptchaBean>() {
            @Override
            public void onSuccess(SendCaptchaBean sendCaptchaBean) {
                dismissLoadingDialog();
                isCheckCodeSelf = true;
                // Type 1 re-enables the button without a countdown and shows the name-bearing
                // warning with the appeal button; type 2 starts the countdown; any other type only
                // sets isCheckCodeSelf and dismisses the dialog.
                if (sendCaptchaBean.type == 1) {
                    //多户
                    isMyselfHintBottom = true;
                    mMyselfBottomStr = sendCaptchaBean.takeUpName;
                    takeUpPid = sendCaptchaBean.takeUpPid;
                    mBinding.residentDetailContactDetailsVerifyCodeTv.setEnabled(true);
                    mBinding.residentDetailContactDetailsVerifyCodeTv.setText(BHCContextCompat.getString(R.string.bhc_cm_get_verification_code));
                    mBinding.residentDetailContactDetailsBottomHintLl.setVisibility(View.VISIBLE);
                    mBinding.residentDetailContactDetailsBottomAppealTv.setVisibility(View.VISIBLE);
                    setChangeView();
                } else if (sendCaptchaBean.type == 2) {
                    //单户
                    mBinding.residentDetailContactDetailsBottomHintLl.setVisibility(View.GONE);
                    mBinding.residentDetailContactDetailsBottomAppealTv.setVisibility(View.GONE);
                    // Countdown trace: from 60 each tick one second apart decrements and shows 59,
                    // 58 … 0, then the next tick sees 0, resets to 60 and re-enables the button,
                    // about 61 seconds in all.
                    second = 60;
                    // Dropping any queued tick first keeps a second request from running two
                    // chains, which would make the count fall twice per second.
                    mHandler.removeMessages(1000);
                    mHandler.sendEmptyMessageDelayed(1000, 1000);
                }
            }

            @Override
            public void onFail(NetResponseInfo netResponseInfo) {
                // On failure the button is re-enabled and any running countdown continues, since
                // the queued tick is not removed here.
                isCheckCodeSelf = false;
                dismissLoadingDialog();
                BHCToastUtils.popUpToast(netResponseInfo.getMessage());
                mBinding.residentDetailContactDetailsVerifyCodeTv.setEnabled(true);
                mBinding.residentDetailContactDetailsVerifyCodeTv.setText(BHCContextCompat.getString(R.string.bhc_cm_get_verification_code));
            }
        });
        //更新联系方式
        mResidentBasicDetailModifyContactViewModel.observe3(this, new BaseObserver<ModifyContactResultBean>() {
            // Takes the server's mobileFromName into the bean before posting it, so listeners
            // receive the name as stored.
            @Override
            public void onSuccess(ModifyContactResultBean modifyContactResultBean) {
                dismissLoadingDialog();
                mBinding.getModifyContactBean().mobileFromName = modifyContactResultBean.mobileFromName;
                // Other screens learn of the change through this event; finish closes this screen
                // right after.
                RxBus.getInstance().post(new ModifyContactEvent(mBinding.getModifyContactBean()));
                finish();
            }

            @Override
            public void onFail(NetResponseInfo netResponseInfo) {
                dismissLoadingDialog();
                BHCToastUtils.popUpToast(netResponseInfo.getMessage());
            }
        });
        // Unlike the observer above, nothing from the response is copied; the bean is posted
        // exactly as the user filled it.
        mResidentBasicDetailModifyContactViewModel.observe4(this, new BaseObserver<BHCBaseResponse>() {
            @Override
            public void onSuccess(BHCBaseResponse modifyContactResultBean) {
                dismissLoadingDialog();
                RxBus.getInstance().post(new ModifyContactEvent(mBinding.getModifyContactBean()));
                finish();
            }

            @Override
            public void onFail(NetResponseInfo netResponseInfo) {
                dismissLoadingDialog();
                BHCToastUtils.popUpToast(netResponseInfo.getMessage());
            }
        });

        // Any ModifyContactEvent posted while this screen is alive closes it, whichever screen
        // posted it; the disposable is kept so onDestroy can end the subscription.
        RxBus.getInstance().subscibe(new RxBus.OnReceivedListener<ModifyContactEvent>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                mModifyContactDisposable = disposable;
            }

            @Override
            public void onReceived(ModifyContactEvent event) {
                finish();
            }
        });
        mBinding.residentDetailContactDetailsFamilyPhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cleared on every edit so a submission can only carry a lookup flag for the
                // number actually looked up. Example: lookup 13800000000, one digit changed hides
                // the result, typing it back shows it again without a new request.
                isClickFamilyShip = false;
                // Before the first lookup, edits change nothing on screen.
                if (hasClickFamily) {
                    if (s.toString().equals(mFamilyPhoneStr)) {
                        isShowFamilyShip = true;
                        isClickFamilyShip = true;
                    } else {
                        isShowFamilyShip = false;
                    }
                    setChangeView();
                }
            }
        });
        mBinding.residentDetailContactDetailsSelfPhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs only after a captcha response; before that, edits to the own phone are
                // ignored.
                if (isCheckCodeSelf) {
                    if (s.toString().equals(mBinding.getModifyContactBean().mobileSelf)) {
                        if (isMyselfHintBottom) {
                            mBinding.residentDetailContactDetailsBottomHintLl.setVisibility(View.VISIBLE);
                            mBinding.residentDetailContactDetailsBottomAppealTv.setVisibility(View.VISIBLE);
                        } else {
                            mBinding.residentDetailContactDetailsBottomHintLl.setVisibility(View.GONE);
                            mBinding.residentDetailContactDetailsBottomAppealTv.setVisibility(View.GONE);
                        }
                    } else {
                        // Setting second to 0 makes the next queued tick take the reset branch,
                        // ending the countdown; the hint rows hide because they belonged to the
                        // old number.
                        second = 0;
                        mBinding.residentDetailContactDetailsVerifyCodeTv.setEnabled(true);
                        mBinding.residentDetailContactDetailsVerifyCodeTv.setText(BHCContextCompat.getString(R.string.bhc_cm_get_verification_code));
                        mBinding.residentDetailContactDetailsBottomHintLl.setVisibility(View.GONE);
                        mBinding.residentDetailContactDetailsBottomAppealTv.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    /**
     * The four option handlers only set the bean's type and redraw; lookup and captcha flags are
     * kept, so switching back to an option shows its earlier result again.
     */
    public void onFamilyPhoneClick() {
        mBinding.getModifyContactBean().mobileType = 1;
        setChangeView();
    }

    public void onSelfPhoneClick() {
        mBinding.getModifyContactBean().mobileType = 2;
        setChangeView();
    }

    public void onOtherPhoneClick() {
        mBinding.getModifyContactBean().mobileType = 3;
        setChangeView();
    }

    public void onNoPhoneClick() {
        mBinding.getModifyContactBean().mobileType = 4;
        setChangeView();
    }

    /**
     * The request result arrives in the observe2 observer; the dialog shown here is dismissed
     * there on success and failure alike.
     */
    public void getCodeClick() {
        if (BHCStringUtils.isNull(mBinding.getModifyContactBean().mobileSelf)) {
            BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.bhc_cm_input_phone_num));
        } else {
            showLoadingDialog();
            mResidentBasicDetailModifyContactViewModel.sendCaptchaRequest(mBinding.getModifyContactBean().pid, mBinding.getModifyContactBean().mobileSelf, mIsSign);
        }
    }

    /**
     * The flags are set before the request so setChangeView shows the result rows as soon as
     * either observe1 branch calls it.
     */
    public void onFindFamilyClick() {
        if (BHCStringUtils.isNull(mBinding.getModifyContactBean().mobileFamily)) {
            BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.bhc_cm_input_phone_num));
        } else {
            showLoadingDialog();
            hasClickFamily = true;
            isShowFamilyShip = true;
            isClickFamilyShip = true;
            mResidentBasicDetailModifyContactViewModel.getHouseHolderInfo(mBinding.getModifyContactBean().pid, mBinding.getModifyContactBean().mobileFamily);
        }
    }

    /**
     * The keyboard is hidden first so it does not cover the popup shown at the bottom.
     */
    public void onChangeFamilyClick() {
        if (BHCKeyboardUtils.isSoftKeyboardShow()) {
            BHCKeyboardUtils.hideSoftKeyboardForce(this);
        }
        // The popup is built once and reused; its data and listener are set again on each open, so
        // it always shows the latest lookup's options.
        if (bhcMultipleSelectionPopupWindow == null) {
            bhcMultipleSelectionPopupWindow = new BHCMultipleSelectionPopupWindow(this);
        }
        bhcMultipleSelectionPopupWindow.setSingleChoice(true);
        bhcMultipleSelectionPopupWindow.setData(mPopulationRelation);
        bhcMultipleSelectionPopupWindow.setOnSelectedListener(new BHCMultipleSelectionPopupWindow.OnSelectedListener() {
            @Override
            public void onSelectedListener(List<CommonNameValue> list) {
                // Only the first selected entry is applied; an empty list or one with no selection
                // leaves the bean and rows as they were.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isSelect()) {
                        mBinding.residentDetailContactDetailsFamilyRelationShowTv.setText(list.get(i).getName());
                        mBinding.getModifyContactBean().relationShow = list.get(i).getName();
                        mBinding.getModifyContactBean().relationType = list.get(i).getValue();
                        // Value 7 shows the free-text relation row, the same test setChangeView
                        // applies to relationType.
                        if (list.get(i).getValue() == 7) {
                            mBinding.residentDetailContactDetailsFamilyRelationOtherLl.setVisibility(View.VISIBLE);
                            mBinding.lineResidentDetailContactDetailsFamilyRelationOther.setVisibility(View.VISIBLE);
                        } else {
                            mBinding.residentDetailContactDetailsFamilyRelationOtherLl.setVisibility(View.GONE);
                            mBinding.lineResidentDetailContactDetailsFamilyRelationOther.setVisibility(View.GONE);
                        }
                        break;
                    }
                }
            }
        });
        bhcMultipleSelectionPopupWindow.showAtLocation(mBinding.getRoot(), Gravity.BOTTOM, 0, 0);
    }

    public void onAppealClick() {
        // The appeal screen gets the own-phone number, the pid and takeUpPid, which is still null
        // unless a type-1 captcha response arrived.
        if (BHCStringUtils.isNotNull(mBinding.getModifyContactBean().mobileSelf)) {
            Bundle bundle = new Bundle();
            bundle.putString("mobile", mBinding.getModifyContactBean().mobileSelf);
            bundle.putString("pid", mBinding.getModifyContactBean().pid);
            bundle.putString("take_up_pid", takeUpPid);
            goActivity(bundle, ResidentBasicDetailMobileComplainActivity.class);
        } else {
            BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.bhc_cm_input_phone_num));
        }
    }

    public void onFinishClick() {
        // Both flags are written into the bean first because checkUpdateInfo reads them from
        // there; a non-empty message from it is shown and stops submission.
        mBinding.getModifyContactBean().isClickFamilyShip = isClickFamilyShip;
        mBinding.getModifyContactBean().isSms = mIsSms;
        String toast = mResidentBasicDetailModifyContactViewModel.checkUpdateInfo(mBinding.getModifyContactBean());
        if (BHCStringUtils.isNotNull(toast)) {
            postToast(toast);
        } else {
            // A blank pid means nothing is saved on the server here: the own-phone type still has
            // its code checked by the server, while every other type is posted back through the
            // event and the screen closes at once.
            if (BHCStringUtils.isBlank(mBinding.getModifyContactBean().pid)) {
                if (mBinding.getModifyContactBean().mobileType == 2) {
                    showLoadingDialog();
                    mResidentBasicDetailModifyContactViewModel.checkVerificationCode(mBinding.getModifyContactBean().mobileSelf, mBinding.getModifyContactBean().verifyCode);
                } else {
                    RxBus.getInstance().post(new ModifyContactEvent(mBinding.getModifyContactBean()));
                    finish();
                }
            } else {
                // With a pid the bean is sent as an update, and observe3 finishes the screen on
                // success.
                showLoadingDialog();
                mResidentBasicDetailModifyContactViewModel.updateContactInfoRequest(mBinding.getModifyContactBean());
            }
        }
    }

    /**
     * Resets all four option icons to a base state, then the switch marks the chosen option and
     * sets the rows. The reset must come first or the previously checked icon would stay checked.
     */
    public void setChangeView() {
        //新增用户处理是否为座机
        if (isNewAddUser) {
            if (mIsLandlineSign == 2) {
                mBinding.residentDetailContactDetailsFamilyTv.setCompoundDrawables(mDrawableCheckDefault, null, null, null);
                mBinding.residentDetailContactDetailsMyselfTv.setCompoundDrawables(mDrawableCheckDefault, null, null, null);
                mBinding.residentDetailContactDetailsOtherTv.setTextColor(getResources().getColor(R.color.color_999999));
                mBinding.residentDetailContactDetailsOtherTv.setCompoundDrawables(mDrawableUnCheck, null, null, null);
                mBinding.residentDetailContactNullTv.setTextColor(getResources().getColor(R.color.color_999999));
                mBinding.residentDetailContactNullTv.setCompoundDrawables(mDrawableUnCheck, null, null, null);
                mBinding.residentDetailContactDetailsOtherTv.setEnabled(false);
                mBinding.residentDetailContactNullTv.setEnabled(false);
            } else if (mIsLandlineSign == 1) {
                mBinding.residentDetailContactDetailsFamilyTv.setCompoundDrawables(mDrawableCheckDefault, null, null, null);
                mBinding.residentDetailContactDetailsMyselfTv.setCompoundDrawables(mDrawableCheckDefault, null, null, null);
                mBinding.residentDetailContactDetailsOtherTv.setCompoundDrawables(mDrawableCheckDefault, null, null, null);
                mBinding.residentDetailContactNullTv.setTextColor(getResources().getColor(R.color.color_999999));
                mBinding.residentDetailContactNullTv.setCompoundDrawables(mDrawableUnCheck, null, null, null);
                mBinding.residentDetailContactNullTv.setEnabled(false);
            } else {
                mBinding.residentDetailContactDetailsFamilyTv.setCompoundDrawables(mDrawableCheckDefault, null, null, null);
                mBinding.residentDetailContactDetailsMyselfTv.setCompoundDrawables(mDrawableCheckDefault, null, null, null);
                mBinding.residentDetailContactDetailsOtherTv.setCompoundDrawables(mDrawableCheckDefault, null, null, null);
                mBinding.residentDetailContactNullTv.setCompoundDrawables(mDrawableCheckDefault, null, null, null);
            }
        } else {//非新增用户
            // Tests the starting type from the extras, so the family and none options stay
            // disabled even after the user picks another type.
            if (mIsLandlineSign == 1 && mMobileType == 2) {
                mBinding.residentDetailContactDetailsFamilyTv.setTextColor(getResources().getColor(R.color.color_999999));
                mBinding.residentDetailContactDetailsFamilyTv.setCompoundDrawables(mDrawableUnCheck, null, null, null);
                mBinding.residentDetailContactDetailsMyselfTv.setCompoundDrawables(mDrawableCheckDefault, null, null, null);
                mBinding.residentDetailContactDetailsOtherTv.setCompoundDrawables(mDrawableCheckDefault, null, null, null);
                mBinding.residentDetailContactNullTv.setTextColor(getResources().getColor(R.color.color_999999));
                mBinding.residentDetailContactNullTv.setCompoundDrawables(mDrawableUnCheck, null, null, null);
                mBinding.residentDetailContactDetailsFamilyTv.setEnabled(false);
                mBinding.residentDetailContactNullTv.setEnabled(false);
            } else {
                mBinding.residentDetailContactDetailsFamilyTv.setCompoundDrawables(mDrawableCheckDefault, null, null, null);
                mBinding.residentDetailContactDetailsMyselfTv.setCompoundDrawables(mDrawableCheckDefault, null, null, null);
                mBinding.residentDetailContactDetailsOtherTv.setCompoundDrawables(mDrawableCheckDefault, null, null, null);
                mBinding.residentDetailContactNullTv.setCompoundDrawables(mDrawableCheckDefault, null, null, null);
            }
        }
        // Type 0 is the bean's starting value when nothing is chosen and hides every detail row; a
        // value outside 0 to 4 leaves all rows as they were.
        switch (mBinding.getModifyContactBean().mobileType) {
            case 0:
                mBinding.lineResidentDetailContactDetails.setVisibility(View.GONE);
                mBinding.residentDetailContactDetailsSelfPhoneLl.setVisibility(View.GONE);
                mBinding.lineResidentDetailContactDetailsPhone.setVisibility(View.GONE);
                mBinding.residentDetailContactDetailsCodeLl.setVisibility(View.GONE);
                mBinding.lineResidentDetailContactDetailsCode.setVisibility(View.GONE);
                mBinding.residentDetailContactDetailsFamilyPhoneLl.setVisibility(View.GONE);
                mBinding.lineResidentDetailContactDetailsFamilyPhone.setVisibility(View.GONE);
                mBinding.residentDetailContactDetailsFamilyNameLl.setVisibility(View.GONE);
                mBinding.lineResidentDetailContactDetailsFamilyName.setVisibility(View.GONE);
                mBinding.residentDetailContactDetailsFamilyRelationLl.setVisibility(View.GONE);
                mBinding.lineResidentDetailContactDetailsFamilyRelation.setVisibility(View.GONE);
                mBinding.residentDetailContactDetailsFamilyRelationOtherLl.setVisibility(View.GONE);
                mBinding.lineResidentDetailContactDetailsFamilyRelationOther.setVisibility(View.GONE);
                mBinding.residentDetailContactDetailsOtherLl.setVisibility(View.GONE);
                mBinding.lineResidentDetailContactDetailsOther.setVisibility(View.GONE);
                mBinding.residentDetailContactDetailsBottomHintLl.setVisibility(View.GONE);
                break;
            case 1:
                mBinding.residentDetailContactDetailsFamilyTv.setCompoundDrawables(mDrawableCheck, null, null, null);
                mBinding.lineResidentDetailContactDetails.setVisibility(View.VISIBLE);
                mBinding.residentDetailContactDetailsSelfPhoneLl.setVisibility(View.GONE);
                mBinding.lineResidentDetailContactDetailsPhone.setVisibility(View.GONE);
                mBinding.residentDetailContactDetailsCodeLl.setVisibility(View.GONE);
                mBinding.lineResidentDetailContactDetailsCode.setVisibility(View.GONE);
                mBinding.residentDetailContactDetailsFamilyPhoneLl.setVisibility(View.VISIBLE);
                mBinding.lineResidentDetailContactDetailsFamilyPhone.setVisibility(View.VISIBLE);
                //显示家属关系查询结果
                if (isShowFamilyShip) {
                    mBinding.residentDetailContactDetailsBottomHintLl.setVisibility(View.VISIBLE);
                    mBinding.residentDetailContactDetailsBottomAppealTv.setVisibility(View.GONE);
                    mBinding.residentDetailContactDetailsBottomHintTv.setText(mFamilyBottomStr);
                    if (isFindFamilyShip) {
                        mBinding.residentDetailContactDetailsFamilyNameLl.setVisibility(View.VISIBLE);
                        mBinding.lineResidentDetailContactDetailsFamilyName.setVisibility(View.VISIBLE);
                        mBinding.residentDetailContactDetailsFamilyRelationLl.setVisibility(View.VISIBLE);
                        mBinding.lineResidentDetailContactDetailsFamilyRelation.setVisibility(View.VISIBLE);
                        mBinding.residentDetailContactDetailsFamilyRelationShowTv.setText(mBinding.getModifyContactBean().relationShow);
                        // Both branches fill the description field, so a stored relationDesc is
                        // kept even while its row is hidden.
                        if (mBinding.getModifyContactBean().relationType == 7) {
                            mBinding.residentDetailContactDetailsFamilyRelationOtherLl.setVisibility(View.VISIBLE);
                            mBinding.lineResidentDetailContactDetailsFamilyRelationOther.setVisibility(View.VISIBLE);
                            mBinding.residentDetailContactDetailsFamilyRelationDescEt.setText(mBinding.getModifyContactBean().relationDesc);
                        } else {
                            mBinding.residentDetailContactDetailsFamilyRelationOtherLl.setVisibility(View.GONE);
                            mBinding.lineResidentDetailContactDetailsFamilyRelationOther.setVisibility(View.GONE);
                            mBinding.residentDetailContactDetailsFamilyRelationDescEt.setText(mBinding.getModifyContactBean().relationDesc);
                        }
                        mBinding.residentDetailContactDetailsBottomHintTv.setTextColor(BHCContextCompat.getColor(R.color.color_999999));
                    } else {
                        mBinding.residentDetailContactDetailsFamilyNameLl.setVisibility(View.GONE);
                        mBinding.lineResidentDetailContactDetailsFamilyName.setVisibility(View.GONE);
                        mBinding.residentDetailContactDetailsFamilyRelationLl.setVisibility(View.GONE);
                        mBinding.lineResidentDetailContactDetailsFamilyRelation.setVisibility(View.GONE);
                        mBinding.residentDetailContactDetailsFamilyRelationOtherLl.setVisibility(View.GONE);
                        mBinding.lineResidentDetailContactDetailsFamilyRelationOther.setVisibility(View.GONE);
                        mBinding.residentDetailContactDetailsOtherLl.setVisibility(View.GONE);
                        mBinding.lineResidentDetailContactDetailsOther.setVisibility(View.GONE);
                        mBinding.residentDetailContactDetailsBottomHintTv.setTextColor(BHCContextCompat.getColor(R.color.color_ed6a0c));
                    }
                } else {
                    mBinding.residentDetailContactDetailsFamilyNameLl.setVisibility(View.GONE);
                    mBinding.lineResidentDetailContactDetailsFamilyName.setVisibility(View.GONE);
                    mBinding.residentDetailContactDetailsFamilyRelationLl.setVisibility(View.GONE);
                    mBinding.lineResidentDetailContactDetailsFamilyRelation.setVisibility(View.GONE);
                    mBinding.residentDetailContactDetailsFamilyRelationOtherLl.setVisibility(View.GONE);
                    mBinding.lineResidentDetailContactDetailsFamilyRelationOther.setVisibility(View.GONE);
                    mBinding.residentDetailContactDetailsOtherLl.setVisibility(View.GONE);
                    mBinding.lineResidentDetailContactDetailsOther.setVisibility(View.GONE);
                    mBinding.residentDetailContactDetailsBottomHintLl.setVisibility(View.GONE);
                    mBinding.residentDetailContactDetailsBottomAppealTv.setVisibility(View.GONE);
                }
                break;
            case 2:
                mBinding.residentDetailContactDetailsMyselfTv.setCompoundDrawables(mDrawableCheck, null, null, null);
                mBinding.lineResidentDetailContactDetails.setVisibility(View.VISIBLE);
                mBinding.residentDetailContactDetailsSelfPhoneLl.setVisibility(View.VISIBLE);
                // With mIsSms neither 1 nor 2 the code row keeps whatever visibility it had
                // before.
                if (mIsSms == 1) {
                    mBinding.lineResidentDetailContactDetailsPhone.setVisibility(View.VISIBLE);
                    mBinding.residentDetailContactDetailsCodeLl.setVisibility(View.VISIBLE);
                } else if (mIsSms == 2) {//不需要则隐藏短信验证码Ui
                    mBinding.lineResidentDetailContactDetailsPhone.setVisibility(View.GONE);
                    mBinding.residentDetailContactDetailsCodeLl.setVisibility(View.GONE);
                }
                mBinding.lineResidentDetailContactDetailsCode.setVisibility(View.VISIBLE);
                mBinding.residentDetailContactDetailsFamilyPhoneLl.setVisibility(View.GONE);
                mBinding.lineResidentDetailContactDetailsFamilyPhone.setVisibility(View.GONE);
                mBinding.residentDetailContactDetailsFamilyNameLl.setVisibility(View.GONE);
                mBinding.lineResidentDetailContactDetailsFamilyName.setVisibility(View.GONE);
                mBinding.residentDetailContactDetailsFamilyRelationLl.setVisibility(View.GONE);
                mBinding.lineResidentDetailContactDetailsFamilyRelation.setVisibility(View.GONE);
                mBinding.residentDetailContactDetailsFamilyRelationOtherLl.setVisibility(View.GONE);
                mBinding.lineResidentDetailContactDetailsFamilyRelationOther.setVisibility(View.GONE);
                mBinding.residentDetailContactDetailsOtherLl.setVisibility(View.GONE);
                mBinding.lineResidentDetailContactDetailsOther.setVisibility(View.GONE);

                // The appeal button is shown together with the warning, since a type-1 captcha
                // response means the number is already held by the named person.
                if (isMyselfHintBottom) {
                    mBinding.residentDetailContactDetailsBottomHintLl.setVisibility(View.VISIBLE);
                    mBinding.residentDetailContactDetailsBottomHintTv.setText(mMyselfBottomStr);
                    mBinding.residentDetailContactDetailsBottomHintTv.setTextColor(BHCContextCompat.getColor(R.color.color_ed6a0c));
                    mBinding.residentDetailContactDetailsBottomAppealTv.setVisibility(View.VISIBLE);
                } else {
                    mBinding.residentDetailContactDetailsBottomHintLl.setVisibility(View.GONE);
                }
                break;
            case 3:
                mBinding.residentDetailContactDetailsOtherTv.setCompoundDrawables(mDrawableCheck, null, null, null);
                mBinding.lineResidentDetailContactDetails.setVisibility(View.VISIBLE);
                mBinding.residentDetailContactDetailsSelfPhoneLl.setVisibility(View.GONE);
                mBinding.lineResidentDetailContactDetailsPhone.setVisibility(View.GONE);
                mBinding.residentDetailContactDetailsCodeLl.setVisibility(View.GONE);
                mBinding.lineResidentDetailContactDetailsCode.setVisibility(View.GONE);
                mBinding.residentDetailContactDetailsFamilyPhoneLl.setVisibility(View.GONE);
                mBinding.lineResidentDetailContactDetailsFamilyPhone.setVisibility(View.GONE);
                mBinding.residentDetailContactDetailsFamilyNameLl.setVisibility(View.GONE);
                mBinding.lineResidentDetailContactDetailsFamilyName.setVisibility(View.GONE);
                mBinding.residentDetailContactDetailsFamilyRelationLl.setVisibility(View.GONE);
                mBinding.lineResidentDetailContactDetailsFamilyRelation.setVisibility(View.GONE);
                mBinding.residentDetailContactDetailsFamilyRelationOtherLl.setVisibility(View.GONE);
                mBinding.lineResidentDetailContactDetailsFamilyRelationOther.setVisibility(View.GONE);
                mBinding.residentDetailContactDetailsOtherLl.setVisibility(View.VISIBLE);
                mBinding.lineResidentDetailContactDetailsOther.setVisibility(View.VISIBLE);
                mBinding.residentDetailContactDetailsBottomHintLl.setVisibility(View.GONE);
                break;
            case 4:
                // Unlike the other options this one also hides the top divider, leaving only the
                // option row.
                mBinding.residentDetailContactNullTv.setCompoundDrawables(mDrawableCheck, null, null, null);
                mBinding.lineResidentDetailContactDetails.setVisibility(View.GONE);
                mBinding.residentDetailContactDetailsSelfPhoneLl.setVisibility(View.GONE);
                mBinding.lineResidentDetailContactDetailsPhone.setVisibility(View.GONE);
                mBinding.residentDetailContactDetailsCodeLl.setVisibility(View.GONE);
                mBinding.lineResidentDetailContactDetailsCode.setVisibility(View.GONE);
                mBinding.residentDetailContactDetailsFamilyPhoneLl.setVisibility(View.GONE);
                mBinding.lineResidentDetailContactDetailsFamilyPhone.setVisibility(View.GONE);
                mBinding.residentDetailContactDetailsFamilyNameLl.setVisibility(View.GONE);
                mBinding.lineResidentDetailContactDetailsFamilyName.setVisibility(View.GONE);
                mBinding.residentDetailContactDetailsFamilyRelationLl.setVisibility(View.GONE);
                mBinding.lineResidentDetailContactDetailsFamilyRelation.setVisibility(View.GONE);
                mBinding.residentDetailContactDetailsFamilyRelationOtherLl.setVisibility(View.GONE);
                mBinding.lineResidentDetailContactDetailsFamilyRelationOther.setVisibility(View.GONE);
                mBinding.residentDetailContactDetailsOtherLl.setVisibility(View.GONE);
                mBinding.lineResidentDetailContactDetailsOther.setVisibility(View.GONE);
                mBinding.residentDetailContactDetailsBottomHintLl.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Static with a WeakReference so queued delayed ticks do not keep a closed activity reachable;
     * once the activity is collected each tick does nothing.
     */
    private static class VerifyCodeHandler extends Handler {
        public final WeakReference<ResidentBasicDetailModifyContactActivity> reference;

        private VerifyCodeHandler(ResidentBasicDetailModifyContactActivity activity) {
            reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NotNull Message msg) {
            super.handleMessage(msg);
            ResidentBasicDetailModifyContactActivity instance = reference.get();
            if (instance != null) {
                // Reaching 0 ends the run: the value goes back to 60 for the next request and the
                // button returns to its normal text.
                if (instance.second == 0) {
                    instance.second = 60;
                    instance.mBinding.residentDetailContactDetailsVerifyCodeTv.setEnabled(true);
                    instance.mBinding.residentDetailContactDetailsVerifyCodeTv.setText(BHCContextCompat.getString(R.string.bhc_cm_get_verification_code));
                } else {
                    instance.second--;
                    instance.mBinding.residentDetailContactDetailsVerifyCodeTv.setEnabled(false);
                    // The delay_send_again string receives the seconds left as its format
                    // argument.
                    instance.mBinding.residentDetailContactDetailsVerifyCodeTv.setText(String.format(BHCContextCompat.getString(R.string.delay_send_again), instance.second));
                    // Each tick schedules the next with what 1000, the same code that
                    // removeMessages(1000) cancels in the captcha observer.
                    instance.mHandler.sendEmptyMessageDelayed(1000, 1000);
                }
            }
        }
    }

    /**
     * Created with the activity itself, so the handler exists before any observer can start a
     * countdown.
     */
    private final VerifyCodeHandler mHandler = new VerifyCodeHandler(this);
    /**
     * Seconds left on the verification button, shared by the captcha observer, the own-phone text
     * watcher and the handler; 60 whenever no countdown is running.
     */
    private int second = 60;

    @Override
    public void onReload() {

    }

    @Override
    protected void onDestroy() {
        // Queued ticks are removed before the activity is torn down, so none touches the binding
        // after destroy.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        // Ends the RxBus subscription made in initListener, so an event posted later does not call
        // finish on this activity again.
        RxBus.getInstance().dispose(mModifyContactDisposable);
    }

}
