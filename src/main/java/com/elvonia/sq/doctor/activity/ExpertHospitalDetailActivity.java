/*
 * Shows a hospital's details, passed in through the launching intent, and loads that hospital's
 * expert services from the server into a list. onCreate reads the extras, binds the views, fills
 * the header from the HospitalInfo and then posts the service request. onSuccess parses the reply
 * when status is 1 and hides the service list when status is 0; any other status shows an error.
 * Parsed services land in expertServiceVos, which backs the list adapter. The item click listener
 * reads the same list by position to open either a web form page or the booking page.
 */
package com.elvonia.sq.doctor.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.CommonListViewAdapter;
import com.elvonia.sq.doctor.bean.ExpertServiceVo;
import com.elvonia.sq.doctor.bean.HospitalInfo;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.image.NetworkImageView;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.utils.ImageLoaderUtils;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.FixedListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专家医院详情
 */
public class ExpertHospitalDetailActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Scroll view holding the whole page. It is hidden while a retry is loading and shown again
     * once a reply has been handled.
     */
    private ScrollView svConent;

    /**
     * 医院头像
     **/
    private NetworkImageView ivHospitalAvatar;
    /**
     * 医院名字
     **/
    private TextView tvHospitalName;
    /**
     * 医院等级
     **/
    private TextView tvHospitalLevelName;
    /**
     * 医院地址
     **/
    private TextView tvHospitalAddress;
    /**
     * 医院介绍展开
     **/
    private TextView tvHospitalIntroductionSpread;
    /**
     * 医院介绍
     **/
    private TextView tvHospitalIntroduction;
    /**
     * 医院详情展开
     **/
    private TextView tvHospitalDetailSpread;
    /**
     * 医院详情
     **/
    private TextView tvHospitalDetail;
    /**
     * Service list. Its rows map one to one onto expertServiceVos by position.
     */
    private FixedListView listView;
    /**
     * Wrapper around the service list. It is hidden when the server answers with status 0.
     */
    private LinearLayout llListView;
    /**
     * Service row. Tapping it opens the booking page without a service_id.
     */
    private RelativeLayout rlService;

    /**
     * Stays null until the first successful parse. After that it is only notified, never rebuilt.
     */
    private CommonListViewAdapter adapter;

    /**
     * The patient and department values come straight from the extras and are forwarded unchanged
     * in every bundle this screen builds. They stay null when the intent has no extras.
     */
    String patientId;
    String patientName;
    String departmentId;
    /**
     * Must be present in the extras. setBaseData, requestData and both click paths read its fields
     * with no null check.
     */
    HospitalInfo hospitalDetail;
    /**
     * Backing list handed to the adapter by reference. It is changed in place so that
     * notifyDataSetChanged picks up new items.
     */
    ArrayList<ExpertServiceVo> expertServiceVos;
    /**
     * Parsed services collect here first, then get copied into expertServiceVos in a single
     * addAll.
     */
    private ArrayList<ExpertServiceVo> cacheExpertServiceVos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_hospital_detail);
        Bundle arguments = getIntent().getExtras();
        if (arguments != null) {
            departmentId = arguments.getString("department_id");
            hospitalDetail = (HospitalInfo) arguments.getSerializable("hospital_detail");
            patientId = arguments.getString("patientuid");
            patientName = arguments.getString("patientname");
        }
        // Both lists must exist before the request is posted, because parseData appends to them
        // when the reply arrives.
        this.expertServiceVos = new ArrayList<>();
        this.cacheExpertServiceVos = new ArrayList<>();
        this.initView();
        // The header is already filled from the extras at this point, so only the service list
        // waits on the network.
        this.requestData();
        this.setListener();
    }

    private void initView() {
        headerView = findViewById(R.id.headerView_expert_hospital);
        errorView = findViewById(R.id.expert_hospital_errorview);
        svConent = findViewById(R.id.sv_expert_hospital_detail);

        //医院头像
        ivHospitalAvatar = findViewById(R.id.iv_expert_hospital_detail_avatar);
        //医院名
        tvHospitalName = findViewById(R.id.tv_expert_hospital_detail_name);
        //医院等级
        tvHospitalLevelName = findViewById(R.id.tv_expert_hospital_detail_levelname);
        //医院地址
        tvHospitalAddress = findViewById(R.id.tv_expert_hospital_detail_address);
        //医院简介展开
        tvHospitalIntroductionSpread = findViewById(R.id.tv_expert_hospital_introduction_spread);
        //医院简介
        tvHospitalIntroduction = findViewById(R.id.tv_expert_hospital_introduction);

        //医院详情以及展开
        tvHospitalDetailSpread = findViewById(R.id.tv_expert_hospital_detail_spread);
        tvHospitalDetail = findViewById(R.id.tv_expert_hospital_detail_control);

        llListView = findViewById(R.id.ll_expert_hospital_list_view);
        listView = findViewById(R.id.expert_hospital_listview);
        rlService = findViewById(R.id.rl_item_sercive);

        // Called last because it writes into every header view bound above.
        setBaseData();
    }

    private void setListener() {
        this.errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // Raising the flag makes requestData hide the content and show the loading state
                // before it sends the request again.
                isInited = true;
                requestData();
            }
        });

        tvHospitalIntroductionSpread.setOnClickListener(this);
        tvHospitalDetailSpread.setOnClickListener(this);

        rlService.setOnClickListener(this);

        listView.setOnItemClickListener(new ExpertServiceItemClickListener(this));

    }

    /**
     * Sends the hospital id as a POST parameter. The reply goes to simpleWrapsRequestCallback, and
     * the pending request is kept in call.
     */
    private void requestData() {
        // The loading state only appears when isInited is set, which happens on retry. parseData
        // clears the flag after a successful load.
        if (isInited) {
            svConent.setVisibility(View.GONE);
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);

        }
        call = OkHttpController.getJsonObjectRequest()
                .post().url(getGeneralUrl("/doctorcmshospital/gethospitalservice/"))
                .addParams("hospitalid", hospitalDetail.hospitalid)
                .builder()
                .enqueue(simpleWrapsRequestCallback);
    }

    /**
     * The code posts every view change through runOnUiThread rather than touching views directly.
     * Example: {"status":1,"data":[...]} leads to parseData; status 0 shows the page without the
     * service list; any other status shows the server's msg as an error. If status is missing,
     * getInt throws, and the catch reports an encode error instead.
     */
    @Override
    protected void onSuccess(String url, String flag, Object[] wraps,
                             JSONObject jsonObject) {
        super.onSuccess(url, flag, wraps, jsonObject);
        try {
            if (jsonObject.getInt("status") == 1) {
                JSONArray serviceArray = jsonObject.getJSONArray("data");
                parseData(serviceArray);

            } else if (jsonObject.getInt("status") == 0) {
                // A status of 0 is treated as "no services". The header stays visible and only the
                // list wrapper is hidden.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                        svConent.setVisibility(View.VISIBLE);
                        llListView.setVisibility(View.GONE);
                    }
                });
            } else {
                runOnUiThread(new ResponseErrorRunnable(isInited,
                        new RequestException(ErrorCode.ERROR_RESPONSE, jsonObject.optString("msg"))));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            runOnUiThread(new ResponseErrorRunnable(isInited,
                    new RequestException(ErrorCode.ERROR_ENCODE, getString(R.string.jsonException))));
        }
    }

    /**
     * 解析
     **/
    public void parseData(JSONArray array) throws JSONException {
        // The opt getters fall back to defaults for missing keys: an empty string for text and 0
        // for numbers. So an entry with no form_url_isopen reads as 0 and later routes to the
        // booking page.
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            ExpertServiceVo expertServiceVo = new ExpertServiceVo();
            expertServiceVo.id = object.optString("id");
            expertServiceVo.name = object.optString("name");
            expertServiceVo.subname = object.optString("subname");
            expertServiceVo.introduce_href = object.optString("introduce_href");
            expertServiceVo.form_url = object.optString("form_url");
            expertServiceVo.form_url_isopen = object.optInt("form_url_isopen");
            expertServiceVo.shareimg = object.optString("shareimg");
            expertServiceVo.type = object.optInt("type");
            expertServiceVo.is_discount = object.optInt("is_discount");
            expertServiceVo.now_price = object.optString("now_price");
            expertServiceVo.old_price = object.optString("old_price");
            expertServiceVo.servicename = object.optString("servicename");
            this.cacheExpertServiceVos.add(expertServiceVo);
        }

        // Example: a data array of three objects adds three entries to the cache, and this addAll
        // gives the adapter three rows.
        expertServiceVos.addAll(this.cacheExpertServiceVos);
        // Cleared after success so that later plain calls to requestData skip the loading overlay.
        isInited = false;
        runOnUiThread(new Runnable() {
            public void run() {
                svConent.setVisibility(View.VISIBLE);
                errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                setAdapter();
            }
        });
    }

    /**
     * The first call creates the adapter over expertServiceVos. Later calls only notify, because
     * the adapter already holds that same list.
     */
    private void setAdapter() {
        if (this.adapter != null) {
            adapter.notifyDataSetChanged();
            return;
        }
        adapter = new CommonListViewAdapter<ExpertServiceVo, ViewHolder>(ExpertHospitalDetailActivity.this, R.layout.item_expert_service, expertServiceVos) {

            @Override
            public ViewHolder initView(View convertView) {
                ViewHolder tholder = new ViewHolder();
                tholder.name = convertView
                        .findViewById(R.id.tv_item_service_name);
                return tholder;
            }

            @Override
            public void initData(int i, ViewHolder holder, ExpertServiceVo data) {
                // Each row shows servicename, not name. The name field is used only as the web
                // page title on click.
                holder.name.setText(data.servicename);
            }
        };
        listView.setAdapter(this.adapter);
    }

    class ViewHolder {
        private TextView name;
    }

    /**
     * The two expand toggles keep no flag. Their state is read from the label text, so the label
     * must be kept in step with the line limit.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_expert_hospital_introduction_spread:
                // If the label matches the collapsed string, the text expands to unlimited lines
                // and the label and icon switch to the close state. Otherwise the text goes back
                // to 4 lines.
                if (getString(R.string.patitent_label_nums).equals(tvHospitalIntroductionSpread.getText())) {
                    tvHospitalIntroduction.setMaxLines(Integer.MAX_VALUE);
                    tvHospitalIntroductionSpread.setText(R.string.patient_label_nums_close);
                    Drawable item_icon_more_up = getResources().getDrawable(R.drawable.icon_more_up);
                    // setCompoundDrawables uses the drawable's own bounds, so the bounds are set
                    // to its minimum size first; otherwise the icon would not show.
                    item_icon_more_up.setBounds(0, 0, item_icon_more_up.getMinimumWidth(), item_icon_more_up.getMinimumHeight());
                    tvHospitalIntroductionSpread.setCompoundDrawables(null, null, item_icon_more_up, null);

                } else {
                    tvHospitalIntroduction.setMaxLines(4);
                    tvHospitalIntroductionSpread.setText(R.string.patitent_label_nums);
                    Drawable item_icon_more_down = getResources().getDrawable(R.drawable.icon_more_down);
                    item_icon_more_down.setBounds(0, 0, item_icon_more_down.getMinimumWidth(), item_icon_more_down.getMinimumHeight());
                    tvHospitalIntroductionSpread.setCompoundDrawables(null, null, item_icon_more_down, null);
                }
                break;

            // Same toggle as above, applied to the hospital detail text.
            case R.id.tv_expert_hospital_detail_spread:
                if (getString(R.string.patitent_label_nums).equals(tvHospitalDetailSpread.getText())) {
                    tvHospitalDetail.setMaxLines(Integer.MAX_VALUE);
                    tvHospitalDetailSpread.setText(R.string.patient_label_nums_close);
                    Drawable item_icon_more_up = getResources().getDrawable(R.drawable.icon_more_up);
                    item_icon_more_up.setBounds(0, 0, item_icon_more_up.getMinimumWidth(), item_icon_more_up.getMinimumHeight());
                    tvHospitalDetailSpread.setCompoundDrawables(null, null, item_icon_more_up, null);

                } else {
                    tvHospitalDetail.setMaxLines(4);
                    tvHospitalDetailSpread.setText(R.string.patitent_label_nums);
                    Drawable item_icon_more_down = getResources().getDrawable(R.drawable.icon_more_down);
                    item_icon_more_down.setBounds(0, 0, item_icon_more_down.getMinimumWidth(), item_icon_more_down.getMinimumHeight());
                    tvHospitalDetailSpread.setCompoundDrawables(null, null, item_icon_more_down, null);
                }
                break;

            // Opens booking at the hospital level, passing the same patient, department and
            // hospital values as a list tap but without service_id.
            case R.id.rl_item_sercive:
                Bundle bundle = new Bundle();
                bundle.putString("patientuid", patientId);
                bundle.putString("patientname", patientName);
                bundle.putString("department_id", departmentId);
                bundle.putString("hospital_id", hospitalDetail.hospitalid);
                goActivity(bundle, ExpertBookingInforActivity.class);
                break;

        }

    }

    /**
     * Fills the header from the HospitalInfo extra, with no network call involved.
     */
    private void setBaseData() {

        ImageLoader.getInstance().displayImage(hospitalDetail.picurl, ivHospitalAvatar, ImageLoaderUtils.getInstance().getADSAvatarDisplatOption());
        tvHospitalName.setText(hospitalDetail.hospitalname);

        // An empty or null level name hides the view entirely, so no blank line is left.
        if (!TextUtils.isEmpty(hospitalDetail.levelname)) {
            tvHospitalLevelName.setVisibility(View.VISIBLE);
            tvHospitalLevelName.setText(hospitalDetail.levelname);
        } else {
            tvHospitalLevelName.setVisibility(View.GONE);
        }

        tvHospitalAddress.setText(hospitalDetail.address);

        // The introduction and the description are parsed as HTML. An empty value falls back to a
        // placeholder string, so the expand toggle always has text to act on.
        if (!TextUtils.isEmpty(hospitalDetail.introduction)) {
            tvHospitalIntroduction.setText(Html.fromHtml(hospitalDetail.introduction));
        } else {
            tvHospitalIntroduction.setText(getString(R.string.expert_hospital_no_introduction));
        }

        if (!TextUtils.isEmpty(hospitalDetail.description)) {
            tvHospitalDetail.setText(Html.fromHtml(hospitalDetail.description));
        } else {
            tvHospitalDetail.setText(getString(R.string.expert_hospital_no_detail));
        }

    }

    /**
     * Static nested listener that holds the activity explicitly. It reads expertServiceVos by the
     * tapped position, so the list must match the adapter's rows.
     */
    static class ExpertServiceItemClickListener implements AdapterView.OnItemClickListener {
        final ExpertHospitalDetailActivity activity;

        ExpertServiceItemClickListener(ExpertHospitalDetailActivity activity)
        {
            super();
            this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            Bundle bundle = new Bundle();
            bundle.putString("patientuid", this.activity.patientId);
            bundle.putString("patientname", this.activity.patientName);
            bundle.putString("department_id", this.activity.departmentId);
            bundle.putString("hospital_id", this.activity.hospitalDetail.hospitalid);
            bundle.putString("service_id", this.activity.expertServiceVos.get(position).id);
            // Only form_url_isopen equal to 1 opens the web form. Example: a service with value 1
            // opens form_url titled with its name and from_type 2, while 0 or a missing value goes
            // to booking with service_id set.
            if (this.activity.expertServiceVos.get(position).form_url_isopen == 1) {
                bundle.putString("loading_weburl", this.activity.expertServiceVos.get(position).form_url);
                bundle.putString("web_title", this.activity.expertServiceVos.get(position).name);
                bundle.putInt("from_type", 2);
                this.activity.goActivity(bundle, ExpertServiceWebActivity.class);
            } else {
                this.activity.goActivity(bundle, ExpertBookingInforActivity.class);
            }
        }
    }
}
