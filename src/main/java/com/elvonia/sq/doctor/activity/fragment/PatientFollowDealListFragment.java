/*
 * Shows one paged list of patient follow-ups, chosen by the "type" argument: 0 posts to the
 * waiting-follow-up endpoint and 1 to the not-confirmed endpoint. requestData stores the page and
 * flags in fields and sends the request with a flag. onSuccess matches that flag, appends the
 * returned rows to the kept list (clearing it on page 1) and, on the UI thread, updates the views
 * and the host PatientFollowListActivity's two counts. The page field is shared by the refresh and
 * load-more listener, the retry button and both handlers, which step it back when a later page
 * fails. setAdapter builds the adapter on the first call and afterwards only notifies it.
 */
package com.elvonia.sq.doctor.activity.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.CreateHealthRecordActivity;
import com.elvonia.sq.doctor.activity.PatientFollowListActivity;
import com.elvonia.sq.doctor.activity.PatientFollowWaitListActivity;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;
import com.elvonia.sq.doctor.bean.PatientFollowVo;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.utils.ImageLoaderUtils;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.utils.ToastUtils;
import com.elvonia.sq.doctor.widget.CircleImageView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.FlowLayout;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerViewManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * onAttach casts the host to PatientFollowListActivity, so any other host throws a
 * ClassCastException; the success handlers also call back into that activity for tab counts and
 * colour.
 */
public class PatientFollowDealListFragment extends BaseFragment {
  
  private XRecyclerView xRecyclerView;
  
  /**
   * Only 0 and 1 send a request in requestData; any other value leaves the fragment without a
   * request.
   */
  private int type;
  /**
   * page is 1-based; pageSize is sent as "pagesize" and compared with each response's row count to
   * detect the last page.
   */
  private int page;
  private int pageSize;
  /**
   * Cleared after the first successful response, so setCheckedColor(0) runs at most once per
   * fragment instance.
   */
  private boolean setTab = true;
  /**
   * Set by requestData and read later, inside the UI runnable, to decide whether to call setNum on
   * the host.
   */
  private boolean refresh = false;
  
  /**
   * The full list grows across pages, while the cache holds only the latest response's rows for
   * the empty and last-page checks. Example: pages of 20 and then 7 rows leave 27 in the full list
   * and 7 in the cache, and 7 < 20 ends load-more.
   */
  private List<PatientFollowVo.PatientFollowDetailVo> waitingFollowDetailVos;
  private List<PatientFollowVo.PatientFollowDetailVo> cacheWaitingFollowDetailVos;
  private PatientFollowVo waitingFollowVos;
  private List<PatientFollowVo.PatientFollowDetailVo> confirmFollowDetailVos;
  private List<PatientFollowVo.PatientFollowDetailVo> cacheConfirmFollowDetailVos;
  private PatientFollowVo confirmFollowVos;
  
  private CommonRecyclerViewAdapter adapter;
  private PatientFollowListActivity patientFollowListActivity;
  
  private int dp4;
  private int dp10;
  private int dp3;
  
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    this.patientFollowListActivity = (PatientFollowListActivity) activity;
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = getArguments();
    if (bundle != null) {
      type = bundle.getInt("type", 0);
    }
    // Fixed start values; the first request in onActivityCreated uses page 1 and 20 rows.
    page = 1;
    pageSize = 20;
    
