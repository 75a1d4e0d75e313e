/*
 * Loads one resident's crowd, disease and remark tags through ResidentDetailLabelViewModel, lets
 * the user edit them, and posts the edited set back as one JSON string. All three sections read
 * and write the same ResidentDetailLabelBean. Tapping a chip changes a tag's isCheck. Detail
 * editors added under a chip write their answers back into that tag's items. On save, saveBtn
 * walks the bean through saveCommon, which validates and fills saveObject. It may then ask a
 * policy question before save() sends the data. The source extra picks between two modes: plain
 * tag editing, or syncing to the health record. Each mode has its own title, buttons, visible
 * crowd section and post-save step.
 */
package com.ixverel.bhc.resident.residentDetailLable;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.ahbean.CommonNameValue;
import com.ixverel.bhc.base.ahconfig.ConfigServiceManager;
import com.ixverel.bhc.base.contants.ResidentConstants;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCDensityUtils;
import com.ixverel.bhc.base.utils.BHCNumberConvertUtils;
import com.ixverel.bhc.base.utils.BHCStringUtils;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.base.widget.dialog.BHCCommonDialog;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.redisent.databinding.ResidentActivityResidentDetailLabelBinding;
import com.ixverel.bhc.resident.bean.ResidentDetailLabelBean;
import com.ixverel.bhc.resident.constant.ResidentConstant;
import com.ixverel.bhc.resident.event.RemoveResidentTagEvent;
import com.ixverel.bhc.resident.event.SyncResidentRecordEvent;
import com.ixverel.bhc.resident.response.SaveResidentLabelResponse;
import com.ixverel.bhc.resident.widget.BHCMaternalView;
import com.ixverel.bhc.resident.widget.BHCSingleMultipleEditView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 居民详情页面的标签编辑页面
 */

@Route(path = "/resident/ResidentDetailLabelActivity")
public class ResidentDetailLabelActivity extends BaseBindingActivity<ResidentActivityResidentDetailLabelBinding> {


    /**
     * Log tag, used when notifiRemoveChronicTagEvent finds an option that has been removed.
     */
    private static final String TAG = "ResidentDetailLabelActivity";

    /**
     * Taken from the "pid" extra. If it is null or empty, initViews and onReload send no request.
     * It is also written into the save JSON and passed to every detail editor's setData.
     */
    private String mPid;
    /**
     * The one model shared by the chips, the editor callbacks and saveCommon. It is null until the
     * observe1 success callback stores the loaded data.
     */
    private ResidentDetailLabelBean residentDetailLabelBean;
    /**
     * A new object is built on every saveBtn call. askEnjoyTreatAndSave adds IS_ENJOY_TREAT to
     * this same object later, so it must not be replaced between validation and save().
     */
    private JSONObject  saveObject;
    /**
     * saveCommon fills one of these three arrays, chosen by its type argument (0, 1 or 2). Only
     * tags whose isCheck is "1" get an entry.
     */
    private JSONArray  crowdArray;
    private JSONArray  diseaseArray;
    private JSONArray  remarkArray;
    /**
     * When the intent has extras but no source key, this defaults to SOURCE_RESIDENT_DETAIL. When
     * there are no extras at all, it keeps the int default 0.
     */
    private int source;

    /**
     * Only addCrowdView's case 5 assigns this. saveCommon reads the maternal answers from it only
     * for a checked code-105 tag. The maternal views built under disease and remark tags are
     * locals and are not read at save time.
     */
    private BHCMaternalView bhcMaternalView;
    /**
     * All five start empty and are written into saveObject at the end of every saveCommon call.
     * Because they are fields, values copied during an earlier save attempt carry over into later
     * ones.
     */
    private String pregnanciesNum="", pregnantWoman = "", pregnanciesWeek = "",  pregnanciesDays = "",maternal = "";     // 哺乳期

    private ResidentDetailLabelViewModel mViewModel;
    /**
     * The only assignment here sets it to true, in createRemarkTextView, when the code-101 remark
     * tag arrives already checked. It therefore reflects the loaded state, not the user's taps.
     */
    private boolean isPoorHouseholds; // 是否是贫困户

    /**
     * The editors of the crowd tag whose items are shown now. addCrowdView rebuilds it, and
     * onClickEditData uses index finalK + 1 to reach the next item's editor.
     */
    private List<BHCSingleMultipleEditView> listView;

    /**
     * Filled by the onFinish listener of a remark editor. Every remark editor shares this field,
     * so the editor that finished last wins. Stays null until some remark editor reports.
     */
    private boolean [] selectStatusArray;
    /**
     * The option list from the same onFinish call. notifiRemoveChronicTagEvent compares it index
     * by index with selectStatusArray.
     */
    private List<CommonNameValue> finishAllCommonNameValueList;
    /**
     * 标识：是否取消了 慢病或移除了备注选项
     **/
    private boolean isChronicTagRemoved;

    /**
     * The base activity inflates this layout into mBinding.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.resident_activity_resident_detail_label;
    }

    /**
     * The view model is scoped to this activity through ViewModelProviders, so observe1/observe2
     * and the requests all go through one instance.
     */
    @Override
    public void initData() {
        mViewModel= ViewModelProviders.of(this).get(ResidentDetailLabelViewModel.class);
        if(getIntent() != null && getIntent().getExtras() != null) {
            mPid = getIntent().getExtras().getString("pid");
            // A missing source key falls back to SOURCE_RESIDENT_DETAIL, while pid is read from
            // the extras bundle.
            source = getIntent().getIntExtra(ResidentConstants.INTENT_KEY_SOURCE, ResidentConstants.SOURCE_RESIDENT_DETAIL);
        }
    }

