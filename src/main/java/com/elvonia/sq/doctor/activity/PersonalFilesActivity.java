/*
 * Shows one patient health-record entry: onCreate reads which id and id kind to query, posts them
 * as a 3DES-encrypted JSON payload to the record list endpoint, and on status 1 decrypts and
 * parses the reply into mPersonalFileVo before showing its title. ErrorView covers the title while
 * loading and offers retry, which reruns the same request. Tapping the title opens the web record
 * screen through PersonalFileClickListener, which reads the package-private fields directly.
 * Whether a record exists goes back to the caller as hasRecord on both exit paths.
 */
package com.elvonia.sq.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.Attachment;
import com.elvonia.sq.doctor.bean.PersonalFileVo;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.ixverel.bhc.encryption.Encryption;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonalFilesActivity extends BaseFragmentActivity {
    /**
     * mSign is passed through unchanged; mType is 1 when mPatientId came from patientuid and 2
     * when from patientFid, and both are sent in the request and the click extras.
     */
    int mSign,
            mPatientId,
            mType;

    private TextView mTvTitle;

    PersonalFileVo mPersonalFileVo = new PersonalFileVo();

    /**
     * Returned as hasRecord: copied from is_has_record after a load, set to 1 when the web screen
     * returns RESULT_OK, and otherwise 0 by default.
     */
    private int isCreate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_file);
        Bundle bundle = getIntent().getExtras();
        // Without extras every id field stays 0, and the request still goes out with user "0" and
        // type "0".
        if (bundle != null) {
            mSign = bundle.getInt("patientSign");
            if (bundle.getBoolean("isUid")) {
                mPatientId = bundle.getInt("patientuid", 0);
                mType = 1;
            } else {
                mPatientId = bundle.getInt("patientFid", 0);
                mType = 2;
            }
        }

        initView();
        requestData();
        setListener();
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.activityHeaderView);
        headerView.setTitle(getString(R.string.personal_files_title));
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        errorView = (ErrorView) findViewById(R.id.ev_health_record_list);
    }

    private void setListener() {
        headerView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
            @Override
            public void onEvent(ActivityHeaderView.Component c, String... arg) {
                switch (c) {
                    case LEFT:
                        Intent data = new Intent();
                        data.putExtra("hasRecord", isCreate);
                        setResult(RESULT_OK, data);
                        PersonalFilesActivity.this.finish();
                        break;
                    default:
                        break;
                }
            }
        }, true);

        mTvTitle.setOnClickListener(new PersonalFileClickListener(this));

        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {

            @Override
            public void onRetryRequest() {
                requestData();
            }
        });
    }

    private void requestData() {
        errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        // Hiding the title keeps it from being tapped until a load succeeds and makes it visible
        // again.
        mTvTitle.setVisibility(View.GONE);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user", String.valueOf(mPatientId));
            jsonObject.put("type", String.valueOf(mType));
            // Both values go into the JSON as strings, e.g. user "42" and type "1", and the
            // encrypted text is sent as the single data form parameter.
            call = OkHttpController.getJsonObjectRequest().post()
                    .url(getGeneralUrl("/healthrecords/recordList/"))
                    .addParams("data", Encryption.encrypt3DES(jsonObject.toString()))
                    .builder().enqueue(simpleWrapsRequestCallback);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject jsonObject) {
        super.onSuccess(url, flag, wraps, jsonObject);
        try {
            // A missing status reads as 0 through optInt, so it takes the error branch with the
            // server's msg.
            if (jsonObject.optInt("status") == 1) {
                // getString throws if data is absent, and a decrypted text that is not a JSON
                // array also throws; both end in the ERROR_ENCODE branch, as do JSONExceptions
                // from parseData.
                String json = Encryption.decrypt3DES(jsonObject.getString("data"), "");
                JSONArray object = new JSONArray(json);
                parseData(object);
            } else {
                runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(
                        ErrorCode.ERROR_RESPONSE, jsonObject.optString("msg"))));
            }
        } catch (JSONException e) {
            runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(
                    ErrorCode.ERROR_ENCODE, e.getMessage())));
        }
    }

    /**
     * Every element writes into the same mPersonalFileVo, so after the loop it holds the last
     * element's values; an empty array keeps the earlier values but still switches the view to
     * normal.
     */
    public void parseData(JSONArray jsonArray) throws JSONException {
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject json = (JSONObject) jsonArray.get(i);

            mPersonalFileVo.title_status = json.optInt("title_status");
            mPersonalFileVo.title_copywriter = json.optString("title_copywriter");
            mPersonalFileVo.health_record = json.optInt("health_record");
            mPersonalFileVo.title = json.optString("title");
            mPersonalFileVo.is_has_record = json.optInt("is_has_record");
            mPersonalFileVo.add_url = json.optString("add_url");
            mPersonalFileVo.detail_url = json.optString("detail_url");
            mPersonalFileVo.edit_url = json.optString("edit_url");
            JSONArray jsonArray1 = json.optJSONArray("attachment");
            // The list is replaced, not appended to, so a retry does not add duplicate
            // attachments; a missing attachment array leaves it empty.
            mPersonalFileVo.attachment = new ArrayList<>();
            for (int j = 0; jsonArray1 != null && j < jsonArray1.length(); j++) {
                JSONObject jsonObject = jsonArray1.getJSONObject(j);
                Attachment attachment = new Attachment();
                attachment.id = jsonObject.optInt("id");
                attachment.url = jsonObject.optString("url");
                attachment.status = jsonObject.optInt("status");
                mPersonalFileVo.attachment.add(attachment);
            }
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isCreate = mPersonalFileVo.is_has_record;
                errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                mTvTitle.setVisibility(View.VISIBLE);
                mTvTitle.setText(mPersonalFileVo.title);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-OK result, such as the user backing out of the web screen, leaves isCreate
        // unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 109:
                // 109 is the request code PersonalFileClickListener uses, so an OK return from the
                // web screen marks the record as existing.
                isCreate = 1;
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // Sends hasRecord the same way the header's left button does, so both exits give the
        // caller the same result.
        Intent data = new Intent();
        data.putExtra("hasRecord", isCreate);
        setResult(RESULT_OK, data);
        PersonalFilesActivity.this.finish();
        super.onBackPressed();
    }
}
