/*
 * Shows one follow-up service form, either loaded from the server for editing or started empty for
 * a new record, and sends it back as JSON. The "type" extra picks the mode. With "1" the record is
 * fetched by id and later updated. With "2" the form is prefilled with today's date, a next date
 * three months on and one empty row in each medication list, then a new record is created. Radio
 * groups, date pickers, signature and photo results write straight into the shared detailBean,
 * while plain text fields reach it only when the submit button runs addData. Each medication row
 * keeps its own bean in one of two maps, which addData turns into the lists it sends.
 */
package com.ixverel.bhc.health.familyPerformance;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ixverel.bhc.base.ahbase.cm_request.UploadImageRequest;
import com.ixverel.bhc.base.ahbase.cm_request.UploadImageResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.ahbean.CommonNameValue;
import com.ixverel.bhc.base.ahconstant.UploadPhotoConstant;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.base.signature_photo.view.SignPhotoActivity;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCDateTimeUtils;
import com.ixverel.bhc.base.utils.BHCKeyboardUtils;
import com.ixverel.bhc.base.widget.popupwindow.BHCDateTimeSelector;
import com.ixverel.bhc.base.widget.popupwindow.BHCMultipleSelectionPopupWindow;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.databinding.PerformanceDetailActivityBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Registered with ARouter under this path. Callers pass the "type" extra and, depending on it,
 * "id" (mode 1) or "pid" (mode 2).
 */
@Route(path = "/health/FamilyPerformanceServiceDetailActivity")
public class FamilyPerformanceServiceDetailActivity extends BaseBindingActivity<PerformanceDetailActivityBinding> {
    /**
     * Clock snapshot taken once in initData. The picker ranges in onDate are built from it, so
     * they don't move while the screen stays open.
     */
    private Calendar currentCalendar;

