/*
 * Collects a resident's name, certificate type, certificate number and, for some certificate
 * types, birth date and gender, then checks the input and searches for that resident. initData
 * reads the entry mode and a ResidentBaseInfoBean from the intent, binds the bean to the layout
 * and requests the certificate types; initListener wires the pickers, the search button and the
 * observers. The search result type, combined with the entry mode, decides which screen opens
 * next, or whether an appeal entry appears. The pickers, the text callbacks and the RxBus reset
 * event all edit the same bean that the binding shows and the search sends.
 */
package com.ixverel.bhc.resident.residentManager;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.router.router_service.ICollectingPermissionInformationCallBack;
import com.ixverel.bhc.base.store.BHCStoreUtils;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCDateTimeUtils;
import com.ixverel.bhc.base.utils.BHCInputFilterUtils;
import com.ixverel.bhc.base.utils.BHCKeyboardUtils;
import com.ixverel.bhc.base.utils.BHCProtocolUntil;
import com.ixverel.bhc.base.utils.BHCStringUtils;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.base.widget.picker_view.BHCPickerView;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.redisent.databinding.ActivityResidentBaseInfoSearchBinding;
import com.ixverel.bhc.resident.constant.ResidentConstant;
import com.ixverel.bhc.resident.event.AddResidentEvent;
import com.ixverel.bhc.resident.event.HasManageEvent;
import com.ixverel.bhc.resident.event.ResidentBaseInfoSearchResetEvent;
import com.ixverel.bhc.resident.residentFamilyManage.ResidentFamilyManageActivity;
import com.ixverel.bhc.resident.residentManager.bean.GenderInfo;
import com.ixverel.bhc.resident.residentManager.bean.ResidentBaseInfoBean;
import com.ixverel.bhc.resident.residentManager.bean.ResidentBaseInfoSearchBean;
import com.ixverel.bhc.resident.residentManager.bean.ResidentBaseInfoUpdateBean;
import com.ixverel.bhc.resident.residentManager.bean.ResudentCertificateTypeBean;
import com.ixverel.bhc.resident.residentManager.viewmodel.ResidentBaseInfoSearchViewModel;
import com.ixverel.bhc.resident.residentManager.viewmodel.ResidentCertificateTypeViewModel;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 居民管理用户信息输入
 */
@Route(path = "/resident/ResidentBaseInfoSearchActivity")
public class ResidentBaseInfoSearchActivity extends BaseBindingActivity<ActivityResidentBaseInfoSearchBinding> {

    /**
     * Validates the form (checkAuthInfo) and runs the search (manageSearch); its results arrive
     * through the observer registered in initListener.
     */
    private ResidentBaseInfoSearchViewModel mResidentBaseInfoSearchViewModel;

    /**
     * Loads the certificate types offered in the card type picker; it is fetched in initData and
     * again in onReload.
     */
    private ResidentCertificateTypeViewModel mResidentCertificateTypeViewModel;

    /**
     * Bean passed in through the intent and shared with the binding; the pickers, text callbacks
     * and reset event write into it, and the same object is sent to the search and passed on to
     * later screens.
     */
    private ResidentBaseInfoBean mResidentBaseInfoBean;

    /**
     * Created on the first tap of the card type field and reused afterwards.
     */
    private BHCPickerView<ResudentCertificateTypeBean> mCardTypePickerView;

    /**
     * Starts with the two local entries from setCertificateType and is replaced by a non-empty
     * server result.
     */
    private List<ResudentCertificateTypeBean> mCertificateList = new ArrayList<>();

    private BHCPickerView<GenderInfo> mGenderPickerView;

    /**
     * 入口(sign：签约 manager：管理序列)
     */
    private String mInlet;

    /**
     * 搜索居民来源一依家签：1 自助签约：2 管理序列:3
     **/
    private int mSignType;

    /**
     * 主账户的pid
     */
    private String mDeputyPid;

    /**
     * pid from the most recent search result; it is read by the appeal button and by the family
     * management jump.
     */
    private String mPid;

