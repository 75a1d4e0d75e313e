/*
 * Shows and edits one resident's basic record, selected by the "pid" extra. initData creates the
 * view models and the two area pickers and starts the load. initListener must run after it because
 * it registers on those objects. The observe1 reply fills the binding with the bean that every
 * later handler reads and writes. Certificate photos go through the gallery and
 * UploadImagePHPViewModel. Residence and household-registration addresses are built level by
 * level: picker clicks request sub-areas, and observe3 feeds each reply back into whichever picker
 * mAreaType names. Census type, census status and medical insurance are set through popups, and
 * the contact method is set on another screen that reports back over RxBus. onFinishCommitClick
 * checks the photos, then the view model's validation, and then saves; observe2 closes the screen
 * on success.
 */
package com.ixverel.bhc.resident.residentDetailEdit;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixverel.bhc.base.ahbase.cm_request.UploadImagePHPResponse;
import com.ixverel.bhc.base.ahbase.cm_request.UploadImagePHPViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.ahbean.AreaModel;
import com.ixverel.bhc.base.ahbean.CommonNameValue;
import com.ixverel.bhc.base.ahconstant.UploadPhotoConstant;
import com.ixverel.bhc.base.glide.GlideBindingAdapter;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCDensityUtils;
import com.ixverel.bhc.base.utils.BHCKeyboardUtils;
import com.ixverel.bhc.base.utils.BHCStringUtils;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.base.widget.pickerview.PickerView;
import com.ixverel.bhc.base.widget.pickerview.entity.PickerData;
import com.ixverel.bhc.base.widget.pickerview.listener.OnPickerClickListener;
import com.ixverel.bhc.base.widget.popupwindow.BHCMultipleSelectionPopupWindow;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.redisent.databinding.ActivityResidentBasicDetailEditBinding;
import com.ixverel.bhc.resident.bean.AreaListModel;
import com.ixverel.bhc.resident.bean.ResidentBasicDetailEditBean;
import com.ixverel.bhc.resident.constant.KeyConstant;
import com.ixverel.bhc.resident.constant.ResidentConstant;
import com.ixverel.bhc.resident.event.ModifyContactEvent;
import com.ixverel.bhc.resident.event.ResidentInfoComplainSuccessEvent;
import com.ixverel.bhc.resident.residentManager.ResidentInfoComplainActivity;
import com.ixverel.bhc.resident.residentManager.ResidentInfoComplainResultActivity;
import com.ixverel.bhc.resident.residentManager.bean.ResidentBaseInfoBean;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 居民基本信息-编辑
 */
@Route(path = "/resident/ResidentBasicDetailEditActivity")
public class ResidentBasicDetailEditActivity extends BaseBindingActivity<ActivityResidentBasicDetailEditBinding> {

    /**
     * Loads the record, validates and saves it, and fetches sub-areas. Its replies arrive through
     * observe1, observe2 and observe3, which are registered in initListener.
     */
    private ResidentBasicDetailEditViewModel mResidentBasicDetailEditViewModel;
    /**
     * Comes from the intent extras and falls back to an empty string. It is sent with the load,
     * the reload, the name appeal and the contact screen.
     */
    private String mPid;

    /**
     * Holds the most recent sub-area list from observe3 and is cleared on every reply. Both
     * pickers share it, so its size in either confirm handler reflects the last reply, whichever
     * picker asked for it.
     */
    private List<AreaModel> mAreaList;
    /**
     * Selection model for the residence picker. observe3 and onAddressClick push the current
     * column list and the selected path into it before calling invoke.
     */
    private PickerData mPickerData;
    private PickerView mPickerView;
    /**
     * Committed residence path, ordered from province to village. setBasicAddressInfo builds it, a
     * picker click or an accepted confirm replaces it, and it is passed to saveBasicDetailData on
     * save.
     */
    private List<AreaModel> mAreaModelList;
    /**
     * Working residence path while the picker is open. onAddressClick copies it from
     * mAreaModelList, and observe3 appends to it, overwrites an entry, or truncates it, depending
     * on the click type.
     */
    private List<AreaModel> mCacheAreaModelList;
    /**
     * Household-registration counterparts of the four residence picker fields above, used with
     * click types 3 and 4 and mAreaType 2.
     */
    private PickerData mCensusPickerData;
    private PickerView mCensusPickerView;
    private List<AreaModel> mCensusAreaModelList;
    private List<AreaModel> mCacheCensusAreaModelList;
    /**
     * Area whose children were last requested through getSubarea. observe3 writes it into the
     * working cache after the reply arrives.
     */
    private AreaModel mCurrentAreaModel;
    /**
     * Level or position passed as the second argument of getSubarea. It is set from the picker
     * callback position or from the cache size in the open handlers.
     */
    private int mCurrentIndex;
    /**
     * 1 means the residence picker and 2 the household-registration picker. observe3 uses it to
     * pick which picker receives the new list.
     */
    private int mAreaType;
    /**
     * The isEnd value of the last sub-area reply. Both confirm handlers accept the selection only
     * when it equals 1.
     */
    private int mIsEnd;
    /**
     * Set when a picker opens or when a title is tapped. While it is set, the next list pick
     * replaces the cached entry at level-1 instead of appending, and the flag is then cleared.
     */
    private boolean mIsFirstChange;
    private boolean mIsCensusFirstChange;
    private int mCurrentAreaClickType;//0进入该页面，1居住省市级，2点击居住省市级详情，3户籍省市级，4点击户籍省市级详情

    /**
     * Checked and unchecked icons for the "same as residence" row. Their bounds are set in
     * initData because setCompoundDrawables draws nothing for a drawable without bounds.
     */
    private Drawable mDrawableCheck;
    private Drawable mDrawableCheckDefault;

    /**
     * Popups are created on first use and kept for later openings, but their data and listener are
     * set again on every opening.
     */
    private BHCMultipleSelectionPopupWindow mCensusTypePopupWindow;
    private BHCMultipleSelectionPopupWindow mCensusStatusPopupWindow;
    private BHCMultipleSelectionPopupWindow mCensusMedicarePopupWindow;

    /**
     * Handles of the two RxBus subscriptions made in initListener. onDestroy releases both.
     */
    private Disposable mModifyContactDisposable;
    private Disposable mComplainNameDisposable;

    //图片相关
    private int mImageType = 0; //0为身份证正面，1为身份证反面，2为出生证正面
    /**
     * Local path of the image picked last. The upload observer shows it in the matching tile once
     * the upload succeeds.
     */
    private String mSelectImage = ""; //记录选中的图片
    /**
     * mFirstImage holds the file id of the ID front or of the birth certificate, and mSecondImage
     * the ID back. They are seeded from the loaded record and replaced by each successful upload.
     */
    private UploadImagePHPViewModel mUploadImagePHPViewModel;
    private String mFirstImage = "";
    private String mSecondImage = "";

    @Override
    protected int getLayoutId() {
        // Layout inflated by the binding base class.
        return R.layout.activity_resident_basic_detail_edit;
    }