    waitingFollowVos = new PatientFollowVo();
    waitingFollowDetailVos = new ArrayList<>();
    cacheWaitingFollowDetailVos = new ArrayList<>();
    confirmFollowVos = new PatientFollowVo();
    confirmFollowDetailVos = new ArrayList<>();
    cacheConfirmFollowDetailVos = new ArrayList<>();
  }
  
  @SuppressLint("InflateParams")
  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View mView = inflater.inflate(R.layout.fragment_patient_follow_list, null);
    initView(mView);
    setListener();
    return mView;
  }
  
  private void initView(View view) {
    xRecyclerView = (XRecyclerView) view.findViewById(R.id.patient_follow_list);
    errorView = (ErrorView) view.findViewById(R.id.patient_follow_list_errorView);
    XRecyclerViewManager.initLinearLayoutManager(activity, xRecyclerView, true);
    // Converted once here and reused for the margins and padding of each tag label built in
    // initData.
    dp10 = (int) SysUtils.convertDpToPixel(10);
    dp4 = (int) SysUtils.convertDpToPixel(4);
    dp3 = (int) SysUtils.convertDpToPixel(3);
  }
  
  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The first load asks for page 1 with the loading view shown.
    requestData(page, false, true);
  }
  
  /**
   * The arguments are kept in fields because onSuccess and onError read page and refresh only when
   * the response arrives; a second call before then overwrites them.
   */
  public void requestData(int page, boolean refresh, boolean isInited) {
    this.refresh = refresh;
    this.isInited = isInited;
    this.page = page;
    
    // Only the first load and the retry button pass true, hiding the list behind the loading view;
    // pull-to-refresh and load-more keep the list visible.
    if (this.isInited) {
      activity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          xRecyclerView.setVisibility(View.GONE);
          errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }
      });
    }
    
    //代处理随访
    if (type == 0) {
      // The flag given here is the key that onSuccess switches on, so it must match the case label
      // there exactly.
      call = OkHttpController.getJsonObjectRequest()
          .post()
          .url(getGeneralUrl("/healthfollow/waitingfollowup"))
          .addParams("page", String.valueOf(page))
          .addParams("pagesize", String.valueOf(pageSize))
          .builder()
          .flag("waitingFollowUp")
          .needDecode(true)
          .enqueue(simpleWrapsRequestCallback);
      addCall(call);
    }
    //对方确认中
    else if (type == 1) {
      call = OkHttpController.getJsonObjectRequest()
          .post()
          .url(getGeneralUrl("/healthfollow/noconfirmlist"))
          .addParams("page", String.valueOf(page))
          .addParams("pagesize", String.valueOf(pageSize))
          .builder()
          .flag("noConfirmList")
          .needDecode(true)
          .enqueue(simpleWrapsRequestCallback);
      addCall(call);
    }
  }
  
  @SuppressWarnings("ConstantConditions")
  @Override
  protected void onSuccess(String url, String flag, Object[] wraps, JSONObject response) {
    super.onSuccess(url, flag, wraps, response);
    if (flag != null) {
      try {
        switch (flag) {
          case "waitingFollowUp":
            this.isInited = false;
            // Both spinners are stopped whether the server status is success or failure.
            onRefreshComplete();
            // getInt throws JSONException when "status" is missing, which lands in the catch below
            // and shows the error view.
            if (response.getInt("status") == 1) {
              waitingFollowVos =
                  JSON.parseObject(response.getString("data"), PatientFollowVo.class);
              // Cleared on every response so the empty and short-page checks see only this page's
              // rows.
              cacheWaitingFollowDetailVos.clear();
              // Page 1 (first load, refresh or retry) replaces the accumulated rows; later pages
              // append to them.
              if (page == 1) {
                waitingFollowDetailVos.clear();
              }
              cacheWaitingFollowDetailVos.addAll(waitingFollowVos.list);
              waitingFollowDetailVos.addAll(cacheWaitingFollowDetailVos);
              activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                  // An empty first page shows the no-data picture. An empty later page goes to the
                  // else branch, keeps the rows and ends load-more, since 0 < pageSize.
                  if (page == 1 && cacheWaitingFollowDetailVos.size() == 0) {
                    xRecyclerView.setVisibility(View.GONE);
                    errorView.setVisibility(View.VISIBLE);
                    errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                  } else {
                    xRecyclerView.setVisibility(View.VISIBLE);
                    errorView.setVisibility(View.GONE);
                    setAdapter(waitingFollowDetailVos);
                    // A short page means the server has no more rows; for example 12 rows against
                    // a pageSize of 20 disables further loading.
                    if (cacheWaitingFollowDetailVos.size() < pageSize) {
                      xRecyclerView.setNoMore(true);
                    }
                  }
                  // Both counts come from every response, so the host's tab counts update from
                  // whichever list loaded last.
                  patientFollowListActivity.setWaitingConfirmFollowUpCount(
                      String.valueOf(waitingFollowVos.waitingConfirmFollowUpcount));
                  patientFollowListActivity.setWaitingFollowUpCount(
                      String.valueOf(waitingFollowVos.waitingFollowUpcount));
                  if (setTab) {
                    patientFollowListActivity.setCheckedColor(0);
                    setTab = false;
                  }
                  if (refresh) {
                    patientFollowListActivity.setNum();
                  }
                }
              });
            } else {
              // A failure on page 1 replaces the list with the error view. On later pages it shows
              // a toast and steps the page back, so the rows already loaded stay visible.
              if (page == 1) {
                activity.runOnUiThread(
                    new ResponseErrorRunnable(true,
                        new RequestException(ErrorCode.ERROR_RESPONSE, response.optString("msg"))));
              } else {
                ToastUtils.popUpToast(response.optString("msg"));
                page--;
              }
            }
            break;
          // Same flow as the waiting list, except that the host counts are updated before the list
          // views.
          case "noConfirmList":
            this.isInited = false;
            onRefreshComplete();
            if (response.getInt("status") == 1) {
              confirmFollowVos =
                  JSON.parseObject(response.getString("data"), PatientFollowVo.class);
              cacheConfirmFollowDetailVos.clear();
              if (page == 1) {
                confirmFollowDetailVos.clear();
              }
              cacheConfirmFollowDetailVos.addAll(confirmFollowVos.list);
              confirmFollowDetailVos.addAll(cacheConfirmFollowDetailVos);
              activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                  patientFollowListActivity.setWaitingConfirmFollowUpCount(
                      String.valueOf(confirmFollowVos.waitingConfirmFollowUpcount));
                  patientFollowListActivity.setWaitingFollowUpCount(
                      String.valueOf(confirmFollowVos.waitingFollowUpcount));
                  if (setTab) {
                    patientFollowListActivity.setCheckedColor(0);
                    setTab = false;
                  }
                  if (refresh) {
                    patientFollowListActivity.setNum();
                  }
                  if (page == 1 && cacheConfirmFollowDetailVos.size() == 0) {
                    xRecyclerView.setVisibility(View.GONE);
                    errorView.setVisibility(View.VISIBLE);
                    errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                  } else {
                    xRecyclerView.setVisibility(View.VISIBLE);
                    errorView.setVisibility(View.GONE);
                    setAdapter(confirmFollowDetailVos);
                    if (cacheConfirmFollowDetailVos.size() < pageSize) {
                      xRecyclerView.setNoMore(true);
                    }
                  }
                }
              });
            } else {
              if (page == 1) {
                activity.runOnUiThread(
                    new ResponseErrorRunnable(true,
                        new RequestException(ErrorCode.ERROR_RESPONSE, response.optString("msg"))));
              } else {
                ToastUtils.popUpToast(response.optString("msg"));
                page--;
              }
            }
            break;
        }
      } catch (JSONException e) {
        // A missing "status" or "data" key reaches here and shows the error view, whatever the
        // page number.
        activity.runOnUiThread(
            new ResponseErrorRunnable(true,
                new RequestException(ErrorCode.ERROR_ENCODE, getString(R.string.jsonException))));
        e.printStackTrace();
      }
    }
  }
  
  @Override
  protected void onError(String url, String flag, Object[] wraps, RequestException e) {
    super.onError(url, flag, wraps, e);
    // Network errors stop the spinners, step a failed later page back and show a toast. The list
    // and error view keep their previous state.
    onRefreshComplete();
    // Page 1 is never stepped back, so a failed refresh leaves page at 1.
    if (page > 1) {
      page--;
    }
    activity.postToast(e.getErrorMsg());
  }
  
  /**
   * Ends both the refresh and the load-more animation, since the caller does not track which one
   * started the request.
   */
  private void onRefreshComplete() {
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        xRecyclerView.refreshComplete();
        xRecyclerView.loadMoreComplete();
      }
    });
  }
  
  /**
   * The first call binds the adapter to the given list instance; later calls only notify it. This
   * works because the success handlers clear and refill that same list in place instead of
   * replacing it.
   */
  private void setAdapter(final List<PatientFollowVo.PatientFollowDetailVo> list) {
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    } else {
      adapter =
          new CommonRecyclerViewAdapter<PatientFollowVo.PatientFollowDetailVo, VisitHolder>(
              R.layout.item_follow_list, list) {
            @Override
            public VisitHolder initView(View view) {
              return new VisitHolder(view);
            }
            
            @SuppressLint("SetTextI18n")
            @Override
            public void initData(VisitHolder viewHolder, int positon,
                final PatientFollowVo.PatientFollowDetailVo bean) {
              ImageLoader.getInstance()
                  .displayImage(bean.avatar_url, viewHolder.img,
                      ImageLoaderUtils.getInstance()
                          .getPatientAvatarDisplatOption());
              viewHolder.tvName.setText(bean.realname);
              
              // The code in parentheses is shown only when elvonia_uid equals add_uid; otherwise
              // that line is hidden.
              if (bean.elvonia_uid.equals(bean.add_uid)) {
                viewHolder.tvCode.setVisibility(View.VISIBLE);
                viewHolder.tvCode.setText("(" + getString(R.string.elvonia_code, bean.elvonia_uid)
                    + ")");
              } else {
                viewHolder.tvCode.setVisibility(View.GONE);
              }
              
              String strGender = "";
              // Only "0", "1" and "2" map to a label; any other value leaves strGender empty, so
              // the line begins with the two spaces and then the age.
              switch (bean.gender) {
                case "0":
                  strGender = getString(R.string.sex_unknow);
                  break;
                case "1":
                  strGender = getString(R.string.sex_man);
                  break;
                case "2":
                  strGender = getString(R.string.sex_woman);
                  break;
              }
              viewHolder.tvSexAge.setText(strGender + "  " + getString(R.string.age_placeholder,
                  String.valueOf(bean.age)));
              
              // The description line appears only in the not-confirmed list, where it shows
              // visitstype.
              if (type == 0) {//待处理随访
                viewHolder.tvDesc.setVisibility(View.GONE);
              } else if (type == 1) {//对方确认中
                viewHolder.tvDesc.setVisibility(View.VISIBLE);
                viewHolder.tvDesc.setText(bean.visitstype);
              }
              
              // Tags are crowd_type first, then each comma-separated part of disease; for example
              // crowd_type "A" and disease "B,C" give three labels: A, B, C.
              List<String> tags = new ArrayList<>();
              if (!TextUtils.isEmpty(bean.crowd_type)) {
                tags.add(bean.crowd_type);
              }
              if (!TextUtils.isEmpty(bean.disease)) {
                String[] array = bean.disease.split(",");
                Collections.addAll(tags, array);
              }
              if (viewHolder.flMark != null) {
                // Row views are recycled, so labels from an earlier bind are removed first;
                // otherwise they would pile up on top of the new ones.
                viewHolder.flMark.removeAllViews();
              }
              for (int i = 0; i < tags.size(); i++) {
                TextView tv = new TextView(getActivity());
                LinearLayout.LayoutParams lay =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                        .WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lay.setMargins(0, dp4, dp4, dp4);
                tv.setBackgroundResource(R.drawable.bg_common_label_bg_bule);
                tv.setText(tags.get(i));
                tv.setTextColor(Color.WHITE);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tv.setPadding(dp10, dp3, dp10, dp3);
                tv.setGravity(Gravity.CENTER);
                tv.setLayoutParams(lay);
                tv.setVisibility(View.VISIBLE);
                viewHolder.flMark.addView(tv);
              }
            }
          };
      
      xRecyclerView.setAdapter(adapter);
      
      // The click handler reads rows from the list bound at creation, which stays current because
      // it is filled in place. Type 0 opens the wait list with request code 180; type 1 opens the
      // confirm link as a web page with request code 185.
      adapter.setOnItemClickListener(
          new CommonRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
              Bundle bundle = new Bundle();
              //待处理随访
              if (type == 0) {
                bundle.putString("birth_number", list.get(position).birth_number);
                bundle.putString("idcard", list.get(position).idcard);
                bundle.putString("visitType", list.get(position).visitType);
                bundle.putString("fid", list.get(position).fid);
                bundle.putInt("from", 1);
                activity.goActivityForResult(PatientFollowWaitListActivity.class, 180,
                    bundle);
              }
              //对方确认中
              else if (type == 1) {
                bundle.putString("activity_title",
                    getString(R.string.visit_feedback_title));
                // confirm_link is passed through getGeneralUrl, the same way the request paths
                // are.
                bundle.putString("loading_weburl",
                    getGeneralUrl(list.get(position).confirm_link));
                
                activity.goActivityForResult(CreateHealthRecordActivity.class, 185,
                    bundle);
              }
            }
          });
    }
  }
  
  private void setListener() {
    xRecyclerView.setLoadingListener(
        new XRecyclerView.LoadingListener() {
          @Override
          public void onRefresh() {
            // Refresh restarts at page 1 without the loading view, so the current rows stay on
            // screen until the response replaces them.
            page = 1;
            requestData(page, false, false);
          }
          
          @Override
          public void onLoadMore() {
            // The page is advanced before the request; a failed response or network error steps it
            // back, so the same page is asked for again next time.
            page++;
            requestData(page, false, false);
          }
        });
    
    errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
      @Override
      public void onRetryRequest() {
        // Retry starts again from page 1 with the loading view, as the first load does.
        requestData(1, false, true);
      }
    });
    
  }

  /**
   * Looks up each row's views once, when the holder is created, so initData can fill them directly
   * on every bind.
   */
  private class VisitHolder extends RecyclerView.ViewHolder {
    private CircleImageView img;
    private TextView tvName;
    private TextView tvCode;
    private TextView tvSexAge;
    private TextView tvDesc;
    private FlowLayout flMark;
    
    VisitHolder(View v) {
      super(v);
      img = (CircleImageView) v.findViewById(R.id.item_fragment_follow_list_avatar);
      tvName = (TextView) v.findViewById(R.id.item_fragment_follow_list_name);
      tvCode = (TextView) v.findViewById(R.id.item_fragment_follow_list_code);
      tvSexAge = (TextView) v.findViewById(R.id.item_fragment_follow_list_sex_age);
      tvDesc = (TextView) v.findViewById(R.id.item_fragment_follow_list_desc);
      flMark = (FlowLayout) v.findViewById(R.id.item_fragment_follow_list_flowly);
    }
  }
}
