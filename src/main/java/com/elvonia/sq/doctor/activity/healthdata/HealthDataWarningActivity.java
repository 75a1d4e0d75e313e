/*
 * Shows a measurement that is out of range and then posts it once the user confirms. onCreate
 * fixes mBundle and mAddType. It formats the value and picks the warning text per type. onClick
 * reuses that same bundle to build a POST to the type's endpoint. onSuccess closes the screen when
 * the server's status is 1. Otherwise it shows the server message. onError toasts the failure. In
 * both of those cases the screen stays open so the user can submit again.
 */
package com.elvonia.sq.doctor.activity.healthdata;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.BaseFragmentActivity;
import com.elvonia.sq.doctor.contants.HealthDataConstants;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.elvonia.sq.doctor.okhttputils.request.BaseRequest;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.ixverel.bhc.base.ahnet.exception.RequestException;

import org.json.JSONObject;

/**
 * 健康数据预警：添加的测量值超出正常范围时，显示该值和预警说明，确认后再提交记录。
 * The add screens hand it their extras: add_type (1 blood sugar, 2 blood pressure, 3 heart rate,
 * 4 cruorin), amount, sbp_level, dbp_level, time (seconds), period, remark, uid, fid, qid,
 * signstatus, and from the blood pressure screen its warning text.
 */
public class HealthDataWarningActivity extends BaseFragmentActivity implements View.OnClickListener {
    private Bundle mBundle;
    private int mAddType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_data_warning);
        headerView = (ActivityHeaderView) findViewById(R.id.hv_health_data_warning);
        headerView.setTitle(getString(R.string.health_data_warning_title));
        // An empty Bundle stands in for missing extras, so every later read gets a zero or null
        // default instead of failing.
        mBundle = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        // An add_type outside the four constants leaves value and warning null. onClick then
        // returns before sending anything.
        mAddType = mBundle.getInt("add_type");
        float amount = mBundle.getFloat("amount");
        int sbp = mBundle.getInt("sbp_level");
        int dbp = mBundle.getInt("dbp_level");
        String value = null;
        String warning = null;
        switch (mAddType) {
            case HealthDataConstants.BLOODSUGAR:
                // The float is concatenated as is: 7.8f gives "7.8mmol/L".
                value = amount + "mmol/L";
                warning = HealthDataConstants.bloodSugarWarnConvert(this, mBundle.getInt("period"), amount);
                break;
            case HealthDataConstants.BLOODPRESURE:
                value = sbp + "/" + dbp + "mmHg";
                // The caller's own "warning" text wins. The sbp/dbp-based text is used only when
                // that key is absent, but it is computed either way.
                warning = mBundle.getString("warning", HealthDataConstants.bloodPresureWarnConvert(this, sbp, dbp));
                break;
            case HealthDataConstants.HEART:
                // Heart rate is truncated, not rounded: 72.9 shows as "72次/分". The warning is
                // computed from the same truncated value.
                value = (int) amount + "次/分";
                warning = HealthDataConstants.heartWarnConvert(this, (int) amount);
                break;
            case HealthDataConstants.CRUORIN:
                value = amount + "%";
                warning = HealthDataConstants.cruorinWarnConvert(this, amount);
                break;
        }
        ((TextView) findViewById(R.id.tv_health_data_warning_value)).setText(value);
        ((TextView) findViewById(R.id.tv_health_data_warning_text)).setText(warning);
        findViewById(R.id.tv_health_data_warning_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String url;
        // The endpoint is chosen from the type. The default returns before the loading dialog, so
        // an unknown type shows no dialog and sends no request.
        switch (mAddType) {
            case HealthDataConstants.BLOODSUGAR:
                url = "/bloodsugarer/adds/";
                break;
            case HealthDataConstants.BLOODPRESURE:
                url = "/bloodpressuresr/adds/";
                break;
            case HealthDataConstants.HEART:
                url = "/heartrate/adds/";
                break;
            case HealthDataConstants.CRUORIN:
                url = "/hemoglobin/adds/";
                break;
            default:
                return;
        }
        // The dialog opened here is dismissed in onSuccess or onError.
        showLoadingDialog(R.string.requesting);
        BaseRequest request = OkHttpController.getJsonObjectRequest().post()
                .url(getGeneralUrl(url));
        request.addParams("remark", mBundle.getString("remark", ""));
        // The seconds value "time" is sent as a decimal string. A missing value sends "0".
        request.addParams("dateline", String.valueOf(mBundle.getLong("time")));
        int uid = mBundle.getInt("uid");
        int fid = mBundle.getInt("fid");
        // uid takes priority over fid. If both are 0, neither parameter is sent.
        if (uid != 0) {
            request.addParams("uid", String.valueOf(uid));
        } else if (fid != 0) {
            request.addParams("fid", String.valueOf(fid));
        }
        request.addParams("sign", String.valueOf(mBundle.getInt("signstatus")));
        request.addParams("qid", String.valueOf(mBundle.getInt("qid")));
        float amount = mBundle.getFloat("amount");
        // Blood sugar sends its period as "type". The final else can only be cruorin, because
        // unknown types returned earlier. It sends the float unchanged, while heart rate sends the
        // truncated int.
        if (mAddType == HealthDataConstants.BLOODSUGAR) {
            request.addParams("type", String.valueOf(mBundle.getInt("period")));
            request.addParams("amount", String.valueOf(amount));
        } else if (mAddType == HealthDataConstants.BLOODPRESURE) {
            request.addParams("sbp_level", String.valueOf(mBundle.getInt("sbp_level")));
            request.addParams("dbp_level", String.valueOf(mBundle.getInt("dbp_level")));
        } else if (mAddType == HealthDataConstants.HEART) {
            request.addParams("amount", String.valueOf((int) amount));
        } else {
            request.addParams("amount", String.valueOf(amount));
        }
        // The enqueued call is kept in the inherited call field.
        call = request.builder().enqueue(simpleWrapsRequestCallback);
    }

    @Override
    protected void onSuccess(String url, String tag, Object[] wraps, JSONObject result) {
        super.onSuccess(url, tag, wraps, result);
        dismissLoadingDialog();
        // Only status 1 counts as success. Any other status keeps the screen open and shows the
        // server's msg.
        if (result.optInt("status") == 1) {
            finish();
        } else {
            postToast(result.optString("msg"));
        }
    }

    @Override
    protected void onError(String url, String tag, Object[] wraps, RequestException e) {
        // On failure the dialog is closed and the exception message is shown.
        super.onError(url, tag, wraps, e);
        dismissLoadingDialog();
        postToast(e.getMessage());
    }
}
