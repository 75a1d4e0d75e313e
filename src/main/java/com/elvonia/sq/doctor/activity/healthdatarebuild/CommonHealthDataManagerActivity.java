/*
 * Activity that shows one health data type for one patient, reading both from the launching intent
 * and hosting the matching fragment. onCreate sets the layout, reads the extras, binds the header
 * and then calls setListener. setListener sets the title and picks CommonHealthDataFragment1 or
 * CommonHealthDataFragment2 for the type. It hands the fragment the type and the patient and adds
 * it to the container. Chart-style types also get a right header button that opens
 * HealthDataStatisticListActivity. Results from started activities are passed on to the hosted
 * fragment.
 */
package com.elvonia.sq.doctor.activity.healthdatarebuild;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.BaseFragmentActivity;
import com.elvonia.sq.doctor.bean.PatientInfo;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;

/**
 * 检测详情
 */
public class CommonHealthDataManagerActivity extends BaseFragmentActivity {

    public static final int REQUEST_HISTORY_CODE = 531;

    /**
     * BMI unless the intent supplies a type; getExtraData also resets a null value to BMI.
     */
    private HealthDataType healthDataType = HealthDataType.BMI;
    private PatientInfo patientInfo;

    /**
     * Created in setListener and the target that onActivityResult forwards to; it is null before
     * setListener runs.
     */
    private BaseHealthDataFragment baseHealthDataFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the extras must be read before setListener switches on the type, and
        // initView must bind headerView before setListener uses it.
        setContentView(R.layout.activity_common_health_data_manager);
        getExtraData();
        initView();
        setListener();
    }

    private void getExtraData() {
        // Without extras the BMI default stays. A missing "healthDataType" key yields null, which
        // is reset to BMI below. patientInfo stays null if "patient_info" is absent, yet
        // setListener reads its fields in every listed case.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            healthDataType = (HealthDataType) bundle.getSerializable("healthDataType");
            patientInfo = (PatientInfo) bundle.getSerializable("patient_info");
        }
        if (healthDataType == null) {
            healthDataType = HealthDataType.BMI;
        }
    }

    protected void initView() {
        headerView = findViewById(R.id.header_view);
    }

    protected void setListener() {
        // Chart-style types get the placeholder title formatted with the type's value, a visible
        // right button labelled detailed_data, and CommonHealthDataFragment1. List-style types get
        // the plain value as the title and CommonHealthDataFragment2. In every case the second
        // header text is realname, or username when realname is empty.
        switch (healthDataType) {
            case BMI:
                setHeaderTitle(getString(R.string.health_data_manager_placeholder, healthDataType.getValue()),
                        !TextUtils.isEmpty(patientInfo.realname) ? patientInfo.realname : patientInfo.username);
                headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.VISIBLE);
                headerView.setText(ActivityHeaderView.Component.RIGHT, R.string.detailed_data);
                baseHealthDataFragment = new CommonHealthDataFragment1();
                break;
            case TEMPERATURE:
                setHeaderTitle(getString(R.string.health_data_manager_placeholder, healthDataType.getValue()),
                        !TextUtils.isEmpty(patientInfo.realname) ? patientInfo.realname : patientInfo.username);
                headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.VISIBLE);
                headerView.setText(ActivityHeaderView.Component.RIGHT, R.string.detailed_data);
                baseHealthDataFragment = new CommonHealthDataFragment1();
                break;
            case BLOOD_SUGAR:
                setHeaderTitle(getString(R.string.health_data_manager_placeholder, healthDataType.getValue()),
                        !TextUtils.isEmpty(patientInfo.realname) ? patientInfo.realname : patientInfo.username);
                headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.VISIBLE);
                headerView.setText(ActivityHeaderView.Component.RIGHT, R.string.detailed_data);
                baseHealthDataFragment = new CommonHealthDataFragment1();
                break;
            case BLOOD_PRESSURE:
                setHeaderTitle(getString(R.string.health_data_manager_placeholder, healthDataType.getValue()),
                        !TextUtils.isEmpty(patientInfo.realname) ? patientInfo.realname : patientInfo.username);
                headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.VISIBLE);
                headerView.setText(ActivityHeaderView.Component.RIGHT, R.string.detailed_data);
                baseHealthDataFragment = new CommonHealthDataFragment1();
                break;
            case BLOOD_OXYGEN:
                setHeaderTitle(healthDataType.getValue(),
                        !TextUtils.isEmpty(patientInfo.realname) ? patientInfo.realname : patientInfo.username);
                baseHealthDataFragment = new CommonHealthDataFragment2();
                break;
            case BLOOD_FAT:
                setHeaderTitle(healthDataType.getValue(),
                        !TextUtils.isEmpty(patientInfo.realname) ? patientInfo.realname : patientInfo.username);
                baseHealthDataFragment = new CommonHealthDataFragment2();
                break;
            case BIOCHEMISTRY:
                setHeaderTitle(healthDataType.getValue(),
                        !TextUtils.isEmpty(patientInfo.realname) ? patientInfo.realname : patientInfo.username);
                baseHealthDataFragment = new CommonHealthDataFragment2();
                break;
            case CHOLESTEROL:
                setHeaderTitle(healthDataType.getValue(),
                        !TextUtils.isEmpty(patientInfo.realname) ? patientInfo.realname : patientInfo.username);
                baseHealthDataFragment = new CommonHealthDataFragment2();
                break;
            case TRIOXYPURINE:
                setHeaderTitle(healthDataType.getValue(),
                        !TextUtils.isEmpty(patientInfo.realname) ? patientInfo.realname : patientInfo.username);
                baseHealthDataFragment = new CommonHealthDataFragment2();
                break;
            case URINALYSIS:
                //尿常规
                setHeaderTitle(healthDataType.getValue(),
                        !TextUtils.isEmpty(patientInfo.realname) ? patientInfo.realname : patientInfo.username);
                baseHealthDataFragment = new CommonHealthDataFragment2();
                break;
            case GLYCOSYLATED_HEMOGLOBIN:
                //糖化血红蛋白
                setHeaderTitle(getString(R.string.health_data_manager_placeholder, healthDataType.getValue()),
                        !TextUtils.isEmpty(patientInfo.realname) ? patientInfo.realname : patientInfo.username);
                headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.VISIBLE);
                headerView.setText(ActivityHeaderView.Component.RIGHT, R.string.detailed_data);
                baseHealthDataFragment = new CommonHealthDataFragment1();
                break;
            case HEMOGLOBIN:
                //血红蛋白
                setHeaderTitle(getString(R.string.health_data_manager_placeholder, healthDataType.getValue()),
                        !TextUtils.isEmpty(patientInfo.realname) ? patientInfo.realname : patientInfo.username);
                headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.VISIBLE);
                headerView.setText(ActivityHeaderView.Component.RIGHT, R.string.detailed_data);
                baseHealthDataFragment = new CommonHealthDataFragment1();
                break;

            case DATA_STEP:
                //运动步数
                setHeaderTitle(getString(R.string.health_data_manager_placeholder, healthDataType.getValue()),
                        !TextUtils.isEmpty(patientInfo.realname) ? patientInfo.realname : patientInfo.username);
                headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.VISIBLE);
                headerView.setText(ActivityHeaderView.Component.RIGHT, R.string.detailed_data);
                baseHealthDataFragment = new CommonHealthDataFragment1();
                break;
            case ELECTROCARDIO:
                setHeaderTitle(healthDataType.getValue(),
                        !TextUtils.isEmpty(patientInfo.realname) ? patientInfo.realname : patientInfo.username);
                baseHealthDataFragment = new CommonHealthDataFragment2();
                break;
            // Every listed case assigns a fragment; reaching default would leave
            // baseHealthDataFragment null for the calls that follow.
            default:
                break;
        }
        // The type and the patient are set before the transaction, so the fragment already holds
        // them when its view is created; the setter also turns a null type into BMI.
        baseHealthDataFragment.setHealthDataType(healthDataType);
        baseHealthDataFragment.setPatientInfo(patientInfo);
        // Adds and shows the fragment in one transaction. commit is asynchronous, so the
        // fragment's lifecycle runs after this method returns.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.common_health_data_manager_container, baseHealthDataFragment)
                .show(baseHealthDataFragment)
                .commit();
        headerView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
            @Override
            public void onEvent(ActivityHeaderView.Component component, String... args) {
                // Only the RIGHT component reacts, and it is made visible only for chart-style
                // types. The tap passes the same type and patient keys that this activity itself
                // reads.
                if (component == ActivityHeaderView.Component.RIGHT) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("healthDataType", healthDataType);
                    bundle.putSerializable("patient_info", patientInfo);
                    goActivity(bundle, HealthDataStatisticListActivity.class);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the hosted fragment, whatever the request code, as long as
        // one has been created.
        if (baseHealthDataFragment != null) {
            baseHealthDataFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
