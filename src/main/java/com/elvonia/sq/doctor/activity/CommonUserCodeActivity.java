/*
 * Shows the signed-in doctor's card and a QR code to share. It posts the current account uid to
 * "/doctoruser/mydetail/" and reads the reply in onSuccess. On status 1, parseData builds a new
 * Account, saves it through the account keeper and fills the card on the UI thread. The QR link's
 * base URL depends on the inherited invite type. The share button in the header is disabled at
 * start and on every failure path; it is enabled only after parseData has filled the card.
 */
package com.elvonia.sq.doctor.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.Account;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.utils.ImageLoaderUtils;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.CircleImageView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.google.zxing.client.android.encode.EncodeUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的名片
 */
public class CommonUserCodeActivity extends BaseShareActivity {
    private ImageView user_card_iv_QR;
    private TextView user_card_certification_num;
    private TextView user_card_elvonia_num;
    private TextView user_card_name;
    private TextView user_card_hospital;
    private ImageView isVip;
    private CircleImageView user_card_avatar;
    /**
     * Starts as the stored account and is replaced by the parsed one in parseData; the share
     * handler reads its avatar.
     */
    private Account account;
    private LinearLayout activity_user_card_content;
    /**
     * Header title: the "activity_title" extra when present, else the my_card string.
     */
    private String activityName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Without an "invite_type" extra, inviteType keeps its inherited value; parseData's switch
        // treats anything but INVITE_DOCTOR or INVITE_PATIENT like the doctor case.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("invite_type")) {
            inviteType = (INVITE_TYPE) getIntent().getExtras().getSerializable("invite_type");
        }

        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("activity_title")) {
            activityName = getIntent().getExtras().getString("activity_title");
        }else {
            activityName = getString(R.string.my_card);
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_common_user_code);

        account = app.getAccountKeeper().getAccount();
        // initView must come before setListener and getUserInfo, which both use the views it looks
        // up.
        initView();
        setListener();
        getUserInfo();
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.activityHeaderView);
        headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.VISIBLE);
        headerView.setTitle(activityName);
        headerView.setText(ActivityHeaderView.Component.RIGHT, R.string.share);
        // Disabled until parseData enables it, so sharing needs a loaded card.
        headerView.setEnabled(ActivityHeaderView.Component.RIGHT, false);

        errorView = (ErrorView) findViewById(R.id.errorView);
        user_card_name = (TextView) findViewById(R.id.user_card_name);
        user_card_hospital = (TextView) findViewById(R.id.user_card_hospital);
        user_card_elvonia_num = (TextView) findViewById(R.id.user_card_elvonia_num);
        user_card_certification_num = (TextView) findViewById(R.id.user_card_certification_num);

        user_card_iv_QR = (ImageView) findViewById(R.id.user_card_iv_QR);
        user_card_avatar = (CircleImageView) findViewById(R.id.user_card_avatar);
        isVip = (ImageView) findViewById(R.id.user_card_avatar_vip);
        activity_user_card_content = (LinearLayout) findViewById(R.id.activity_user_card_content);
    }

    private void setListener() {
        headerView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
            @Override
            public void onEvent(ActivityHeaderView.Component c, String... arg) {
                switch (c) {
                    case RIGHT:
                        // Shares the card content layout with the account avatar, anchored on the
                        // header's right view.
                        showShareDialog(activity_user_card_content, account.avatar, headerView.getView(ActivityHeaderView.Component.RIGHT));
                        break;
                }
            }
        });

        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // Sets the inherited isInited flag, which is the value later failures pass to
                // ResponseErrorRunnable, then re-requests.
                isInited = true;
                getUserInfo();
            }
        });
    }

    /**
     * 请求个人详情信息
     */
    private void getUserInfo() {
        // Hides the card and shows the loading state; parseData reverses both on success.
        activity_user_card_content.setVisibility(View.GONE);
        errorView.setMode(ErrorView.ErrorMode.MODE_LOADING, getString(R.string.loading_tip));

        call = OkHttpController.getJsonObjectRequest()
                .post()
                .url(getGeneralUrl("/doctoruser/mydetail/"))
                .addParams("doctoruid", app.getAccountUid() + "")
                .builder()
                .enqueue(simpleWrapsRequestCallback);
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wrap_datas, JSONObject response) {
        super.onSuccess(url, flag, wrap_datas, response);

        try {
            // getInt throws JSONException when "status" is missing, sending control to the catch
            // branch. For example, {"status":0,"msg":"x"} shows "x" through ResponseErrorRunnable
            // and keeps share disabled.
            if (response.getInt("status") == 1) {
                JSONObject dataJsonObject = response.getJSONObject("data");
                parseData(dataJsonObject);
                //如果解析失败，就不要返回成功.如果产生异常，就是异常导致的失败.

            } else {
                // The error display and the share-button change are posted as two separate
                // UI-thread tasks.
                runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, response.optString("msg"))));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        headerView.setEnabled(ActivityHeaderView.Component.RIGHT, false);
                    }
                });
            }
        } catch (JSONException e) {
            // Also catches JSONException thrown by getJSONObject or by parseData, and reports it
            // with the generic jsonException string.
            e.printStackTrace();
            runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, getString(R.string.jsonException))));
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    headerView.setEnabled(ActivityHeaderView.Component.RIGHT, false);
                }
            });
        }
    }

    @Override
    protected void onError(String url, String flag, Object[] wrap_datas, RequestException e) {
        super.onError(url, flag, wrap_datas, e);
        // Shows the request error as a toast, then keeps sharing disabled.
        postToast(e.getMessage());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                headerView.setEnabled(ActivityHeaderView.Component.RIGHT, false);
            }
        });
    }

    /**
     * 解析数据，填充内容。
     *
     * @param dataJsonObject
     * @throws JSONException
     */
    private void parseData(JSONObject dataJsonObject) throws JSONException {

        // optInt and optString fall back to 0 and "" for missing keys, so absent fields never
        // throw here.
        account = new Account();
        account.doctoruid = dataJsonObject.optInt("doctoruid");
        account.doctorname = dataJsonObject.optString("doctorname");
        account.avatar = dataJsonObject.optString("avatar");
        account.workphoto = dataJsonObject.optString("workphoto");
        account.doctor_level = dataJsonObject.optInt("doctor_level");

        account.department_name = dataJsonObject.optString("department_name");
        account.department_id = dataJsonObject.optInt("department_id");
        account.department_phone = dataJsonObject.optString("department_phone");

        account.hospital_name = dataJsonObject.optString("hospital_name");
        account.certification_number = dataJsonObject.optString("certification_number");
        account.authentication_status = dataJsonObject.optInt("authentication_status");
        account.modify_authentication_status = dataJsonObject.optInt("modify_authentication_status");

        account.specialty = dataJsonObject.optString("specialty");
        account.intro = dataJsonObject.optString("intro");
        account.specialSigned = dataJsonObject.optInt("special_signed");

        // Marked as 1 regardless of the response, and stored with the account below.
        account.isperfect = 1;

        //保存账户信息
        app.getAccountKeeper().initPref();
        // Overwrites the stored account with the fields parsed from this response.
        app.getAccountKeeper().setIsprefect(account.isperfect);
        app.getAccountKeeper().saveAccount(account);

        // Everything that touches views from here on is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                user_card_name.setText(account.doctorname);
                user_card_hospital.setText(account.hospital_name);
                // The numeric uid is formatted into a string resource for the ID label.
                user_card_elvonia_num.setText(getString(R.string.elvonia_code_colon, account.doctoruid));
                user_card_certification_num.setText(account.certification_number);

                ImageLoader.getInstance().displayImage(account.avatar, user_card_avatar, ImageLoaderUtils.getInstance().getPeerAvatarDisplatOption());
                // The badge shows only when special_signed is exactly 1; a missing key reads as 0
                // and hides it.
                if (account.specialSigned == 1) {
                    isVip.setVisibility(View.VISIBLE);
                } else {
                    isVip.setVisibility(View.GONE);
                }


                //生成二维码
                String url_code = "";

                // The side is the first value from getScreenSize minus 80dp in pixels. For
                // example, if that value is 1080 and 80dp converts to 240, the side is 840.
                int size = (int) (SysUtils.getScreenSize(CommonUserCodeActivity.this)[0] - SysUtils.convertDpToPixel(80));
                // The QR view becomes a centred square of that side, and FIT_XY stretches the
                // bitmap to fill it.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.CENTER);
                user_card_iv_QR.setLayoutParams(params);
                user_card_iv_QR.setScaleType(ImageView.ScaleType.FIT_XY);


                // The link is a base URL plus "3/" plus the uid; for uid 1024 this appends
                // "3/1024". Patient invites use a different base, and every other type uses the
                // doctor base.
                switch (inviteType) {
                    case INVITE_DOCTOR:
                        url_code = getString(R.string.elvonia_sq_doctor_goverment_url_long_new) + "3/" + account.doctoruid;
                        break;

                    case INVITE_PATIENT:
                        url_code = getString(R.string.elvonia_goverment_url_long_new) + "3/" + account.doctoruid;
                        break;
                    default:
                        url_code = getString(R.string.elvonia_sq_doctor_goverment_url_long_new)+ "3/" + account.doctoruid;
                }

                // The bitmap is requested at the same size×size as the view. On success it is set
                // on the view; on failure the message is shown in an error dialog.
                EncodeUtils.asyncGenerateQRBitmap(CommonUserCodeActivity.this, size, size, url_code, new EncodeUtils.EncodeingListener() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        user_card_iv_QR.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onError(Exception e) {
                        showErrorDialog(e.getMessage());
                    }
                });

                // Only successful path: leaves the loading state, shows the card and enables
                // sharing.
                errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                activity_user_card_content.setVisibility(View.VISIBLE);
                headerView.setEnabled(ActivityHeaderView.Component.RIGHT, true);
            }
        });
    }
}
