/*
 * Lists the patients a service can be used for and lets the user pick one, which is returned to
 * the caller. The caller's current choice arrives as the serializable "patient_info" extra.
 * requestData posts that choice's ids to the service-user endpoint, and onSuccess passes a status
 * 1 result to parseData. parseData builds one ServicePatientVo per array entry, ticks the entry
 * matching the passed choice, and shows the list through setAdapter. Tapping a row makes it the
 * only ticked one, sends it back under "patient_info" with RESULT_OK and closes the screen. The
 * base-class flag isInited decides whether a request first shows the loading view: a retry sets it
 * and a parsed response clears it.
 */
package com.elvonia.sq.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;
import com.elvonia.sq.doctor.bean.ServicePatientVo;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.BaseRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.utils.ImageLoaderUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.CircleImageView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerViewManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择服务的患者
 */

public class ExpertServicePatientActivity extends BaseFragmentActivity {
    private XRecyclerView listView;
    private ImageLoader imageLoader;
    private DisplayImageOptions avatarOption;
    private CommonRecyclerViewAdapter adapter;
    /**
     * The list the adapter displays; the click handler also reads and updates it.
     */
    private ArrayList<ServicePatientVo> servicePatientVos;
    /**
     * parseData collects the rows it builds here, then appends all of them to servicePatientVos in
     * one step.
     */
    private ArrayList<ServicePatientVo> cacheservicePatientVos;
    /**
     * Starts as the caller's choice and is replaced on a row tap; its uid and fid decide both the
     * request and which row starts ticked.
     */
    private ServicePatientVo servicePatientVo;//选择的患者
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_service_patient);
        servicePatientVos = new ArrayList<>();
        cacheservicePatientVos = new ArrayList<>();
        Bundle bundle = getIntent().getExtras();
        // Without extras, a fresh ServicePatientVo is used, so the request goes out with whatever
        // uid and fid it holds by default.
        if (bundle != null) {
             servicePatientVo = (ServicePatientVo) bundle.getSerializable("patient_info");
        } else {
            servicePatientVo = new ServicePatientVo();
        }
        headerView = (ActivityHeaderView) findViewById(R.id.headerView_expert_service_patient);
        errorView = (ErrorView) findViewById(R.id.activity_expert_service_patient_errorview);
        listView = (XRecyclerView) findViewById(R.id.activity_expert_service_patient_listview);
        XRecyclerViewManager.initLinearLayoutManager(ExpertServicePatientActivity.this, listView, true);
        // Pull-to-refresh is turned off, so the list is filled only by requestData.
        listView.setPullRefreshEnabled(false);
        imageLoader = ImageLoader.getInstance();
        avatarOption = ImageLoaderUtils.getInstance().getPatientAvatarDisplatOption();
        requestData();
        setListener();
    }

    private void setListener() {
        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // Setting isInited makes requestData hide the list and show the loading mode
                // before it sends again.
                isInited = true;
                requestData();
            }
        });

    }

    private void requestData() {
        if (isInited) {
            // The view changes are posted with runOnUiThread, so they happen on the main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listView.setVisibility(View.GONE);
                    errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
                }
            });
        }
        BaseRequest baseRequest = OkHttpController.getJsonObjectRequest()
                .post()
                .url(getGeneralUrl("/service/getserviceuser/"));
        // Example: uid 0 and fid 12 sends user_id 12 with user_type 1, while uid 7 sends user_id 7
        // with user_type 0 whatever the fid is.
        if (servicePatientVo.uid !=0) {//为0的说明是家庭患者
            baseRequest.addParams("user_id", String.valueOf(servicePatientVo.uid));
            baseRequest.addParams("user_type", "0");
        } else {
            baseRequest.addParams("user_id", String.valueOf(servicePatientVo.fid));
            baseRequest.addParams("user_type", "1");
        }
        // The call is kept in the inherited call field, and the response goes through the base
        // class's simpleWrapsRequestCallback.
        call = baseRequest.builder().enqueue(simpleWrapsRequestCallback);

    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject response) {
        super.onSuccess(url, flag, wraps, response);
        try {
            // Status 1 carries a data array, status 0 shows the no-data mode, and any other status
            // is reported as a response error with the server's msg. All view changes are posted
            // to the main thread.
            if (response.getInt("status") == 1) {
                JSONArray jsonData = response.getJSONArray("data");
                parseData(jsonData);
            } else if (response.getInt("status") == 0) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA);
                    }
                });
            } else {
                runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, response.optString("msg"))));
            }
        } catch (JSONException e) {
            // A missing status or a data value that is not an array ends here and is reported as
            // an encode error with the jsonException text.
            e.printStackTrace();
            runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, getString(R.string.jsonException))));
        }
    }

    public void parseData(JSONArray jsonData) throws JSONException {
        for (int i = 0; i < jsonData.length(); ++i) {
            JSONObject jsonObject = jsonData.optJSONObject(i);
            ServicePatientVo servicePatient = new ServicePatientVo();
            // The opt getters return 0 or an empty string for missing keys instead of throwing, so
            // a sparse entry still gives a row.
            servicePatient.uid = jsonObject.optInt("uid");
            servicePatient.fid = jsonObject.optInt("fid");
            servicePatient.realname = jsonObject.optString("realname");
            servicePatient.gender = jsonObject.optString("gender");
            servicePatient.type = jsonObject.optString("type");
            servicePatient.age = jsonObject.optInt("age");
            servicePatient.birthday = jsonObject.optString("birthday");
            servicePatient.avatar = jsonObject.optString("avatar");
            servicePatient.mobile = jsonObject.optString("mobile");
            servicePatient.idcard = jsonObject.optString("idcard");
            servicePatient.familymark = jsonObject.optInt("familymark");
            servicePatient.ischild = jsonObject.optString("ischild");
            servicePatient.idcardtype = jsonObject.optInt("idcardtype");
            servicePatient.provinceid = jsonObject.optString("provinceid");
            servicePatient.cityid = jsonObject.optString("cityid");
            servicePatient.contacts_name = jsonObject.optString("contacts_name");
            servicePatient.contacts_mobile = jsonObject.optString("contacts_mobile");
            // Both ids must match. Example: if the passed choice has uid 0 and fid 12, only the
            // row with uid 0 and fid 12 starts ticked, and a family row with fid 13 does not.
            if (servicePatientVo.uid == servicePatient.uid && servicePatientVo.fid == servicePatient.fid ) {
                servicePatient.isFixSelecte = true;
            } else {
                servicePatient.isFixSelecte = false;
            }
            cacheservicePatientVos.add(servicePatient);
        }
        servicePatientVos.addAll(cacheservicePatientVos);
        // Cleared once data is parsed, so a later requestData skips the loading view unless a
        // retry sets the flag again.
        isInited = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The list is shown and the error view returned to normal before the rows are
                // bound.
                listView.setVisibility(View.VISIBLE);
                errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                setAdapter();
            }
        });
    }


    /**
     * Finds the row's avatar, name, relationship label and tick image once per row view, so
     * initData can bind them without looking them up again.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView civAvatar;
        private TextView tvPatientName;
        private TextView tvPatientRelationship;
        private ImageView cbChooes;

        public ViewHolder(View container) {
            super(container);
            civAvatar = (CircleImageView) container.findViewById(R.id.item_expert_service_patient_avatar);
            tvPatientName = (TextView) container.findViewById(R.id.tv_expert_service_patient_name);
            tvPatientRelationship = (TextView) container.findViewById(R.id.tv_expert_service_patient_relationship);
            cbChooes = (ImageView) container.findViewById(R.id.iv_is_choosed);
        }
    }

    /**
     * The first call creates the adapter over servicePatientVos and attaches the click handler;
     * later calls hand the same list back and refresh it.
     */
    private void setAdapter() {
        if (adapter != null) {
            adapter.setData(servicePatientVos);
            adapter.notifyDataSetChanged();
        } else {
            adapter = new CommonRecyclerViewAdapter<ServicePatientVo, ViewHolder>(R.layout.item_expert_service_patient, servicePatientVos) {
                @Override
                public ViewHolder initView(View container) {
                    return new ViewHolder(container);
                }

                @Override
                public void initData(ViewHolder holder, int position, ServicePatientVo item) {
                    imageLoader.displayImage(item.avatar, holder.civAvatar, avatarOption);
                    holder.tvPatientName.setText(item.realname);
                    // An empty relationship type hides the label instead of showing a blank one.
                    if (TextUtils.isEmpty(item.type)) {
                        holder.tvPatientRelationship.setVisibility(View.GONE);
                    } else {
                        holder.tvPatientRelationship.setVisibility(View.VISIBLE);
                        holder.tvPatientRelationship.setText(item.type);
                    }
                    // The tick image reflects isFixSelecte, which parseData sets first and a row
                    // tap changes later.
                    if (item.isFixSelecte) {
                        holder.cbChooes.setBackground(getResources().getDrawable(R.drawable.ic_consult_hour_choosed));
                    } else {
                        holder.cbChooes.setBackground(getResources().getDrawable(R.drawable.ic_consult_hour_default));
                    }
                }
            };
            listView.setAdapter(adapter);
            adapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    // The loop leaves exactly one row ticked, the tapped one, and records it as
                    // the choice. Example: tapping row 2 of 4 clears rows 0, 1 and 3.
                    for (int i = 0; i < servicePatientVos.size(); i++) {
                        if (i == position)  {
                            servicePatientVos.get(i).isFixSelecte = true;
                            servicePatientVo = servicePatientVos.get(i);
                        } else {
                            servicePatientVos.get(i).isFixSelecte = false;
                        }
                    }

                    adapter.notifyDataSetChanged();
                    // The chosen patient goes back under the same "patient_info" key it arrived
                    // with, so the caller reads one key in both directions.
                    Intent intent = new Intent();
                    intent.putExtra("patient_info",servicePatientVo);
                   setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
    }

}
