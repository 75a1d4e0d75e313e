/*
 * Lists the participants of one visit and opens a participant's detail screen on tap. onCreate
 * reads the visit id and name from the arguments, and onCreateView resets the list and adapter,
 * requests "/newvisit/visitors" and sets the listeners. onSuccess parses the "data" array into
 * patientlist and, on the UI thread, shows either the no-data view or the list; other statuses and
 * any exception go to ResponseErrorRunnable. The error view's retry callback sets isInited again
 * and repeats the request.
 */
package com.elvonia.sq.doctor.activity.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.ParticipationDetailActivity;
import com.elvonia.sq.doctor.adapter.CommonListViewAdapter;
import com.elvonia.sq.doctor.bean.ParticipationPatient;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.BaseRequest;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.widget.CircleImageView;
import com.elvonia.sq.doctor.widget.ErrorView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParticipationPatientFragment extends BaseFragment implements ErrorView.ErrorViewEventListener {
    private ListView lvPatient;
    private CommonListViewAdapter adapter;
    /**
     * Stays empty unless the arguments contain "visitid"; an empty id is not sent as "vid".
     */
    String visitId = "";
    String visitName = "";
    /**
     * Shared with the adapter and read by position in the click listener, so its order is the
     * order in which rows appear.
     */
    List<ParticipationPatient> patientlist;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bd = getArguments();
        // Each key is read only when present, so missing arguments keep the empty-string defaults.
        if (bd != null && bd.containsKey("visitid")) {
            visitId = bd.getString("visitid");
        }
        if (bd != null && bd.containsKey("visitname")) {
            visitName = bd.getString("visitname");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fresh list and a null adapter on each view creation make setAdapter build a new
        // adapter for the new ListView instead of notifying one bound to an old view.
        patientlist = new ArrayList<>();
        adapter = null;
        // The layout is inflated without a parent, so its root's layout parameters are not
        // resolved against a container.
        View view = inflater.inflate(R.layout.layout_partici_patient, null);
        initView(view);
        requestParticipants();
        setListener();
        return view;
    }

    private void initView(View view) {
        errorView = (ErrorView) view.findViewById(R.id.ev_fragment_participation);
        lvPatient = (ListView) view.findViewById(R.id.lv_participation);
    }

    private void setListener() {
        errorView.addErrorViewEventListener(this);
        lvPatient.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The tapped patient's uid and mytype are passed along with this fragment's visit
                // id and name.
                ParticipationPatient patient = patientlist.get(position);
                Bundle bundle = new Bundle();
                bundle.putInt("followed_patient_type", patient.mytype);
                bundle.putString("from_follow", "from_patient_detail");
                bundle.putString("uid", patient.uid);
                bundle.putString("visitid", visitId);
                bundle.putString("visitname", visitName);
                activity.goActivity(bundle, ParticipationDetailActivity.class);
            }
        });
    }

    private void requestParticipants() {
        // The loading view is shown only while isInited is set. It is cleared once a non-empty
        // list is shown and set again by onRetryRequest.
        if (isInited) {
            lvPatient.setVisibility(View.GONE);
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }
        BaseRequest request = OkHttpController
                .getJsonObjectRequest()
                .post()
                .url(getGeneralUrl("/newvisit/visitors"));
        // Without a visit id the request is sent with no "vid" parameter.
        if (!TextUtils.isEmpty(visitId))
            request.addParams("vid", visitId);
        call = request.builder()
                .enqueue(simpleWrapsRequestCallback);
    }

    @Override
    protected void onSuccess(String url, String command, Object[] wraps, JSONObject t) {
        super.onSuccess(url, command, wraps, t);
        JSONArray jArray;
        try {
            // Parsing runs in the callback itself, and only the view updates are posted with
            // runOnUiThread.
            if (t.optInt("status") == 1) {
                jArray = t.getJSONArray("data");
                parseParticipantsData(jArray);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Status 1 with an empty array also ends at the no-data view and leaves
                        // isInited set.
                        if (patientlist.size() == 0) {
                            errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                        } else {
                            isInited = false;
                            errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                            lvPatient.setVisibility(View.VISIBLE);
                            setAdapter();
                        }
                    }
                });
            } else if (t.optInt("status") == 0) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                    }
                });
            } else {
                activity.runOnUiThread(new ResponseErrorRunnable(isInited,
                        new RequestException(ErrorCode.ERROR_RESPONSE, t.optString("msg"))));
            }
        } catch (Exception e) {
            // This catches any exception, not only JSONException, and reports each one as a JSON
            // error.
            e.printStackTrace();
            activity.runOnUiThread(new ResponseErrorRunnable(isInited,
                    new RequestException(ErrorCode.ERROR_ENCODE, getString(R.string.jsonException))));
        }
    }

    protected void parseParticipantsData(JSONArray array) throws JSONException {
        // Entries are appended to patientlist, which is emptied only in onCreateView. A non-object
        // entry throws JSONException after the earlier entries have already been added.
        for (int index = 0; index < array.length(); index++) {
            JSONObject patientObject = array.getJSONObject(index);
            ParticipationPatient patient = new ParticipationPatient();
            patient.uid = patientObject.optString("uid");
            patient.avatar = patientObject.optString("avatar");
            patient.name = patientObject.optString("name");
            patient.age = convertJsonInt(patientObject, "age");
            patient.sex = patientObject.optString("gender");
            // mytype is 0 when absent and is forwarded as "followed_patient_type" on tap.
            patient.mytype = patientObject.optInt("mytype");
            patientlist.add(patient);
        }
    }

    private void setAdapter() {
        // Later successes only notify the adapter, because it already holds patientlist.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new CommonListViewAdapter<ParticipationPatient, PatientHolder>
                    (activity, R.layout.item_participation_patient, patientlist) {
                @Override
                public PatientHolder initView(View view) {
                    PatientHolder patientholder = new PatientHolder();
                    patientholder.cmiv = (CircleImageView) view.findViewById(R.id.civ_visit_patient);
                    patientholder.tvname = (TextView) view.findViewById(R.id.tv_visit_patient_name);
                    return patientholder;
                }

                @Override
                public void initData(int position, PatientHolder holder, ParticipationPatient data) {
                    // With an empty avatar no image URL is set and the view is cleared, so a
                    // reused row does not keep the last patient's image.
                    if (!TextUtils.isEmpty(data.avatar))
                        holder.cmiv.setImageUrl(data.avatar);
                    else {
                        holder.cmiv.setTag(null);
                        holder.cmiv.setImageDrawable(null);
                    }
                    holder.tvname.setText(data.name);
                }
            };
            lvPatient.setAdapter(adapter);
        }
    }

    @Override
    public void onRetryRequest() {
        // Setting isInited first makes the retry show the loading view again.
        isInited = true;
        requestParticipants();
    }

    /**
     * Plain holder for the avatar and name views looked up in initView.
     */
    private class PatientHolder {
        private CircleImageView cmiv;
        private TextView tvname;
    }
}