    @Override
    public void initListener() {
        // Shown only in detail mode. Both buttons run the same saveBtn, and the modes differ only
        // in which one is visible and in what observe2 does after a successful save.
        mBinding.btnResidentDetailLabelSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveBtn();
            }
        });

        // Leaves without saving; edits made in the bean are discarded with the activity.
        mBinding.btnResidentDetailLabelCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The sync button lives inside llResidentDetailLabelSync, which is visible only in
        // health-record mode.
        mBinding.btnResidentDetailLabelSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveBtn();
            }
        });

        //获取居民详情页面标签数据
        mViewModel.observe1(this, new BaseObserver<ResidentDetailLabelBean>() {
            @Override
            public void onSuccess(ResidentDetailLabelBean gsonBean) {
                // Stored before any builder runs, because setCrowLabel, setDiseaseLabel and
                // setRemarkLabel all read the field rather than a parameter.
                residentDetailLabelBean = gsonBean;
                // In health-record mode the crowd chips are never built, but saveCommon still
                // walks crowdTagList. Submitting therefore still needs a crowd tag that arrived
                // checked.
                if (source == ResidentConstants.SOURCE_RESIDENT_DETAIL) { //source(1 居民详情页面标签编辑,2居民详情同步标签到档案)
                    mBinding.tvSyncDesc.setVisibility(View.GONE);
                    mBinding.tvSyncResidentLabel.setVisibility(View.GONE);
                    mBinding.tvCrowLabel.setVisibility(View.VISIBLE);
                    mBinding.viewCrowDivider.setVisibility(View.VISIBLE);
                    setCrowLabel();
                } else if (source == ResidentConstants.SOURCE_HEALTH_RECORD) {
                    mBinding.tvSyncDesc.setVisibility(View.VISIBLE);
                    mBinding.tvSyncResidentLabel.setVisibility(View.VISIBLE);
                    mBinding.tvCrowLabel.setVisibility(View.GONE);
                    mBinding.viewCrowDivider.setVisibility(View.GONE);
                }
                // Disease and remark sections are built in both modes, after the crowd section.
                setDiseaseLabel();
                setRemarkLabel();
                // The real content is swapped in only after every chip and editor has been added.
                mHolderView.showRealContentView();

            }

            @Override
            public void onFail(NetResponseInfo response) {
                // The server's message is shown in the fail view; onReload repeats the request.
                mHolderView.setErrorMsg(response.getMessage());
                mHolderView.showFailView();
            }

        });


            // Handles the reply to saveLabelData, which save() sends after showing a loading
            // dialog.
            mViewModel.observe2(this, new BaseObserver<SaveResidentLabelResponse>() {
                @Override
                public void onSuccess(SaveResidentLabelResponse data) {
                    // Runs first on every successful save; RemoveResidentTagEvent is posted once
                    // below when a disease tag was unchecked or a remark option was removed.
                    notifiRemoveChronicTagEvent();
                    // The flag is set by unchecking a disease chip or by the comparison just
                    // above, and nothing in this class clears it.
                    if (isChronicTagRemoved) {//取消了慢病或移除了备注选项才会走这里
                        RxBus.getInstance().post(new RemoveResidentTagEvent());
                    }
                    // The loading dialog is closed before any navigation or finish.
                    dismissLoadingDialog();
                    if (source == ResidentConstants.SOURCE_RESIDENT_DETAIL) {
                        //需要同步时跳转到同步标签到健康档案页面
                        if ( data.isSync == 1) {
                            // When the server asks for a sync, the page opens the sync screen with
                            // request code 1004. It passes a URL built by joining the configured
                            // server URL and data.webUrl. The activity finishes whether or not
                            // isSync is 1.
                            Bundle bundle = new Bundle();
                            bundle.putString("loading_weburl",ConfigServiceManager.getInstance().getServerUrl() + data.webUrl);
                            RouterUtils.getInstance().navigationWithBundle(ResidentDetailLabelActivity.this, 1004, "/resident/ResidentSyncLabelToHealthRecordActivity", bundle);
                        }
                        finish();
                    } else if (source == ResidentConstants.SOURCE_HEALTH_RECORD) {
                        //同步居民标签到健康档案成功之后的回调    //发消息到档案主页面
                        RxBus.getInstance().post(new SyncResidentRecordEvent());

                        // Posts SyncResidentRecordEvent, then closes, so the record page can react
                        // to the sync.
                        finish();
                    }
                }

                @Override
                public void onFail(NetResponseInfo response) {
                    // On failure the page stays open with the bean's edits intact, so the user can
                    // press save again.
                    dismissLoadingDialog();
                    BHCToastUtils.popUpToast(response.getMessage());
                }
            });
    }

    /**
     * Compares the selection flags recorded when a remark editor finished with that editor's
     * options, index by index, so both lists must line up. An option list shorter than the flag
     * array throws, and the exception is caught and logged. The loop logs the first removed
     * option and marks isChronicTagRemoved; the caller then posts the event.
     */
    private void notifiRemoveChronicTagEvent(){
        // Both fields stay null until a remark editor fires onFinish, so without one no comparison
        // runs. Worked case: flags [true, false, true] and options whose isSelect is [true, false,
        // false]. Index 0 is still selected, index 1 is skipped because its flag is false, and
        // index 2 had its flag set but is no longer selected. The loop logs that option and stops
        // there.
        if (selectStatusArray != null && finishAllCommonNameValueList != null) {// 当取消时
            try{
                for (int i = 0; i < selectStatusArray.length; i++) {
                    //取消了 才标记 isChronicTagRemoved
                    if (selectStatusArray[i]) {
                        // get(i) throws once i passes the end of the option list; the catch below
                        // logs that.
                        if (!finishAllCommonNameValueList.get(i).isSelect()) {
                            //只要取消了哪一个就break.
                            ElvoNiaLog.i(TAG, "移除了:" + finishAllCommonNameValueList.get(i).getName());
                            isChronicTagRemoved = true;
                            break;
                        }
                    }
                }
            }catch (Exception e){
                ElvoNiaLog.logException(e);
            }
        }
    }

    /**
     * Relies on initData having already set source and mPid. A source matching neither constant
     * leaves the title and buttons as the layout declares them.
     */
    @Override
    public void initViews() {
        if (source == ResidentConstants.SOURCE_RESIDENT_DETAIL) {
            mBinding.BHCToolbar.setBHCTitle(R.string.resident_label);
            mBinding.btnResidentDetailLabelSave.setVisibility(View.VISIBLE);
            mBinding.llResidentDetailLabelSync.setVisibility(View.GONE);
        } else if (source == ResidentConstants.SOURCE_HEALTH_RECORD) {
            mBinding.BHCToolbar.setBHCTitle(R.string.resident_detail_info_sync);
            mBinding.btnResidentDetailLabelSave.setVisibility(View.GONE);
            mBinding.llResidentDetailLabelSync.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(mPid)) {
            // The loading view is shown only here, not in onReload.
            mHolderView.showLoadingView();
            mViewModel.getLabelData(mPid ,source);
        } else {
            // With no pid, only the error text is set; no request is sent.
            mHolderView.setErrorMsg("pid不存在");
        }

    }

    /**
     * Retries the same request as initViews, without switching to the loading view first.
     */
    @Override
    public void onReload() {
        if (!TextUtils.isEmpty(mPid)) {
            mViewModel.getLabelData(mPid ,source);
        } else {
            mHolderView.setErrorMsg("pid不存在");
        }

    }

    /**
     * #人群标签
     */
    private void setCrowLabel() {

        // Null or empty crowd list returns before clearing the flow.
        if (residentDetailLabelBean.crowdTagList ==null || residentDetailLabelBean.crowdTagList.size() == 0)
            return;
        // Clearing first lets echoGuardianInfo call this again without duplicate chips. Child i of
        // the flow then matches crowdTagList index i, which the crowd click handler relies on.
        mBinding.residentDetailLabelFlCrow.removeAllViews();
        for (int i = 0; i < residentDetailLabelBean.crowdTagList.size(); i++) {
            createCrowdTextView(i);
        }

    }

    /**
     * #现患疾病标签
     */
    private void setDiseaseLabel() {

        // Same pattern as the crowd section, for disease chips in residentDetailLabelFlDisease.
        if (residentDetailLabelBean.diseaseTagList ==null || residentDetailLabelBean.diseaseTagList.size() == 0)
            return;
        // This clears only the chip flow; the disease detail container
        // residentDetailLabelLlDisease is left as it is.
        mBinding.residentDetailLabelFlDisease.removeAllViews();
        for (int i = 0; i < residentDetailLabelBean.diseaseTagList.size(); i++) {
            createDiseaseTextView(i);
        }

    }

    /**
     * #备注标签
     */
    private void setRemarkLabel() {

        // Same pattern for remark chips; each chip may add editors to residentDetailLabelLlRemark.
        if (residentDetailLabelBean.remarkTagList ==null || residentDetailLabelBean.remarkTagList.size() == 0)
            return;
        mBinding.residentDetailLabelFlRemark.removeAllViews();
        for (int i = 0; i < residentDetailLabelBean.remarkTagList.size(); i++) {
            createRemarkTextView(i);
        }
    }

    /**
     * 人群标签
     */
    private void createCrowdTextView(final int position) {

        // Builds one crowd chip: 14dip text, 20dp high, 8dp side padding, margins of 8/4/8/12 dp.
        // The remark and disease chip builders use the same sizes.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(BHCDensityUtils.dip2px(8), BHCDensityUtils.dip2px(4), BHCDensityUtils.dip2px(8), BHCDensityUtils.dip2px(12));

        final TextView tv = new TextView(this);
        tv.setId(R.id.flowTagId);
        tv.setText(residentDetailLabelBean.crowdTagList.get(position).name);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        tv.setPadding(BHCDensityUtils.dip2px(8), 0, BHCDensityUtils.dip2px(8), 0);
        tv.setHeight(BHCDensityUtils.dip2px(20));
        tv.setGravity(Gravity.CENTER);

        // For a chip that arrived checked, code 106 with isClickableOld 0 is forced to "0" and
        // drawn grey, so saveCommon will not submit it. addCrowdView still runs for this position.
        if ("1".equals(residentDetailLabelBean.crowdTagList.get(position).isCheck)) {

            if ("106".equals(residentDetailLabelBean.crowdTagList.get(position).code) && residentDetailLabelBean.isClickableOld == 0) {

                residentDetailLabelBean.crowdTagList.get(position).isCheck = "0";
                tv.setBackgroundResource(R.drawable.drawalbe_flow_tag_unselect_unclickable);
                tv.setTextColor(BHCContextCompat.getColor(R.color.color_999999));

            } else {

                tv.setBackgroundResource(R.drawable.drawalbe_flow_tag_selected);
                tv.setTextColor(BHCContextCompat.getColor(R.color.color_ffffff));
            }

            // Each checked chip calls addCrowdView, which clears the container first. If several
            // crowd tags arrive checked, only the editors of the last one remain.
            addCrowdView(position);

        } else {

            // An unchecked code-106 tag is also drawn grey while isClickableOld is 0, matching the
            // locked case above.
            if ("106".equals(residentDetailLabelBean.crowdTagList.get(position).code) && residentDetailLabelBean.isClickableOld == 0) {

                tv.setBackgroundResource(R.drawable.drawalbe_flow_tag_unselect_unclickable);
                tv.setTextColor(BHCContextCompat.getColor(R.color.color_999999));

            } else {

                tv.setBackgroundResource(R.drawable.drawalbe_flow_tag_unselect);
                tv.setTextColor(BHCContextCompat.getColor(R.color.app_color));
            }

        }

        tv.setLayoutParams(lp);

        // Adding in loop order keeps flow child index equal to list index.
        mBinding.residentDetailLabelFlCrow.addView(tv);

        tv.setOnClickListener(new View.OnClickListener() {

            // Crowd tags are single-select: a tap clears all others and selects this one. Tapping
            // a chip that is already selected keeps it selected and rebuilds its editors.
            @Override
            public void onClick(View v) {

                // Code 105 can only be chosen when gender is WOMAN. The code-106 tag is locked while
                // isClickableOld is 0.
                if ("105".equals(residentDetailLabelBean.crowdTagList.get(position).code) && residentDetailLabelBean.gender != ResidentConstant.ResidentGenderStatus.WOMAN) {

                    // Blocks the code-105 tag with a toast when gender is not WOMAN; nothing
                    // changes in the bean.
                    BHCToastUtils.popUpToast(R.string.resident_detail_label_crowd_man);
                    return;

                } else if ("106".equals(residentDetailLabelBean.crowdTagList.get(position).code) && residentDetailLabelBean.isClickableOld == 0) {

                    return;
                }

                for (int i = 0; i < mBinding.residentDetailLabelFlCrow.getChildCount(); i++) {

                    //这里把60岁的标签过滤
                    if ("106".equals(residentDetailLabelBean.crowdTagList.get(i).code) && residentDetailLabelBean.isClickableOld == 0) {
                        // The locked code-106 chip is skipped, so it keeps its grey look and its
                        // isCheck value.
                        continue;
                    }

                    ((TextView) mBinding.residentDetailLabelFlCrow.getChildAt(i)).setBackgroundResource(R.drawable.drawalbe_flow_tag_unselect);
                    ((TextView) mBinding.residentDetailLabelFlCrow.getChildAt(i)).setTextColor(BHCContextCompat.getColor(R.color.app_color));
                    // Example: chips [A, B, C] with B selected, and the user taps C. The loop
                    // resets all three to "0" and unselected styling. The lines below then mark C
                    // as "1" and rebuild its editors.
                    residentDetailLabelBean.crowdTagList.get(i).isCheck = "0";
                }
                    // Runs after the loop because the loop has just reset this chip too.
                    tv.setBackgroundResource(R.drawable.drawalbe_flow_tag_selected);
                    tv.setTextColor(BHCContextCompat.getColor(R.color.color_ffffff));
                    residentDetailLabelBean.crowdTagList.get(position).isCheck = "1";
                    addCrowdView(position);

            }
        });
    }

    /**
     * Always empties the container and starts a new listView before checking the tag's items.
     * Selecting a tag with no items therefore leaves the area blank, and old editors do not
     * linger.
     */
    private void addCrowdView(final int position) {

        mBinding.residentDetailLabelLlCrow.removeAllViews();
        listView = new ArrayList<>();

        if (residentDetailLabelBean.crowdTagList.get(position).list ==null || residentDetailLabelBean.crowdTagList.get(position).list.size() == 0)
            return;

        for (int j = 0; j < residentDetailLabelBean.crowdTagList.get(position).list.size(); j++) {

            //displayType: 显示类型 1-单选 2-多选 3-填空 4-选项填空 5-母婴相关，6-天/周/月/年
            switch (BHCNumberConvertUtils.String2Int(residentDetailLabelBean.crowdTagList.get(position).list.get(j).displayType)) {

                case 1:
                case 2:
                case 3:
                case 4:
                    final BHCSingleMultipleEditView view = new BHCSingleMultipleEditView(getApplicationContext());
                    // finalK captures this item's index, so each callback writes to its own entry
                    // in the tag's list.
                    final int finalK = j;
                    listView.add(view);
                    view.setSupportFragmentManager(getSupportFragmentManager());
                    view.setData(this, residentDetailLabelBean.crowdTagList.get(position).list.get(j), mPid);
                    view.setBhcOnClickListener(new BHCSingleMultipleEditView.BHCOnClickListener() {
                        @Override
                        public void onClickSelectData(List data) {
                            // Stores the chosen option ids; saveCommon later joins them with
                            // commas for the card.
                            residentDetailLabelBean.crowdTagList.get(position).list.get(finalK).checkListValue = data;
                        }

                        @Override
                        public void onClickEditData(String data, String token) {

                            // Worked case: item 0 reports token "T". Item 1 then gets value "T"
                            // and unit "0", and its editor is re-bound to show it. A token of
                            // "false" sets item 1's unit to "99" and returns without re-binding.
                            // Any other token that isNotNull rejects sets unit "99" and re-binds.
                            residentDetailLabelBean.crowdTagList.get(position).list.get(finalK).value = data;
                            // the label's last item has no next one to hand the id on to
                            if (finalK + 1 >= listView.size()) return;
                            if("false".equals(token)){
                                residentDetailLabelBean.crowdTagList.get(position).list.get(finalK + 1).unit="99";
                                return;
                            }
                            if(BHCStringUtils.isNotNull(token)){
                                // 将id 一方面赋值给现在 一方面赋值给 下一个
                                residentDetailLabelBean.crowdTagList.get(position).list.get(finalK + 1).value = token;
                                residentDetailLabelBean.crowdTagList.get(position).list.get(finalK + 1).unit="0";
                            }else{
                                residentDetailLabelBean.crowdTagList.get(position).list.get(finalK + 1).unit="99";
                            }
                            // listView holds only the editors of display types 1–4 from this tag,
                            // which finalK + 1 indexes into.
                            if (listView.get(finalK + 1) != null) {
                                listView.get(finalK + 1).setData(ResidentDetailLabelActivity.this, residentDetailLabelBean.crowdTagList.get(position).list.get(finalK + 1), mPid);
                            }
                        }

                        @Override
                        public void onClickOtherEditData(String data) {

                            // The "other" choice is the last entry of options, and its free text
                            // goes into that option's first nested item. Both lists must be
                            // non-empty here.
                            int otherIndex = residentDetailLabelBean.crowdTagList.get(position).list.get(finalK).options.size()-1;
                            residentDetailLabelBean.crowdTagList.get(position).list.get(finalK).options.get(otherIndex).list.get(0).value = data;
                        }

                        @Override
                        public void onClickOtherSelectData(List data) {

                            int otherIndex = residentDetailLabelBean.crowdTagList.get(position).list.get(finalK).options.size()-1;
                            // Same last-option rule as above, but for a multiple choice nested
                            // under "other".
                            residentDetailLabelBean.crowdTagList.get(position).list.get(finalK).options.get(otherIndex).list.get(0).checkListValue = data;
                        }
                    });

                    mBinding.residentDetailLabelLlCrow.addView(view);

                    break;

                case 5:
                    // Replaces the field each time, so saveCommon reads the maternal view built
                    // most recently, and all maternal views share maternalTagList.
                    bhcMaternalView = new BHCMaternalView(getApplicationContext());
                    bhcMaternalView.setData(residentDetailLabelBean.maternalTagList);
                    mBinding.residentDetailLabelLlCrow.addView(bhcMaternalView);
                    break;
            }

        }

    }

    /**
     * #现患疾病标签
     */
    private void createDiseaseTextView(final int position) {

        // Disease chips toggle on their own (multi-select), unlike the single-select crowd chips.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(BHCDensityUtils.dip2px(8), BHCDensityUtils.dip2px(4), BHCDensityUtils.dip2px(8), BHCDensityUtils.dip2px(12));

        final TextView tv = new TextView(this);
        tv.setId(R.id.flowTagId);
        tv.setText(residentDetailLabelBean.diseaseTagList.get(position).name);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        tv.setPadding(BHCDensityUtils.dip2px(8), 0, BHCDensityUtils.dip2px(8), 0);
        tv.setHeight(BHCDensityUtils.dip2px(20));
        tv.setGravity(Gravity.CENTER);
        // A chip that arrives checked gets its editors added right away, through the same
        // addDiseaseView used on tap.
        if ("1".equals(residentDetailLabelBean.diseaseTagList.get(position).isCheck)) {
            tv.setBackgroundResource(R.drawable.drawalbe_flow_tag_selected);
            tv.setTextColor(BHCContextCompat.getColor(R.color.color_ffffff));

            addDiseaseView(position);

        } else {

            tv.setBackgroundResource(R.drawable.drawalbe_flow_tag_unselect);
            tv.setTextColor(BHCContextCompat.getColor(R.color.app_color));
        }

        tv.setLayoutParams(lp);

        mBinding.residentDetailLabelFlDisease.addView(tv);

        tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Unchecking sets isChronicTagRemoved, and re-checking before saving does not
                // clear it, so the removal event is still posted.
                if ("1".equals(residentDetailLabelBean.diseaseTagList.get(position).isCheck)) {
                    setLabelStatus(position,tv, residentDetailLabelBean.diseaseTagList, "0", R.drawable.drawalbe_flow_tag_unselect, R.color.app_color);
                    isChronicTagRemoved = true;
                } else {
                    setLabelStatus(position,tv, residentDetailLabelBean.diseaseTagList, "1", R.drawable.drawalbe_flow_tag_selected, R.color.color_ffffff);
                }
                // Called after every toggle: addDiseaseView adds editors when the tag is now "1"
                // and removes them when it is "0".
                addDiseaseView(position);
            }
        });
    }

    /**
     * Each disease editor is tagged with its chip position. The position sets where a new editor
     * goes and which editors are removed when the chip is cleared.
     */
    private void addDiseaseView(final int position) {

        if (residentDetailLabelBean.diseaseTagList.get(position).list ==null || residentDetailLabelBean.diseaseTagList.get(position).list.size() == 0)
            return;

        for (int j = 0; j < residentDetailLabelBean.diseaseTagList.get(position).list.size(); j++) {
            //displayType: 显示类型 1-单选 2-多选 3-填空 4-选项填空 5-母婴相关，6-天/周/月/年
            switch (BHCNumberConvertUtils.String2Int(residentDetailLabelBean.diseaseTagList.get(position).list.get(j).displayType)) {
                case 1:
                case 2:
                case 3:
                case 4:

                    // Both case 1–4 editors and case 5 maternal views in this container carry an
                    // Integer position tag. That keeps the (int) casts below working.
                    if ("1".equals(residentDetailLabelBean.diseaseTagList.get(position).isCheck)) {

                        final BHCSingleMultipleEditView view = new BHCSingleMultipleEditView(this);
                        view.setData(this, residentDetailLabelBean.diseaseTagList.get(position).list.get(j), mPid);
                        view.setTag(position);
                        final int finalK = j;
                        view.setBhcOnClickListener(new BHCSingleMultipleEditView.BHCOnClickListener() {
                            @Override
                            public void onClickSelectData(List data) {
                                residentDetailLabelBean.diseaseTagList.get(position).list.get(finalK).checkListValue = data;
                            }

                            @Override
                            public void onClickEditData(String data, String token) {
                                residentDetailLabelBean.diseaseTagList.get(position).list.get(finalK).value = data;
                            }

                            @Override
                            public void onClickOtherEditData(String data) {
                                int otherIndex = residentDetailLabelBean.diseaseTagList.get(position).list.get(finalK).options.size()-1;
                                residentDetailLabelBean.diseaseTagList.get(position).list.get(finalK).options.get(otherIndex).list.get(0).value = data;
                            }

                            @Override
                            public void onClickOtherSelectData(List data) {

                            }
                        });

                        if (mBinding.residentDetailLabelLlDisease.getChildCount() > 0) {
                            // k counts children whose tag is at or below position, so editors stay
                            // sorted by chip order. Example: child tags [0, 0, 3] and position 2
                            // give k = 2, placing the new editor before chip 3's. Items of the
                            // same chip land after its earlier items.
                            int k = 0;
                            for (int m = 0; m < mBinding.residentDetailLabelLlDisease.getChildCount(); m++) {
                                if (position >= (int) mBinding.residentDetailLabelLlDisease.getChildAt(m).getTag()) {
                                    k = k + 1;
                                }
                            }
                            mBinding.residentDetailLabelLlDisease.addView(view, k);
                        } else {
                            mBinding.residentDetailLabelLlDisease.addView(view);
                        }
                    } else {

                        // Runs once for each item j of the cleared chip, removing children whose
                        // tag equals this position.
                        for (int k = 0; k < mBinding.residentDetailLabelLlDisease.getChildCount(); k++) {
                            if (position == (int) mBinding.residentDetailLabelLlDisease.getChildAt(k).getTag()) {
                                mBinding.residentDetailLabelLlDisease.removeView(mBinding.residentDetailLabelLlDisease.getChildAt(k));
                            }
                        }
                    }
                    break;

                case 5:

                    if ("1".equals(residentDetailLabelBean.diseaseTagList.get(position).isCheck)) {
                        // Maternal views here are appended at the end, not placed by the position
                        // count used for editors.
                        BHCMaternalView view = new BHCMaternalView(getApplicationContext());
                        view.setData(residentDetailLabelBean.maternalTagList);
                        view.setTag(position);
                        mBinding.residentDetailLabelLlDisease.addView(view);

                    } else {

                        for (int k = 0; k < mBinding.residentDetailLabelLlDisease.getChildCount(); k++) {
                            if (position == (int) mBinding.residentDetailLabelLlDisease.getChildAt(k).getTag()) {
                                mBinding.residentDetailLabelLlDisease.removeView(mBinding.residentDetailLabelLlDisease.getChildAt(k));
                            }
                        }
                    }

                    break;
            }

        }

    }

    /**
     * #备注标签
     */
    private void createRemarkTextView(final int position) {

        // 是否是贫困户
        if ("101".equals(residentDetailLabelBean.remarkTagList.get(position).code) && "1".equals(residentDetailLabelBean.remarkTagList.get(position).isCheck)) {
            // Set only from the state as loaded. enjoyPoor later compares it with the current
            // isCheck to detect that the user unchecked code 101.
            isPoorHouseholds = true;
        }

        // Remark chips toggle independently like disease chips. Unchecking one here does not set
        // isChronicTagRemoved; that flag is set for remarks only through
        // notifiRemoveChronicTagEvent.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(BHCDensityUtils.dip2px(8), BHCDensityUtils.dip2px(4), BHCDensityUtils.dip2px(8), BHCDensityUtils.dip2px(12));

        final TextView tv = new TextView(this);
        tv.setId(R.id.flowTagId);
        tv.setText(residentDetailLabelBean.remarkTagList.get(position).name);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        tv.setPadding(BHCDensityUtils.dip2px(8), 0, BHCDensityUtils.dip2px(8), 0);
        tv.setHeight(BHCDensityUtils.dip2px(20));
        tv.setGravity(Gravity.CENTER);
        if ("1".equals(residentDetailLabelBean.remarkTagList.get(position).isCheck)) {
            tv.setBackgroundResource(R.drawable.drawalbe_flow_tag_selected);
            tv.setTextColor(BHCContextCompat.getColor(R.color.color_ffffff));
            addRemarkView(position);
        } else {
            tv.setBackgroundResource(R.drawable.drawalbe_flow_tag_unselect);
            tv.setTextColor(BHCContextCompat.getColor(R.color.app_color));
        }

        tv.setLayoutParams(lp);

        mBinding.residentDetailLabelFlRemark.addView(tv);

        tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if ("1".equals(residentDetailLabelBean.remarkTagList.get(position).isCheck)) {
                    setLabelStatus(position,tv, residentDetailLabelBean.remarkTagList, "0", R.drawable.drawalbe_flow_tag_unselect, R.color.app_color);
                } else {
                    setLabelStatus(position,tv, residentDetailLabelBean.remarkTagList, "1", R.drawable.drawalbe_flow_tag_selected, R.color.color_ffffff);

                }
                // Adds or removes this chip's remark editors to match the isCheck value just
                // written.
                addRemarkView(position);
            }
        });
    }

    /**
     * Sets the chosen tag's isCheck and restyles the chip. Whatever the names say, the fourth
     * argument is the new isCheck string, the fifth a background drawable and the sixth a color
     * resource. It serves both the disease list and the remark list.
     */
    private void setLabelStatus(final int position,TextView tV,List<ResidentDetailLabelBean.ResidentDetailLabelItemBean> remarkTagList,String status,int status_color,int color_ffffff){
        remarkTagList.get(position).isCheck = status;
        tV.setBackgroundResource(status_color);
        tV.setTextColor(BHCContextCompat.getColor(color_ffffff));
    }

    /**
     * Remark maternal views are tagged with the tag's String code. All other remark editors are
     * tagged with the Integer chip position, so the two kinds are told apart by tag type.
     */
    private void addRemarkView(final int position) {

        if (residentDetailLabelBean.remarkTagList.get(position).list ==null || residentDetailLabelBean.remarkTagList.get(position).list.size() == 0)
            return;

        for (int j = 0; j < residentDetailLabelBean.remarkTagList.get(position).list.size(); j++) {
            //displayType: 显示类型 1-单选 2-多选 3-填空 4-选项填空 5-母婴相关，6-天/周/月/年
            switch (BHCNumberConvertUtils.String2Int(residentDetailLabelBean.remarkTagList.get(position).list.get(j).displayType)) {

                // A maternal view is inserted at the chip position, capped at the current child
                // count so the index is always valid.
                case 5:

                    if ("1".equals(residentDetailLabelBean.remarkTagList.get(position).isCheck)) {

                        BHCMaternalView view = new BHCMaternalView(getApplicationContext());
                        view.setData(residentDetailLabelBean.maternalTagList);
                        view.setTag(residentDetailLabelBean.remarkTagList.get(position).code);
                        mBinding.residentDetailLabelLlRemark.addView(view, Math.min(position, mBinding.residentDetailLabelLlRemark.getChildCount()));

                    } else {

                        for (int k = 0; k < mBinding.residentDetailLabelLlRemark.getChildCount(); k++) {
                            // Removal matches the String code tag, which never equals the Integer
                            // tags on other editors.
                            if (residentDetailLabelBean.remarkTagList.get(position).code.equals(mBinding.residentDetailLabelLlRemark.getChildAt(k).getTag())) {
                                mBinding.residentDetailLabelLlRemark.removeView(mBinding.residentDetailLabelLlRemark.getChildAt(k));
                            }
                        }
                    }
                    break;

                // Every displayType other than 5, including 6 or an unparsable value, gets a
                // BHCSingleMultipleEditView here. Crowd and disease only build editors for 1–4.
                default:

                    if ("1".equals(residentDetailLabelBean.remarkTagList.get(position).isCheck)) {

                        final BHCSingleMultipleEditView view = new BHCSingleMultipleEditView(this);
                        view.setData(this, residentDetailLabelBean.remarkTagList.get(position).list.get(j), mPid);
                        view.setTag(position);
                        final int finalK = j;
                        view.setBhcOnClickListener(new BHCSingleMultipleEditView.BHCOnClickListener() {
                            @Override
                            public void onClickSelectData(List data) {
                                residentDetailLabelBean.remarkTagList.get(position).list.get(finalK).checkListValue = data;
                            }

                            @Override
                            public void onClickEditData(String data, String token) {
                                residentDetailLabelBean.remarkTagList.get(position).list.get(finalK).value = data;
                            }

                            @Override
                            public void onClickOtherEditData(String data) {
                                int otherIndex = residentDetailLabelBean.remarkTagList.get(position).list.get(finalK).options.size()-1;
                                residentDetailLabelBean.remarkTagList.get(position).list.get(finalK).options.get(otherIndex).list.get(0).value = data;
                            }

                            @Override
                            public void onClickOtherSelectData(List data) {

                            }
                        });

                        if (mBinding.residentDetailLabelLlRemark.getChildCount() > 0) {
                            // Only Integer tags are counted, so maternal views are skipped.
                            // Example: child tags [0, "X", 4] and position 2 give k = 1, so the
                            // new editor goes right after chip 0's.
                            int k = 0;
                            for (int m = 0; m < mBinding.residentDetailLabelLlRemark.getChildCount(); m++) {
                                if (mBinding.residentDetailLabelLlRemark.getChildAt(m).getTag() instanceof Integer && position >= (int) mBinding.residentDetailLabelLlRemark.getChildAt(m).getTag()) {
                                    k = k + 1;
                                }
                            }
                            mBinding.residentDetailLabelLlRemark.addView(view, k);
                        } else {
                            mBinding.residentDetailLabelLlRemark.addView(view);
                        }
                        // Registered on every remark editor. Each onFinish overwrites the two
                        // shared fields that notifiRemoveChronicTagEvent reads after a successful
                        // save.
                        view.setBhcOnDataFinishListener(new BHCSingleMultipleEditView.BHCOnDataFinishListener() {
                            @Override
                            public void onFinish(boolean[] zs,List<CommonNameValue> commonNameValues) {
                                //选中数据
                                selectStatusArray = zs;
                                //全部数据
                                finishAllCommonNameValueList=commonNameValues;
                            }
                        });
                    } else {

                        for (int k = 0; k < mBinding.residentDetailLabelLlRemark.getChildCount(); k++) {
                            // Integer.valueOf(position).equals(tag) avoids casting the String tags
                            // of maternal views.
                            if (Integer.valueOf(position).equals(mBinding.residentDetailLabelLlRemark.getChildAt(k).getTag())) {
                                mBinding.residentDetailLabelLlRemark.removeView(mBinding.residentDetailLabelLlRemark.getChildAt(k));
                            }
                        }
                    }

                    break;
            }

        }

    }

    /**
     * Any failed check returns early with the toast saveCommon already showed, and no request is
     * sent. Crowd is checked before disease and remark, so a crowd error is reported first.
     */
    private void saveBtn() {

        saveObject = new JSONObject();
        crowdArray = new JSONArray();
        diseaseArray = new JSONArray();
        remarkArray = new JSONArray();

        try {

            saveObject.put("pid", mPid);
            saveObject.put("source", source);

            // The order matters only for which error appears; each call adds its own array key and
            // rewrites the maternal keys.
            if (!saveCommon(residentDetailLabelBean.crowdTagList , 0)) return;
            if (!saveCommon(residentDetailLabelBean.diseaseTagList , 1)) return;
            if (!saveCommon(residentDetailLabelBean.remarkTagList , 2)) return;

            // When the code-101 remark was unchecked, the dialog decides IS_ENJOY_TREAT before
            // sending. Otherwise the request goes out at once without that key.
            if (enjoyPoor()) {
                askEnjoyTreatAndSave();

            } else {

                save();
            }

        } catch (JSONException e) {
            // A JSONException is only logged, and nothing is sent.
            ElvoNiaLog.logException(e);
        }

    }

    /**
     * 点击保存，如果取消了贫困户，询问是否继续享受优惠政策
     */
    private void askEnjoyTreatAndSave() {

        // Both the confirm and the cancel callbacks put IS_ENJOY_TREAT into the already validated
        // saveObject and then call save(). The two differ only in the value they write.
        BHCCommonDialog.showConfirm(this, "提示"
                , "居民脱贫后，是否继续享受优惠政策？"
                , "享受"
                , "不享受"
                ,true
                ,true
                , getSupportFragmentManager()
                , new BHCCommonDialog.DialogConfirmListener() {
                    @Override
                    public void result(Object o) {
                        try {
                            saveObject.put(ResidentConstants.IS_ENJOY_TREAT, ResidentConstants.ENJOY_MEDICAL_POLICY);
                        } catch (JSONException e) {
                           ElvoNiaLog.logException(e);
                        }
                        save();
                    }
                }, new BHCCommonDialog.DialogCancelListener() {
                    @Override
                    public void onCancel() {
                        try {
                            saveObject.put(ResidentConstants.IS_ENJOY_TREAT, ResidentConstants.NOT_ENJOY_MEDICAL_POLICY);
                        } catch (JSONException e) {
                            ElvoNiaLog.logException(e);
                        }
                        save();
                    }
                });

    }

    /**
     * The loading dialog shown here is closed in both the success and failure branches of
     * observe2.
     */
    private void save() {

        showLoadingDialog();

        mViewModel.saveLabelData(saveObject.toString());
    }

    /**
     * 判断是否贫困，且取消选择
     * @return
     */
    private boolean enjoyPoor() {

        // True only if code 101 arrived checked and is now "0". Example: loaded "1", user taps it
        // off, isCheck is "0", so this returns true. A 101 tag that was never checked returns
        // false even though its isCheck is "0".
        if (residentDetailLabelBean.remarkTagList != null && residentDetailLabelBean.remarkTagList.size() > 0) {
            for (int i = 0; i < residentDetailLabelBean.remarkTagList.size(); i++) {
                if (isPoorHouseholds && "101".equals(residentDetailLabelBean.remarkTagList.get(i).code) && "0".equals(residentDetailLabelBean.remarkTagList.get(i).isCheck)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * type 0, 1 or 2 picks the crowd, disease or remark array and its JSON key. On a validation
     * failure it shows a toast and returns false. It returns true otherwise, including after a
     * logged JSONException. Each checked tag becomes {code, card}, with card mapping item dataName
     * to answer.
     */
    private boolean saveCommon(List<ResidentDetailLabelBean.ResidentDetailLabelItemBean> datas ,int type) {

        try {

            // Returning here skips writing the array key, the maternal keys and the crowd check.
            // An empty crowdTagList therefore passes without the "请选择人群标签" toast.
            if (datas == null || datas.size() == 0){
                return true;
            }

            for (int i = 0; i < datas.size(); i++) {

                String isCheck = datas.get(i).isCheck;
                String code = datas.get(i).code;

                if ("1".equals(isCheck)) {

                    JSONObject object = new JSONObject();
                    JSONObject object1 = new JSONObject();
                    object.put("code", code);

                    // A checked code-105 tag with a maternal view gets no card; its answers go
                    // into the top-level maternal keys instead. Without a maternal view it is
                    // handled like any other tag.
                    if ("105".equals(code) && bhcMaternalView != null) { // 105:备孕，怀孕，哺乳期    专门处理

                        // Week "0" is refused. At week "42" only "0" days is accepted: week 42
                        // with 3 days fails, while week 41 with 6 days passes. The other branch
                        // copies maternal but leaves week and days as earlier values or empty.
                        if ("1".equals(bhcMaternalView.getMaternalData().pregnantWoman)) {
                            pregnanciesNum = bhcMaternalView.getMaternalData().pregnanciesNum;
                            pregnantWoman = bhcMaternalView.getMaternalData().pregnantWoman;
                            pregnanciesWeek =  bhcMaternalView.getMaternalData().pregnanciesWeek;
                            pregnanciesDays =  bhcMaternalView.getMaternalData().pregnanciesDays;

                            if (pregnanciesWeek.equals("0")) {
                                BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.bhc_postpartum_error_choice_week));
                                return false;
                            } else if (pregnanciesWeek.equals("42")) {
                                if (!"0".equals(pregnanciesDays)) {
                                    BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.bhc_postpartum_error_week_no_more));
                                    return false;
                                }
                            }
                        }else {
                            pregnanciesNum = bhcMaternalView.getMaternalData().pregnanciesNum;
                            pregnantWoman = bhcMaternalView.getMaternalData().pregnantWoman;
                            maternal = bhcMaternalView.getMaternalData().maternal;
                        }

                    } else {

                        List<ResidentDetailLabelBean.ResidentDetailLabelItemBean.ListBeanX> datas1 = datas.get(i).list;

                        // A checked tag with no items still sends an empty card object.
                        if (datas1 == null || datas1.size() == 0) {

                            object.put("card", object1);

                        } else {

                            for (int j = 0; j < datas1.size(); j++) {

                                // Type-4 answers are free text. An empty value is refused with the
                                // item's placeholder as toast unless required is "0", in which
                                // case an empty string is sent.
                                if (BHCNumberConvertUtils.String2Int(datas1.get(j).displayType) == 4) {  //4-选项填空

                                    if ("".equals(datas1.get(j).value)) {

                                        if (!"0".equals(datas1.get(j).required)) {
                                            BHCToastUtils.popUpToast(datas1.get(j).placeHolder);
                                            return false;
                                        }
                                        object1.put(datas1.get(j).dataName, "");
                                    }else {
                                        object1.put(datas1.get(j).dataName, datas1.get(j).value);
                                    }

                                } else {

                                    // Every non-type-4 item needs a non-empty checkListValue, or
                                    // the placeholder toast fires. The chosen ids are joined, so
                                    // ["1", "3", "99"] becomes "1,3,99".
                                    List<String> checkListValue = datas1.get(j).checkListValue;
                                    List<ResidentDetailLabelBean.ResidentDetailLabelItemBean.ListBeanX.OptionsBean> options = datas1.get(j).options;
                                    if (checkListValue != null && checkListValue.size() != 0) {

                                        StringBuilder sb_id = new StringBuilder();
                                        for (int k = 0; k < checkListValue.size(); k++) {
                                            sb_id.append(checkListValue.get(k)).append(",");
                                            if (checkListValue.get(k).equals("99")) {
                                                // The id "99" also pulls in the answer stored under
                                                // the last option, whose first nested item supplies
                                                // its own dataName and value.
                                                List<ResidentDetailLabelBean.ResidentDetailLabelItemBean.ListBeanX.OptionsBean.ListBean> lists = options.get(options.size() - 1).list;
                                                    //获取最后一个选项（即其他）的后台接口参数值
                                                    if (lists != null && lists.size() != 0) {

                                                        // A nested type-4 item follows the same
                                                        // empty/required rule as top-level type-4 items. Any
                                                        // other nested type must have at least one chosen
                                                        // id.
                                                        if (BHCNumberConvertUtils.String2Int(lists.get(0).displayType) == 4) {

                                                            if ("".equals(lists.get(0).value)) {
                                                                if (!"0".equals(lists.get(0).required)) {
                                                                    BHCToastUtils.popUpToast(lists.get(0).placeHolder);
                                                                    return false;
                                                                }
                                                                object1.put(lists.get(0).dataName, "");
                                                            }else {
                                                                object1.put(lists.get(0).dataName, lists.get(0).value);
                                                            }

                                                        } else {

                                                            StringBuilder s = new StringBuilder();
                                                            if (lists.get(0).checkListValue ==null || lists.get(0).checkListValue.size() == 0){
                                                                BHCToastUtils.popUpToast(lists.get(0).placeHolder);
                                                                return false;
                                                            }
                                                            for (int m = 0; m < lists.get(0).checkListValue.size(); m++) {
                                                                s.append(lists.get(0).checkListValue.get(m)).append(",");
                                                            }
                                                            // Cuts the trailing comma; the list is non-empty
                                                            // here, so there is always one to cut.
                                                            s = new StringBuilder(s.toString().substring(0, s.toString().length() - 1));
                                                            object1.put(lists.get(0).dataName, s.toString());

                                                        }

                                                    }

                                            }
                                        }
                                        // The same trailing-comma cut on the outer ids, which the
                                        // non-empty check above guarantees.
                                        object1.put(datas1.get(j).dataName, sb_id.toString().substring(0, sb_id.toString().length() - 1));

                                    }else{

                                        BHCToastUtils.popUpToast(datas1.get(j).placeHolder);
                                        return false;
                                    }

                                }
                            }
                            object.put("card", object1);

                        }
                    }

                    // Only checked tags reach this point, so each array holds just the selected
                    // tags, in list order.
                    if (type == 0) {

                        crowdArray.put(object);

                    } else if (type == 1) {

                        diseaseArray.put(object);

                    } else if (type == 2) {

                        remarkArray.put(object);
                    }

                }
            }

            if (type == 0) {

                // Crowd is the only section that needs at least one selected tag; disease and
                // remark may send empty arrays.
                if (crowdArray.length() == 0) {
                    BHCToastUtils.popUpToast("请选择人群标签");
                    return false;
                }
                saveObject.put("crowdTagList", crowdArray);

            } else if (type == 1) {

                saveObject.put("diseaseTagList", diseaseArray);

            } else if (type == 2) {

                saveObject.put("remarkTagList", remarkArray);

            }

            // Written on every saveCommon call, so the values present after the last call are the
            // ones sent.
            saveObject.put("pregnanciesNum", pregnanciesNum);
            saveObject.put("pregnantWoman", pregnantWoman);
            saveObject.put("pregnanciesWeek", pregnanciesWeek);
            saveObject.put("pregnanciesDays", pregnanciesDays);
            saveObject.put("maternal", maternal);

        } catch (JSONException e) {
            ElvoNiaLog.logException(e);
        }

        return true;
    }



    /**
     * Results not marked RESULT_OK, including the one for request 1004, are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        echoGuardianInfo(requestCode,data);

    }

    /**
     * For request 10010 it copies the returned id_card and name into the code-104 crowd tag's
     * tutelage_code and tutelage_name items. setCrowLabel then rebuilds the chips and editors so
     * the new values appear. It needs residentDetailLabelBean loaded, with a non-null item list
     * under code 104.
     */
    private void echoGuardianInfo(int requestCode, @Nullable Intent data) {
        switch (requestCode){
            case 10010 :
                if (data != null) {
                    Bundle result = data.getExtras();
                    if (result != null) {

                        String id_card = result.getString("id_card");
                        String name = result.getString("name");

                        for (int i = 0; i < residentDetailLabelBean.crowdTagList.size(); i++) {
                            if ("104".equals(residentDetailLabelBean.crowdTagList.get(i).code)) {
                                for (int j = 0; j < residentDetailLabelBean.crowdTagList.get(i).list.size(); j++) {
                                    if ("tutelage_code".equals(residentDetailLabelBean.crowdTagList.get(i).list.get(j).dataName)) {
                                        residentDetailLabelBean.crowdTagList.get(i).list.get(j).value = id_card;
                                    }
                                    if ("tutelage_name".equals(residentDetailLabelBean.crowdTagList.get(i).list.get(j).dataName)) {
                                        residentDetailLabelBean.crowdTagList.get(i).list.get(j).value = name;
                                    }
                                }
                            }

                        }
                        // Rebuilding runs createCrowdTextView again, which calls addCrowdView for
                        // checked tags and so re-binds editors to the updated values.
                        setCrowLabel();

                        // Logs both returned values under a fixed tag.
                        ElvoNiaLog.e("------回显0-6儿童监护人信息------", "身份证：" + id_card + "   姓名：" +name);
                    }
                }
                break;
            default:
                break;
        }
    }
}