    private int currentYear;
    /**
     * Same moment in whole seconds, the unit BHCDateTimeUtils.second2YearMonthDay_Array takes.
     */
    private long currentTime;
    /**
     * type is "1" for editing and "2" for creating. id is read only in mode 1.
     */
    private String type, id;
    private String pid;
    /**
     * Request codes told apart in onActivityResult: the gallery pick, the doctorElesign result and
     * the patient signature result.
     */
    private final static int REQUEST_CODE_SELECT_AVATAR = 1000 ,REQUEST_CODE_SIGNATURE= 1002;
    private final static int REQUEST_CODE_SIGNATURE3 = 1003;
    /**
     * Created on the first unit tap and reused after that. Its data and listener are set again on
     * every tap.
     */
    private BHCMultipleSelectionPopupWindow mCensusTypePopupWindow;
    /**
     * Units by index. Index 0 is a placeholder the popup never offers. A bean's unit holds the
     * index as a string, so "2" is shown as "mg".
     */
    private String[] unitStr = {"请选择", "ml", "mg", "g", "ug", "kg", "L", "U", "IU", "wu", "丸", "枚", "粒", "付", "条", "套", "支", "片", "袋", "盒", "包", "版"};
    /**
     * The object that is serialized on submit. getById replaces it with the server's object, so
     * later listeners write into the fetched record and fields the form never touches go back as
     * fetched.
     */
    private PerformanceBean detailBean = new PerformanceBean();
    /**
     * Key is a per-list number that is never reused, taken when the row was built. The value is the same bean the
     * row's text watchers write into, so addData reads edits from here, not from the views.
     */
    private HashMap<Integer, nowMedicationBean> nowMedicationmap = new HashMap<>();
    /**
     * Same role as nowMedicationmap, for the proposal rows built by View2.
     */
    private HashMap<Integer, nowMedicationBean> proposalMedicationmap = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.performance_detail_activity;
    }

    @Override
    public void initData() {
        // The time is read here once. Every default date and every picker range comes from this
        // moment.
        currentCalendar = Calendar.getInstance();
        // Dividing by 1000 turns milliseconds into the seconds the date helper expects. The
        // next-date step below multiplies it back.
        currentTime = currentCalendar.getTimeInMillis() / 1000;
        currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // Any value other than "1" or "2" sets no id or pid here, and addData then sends nothing.
        type = this.getIntent().getStringExtra("type");
        if ("1".equals(type)) {
            // getById in initViews reads this id, so initData has to run before it.
            id = this.getIntent().getStringExtra("id");
            mBinding.btnAddControlPre.setVisibility(View.VISIBLE);
        }

        if ("2".equals(type)) {
            // In mode 2 the parent id goes into the new bean, so the create request carries it.
            pid = this.getIntent().getStringExtra("pid");
            mBinding.btnAddControlPre.setVisibility(View.VISIBLE);
            detailBean.pid = pid;
            int[] dateArr = BHCDateTimeUtils.second2YearMonthDay_Array(currentTime);
            // Built from the helper's year, month and day without zero padding, unlike dates
            // picked in onDate, which pad month and day to two digits.
            String content = dateArr[0] + "-" + dateArr[1] + "-" + dateArr[2];
            //默认随访时间
            mBinding.serviceTime.setText(content);
            detailBean.serviceTime = content;
            //默认下次随访时间为三个月后
            Calendar nextCalendar = Calendar.getInstance();
            // Calendar works in milliseconds, so the stored seconds are multiplied back.
            nextCalendar.setTimeInMillis(currentTime * 1000);
            // Calendar.add clamps the day to the length of the target month. The 31st, three
            // months before a 30-day month, becomes the 30th.
            nextCalendar.add(Calendar.MONTH, 3);
            // Calendar.MONTH counts from zero, hence the plus one. As with the service date, month
            // and day are not zero-padded.
            String nextServiceTime = nextCalendar.get(Calendar.YEAR) + "-" + (nextCalendar.get(Calendar.MONTH) + 1) + "-" + nextCalendar.get(Calendar.DATE);
            mBinding.nextServiceTime.setText(nextServiceTime);
            detailBean.nextServiceTime = nextServiceTime;
            //默认添加一个模版到现用药物和建议用药
            mBinding.nowMedication.addView(View1(new nowMedicationBean()));
            // Building each row also registers its bean in the matching map, so both template rows
            // are sent on submit even if left untouched.
            mBinding.proposalMedication.addView(View2(new nowMedicationBean()));
        }

        // Both modes share this button. addData picks create or update from type.
        mBinding.btnAddControlPre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addData();
            }
        });
    }

    @Override
    public void initViews() {
        // Listeners are attached first, so radio buttons checked later by setDeatilUI pass their
        // codes through the group listeners into detailBean.
        addEitData();
        if ("1".equals(type)) {
            //获取随访单详情
            getById(id);
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onReload() {

    }

    /**
     * Fills the form from a fetched bean. A radio code outside the listed values leaves every
     * button in that group unchecked. At the end both medication containers are rebuilt from the
     * bean's lists.
     */
    private void setDeatilUI(PerformanceBean bean) {
        mBinding.name.setText(bean.name);
        mBinding.serviceTime.setText(bean.serviceTime);
        if (bean.nextServiceTime!=null&&!"".equals(bean.nextServiceTime)){
            // Keeps the first ten characters, so a non-empty value must be at least ten long. The
            // cut value is also stored, so a submit that skips the picker sends it in this shorter
            // form.
            String nextservicetime = bean.nextServiceTime.substring(0, 10);
            mBinding.nextServiceTime.setText(nextservicetime);
            //获取随访到的数据防止空值
            detailBean.nextServiceTime=nextservicetime;
        }

        if ("1".equals(bean.serviceMethodPlace)) {
            // setChecked fires the group listener attached in addEitData, which writes the same
            // code back into detailBean.
            mBinding.rbDidian1.setChecked(true);
        }
        if ("2".equals(bean.serviceMethodPlace)) {
            mBinding.rbDidian2.setChecked(true);
        }
        if ("3".equals(bean.serviceMethodPlace)) {
            mBinding.rbDidian3.setChecked(true);
        }
        if ("4".equals(bean.serviceMethodPlace)) {
            mBinding.rbDidian4.setChecked(true);
        }

        if ("1".equals(bean.serviceMethodForm)) {
            mBinding.rbXingshi1.setChecked(true);
        }
        if ("2".equals(bean.serviceMethodForm)) {
            mBinding.rbXingshi2.setChecked(true);
        }
        if ("3".equals(bean.serviceMethodForm)) {
            mBinding.rbXingshi3.setChecked(true);
        }
        if ("4".equals(bean.serviceMethodForm)) {
            mBinding.rbXingshi4.setChecked(true);
        }
        if ("5".equals(bean.serviceMethodForm)) {
            mBinding.rbXingshi5.setChecked(true);
        }
        // Setting these texts does not change detailBean. addData copies them from the views at
        // submit.
        mBinding.hypertension.setText(bean.hypertension);
        mBinding.hypotension.setText(bean.hypotension);
        mBinding.symptom.setText(bean.symptom);
        mBinding.auxiliaryInspect.setText(bean.auxiliaryInspect);
        mBinding.pe.setText(bean.pe);
        mBinding.instructions.setText(bean.instructions);
        mBinding.otherServiceRecords.setText(bean.otherServiceRecords);
        mBinding.smoke.setText(bean.smoke);
        mBinding.wine.setText(bean.wine);
        mBinding.exerciseNumber.setText(bean.exerciseNumber);
        mBinding.exerciseMinutes.setText(bean.exerciseMinutes);

        if ("1".equals(bean.adjustmentMedication)) {
            mBinding.rbTz1.setChecked(true);
        }
        if ("2".equals(bean.adjustmentMedication)) {
            mBinding.rbTz2.setChecked(true);
        }

        // Only the empty string is excluded, so a null URL also goes to Glide and still hides the
        // button.
        if (!"".equals(bean.doctorElesignImgUrl)) {
            Glide.with(this).load(bean.doctorElesignImgUrl).into(mBinding.doctorElesignImg);
            mBinding.doctorElesign.setVisibility(View.GONE);
        }

        if (!"".equals(bean.signatureOrHandPrintUrl)) {
            Glide.with(this).load(bean.signatureOrHandPrintUrl).into(mBinding.signatureOrHandPrintIm);
            mBinding.signatureOrHandPrint.setVisibility(View.GONE);
        }

        // performancePhotoUrl must not be null. Only its first URL is shown, and showing it hides
        // the add button.
        if (bean.performancePhotoUrl.size() > 0) {
            if (!"".equals(bean.performancePhotoUrl.get(0))) {
                Glide.with(this).load(bean.performancePhotoUrl.get(0)).into(mBinding.performancePhoto);
                mBinding.performancePhoto.setVisibility(View.VISIBLE);
                mBinding.addperformancePhoto.setVisibility(View.GONE);
            }
        }

        // "1" routes each bean to View1 and nowMedicationmap, "2" to View2 and
        // proposalMedicationmap.
        setMedication(bean.nowMedication, mBinding.nowMedication, "1");
        setMedication(bean.proposalMedication, mBinding.proposalMedication, "2");
    }

    /**
     * Wires every input that writes into detailBean outside addData: the two date fields, the
     * three radio groups, the two patient-signature views and the two photo views.
     */
    private void addEitData() {
        mBinding.serviceTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fixed seconds value used as the picker's lower bound. onDate turns it into a
                // year, month and day with the same helper it uses for the current time.
                long time=-28800l;
                onDate(time, 1);
            }
        });
        mBinding.nextServiceTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long time=-28800l;
                onDate(time, 2);
            }
        });

        // Each button maps to the code string sent in the JSON. setDeatilUI maps the codes back to
        // the same buttons, so both mappings must change together.
        mBinding.rgDidian.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_didian1) {
                    detailBean.serviceMethodPlace = "1";
                }
                if (checkedId == R.id.rb_didian2) {
                    detailBean.serviceMethodPlace = "2";
                }
                if (checkedId == R.id.rb_didian3) {
                    detailBean.serviceMethodPlace = "3";
                }
                if (checkedId == R.id.rb_didian4) {
                    detailBean.serviceMethodPlace = "4";
                }
            }
        });
        mBinding.rgXingshi.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_xingshi1) {
                    detailBean.serviceMethodForm = "1";
                }
                if (checkedId == R.id.rb_xingshi2) {
                    detailBean.serviceMethodForm = "2";
                }
                if (checkedId == R.id.rb_xingshi3) {
                    detailBean.serviceMethodForm = "3";
                }
                if (checkedId == R.id.rb_xingshi4) {
                    detailBean.serviceMethodForm = "4";
                }
                if (checkedId == R.id.rb_xingshi5) {
                    detailBean.serviceMethodForm = "5";
                }
            }
        });
        // Stores "1" or "2" in adjustmentMedication, mirrored by setDeatilUI.
        mBinding.rgTz.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_tz1) {
                    detailBean.adjustmentMedication = "1";
                }
                if (checkedId == R.id.rb_tz2) {
                    detailBean.adjustmentMedication = "2";
                }
            }
        });

        //签名
        mBinding.signatureOrHandPrintIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Extras for SignPhotoActivity. Its result comes back under
                // REQUEST_CODE_SIGNATURE3 and fills the patient signature fields.
                Bundle bundle = new Bundle();
                bundle.putInt("from_type", 1);
                bundle.putString("signature_next_btn",
                        BHCContextCompat.getString(R.string.bhc_cm_finish));
                bundle.putString("signature_hint",
                        BHCContextCompat.getString(R.string.bhc_cm_signature_patient));
                goActivityForResult(SignPhotoActivity.class, REQUEST_CODE_SIGNATURE3, bundle);
            }
        });
        // The placeholder and the signed image open the same signing screen, so either one can be
        // tapped to sign again.
        mBinding.signatureOrHandPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("from_type", 1);
                bundle.putString("signature_next_btn",
                        BHCContextCompat.getString(R.string.bhc_cm_finish));
                bundle.putString("signature_hint",
                        BHCContextCompat.getString(R.string.bhc_cm_signature_patient));
                goActivityForResult(SignPhotoActivity.class, REQUEST_CODE_SIGNATURE3, bundle);
            }
        });

        //上传图片
        mBinding.addperformancePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Single pick from the gallery. onActivityResult uploads the chosen file.
                goGalleryActivityBySingle(REQUEST_CODE_SELECT_AVATAR);
            }
        });

        mBinding.performancePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the shown photo repeats the pick, and a new upload replaces the old
                // photo.
                goGalleryActivityBySingle(REQUEST_CODE_SELECT_AVATAR);
            }
        });

    }

    /**
     * Collects the rows, checks the required fields in a fixed order and submits. Radio codes are
     * read from detailBean, so a group never touched and not preset by a fetched record fails its
     * check. Dates are not checked here. The first empty field shows its toast and stops, but
     * anything already copied stays in detailBean for the next try. With a type other than "1" or
     * "2", the checks run and nothing is sent.
     */
    private void addData() {
        List<nowMedicationBean> nowlist = new ArrayList<>();
        List<nowMedicationBean> proposallist = new ArrayList<>();

        // Row order follows the HashMap's iteration over the keys, not the order in which the rows
        // appear on screen.
        for (HashMap.Entry<Integer, nowMedicationBean> entry : nowMedicationmap.entrySet()) {
            Integer key = entry.getKey();
            nowlist.add(entry.getValue());
        }

        for (HashMap.Entry<Integer, nowMedicationBean> entry : proposalMedicationmap.entrySet()) {
            Integer key = entry.getKey();
            proposallist.add(entry.getValue());
        }

        // With no rows left, one bean whose fields are all empty strings is sent instead of an
        // empty list. Both lists are stored in detailBean before any check, so even a rejected
        // submit replaces them.
        if (nowlist.size()==0){
            nowMedicationBean now = new nowMedicationBean();
            now.unit="";
            now.dosage="";
            now.name="";
            now.times="";
            nowlist.add(now);
        }
        if (proposallist.size()==0){
            nowMedicationBean proposa = new nowMedicationBean();
            proposa.unit="";
            proposa.dosage="";
            proposa.name="";
            proposa.times="";
            proposallist.add(proposa);
        }
        //现用药物
        detailBean.nowMedication = nowlist;
        //建议用药
        detailBean.proposalMedication = proposallist;

        //随访地点
        if(TextUtils.isEmpty(detailBean.serviceMethodPlace)) {
            Toast.makeText(this, "随访地点不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        //随访形式
        if(TextUtils.isEmpty(detailBean.serviceMethodForm)) {
            Toast.makeText(this, "随访形式不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Each check reads the view. Only after it passes is the text copied into detailBean.
        if(TextUtils.isEmpty(mBinding.hypertension.getText())) {
            Toast.makeText(this, "高血压值不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        detailBean.hypertension = mBinding.hypertension.getText().toString();
        //吸烟量
        if(TextUtils.isEmpty(mBinding.smoke.getText())) {
            Toast.makeText(this, "吸烟量不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        detailBean.smoke = mBinding.smoke.getText().toString();
        //饮酒量
        if(TextUtils.isEmpty(mBinding.wine.getText())) {
            Toast.makeText(this, "饮酒量不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        detailBean.wine = mBinding.wine.getText().toString();
        //运动量
        if(TextUtils.isEmpty(mBinding.exerciseNumber.getText())) {
            Toast.makeText(this, "运动次数不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        detailBean.exerciseNumber = mBinding.exerciseNumber.getText().toString();
        //运动时间
        if(TextUtils.isEmpty(mBinding.exerciseMinutes.getText())) {
            Toast.makeText(this, "运动分钟不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        detailBean.exerciseMinutes = mBinding.exerciseMinutes.getText().toString();
        //低血压值
        if(TextUtils.isEmpty(mBinding.hypotension.getText())) {
            Toast.makeText(this, "低血压值不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        detailBean.hypotension = mBinding.hypotension.getText().toString();
        //症状
        if(TextUtils.isEmpty(mBinding.symptom.getText())) {
            Toast.makeText(this, "症状不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        detailBean.symptom = mBinding.symptom.getText().toString();
        //辅助检查
        if(TextUtils.isEmpty(mBinding.auxiliaryInspect.getText())) {
            Toast.makeText(this, "辅助检查不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        detailBean.auxiliaryInspect = mBinding.auxiliaryInspect.getText().toString();
        //体格检查
        if(TextUtils.isEmpty(mBinding.pe.getText())) {
            Toast.makeText(this, "体格检查不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        detailBean.pe = mBinding.pe.getText().toString();
        //指导意见
        if(TextUtils.isEmpty(mBinding.instructions.getText())) {
            Toast.makeText(this, "指导意见不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        detailBean.instructions = mBinding.instructions.getText().toString();
        //其他服务记录
        if(TextUtils.isEmpty(mBinding.otherServiceRecords.getText())) {
            // Optional field. When empty it is sent as the empty string rather than left null.
            detailBean.otherServiceRecords = "";
        } else {
            detailBean.otherServiceRecords = mBinding.otherServiceRecords.getText().toString();
        }



        //新建
        if ("2".equals(type)) {
            getCreat(jsonString(detailBean));
        }
        //更新
        if ("1".equals(type)) {
            getUpdate(jsonString(detailBean));
        }
    }

    /**
     * Rebuilds one container from a list. A null entry, like an empty list, gives an empty row, so
     * the container holds at least one row afterwards. The list must not be null. A type other
     * than "1" or "2" leaves the container empty.
     */
    private void setMedication(List<nowMedicationBean> medication, LinearLayout id, String type) {
        id.removeAllViews();
        if ("1".equals(type)) {
            if (medication.size() > 0) {
                for (nowMedicationBean bean : medication) {
                    if (bean == null) {
                        id.addView(View1(new nowMedicationBean()));
                    } else {
                        id.addView(View1(bean));
                    }
                }
            } else {
                id.addView(View1(new nowMedicationBean()));
            }
        }
        if ("2".equals(type)) {
            if (medication.size() > 0) {
                for (nowMedicationBean bean : medication) {
                    if (bean == null) {
                        id.addView(View2(new nowMedicationBean()));
                    } else {
                        id.addView(View2(bean));
                    }

                }
            } else {
                id.addView(View2(new nowMedicationBean()));
            }
        }

    }

    /**
     * Row counters for the two lists. Each one is the number shown in the row
     * title, and the count used for the add and delete rules.
     */
    int type1 = 0;
    int type2 = 0;
    // Map keys for the two lists. They only grow, so a deleted row's key is never reused.
    private int key1 = 0;
    private int key2 = 0;

    /**
     * Builds one current-medication row bound to bean1 and registers it. The count and the key go
     * up first, so the first row is titled 1 and keyed 1. Example: three rows keyed 1 to 3;
     * deleting the second drops key 2 and lowers the count to 2; adding again gives key 4 and
     * count 3.
     */
    private View View1(final nowMedicationBean bean1) {
        type1++;
        key1++;
        nowMedicationmap.put(key1, bean1);

        // Inflated without a parent. The caller adds it to nowMedication.
        final View view = LayoutInflater.from(this).inflate(R.layout.yongyao_view, null);
        LinearLayout ll_unit = (LinearLayout) view.findViewById(R.id.ll_unit);
        final ImageView img_close = view.findViewById(R.id.img_close);
        TextView title = view.findViewById(R.id.title);
        final EditText name = view.findViewById(R.id.name);
        final EditText times = view.findViewById(R.id.times);
        final EditText dosage = view.findViewById(R.id.dosage);
        final TextView unit = view.findViewById(R.id.unit);

        title.setText("药物名称" + (type1));
        //如果大于三个不能添加
        if(type1==4){
            // When the count reaches 4 the add button hides. The close handler shows it again once
            // the count drops below 4.
            mBinding.btnNowMedication.setVisibility(View.GONE);
        } else {
            mBinding.btnNowMedication.setVisibility(View.VISIBLE);
        }
        //如果只有一个药物不能删除
        if (type1 == 1) {
            // The close icon is decided once, when the row is built. A row built while the count
            // is 1 never gets one.
            img_close.setVisibility(View.GONE);
        } else {
            img_close.setVisibility(View.VISIBLE);
        }

        // The views are filled before the watchers are added, so filling them writes nothing back.
        // A null field leaves the view as inflated.
        if (bean1.name != null) {
            name.setText(bean1.name);
        }
        if (bean1.times != null) {
            times.setText(bean1.times);
        }
        if (bean1.dosage != null) {
            dosage.setText(bean1.dosage);
        }
        // Each watcher copies the whole text into bean1, the same object held in the map, so
        // addData sees every edit without reading the views.
        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                bean1.name = name.getText().toString();
            }
        });
        times.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                bean1.times = times.getText().toString();
            }
        });

        dosage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                bean1.dosage = dosage.getText().toString();
            }
        });

        ll_unit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCensusTypeClick(unit, bean1);
            }
        });
        // A non-empty unit must be a numeric string from 0 to 21, the index range of unitStr. An
        // empty string leaves the label as inflated.
        if (bean1.unit != null) {
            if (!"".equals(bean1.unit)) {
                int bb = Integer.parseInt(bean1.unit);
                unit.setText(unitStr[bb]);
            }

        }
        //现用药物手动点击添加
        mBinding.btnNowMedication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every row built sets this listener again, each time with the same action.
                mBinding.nowMedication.addView(View1(new nowMedicationBean()));
            }
        });
        //现用药物删除
        img_close.setTag(key1);
        // The tag holds this row's key, so the handler removes the right map entry whatever other
        // rows were deleted before it.
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes both the view and its map entry, so a deleted row's bean is no longer
                // sent.
                mBinding.nowMedication.removeView(view);
                //删除用药map里面的对应bean
                nowMedicationmap.remove((Integer.parseInt(img_close.getTag().toString())));
                // Lowers the count used by the add and delete rules. key1 is left as it is, so
                // keys stay unique.
                type1 = type1 - 1;

                if (type1 < 4) {
                    mBinding.btnNowMedication.setVisibility(View.VISIBLE);
                }
            }
        });
        return view;
    }

    /**
     * Same steps as View1 for the proposal list, using type2, key2, proposalMedicationmap and
     * btnProposalMedication.
     */
    private View View2(final nowMedicationBean bean2) {
        type2++;
        key2++;
        proposalMedicationmap.put(key2, bean2);
        final View view = LayoutInflater.from(this).inflate(R.layout.yongyao_view, null);
        LinearLayout ll_unit = (LinearLayout) view.findViewById(R.id.ll_unit);
        final ImageView img_close = view.findViewById(R.id.img_close);
        TextView title = view.findViewById(R.id.title);
        final EditText name = view.findViewById(R.id.name);
        final EditText times = view.findViewById(R.id.times);
        final EditText dosage = view.findViewById(R.id.dosage);
        final TextView unit = view.findViewById(R.id.unit);

        title.setText("药物名称" + (type2));

        //如果大于三个不能添加
        if(type2==4){
            mBinding.btnProposalMedication.setVisibility(View.GONE);
        } else {
            mBinding.btnProposalMedication.setVisibility(View.VISIBLE);
        }

        //如果只有一个药物不能删除
        if (type2 == 1) {
            img_close.setVisibility(View.GONE);
        } else {
            img_close.setVisibility(View.VISIBLE);
        }

        if (bean2.name != null) {
            name.setText(bean2.name);
        }
        if (bean2.times != null) {
            times.setText(bean2.times);
        }
        if (bean2.dosage != null) {
            dosage.setText(bean2.dosage);
        }

        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                bean2.name = name.getText().toString();
            }
        });
        times.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                bean2.times = times.getText().toString();
            }
        });

        dosage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                bean2.dosage = dosage.getText().toString();
            }
        });

        ll_unit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCensusTypeClick(unit, bean2);
            }
        });
        if (bean2.unit != null) {
            if (!"".equals(bean2.unit)) {
                int bb = Integer.parseInt(bean2.unit);
                unit.setText(unitStr[bb]);

            }

        }
        //建议用药物手动点击添加
        mBinding.btnProposalMedication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.proposalMedication.addView(View2(new nowMedicationBean()));
            }
        });
        //建议用药物删除
        img_close.setTag(key2);
        // The tag was set to key2 just above, so the handler finds this row's entry in
        // proposalMedicationmap.
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.proposalMedication.removeView(view);
                //删除用药map里面的对应bean
                proposalMedicationmap.remove((Integer.parseInt(img_close.getTag().toString())));
                type2 = type2 - 1;
                if (type2 < 4) {
                    mBinding.btnProposalMedication.setVisibility(View.VISIBLE);
                }
            }
        });
        return view;
    }

    //药物单位选择
    public void onCensusTypeClick(final TextView unit, final nowMedicationBean bean) {

        // Offers units 1 to 21 as a single choice. The chosen name goes to the row's label and its
        // index, as a string, to the row's bean; picking "g" sets unit to "3".
        ArrayList<CommonNameValue> typeList = new ArrayList<>();
        for (int i = 1; i < unitStr.length; i++) {
            CommonNameValue commonNameValue = new CommonNameValue();
            commonNameValue.setName(unitStr[i]);
            commonNameValue.setValue(i);
            typeList.add(commonNameValue);
        }
        if (BHCKeyboardUtils.isSoftKeyboardShow()) {
            BHCKeyboardUtils.hideSoftKeyboardForce(this);
        }
        // One window is reused. setData and setOnSelectedListener run on every tap, so the
        // callback writes to the row that opened it.
        if (mCensusTypePopupWindow == null) {
            mCensusTypePopupWindow = new BHCMultipleSelectionPopupWindow(this);
        }
        mCensusTypePopupWindow.setSingleChoice(true);
        mCensusTypePopupWindow.setData(typeList);
        mCensusTypePopupWindow.setOnSelectedListener(new BHCMultipleSelectionPopupWindow.OnSelectedListener() {
            @Override
            public void onSelectedListener(List<CommonNameValue> selectedList) {
                // Only the first selected item is taken. With none selected, neither the label nor
                // the bean changes.
                for (int i = 0; i < selectedList.size(); i++) {
                    if (selectedList.get(i).isSelect()) {
                        unit.setText(selectedList.get(i).getName());
                        int aa=selectedList.get(i).getValue();
                        bean.unit = aa+"";
                        break;
                    }
                }
            }
        });
        mCensusTypePopupWindow.showAtLocation(mBinding.getRoot(), Gravity.BOTTOM, 0, 0);


    }

    /**
     * 通过id获取数据
     */
    private void getById(String id) {
        // Both callbacks close the loading dialog. On success the response replaces detailBean
        // before the form is filled, so the fetched object is what addData later submits. On
        // failure the server message is shown and the form stays unfilled.
        showLoadingDialog();
        PerformanceGetRequest mRequest = new PerformanceGetRequest(id);
        mRequest.schedule(new BHCNetResponseListener<PerformanceBean>() {
            @Override
            public void onSuccess(PerformanceBean response) {
                dismissLoadingDialog();
                detailBean = response;
                setDeatilUI(response);


            }
            @Override
            public void onFailed(NetResponseInfo errorInfo) {
                dismissLoadingDialog();
                Toast.makeText(FamilyPerformanceServiceDetailActivity.this, errorInfo.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 新建随访单
     */
    private void getCreat(String json) {
        // On success shows a toast and closes the screen. On failure closes the dialog and shows
        // the message, leaving the form open for another submit.
        showLoadingDialog();
        PerformanceCreateRequest mRequest = new PerformanceCreateRequest(json);
        mRequest.schedule(new BHCNetResponseListener<MsgBean>() {
            @Override
            public void onSuccess(MsgBean response) {
                Toast.makeText(FamilyPerformanceServiceDetailActivity.this, " 成功", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onFailed(NetResponseInfo errorInfo) {
                dismissLoadingDialog();
                Toast.makeText(FamilyPerformanceServiceDetailActivity.this, errorInfo.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 根据对象更新随访单
     */
    private void getUpdate(String json) {
        // Same flow as getCreat, for an existing record: a toast and finish on success, the server
        // message on failure.
        showLoadingDialog();
        PerformanceUpdateRequest mRequest = new PerformanceUpdateRequest(json);
        mRequest.schedule(new BHCNetResponseListener<MsgBean>() {
            @Override
            public void onSuccess(MsgBean response) {
                dismissLoadingDialog();
                Toast.makeText(FamilyPerformanceServiceDetailActivity.this, " 成功", Toast.LENGTH_SHORT).show();
                finish();
            }
            @Override
            public void onFailed(NetResponseInfo errorInfo) {
                dismissLoadingDialog();
                Toast.makeText(FamilyPerformanceServiceDetailActivity.this, errorInfo.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Gson writes the bean's fields by reflection, and with its default settings fields left null
     * are left out of the JSON.
     */
    public String jsonString(PerformanceBean jsonObject) {
        return new Gson().toJson(jsonObject);
    }

    /**
     * i picks the target: 1 for serviceTime, 2 for nextServiceTime. Both pickers open on today,
     * not on the field's current value. The lower bound comes from mintime, and for the service
     * date the upper bound is today.
     */
    private void onDate(long mintime, final int i) {
        if (BHCKeyboardUtils.isSoftKeyboardShow()) {
            BHCKeyboardUtils.hideSoftKeyboardForce(this);
        }
        BHCDateTimeSelector selector = new BHCDateTimeSelector(this);
        int[] dateArr = BHCDateTimeUtils.second2YearMonthDay_Array(currentTime);
        int[] mindateArr = BHCDateTimeUtils.second2YearMonthDay_Array(mintime);

        // With currentTime at zero, neither the start date nor the range is set before initData.
        if (i == 1 && currentTime != 0) {
            selector.setInitializeData(dateArr[0], dateArr[1], dateArr[2]);
            selector.setRangeLimit(mindateArr[0], mindateArr[1], mindateArr[2], currentYear, currentCalendar.get(Calendar.MONTH) + 1, currentCalendar.get(Calendar.DATE));
        }
        if (i == 2 && currentTime != 0) {
            selector.setInitializeData(dateArr[0], dateArr[1], dateArr[2]);
            // The next service date may run until today's month and day two years on.
            selector.setRangeLimit(mindateArr[0], mindateArr[1], mindateArr[2], currentYear + 2, currentCalendar.get(Calendar.MONTH) + 1, currentCalendar.get(Calendar.DATE));
        }
        selector.initData();
        selector.setDateTimeSelectedListener(new BHCDateTimeSelector.OnDateTimeSelectedListener() {
            @Override
            public void onDateTimeSelectedListener(int year, int month, int day, int hour, int min) {
                String a, b;
                // Pads month and day to two digits, so month 3 and day 5 give "-03-05" after the
                // year.
                a = month < 10 ? "0" + month : month + "";
                b = day < 10 ? "0" + day : day + "";
                String data = year + "-" + a + "-" + b;
                // The chosen string goes both to the view and to detailBean, so the submit sends
                // what is shown.
                if (i == 1) {
                    mBinding.serviceTime.setText(data);
                    detailBean.serviceTime = data;
                }
                if (i == 2) {
                    mBinding.nextServiceTime.setText(data);
                    detailBean.nextServiceTime = data;
                }
            }
        });

        selector.showAtLocation(getContentView(), Gravity.BOTTOM, 0, 0);
    }


    /**
     * 处理相册与签名页的返回结果
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Handles the gallery pick and the signature screens. All of them store into detailBean
        // and swap the placeholder view for the loaded image.
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result is ignored and the form stays as it was.
        if (resultCode != RESULT_OK) { //窗口关闭
            return;
        }
        // Any exception in this block, such as one from a null intent or missing extras, is caught
        // and ignored.
        try {
            Bundle bundle = data.getExtras();
            switch (requestCode) {
                case REQUEST_CODE_SELECT_AVATAR: {
                    if (!bundle.containsKey("data")) {
                        return;
                    }
                    // Only the first path is used. It must be non-empty and exist on disk before
                    // it is uploaded.
                    ArrayList<String> list = bundle.getStringArrayList("data");
                    String avatar = list.get(0);
                    if (!TextUtils.isEmpty(avatar) && new File(avatar).exists()) {
                        // The "1" tells uploadImage to treat the result as the form photo.
                        uploadImage(UploadPhotoConstant.BizCode.AVATAR, avatar,"1");
                    }
                    break;
                }
                case REQUEST_CODE_SIGNATURE: {
                    // Stores the path and URL returned by the signing screen, then shows the image
                    // in place of its button.
                    detailBean.doctorElesignImg = bundle.getString("sign_pic_path");
                    detailBean.doctorElesignImgUrl = bundle.getString("sign_pic_url");
                    Glide.with(getBaseContext()).load(bundle.getString("sign_pic_url")).into(mBinding.doctorElesignImg);
                    mBinding.doctorElesignImg.setVisibility(View.VISIBLE);
                    mBinding.doctorElesign.setVisibility(View.GONE);
                    break;
                }
                case REQUEST_CODE_SIGNATURE3:{
                    // Patient signature: the same steps for the signatureOrHandPrint fields. As
                    // the last case it needs no break.
                    detailBean.signatureOrHandPrint = bundle.getString("sign_pic_path");
                    detailBean.signatureOrHandPrintUrl = bundle.getString("sign_pic_url");
                    Glide.with(getBaseContext()).load(bundle.getString("sign_pic_url")).into(mBinding.signatureOrHandPrintIm);
                    mBinding.signatureOrHandPrintIm.setVisibility(View.VISIBLE);
                    mBinding.signatureOrHandPrint.setVisibility(View.GONE);
                }
            }
        } catch (Exception ex) {
        }
    }


    /**
     * 上传图片
     *
     * @param bizCode   业务类型
     * @param imagePath 图片路径
     */
    public void uploadImage(final int bizCode, String imagePath, final String type) {
        // On success with type "1", the photo list is replaced by a new list holding only the
        // returned URL, so one photo is kept, and getKanoId goes into performancePhoto. Other
        // types only set the bizCode on the response. A failed upload changes nothing and shows no
        // message.
        UploadImageRequest request = new UploadImageRequest(bizCode, imagePath);


        request.schedule(new BHCNetResponseListener<UploadImageResponse>() {
            @Override
            public void onSuccess(UploadImageResponse response) {
                response.setBizCode(bizCode);
                if ("1".equals(type)){//随访表图片
                    List<String> photourl=new ArrayList<>();
                    detailBean.performancePhotoUrl = photourl;
                    detailBean.performancePhotoUrl.add(response.getPhotoUrl());
                    detailBean.performancePhoto = response.getKanoId();
                    Glide.with(getBaseContext()).load(response.getPhotoUrl())
                            .into(mBinding.performancePhoto);
                    mBinding.performancePhoto.setVisibility(View.VISIBLE);
                    mBinding.addperformancePhoto.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(NetResponseInfo errorInfo) {

            }
        });
    }
}
