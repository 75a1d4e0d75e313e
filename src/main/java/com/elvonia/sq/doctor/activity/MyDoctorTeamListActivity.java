/*
 * Shows a paged list of doctor teams fetched from the team_list endpoint, and lets the user open a
 * team or start creating one. onCreate reads the launch extra, builds the views, sends the
 * first-page request and then wires the listeners. Pull-to-refresh, load-more and the error view's
 * retry each set the page counter and call requestData. The encrypted reply arrives in onSuccess
 * or onError, and parseData turns the decrypted array into DoctorTeamVo items. These are merged
 * into doctorTeamVos on the UI thread before the adapter is created or notified. The shared page
 * field tells every callback whether a reply belongs to a refresh or a load-more.
 */
package com.elvonia.sq.doctor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;
import com.elvonia.sq.doctor.bean.DoctorTeamVo;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.CircleImageView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.FlowLayout;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerViewManager;
import com.ixverel.bhc.encryption.Encryption;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses headerView, errorView, isInited, call and simpleWrapsRequestCallback inherited from
 * BaseFragmentActivity. isInited decides whether requestData swaps the list for the loading view.
 */
public class MyDoctorTeamListActivity extends BaseFragmentActivity {
    /**
     * Backing list for the adapter. It is changed only inside runOnUiThread blocks, in the page-1
     * empty reply and in parseData, which keeps every change on the main thread where the adapter
     * reads it.
     */
    private ArrayList<DoctorTeamVo> doctorTeamVos;
    private XRecyclerView listView;
    private CommonRecyclerViewAdapter adapter;
    /**
     * page is 1-based and names the page of the request in flight. pageSize goes into the request
     * and is also used in parseData to decide when there are no more pages.
     */
    private int page, pageSize = 20;
    private String teamExpert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_doctor_team_list);
        doctorTeamVos = new ArrayList<>();

        // Null when the extra is absent. In that case the "9" check in initView is false, so the
        // create button is shown.
        teamExpert = getIntent().getStringExtra("team_expert");
        page = 1;
        initView();
        requestData();
        setListener();
    }

    private void initView() {
        headerView = findViewById(R.id.my_doctor_team_list_headerView);
        headerView.setTitle(getString(R.string.doctor_team));
        // Adds the create-team action to the header's right side for every teamExpert value except
        // "9", including null.
        if (!"9".equals(teamExpert)) {
            headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.VISIBLE);
            headerView.setText(ActivityHeaderView.Component.RIGHT, R.string.create_doctor_team);

        }
        listView = findViewById(R.id.my_doctor_team_list);
        XRecyclerViewManager.initLinearLayoutManager(this, listView, false);

        errorView = findViewById(R.id.my_doctor_team_list_error_view);
    }

    private void setListener() {
        headerView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
            @Override
            public void onEvent(ActivityHeaderView.Component component, String... params) {
                switch (component) {
                    case RIGHT://点击了头部右侧按钮跳转
                        ElvoNiaLog.e("----申请家医团队-----", "---go-MyDoctorTeamCreateActivity-");
                        // Request code 172 is also used when opening the detail screen, so
                        // onActivityResult treats both returns the same way.
                        goActivityForResult(MyDoctorTeamCreateActivity.class, 172);
                        break;
                }
            }
        });
        listView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts at page 1, so parseData clears the old items before
                // adding the new ones.
                page = 1;
                requestData();
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request is sent. If the request fails,
                // loadMoreFailed steps it back.
                page++;
                requestData();
            }
        });
        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // Setting isInited makes requestData hide the list and show the loading mode while
                // the retry runs. parseData clears it again after a successful parse.
                isInited = true;
                page = 1;
                requestData();
            }
        });
    }

    private void requestData() {
        // The list is replaced by the loading view only while isInited is set. Refresh and
        // load-more keep the list on screen and rely on the XRecyclerView's own indicators.
        if (isInited) {
            listView.setVisibility(View.GONE);
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }
        try {
            // The page and page size are put into a JSON object, encrypted with 3DES and sent as
            // the single "info" parameter. If put throws, the exception is only printed, no
            // request is sent and the list keeps its current state.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page", page);
            jsonObject.put("pageszie", pageSize);
            call = OkHttpController.getJsonObjectRequest().post().url(getGeneralUrl("/team/team_list"))
                    .addParams("info", Encryption.encrypt3DES(jsonObject.toString()))
                    .builder().enqueue(simpleWrapsRequestCallback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handling depends on the page. For page 1, status 1 parses the data, status 0 empties the
     * list and shows the no-data picture, and any other status becomes an error. For later pages,
     * both 1 and 0 are parsed. The reply's "data" is decrypted before being read as a JSON array.
     */
    @Override
    protected void onSuccess(String url, String tag, Object[] wraps, JSONObject response) {
        super.onSuccess(url, tag, wraps, response);
        try {
            if (page == 1) {
                if (response.getInt("status") == 1) {
                    parseData(new JSONArray(Encryption.decrypt3DES(response.optString("data"), "")));
                } else if (response.getInt("status") == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The pull indicator is stopped even though nothing is parsed. The
                            // adapter is notified only if it exists, because setAdapter creates it
                            // on the first successful parse.
                            listView.refreshComplete();
                            doctorTeamVos.clear();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                        }
                    });
                } else {
                    runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, response.optString("msg"))));
                }
            } else {
                // Status 0 is treated as data here. For example, page 4 returning an empty array
                // gives length 0, which is below 20, so parseData sets noMore.
                if (response.getInt("status") == 1 || response.getInt("status") == 0) {
                    parseData(new JSONArray(Encryption.decrypt3DES(response.optString("data"), "")));
                } else {
                    loadMoreFailed();
                    runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, response.optString("msg"))));
                }
            }
        } catch (JSONException e) {
            // Also reached when an item lacks "professional" or "avatar", since parseData reads
            // them with getJSONArray. The whole page is dropped, and on a load-more its page
            // number is given back.
            e.printStackTrace();
            loadMoreFailed();
            runOnUiThread(new ResponseErrorRunnable(isInited,
                    new RequestException(ErrorCode.ERROR_ENCODE, getString(R.string.jsonException))));
        }
    }

    /**
     * Only load-more failures are handled here: the page is rolled back and the error is shown.
     * For page 1, handling is left to super.onError.
     */
    @Override
    protected void onError(String url, String tag, Object[] wraps, RequestException exception) {
        super.onError(url, tag, wraps, exception);
        // An error status comes here instead of onSuccess.
        if (page > 1) {
            loadMoreFailed();
            runOnUiThread(new ResponseErrorRunnable(isInited, exception));
        }
    }

    /**
     * A failed load-more gives its page back and ends the footer's loading, so the next load-more
     * asks for the same page again. A first-page load keeps its page.
     */
    private void loadMoreFailed() {
        if (page > 1) {
            // Example: page 3 fails and page goes back to 2, so the next onLoadMore increments it
            // to 3 again.
            page--;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listView.loadMoreComplete();
                }
            });
        }
    }

    /**
     * Builds the items into a local list first, so doctorTeamVos changes only inside the posted
     * runnable. String fields use optString, which turns a missing key into an empty string. A
     * missing professional or avatar array throws instead and aborts the whole page.
     */
    private void parseData(final JSONArray array) throws JSONException {
        final ArrayList<DoctorTeamVo> loaded = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);
            DoctorTeamVo doctorTeamVo = new DoctorTeamVo();
            doctorTeamVo.setTeamid(obj.optString("teamid"));
            doctorTeamVo.setStatus(obj.optString("status"));
            doctorTeamVo.setIsleader(obj.optString("isleader"));
            doctorTeamVo.setName(obj.optString("name"));
            doctorTeamVo.setIntroduce(obj.optString("introduce"));
            doctorTeamVo.setDoctorname(obj.optString("doctorname"));

            JSONArray arrayprof = obj.getJSONArray("professional");
            String[] prof = new String[arrayprof.length()];
            for (int j = 0; j < arrayprof.length(); j++) {
                prof[j] = arrayprof.optString(j);
            }
            doctorTeamVo.setProfessional(prof);

            JSONArray arrayavatar = obj.getJSONArray("avatar");
            String[] avatar = new String[arrayavatar.length()];
            for (int j = 0; j < arrayavatar.length(); j++) {
                avatar[j] = arrayavatar.optString(j);
            }
            doctorTeamVo.setAvatar(avatar);

            loaded.add(doctorTeamVo);
        }
        // Read here rather than inside the runnable, so the decision to clear matches the page
        // this reply was parsed for.
        final boolean refresh = page == 1;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (refresh) {
                    doctorTeamVos.clear();
                }

                doctorTeamVos.addAll(loaded);
                // A successful parse ends the retry state, so later refreshes and load-mores no
                // longer show the full-screen loading view.
                isInited = false;
                // Both indicators are reset because the same path serves refresh and load-more.
                listView.refreshComplete();
                listView.loadMoreComplete();
                listView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                setAdapter();
                // A short page ends paging. With pageSize 20, a reply of 13 items sets noMore. A
                // full page of 20 leaves loading enabled, and the next, empty page ends it.
                if (array.length() < pageSize) {
                    listView.setNoMore(true);
                }
            }
        });
    }

    /**
     * Creates the adapter and its click listener once, over doctorTeamVos. Every later call only
     * notifies it, since parseData has already changed the list's contents.
     */
    private void setAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new CommonRecyclerViewAdapter<DoctorTeamVo, ServiceHolder>
                    (R.layout.item_doctor_team, doctorTeamVos) {
                @Override
                public ServiceHolder initView(View itemView) {
                    return new ServiceHolder(itemView);
                }

                @Override
                public void initData(ServiceHolder holder, int position, final DoctorTeamVo item) {
                    holder.tvTeamName.setText(item.getName());

                    // The status text is hidden for every item.
                    holder.tvTeamStatus.setVisibility(View.GONE);

                    // There are five avatar slots, so the count is capped: 7 URLs show the first
                    // five, and 3 URLs show slots 1 to 3 and hide 4 and 5. Every case sets each
                    // slot's visibility because holders are reused across rows.
                    switch (Math.min(item.getAvatar().length, 5)) {
                        case 1:
                            holder.avatar1.setVisibility(View.VISIBLE);
                            holder.avatar2.setVisibility(View.GONE);
                            holder.avatar3.setVisibility(View.GONE);
                            holder.avatar4.setVisibility(View.GONE);
                            holder.avatar5.setVisibility(View.GONE);

                            holder.avatar1.setImageUrl(item.getAvatar()[0]);
                            break;
                        case 2:
                            holder.avatar1.setVisibility(View.VISIBLE);
                            holder.avatar1.setImageUrl(item.getAvatar()[0]);

                            holder.avatar2.setVisibility(View.VISIBLE);
                            holder.avatar2.setImageUrl(item.getAvatar()[1]);

                            holder.avatar3.setVisibility(View.GONE);
                            holder.avatar4.setVisibility(View.GONE);
                            holder.avatar5.setVisibility(View.GONE);
                            break;
                        case 3:
                            holder.avatar1.setVisibility(View.VISIBLE);
                            holder.avatar1.setImageUrl(item.getAvatar()[0]);

                            holder.avatar2.setVisibility(View.VISIBLE);
                            holder.avatar2.setImageUrl(item.getAvatar()[1]);

                            holder.avatar3.setVisibility(View.VISIBLE);
                            holder.avatar3.setImageUrl(item.getAvatar()[2]);

                            holder.avatar4.setVisibility(View.GONE);
                            holder.avatar5.setVisibility(View.GONE);
                            break;
                        case 4:
                            holder.avatar1.setVisibility(View.VISIBLE);
                            holder.avatar1.setImageUrl(item.getAvatar()[0]);

                            holder.avatar2.setVisibility(View.VISIBLE);
                            holder.avatar2.setImageUrl(item.getAvatar()[1]);

                            holder.avatar3.setVisibility(View.VISIBLE);
                            holder.avatar3.setImageUrl(item.getAvatar()[2]);

                            holder.avatar4.setVisibility(View.VISIBLE);
                            holder.avatar4.setImageUrl(item.getAvatar()[3]);

                            holder.avatar5.setVisibility(View.GONE);
                            break;
                        case 5:
                            holder.avatar1.setVisibility(View.VISIBLE);
                            holder.avatar1.setImageUrl(item.getAvatar()[0]);

                            holder.avatar2.setVisibility(View.VISIBLE);
                            holder.avatar2.setImageUrl(item.getAvatar()[1]);

                            holder.avatar3.setVisibility(View.VISIBLE);
                            holder.avatar3.setImageUrl(item.getAvatar()[2]);

                            holder.avatar4.setVisibility(View.VISIBLE);
                            holder.avatar4.setImageUrl(item.getAvatar()[3]);

                            holder.avatar5.setVisibility(View.VISIBLE);
                            holder.avatar5.setImageUrl(item.getAvatar()[4]);
                            break;
                        // Reached for an empty avatar array, where min gives 0, so all slots are
                        // hidden.
                        default:
                            holder.avatar1.setVisibility(View.GONE);
                            holder.avatar2.setVisibility(View.GONE);
                            holder.avatar3.setVisibility(View.GONE);
                            holder.avatar4.setVisibility(View.GONE);
                            holder.avatar5.setVisibility(View.GONE);
                            break;
                    }

                    // The leader's name is formatted into the doctor_team_leader string resource.
                    holder.tvDoctorname.setText(getString(R.string.doctor_team_leader, item.getDoctorname()));

                    // TextUtils.isEmpty covers both null and "", so an item whose introduce key
                    // was missing in the JSON hides the line.
                    if (TextUtils.isEmpty(item.getIntroduce())) {
                        holder.tvIntroduce.setVisibility(View.GONE);
                    } else {
                        holder.tvIntroduce.setVisibility(View.VISIBLE);
                        holder.tvIntroduce.setText(item.getIntroduce());
                    }

                    // Pixel sizes for tag margins and padding, recomputed on each bind.
                    int dp10 = (int) SysUtils.convertDpToPixel(10);
                    int dp4 = (int) SysUtils.convertDpToPixel(4);
                    int dp2 = (int) SysUtils.convertDpToPixel(2);

                    if (item.getProfessional().length > 0) {
                        holder.llProfessional.setVisibility(View.VISIBLE);
                        // Tags left from an earlier binding of this reused holder are removed
                        // first; otherwise they would pile up.
                        if (holder.professional != null) {
                            holder.professional.removeAllViews();
                        }
                        // Each professional string becomes a new white-on-blue tag TextView and is
                        // added to the FlowLayout in array order. Each tag has 4dp margins, 10dp
                        // by 2dp padding and 14sp text.
                        for (int j = 0; j < item.getProfessional().length; j++) {
                            TextView tvTag = new TextView(MyDoctorTeamListActivity.this);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params.setMargins(dp4,dp4,dp4,dp4);
                            tvTag.setBackgroundResource(R.drawable.bg_common_label_bg_bule);
                            tvTag.setText(item.getProfessional()[j]);
                            tvTag.setTextColor(Color.WHITE);
                            tvTag.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                            tvTag.setPadding(dp10, dp2, dp10, dp2);
                            tvTag.setGravity(Gravity.CENTER);
                            tvTag.setLayoutParams(params);
                            tvTag.setVisibility(View.VISIBLE);
                            holder.professional.addView(tvTag);
                        }
                    } else {
                        holder.llProfessional.setVisibility(View.GONE);
                    }
                }
            };
            // The click listener reads doctorTeamVos by position, so it relies on the list and the
            // adapter holding the same items in the same order.
            listView.setAdapter(adapter);
            adapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("from", 1);
                    // The detail screen receives from=1 and the team's id.
                    bundle.putString("team_id", doctorTeamVos.get(position).getTeamid());
                    goActivityForResult(MyDoctorTeamDetailActivity.class, 172, bundle);
                }
            });
        }
    }

    /**
     * Any RESULT_OK from request 172, whether from the create screen or the detail screen, sets
     * RESULT_OK on this activity and closes it rather than reloading the list. Other result codes
     * leave the list as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 172:
                ElvoNiaLog.e("----申请家医团队-----", "---onActivityResult--");
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    /**
     * Holds the row views of item_doctor_team, looked up once per inflated row so that binding
     * only sets data and visibility.
     */
    private class ServiceHolder extends RecyclerView.ViewHolder {
        private TextView tvTeamName, tvTeamStatus, tvDoctorname, tvIntroduce;
        private CircleImageView avatar1, avatar2, avatar3, avatar4, avatar5;
        private LinearLayout llProfessional;
        private FlowLayout professional;

        public ServiceHolder(View view) {
            super(view);
            tvTeamName = (TextView) view.findViewById(R.id.item_doctor_team_name);
            tvTeamStatus = (TextView) view.findViewById(R.id.item_doctor_team_status);

            avatar1 = (CircleImageView) view.findViewById(R.id.item_doctor_team_avatar1);
            avatar2 = (CircleImageView) view.findViewById(R.id.item_doctor_team_avatar2);
            avatar3 = (CircleImageView) view.findViewById(R.id.item_doctor_team_avatar3);
            avatar4 = (CircleImageView) view.findViewById(R.id.item_doctor_team_avatar4);
            avatar5 = (CircleImageView) view.findViewById(R.id.item_doctor_team_avatar5);

            tvDoctorname = (TextView) view.findViewById(R.id.item_doctor_team_doctorname);
            tvIntroduce = (TextView) view.findViewById(R.id.item_doctor_team_introduce);
            professional = view.findViewById(R.id.item_doctor_team_professional);
            llProfessional = (LinearLayout) view.findViewById(R.id.ll_item_professional);
        }
    }
}
