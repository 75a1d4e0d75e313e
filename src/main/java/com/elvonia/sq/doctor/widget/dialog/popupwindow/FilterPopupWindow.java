/*
 * Shows filter choices in a popup with one, two or three side-by-side list columns and reports a
 * tapped choice to a FilterChooseCallback as an id, a FilterType and a display name. The
 * constructor inflates a one-list or a three-list layout according to rows and attaches the item
 * listeners. setData (location or doctor entries) or setSubData (parent and child subjects) then
 * fills the columns, and setCallback must be set before any row is tapped. In the multi-column
 * layout a tap on a left column marks that entry as checked, swaps the lists of the columns to its
 * right for that entry's children and rebuilds their adapters. The lists, searchType, provinceName
 * and pSubject are shared state that the listeners read and overwrite, and every item tap first
 * passes through runClickFiltered.
 */
package com.elvonia.sq.doctor.widget.dialog.popupwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.Subject;
import com.elvonia.sq.doctor.activity.train.bean.TransferDoctor;
import com.elvonia.sq.doctor.adapter.CommonListViewAdapter;
import com.elvonia.sq.doctor.bean.City;
import com.elvonia.sq.doctor.contants.FilterType;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCDensityUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ViewConstructor")
public class FilterPopupWindow extends AbstractPopupWindow implements View.OnClickListener {
    private Activity activity;
    /**
     * Entries of the single list when rows is 1, or of the left column for PROVINCE and CITY
     * searches; setData refills this same list object, so an adapter built on it sees the new
     * contents.
     */
    List<TransferDoctor> filterList = new ArrayList<>();
    /**
     * Middle column entries; this field is reassigned to the chosen province's listCity, so the
     * city adapter must be rebuilt after each swap to pick up the new list object.
     */
    List<City> cityList = new ArrayList<>();
    /**
     * Third column entries, taken from the checked city's listArea; the column is visible only
     * when rows is 3.
     */
    List<City> areaList = new ArrayList<>();

    private CommonListViewAdapter contentAdapter;
    /**
     * Column count fixed at construction: 1 uses dialog_filter with one list, any other value uses
     * dialog_area_filter, where only 2 hides the area column.
     */
    int rows;
    private ListView contentListView;
    private ListView provinceListview;
    private ListView cityListview;
    private ListView areaListView;
    private CommonListViewAdapter<City, ContentViewHolder> cityAdapter;
    private CommonListViewAdapter areaAdapter;

    /**
     * Called by every item listener without a null check, so it must be set before the user can
     * tap a row.
     */
    FilterChooseCallback callback;
    /**
     * Selects which listener branch runs; the middle and area listeners overwrite it with CITY,
     * CHILDREN or AREA, and later taps see that changed value.
     */
    FilterType searchType;
    private List<String> stringList = new ArrayList<>();
    private Boolean isSetHeight = false;
    private Animation enterAnim;


    /**
     * Parent subjects shown in the left column for SUBJECT searches; subList holds the children of
     * the checked parent for the middle column.
     */
    List<Subject> pSubjectList = new ArrayList<>();
    List<Subject> subList = new ArrayList<>();
    /**
     * Name of the checked parent subject, reported in place of the name of child row 0.
     */
    String pSubject;
    String provinceName;

    /**
     * Order matters: rows must be stored before initView looks it up, and initView must run before
     * setListener because the listeners are attached to the list views that initView finds.
     */
    public FilterPopupWindow(Activity _contex, int rows, Boolean isSetHeight) {
        super(_contex);
        this.activity = _contex;
        this.rows = rows;
        this.isSetHeight = isSetHeight;
        enterAnim = AnimationUtils.loadAnimation(_contex, R.anim.side_top_filter_enter);
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        // isSetHeight only affects the multi-column layout; it is read here and not used again
        // after construction.
        initView(isSetHeight);
        setListener();
    }

    private void initView(Boolean isSetHeight) {

        // One column: only contentListView is looked up, so provinceListview, cityListview and
        // areaListView stay null in this mode.
        if (rows == 1) {
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_filter, null);
            contentListView = (ListView) view.findViewById(R.id.search_expert_listview);
            setContentView(view);
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_area_filter, null);
            provinceListview = (ListView) view.findViewById(R.id.search_province_listview);
            cityListview = (ListView) view.findViewById(R.id.search_city_listview);
            areaListView = (ListView) view.findViewById(R.id.search_area_listview);

