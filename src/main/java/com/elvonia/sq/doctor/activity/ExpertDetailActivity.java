/*
 * Shows the detail page of one expert doctor, which is passed in through the intent extras, then
 * loads that doctor's service packages from the server and lists them. onCreate reads the extras
 * and binds the views. setBaseData fills in the profile header. An adapter is attached to an empty
 * list, listeners are set, and the request is posted. onSuccess branches on the reply's status: on
 * success, parseData appends the packages to the adapter's list and refreshes it on the UI thread.
 * The doctor object and patient id and name are forwarded to every screen opened from here.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.CommonListViewAdapter;
import com.elvonia.sq.doctor.bean.ExpertServiceVo;
import com.elvonia.sq.doctor.bean.ExpertVo;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.CircleImageView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.FixedListView;
import com.elvonia.sq.doctor.widget.TagFlowLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExpertDetailActivity extends BaseFragmentActivity {

    private TagFlowLayout tagFlowLayout;
    private RelativeLayout rlItemService;
    private CircleImageView civExpertAvatar;
    private TextView tvExpertName;
    private TextView tvExpertCode;
    private TextView tvExpertLevel;
    private TextView tvExpertDepartment;
    private TextView tvExpertHospital;
    private LinearLayout llExpertDetail;
    private LinearLayout llSpecilityLayout;
    private TextView tvSeleExpert;

    private FixedListView listView;
    private LinearLayout llListView;

    private TextView tvExpertSpecifyContent;

    private LinearLayout llTagLayout;
    private ImageView imgExpertIsVip;
    private ScrollView scConent;
    private CommonListViewAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so it must be changed in place rather than
     * reassigned for notifyDataSetChanged to show new rows.
     */
    ArrayList<ExpertServiceVo> expertServiceVos;
    /**
     * parseData collects parsed items here first, then copies all of them into expertServiceVos.
     */
    private ArrayList<ExpertServiceVo> cacheExpertServiceVos;
    /**
     * Read from the extras under "select_expert_doctor" and dereferenced without a null check in
     * init, setListener and requestData, so the launching screen must supply it.
     */
    ExpertVo expertVo;
    String patientId;
    String patientName;
    /**
     * Holds the row's name view so initData can set text without looking the view up again.
     */
    class ViewHolder {
        private TextView name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_expert_detail);
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            expertVo = (ExpertVo) bundle.getSerializable("select_expert_doctor");
            patientId = bundle.getString("patientuid");
            patientName = bundle.getString("patientname");
        }
        // Both lists must exist before setAdapter binds expertServiceVos to the adapter.
        expertServiceVos = new ArrayList<>();
        cacheExpertServiceVos = new ArrayList<>();
        // The order matters: init binds the views and reads expertVo, setAdapter attaches the list
        // before any data arrives, and setListener needs listView and the inherited errorView
        // already found.
        init();
        setAdapter();
        setListener();
        requestData();
    }

    private void init() {
        headerView = (ActivityHeaderView) findViewById(R.id.headerView_expert_detail);
        scConent = (ScrollView) findViewById(R.id.sv_expert_infor);
        errorView = (ErrorView) findViewById(R.id.activity_expert_detail_errorview);

        civExpertAvatar = (CircleImageView) findViewById(R.id.civ_expert_avatar);
        imgExpertIsVip = (ImageView) findViewById(R.id.img_expert_is_vip);
        tvExpertName = (TextView) findViewById(R.id.tv_expert_detail_name);
        tvExpertCode = (TextView) findViewById(R.id.tv_expert_detail_elvonia_code);
        tvExpertLevel = (TextView) findViewById(R.id.tv_expert_detail_doctor_level);
        tvExpertDepartment = (TextView) findViewById(R.id.tv_expert_detail_department);
        tvExpertHospital = (TextView) findViewById(R.id.tv_expert_detail_hospital);
        llExpertDetail = (LinearLayout) findViewById(R.id.ll_expert_detail);
        llSpecilityLayout = (LinearLayout) findViewById(R.id.ll_specility_layout);
        tvSeleExpert = (TextView) findViewById(R.id.item_tv_sele_expert);

        tvExpertSpecifyContent = (TextView) findViewById(R.id.tv_expert_detail_specify_content);
        llTagLayout = (LinearLayout) findViewById(R.id.ll_expert_detail_tag_layout);
        tagFlowLayout = (TagFlowLayout) findViewById(R.id.ll_expert_detail_flowlayout);
        listView = (FixedListView) findViewById(R.id.activity_expert_detail_listview);
        llListView = (LinearLayout) findViewById(R.id.ll_list_view);
        rlItemService = (RelativeLayout) findViewById(R.id.rl_item_sercive);
        // Runs last in init because it writes into the views found above.
        setBaseData();
    }

    private void setListener() {
        // A null is_sign takes the enabled branch, because "0".equals(null) is false.
        if ("0".equals(expertVo.is_sign)) {
            rlItemService.setVisibility(View.GONE);
            rlItemService.setEnabled(false);
            listView.setEnabled(false);
            tvSeleExpert.setTextColor(getResources().getColor(R.color.text_content_gray_color));
        } else {
            rlItemService.setVisibility(View.VISIBLE);
            rlItemService.setEnabled(true);
            listView.setEnabled(true);
            tvSeleExpert.setTextColor(getResources().getColor(R.color.app_color));
        }
        // The service row opens the native booking screen with no service_id, unlike a list item
        // tap.
        rlItemService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("select_expert_doctor", expertVo);
                bundle.putString("patientuid", patientId);
                bundle.putString("patientname", patientName);
                goActivity(bundle, ExpertBookingInforActivity.class);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("select_expert_doctor", expertVo);
                bundle.putString("patientuid", patientId);
                bundle.putString("patientname",patientName);
                // position is used directly as an index into expertServiceVos, the adapter's own
                // list.
                bundle.putString("service_id", expertServiceVos.get(position).id);
                if (expertServiceVos.get(position).form_url_isopen == 1) { //form_url_isopen=1打开webview链接，否则打开native预约流程
                    bundle.putString("loading_weburl", expertServiceVos.get(position).form_url);
                    bundle.putString("web_title", expertServiceVos.get(position).name);
                    bundle.putInt("from_type", 1);
                    goActivity(bundle, ExpertServiceWebActivity.class);
                } else {
                    goActivity(bundle, ExpertBookingInforActivity.class);
                }
            }
        });
        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // Setting isInited makes requestData switch to the loading view and hide the
                // content before resending.
                isInited = true;
                ExpertDetailActivity.this.requestData();
            }
        });
    }

    private void setBaseData() {
        if (!TextUtils.isEmpty(expertVo.avatar)) {
            civExpertAvatar.setLoadImageId(R.drawable.ic_avatar_doctor_default); //加载中和加载失败使用同一张占位图
            civExpertAvatar.setErrorImageId(R.drawable.ic_avatar_doctor_default);
            civExpertAvatar.setImageUrl(true, expertVo.avatar);
        } else {
            civExpertAvatar.setImageUrl("");
        }
        // Only "1" hides the badge; any other value, null included, shows it. INVISIBLE keeps the
        // badge's space in the layout.
        if ("1".equals(expertVo.authentication_status)) {
            imgExpertIsVip.setVisibility(View.INVISIBLE);
        } else {
            imgExpertIsVip.setVisibility(View.VISIBLE);
        }

        tvExpertName.setText(expertVo.doctorname);
        tvExpertCode.setText(expertVo.doctoruid);
        tvExpertLevel.setText(expertVo.doctor_level_name);
        tvExpertDepartment.setText(expertVo.department_name);
        tvExpertHospital.setText(expertVo.hospital_name);

        if (!TextUtils.isEmpty(expertVo.specialty)) {

            tvExpertSpecifyContent.setVisibility(View.VISIBLE);
            // Fills the specialty text into the format string from resources.
            tvExpertSpecifyContent.setText(String.format(this.getString(R.string.specialty_assist_doctor), expertVo.specialty));

        } else {
            tvExpertSpecifyContent.setVisibility(View.GONE);
        }
        // Converted once outside the loop: 10dp horizontal and 2dp vertical padding, and a 4dp
        // margin on each side of every tag.
        final int paddingLeft = (int) SysUtils.convertDpToPixel(10);
        final int padding = (int) SysUtils.convertDpToPixel(4);
        final int paddingTop = (int) SysUtils.convertDpToPixel(2);
        // Each tag becomes its own TextView appended to tagFlowLayout. setBaseData is only called
        // from init, so tags are added once per activity.
        if (expertVo.tags != null && expertVo.tags.size()>0) {
            llTagLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < expertVo.tags.size(); i++)
            {
                TextView tvTag = new TextView(this);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(padding, padding, padding, padding);
                tvTag.setBackgroundResource(R.drawable.bg_common_label_bg_bule);
                tvTag.setTextColor(0XFFFFFFFF);
                tvTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tvTag.setPadding(paddingLeft,paddingTop,paddingLeft,paddingTop);
                tvTag.setGravity(Gravity.CENTER);
                tvTag.setLayoutParams(lp);
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setText(expertVo.tags.get(i).name);

                tagFlowLayout.addView(tvTag);
            }
        } else {
            llTagLayout.setVisibility(View.GONE);
        }
        // The whole specialty section is hidden only when both the specialty text and the tag list
        // are empty; otherwise each part's visibility was set above.
        if (TextUtils.isEmpty(expertVo.specialty) && (expertVo.tags == null || expertVo.tags.size() == 0)) {
            llSpecilityLayout.setVisibility(View.GONE);
        }
        // Tapping the profile block opens the full doctor info screen, passing only expertVo.
        llExpertDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("select_expert_doctor", expertVo);
                goActivity(bundle, ExpertDetailInforActivity.class);
            }
        });

    }

    private void requestData() {
        // isInited is an inherited flag. When it is true, the content is hidden and the error view
        // shows loading; parseData clears it after a successful parse.
        if (isInited) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    scConent.setVisibility(View.GONE);
                    errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
                }
            });
        }
        // Posts the doctor's doctoruid to the expert package endpoint and keeps the handle in the
        // inherited call field.
        call = OkHttpController.getJsonObjectRequest()
                .post()
                .url(getGeneralUrl("/kzjdoctoruser/getauthenexpertpackage/"))
                .addParams("doctoruid",expertVo.doctoruid)
                .builder()
                .enqueue(simpleWrapsRequestCallback);
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, final JSONObject json) {
        super.onSuccess(url, flag, wraps, json);

        try {
            if (json.getInt("status") == 1) {
                parseData(json.getJSONArray("data"));
            } else if (json.getInt("status") == 0) {
                // Status 0 restores the profile content but hides only the service list section.
                runOnUiThread(new Runnable() {
                    public void run() {
                        errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                        scConent.setVisibility(View.VISIBLE);
                        llListView.setVisibility(View.GONE);
                    }
                });
            }else {
                // Any status other than 1 or 0 is shown as a response error carrying the server's
                // msg text.
                runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, json.optString("msg"))));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Parse failures are reported as an encode error with a localized message instead of
            // the server text.
            runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, getString(R.string.jsonException))));
        }

    }

    /**
     * Copies each array element into an ExpertServiceVo with opt getters, so a missing field
     * becomes "" for strings or 0 for ints. For example, an item without form_url_isopen gets 0
     * and later opens the native booking flow.
     */
    public void parseData(JSONArray jsonArray) throws JSONException {
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            ExpertServiceVo expertServiceVo = new ExpertServiceVo();
            expertServiceVo.id = jsonObject.optString("id");
            expertServiceVo.name = jsonObject.optString("name");
            expertServiceVo.subname = jsonObject.optString("subname");
            expertServiceVo.introduce_href = jsonObject.optString("introduce_href");
            expertServiceVo.form_url = jsonObject.optString("form_url");
            expertServiceVo.form_url_isopen = jsonObject.optInt("form_url_isopen");
            expertServiceVo.shareimg = jsonObject.optString("shareimg");
            expertServiceVo.type = jsonObject.optInt("type");
            expertServiceVo.is_discount = jsonObject.optInt("is_discount");
            expertServiceVo.now_price = jsonObject.optString("now_price");
            expertServiceVo.old_price = jsonObject.optString("old_price");
            expertServiceVo.servicename = jsonObject.optString("servicename");
            cacheExpertServiceVos.add(expertServiceVo);
        }

        // The parsed items are appended after any already present in the adapter's list.
        expertServiceVos.addAll(cacheExpertServiceVos);
        // Cleared so a later retry is the only path that sets the loading state again.
        isInited = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                scConent.setVisibility(View.VISIBLE);
                errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                // The adapter already exists from onCreate by this point, so setAdapter only
                // notifies it of the new rows.
                ExpertDetailActivity.this.setAdapter();
            }
        });
    }

    /**
     * The first call creates the adapter bound to expertServiceVos; every later call only
     * refreshes it.
     */
    private void setAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new CommonListViewAdapter<ExpertServiceVo, ViewHolder>(this
                    , R.layout.item_expert_service, expertServiceVos) {
                @Override
                public ViewHolder initView(View container) {
                    ViewHolder tholder = new ViewHolder();
                    tholder.name = (TextView) container.findViewById(R.id.tv_item_service_name);
                    return tholder;
                }

                @Override
                public void initData(int position, ViewHolder holder, ExpertServiceVo item) {
                    // Unsigned doctors ("0") get grey row text, matching the disabled list set in
                    // setListener.
                    if ("0".equals(expertVo.is_sign)) {
                        holder.name.setTextColor(getResources().getColor(R.color.text_content_gray_color));
                    } else {
                        holder.name.setTextColor(getResources().getColor(R.color.text_title_color_dark));
                    }
                    // Rows show servicename, while a tap passes name as the web page title.
                    holder.name.setText(item.servicename);
                }
            };
            listView.setAdapter(adapter);

        }

    }

}
