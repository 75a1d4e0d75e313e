/*
 * Shows a doctor's statistics screen built from two POST requests that onCreate starts together: a
 * summary with two headline counts plus the age and focus pages for the sign pager, and a per-year
 * detail list that feeds the chart pager and its tab indicator. Both replies arrive in onSuccess,
 * which routes them by request flag, treats a status of 1 as success and hands the data to
 * parseData or parseDetailData. Other statuses and JSON errors go to ResponseErrorRunnable. The
 * parsers post their view changes with runOnUiThread. Picking a year writes it into tvSelectYear
 * and fetches the detail again, and the request's time parameter is read back from that text.
 */
package com.elvonia.sq.doctor.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.ChartPagerAdapter;
import com.elvonia.sq.doctor.adapter.SignPagerAdapter;
import com.elvonia.sq.doctor.bean.MyCountDetailVo2;
import com.elvonia.sq.doctor.bean.MyStatisticsVo;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.utils.TimeUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.ixverel.bhc.base.widget.ColorFlipPagerTitleView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.FixedViewPager;
import com.elvonia.sq.doctor.widget.ViewPagerScroller;
import com.elvonia.sq.doctor.widget.dialog.YearDialog;
import com.elvonia.sq.doctor.widget.viewpager.CustPagerTransformer;
import com.sina.weibo.sdk.utils.ResourceManager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的统计页(新)
 */
public class MyCount2Activity extends BaseFragmentActivity {
    private static final String TAG = "MyCount2Activity";

