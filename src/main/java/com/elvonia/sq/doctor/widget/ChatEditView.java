/*
 * A chat input bar that combines a text field, a voice toggle with a press-to-talk button, a
 * picture or send button, and a secretary panel that slides in place of the input row. User
 * actions go to registered callbacks. ChatClickCallback gets text sends, image requests and voice
 * press events, and ChatSecretaryCallback gets secretary menu picks. Secretary items come from
 * ElvoniaSecretaryKeeper; when it holds none they are fetched from the server and stored, and a
 * Handler message then opens the panel. startUpload sends a voice file or a compressed image and
 * reports the uploaded URL, and close cancels the latest upload call.
 */
package com.elvonia.sq.doctor.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.ElvoniaSecretaryKeeper;
import com.elvonia.sq.doctor.Configuration;
import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.ElvoniaSecretaryItem;
import com.elvonia.sq.doctor.callback.ChatClickCallback;
import com.elvonia.sq.doctor.callback.ChatEditTextOnClickCallBack;
import com.elvonia.sq.doctor.callback.ChatSecretaryCallback;
import com.elvonia.sq.doctor.callback.ChatUploadCallback;
import com.elvonia.sq.doctor.contants.ChatEditType;
import com.elvonia.sq.doctor.contants.ChatSecretaryType;
import com.elvonia.sq.doctor.contants.ConsultType;
import com.elvonia.sq.doctor.contants.SendType;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.elvonia.sq.doctor.okhttputils.callback.RequestCallback;
import com.elvonia.sq.doctor.okhttputils.callback.SimpleWrapsRequestCallback;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.elvonia.sq.doctor.okhttputils.request.UploadFileRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.utils.AspectSingleClick;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.utils.ToastUtils;
import com.elvonia.sq.doctor.widget.dialog.popupwindow.SecretarySubItemPopupwindow;

import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick dispatches every button by view id, onCheckedChanged serves the voice checkbox, and
 * onTouch serves the press-to-talk record view.
 */
public class ChatEditView extends FrameLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, View.OnTouchListener {

    /**
     * Holds only the most recent upload; each startUpload overwrites it, so close can cancel that
     * one call only.
     */
    private Call call;

    /**
     * Defaults to GRAPHIC until setConsultType replaces it.
     */
    private ConsultType consultType = ConsultType.GRAPHIC;

    private CheckBox voice;
    private Button send;
    private ImageView picture;
    private EditText edit;
    private TextView record;
    private LinearLayout layout_chat_secretary_fuc;
    private ImageView layout_chat_open_secretary_fuc;
    private ImageView layout_chat_close_secretary_fuc;
    private TextView layout_chat_close_secretary_hot_article;
    private TextView layout_chat_close_secretary_elvonia_event;
    private TextView layout_chat_close_secretary_elvonia_product;
    private LinearLayout layout_chat_content;

    /**
     * Loaded once in init and reused, so the input row and the secretary panel always slide with
     * the same animation instances.
     */
    private Animation topExitAnimation, topEnterAnimation, bottomExitAnimation, bottomEnterAnimation;
    /**
     * Cached copy of the keeper's items, re-read each time the panel is opened.
     */
    private List<ElvoniaSecretaryItem> secretaryItems;

    private ChatClickCallback callback;
    ChatEditTextOnClickCallBack editTextOnClickCallBack;
    private OnChatEditSwitchClick onChatEditSwitchClick;
    private ChatSecretaryCallback chatSecretaryCallback;
    /**
     * Built lazily on the first product click and reused on later clicks.
     */
    private SecretarySubItemPopupwindow itemPopupwindow;

    private ElvoniaSecretaryKeeper secretaryKeeper;
    public ChatEditView(Context context) {
        super(context);
        init();
    }

