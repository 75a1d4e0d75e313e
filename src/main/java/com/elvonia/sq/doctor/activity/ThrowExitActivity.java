/*
 * Collects a complaint for a category passed in the launching intent and posts it to the feedback
 * endpoint. Tapping one of five rows flips its checkbox, and the checkbox listener then stores
 * that row's label text and a matching flag. The header's right button joins the stored labels
 * into one comma-separated description. It refuses to send if nothing is checked and the free text
 * is empty, and otherwise starts the request. The success callback shows the server message and
 * closes the screen only when status is 1, while errors show the exception message and leave the
 * input in place.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;

import org.json.JSONObject;

/**
 * 投诉界面
 */
public class ThrowExitActivity extends BaseFragmentActivity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener{
    private EditText et_suggestion; //建议反馈的内容

    private TextView tvPrintWord;
    private TextView tvAskDoctor;
    private TextView tvUpImage;
    private TextView tvUseTakePhoto;
    private TextView tvSendSound;

    private CheckBox cbPrintWord;
    private CheckBox cbAskDoctor;
    private CheckBox cbUpImage;
    private CheckBox cbUseTakePhoto;
    private CheckBox cbSendSound;
    /**
     * Reused buffer for the description parameter. It is rebuilt from the label fields on every
     * send, so sendSuggestion must run after the RIGHT case fills it.
     */
    private StringBuilder sball = new StringBuilder();
    /**
     * Label text of each checked row, or null when unchecked. Null slots become empty strings
     * between the commas when the description is built.
     */
    private String tvone;
    private String tvtwo;
    private String tvfour;
    private String tvfive;
    private String tvsix;
    private String tvseven;

    /**
     * Checked flags kept in step with the label fields by onCheckedChanged. The send check reads
     * these rather than the checkboxes.
     */
    private boolean isOne = false;
    private boolean isTwo = false;
    private boolean isFour = false;
    private boolean isFive = false;
    private boolean isSix = false;
    private boolean isSeven = false;

