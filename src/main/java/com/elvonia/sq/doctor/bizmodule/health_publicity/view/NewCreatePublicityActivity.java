/*
 * Collects the parts of a group health publicity message (send type, recipient crowd, area, title,
 * synopsis, body and an optional cover image) and submits them through
 * NewCreatePublicityViewModel. Each part arrives by its own path. The send type comes from a
 * picker filled by the view model's observe1 list. Area and crowd come from RxBus events. The
 * title comes back through onActivityResult. The cover is uploaded here, and the returned path is
 * kept in mPath. A template event fills several fields at once. The selections are kept in shared
 * lists and comma-joined StringBuilders, which onPublish checks and packs into a
 * CreatePublicityBean, and mIsCommit blocks further submits until observe3 reports back.
 */
package com.elvonia.sq.doctor.bizmodule.health_publicity.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bizmodule.health_publicity.bean.CreatePublicityBean;
import com.elvonia.sq.doctor.bizmodule.health_publicity.bean.DoctorAreaBean;
import com.elvonia.sq.doctor.bizmodule.health_publicity.bean.HealthPublicityTemplateBean;
import com.elvonia.sq.doctor.bizmodule.health_publicity.bean.NextAreaBean;
import com.elvonia.sq.doctor.bizmodule.health_publicity.bean.SendTypeBean;
import com.elvonia.sq.doctor.bizmodule.health_publicity.bean.UpLoadImgBean;
import com.elvonia.sq.doctor.bizmodule.health_publicity.viewmodel.NewCreatePublicityViewModel;
import com.elvonia.sq.doctor.contants.ElvoniaResultContants;
import com.elvonia.sq.doctor.databinding.ActivityPublicityNewCreateBinding;
import com.elvonia.sq.doctor.event.CreatedHealthPublicityEvent;
import com.elvonia.sq.doctor.event.PublicityAreaEvent;
import com.elvonia.sq.doctor.event.PublicityCrowdEvent;
import com.elvonia.sq.doctor.event.UseHealthPublicityTemplateEvent;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.ahnet.OkHttpController;
import com.ixverel.bhc.base.ahnet.callback.SimpleWrapsRequestCallback;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.module.UrlManager;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCBitmapUtils;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCKeyboardUtils;
import com.ixverel.bhc.base.utils.BHCPermissionUtils;
import com.ixverel.bhc.base.utils.BHCSoftKeyBoardListener;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.base.widget.dialog.VoiceInputDialog;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewCreatePublicityActivity extends BaseBindingActivity<ActivityPublicityNewCreateBinding> {

    /**
     * Log tag for every ElvoNiaLog call in this class.
     */
    private static final String TAG = "NewCreatePublicityActivity2";

    /**
     * Obtained in initData. Its observe1, observe2 and observe3 streams deliver the send-type
     * list, the doctor's area and the commit result.
     */
    private NewCreatePublicityViewModel mNewCreatePublicityViewModel;

    //群发类型
    private List<SendTypeBean> mSendTypeBeanList = new ArrayList<>();

    //选择的类型
    private SendTypeBean mSendTypeBean;

    //input title
    private String mInputTitle;

    //从相册选择的照片路径
    private String mWorkPhotoGallerySeletePath;

    /**
     * Server-side path of the cover image, set by a successful upload or by a template. It is sent
     * as coverPhoto, and stays an empty string when no cover was chosen.
     */
    private String mPath = "";

    /**
     * Crowd items from the last PublicityCrowdEvent, each with its select flag. They are forwarded
     * to GroupSendCrowdActivity, and the list is cleared whenever the area changes.
     */
    private List<SendTypeBean> mSendTypeList = new ArrayList<>();
    /**
     * Codes of the selected crowd items, joined by commas, or just "0" when the code-0 "all" item
     * is taken. It is sent as tagsId, and an empty value stops onPublish.
     */
    private StringBuilder mSelectCodeList = new StringBuilder();
    /**
     * Display text built alongside mSelectCodeList, with the same order and separators.
     */
    private StringBuilder mSelectTitle = new StringBuilder();

    /**
     * Takes the map object carried by the latest PublicityAreaEvent. When it is non-empty it is
     * handed back to GroupSendAreaActivity under "area".
     */
    private HashMap<String, NextAreaBean> mSelectAreaMap = new HashMap<>();
    /**
     * Areas that are serialized to JSON in onPublish; an empty list stops the submit.
     */
    private List<NextAreaBean> mSelectAreaList = new ArrayList<>();

    /**
     * Area names joined by commas, for the area label.
     */
    private StringBuilder mSelectAreaTitle = new StringBuilder();
    /**
     * Area ids joined by commas, filled in the same loop as the names so that positions match.
     */
    private StringBuilder mSelectAreaIds = new StringBuilder();

    /**
     * One-column picker of SendTypeBean items, built once in initPickerView and refilled on each
     * showSendTypeListDialog.
     */
    private OptionsPickerView<SendTypeBean> mOptionsPickerView;

    /**
     * True from the start of a cover upload until the upload finishes, whether or not it succeeds.
     * onPublish refuses to submit while it is true.
     */
    private boolean isUploadingPhoto;

    /**
     * Each of these three handles is captured in onSubscribe and released in onDestroy.
     */
    private Disposable mPublicityAreaDisposable;
    private Disposable mPublicityCrowdEventDisposable;
    private Disposable mUseHealthPublicityTemplateDisposable;

    /**
     * Say which edit text receives voice input. A focus gain on one edit text clears the other's
     * flag, so at most one flag is true.
     */
    private boolean mEdtSynopsisFocus;
    private boolean mEdtTextFocus;

    /**
     * Set at the start of onPublish. It is cleared on every validation failure and by both
     * observe3 callbacks, so taps made while a request is pending return at once.
     */
    private boolean mIsCommit = false;


    @Override
    public void initViews() {

    }

    @Override
    protected int getLayoutId() {
        // Layout backing the ActivityPublicityNewCreateBinding type used as mBinding.
        return R.layout.activity_publicity_new_create;
    }

    @Override
    protected void onToolbarRightTextClick() {
        // Nothing is read back from this navigation. Template data is applied by the
        // UseHealthPublicityTemplateEvent handler in initListener.
        super.onToolbarRightTextClick();
        RouterUtils.getInstance().navigation("/app/HealthPublicityTemplateListActivity");
    }

    @Override
    public void initData() {
        // Hands this activity to the layout's binding variable, so the layout can reach public
        // handlers such as onPublish and the on...Click methods.
        mBinding.setNewCreatePublicityActivity(this);

        // ViewModelProviders.of(this) scopes the view model to this activity, so it outlives
        // configuration changes.
        mNewCreatePublicityViewModel = ViewModelProviders.of(this).get(NewCreatePublicityViewModel.class);

        // The picker is built empty here; its items are supplied later by showSendTypeListDialog.
        initPickerView();

        // The answer arrives in observe2, which may preselect the doctor's village as the only
        // area.
        mNewCreatePublicityViewModel.queryDoctorArea();
    }

    @Override
    public void onReload() {

    }

    private void initPickerView() {
        PickerOptions optionsPickerBuilder = new PickerOptions(1);
        optionsPickerBuilder.textContentCancel = BHCContextCompat.getString(R.string.cancel);
        optionsPickerBuilder.textContentConfirm = BHCContextCompat.getString(R.string.finish);
        optionsPickerBuilder.textContentTitle = BHCContextCompat.getString(R.string.health_publicity_group_send_type);
        optionsPickerBuilder.context = this;
        optionsPickerBuilder.textColorCancel = BHCContextCompat.getColor(R.color.app_color);
        optionsPickerBuilder.textColorConfirm = BHCContextCompat.getColor(R.color.app_color);
        optionsPickerBuilder.textColorTitle = BHCContextCompat.getColor(R.color.common_text_color_black_weight);
        optionsPickerBuilder.textSizeSubmitCancel = 14;
        optionsPickerBuilder.textSizeTitle = 16;
        // Runs when the user confirms the picker. Until then mSendTypeBean stays null, and
        // onPublish rejects that.
        optionsPickerBuilder.optionsSelectListener = new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                mSendTypeBean = mSendTypeBeanList.get(options1);

                mBinding.tvPublicitySelectMessageType.setText(mSendTypeBean.getName());
                // The gray color switches the label from placeholder style to filled style; the
                // other selection labels use the same color.
                mBinding.tvPublicitySelectMessageType.setTextColor(BHCContextCompat.getColor(R.color.health_data_text_gray_666_color));
            }
        };

        mOptionsPickerView = new OptionsPickerView<SendTypeBean>(optionsPickerBuilder);
    }

    @Override
    public void initListener() {

        initEditTextListener();

        // This voice bar is made visible only while the soft keyboard is shown (see keyBoardShow).
        mBinding.rlKeyboardVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openIflyDialog(v);
            }
        });

        RxBus.getInstance()
                .subscibe(new RxBus.OnReceivedListener<PublicityAreaEvent>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mPublicityAreaDisposable = disposable;
                    }

                    @Override
                    public void onReceived(PublicityAreaEvent event) {
                        if (null != event) {

                            // Earlier area state is wiped first; otherwise the new names and ids
                            // would be appended after the old ones.
                            if (null != mSelectAreaMap && mSelectAreaMap.size() > 0) {
                                mSelectAreaList.clear();
                                mSelectAreaMap.clear();
                                mSelectAreaTitle.delete(0, mSelectAreaTitle.length());
                                mSelectAreaIds.delete(0, mSelectAreaIds.length());
                            }

                            ElvoNiaLog.i(TAG, "---------------选完的群发地区-begin---------------");
                            mSelectAreaMap = event.selectAreaMap;

                            // Names and ids are appended in the same pass over the map values, so
                            // their positions line up even though HashMap order is unspecified.
                            for (NextAreaBean area : mSelectAreaMap.values()) {
                                ElvoNiaLog.i(TAG, area.toString());
                                mSelectAreaList.add(area);
                                mSelectAreaTitle.append(area.getName()).append(",");
                                mSelectAreaIds.append(area.getId()).append(",");
                            }
                            ElvoNiaLog.i(TAG, "---------------选完的群发地区-end-----------------");

                            // Drops the trailing comma. For example, areas A (id 11) and B (id 12)
                            // build "A,B," and "11,12,", which become "A,B" and "11,12".
                            mSelectAreaTitle.deleteCharAt(mSelectAreaTitle.length() - 1);
                            mSelectAreaIds.deleteCharAt(mSelectAreaIds.length() - 1);

                            mBinding.tvPublicitySelectMessageArea.setText(mSelectAreaTitle.toString());
                            mBinding.tvPublicitySelectMessageArea.setTextColor(BHCContextCompat.getColor(R.color.health_data_text_gray_666_color));

                            // A new area resets the crowd. The codes and list are emptied and the
                            // label shows its placeholder again, so the crowd must be picked once
                            // more before onPublish's empty check passes.
                            mSelectCodeList.setLength(0);
                            mSendTypeList.clear();

                            mBinding.tvPublicitySelectMessageCrowd.setText(BHCContextCompat.getString(R.string.health_publicity_select_message_crowd));
                            mBinding.tvPublicitySelectMessageCrowd.setTextColor(BHCContextCompat.getColor(R.color.common_text_color_black_light));
                        } else {
                            ElvoNiaLog.e(TAG, "选择的群发地区为null");
                        }
                    }
                });

        RxBus.getInstance()
                .subscibe(new RxBus.OnReceivedListener<PublicityCrowdEvent>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mPublicityCrowdEventDisposable = disposable;
                    }

                    @Override
                    public void onReceived(PublicityCrowdEvent event) {
                        if (null != event) {
                            // Both strings are rebuilt from scratch on every crowd event.
                            mSelectCodeList.setLength(0);
                            mSelectTitle.setLength(0);

                            mSendTypeList = event.selectList;

                            boolean selectOne = false;

                            for (SendTypeBean send : mSendTypeList) {

                                // A selected code-0 item stands for "all": it writes "0" and 全部
                                // and ends the loop. For example, [{0, selected}, {3, selected}]
                                // gives "0".
                                if (send.getCode() == 0 && send.isSelect()) {
                                    mSelectCodeList.append("0");
                                    mSelectTitle.append("全部");
                                    break;
                                } else {
                                    // Each other selected item adds its code and name with a
                                    // trailing comma. For example, [{0, not selected}, {3,
                                    // selected}, {5, selected}] builds "3,5,".
                                    if (send.isSelect()) {
                                        mSelectCodeList.append(send.getCode()).append(",");
                                        mSelectTitle.append(send.getName()).append(",");
                                        selectOne = true;
                                    }
                                }
                            }

                            // Only the per-item path leaves a trailing comma, so it is trimmed
                            // only when that path ran, turning "3,5," into "3,5".
                            if (selectOne) {
                                mSelectCodeList.deleteCharAt(mSelectCodeList.length() - 1);
                                mSelectTitle.deleteCharAt(mSelectTitle.length() - 1);
                            }

                            // When no item is selected the label is set to empty text, not to the
                            // placeholder.
                            mBinding.tvPublicitySelectMessageCrowd.setText(mSelectTitle);
                            mBinding.tvPublicitySelectMessageCrowd.setTextColor(BHCContextCompat.getColor(R.color.health_data_text_gray_666_color));

                        }
                    }
                });

        //自定义模板事件
        RxBus.getInstance()
                .subscibe(new RxBus.OnReceivedListener<UseHealthPublicityTemplateEvent>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mUseHealthPublicityTemplateDisposable = disposable;
                    }

                    @Override
                    public void onReceived(UseHealthPublicityTemplateEvent event) {
                        // There is no null check here; showUIByTemplate does nothing when the bean
                        // is null.
                        showUIByTemplate(event.healthPublicityTemplateBean);
                    }
                });


        // Delivers the result of getSendTypeBeanList, started from onSendTypeClick. The picker
        // opens only for a non-empty list; otherwise a toast is shown.
        mNewCreatePublicityViewModel.observe1(this, new BaseObserver<List<SendTypeBean>>() {

            @Override
            public void onSuccess(List<SendTypeBean> list) {
                // The list is stored before the check so that the picker listener indexes the same
                // list that setPicker receives.
                mSendTypeBeanList = list;

                if (null != mSendTypeBeanList && mSendTypeBeanList.size() > 0) {
                    showSendTypeListDialog();
                } else {
                    postToast(BHCContextCompat.getString(R.string.health_publicity_group_send_type_null));
                }
            }

            @Override
            public void onFail(NetResponseInfo netResponseInfo) {
                postToast(netResponseInfo.getMessage());
            }
        });


        // Delivers the result of queryDoctorArea from initData.
        mNewCreatePublicityViewModel.observe2(this, new BaseObserver<DoctorAreaBean>() {

            @Override
            public void onSuccess(DoctorAreaBean bean) {
                if (null != bean) {
                    // Only at level 5 does the doctor's own village become the single send area.
                    // The area row is then made unclickable and its arrow hidden, so the area
                    // cannot be changed.
                    if (bean.getLevel() == 5) {

                        mSelectAreaList.clear();

                        NextAreaBean nextAreaBean = new NextAreaBean();
                        nextAreaBean.setLevel(String.valueOf(bean.getLevel()));
                        nextAreaBean.setId(bean.getVillageId());
                        nextAreaBean.setName(bean.getVillageName());

                        mSelectAreaList.add(nextAreaBean);

                        // The title and id builders get the bare village name and id, with no
                        // comma to trim.
                        mSelectAreaTitle.append(nextAreaBean.getName());
                        mSelectAreaIds.append(nextAreaBean.getId());

                        mBinding.tvPublicitySelectMessageArea.setText(mSelectAreaTitle.toString());
                        mBinding.tvPublicitySelectMessageArea.setTextColor(BHCContextCompat.getColor(R.color.health_data_text_gray_666_color));

                        mBinding.llSendArea.setClickable(false);
                        mBinding.ivAreaArrow.setVisibility(View.INVISIBLE);

                    }
                }
            }

            @Override
            public void onFail(NetResponseInfo netResponseInfo) {

            }
        });

        // Delivers the result of commitCreate from onPublish.
        mNewCreatePublicityViewModel.observe3(this, new BaseObserver<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                dismissLoadingDialog();

                // Cleared before the response is read, so another publish is possible whatever the
                // response holds.
                mIsCommit = false;

                try {
                    int resultCode = data.getInt("code");
                    // On code 0, this opens the success screen, posts CreatedHealthPublicityEvent
                    // to RxBus subscribers and closes this screen.
                    if (resultCode == 0) {

                        RouterUtils.getInstance().navigation("/app/NewCreatePublicitySuccessedActivity");

                        RxBus.getInstance().post(new CreatedHealthPublicityEvent());

                        finish();
                    } else {
                        mIsCommit = false;
                    }
                } catch (JSONException e) {
                    // A response without a readable code is only logged; the loading dialog is
                    // already gone and mIsCommit is already cleared.
                    ElvoNiaLog.logException(e);
                }
            }

            @Override
            public void onFail(NetResponseInfo netResponseInfo) {
                // Shows the server message, closes the loading dialog and re-enables publishing.
                postToast(netResponseInfo.getMessage());
                dismissLoadingDialog();

                mIsCommit = false;
            }
        });
    }

    /**
     * Copies the template's title, synopsis, body and cover into the form.
     */
    private void showUIByTemplate(HealthPublicityTemplateBean healthPublicityTemplateBean) {
        if (null != healthPublicityTemplateBean) {

            mBinding.tvPublicitySelectMessageTitle.setText(healthPublicityTemplateBean.title);
            mBinding.edtHealthPublicitySynopsis.setText(healthPublicityTemplateBean.synopsis);
            mBinding.edtHealthPublicityText.setText(healthPublicityTemplateBean.content);

            // The title is also stored in mInputTitle, so InputTitleActivity opens prefilled with
            // it.
            mInputTitle = healthPublicityTemplateBean.title;
            mBinding.tvPublicitySelectMessageTitle.setTextColor(BHCContextCompat.getColor(R.color.health_data_text_gray_666_color));

            HealthPublicityTemplateBean.CoverPhotoBean coverPhotoBean = healthPublicityTemplateBean.coverPhoto;

            // mPath takes the template's cover path, so publishing sends it without a new upload.
            mPath = coverPhotoBean.path;

            UpLoadImgBean imgInfo = new UpLoadImgBean();
            imgInfo.setUrl(coverPhotoBean.url);
            imgInfo.setPath(coverPhotoBean.path);
            // The binding receives a fresh UpLoadImgBean holding the template cover's url and
            // path.
            mBinding.setUpLoadImgBean(imgInfo);
        }
    }


    private void showSendTypeListDialog() {
        // Items are set before show so the picker always displays the latest list. runOnUiThread
        // runs the Runnable at once when already on the UI thread.
        mOptionsPickerView.setPicker(mSendTypeBeanList);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mOptionsPickerView.show();
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The soft keyboard is hidden whenever the screen loses the foreground.
        BHCKeyboardUtils.hideSoftKeyboardForce(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // All three RxBus subscriptions are disposed, so later events do not touch this destroyed
        // activity's views.
        RxBus.getInstance().dispose(mPublicityAreaDisposable);
        RxBus.getInstance().dispose(mPublicityCrowdEventDisposable);
        RxBus.getInstance().dispose(mUseHealthPublicityTemplateDisposable);
    }


    public void onSendCrowdClick() {
        Intent intent = new Intent(this, GroupSendCrowdActivity.class);

        // The current area list and crowd list are passed as Serializable extras, each only when
        // it is non-empty.
        if (mSelectAreaList.size() > 0) {
            intent.putExtra("area", (Serializable) mSelectAreaList);
        }

        if (mSendTypeList.size() > 0) {
            intent.putExtra("crowd", (Serializable) mSendTypeList);
        }

        startActivity(intent);
    }

    public void onSendTypeClick() {
        // The list arrives through observe1, which opens the picker. The keyboard is hidden at the
        // same time.
        mNewCreatePublicityViewModel.getSendTypeBeanList();
        BHCKeyboardUtils.hideSoftKeyboardForce(this);
    }

    public void onSendAreaClick() {
        // When areas were already chosen, the map travels under "area" in the Bundle given to
        // goActivity; otherwise the screen opens without extras.
        if (mSelectAreaMap.size() > 0) {
            Bundle bundle = new Bundle();
            Intent intent = new Intent();
            intent.putExtras(bundle);

            bundle.putSerializable("area", mSelectAreaMap);

            goActivity(bundle, GroupSendAreaActivity.class);
        } else {
            goActivity(GroupSendAreaActivity.class);
        }
    }

    public void onMessageTitleClick() {
        // A non-empty current title is passed under "title"; otherwise InputTitleActivity starts
        // with nothing.
        if (null != mInputTitle && mInputTitle.length() > 0) {
            Bundle bundle = new Bundle();
            Intent intent = new Intent();
            intent.putExtras(bundle);

            bundle.putString("title", mInputTitle);

            // This request code is handled by the matching case in onActivityResult; 118 is the
            // gallery pick.
            goActivityForResult(InputTitleActivity.class, ElvoniaResultContants.REQUEST_INPUT_TITLE, bundle);
        } else {
            goActivityForResult(InputTitleActivity.class, ElvoniaResultContants.REQUEST_INPUT_TITLE);
        }
    }

    public void onSetFaceClick() {
        // Request code 118 is matched by the first case in onActivityResult.
        goGalleryActivityBySingle(118);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored. After that, data and its extras are read
        // without null checks.
        if (resultCode != RESULT_OK) {
            return;
        }
        Bundle b = data.getExtras();
        switch (requestCode) {
            case 118: {
                // The gallery result must carry a "data" string list. Only its first entry is
                // used.
                if (!b.containsKey("data")) {
                    postToast(R.string.get_photo_fail);
                    return;
                }

                ArrayList<String> photosSelected = b.getStringArrayList("data");
                mWorkPhotoGallerySeletePath = photosSelected.get(0);

                // The path must be non-empty and name an existing file before the upload starts;
                // otherwise a failure toast is shown.
                if (TextUtils.isEmpty(mWorkPhotoGallerySeletePath) || !new File(mWorkPhotoGallerySeletePath).exists()) {
                    BHCToastUtils.popUpToast(R.string.get_photo_fail);
                    return;
                }
                upLoadImg(mWorkPhotoGallerySeletePath);
            }
            break;

            case ElvoniaResultContants.REQUEST_INPUT_TITLE: {
                // The title is kept for the next onMessageTitleClick and shown on the label.
                // onPublish reads the label text, not this field.
                mInputTitle = b.getString("title");
                mBinding.tvPublicitySelectMessageTitle.setTextColor(BHCContextCompat.getColor(R.color.health_data_text_gray_666_color));
                mBinding.tvPublicitySelectMessageTitle.setText(mInputTitle);
            }
            break;
        }
    }

    private void upLoadImg(String path) {
        // Set before compressing and enqueueing, so onPublish refuses to submit for the whole
        // upload.
        isUploadingPhoto = true;

        // The file uploaded is the path returned by compressUploadImage, not the gallery path.
        String upPath = BHCBitmapUtils.compressUploadImage(path, true);

        addCall(OkHttpController.getUploadFileRequest()
                .uploadFile(upPath)
                .post()
                .url(UrlManager.getGeneralUrl("/healthproeducation/uploadimg"))
                .builder()
                .enqueue(new SimpleWrapsRequestCallback<JSONObject>() {
                    @Override
                    public void onSuccess(String url, String method, Object[] parameters, JSONObject body) {
                        try {
                            int status = body.getInt("status");
                            // A status of 1 means the data object is parsed into UpLoadImgBean.
                            // Its path becomes mPath for publishing, and the bean is bound so the
                            // layout can show the image.
                            if (status == 1) {

                                JSONObject jsonObject = body.getJSONObject("data");
                                UpLoadImgBean imgInfo = JsonUtils.parseJson2Bean(jsonObject.toString(), UpLoadImgBean.class);
                                mPath = imgInfo.getPath();
                                mBinding.setUpLoadImgBean(imgInfo);
                                mBinding.getUpLoadImgBean().setUrl(imgInfo.getUrl());

                                isUploadingPhoto = false;
                            } else {
                                // Every outcome (other status, bad JSON, error and network
                                // failure) clears isUploadingPhoto, so a finished upload never
                                // keeps blocking onPublish.
                                isUploadingPhoto = false;
                                postToast(body.getString("msg"));
                            }

                        } catch (JSONException e) {
                            isUploadingPhoto = false;
                            ElvoNiaLog.logException(e);
                        }
                    }

                    @Override
                    public void onError(String url, String method, Object[] parameters, RequestException exception) {
                        postToast(exception.getMessage());
                        isUploadingPhoto = false;
                    }

                    @Override
                    public void onNetworkError(String url, String method, Object[] parameters) {
                        postToast("图片上传失败:" + new NetResponseInfo("3000").getMessage());
                        isUploadingPhoto = false;
                    }
                }));
    }

    final void openIflyDialog(final View v) {
        // The voice dialog opens only after microphone permission is granted. If it is refused,
        // nothing happens.
        BHCPermissionUtils.requestMicroPhonePermission(this, new BHCPermissionUtils.AbsSimpleRequestPermissionSameGroupCallback() {
            @Override
            public void onRequestPermissionFinish(boolean success) {
                if (success) {
                    showVoiceRecordDialog(v);
                }
            }
        });
    }

    private void showVoiceRecordDialog(final View v) {
        VoiceInputDialog dialog = new VoiceInputDialog(this, new VoiceInputDialog.RecognizerCallback() {

            @Override
            public void onResult(String result) {
                // Recognized text is appended to whichever edit text the focus flags mark. When
                // neither is marked, the text is dropped.
                if (mEdtSynopsisFocus) {
                    mBinding.edtHealthPublicitySynopsis.append(result);
                    // The cursor moves to the end so further typing follows the appended text.
                    mBinding.edtHealthPublicitySynopsis.setSelection(mBinding.edtHealthPublicitySynopsis.length());
                }

                if (mEdtTextFocus) {
                    mBinding.edtHealthPublicityText.append(result);
                    mBinding.edtHealthPublicityText.setSelection(mBinding.edtHealthPublicityText.length());
                }
            }

            @Override
            public void onInit(int code) {
                // A code of 0 enables the voice button, and any other code disables it. The change
                // is posted through runOnUiThread because it touches a view.
                if (code == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            v.setClickable(true);
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            v.setClickable(false);
                        }
                    });
                }
            }

            @Override
            public void onError(String error) {
                // Error text is shown through runOnUiThread as well.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BHCToastUtils.popUpToast(error);
                    }
                });
            }
        });
        dialog.show();

        //去掉dialog中的超链接文字
        try {
            // Finds the view tagged "textlink" in the dialog window, then blanks and disables it.
            // Any exception, such as a missing window or view, is logged and the dialog stays
            // open.
            @SuppressWarnings("ConstantConditions")
            TextView dialog_link = dialog.getWindow().getDecorView().findViewWithTag("textlink");
            dialog_link.setText("");
            dialog_link.setEnabled(false);
        } catch (Exception e) {
            ElvoNiaLog.logException(e);
        }
    }

    private void initEditTextListener() {
        mBinding.edtHealthPublicitySynopsis.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // A focus gain marks this field and clears the other. A focus loss clears only
                // this field's own flag.
                if (hasFocus) {
                    mEdtSynopsisFocus = true;
                    mEdtTextFocus = false;
                } else {
                    mEdtSynopsisFocus = false;
                }
            }
        });

        mBinding.edtHealthPublicityText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mEdtSynopsisFocus = false;
                    mEdtTextFocus = true;
                } else {
                    mEdtTextFocus = false;
                }
            }
        });

        mBinding.edtHealthPublicitySynopsis.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter is redrawn with the current character count on every change, through
                // the synopsis limit format string.
                mBinding.tvLimitSynopsis.setText(BHCContextCompat.getString(R.string.health_publicity_synopsis_limit, String.valueOf(s.length())));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mBinding.edtHealthPublicityText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The same counter pattern, for the body text.
                mBinding.tvLimitText.setText(BHCContextCompat.getString(R.string.health_publicity_text_limit, String.valueOf(s.length())));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // While the keyboard is up, the root gets bottom padding equal to its height. The scroll
        // view is padded by the voice bar height so the bar does not cover its last content. Both
        // paddings are reset when the keyboard hides.
        BHCSoftKeyBoardListener.setListener(this, new BHCSoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                ElvoNiaLog.i(TAG, "height=" + height + "--->keyBoardShow()");

                mBinding.flRoot.setPadding(0, 0, 0, height);
                mBinding.svRoot.setPadding(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.keyboard_voice_height));

                mBinding.rlKeyboardVoice.setVisibility(View.VISIBLE);
            }

            @Override
            public void keyBoardHide(int height) {
                ElvoNiaLog.i(TAG, "height=" + height + "--->keyBoardHide()");

                mBinding.flRoot.setPadding(0, 0, 0, 0);
                mBinding.svRoot.setPadding(0, 0, 0, 0);

                mBinding.rlKeyboardVoice.setVisibility(View.GONE);
            }
        });
    }

    public void onPublish() {
        // Returns at once while a submit is in flight.
        if (mIsCommit) {
            return;
        }
        mIsCommit = true;

        // A send type must be picked, and its code must not be 0.
        if (null == mSendTypeBean || mSendTypeBean.getCode() == 0 || null == String.valueOf(mSendTypeBean.getCode())) {
            postToast(R.string.health_publicity_select_message_type);

            mIsCommit = false;
            return;
        }

        // A crowd must be chosen; mSelectCodeList is emptied whenever the area changes.
        if (TextUtils.isEmpty(mSelectCodeList)) {
            postToast(R.string.health_publicity_select_message_crowd);

            mIsCommit = false;
            return;
        }

        if (mSelectAreaList.size() == 0) {
            postToast(R.string.health_publicity_select_message_area);

            mIsCommit = false;
            return;
        }

        // The title is read from the label, which both InputTitleActivity results and templates
        // set.
        if (TextUtils.isEmpty(mBinding.tvPublicitySelectMessageTitle.getText().toString().trim())) {
            postToast(R.string.health_publicity_select_message_title);

            mIsCommit = false;
            return;
        }

        if (TextUtils.isEmpty(mBinding.edtHealthPublicityText.getText().toString().trim())) {
            postToast(R.string.health_publicity_input_text);

            mIsCommit = false;
            return;
        }

        // An unfinished cover upload blocks the submit, because mPath would not yet hold the new
        // cover.
        if (isUploadingPhoto) {
            postToast(R.string.health_publicity_upload_photo);

            mIsCommit = false;
            return;
        }

        CreatePublicityBean createPublicityBean = new CreatePublicityBean();
        // messageType is the code as text. tagsId is for example "3,5", or "0" for all.
        createPublicityBean.messageType = String.valueOf(mSendTypeBean.getCode());
        createPublicityBean.tagsId = mSelectCodeList.toString();

        if (mSelectAreaList.size() > 0) {
            // The area list is sent as a JSON string; the check above guarantees it is non-empty.
            createPublicityBean.area = JsonUtils.parseBean2json(mSelectAreaList);
        }

        createPublicityBean.title = mBinding.tvPublicitySelectMessageTitle.getText().toString().trim();
        createPublicityBean.synopsis = mBinding.edtHealthPublicitySynopsis.getText().toString().trim();
        createPublicityBean.content = mBinding.edtHealthPublicityText.getText().toString().trim();
        // mPath is an empty string when no cover was uploaded or taken from a template.
        createPublicityBean.coverPhoto = mPath;

        // The answer arrives in observe3, which closes the loading dialog and clears mIsCommit.
        mNewCreatePublicityViewModel.commitCreate(createPublicityBean);

        showLoadingDialog();
    }
}
