/*
 * Shows the patients shared with the doctor's team for one tag id, which comes from the fragment
 * arguments under "patient_education_tag_id". onCreateView binds the views and posts the request.
 * The reply reaches onSuccess or onError, where the encrypted "data" field is decrypted, parsed
 * into TeamPatientVo rows and pushed to the ListView on the UI thread, while errorView switches
 * between loading, empty and error modes. mListData is the single list the adapter reads, and it
 * is replaced only after a whole response parses. Row taps pass through a click filter that drops
 * repeat taps on the same view before the patient detail page opens.
 */
package com.elvonia.sq.doctor.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.TeamPatientListActivity;
import com.elvonia.sq.doctor.adapter.CommonListViewAdapter;
import com.elvonia.sq.doctor.bean.TeamPatientVo;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.elvonia.sq.doctor.utils.ImageLoaderUtils;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixverel.bhc.encryption.Encryption;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.os.SystemClock;
import android.util.Log;
import android.widget.AdapterView;
import com.elvonia.sq.doctor.activity.PatientDetailActivity;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class PatientTeamFragment extends BaseFragment {
    private ListView listView;

    private CommonListViewAdapter mListAdapter;

    List<TeamPatientVo> mListData;

    TeamPatientListActivity mActivity;

    private int mTagId ;

    private ImageLoader imageLoader;

    private DisplayImageOptions avatarOption;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the host is a TeamPatientListActivity, since the cast throws ClassCastException
        // otherwise; mActivity is later used for runOnUiThread, for navigation and as the
        // adapter's context.
        mActivity = (TeamPatientListActivity) getActivity();
        mListData = new ArrayList<>();
         // getArguments() must be non-null here; if the key is missing the tag id is 0, and 0 is
         // still sent as the type parameter.
         mTagId = getArguments().getInt("patient_education_tag_id");

        imageLoader = ImageLoader.getInstance();
        avatarOption = ImageLoaderUtils.getInstance().getPatientAvatarDisplatOption();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_patient_team_list, null);
        listView = (ListView) view.findViewById(R.id.fragment_patient_team_clv);
        errorView = (ErrorView) view.findViewById(R.id.fragment_patient_team_errorview);
        // The request starts before listeners are set; its callbacks reach the views only through
        // fields, so listView and errorView must already be assigned at this point.
        requestArticleList();
        setListener();
        return view;
    }

    private void setListener() {
        listView.setOnItemClickListener(new PatientItemClickListener(this));

        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // Setting isInited makes requestArticleList switch errorView to its loading mode
                // before the retry goes out.
                isInited = true;
                requestArticleList();
            }
        });
    }

    private void requestArticleList() {
        if (isInited) errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        // Sends the tag id, encrypted with Encryption.encrypt3DES, as "type". The Call is kept in
        // the inherited call field, and the reply comes back through simpleWrapsRequestCallback
        // into onSuccess or onError.
        call = OkHttpController.getJsonObjectRequest().post()
                .url(getGeneralUrl("/team/share_patient/"))
                .addParams("type", Encryption.encrypt3DES(String.valueOf(mTagId)))
                .builder().enqueue(simpleWrapsRequestCallback);
    }

    @Override
    protected void onSuccess(String requestUrl, String tag, Object[] extraData, JSONObject jsonObject) {
        super.onSuccess(requestUrl, tag, extraData, jsonObject);
        try {
            // "data" is read and decrypted before status is checked, so a reply without "data"
            // throws JSONException and ends in MODE_ERROR, even when status is 0.
            String eString = jsonObject.getString("data");
            String data = Encryption.decrypt3DES(eString, "");
            ElvoNiaLog.e("----", data);
            // status 1 means rows to show, 0 shows the no-data picture, and any other value shows
            // the error mode.
            if (jsonObject.getInt("status") == 1) {
                // Cleared on a good status so that a later requestArticleList from onCreateView
                // does not show the loading mode; the retry listener sets it again.
                isInited = false;
                JSONArray dataJSON = new JSONArray(data);
                parseListData(dataJSON);
            } else if (jsonObject.getInt("status") == 0) {
                // Every errorView change in this callback is posted through runOnUiThread rather
                // than made directly, so the callback is not assumed to run on the main thread.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                    }
                });
            }else {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        errorView.setMode(ErrorView.ErrorMode.MODE_ERROR);
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    errorView.setMode(ErrorView.ErrorMode.MODE_ERROR);
                }
            });
        }
    }

    @Override
    protected void onError(String requestUrl, String tag, Object[] extraData, final RequestException e) {
        super.onError(requestUrl, tag, extraData, e);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                errorView.setMode(ErrorView.ErrorMode.MODE_ERROR);
            }
        });
    }

    /**
     * Builds every row into a local list first, so a JSONException in any row leaves mListData and
     * the screen unchanged; the contents are swapped only after the loop ends. A null or empty
     * array shows the no-data picture. Example: a two-element array yields two TeamPatientVo, and
     * mListData then holds exactly those two.
     */
    private void parseListData(JSONArray datasJSON) throws JSONException {
        if (datasJSON != null && datasJSON.length() > 0) {
            List<TeamPatientVo> cachePatientList = new ArrayList<TeamPatientVo>();
            for (int i = 0; i < datasJSON.length(); i++) {
                JSONObject dataJSONObject = datasJSON.getJSONObject(i);
                TeamPatientVo patientEducationVo = new TeamPatientVo();
                // Each key is required: getString and getInt throw when a key is missing or an int
                // field is not numeric, which aborts the whole list.
                patientEducationVo.setRealname(dataJSONObject.getString("realname"));
                patientEducationVo.setFid(dataJSONObject.getInt("fid"));
                patientEducationVo.setUid(dataJSONObject.getInt("uid"));
                patientEducationVo.setRed_status(dataJSONObject.getInt("red_status"));
                patientEducationVo.setIsElvonia(dataJSONObject.getInt("isElvonia"));
                patientEducationVo.setTime(dataJSONObject.getString("time"));
                patientEducationVo.setAvatar(dataJSONObject.getString("avatar"));
                patientEducationVo.setDoctorName(dataJSONObject.getString("doctorName"));
                cachePatientList.add(patientEducationVo);
            }
            // Cleared and refilled in place rather than replaced, because the adapter holds this
            // same list instance.
            mListData.clear();
            mListData.addAll(cachePatientList);
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The list is shown together with MODE_NORMAL so that the list and the error
                    // view switch in the same UI pass.
                    listView.setVisibility(View.VISIBLE);
                    errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                    setAdapter();
                }
            });
        } else {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                }
            });
        }
    }

    private void setAdapter() {
        // The adapter is created once and bound to mListData, and later loads only notify it. The
        // identity check re-attaches it when listView is a new instance from a later onCreateView,
        // which would otherwise show no rows.
        if (mListAdapter != null) {
            mListAdapter.notifyDataSetChanged();
            if (listView.getAdapter() != mListAdapter) {
                listView.setAdapter(mListAdapter);
            }
        } else {
            mListAdapter = new CommonListViewAdapter<TeamPatientVo, TeamPatientListActivity.Holder>(mActivity, R.layout.item_team_patient, mListData) {
                @Override
                public TeamPatientListActivity.Holder initView(View view) {
                    return new TeamPatientListActivity.Holder(view);
                }

                @Override
                public void initData(int position, TeamPatientListActivity.Holder holder, TeamPatientVo data) {
                    holder.tvName.setText(getString(R.string.team_patient_name, data.getRealname()));
                    holder.tvDocotrName.setText(getString(R.string.team_patient_doctor, data.getDoctorName()));
                    holder.tvTime.setText(getString(R.string.team_patient_time, data.getTime()));

                    imageLoader.displayImage(data.getAvatar(), holder.civAvatar, avatarOption);
                    // Both branches set visibility because ListView reuses row views; without the
                    // else, a recycled row would keep another patient's red tip.
                    if (data.getRed_status() == 1) {
                        holder.isTip.setVisibility(View.VISIBLE);
                    } else {
                        holder.isTip.setVisibility(View.GONE);
                    }
                }
            };
            listView.setAdapter(mListAdapter);
        }
    }

    /**
     * Static nested class that holds an explicit fragment reference. Each tap is wrapped in an
     * AspectJ JoinPoint and handed to onItemClickAdvice together with the ClickFilterHook aspect
     * instance, which decides whether onItemClickBody runs.
     */
    static class PatientItemClickListener implements AdapterView.OnItemClickListener {
        private static JoinPoint.StaticPart joinPointStaticPart;
        final PatientTeamFragment fragment;

        static {
            initJoinPoints();
        }

        // Builds the static join point describing onItemClick for the click filter aspect.
        private static void initJoinPoints() {
            Factory factory;
            // The strings give onItemClick's declaring type, parameter types, parameter names and
            // return type in the form AspectJ's Factory expects.
            joinPointStaticPart = (factory = new Factory("PatientTeamFragment.java", PatientItemClickListener.class))
                    .makeSJP("method-execution",
                    factory.makeMethodSig("1", "onItemClick", "com.elvonia.sq.doctor.activity.fragment.PatientTeamFragment$PatientItemClickListener",
                    "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 75);
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position and id are boxed with Conversions so that they appear in getArgs() next to
            // parent and view.
            JoinPoint point = Factory.makeJP(joinPointStaticPart, this, this,
                    new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
            onItemClickAdvice(this, parent, view, position, id, point, ClickFilterHook.aspectOf(),
                    (ProceedingJoinPoint) point);
        }

        PatientItemClickListener(PatientTeamFragment fragment) {
            this.fragment = fragment;
        }

        // Opens the patient detail page, by fid for non-Elvonia patients and by uid for Elvonia patients.
        private static final void onItemClickBody(PatientItemClickListener listener, AdapterView parent, View view,
                int position, long id, JoinPoint point) {
            Bundle extras = new Bundle();
            // Reads the row by position from mListData, so position must still be valid for the
            // current list. isElvonia 0 sends fid, 1 sends uid, and any other value adds no id,
            // only the flags below.
            if (listener.fragment.mListData.get(position).getIsElvonia() == 0) {
                extras.putInt("patientFid", listener.fragment.mListData.get(position).getFid());
                extras.putBoolean("isUid", false);
            } else if (listener.fragment.mListData.get(position).getIsElvonia() == 1) {
                extras.putInt("patientuid", listener.fragment.mListData.get(position).getUid());
                extras.putBoolean("isUid", true);
            }
            extras.putBoolean("is_chat_skip", false);
            extras.putInt("patientFrom", 4);
            listener.fragment.mActivity.goActivity(extras, PatientDetailActivity.class);
        }

        // Click filter: runs the handler unless the same view is clicked again before the allowed interval.
        private static final void onItemClickAdvice(PatientItemClickListener listener, AdapterView parent,
                View view, int position, long id, JoinPoint thisJoinPoint, ClickFilterHook aspectInstance,
                ProceedingJoinPoint joinPoint) {
            // Records whether the body was already called, so the catch below never runs it a
            // second time, even when the body itself threw.
            boolean proceeded = false;
            try {
                Object[] args = joinPoint.getArgs();
                // A null result means no View was found among the arguments, and the click then
                // runs without filtering.
                View argView = ClickFilterHook.getViewFromArgs(aspectInstance,
                        args);
                if (argView == null) {
                    Log.d("ClickFilterHook", "unknown type method, so proceed it");
                    proceeded = true;
                    onItemClickBody(listener, parent, view, position, id, joinPoint);
                    return;
                }
                int viewId = argView.getId();
                // These ids skip the timing check entirely and run at once.
                switch (viewId) {
                    case R.id.layout_ablum_gridview_item:
                    case R.id.layout_energize:
                    case R.id.layout_message:
                    case R.id.layout_patient:
                    case R.id.layout_peer:
                    case R.id.main_rb_energize:
                    case R.id.main_rb_message:
                    case R.id.main_rb_patient:
                    case R.id.main_rb_peer:
                        proceeded = true;
                        onItemClickBody(listener, parent, view, position, id, joinPoint);
                        return;
                    default:
                        {
                            // The last accepted click time is stored on the view itself as a tag
                            // keyed by R.string.single_click_key, so each view keeps its own
                            // interval.
                            Long lastClickTime = (Long) argView.getTag(R.string.single_click_key);
                            if (lastClickTime == null) {
                                Log.d("ClickFilterHook",
                                        "\u7b2c\u4e00\u6b21\u70b9\u51fb\u8be5view,\u76f4\u63a5\u6267\u884c");
                                // elapsedRealtime is monotonic, so changes to the wall clock
                                // cannot shorten or lengthen the interval.
                                argView.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                                proceeded = true;
                                onItemClickBody(listener, parent, view, position, id, joinPoint);
                                return;
                            }
                            // The tag is updated only when a click is accepted, so a burst of
                            // blocked taps does not keep pushing the window forward.
                            if (ClickFilterHook.canClick(aspectInstance,
                                    lastClickTime)) {
                                Log.d("ClickFilterHook",
                                        "\u70b9\u51fb\u95f4\u9694\u8db3\u591f\u957f,\u76f4\u63a5\u6267\u884c");
                                argView.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                                proceeded = true;
                                onItemClickBody(listener, parent, view, position, id, joinPoint);
                                return;
                            }
                            // The tap came too soon after the last accepted one: it is logged and
                            // dropped without calling the body.
                            Log.e("ClickFilterHook",
                                    "\u62e6\u622a\u5feb\u901f\u70b9\u51fb\u4e8b\u4ef6, view id = " + argView.getId());
                            break;
                        }
                }
            } catch (Throwable e) {
                e.printStackTrace();
                Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
                // Any failure in the filter itself falls back to running the handler once, so the
                // click is not lost to an error in the check.
                if (!proceeded) {
                    onItemClickBody(listener, parent, view, position, id, joinPoint);
                }
            }
        }
    }
}
