/*
 * Shows the doctor's points-task screen, with a sign-in strip, the current score and a list of
 * help tasks. Each onResume calls refreshData, which sends the sign-in list and task list requests
 * together. Both replies arrive by flag in onSuccess or onError. The shared isInited flag decides
 * whether the full-screen loading view is shown and later cleared: whichever parse finishes first
 * on the UI thread clears it. Tapping sign-in posts the sign-in action, and a successful reply
 * refetches the sign-in data quietly, with isInited set to false.
 */
package com.elvonia.sq.doctor.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.CommonListViewAdapter;
import com.elvonia.sq.doctor.adapter.IntegralTaskSignInAdapter;
import com.elvonia.sq.doctor.bean.CreditHelpTaskVo;
import com.elvonia.sq.doctor.bean.SignData;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 积分任务
 */
public class IntegralTaskActivity extends BaseFragmentActivity {

    /**
     * Header background image; initView sets its height when the screen is built.
     */
    private ImageView mBackGround;
    private Context mContext;
    private CommonListViewAdapter adapter;
    /**
     * Backing list for the task adapter. Clicks on row i read entry i, so it is cleared and
     * refilled in place rather than replaced.
     */
    List<CreditHelpTaskVo> creditHelpTaskVos;
    private List<SignData> mSignData;
    private IntegralTaskSignInAdapter mSignAdapter;
    private LinearLayout mSignDaylayout;
    private HorizontalListView mSignInImage;
    private ImageView mSignIn;
    private TextView mScoreNum, mSignInNum;
    /**
     * Filled from the sign-in reply. isSignIn is compared with 1 to pick the signed-in look, and
     * doSignIn only posts a sign-in when it is 0.
     */
    private int doctorScore, isSignIn, signInDays;
    /**
     * Link from the sign-in reply's "SigninLink" field, opened by the header's right button. It
     * stays null until that reply has been parsed.
     */
    private String signUrl;
    private LinearLayout contentLL;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_task);
        // The adapter built later in setAdapter takes this stored context.
        mContext = this;
        creditHelpTaskVos = new ArrayList<>();
        mSignData = new ArrayList<>();
        // setListener uses headerView, errorView and listView, so the views must be looked up
        // first.
        initView();
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen. This also picks up task progress that may have
        // changed on the pages opened from here.
        refreshData();
    }

    private void initView() {
        // headerView and errorView are not declared here; they are assigned into members from
        // BaseFragmentActivity.
        headerView = (ActivityHeaderView) findViewById(R.id.headerView_activity_integral_task);

        headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.VISIBLE);
        headerView.setText(ActivityHeaderView.Component.RIGHT, R.string.sign_strategy);

        mBackGround = (ImageView) findViewById(R.id.back_integral_task);
        mSignDaylayout = (LinearLayout) findViewById(R.id.sign_day_layout_integral_task);
        //设置背景图片大小
        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) mBackGround.getLayoutParams();
        // The height becomes one third of the second value returned by SysUtils.getScreenSize.
        relativeParams.height = SysUtils.getScreenSize(this)[1] / 3;
        mBackGround.setLayoutParams(relativeParams);

        mSignIn = (ImageView) findViewById(R.id.sign_in_integral_task);
        mSignInNum = (TextView) findViewById(R.id.sign_in_num_integral_task);
        mScoreNum = (TextView) findViewById(R.id.integral_task_score_num);
        mSignInImage = (HorizontalListView) findViewById(R.id.sign_in_list_integral_task);
        contentLL = (LinearLayout) findViewById(R.id.integral_task_content);
        listView = (ListView) findViewById(R.id.integral_task_help_task_listview);
        errorView = (ErrorView) findViewById(R.id.errorview_activity_integral_task);
        // The adapter is only created here; setSignAdapter attaches it to the horizontal list once
        // sign-in data arrives.
        mSignAdapter = new IntegralTaskSignInAdapter(this);
    }

    private void setListener() {
        headerView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
            @Override
            public void onEvent(ActivityHeaderView.Component c, String... arg) {
                switch (c) {
                    case RIGHT:
                        Bundle extras = new Bundle();
                        extras.putString("activity_title", getString(R.string.sign_strategy));
                        // If the sign-in reply has not been parsed yet, signUrl is still null when
                        // this is put in.
                        extras.putString("loading_weburl", signUrl);
                        goActivity(extras, WebActivity.class);
                        break;
                    default:
                        break;
                }
            }
        });
        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // Setting isInited again makes requestSignData show the loading view and makes the
                // next parse restore the content.
                isInited = true;
                requestSignData();
                requestScoreData();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle extras = new Bundle();
                // The URL is built from the tapped task's fields. For example, rulecode "A",
                // complete "1" and type 1 give commonServerUrl +
                // "/score/mytaskinfo/?rulecode=A&complete=1&type=1".
                extras.putString("loading_weburl", commonServerUrl + "/score/mytaskinfo/" + "?rulecode=" +
                        creditHelpTaskVos.get(i).getRulecode() + "&complete=" + creditHelpTaskVos.get(i).
                        getComplete() + "&type=" + creditHelpTaskVos.get(i).getType());
                goActivity(extras, CreditHelpWebActivity.class);
            }
        });
    }

    public void refreshData() {
        // With isInited true, requestSignData hides the content behind the loading view until one
        // of the replies is parsed.
        isInited = true;
        requestSignData();
        requestScoreData();
    }

    /**
     * 任务情况列表
     */
    private void requestScoreData() {
        // The reply comes back through simpleWrapsRequestCallback into onSuccess or onError. There
        // the "scoreMytask" flag tells it apart from the other requests.
        call = OkHttpController.getJsonObjectRequest().post().url(getGeneralUrl("/score/mytask")).flag("scoreMytask").builder().enqueue(simpleWrapsRequestCallback);
        // addCall hands the call to the base activity; the shared call field is simply overwritten
        // by each request.
        addCall(call);
    }

    /**
     * 签到信息
     */
    private void requestSignData() {
        // The loading view is skipped when isInited is false, as in the quiet refetch after a
        // successful sign-in.
        if (isInited) {
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
            contentLL.setVisibility(View.GONE);
        }
        // The sign-in list and task list requests share one callback and run at the same time, so
        // their replies can come back in either order.
        call = OkHttpController.getJsonObjectRequest().post().url(getGeneralUrl("/signinscore/signinlist")).flag("signinscoreSigninlist").builder().enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    private void postNoData() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A status-0 reply from either request replaces the whole content with the no-data
                // picture.
                errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                contentLL.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject jsonObject) {
        super.onSuccess(url, flag, wraps, jsonObject);
        if (flag != null) {
            switch (flag) {
                case "signinscoreSigninlist":
                    /*签到信息获取*/
                    postDismissDialog(-3);
                    try {
                        if (jsonObject.getInt("status") == 1) {
                            // The values are saved before parseSignData runs, so its posted
                            // runnable sees the new signInDays when it works out the selected
                            // index.
                            isSignIn = jsonObject.getJSONObject("data").optInt("current");
                            signInDays = jsonObject.getJSONObject("data").optInt("days");
                            doctorScore = jsonObject.getJSONObject("data").optInt("doctorScore");
                            signUrl = jsonObject.getJSONObject("data").optString("SigninLink");
                            // parseSignData needs keys "0" through "4" under data. If any is
                            // missing, getJSONObject throws, and the catch below shows the parse
                            // error.
                            parseSignData(jsonObject.getJSONObject("data"));
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mScoreNum.setText(String.valueOf(doctorScore));
                                    // Only 1 counts as signed in here. The streak count and its
                                    // layout are shown just in that case.
                                    if (isSignIn == 1) {
                                        mSignIn.setImageResource(R.drawable.ic_integral_sign_click);
                                        mSignInNum.setText(String.valueOf(signInDays));
                                        mSignDaylayout.setVisibility(View.VISIBLE);
                                    } else {
                                        mSignIn.setImageResource(R.drawable.ic_integral_sign);
                                        mSignDaylayout.setVisibility(View.GONE);
                                    }
                                }
                            });
                        } else if (jsonObject.getInt("status") == 0) {
                            postDismissDialog(-3);
                            postNoData();
                        } else {
                            postDismissDialog(-3);
                            // Any other status shows an error built from the reply's "msg".
                            // isInited tells the runnable whether the first load is still pending.
                            runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, jsonObject.optString("msg"))));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        postDismissDialog(-3);
                        runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, getString(R.string.jsonException))));
                    }
                    break;
                case "scoreMytask":
                    /*任务列表信息获取*/
                    try {
                        if (jsonObject.getInt("status") == 1) {
                            // A "data" array with no entries gives an empty list, not the no-data
                            // picture.
                            parseData(jsonObject.getJSONArray("data"));
                        } else if (jsonObject.getInt("status") == 0) {
                            postNoData();
                        } else {
                            runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, jsonObject.optString("msg"))));

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, getString(R.string.jsonException))));
                    }
                    break;
                case "signinscoreSigningetscore":
                    try {
                        if (jsonObject.getInt("status") == 1) {
                            // Clearing isInited first keeps the refetch from covering the screen
                            // with the loading view. The dialog stays up until the sign-in list
                            // reply dismisses it.
                            isInited = false;
                            requestSignData();
                            postToast(jsonObject.getString("msg"));
                        } else if (jsonObject.getInt("status") == 0) {
                            postDismissDialog(-3);
                            postToast(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        postDismissDialog(-3);
                        runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, getString(R.string.jsonException))));
                    }
                    break;
            }
        }
    }

    @Override
    protected void onError(String url, String flag, Object[] wraps, RequestException e) {
        // Errors only raise a toast, so a failed first load leaves the loading view up until a
        // later load succeeds.
        super.onError(url, flag, wraps, e);
        if (flag != null) {
            switch (flag) {
                case "signinscoreSigninlist":
                    /*签到信息获取*/
                    postDismissDialog(-3);
                    postToast(e.getMessage());
                    break;
                case "scoreMytask":
                    /*任务列表信息获取*/
                    postToast(e.getMessage());
                    break;
                case "signinscoreSigningetscore":
                    postDismissDialog(-3);
                    postToast(e.getMessage());
                    break;
            }
        }
    }

    private void parseData(JSONArray jsonArray) throws JSONException {
        // Rows are built off to the side and swapped into creditHelpTaskVos only on the UI thread.
        // This way the adapter never sees a half-filled list.
        final ArrayList<CreditHelpTaskVo> cacheList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            CreditHelpTaskVo creditHelpTaskVo = new CreditHelpTaskVo();
            creditHelpTaskVo.setRulename(jsonObject.optString("rulename"));
            creditHelpTaskVo.setScore(jsonObject.optString("score"));
            creditHelpTaskVo.setPaytype(jsonObject.optString("paytype"));
            creditHelpTaskVo.setRulecode(jsonObject.optString("rulecode"));
            creditHelpTaskVo.setDegree(jsonObject.optString("degree"));
            creditHelpTaskVo.setComplete(jsonObject.optString("complete"));
            creditHelpTaskVo.setType(jsonObject.optInt("type"));
            cacheList.add(creditHelpTaskVo);
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Whichever of the two parses runs first clears the loading view and resets
                // isInited, so the second one skips this block.
                if (isInited) {
                    errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                    contentLL.setVisibility(View.VISIBLE);
                }
                isInited = false;
                creditHelpTaskVos.clear();
                creditHelpTaskVos.addAll(cacheList);
                setAdapter();
            }
        });
    }

    private void parseSignData(JSONObject data) throws JSONException {
        final ArrayList<SignData> cacheList = new ArrayList<>();
        // The strip always has exactly five days, read from the object keys "0" to "4" in that
        // order.
        for (int i = 0; i < 5; i++) {
            JSONObject jsonObject = data.getJSONObject(String.valueOf(i));
            SignData signData = new SignData();
            signData.setDay(jsonObject.optString("day"));
            signData.setScore(jsonObject.optString("score"));
            cacheList.add(signData);
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isInited) {
                    errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                    contentLL.setVisibility(View.VISIBLE);
                }
                isInited = false;
                mSignData.clear();
                mSignData.addAll(cacheList);
                setSignAdapter();
            }
        });
    }

    //适配签到信息
    private void setSignAdapter() {
        mSignAdapter.setAdapterData(mSignData);
        // The adapter is set again each time the data arrives, then the selected day is applied to
        // it.
        mSignInImage.setAdapter(mSignAdapter);

        if (signInDays != 0) {
            // The streak is mapped onto the five-day strip. Days 1–4 map to themselves and
            // multiples of 5 map to 5; for example, 7 gives 2, 10 gives 5 and 0 stays 0.
            mSignAdapter.setSelectIndex(signInDays % 5 != 0 ? signInDays % 5 : 5);
        } else {
            mSignAdapter.setSelectIndex(signInDays);
        }
        mSignAdapter.notifyDataSetChanged();
    }

    //签到
    public void doSignIn(View v) {
        // Any value other than 0 or 1 does nothing.
        if (isSignIn == 0) {
            requestDoSignIn();
        } else if (isSignIn == 1) {
            postToast(getString(R.string.is_signed));
        }
    }

    /**
     * 执行签到
     */
    private void requestDoSignIn() {
        // The dialog is dismissed in onSuccess or onError for the "signinscoreSigningetscore"
        // flag, or by the sign-in list refetch that follows.
        showLoadingDialog(R.string.loading_tip);
        call = OkHttpController.getJsonObjectRequest().post().url(getGeneralUrl("/signinscore/signingetscore")).flag("signinscoreSigningetscore").builder().enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    private void setAdapter() {
        // Later refreshes only notify, because the adapter holds the same creditHelpTaskVos list
        // that parseData refills.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new CommonListViewAdapter<CreditHelpTaskVo, ViewHolder>(mContext, R.layout.item_credit_help_task, creditHelpTaskVos) {

                @Override
                public ViewHolder initView(View container) {
                    ViewHolder viewHolder = new ViewHolder();
                    viewHolder.tvName = (TextView) container.findViewById(R.id.item_credit_help_task_title);
                    viewHolder.tvCode = (TextView) container.findViewById(R.id.item_credit_help_task_code);
                    viewHolder.TvProgress = (TextView) container.findViewById(R.id.item_credit_help_task_progress);
                    return viewHolder;
                }

                @Override
                public void initData(int position, ViewHolder holder, CreditHelpTaskVo item) {
                    holder.tvName.setText(item.getRulename());
                    holder.tvCode.setText(item.getScore());
                    // Type 0 shows a fixed string, type 1 shows progress as complete/degree (for
                    // example "1/3"), and type 2 shows the once-only string. For any other type
                    // this method sets no progress text.
                    if (item.getType() == 0) {
                        holder.TvProgress.setText(getString(R.string.credit_help_task_porgess));
                    } else if (item.getType() == 1) {/*完成0/阈值*/
                        holder.TvProgress.setText(item.getComplete() + "/" + item.getDegree());
                    } else if (item.getType() == 2) {/*只做一次*/
                        holder.TvProgress.setText(getString(R.string.credit_help_task_onlyonce));
                    }
                }

            };
            // The adapter is attached just once, on the first parse of the task list.
            listView.setAdapter(adapter);
        }
    }


    /**
     * Holds the three text views of one task row; initView fills it in and initData writes to it.
     */
    class ViewHolder {
        TextView tvName, tvCode, TvProgress;
    }

    /**
     * Takes a View so it can serve as a click handler, and opens the score detail screen without
     * any extras.
     */
    public void onScoreDetail(View v) {
        goActivity(ScoreDetailActivity.class);
    }
}