    /**
     * Sent as the type parameter. It stays 0 when the intent has no extras, and Bundle.getInt also
     * yields 0 when the key is missing.
     */
    private int catgoryid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_throw_exit);
        // Keeps the keyboard closed when the screen opens and lets the layout shrink when the
        // keyboard appears, so the text field and header stay reachable.
        getWindow().setSoftInputMode
                (WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            catgoryid =  bundle.getInt("catgoryid");
        }
        initView();
        initListener();
    }

    private void initListener() {
        headerView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
            @Override
            public void onEvent(ActivityHeaderView.Component component, String... args) {
                switch (component) {
                    case LEFT:
                        closeSoftKeyboard(et_suggestion);
                        finish();
                        break;
                    case RIGHT: // 发送
                        // Clearing first keeps a second tap of send from appending to the previous
                        // description.
                        sball.setLength(0);
                        // There are always six slots and five commas. With only the ask-doctor and
                        // send-sound rows checked, the result is ",<ask label>,,,<sound label>,".
                        sball.append(tvone == null ? "" : tvone).append(",")
                             .append(tvtwo == null ? "" : tvtwo).append(",")
                             .append(tvfour == null ? "" : tvfour).append(",")
                              .append(tvfive == null ? "" : tvfive).append(",")
                             .append(tvsix == null ? "" : tvsix).append(",")
                             .append(tvseven == null ? "" : tvseven);
                        // The text check uses raw length, so a field holding only spaces counts as
                        // content and lets the request go out.
                        if (!isOne && !isTwo && !isFour && !isFive && !isSix && !isSeven && et_suggestion.getText().toString().length() <= 0) {
                            postToast(R.string.no_can_empty);
                        } else {

                            sendSuggestion();
                        }
                        break;
                }
            }
        }, true);
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.includethrowexit);
        headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.VISIBLE);
        headerView.setText(ActivityHeaderView.Component.RIGHT, R.string.finish);
        headerView.setText(ActivityHeaderView.Component.RIGHT, R.string.send);

        cbPrintWord = (CheckBox) findViewById(R.id.cbPrintWord);
        cbAskDoctor = (CheckBox) findViewById(R.id.cbAskDoctor);
        cbUpImage = (CheckBox) findViewById(R.id.cbUpImage);
        cbUseTakePhoto = (CheckBox) findViewById(R.id.cbUseTakePhoto);
        cbSendSound = (CheckBox) findViewById(R.id.cbSendSound);

        tvPrintWord = (TextView) findViewById(R.id.tvPrintWord);
        tvAskDoctor = (TextView) findViewById(R.id.tvAskDoctor);
        tvUpImage = (TextView) findViewById(R.id.tvUpImage);
        tvUseTakePhoto = (TextView) findViewById(R.id.tvtakePhotoSendPhoto);
        tvSendSound = (TextView) findViewById(R.id.tvsendSound);

        // The activity itself handles all five checkboxes, and onCheckedChanged tells them apart
        // by view id.
        cbPrintWord.setOnCheckedChangeListener(this);
        cbAskDoctor.setOnCheckedChangeListener(this);
        cbUpImage.setOnCheckedChangeListener(this);
        cbUseTakePhoto.setOnCheckedChangeListener(this);
        cbSendSound.setOnCheckedChangeListener(this);

        // The whole row is the tap target. The click goes through changeCheBox, whose setChecked
        // fires onCheckedChanged.
        findViewById(R.id.rlPrintWord).setOnClickListener(this);
        findViewById(R.id.rlAskDoctor).setOnClickListener(this);
        findViewById(R.id.rlUpImage).setOnClickListener(this);
        findViewById(R.id.rlUseTakePhoto).setOnClickListener(this);
        findViewById(R.id.rlSendSound).setOnClickListener(this);

        et_suggestion = (EditText) findViewById(R.id.et_ifNoProblem);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rlPrintWord:
                changeCheBox(cbPrintWord);
                break;
            case R.id.rlAskDoctor:
                changeCheBox(cbAskDoctor);
                break;
            case R.id.rlUpImage:
                changeCheBox(cbUpImage);
                break;
            case R.id.rlUseTakePhoto:
                changeCheBox(cbUseTakePhoto);
                break;
            case R.id.rlSendSound:
                changeCheBox(cbSendSound);
                break;

        }
    }
    /**
     * Flips the box and ties its visibility to its state, so an unchecked box is hidden but keeps
     * its place in the layout. setChecked notifies the listener only when the state actually
     * changes, which it always does here.
     */
    private void changeCheBox(CheckBox checkBox){
        if (checkBox.isChecked()) {
            checkBox.setChecked(false);
            checkBox.setVisibility(View.INVISIBLE);
        } else {
            checkBox.setChecked(true);
            checkBox.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each box maps to one label and flag pair. A check copies the label's current text and an
        // uncheck clears both, so the pair always matches the box.
        switch (buttonView.getId()){
            case R.id.cbPrintWord:
                if(isChecked){
                    tvone=tvPrintWord.getText().toString();
                    isOne=true;
                }else{
                    tvone=null;
                    isOne=false;
                }
                break;
            case R.id.cbAskDoctor:
                if(isChecked){
                    tvtwo = tvAskDoctor.getText().toString();
                    isTwo = true;
                }else{
                    tvtwo = null;
                    isTwo = false;
                }
                break;
            case R.id.cbUpImage:
                if(isChecked){
                    tvfour = tvUpImage.getText().toString();
                    isFour = true;
                }else{
                    tvfour = null;
                    isFour = false;
                }
                break;
            case R.id.cbUseTakePhoto:
                if(isChecked){
                    tvfive = tvUseTakePhoto.getText().toString();
                    isFive = true;
                }else{
                    tvfive = null;
                    isFive = false;
                }
                break;
            case R.id.cbSendSound:
                if(isChecked){
                    tvsix = tvSendSound.getText().toString();
                    isSix = true;
                }else{
                    tvsix = null;
                    isSix = false;
                }
                break;

        }
    }

    private void sendSuggestion() {

        showLoadingDialog(R.string.submit_ing);
        // Posts type, the joined description, the free text as additional, and a fixed people
        // value of 3. The call is stored, and the result arrives through
        // simpleWrapsRequestCallback in onSuccess or onError.
        call = OkHttpController.getJsonObjectRequest()
                .post().url(getGeneralUrl("/feedback/index/"))
                .addParams("type", String.valueOf(catgoryid))
                .addParams("description",sball.toString())
                .addParams("additional",et_suggestion.getText().toString())
                .addParams("people", "3")
                .builder()
                .enqueue(simpleWrapsRequestCallback);
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject result) {
        super.onSuccess(url, flag, wraps, result);
        postDismissDialog(-3);
        // The message is shown for every status, so the user sees the server's reply whether or
        // not the complaint was accepted.
        postToast( result.optString("msg"));
        // Any other status is a refusal: the screen stays open with its input, as in onError.
        if (result.optInt("status") != 1) {
            return;
        }
        // 发送成功，关闭界面
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // finish is posted through runOnUiThread so it runs on the main thread whichever
                // thread delivers the callback.
                finish();
            }
        });
    }

    @Override
    protected void onError(String url, String flag, Object[] wraps, RequestException e) {
        super.onError(url, flag, wraps, e);
        postDismissDialog(-3);
        // The dialog is dismissed and the form left untouched, so the user can retry with the same
        // selections and text.
        postToast( e.getMessage());
    }
}