    private LinearLayout llCount;
    private TextView tvTotalSignCount;
    private TextView tvCurrentCount;
    private TextView tvCurrentCountLable;
    private TextView tvImportantCount;
    private TextView tvImportantCountLable;
    private MagicIndicator magicIndicator;
    private ImageView ivLeft;
    private ImageView ivRight;
    private FixedViewPager signViewPager;
    private ViewPagerScroller viewPagerScroller;//改变viewpager滚动时间
    FixedViewPager chartViewPager;
    TextView tvSelectYear;
    ChartPagerAdapter chartPagerAdapter;
    private SignPagerAdapter signPagerAdapter;
    /**
     * Pages of the sign pager: parseData clears this list and adds the age list and then the focus
     * list, so it holds two pages after each summary reply.
     */
    private List<List<MyStatisticsVo.MyStatistics>> signList;
    /**
     * Replaced with a new list on every detail reply; the indicator's tab count and titles and
     * showTotalSignCount all read it, so none of them can work before the first detail reply.
     */
    List<MyCountDetailVo2> chartList;
    /**
     * Created on the first tap of the year text and kept for later taps.
     */
    YearDialog yearDialog;
    /**
     * False until the first detail reply is handled; it decides whether the chart pager opens on
     * the middle tab or on tab 0.
     */
    private boolean isLoaded;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_count2);
        initView();
        initListener();
        // Both requests start at once and their replies may come back in either order; each reply
        // fills only its own views.
        getCountInfo();
        getCountDetail();
    }

    private void initView() {
        headerView = findViewById(R.id.headerView_activity_my_count);
        tvCurrentCount = findViewById(R.id.tv_current_count);
        tvCurrentCountLable = findViewById(R.id.tv_current_count_lable);
        tvImportantCount = findViewById(R.id.tv_important_count);
        tvImportantCountLable = findViewById(R.id.tv_important_count_lable);
        tvSelectYear = findViewById(R.id.tv_selectYear);
        tvTotalSignCount = findViewById(R.id.tv_totalSignCount);
        ivLeft = findViewById(R.id.iv_left);
        ivRight = findViewById(R.id.iv_right);
        headerView.setVisibility(ActivityHeaderView.Component.TITLE, View.VISIBLE);
        headerView.setText(ActivityHeaderView.Component.TITLE, R.string.patitent_my_statistics_title);
        llCount = findViewById(R.id.ll_my_count_content);
        errorView = findViewById(R.id.error_view_my_count);
        magicIndicator = findViewById(R.id.indicator);
        signViewPager = findViewById(R.id.signViewPager);
        signViewPager.setAutoHegiht(true);
        chartViewPager = findViewById(R.id.chartViewPager);
        headerView.getRootView().setBackgroundColor(getResources().getColor(R.color.statistics_begin_color));

        viewPagerScroller = new ViewPagerScroller(this);
        // Page changes on the sign pager take 900 ms through this scroller once it is attached on
        // the next line.
        viewPagerScroller.setScrollDuration(900);
        viewPagerScroller.initViewPagerScroll(signViewPager);
        signViewPager.setPageTransformer(true, new CustPagerTransformer(getApplicationContext()));
        // The 20 dp margin set two lines below replaces this 5 dp one, because each call
        // overwrites the page margin.
        signViewPager.setPageMargin(UIUtil.dip2px(getApplicationContext(), 5f));
        // With clipping off, the pages moved by the transformer can draw outside the pager's own
        // bounds.
        signViewPager.setClipChildren(false);
        signViewPager.setPageMargin(ResourceManager.dp2px(getApplicationContext(), 20));

        signList = new ArrayList<>();
        // The adapter is built on the still-empty list, and parseData later fills this same list
        // and calls notifyDataSetChanged.
        signPagerAdapter = new SignPagerAdapter(signList);
        signViewPager.setAdapter(signPagerAdapter);
        // The chart pager ignores swipes, so its page changes only when a tab title is tapped or
        // when parseDetailData selects a page.
        chartViewPager.setScrollable(false);

    }

    private void initListener() {
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int currIndex = signViewPager.getCurrentItem();
                int count = signViewPager.getAdapter().getCount();
                // Stepping left from the first page wraps to the last page without animation. For
                // example, with 2 pages index 0 jumps to 1, while index 1 animates back to 0.
                if (currIndex == 0) {
                    signViewPager.setCurrentItem(count - 1, false);
                } else {
                    signViewPager.setCurrentItem(currIndex - 1, true);
                }
            }
        });

        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int currIndex = signViewPager.getCurrentItem();
                int count = signViewPager.getAdapter().getCount();
                // Mirror of the left arrow: the last page wraps to 0 without animation, and any
                // other page animates one step to the right.
                if (currIndex == count - 1) {
                    signViewPager.setCurrentItem(0, false);
                } else {
                    signViewPager.setCurrentItem(currIndex + 1, true);
                }
            }
        });



        tvSelectYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog and its listener are built once and reused for every later tap.
                if (yearDialog == null) {
                    yearDialog = new YearDialog(MyCount2Activity.this);
                    yearDialog.setOnSelectedYearListener(new YearDialog.OnSelectedYearListener() {
                        @Override
                        public void onSelectedYear(int year) {
                            // Before the first detail reply there is no chart adapter, so a year
                            // picked then changes nothing.
                            if (chartPagerAdapter != null) {
                                chartPagerAdapter.setSelectedYear(year);
                                // The text has to be set before getCountDetail runs, because
                                // getDateTimeLong reads the year back from this view.
                                tvSelectYear.setText(String.valueOf(year));
                                getCountDetail();
                            }
                        }
                    });
                    // The value returned by builder() is the dialog kept in the field and shown.
                    yearDialog = yearDialog.builder();
                }
                yearDialog.show();
            }
        });

        // Scroll events are forwarded to the indicator so its line follows the chart pager, and
        // each newly selected page refreshes the total count text.
        chartViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
                showTotalSignCount(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * Same wrap-around step as the left arrow: index 0 jumps to the last page, and any other index
     * animates one page back.
     */
    final void moveLeft() {
        int currIndex = signViewPager.getCurrentItem();
        int count = signViewPager.getAdapter().getCount();
        if (currIndex == 0) {
            signViewPager.setCurrentItem(count - 1, false);
        } else {
            signViewPager.setCurrentItem(currIndex - 1, true);
        }

    }

    /**
     * Same wrap-around step as the right arrow: the last index jumps to 0, and any other index
     * animates one page forward.
     */
    final void moveRight() {
        int currIndex = signViewPager.getCurrentItem();
        int count = signViewPager.getAdapter().getCount();
        if (currIndex == count - 1) {
            signViewPager.setCurrentItem(0, false);
        } else {
            signViewPager.setCurrentItem(currIndex + 1, true);
        }
    }

    /**
     * A new navigator is built on every detail reply, so the tab titles always match the current
     * chartList.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setBackgroundColor(Color.TRANSPARENT);
        commonNavigator.setEnablePivotScroll(true);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reads chartList at the time the navigator asks, so there is one tab for each
                // detail entry.
                return chartList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setPadding(UIUtil.dip2px(context, 15d), 0, UIUtil.dip2px(context, 15d), 0);
                simplePagerTitleView.setText(chartList.get(index).getLabel());
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.white));
                simplePagerTitleView.setTextColor(getResources().getColor(R.color.white));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.white));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                simplePagerTitleView.setBackgroundColor(Color.TRANSPARENT);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title is how the user changes chart pages, since swiping on
                        // the chart pager is turned off.
                        chartViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // In exact mode the line keeps a fixed size of 34 dp by 2 dp instead of following
                // the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 34d));
                indicator.setLineHeight(UIUtil.dip2px(context, 2d));
                indicator.setRoundRadius(UIUtil.dip2px(context, 0));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.white));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
    }

    /**
     * 获取男女首次图表数据
     */
    private void getCountInfo() {
        // When isInited is set, the content is hidden and the error view shows its loading mode;
        // parseData swaps them back once the reply arrives.
        if (isInited) {
            llCount.setVisibility(View.GONE);
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }
        // The flag given here is the key that onSuccess switches on to choose the parser.
        call = OkHttpController.getJsonObjectRequest()
                .post()
                .url(getGeneralUrl("/jwygram/doctorstats/"))
                .flag("jwygramDoctorstats")
                .needDecode(true)
                .builder().enqueue(simpleWrapsRequestCallback);
        // The call is passed to addCall from the base class, as the detail request is.
        addCall(call);
    }

    /**
     * 获取某一年男女各年龄段或和男女关注度的详细数据
     */
    final void getCountDetail() {
        call = OkHttpController
                .getJsonObjectRequest()
                .post()
                .url(getGeneralUrl("/jwygram/doctortimestats/"))
                .flag("jwygramDoctortimestats")
                .needDecode(true)
                .addParams("time", getDateTimeLong())
                .builder().enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject result) {
        super.onSuccess(url, flag, wraps, result);
        // Replies that carry no flag get only the base class handling.
        if (flag == null) return;
        switch (flag) {
            case "jwygramDoctorstats":
                try {
                    // A status of 1 is the only success value; any other status is reported as an
                    // error that carries the reply's msg text.
                    if (result.getInt("status") == 1) {
                        final JSONObject statsData = result.getJSONObject("data");
                        parseData(statsData);
                    } else {
                        RequestException exception_data = new RequestException(ErrorCode.ERROR_RESPONSE,
                                result.optString("msg"));
                        // The error runnable is posted with runOnUiThread, in the same way the
                        // parsers post their view updates.
                        runOnUiThread(new ResponseErrorRunnable(isInited, exception_data));
                    }
                } catch (JSONException e) {
                    // A missing or wrongly typed status or data field ends up here and is reported
                    // with the generic JSON error text.
                    e.printStackTrace();
                    RequestException exception_network = new RequestException(ErrorCode.ERROR_RESPONSE,
                            getString(R.string.jsonException));
                    runOnUiThread(new ResponseErrorRunnable(isInited, exception_network));
                }

                break;
            case "jwygramDoctortimestats":
                try {
                    if (result.getInt("status") == 1) {
                        // The detail data is an array with one entry per chart tab.
                        final JSONArray detailStatsJsonArray = result.getJSONArray("data");
                        parseDetailData(detailStatsJsonArray);
                    } else {
                        RequestException exception_data = new RequestException(ErrorCode.ERROR_RESPONSE,
                                result.optString("msg"));
                        runOnUiThread(new ResponseErrorRunnable(isInited, exception_data));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    RequestException exception_network = new RequestException(ErrorCode.ERROR_RESPONSE,
                            getString(R.string.jsonException));
                    runOnUiThread(new ResponseErrorRunnable(isInited, exception_network));
                }
                break;
        }
    }


    private void parseData(final JSONObject statsData) {
        // The summary's count list must hold at least two entries: entry 0 fills the current count
        // and its label, and entry 1 fills the important count and its label.
        final MyStatisticsVo mystatisticsVo = JSON.parseObject(statsData.toString(), MyStatisticsVo.class);
        tvCurrentCount.setText(String.valueOf(mystatisticsVo.getCount().get(0).getNumber()));
        tvCurrentCountLable.setText(String.valueOf(mystatisticsVo.getCount().get(0).getLabel()));
        tvImportantCount.setText(String.valueOf(mystatisticsVo.getCount().get(1).getNumber()));
        tvImportantCountLable.setText(String.valueOf(mystatisticsVo.getCount().get(1).getLabel()));
        // Swapping the pager data and switching from the error view to the content happen together
        // on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                errorView.setVisibility(View.GONE);
                llCount.setVisibility(View.VISIBLE);
                signList.clear();
                // The page order is fixed, with age first and focus second.
                signList.add(mystatisticsVo.getAge());
                signList.add(mystatisticsVo.getFocus());
                signPagerAdapter.notifyDataSetChanged();
                signViewPager.setCurrentItem(51);
            }
        });

    }

    private void parseDetailData(final JSONArray detailStatsJsonArray) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A new list is made for each reply; when the adapter already exists, its data is
                // cleared and refilled with these entries instead of building a new adapter.
                chartList = new ArrayList<>();
                chartList.addAll(JSON.parseArray(detailStatsJsonArray.toString(), MyCountDetailVo2.class));
                if (chartPagerAdapter == null) {
                    chartPagerAdapter = new ChartPagerAdapter(chartList);
                } else {
                    chartPagerAdapter.getData().clear();
                    chartPagerAdapter.getData().addAll(chartList);
                }
                // Setting the adapter again makes the pager rebuild its pages for the new data,
                // and the indicator is rebuilt right after to match.
                chartViewPager.setAdapter(chartPagerAdapter);
                initMagicIndicator();
                // After the first load, each refresh, such as one for a newly picked year, goes
                // back to tab 0.
                if (isLoaded) {
                    final int tabCount = chartList.size();
                    // An empty reply selects no tab and leaves the total count text as it was.
                    if (tabCount > 0) {
                        final int currentIndex = 0;
                        chartViewPager.setCurrentItem(currentIndex);
                        showTotalSignCount(currentIndex);
                    }
                } else {
                    isLoaded = true;
                    final int tabCount = chartList.size();
                    if (tabCount > 0) {
                        // 首次加载时选中居中的一页
                        int currentIndex;
                        // An odd count picks the exact middle, so 5 tabs give index 2; an even
                        // count picks the left one of the two middle tabs, so 4 tabs give (4 - 2)
                        // / 2 = 1.
                        if (tabCount % 2 != 0) {
                            currentIndex = (tabCount - 1) / 2;
                        } else {
                            currentIndex = (tabCount - 2) / 2;
                        }
                        chartViewPager.setCurrentItem(currentIndex);
                        showTotalSignCount(currentIndex);
                    }
                }


            }
        });

    }

    /**
     * Shows the label and count of the chart page at index i in the total sign label.
     */
    private void showTotalSignCount(int i) {
        // i must be a valid index into chartList, so this only works after a detail reply that has
        // entries.
        MyCountDetailVo2 vo2 = chartList.get(i);
        // The string resource is formatted with the tab's label and its count as the two
        // arguments.
        String str = getString(R.string.total_sign_count, vo2.getLabel(), vo2.getCount());
        tvTotalSignCount.setText(str);
    }

    public String getDateTimeLong() {
        // Turns the year text into the start of 1 January of that year, so "2021" becomes
        // "2021-01-01", then divides the resulting milliseconds by 1000 to send seconds.
        return String.valueOf(TimeUtils.parseStringToMillis(tvSelectYear.getText().toString() + "-01-01", "yyyy-MM-dd") / 1000);
    }

}
