/*
 * Hosts three training tabs (online, offline and the user's own training) inside one container and
 * lets the first two be filtered through a drop-down popup. Tapping a tab sets mComponent, and
 * switchFragment hides the previous fragment and adds or shows the chosen one, recording
 * fragmentIndex. Tapping the filter icon fills listTrans from the bundled province.json asset,
 * then posts a request for filter options. onSuccess parses that reply into a fresh TrainScreen
 * and opens the popup. The popup's callback sends the chosen filter values to the fragment named
 * by fragmentIndex.
 */
package com.elvonia.sq.doctor.activity;

import android.content.res.AssetManager;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.fragment.MyTrainFragment;
import com.elvonia.sq.doctor.activity.fragment.OffLineTrainFragment;
import com.elvonia.sq.doctor.activity.fragment.OnLineTrainFragment;
import com.elvonia.sq.doctor.bean.City;
import com.elvonia.sq.doctor.bean.Subject;
import com.elvonia.sq.doctor.bean.TrainFilterVo;
import com.elvonia.sq.doctor.bean.TrainScreen;
import com.elvonia.sq.doctor.activity.train.bean.TransferDoctor;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.elvonia.sq.doctor.widget.dialog.popupwindow.TrainCreenPopupWindow;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 培训和我的培训
 */
public class TrainingActivity extends BaseFragmentActivity {

