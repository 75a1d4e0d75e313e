/*
 * Screen for adding or replacing a resident's deputy. The user types an ID number, and the view
 * model looks it up together with the intent's pid. The observer then shows the returned deputy
 * bean through data binding. The relationship popup and the commit step both change that same
 * bound bean, and commit sends it out through RxBus before closing. initListener observes
 * mAddDeputyViewModel, so initData must already have created it.
 */
package com.ixverel.bhc.resident.residentSignInfo.changeSignDeputy;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.google.gson.reflect.TypeToken;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.ahbean.CommonNameValue;
import com.ixverel.bhc.base.contants.SearchViewType;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCKeyboardUtils;
import com.ixverel.bhc.base.utils.BHCStringUtils;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.base.widget.BHCSearchEditView;
import com.ixverel.bhc.base.widget.popupwindow.BHCMultipleSelectionPopupWindow;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.redisent.databinding.ResidentActivityAddDeputyBinding;
import com.ixverel.bhc.resident.constant.ResidentConstant;
import com.ixverel.bhc.resident.residentSignInfo.changeSignDeputy.bean.ResidentDeputyInfoBean;
import com.ixverel.bhc.resident.residentSignInfo.changeSignDeputy.event.AddResidentDeputyInfoBeanEvent;
import com.ixverel.bhc.resident.residentSignInfo.changeSignDeputy.viewmodel.AddDeputyViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe: 添加代理人页面
 */
public class AddDeputyActivity extends BaseBindingActivity<ResidentActivityAddDeputyBinding> {
    /**
     * Created in initData. It runs the deputy lookup for both the search listener and onReload,
     * and its result reaches the observer registered in initListener.
     */
    private AddDeputyViewModel mAddDeputyViewModel;
    /**
     * Built the first time the relation row is clicked, then reused. Its data and listener are set
     * again on every open.
     */
    private BHCMultipleSelectionPopupWindow bhcMultipleSelectionPopupWindow;

    /**
     * Person id from the intent extras, defaulting to an empty string. It is sent with every
     * deputy lookup.
     */
    private String mPid;
    /**
     * Relationship options parsed from the "relation_ship" JSON extra. If they are null,
     * onChangeRelationClick does nothing.
     */
    private ArrayList<CommonNameValue> populationRelation;


