/*
 * Shows a paged list of patient education articles that loads page by page from the
 * "/education/newlist" endpoint. requestData posts the current page and pageSize, and onSuccess or
 * onError then handle the reply. Successful pages go through parseData, which fills
 * patientEducationList on the UI thread and creates the adapter or refreshes it. The page field is
 * shared state: pull-to-refresh resets it to 1, load-more increments it, and a failure steps it
 * back. The header menu opens screens for creating or selecting articles, and leaving the screen
 * returns the number of loaded articles as "eduNum".
 */
package com.elvonia.sq.doctor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;
import com.elvonia.sq.doctor.bean.PatientEducationVo;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.image.NetworkImageView;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.dialog.popupwindow.DropMenuPopupwindow;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerViewManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * Title:患者教育文章列表<br>
 * </p>
 */
public class PatientEducationActivity extends BaseFragmentActivity implements DropMenuPopupwindow.MenuItemClickListener {

    /**
     * Pull-to-refresh and load-more events from this list drive the page counter.
     */
    private XRecyclerView listView;
    private CommonRecyclerViewAdapter adapter;
    private DropMenuPopupwindow mDropMenu;

    /**
     * Holds every loaded article. The adapter renders this list, and it is only changed inside
     * UI-thread runnables.
     */
    private List<PatientEducationVo> patientEducationList;
    /**
     * One-based page requested next. Example: after two successful load-mores it is 3, and a
     * failed third page puts it back to 2.
     */
    private int page = 1;
    /**
     * Sent as "pagesize" and also used as the full-page size. A reply with fewer rows marks the
     * end of the list.
     */
    private int pageSize = 10;
    /**
     * These menu ids are registered in showDropMen and matched again in menuItemClick.
     */
    private final int NEW_ARTICLE = 1;     //新建文章
    private final int SEARCH_ARTICLE = 2;  //选择文章

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_education);
        patientEducationList = new ArrayList<>();

        // The list view must be found before setListener attaches its loading listener.
        // requestData only needs it once a reply arrives.
        initView();
        requestData();
        setListener();
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.activityHeaderView);
        // The right header slot is made visible before its image is set, so both RIGHT and
        // RIGHT_IMAGE events can reach showDropMen.
        headerView.setVisibility(ActivityHeaderView.Component.RIGHT,View.VISIBLE);
        headerView.setTitle(getString(R.string.patient_education));
        headerView.setVisibility(ActivityHeaderView.Component.RIGHT_IMAGE, View.VISIBLE);
        headerView.setImage(ActivityHeaderView.Component.RIGHT_IMAGE, R.drawable.bg_msg_fragment_menu);

        errorView = (ErrorView) findViewById(R.id.errorView);
        listView = (XRecyclerView) findViewById(R.id.patient_edu_list);
        // The boolean passed here is the library's own flag and is used as it stands.
        XRecyclerViewManager.initLinearLayoutManager(this, listView,true);
    }

    private void setListener() {
        headerView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
            @Override
            public void onEvent(ActivityHeaderView.Component c, String... arg) {
                switch (c) {
                    case LEFT:
                        // Returns the count of articles loaded so far, not a server total. Two
                        // full pages give 20. This matches onBackPressed.
                        Intent data = new Intent();
                        data.putExtra("eduNum",patientEducationList.size());
                        setResult(Activity.RESULT_OK, data);
                        finish();
                        break;
                    case RIGHT:
                        showDropMen();
                        break;
                    case RIGHT_IMAGE:
                        showDropMen();
                        break;
                    default:
                        break;
                }
            }
        }, true);

        listView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from the first page, and parseData then replaces the list
                // instead of appending.
                page = 1;
                requestData();
            }

            @Override
            public void onLoadMore() {
                // The page is incremented before the request. If the request fails, onLoadFailed
                // undoes the increment.
                page++;
                requestData();
            }
        });

        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {

            @Override
            public void onRetryRequest() {
                // Setting isInited makes requestData hide the list and show the loading view while
                // the retry runs.
                isInited = true;
                requestData();
            }
        });

    }

    /**
     * @描述 显示下拉选项菜单
     */
    private void showDropMen() {
        // The popup is built only once, on first use, and reused on later taps.
        if (mDropMenu != null) {
            mDropMenu.showAsDropDown(headerView, 0, 0);
        } else {
            mDropMenu = new DropMenuPopupwindow(this);
            mDropMenu.addMenuItem(getResources().getDrawable(R.drawable.new_article), getResources().getString(R.string.new_article), NEW_ARTICLE);
            mDropMenu.addMenuItem(getResources().getDrawable(R.drawable.search_article), getResources().getString(R.string.select_article), SEARCH_ARTICLE);

            mDropMenu.setItemClickListener(this);
            mDropMenu.showAsDropDown(headerView, 0, 0);
        }
    }

    /**
     * 请求数据
     */
    private void requestData() {
        // Only a first load, a retry or a reload after creating an article swaps the list for the
        // loading view. Plain refreshes and load-mores keep the list on screen.
        if (isInited) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listView.setVisibility(View.GONE);
                    errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
                }
            });
        }
        // The request handle is stored in call. The reply comes back through the callback supplied
        // by the base activity.
        call = OkHttpController.getJsonObjectRequest().post().url(getGeneralUrl("/education/newlist"))
                .addParams("page", String.valueOf(page)).addParams("pagesize", String.valueOf(pageSize)).builder().enqueue(this.simpleWrapsRequestCallback);
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject jsonObject) {
        super.onSuccess(url, flag, wraps, jsonObject);
        postDismissDialog(-3);
        try {
            // Replies are read differently by page. On page 1, status 0 means there is nothing to
            // show at all. On later pages, status 0 is parsed like 1, so a short or empty last
            // page still ends the list.
            if (page == 1) {
                if (jsonObject.getInt("status") == 1) {
                    parseData(jsonObject.getJSONArray("data"));
                } else if (jsonObject.getInt("status") == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                        }
                    });
                } else {
                    // Any other status is shown through the error view, using the server's "msg"
                    // text. The page is then rolled back and the indicators stopped.
                    runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, jsonObject.optString("msg"))));
                    onLoadFailed();
                }
            } else {
                if (jsonObject.getInt("status") == 1 || jsonObject.getInt("status") == 0) {
                    parseData(jsonObject.getJSONArray("data"));
                } else {
                    runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, jsonObject.optString("msg"))));
                    onLoadFailed();
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
            // A malformed reply is reported as an encoding error, and the page rollback is the
            // same as for a bad status.
            runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, getString(R.string.jsonException))));
            onLoadFailed();
        }
    }

    @Override
    protected void onError(String url, String flag, Object[] wraps, RequestException e) {
        super.onError(url, flag, wraps, e);
        postDismissDialog(-3);
        // Network failures take the same rollback path as a bad status, but they appear only as a
        // toast and do not change the error view.
        onLoadFailed();
        postToast(e.getMessage());
    }

    /** A failed later page is given back, so the next load-more asks for it again. */
    private void onLoadFailed() {
        if (page > 1) {
            page--;
        }
        onRefreshComplete();
    }

    /** Stops the pull and load-more indicators, so the list can be pulled or loaded again. */
    private void onRefreshComplete() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listView.refreshComplete();
                listView.loadMoreComplete();
            }
        });
    }

    public void parseData(JSONArray jsonArray) throws JSONException {
        // Rows are parsed into a separate list off the UI thread. The list shown is only touched
        // later, inside the runnable.
        List<PatientEducationVo> cachePatientEducationList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            PatientEducationVo patientEducationVo = new PatientEducationVo();
            // Each element must be a JSON object. Otherwise the cast fails, so a row must not be
            // null or a primitive.
            JSONObject json = (JSONObject) jsonArray.get(i);
            // optString is used, so a missing field gives an empty string and never throws.
            patientEducationVo.setId(json.optString("id"));

            patientEducationVo.setTime(json.optString("time"));
            patientEducationVo.setTitle(json.optString("title"));
            patientEducationVo.setDesc(json.optString("desc"));
            patientEducationVo.setImage(json.optString("image"));
            patientEducationVo.setUrl(json.optString("url"));
            patientEducationVo.setShareurl(json.optString("shareurl"));
            patientEducationVo.setReadnum(json.optString("readnum"));
            patientEducationVo.setStatus(json.optString("status"));
            cachePatientEducationList.add(patientEducationVo);
        }
        // The page number is the only thing that tells a refresh from a load-more: page 1 replaces
        // the list, any other page appends to it. The list the adapter shows is changed on the UI
        // thread only.
        final boolean firstPage = page == 1;

        // After the first successful parse, later refreshes and load-mores keep the list visible
        // instead of showing the loading view.
        isInited = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (firstPage) {
                    patientEducationList.clear();
                }
                patientEducationList.addAll(cachePatientEducationList);

                listView.refreshComplete();
                listView.loadMoreComplete();

                listView.setVisibility(View.VISIBLE);
                errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);

                // Example with pageSize 10: a page of 4 rows turns off further load-more. A page
                // of exactly 10 still allows one more request, which may come back empty.
                if (jsonArray.length() < pageSize) {
                    listView.setNoMore(true);
                }
                setAdapter();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }

        // Request code 105 is the one menuItemClick uses to start article creation. Only a
        // RESULT_OK return reaches this switch.
        switch (requestCode) {
            case 105:   //新建数据成功
                // After a new article is created, the list reloads from page 1 with the loading
                // view, so the new entry appears.
                page = 1;
                isInited = true;
                listView.setVisibility(View.GONE);
                requestData();
                break;
            default:
                break;
        }
    }

    private void setAdapter() {
        // The adapter is created once around patientEducationList. Later parses only need to
        // notify it of changes.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            return;
        }

        adapter = new CommonRecyclerViewAdapter<PatientEducationVo, VisitHolder>(R.layout.item_patient_education, patientEducationList) {

            @Override
            public VisitHolder initView(View container) {
                return new VisitHolder(container);
            }

            @Override
            public void initData(VisitHolder holder, int position, PatientEducationVo item) {
                holder.imList.setLoadImageId(R.drawable.icon_patient_edu_defulat);
                holder.imList.setErrorImageId(R.drawable.icon_patient_edu_defulat);
                // Rows without an image URL hide the image view instead of showing the placeholder
                // drawable.
                if (item.getImage() != null && item.getImage().length() > 0) {
                    holder.imList.setVisibility(View.VISIBLE);
                    holder.imList.setImageUrl(item.getImage());
                } else {
                    holder.imList.setVisibility(View.GONE);
                }
                // Title and description are passed through SysUtils.half2Fullchange before
                // display. Time is shown as received.
                holder.tvTitle.setText(SysUtils.half2Fullchange(item.getTitle()));
                holder.tvDesc.setText(SysUtils.half2Fullchange(item.getDesc()));
                holder.tvTime.setText(item.getTime());

                // The read count is trimmed and inserted into a format string. It is hidden again
                // below, except for status "1".
                holder.tvReadnum.setText(String.format(getString(R.string.patient_education_readnum), item.getReadnum().trim()));

                // Only status values "1", "3" and "4" set the badge text, colour and read-count
                // visibility. Any other value leaves these views as they already are.
                if ("1".equals(item.getStatus())) {            //已通过
                    holder.tvStatus.setText(R.string.patient_education_already_passed);
                    holder.tvReadnum.setVisibility(View.VISIBLE);
                    holder.tvStatus.setBackgroundResource(R.drawable.bg_common_square_green);
                } else if ("3".equals(item.getStatus())) {     //待检查
                    holder.tvStatus.setText(R.string.patient_education_check_pending);
                    holder.tvReadnum.setVisibility(View.GONE);
                    holder.tvStatus.setBackgroundResource(R.drawable.bg_common_square_red);
                } else if ("4".equals(item.getStatus())) {     //不能通过
                    holder.tvStatus.setText(R.string.patient_education_not_pass);
                    holder.tvReadnum.setVisibility(View.GONE);
                    holder.tvStatus.setBackgroundResource(R.drawable.bg_common_square_gray);
                }
            }
        };
        listView.setAdapter(adapter);

        adapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The clicked position is used directly as an index into patientEducationList.
                PatientEducationVo positionVo = patientEducationList.get(position);
                // Everything the web screen needs for display and sharing travels in these extras.
                // "from" tells it which list opened it.
                Bundle extras = new Bundle();
                extras.putString("activity_title", getString(R.string.patient_education_new_create_conte));
                extras.putString("id", positionVo.getId());
                extras.putString("loading_weburl", positionVo.getUrl());
                extras.putString("status", positionVo.getStatus());
                extras.putString("share_title", positionVo.getTitle());
                extras.putString("share_content", positionVo.getDesc());
                extras.putString("share_picurl", positionVo.getImage());
                extras.putString("share_url", positionVo.getShareurl());
                extras.putString("from", "patient_education");
                goActivity(extras, WebActivity.class);
            }
        });
    }

    private class VisitHolder extends RecyclerView.ViewHolder {
        private NetworkImageView imList;
        private TextView tvTitle;
        private TextView tvDesc;
        private TextView tvTime;
        private TextView tvReadnum;
        private TextView tvStatus;

        VisitHolder(View container) {
            super(container);
            this.imList = (NetworkImageView) container.findViewById(R.id.item_ig_edu);
            this.tvTitle = (TextView) container.findViewById(R.id.item_tv_title);
            this.tvDesc = (TextView) container.findViewById(R.id.item_tv_desc);
            this.tvTime = (TextView) container.findViewById(R.id.item_tv_time);
            this.tvReadnum = (TextView) container.findViewById(R.id.item_tv_readnum);
            this.tvStatus = (TextView) container.findViewById(R.id.item_tv_status);
        }
    }

    @Override
    public void menuItemClick(List<TextView> list, int position) {
        switch (position) {
            case NEW_ARTICLE:
                // Started for result with code 105, so a successful creation triggers the reload
                // in onActivityResult.
                goActivityForResult(PatientEducationNewCreateActivity.class, 105);
                // The popup is closed after navigation only when it is still showing.
                if (mDropMenu.isShowing()) {
                    mDropMenu.dismiss();
                }
                break;
            case SEARCH_ARTICLE:
                goActivity(PatientEducationSelectArticleActivity.class);
                if (mDropMenu.isShowing()) {
                    mDropMenu.dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Required by the menu listener interface. Nothing needs to happen when the popup closes.
     */
    @Override
    public void dismiss() {

    }

    @Override
    public void onBackPressed() {
        // Sends the same "eduNum" result as the header back button, so either way out reports the
        // loaded count.
        Intent data = new Intent();
        data.putExtra("eduNum",patientEducationList.size());
        setResult(Activity.RESULT_OK, data);
        finish();
        super.onBackPressed();
    }
}