            // Any rows value other than 2 here, 3 included, leaves the area column visible.
            if (rows == 2) {
                areaListView.setVisibility(View.GONE);
            } else {
                areaListView.setVisibility(View.VISIBLE);
            }
            // The left and middle columns get a fixed height of the screen height minus 150dp; for
            // example a 1920px screen where dip2px turns 150dp into 450px gives 1470px, and the
            // area column keeps its layout height.
            if (isSetHeight) {
                int height = activity.getWindowManager().getDefaultDisplay().getHeight() - BHCDensityUtils.dip2px(150.0F);
                ViewGroup.LayoutParams provinceParam = provinceListview.getLayoutParams();
                ViewGroup.LayoutParams cityParam = cityListview.getLayoutParams();
                provinceParam.height = height;
                cityParam.height = height;
                provinceListview.setLayoutParams(provinceParam);
                cityListview.setLayoutParams(cityParam);
                provinceListview.setBackgroundColor(BHCContextCompat.getColor(R.color.color_ffffff));
                cityListview.setBackgroundColor(BHCContextCompat.getColor(R.color.text_content_unenable_color));
                // #80000000 is black with alpha 0x80, a roughly half-transparent dimming behind
                // the columns.
                setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
            }
            setContentView(view);
        }
    }

    /**
     * Copies the entries into filterList and fills the columns; in the multi-column modes the
     * first entry is pre-selected and its cities shown, and in three-column mode the first city is
     * pre-selected and its areas shown.
     */
    public void setData(List<TransferDoctor> list, FilterType type) {
        // Clearing only when filterList already holds items still leaves filterList equal to the
        // new list after addAll.
        if (list != null && filterList.size() > 0) {
            filterList.clear();
        }
        filterList.addAll(list);
        this.searchType = type;
        if (rows == 1) {
            setAdapter();
        } else {
            // Multi-column modes need a non-empty list; cityList refers to the first entry's own
            // listCity, so the checkStatus writes below land on those City objects.
            cityList = list.get(0).listCity;
            provinceName = list.get(0).filterName;
            // Row 0 gets checkStatus 1 and every other row 0, so setProvinceAdapter paints only
            // the first row as selected.
            for (int i = 0; i < filterList.size(); i++) {
                if (i == 0) {
                    filterList.get(i).checkStatus = 1;
                } else {
                    filterList.get(i).checkStatus = 0;
                }
            }
            setProvinceAdapter();
            setCityAdapter();
            // Three columns need a non-empty city list; its first city supplies the area list and
            // is the only one marked checked.
            if (rows == 3) {
                areaList = cityList.get(0).getListArea();
                for (int i = 0; i < cityList.size(); i++) {
                    if (i == 0) {
                        cityList.get(i).setCheckStatus(1);
                    } else {
                        cityList.get(i).setCheckStatus(0);
                    }
                }
                setAreaAdapter();
            }

        }

    }

    /**
     * Fills the left column with parent subjects and the middle column with the first parent's
     * children, using the multi-column list views. Check statuses are not reset here, so rows are
     * painted by whatever checkStatus the Subject objects already carry.
     */
    public void setSubData(List<Subject> list, FilterType type) {
        if (list != null) {
            pSubjectList.clear();
        }
        pSubjectList.addAll(list);
        this.searchType = type;
        // Requires a non-empty list, since the first parent supplies both the children and
        // pSubject.
        subList = pSubjectList.get(0).getChildrens();
        pSubject = pSubjectList.get(0).getName();

        setParentSubjectAdapter();
        setSubSubjectAdapter();
    }

    @Override
    public void onClick(View v) {
        runClickFiltered(new Object[]{v}, () -> {
        });
    }

    public void setHeight() {
    }

    /**
     * Runs the action unless the clicked view was clicked again too quickly.
     * Key pad and a few other views are never filtered; on any error the action runs anyway.
     */
    private static void runClickFiltered(Object[] args, Runnable action) {
        ClickFilterHook hook = ClickFilterHook.aspectOf();
        // Records whether the action has started, so the catch block reruns it only when the
        // exception came before the action; an exception thrown by the action itself is logged and
        // not retried.
        boolean proceeded = false;
        try {
            // The item listeners pass parent, view, position and id, and the view to time is
            // extracted from these arguments.
            View clicked = ClickFilterHook.getViewFromArgs(hook, args);
            if (clicked == null) {
                ElvoNiaLog.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                action.run();
                return;
            }
            // The listed ids skip the timing check entirely and never get a timestamp tag written,
            // so rapid taps on them all go through.
            switch (clicked.getId()) {
                case R.id.flowTagId:
                case R.id.iv_accept_register_protocol:
                case R.id.iv_keyDelete:
                case R.id.layout_ablum_gridview_item:
                case R.id.my_iv_land_line_input_delete:
                case R.id.rl_resident_label_group:
                case R.id.my_tv_land_line_input_eight:
                case R.id.my_tv_land_line_input_five:
                case R.id.my_tv_land_line_input_four:
                case R.id.my_tv_land_line_input_nine:
                case R.id.my_tv_land_line_input_one:
                case R.id.my_tv_land_line_input_seven:
                case R.id.my_tv_land_line_input_six:
                case R.id.my_tv_land_line_input_three:
                case R.id.my_tv_land_line_input_two:
                case R.id.my_tv_land_line_input_zero:
                case R.id.tv_key0:
                case R.id.tv_key1:
                case R.id.tv_key2:
                case R.id.tv_key3:
                case R.id.tv_key4:
                case R.id.tv_key5:
                case R.id.tv_key6:
                case R.id.tv_key7:
                case R.id.tv_key8:
                case R.id.tv_key9:
                    proceeded = true;
                    action.run();
                    return;
                default:
                    // The tag holds the elapsedRealtime of the last accepted click on this view; a
                    // non-Long value under this key throws, which the catch block handles by
                    // running the action.
                    Long tag = (Long) clicked.getTag(R.string.single_click_key);
                    // First click on a view: no tag yet, so it is stamped and the action runs.
                    if (tag == null) {
                        ElvoNiaLog.d("ClickFilterHook", "\u7b2c\u4e00\u6b21\u70b9\u51fb\u8be5view,\u76f4\u63a5\u6267\u884c");
                        clicked.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        action.run();
                        return;
                    }
                    // The stamp is refreshed only on accepted clicks, so the interval counts from
                    // the last accepted one; for example, accepted at 1000ms and rejected at
                    // 1100ms leaves the tag at 1000.
                    if (ClickFilterHook.canClick(hook, tag)) {
                        ElvoNiaLog.d("ClickFilterHook", "\u70b9\u51fb\u95f4\u9694\u8db3\u591f\u957f,\u76f4\u63a5\u6267\u884c");
                        clicked.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        action.run();
                        return;
                    }
                    // Reached only for a rejected quick click, in which case the action is not
                    // run.
                    ElvoNiaLog.e("ClickFilterHook", "\u62e6\u622a\u5feb\u901f\u70b9\u51fb\u4e8b\u4ef6, view id = " + clicked.getId());
            }
        } catch (Throwable e) {
            ElvoNiaLog.logException(e);
            ElvoNiaLog.d("ClickFilterHook", e.getMessage());
            if (!proceeded) {
                action.run();
            }
        }
    }

    /**
     * 设置父标题
     */
    final void setParentSubjectAdapter() {
        // Left column for subjects; a checked parent (checkStatus not 0) gets
        // text_content_unenable_color and the rest white. The new adapter replaces contentAdapter.
        contentAdapter = new CommonListViewAdapter<Subject, ContentViewHolder>(activity, R.layout.layout_search_by_type_item, pSubjectList) {

            @Override
            public ContentViewHolder initView(View convertView) {
                ContentViewHolder holder = new ContentViewHolder();
                holder.content = (TextView) convertView.findViewById(R.id.tv_search_type_content);
                holder.llContent = (LinearLayout) convertView.findViewById(R.id.ll_content);
                return holder;
            }

            @Override
            public void initData(int position, ContentViewHolder holder, Subject data) {
                if (data.getCheckStatus() == 0) {
                    holder.llContent.setBackgroundColor(BHCContextCompat.getColor(R.color.color_ffffff));
                } else {
                    holder.llContent.setBackgroundColor(BHCContextCompat.getColor(R.color.text_content_unenable_color));
                }
                holder.content.setText(data.getName());
            }
        };
        provinceListview.setAdapter(contentAdapter);
    }

    /**
     * 设置子标题
     */
    final void setSubSubjectAdapter() {
        // Middle column for child subjects, with no checked-state painting; the holder leaves
        // llContent null because initData never uses it. This adapter also replaces
        // contentAdapter, so after setSubData that field refers to the child adapter.
        contentAdapter = new CommonListViewAdapter<Subject, ContentViewHolder>(activity, R.layout.layout_search_by_area_item, subList) {

            @Override
            public ContentViewHolder initView(View convertView) {
                ContentViewHolder holder = new ContentViewHolder();
                holder.content = (TextView) convertView.findViewById(R.id.tv_search_type_sub_content);
                return holder;
            }

            @Override
            public void initData(int position, ContentViewHolder holder, Subject data) {
                holder.content.setText(data.getName());
            }

        };
        cityListview.setAdapter(contentAdapter);
    }

    /**
     * Single-column mode only, since contentListView exists only when rows is 1.
     */
    private void setAdapter() {
        contentAdapter = new CommonListViewAdapter<TransferDoctor, ContentViewHolder>(activity, R.layout.layout_search_by_type_item, filterList) {

            @Override
            public ContentViewHolder initView(View convertView) {
                ContentViewHolder holder = new ContentViewHolder();
                holder.content = (TextView) convertView.findViewById(R.id.tv_search_type_content);
                return holder;
            }

            @Override
            public void initData(int position, ContentViewHolder holder, TransferDoctor data) {
                holder.content.setText(data.filterName);
            }

        };
        contentListView.setAdapter(contentAdapter);
    }

    //设置省
    final void setProvinceAdapter() {
        // Left column for locations, using the same colors as the subject parents: white when
        // unchecked, text_content_unenable_color when checked.
        contentAdapter = new CommonListViewAdapter<TransferDoctor, ContentViewHolder>(activity, R.layout.layout_search_by_type_item, filterList) {

            @Override
            public ContentViewHolder initView(View convertView) {
                ContentViewHolder holder = new ContentViewHolder();
                holder.content = (TextView) convertView.findViewById(R.id.tv_search_type_content);
                holder.llContent = (LinearLayout) convertView.findViewById(R.id.ll_content);
                return holder;
            }

            @Override
            public void initData(int position, ContentViewHolder holder, TransferDoctor data) {
                holder.content.setText(data.filterName);
                if (data.checkStatus == 0) {
                    holder.llContent.setBackgroundColor(BHCContextCompat.getColor(R.color.color_ffffff));

                } else {
                    holder.llContent.setBackgroundColor(BHCContextCompat.getColor(R.color.text_content_unenable_color));
                }
            }
        };
        provinceListview.setAdapter(contentAdapter);
    }

    //设置市
    final void setCityAdapter() {
        // Middle column: an unchecked city is painted text_content_unenable_color and a checked
        // one transfer_time_appointmented_bg.
        cityAdapter = new CommonListViewAdapter<City, ContentViewHolder>(activity, R.layout.layout_search_by_area_item, cityList) {

            @Override
            public ContentViewHolder initView(View convertView) {
                ContentViewHolder holder = new ContentViewHolder();
                holder.content = (TextView) convertView.findViewById(R.id.tv_search_type_sub_content);
                holder.llContent = (LinearLayout) convertView.findViewById(R.id.ll_content);
                return holder;
            }

            @Override
            public void initData(int position, ContentViewHolder holder, City data) {
                holder.content.setText(data.name);
                if (data.checkStatus == 0) {
                    holder.llContent.setBackgroundColor(BHCContextCompat.getColor(R.color.text_content_unenable_color));
                } else {
                    holder.llContent.setBackgroundColor(BHCContextCompat.getColor(R.color.transfer_time_appointmented_bg));

                }
            }

        };
        cityListview.setAdapter(cityAdapter);
    }

    //设置区
    final void setAreaAdapter() {

        // Area rows all get the same background; area entries have no checked state here.
        areaAdapter = new CommonListViewAdapter<City, ContentViewHolder>(activity, R.layout.layout_search_by_area_item, areaList) {

            @Override
            public ContentViewHolder initView(View convertView) {
                ContentViewHolder holder = new ContentViewHolder();
                holder.content = (TextView) convertView.findViewById(R.id.tv_search_type_sub_content);
                holder.llContent = (LinearLayout) convertView.findViewById(R.id.ll_content);
                return holder;
            }

            @Override
            public void initData(int position, ContentViewHolder holder, City data) {
                holder.content.setText(data.name);
                holder.llContent.setBackgroundResource(R.color.transfer_time_appointmented_bg);
            }
        };
        areaListView.setAdapter(areaAdapter);
    }

    /**
     * In the multi-column layout all three listeners are attached even when rows is 2 and the area
     * column is hidden.
     */
    private void setListener() {

        if (rows == 1) {
            contentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Single list: report the tapped entry and close immediately.
                    runClickFiltered(new Object[]{parent, view, position, id}, () -> {
                        callback.onBlockCallback(filterList.get(position).filterId, searchType, filterList.get(position).filterName);
                        dismiss();
                    });
                }
            });
        } else {
            provinceListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    runClickFiltered(new Object[]{parent, view, position, id}, () -> {
                        // A middle-column tap sets searchType to CITY, so this branch still
                        // matches after one.
                        if (searchType == FilterType.PROVINCE || searchType == FilterType.CITY) {
                            // The callback fires before the lists and adapters change, so it runs
                            // while the old column contents are still shown.
                            callback.onBlockCallback(filterList.get(position).filterId, searchType, filterList.get(position).filterName);
                            provinceName = filterList.get(position).filterName;
                            // Only the tapped province is left with checkStatus 1.
                            for (int i = 0; i < filterList.size(); i++) {
                                filterList.get(i).checkStatus = 0;
                                if (i == position) {
                                    filterList.get(i).checkStatus = 1;
                                }
                            }
                            // The chosen province must have at least one city; areaList is
                            // reassigned even with two columns, where it is never shown.
                            cityList = filterList.get(position).listCity;
                            areaList = cityList.get(0).listArea;
                            // With three columns the first city is pre-selected to match the area
                            // list just taken from it; with two columns the cities keep their
                            // existing checkStatus.
                            if (rows == 3) {
                                for (int i = 0; i < cityList.size(); i++) {
                                    cityList.get(i).checkStatus = i == 0 ? 1 : 0;
                                }
                            }
                            // The adapters are rebuilt rather than notified because cityList and
                            // areaList now refer to different list objects than the old adapters
                            // hold.
                            setProvinceAdapter();
                            setCityAdapter();
                            if (rows == 3) {
                                setAreaAdapter();
                            }
                        } else if (searchType == FilterType.SUBJECT) {
                            // Subject parent tap: same pattern as a province tap, using
                            // pSubjectList and subList, and the popup stays open for a child pick.
                            callback.onBlockCallback(pSubjectList.get(position).getId(), searchType, pSubjectList.get(position).getName());
                            pSubject = pSubjectList.get(position).getName();
                            for (int i = 0; i < pSubjectList.size(); i++) {
                                pSubjectList.get(i).setCheckStatus(0);
                                if (i == position) {
                                    pSubjectList.get(i).setCheckStatus(1);
                                }
                            }
                            subList = pSubjectList.get(position).getChildrens();
                            setParentSubjectAdapter();
                            setSubSubjectAdapter();

                        }
                    });

                }
            });

            cityListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    runClickFiltered(new Object[]{parent, view, position, id}, () -> {
                        if (searchType == FilterType.PROVINCE || searchType == FilterType.CITY) {
                            // Locations: middle taps are always reported as CITY, whatever type
                            // the popup was opened with.
                            searchType = FilterType.CITY;
                            // Row 0 is reported under the parent's name rather than its own.
                            // provinceName is set by setData and by a province click.
                            if (position == 0) {
                                callback.onBlockCallback(cityList.get(position).cityid, searchType, provinceName);
                            } else {
                                callback.onBlockCallback(cityList.get(position).cityid, searchType, cityList.get(position).name);
                            }
                            // Three columns: mark the tapped city, show its areas and keep the
                            // popup open for an area pick.
                            if (rows == 3) {
                                for (int i = 0; i < cityList.size(); i++) {
                                    cityList.get(i).checkStatus = 0;
                                    if (i == position) {
                                        cityList.get(i).checkStatus = 1;
                                    }

                                }
                                areaList = cityList.get(position).listArea;

                                setCityAdapter();
                                setAreaAdapter();
                            }
                        } else {
                            // Subject children are reported as CHILDREN, with pSubject standing in
                            // for the name of row 0 just as provinceName does for cities.
                            searchType = FilterType.CHILDREN;
                            if (position == 0) {
                                callback.onBlockCallback(subList.get(position).getId(), searchType, pSubject);
                            } else {
                                callback.onBlockCallback(subList.get(position).getId(), searchType, subList.get(position).getName());
                            }
                        }
                        // Only the two-column popup closes after a middle tap; with three columns
                        // it closes after an area tap.
                        if (rows == 2) {
                            dismiss();
                        }
                    });
                }
            });
            areaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    runClickFiltered(new Object[]{parent, view, position, id}, () -> {
                        // Area tap: reported as AREA with the area's cityid and name, then the
                        // popup closes.
                        searchType = FilterType.AREA;
                        callback.onBlockCallback(areaList.get(position).cityid, searchType, areaList.get(position).name);
                        dismiss();
                    });
                }
            });
        }


    }


    /**
     * Receives each pick; for middle row 0 the name is the parent's name instead of the row's own.
     */
    public interface FilterChooseCallback {
        void onBlockCallback(int id, FilterType type, String name);
    }

    public void setCallback(FilterChooseCallback callback) {
        this.callback = callback;
    }

    /**
     * llContent stays null for holders that do not look it up, and only the adapters that set it
     * also paint it.
     */
    class ContentViewHolder {
        TextView content;
        LinearLayout llContent;
    }
}