    public ChatEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChatEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with this as the root attaches the layout's children directly to this
        // FrameLayout, so the lookups below find them under viewRoot.
        View viewRoot = LayoutInflater.from(getContext()).inflate(R.layout.layout_send_msg_edit, this);
        layout_chat_content = (LinearLayout) viewRoot.findViewById(R.id.layout_chat_content);
        layout_chat_secretary_fuc = (LinearLayout) viewRoot.findViewById(R.id.layout_chat_secretary_fuc);
        layout_chat_open_secretary_fuc = (ImageView) viewRoot.findViewById(R.id.layout_chat_open_secretary_fuc);
        layout_chat_close_secretary_fuc = (ImageView) viewRoot.findViewById(R.id.layout_chat_close_secretary_fuc);
        voice = (CheckBox) viewRoot.findViewById(R.id.layout_send_msg_voice);
        picture = (ImageView) viewRoot.findViewById(R.id.layout_send_pic);
        send = (Button) viewRoot.findViewById(R.id.layout_send_msg_send);
        record = (TextView) viewRoot.findViewById(R.id.layout_send_msg_record);
        layout_chat_close_secretary_hot_article = (TextView) viewRoot.findViewById(R.id.layout_chat_close_secretary_hot_article);
        layout_chat_close_secretary_elvonia_event = (TextView) viewRoot.findViewById(R.id.layout_chat_close_secretary_elvonia_event);
        layout_chat_close_secretary_elvonia_product = (TextView) viewRoot.findViewById(R.id.layout_chat_close_secretary_elvonia_product);
        edit = (EditText) viewRoot.findViewById(R.id.layout_send_msg_edit);
        // Only sets the soft keyboard's action key to send; this method adds no editor action
        // listener.
        edit.setImeOptions(EditorInfo.IME_ACTION_SEND);
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Swaps picture for send on raw length, so typing "a" (length 1) shows send and
                // clearing to length 0 brings picture back. Whitespace-only text also shows send,
                // but onClick trims it and refuses to send it.
                if (s.length() > 0) {
                    picture.setVisibility(GONE);
                    send.setVisibility(VISIBLE);
                } else {
                    picture.setVisibility(VISIBLE);
                    send.setVisibility(GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edit.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Both paths return false so the EditText still handles the touch itself. The
                // callback fires on every touch event, including down, move and up, not only on
                // taps.
                if (editTextOnClickCallBack == null) {
                    return false;
                }
                editTextOnClickCallBack.onEditTextClickListener();
                edit.requestFocus();
                return false;
            }
        });
        // A click notifies the edit-text callback, while the checked state change is handled
        // separately by onCheckedChanged, so one tap can trigger both.
        voice.setOnClickListener(new OnClickListener() {
            @AspectSingleClick
            @Override
            public void onClick(View v) {
                if (editTextOnClickCallBack == null) {
                    return;
                }
                editTextOnClickCallBack.onEditTextClickListener();
            }
        });
        voice.setOnCheckedChangeListener(this);
        record.setOnTouchListener(this);
        picture.setOnClickListener(this);
        send.setOnClickListener(this);
        layout_chat_open_secretary_fuc.setOnClickListener(this);
        layout_chat_close_secretary_fuc.setOnClickListener(this);
        layout_chat_close_secretary_hot_article.setOnClickListener(this);
        layout_chat_close_secretary_elvonia_event.setOnClickListener(this);
        layout_chat_close_secretary_elvonia_product.setOnClickListener(this);
        // The secretary entry stays hidden until setChatEditType(Secretary_Chat) shows it.
        layout_chat_open_secretary_fuc.setVisibility(GONE);
        topExitAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.side_top_exit);
        topEnterAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.side_top_enter);
        bottomExitAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.side_bottom_exit);
        bottomEnterAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.side_bottom_enter);
    }

    /**
     * Only GRAPHIC has a case here; any other type is stored without any change to visibility.
     */
    public void setConsultType(ConsultType consultType) {
        this.consultType = consultType;
        switch (consultType) {
            case GRAPHIC:
                voice.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * Common_Chat hides the secretary entry and makes voice visible again, Secretary_Chat shows
     * the entry, and More_Fuc_Chat only swaps the picture button's background.
     */
    public void setChatEditType(ChatEditType editType) {
        switch (editType) {
            case Common_Chat:
                layout_chat_open_secretary_fuc.setVisibility(GONE);
                if (voice.getVisibility() == GONE) {
                    voice.setVisibility(VISIBLE);
                }
                break;
            case Secretary_Chat:
                layout_chat_open_secretary_fuc.setVisibility(VISIBLE);
                break;
            case More_Fuc_Chat:
                picture.setBackgroundResource(R.drawable.bg_ic_chat_more);
                break;
        }
    }

    public ConsultType getConsultType() {
        return consultType;
    }

    public EditText getEditText() {
        return edit;
    }

    /**
     * Changes only whether the toggle accepts clicks; its visibility stays the same.
     */
    public void enableVoiceInput(boolean falg) {
        voice.setClickable(falg);
    }

    public void registeChatCallback(ChatClickCallback callback) {
        this.callback = callback;
    }

    public void setEditTextClickCallBack(ChatEditTextOnClickCallBack clickCallBack) {
        this.editTextOnClickCallBack = clickCallBack;
    }

    public void registeChatSecretaryCallback(ChatSecretaryCallback chatSecretaryCallback) {
        this.chatSecretaryCallback = chatSecretaryCallback;
    }

    public void registerChatEditSwitchClick(OnChatEditSwitchClick onChatEditSwitchClick) {
        this.onChatEditSwitchClick = onChatEditSwitchClick;
    }

    /**
     * Moves the cursor to the end of the new text. Text must not be null, because its length is
     * read.
     */
    public void setText(String text) {
        edit.setText(text);
        edit.setSelection(text.length());
    }

    public String getText() {
        return edit.getText().toString();
    }

    /**
     * Returns early when no ChatClickCallback is registered, so the secretary buttons also do
     * nothing until one is registered.
     */
    @AspectSingleClick
    @Override
    public void onClick(View v) {
        if (callback == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.layout_send_msg_send:
                // Trimming means whitespace-only input shows the empty-text toast and sends
                // nothing. Otherwise the trimmed text is sent, for example "  hi " goes out as
                // "hi".
                String sendMsg = edit.getText().toString().trim();
                if (TextUtils.isEmpty(sendMsg)) {
                    ToastUtils.popUpToast(getContext().getString(R.string.text_null));
                    break;
                }
                callback.onCallback(SendType.TEXT, sendMsg);
                break;
            case R.id.layout_send_pic:
                // Hides the soft keyboard before the image request, so it does not stay over
                // whatever the callback opens.
                if (SysUtils.isSoftKeyboardShow()) {
                    SysUtils.showSoftKeyboard(edit, false);
                }
                callback.onCallback(SendType.IMAGE);
                break;
            case R.id.layout_chat_open_secretary_fuc:
                // If the keeper already holds items, the panel opens at once. Otherwise the
                // request is made with loadDoneShow true, and the panel opens only after the
                // response has been stored.
                if(secretaryKeeper == null){
                    secretaryKeeper = new ElvoniaSecretaryKeeper(getContext());
                }
                secretaryItems = secretaryKeeper.getSecretart();
                if(secretaryItems == null || secretaryItems.size() == 0){
                    requestElvoniaSecretaryItem(true);
                    return;
                }
                initSecretaryFuction();
                break;
            case R.id.layout_chat_close_secretary_fuc:
                // Reverses initSecretaryFuction: the panel is hidden and the input row shown, then
                // each runs its exit or enter animation.
                layout_chat_secretary_fuc.setVisibility(GONE);
                layout_chat_content.setVisibility(VISIBLE);
                layout_chat_secretary_fuc.startAnimation(bottomExitAnimation);
                layout_chat_content.startAnimation(topEnterAnimation);
                break;
            case R.id.layout_chat_close_secretary_hot_article:
                if(chatSecretaryCallback != null){
                    chatSecretaryCallback.onCallback(ChatSecretaryType.ChatSecretaryType_HotArticle, "key_article", null, null);
                }
                break;
            case R.id.layout_chat_close_secretary_elvonia_event:
                if(chatSecretaryCallback != null){
                    chatSecretaryCallback.onCallback(ChatSecretaryType.ChatSecretaryType_ElvoniaEvent, "key_active", null, null);
                }
                break;
            case R.id.layout_chat_close_secretary_elvonia_product:
                // On the first click the popup is built from a fresh keeper's items. Each item
                // carrying subItems loads its subItems into the popup, sets the menu callback and
                // shows it. Later clicks only show the existing popup again.
                if(itemPopupwindow == null){
                    itemPopupwindow = new SecretarySubItemPopupwindow(getContext());
                    List<ElvoniaSecretaryItem> secretaryItems = new ElvoniaSecretaryKeeper(getContext()).getSecretart();
                    for(int i = 0; i<secretaryItems.size(); i++) {
                        if (secretaryItems.get(i).subItems != null) {
                            itemPopupwindow.initData(secretaryItems.get(i).subItems);
                            itemPopupwindow.setSecretaryMenuCallback(chatSecretaryCallback);
                            int[] location = new int[2];
                            getLocationOnScreen(location);
                            // 计算出相对偏移量
                            int x = location[0];
                            // With BOTTOM gravity the y offset is measured up from the window
                            // bottom. A bar 120 px tall at the bottom of the screen therefore
                            // places the popup just above the bar.
                            int y = getHeight();
                            itemPopupwindow.showAtLocation(ChatEditView.this, Gravity.BOTTOM| Gravity.RIGHT,x, y);
                        }
                    }
                }else{
                    int[] location = new int[2];
                    getLocationOnScreen(location);
                    // 计算出相对偏移量
                    int x = location[0];
                    int y = getHeight();
                    itemPopupwindow.showAtLocation(ChatEditView.this, Gravity.BOTTOM| Gravity.RIGHT, x, y);
                }
                break;
        }
    }

    /**
     * Created in a field initializer, so it uses the looper of the thread that constructs the
     * view. Any message opens the panel and its what value is ignored.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            initSecretaryFuction();
        }
    };

    /**
     * Notifies the switch listener first and then refreshes the cached items. It then slides the
     * input row out and the panel in. A view hidden right after startAnimation still plays its
     * exit animation.
     */
    private void initSecretaryFuction(){
        if(onChatEditSwitchClick != null){
            onChatEditSwitchClick.onClick();
        }
        if(secretaryKeeper == null){
            secretaryKeeper = new ElvoniaSecretaryKeeper(getContext());
        }
        secretaryItems = secretaryKeeper.getSecretart();
        layout_chat_content.startAnimation(topExitAnimation);
        layout_chat_content.setVisibility(GONE);
        layout_chat_secretary_fuc.setVisibility(VISIBLE);
        layout_chat_secretary_fuc.startAnimation(bottomEnterAnimation);
    }

    /**
     * Posts the platform and app version. On status 1, every key of "data" is saved into the
     * keeper. A status other than 1 becomes a RequestException that is caught and only printed.
     * onError and onNetworkError do nothing, so on any failure the panel is not opened and the
     * user sees no message.
     */
    public void requestElvoniaSecretaryItem(boolean loadDoneShow){
        OkHttpController.getJsonObjectRequest()
                .post()
                .url(DoctorApplication.getApp().getConfiguration().getServerUrl() + "/bottombar/getList")
                .addParams("platform", "android")
                .addParams("version", SysUtils.getAppVersion())
                .builder()
                .enqueue(new SimpleWrapsRequestCallback<JSONObject>() {
                    @Override
                    public void onSuccess(String url, String flag, Object[] wraps, JSONObject data) {
                        try {
                            if (data.getInt("status") != 1) {
                                throw new RequestException(ErrorCode.ERROR_RESPONSE, data.optString("msg"));
                            }
                            if(secretaryKeeper == null){
                                secretaryKeeper = new ElvoniaSecretaryKeeper(ChatEditView.this.getContext());
                            }
                            JSONObject dateObj = data.getJSONObject("data");
                            Iterator<String> iterator = dateObj.keys();
                            while (iterator.hasNext()) {
                                String key = iterator.next();
                                // optString stores nested objects or arrays as their JSON text, so
                                // each value is kept as a string.
                                secretaryKeeper.saveData(key, dateObj.optString(key));
                            }
                            if(loadDoneShow) {
                                // Posting through the handler runs initSecretaryFuction on the
                                // handler's looper thread rather than inside the network callback.
                                handler.sendEmptyMessage(1000);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (RequestException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String url, String flag, Object[] wraps, RequestException e) {

                    }

                    @Override
                    public void onNetworkError(String url, String flag, Object[] wraps) {

                    }
                });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking only asks the callback to open the microphone; openVoice is what swaps the text
        // field for the record view. Unchecking restores the text field here directly. The
        // keyboard is hidden in both cases.
        if (isChecked) {
            if (callback != null) {
                callback.onOpenMicroPhone();
            }
        } else {
            edit.setVisibility(VISIBLE);
            record.setVisibility(GONE);
        }
        if (SysUtils.isSoftKeyboardShow()) {
            SysUtils.showSoftKeyboard(edit, false);
        }
    }

    /**
     * Counterpart to unchecking the voice toggle: hides the text field and shows the press-to-talk
     * view.
     */
    public void openVoice() {
        edit.setVisibility(GONE);
        record.setVisibility(VISIBLE);
    }

    public CheckBox getVoiceToggleButton() {
        return voice;
    }

    /**
     * Set while a press on the record view has moved out of range. On release it decides between
     * onVoiceCancel and onVoiceEnd, and it is cleared after every release.
     */
    private boolean isCancel = false;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new press always starts in the in-range state, whatever the previous press
                // ended with.
                record.setText(R.string.release_to_end);
                isCancel = false;
                if (callback != null) {
                    callback.onVoiceStart();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // The finger counts as in range while x lies within the record view's width and y
                // is above -100, relative to the view's top. For example, y = -150 cancels, while
                // y = -50 or any point below the view stays in range.
                if (event.getY() > -100 && event.getX() > 0 && event.getX() < record.getWidth()) {
                    record.setText(R.string.release_to_end);
                    isCancel = false;
                    if (callback != null) {
                        callback.onVoiceInRange();
                    }
                } else {
                    record.setText(R.string.release_to_cancel_record);
                    isCancel = true;
                    if (callback != null) {
                        callback.onVoiceOutOfRange();
                    }
                }
                break;
            // Release, cancel and outside all end the recording the same way. The label is
            // restored before the callback is told whether to cancel or finish.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                record.setText(R.string.press_to_speak);
                if (callback != null) {
                    if (isCancel) {
                        callback.onVoiceCancel();
                    } else {
                        callback.onVoiceEnd();
                    }
                }
                isCancel = false;
                break;
        }
        return false;
    }

    /**
     * Clearing the text goes through the TextWatcher, which shows the picture button again and
     * hides send.
     */
    public void reset() {
        edit.setText("");
    }

    /**
     * Voice files are uploaded as given. Any other type is compressed first, and if compression
     * returns an empty name, only a toast is shown and the callback is never called. The callback
     * keeps the original path, not the compressed name.
     */
    public void startUpload(ChatUploadCallback callback, SendType sendType, String file) {
        Configuration configuration = DoctorApplication.getApp().getConfiguration();
        switch (sendType) {
            case VOICE:
                call = OkHttpController.getUploadFileRequest().uploadFile(file).post()
                        .url(configuration.getServerUrl() + "/upload/voice/")
                        .builder()
                        .enqueue(new UploadSessionCallback(callback, file, sendType));
                break;
            default:
                String fileName = SysUtils.compressUploadImage(file, false);
                if (TextUtils.isEmpty(fileName)) {
                    ToastUtils.popUpToast(R.string.get_photo_fail);
                    return;
                }
                call = OkHttpController.getUploadFileRequest().uploadFile(fileName).post()
                        .url(configuration.getServerUrl() + "/upload/pic/")
                        .builder()
                        .enqueue(new UploadSessionCallback(callback, file, sendType));
                break;
        }
    }

    /**
     * Turns the server's upload response into a single onUploadSuccess or onUploadError call on
     * the given ChatUploadCallback.
     */
    private class UploadSessionCallback extends RequestCallback<JSONObject> {
        private ChatUploadCallback callback;
        public String file;
        public SendType sendType;

        public UploadSessionCallback(ChatUploadCallback callback, String file, SendType sendType) {
            this.callback = callback;
            this.file = file;
            this.sendType = sendType;
        }

        @Override
        public void onBefore(String url, Call call) {
        }

        @Override
        public void onProgress(double progress, long dealNum, long totalNum, boolean done) {
        }

        /**
         * Verification failures go straight to the upload error callback.
         */
        @Override
        public void onVerifyFail(String url, RequestException error) {
            callback.onUploadError(error);
        }

        @Override
        public void onCheckNewVersion(String url, JSONObject data) {
        }

        @Override
        public void onSuccess(String url, String flag, JSONObject data) {
            try {
                // Status 0 reports upload_error. Any other status reads "data" and takes
                // "voiceurl" for voice or "picurl" for other types.
                int status = data.getInt("status");
                if (status == 0) {
                    String responseError = ChatEditView.this.getContext().getString(R.string.upload_error);
                    RequestException error = new RequestException(ErrorCode.ERROR_UNKNOWN, responseError);
                    callback.onUploadError(error);
                } else {
                    JSONObject jsonObject = data.getJSONObject("data");
                    String uploadedUrl;
                    switch (sendType) {
                        case VOICE:
                            uploadedUrl = jsonObject.optString("voiceurl");
                            break;
                        default:
                            uploadedUrl = jsonObject.optString("picurl");
                            break;
                    }
                    // A missing or empty URL counts as a response error even when status is not 0.
                    if (TextUtils.isEmpty(uploadedUrl)) {
                        callback.onUploadError(new RequestException(ErrorCode.ERROR_RESPONSE, ChatEditView.this.getContext().getString(R.string.response_error)));
                        return;
                    }
                    callback.onUploadSuccess(uploadedUrl);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                RequestException error = new RequestException(ErrorCode.ERROR_RESPONSE, ChatEditView.this.getContext().getString(R.string.jsonException));
                callback.onUploadError(error);
            }
        }

        @Override
        public void onError(String url, String flag, RequestException error) {
            // Network-coded errors are replaced with the offline warning text, and all other
            // errors are passed through unchanged.
            if (error.getErrorCode() == ErrorCode.ERROR_NETWORK) {
                callback.onUploadError(new RequestException(ErrorCode.ERROR_NETWORK, ChatEditView.this.getContext().getString(R.string.offline_warn)));
            } else {
                callback.onUploadError(error);
            }
        }

        @Override
        public void onNetworkError(String url, String flag) {
        }
    }

    /**
     * Only the latest startUpload call is tracked; the secretary list request has no Call kept
     * here and is not cancelled.
     */
    public void close() {
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * Invoked each time the secretary panel opens, before its animations start.
     */
    public interface OnChatEditSwitchClick{
        void onClick();
    }

}
