/*
 * Shows the details of one paid service order to a doctor: it reads service_id from the intent
 * extras, posts it as order_id to the order-details endpoint, and fills the screen from the JSON
 * reply. onCreate binds the views, then sends the request; results come back through the onSuccess
 * and onError overrides. parseRequestData turns the reply into an OrderInfoVo, a MedicalInfoVo and
 * a ServicePatientVo held in fields. It then hands setData to the UI thread, which reads only
 * those fields. Case images appear in a grid whose cells open PictureViewerActivity on the same
 * list, starting at the tapped index.
 */
package com.elvonia.sq.doctor.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.MedicalInfoVo;
import com.elvonia.sq.doctor.bean.OrderInfoVo;
import com.elvonia.sq.doctor.bean.ServicePatientVo;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.utils.DateTimeUtils;
import com.elvonia.sq.doctor.utils.ImageLoaderUtils;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.ixverel.bhc.base.ahwidget.MyGridView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DoctorPaymentsDetailActivity extends BaseFragmentActivity {

    /**
     * Stays 0 when the intent has no extras, and is sent as the order_id parameter either way.
     */
    private int serviceId;
    private MedicalInfoVo medicalInfoVo;
    private OrderInfoVo orderInfoVo;
    private GridViewAdapter adapter;
    /**
     * Set from the reply's type field, or "" when that field is missing; setData hides the payment
     * section only when it equals "2".
     */
    private String type;

    private ScrollView svCount;

    private TextView tvCommissionTips;// 佣金提示

    //需付款页面布局
    private LinearLayout llPaymentNeed;
    private TextView tvPayInfoServicename;
    private TextView tvPayInfoPrice;
    private TextView tvPayInfoPaymentType;
    private TextView tvPayInfoPayTime;

    private TextView tvMedicalInfoTime;
    private TextView tvMedicalInfoCity;
    private TextView tvMedicalInfoHospital;
    private TextView tvMedicalInfoDepartment;
    private TextView tvMedicalInfoDoctor;


    private TextView tvUserInfoPatientName;
    private TextView tvUserInfoNameValue;
    private TextView tvUserInfoIdentityValue;
    private TextView tvUserInfoDiseasename;
    private TextView tvUserInfoDiseasedescValue;
    private MyGridView myGridView;

    private TextView tvAttachmentsLines;
    private TextView tvAttachments;
    private TextView tvAttachmentsTips;

    /**
     * Shared with GridItemClickListener, which passes this object's image list to the picture
     * viewer, so it must be filled before any grid cell is tapped.
     */
    ServicePatientVo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_payments_detail);

        // Without extras the request is still sent, with order_id "0".
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            serviceId = bundle.getInt("service_id");
        }

        initView();
        requestData();

        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // Setting isInited first makes requestData switch the error view to loading and
                // hide the content before posting again.
                isInited = true;
                requestData();
            }
        });
    }



    private void initView(){
        headerView = (ActivityHeaderView)findViewById(R.id.header_view);
        headerView.setTitle(getString(R.string.payment_detail_title));

        svCount = (ScrollView) findViewById(R.id.sv_count);

        tvCommissionTips = (TextView) findViewById(R.id.tv_commission_tips);

        llPaymentNeed = (LinearLayout) findViewById(R.id.ll_payment_need);
        tvPayInfoServicename = (TextView) findViewById(R.id.tv_pay_info_servicename);
        tvPayInfoPrice = (TextView) findViewById(R.id.tv_pay_info_price);
        tvPayInfoPaymentType = (TextView) findViewById(R.id.tv_pay_info_payment_type);
        tvPayInfoPayTime = (TextView) findViewById(R.id.tv_pay_info_pay_time);

        tvMedicalInfoTime = (TextView) findViewById(R.id.tv_medical_info_time);
        tvMedicalInfoCity = (TextView) findViewById(R.id.tv_medical_info_city);
        tvMedicalInfoHospital = (TextView) findViewById(R.id.tv_medical_info_hospital);
        tvMedicalInfoDepartment = (TextView) findViewById(R.id.tv_medical_info_department);
        tvMedicalInfoDoctor = (TextView) findViewById(R.id.tv_medical_info_doctor);

        tvUserInfoPatientName = (TextView) findViewById(R.id.tv_user_info_patient_name);
        tvUserInfoNameValue = (TextView) findViewById(R.id.tv_user_info_name_value);
        tvUserInfoIdentityValue = (TextView) findViewById(R.id.tv_user_info_identity_value);
        tvUserInfoDiseasename = (TextView) findViewById(R.id.tv_user_info_diseasename);
        tvUserInfoDiseasedescValue = (TextView) findViewById(R.id.tv_user_info_diseasedesc_value);
        myGridView = (MyGridView) findViewById(R.id.gv_imgs);

        tvAttachmentsLines = (TextView) findViewById(R.id.tv_attachments_lines);
        tvAttachments = (TextView) findViewById(R.id.tv_attachments);
        tvAttachmentsTips = (TextView) findViewById(R.id.tv_attachments_tips);

        errorView = (ErrorView) findViewById(R.id.error_view);

    }

    private void requestData(){
        // The loading state and hidden content apply only when isInited is true; a later
        // successful parse makes the content visible again.
        if(isInited){
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
            svCount.setVisibility(View.GONE);
        }

        // The pending call is stored in the inherited call field; the id is sent as a decimal
        // string parameter.
        call = OkHttpController.getJsonObjectRequest().post().url(getGeneralUrl("/service/serviceorderdetails/"))
               .addParams("order_id", String.valueOf(serviceId))
                .builder()
                .enqueue(simpleWrapsRequestCallback);
    }

    @Override
    protected void onSuccess(String url, String tag, Object[] extras,
                             JSONObject response) {
        super.onSuccess(url, tag, extras, response);
        try {
            // A JSONException from any required key ends here and switches the screen to the error
            // view on the UI thread, since views may only be changed there.
            parseRequestData(response);
        } catch (JSONException e) {
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    errorView.setMode(ErrorView.ErrorMode.MODE_ERROR);
                }
            });
        }

    }

    @Override
    protected void onError(String url, String tag, Object[] extras, final RequestException e) {
        super.onError(url, tag, extras, e);
        // The message shown comes from the request exception itself.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                errorView.setMode(ErrorView.ErrorMode.MODE_ERROR, e.getErrorMsg());
            }
        });
    }


    private void parseRequestData(JSONObject data) throws JSONException {
        // getInt throws when status is missing, and onSuccess then shows the error view. A status
        // other than 0 or 1 changes no view, so the loading state stays up.
        if(data.getInt("status") == 0){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                }
            });
        }else if(data.getInt("status") == 1){
            // getJSONObject throws when data, pay_info, medical_info or user_info is missing;
            // parsing then stops before any view changes and onSuccess shows the error view.
            JSONObject dataBody = data.getJSONObject("data");

            type = dataBody.optString("type");

            orderInfoVo = new OrderInfoVo();
            JSONObject payinfo = dataBody.getJSONObject("pay_info");
            // optString returns "" for a missing key, so the value objects never receive null from
            // these calls.
            orderInfoVo.setName(payinfo.optString("servicename"));
            orderInfoVo.setCost(payinfo.optString("price"));
            orderInfoVo.setSeviceType(payinfo.optString("payment_type"));// 支付方式
            orderInfoVo.setExpireDate(payinfo.optString("pay_time"));//支付时间
            orderInfoVo.setCommission(payinfo.optString("commission"));// 佣金

            medicalInfoVo = new MedicalInfoVo();
            JSONObject medicalInfo = dataBody.getJSONObject("medical_info");
            medicalInfoVo.setCity(medicalInfo.optString("city"));
            medicalInfoVo.setHospital(medicalInfo.optString("hospital"));
            medicalInfoVo.setDepartment(medicalInfo.optString("department"));
            medicalInfoVo.setDoctor(medicalInfo.optString("doctor"));
            medicalInfoVo.setExpectedStartTime(medicalInfo.optString("expected_start_time"));//诊断开始时间
            medicalInfoVo.setExpectedEndTime(medicalInfo.optString("expected_end_time"));//诊断结束时间


            userInfo = new ServicePatientVo();
            JSONObject userInfoObject = dataBody.getJSONObject("user_info");
            userInfo.realname = userInfoObject.optString("realname");
            // A missing or non-numeric age becomes 0, which setData still shows through the age
            // placeholder.
            userInfo.age = userInfoObject.optInt("age");
            userInfo.gender = userInfoObject.optString("gender");
            userInfo.idcard = userInfoObject.optString("idcard");
            userInfo.diseasename = userInfoObject.optString("diseasename");
            userInfo.discasedesc = userInfoObject.optString("discasedesc");

            // When the image array is absent, no list is built here; setData then hides the
            // attachments section if the list is null.
            JSONArray arrayPic = userInfoObject.optJSONArray("discaseimg");
            if(arrayPic != null){
                userInfo.discaseimg = new ArrayList<>();
                for(int i = 0; i < arrayPic.length();i++){
                    String img = arrayPic.getString(i);
                    userInfo.discaseimg.add(img);
                }
            }

            // The UI update is posted only after every part has parsed, so setData never sees a
            // half-filled set of value objects.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    svCount.setVisibility(View.VISIBLE);
                    errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                    setData();
                }
            });
        }
    }

    private void setData(){
        // Only the exact string "0" hides the tip; a missing commission ("") or "0.00" still shows
        // it, with that text placed in the template.
        if("0".equals(orderInfoVo.getCommission())){
            tvCommissionTips.setVisibility(View.GONE);
        }else{
            tvCommissionTips.setVisibility(View.VISIBLE);
            tvCommissionTips.setText(getString(R.string.payment_detail_commission_tips,orderInfoVo.getCommission()));
        }

        tvPayInfoServicename.setText(orderInfoVo.getName());
        // The raw price string is inserted into the pay_money resource template unchanged.
        tvPayInfoPrice.setText( (getResources().getString(R.string.pay_money, orderInfoVo.getCost())));
        tvPayInfoPaymentType.setText(orderInfoVo.getSeviceType());

        // pay_time must be a decimal long string when present. An empty value leaves the pay
        // time blank, the same as the expected times below.
        String expireDate = "";
        if(!TextUtils.isEmpty(orderInfoVo.getExpireDate())){
            expireDate = DateTimeUtils.millionsToDateFormat(Long.parseLong(orderInfoVo.getExpireDate()),"yyyy-MM-dd HH:mm");
        }

        tvPayInfoPayTime.setText(expireDate);



        // For both expected times, "" and "0" mean unset and leave the string empty; any other
        // value is read as epoch milliseconds and shown as a date only.
        String eStartTime = "";
        String eEndTime = "";

        if(!TextUtils.isEmpty(medicalInfoVo.getExpectedStartTime())){
            if(!"0".equals(medicalInfoVo.getExpectedStartTime())){
                eStartTime = DateTimeUtils.millionsToDateFormat(Long.parseLong(medicalInfoVo.getExpectedStartTime()),"yyyy-MM-dd");
            }

        }

        if(!TextUtils.isEmpty(medicalInfoVo.getExpectedEndTime())){
            if(!"0".equals(medicalInfoVo.getExpectedEndTime())){
                eEndTime = DateTimeUtils.millionsToDateFormat(Long.parseLong(medicalInfoVo.getExpectedEndTime()),"yyyy-MM-dd");
            }

        }

        // type 为2时隐藏需付款布局
        if(!TextUtils.isEmpty(type) && "2".equals(type)){
            llPaymentNeed.setVisibility(View.GONE);
        }else{
            llPaymentNeed.setVisibility(View.VISIBLE);
        }

        // The range always has two ends: if only the start S is set the text reads S, separator,
        // S, and likewise for only the end; with neither, the un_exclusive placeholder is shown.
        if (!TextUtils.isEmpty(eStartTime) && !TextUtils.isEmpty(eEndTime)) {
            tvMedicalInfoTime.setText(eStartTime + getString(R.string.statistic_end_text) + eEndTime);
        } else if (!TextUtils.isEmpty(eStartTime)) {
            tvMedicalInfoTime.setText(eStartTime + getString(R.string.statistic_end_text) + eStartTime);
        } else if (!TextUtils.isEmpty(eEndTime)) {
            tvMedicalInfoTime.setText(eEndTime + getString(R.string.statistic_end_text) + eEndTime);
        } else {
            tvMedicalInfoTime.setText(getString(R.string.un_exclusive));
        }


        // Each empty medical field falls back to the same un_exclusive placeholder text.
        if(!TextUtils.isEmpty(medicalInfoVo.getCity())){
            tvMedicalInfoCity.setText(medicalInfoVo.getCity());
        }else{
            tvMedicalInfoCity.setText(getString(R.string.un_exclusive));
        }
        if(!TextUtils.isEmpty(medicalInfoVo.getHospital())){
            tvMedicalInfoHospital.setText(medicalInfoVo.getHospital());
        }else{
            tvMedicalInfoHospital.setText(getString(R.string.un_exclusive));
        }
        if(!TextUtils.isEmpty(medicalInfoVo.getDepartment())){
            tvMedicalInfoDepartment.setText(medicalInfoVo.getDepartment());
        }else{
            tvMedicalInfoDepartment.setText(getString(R.string.un_exclusive));
        }
        if(!TextUtils.isEmpty(medicalInfoVo.getDoctor())){
            tvMedicalInfoDoctor.setText(medicalInfoVo.getDoctor());
        }else{
            tvMedicalInfoDoctor.setText(getString(R.string.un_exclusive));
        }
        if(!TextUtils.isEmpty(medicalInfoVo.getDoctor())){
            tvMedicalInfoDoctor.setText(medicalInfoVo.getDoctor());
        }else{
            tvMedicalInfoDoctor.setText(getString(R.string.un_exclusive));
        }

        tvUserInfoPatientName.setText(userInfo.realname);
        // One line combines name, gender and the age formatted through age_placeholder; the age is
        // turned into a string first.
        tvUserInfoNameValue.setText(getString(R.string.look_expert_patient_infor_value,
                userInfo.realname,userInfo.gender,getString(R.string.age_placeholder, ""+userInfo.age)));

        // 身份证号只显示前6位和最后1位，中间用*号遮挡
        String aaa = "";
        String bb = "";
        String ageStart = "";

        // Worked example: an 18-character id keeps its first 6 and last 1 characters, and the 11
        // between become stars, so the shown length stays 18. With 7 characters the middle is
        // empty and the full id shows; with 6 or fewer the id is shown unmasked.
        if(userInfo.idcard.length() > 6){
            aaa = userInfo.idcard.substring(0, 6);
            bb = userInfo.idcard.substring(6, userInfo.idcard.length() - 1);
            ageStart =  userInfo.idcard.substring(userInfo.idcard.length() - 1, userInfo.idcard.length());
        }else{
            aaa = userInfo.idcard;
        }

        String str = "*";
        String mm = "";

        // One star is appended for each hidden middle character.
        if(!TextUtils.isEmpty(bb)){
            for(int i =0; i < bb.length(); i++){
                mm += str;
            }
        }
        tvUserInfoIdentityValue.setText(aaa + mm + ageStart);


        tvUserInfoDiseasename.setText(userInfo.diseasename);
        tvUserInfoDiseasedescValue.setText(userInfo.discasedesc);

        // The attachment title, line, tip and grid appear or hide together. A fresh adapter is
        // built on each setData, wrapping the same list that userInfo holds.
        if(userInfo.discaseimg == null || userInfo.discaseimg.size() <= 0){
            tvAttachmentsLines.setVisibility(View.GONE);
            tvAttachments.setVisibility(View.GONE);
            tvAttachmentsTips.setVisibility(View.GONE);
            myGridView.setVisibility(View.GONE);
        }else{
            tvAttachmentsLines.setVisibility(View.VISIBLE);
            tvAttachments.setVisibility(View.VISIBLE);
            tvAttachmentsTips.setVisibility(View.VISIBLE);
            myGridView.setVisibility(View.VISIBLE);

            adapter = new GridViewAdapter(this, userInfo.discaseimg);
            myGridView.setAdapter(adapter);
        }
    }

    /**
     * Binds each image URL string in the list to a grid cell. The list is held by reference, not
     * copied, so it is the same list the click listener sends to the viewer.
     */
    public class GridViewAdapter extends BaseAdapter {

        /**上下文*/
        private Context context;

        private ArrayList<String> list;

        private ImageLoader imageLoader;
        private ImageLoaderUtils imageLoaderUtils;

        public GridViewAdapter(Context context, ArrayList<String> list) {
            this.context = context;
            this.list = list;
            imageLoader = ImageLoader.getInstance();
            imageLoaderUtils = ImageLoaderUtils.getInstance();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the item id, because the list has no ids of its own.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // The cell is inflated and sized once, and its child views are cached in the tag so
            // recycled cells skip findViewById.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.layout_ablum_gridview_item, null);
                viewHolder.gridviewItem = (RelativeLayout) convertView.findViewById(R.id.layout_ablum_gridview_item);
                viewHolder.gridviewIv = (ImageView) convertView.findViewById(R.id.layout_ablum_gridview_item_iv);
                viewHolder.gridviewCb = (CheckBox) convertView.findViewById(R.id.layout_ablum_gridview_item_cb);

                // A quarter of the first value from SysUtils.getScreenSize, used for both width
                // and height so each cell is square.
                int width = SysUtils.getScreenSize(DoctorPaymentsDetailActivity.this)[0] / 4;
                AbsListView.LayoutParams itemLayoutParams = new AbsListView.LayoutParams(
                        width, width);
                viewHolder.gridviewItem.setLayoutParams(itemLayoutParams);

                // Four dp are converted to pixels and applied on every side, which frames the
                // image inside the white square.
                int dp_4 = (int) SysUtils.convertDpToPixel(4);
                viewHolder.gridviewItem.setPadding(dp_4, dp_4, dp_4, dp_4);
                viewHolder.gridviewItem.setBackgroundColor(getResources().getColor(R.color.white));

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // The checkbox in the shared cell layout is hidden in every cell here, because this
            // grid only browses images.
            viewHolder.gridviewCb.setVisibility(View.GONE);
             imageLoader.displayImage(
                     list.get(position),
                     viewHolder.gridviewIv, imageLoaderUtils.getGalleryAvatarDisplatOption());

            // A new listener is set on each bind, so a recycled cell always opens the viewer at
            // its current position rather than an earlier one.
            viewHolder.gridviewItem.setOnClickListener(new GridItemClickListener(position));

            return convertView;
        }

        class ViewHolder {
            RelativeLayout gridviewItem;
            ImageView gridviewIv;
            CheckBox gridviewCb;
        }

    }

    /**
     * Keeps the tapped position. onClick sends the whole image list, browse mode and that index to
     * PictureViewerActivity, so the viewer opens on the tapped picture and can still page through
     * the others.
     */
    class GridItemClickListener implements View.OnClickListener {
        final int position;


        GridItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("picture_viewer_type", PictureViewerActivity.ViewerType.Picture_Browse);
            bundle.putStringArrayList("picture_viewer_pics", userInfo.discaseimg);
            bundle.putInt("picture_viewer_index", position);
            goActivity(bundle, PictureViewerActivity.class);
        }
    }
}
