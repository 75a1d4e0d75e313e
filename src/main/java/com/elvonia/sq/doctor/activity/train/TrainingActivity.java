/*
 * Hosts three training fragments behind a tab bar and builds the options for a filter popup. The
 * starting tab comes from an Intent extra. switchFragment, run on every resume and tab change,
 * shows or lazily adds the matching fragment and records fragmentIndex. A tap on the header image
 * reloads area data from the province.json asset and then posts a filter request. onSuccess parses
 * the response into a TrainScreen and opens the popup. The choice made in the popup is routed back
 * to the fragment named by fragmentIndex.
 */
package com.elvonia.sq.doctor.activity.train;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.BaseFragmentActivity;
import com.elvonia.sq.doctor.bean.Subject;
import com.elvonia.sq.doctor.bean.TrainFilterVo;
import com.elvonia.sq.doctor.bean.TrainScreen;
import com.elvonia.sq.doctor.activity.train.bean.TransferDoctor;
import com.elvonia.sq.doctor.bean.City;
import com.elvonia.sq.doctor.widget.dialog.popupwindow.TrainCreenPopupWindow;
import com.ixverel.bhc.base.ahnet.OkHttpController;
import com.ixverel.bhc.base.ahnet.request.JSONObjectRequest;
import com.ixverel.bhc.base.module.UrlManager;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrainingActivity extends BaseFragmentActivity {
    private TextView back;
    private RadioGroup tab_container;
    private RadioButton tab_left;
    private RadioButton tab_right;
    private RadioButton tab_middle;
    ImageView right_image;
    /**
     * Raw value of the "Component" extra: 1 maps to TAB_LEFT, 2 to TAB_MIDDLE and 3 to TAB_RIGHT.
     */
    private int comp;

    // 筛选
    private TrainScreen screen;
    /**
     * levelList, creditList and cateList are copies of the TrainScreen lists. They are refreshed
     * each time a matching array is parsed.
     */
    private List<TrainFilterVo> levelList;
    private List<String> creditList;
    private List<TrainFilterVo> cateList;
    /**
     * Province list handed to the popup. Each parseProvince call rebuilds it.
     */
    private List<TransferDoctor> listTrans;

    private enum Component {
        TAB_LEFT, TAB_MIDDLE, TAB_RIGHT
    }

    /**
     * Tab to show. The start extra sets it, and so do tab changes.
     */
    private Component mComponent;
    private FragmentManager fragmentManager;
    /**
     * Fragment currently shown. It is hidden before the next one is shown.
     */
    private Fragment mLastFragment;

    // frgement
    private OnLineTrainFragment onLineFragment;
    private MyTrainFragment myTrainFragment;
    private OffLineTrainFragment downLineFragment;

    TrainCreenPopupWindow popupWindow;
    /**
     * Stays -1 until the first switchFragment call. After that it is 0 for the online tab, 1 for
     * the offline tab and 2 for the right tab. The popup callback acts only on 0 and 1.
     */
    int fragmentIndex = -1;

    @Override
    public void onCreate(Bundle save) {
        super.onCreate(save);
        setContentView(R.layout.fragment_training);
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // Any value other than 1, 2 or 3 leaves mComponent unchanged.
            comp = bundle.getInt("Component");
            if (comp == 1) {
                mComponent = Component.TAB_LEFT;
            } else if (comp == 2) {
                mComponent = Component.TAB_MIDDLE;
            } else if (comp == 3) {
                mComponent = Component.TAB_RIGHT;
            }
        }
        initView();
        setListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, which also performs the first display after onCreate.
        switchFragment();
    }

    /**
     * 初始化View
     */
    private void initView() {
        fragmentManager = getSupportFragmentManager();

        // 筛选
        levelList = new ArrayList<>();
        creditList = new ArrayList<>();
        cateList = new ArrayList<>();
        listTrans = new ArrayList<>();
        // The popup is built here, before setListener registers its callback.
        popupWindow = new TrainCreenPopupWindow(this);
        tab_container = (RadioGroup) findViewById(R.id.fragment_training_headview_tab_container);
        tab_left = (RadioButton) findViewById(R.id.fragment_training_headview_tab_left);
        tab_right = (RadioButton) findViewById(R.id.fragment_training_headview_tab_right);
        tab_middle = (RadioButton) findViewById(R.id.fragment_training_headview_tab_middle);
        right_image = (ImageView) findViewById(R.id.fragment_training_headview_right_image);
        back = (TextView) findViewById(R.id.layout_activity_back);
    }

    /**
     * 为View添加监听器
     */
    private void setListener() {
        back.setOnClickListener(new BackClickListener(this));
        right_image.setOnClickListener(new RightImageClickListener(this));
        popupWindow.setOnCallBack(new TrainCreenPopupWindow.ScreenCallBack() {

            @Override
            public void onScreenBack(int index, String name, int grade,
                                     int condition, int cate, int subject, int level,
                                     int region) {
                // The two fragments take different parameter sets. With fragmentIndex 2 or -1 the
                // choice is ignored. When the index is 0 or 1, switchFragment has already created
                // the matching fragment.
                if (fragmentIndex == 0) {
                    onLineFragment.screenData(index, name, condition, cate, subject, level, region);
                } else if (fragmentIndex == 1) {
                    downLineFragment.screenData(grade, condition, cate, subject);
                }
            }
        });

        tab_container.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkId) {
                switch (checkId) {
                    case R.id.fragment_training_headview_tab_left:
                        mComponent = Component.TAB_LEFT;
                        switchFragment();
                        break;
                    case R.id.fragment_training_headview_tab_middle:
                        mComponent = Component.TAB_MIDDLE;
                        switchFragment();
                        break;
                    case R.id.fragment_training_headview_tab_right:
                        mComponent = Component.TAB_RIGHT;
                        switchFragment();
                        break;
                }
            }
        });
    }

    /**
     * 切换Fragment
     */
    public void switchFragment() {
        if (mLastFragment != null) {
            // commitAllowingStateLoss lets these transactions run even after the activity state
            // has been saved, at the cost of not keeping them in that saved state.
            fragmentManager.beginTransaction().hide(mLastFragment).commitAllowingStateLoss();
        }
        switch (mComponent) {
            case TAB_LEFT:
                tab_left.setChecked(true);
                tab_middle.setChecked(false);
                tab_right.setChecked(false);
                // Each fragment is added to ll_train_content the first time its tab is chosen, and
                // after that only shown. This keeps their state across tab switches.
                if (onLineFragment == null) {
                    onLineFragment = new OnLineTrainFragment();
                    fragmentManager.beginTransaction().add(R.id.ll_train_content, onLineFragment).commitAllowingStateLoss();
                } else {
                    fragmentManager.beginTransaction().show(onLineFragment).commitAllowingStateLoss();
                }
                mLastFragment = onLineFragment;
                // 筛选
                right_image.setVisibility(View.VISIBLE);
                this.mComponent = Component.TAB_LEFT;
                // 筛选
                fragmentIndex = 0;
                break;
            case TAB_MIDDLE:
                tab_left.setChecked(false);
                tab_middle.setChecked(true);
                tab_right.setChecked(false);
                if (null == downLineFragment) {
                    downLineFragment = new OffLineTrainFragment();
                    fragmentManager.beginTransaction().add(R.id.ll_train_content, downLineFragment).commitAllowingStateLoss();
                } else {
                    fragmentManager.beginTransaction().show(downLineFragment).commitAllowingStateLoss();
                }
                mLastFragment = downLineFragment;
                // 筛选
                right_image.setVisibility(View.VISIBLE);
                this.mComponent = Component.TAB_MIDDLE;
                // 筛选
                fragmentIndex = 1;
                break;
            case TAB_RIGHT:
                tab_left.setChecked(false);
                tab_middle.setChecked(false);
                tab_right.setChecked(true);
                if (myTrainFragment == null) {
                    myTrainFragment = new MyTrainFragment();
                    fragmentManager.beginTransaction().add(R.id.ll_train_content, myTrainFragment).commitAllowingStateLoss();
                } else {
                    fragmentManager.beginTransaction().show(myTrainFragment).commitAllowingStateLoss();
                }
                mLastFragment = myTrainFragment;
                // 筛选
                right_image.setVisibility(View.GONE);
                this.mComponent = Component.TAB_RIGHT;
                // 筛选
                fragmentIndex = 2;
                break;
            default:
                break;
        }
    }

    final void requestData() {
        // The enqueued call is stored in the inherited mCall field. The request has no body fields
        // set here.
        mCall = OkHttpController.<JSONObjectRequest>getJsonObjectRequest().post().
                url(UrlManager.getGeneralUrl("/train/initfilter")).builder().
                enqueue(simpleWrapsRequestCallback);
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] params, JSONObject response) {
        super.onSuccess(url, flag, params, response);
        try {
            // Only status 1 is handled. A missing status or data key throws JSONException, which
            // is logged, and then no popup appears.
            if (response.getInt("status") == 1) {
                // A new TrainScreen is built for every response. Any of the four arrays that is
                // absent leaves its list unset on this object.
                screen = new TrainScreen();
                JSONObject data = response.getJSONObject("data");
                parseSubject(data.optJSONArray("subject"));
                parseScore(data.optJSONArray("score"));
                // In parseLevelOrCate, type 2 means category and type 1 means level.
                parseLevelOrCate(data.optJSONArray("cate"), 2);
                parseLevelOrCate(data.optJSONArray("level"), 1);
                // The popup is shown from the UI thread with the freshly parsed lists and with
                // listTrans filled earlier by getLocalAreaData.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        popupWindow.setData(screen.getScoreList(), screen.getLevelList(), screen.getCateList(), screen.getListSubject(), listTrans);
                        popupWindow.showAsDropDown(right_image);
                    }
                });
            }
        } catch (JSONException e) {
            ElvoNiaLog.logException(e);
        }
    }

    /**
     * Builds the two-level subject list. An "all" entry (id 0, fid 0) goes first, and it has a
     * single "all" child. Each subject that has a children array also gets an "all" child ahead of
     * its real ones. Example: [{id:5,children:[{id:7}]}] becomes [all(all), 5(all, 7)]. A subject
     * with no children array gets no child list.
     */
    private void parseSubject(JSONArray array) throws JSONException {
        if (array != null) {
            List<Subject> subjectList = new ArrayList<>();
            Subject subject = new Subject();
            subject.setId(0);
            subject.setFid(0);
            subject.setName(BHCContextCompat.getString(R.string.all_peer));

            List<Subject> childrens = new ArrayList<>();
            Subject subjectchild = new Subject();
            subjectchild.setId(0);
            subjectchild.setFid(0);
            subjectchild.setName(BHCContextCompat.getString(R.string.all_peer));
            childrens.add(subjectchild);

            subject.setChildrens(childrens);

            subjectList.add(subject);

            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                Subject subject1 = new Subject();
                subject1.setId(object.optInt("id"));
                subject1.setFid(object.optInt("fid"));
                subject1.setName(object.optString("name"));

                JSONArray children = object.optJSONArray("children");
                if (children != null) {
                    List<Subject> childrens1 = new ArrayList<>();
                    Subject subjectall = new Subject();
                    subjectall.setId(0);
                    subjectall.setFid(0);
                    subjectall.setName(BHCContextCompat.getString(R.string.all_peer));
                    childrens1.add(subjectall);
                    for (int j = 0; j < children.length(); j++) {
                        JSONObject childrenObject = children.getJSONObject(j);
                        Subject childrenSubject = new Subject();
                        childrenSubject.setId(childrenObject.optInt("id"));
                        childrenSubject.setFid(childrenObject.optInt("fid"));
                        childrenSubject.setName(childrenObject.optString("name"));
                        childrens1.add(childrenSubject);
                    }
                    subject1.setChildrens(childrens1);
                }
                subjectList.add(subject1);
            }
            screen.setListSubject(subjectList);
        }
    }

    /**
     * Score strings are kept as given, after a leading "all" entry. For example, ["5","10"]
     * becomes ["all","5","10"]. A null array leaves both screen and creditList untouched.
     */
    private void parseScore(JSONArray array) throws JSONException {
        if (array != null) {
            List<String> score = new ArrayList<>();
            score.add(BHCContextCompat.getString(R.string.all_peer));
            for (int i = 0; i < array.length(); i++) {
                String condition = array.getString(i);
                score.add(condition);
            }
            screen.setScoreList(score);
            creditList.clear();
            creditList.addAll(screen.getScoreList());
        }
    }

    /**
     * Builds an id/name list that starts with an "all" entry with id 0. Type 1 stores the list as
     * the level list, and any other type stores it as the category list. A null array returns
     * early, so the previous copies stay as they were.
     */
    private void parseLevelOrCate(JSONArray array, int type) throws JSONException {
        List<TrainFilterVo> list = new ArrayList<>();
        if (array == null) {
            return;
        }
        TrainFilterVo nolevelVo = new TrainFilterVo();
        nolevelVo.setId(0);
        nolevelVo.setName(BHCContextCompat.getString(R.string.all_peer));
        list.add(nolevelVo);
        for (int i = 0; i < array.length(); i++) {
            TrainFilterVo levelVo = new TrainFilterVo();
            JSONObject levelObj = array.getJSONObject(i);
            levelVo.setId(levelObj.optInt("id"));
            levelVo.setName(levelObj.optString("name"));
            list.add(levelVo);
        }
        if (type == 1) {
            screen.setLevelList(list);
            levelList.clear();
            levelList.addAll(screen.getLevelList());
        } else {
            screen.setCateList(list);
            cateList.clear();
            cateList.addAll(screen.getCateList());
        }
    }

    /**
     * If the asset cannot be read or parsed, the exception is logged and listTrans keeps its
     * earlier contents, because parseProvince is never reached.
     */
    final void getLocalAreaData() {
        String jsonString = getAssetsJson();
        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            parseProvince(jsonArray);
        } catch (JSONException e) {
            ElvoNiaLog.logException(e);
        }
    }

    /**
     * Flattens province.json into the popup's two-level list. An "all" province with one "all"
     * city goes first. A province is added only if it has a "city" array, and its city list begins
     * with an "all" city whose pid is 0.
     */
    private void parseProvince(JSONArray array) throws JSONException {
        listTrans.clear();
        if (array != null) {
            TransferDoctor province = new TransferDoctor();
            province.filterId = 0;
            province.filterName = BHCContextCompat.getString(R.string.all_peer);
            List<City> cityList = new ArrayList<>();
            City city3 = new City();
            city3.setCityid(0);
            city3.setName(BHCContextCompat.getString(R.string.all_peer));
            cityList.add(city3);
            province.listCity = cityList;
            listTrans.add(province);

            for (int i = 0; i < array.length(); i++) {
                JSONObject provinceObj = array.getJSONObject(i);
                TransferDoctor province1 = new TransferDoctor();
                province1.filterId = provinceObj.optInt("id");
                province1.filterName = provinceObj.optString("name");
                JSONArray cityArray = provinceObj.optJSONArray("city");
                province1.listCity = new ArrayList<>();
                if (cityArray != null) {
                    City cityAll = new City();
                    cityAll.setCityid(0);
                    cityAll.setName(BHCContextCompat.getString(R.string.all_peer));
                    cityAll.setPid(0);
                    province1.listCity.add(cityAll);
                    for (int j = 0; j < cityArray.length(); j++) {
                        JSONObject cityObject = cityArray.getJSONObject(j);
                        City city = new City();
                        city.setCityid(cityObject.optInt("id"));
                        city.setName(cityObject.optString("name"));
                        city.setPid(cityObject.optInt("pid"));
                        // listArea is always left empty. For the municipalities below, their
                        // districts are placed directly into the province's city list instead.
                        city.listArea = new ArrayList<>();

                        // For Beijing, Shanghai, Tianjin and Chongqing, the city entry is replaced
                        // by its "area" entries. Such a city without an area array adds nothing at
                        // all.
                        if (city.getName().contains("北京") || city.getName().contains("上海") ||
                                city.getName().contains("天津") || city.getName().contains("重庆")) {
                            JSONArray area = cityObject.optJSONArray("area");
                            if (area != null) {
                                for (int k = 0; k < area.length(); k++) {
                                    JSONObject areaObj = area.getJSONObject(k);
                                    City areaBean = new City();
                                    areaBean.setCityid(areaObj.optInt("id"));
                                    areaBean.setName(areaObj.optString("name"));
                                    areaBean.setPid(areaObj.optInt("pid"));
                                    province1.listCity.add(areaBean);
                                }
                            }
                        } else {
                            province1.listCity.add(city);
                        }
                    }
                    listTrans.add(province1);
                }
            }
        }
    }

    /**
     * Returns the whole asset as one string. It joins the lines without their line breaks, which
     * JSON does not need outside string values. On an IOException, it logs the error and returns
     * whatever had been read before the failure.
     */
    private String getAssetsJson() {
        AssetManager assetManager = getAssets();
        // 将json数据变成字符串
        StringBuffer stringBuilder = new StringBuffer();
        // 通过管理器打开文件并读取
        try (InputStream is = assetManager.open("province.json");
             BufferedReader bf = new BufferedReader(new InputStreamReader(is))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            ElvoNiaLog.logException(e);
        }
        return stringBuilder.toString();
    }
}
