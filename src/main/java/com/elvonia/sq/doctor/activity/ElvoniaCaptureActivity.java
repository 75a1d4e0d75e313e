/*
 * Runs a QR scan screen on top of zxing's CaptureActivity and decides what to do with each result.
 * The scan_type extra chooses between acting on results and the get-result branch. Results from
 * the camera, or from a gallery image chosen through GalleryActivity and decoded by
 * decodeLocalImage, reach onDecodeResult. It passes the display text to onResultHandler. Links
 * under the configured static-link prefixes route, by a numeric type and ids, to doctor or
 * resident detail screens. Other http links open WebActivity, and any other text is shown in a
 * dialog that can restart the scan. The activity is pushed on ActivityStack in onCreate and popped
 * in onDestroy, and finish() first clears the globally managed dialogs and popups.
 */
package com.elvonia.sq.doctor.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.widget.dialog.ElvoNiaDialogManager;
import com.elvonia.sq.doctor.widget.dialog.MessageDialog;
import com.elvonia.sq.doctor.widget.dialog.popupwindow.ElvoNiaPopupManager;
import com.google.zxing.client.android.CaptureActivity;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.ixverel.bhc.base.ahbase.ActivityStack;
import com.ixverel.bhc.base.ahbase.picture.gallery.GalleryActivity;
import com.ixverel.bhc.base.ahconfig.ConfigServiceManager;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCScreenUtils;
import com.ixverel.bhc.base.utils.BHCThreadUtils;
import com.ixverel.bhc.base.utils.BHCToastUtils;

import java.util.List;

/**
 * 扫一扫界面
 */

@Route(path = "/app/ElvoniaCaptureActivity")
public class ElvoniaCaptureActivity extends CaptureActivity {

    /**
     * Possible values of the "scan_type" extra.
     */
    public static final String SCAN_AUTO_DEAL = "scan_auto_deal"; // 扫一扫后自动处理扫码结果
    public static final String SCAN_GET_RESULT = "scan_get_result"; // 扫一扫后返回扫码结果
    public static final String SCAN_SKIP = "scan_skip";