    private RadioButton tab_left;
    private RadioButton tab_right;
    private RadioButton tab_middle;
    private RadioGroup tab_container;
    /**
     * Each tab fragment is created on first selection and then reused, so its state survives tab
     * switches.
     */
    private OnLineTrainFragment onLineFragment;
    private OffLineTrainFragment downLineFragment;
    private MyTrainFragment myTrainFragment;
    private FragmentManager fragmentManager;
    /**
     * These three lists mirror the level, score and category lists last stored in screen, each led
     * by an "all" entry.
     */
    private List<TrainFilterVo> levelList;
    private List<String> creditList;
    private List<TrainFilterVo> cateList;
    /**
     * Province entries for the popup, rebuilt from the asset on every tap of the filter icon.
     */
    private List<TransferDoctor> listTrans;
    private TrainScreen screen;
    private int comp;
    /**
     * The fragment shown last, hidden at the start of the next switchFragment call.
     */
    private Fragment mLastFragment;
    private Component mComponent;
    TrainCreenPopupWindow popupWindow;
    ImageView right_image;
    private TextView back;
    /**
     * The value is 0 for online, 1 for offline and 2 for my training, and -1 until the first
     * switch; the popup callback acts only on 0 and 1.
     */
    int fragmentIndex = -1;  // 过滤哪个Fragment

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_training);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The extra maps 1, 2 and 3 to the left, middle and right tabs; getInt gives 0 when
            // the key is absent, which matches no branch.
            comp = extras.getInt("Component");
            if (comp == 1) {
                mComponent = Component.TAB_LEFT;
            } else if (comp == 2) {
                mComponent = Component.TAB_MIDDLE;
            } else if (comp == 3) {
                mComponent = Component.TAB_RIGHT;
            }
        }
        // initView must run first because setListener attaches listeners to the views and the
        // popup it creates.
        initView();
        setListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fragment is chosen here and not in onCreate, so every resume hides and re-shows the
        // current tab's fragment.
        switchFragment();
    }

    private void initView() {
        fragmentManager = getSupportFragmentManager();
        levelList = new ArrayList<>();
        creditList = new ArrayList<>();
        cateList = new ArrayList<>();
        listTrans = new ArrayList<>();
        popupWindow = new TrainCreenPopupWindow(this);
        tab_container = (RadioGroup) findViewById(R.id.fragment_training_headview_tab_container);
        tab_left = (RadioButton) findViewById(R.id.fragment_training_headview_tab_left);
        tab_right = (RadioButton) findViewById(R.id.fragment_training_headview_tab_right);
        tab_middle = (RadioButton) findViewById(R.id.fragment_training_headview_tab_middle);
        right_image = (ImageView) findViewById(R.id.fragment_training_headview_right_image);
        back = (TextView) findViewById(R.id.layout_activity_back);
    }

    private void setListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        right_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The area data is loaded synchronously before the request, so listTrans is
                // already full when onSuccess hands it to the popup.
                popupWindow.setParentView(right_image);
                popupWindow.setFragmentIndex(fragmentIndex);
                getLocalAreaData();
                requestData();
            }
        });
        popupWindow.setOnCallBack(new TrainCreenPopupWindow.ScreenCallBack() {
            @Override
            public void onScreenBack(int levelId,String score, int typeName, int provinceId, int cityId,int areaId,int subjectId,int childrenId) {
                // Offline training takes only the type and the place fields; level, score and
                // subject are dropped for it.
                if (fragmentIndex == 0) {
                   onLineFragment.screenData(levelId,score,provinceId,cityId,areaId,subjectId,childrenId);
                } else if (fragmentIndex == 1) {
                    downLineFragment.screenData(typeName, provinceId, cityId,areaId);
                }
            }
        });
        tab_container.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.fragment_training_headview_tab_left:// tab_left
                        mComponent = Component.TAB_LEFT;
                        switchFragment();
                        break;
                    case R.id.fragment_training_headview_tab_middle:// tab_middle
                        mComponent = Component.TAB_MIDDLE;
                        switchFragment();
                        break;
                    case R.id.fragment_training_headview_tab_right:  //tab_right
                        mComponent = Component.TAB_RIGHT;
                        switchFragment();
                        break;
                }
            }
        });
    }

    /**
     * mComponent must be set before this runs. The old fragment is hidden and the new one is added
     * or shown in separate transactions, each committed on its own.
     */
    public void switchFragment() {
        if (mLastFragment != null) {
            fragmentManager
                    .beginTransaction()
                    .hide(mLastFragment)
                    .commit();
        }
        switch (mComponent) {
            case TAB_LEFT:
                // All three buttons are set explicitly, because this method is also reached from
                // onResume and not only from a tab click.
                tab_left.setChecked(true);
                tab_middle.setChecked(false);
                tab_right.setChecked(false);
                if (onLineFragment == null) {
                    onLineFragment = new OnLineTrainFragment();
                    fragmentManager.beginTransaction().add(R.id.ll_train_content, onLineFragment).commit();
                } else {
                    fragmentManager.beginTransaction().show(onLineFragment).commit();
                }
                mLastFragment = onLineFragment;
                right_image.setVisibility(View.VISIBLE);
                mComponent = Component.TAB_LEFT;
                fragmentIndex = 0;
                break;
            case TAB_MIDDLE:
                tab_left.setChecked(false);
                tab_middle.setChecked(true);
                tab_right.setChecked(false);
                if (downLineFragment == null) {
                    downLineFragment = new OffLineTrainFragment();
                    fragmentManager.beginTransaction().add(R.id.ll_train_content, downLineFragment).commit();
                } else {
                    fragmentManager.beginTransaction().show(downLineFragment).commit();
                }
                mLastFragment = downLineFragment;
                right_image.setVisibility(View.VISIBLE);
                mComponent = Component.TAB_MIDDLE;
                fragmentIndex = 1;
                break;
            case TAB_RIGHT:
                tab_left.setChecked(false);
                tab_middle.setChecked(false);
                tab_right.setChecked(true);
                if (myTrainFragment == null) {
                    myTrainFragment = new MyTrainFragment();
                    fragmentManager.beginTransaction().add(R.id.ll_train_content, myTrainFragment).commit();
                } else {
                    fragmentManager.beginTransaction().show(myTrainFragment).commit();
                }
                mLastFragment = myTrainFragment;
                // My training has no filter, so the filter icon is hidden on this tab.
                right_image.setVisibility(View.GONE);
                mComponent = Component.TAB_RIGHT;
                fragmentIndex = 2;
                break;
        }
    }

    final void requestData() {
        // The handle is kept in the inherited call field, and the filter options are requested
        // from /train/initfilter.
        call = OkHttpController.getJsonObjectRequest().post()
                .url(getGeneralUrl("/train/initfilter"))
                .builder()
                .enqueue(simpleWrapsRequestCallback);
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject jo) {
        super.onSuccess(url, flag, wraps, jo);
        try {
            // getInt throws when status is missing; the catch below then prints the error and the
            // popup never opens.
            int status = jo.getInt("status");
            if (status == 1) {
                // A fresh TrainScreen is built for each reply, so the parsers below must run after
                // this assignment, since they write into it.
                screen = new TrainScreen();
                JSONObject data = jo.getJSONObject("data");
                parseSubject(data.optJSONArray("subject"));
                parseScore(data.optJSONArray("score"));
                parseLevelOrCate(data.optJSONArray("cate"), 2);
                // The second argument picks the target list: 1 fills the level list, and any other
                // value fills the category list.
                parseLevelOrCate(data.optJSONArray("level"), 1);
                // runOnUiThread runs the popup update on the main thread, whatever thread
                // onSuccess was called on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        popupWindow.setData(screen.getScoreList(), screen.getLevelList(), screen.getCateList(), screen.getListSubject(), listTrans);
                        popupWindow.showAsDropDown(right_image);
                    }
                });

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a two-level subject tree. The first entry is an "all" subject with id 0 whose only
     * child is "all". For example, [{id:5,children:[{id:7}]}] gives [all(0)[all], 5[all(0), 7]]. A
     * subject without a children array gets no child list set. When the array itself is absent,
     * the screen's subject list is left as it was.
     */
    private void parseSubject(JSONArray jsonArray) throws JSONException {
        if (jsonArray != null) {
            List<Subject> subjects = new ArrayList<>();
            Subject allSubiject = new Subject();
            allSubiject.setId(0);
            allSubiject.setFid(0);
            allSubiject.setName(getString(R.string.all_peer));
            List<Subject> childs = new ArrayList<>();
            Subject child = new Subject();
            child.setId(0);
            child.setFid(0);
            child.setName(getString(R.string.all_peer));
            childs.add(child);
            allSubiject.setChildrens(childs);
            subjects.add(allSubiject);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Subject subject = new Subject();
                subject.setId(jsonObject.optInt("id"));
                subject.setFid(jsonObject.optInt("fid"));
                subject.setName(jsonObject.optString("name"));
                JSONArray jsonArrays = jsonObject.optJSONArray("children");
                if (jsonArrays != null) {
                    // Each child list starts with an "all" entry of id 0, so picking no specific
                    // child can be sent as 0.
                    List<Subject> subjects1 = new ArrayList<>();
                    Subject subjects2 = new Subject();
                    subjects2.setId(0);
                    subjects2.setFid(0);
                    subjects2.setName(getString(R.string.all_peer));
                    subjects1.add(subjects2);
                    for (int j = 0; j < jsonArrays.length(); j++) {
                        JSONObject jsonObject2 = jsonArrays.getJSONObject(j);
                        Subject subject2 = new Subject();
                        subject2.setId(jsonObject2.optInt("id"));
                        subject2.setFid(jsonObject2.optInt("fid"));
                        subject2.setName(jsonObject2.optString("name"));
                        subjects1.add(subject2);
                    }
                    subject.setChildrens(subjects1);
                }
                subjects.add(subject);
            }
            screen.setListSubject(subjects);
        }
    }

    /**
     * Scores stay strings; getString turns numbers into text, so [5,10] becomes ["all","5","10"].
     */
    private void parseScore(JSONArray jsonArray) throws JSONException {
        if (jsonArray != null) {
            List<String> list = new ArrayList<>();
            list.add(getString(R.string.all_peer));
            for (int i = 0; i < jsonArray.length(); i++) {
                String score = jsonArray.getString(i);
                list.add(score);
            }
            screen.setScoreList(list);
            creditList.clear();
            creditList.addAll(screen.getScoreList());
        }
    }

    private void parseLevelOrCate(JSONArray jsonArray, int i) throws JSONException {
        // The list is built before the null check; an absent array returns early and leaves both
        // the screen and the mirror list unchanged.
        List<TrainFilterVo> list = new ArrayList<>();
        if (jsonArray == null) {
            return;
        }
        TrainFilterVo vo = new TrainFilterVo();
        vo.setId(0);
        vo.setName(getString(R.string.all_peer));
        list.add(vo);
        for (int j = 0; j < jsonArray.length(); j++) {
            TrainFilterVo trainFilterVo = new TrainFilterVo();
            JSONObject object = jsonArray.getJSONObject(j);
            trainFilterVo.setId(object.optInt("id"));
            trainFilterVo.setName(object.optString("name"));
            list.add(trainFilterVo);
        }
        if (i == 1) {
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
     * When the asset cannot be parsed, the exception is printed before parseProvince runs, so
     * listTrans keeps its previous content.
     */
    final void getLocalAreaData() {
        String json = getAssetsJson();
        try {
            JSONArray jsonArray = new JSONArray(json);
            parseProvince(jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears listTrans and rebuilds it. The first entry is an "all" province whose only city is
     * "all". A province is added only when it has a city array, and its city list then starts with
     * an "all" city whose id and pid are 0.
     */
    private void parseProvince(JSONArray province) throws JSONException {
        listTrans.clear();
        if (province != null) {
            TransferDoctor alltrainDoc = new TransferDoctor();
            alltrainDoc.filterId = 0;
            alltrainDoc.filterName = getString(R.string.all_peer);
            List<City> allCity = new ArrayList<>();
            City city = new City();
            city.setCityid(0);
            city.setName(getString(R.string.all_peer));
            allCity.add(city);
            alltrainDoc.listCity = allCity;
            listTrans.add(alltrainDoc);
            for (int i = 0; i < province.length(); i++) {
                JSONObject object = province.getJSONObject(i);
                TransferDoctor trainDoc = new TransferDoctor();
                trainDoc.filterId = object.optInt("id");
                trainDoc.filterName = object.optString("name");
                JSONArray cityArray = object.optJSONArray("city");
                trainDoc.listCity = new ArrayList<>();
                if (cityArray != null) {
                    City cityAll = new City();
                    cityAll.setCityid(0);
                    cityAll.setName(getString(R.string.all_peer));
                    cityAll.setPid(0);
                    trainDoc.listCity.add(cityAll);
                    for (int j = 0; j < cityArray.length(); j++) {
                        JSONObject ca = cityArray.getJSONObject(j);
                        City city1 = new City();
                        city1.setCityid(ca.optInt("id"));
                        city1.setName(ca.optString("name"));
                        city1.setPid(ca.optInt("pid"));
                        // listArea is set to an empty list and nothing in this loop adds to it.
                        city1.listArea=new ArrayList<>();
                        // Cities whose names contain one of the four municipality names are
                        // replaced by their area entries, listed directly at city level. For
                        // example, a municipality with areas A and B gives [all, A, B], and one
                        // with no area array contributes nothing.
                        if (city1.getName().contains("北京") || city1.getName().contains("上海") || city1.getName().contains("天津") || city1.getName().contains("重庆")) {
                            JSONArray areas = ca.optJSONArray("area");
                            if (areas != null) {
                                for (int k = 0; k < areas.length(); k++) {
                                    JSONObject object1 = areas.getJSONObject(k);
                                    City area = new City();
                                    area.setCityid(object1.optInt("id"));
                                    area.setName(object1.optString("name"));
                                    area.setPid(object1.optInt("pid"));
                                    trainDoc.listCity.add(area);
                                }
                            }
                        } else {
                            trainDoc.listCity.add(city1);
                        }
                    }
                    listTrans.add(trainDoc);
                }
            }
        }
    }

    private String getAssetsJson() {
        AssetManager am = getAssets();
        // Lines are joined with no separator, which leaves the JSON text valid.
        StringBuffer sb = new StringBuffer();
        // try-with-resources closes the reader and the asset stream even when a read fails. An
        // IOException is printed, and whatever text was read so far is returned.
        try (InputStream is = am.open("province.json");
             BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * The tab to display; onCreate maps the extras 1, 2 and 3 onto these values in order.
     */
    private enum Component {
        TAB_LEFT, TAB_MIDDLE, TAB_RIGHT
    }
}
