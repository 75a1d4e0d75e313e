/*
 * Shows a team's patients either grouped by category tabs or as a flat keyword-search result list.
 * onCreate builds the views and requests the tag list at once, and a successful tag reply fills
 * tags and builds one PatientTeamFragment page per tag. Typing in the search view calls onSearch,
 * which posts an encrypted keyword search. The decrypted reply fills mListData, the one list
 * instance behind both the search ListView adapter and TeamPatientItemClickListener. Both replies
 * come back through onSuccess, dispatched by request flag, and view changes made while handling
 * them are posted with runOnUiThread. Clearing the box in onSearch restores the tab view, and the
 * success and status-failure search branches repeat that check for replies that arrive after the
 * box was cleared.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.fragment.PatientTeamFragment;
import com.elvonia.sq.doctor.adapter.CommonListViewAdapter;
import com.elvonia.sq.doctor.bean.PatientTag;
import com.elvonia.sq.doctor.bean.TeamPatientVo;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.elvonia.sq.doctor.okhttputils.parse.BaseParseResponse;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.elvonia.sq.doctor.utils.ImageLoaderUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.CircleImageView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.SearchEditView;
import com.elvonia.sq.doctor.widget.viewpagerindicator.TabPageIndicator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixverel.bhc.encryption.Encryption;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 小组端
 */
public class TeamPatientListActivity extends BaseFragmentActivity implements ErrorView.ErrorViewEventListener, SearchEditView.SearchListener {
    private SearchEditView mSearchView;//展示搜索框
    private LinearLayout mLlSelectContainer;//展示类型选择
    private TabPageIndicator mTabPageIndicator;
    private ViewPager mViewPager;
    private String mSearchStr;//搜索字段

    /**
     * Category tabs from the tag request. The pager adapter reads this list directly by index, so
     * it is refilled in place and must not change without rebuilding the pager.
     */
    private List<PatientTag> tags;
    /**
     * Package-private so TeamPatientItemClickListener can look up the tapped row. The search
     * adapter is bound to this same instance, so it is always cleared and refilled in place, never
     * reassigned.
     */
    List<TeamPatientVo> mListData;
    private LinearLayout mLlSearchContainer;//展示搜索后的结果容器
    private ListView listView;//搜索后 展示列表

    /**
     * Set true once a tag reply has status 1, and set false if handling that reply throws.
     * onRetryRequest only re-requests tags while it is false.
     */
    private boolean isInitTag = false;//是否初始化标签

    private CommonListViewAdapter mListAdapter;
    //加载图片
    private ImageLoader imageLoader;