    @Override
    public void initViews() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.resident_activity_add_deputy;
    }

    @Override
    public void initData() {
        Bundle mBundle = getIntent().getExtras();
        mPid = mBundle.getString("pid", "");
        // Any value other than 1 or 2, including the default 0, leaves the toolbar title
        // unchanged.
        int keyChangeDeputyFromType = mBundle.getInt("key_change_deputy_from_type", 0);
        String relationShip = mBundle.getString("relation_ship");

        // The anonymous TypeToken subclass keeps the generic list type, so Gson can build
        // CommonNameValue elements and not plain maps.
        populationRelation = JsonUtils.getGson().fromJson(relationShip, new TypeToken<ArrayList<CommonNameValue>>() {
        }.getType());

        // 1: 更换代理人, 2: 添加代理人
        if (keyChangeDeputyFromType == 1) {
            mBinding.BHCToolbar.setBHCTitle(BHCContextCompat.getString(R.string.change_deputy_title));
        } else if (keyChangeDeputyFromType == 2) {
            mBinding.BHCToolbar.setBHCTitle(BHCContextCompat.getString(R.string.add_deputy_title));

        }

        //初始化mViewmodel，和绑定mViewModel
        mAddDeputyViewModel = ViewModelProviders.of(this).get(AddDeputyViewModel.class);
        // Exposes this activity to the layout as a binding variable, next to the deputy bean set
        // after a successful lookup.
        mBinding.setAddDeputyActivity(this);

        // The result panel stays hidden until onSuccess makes it visible.
        mBinding.residentAddDeputyLl.setVisibility(View.GONE);
        mBinding.residentEtSearchDeputy.setEditTextHint(BHCContextCompat.getString(R.string.bhc_cm_identity_card_number_hint));
        mBinding.residentEtSearchDeputy.setSearchViewType(SearchViewType.NETWORK_SEARCH);
        // Focus and the forced soft keyboard are posted on the edit text's queue with a 200 ms
        // delay, not run straight away.
        mBinding.residentEtSearchDeputy.getEditText().postDelayed(new Runnable() {
            @Override
            public void run() {
                mBinding.residentEtSearchDeputy.getEditText().requestFocus();
                BHCKeyboardUtils.showSoftKeyboardForce(mBinding.residentEtSearchDeputy.getEditText());
            }
        }, 200);

        mBinding.residentEtSearchDeputy.setActivity(this);
    }


    @Override
    public void initListener() {
        //取消搜索按钮监听
        mBinding.residentEtSearchDeputy.setSearchClickListener(new BHCSearchEditView.SearchCancelListener() {
            @Override
            public void onSearchCancel() {
                BHCKeyboardUtils.hideSoftKeyboard(mBinding.residentEtSearchDeputy.getEditText());
                finish();
            }
        });

        mBinding.residentEtSearchDeputy.addSearchListener(new BHCSearchEditView.SearchListener() {
            @Override
            public void onSearch(String content) {
                // Blank input is ignored with no message.
                if (BHCStringUtils.isBlank(content)) return;

                // Only the character count is checked. For example, a 17-character entry shows the
                // ID error toast, while any 15- or 18-character text is sent.
                if (content.length() == 15 || content.length() == 18) {
                    BHCKeyboardUtils.hideSoftKeyboard(mBinding.residentEtSearchDeputy.getEditText());
                    //查询代理人信息
                    showLoadingDialog();
                    // The query uses the trimmed edit-text contents. The loading dialog stays up
                    // until onSuccess or onFail dismisses it.
                    mAddDeputyViewModel.getDeputyInfo(mBinding.residentEtSearchDeputy.getEditTextStr().trim(), mPid);
                } else {
                    BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.id_card_error_hint));
                }

            }
        });

        //根据身份证号查询代理人信息返回
        mAddDeputyViewModel.observe(this, new BaseObserver<ResidentDeputyInfoBean>() {
            @Override
            public void onSuccess(ResidentDeputyInfoBean userBaseInfoBean) {
                dismissLoadingDialog();
                // The bean stored here is the single shared object that the relation picker and
                // onCommitAddDeputyClick later read and change.
                mBinding.setResidentDeputyInfoBean(userBaseInfoBean);
                mBinding.residentAddDeputyLl.setVisibility(View.VISIBLE);

                // The optional description row and its divider appear only when the returned
                // relation type equals OTHER.
                if (userBaseInfoBean.relationType == ResidentConstant.RelationTypeStateStatus.OTHER) {
                    mBinding.residentAddDeputyOtherLl.setVisibility(View.VISIBLE);
                    mBinding.lineResidentAddDeputyOther.setVisibility(View.VISIBLE);
                } else {
                    mBinding.residentAddDeputyOtherLl.setVisibility(View.GONE);
                    mBinding.lineResidentAddDeputyOther.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(NetResponseInfo error) {
                dismissLoadingDialog();
                // On failure, the result panel keeps whatever state it had before.
                BHCToastUtils.popUpToast(error.getMessage());

            }
        });

    }

    @Override
    public void onReload() {
        // Repeats the lookup with the text currently in the search field and the same pid.
        showLoadingDialog();
        //查询代理人信息
        mAddDeputyViewModel.getDeputyInfo(mBinding.residentEtSearchDeputy.getEditTextStr().trim(), mPid);
    }


    //关系
    public void onChangeRelationClick() {
        // Closes the keyboard before the relation popup opens at the bottom of the root view.
        if (BHCKeyboardUtils.isSoftKeyboardShow()) {
            BHCKeyboardUtils.hideSoftKeyboardForce(this);
        }
        if (populationRelation == null) return;
        if (bhcMultipleSelectionPopupWindow == null) {
            bhcMultipleSelectionPopupWindow = new BHCMultipleSelectionPopupWindow(this);
        }
        bhcMultipleSelectionPopupWindow.setSingleChoice(true);
        bhcMultipleSelectionPopupWindow.setData(populationRelation);
        bhcMultipleSelectionPopupWindow.setOnSelectedListener(new BHCMultipleSelectionPopupWindow.OnSelectedListener() {
            @Override
            public void onSelectedListener(List<CommonNameValue> indexs) {
                // Only the first item marked selected is applied. Its name goes into the text view
                // and the bean's relationShow, and its value goes into relationType.
                for (int i = 0; i < indexs.size(); i++) {
                    if (indexs.get(i).isSelect()) {
                        mBinding.residentAddDeputyNameTv.setText(indexs.get(i).getName());
                        mBinding.getResidentDeputyInfoBean().relationShow = indexs.get(i).getName();
                        mBinding.getResidentDeputyInfoBean().relationType = indexs.get(i).getValue();
                        // A chosen value of 7 shows the description row and divider. Any other
                        // value hides them.
                        if (indexs.get(i).getValue() == 7) {
                            mBinding.residentAddDeputyOtherLl.setVisibility(View.VISIBLE);
                            mBinding.lineResidentAddDeputyOther.setVisibility(View.VISIBLE);
                        } else {
                            mBinding.residentAddDeputyOtherLl.setVisibility(View.GONE);
                            mBinding.lineResidentAddDeputyOther.setVisibility(View.GONE);
                        }
                        break;
                    }
                }
            }
        });

        bhcMultipleSelectionPopupWindow.showAtLocation(mBinding.getRoot(), Gravity.BOTTOM, 0, 0);

    }


    //提交代理信息
    public void onCommitAddDeputyClick() {
        // Read before validation and stored whatever relation is chosen, so it can be an empty
        // string.
        String deputyOtherDesc = mBinding.residentAddDeputyOtherDescEt.getText().toString();

        //用户未设置代理人
        if (mBinding.getResidentDeputyInfoBean().addHave == 0) {
            BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.resident_no_set_deputy));
            return;
        }
        //未选择关系
        if (mBinding.getResidentDeputyInfoBean().relationType == ResidentConstant.RelationTypeStateStatus.NO_RELATION) {
            BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.bhc_cm_relationship_of_phone_hint));
            return;
        }
        //选择其他关系后，需要填写关系描述
        if ((mBinding.getResidentDeputyInfoBean().relationType == ResidentConstant.RelationTypeStateStatus.OTHER) && BHCStringUtils.isNull(deputyOtherDesc)) {
            BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.bhc_cm_relationship_of_phone_hint1));
            return;
        }

        // The bound bean is changed in place, so the event carries the same object the screen
        // shows.
        ResidentDeputyInfoBean addResidentDeputyInfoBean = mBinding.getResidentDeputyInfoBean();
        addResidentDeputyInfoBean.relationDesc = deputyOtherDesc;   //设置关系描述
        RxBus.getInstance().post(new AddResidentDeputyInfoBeanEvent(addResidentDeputyInfoBean));

        // Finishing right after posting means the event is the only way the chosen deputy leaves
        // this screen.
        finish();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Forces the keyboard closed if it is still showing as the activity is destroyed.
        if (BHCKeyboardUtils.isSoftKeyboardShow()) {
            BHCKeyboardUtils.hideSoftKeyboardForce(this);
        }
    }


}
