/*
 * Lets the user pick areas for a group send, starting from a breadcrumb row built from the
 * doctor's own area and drilling down level by level, and collects the chosen areas in a map keyed
 * by area id. The view model first delivers the doctor's area to the first observer, which builds
 * the breadcrumb, sets mCurrentAreaId and queries that area's children; the second observer caches
 * and shows them. Tapping an item's "next" drills down from the cache mSaveSelectAreaMap or
 * through a direct request, and tapping a parent breadcrumb walks back up. Selections can be
 * edited in SelectAreaActivity and are posted as a PublicityAreaEvent from the toolbar.
 */
package com.elvonia.sq.doctor.bizmodule.health_publicity.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bizmodule.health_publicity.adapter.GroupSendAreaAdapter;
import com.elvonia.sq.doctor.bizmodule.health_publicity.bean.DoctorAreaBean;
import com.elvonia.sq.doctor.bizmodule.health_publicity.bean.NextAreaBean;
import com.elvonia.sq.doctor.bizmodule.health_publicity.request.QueryNextAreaObjRequest;
import com.elvonia.sq.doctor.bizmodule.health_publicity.viewbinder.GroupSendAreaViewBinder;
import com.elvonia.sq.doctor.bizmodule.health_publicity.viewmodel.GroupSendAreaViewModel;
import com.elvonia.sq.doctor.databinding.ActivityGroupSendAreaBinding;
import com.elvonia.sq.doctor.event.PublicityAreaEvent;
import com.baidu.idl.face.platform.utils.DensityUtils;
import com.talvetor.talriro.common.server.okhttp.SimplifyJSONListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingListActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCToastUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupSendAreaActivity extends BaseBindingListActivity<ActivityGroupSendAreaBinding, GroupSendAreaAdapter> {
    /**
     * Delivers the doctor's area through observe1 and a child-area list through observe2.
     */
    GroupSendAreaViewModel mGroupSendAreaViewModel;
    /**
     * Breadcrumb labels, kept in the same order as the children of llDoctorRea. Positions are
     * expected to follow area level, with the province at index 0 and level n at index n-1;
     * setJumpArea depends on this.
     */
    List<TextView> mViews = new ArrayList<>();
    /**
     * Doctor's area. addNextArea overwrites its deeper levels as the user drills down, and
     * setJumpArea reads a level's id from it when walking back.
     */
    DoctorAreaBean mAreaBean;
    /**
     * Id whose children are shown or being requested; observe2 caches its result under this key.
     */
    String mCurrentAreaId;
    private List<NextAreaBean> mNextAreaList = new ArrayList<>();
    /**
     * Selected areas keyed by id, so selecting the same id twice keeps one entry. Its size drives
     * the count label.
     */
    private HashMap<String, NextAreaBean> mSelectAreaMap = new HashMap<>();
    /**
     * Child lists cached per parent id. A key mapped to null means that parent was queried and had
     * no children, so later taps toast instead of requesting; an absent key triggers a request.
     */
    HashMap<String, List<NextAreaBean>> mSaveSelectAreaMap = new HashMap<>();

    @Override
    public void initData() {
        // Exposes this activity to the layout binding.
        mBinding.setGroupSendAreaActivity(this);
        mGroupSendAreaViewModel = ViewModelProviders.of(this).get(GroupSendAreaViewModel.class);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Preselected areas passed in by the caller replace the empty default map, so the
            // count starts from them.
            mSelectAreaMap = (HashMap<String, NextAreaBean>) bundle.getSerializable("area");
        }
        // The count sits between two string resources, so three preselected areas show 3 between
        // the prefix and the suffix.
        mBinding.tvSelectAreaCount.setText(BHCContextCompat.getString(R.string.health_publicity_selected)
                + mSelectAreaMap.size()
                + BHCContextCompat.getString(R.string.health_publicity_area_count));
    }

    @Override
    protected void onToolbarRightTextClick() {
        super.onToolbarRightTextClick();
        // Only a non-empty selection is published; otherwise a toast asks for a choice and the
        // screen stays open.
        if (mSelectAreaMap.size() > 0) {
            PublicityAreaEvent event = new PublicityAreaEvent();
            // The event carries this same map instance.
            event.selectAreaMap = mSelectAreaMap;
            // 事件发布
            RxBus.getInstance().post(event);
            // Closes only after posting, so subscribers receive the final selection.
            finish();
        } else {
            postToast(BHCContextCompat.getString(R.string.health_publicity_select_area));
        }

    }

    @Override
    public void initListener() {
        // On success the breadcrumb is built, which also starts the first child query; failures
        // are not handled here.
        mGroupSendAreaViewModel.observe1(this, new BaseObserver<DoctorAreaBean>() {
            @Override
            public void onSuccess(DoctorAreaBean doctorAreaBean) {
                mAreaBean = doctorAreaBean;
                structureHzScrollView(mAreaBean);
            }

            @Override
            public void onFail(NetResponseInfo netResponseInfo) {

            }
        });

        mGroupSendAreaViewModel.observe2(this, new BaseObserver<List<NextAreaBean>>() {
            @Override
            public void onSuccess(List<NextAreaBean> nextAreaBeans) {
                // An empty list is cached as null for mCurrentAreaId, so later taps on that area
                // toast without requesting again.
                if (nextAreaBeans.size() > 0) {
                    mNextAreaList = nextAreaBeans;
                    // Marks children already present in mSelectAreaMap as selected before they are
                    // shown.
                    updateReBack();
                    // mCurrentAreaId was set just before the query, by structureHzScrollView or a
                    // breadcrumb click, so the list is cached under the parent that was requested.
                    mSaveSelectAreaMap.put(mCurrentAreaId, mNextAreaList);
                    // When the adapter already holds items, they are replaced in place and the
                    // content view is shown. The first fill goes through the base class's
                    // updateData instead.
                    if (getAdapter().getDatas().size() > 0) {
                        getAdapter().getDatas().clear();
                        getAdapter().getDatas().addAll(mNextAreaList);
                        getAdapter().notifyDataSetChanged();
                        mBinding.bhcCmWidgetIdHolderView.showRealContentView();
                    } else {
                        updateData(nextAreaBeans,true);
                    }
                    mBinding.tvSelectAreaCount.setText(BHCContextCompat.getString(R.string.health_publicity_selected)
                            + mSelectAreaMap.size()
                            + BHCContextCompat.getString(R.string.health_publicity_area_count));
                } else {
                    mSaveSelectAreaMap.put(mCurrentAreaId, null);
                    mBinding.bhcCmWidgetIdHolderView.showRealContentView();
                    postToast(BHCContextCompat.getString(R.string.health_publicity_group_next_null));
                }
            }

            @Override
            public void onFail(NetResponseInfo netResponseInfo) {
                updateData(null,false);
                BHCToastUtils.popUpToast(netResponseInfo.getMessage());
            }
        });

        // A cached non-empty list drills down at once, a cached null only toasts, and an uncached
        // id is fetched through getNextAreaList.
        getAdapter().getBinder().setOnNextClickListener(new GroupSendAreaViewBinder.OnNextClickListener() {
            @Override
            public void onNextClick(NextAreaBean area) {
                if (mSaveSelectAreaMap.containsKey(area.getId())) {
                    if (mSaveSelectAreaMap.get(area.getId()) != null && mSaveSelectAreaMap.get(area.getId()).size() > 0) {
                        // Appends the breadcrumb before the list is swapped, using the area's
                        // level to choose which mAreaBean fields to set.
                        addNextArea(area);
                        mCurrentAreaId = area.getId();
                        getAdapter().getDatas().clear();
                        getAdapter().getDatas().addAll(mSaveSelectAreaMap.get(area.getId()));
                        getAdapter().notifyDataSetChanged();
                    } else {
                        postToast(BHCContextCompat.getString(R.string.health_publicity_group_next_null));
                    }

                } else {
                    getNextAreaList(area);
                }
            }
        });

        // Copies the item's select flag into the map: set adds it by id, cleared removes it.
        // Cached lists hold the same bean objects, so the flag persists across navigation.
        getAdapter().getBinder().setOnSelectClickListener(new GroupSendAreaViewBinder.OnSelectListener() {
            @Override
            public void onSelect(NextAreaBean bean) {
                if (bean.isSelect()) {
                    mSelectAreaMap.put(bean.getId(), bean);
                } else {
                    mSelectAreaMap.remove(bean.getId());
                }

                mBinding.tvSelectAreaCount.setText(BHCContextCompat.getString(R.string.health_publicity_selected)
                        + mSelectAreaMap.size()
                        + BHCContextCompat.getString(R.string.health_publicity_area_count));
            }
        });
    }


    /**
     * Starts the chain queryDoctorArea → observe1 → structureHzScrollView → queryNextAreaList →
     * observe2. onReload also calls it.
     */
    private void loadFirstPageData() {
        mGroupSendAreaViewModel.queryDoctorArea();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_send_area;
    }


    @Override
    public void initViews() {
        // The right toolbar text is the confirm action handled by onToolbarRightTextClick.
        mBinding.BHCToolbar.setBHCRightText(R.string.sure);
        mBinding.BHCToolbar.getBHCRightTextView().setEnabled(true);
        loadFirstPageData();

    }


    /**
     * Rebuilds the breadcrumb from scratch. A level appears only when both its id and its name are
     * non-empty. mCurrentAreaId ends at the deepest of province through township; a village label
     * is shown but never becomes the queried id. For example, with province, city and county
     * filled, three labels appear and the county's children are requested.
     */
    private void structureHzScrollView(DoctorAreaBean mDoctorAreaBean) {
        mBinding.llDoctorRea.removeAllViews();
        mViews.clear();
        if (!TextUtils.isEmpty(mDoctorAreaBean.getProvinceId()) && !TextUtils.isEmpty(mDoctorAreaBean.getProvinceName())) {
            // The flag passed as isFirst is true once a label already exists, so every label
            // except the first gets a leading arrow.
            View childView = getTextView(mDoctorAreaBean.getProvinceName(), !mViews.isEmpty());
            mViews.add((TextView) childView);
            mCurrentAreaId = mDoctorAreaBean.getProvinceId();
        }
        if (!TextUtils.isEmpty(mDoctorAreaBean.getCityId()) && !TextUtils.isEmpty(mDoctorAreaBean.getCityName())) {
            View childView = getTextView(mDoctorAreaBean.getCityName(), !mViews.isEmpty());
            mViews.add((TextView) childView);
            mCurrentAreaId = mDoctorAreaBean.getCityId();
        }
        if (!TextUtils.isEmpty(mDoctorAreaBean.getCountyId()) && !TextUtils.isEmpty(mDoctorAreaBean.getCountyName())) {
            View childView = getTextView(mDoctorAreaBean.getCountyName(), !mViews.isEmpty());
            mViews.add((TextView) childView);
            mCurrentAreaId = mDoctorAreaBean.getCountyId();
        }
        if (!TextUtils.isEmpty(mDoctorAreaBean.getTownshipId()) && !TextUtils.isEmpty(mDoctorAreaBean.getTownshipName())) {
            View childView = getTextView(mDoctorAreaBean.getTownshipName(), !mViews.isEmpty());
            mViews.add((TextView) childView);
            mCurrentAreaId = mDoctorAreaBean.getTownshipId();
        }
        if (!TextUtils.isEmpty(mDoctorAreaBean.getVillageId()) && !TextUtils.isEmpty(mDoctorAreaBean.getVillageName())) {
            View childView = getTextView(mDoctorAreaBean.getVillageName(), !mViews.isEmpty());
            mViews.add((TextView) childView);

        }
        for (int i = 0; i < mViews.size(); i++) {
            mBinding.llDoctorRea.addView(mViews.get(i));
        }
        // The loading view stays until observe2 shows content.
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        mGroupSendAreaViewModel.queryNextAreaList(mCurrentAreaId);


    }

    /**
     * setCompoundDrawables draws a drawable only within its bounds, so the bounds are set to its
     * minimum size first. The flag adds the arrow and its 13dp padding.
     */
    private TextView getTextView(String text, boolean isFirst) {

        TextView textView = new TextView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.setMargins(DensityUtils.dip2px(this, 13), 0, 0, 0);
        textView.setLayoutParams(layoutParams);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        if (isFirst) {
            Drawable mDrawable = BHCContextCompat.getDrawable(R.drawable.icon_roup_send_area_arrow);
            mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
            textView.setCompoundDrawables(mDrawable, null, null, null);
            textView.setCompoundDrawablePadding(DensityUtils.dip2px(this, 13));
        }
        textView.setText(text);
        // Default color marks the current level; addNextArea recolors the previous last label with
        // app_color.
        textView.setTextColor(BHCContextCompat.getColor(R.color.common_text_color_black_light));
        return textView;
    }

    /**
     * Fetches children directly instead of through the view model. Each UI change in the callback
     * is posted with runOnUiThread.
     */
    private void getNextAreaList(NextAreaBean area) {
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        new QueryNextAreaObjRequest(area.getId()).schedule(new SimplifyJSONListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                try {
                    // Any code other than 0 is handled like an empty result: cached as null for
                    // this area and answered with a toast.
                    int code = result.getInt("code");
                    if (code == 0) {
                        JSONArray data = result.getJSONArray("data");
                        String string = data.toString();
                        // The data array is turned back into a string and parsed into NextAreaBean
                        // objects.
                        mNextAreaList = JsonUtils.parseJson2List(string, NextAreaBean.class);

                        if (mNextAreaList != null && mNextAreaList.size() > 0) {
                            updateReBack();
                            // Cached under the tapped area's id, so returning to it later skips
                            // the request.
                            mSaveSelectAreaMap.put(area.getId(), mNextAreaList);

                            // Adapter data and views are only touched inside runOnUiThread.
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    getAdapter().getDatas().clear();
                                    getAdapter().getDatas().addAll(mNextAreaList);
                                    addNextArea(area);
                                    mCurrentAreaId = area.getId();
                                    getAdapter().notifyDataSetChanged();
                                    mBinding.bhcCmWidgetIdHolderView.showRealContentView();
                                    mBinding.tvSelectAreaCount.setText("已选择：" + mSelectAreaMap.size() + "个地区");
                                }
                            });

                        } else {
                            // A null entry makes later taps on this area toast without a new
                            // request.
                            mSaveSelectAreaMap.put(area.getId(), null);
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    mBinding.bhcCmWidgetIdHolderView.showRealContentView();
                                    postToast(BHCContextCompat.getString(R.string.health_publicity_group_next_null));
                                }
                            });
                        }
                    } else {
                        // A non-zero code is also cached as null, so this area is not requested
                        // again while the activity lives.
                        mSaveSelectAreaMap.put(area.getId(), null);
                        runOnUiThread(new Runnable() {
                            public void run() {
                                mBinding.bhcCmWidgetIdHolderView.showRealContentView();
                                postToast(BHCContextCompat.getString(R.string.health_publicity_group_next_null));
                            }
                        });
                    }

                } catch (JSONException e) {
                    ElvoNiaLog.logException(e);
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        mBinding.bhcCmWidgetIdHolderView.showRealContentView();
                    }
                });
                // No cache entry is written on failure, so the next tap on this area requests it
                // again.
                postToast(BHCContextCompat.getString(R.string.health_publicity_group_next_again));
            }
        });
    }

    /**
     * Appends a breadcrumb one level below the current one. The previous last label turns
     * app_color, mAreaBean takes the new name and id, and the parent label gets a back-navigation
     * click handler. Only levels "2", "3" and "4" add a label; any other numeric level updates
     * only the level and mCurrentAreaId. A non-numeric level makes Integer.valueOf throw
     * NumberFormatException. With mAreaBean still null, only the recolor happens.
     */
    private void addNextArea(NextAreaBean area) {
        if (!mViews.isEmpty()) {
            mViews.get(mViews.size() - 1).setTextColor(BHCContextCompat.getColor(R.color.app_color));
        }
        if (mAreaBean != null) {
            int level = Integer.valueOf(area.getLevel());
            mAreaBean.setLevel(level);
            mCurrentAreaId = area.getId();
            if ("2".equals(area.getLevel())) {
                mAreaBean.setCityName(area.getName());
                mAreaBean.setCityId(area.getId());
                TextView textView = getTextView(area.getName(), true);
                mViews.add(textView);
                mBinding.llDoctorRea.addView(textView);
                // Example: tapping a city (level "2") from the province view adds the city label
                // at index 1, and setJumpArea(2) puts the listener on index 0, the province.
                setJumpArea(level);

            } else if ("3".equals(area.getLevel())) {
                mAreaBean.setCountyName(area.getName());
                mAreaBean.setCountyId(area.getId());
                TextView textView = getTextView(area.getName(), true);
                mViews.add(textView);
                mBinding.llDoctorRea.addView(textView);
                setJumpArea(level);

            } else if ("4".equals(area.getLevel())) {
                mAreaBean.setTownshipName(area.getName());
                mAreaBean.setTownshipId(area.getId());
                TextView textView = getTextView(area.getName(), true);
                mViews.add(textView);
                mBinding.llDoctorRea.addView(textView);
                setJumpArea(level);


            }


        }
    }

    // Clicking the parent breadcrumb goes back to that level and drops the deeper ones
    private void setJumpArea(int level) {
        // The parent label's index, given that level n sits at n-1. A county at level 3 gives
        // backLevel 1, the city label.
        int backLevel = level - 2;
        mViews.get(backLevel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored when the label for this level is already gone from the list.
                if (mViews.size() < level) {
                    return;
                }

                // The label is removed from the list and the layout at the same index so the two
                // stay aligned.
                mViews.remove(level - 1);
                mBinding.llDoctorRea.removeViewAt(level - 1);
                mAreaBean.setLevel(level - 1);

                // Picks the parent's id from mAreaBean by index: 0 province, 1 city, 2 county, 3
                // township.
                if (backLevel == 0) {
                    mCurrentAreaId = mAreaBean.getProvinceId();
                } else if (backLevel == 1) {
                    mCurrentAreaId = mAreaBean.getCityId();
                } else if (backLevel == 2) {
                    mCurrentAreaId = mAreaBean.getCountyId();
                } else if (backLevel == 3) {
                    mCurrentAreaId = mAreaBean.getTownshipId();
                }
                // Uses the cached list, toasts for a cached null, or queries through the view
                // model, whose observe2 caches the answer under mCurrentAreaId.
                if (mSaveSelectAreaMap.containsKey(mCurrentAreaId)) {

                    if (mSaveSelectAreaMap.get(mCurrentAreaId) != null && mSaveSelectAreaMap.get(mCurrentAreaId).size() > 0) {
                        getAdapter().getDatas().clear();
                        getAdapter().getDatas().addAll(mSaveSelectAreaMap.get(mCurrentAreaId));
                        getAdapter().notifyDataSetChanged();

                    } else {
                        postToast(BHCContextCompat.getString(R.string.health_publicity_group_next_null));
                    }

                } else {
                    mBinding.bhcCmWidgetIdHolderView.showLoadingView();
                    mGroupSendAreaViewModel.queryNextAreaList(mCurrentAreaId);
                }
                // Drops every label past backLevel, with i-- because each removal shifts later
                // labels down. Example: a listener for level 3 on [P, C, Co, T] removes Co at
                // index 2, then the loop removes T, leaving [P, C].
                if (!mViews.isEmpty()) {
                    for (int i = 0; i < mViews.size(); i++) {
                        if (i > backLevel) {
                            mViews.remove(i);
                            mBinding.llDoctorRea.removeViewAt(i);
                            i--;
                        }
                    }
                    // The now-last label returns to the default color, marking it as the current
                    // level again.
                    mViews.get(mViews.size() - 1).setTextColor(BHCContextCompat.getColor(R.color.common_text_color_black_light));
                }
            }
        });
    }

    @Override
    public boolean isDisableRefresh() {
        // Refresh and load-more are both disabled, so onRefresh and onLoadMore below do nothing.
        return true;
    }

    @Override
    public boolean isDisableLoadMore() {
        return true;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout, int mCurrentPageIndex, int mPageSize) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout, int mPageSize) {

    }

    @Override
    public void onReload() {
        // Retry restarts the whole chain and rebuilds the breadcrumb from the doctor's area.
        loadFirstPageData();
    }

    public void onAreaCountClick() {
        // Opens SelectAreaActivity only for a non-empty selection, passing it under "map". The
        // request code matches the case in onActivityResult.
        if (mSelectAreaMap.size() > 0) {
            Bundle bundle = new Bundle();
            Intent intent = new Intent();
            intent.putExtras(bundle);
            bundle.putSerializable("map", mSelectAreaMap);
            goActivityForResult(SelectAreaActivity.class, 0x000000C4, bundle);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. The result carries the kept areas under "select_area" and the
        // removed ones under "del_area"; nothing changes unless del_area is non-empty.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0x000000C4:
                    List<NextAreaBean> list = (List<NextAreaBean>) data.getSerializableExtra("select_area");
                    List<NextAreaBean> del_list = (List<NextAreaBean>) data.getSerializableExtra("del_area");
                    if (del_list != null && del_list.size() > 0) {
                        // Computed before clear(), which sets the size to 0. With three selected
                        // and three deleted, every cached item is unselected; with one of three
                        // deleted, only that id is unselected and the map is rebuilt from list.
                        boolean removeAll = del_list.size() == mSelectAreaMap.size();
                        mSelectAreaMap.clear();
                        if (removeAll) {
                            setSelectAreaNull();
                        } else {
                            forDelList(del_list);
                            for (NextAreaBean area : list) {
                                // Rebuilds the selection from the kept list, keyed by id.
                                mSelectAreaMap.put(area.getId(), area);
                            }
                        }
                        runOnUiThread(new Runnable() {
                            public void run() {
                                mBinding.tvSelectAreaCount.setText("已选择：" + mSelectAreaMap.size() + "个地区");
                                // Rebinds every item so the cleared flags on the shared beans show
                                // up in the list.
                                getAdapter().notifyItemRangeChanged(0, getAdapter().getDatas().size());
                                mBinding.bhcCmWidgetIdHolderView.showRealContentView();
                            }
                        });
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * For each deleted area, scans every cached child list and clears the select flag on beans
     * with the same id. Lists cached as null are skipped.
     */
    private void forDelList(List<NextAreaBean> del_list) {
        for (int i = 0; i < del_list.size(); i++) {
            NextAreaBean area = del_list.get(i);
            Iterator<HashMap.Entry<String, List<NextAreaBean>>> iterator = mSaveSelectAreaMap.entrySet().iterator();
            while (iterator.hasNext()) {
                HashMap.Entry<String, List<NextAreaBean>> entry = iterator.next();
                List<NextAreaBean> value = entry.getValue();
                // areas without children are stored with a null list
                if (value == null) {
                    continue;
                }

                for (NextAreaBean nextArea : value) {
                    if (area.getId().equals(nextArea.getId())) {
                        nextArea.setSelect(false);
                    }
                }
            }

        }
    }

    /**
     * Sets the select flag on each bean in mNextAreaList whose id matches a selected area. It only
     * sets flags and never clears them.
     */
    private void updateReBack() {
        for (int i = 0; i < mNextAreaList.size(); i++) {
            NextAreaBean area = mNextAreaList.get(i);
            Collection<NextAreaBean> values = mSelectAreaMap.values();
            for (NextAreaBean ar : values) {
                if (area.getId().equals(ar.getId())) {
                    area.setSelect(true);
                }
            }
        }
    }

    /**
     * Clears the select flag on every bean in every cached list, skipping null entries. Used when
     * every selected area was deleted.
     */
    private void setSelectAreaNull() {
        Iterator<HashMap.Entry<String, List<NextAreaBean>>> iterator = mSaveSelectAreaMap.entrySet().iterator();
        while (iterator.hasNext()) {
            HashMap.Entry<String, List<NextAreaBean>> entry = iterator.next();
            List<NextAreaBean> value = entry.getValue();
            if (value == null) {
                continue;
            }

            for (NextAreaBean area : value) {
                area.setSelect(false);
            }

        }
    }
}
