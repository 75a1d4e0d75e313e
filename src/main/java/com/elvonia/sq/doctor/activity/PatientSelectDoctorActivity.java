/*
 * Lets a patient pick one doctor from a team list fetched from the server, and hands the pick back
 * to the calling screen as an activity result. onCreate reads the preselected doctor id from the
 * extras, builds the views, posts the request and wires the Next button and the retry handler.
 * onSuccess parses the doctors, appends them to teamDoctors on the UI thread, and builds or
 * refreshes the adapter. The selection is kept in two places that must stay in step: the select
 * flag on each row object, and the selectDoctorId, selectDoctorName and selectDoctorHospital
 * fields that the Next listener copies into the result intent.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;
import com.elvonia.sq.doctor.bean.PatientSelectDoctorVo;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.parse.BaseParseResponse;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.elvonia.sq.doctor.utils.ToastUtils;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.widget.CircleImageView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerViewManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PatientSelectDoctorActivity extends BaseFragmentActivity {

    private LinearLayout llContent;
    private XRecyclerView xRecyclerView;
    private TextView tvNext;

    /**
     * Owned by the activity and handed by reference to the adapter, so appending to it and calling
     * notifyDataSetChanged shows new rows without building a new adapter.
     */
    private ArrayList<PatientSelectDoctorVo> teamDoctors;
    private CommonRecyclerViewAdapter adapter;
    /**
     * Zero means nothing is selected, and performClick tests for it. These fields are
     * package-private so the static NextClickListener can read them through its activity
     * reference. The value starts as the "doctoruid" extra, and initData matches rows against it.
     */
    int selectDoctorId;
    String selectDoctorName;
    String selectDoctorHospital;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_select_doctor);
        Bundle bundle = getIntent().getExtras();
        // Without extras onCreate stops after setting the layout, so no views are looked up, no
        // request is sent and no listeners are set.
        if(bundle == null){
            return;
        }
        // getInt yields 0 when the key is absent, which the rest of the screen treats as no
        // preselection.
        selectDoctorId = bundle.getInt("doctoruid");
        initView();
        requestData();
        setListener();
    }

    private void initView() {
        headerView = findViewById(R.id.head_view_patient_select_doctor);
        headerView.setTitle(getString(R.string.select_doctor));
        llContent = findViewById(R.id.patient_select_doctor_content);
        xRecyclerView = findViewById(R.id.patient_select_doctor_list);
        XRecyclerViewManager.initLinearLayoutManager(this, xRecyclerView, false);
        xRecyclerView.setPullRefreshEnabled(false);
        tvNext = findViewById(R.id.tv_patient_select_doctor_next);
        errorView = findViewById(R.id.patient_select_doctor_error_view);
        // Created before requestData so that onSuccess has a list to append to.
        teamDoctors = new ArrayList<>();
    }

    private void requestData() {
        // isInited is set to true only by the retry handler in this class, so only a retry hides
        // the content and shows the loading mode. The first load leaves the error view as the
        // layout defines it.
        if(isInited){
            llContent.setVisibility(View.GONE);
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }
        // The call is stored in the inherited call field and completed through the inherited
        // simpleWrapsRequestCallback. Only the endpoint path is set, with no body parameters.
        call = OkHttpController.getJsonObjectRequest()
                .post()
                .url(getGeneralUrl("/signservice/doctorteammember"))
                .needDecode(true)
                .builder()
                .enqueue(simpleWrapsRequestCallback);

    }

    private void setListener() {
        // click handling with fast-click filtering lives in the woven listener class
        tvNext.setOnClickListener(new NextClickListener(this));

        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // Set before requestData so that the retried request switches to the loading
                // state.
                isInited = true;
                requestData();
            }
        });
    }

    @Override
    protected void onSuccess(String url, String tag, final Object[] wraps, JSONObject jsonObject) {
        super.onSuccess(url, tag, wraps, jsonObject);
        try {
            final BaseParseResponse res = new BaseParseResponse().fromJSONObject(jsonObject);
            // Status 1 is the only success. Any other status shows the server's msg text through
            // ResponseErrorRunnable. A parse failure, including a null list, lands in the catch
            // and shows the jsonException string instead. Both pass isInited as it reads at that
            // moment.
            if(res.getStatus() == 1){
                // The UI thread gets its own copy of the doctors; a missing list fails here.
                final List<PatientSelectDoctorVo> rows = new ArrayList<>(
                        JSON.parseArray(res.getData(), PatientSelectDoctorVo.class));
                // The list and view updates are posted so they run on the UI thread whatever
                // thread delivers the response.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // addAll appends and does not replace, so rows already shown stay in front
                        // of the new ones.
                        teamDoctors.addAll(rows);
                        // Cleared after a success so that later error handling no longer sees a
                        // retry in progress.
                        isInited = false;
                        errorView.setVisibility(View.GONE);
                        llContent.setVisibility(View.VISIBLE);
                        setAdapter();
                    }
                });
            }else{
                // optString gives an empty string when the response has no msg field.
                runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, jsonObject.optString("msg"))));
            }
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, getString(R.string.jsonException))));
        }
    }

    @Override
    protected void onError(String url, String tag, final Object[] wraps, final RequestException e) {
        super.onError(url, tag, wraps, e);
    }



    /**
     * The first successful load builds the adapter around teamDoctors. Later loads only notify it,
     * because the adapter already holds the same list.
     */
    private void setAdapter(){
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }else{
            adapter = new CommonRecyclerViewAdapter<PatientSelectDoctorVo, ViewHolder>(R.layout.item_patient_select_doctor, teamDoctors ) {
                @Override
                public ViewHolder initView(View view) {
                    return new ViewHolder(view);
                }

                @Override
                public void initData(ViewHolder holder, int position, PatientSelectDoctorVo patientSelectDoctorVo) {
                    // Runs on every bind. A row whose id equals selectDoctorId is flagged as
                    // selected, which is how the preselection from the extras shows up. For
                    // example, with doctoruid 12, binding the row with doctorId 12 sets its flag,
                    // and the branch below fills the name and hospital fields. Those two fields
                    // are only known once that row has been bound.
                    if(patientSelectDoctorVo.getDoctorId() == selectDoctorId){
                        patientSelectDoctorVo.setSelect(true);
                    }
                    if(patientSelectDoctorVo.isSelect()){
                        holder.imChoose.setImageResource(R.drawable.ic_consult_hour_choosed);
                        // Copying the fields from whichever row is flagged keeps them in step with
                        // the flags after every rebind.
                        selectDoctorId = patientSelectDoctorVo.getDoctorId();
                        selectDoctorName = patientSelectDoctorVo.getDoctorName();
                        selectDoctorHospital = patientSelectDoctorVo.getHospitalName();
                    }else{
                        holder.imChoose.setImageResource(R.drawable.ic_consult_hour_default);
                    }
                    holder.itemDoctorAvatar.setLoadImageId(R.drawable.ic_avatar_doctor_default);
                    holder.itemDoctorAvatar.setErrorImageId(R.drawable.ic_avatar_doctor_default);
                    holder.itemDoctorAvatar.setImageUrl(patientSelectDoctorVo.getAvatar());
                    holder.itemDoctorName.setText(patientSelectDoctorVo.getDoctorName());
                    holder.itemDepartmentName.setText(patientSelectDoctorVo.getDepartmentName());
                    // A null or empty hospital still goes through the same format string, with the
                    // not-filled text as its argument, so the label text stays the same either
                    // way.
                    if (TextUtils.isEmpty(patientSelectDoctorVo.getHospitalName())) {
                        holder.itemHospitalName.setText(getString(R.string.select_doctor_hospital, getString(R.string.has_not_fill)));
                    } else {
                        holder.itemHospitalName.setText(getString(R.string.select_doctor_hospital, patientSelectDoctorVo.getHospitalName()));

                    }
                    if (TextUtils.isEmpty(patientSelectDoctorVo.getSpecialty())) {
                        holder.itemSpecialty.setText(getString(R.string.select_doctor_specialty, getString(R.string.has_not_fill)));
                    } else {
                        holder.itemSpecialty.setText(getString(R.string.select_doctor_specialty, patientSelectDoctorVo.getSpecialty()));
                    }
                }
            };
            xRecyclerView.setAdapter(adapter);
            // A click on the selected row clears its flag and resets the fields to 0 and empty
            // strings. A click on any other row flags only that row, clears every other flag and
            // copies its data, so at most one row stays flagged. For example, with rows A and B
            // and A selected, a click at position 1 sets A to false and B to true, and
            // selectDoctorId becomes B's id.
            adapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if(teamDoctors.get(position).isSelect()){
                        teamDoctors.get(position).setSelect(false);
                        selectDoctorId = 0;
                        selectDoctorName = "";
                        selectDoctorHospital = "";
                    }else{
                        for(int i=0;i<teamDoctors.size();i++){
                            if(i == position){
                                teamDoctors.get(i).setSelect(true);
                                selectDoctorId = teamDoctors.get(i).getDoctorId();
                                selectDoctorName = teamDoctors.get(i).getDoctorName();
                                selectDoctorHospital = teamDoctors.get(i).getHospitalName();
                            }else{
                                teamDoctors.get(i).setSelect(false);
                            }
                        }
                    }
                    // Rebinds every row so that both the old and the new check icons update, and
                    // so that initData sees the new flags.
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }


    /**
     * Looks up the row's child views once per inflated item, so initData only has to set their
     * content.
     */
    private class ViewHolder extends RecyclerView.ViewHolder{
        private CircleImageView itemDoctorAvatar;
        private ImageView imChoose;
        private TextView itemDoctorName;
        private TextView itemDepartmentName;
        private TextView itemHospitalName;
        private TextView itemSpecialty;

        public ViewHolder(View view) {
            super(view);
            itemDoctorAvatar = view.findViewById(R.id.item_patient_select_doctor_avatar);
            imChoose = view.findViewById(R.id.im_patient_select_doctor_checked);
            itemDoctorName = view.findViewById(R.id.tv_patient_select_doctor_name);
            itemDepartmentName = view.findViewById(R.id.tv_patient_select_doctor_department_name);
            itemHospitalName = view.findViewById(R.id.tv_patient_select_doctor_hospital);
            itemSpecialty = view.findViewById(R.id.tv_patient_select_doctor_specialty);
        }
    }

    /**
     * Static, so it holds the activity through an explicit field. onClick does not act directly:
     * it sends each click through the ClickFilterHook around-advice, which decides whether
     * performClick runs.
     */
    static class NextClickListener implements View.OnClickListener {
        /**
         * Built once in the static initializer and describing the onClick signature. onClick
         * creates a fresh join point from it on each call.
         */
        private static org.aspectj.lang.JoinPoint.StaticPart clickJoinPoint;
    
        static {
            preClinit();
        }
    
        private static void preClinit() {
            org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("PatientSelectDoctorActivity.java", NextClickListener.class);
            clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.PatientSelectDoctorActivity$NextClickListener", "android.view.View", "v", "", "void"), 90);
        }
    
        public void onClick(android.view.View v) {
            // Packs this and the clicked view into a join point so the advice can read the view
            // back from its arguments.
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(clickJoinPoint, this, this, v);
            com.elvonia.sq.doctor.activity.PatientSelectDoctorActivity.NextClickListener.onClickAdvice(this, v, joinPoint, ClickFilterHook.aspectOf(), (org.aspectj.lang.ProceedingJoinPoint) joinPoint);
        }
    
        /** call around advice */
        private static final void onClickAdvice(final com.elvonia.sq.doctor.activity.PatientSelectDoctorActivity.NextClickListener target, android.view.View v, org.aspectj.lang.JoinPoint thisJoinPoint, final ClickFilterHook aspectInstance, org.aspectj.lang.ProceedingJoinPoint joinPoint) {
            boolean proceeded = false;
            try {
                final Object[] args = joinPoint.getArgs();
                // If no View can be found among the arguments, the click runs without any
                // throttling.
                final View view = com.elvonia.sq.doctor.utils.ClickFilterHook.getViewFromArgs(aspectInstance, args);
                if (view == null) {
                    android.util.Log.d("ClickFilterHook", "unknown type method, so proceed it");
                    proceeded = true;
                    com.elvonia.sq.doctor.activity.PatientSelectDoctorActivity.NextClickListener.performClick(target, v, joinPoint);
                    return;
                }
                // Clicks on the listed ids always run. The Next button uses a different id, so its
                // clicks take the default branch.
                switch (view.getId()) {
                    case R.id.main_rb_patient:
                    case R.id.main_rb_energize:
                    case R.id.main_rb_peer:
                    case R.id.main_rb_message:
                    case R.id.layout_ablum_gridview_item:
                    case R.id.layout_message:
                    case R.id.layout_patient:
                    case R.id.layout_energize:
                    case R.id.layout_peer:
                        {
                            proceeded = true;
                            com.elvonia.sq.doctor.activity.PatientSelectDoctorActivity.NextClickListener.performClick(target, v, joinPoint);
                            break;
                        }
                    default:
                        {
                            // Throttling keeps the last accepted click time as a tag on the view
                            // itself, under the single_click_key key. The first click finds no
                            // tag, so it stores the current time and runs. The time comes from
                            // elapsedRealtime, so changes to the wall clock do not affect it.
                            final Long lastClickTime = (Long) view.getTag(R.string.single_click_key);
                            if (lastClickTime == (null)) {
                                android.util.Log.d("ClickFilterHook", "第一次点击该view,直接执行");
                                view.setTag(R.string.single_click_key, android.os.SystemClock.elapsedRealtime());
                                proceeded = true;
                                com.elvonia.sq.doctor.activity.PatientSelectDoctorActivity.NextClickListener.performClick(target, v, joinPoint);
                                return;
                            }
                            // A true result here lets the click through, whatever the variable
                            // name suggests. In that case the stored time is refreshed, so the
                            // next interval is measured from this click. A false result only logs
                            // the click and drops it.
                            final boolean isQuickClicked = ClickFilterHook.canClick(aspectInstance, lastClickTime);
                            if (isQuickClicked) {
                                android.util.Log.d("ClickFilterHook", "点击间隔足够长,直接执行");
                                view.setTag(R.string.single_click_key, android.os.SystemClock.elapsedRealtime());
                                proceeded = true;
                                com.elvonia.sq.doctor.activity.PatientSelectDoctorActivity.NextClickListener.performClick(target, v, joinPoint);
                                return;
                            }
                            android.util.Log.e("ClickFilterHook", "拦截快速点击事件, view id = " + view.getId());
                            break;
                        }
                }
            } catch (Throwable e) {
                e.printStackTrace();
                android.util.Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
                if (!proceeded) {
                    com.elvonia.sq.doctor.activity.PatientSelectDoctorActivity.NextClickListener.performClick(target, v, joinPoint);
                }
            }
        }
    
        /**
         * Used by performClick to read the current selection and to set the result on the
         * activity.
         */
        final com.elvonia.sq.doctor.activity.PatientSelectDoctorActivity activity;
    
        NextClickListener(com.elvonia.sq.doctor.activity.PatientSelectDoctorActivity activity) {
            this.activity = activity;
        }

        private static final void performClick(final com.elvonia.sq.doctor.activity.PatientSelectDoctorActivity.NextClickListener target, android.view.View v, org.aspectj.lang.JoinPoint thisJoinPoint) {
            // With no doctor selected, the listener only shows a prompt and the screen stays open.
            // Otherwise it returns the three selection fields with RESULT_OK and finishes the
            // screen.
            if (target.activity.selectDoctorId == 0) {
                ToastUtils.popUpToast(target.activity.getString(R.string.sign_service_select_doctor));
            }
            else {
                android.content.Intent intent = new android.content.Intent();
                intent.putExtra("selectDoctorId", target.activity.selectDoctorId);
                intent.putExtra("selectDoctorName", target.activity.selectDoctorName);
                intent.putExtra("selectDoctorHospital", target.activity.selectDoctorHospital);
                target.activity.setResult(android.app.Activity.RESULT_OK, intent);
                target.activity.finish();
            }
        }
    }
}
