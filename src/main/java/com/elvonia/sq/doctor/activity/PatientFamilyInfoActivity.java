/*
 * Loads the family members linked to one patient by sending a POST request with the patient id
 * taken from the intent extras, shows them in a list, and opens a detail screen for the member
 * that is tapped. onCreate reads the id, binds the views, sends the request, then attaches the
 * listeners. The reply reaches onSuccess or onError: status 1 is parsed into familyList and bound
 * on the UI thread, status 0 shows the no-data state, and any other status shows an error. The
 * retry action sets isInited so that the next request first hides the list and shows the loading
 * state.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.CommonListViewAdapter;
import com.elvonia.sq.doctor.bean.PatientInfo;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.CircleImageView;
import com.elvonia.sq.doctor.widget.ErrorView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PatientFamilyInfoActivity extends BaseFragmentActivity {
    /**
     * Filled while the response is parsed; familyList is then made as a copy of it, and the
     * adapter and click handler read only familyList.
     */
    private ArrayList<PatientInfo> cacheFamilyList;
    ArrayList<PatientInfo> familyList;
    private ListView listView;
    private CommonListViewAdapter adapter;
    /**
     * Stays 0 when the extra is absent, and the request then sends "0" as the uid.
     */
    private int patientId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_family_info);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("patientuid")) {// 注意bundle肯能传递null值，
                // Bundle.getInt returns 0 if the value under this key is not an int.
                patientId = bundle.getInt("patientuid");
            }
        }

        // initView must run first, because requestData and the listeners use listView and
        // errorView.
        initView();
        requestData();
        setListener();
    }

    private void initView() {
        headerView = findViewById(R.id.activityHeaderView);
        headerView.setTitle(getString(R.string.patient_family_info_title));

        errorView = findViewById(R.id.errorView);
        listView = findViewById(R.id.patient_family_info_list);
    }

    private void requestData() {
        // isInited is set true only by the retry listener and cleared after a successful parse, so
        // the first load leaves the list and error view untouched here.
        if (isInited) {
            listView.setVisibility(View.GONE);
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }
        // 患者家属列表
        call = OkHttpController.getJsonObjectRequest()
                .post()
                .url(getGeneralUrl("/user/userSignList/"))
                .needDecode(true)
                .addParams("uid", String.valueOf(patientId))
                .builder()
                .enqueue(simpleWrapsRequestCallback);
    }

    @Override
    protected void onSuccess(String url, String action, Object[] wraps, JSONObject data) {
        super.onSuccess(url, action, wraps, data);
        postDismissDialog(-3);
        try {
            // getInt throws JSONException when "status" is missing or not numeric, and
            // getJSONArray throws when "data" is not an array; both end in the catch below.
            if (data.getInt("status") == 1) {
                JSONArray jsonArray = data.getJSONArray("data");
                parseData(jsonArray);
            } else if (data.getInt("status") == 0) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA);
                    }
                });
            } else {
                // Any status other than 0 or 1 is shown as a response error carrying the server's
                // "msg".
                runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, data.optString("msg"))));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, getString(R.string.jsonException))));
        }
    }

    @Override
    protected void onError(String url, String action, Object[] wraps, RequestException e) {
        super.onError(url, action, wraps, e);
        // A failed request only dismisses the dialog and shows a toast; the error view keeps
        // whatever mode it had.
        postDismissDialog(-3);
        postToast(e.getMessage());
    }

    /**
     * Builds a fresh list on every successful response. A missing, empty, null or non-numeric
     * "uid" or "fid" is stored as 0.
     */
    protected void parseData(JSONArray data) throws JSONException {
        cacheFamilyList = new ArrayList<PatientInfo>();

        for (int i = 0; i < data.length(); i++) {
            PatientInfo patientInfo = new PatientInfo();
            JSONObject json = (JSONObject) data.get(i);
            // For example, "uid":"12" stores 12, and "uid":"abc" passes the empty check but optInt
            // yields 0.
            if (TextUtils.isEmpty(json.optString("uid"))) {
                patientInfo.setUid(0);
            } else {
                patientInfo.setUid(json.optInt("uid"));
            }
            if (TextUtils.isEmpty(json.optString("fid"))) {
                patientInfo.setFid(0);
            } else {
                patientInfo.setFid(json.optInt("fid"));
            }
            // optString gives an empty string for a missing key.
            patientInfo.setRealname(json.optString("realname"));
            patientInfo.setAvatar(json.optString("avatar"));

            cacheFamilyList.add(patientInfo);
        }
        // A new list object is made on each parse, and this is the list that the adapter and click
        // handler then read.
        familyList = new ArrayList<>();
        familyList.addAll(cacheFamilyList);
        // Cleared so that a later request shows the loading state only when it comes through
        // retry.
        isInited = false;
        runOnUiThread(new Runnable(){

            @Override
            public void run() {
                // Brings the list back after the retry path hid it in requestData.
                listView.setVisibility(View.VISIBLE);
                errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                setAdapter();
            }
        });
    }

    private void setListener() {
        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                isInited = true;
                requestData();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The click position is used directly as an index into familyList, the list the
                // adapter was given.
                PatientInfo patientInfo = familyList.get(position);
                Bundle bundle = new Bundle();
                // A non-zero uid identifies the member by uid; otherwise fid is sent. For example,
                // uid 0 and fid 7 put patientFid 7 and isUid false; both branches set patientFrom
                // to 1.
                if (!(patientInfo.uid ==0)) {
                    bundle.putInt("patientuid", patientInfo.uid);
                    bundle.putBoolean("isUid", true);
                    bundle.putInt("patientFrom",1);
                } else {
                    bundle.putInt("patientFid", patientInfo.fid);
                    bundle.putBoolean("isUid", false);
                    bundle.putInt("patientFrom",1);
                }
                bundle.putBoolean("is_chat_skip", false);
                goActivity(bundle,PatientDetailActivity.class);
            }
        });
    }

    private void setAdapter() {
        // Once created, the adapter is only handed the new list and is never rebuilt.
        if(adapter!=null){
            adapter.updateListView(familyList);
            return;
        }

        adapter = new CommonListViewAdapter<PatientInfo,VisitHolder>(this, R.layout.item_family_info, familyList) {

            @Override
            public VisitHolder initView(View convertView) {
                VisitHolder visitHolder = new VisitHolder();
                visitHolder.familyAvatar = convertView.findViewById(R.id.item_patient_family_infor_avatar);
                visitHolder.familyName = convertView.findViewById(R.id.item_patient_family_infor_name);
                visitHolder.familyStatus = convertView.findViewById(R.id.item_patient_family_infor_status);
                visitHolder.itemLine = convertView.findViewById(R.id.item_line);
                visitHolder.line = convertView.findViewById(R.id.line);

                return visitHolder;
            }

            @Override
            public void initData(int position, VisitHolder holder, PatientInfo t) {

                // Falls back to the username when realname is empty.
                if (!TextUtils.isEmpty(t.getRealname())) {
                    holder.familyName.setText(t.getRealname());
                } else {
                    holder.familyName.setText(t.getUsername());
                }

                // The default avatar is shown while the image loads and when loading fails.
                holder.familyAvatar.setLoadImageId(R.drawable.ic_avatar_patient_default);
                holder.familyAvatar.setErrorImageId(R.drawable.ic_avatar_patient_default);
                holder.familyAvatar.setImageUrl(t.avatar);

                // 最后一项显示底部分隔线
                if (position == familyList.size() - 1) {
                    // With three members, position 2 hides itemLine and shows line, and positions
                    // 0 and 1 do the opposite.
                    holder.itemLine.setVisibility(View.GONE);
                    holder.line.setVisibility(View.VISIBLE);
                } else {
                    holder.itemLine.setVisibility(View.VISIBLE);
                    holder.line.setVisibility(View.GONE);
                }


            }
        };
        listView.setAdapter(adapter);
    }
    /**
     * Holds the row views that initView finds once for each row layout, so that initData can fill
     * them without looking them up again.
     */
    private class VisitHolder {
        private CircleImageView familyAvatar;
        private TextView familyName,familyStatus;
        // 分隔线
        private TextView itemLine;
        private TextView line;
    }
}