    private DisplayImageOptions avatarOption;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the indicator styles apply when the layout is
        // inflated.
        setTheme(R.style.StyledIndicators);
        setContentView(R.layout.activity_team_patient_list);
        // initView must run before setListener and requestTagList, because both use the views and
        // lists it creates.
        initView();
        setListener();
        requestTagList();
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.activity_team_patient_list_headview);
        headerView.setTitle(getString(R.string.patitent_team_title));
        mSearchView = (SearchEditView) findViewById(R.id.activity_team_patient_list_search_view);
        mLlSelectContainer = (LinearLayout) findViewById(R.id.activity_team_patient_listllContent);
        mTabPageIndicator = (TabPageIndicator) findViewById(R.id.activity_team_patient_list_tabPageIndicatior);
        mViewPager = (ViewPager) findViewById(R.id.activity_team_patient_list_vp);
        mLlSearchContainer = (LinearLayout) findViewById(R.id.activity_team_patient_list_container);
        listView = (ListView) findViewById(R.id.activity_team_patient_list_listview);
        errorView = (ErrorView) findViewById(R.id.patient_education_select_error);
        errorView.addErrorViewEventListener(this);
        //患者列表数据
        mListData = new ArrayList<>();
        //类型标签列表
        tags = new ArrayList<>();

        imageLoader = ImageLoader.getInstance();
        avatarOption = ImageLoaderUtils.getInstance().getPatientAvatarDisplatOption();
    }

    private void setListener() {
        mSearchView.setActivity(this);
        mSearchView.setEditTextHint(getResources().getString(R.string.please_input_patient_name));//设置默认语
        mSearchView.addSearchListener(this);
        //设置列表项点击监听
        listView.setOnItemClickListener(new TeamPatientItemClickListener(this));
    }

    /**
     * @throws
     * @Description: 【获取标签列表】
     */
    private void requestTagList() {
        // Loading mode is shown only when isInited is set, as onRetryRequest does; otherwise
        // errorView keeps its current mode.
        if (isInited) {
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }
        // Tabs stay hidden until a tag reply arrives and setAdapter decides whether to show them.
        mTabPageIndicator.setVisibility(View.GONE);
        // The reply is routed by the flag teamPatientTag in onSuccess.
        call = OkHttpController.getJsonObjectRequest().post().url(this.getGeneralUrl("/team/patient_tag/"))
                .flag("teamPatientTag").builder().enqueue(simpleWrapsRequestCallback);
        this.addCall(call);//添加到call
    }

    private void requestPatientList(String key) {
        if (isInited) {
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }
        // Both the tabs and the category container are hidden while a search runs.
        mTabPageIndicator.setVisibility(View.GONE);
        mLlSelectContainer.setVisibility(View.GONE);
        // The keyword is encrypted with encrypt3DES before sending. The reply, flagged
        // teamPatientSearch, is decrypted in teamPatientList.
        call = OkHttpController.getJsonObjectRequest().post()
                        .url(this.getGeneralUrl("/team/patient_search"))
                        .addParams("keywords", Encryption.encrypt3DES(key))
                        .flag("teamPatientSearch").builder()
                .enqueue(simpleWrapsRequestCallback);
        this.addCall(call);
    }

    /**
     * @param array
     * @throws JSONException
     * @Description: 【解析标签】
     */
    private void parseTagData(JSONArray array) throws JSONException {
        // A null or empty array leaves tags unchanged, hides the search box and shows the no-data
        // picture.
        if (array != null && array.length() > 0) {
            // Entries are parsed into a separate list first, so a JSONException partway through
            // leaves the field tags untouched.
            final List<PatientTag> cacheTags = new ArrayList<PatientTag>();
            for (int j = 0; j < array.length(); j++) {
                JSONObject jsonObj = array.getJSONObject(j);
                // This local tags holds a single PatientTag and shadows the field only inside the
                // loop; after the loop, tags again means the field.
                PatientTag tags = new PatientTag();
                tags.setType(jsonObj.optInt("type"));
                tags.setName(jsonObj.optString("name"));
                cacheTags.add(tags);
            }
            // The field list is refilled in place because TabPageIndicatorAdapter reads it by
            // reference.
            tags.clear();
            tags.addAll(cacheTags);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mSearchView.setVisibility(View.VISIBLE);
                    errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                    //展示选项卡
                    setAdapter();
                }
            });

        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mSearchView.setVisibility(View.GONE);
                    errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                }
            });
        }
    }


    /**
     * Setting isInited makes requestTagList show loading mode. Once tags have loaded, a retry does
     * nothing.
     */
    @Override
    public void onRetryRequest() {
        // 数据未初始化
        isInited = true;
        // 没有没有标签时展示标签
        if (isInitTag) {
        } else {
            //重试加载标签数据
            requestTagList();
        }
    }


    /**
     * The null check is needed because switching on a null String throws NullPointerException.
     * Replies with any other flag get no handling here beyond super.onSuccess.
     */
    @Override
    protected void onSuccess(String url, String flag, Object[] objs, JSONObject obj) {
        super.onSuccess(url, flag, objs, obj);
        if (flag != null) {
            switch (flag) {
                case "teamPatientTag":
                    // 标签
                    teamPatientTag(obj);
                    break;
                case "teamPatientSearch":
                    //搜索返回患者列表
                    teamPatientList(obj);
            }
        }
    }

    /**
     * 搜索返回的数据
     *
     * @param obj
     */
    private void teamPatientList(JSONObject obj) {
        try {
            BaseParseResponse model = new BaseParseResponse();
            model = model.fromJSONObject(obj);
            // decrypt3DES runs before the status check, so an exception from it or from JSON
            // parsing goes to the catch block whatever the status.
            String jsonArray = Encryption.decrypt3DES(model.getData());
            if (model.getStatus() == 1) {
                JSONArray array = new JSONArray(jsonArray);
                // A successful search resets isInited, so later requests skip loading mode until a
                // retry sets it again.
                isInited = false;
                parseListData(array);
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // If the box was cleared while the request was in flight, a failed status
                        // just restores the tab view. Otherwise it is treated as an empty result:
                        // for "Li" with no match, both containers are hidden and the no-data
                        // picture is shown.
                        if (TextUtils.isEmpty(mSearchStr)) {//空字符是关闭下拉列表,清空数据
                            mListData.clear();
                            if (mListAdapter != null)
                                mListAdapter.notifyDataSetChanged();
                            mTabPageIndicator.setVisibility(View.VISIBLE);//显示type选择
                            mLlSelectContainer.setVisibility(View.VISIBLE);
                            mLlSearchContainer.setVisibility(View.GONE);
                            errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                        } else if (!TextUtils.isEmpty(mSearchStr)) {//搜索结果为空
                            mLlSelectContainer.setVisibility(View.GONE);
                            mLlSearchContainer.setVisibility(View.GONE);
                            errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Any failure hides the category container and shows the no-data picture; the search
            // container is left as it was.
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mLlSelectContainer.setVisibility(View.GONE);
                    errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                }
            });
        }
    }

    /**
     * @param obj
     * @Description: 【标签列表返回】
     */
    private void teamPatientTag(JSONObject obj) {
        try {
            BaseParseResponse model = new BaseParseResponse();
            model = model.fromJSONObject(obj);
            String json = Encryption.decrypt3DES(model.getData());
            // Status 1 marks tags as loaded before parsing. If parsing then throws, the catch
            // resets isInitTag so onRetryRequest can ask again.
            if (model.getStatus() == 1) {
                isInitTag = true;
                JSONArray array = new JSONArray(json);
                parseTagData(array);//解析标签数据
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mSearchView.setVisibility(View.GONE);
                        errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
            isInitTag = false;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mSearchView.setVisibility(View.GONE);
                    errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                }
            });
        }
    }

    private void parseListData(JSONArray jsonArray) throws JSONException {
        // A null or empty array hides the category container and shows the no-data picture without
        // touching mListData.
        if (jsonArray != null && jsonArray.length() > 0) {
            // Rows are collected in a separate list and copied into mListData only inside the
            // posted runnable.
            final List<TeamPatientVo> cachePatientList = new ArrayList<TeamPatientVo>();
            cachePatientList.clear();

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                TeamPatientVo teamVo = new TeamPatientVo();
                teamVo.setRealname(jsonObject.optString("realname"));
                teamVo.setFid(jsonObject.optInt("fid"));
                teamVo.setUid(jsonObject.optInt("uid"));
                teamVo.setRed_status(jsonObject.optInt("red_status"));
                // isElvonia decides which id TeamPatientItemClickListener passes on: 0 uses fid, 1
                // uses uid.
                teamVo.setIsElvonia(jsonObject.optInt("isElvonia"));
                teamVo.setTime(jsonObject.optString("time"));
                teamVo.setAvatar(jsonObject.optString("avatar"));
                teamVo.setDoctorName(jsonObject.optString("doctorName"));
                cachePatientList.add(teamVo);
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mListData.clear();
                    mListData.addAll(cachePatientList);
                    listView.setVisibility(View.VISIBLE);
                    mLlSelectContainer.setVisibility(View.GONE);
                    mLlSearchContainer.setVisibility(View.VISIBLE);
                    // mSearchStr is checked again because the box may have been cleared while the
                    // request was in flight. In that case the rows just copied are discarded and
                    // the tab view is restored.
                    if (!TextUtils.isEmpty(mSearchStr)) {
                        errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);//展示数据
                        setListAdapter();
                    } else if (TextUtils.isEmpty(mSearchStr)) {//空字符是关闭下拉列表,清空数据
                        mListData.clear();
                        if (mListAdapter != null)
                            mListAdapter.notifyDataSetChanged();
                        mTabPageIndicator.setVisibility(View.VISIBLE);//显示type选择
                        mLlSelectContainer.setVisibility(View.VISIBLE);
                        mLlSearchContainer.setVisibility(View.GONE);
                        errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                    }
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mLlSelectContainer.setVisibility(View.GONE);
                    errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                }
            });
        }

    }

    //展示列表适配器
    private void setListAdapter() {
        // The adapter is created once over mListData, and later calls only notify it. This works
        // because mListData is always refilled in place.
        if (mListAdapter != null) {
            mListAdapter.notifyDataSetChanged();
            return;
        }
        // Rows use R.layout.item_team_patient and are bound through Holder, whose view ids must
        // exist in that layout.
        mListAdapter = new CommonListViewAdapter<TeamPatientVo, Holder>(this, R.layout.item_team_patient, mListData) {
            @Override
            public TeamPatientListActivity.Holder initView(View convertView) {
                return new TeamPatientListActivity.Holder(convertView);
            }

            @Override
            public void initData(int position, TeamPatientListActivity.Holder holder, TeamPatientVo item) {
                // Each row fills name, doctor and time through formatted string resources and
                // loads the avatar with avatarOption. Rows are recycled, so the red-dot check
                // below must set both visible and gone: red_status 1 shows the dot, and any other
                // value hides one left over from another patient.
                holder.tvName.setText(getString(R.string.team_patient_name, item.getRealname()));
                holder.tvDocotrName.setText(getString(R.string.team_patient_doctor, item.getDoctorName()));
                holder.tvTime.setText(getString(R.string.team_patient_time, item.getTime()));
                imageLoader.displayImage(item.getAvatar(), holder.civAvatar, avatarOption);
                //判断是否未回复过
                if (item.getRed_status() == 1) {
                    holder.isTip.setVisibility(View.VISIBLE);
                } else {
                    holder.isTip.setVisibility(View.GONE);
                }
            }
        };
        listView.setAdapter(mListAdapter);
    }

    /**
     * 为viewPager设置适配器
     */
    private void setAdapter() {

        // A new adapter is built on each call from the current tags; with 3 tags the pager has 3
        // PatientTeamFragment pages, each titled by its tag name.
        TabPageIndicatorAdapter adapter = new TabPageIndicatorAdapter(getSupportFragmentManager());
        mViewPager.setOffscreenPageLimit(0);
        mViewPager.setAdapter(adapter);
        mTabPageIndicator.setViewPager(mViewPager);

        // A single tag keeps the indicator hidden because there is nothing to switch. This runs
        // only with one or more tags, since parseTagData skips setAdapter for an empty list.
        if (tags.size() == 1) {
            mTabPageIndicator.setVisibility(View.GONE);
        } else {
            mTabPageIndicator.setVisibility(View.VISIBLE);
            mTabPageIndicator
                    .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageSelected(int position) {
                        }

                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                        }
                    });
        }
    }

    /**
     * Builds pages on demand from the field tags by position, so tags must agree with getCount
     * whenever the pager asks for a page.
     */
    class TabPageIndicatorAdapter extends FragmentStatePagerAdapter {
        public TabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public Fragment getItem(int position) {
            PatientTeamFragment mineCollectionFragment = new PatientTeamFragment();
            Bundle b = new Bundle();
            // Each page receives its tag's type under patient_education_tag_id in its arguments.
            b.putInt("patient_education_tag_id", tags.get(position).getType());
            mineCollectionFragment.setArguments(b);
            return mineCollectionFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tags.get(position).getName();
        }

        @Override
        public int getCount() {
            return tags.size();
        }

    }

    @Override
    public void onSearch(String str) {
        // Whitespace is trimmed first, so "  Li " searches for "Li" and input of only spaces
        // counts as empty.
        mSearchStr = str.trim();//去空格

        // Empty input clears the search results and restores the tab and category views without
        // sending a request.
        if (TextUtils.isEmpty(mSearchStr)) {  //关闭下拉列表,清空数据
            mListData.clear();
            if (mListAdapter != null)
                mListAdapter.notifyDataSetChanged();
            mTabPageIndicator.setVisibility(View.VISIBLE);//显示type选择
            mLlSelectContainer.setVisibility(View.VISIBLE);
            mLlSearchContainer.setVisibility(View.GONE);
            errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
        } else {
            //搜索
            requestPatientList(mSearchStr);
        }
    }

    /**
     * Caches the row views of item_team_patient so initData can fill them without repeated
     * lookups.
     */
    public static class Holder {
        public CircleImageView civAvatar;//头像
        public ImageView isTip;//红点提示
        public TextView tvName;//姓名
        public TextView tvDocotrName;//医生名称
        public TextView tvTime;//若未回复消息,则显示上次未答复的时间

        public Holder(View view) {
            civAvatar = (CircleImageView) view.findViewById(R.id.item_team_patient_avatar);
            isTip = (ImageView) view.findViewById(R.id.item_team_patient_avatar_tips);
            tvName = (TextView) view.findViewById(R.id.item_team_patient_name);
            tvDocotrName = (TextView) view.findViewById(R.id.item_team_patient_doctor);
            tvTime = (TextView) view.findViewById(R.id.item_team_patient_time);

        }
    }

}