    /**
     * 是否展示异议入口
     */
    private boolean mIsShowAppeal;

    /**
     * Kept from each RxBus subscription so that onDestroy can dispose all three.
     */
    private Disposable mAddResidentEventDisposable;
    private Disposable mHasManageEventDisposable;
    private Disposable mResetInfoDisposable;

    @Override
    protected int getLayoutId() {
        // Layout inflated into mBinding by the base activity.
        return R.layout.activity_resident_base_info_search;
    }

    /**
     * Left empty; view setup is done in initData, where the intent data is available.
     */
    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

        // Missing extras fall back to sign type 0 and an empty deputy pid; the bean then stays
        // null and the screen closes further down.
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            mSignType = mBundle.getInt("search_resident_from_type", 0);
            mDeputyPid = mBundle.getString("deputy_pid", "");
            mResidentBaseInfoBean = mBundle.getParcelable("resident_base_info");
        } else {
            mSignType = 0;
            mDeputyPid = "";
        }

        // Each entry mode stores a jump_code and sets mInlet, which manageSearch receives. Modes 1
        // and 2 give "sign" and mode 3 gives "manager"; any other value matches no branch, so
        // mInlet stays null and no jump_code is written.
        switch (mSignType) {
            case 1:
                BHCStoreUtils.defaultStore().put("jump_code", 0);
                mBinding.residentBaseInfoNameTv.setText(BHCContextCompat.getString(R.string.bhc_cm_sign_service_sign_name));
                mBinding.residentBaseInfoSureTv.setText(BHCContextCompat.getString(R.string.bhc_cm_next_step));
                mInlet = "sign";
                break;
            case 2:
                BHCStoreUtils.defaultStore().put("jump_code", 10);
                mBinding.residentBaseInfoSureTv.setText(BHCContextCompat.getString(R.string.bhc_cm_next_step));
                mInlet = "sign";
                break;
            case 3:
                BHCStoreUtils.defaultStore().put("jump_code", 10);
                mBinding.residentBaseInfoSureTv.setText(BHCContextCompat.getString(R.string.bhc_cm_next_step));
                mInlet = "manager";
                break;
        }

        //显示加载对话框
        showLoadingDialog();
        // Both view models are scoped to this activity, so they survive configuration changes
        // together with their observers.
        mResidentBaseInfoSearchViewModel = ViewModelProviders.of(this).get(ResidentBaseInfoSearchViewModel.class);

        mResidentCertificateTypeViewModel = ViewModelProviders.of(this).get(ResidentCertificateTypeViewModel.class);

        // Exposes the activity to the layout, which lets the binding call onNameChanged,
        // onIdentityChanged and onIdentityCardChanged.
        mBinding.setResidentBaseInfoSearchActivity(this);

        // Without a bean there is nothing to bind, so the loading dialog opened above is dismissed
        // before the screen closes.
        if (mResidentBaseInfoBean == null) {
            dismissLoadingDialog();
            finish();
            return;
        }

        // The form always starts on certificate key 1 (ID card), whatever type the incoming bean
        // carried.
        mResidentBaseInfoBean.identityType = 1;
        mResidentBaseInfoBean.identityName = BHCContextCompat.getString(R.string.bhc_cm_patient_add_activity_identity_card_type1);
        mBinding.setResidentBaseInfoBean(mResidentBaseInfoBean);
        //判断认证类型
        mBinding.setIsBirthType(mResidentBaseInfoBean.identityType == 2 || mResidentBaseInfoBean.identityType == 3);

        if (mResidentBaseInfoBean.identityType == 2) {
            mBinding.setIsBirthAndGender(true);
        } else if (mResidentBaseInfoBean.identityType == 3 && mSignType == 3) {
            mBinding.setIsBirthAndGender(true);
        } else {
            mBinding.setIsBirthAndGender(false);
        }
        BHCInputFilterUtils.setEditTextInputSpace(mBinding.residentBaseInfoNameEt);
        BHCInputFilterUtils.setEditTextInputSpace(mBinding.residentBaseInfoCardNumEt);

        // Seeds the picker with ID card and birth certificate so it has options even if the
        // request below fails or returns nothing.
        setCertificateType();

        mResidentCertificateTypeViewModel.getCertificateType();
    }

    @Override
    public void initListener() {
        //证件类型
        (mBinding).residentBaseInfoCardTypeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCardTypePickerView();
            }
        });
        //出生日期
        (mBinding).residentBaseInfoBirthTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBirthdayPickerView();
            }
        });
        //性别
        (mBinding).residentBaseInfoSexTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGenderPickerView();
            }
        });
        //下一步
        (mBinding).residentBaseInfoSureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Copies the current visibility flag into the bean so that checkAuthInfo receives
                // it along with the other input.
                mBinding.getResidentBaseInfoBean().isCheckGenderAndBirth = mBinding.getIsBirthAndGender();

                // A non-empty message means validation failed: it is shown as a toast and no
                // request is made. Otherwise the loading dialog covers the search until the
                // observer below dismisses it.
                String nCheckInfo = mResidentBaseInfoSearchViewModel.checkAuthInfo(mBinding.getResidentBaseInfoBean());

                if (BHCStringUtils.isNotNull(nCheckInfo)) {

                    postToast(nCheckInfo);

                } else {

                    showLoadingDialog();

                    mResidentBaseInfoSearchViewModel.manageSearch(mBinding.getResidentBaseInfoBean(), mDeputyPid, mInlet);

                }

            }
        });
        //申诉
        (mBinding).residentBaseInfoAppealTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle mBundle = new Bundle();
                mBundle.putInt("resident_complain_from_type", ResidentConstant.ResidentComplainFrom.SEARCH_RESIDENT);
                mBundle.putParcelable("resident_base_info", mBinding.getResidentBaseInfoBean());
                mBundle.putString("pid", mPid);
                goActivity(mBundle, ResidentInfoComplainActivity.class);
            }
        });

        // Routes on the result type string and then on mSignType. For example, type "2" with sign
        // type 2 calls goResidentD with status 3 instead of 2, and with sign type 3 it opens the
        // management result screen tagged "00". A type matching no case only dismisses the dialog.
        mResidentBaseInfoSearchViewModel.observe(this, new BaseObserver<ResidentBaseInfoSearchBean>() {
            @Override
            public void onSuccess(ResidentBaseInfoSearchBean pResult) {
                dismissLoadingDialog();
                // Stored before routing so that the appeal button and the family screen can use
                // the pid later.
                mPid = pResult.pid;
                Bundle mBundle = new Bundle();
                switch (pResult.type) {
                    case "1":
                    case "6":
                    case "7":
                        if (mSignType == 1) {
                            // Only this path uses the deputy pid returned by the server and sets
                            // change_name_key; sign type 2 passes on the deputy pid from the
                            // intent.
                            goResidentD(mSignType, pResult.pid, pResult.deputyPid, true, true);
                        } else if (mSignType == 2) {
                            goResidentD(mSignType, pResult.pid, mDeputyPid, true, false);
                        } else if (mSignType == 3) {
                            mBundle.putParcelable("resident_base_info", mBinding.getResidentBaseInfoBean());
                            goActivity(mBundle, ResidentBaseInfoConfirmActivity.class);
                        }
                        break;
                    case "2":
                    case "3":
                    case "4":
                        if (mSignType == 1) {
                            mBundle.putString("pid", mPid);
                            mBundle.putString("patientname", mBinding.getResidentBaseInfoBean().name);
                            goActivity(mBundle, ResidentFamilyManageActivity.class);
                        } else if (mSignType == 2) {
                            goResidentD(3, pResult.pid, mDeputyPid, true, false);
                        } else if (mSignType == 3) {
                            mBundle.putString("resident_search_result_from_type", "00");
                            mBundle.putString("pid", pResult.pid);
                            mBundle.putString("manage_doctor_id", pResult.manageDoctorId);
                            goActivity(mBundle, ResidentManagementResultActivity.class);
                        }
                        break;
                    case "5":
                        if (mSignType == 1) {
                            goResidentD(mSignType, pResult.pid, pResult.deputyPid, true, false);
                        } else if (mSignType == 2) {
                            goResidentD(mSignType, pResult.pid, mDeputyPid, true, false);
                        } else if (mSignType == 3) {
                            mBundle.putString("resident_search_result_from_type", "00");
                            mBundle.putString("pid", pResult.pid);
                            mBundle.putString("manage_doctor_id", pResult.manageDoctorId);
                            goActivity(mBundle, ResidentManagementResultActivity.class);
                        }
                        break;
                    case "8":
                        if (mSignType == 1) {
                            mBundle.putString("pid", mPid);
                            mBundle.putString("patientname", mBinding.getResidentBaseInfoBean().name);
                            goActivity(mBundle, ResidentFamilyManageActivity.class);
                        } else if (mSignType == 2) {
                            // Same as types 2 to 4 for sign type 2, except that save_local_data is
                            // false.
                            goResidentD(3, pResult.pid, mDeputyPid, false, false);
                        } else if (mSignType == 3) {
                            mBundle.putString("resident_search_result_from_type", "8");
                            mBundle.putString("pid", pResult.pid);
                            mBundle.putString("manage_doctor_id", pResult.manageDoctorId);
                            goActivity(mBundle, ResidentManagementResultActivity.class);
                        }
                        break;
                    // Snapshots the entered name and certificate fields into the old bean and
                    // turns the appeal entry on. From then on, the text callbacks compare new
                    // input against this snapshot.
                    case "9": {
                        ResidentBaseInfoUpdateBean mOldBaseInfoBean = new ResidentBaseInfoUpdateBean();
                        mOldBaseInfoBean.setName(mBinding.getResidentBaseInfoBean().name);
                        mOldBaseInfoBean.setIdentityType(mBinding.getResidentBaseInfoBean().identityType);
                        mOldBaseInfoBean.setIdentityName(mBinding.getResidentBaseInfoBean().identityName);
                        mOldBaseInfoBean.setIdentityCard(mBinding.getResidentBaseInfoBean().identityCard);
                        mBinding.setOldResidentBaseInfoBean(mOldBaseInfoBean);
                        // Stays true for the rest of this screen's life; the reset event does not
                        // clear it.
                        mIsShowAppeal = true;
                        mBinding.setIsAppeal(true);
                    }
                    break;
                    case "10":
                        //跳转至异议结果界面
                        mBundle.putString("pid", pResult.pid);
                        goActivity(mBundle, ResidentInfoComplainResultActivity.class);
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onFail(NetResponseInfo pInfo) {
                dismissLoadingDialog();
                BHCToastUtils.popUpToast(pInfo.getMessage());
            }
        });
        // Screens opened from here can post these events to close this search screen; the
        // Disposable from onSubscribe is saved so onDestroy can release it.
        RxBus.getInstance().subscibe(new RxBus.OnReceivedListener<AddResidentEvent>() {
            @Override
            public void onSubscribe(Disposable pDisposable) {
                mAddResidentEventDisposable = pDisposable;
            }

            @Override
            public void onReceived(AddResidentEvent pEntity) {
                finish();
            }
        });

        RxBus.getInstance().subscibe(new RxBus.OnReceivedListener<HasManageEvent>() {
            @Override
            public void onSubscribe(Disposable pDisposable) {
                mHasManageEventDisposable = pDisposable;
            }

            @Override
            public void onReceived(HasManageEvent event) {
                finish();
            }
        });

        // Returns the form to ID card and clears name, birthday and gender text; identityCard and
        // the numeric gender are left as they are. The visibility flags are then recomputed the
        // same way the card picker does it.
        RxBus.getInstance().subscibe(new RxBus.OnReceivedListener<ResidentBaseInfoSearchResetEvent>() {
            @Override
            public void onSubscribe(Disposable pDisposable) {
                mResetInfoDisposable = pDisposable;
            }

            @Override
            public void onReceived(ResidentBaseInfoSearchResetEvent pEntity) {
                mResidentBaseInfoBean.identityType = 1;
                mResidentBaseInfoBean.identityName = BHCContextCompat.getString(R.string.bhc_cm_patient_add_activity_identity_card_type1);
                mResidentBaseInfoBean.name = "";
                mResidentBaseInfoBean.birthday = "";
                mResidentBaseInfoBean.genderDes = "";
                mBinding.setResidentBaseInfoBean(mResidentBaseInfoBean);
                mBinding.setIsBirthType(mResidentBaseInfoBean.identityType == 2 || mResidentBaseInfoBean.identityType == 3);

                if (mResidentBaseInfoBean.identityType != 2 && mResidentBaseInfoBean.identityType != 3) {
                    mBinding.setIsBirthAndGender(false);
                } else {
                    mBinding.setIsBirthAndGender(mSignType == 3);
                }
            }
        });

        // A null or empty list keeps the two local entries. Because the field is replaced rather
        // than filled, a picker built earlier still holds the list it was given.
        mResidentCertificateTypeViewModel.observe(this, new BaseObserver<List<ResudentCertificateTypeBean>>() {
            @Override
            public void onSuccess(List<ResudentCertificateTypeBean> pInfo) {
                dismissLoadingDialog();

                if (pInfo != null && pInfo.size() > 0) {
                    mCertificateList.clear();
                    mCertificateList = pInfo;
                }

                // Shown after every successful load, including a reload. Refusing closes the
                // screen; agreeing does nothing more, and the user stays on the form.
                BHCProtocolUntil.showFindNewVersionDialog(ResidentBaseInfoSearchActivity.this, "为向您提供家庭医生签约服务，您同意向我们提供您的证件号码", new ICollectingPermissionInformationCallBack() {
                    @Override
                    public void onRefuseCollect() {
                        finish();
                    }

                    @Override
                    public void onAgreeCollect() {

                    }
                });
            }

            @Override
            public void onFail(NetResponseInfo error) {
                // Failure still dismisses the dialog; the local certificate entries remain usable.
                dismissLoadingDialog();
                BHCToastUtils.popUpToast(error.getMessage());
            }
        });

    }

    /**
     * Keys 1 and 2 are copied into identityType when picked, so they must match the type numbers
     * the rest of the screen checks.
     */
    private void setCertificateType() {
        mCertificateList.clear();
        ResudentCertificateTypeBean mIdCard = new ResudentCertificateTypeBean();
        mIdCard.setName("身份证");
        mIdCard.setKey(1);
        mCertificateList.add(mIdCard);


        ResudentCertificateTypeBean mBirthCard = new ResudentCertificateTypeBean();
        mBirthCard.setName("出生证");
        mBirthCard.setKey(2);
        mCertificateList.add(mBirthCard);
    }

    /**
     * Copies the current form values into the bundle for the detail screen, opened through the
     * router path. pStatus becomes its edit status, pSaveLocalData and pChangeNameKey are passed
     * through as flags, and the pid and deputy pid come from the caller.
     */
    private void goResidentD(int pStatus, String pPid, String pDeputyPid, boolean pSaveLocalData, boolean pChangeNameKey) {
        Bundle mBundle = new Bundle();
        mBundle.putInt("resident_detail_of_label_edit_status", pStatus);
        mBundle.putString("patientname", mBinding.getResidentBaseInfoBean().name);   // 签约人员名字
        mBundle.putInt("card_type", mBinding.getResidentBaseInfoBean().identityType);   // 证件类型
        mBundle.putString("card_num", mBinding.getResidentBaseInfoBean().identityCard);
        mBundle.putString("resident_birthday", mBinding.getResidentBaseInfoBean().birthday);
        mBundle.putInt("resident_gender", mBinding.getResidentBaseInfoBean().gender);   // 性别
        mBundle.putString("resident_gender_text", mBinding.getResidentBaseInfoBean().genderDes);   // 性别
        mBundle.putString("deputy_pid", pDeputyPid);
        mBundle.putString("pid", pPid);
        mBundle.putBoolean("save_local_data", pSaveLocalData);
        mBundle.putBoolean("change_name_key", pChangeNameKey);
        RouterUtils.getInstance().navigationWithBundle("/app/SignServiceUserDetailInfoActivity", mBundle);
    }


    @Override
    public void onReload() {
        // Fetches the certificate types again under a loading dialog; a success shows the consent
        // dialog once more.
        showLoadingDialog();
        mResidentCertificateTypeViewModel.getCertificateType();
    }

    /**
     * 显示证件类型选择器
     */
    private void showCardTypePickerView() {
        // Built only once, so later taps reuse the same picker and its option list.
        if (mCardTypePickerView == null) {
            mCardTypePickerView = new BHCPickerView<>(this, BHCContextCompat.getString(R.string.bhc_cm_patient_add_activity_identity_card_type), mCertificateList, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {

                    // Ignores an index outside the current list, which covers an empty list and a
                    // list that has been replaced.
                    if (mCertificateList == null || mCertificateList.size() <= 0 || options1 >= mCertificateList.size() || options1 < 0) {
                        return;
                    }

                    mResidentBaseInfoBean.identityType = mCertificateList.get(options1).getKey();
                    mResidentBaseInfoBean.identityName = mCertificateList.get(options1).getName();
                    mBinding.residentBaseInfoCardTypeTv.setText(mResidentBaseInfoBean.identityName);

                    //判断认证类型
                    mBinding.setIsBirthType(mResidentBaseInfoBean.identityType != 1);

                    if (mResidentBaseInfoBean.identityType == 3) {
                        mBinding.residentChildCodePromptRl.setVisibility(View.VISIBLE);
                    } else {
                        mBinding.residentChildCodePromptRl.setVisibility(View.GONE);
                    }

                    // Gender and birth date are checked only for keys 2 and 3, and only in manager
                    // mode (sign type 3). For example, key 2 picked with sign type 1 shows the
                    // birth row but leaves the check off.
                    if (mResidentBaseInfoBean.identityType != 2 && mResidentBaseInfoBean.identityType != 3) {
                        mBinding.setIsBirthAndGender(false);
                    } else {
                        mBinding.setIsBirthAndGender(mSignType == 3);
                    }
                }
            });
        }
        mCardTypePickerView.show();
        // Hides the keyboard so it does not cover the picker.
        BHCKeyboardUtils.hideSoftKeyboardForce(this);
    }

    /**
     * 显示出生日期选择器
     */
    private void showBirthdayPickerView() {

        //系统当前时间
        Calendar mSelectedDate = Calendar.getInstance();

        //选择起始时间
        Calendar mStart = Calendar.getInstance();
        // Calendar months count from zero, so month 1 is February: in year Y the earliest date
        // offered is 1 February of Y-6, and the latest is today.
        mStart.set(Calendar.getInstance().get(Calendar.YEAR) - 6, 1, 1);

        // A new picker is built on every tap, so its range is recalculated from the current date
        // each time.
        PickerOptions mPopupWindowOption = new PickerOptions(2);
        mPopupWindowOption.textContentCancel = BHCContextCompat.getString(R.string.bhc_cm_cancel);
        mPopupWindowOption.textContentConfirm = BHCContextCompat.getString(R.string.bhc_cm_finish);
        mPopupWindowOption.textContentTitle = BHCContextCompat.getString(R.string.bhc_cm_patient_add_activity_birth);
        mPopupWindowOption.context = this;
        mPopupWindowOption.textColorCancel = BHCContextCompat.getColor(R.color.app_color);
        mPopupWindowOption.textColorConfirm = BHCContextCompat.getColor(R.color.app_color);
        mPopupWindowOption.textColorTitle = BHCContextCompat.getColor(R.color.color_333333);
        mPopupWindowOption.textSizeSubmitCancel = 14;
        mPopupWindowOption.textSizeTitle = 16;
        mPopupWindowOption.date = mSelectedDate;
        mPopupWindowOption.startDate = mStart;
        mPopupWindowOption.endDate = mSelectedDate;
        mPopupWindowOption.timeSelectListener = new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                // The chosen date is formatted once for the bean, which the search sends, and once
                // for the field shown to the user.
                mResidentBaseInfoBean.birthday = BHCDateTimeUtils.millisecond2yyyyMMdd(date.getTime());
                mBinding.residentBaseInfoBirthTv.setText(BHCDateTimeUtils.millisecond2yyyyMMdd(date.getTime()));
            }
        };

        com.bigkoo.pickerview.view.TimePickerView mTimePickerView = new com.bigkoo.pickerview.view.TimePickerView(mPopupWindowOption);
        mTimePickerView.show();

        BHCKeyboardUtils.hideSoftKeyboardForce(this);
    }


    /**
     * 显示性别选择器
     */
    private void showGenderPickerView() {
        // Closes an open keyboard before the picker is built, and closes it again after show.
        if (BHCKeyboardUtils.isSoftKeyboardShow()) {
            BHCKeyboardUtils.hideSoftKeyboardForce(this);
        }

        if (mGenderPickerView == null) {
            // GenderInfo.list() is called again on each selection, and the index is checked
            // against that call's size before any entry is read.
            mGenderPickerView = new BHCPickerView<>(this, BHCContextCompat.getString(R.string.bhc_cm_patient_add_activity_sex), GenderInfo.list(), new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {

                    if (options1 >= GenderInfo.list().size() || options1 < 0) {
                        return;
                    }

                    mResidentBaseInfoBean.gender = GenderInfo.list().get(options1).genderType;
                    mResidentBaseInfoBean.genderDes = GenderInfo.list().get(options1).genderName;
                    mBinding.residentBaseInfoSexTv.setText(GenderInfo.list().get(options1).genderName);
                }
            });
        }
        mGenderPickerView.show();
        BHCKeyboardUtils.hideSoftKeyboardForce(this);
    }

    /**
     * name 输入监听
     */
    public void onNameChanged(CharSequence s, int start, int before, int count) {
        // Called by the binding on every text change; the bean, not the view, is the value that
        // gets validated and sent.
        mBinding.getResidentBaseInfoBean().name = s.toString();

        // Only after a type "9" result: the new value and the snapshot are passed to isShowAppeal,
        // and its result sets whether the appeal entry is shown.
        if (mIsShowAppeal) {
            mBinding.setIsAppeal(ResidentBaseInfoBindingAdapter.isShowAppeal(null, mBinding.getResidentBaseInfoBean().name, mBinding.getOldResidentBaseInfoBean().getName()));
        }

    }

    /**
     * 身份证类型输入监听
     */
    public void onIdentityChanged(CharSequence s, int start, int before, int count) {
        // Keeps the bean's identity name in step with its text field and applies the same appeal
        // recheck against the snapshot.
        mBinding.getResidentBaseInfoBean().identityName = s.toString();

        if (mIsShowAppeal) {
            mBinding.setIsAppeal(ResidentBaseInfoBindingAdapter.isShowAppeal(null, mBinding.getResidentBaseInfoBean().identityName, mBinding.getOldResidentBaseInfoBean().getIdentityName()));
        }
    }

    /**
     * identityCard 输入监听
     */
    public void onIdentityCardChanged(CharSequence s, int start, int before, int count) {

        // Same pattern for the certificate number: the bean takes the new text, then the appeal
        // flag is recomputed if an appeal is active.
        mBinding.getResidentBaseInfoBean().identityCard = s.toString();

        if (mIsShowAppeal) {
            mBinding.setIsAppeal(ResidentBaseInfoBindingAdapter.isShowAppeal(null, mBinding.getResidentBaseInfoBean().identityCard, mBinding.getOldResidentBaseInfoBean().getIdentityCard()));
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the three RxBus subscriptions so events posted after this screen is destroyed
        // no longer reach it.
        super.onDestroy();
        RxBus.getInstance().dispose(mAddResidentEventDisposable);
        RxBus.getInstance().dispose(mHasManageEventDisposable);
        RxBus.getInstance().dispose(mResetInfoDisposable);
    }


}