    /**
     * Left empty; all setup happens in initData and initListener.
     */
    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        // A missing extras bundle and a missing "pid" key both end up as an empty pid.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mPid = bundle.getString("pid", "");
        } else {
            mPid = "";
        }
        // ViewModelProviders.of(this) scopes both view models to this activity, so the same
        // instances survive a configuration change.
        mResidentBasicDetailEditViewModel = ViewModelProviders.of(this).get(ResidentBasicDetailEditViewModel.class);
        mUploadImagePHPViewModel = ViewModelProviders.of(this).get(UploadImagePHPViewModel.class);
        // Hands the activity to the binding variable so layout expressions can reach its public
        // methods.
        mBinding.setResidentBasicDetailEditActivity(this);
        mAreaList = new ArrayList<>();
        mPickerData = new PickerData();
        mAreaModelList = new ArrayList<>();
        mCacheAreaModelList = new ArrayList<>();
        // Both pickers are created once here and reused for every opening. Only the residence
        // picker is made to respond to outside touches here.
        mPickerView = new PickerView(this, mPickerData);
        mPickerView.setOutsideTouchable(true);
        mCensusPickerData = new PickerData();
        mCensusAreaModelList = new ArrayList<>();
        mCacheCensusAreaModelList = new ArrayList<>();
        mCensusPickerView = new PickerView(this, mCensusPickerData);
        // Bounds equal to the intrinsic minimum size are required for the later
        // setCompoundDrawables calls to draw the icon.
        mDrawableCheck = BHCContextCompat.getDrawable(R.drawable.icon_single_box_selected);
        mDrawableCheck.setBounds(0, 0, mDrawableCheck.getMinimumWidth(), mDrawableCheck.getMinimumHeight());
        mDrawableCheckDefault = BHCContextCompat.getDrawable(R.drawable.icon_single_box_default);
        mDrawableCheckDefault.setBounds(0, 0, mDrawableCheckDefault.getMinimumWidth(), mDrawableCheckDefault.getMinimumHeight());
        // The loading view stays until observe1 answers: showRealContentView on success, the fail
        // view, whose retry is onReload, on failure.
        mHolderView.showLoadingView();
        // Starts the load; observe1 receives the result.
        mResidentBasicDetailEditViewModel.getBasicDetailEditData(mPid);

    }

    @Override
    public void initListener() {
        //图片上传结果监听
        mUploadImagePHPViewModel.observe(this, new BaseObserver<UploadImagePHPResponse>() {
            @Override
            public void onSuccess(UploadImagePHPResponse response) {
                // mImageType was set by the tile tapped before the gallery opened. The returned
                // fileId goes into the matching slot, and the local path is shown with rounded
                // 10dp corners. Cases 0 and 2 both write mFirstImage; only one of those two tiles
                // is visible for a given identity type.
                switch (mImageType) {
                    case 0:
                        mFirstImage = response.fileId;
                        mBinding.residentBasicDetailEditIdCardIvFront.getTvUpload().setText(BHCContextCompat.getString(R.string.bhc_cm_upload_again));
                        GlideBindingAdapter.setRoundImageUrl(mBinding.residentBasicDetailEditIdCardIvFront.getImageView(), mSelectImage, BHCDensityUtils.dip2px(10), null, null);
                        break;
                    case 1:
                        mSecondImage = response.fileId;
                        mBinding.residentBasicDetailEditIdCardIvBack.getTvUpload().setText(BHCContextCompat.getString(R.string.bhc_cm_upload_again));
                        GlideBindingAdapter.setRoundImageUrl(mBinding.residentBasicDetailEditIdCardIvBack.getImageView(), mSelectImage, BHCDensityUtils.dip2px(10), null, null);
                        break;
                    case 2:
                        mFirstImage = response.fileId;
                        mBinding.residentBasicDetailEditIdCardIvBirth.getTvUpload().setText(BHCContextCompat.getString(R.string.bhc_cm_upload_again));
                        GlideBindingAdapter.setRoundImageUrl(mBinding.residentBasicDetailEditIdCardIvBirth.getImageView(), mSelectImage, BHCDensityUtils.dip2px(10), null, null);
                        break;
                }
                // Success toast shown for every image type, after the tile has been updated.
                BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.bhc_cm_upload_succeeded));
            }

            @Override
            public void onFail(NetResponseInfo netResponseInfo) {
                // Failed uploads keep the previous file id and preview.
                BHCToastUtils.popUpToast(netResponseInfo.getMessage());
            }
        });

        //居民基本信息结果
        mResidentBasicDetailEditViewModel.observe1(this, new BaseObserver<ResidentBasicDetailEditBean>() {
            @Override
            public void onSuccess(ResidentBasicDetailEditBean bean) {
                // Marks the option whose value equals the stored censusType so the single-choice
                // popup opens with it selected, and copies its name into the display text. The
                // loop stops at the first match. With no match, the text stays unset and nothing
                // is marked.
                for (int i = 0; i < bean.censusTypeList.size(); i++) {
                    if (bean.censusTypeList.get(i).getValue() == bean.censusType) {
                        bean.censusTypeDes = bean.censusTypeList.get(i).getName();
                        bean.censusTypeList.get(i).setSelect(true);
                        break;
                    }
                }
                // Same matching for census status.
                for (int i = 0; i < bean.censusStatusList.size(); i++) {
                    if (bean.censusStatusList.get(i).getValue() == bean.censusStatus) {
                        bean.censusStatusDes = bean.censusStatusList.get(i).getName();
                        bean.censusStatusList.get(i).setSelect(true);
                        break;
                    }
                }
                // Joins the names of the stored medical insurance codes with commas and marks each
                // matching option. The codes are strings, so each option value is compared in its
                // String form. For example, codes ["1","99"] with options 1→A and 99→B give "A,B"
                // and turn on the extra field for value 99. The comma depends only on position, so
                // a code with no matching option still adds a separator.
                StringBuilder medicalInsurance = new StringBuilder();
                for (int i = 0; i < bean.medicalInsuranceType.size(); i++) {
                    for (int j = 0; j < bean.medicalInsuranceTypeList.size(); j++) {
                        if (bean.medicalInsuranceType.get(i).equals(String.valueOf(bean.medicalInsuranceTypeList.get(j).getValue()))) {
                            bean.medicalInsuranceTypeList.get(j).setSelect(true);
                            medicalInsurance.append(bean.medicalInsuranceTypeList.get(j).getName());
                            if (bean.medicalInsuranceTypeList.get(j).getValue() == 99) {
                                mBinding.setMedicalInsuranceOther(true);
                            }
                        }
                    }
                    if (i != (bean.medicalInsuranceType.size() - 1)) {
                        medicalInsurance.append(",");
                    }
                }
                bean.medicalInsuranceDes = medicalInsurance.toString();
                // The bean must be on the binding before setBasicAddressInfo and setContactDetails
                // run, because both read it back from the binding.
                mBinding.setResidentBasicDetailEditBean(bean);
                mBinding.residentBasicDetailCertificateTypeTv.setText(bean.identityTypeName);
                // The birth layout flag is driven by identityType 2 or by a separate
                // identityCardType field equal to 3.
                if (bean.identityType == 2 || bean.identityCardType == 3) {
                    mBinding.setIsBirthType(true);
                }
                if (bean.isSameAsResidence == 1) {
                    //是否同常住地址为是
                    mBinding.setIsSameAsResidence(true);
                }
                if (bean.cardPhoto == 0) {
                    //选填证件照
                    mBinding.residentBasicDetailEditIdCardRl.setVisibility(View.VISIBLE);
                    mBinding.residentBasicDetailEditIdCardIvStars.setVisibility(View.GONE);
                } else if (bean.cardPhoto == 1) {
                    //必须上传证件照
                    mBinding.residentBasicDetailEditIdCardRl.setVisibility(View.VISIBLE);
                    mBinding.residentBasicDetailEditIdCardIvStars.setVisibility(View.VISIBLE);
                } else if (bean.cardPhoto == 2) {
                    //没有证件照
                    mBinding.residentBasicDetailEditIdCardRl.setVisibility(View.GONE);
                }

                // Photo tiles are configured only when the record has a photo section. Identity
                // type 1 gets front and back tiles; any other type gets the single birth
                // certificate tile.
                if (bean.cardPhoto != 2) {
                    if (bean.identityType == 1) {
                        mBinding.residentBasicDetailEditIdCardIvFront.setVisibility(View.VISIBLE);
                        mBinding.residentBasicDetailEditIdCardIvBack.setVisibility(View.VISIBLE);
                        mBinding.residentBasicDetailEditIdCardIvBirth.setVisibility(View.GONE);
                        //身份证正面图片
                        if (BHCStringUtils.isNotNull(bean.idcardImageUrl)) {
                            // The check is on the URL, but the stored id is taken from
                            // idcardImage. Seeding the slot lets a save pass the required-photo
                            // check without a new upload.
                            mFirstImage = bean.idcardImage;
                            mBinding.residentBasicDetailEditIdCardIvFront.getTvUpload().setText(BHCContextCompat.getString(R.string.bhc_cm_upload_again));
                            GlideBindingAdapter.setRoundImageUrl(mBinding.residentBasicDetailEditIdCardIvFront.getImageView(), bean.idcardImageUrl, BHCDensityUtils.dip2px(10), null, null);
                        }
                        //身份证反面图片
                        if (BHCStringUtils.isNotNull(bean.idcardBackImageUrl)) {
                            mSecondImage = bean.idcardBackImage;
                            mBinding.residentBasicDetailEditIdCardIvBack.getTvUpload().setText(BHCContextCompat.getString(R.string.bhc_cm_upload_again));
                            GlideBindingAdapter.setRoundImageUrl(mBinding.residentBasicDetailEditIdCardIvBack.getImageView(), bean.idcardBackImageUrl, BHCDensityUtils.dip2px(10), null, null);
                        }
                    } else {
                        //显示出生证
                        mBinding.residentBasicDetailEditIdCardIvFront.setVisibility(View.GONE);
                        mBinding.residentBasicDetailEditIdCardIvBack.setVisibility(View.GONE);
                        mBinding.residentBasicDetailEditIdCardIvBirth.setVisibility(View.VISIBLE);
                        if (BHCStringUtils.isNotNull(bean.idcardImageUrl)) {
                            mFirstImage = bean.idcardImage;
                            mBinding.residentBasicDetailEditIdCardIvBirth.getTvUpload().setText(BHCContextCompat.getString(R.string.bhc_cm_upload_again));
                            GlideBindingAdapter.setRoundImageUrl(mBinding.residentBasicDetailEditIdCardIvBirth.getImageView(), bean.idcardImageUrl, BHCDensityUtils.dip2px(10), null, null);
                        }

                    }
                }

                // Both helpers read from the bean bound above, so they must run after
                // setResidentBasicDetailEditBean.
                setBasicAddressInfo();
                setContactDetails();

                // The real content is revealed only after all fields and tiles are filled.
                mHolderView.showRealContentView();
            }

            @Override
            public void onFail(NetResponseInfo netResponseInfo) {
                // The fail view's retry calls onReload, which repeats the load.
                mHolderView.showFailView(netResponseInfo);
            }
        });
        //保存居民基本信息
        mResidentBasicDetailEditViewModel.observe2(this, new BaseObserver<BHCBaseResponse>() {
            @Override
            public void onSuccess(BHCBaseResponse response) {
                // The loading dialog was opened by onFinishCommitClick. On success the screen
                // closes.
                dismissLoadingDialog();
                BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.bhc_cm_success));
                finish();
            }

            @Override
            public void onFail(NetResponseInfo netResponseInfo) {
                dismissLoadingDialog();
                BHCToastUtils.popUpToast(netResponseInfo.getMessage());
            }
        });
        //地址列表
        mResidentBasicDetailEditViewModel.observe3(this, new BaseObserver<AreaListModel>() {
            @Override
            public void onSuccess(AreaListModel areaListModel) {
                // The dialog was opened by whichever click requested the sub-areas.
                dismissLoadingDialog();
                mAreaList.clear();
                // isEnd and level are read from every reply, including the one triggered by just
                // opening a picker.
                mIsEnd = areaListModel.getIsEnd();
                int level = areaListModel.getLevel();
                mAreaList.addAll(areaListModel.getList());
                // Adjusts the working path according to the click that triggered this reply. Case
                // 0 is the reply to opening a picker, whose cache was already seeded, so it
                // changes nothing.
                switch (mCurrentAreaClickType) {
                    case 0:
                        break;
                    case 1:
                        // A list pick on the residence picker. The first pick after opening or
                        // after a title tap overwrites the entry at level-1: a reply with level 3
                        // replaces index 2. A reply below level 1, or an empty cache, appends
                        // instead. Later picks always append the picked area.
                        mAreaType = 1;
                        if (mIsFirstChange) {
                            mIsFirstChange = false;
                            if (level < 1) {
                                mCacheAreaModelList.add(mCurrentAreaModel);
                            } else if (mCacheAreaModelList.size() > 0) {
                                mCacheAreaModelList.set(level - 1, mCurrentAreaModel);
                            } else {
                                mCacheAreaModelList.add(mCurrentAreaModel);
                            }
                        } else {
                            mCacheAreaModelList.add(mCurrentAreaModel);
                        }
                        break;
                    case 2:
                        // A title tap on the residence picker keeps only the first `level` entries
                        // and re-arms the first-change flag. For example, cache [P,C,D,T] with a
                        // reply at level 2 becomes [P,C].
                        mAreaType = 1;
                        mIsFirstChange = true;
                        List<AreaModel> temList = new ArrayList<>();
                        for (int i = 0; i < mCacheAreaModelList.size(); i++) {
                            if (i < level) {
                                temList.add(mCacheAreaModelList.get(i));
                            }
                        }
                        mCacheAreaModelList.clear();
                        mCacheAreaModelList.addAll(temList);
                        break;
                    case 3:
                        // Household-registration copy of case 1, working on the census cache and
                        // the census first-change flag.
                        mAreaType = 2;
                        if (mIsCensusFirstChange) {
                            mIsCensusFirstChange = false;
                            if (level < 1) {
                                mCacheCensusAreaModelList.add(mCurrentAreaModel);
                            } else if (mCacheCensusAreaModelList.size() > 0) {
                                mCacheCensusAreaModelList.set(level - 1, mCurrentAreaModel);
                            } else {
                                mCacheCensusAreaModelList.add(mCurrentAreaModel);
                            }
                        } else {
                            mCacheCensusAreaModelList.add(mCurrentAreaModel);
                        }
                        break;
                    case 4:
                        // Household-registration copy of case 2.
                        mAreaType = 2;
                        mIsCensusFirstChange = true;
                        List<AreaModel> cacheList = new ArrayList<>();
                        for (int i = 0; i < mCacheCensusAreaModelList.size(); i++) {
                            if (i < level) {
                                cacheList.add(mCacheCensusAreaModelList.get(i));
                            }
                        }
                        mCacheCensusAreaModelList.clear();
                        mCacheCensusAreaModelList.addAll(cacheList);
                        break;
                }
                // Only a non-empty reply replaces the picker's current column, so a level with no
                // children leaves the previous column in place. The selected path is pushed every
                // time before the picker is redrawn with invoke.
                if (mAreaType == 1) {
                    if (mAreaList.size() > 0) {
                        mPickerData.setCurrItem(mAreaList);
                    }
                    mPickerData.setSelectItem(mCacheAreaModelList);
                    mPickerView.invoke();
                } else if (mAreaType == 2) {
                    if (mAreaList.size() > 0) {
                        mCensusPickerData.setCurrItem(mAreaList);
                    }
                    mCensusPickerData.setSelectItem(mCacheCensusAreaModelList);
                    mCensusPickerView.invoke();
                }
            }

            @Override
            public void onFail(NetResponseInfo netResponseInfo) {
                dismissLoadingDialog();
                BHCToastUtils.popUpToast(netResponseInfo.getMessage());
            }
        });

        //居住地址
        mPickerView.setOnPickerClickListener(new OnPickerClickListener() {
            @Override
            public void OnPickerListClick(int position, AreaModel model) {
                // Remembers the tapped area and its position, then asks for its children. observe3
                // finishes the step using click type 1.
                mCurrentAreaClickType = 1;
                mCurrentIndex = position;
                mCurrentAreaModel = model;
                showLoadingDialog();
                mResidentBasicDetailEditViewModel.getSubarea(mCurrentAreaModel.getId(), mCurrentIndex);
            }

            @Override
            public void OnPickerItemTitleClick(int position, AreaModel model) {
                // A tapped title also requests that area's children, but observe3 treats type 2 as
                // stepping back and truncates the path.
                mCurrentAreaClickType = 2;
                mCurrentIndex = position;
                mCurrentAreaModel = model;
                showLoadingDialog();
                mResidentBasicDetailEditViewModel.getSubarea(mCurrentAreaModel.getId(), mCurrentIndex);
            }

            @Override
            public void OnPickerClick(PickerData pickerData, List<AreaModel> list) {
                // Applies the picker's selection text to the field and the bean, closes the
                // picker, and makes the picker's list the committed residence path.
                mBinding.residentBasicDetailUserAddressTv.setText(pickerData.getSelectText());
                mBinding.getResidentBasicDetailEditBean().addressStr = pickerData.getSelectText();
                mPickerView.dismiss();
                mAreaModelList.clear();
                mAreaModelList.addAll(list);
            }

            @Override
            public void OnPickerConfirmClick(PickerData pickerData, List<AreaModel> list) {
                // Three cases accept the selection, all with the same effect: the last reply was a
                // final level with no children; the last reply was final with five levels chosen;
                // or the last reply was final after a title tap. Any other state reports the first
                // missing level instead.
                if (mIsEnd == 1 && mAreaList.size() == 0) {
                    //二三级点击确认
                    mBinding.residentBasicDetailUserAddressTv.setText(pickerData.getSelectText());
                    mBinding.getResidentBasicDetailEditBean().addressStr = pickerData.getSelectText();
                    mPickerView.dismiss();
                    mAreaModelList.clear();
                    mAreaModelList.addAll(list);
                } else if (mIsEnd == 1 && pickerData.getSelectItem().size() == 5) {
                    //一级点击确认
                    mBinding.residentBasicDetailUserAddressTv.setText(pickerData.getSelectText());
                    mBinding.getResidentBasicDetailEditBean().addressStr = pickerData.getSelectText();
                    mPickerView.dismiss();
                    mAreaModelList.clear();
                    mAreaModelList.addAll(list);
                } else if (mIsEnd == 1 && mIsFirstChange) {
                    //二三级点击返回后点击确认
                    mBinding.residentBasicDetailUserAddressTv.setText(pickerData.getSelectText());
                    mBinding.getResidentBasicDetailEditBean().addressStr = pickerData.getSelectText();
                    mPickerView.dismiss();
                    mAreaModelList.clear();
                    mAreaModelList.addAll(list);
                } else {
                    // The toast names the next level to choose, indexed by the number of levels
                    // already chosen. A count of 5 with isEnd not equal to 1 matches no case, and
                    // nothing happens.
                    switch (pickerData.getSelectItem().size()) {
                        case 0:
                            //未选择省
                            BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.bhc_cm_hint_sign_service_province));
                            break;
                        case 1:
                            //未选择市
                            BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.bhc_cm_hint_sign_service_city));
                            break;
                        case 2:
                            //未选择区
                            BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.bhc_cm_hint_sign_service_county));
                            break;
                        case 3:
                            //未选择社区
                            BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.bhc_cm_hint_sign_service_township));
                            break;
                        case 4:
                            //未选择小区
                            BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.bhc_cm_hint_sign_service_village));
                            break;
                    }
                }
            }
        });

        //户籍地址
        mCensusPickerView.setOnPickerClickListener(new OnPickerClickListener() {
            @Override
            public void OnPickerListClick(int position, AreaModel model) {
                // Household-registration picker. It uses click types 3 and 4 so observe3 updates
                // the census cache rather than the residence cache.
                mCurrentAreaClickType = 3;
                mCurrentIndex = position;
                mCurrentAreaModel = model;
                showLoadingDialog();
                mResidentBasicDetailEditViewModel.getSubarea(mCurrentAreaModel.getId(), mCurrentIndex);
            }

            @Override
            public void OnPickerItemTitleClick(int position, AreaModel model) {
                mCurrentAreaClickType = 4;
                mCurrentIndex = position;
                mCurrentAreaModel = model;
                showLoadingDialog();
                mResidentBasicDetailEditViewModel.getSubarea(mCurrentAreaModel.getId(), mCurrentIndex);
            }

            @Override
            public void OnPickerClick(PickerData pickerData, List<AreaModel> list) {
                // Commits the household-registration selection to its field, to censusAddressStr
                // and to mCensusAreaModelList.
                mBinding.residentBasicDetailCensusAddressTv.setText(pickerData.getSelectText());
                mBinding.getResidentBasicDetailEditBean().censusAddressStr = pickerData.getSelectText();
                mCensusPickerView.dismiss();
                mCensusAreaModelList.clear();
                mCensusAreaModelList.addAll(list);
            }

            @Override
            public void OnPickerConfirmClick(PickerData pickerData, List<AreaModel> list) {
                // Same acceptance rules as the residence confirm, but it tests the census
                // first-change flag and uses the census toast strings. mIsEnd and mAreaList are
                // shared with the residence picker.
                if (mIsEnd == 1 && mAreaList.size() == 0) {
                    //二三级点击确认
                    mBinding.residentBasicDetailCensusAddressTv.setText(pickerData.getSelectText());
                    mBinding.getResidentBasicDetailEditBean().censusAddressStr = pickerData.getSelectText();
                    mCensusPickerView.dismiss();
                    mCensusAreaModelList.clear();
                    mCensusAreaModelList.addAll(list);
                } else if (mIsEnd == 1 && pickerData.getSelectItem().size() == 5) {
                    //一级点击确认
                    mBinding.residentBasicDetailCensusAddressTv.setText(pickerData.getSelectText());
                    mBinding.getResidentBasicDetailEditBean().censusAddressStr = pickerData.getSelectText();
                    mCensusPickerView.dismiss();
                    mCensusAreaModelList.clear();
                    mCensusAreaModelList.addAll(list);
                } else if (mIsEnd == 1 && mIsCensusFirstChange) {
                    //二三级点击返回后点击确认
                    mBinding.residentBasicDetailCensusAddressTv.setText(pickerData.getSelectText());
                    mBinding.getResidentBasicDetailEditBean().censusAddressStr = pickerData.getSelectText();
                    mCensusPickerView.dismiss();
                    mCensusAreaModelList.clear();
                    mCensusAreaModelList.addAll(list);
                } else {
                    switch (pickerData.getSelectItem().size()) {
                        case 0:
                            //未选择省
                            BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.bhc_cm_hint_sign_service_census_province));
                            break;
                        case 1:
                            //未选择市
                            BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.bhc_cm_hint_sign_service_census_city));
                            break;
                        case 2:
                            //未选择区
                            BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.bhc_cm_hint_sign_service_census_county));
                            break;
                        case 3:
                            //未选择社区
                            BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.bhc_cm_hint_sign_service_census_township));
                            break;
                        case 4:
                            //未选择小区
                            BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.bhc_cm_hint_sign_service_census_village));
                            break;
                    }
                }
            }
        });

        //修改联系方式
        RxBus.getInstance().subscibe(new RxBus.OnReceivedListener<ModifyContactEvent>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // The handle is kept so onDestroy can dispose this subscription.
                mModifyContactDisposable = disposable;
            }

            @Override
            public void onReceived(ModifyContactEvent model) {
                // Copies the contact choice back from the contact screen. Type 1 takes the family
                // number and type 2 the resident's own number; any other type keeps the previous
                // mobile. setContactDetails then redraws the row.
                mBinding.getResidentBasicDetailEditBean().mobileType = model.modifyContactBean.mobileType;
                mBinding.getResidentBasicDetailEditBean().mobileFromName = model.modifyContactBean.mobileFromName;
                if (model.modifyContactBean.mobileType == 1) {
                    mBinding.getResidentBasicDetailEditBean().mobile = model.modifyContactBean.mobileFamily;
                } else if (model.modifyContactBean.mobileType == 2) {
                    mBinding.getResidentBasicDetailEditBean().mobile = model.modifyContactBean.mobileSelf;
                }
                mBinding.getResidentBasicDetailEditBean().areaCode = model.modifyContactBean.areaCode;
                mBinding.getResidentBasicDetailEditBean().otherContacts = model.modifyContactBean.otherContacts;
                setContactDetails();
            }
        });

        //提交姓名申诉成功后，页面改成已申诉状态
        RxBus.getInstance().subscibe(new RxBus.OnReceivedListener<ResidentInfoComplainSuccessEvent>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // The handle is kept so onDestroy can dispose this subscription.
                mComplainNameDisposable = disposable;
            }

            @Override
            public void onReceived(ResidentInfoComplainSuccessEvent model) {
                // After this, onNameAppealClick opens the appeal result screen instead of a new
                // appeal.
                mBinding.getResidentBasicDetailEditBean().appealStatus = 1;
            }
        });

    }

    @Override
    public void onReload() {
        // Repeats the load from initData. observe1 switches the view back on success.
        mHolderView.showLoadingView();
        mResidentBasicDetailEditViewModel.getBasicDetailEditData(mPid);
    }

    public void onIdCardImageClick() {
        // The image type must be set before the gallery opens, because the upload observer reads
        // it only when the upload finishes.
        mImageType = 0;
        goGalleryActivityBySingle(KeyConstant.REQUEST_CODE_UPLOAD_IMAGE);
    }

    public void onIdCardImageBackClick() {
        mImageType = 1;
        goGalleryActivityBySingle(KeyConstant.REQUEST_CODE_UPLOAD_IMAGE);
    }

    public void onImageBirthClick() {
        mImageType = 2;
        goGalleryActivityBySingle(KeyConstant.REQUEST_CODE_UPLOAD_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without an intent are ignored, leaving the current photos as
        // they are.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        // REQUEST_CODE_UPLOAD_IMAGE is the request code passed to goGalleryActivityBySingle. Only the first returned
        // path is used, and an empty path shows the failure toast.
        if (requestCode == KeyConstant.REQUEST_CODE_UPLOAD_IMAGE) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                if (bundle.containsKey("data")) {
                    // The gallery returns its paths under the "data" key.
                    List<String> list = bundle.getStringArrayList("data");
                    mSelectImage = list.get(0);

                    if (BHCStringUtils.isNotNull(mSelectImage)) {
                        // Starts the upload with the certificate business code. The result arrives
                        // in the upload observer registered in initListener.
                        mUploadImagePHPViewModel.uploadImage(UploadPhotoConstant.BizCode.CERTIFICATE_PHOTO, mSelectImage);
                    } else {
                        BHCToastUtils.popUpToast(R.string.bhc_cm_get_photo_fail);
                    }
                } else {
                    BHCToastUtils.popUpToast(R.string.bhc_cm_get_photo_fail);
                }
            }
        }
    }

    /**
     * 设置基本信息地址
     */
    public void setBasicAddressInfo() {
        // Builds the committed residence path from the five name/id pairs in the bean, skipping
        // any level whose name is empty. It appends to the existing list without clearing it
        // first.
        AreaModel provinceModel = new AreaModel();
        if (BHCStringUtils.isNotNull(mBinding.getResidentBasicDetailEditBean().provinceIdName)) {
            provinceModel.setName(mBinding.getResidentBasicDetailEditBean().provinceIdName);
            provinceModel.setId(mBinding.getResidentBasicDetailEditBean().provinceId);
            mAreaModelList.add(provinceModel);
        }

        AreaModel cityModel = new AreaModel();
        if (BHCStringUtils.isNotNull(mBinding.getResidentBasicDetailEditBean().cityIdName)) {
            cityModel.setName(mBinding.getResidentBasicDetailEditBean().cityIdName);
            cityModel.setId(mBinding.getResidentBasicDetailEditBean().cityId);
            mAreaModelList.add(cityModel);
        }

        AreaModel countyModel = new AreaModel();
        if (BHCStringUtils.isNotNull(mBinding.getResidentBasicDetailEditBean().countyIdName)) {
            countyModel.setName(mBinding.getResidentBasicDetailEditBean().countyIdName);
            countyModel.setId(mBinding.getResidentBasicDetailEditBean().countyId);
            mAreaModelList.add(countyModel);
        }

        AreaModel townshipModel = new AreaModel();
        if (BHCStringUtils.isNotNull(mBinding.getResidentBasicDetailEditBean().townshipIdName)) {
            townshipModel.setName(mBinding.getResidentBasicDetailEditBean().townshipIdName);
            townshipModel.setId(mBinding.getResidentBasicDetailEditBean().townshipId);
            mAreaModelList.add(townshipModel);
        }

        AreaModel villageModel = new AreaModel();
        if (BHCStringUtils.isNotNull(mBinding.getResidentBasicDetailEditBean().villageIdName)) {
            villageModel.setName(mBinding.getResidentBasicDetailEditBean().villageIdName);
            villageModel.setId(mBinding.getResidentBasicDetailEditBean().villageId);
            mAreaModelList.add(villageModel);
        }

        // Joins the level names with "-" and drops the final dash. For example, province "A" and
        // city "B" with nothing below give "A-B". When no level has a name, the builder is empty
        // and the field and addressStr are left untouched.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < mAreaModelList.size(); i++) {
            stringBuilder.append(mAreaModelList.get(i).getName());
            stringBuilder.append("-");
        }
        if (BHCStringUtils.isNotNull(stringBuilder.toString())) {
            mBinding.residentBasicDetailUserAddressTv.setText(stringBuilder.substring(0, stringBuilder.length() - 1));
            mBinding.getResidentBasicDetailEditBean().addressStr = stringBuilder.substring(0, stringBuilder.length() - 1);
        }
        // Sets the checkbox icon from the loaded flag. onAddressSameClick keeps the icon in step
        // after that.
        if (mBinding.getResidentBasicDetailEditBean().isSameAsResidence == 1) {
            //是否同居住地址为是
            mBinding.residentBasicDetailIsSameAddressTv.setCompoundDrawables(mDrawableCheck, null, null, null);
        } else {
            mBinding.residentBasicDetailIsSameAddressTv.setCompoundDrawables(mDrawableCheckDefault, null, null, null);
        }

        // Builds the household-registration path the same way, into mCensusAreaModelList, and
        // writes censusAddressStr.
        AreaModel censusProvinceModel = new AreaModel();
        if (BHCStringUtils.isNotNull(mBinding.getResidentBasicDetailEditBean().censusProvinceIdName)) {
            censusProvinceModel.setName(mBinding.getResidentBasicDetailEditBean().censusProvinceIdName);
            censusProvinceModel.setId(mBinding.getResidentBasicDetailEditBean().censusProvinceId);
            mCensusAreaModelList.add(censusProvinceModel);
        }

        AreaModel censusCityModel = new AreaModel();
        if (BHCStringUtils.isNotNull(mBinding.getResidentBasicDetailEditBean().censusCityIdName)) {
            censusCityModel.setName(mBinding.getResidentBasicDetailEditBean().censusCityIdName);
            censusCityModel.setId(mBinding.getResidentBasicDetailEditBean().censusCityId);
            mCensusAreaModelList.add(censusCityModel);
        }

        AreaModel censusCountyModel = new AreaModel();
        if (BHCStringUtils.isNotNull(mBinding.getResidentBasicDetailEditBean().censusCountyIdName)) {
            censusCountyModel.setName(mBinding.getResidentBasicDetailEditBean().censusCountyIdName);
            censusCountyModel.setId(mBinding.getResidentBasicDetailEditBean().censusCountyId);
            mCensusAreaModelList.add(censusCountyModel);
        }

        AreaModel censusTownshipModel = new AreaModel();
        if (BHCStringUtils.isNotNull(mBinding.getResidentBasicDetailEditBean().censusTownshipIdName)) {
            censusTownshipModel.setName(mBinding.getResidentBasicDetailEditBean().censusTownshipIdName);
            censusTownshipModel.setId(mBinding.getResidentBasicDetailEditBean().censusTownshipId);
            mCensusAreaModelList.add(censusTownshipModel);
        }

        AreaModel censusVillageModel = new AreaModel();
        if (BHCStringUtils.isNotNull(mBinding.getResidentBasicDetailEditBean().censusVillageIdName)) {
            censusVillageModel.setName(mBinding.getResidentBasicDetailEditBean().censusVillageIdName);
            censusVillageModel.setId(mBinding.getResidentBasicDetailEditBean().censusVillageId);
            mCensusAreaModelList.add(censusVillageModel);
        }
        StringBuilder censusStringBuilder = new StringBuilder();
        for (int i = 0; i < mCensusAreaModelList.size(); i++) {
            censusStringBuilder.append(mCensusAreaModelList.get(i).getName());
            censusStringBuilder.append("-");
        }
        if (BHCStringUtils.isNotNull(censusStringBuilder.toString())) {
            mBinding.residentBasicDetailCensusAddressTv.setText(censusStringBuilder.substring(0, censusStringBuilder.length() - 1));
            mBinding.getResidentBasicDetailEditBean().censusAddressStr = censusStringBuilder.substring(0, censusStringBuilder.length() - 1);
        }
    }

    /**
     * 设置联系方式
     */
    public void setContactDetails() {
        // Star icon and margin mark the phone as required when isVerifyPhone is 1; a value of 2
        // removes both. Any other value leaves the row as it was.
        Drawable drawableStar = BHCContextCompat.getDrawable(R.drawable.icon_small_star);
        drawableStar.setBounds(0, 0, drawableStar.getMinimumWidth(), drawableStar.getMinimumHeight());
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mBinding.residentBasicDetailContactNameTv.getLayoutParams();
        if (mBinding.getResidentBasicDetailEditBean().isVerifyPhone == 1) {
            //必填手机号
            mBinding.residentBasicDetailContactName.setCompoundDrawables(drawableStar, null, null, null);
            params.setMargins(BHCDensityUtils.dip2px(16), 0, 0, 0);
            mBinding.residentBasicDetailContactNameTv.setLayoutParams(params);
        } else if (mBinding.getResidentBasicDetailEditBean().isVerifyPhone == 2) {
            //非必填手机
            mBinding.residentBasicDetailContactName.setCompoundDrawables(null, null, null, null);
            params.setMargins(0, 0, 0, 0);
            mBinding.residentBasicDetailContactNameTv.setLayoutParams(params);
        }

        // Fills the contact label and number by mobileType. Type 0 sets only the label, so any
        // previous number text stays. Type 3 shows areaCode, a dash, then otherContacts: "12" and
        // "3456" give "12-3456".
        switch (mBinding.getResidentBasicDetailEditBean().mobileType) {
            case 0:
                //未提供
                mBinding.residentBasicDetailContactNameTv.setText(BHCContextCompat.getString(R.string.resident_contact_no_have));
                break;
            case 1:
                //家属联系方式
                if (BHCStringUtils.isNotNull(mBinding.getResidentBasicDetailEditBean().mobileFromName)) {
                    // The family label includes the family member's name when one is present;
                    // otherwise a generic family label is used.
                    mBinding.residentBasicDetailContactNameTv.setText(BHCContextCompat.getString(R.string.resident_family_mobile,
                            mBinding.getResidentBasicDetailEditBean().mobileFromName));
                } else {
                    mBinding.residentBasicDetailContactNameTv.setText(BHCContextCompat.getString(R.string.resident_family_mobile1));
                }
                mBinding.residentBasicDetailContactNumberTv.setText(mBinding.getResidentBasicDetailEditBean().mobile);
                break;
            case 2:
                //本人联系方式
                mBinding.residentBasicDetailContactNameTv.setText(BHCContextCompat.getString(R.string.resident_self_mobile));
                mBinding.residentBasicDetailContactNumberTv.setText(mBinding.getResidentBasicDetailEditBean().mobile);
                break;
            case 3:
                //其他
                mBinding.residentBasicDetailContactNameTv.setText(BHCContextCompat.getString(R.string.bhc_cm_sign_service_user_other_contacts));
                StringBuilder mPhoneStringBuilder = new StringBuilder()
                        .append(mBinding.getResidentBasicDetailEditBean().areaCode)
                        .append("-")
                        .append(mBinding.getResidentBasicDetailEditBean().otherContacts);
                mBinding.residentBasicDetailContactNumberTv.setText(mPhoneStringBuilder.toString());
                break;
            case 4:
                //空号，错号
                mBinding.residentBasicDetailContactNameTv.setText(BHCContextCompat.getString(R.string.bhc_cm_null));
                mBinding.residentBasicDetailContactNumberTv.setText(BHCContextCompat.getString(R.string.bhc_cm_null));
                break;
        }
    }

    /**
     * 点击申诉姓名
     */
    public void onNameAppealClick() {
        // appealStatus 0 opens a new name appeal, passing the name, identity type, identity number
        // and type name along with pid. A value of 1 opens the existing appeal's result. Other
        // values do nothing.
        Bundle bundle = new Bundle();
        if (mBinding.getResidentBasicDetailEditBean().appealStatus == 0) {
            ResidentBaseInfoBean bean = new ResidentBaseInfoBean();
            bean.name = mBinding.getResidentBasicDetailEditBean().name;
            bean.identityType = mBinding.getResidentBasicDetailEditBean().identityType;
            bean.identityCard = mBinding.getResidentBasicDetailEditBean().identityCardNum;
            bean.identityName = mBinding.getResidentBasicDetailEditBean().identityTypeName;
            bundle.putInt("resident_complain_from_type", ResidentConstant.ResidentComplainFrom.EDIT_NAME);
            bundle.putParcelable("resident_base_info", bean);
            bundle.putString("pid", mPid);
            goActivity(bundle, ResidentInfoComplainActivity.class);
        } else if (mBinding.getResidentBasicDetailEditBean().appealStatus == 1) {
            bundle.putString("pid", mPid);
            goActivity(bundle, ResidentInfoComplainResultActivity.class);
        }
    }

    /**
     * 点击居住地址
     */
    public void onAddressClick() {
        // Opens the residence picker, starting from the committed path. It resets the click type
        // to 0 so the reply does not edit the cache, and re-arms the first-change flag.
        mAreaType = 1;
        mIsFirstChange = true;
        mCurrentAreaClickType = 0;
        mCacheAreaModelList.clear();
        mCacheAreaModelList.addAll(mAreaModelList);
        mCurrentIndex = mCacheAreaModelList.size();
        // Chooses which level to request from the number of committed levels n. With n of 0 or 1,
        // it requests the top level using a new AreaModel built from an empty string and 0, at
        // index 1. With n from 2 to 5, it requests the children of the entry at n-2, which is the
        // level holding the last chosen area. For example, [P,C,D] requests C's children at index
        // 3.
        switch (mCurrentIndex) {
            case 0:
                //省
                mCurrentAreaModel = new AreaModel("", 0);
                mCurrentIndex = 1;
                break;
            case 1:
                //市
                mCurrentAreaModel = new AreaModel("", 0);
                break;
            case 2:
                //区
                mCurrentAreaModel = mCacheAreaModelList.get(0);
                break;
            case 3:
                //社区
                mCurrentAreaModel = mCacheAreaModelList.get(1);
                break;
            case 4:
                //小区
                mCurrentAreaModel = mCacheAreaModelList.get(2);
                break;
            case 5:
                //完成
                mCurrentAreaModel = mCacheAreaModelList.get(3);
                break;
        }
        // The existing path is drawn only when there is one, before the sub-area reply fills the
        // column.
        if (mCacheAreaModelList.size() > 0) {
            mPickerData.setSelectItem(mCacheAreaModelList);
            mPickerView.invoke();
        }
        showLoadingDialog();
        // The request goes out before the picker is shown under the address field. observe3 then
        // fills the picker through case 0.
        mResidentBasicDetailEditViewModel.getSubarea(mCurrentAreaModel.getId(), mCurrentIndex);
        mPickerView.show(mBinding.residentBasicDetailUserAddressTv);
    }

    /**
     * 点击居住地址与户籍地址相同
     */
    public void onAddressSameClick() {
        // Reads the binding flag before flipping it, so the bean value and the icon are set to the
        // new state. For example, a flag of true leads to bean value 0, the unchecked icon, and
        // then a flag of false.
        if (mBinding.getIsSameAsResidence()) {
            mBinding.getResidentBasicDetailEditBean().isSameAsResidence = 0;
            mBinding.residentBasicDetailIsSameAddressTv.setCompoundDrawables(mDrawableCheckDefault, null, null, null);
        } else {
            mBinding.getResidentBasicDetailEditBean().isSameAsResidence = 1;
            mBinding.residentBasicDetailIsSameAddressTv.setCompoundDrawables(mDrawableCheck, null, null, null);
        }
        mBinding.setIsSameAsResidence(!mBinding.getIsSameAsResidence());
    }

    /**
     * 点击户籍地址
     */
    public void onCensusAddressClick() {
        // Household-registration twin of onAddressClick. It uses the census lists and the census
        // first-change flag, and anchors the picker under the household-registration field.
        mAreaType = 2;
        mIsCensusFirstChange = true;
        mCurrentAreaClickType = 0;
        mCacheCensusAreaModelList.clear();
        mCacheCensusAreaModelList.addAll(mCensusAreaModelList);
        mCurrentIndex = mCacheCensusAreaModelList.size();
        switch (mCurrentIndex) {
            case 0:
                //省
                mCurrentAreaModel = new AreaModel("", 0);
                mCurrentIndex = 1;
                break;
            case 1:
                //市
                mCurrentAreaModel = new AreaModel("", 0);
                break;
            case 2:
                //区
                mCurrentAreaModel = mCacheCensusAreaModelList.get(0);
                break;
            case 3:
                //社区
                mCurrentAreaModel = mCacheCensusAreaModelList.get(1);
                break;
            case 4:
                //小区
                mCurrentAreaModel = mCacheCensusAreaModelList.get(2);
                break;
            case 5:
                //完成
                mCurrentAreaModel = mCacheCensusAreaModelList.get(3);
                break;
        }
        if (mCacheCensusAreaModelList.size() > 0) {
            mCensusPickerData.setSelectItem(mCacheCensusAreaModelList);
            mCensusPickerView.invoke();
        }
        showLoadingDialog();
        mResidentBasicDetailEditViewModel.getSubarea(mCurrentAreaModel.getId(), mCurrentIndex);
        mCensusPickerView.show(mBinding.residentBasicDetailCensusAddressTv);
    }

    /**
     * 点击户籍性质
     */
    public void onCensusTypeClick() {
        // The keyboard is closed first so the bottom popup is not covered.
        if (BHCKeyboardUtils.isSoftKeyboardShow()) {
            BHCKeyboardUtils.hideSoftKeyboardForce(this);
        }
        if (mCensusTypePopupWindow == null) {
            mCensusTypePopupWindow = new BHCMultipleSelectionPopupWindow(this);
        }
        mCensusTypePopupWindow.setSingleChoice(true);
        // The popup works on the bean's own option list, whose selection was marked in observe1.
        // The listener is replaced on each opening, and the first selected item becomes censusType
        // and its display text.
        mCensusTypePopupWindow.setData(mBinding.getResidentBasicDetailEditBean().censusTypeList);
        mCensusTypePopupWindow.setOnSelectedListener(new BHCMultipleSelectionPopupWindow.OnSelectedListener() {
            @Override
            public void onSelectedListener(List<CommonNameValue> list) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isSelect()) {
                        mBinding.residentBasicDetailCensusTypeTv.setText(list.get(i).getName());
                        mBinding.getResidentBasicDetailEditBean().censusType = list.get(i).getValue();
                        mBinding.getResidentBasicDetailEditBean().censusTypeDes = list.get(i).getName();
                        break;
                    }
                }
            }
        });
        mCensusTypePopupWindow.showAtLocation(mBinding.getRoot(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 点击户籍状态
     */
    public void onCensusStatusClick() {
        if (BHCKeyboardUtils.isSoftKeyboardShow()) {
            BHCKeyboardUtils.hideSoftKeyboardForce(this);
        }
        if (mCensusStatusPopupWindow == null) {
            mCensusStatusPopupWindow = new BHCMultipleSelectionPopupWindow(this);
        }
        mCensusStatusPopupWindow.setSingleChoice(true);
        // Same single-choice flow for census status.
        mCensusStatusPopupWindow.setData(mBinding.getResidentBasicDetailEditBean().censusStatusList);
        mCensusStatusPopupWindow.setOnSelectedListener(new BHCMultipleSelectionPopupWindow.OnSelectedListener() {
            @Override
            public void onSelectedListener(List<CommonNameValue> list) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isSelect()) {
                        mBinding.residentBasicDetailCensusStatusTv.setText(list.get(i).getName());
                        mBinding.getResidentBasicDetailEditBean().censusStatus = list.get(i).getValue();
                        mBinding.getResidentBasicDetailEditBean().censusStatusDes = list.get(i).getName();
                        break;
                    }
                }
            }
        });
        mCensusStatusPopupWindow.showAtLocation(mBinding.getRoot(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 点击医疗保险
     */
    public void onCensusMedicareClick() {

        if (BHCKeyboardUtils.isSoftKeyboardShow()) {
            // Unlike the two popups above, this one hides the keyboard through the window's decor
            // view.
            BHCKeyboardUtils.hideSoftKeyboard(getWindow().getDecorView());
        }
        if (mCensusMedicarePopupWindow == null) {
            mCensusMedicarePopupWindow = new BHCMultipleSelectionPopupWindow(this);
        }
        // Multiple choice: the listener gets the whole list with each option's selection state.
        mCensusMedicarePopupWindow.setSingleChoice(false);
        mCensusMedicarePopupWindow.setData(mBinding.getResidentBasicDetailEditBean().medicalInsuranceTypeList);
        mCensusMedicarePopupWindow.setOnSelectedListener(new BHCMultipleSelectionPopupWindow.OnSelectedListener() {
            @Override
            public void onSelectedListener(List<CommonNameValue> list) {
                StringBuilder stringBuilder = new StringBuilder();
                // Rebuilds medicalInsuranceType from scratch as String values of the selected
                // options. It also builds a comma list of names and notes whether value 99 is
                // among them.
                mBinding.getResidentBasicDetailEditBean().medicalInsuranceType.clear();
                boolean hasOther = false;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isSelect()) {
                        mBinding.getResidentBasicDetailEditBean().medicalInsuranceType.add(String.valueOf(list.get(i).getValue()));
                        stringBuilder.append(list.get(i).getName());
                        stringBuilder.append(",");
                        if (list.get(i).getValue() == 99) {
                            //选择了其他
                            hasOther = true;
                        }
                    }
                }
                // The extra field's visibility follows the 99 option on every change.
                mBinding.setMedicalInsuranceOther(hasOther);
                // Drops the trailing comma from the name list. An empty selection clears the
                // description, the extra name and both text views.
                if (!TextUtils.isEmpty(stringBuilder.toString())) {
                    StringBuilder stringBuilder2 = new StringBuilder(stringBuilder.substring(0, stringBuilder.length() - 1));
                    mBinding.residentBasicDetailMedicalInsuranceTv.setText(stringBuilder2);
                    mBinding.getResidentBasicDetailEditBean().medicalInsuranceDes = stringBuilder2.toString();
                } else {
                    mBinding.getResidentBasicDetailEditBean().medicalInsuranceDes = "";
                    mBinding.getResidentBasicDetailEditBean().medicalInsuranceOtherName = "";
                    mBinding.residentBasicDetailMedicalInsuranceTv.setText("");
                    mBinding.residentBasicDetailMedicalInsuranceEt.setText("");
                }
            }
        });
        mCensusMedicarePopupWindow.showAtLocation(mBinding.getRoot(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 点击联系方式
     */
    public void onContactDetailsClick() {
        // Passes the current contact settings to the contact screen. Its result returns through
        // ModifyContactEvent on RxBus, not through onActivityResult.
        Bundle bundle = new Bundle();
        bundle.putString("pid", mPid);
        bundle.putInt("mobile_type", mBinding.getResidentBasicDetailEditBean().mobileType);
        bundle.putInt("is_house_holder", mBinding.getResidentBasicDetailEditBean().isHouseholder);
        bundle.putString("resident_family_name", mBinding.getResidentBasicDetailEditBean().mobileFromName);
        bundle.putInt("is_sign", mBinding.getResidentBasicDetailEditBean().isSign);
        bundle.putInt("is_verify_phone", mBinding.getResidentBasicDetailEditBean().isVerifyPhone);
        bundle.putInt("is_Sms", mBinding.getResidentBasicDetailEditBean().isSms);
        bundle.putBoolean("add_user_from_sign", false);
        bundle.putInt("is_land_line_sign", mBinding.getResidentBasicDetailEditBean().isLandlineSign);
        goActivity(bundle, ResidentBasicDetailModifyContactActivity.class);
    }

    /**
     * 点击完成提交
     */
    public void onFinishCommitClick() {
        // When photos are required, identity type 1 needs both file ids, joined as "front,back";
        // for example, "f1" and "f2" give "f1,f2". Types 2 and 3 need the first id only. Any other
        // type passes without photos, and identityCardImage is left unchanged.
        if (mBinding.getResidentBasicDetailEditBean().cardPhoto == 1) {
            if (mBinding.getResidentBasicDetailEditBean().identityType == 1) {
                if (BHCStringUtils.isNull(mFirstImage)
                        || BHCStringUtils.isNull(mSecondImage)) {
                    BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.bhc_cm_patient_education_new_create_picture_hint));
                    return;
                }
                mBinding.getResidentBasicDetailEditBean().identityCardImage = mFirstImage + "," + mSecondImage;
            } else if (mBinding.getResidentBasicDetailEditBean().identityType == 2 || mBinding.getResidentBasicDetailEditBean().identityType == 3) {
                if (BHCStringUtils.isNull(mFirstImage)) {
                    BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.bhc_cm_patient_education_new_create_picture_hint));
                    return;
                }
                mBinding.getResidentBasicDetailEditBean().identityCardImage = mFirstImage;
            }
        } else if (mBinding.getResidentBasicDetailEditBean().cardPhoto == 0) {
            // Optional photos are written as they are. With identity type 1 and only a front id
            // "f1", the value becomes "f1,". A record without a photo section leaves
            // identityCardImage unchanged.
            if (mBinding.getResidentBasicDetailEditBean().identityType == 1) {
                mBinding.getResidentBasicDetailEditBean().identityCardImage = mFirstImage + "," + mSecondImage;
            } else {
                mBinding.getResidentBasicDetailEditBean().identityCardImage = mFirstImage;
            }
        }
        // The view model returns a non-empty message when a field fails its checks. The message is
        // shown and nothing is sent.
        String message = mResidentBasicDetailEditViewModel.checkSaveBasicDetail(mBinding.getResidentBasicDetailEditBean());
        if (BHCStringUtils.isNotNull(message)) {
            postToast(message);
        } else {
            showLoadingDialog();
            // The save takes both committed area paths alongside the bean, and observe2 handles
            // the result.
            mResidentBasicDetailEditViewModel.saveBasicDetailData(mBinding.getResidentBasicDetailEditBean(), mAreaModelList, mCensusAreaModelList);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing both subscriptions stops RxBus from delivering events to this destroyed
        // activity's binding.
        RxBus.getInstance().dispose(mModifyContactDisposable);
        RxBus.getInstance().dispose(mComplainNameDisposable);
    }
}