    /**
     * Only an exact match with SCAN_GET_RESULT changes behaviour, so a missing extra or any other
     * value acts like auto-deal.
     */
    private String scanType = SCAN_AUTO_DEAL; // 扫一扫界面跳转来源
    private ProgressDialog mProgress;
    /**
     * Ids parsed from the latest scanned link, written by onResultHandler.
     */
    private int uid;
    private int fid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityStack.getInstance().push(this);
        getBundleData();
        // Scan frame side is five sevenths of the screen width in integer math; for example, 1080
        // gives 5400 / 7 = 771.
        setScanRectSize(BHCScreenUtils.getScreenWidth() * 5 / 7);

    }

    private void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras or the key, the default mode stays in place.
        if (bundle == null || !bundle.containsKey("scan_type"))
            return;
        scanType = bundle.getString("scan_type", SCAN_AUTO_DEAL);
    }

    /**
     * Starts clazz with the optional extras through the parent activity when this one is embedded,
     * and through itself otherwise. Off the UI thread the same steps are posted with
     * runOnUiThread, because activities must be started from the UI thread.
     */
    public void goActivity(final Bundle extras, final Class<? extends Activity> clazz) {
        if (BHCThreadUtils.isUIThread()) {
            Intent intent = new Intent(getBaseContext(), clazz);
            if (extras != null) {
                intent.putExtras(extras);
            }
            Activity curActy = getParent();
            if (curActy == null) {
                startActivity(intent);
            } else {
                curActy.startActivity(intent);
            }
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(getBaseContext(), clazz);
                    if (extras != null) {
                        intent.putExtras(extras);
                    }
                    Activity curActy = getParent();
                    if (curActy == null) {
                        startActivity(intent);
                    } else {
                        curActy.startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public void onRightSelectClick(View view) {
        // Opens the gallery in single-choice mode; the chosen path returns in onActivityResult
        // under request code 124.
        super.onRightSelectClick(view);
        //扫描图库中的二维码图片
        Intent intent = new Intent(getBaseContext(), GalleryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("chooseMode", GalleryActivity.ChooseMode.Single_Choose);
        intent.putExtras(bundle);
        startActivityForResult(intent, 124);
    }

    @Override
    protected void onInitCameraError() {
        final MessageDialog messageDialog = new MessageDialog(this);
        messageDialog.setTitle(R.string.warnning);
        // The message resource depends on the SDK level: one for versions below M, another from M
        // onward.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            messageDialog.setMessage(R.string.elvonia_msg_camera_framework_bug_permission);
        }else {
            messageDialog.setMessage(R.string.elvonia_msg_camera_framework_bug);
        }
        messageDialog.setBtnType(MessageDialog.MsgBtnType.ONE, R.string.confirm);
        messageDialog.setDialogBtnListener(new MessageDialog.OnMsgDialogListener() {

            public void onClick(boolean isConfirm) {
                messageDialog.dismiss();
                ElvoniaCaptureActivity.this.finish();
            }
        });

        // The dialog cannot be cancelled by touching outside it or by back, so its only button is
        // the way out, and that button closes the scanner.
        messageDialog.setCanceledOnTouchOutside(false);
        messageDialog.setCancelable(false);
        messageDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are cancelled or failed are ignored for every request code.
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            case 124: // 图库图片
                if (data == null) {
                    BHCToastUtils.popUpToast(R.string.get_photo_fail);
                    break;
                }
                List<String> slelectedImg = data
                        .getStringArrayListExtra("data");
                // The picker returns a list of paths under "data", and only the first entry is
                // used.
                String path = slelectedImg.get(0);
                if (TextUtils.isEmpty(path)) {
                    BHCToastUtils.popUpToast(R.string.get_photo_fail);
                    break;
                }

                // A progress dialog that cannot be cancelled stays up during the local decode
                // until onDecodeResult dismisses it.
                mProgress = new ProgressDialog(this);
                mProgress.setMessage(BHCContextCompat.getString(R.string.scan_code));
                mProgress.setCancelable(false);
                mProgress.show();
                decodeLocalImage(path);

                break;

            case 156:
                if (data != null) {
                    // A result of 0 just closes this screen; any other value is passed to the
                    // caller as 1 with RESULT_OK.
                    int nResult = data.getExtras().getInt("patient_scan_result");
                    if (nResult == 0) {
                        finish();
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("patient_scan_result", 1);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }
                break;
        }
    }

    @Override
    public void onDecodeResult(Result rawResult, Bitmap qrBitmap, boolean fromPicture) {
        // Only a gallery decode shows the progress dialog; for camera scans it is null or already
        // hidden.
        if (mProgress != null && mProgress.isShowing())
            mProgress.dismiss();
        // The viewfinder stays hidden while the result is handled; the dialog buttons or its
        // dismissal bring the preview back.
        getViewfinderView().setVisibility(View.GONE);
        // The failure message depends on the source: a picture that could not be read, or a camera
        // frame without a code.
        if (rawResult == null || qrBitmap == null) {
            showScanResultDialog(
                    BHCContextCompat.getString(fromPicture ? R.string.not_recognize_picture
                            : R.string.not_recognize_qr_code), false);
        } else {
            // ResultParser turns the raw result into a typed result whose display text is used.
            // Stripping \r turns "abc\r\n" into "abc\n" before it is matched or shown.
            ParsedResult resultParser = ResultParser.parseResult(rawResult);
            String scanResult = resultParser.getDisplayResult();
            scanResult = scanResult.replace("\r", ""); // 去掉\r
            onResultHandler(scanResult, qrBitmap);
        }
    }

    //  根据扫码结果识别下一步动作
    @SuppressLint("methodCount")
    private void onResultHandler(String resultCode, Bitmap bitmap) {
        if (TextUtils.isEmpty(resultCode)) {
            showScanResultDialog(BHCContextCompat.getString(R.string.not_recognize_picture), false);
            return;
        }
        // Both prefixes are built from the configured static link; the doctor-download prefix is
        // checked first.
        String mBaseShequPrefix = ConfigServiceManager.getInstance().getStaticLink() + "/system/shequdoctordownload/";
        String mBaseUrlPrefix = ConfigServiceManager.getInstance().getStaticLink() + "/system/download/";

        if (resultCode.contains(mBaseShequPrefix)) {
            // Removing the prefix leaves the part after it, for example "3/1024".
            String result = resultCode.replaceAll(mBaseShequPrefix, "");
            try {
                // With a slash, the text before it is the type and the text after it the uid, and
                // only type 3 opens doctor details; other types do nothing. Without a slash, the
                // whole remainder is used as the doctor uid. Example: "3/1024" opens the doctor
                // detail for 1024.
                if (result.contains("/")) {
                    int type = Integer.valueOf(result.substring(0, result.indexOf("/")));
                    uid = Integer.valueOf(result.substring(result.indexOf("/") + 1));
                    if (type == 3) {
                        skip2DoctorDetailActivity(String.valueOf(uid));
                    }
                } else {
                    skip2DoctorDetailActivity(result);
                }
            } catch (NumberFormatException e) {
                // A part that is not a number shows the full scanned text in the dialog, with a
                // copy button.
                ElvoNiaLog.logException(e);
                showScanResultDialog(resultCode, true);
            }

        } else if (resultCode.contains(mBaseUrlPrefix)) {
            String paramCode = resultCode.replaceAll(mBaseUrlPrefix, "");
            try {
                Bundle bundle = new Bundle();
                if (paramCode.contains("/")) {
                    // Example: ".../system/download/5/12/34" leaves paramCode "5/12/34" and type
                    // 5.
                    int type = Integer.valueOf(paramCode.substring(0, paramCode.indexOf("/")));

                    // In get-result mode the code is handed off before any of the routing below.
                    if (SCAN_GET_RESULT.equals(scanType)) { // 需要返回扫码结果
                        dealWithFromAddPatientByVerifyCode(resultCode, type, paramCode);
                        return;
                    }

                    // Types 1, 5 and 6 open resident detail with patientFrom 2 and is_chat_skip
                    // false, then close the scanner; type 3 opens doctor details.
                    switch (type) {
                        case 1: // 居民: .../system/download/1/{uid}

                            uid = Integer.valueOf(paramCode.substring(paramCode.indexOf("/") + 1));
                            bundle.putString("pid", String.valueOf(uid));
                            bundle.putInt("patientFrom", 2);
                            bundle.putBoolean("is_chat_skip", false);
                            RouterUtils.getInstance().navigationWithBundle("/resident/ResidentDetailActivity", bundle);
                            finish();
                            break;

                        case 3: // 医生: .../system/download/3/{uid}

                            uid = Integer.valueOf(paramCode.substring(paramCode.indexOf("/") + 1));
                            skip2DoctorDetailActivity(String.valueOf(uid));
                            break;

                        case 4: // 不处理
                            break;

                        case 5: { // .../system/download/5/{uid}/{fid}
                            // "5/12/34" splits into ["5","12","34"], so uid is 12 and fid 34, and
                            // fid becomes the pid. A missing segment throws, and the catch below
                            // shows the dialog.
                            String[] scannParamResult = paramCode.split("/");
                            uid = Integer.valueOf(scannParamResult[1]);
                            fid = Integer.valueOf(scannParamResult[2]);

                            bundle.putString("pid", String.valueOf(fid));
                            bundle.putInt("patientFrom", 2);
                            bundle.putBoolean("is_chat_skip", false);
                            RouterUtils.getInstance().navigationWithBundle("/resident/ResidentDetailActivity", bundle);

                            finish();
                            break;
                        }

                        case 6: { // .../system/download/6/{uid}/{fid}
                            // Same layout as type 5, except that uid, not fid, becomes the pid.
                            String[] scannParamResult = paramCode.split("/");
                            uid = Integer.valueOf(scannParamResult[1]);
                            fid = Integer.valueOf(scannParamResult[2]);

                            bundle.putString("pid", String.valueOf(uid));
                            bundle.putInt("patientFrom", 2);
                            bundle.putBoolean("is_chat_skip", false);
                            RouterUtils.getInstance().navigationWithBundle("/resident/ResidentDetailActivity", bundle);

                            finish();
                            break;
                        }

                        default:
                            // Unknown types open http(s) links in WebActivity and show any other
                            // text in the dialog.
                            if (resultCode.startsWith("http")
                                    || resultCode.startsWith("https")) {
                                bundle = new Bundle();
                                bundle.putString("activity_title",
                                        BHCContextCompat.getString(R.string.scan_code_result));
                                bundle.putString("loading_weburl", resultCode);
                                goActivity(bundle, WebActivity.class);
                                finish();
                            } else {
                                showScanResultDialog(resultCode, true);
                            }

                            break;
                    }

                } else { // 全部认定为居民二维码 : .../system/download/{uid}

                    // Without a slash the whole remainder is the resident id. In get-result mode
                    // it must parse as an int, or the catch shows the dialog.
                    if (SCAN_GET_RESULT.equals(scanType)) { // 需要返回扫码结果
                        dispatchScanGetResult(Integer.valueOf(paramCode), 0, 1);
                        return;
                    }

                    bundle.putString("pid", paramCode);
                    bundle.putInt("patientFrom", 2);
                    bundle.putBoolean("is_chat_skip", false);
                    RouterUtils.getInstance().navigationWithBundle("/resident/ResidentDetailActivity", bundle);
                    finish();

                }
            } catch (Exception e) {
                // Any parse or index failure in this branch ends in the result dialog, with a copy
                // button.
                ElvoNiaLog.logException(e);
                showScanResultDialog(resultCode, true);
            }
        } else {
            // Content outside both prefixes: http(s) links open in WebActivity under the
            // scan-result title, and other text goes to the dialog.
            if (resultCode.startsWith("http") || resultCode.startsWith("https")) {
                Bundle bundle = new Bundle();
                bundle.putString("activity_title", BHCContextCompat.getString(R.string.scan_code_result));
                bundle.putString("loading_weburl", resultCode);
                goActivity(bundle, WebActivity.class);
                finish();
            } else {
                showScanResultDialog(resultCode, true);
            }
        }
    }

    /**
     * Get-result counterpart of the routing above. Resident types go to dispatchScanGetResult with
     * feedBackResult 1 for types 1 and 6 and 2 for type 5. Type 3 still opens doctor details, and
     * unknown types fall back to a link or the dialog.
     */
    private void dealWithFromAddPatientByVerifyCode(String resultCode, int type, String paramCode) {

        switch (type) {
            case 1:// 居民:
                // 格式.../1/{uid}
                int uid = Integer.valueOf(paramCode.substring(paramCode.indexOf("/") + 1));
                dispatchScanGetResult(uid, 0, 1);
                finish();
                break;

            case 3: // 医生:
                // 格式.../3/{uid}
                int duid = Integer.valueOf(paramCode.substring(paramCode.indexOf("/") + 1));
                skip2DoctorDetailActivity(String.valueOf(duid));
                break;

            case 4: // 不处理
                break;

            case 5: { // 格式.../5/{uid}/{fid}
                // For "6/12/34" or "5/12/34", index 1 is the uid and index 2 the fid.
                String[] scannParamResult = paramCode.split("/");
                int uid1 = Integer.valueOf(scannParamResult[1]);
                int fid1 = Integer.valueOf(scannParamResult[2]);
                dispatchScanGetResult(uid1, fid1, 2);
                finish();
                break;
            }
            case 6: {// 格式.../6/{uid}/{fid}
                String[] scannParamResult = paramCode.split("/");
                int uid2 = Integer.valueOf(scannParamResult[1]);
                int fid2 = Integer.valueOf(scannParamResult[2]);
                dispatchScanGetResult(uid2, fid2, 1);
                finish();
                break;
            }

            default:
                if (resultCode.startsWith("http") || resultCode.startsWith("https")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("activity_title", BHCContextCompat.getString(R.string.scan_code_result));
                    bundle.putString("loading_weburl", resultCode);
                    goActivity(bundle, WebActivity.class);
                    finish();
                } else {
                    showScanResultDialog(resultCode, true);
                }
                break;
        }
    }

    /**
     * A scanned uid equal to the logged-in account's uid string opens the user's own intro page
     * instead of doctor details; both paths close the scanner.
     */
    private void skip2DoctorDetailActivity(String doctorUid) {
        if (doctorUid.equals(AccountServiceManager.getInstance().getAccountUidStr())) {
            RouterUtils.getInstance().navigation("/my/MyIntroActivity");
            finish();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("doctoruid", doctorUid);
        RouterUtils.getInstance().navigationWithBundle("/peer/DoctorDetailActivity", bundle);
        finish();
    }

    /**
     * Shows the no_scan_sign toast and closes the scanner.
     */
    private void dispatchScanGetResult(int uid, int fid, int feedBackResult) {
        BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.no_scan_sign));
        finish();
    }

    /**
     * show the scan result in a dialog
     *
     * @param resultString: the text to show
     * @param isScanResult: if true the second button copies the result,
     *            else it closes the page
     */
    private void showScanResultDialog(final String resultString, final boolean isScanResult) {
        // The left button restarts the preview. The right button copies the text for scan results,
        // and otherwise closes the screen.
        final MessageDialog dialog = new MessageDialog(this);
        dialog.setTitle(R.string.scan_code_result);
        dialog.setMessage(resultString);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setBtnType(MessageDialog.MsgBtnType.DEFAULT,
                R.string.restart_scan, isScanResult ? R.string.copy : R.string.go_back);
        dialog.setDialogBtnListener(new MessageDialog.OnMsgDialogListener() {
            @Override
            public void onClick(boolean left) {
                dialog.dismiss();
                if (left) {
                    restartPreviewAfterDelay(0);
                } else if (isScanResult) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // Below Honeycomb the text is set directly; from API 11 it is stored as
                    // plain-text ClipData labelled "text".
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                        cm.setText(resultString);
                    } else { // API 11 及以上
                        ClipData clip = ClipData.newPlainText("text",
                                resultString);
                        cm.setPrimaryClip(clip);
                    }
                    BHCToastUtils.popUpToast(R.string.text_has_put_to_clipboard);
                } else {
                    finish();
                }
            }
        });
        // Every dismissal, including back, restarts the preview, so the camera does not stay
        // stopped behind a closed dialog.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                restartPreviewAfterDelay(0);
            }
        });
        dialog.show();
    }

    @Override
    public void finish() {
        // Removes the dialogs and popups held by the global managers before closing, so none are
        // left open once the scanner is gone.
        ElvoNiaDialogManager.getInstance().removeAllDialog();
        ElvoNiaPopupManager.getInstance().removeAllPopupWindow();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Balances the push in onCreate, so the stack does not keep this finished activity.
        ActivityStack.getInstance().pop(this);
        super.onDestroy();
    }

}
