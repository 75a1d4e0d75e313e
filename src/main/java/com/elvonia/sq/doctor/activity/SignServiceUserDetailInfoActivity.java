/*
 * Collects and submits the sign-up profile of one resident: it loads the record from the server,
 * fills a long form, lets the user edit it, validates it and posts it back. onCreate posts the
 * setup onto the decor view, and that setup runs in a fixed order: getBundleData, initView,
 * editPopulation, onListener. Each response comes back through onSuccess or onError keyed by its
 * flag, and "getEditPopulation" leads to parsePopulation, setViewData and then the crowd, disease,
 * remark and contact builders. The loaded signServiceUserDetail model and many selection fields
 * (crowdId, the comma-joined option strings, the area lists, the image ids) are shared state that
 * the pickers, the tag click listeners and RxBus events change. submitData reads that state and
 * saveJsonData turns it into the encrypted "save" request. Any click handler that reads the model
 * needs the first load to have finished, because the model is null until then.
 */
package com.elvonia.sq.doctor.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.CommonNameValue;
import com.elvonia.sq.doctor.bean.SignServiceUserDetailVo;
import com.elvonia.sq.doctor.widget.dialog.popupwindow.MultipleSelectionPopupWindow;
import com.elvonia.sq.doctor.widget.dialog.popupwindow.SinglePickerWindow;
import com.ixverel.bhc.base.ahbase.cm_request.UploadImagePHPResponse;
import com.ixverel.bhc.base.ahbase.cm_request.UploadImagePHPViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.ahbean.AreaModel;
import com.ixverel.bhc.base.ahnet.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.parse.BaseParseResponse;
import com.ixverel.bhc.base.ahnet.request.JSONObjectRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.ixverel.bhc.base.ahwidget.ActivityHeaderView;
import com.ixverel.bhc.base.ahwidget.ErrorView;
import com.ixverel.bhc.base.ahwidget.NumberAddSubView;
import com.ixverel.bhc.base.glide.GlideBindingAdapter;
import com.ixverel.bhc.base.module.UrlManager;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCDensityUtils;
import com.ixverel.bhc.base.utils.BHCKeyboardUtils;
import com.ixverel.bhc.base.utils.BHCNumberConvertUtils;
import com.ixverel.bhc.base.utils.BHCStringUtils;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.base.widget.BHCFlowLayout;
import com.ixverel.bhc.base.widget.BHCIDCardImageView;
import com.ixverel.bhc.base.widget.dialog.BHCCommonDialog;
import com.ixverel.bhc.base.widget.edit_text.AbsCustomSoftInputEditText;
import com.ixverel.bhc.base.widget.edit_text.IdCardEditText;
import com.ixverel.bhc.base.widget.pickerview.PickerView;
import com.ixverel.bhc.base.widget.pickerview.entity.PickerData;
import com.ixverel.bhc.base.widget.pickerview.listener.OnPickerClickListener;
import com.ixverel.bhc.base.widget.popupwindow.BHCDateTimeSelector;
import com.ixverel.bhc.encryption.Encryption;
import com.ixverel.bhc.resident.bean.AreaListModel;
import com.ixverel.bhc.resident.event.AddResidentEvent;
import com.ixverel.bhc.resident.event.ModifyContactEvent;
import com.ixverel.bhc.resident.event.ResidentBaseInfoSearchResetEvent;
import com.ixverel.bhc.resident.event.ResidentFamilyManageRefreshEvent;
import com.ixverel.bhc.resident.residentDetailEdit.ResidentBasicDetailModifyContactActivity;
import com.ixverel.bhc.resident.residentFamilyManage.ResidentFamilyManageActivity;
import com.ixverel.bhc.resident.widget.sign_resident_detail.ResidentCardCheckBean;
import com.ixverel.bhc.resident.widget.sign_resident_detail.ResidentIdCardCheckRequest;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签约服务填写用户信息
 */
@Route(path = "/app/SignServiceUserDetailInfoActivity")
public class SignServiceUserDetailInfoActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Hidden while a reload is in progress and shown again once parsePopulation has a status-1
     * response.
     */
    private RelativeLayout rlContent;
    /**
     * Label that carries the small star drawable in setContactDetails when a phone number is
     * required.
     */
    TextView residentDetailContactName;
    TextView residentDetailContactNameTv;
    /**
     * Shows the contact number; tapping it opens the contact-editing screen, whose result returns
     * through ModifyContactEvent.
     */
    private TextView residentDetailContactNumberTv;
    private TextView tvBirth;
    private TextView tvSex;
    private TextView tvAddress;
    private TextView tvAddressSame;
    private EditText etAddressDetail;
    private TextView tvCensusAddress;
    private TextView lineCensusAddress;
    private EditText etCensusAddressDetail;
    private TextView lineCensusAddressDetail;
    private TextView tvCensusType;
    private TextView tvCensusStatus;
    private TextView tvMedicare;
    private TextView lineMedicare;
    private TextView tvChildIsWeakType;
    private EditText etMedicareOther;
    private LinearLayout llMedicareOther;
    private LinearLayout llRelationship;
    private TextView tvRelationship;
    private TextView tvChildGuardianRelation;
    /**
     * Guardian ID field for the child crowd tag; when the keyboard closes on an 18-character
     * value, it triggers a name lookup.
     */
    private IdCardEditText etChildGuardianCard;
    private EditText etChildGuardianName;
    private TextView lineRelationship;
    private EditText etRelationship;
    /**
     * Container for the crowd tags; setCrowd empties it and rebuilds one TextView per tag every
     * time it runs.
     */
    private BHCFlowLayout flCrowd;
    LinearLayout llCrowdPregnant;
    /**
     * Counters for the pregnancy section; initView sets their input lengths and ranges, and
     * submitData checks their values.
     */
    private NumberAddSubView naPregnancyNumber;
    TextView tvPregnantWoman;
    TextView tvDeliveryWoman;
    LinearLayout llPregnantDays;
    private NumberAddSubView naPregnancyWeek;
    private NumberAddSubView naPregnancyDay;
    LinearLayout llDeliveryDays;
    private NumberAddSubView naDeliveryDay;
    LinearLayout llChildExtension;
    private TextView tvChildIsWeak;
    private TextView tvChildWeak;
    private TextView lineChildWeakType;
    private LinearLayout rlChildWeakType;
    private LinearLayout llGuardianIdCard;
    private BHCFlowLayout flDisease;
    LinearLayout llDiseaseSpirit;
    private TextView tvDiseaseSpirit;
    private BHCFlowLayout flRemark;
    LinearLayout llRemarkPoor;
    private TextView tvRemarkPoor;
    LinearLayout llRemarkLonely;
    private TextView tvRemarkLonely;
    LinearLayout llRemarkDisability;
    private TextView tvRemarkDisability;
    private EditText etRemarkDisability;
    LinearLayout llChronicDisease;
    private TextView tvChronicDisease;
    private Button btnNext;
    /**
     * Image slots for the front of the card, the back of the card and the birth certificate;
     * clicking one sets picType before the gallery opens.
     */
    private BHCIDCardImageView idCardImageViewFront;
    private BHCIDCardImageView idCardImageViewBack;
    private BHCIDCardImageView idCardImageViewBirth;
    private RelativeLayout idCardRl;
    private TextView tvCardType;
    private ImageView idCardStars;
    //证件类型
    private int cardType;
    private UploadImagePHPViewModel uploadImageViewModel;
    /**
     * Model parsed from the "getEditPopulation" response; it stays null until that response
     * arrives, and pickers and tag listeners write their choices into it.
     */
    SignServiceUserDetailVo signServiceUserDetail;
    /**
     * Checkbox-style icons used for "same as residence" and the child extension toggle; initView
     * sets their bounds.
     */
    private Drawable drawableSelect;
    private Drawable drawableUnSelect;
    /**
     * Radio-style icons on the right side of the pregnant and delivery options.
     */
    Drawable drawablePressed;
    Drawable drawableDefault;
    /**
     * Pixel sizes converted once in initView and reused for the padding and margins of the tag
     * views.
     */
    private int dp10;
    private int dp4;
    private int dp2;
    //是否穷困户享受政策
    private boolean isPoorHouseholds;
    /**
     * FirstTag objects of the disease tags currently checked; setDisease and the tag clicks add
     * and remove them, and submitData and saveJsonData read them.
     */
    ArrayList<SignServiceUserDetailVo.FirstTag> selectDiseaseList;
    //已选的备注list
    ArrayList<SignServiceUserDetailVo.FirstTag> selectRemarkList = new ArrayList<>();
    //选择的就诊卡图片
    private String selectImage = "";
    /**
     * Option lists for the multi-select popups; setCrowd, setDisease and setRemark fill them from
     * the tag data and mark the preselected options, and markTypeChoose shows them.
     */
    private ArrayList<CommonNameValue> tutelageTypeList, poorCause, chronicDisease, mentalDisease, lonelyType, disabilityType;
    /**
     * Guardian relation options, built in setCrowd from the child tag; it is null until a child
     * tag with "104001" data has been processed.
     */
    private ArrayList<SignServiceUserDetailVo.NameValue> tutelageRelationList;

    //标记监护人特殊标签人群信息
    private String tutelageType;
    /**
     * Resident id from the intent; it is sent with the load and save requests and passed to the
     * contact and guardian screens.
     */
    private String pid; //pid
    private String deputyPid;

    /**
     * Mode from the "resident_detail_of_label_edit_status" extra; values 1 to 5 decide whether the
     * relationship row shows, which pid the guardian screen gets, and what happens after a save.
     */
    private int signStatus;
    private String realName;
    private int gender;//性别
    private String genderText;//性别文本
    private String birthday;
    private String cardNumber;
    /**
     * 1 when the child extension box is ticked and 0 when it is not; it is sent as "options_id" of
     * the crowd tag when the child tag is chosen.
     */
    private int childExtension;//儿童标签扩展
    /**
     * Value of the chosen guardian relation, taken from the tag data or from the type-7 single
     * picker.
     */
    private int tutelageRelation;

    //医保类型
    private String chooseMedicalInsuranceStr;
    //精神疾病
    private String spiritDiseaseStr;
    //贫困户原因
    private String poorTypeStr;
    //孤寡类型
    private String lonelyTypeStr;
    //残障类型
    private String disabilityTypeStr;
    //慢病类型
    private String chronicTypeStr;
    //所有时间现在城镇
    private List<AreaModel> areaModelList;
    //缓存地址级联数据
    private List<AreaModel> cacheAreaModelList;
    //所有普查现在城镇
    private List<AreaModel> censusAreaModelList;
    //缓存普查地址级联数据
    private List<AreaModel> cacheCensusAreaModelList;
    //当前查过的城镇
    private List<AreaModel> areaList;
    //1为实际城镇，2为普查
    private int areaType;
    //当前选中的地址
    private AreaModel currentAreaModel;
    //当前选中地址下标
    private int currentIndex;
    /**
     * The residence picker and the census picker each own a PickerData that holds their current
     * options and selected chain.
     */
    private PickerView pickerView;
    private PickerData pickerData;
    private PickerView censusPickerView;
    private PickerData censusPickerData;
    /**
     * isEnd flag from the last sub-area response; the confirm callbacks use it to decide whether a
     * shorter chain may be accepted.
     */
    private int isEnd;
    /**
     * Set when the picker opens and cleared by the first cascade tap, so that tap replaces the
     * level it touches instead of appending.
     */
    private boolean isFirstChange;
    private boolean isCensusFirstChange;
    //当前地址点击来源（1：级联点击，2，过程title点击，3：普查级联点击，4：普查title点击）
    private int currentAreaClickType;

    /**
     * File ids sent as "identityCardImage"; for card type 1 the two ids are joined with a comma.
     */
    private String identityCardImage = "";

    /**
     * Chooses which string the name label shows in initView.
     */
    private boolean mChangNameKey;
    /**
     * Defaults to true; for signStatus 1 it decides whether AddResidentEvent is posted after a
     * successful save.
     */
    private boolean mSaveLocalData;

    /**
     * Records which image slot the next upload result belongs to: 1 is the front, 2 the back, 3
     * the birth certificate.
     */
    private int picType;
    /**
     * Server file ids of the uploaded images; card types 2 and 3 keep their single image in
     * firstImage.
     */
    private String firstImage = "", secondImage = "";

    /**
     * Subscription for contact changes; it is released in onDestroy.
     */
    private Disposable mModifyContactDisposable;
    /**
     * Code of the one crowd tag that is selected; an empty string means none, and submitData
     * rejects that.
     */
    String crowdId;

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.idCardEt_sign_detail_guardian: {
                startResidentGuardianInfoActivity();
            }
            break;
            case R.id.tv_sign_detail_info_guardian_relation://选择监护人关系
                singleColumnPicker(tutelageRelationList, tutelageRelation, 7);
                break;
            // Gathers the current contact settings from the model so the contact screen opens with
            // them; its result arrives as a ModifyContactEvent.
            case R.id.sign_service_user_detail_contact_number_tv://指定移动默认联系号码
            {
                Bundle bundle = new Bundle();
                bundle.putString("pid", pid);
                bundle.putInt("mobile_type", signServiceUserDetail.getMobileType());
                bundle.putInt("is_house_holder", signServiceUserDetail.getIsHouseHolder());
                bundle.putString("resident_family_name", signServiceUserDetail.getMobileFromName());
                bundle.putInt("is_sign", signServiceUserDetail.getIsSign());
                // Passes 2 as "is_verify_phone" only when verification is on (1), the exemption
                // flag isVerifyPhoneWbh is 2 and remark tag "112" is checked; otherwise the
                // model's raw value is passed. Example: 1, 2 and tag checked gives 2; 1, 2 and tag
                // unchecked gives 1.
                if (signServiceUserDetail.getIsVerifyPhone() == 1) {
                    if (signServiceUserDetail.getIsVerifyPhoneWbh() == 2) {
                        if (remarkSelectWBH()) {
                            bundle.putInt("is_verify_phone", 2);
                        } else {
                            bundle.putInt("is_verify_phone", signServiceUserDetail.getIsVerifyPhone());
                        }
                    } else {
                        bundle.putInt("is_verify_phone", signServiceUserDetail.getIsVerifyPhone());
                    }
                } else {
                    bundle.putInt("is_verify_phone", signServiceUserDetail.getIsVerifyPhone());
                }
                bundle.putInt("is_Sms", signServiceUserDetail.getIsSms());
                bundle.putBoolean("add_user_from_sign", signStatus == 1);
                bundle.putInt("is_land_line_sign", signServiceUserDetail.getIsLandlineSign());
                goActivity(bundle, ResidentBasicDetailModifyContactActivity.class);
                break;
            }
            case R.id.tv_sign_service_user_detail_birth:    //出生日期选择
                onBirth();
                break;
            case R.id.tv_sign_service_user_detail_sex:    //性别选择
                singleColumnPicker(signServiceUserDetail.getGenderTypeList(), signServiceUserDetail.getGender(), 1);
                break;
            // Opens the residence picker from the committed chain: the cache gets a copy, the
            // level becomes the chain length, and the parent becomes the second-deepest entry, so
            // the first request lists the siblings of the deepest saved level.
            case R.id.tv_sign_service_user_detail_address: {   //现家庭城镇地址选择
                areaType = 1;
                isFirstChange = true;
                currentAreaClickType = 0;
                cacheAreaModelList.clear();
                cacheAreaModelList.addAll(areaModelList);
                currentIndex = cacheAreaModelList.size();
                // Example: a saved chain of province, city and county has size 3, so the parent is
                // the city (index 1) and level 3 lists the counties. Sizes 0 and 1 both ask for
                // the top level with an empty parent, and size 0 also raises the level to 1.
                switch (currentIndex) {
                    case 0:
                        currentAreaModel = new AreaModel("", 0);
                        currentIndex = 1;
                        break;
                    case 1:
                        currentAreaModel = new AreaModel("", 0);
                        break;
                    case 2:
                        currentAreaModel = cacheAreaModelList.get(0);
                        break;
                    case 3:
                        currentAreaModel = cacheAreaModelList.get(1);
                        break;
                    case 4:
                        currentAreaModel = cacheAreaModelList.get(2);
                        break;
                    case 5:
                        currentAreaModel = cacheAreaModelList.get(3);
                        break;
                }
                // The saved chain is preselected only if there is one; an empty cache leaves the
                // picker's selection as it was.
                if (cacheAreaModelList.size() > 0) {
                    pickerData.setSelectItem(cacheAreaModelList);
                    pickerView.invoke();
                }
                // The request goes out before the picker shows; because currentAreaClickType is 0,
                // the response only refreshes the options and leaves the cache alone.
                getSubArea();
                pickerView.show(tvAddress);
                break;
            }
            // Toggles the model's isSameAsResidence between 0 and 1 and shows or hides the census
            // address rows to match; any other value leaves everything as it is.
            case R.id.tv_sign_service_user_detail_address_same: //是否同居住地址
                if (signServiceUserDetail.getIsSameAsResidence() == 0) {
                    tvCensusAddress.setVisibility(View.GONE);
                    lineCensusAddress.setVisibility(View.GONE);
                    etCensusAddressDetail.setVisibility(View.GONE);
                    lineCensusAddressDetail.setVisibility(View.GONE);
                    tvAddressSame.setCompoundDrawables(drawableSelect, null, null, null);
                    signServiceUserDetail.setIsSameAsResidence(1);
                } else if (signServiceUserDetail.getIsSameAsResidence() == 1) {
                    tvCensusAddress.setVisibility(View.VISIBLE);
                    lineCensusAddress.setVisibility(View.VISIBLE);
                    etCensusAddressDetail.setVisibility(View.VISIBLE);
                    lineCensusAddressDetail.setVisibility(View.VISIBLE);
                    tvAddressSame.setCompoundDrawables(drawableUnSelect, null, null, null);
                    signServiceUserDetail.setIsSameAsResidence(0);
                }
                break;
            // Same steps as the residence address, run on the census lists; areaType 2 sends the
            // response to the census picker.
            case R.id.tv_sign_service_user_detail_census_address: {   //普查地址选择
                areaType = 2;
                isCensusFirstChange = true;
                currentAreaClickType = 0;
                cacheCensusAreaModelList.clear();
                cacheCensusAreaModelList.addAll(censusAreaModelList);
                currentIndex = cacheCensusAreaModelList.size();
                switch (currentIndex) {
                    case 0:
                        currentAreaModel = new AreaModel("", 0);
                        currentIndex = 1;
                        break;
                    case 1:
                        currentAreaModel = new AreaModel("", 0);
                        break;
                    case 2:
                        currentAreaModel = cacheCensusAreaModelList.get(0);
                        break;
                    case 3:
                        currentAreaModel = cacheCensusAreaModelList.get(1);
                        break;
                    case 4:
                        currentAreaModel = cacheCensusAreaModelList.get(2);
                        break;
                    case 5:
                        currentAreaModel = cacheCensusAreaModelList.get(3);
                        break;
                }
                if (cacheCensusAreaModelList.size() > 0) {
                    censusPickerData.setSelectItem(cacheCensusAreaModelList);
                    censusPickerView.invoke();
                }
                // Uses the shared request; currentAreaModel and currentIndex, set just above,
                // choose the census parent and level.
                getSubArea();
                censusPickerView.show(tvCensusAddress);

                break;
            }
            case R.id.tv_sign_service_user_detail_census_status: //选择普查状态
                singleColumnPicker(signServiceUserDetail.getCensusStatusList(), signServiceUserDetail.getCensusStatus(), 3);
                break;
            case R.id.tv_sign_service_user_detail_census_type:  //选择普查类别
                singleColumnPicker(signServiceUserDetail.getCensusTypeList(), signServiceUserDetail.getCensusType(), 2);
                break;
            case R.id.tv_sign_service_user_detail_medicare: //  选择医保类型
                markTypeChoose(6, signServiceUserDetail.getMedicalInsuranceTypeList());
                break;
            case R.id.tv_sign_service_user_detail_relationship: //签约与户主关系选择
                singleColumnPicker(signServiceUserDetail.getFamilyRelationList(), signServiceUserDetail.getRelationType(), 5);
                break;
            // Toggles childExtension and shows or hides the weak-child type row; submitData
            // requires a type only while this is 1.
            case R.id.tv_sign_service_user_detail_item_child_label_extension: //儿童标签扩展
                if (childExtension == 0) {
                    childExtension = 1;
                    tvChildIsWeak.setCompoundDrawables(drawableSelect, null, null, null);
                    lineChildWeakType.setVisibility(View.VISIBLE);
                    rlChildWeakType.setVisibility(View.VISIBLE);
                } else {
                    childExtension = 0;
                    tvChildIsWeak.setCompoundDrawables(drawableUnSelect, null, null, null);
                    lineChildWeakType.setVisibility(View.GONE);
                    rlChildWeakType.setVisibility(View.GONE);

                }
                break;
            case R.id.tv_sign_detail_child_weak_type:  //标记选择
                markTypeChoose(7, tutelageTypeList);
                break;
            // pregnant_woman 1 means pregnant and shows the week and day counters; 2 below means
            // delivered and shows the postpartum-day counter. submitData and saveJsonData read
            // only the counters of the chosen state.
            case R.id.tv_sign_service_user_detail_pregnant_woman://孕妇
                signServiceUserDetail.setPregnant_woman(1);
                tvPregnantWoman.setCompoundDrawables(null, null, drawablePressed, null);
                tvDeliveryWoman.setCompoundDrawables(null, null, drawableDefault, null);
                llPregnantDays.setVisibility(View.VISIBLE);
                llDeliveryDays.setVisibility(View.GONE);
                break;
            case R.id.tv_sign_service_user_detail_delivery_woman://产妇
                signServiceUserDetail.setPregnant_woman(2);
                tvPregnantWoman.setCompoundDrawables(null, null, drawableDefault, null);
                tvDeliveryWoman.setCompoundDrawables(null, null, drawablePressed, null);
                llPregnantDays.setVisibility(View.GONE);
                llDeliveryDays.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_sign_service_user_detail_disease_spirit:  //选择精神疾病类型
                markTypeChoose(1, mentalDisease);
                break;
            case R.id.tv_sign_service_user_detail_remark_poor:  //备注选择贫困户原因
                markTypeChoose(3, poorCause);
                break;
            case R.id.tv_sign_service_user_detail_remark_lonely:  //选择孤寡类型
                markTypeChoose(5, lonelyType);
                break;
            case R.id.tv_sign_service_user_detail_remark_disability:  //选择残障类型
                markTypeChoose(2, disabilityType);
                break;
            case R.id.tv_sign_service_user_detail_chronic_disease:  //选择慢病类型
                markTypeChoose(4, chronicDisease);
                break;
            case R.id.btn_sign_service_user_detail_info_next://提交
                submitData();  //下一步
                break;
            // All three slots open the gallery with request code 186; picType tells the upload
            // observer which slot and id field the result fills.
            case R.id.sign_service_user_detail_id_card_iv_front: //就诊卡正面上传
            {
                picType = 1;
                goGalleryActivityBySingle(186);
                break;
            }
            case R.id.sign_service_user_detail_id_card_iv_back: //就诊卡反面上传
            {
                picType = 2;
                goGalleryActivityBySingle(186);
                break;
            }
            case R.id.sign_service_user_detail_id_card_iv_birth: //出生证明上传
            {
                picType = 3;
                goGalleryActivityBySingle(186);
                break;
            }
            default:
                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                setContentView(R.layout.activity_sign_service_user_detail_info);
                // Intent values have to be read before initView, because initView reads cardType,
                // realName, cardNumber and mChangNameKey.
                getBundleData();
                initView();
                mHeaderView.setActivity(SignServiceUserDetailInfoActivity.this);
                // The load request is sent before the listeners are attached; its response goes
                // through onSuccess, which the base class reaches through
                // simpleWrapsRequestCallback.
                editPopulation();
                onListener();
            }
        });
    }

    /**
     * Copies the launch extras into fields; if there are no extras at all, every field keeps its
     * default (0, false or null).
     */
    private void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        signStatus = bundle.getInt("resident_detail_of_label_edit_status", 0);
        realName = bundle.getString("patientname", "");
        cardType = bundle.getInt("card_type", 0);
        cardNumber = bundle.getString("card_num", "");
        birthday = bundle.getString("resident_birthday", "");
        gender = bundle.getInt("resident_gender", 0);
        genderText = bundle.getString("resident_gender_text", "");
        deputyPid = bundle.getString("deputy_pid", "");
        pid = bundle.getString("pid", "");
        mSaveLocalData = bundle.getBoolean("save_local_data", true);
        mChangNameKey = bundle.getBoolean("change_name_key", false);
    }

    private void initView() {
        // Upload view model that the gallery result in onActivityResult feeds, and that the
        // observer registered below answers.
        uploadImageViewModel = ViewModelProviders.of(this).get(UploadImagePHPViewModel.class);
        mHeaderView = (ActivityHeaderView) findViewById(R.id.title_sign_service_user_detail_info);
        mHeaderView.setTitle(R.string.user_information_title);
        mErrorview = (ErrorView) findViewById(R.id.ev_sign_service_user_detail_info);
        rlContent = (RelativeLayout) findViewById(R.id.rl_sign_service_user_detail_info);
        TextView tvPatientItemName = (TextView) findViewById(R.id.tv_patient_add_activity_item_name);
        TextView tvRealName = (TextView) findViewById(R.id.tv_sign_service_user_detail_real_name);
        TextView tvCardNumber = (TextView) findViewById(R.id.tv_sign_service_user_detail_card_number);
        tvCardType = (TextView) findViewById(R.id.tv_sign_service_user_detail_card_type);
        LinearLayout llBirth = (LinearLayout) findViewById(R.id.ll_sign_service_user_detail_birth);
        tvBirth = (TextView) findViewById(R.id.tv_sign_service_user_detail_birth);
        TextView lineBirth = (TextView) findViewById(R.id.line_sign_service_user_detail_birth);
        LinearLayout llSex = (LinearLayout) findViewById(R.id.ll_sign_service_user_detail_sex);
        tvSex = (TextView) findViewById(R.id.tv_sign_service_user_detail_sex);
        TextView lineSex = (TextView) findViewById(R.id.line_sign_service_user_detail_sex);
        tvAddress = (TextView) findViewById(R.id.tv_sign_service_user_detail_address);
        etAddressDetail = (EditText) findViewById(R.id.et_sign_service_user_detail_address);
        tvAddressSame = (TextView) findViewById(R.id.tv_sign_service_user_detail_address_same);
        tvCensusAddress = (TextView) findViewById(R.id.tv_sign_service_user_detail_census_address);
        lineCensusAddress = (TextView) findViewById(R.id.line_sign_service_user_detail_census_address);
        etCensusAddressDetail = (EditText) findViewById(R.id.et_sign_service_user_detail_census_address_detail);
        lineCensusAddressDetail = (TextView) findViewById(R.id.line_sign_service_user_detail_census_address_detail);
        tvCensusType = (TextView) findViewById(R.id.tv_sign_service_user_detail_census_type);
        tvCensusStatus = (TextView) findViewById(R.id.tv_sign_service_user_detail_census_status);
        tvMedicare = (TextView) findViewById(R.id.tv_sign_service_user_detail_medicare);
        lineMedicare = (TextView) findViewById(R.id.line_sign_service_user_detail_medicare);
        etMedicareOther = (EditText) findViewById(R.id.et_sign_service_user_detail_medicare_other);
        llMedicareOther = (LinearLayout) findViewById(R.id.ll_sign_service_user_detail_medicare_other);
        llRelationship = (LinearLayout) findViewById(R.id.ll_sign_service_user_detail_relationship);
        tvRelationship = (TextView) findViewById(R.id.tv_sign_service_user_detail_relationship);
        lineRelationship = (TextView) findViewById(R.id.line_sign_service_user_detail_relationship);
        etRelationship = (EditText) findViewById(R.id.et_sign_service_user_detail_relationship);
        flCrowd = (BHCFlowLayout) findViewById(R.id.fl_sign_service_user_detail_crowd);
        llChildExtension = (LinearLayout) findViewById(R.id.ll_sign_service_user_detail_child_label_extension);
        llGuardianIdCard = (LinearLayout) findViewById(R.id.guardian_id_card_ll);
        etChildGuardianCard = (IdCardEditText) findViewById(R.id.idCardEt_sign_detail_guardian);
        etChildGuardianName = (EditText) findViewById(R.id.et_sign_detail_info_guardian);
        // If the guardian name field already has text at this point, it is made non-focusable so
        // it can't be typed into.
        if (BHCStringUtils.isNotNull(etChildGuardianName.getText().toString().trim())) {
            etChildGuardianName.setFocusable(false);
            etChildGuardianName.setFocusableInTouchMode(false);
        }
        tvChildGuardianRelation = (TextView) findViewById(R.id.tv_sign_detail_info_guardian_relation);
        tvChildWeak = (TextView) findViewById(R.id.tv_sign_service_user_detail_menu_child_label_extension);
        tvChildIsWeak = (TextView) findViewById(R.id.tv_sign_service_user_detail_item_child_label_extension);
        lineChildWeakType = (TextView) findViewById(R.id.line_sign_detail_child_weak_type);
        rlChildWeakType = (LinearLayout) findViewById(R.id.rl_sign_detail_child_weak_type);
        tvChildIsWeakType = (TextView) findViewById(R.id.tv_sign_detail_child_weak_type);
        llCrowdPregnant = (LinearLayout) findViewById(R.id.ll_sign_service_user_detail_crowd_pregnant);
        naPregnancyNumber = (NumberAddSubView) findViewById(R.id.na_sign_service_user_detail_pregnancy_number);
        tvPregnantWoman = (TextView) findViewById(R.id.tv_sign_service_user_detail_pregnant_woman);
        tvDeliveryWoman = (TextView) findViewById(R.id.tv_sign_service_user_detail_delivery_woman);
        llPregnantDays = (LinearLayout) findViewById(R.id.ll_sign_service_user_detail_pregnant_days);
        naPregnancyWeek = (NumberAddSubView) findViewById(R.id.na_sign_service_user_detail_pregnancy_week);
        naPregnancyDay = (NumberAddSubView) findViewById(R.id.na_sign_service_user_detail_pregnancy_day);
        llDeliveryDays = (LinearLayout) findViewById(R.id.ll_sign_service_user_detail_delivery_days);
        naDeliveryDay = (NumberAddSubView) findViewById(R.id.na_sign_service_user_detail_delivery_day);
        flDisease = (BHCFlowLayout) findViewById(R.id.fl_sign_service_user_detail_disease);
        llDiseaseSpirit = (LinearLayout) findViewById(R.id.ll_sign_service_user_detail_disease_spirit);
        tvDiseaseSpirit = (TextView) findViewById(R.id.tv_sign_service_user_detail_disease_spirit);
        flRemark = (BHCFlowLayout) findViewById(R.id.fl_sign_service_user_detail_remark);
        llRemarkPoor = (LinearLayout) findViewById(R.id.ll_sign_service_user_detail_remark_poor);
        tvRemarkPoor = (TextView) findViewById(R.id.tv_sign_service_user_detail_remark_poor);
        llRemarkLonely = (LinearLayout) findViewById(R.id.ll_sign_service_user_detail_remark_lonely);
        tvRemarkLonely = (TextView) findViewById(R.id.tv_sign_service_user_detail_remark_lonely);
        llRemarkDisability = (LinearLayout) findViewById(R.id.ll_sign_service_user_detail_remark_disability);
        tvRemarkDisability = (TextView) findViewById(R.id.tv_sign_service_user_detail_remark_disability);
        etRemarkDisability = (EditText) findViewById(R.id.et_sign_service_user_detail_remark_disability_number);
        llChronicDisease = (LinearLayout) findViewById(R.id.ll_sign_service_user_detail_chronic_disease);
        tvChronicDisease = (TextView) findViewById(R.id.tv_sign_service_user_detail_chronic_disease);
        idCardImageViewFront = (BHCIDCardImageView) findViewById(R.id.sign_service_user_detail_id_card_iv_front);
        idCardImageViewBack = (BHCIDCardImageView) findViewById(R.id.sign_service_user_detail_id_card_iv_back);
        idCardImageViewBirth = (BHCIDCardImageView) findViewById(R.id.sign_service_user_detail_id_card_iv_birth);
        idCardRl = (RelativeLayout) findViewById(R.id.sign_service_user_detail_id_card_rl);
        idCardStars = (ImageView) findViewById(R.id.sign_service_user_detail_id_card_iv_stars);
        residentDetailContactName = (TextView) findViewById(R.id.sign_service_user_detail_contact_name);
        residentDetailContactNameTv = (TextView) findViewById(R.id.sign_service_user_detail_contact_name_tv);
        residentDetailContactNumberTv = (TextView) findViewById(R.id.sign_service_user_detail_contact_number_tv);
        btnNext = (Button) findViewById(R.id.btn_sign_service_user_detail_info_next);

        // setCompoundDrawables draws nothing unless the drawable has bounds, so each icon is sized
        // to its own minimum width and height once here.
        drawableSelect = BHCContextCompat.getDrawable(R.drawable.icon_single_box_selected);
        drawableSelect.setBounds(0, 0, drawableSelect.getMinimumWidth(), drawableSelect.getMinimumHeight());
        drawableUnSelect = BHCContextCompat.getDrawable(R.drawable.icon_single_box_default);
        drawableUnSelect.setBounds(0, 0, drawableUnSelect.getMinimumWidth(), drawableUnSelect.getMinimumHeight());
        drawablePressed = BHCContextCompat.getDrawable(R.drawable.icon_select_circle_pressed);
        drawablePressed.setBounds(0, 0, drawablePressed.getMinimumWidth(), drawablePressed.getMinimumHeight());
        drawableDefault = BHCContextCompat.getDrawable(R.drawable.icon_select_circle_default);
        drawableDefault.setBounds(0, 0, drawableDefault.getMinimumWidth(), drawableDefault.getMinimumHeight());
        dp10 = BHCDensityUtils.dip2px(10);
        dp4 = BHCDensityUtils.dip2px(4);
        dp2 = BHCDensityUtils.dip2px(2);
        // The name row's label comes from mChangNameKey, which defaults to false when the extra is
        // missing.
        if (mChangNameKey) {
            tvPatientItemName.setText(R.string.sign_service_sign_name);
        } else {
            tvPatientItemName.setText(R.string.prescription_user_name);
        }
        tvRealName.setText(realName);
        // Card type 1 hides the birth and sex rows, 2 and 3 show them, and any other value keeps
        // the layout's defaults; setViewData later fills and may lock these rows.
        switch (cardType) {
            case 1:
                llBirth.setVisibility(View.GONE);
                lineBirth.setVisibility(View.GONE);
                llSex.setVisibility(View.GONE);
                lineSex.setVisibility(View.GONE);
                break;
            case 2:
                llBirth.setVisibility(View.VISIBLE);
                lineBirth.setVisibility(View.VISIBLE);
                llSex.setVisibility(View.VISIBLE);
                lineSex.setVisibility(View.VISIBLE);
                break;
            case 3:
                llBirth.setVisibility(View.VISIBLE);
                lineBirth.setVisibility(View.VISIBLE);
                llSex.setVisibility(View.VISIBLE);
                lineSex.setVisibility(View.VISIBLE);
                break;
        }
        tvCardNumber.setText(cardNumber);
        // Two independent picker and data pairs, one for the residence address and one for the
        // census address; only the residence picker closes on an outside touch.
        areaList = new ArrayList<>();
        pickerData = new PickerData();
        areaModelList = new ArrayList<>();
        cacheAreaModelList = new ArrayList<>();
        pickerView = new PickerView(this, pickerData);
        pickerView.setOutsideTouchable(true);

        censusPickerData = new PickerData();
        censusAreaModelList = new ArrayList<>();
        cacheCensusAreaModelList = new ArrayList<>();
        censusPickerView = new PickerView(this, censusPickerData);

        // Ranges the counters enforce: pregnancy count 0 to 99, gestational weeks 0 to 42, extra
        // days 0 to 7, postpartum days 0 to 42, each starting at 0.
        naPregnancyNumber.setMaxInputLength(3);
        naPregnancyNumber.setValue(0);
        naPregnancyNumber.setMinValue(0);
        naPregnancyNumber.setMaxValue(99);
        naPregnancyNumber.setErrorHint(BHCContextCompat.getString(R.string.pregnancy_error_hint));
        naPregnancyWeek.setMaxInputLength(3);
        naPregnancyWeek.setValue(0);
        naPregnancyWeek.setMinValue(0);
        naPregnancyWeek.setMaxValue(42);
        naPregnancyWeek.setErrorHint(BHCContextCompat.getString(R.string.gestational_error_hint));
        naPregnancyDay.setMaxInputLength(2);
        naPregnancyDay.setValue(0);
        naPregnancyDay.setMinValue(0);
        naPregnancyDay.setMaxValue(7);
        naPregnancyDay.setErrorHint(BHCContextCompat.getString(R.string.gestational_day_error_hint));
        naDeliveryDay.setMaxInputLength(3);
        naDeliveryDay.setValue(0);
        naDeliveryDay.setMinValue(0);
        naDeliveryDay.setMaxValue(42);
        naDeliveryDay.setErrorHint(BHCContextCompat.getString(R.string.postpartum_error_hint));

        // Clears the crowd and disease state and creates the option lists before any data arrives,
        // because setDisease and setRemark add into these lists instead of replacing them.
        crowdId = "";
        selectDiseaseList = new ArrayList<>();
        selectRemarkList = new ArrayList<>();
        mentalDisease = new ArrayList<>();
        poorCause = new ArrayList<>();
        lonelyType = new ArrayList<>();
        disabilityType = new ArrayList<>();
        chronicDisease = new ArrayList<>();
        // Empty area model, so a sub-area request made before any picker choice still has a parent
        // to read its id from.
        currentAreaModel = new AreaModel();

        // Upload results land here. picType chooses the slot, the returned fileId is stored, and
        // the local path in selectImage is shown as a rounded preview.
        uploadImageViewModel.observe(this, new BaseObserver<UploadImagePHPResponse>() {
            @Override
            public void onSuccess(UploadImagePHPResponse response) {
                if (picType == 1) {
                    firstImage = response.fileId;
                    GlideBindingAdapter.setRoundImageUrl(idCardImageViewFront.getImageView(), selectImage, BHCDensityUtils.dip2px(10), null, null);
                    idCardImageViewFront.getTvUpload().setText(BHCContextCompat.getString(R.string.bhc_cm_upload_again));
                } else if (picType == 2) {
                    secondImage = response.fileId;
                    GlideBindingAdapter.setRoundImageUrl(idCardImageViewBack.getImageView(), selectImage, BHCDensityUtils.dip2px(10), null, null);
                    idCardImageViewBack.getTvUpload().setText(BHCContextCompat.getString(R.string.bhc_cm_upload_again));
                } else if (picType == 3) {
                    // The birth certificate shares firstImage because card types 2 and 3 submit a
                    // single image and submitData reads it from firstImage.
                    firstImage = response.fileId;
                    GlideBindingAdapter.setRoundImageUrl(idCardImageViewBirth.getImageView(), selectImage, BHCDensityUtils.dip2px(10), null, null);
                    idCardImageViewBirth.getTvUpload().setText(BHCContextCompat.getString(R.string.bhc_cm_upload_again));
                }
                BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.bhc_cm_upload_succeeded));
            }

            @Override
            public void onFail(NetResponseInfo responseInfo) {
                BHCToastUtils.popUpToast(responseInfo.getMessage());
            }
        });
    }

    /**
     * 编辑人口获取新增居民签约数据
     */
    private void editPopulation() {
        // isInited is set only by the error view's retry, so a retry hides the form and shows the
        // loading state, while the first load skips this step.
        if (isInited) {
            rlContent.setVisibility(View.GONE);
            mErrorview.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }

        try {
            // Body fields deputyPid, pid, cardType and cardNum are serialized, encrypted with
            // encrypt3DES and sent as "param"; the flag "getEditPopulation" routes the reply in
            // onSuccess.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("deputyPid", deputyPid);
            jsonObject.put("pid", pid);
            jsonObject.put("cardType", cardType);
            jsonObject.put("cardNum", cardNumber);
            mCall = OkHttpController.getJsonObjectRequest().post()
                    .url(UrlManager.getGeneralUrl("/populationsign/geteditpopulation"))
                    .addParams("param", Encryption.encrypt3DES(jsonObject.toString()))
                    .needDecode(true)
                    .flag("getEditPopulation").builder().enqueue(simpleWrapsRequestCallback);
            addCall(mCall);
        } catch (JSONException e) {
            ElvoNiaLog.logException(e);
        }

    }

    /**
     * 根据上级地址获取下级地址
     */
    private void getSubArea() {
        // The loading dialog shown here is dismissed in onSuccess under the "getSubArea" tag, or
        // in onError.
        try {
            showLoadingDialog(R.string.loading_tip);
            JSONObject jsonObject = new JSONObject();
            // The request asks for the children of currentAreaModel at level currentIndex. For the
            // first request from an empty chain, this is an empty parent at level 1.
            jsonObject.put("pid", currentAreaModel.getId());
            jsonObject.put("level", currentIndex);
            mCall = OkHttpController.getJsonObjectRequest().post()
                    .url(UrlManager.getGeneralUrl("/populationsign/getsubarea"))
                    .addParams("param", Encryption.encrypt3DES(jsonObject.toString()))
                    .needDecode(true)
                    .flag("getSubArea").builder().enqueue(simpleWrapsRequestCallback);
            addCall(mCall);
        } catch (JSONException e) {
            ElvoNiaLog.logException(e);
        }
    }

    /**
     * 请求成功返回的数据
     */
    @Override
    protected void onSuccess(String method, String tag, Object[] args, JSONObject o) {
        super.onSuccess(method, tag, args, o);
        if (tag == null) {
            return;
        }
        switch (tag) {
            case "getEditPopulation": {  //取家庭成员签约信息
                parsePopulation(o);
            }
            break;
            case "getSubArea": {  //根据上级地址获取下级地址
                // Dismissed before parsing so the dialog goes away even if parsing throws.
                dismissLoadingDialog();
                getSubArea(o);
            }
            break;
            // A save reply always shows its "msg". Only status 1 posts the refresh events and
            // leaves the screen; any other status keeps the form open for another try.
            case "save": {
                try {
                    dismissLoadingDialog();
                    BHCToastUtils.popUpToast(o.getString("msg"));
                    if (o.getInt("status") == 1) {

                        final JSONObject dataObject = o.getJSONObject("data");
                        RxBus.getInstance().post(new ResidentFamilyManageRefreshEvent());
                        RxBus.getInstance().post(new ResidentBaseInfoSearchResetEvent());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // AddResidentEvent is posted for signStatus 2 or 3, and for
                                // signStatus 1 only when mSaveLocalData is true.
                                if ((mSaveLocalData && signStatus == 1) || signStatus == 2 || signStatus == 3) {
                                    //刷新居民列表
                                    RxBus.getInstance().post(new AddResidentEvent());
                                }
                                // For signStatus 1 the family screen opens: when the reply's
                                // mobileType is "1" it gets deputyPid and deputyName, otherwise
                                // the reply's pid and the local realName. The activity finishes in
                                // every status-1 case.
                                if (signStatus == 1) {
                                    Bundle bundle = new Bundle();
                                    if (dataObject.optString("mobileType").equals("1")) {
                                        bundle.putString("pid", dataObject.optString("deputyPid"));
                                        bundle.putString("patientname", dataObject.optString("deputyName"));
                                    } else {
                                        bundle.putString("pid", dataObject.optString("pid"));
                                        bundle.putString("patientname", realName);
                                    }
                                    goActivity(bundle, ResidentFamilyManageActivity.class);
                                }
                                finish();
                            }
                        });
                    }
                } catch (JSONException e) {
                    ElvoNiaLog.logException(e);
                    postToast(e.getMessage());
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Every failed request dismisses the dialog and re-enables the next button, but the error
     * toast appears only for "save"; a null exception shows the fixed unknown-error text.
     */
    @Override
    protected void onError(String method, String tag, Object[] args, RequestException e) {
        super.onError(method, tag, args, e);
        dismissLoadingDialog();
        if ("save".equals(tag)) {
            postToast(e == null ? "未知错误" : e.getErrorMsg());
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                btnNext.setEnabled(true);
            }
        });
    }

    /**
     * 获取家庭成员签约信息解析
     */
    private void parsePopulation(JSONObject o) {
        try {
            BaseParseResponse response = new BaseParseResponse().fromJSONObject(o);
            if (response.getStatus() == 1) {
                signServiceUserDetail = JSON.parseObject(response.getData(), SignServiceUserDetailVo.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mErrorview.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                        rlContent.setVisibility(View.VISIBLE);
                        // For card types 2 and 3, missing server values fall back to the launch
                        // extras: an empty birthday or genderText is filled from the intent when
                        // the intent has one, and gender -1 is replaced when the intent gender is
                        // not 0.
                        if (cardType == 2 || cardType == 3) {
                            if (BHCStringUtils.isNull(signServiceUserDetail.getBirthday())) {
                                //接口未返回时使用传入的出生日期
                                if (BHCStringUtils.isNotNull(birthday)) {
                                    signServiceUserDetail.setBirthday(birthday);
                                }
                            }
                            if (signServiceUserDetail.getGender() == -1) {
                                if (gender != 0) {
                                    signServiceUserDetail.setGender(gender);
                                }
                            }
                            if (BHCStringUtils.isNull(signServiceUserDetail.getGenderText())) {
                                if (BHCStringUtils.isNotNull(genderText)) {
                                    signServiceUserDetail.setGenderText(genderText);
                                }
                            }
                        }
                        // setViewData runs only here, once per successful load, and always on the
                        // UI thread.
                        setViewData();
                    }
                });
            } else {
                runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, response.getMsg())));
            }
        } catch (Exception e) {
            runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, e.getMessage())));
        }
    }

    /**
     * 获取地址解析
     *
     * @param jsonObject
     */
    private void getSubArea(JSONObject jsonObject) {
        try {
            BaseParseResponse response = new BaseParseResponse().fromJSONObject(jsonObject);
            if (response.getStatus() == 1) {
                areaList.clear();
                AreaListModel areaListModel = JSON.parseObject(response.getData(), AreaListModel.class);
                isEnd = areaListModel.getIsEnd();
                //当前请求的地址id位于选择的id地址在上级位置
                int level = areaListModel.getLevel();
                areaList.addAll(areaListModel.getList());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Click types 1 and 3 extend the residence and census caches, 2 and 4
                        // truncate them after a title click, and 0 (just opened) leaves them
                        // alone.
                        switch (currentAreaClickType) {
                            case 1: {  //地址行
                                areaType = 1;
                                // The first tap after opening replaces slot level - 1, because the
                                // cache still holds the saved chain. Example: cache [province,
                                // city, county] and a reply at level 3 means the new choice
                                // replaces index 2. Later taps append, and level 0 or an empty
                                // cache also appends.
                                if (isFirstChange) {
                                    isFirstChange = false;
                                    if (level < 1) {
                                        cacheAreaModelList.add(currentAreaModel);
                                    } else {
                                        if (cacheAreaModelList.size() > 0) {
                                            cacheAreaModelList.set(level - 1, currentAreaModel); //档次层级的数据替换
                                        } else {
                                            cacheAreaModelList.add(currentAreaModel);
                                        }
                                    }
                                } else {
                                    cacheAreaModelList.add(currentAreaModel);
                                }
                                break;
                            }
                            // Keeps only the entries with an index below the reply's level.
                            // Example: a four-entry cache and level 2 keep the first two.
                            // isFirstChange goes back to true so the next tap replaces a slot.
                            case 2: {  //顶部title点击
                                areaType = 1;
                                isFirstChange = true;
                                List<AreaModel> list = new ArrayList<>();
                                for (int i = 0; i < cacheAreaModelList.size(); i++) {
                                    if (i < level) { //直接加入最新的修改的城镇之前的数据
                                        list.add(cacheAreaModelList.get(i));
                                    }
                                }
                                cacheAreaModelList.clear();
                                cacheAreaModelList.addAll(list);
                                break;
                            }
                            case 3: {  //普查级联
                                areaType = 2;
                                if (isCensusFirstChange) {
                                    isCensusFirstChange = false;
                                    if (level < 1) {
                                        cacheCensusAreaModelList.add(currentAreaModel);
                                    } else {
                                        if (cacheCensusAreaModelList.size() > 0) {
                                            cacheCensusAreaModelList.set(level - 1, currentAreaModel); //档次层级的数据替换
                                        } else {
                                            cacheCensusAreaModelList.add(currentAreaModel);
                                        }
                                    }
                                } else {
                                    cacheCensusAreaModelList.add(currentAreaModel);
                                }
                                break;
                            }
                            case 4: {   //普查顶部title点击
                                areaType = 2;
                                isCensusFirstChange = true;
                                List<AreaModel> list = new ArrayList<>();
                                for (int i = 0; i < cacheCensusAreaModelList.size(); i++) {
                                    if (i < level) { //直接加入最新的修改的城镇之前的数据
                                        list.add(cacheCensusAreaModelList.get(i));
                                    }
                                }
                                cacheCensusAreaModelList.clear();
                                cacheCensusAreaModelList.addAll(list);
                                break;
                            }
                            default:
                                break;
                        }
                        // The new children become the current options only when there are some;
                        // the selected chain is always pushed, and invoke() redraws the picker.
                        if (areaType == 1) {
                            if (areaList.size() > 0) {
                                pickerData.setCurrItem(areaList);
                            }
                            pickerData.setSelectItem(cacheAreaModelList);
                            pickerView.invoke();
                        } else if (areaType == 2) {
                            if (areaList.size() > 0) {
                                censusPickerData.setCurrItem(areaList);
                            }
                            censusPickerData.setSelectItem(cacheCensusAreaModelList);
                            censusPickerView.invoke();
                        }
                    }
                });
            }
        } catch (Exception e) {
            ElvoNiaLog.logException(e);
            postToast(e.getMessage());
        }
    }


    /**
     * 设置监听事件
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void onListener() {
        etChildGuardianCard.setOnClickListener(this);
        llGuardianIdCard.setOnClickListener(this);
        tvBirth.setOnClickListener(this);
        tvSex.setOnClickListener(this);
        tvAddress.setOnClickListener(this);
        tvAddressSame.setOnClickListener(this);
        tvCensusAddress.setOnClickListener(this);
        tvCensusType.setOnClickListener(this);
        tvCensusStatus.setOnClickListener(this);
        tvMedicare.setOnClickListener(this);
        tvRelationship.setOnClickListener(this);
        tvChildGuardianRelation.setOnClickListener(this);
        tvChildIsWeak.setOnClickListener(this);
        tvChildIsWeakType.setOnClickListener(this);
        tvPregnantWoman.setOnClickListener(this);
        tvDeliveryWoman.setOnClickListener(this);
        tvDiseaseSpirit.setOnClickListener(this);
        tvRemarkDisability.setOnClickListener(this);
        tvRemarkPoor.setOnClickListener(this);
        tvRemarkLonely.setOnClickListener(this);
        tvChronicDisease.setOnClickListener(this);
        residentDetailContactNumberTv.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        idCardImageViewFront.setOnClickListener(this);
        idCardImageViewBack.setOnClickListener(this);
        idCardImageViewBirth.setOnClickListener(this);
        //级联选中回调
        pickerView.setOnPickerClickListener(new OnPickerClickListener() {
            @Override
            public void OnPickerListClick(int depth, AreaModel areaModel) {
                currentAreaClickType = 1;
                currentIndex = depth;
                currentAreaModel = areaModel;
                getSubArea();
            }

            @Override
            public void OnPickerItemTitleClick(int depth, AreaModel areaModel) {
                currentAreaClickType = 2;
                currentIndex = depth;
                currentAreaModel = areaModel;
                getSubArea();
            }

            @Override
            public void OnPickerClick(PickerData pickerData, List<AreaModel> modelList) {
                tvAddress.setText(pickerData.getSelectText());
                pickerView.dismiss();
                areaModelList.clear();
                areaModelList.addAll(modelList);
            }

            @Override
            public void OnPickerConfirmClick(PickerData pickerData, List<AreaModel> modelList) {
                if (isEnd == 1 && areaList.size() == 0) {  //放开是否为最后一层级
                    tvAddress.setText(pickerData.getSelectText());
                    pickerView.dismiss();
                    areaModelList.clear();
                    areaModelList.addAll(modelList);
                } else if (isEnd == 1 && pickerData.getSelectItem().size() == 5) {
                    tvAddress.setText(pickerData.getSelectText());
                    pickerView.dismiss();
                    areaModelList.clear();
                    areaModelList.addAll(modelList);
                } else if (isEnd == 1 && isFirstChange) { //第一次修改地址
                    tvAddress.setText(pickerData.getSelectText());
                    pickerView.dismiss();
                    areaModelList.clear();
                    areaModelList.addAll(modelList);
                } else {
                    int size = pickerData.getSelectItem().size();
                    // The toast follows the number of levels chosen: 0 asks for a province, 1 a
                    // city, 2 a county, 3 a township, 4 a village.
                    switch (size) {
                        case 0:
                            BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.hint_sign_service_province));
                            break;
                        case 1:
                            BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.hint_sign_service_city));
                            break;
                        case 2:
                            BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.hint_sign_service_county));
                            break;
                        case 3:
                            BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.hint_sign_service_township));
                            break;
                        case 4:
                            BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.hint_sign_service_village));
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        //级联选中回调
        censusPickerView.setOnPickerClickListener(new OnPickerClickListener() {
            @Override
            public void OnPickerListClick(int depth, AreaModel areaModel) {
                // Census counterparts use click types 3 and 4, so the shared reply handler writes
                // into the census cache and refreshes the census picker.
                currentAreaClickType = 3;
                currentIndex = depth;
                currentAreaModel = areaModel;
                getSubArea();
            }

            @Override
            public void OnPickerItemTitleClick(int depth, AreaModel areaModel) {
                currentAreaClickType = 4;
                currentIndex = depth;
                currentAreaModel = areaModel;
                getSubArea();
            }

            @Override
            public void OnPickerClick(PickerData pickerData, List<AreaModel> modelList) {
                tvCensusAddress.setText(pickerData.getSelectText());
                censusPickerView.dismiss();
                censusAreaModelList.clear();
                censusAreaModelList.addAll(modelList);
            }

            @Override
            public void OnPickerConfirmClick(PickerData pickerData, List<AreaModel> modelList) {
                // Same acceptance rules as the residence confirm. isEnd and areaList are shared,
                // so they describe whichever request answered last.
                if (isEnd == 1 && areaList.size() == 0) {  //放开是否为最后一层级
                    tvCensusAddress.setText(pickerData.getSelectText());
                    censusPickerView.dismiss();
                    censusAreaModelList.clear();
                    censusAreaModelList.addAll(modelList);
                } else if (isEnd == 1 && pickerData.getSelectItem().size() == 5) {
                    tvCensusAddress.setText(pickerData.getSelectText());
                    censusPickerView.dismiss();
                    censusAreaModelList.clear();
                    censusAreaModelList.addAll(modelList);
                } else if (isEnd == 1 && isCensusFirstChange) { //第一次修改地址
                    tvCensusAddress.setText(pickerData.getSelectText());
                    censusPickerView.dismiss();
                    censusAreaModelList.clear();
                    censusAreaModelList.addAll(modelList);
                } else {
                    int size = pickerData.getSelectItem().size();
                    switch (size) {
                        case 0:
                            BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.hint_sign_service_census_province));
                            break;
                        case 1:
                            BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.hint_sign_service_census_city));
                            break;
                        case 2:
                            BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.hint_sign_service_census_county));
                            break;
                        case 3:
                            BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.hint_sign_service_census_township));
                            break;
                        case 4:
                            BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.hint_sign_service_census_village));
                            break;
                        default:
                            break;
                    }
                }
            }
        });

        // When the keyboard hides with exactly 18 characters in the guardian ID field, a name
        // lookup runs with the loading dialog; showing the keyboard re-enables the name field.
        etChildGuardianCard.setOnKeyBoardStateChangeListener(new AbsCustomSoftInputEditText.OnKeyboardStateChangeListener() {
            @Override
            public void showBefore() {
            }

            @Override
            public void show() {
                etChildGuardianName.setEnabled(true);
            }

            @Override
            public void hide() {
                if (etChildGuardianCard.getText().length() == 18) {
                    idCardCheckName(true, etChildGuardianCard.getText().toString());
                }
            }

            @Override
            public void hideBefore() {
            }
        });
        // Replaces the listener set on this layout above; either way the tap opens the guardian
        // screen.
        llGuardianIdCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startResidentGuardianInfoActivity();
            }
        });
        mErrorview.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // Marks the retry so editPopulation switches the form to the loading state before
                // requesting again.
                isInited = true;
                editPopulation();
            }
        });
        // The contact screen reports its result here. The disposable is kept so onDestroy can
        // release it.
        RxBus.getInstance().subscibe(new RxBus.OnReceivedListener<ModifyContactEvent>() {
            @Override
            public void onSubscribe(Disposable d) {
                mModifyContactDisposable = d;
            }

            @Override
            public void onReceived(ModifyContactEvent event) {
                // mobileType 1 (family member) stores the family phone and, for signStatus 1 only,
                // the relation and the deputy pid. 2 (self) stores the phone with its complaint
                // flag and verify code. 3 stores the area code and the other contact. The contact
                // rows are then redrawn.
                signServiceUserDetail.setMobileType(event.modifyContactBean.mobileType);
                signServiceUserDetail.setMobileFromName(event.modifyContactBean.mobileFromName);
                if (event.modifyContactBean.mobileType == 1) {
                    signServiceUserDetail.setMobile(event.modifyContactBean.mobileFamily);
                    if (signStatus == 1) {
                        signServiceUserDetail.setRelation(event.modifyContactBean.relationType);
                        signServiceUserDetail.setRelationDesc(event.modifyContactBean.relationDesc);
                        deputyPid = event.modifyContactBean.mobileFromPid;
                    }
                } else if (event.modifyContactBean.mobileType == 2) {
                    signServiceUserDetail.setMobile(event.modifyContactBean.mobileSelf);
                    signServiceUserDetail.isMobileComplain = event.modifyContactBean.isMobileComplain;
                    signServiceUserDetail.verifyCode = event.modifyContactBean.verifyCode;
                } else if (event.modifyContactBean.mobileType == 3) {
                    signServiceUserDetail.setAreaCode(event.modifyContactBean.areaCode);
                    signServiceUserDetail.setOtherContacts(event.modifyContactBean.otherContacts);
                }
                setContactDetails();
            }
        });
    }

    /**
     * 启动 添加监护人监护人基本信息
     */
    final void startResidentGuardianInfoActivity() {
        switch (signStatus) {
            case 1:
            case 3:
            case 4:
            case 5:
                RouterUtils.getInstance().navigationWithString(this, 10011, "/resident/ResidentGuardianInfoActivity",
                        "pid", pid, "id_card", etChildGuardianCard.getText().toString().trim());
                break;
            case 2:
                RouterUtils.getInstance().navigationWithString(this, 10011, "/resident/ResidentGuardianInfoActivity",
                        "pid", deputyPid, "id_card", etChildGuardianCard.getText().toString().trim());
                break;
        }
    }

    /**
     * 设置控件数据
     */
    @SuppressLint("SetTextI18n")
    private void setViewData() {
        // isEdit 0 locks the form, the contact entry and the next button. The isEdit 2 branch
        // locks the guardian and image controls too but keeps the next button, and submitData then
        // checks only the relationship. Other values leave everything editable.
        if (signServiceUserDetail.getIsEdit() == 0) {    //完全编辑禁用
            tvBirth.setCompoundDrawables(null, null, null, null);
            tvBirth.setEnabled(false);
            tvSex.setCompoundDrawables(null, null, null, null);
            tvSex.setEnabled(false);
            tvAddress.setCompoundDrawables(null, null, null, null);
            tvAddress.setEnabled(false);
            etAddressDetail.setEnabled(false);
            tvAddressSame.setEnabled(false);
            tvCensusAddress.setEnabled(false);
            etCensusAddressDetail.setEnabled(false);
            tvCensusType.setEnabled(false);
            tvCensusType.setCompoundDrawables(null, null, null, null);
            tvCensusStatus.setEnabled(false);
            tvCensusStatus.setCompoundDrawables(null, null, null, null);
            tvMedicare.setEnabled(false);
            tvMedicare.setCompoundDrawables(null, null, null, null);
            tvRelationship.setEnabled(false);
            tvRelationship.setCompoundDrawables(null, null, null, null);
            tvRemarkLonely.setEnabled(false);
            tvChronicDisease.setEnabled(false);
            residentDetailContactNumberTv.setEnabled(false);
            btnNext.setEnabled(false);
        } else if (signServiceUserDetail.getIsEdit() == 2) {
            tvBirth.setCompoundDrawables(null, null, null, null);
            tvBirth.setEnabled(false);
            tvSex.setCompoundDrawables(null, null, null, null);
            tvSex.setEnabled(false);
            tvAddress.setCompoundDrawables(null, null, null, null);
            tvAddress.setEnabled(false);
            etAddressDetail.setEnabled(false);
            tvAddressSame.setEnabled(false);
            tvCensusAddress.setEnabled(false);
            etCensusAddressDetail.setEnabled(false);
            tvCensusType.setEnabled(false);
            tvCensusType.setCompoundDrawables(null, null, null, null);
            tvCensusStatus.setEnabled(false);
            tvCensusStatus.setCompoundDrawables(null, null, null, null);
            tvMedicare.setEnabled(false);
            tvMedicare.setCompoundDrawables(null, null, null, null);
            tvChronicDisease.setEnabled(false);
            tvRemarkLonely.setEnabled(false);
            etChildGuardianCard.setEnabled(false);
            llGuardianIdCard.setEnabled(false);
            tvChildGuardianRelation.setEnabled(false);
            tvChildIsWeakType.setEnabled(false);
            idCardImageViewFront.setEnabled(false);
            idCardImageViewBack.setEnabled(false);
            idCardImageViewBirth.setEnabled(false);
            residentDetailContactNumberTv.setEnabled(false);
        }
        //签约与户主关系
        switch (signStatus) {
            case 1:
            case 4:
                lineMedicare.setVisibility(View.GONE);
                llRelationship.setVisibility(View.GONE);
                lineRelationship.setVisibility(View.GONE);
                etRelationship.setVisibility(View.GONE);
                break;
            case 2:
            case 3:
            case 5:
                lineMedicare.setVisibility(View.VISIBLE);
                llRelationship.setVisibility(View.VISIBLE);
                if (signServiceUserDetail.getRelation() == 7) {
                    lineRelationship.setVisibility(View.VISIBLE);
                    etRelationship.setVisibility(View.VISIBLE);
                    tvRelationship.setText(BHCContextCompat.getString(R.string.other));
                    etRelationship.setText(signServiceUserDetail.getRelationDesc());
                    etRelationship.clearFocus();
                } else {
                    tvRelationship.setText(signServiceUserDetail.getRelationDesc());
                    lineRelationship.setVisibility(View.GONE);
                    etRelationship.setVisibility(View.GONE);
                }
                break;
        }
        //出生日期,性别
        if (cardType == 2 || cardType == 3) {
            if (!TextUtils.isEmpty(signServiceUserDetail.getBirthday())) {
                tvBirth.setText(signServiceUserDetail.getBirthday());
                tvBirth.setCompoundDrawables(null, null, null, null);
                tvBirth.setEnabled(false);
            } else {
                tvBirth.setEnabled(true);
            }

            if (!TextUtils.isEmpty(signServiceUserDetail.getGenderText())) {
                tvSex.setText(signServiceUserDetail.getGenderText());
                tvSex.setCompoundDrawables(null, null, null, null);
                tvSex.setEnabled(false);
            } else {
                tvSex.setEnabled(true);
            }
        }
        //就诊卡证件
        switch (signServiceUserDetail.cardPhoto) {
            case 0:
                idCardRl.setVisibility(View.VISIBLE);
                idCardStars.setVisibility(View.GONE);
                break;
            case 1:
                idCardRl.setVisibility(View.VISIBLE);
                idCardStars.setVisibility(View.VISIBLE);
                break;
            case 2:
                idCardRl.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        //重置证书类型
        tvCardType.setText(signServiceUserDetail.getIdentityTypeName());
        // cardType switches to the server's identity type here, so the image slots and the rest of
        // the flow follow the server, not the launch extra.
        cardType = signServiceUserDetail.getIdentityCardType();
        if (cardType == 1) {
            idCardImageViewFront.setVisibility(View.VISIBLE);
            idCardImageViewBack.setVisibility(View.VISIBLE);
            idCardImageViewBirth.setVisibility(View.GONE);
            // An image already stored on the server is previewed from its URL, and its stored id
            // becomes the current file id, so the user doesn't have to upload it again.
            if (BHCStringUtils.isNotNull(signServiceUserDetail.idcardImageUrl)) {
                firstImage = signServiceUserDetail.idcardImage;
                idCardImageViewFront.getTvUpload().setText(BHCContextCompat.getString(R.string.bhc_cm_upload_again));
                GlideBindingAdapter.setRoundImageUrl(idCardImageViewFront.getImageView(), signServiceUserDetail.idcardImageUrl, BHCDensityUtils.dip2px(10), null, null);
            }
            if (BHCStringUtils.isNotNull(signServiceUserDetail.idcardBackImageUrl)) {
                secondImage = signServiceUserDetail.idcardBackImage;
                idCardImageViewBack.getTvUpload().setText(BHCContextCompat.getString(R.string.bhc_cm_upload_again));
                GlideBindingAdapter.setRoundImageUrl(idCardImageViewBack.getImageView(), signServiceUserDetail.idcardBackImageUrl, BHCDensityUtils.dip2px(10), null, null);
            }
        } else if (cardType == 2 || cardType == 3) {
            idCardImageViewFront.setVisibility(View.GONE);
            idCardImageViewBack.setVisibility(View.GONE);
            idCardImageViewBirth.setVisibility(View.VISIBLE);
            if (BHCStringUtils.isNotNull(signServiceUserDetail.idcardImageUrl)) {
                firstImage = signServiceUserDetail.idcardImage;
                idCardImageViewBirth.getTvUpload().setText(BHCContextCompat.getString(R.string.bhc_cm_upload_again));
                GlideBindingAdapter.setRoundImageUrl(idCardImageViewBirth.getImageView(), signServiceUserDetail.idcardImageUrl, BHCDensityUtils.dip2px(10), null, null);
            }
        }
        //现居住地地址
        AreaModel areaModel1 = new AreaModel();
        // Each level of the saved address is appended only when it has both a non-empty name and a
        // non-zero id, so missing levels leave no gap in the list.
        if (!TextUtils.isEmpty(signServiceUserDetail.getProvinceIdName()) && signServiceUserDetail.getProvinceId() != 0) {
            areaModel1.setName(signServiceUserDetail.getProvinceIdName());
            areaModel1.setId(signServiceUserDetail.getProvinceId());
            areaModelList.add(areaModel1);
        }
        AreaModel areaModel2 = new AreaModel();
        if (!TextUtils.isEmpty(signServiceUserDetail.getCityIdName()) && signServiceUserDetail.getCityId() != 0) {
            areaModel2.setName(signServiceUserDetail.getCityIdName());
            areaModel2.setId(signServiceUserDetail.getCityId());
            areaModelList.add(areaModel2);
        }
        AreaModel areaModel3 = new AreaModel();
        if (!TextUtils.isEmpty(signServiceUserDetail.getCountyIdName()) && signServiceUserDetail.getCountyId() != 0) {
            areaModel3.setName(signServiceUserDetail.getCountyIdName());
            areaModel3.setId(signServiceUserDetail.getCountyId());
            areaModelList.add(areaModel3);
        }
        AreaModel areaModel4 = new AreaModel();
        if (!TextUtils.isEmpty(signServiceUserDetail.getTownshipIdName()) && signServiceUserDetail.getTownshipId() != 0) {
            areaModel4.setName(signServiceUserDetail.getTownshipIdName());
            areaModel4.setId(signServiceUserDetail.getTownshipId());
            areaModelList.add(areaModel4);
        }
        AreaModel areaModel5 = new AreaModel();
        if (!TextUtils.isEmpty(signServiceUserDetail.getVillageIdName()) && signServiceUserDetail.getVillageId() != 0) {
            areaModel5.setName(signServiceUserDetail.getVillageIdName());
            areaModel5.setId(signServiceUserDetail.getVillageId());
            areaModelList.add(areaModel5);
        }
        // Joins the names with "-" and cuts the trailing dash. Example: province P, city C and
        // county K build "P-C-K-", shown as "P-C-K"; an empty chain leaves the view's text alone.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < areaModelList.size(); i++) {
            stringBuilder.append(areaModelList.get(i).getName());
            stringBuilder.append("-");
        }
        if (!TextUtils.isEmpty(stringBuilder.toString())) {
            tvAddress.setText(stringBuilder.substring(0, stringBuilder.length() - 1));
        }
        etAddressDetail.setText(signServiceUserDetail.getAddress());
        etAddressDetail.clearFocus();
        //是否同普查地址相同
        if (signServiceUserDetail.getIsSameAsResidence() == 0) {
            tvCensusAddress.setVisibility(View.VISIBLE);
            lineCensusAddress.setVisibility(View.VISIBLE);
            etCensusAddressDetail.setVisibility(View.VISIBLE);
            lineCensusAddressDetail.setVisibility(View.VISIBLE);
            tvAddressSame.setCompoundDrawables(drawableUnSelect, null, null, null);
        } else if (signServiceUserDetail.getIsSameAsResidence() == 1) {
            tvCensusAddress.setVisibility(View.GONE);
            lineCensusAddress.setVisibility(View.GONE);
            etCensusAddressDetail.setVisibility(View.GONE);
            lineCensusAddressDetail.setVisibility(View.GONE);
            tvAddressSame.setCompoundDrawables(drawableSelect, null, null, null);
        }
        //普查现居住地地址
        AreaModel areaModel11 = new AreaModel();
        if (!TextUtils.isEmpty(signServiceUserDetail.getCensusProvinceIdName()) && signServiceUserDetail.getCensusProvinceId() != 0) {
            areaModel11.setName(signServiceUserDetail.getCensusProvinceIdName());
            areaModel11.setId(signServiceUserDetail.getCensusProvinceId());
            censusAreaModelList.add(areaModel11);
        }
        AreaModel areaModel22 = new AreaModel();
        if (!TextUtils.isEmpty(signServiceUserDetail.getCensusCityIdName()) && signServiceUserDetail.getCensusCityId() != 0) {
            areaModel22.setName(signServiceUserDetail.getCensusCityIdName());
            areaModel22.setId(signServiceUserDetail.getCensusCityId());
            censusAreaModelList.add(areaModel22);
        }
        AreaModel areaModel33 = new AreaModel();
        if (!TextUtils.isEmpty(signServiceUserDetail.getCensusCountyIdName()) && signServiceUserDetail.getCensusCountyId() != 0) {
            areaModel33.setName(signServiceUserDetail.getCensusCountyIdName());
            areaModel33.setId(signServiceUserDetail.getCensusCountyId());
            censusAreaModelList.add(areaModel33);
        }
        AreaModel areaModel44 = new AreaModel();
        if (!TextUtils.isEmpty(signServiceUserDetail.getCensusTownshipIdName()) && signServiceUserDetail.getCensusTownshipId() != 0) {
            areaModel44.setName(signServiceUserDetail.getCensusTownshipIdName());
            areaModel44.setId(signServiceUserDetail.getCensusTownshipId());
            censusAreaModelList.add(areaModel44);
        }
        AreaModel areaModel55 = new AreaModel();
        if (!TextUtils.isEmpty(signServiceUserDetail.getCensusVillageIdName()) && signServiceUserDetail.getCensusVillageId() != 0) {
            areaModel55.setName(signServiceUserDetail.getCensusVillageIdName());
            areaModel55.setId(signServiceUserDetail.getCensusVillageId());
            censusAreaModelList.add(areaModel55);
        }
        StringBuilder stringBuilder1 = new StringBuilder();
        for (int i = 0; i < censusAreaModelList.size(); i++) {
            stringBuilder1.append(censusAreaModelList.get(i).getName());
            stringBuilder1.append("-");
        }
        if (!TextUtils.isEmpty(stringBuilder1.toString())) {
            tvCensusAddress.setText(stringBuilder1.substring(0, stringBuilder1.length() - 1));
        }
        etCensusAddressDetail.setText(signServiceUserDetail.getCensusAddress());
        etCensusAddressDetail.clearFocus();
        //普查数据
        if (!TextUtils.isEmpty(signServiceUserDetail.getCensusTypeText())) {
            tvCensusType.setText(signServiceUserDetail.getCensusTypeText());
        }
        if (!TextUtils.isEmpty(signServiceUserDetail.getCensusStatusText())) {
            tvCensusStatus.setText(signServiceUserDetail.getCensusStatusText());
        }
        //医保类型
        if (signServiceUserDetail.getMedicalInsuranceTypes() != null && signServiceUserDetail.getMedicalInsuranceTypes().size() != 0) {
            StringBuilder otherStr = new StringBuilder();
            StringBuilder values = new StringBuilder();
            for (int i = 0; i < signServiceUserDetail.getMedicalInsuranceTypes().size(); i++) {
                for (int j = 0; j < signServiceUserDetail.getMedicalInsuranceTypeList().size(); j++) {
                    if (signServiceUserDetail.getMedicalInsuranceTypeList().get(j).getValue() == signServiceUserDetail.getMedicalInsuranceTypes().get(i)) {
                        otherStr.append(signServiceUserDetail.getMedicalInsuranceTypeList().get(j).getName());
                        signServiceUserDetail.getMedicalInsuranceTypeList().get(j).setSelect(true);
                    }
                    if (signServiceUserDetail.getMedicalInsuranceTypes().get(i) == 99) {
                        llMedicareOther.setVisibility(View.VISIBLE);
                        etMedicareOther.setText(signServiceUserDetail.getMedicalInsuranceOtherName());
                    }
                }
                values.append(signServiceUserDetail.getMedicalInsuranceTypes().get(i));
                if (i != signServiceUserDetail.getMedicalInsuranceTypes().size() - 1) {
                    otherStr.append(",");
                    values.append(",");
                }
            }
            tvMedicare.setText(otherStr.toString());
            chooseMedicalInsuranceStr = values.toString();
        }
        // Builds the tag sections and then the contact rows; setContactDetails runs last because
        // its star depends on the remark tag state.
        setCrowd();
        setDisease();
        setRemark();
        setContactDetails();
    }


    //人群
    private void setCrowd() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(dp4, dp4, dp4, dp4);
        List<SignServiceUserDetailVo.FirstTag> firstTagList = signServiceUserDetail.getCrowdTagList();
        if (firstTagList.size() > 0) {
            // Holds every chip so a click can restyle the others. The array is filled at the end
            // of each pass, so by the time a user clicks, every slot is set.
            TextView[] textViews = new TextView[firstTagList.size()];
            flCrowd.removeAllViews();
            for (int i = 0; i < firstTagList.size(); i++) {
                SignServiceUserDetailVo.FirstTag firstTag = firstTagList.get(i);
                TextView tv = new TextView(SignServiceUserDetailInfoActivity.this);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tv.setPadding(dp10, dp2, dp10, dp2);
                tv.setGravity(Gravity.CENTER);
                tv.setLayoutParams(params);
                tv.setText(firstTag.getName());
                if (firstTag.getIsCheck() == 1) {
                    // Tag code "106" is forced unchecked and greyed when the model's
                    // isClickableOld is 0, and crowdId is cleared for it; every other checked tag
                    // is drawn selected.
                    if ("106".equals(firstTag.getCode()) && signServiceUserDetail.getIsClickableOld() == 0) {
                        firstTag.setIsCheck(0);
                        tv.setBackgroundResource(R.drawable.drawalbe_flow_tag_unselect_unclickable);
                        tv.setTextColor(BHCContextCompat.getColor(R.color.color_999999));
                        crowdId = "";
                    } else {
                        tv.setBackgroundResource(R.drawable.drawable_label_soild_bule_bg);
                        tv.setTextColor(Color.WHITE);
                        crowdId = firstTag.getCode();
                    }
                } else {
                    if ("106".equals(firstTag.getCode()) && signServiceUserDetail.getIsClickableOld() == 0) {
                        tv.setBackgroundResource(R.drawable.drawalbe_flow_tag_unselect_unclickable);
                        tv.setTextColor(BHCContextCompat.getColor(R.color.color_999999));
                    } else {
                        tv.setBackgroundResource(R.drawable.bg_common_label_bg_defalut);
                        tv.setTextColor(BHCContextCompat.getColor(R.color.navigation_text_selected_color));
                    }
                }
                //重置儿童的监护人信息
                if (firstTag.getCode().equals("104")) {  //儿童标签
                    // Guardian data is filled only when the child tag's tag_value contains
                    // "104001". A name lookup runs, without the loading dialog, only when both the
                    // stored name and the stored ID are present.
                    if (firstTag.getTag_value().contains("104001")) {  //信息儿童扩展
                        etChildGuardianCard.setText(firstTag.getTutelage_code());
                        etChildGuardianName.setText(firstTag.getTutelage_name());
                        if (BHCStringUtils.isNotNull(firstTag.getTutelage_name())
                                && BHCStringUtils.isNotNull(firstTag.getTutelage_code())) {
                            idCardCheckName(false, firstTag.getTutelage_code());
                        }
                        tutelageRelationList = new ArrayList<>();
                        // Copies the relation options into NameValue items for the single picker.
                        // The stored relation is found by comparing each option's value as a
                        // string with tag_value, and it becomes tutelageRelation and the shown
                        // text.
                        for (int j = 0; j < firstTag.getTutelage_relation().getOptions().size(); j++) {
                            SignServiceUserDetailVo.NameValue nameValue = new SignServiceUserDetailVo.NameValue();
                            nameValue.setName(firstTag.getTutelage_relation().getOptions().get(j).getName());
                            nameValue.setValue(firstTag.getTutelage_relation().getOptions().get(j).getValue());
                            tutelageRelationList.add(nameValue);
                            if (String.valueOf(firstTag.getTutelage_relation().getOptions().get(j).getValue())
                                    .equals(firstTag.getTutelage_relation().getTag_value())) {
                                tutelageRelation = firstTag.getTutelage_relation().getOptions().get(j).getValue();
                                tvChildGuardianRelation.setText(firstTag.getTutelage_relation().getOptions().get(j).getName());
                            }
                        }

                        for (int j = 0; j < firstTag.getList().size(); j++) {
                            if (firstTag.getList().get(j).getCode().equals("104001")) {
                                tvChildWeak.setText(firstTag.getList().get(j).getName());
                                // The sub-tag "104001" value "0" leaves the weak-child extension
                                // off and hidden; any other value turns it on and shows the type
                                // row.
                                if (firstTag.getList().get(j).getTag_value().equals("0")) {
                                    childExtension = 0;
                                    tvChildIsWeak.setCompoundDrawables(drawableUnSelect, null, null, null);
                                    lineChildWeakType.setVisibility(View.GONE);
                                    rlChildWeakType.setVisibility(View.GONE);
                                } else {
                                    childExtension = 1;
                                    tvChildIsWeak.setCompoundDrawables(drawableSelect, null, null, null);
                                    lineChildWeakType.setVisibility(View.VISIBLE);
                                    rlChildWeakType.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        tutelageTypeList = new ArrayList<>();
                        tutelageType = firstTag.getTutelage_type().getTag_value();
                        tutelageTypeList.addAll(firstTag.getTutelage_type().getOptions());
                        // Splits the stored comma list and marks the matching options. Example:
                        // "2,5" selects the options with values 2 and 5, and their names, joined
                        // with commas, fill the type view.
                        String[] chooseStr = tutelageType.split(",");
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int i1 = 0; i1 < tutelageTypeList.size(); i1++) {
                            for (String value : chooseStr) {
                                if (String.valueOf(tutelageTypeList.get(i1).getValue()).equals(value)) {
                                    stringBuilder.append(tutelageTypeList.get(i1).getName());
                                    stringBuilder.append(",");
                                    tutelageTypeList.get(i1).setSelect(true);
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(stringBuilder.toString())) {
                            tvChildIsWeakType.setText(stringBuilder.substring(0, stringBuilder.length() - 1));
                        }
                    }
                    if (firstTag.getIsCheck() == 1) {
                        llChildExtension.setVisibility(View.VISIBLE);
                    } else {
                        llChildExtension.setVisibility(View.GONE);
                    }
                }

                //孕妇标签
                if (firstTag.getCode().equals("105")) {
                    // A checked pregnant tag shows its section with the stored count. State 1
                    // fills weeks and days, and state 2 fills postpartum days; any other state
                    // leaves both sub-sections as they were.
                    if (firstTag.getIsCheck() == 1) {
                        llCrowdPregnant.setVisibility(View.VISIBLE);
                        naPregnancyNumber.setValue(signServiceUserDetail.getPregnancies_num());
                        if (signServiceUserDetail.getPregnant_woman() == 1) {
                            llPregnantDays.setVisibility(View.VISIBLE);
                            llDeliveryDays.setVisibility(View.GONE);
                            tvPregnantWoman.setCompoundDrawables(null, null, drawablePressed, null);
                            tvDeliveryWoman.setCompoundDrawables(null, null, drawableDefault, null);
                            naPregnancyWeek.setValue(signServiceUserDetail.getPregnancies_week());
                            naPregnancyDay.setValue(signServiceUserDetail.getPregnancies_days());
                        } else if (signServiceUserDetail.getPregnant_woman() == 2) {
                            llPregnantDays.setVisibility(View.GONE);
                            llDeliveryDays.setVisibility(View.VISIBLE);
                            tvPregnantWoman.setCompoundDrawables(null, null, drawableDefault, null);
                            tvDeliveryWoman.setCompoundDrawables(null, null, drawablePressed, null);
                            naDeliveryDay.setValue(signServiceUserDetail.getMaternal());
                        }
                    } else {
                        llCrowdPregnant.setVisibility(View.GONE);
                    }
                }

                // Runs for each chip, so the shared child and pregnancy controls end up matching
                // the edit mode however many tags there are.
                if (signServiceUserDetail.getIsEdit() == 0 || signServiceUserDetail.getIsEdit() == 2) {
                    tv.setEnabled(false);
                    llChildExtension.setEnabled(false);
                    tvChildIsWeak.setEnabled(false);
                    llCrowdPregnant.setEnabled(false);
                    llPregnantDays.setEnabled(false);
                    llDeliveryDays.setEnabled(false);
                    tvPregnantWoman.setEnabled(false);
                    tvDeliveryWoman.setEnabled(false);
                    naPregnancyNumber.setEnable(false);
                    naPregnancyWeek.setEnable(false);
                    naPregnancyDay.setEnable(false);
                    naDeliveryDay.setEnable(false);
                } else {
                    tv.setEnabled(true);
                    llChildExtension.setEnabled(true);
                    tvChildIsWeak.setEnabled(true);
                    llCrowdPregnant.setEnabled(true);
                    llPregnantDays.setEnabled(true);
                    llDeliveryDays.setEnabled(true);
                    tvPregnantWoman.setEnabled(true);
                    tvDeliveryWoman.setEnabled(true);
                    naPregnancyNumber.setEnable(true);
                    naPregnancyWeek.setEnable(true);
                    naPregnancyDay.setEnable(true);
                    naDeliveryDay.setEnable(true);
                }

                final int position = i;
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicks do nothing while isEdit is 0 or 2.
                        if (signServiceUserDetail.getIsEdit() == 0 || signServiceUserDetail.getIsEdit() == 2) {
                            return;
                        }
                        // Tapping the selected chip clears the choice and sets crowdId to empty.
                        // Tapping another chip unchecks all the others, makes it the only checked
                        // tag and sets crowdId to its code, and only codes 104 and 105 show their
                        // extra sections.
                        if (firstTagList.get(position).getIsCheck() == 1) {
                            if (firstTagList.get(position).getCode().equals("104")) {    //儿童标签
                                llChildExtension.setVisibility(View.GONE);
                                firstTagList.get(position).setIsCheck(0);
                            } else if (firstTagList.get(position).getCode().equals("105")) {    //孕妇标签
                                llCrowdPregnant.setVisibility(View.GONE);
                                firstTagList.get(position).setIsCheck(0);
                            }
                            textViews[position].setBackgroundResource(R.drawable.bg_common_label_bg_defalut);
                            textViews[position].setTextColor(BHCContextCompat.getColor(R.color.navigation_text_selected_color));
                            crowdId = "";
                        } else {
                            for (int j = 0; j < textViews.length; j++) {
                                if (j != position) {
                                    firstTagList.get(j).setIsCheck(0);
                                    textViews[j].setBackgroundResource(R.drawable.bg_common_label_bg_defalut);
                                    textViews[j].setTextColor(BHCContextCompat.getColor(R.color.navigation_text_selected_color));
                                } else {
                                    crowdId = firstTagList.get(j).getCode();
                                    firstTagList.get(j).setIsCheck(1);
                                    textViews[j].setBackgroundResource(R.drawable.drawable_label_soild_bule_bg);
                                    textViews[j].setTextColor(Color.WHITE);
                                }
                            }
                            if (firstTagList.get(position).getCode().equals("104")) {
                                llChildExtension.setVisibility(View.VISIBLE);
                            } else {
                                llChildExtension.setVisibility(View.GONE);
                            }
                            if (firstTagList.get(position).getCode().equals("105")) {    //孕妇标签
                                llCrowdPregnant.setVisibility(View.VISIBLE);
                                firstTagList.get(position).setIsCheck(1);
                            } else {
                                llCrowdPregnant.setVisibility(View.GONE);
                                firstTagList.get(position).setIsCheck(1);
                            }
                        }
                    }
                });
                textViews[i] = tv;
                flCrowd.addView(tv);
            }
        }
    }

    //疾病
    private void setDisease() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(dp4, dp4, dp4, dp4);
        List<SignServiceUserDetailVo.FirstTag> firstTagList = signServiceUserDetail.getDiseaseTagList();
        if (firstTagList != null && firstTagList.size() > 0) {
            for (int i = 0; i < firstTagList.size(); i++) {
                SignServiceUserDetailVo.FirstTag firstTag = firstTagList.get(i);
                TextView tv = new TextView(SignServiceUserDetailInfoActivity.this);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tv.setPadding(dp10, dp2, dp10, dp2);
                tv.setGravity(Gravity.CENTER);
                tv.setLayoutParams(params);
                tv.setText(firstTag.getName());
                if (firstTag.getIsCheck() == 1) {
                    tv.setBackgroundResource(R.drawable.drawable_label_soild_bule_bg);
                    tv.setTextColor(Color.WHITE);
                    selectDiseaseList.add(firstTag);
                } else if (firstTag.getIsCheck() == 0) {
                    tv.setBackgroundResource(R.drawable.bg_common_label_bg_defalut);
                    tv.setTextColor(BHCContextCompat.getColor(R.color.navigation_text_selected_color));
                    selectDiseaseList.remove(firstTag);
                }
                if (firstTag.getCode().equals("109")) {  //精神疾病
                    // Fills the mental-illness options from "109001", marks the values found in
                    // its comma-separated tag_value, shows their names, and keeps the raw
                    // tag_value as spiritDiseaseStr for validation and saving.
                    for (int j = 0; j < firstTag.getList().size(); j++) {
                        if (firstTag.getList().get(j).getCode().equals("109001")) {
                            mentalDisease.clear();
                            mentalDisease.addAll(firstTag.getList().get(j).getOptions());
                            String[] chooseStr = firstTag.getList().get(j).getTag_value().split(",");
                            StringBuilder stringBuilder = new StringBuilder();
                            for (int i1 = 0; i1 < mentalDisease.size(); i1++) {
                                for (String value : chooseStr) {
                                    if (String.valueOf(mentalDisease.get(i1).getValue()).equals(value)) {
                                        stringBuilder.append(mentalDisease.get(i1).getName());
                                        stringBuilder.append(",");
                                        mentalDisease.get(i1).setSelect(true);
                                    }
                                }
                            }
                            if (!TextUtils.isEmpty(stringBuilder.toString())) {
                                tvDiseaseSpirit.setText(stringBuilder.substring(0, stringBuilder.length() - 1));
                            }
                            spiritDiseaseStr = firstTag.getList().get(j).getTag_value();
                        }
                    }
                    if (firstTag.getIsCheck() == 1) {
                        llDiseaseSpirit.setVisibility(View.VISIBLE);
                    } else {
                        llDiseaseSpirit.setVisibility(View.GONE);
                    }
                }
                if (signServiceUserDetail.getIsEdit() == 0 || signServiceUserDetail.getIsEdit() == 2) {
                    tv.setEnabled(false);
                    tvDiseaseSpirit.setEnabled(false);
                } else {
                    tv.setEnabled(true);
                    tvDiseaseSpirit.setEnabled(true);
                }
                final int position = i;
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (signServiceUserDetail.getIsEdit() == 0 || signServiceUserDetail.getIsEdit() == 2) {
                            return;
                        }
                        // Toggles this chip's isCheck and its place in selectDiseaseList; for
                        // "109" the type row is shown or hidden with it.
                        if (firstTagList.get(position).getIsCheck() == 1) {
                            firstTagList.get(position).setIsCheck(0);
                            selectDiseaseList.remove(firstTagList.get(position));
                            v.setBackgroundResource(R.drawable.bg_common_label_bg_defalut);
                            ((TextView) v).setTextColor(BHCContextCompat.getColor(R.color.navigation_text_selected_color));
                            if (firstTag.getCode().equals("109")) {  //精神疾病
                                llDiseaseSpirit.setVisibility(View.GONE);
                            }
                        } else {
                            firstTagList.get(position).setIsCheck(1);
                            selectDiseaseList.add(firstTagList.get(position));
                            v.setBackgroundResource(R.drawable.drawable_label_soild_bule_bg);
                            ((TextView) v).setTextColor(Color.WHITE);
                            if (firstTag.getCode().equals("109")) {  //精神疾病
                                llDiseaseSpirit.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
                flDisease.addView(tv);
            }
        }
    }


    //备注
    private void setRemark() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(dp4, dp4, dp4, dp4);
        List<SignServiceUserDetailVo.FirstTag> firstTagList = signServiceUserDetail.getRemarkTagList();
        if (firstTagList != null && firstTagList.size() > 0) {
            for (int i = 0; i < firstTagList.size(); i++) {
                SignServiceUserDetailVo.FirstTag firstTag = firstTagList.get(i);
                TextView tv = new TextView(SignServiceUserDetailInfoActivity.this);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tv.setPadding(dp10, dp2, dp10, dp2);
                tv.setGravity(Gravity.CENTER);
                tv.setLayoutParams(params);
                tv.setText(firstTag.getName());
                if (firstTag.getIsCheck() == 1) {
                    tv.setBackgroundResource(R.drawable.drawable_label_soild_bule_bg);
                    tv.setTextColor(Color.WHITE);
                    selectRemarkList.add(firstTag);
                } else {
                    tv.setBackgroundResource(R.drawable.bg_common_label_bg_defalut);
                    tv.setTextColor(BHCContextCompat.getColor(R.color.navigation_text_selected_color));
                    selectRemarkList.remove(firstTag);
                }
                // Only a checked "101" tag sets isPoorHouseholds, which enjoyPoor reads before
                // saving; its options come from the sub-tag "101001".
                if (firstTag.getCode().equals("101")) { //贫困户
                    if (firstTag.getIsCheck() == 1) {
                        isPoorHouseholds = true;
                    }
                    for (int j = 0; j < firstTag.getList().size(); j++) {
                        if (firstTag.getList().get(j).getCode().equals("101001")) {
                            poorCause.clear();
                            poorCause.addAll(firstTag.getList().get(j).getOptions());
                            StringBuilder stringBuilder = new StringBuilder();
                            String[] chooseStr = firstTag.getList().get(j).getTag_value().split(",");
                            for (int i1 = 0; i1 < poorCause.size(); i1++) {
                                for (String value : chooseStr) {
                                    if (String.valueOf(poorCause.get(i1).getValue()).equals(value)) {
                                        stringBuilder.append(poorCause.get(i1).getName());
                                        stringBuilder.append(",");
                                        poorCause.get(i1).setSelect(true);
                                    }
                                }
                            }
                            if (!TextUtils.isEmpty(stringBuilder.toString())) {
                                tvRemarkPoor.setText(stringBuilder.substring(0, stringBuilder.length() - 1));
                            }
                            poorTypeStr = firstTag.getList().get(j).getTag_value();
                        }
                    }
                    if (firstTag.getIsCheck() == 1) {
                        llRemarkPoor.setVisibility(View.VISIBLE);
                    } else {
                        llRemarkPoor.setVisibility(View.GONE);
                    }
                }
                // Each sub-tag's tag_value is matched against the lonely options. With more than
                // one match, the name of the last match is the one shown, in line with the
                // single-choice popup (type 5) used for this list.
                if (firstTag.getCode().equals("116")) { //孤寡
                    for (int j = 0; j < firstTag.getList().size(); j++) {
                        if (firstTag.getList().get(j).getCode().equals("116001")) {
                            lonelyType.clear();
                            lonelyType.addAll(firstTag.getList().get(j).getOptions());
                        }
                        String[] chooseStr = firstTag.getList().get(j).getTag_value().split(",");
                        String lonelyName = "";
                        for (int i1 = 0; i1 < lonelyType.size(); i1++) {
                            for (String value : chooseStr) {
                                if (String.valueOf(lonelyType.get(i1).getValue()).equals(value)) {
                                    lonelyName = lonelyType.get(i1).getName();
                                    lonelyType.get(i1).setSelect(true);
                                }
                            }
                        }
                        tvRemarkLonely.setText(lonelyName);
                        lonelyTypeStr = firstTag.getList().get(j).getTag_value();
                    }
                    if (firstTag.getIsCheck() == 1) {
                        llRemarkLonely.setVisibility(View.VISIBLE);
                    } else {
                        llRemarkLonely.setVisibility(View.GONE);
                    }
                }
                // The "102002" sub-tag supplies the disability options and the number shown in
                // etRemarkDisability, which is saved as the tag's "card".
                if (firstTag.getCode().equals("102")) {  //残障
                    for (int j = 0; j < firstTag.getList().size(); j++) {
                        if (firstTag.getList().get(j).getCode().equals("102002")) {
                            disabilityType.clear();
                            disabilityType.addAll(firstTag.getList().get(j).getOptions());
                            etRemarkDisability.setText(firstTag.getLisTag() != null ? firstTag.getLisTag().get(j).getTag_value() : "");
                            etRemarkDisability.clearFocus();
                        }
                        StringBuilder stringBuilder = new StringBuilder();
                        String[] chooseStr = firstTag.getList().get(j).getTag_value().split(",");
                        for (int i1 = 0; i1 < disabilityType.size(); i1++) {
                            for (String value : chooseStr) {
                                if (String.valueOf(disabilityType.get(i1).getValue()).equals(value)) {
                                    stringBuilder.append(disabilityType.get(i1).getName());
                                    stringBuilder.append(",");
                                    disabilityType.get(i1).setSelect(true);
                                }
                            }
                        }
                        if (BHCStringUtils.isNotBlank(stringBuilder.toString())) {
                            tvRemarkDisability.setText(stringBuilder.substring(0, stringBuilder.length() - 1));
                        }
                        disabilityTypeStr = firstTag.getList().get(j).getTag_value();
                    }
                    if (firstTag.getIsCheck() == 1) {
                        llRemarkDisability.setVisibility(View.VISIBLE);
                    } else {
                        llRemarkDisability.setVisibility(View.GONE);
                    }
                }
                // Chronic-disease options come from the "113001" sub-tag. chronicTypeStr takes
                // each sub-tag's tag_value in turn, so the last sub-tag decides it.
                if (firstTag.getCode().equals("113")) { //慢病
                    for (int j = 0; j < firstTag.getList().size(); j++) {
                        if (firstTag.getList().get(j).getCode().equals("113001")) {
                            chronicDisease.clear();
                            chronicDisease.addAll(firstTag.getList().get(j).getOptions());
                        }
                        StringBuilder stringBuilder = new StringBuilder();
                        String[] chooseStr = firstTag.getList().get(j).getTag_value().split(",");
                        for (int i1 = 0; i1 < chronicDisease.size(); i1++) {
                            for (String value : chooseStr) {
                                if (String.valueOf(chronicDisease.get(i1).getValue()).equals(value)) {
                                    stringBuilder.append(chronicDisease.get(i1).getName());
                                    stringBuilder.append(",");
                                    chronicDisease.get(i1).setSelect(true);
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(stringBuilder.toString())) {
                            tvChronicDisease.setText(stringBuilder.substring(0, stringBuilder.length() - 1));
                        }
                        chronicTypeStr = firstTag.getList().get(j).getTag_value();
                    }
                    if (firstTag.getIsCheck() == 1) {
                        llChronicDisease.setVisibility(View.VISIBLE);
                    } else {
                        llChronicDisease.setVisibility(View.GONE);
                    }
                }
                if (signServiceUserDetail.getIsEdit() == 0 || signServiceUserDetail.getIsEdit() == 2) {
                    tv.setEnabled(false);
                    tvRemarkPoor.setEnabled(false);
                    etRemarkDisability.setEnabled(false);
                    tvRemarkDisability.setEnabled(false);
                } else {
                    tv.setEnabled(true);
                    tvRemarkPoor.setEnabled(true);
                    etRemarkDisability.setEnabled(true);
                    tvRemarkDisability.setEnabled(true);
                }
                final int position = i;
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (signServiceUserDetail.getIsEdit() == 0 || signServiceUserDetail.getIsEdit() == 2) {
                            return;
                        }
                        // Toggles this chip's isCheck and its place in selectRemarkList, and shows
                        // or hides the detail row of 101, 116, 102 or 113. Because isCheck changes
                        // here, remarkSelectWBH sees the new state.
                        if (firstTagList.get(position).getIsCheck() == 1) {
                            firstTagList.get(position).setIsCheck(0);
                            selectRemarkList.remove(firstTagList.get(position));
                            v.setBackgroundResource(R.drawable.bg_common_label_bg_defalut);
                            ((TextView) v).setTextColor(BHCContextCompat.getColor(R.color.navigation_text_selected_color));
                            if (firstTag.getCode().equals("101")) { //贫困户
                                llRemarkPoor.setVisibility(View.GONE);
                            }
                            if (firstTag.getCode().equals("116")) { //孤寡
                                llRemarkLonely.setVisibility(View.GONE);
                            }
                            if (firstTag.getCode().equals("102")) { //残障
                                llRemarkDisability.setVisibility(View.GONE);
                            }
                            if (firstTag.getCode().equals("113")) { //慢病
                                llChronicDisease.setVisibility(View.GONE);
                            }
                        } else {
                            firstTagList.get(position).setIsCheck(1);
                            selectRemarkList.add(firstTagList.get(position));
                            v.setBackgroundResource(R.drawable.drawable_label_soild_bule_bg);
                            ((TextView) v).setTextColor(Color.WHITE);
                            if (firstTag.getCode().equals("101")) { //贫困户
                                llRemarkPoor.setVisibility(View.VISIBLE);
                            }
                            if (firstTag.getCode().equals("116")) { //孤寡
                                llRemarkLonely.setVisibility(View.VISIBLE);
                            }
                            if (firstTag.getCode().equals("102")) { //残障
                                llRemarkDisability.setVisibility(View.VISIBLE);
                            }
                            if (firstTag.getCode().equals("113")) { //慢病
                                llChronicDisease.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
                flRemark.addView(tv);
            }
        }

    }

    private SinglePickerWindow singlePickerWindow;

    /**
     * 性别，关系的选取
     *
     * @param list
     * @param selected
     * @param type     1 性别 2普查类别 3普查状态 5签约与户主关系 7监护人关系
     */
    private void singleColumnPicker(ArrayList<SignServiceUserDetailVo.NameValue> list, int selected, final int type) {
        if (BHCKeyboardUtils.isSoftKeyboardShow()) {
            BHCKeyboardUtils.hideSoftKeyboardForce(SignServiceUserDetailInfoActivity.this);
        }
        if (singlePickerWindow == null) {
            singlePickerWindow = new SinglePickerWindow(this);
        }
        singlePickerWindow.setData(list, selected);
        singlePickerWindow.setSingleIdentityListener(new SinglePickerWindow.OnSingleListener() {
            @Override
            public void onSingleColumn(int pos, SignServiceUserDetailVo.NameValue data) {
                switch (type) {
                    case 1:
                        tvSex.setText(data.getName());
                        signServiceUserDetail.setGender(data.getValue());
                        signServiceUserDetail.setGenderText(data.getName());

                        //检查性别与孕妇不符合
                        if (data.getValue() == 1 && crowdId.equals("105")) {
                            ArrayList<SignServiceUserDetailVo.FirstTag> firstTagList = signServiceUserDetail.getCrowdTagList();
                            for (int i = 0; i < firstTagList.size(); i++) {
                                if (firstTagList.get(i).getCode().equals("105")) {
                                    firstTagList.get(i).setIsCheck(0);
                                }
                            }
                            signServiceUserDetail.setCrowdTagList(firstTagList);
                            crowdId = "";
                            setCrowd();
                        }
                        break;
                    case 2:
                        tvCensusType.setText(data.getName());
                        signServiceUserDetail.setCensusType(data.getValue());
                        signServiceUserDetail.setCensusTypeText(data.getName());
                        break;
                    case 3:
                        tvCensusStatus.setText(data.getName());
                        signServiceUserDetail.setCensusStatus(data.getValue());
                        signServiceUserDetail.setCensusStatusText(data.getName());
                        break;
                    case 5:
                        tvRelationship.setText(data.getName());
                        signServiceUserDetail.setRelation(data.getValue());
                        signServiceUserDetail.setRelationDesc(data.getName());
                        // Relation 7 shows the free-text field, which submitData then requires for
                        // signStatus 2, 3 and 5.
                        if (data.getValue() == 7) {
                            lineRelationship.setVisibility(View.VISIBLE);
                            etRelationship.setVisibility(View.VISIBLE);
                        } else {
                            lineRelationship.setVisibility(View.GONE);
                            etRelationship.setVisibility(View.GONE);
                        }
                        break;
                    case 7:
                        tutelageRelation = data.getValue();
                        tvChildGuardianRelation.setText(data.getName());
                        break;
                    default:
                        break;
                }
            }
        });
        singlePickerWindow.showAtLocation(getContentView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 是否为贫困户且关闭了贫困户特权
     */
    private boolean enjoyPoor() {
        return isPoorHouseholds && isClosePoorHouseholds;
    }

    //是否关闭贫困户特权
    boolean isClosePoorHouseholds;

    /**
     * 下一步提交
     */
    private void submitData() {
        if (signServiceUserDetail.getIsEdit() != 2) {
            //出生日期,性别
            if (cardType == 2 || cardType == 3) {
                if (TextUtils.isEmpty(signServiceUserDetail.getBirthday())) {
                    BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.hint_sign_service_birth));
                    return;
                }
                if (TextUtils.isEmpty(signServiceUserDetail.getGenderText())) {
                    BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.hint_sign_service_sex));
                    return;
                }
            }
            //判断地址
            if (TextUtils.isEmpty(etAddressDetail.getText().toString())) {
                BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.hint_sign_service_address));
                return;
            }
            // The census detail address is required only when it differs from the residence.
            if (signServiceUserDetail.getIsSameAsResidence() == 0) {
                if (TextUtils.isEmpty(etCensusAddressDetail.getText().toString())) {
                    BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.hint_sign_service_census_address));
                    return;
                }
            }
            //普查信息
            if (signServiceUserDetail.getCensusType() <= 0) {
                BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.hint_sign_service_census_type));
                return;
            }
            if (signServiceUserDetail.getCensusStatus() <= 0) {
                BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.hint_sign_service_census_status));
                return;
            }
            if (BHCStringUtils.isNull(chooseMedicalInsuranceStr)) {
                BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.hint_sign_service_medical_insurance));
                return;
            }

            if (signStatus == 2 || signStatus == 3 || signStatus == 5) {
                if (signServiceUserDetail.getRelation() <= 0) {
                    BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.hint_sign_service_relation));
                    return;
                }
                if (signServiceUserDetail.getRelation() == 7) {
                    if (TextUtils.isEmpty(etRelationship.getText().toString())) {
                        BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.hint_sign_service_relation_des));
                        return;
                    }
                }
            }

            // A crowd tag is required. The child tag needs the guardian ID and name only when
            // isVerifyGuardian is 1, plus a weak-child type when the extension is on.
            if (TextUtils.isEmpty(crowdId)) {
                BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.in_crowdId_hint));
                return;
            } else if (crowdId.equals("104")) { //儿童
                if (signServiceUserDetail.isVerifyGuardian == 1) {
                    if (BHCStringUtils.isNull(etChildGuardianCard.getText().toString().trim())) {
                        BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.patient_guardian_id_card_hint));
                        return;
                    }
                    if (BHCStringUtils.isNull(etChildGuardianName.getText().toString().trim())) {
                        BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.patient_guardian_name_hint));
                        return;
                    }
                    if (childExtension == 1) {
                        if (BHCStringUtils.isNull(tutelageType)) {
                            BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.patient_guardian_child_weak_type_hint));
                            return;
                        }
                    }
                }
            } else if (crowdId.equals("105")) { //孕妇
                if (naPregnancyNumber.getValue() <= 0) {
                    BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.pregnancy_error_hint));
                    return;
                }
                // A pregnancy needs a count above 0 and must not be 0 weeks plus 0 days. Week 42
                // allows no extra days: 42 weeks 3 days is rejected and 42 weeks 0 days passes.
                // Delivery needs at least 1 postpartum day.
                if (signServiceUserDetail.getPregnant_woman() == 1) {
                    if (naPregnancyWeek.getValue() <= 0 && naPregnancyDay.getValue() <= 0) {
                        BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.gestational_error_hint));
                        return;
                    }
                    if (naPregnancyWeek.getValue() == 42 && naPregnancyDay.getValue() > 0) {
                        BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.gestational_error_hint));
                        return;
                    }
                } else if (signServiceUserDetail.getPregnant_woman() == 2) {
                    if (naDeliveryDay.getValue() <= 0) {
                        BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.postpartum_error_hint));
                        return;
                    }
                }
            }
            // Every checked disease or remark tag with an option popup must have a non-empty
            // selection string.
            for (int i = 0; i < selectDiseaseList.size(); i++) { //疾病精神病类型
                if (selectDiseaseList.get(i).getCode().equals("109")) {
                    if (TextUtils.isEmpty(spiritDiseaseStr)) {
                        BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.spirit_disease_empty_hint));
                        return;
                    }
                }
            }
            for (int i = 0; i < selectRemarkList.size(); i++) { //备注
                if (selectRemarkList.get(i).getCode().equals("101")) { //贫困户
                    if (TextUtils.isEmpty(poorTypeStr)) {
                        BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.destitute_empty_hint));
                        return;
                    }
                }
                if (selectRemarkList.get(i).getCode().equals("116")) { //孤寡
                    if (TextUtils.isEmpty(lonelyTypeStr)) {
                        BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.lonely_type_empty_hint));
                        return;
                    }
                }
                if (selectRemarkList.get(i).getCode().equals("102")) { //残障
                    if (TextUtils.isEmpty(disabilityTypeStr)) {
                        BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.disability_empty_hint));
                        return;
                    }
                }
                if (selectRemarkList.get(i).getCode().equals("113")) { //慢病
                    if (TextUtils.isEmpty(chronicTypeStr)) {
                        BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.chronic_disease_empty_hint));
                        return;
                    }
                }
            }
            //判断身份证件上传
            if (signServiceUserDetail.cardPhoto == 1) {
                switch (cardType) {
                    case 1:
                        if (BHCStringUtils.isNull(firstImage) || BHCStringUtils.isNull(secondImage)) {
                            BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.bhc_cm_patient_education_new_create_picture_hint));
                            return;
                        } else {
                            identityCardImage = firstImage + "," + secondImage;
                        }
                        break;
                    case 2:
                    case 3:
                        if (BHCStringUtils.isNull(firstImage)) {
                            BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.bhc_cm_patient_education_new_create_picture_hint));
                            return;
                        } else {
                            identityCardImage = firstImage;
                        }
                        break;
                    default:
                        break;
                }
            } else if (signServiceUserDetail.cardPhoto == 0) {
                if (cardType == 1) {
                    identityCardImage = firstImage + "," + secondImage;
                } else {
                    identityCardImage = firstImage;
                }
            }

            // When phone verification is 1 and the "112" remark exemption does not apply:
            // mobileType 0 is rejected, 1 and 2 need a mobile number, and 3 needs both an area
            // code and a number.
            if (signServiceUserDetail.getIsVerifyPhone() == 1) {
                if (signServiceUserDetail.getIsVerifyPhoneWbh() != 2 || !remarkSelectWBH()) {
                    if (signServiceUserDetail.getMobileType() == 0) {
                        BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.resident_chick_contact));
                        return;
                    } else if (signServiceUserDetail.getMobileType() == 1 || signServiceUserDetail.getMobileType() == 2) {
                        if (TextUtils.isEmpty(signServiceUserDetail.getMobile())) {
                            BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.hint_sign_service_phone));
                            return;
                        }

                    } else if (signServiceUserDetail.getMobileType() == 3) {
                        if (TextUtils.isEmpty(signServiceUserDetail.getAreaCode())) {
                            BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.hint_sign_service_area_code));
                            return;
                        }
                        if (TextUtils.isEmpty(signServiceUserDetail.getOtherContacts())) {
                            BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.hint_sign_service_tel));
                            return;
                        }
                    }
                }
            }
        } else {
            if (signStatus == 2 || signStatus == 3 || signStatus == 5) {
                if (signServiceUserDetail.getRelation() <= 0) {
                    BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.hint_sign_service_relation));
                    return;
                }
                if (signServiceUserDetail.getRelation() == 7) {
                    if (TextUtils.isEmpty(etRelationship.getText().toString())) {
                        BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.hint_sign_service_relation_des));
                        return;
                    }
                }
            }
        }

        // Created before the optional dialog, so either dialog button can add "is_enjoy_treat" (1
        // to keep the benefits, 2 to give them up) before the shared save runs.
        final JSONObject jsonObject = new JSONObject();
        if (enjoyPoor()) {
            BHCCommonDialog.showConfirm(this, "提示", "居民脱贫后，是否继续享受优惠政策？", "享受", "不享受"
                    , true, true, getSupportFragmentManager(), new BHCCommonDialog.DialogConfirmListener() {
                        @Override
                        public void result(Object o) {
                            try {
                                jsonObject.put("is_enjoy_treat", 1);
                            } catch (JSONException e) {
                                ElvoNiaLog.logException(e);
                            }
                            saveJsonData(jsonObject);
                        }
                    }, new BHCCommonDialog.DialogCancelListener() {
                        @Override
                        public void onCancel() {
                            try {
                                jsonObject.put("is_enjoy_treat", 2);
                            } catch (JSONException e) {
                                ElvoNiaLog.logException(e);
                            }
                            saveJsonData(jsonObject);
                        }
                    });
        } else {
            saveJsonData(jsonObject);
        }

    }

    /**
     * 提交保存数据
     *
     * @param jsonObject
     */
    private void saveJsonData(JSONObject jsonObject) {
        try {
            showLoadingDialog(R.string.subminting_tip);
            jsonObject.put("pid", pid);
            jsonObject.put("realname", realName);//姓名
            jsonObject.put("address", etAddressDetail.getText().toString());//地址
            jsonObject.put("identityType", cardType);
            jsonObject.put("identityCardImage", identityCardImage);
            // Sends the id of each committed level and 0 for the deeper ones. Example: a
            // three-entry chain sends province, city and county ids, with township and village set
            // to 0. An empty chain sends none of these keys.
            switch (areaModelList.size()) {
                case 5:
                    jsonObject.put("provinceId", areaModelList.get(0).getId());
                    jsonObject.put("cityId", areaModelList.get(1).getId());
                    jsonObject.put("countyId", areaModelList.get(2).getId());
                    jsonObject.put("townshipId", areaModelList.get(3).getId());
                    jsonObject.put("villageId", areaModelList.get(4).getId());
                    break;
                case 4:
                    jsonObject.put("provinceId", areaModelList.get(0).getId());
                    jsonObject.put("cityId", areaModelList.get(1).getId());
                    jsonObject.put("countyId", areaModelList.get(2).getId());
                    jsonObject.put("townshipId", areaModelList.get(3).getId());
                    jsonObject.put("villageId", 0);
                    break;
                case 3:
                    jsonObject.put("provinceId", areaModelList.get(0).getId());
                    jsonObject.put("cityId", areaModelList.get(1).getId());
                    jsonObject.put("countyId", areaModelList.get(2).getId());
                    jsonObject.put("townshipId", 0);
                    jsonObject.put("villageId", 0);
                    break;
                case 2:
                    jsonObject.put("provinceId", areaModelList.get(0).getId());
                    jsonObject.put("cityId", areaModelList.get(1).getId());
                    jsonObject.put("countyId", 0);
                    jsonObject.put("townshipId", 0);
                    jsonObject.put("villageId", 0);
                    break;
                case 1:
                    jsonObject.put("provinceId", areaModelList.get(0).getId());
                    jsonObject.put("cityId", 0);
                    jsonObject.put("countyId", 0);
                    jsonObject.put("townshipId", 0);
                    jsonObject.put("villageId", 0);
                    break;
                default:
                    break;
            }
            jsonObject.put("isSameAsResidence", signServiceUserDetail.getIsSameAsResidence());
            //普查地址
            if (signServiceUserDetail.getIsSameAsResidence() == 0) {
                switch (censusAreaModelList.size()) {
                    case 5:
                        jsonObject.put("censusProvinceId", censusAreaModelList.get(0).getId());
                        jsonObject.put("censusCityId", censusAreaModelList.get(1).getId());
                        jsonObject.put("censusCountyId", censusAreaModelList.get(2).getId());
                        jsonObject.put("censusTownshipId", censusAreaModelList.get(3).getId());
                        jsonObject.put("censusVillageId", censusAreaModelList.get(4).getId());
                        break;
                    case 4:
                        jsonObject.put("censusProvinceId", censusAreaModelList.get(0).getId());
                        jsonObject.put("censusCityId", censusAreaModelList.get(1).getId());
                        jsonObject.put("censusCountyId", censusAreaModelList.get(2).getId());
                        jsonObject.put("censusTownshipId", censusAreaModelList.get(3).getId());
                        jsonObject.put("censusVillageId", 0);
                        break;
                    case 3:
                        jsonObject.put("censusProvinceId", censusAreaModelList.get(0).getId());
                        jsonObject.put("censusCityId", censusAreaModelList.get(1).getId());
                        jsonObject.put("censusCountyId", censusAreaModelList.get(2).getId());
                        jsonObject.put("censusTownshipId", 0);
                        jsonObject.put("censusVillageId", 0);
                        break;
                    case 2:
                        jsonObject.put("censusProvinceId", censusAreaModelList.get(0).getId());
                        jsonObject.put("censusCityId", censusAreaModelList.get(1).getId());
                        jsonObject.put("censusCountyId", 0);
                        jsonObject.put("censusTownshipId", 0);
                        jsonObject.put("censusVillageId", 0);
                        break;
                    case 1:
                        jsonObject.put("censusProvinceId", censusAreaModelList.get(0).getId());
                        jsonObject.put("censusCityId", 0);
                        jsonObject.put("censusCountyId", 0);
                        jsonObject.put("censusTownshipId", 0);
                        jsonObject.put("censusVillageId", 0);
                        break;
                    default:
                        break;
                }
                jsonObject.put("censusAddress", etCensusAddressDetail.getText().toString());//普查详细地址
            }
            jsonObject.put("cardType", cardType);//证件类型
            jsonObject.put("cardNum", cardNumber);//证件号码
            // Birthday and gender are sent only for card types 2 and 3, the types whose rows are
            // shown.
            if (cardType == 2 || cardType == 3) {
                jsonObject.put("birthday", signServiceUserDetail.getBirthday());
                jsonObject.put("gender", signServiceUserDetail.getGender());
            }
            jsonObject.put("avatar", signServiceUserDetail.getAvatar());
            jsonObject.put("deputyPid", deputyPid);

            // The signStatus sent is 6 when isEdit is 2. It is 2 when the contact is a family
            // member (mobileType 1) and the model has no pid. Otherwise the activity's own
            // signStatus is sent.
            if (signServiceUserDetail.getIsEdit() == 2) {
                jsonObject.put("signStatus", 6);
            } else if (signServiceUserDetail.getMobileType() == 1 && BHCStringUtils.isBlank(signServiceUserDetail.getPid())) {
                jsonObject.put("signStatus", 2);
            } else {
                jsonObject.put("signStatus", signStatus);
            }
            // Status 1 sends the relationship only for a family-member contact, with the stored
            // description for relation 7. Statuses 2, 3 and 5 always send it, with the typed text
            // for relation 7.
            switch (signStatus) {
                case 1:
                    if (signServiceUserDetail.getMobileType() == 1) {
                        jsonObject.put("relationship", signServiceUserDetail.getRelation());
                        if (signServiceUserDetail.getRelation() == 7) {
                            jsonObject.put("relation_other", signServiceUserDetail.getRelationDesc());
                        }
                    }
                    break;
                case 2:
                case 3:
                case 5:
                    jsonObject.put("relationship", signServiceUserDetail.getRelation());
                    if (signServiceUserDetail.getRelation() == 7) {
                        jsonObject.put("relation_other", etRelationship.getText().toString().trim());
                    }
                    break;
            }

            jsonObject.put("censusType", signServiceUserDetail.getCensusType());//普查类别
            jsonObject.put("censusStatus", signServiceUserDetail.getCensusStatus());//普查状态
            jsonObject.put("medicalInsuranceType", chooseMedicalInsuranceStr);//医保参保状态
            jsonObject.put("medicalInsuranceOtherName", etMedicareOther.getText().toString().trim());//医保其他


            //人群标签
            JSONArray tagArray = new JSONArray();
            JSONObject crowdTag = new JSONObject();
            crowdTag.put("code", crowdId);
            if (crowdId.equals("104")) { //儿童人群
                crowdTag.put("card", tutelageType);
                crowdTag.put("options_id", childExtension);
                jsonObject.put("tutelage_code", etChildGuardianCard.getText().toString().trim());
                jsonObject.put("tutelage_name", etChildGuardianName.getText().toString().trim());
                jsonObject.put("tutelage_relation", tutelageRelation);
            } else {
                crowdTag.put("card", "");
                crowdTag.put("options_id", "");
            }
            tagArray.put(crowdTag);
            jsonObject.put("crowdTagList", tagArray);

            if (crowdId.equals("105")) { //孕妇人群
                jsonObject.put("pregnancies_num", naPregnancyNumber.getValue());
                jsonObject.put("pregnant_woman", signServiceUserDetail.getPregnant_woman());
                if (signServiceUserDetail.getPregnant_woman() == 1) {
                    jsonObject.put("pregnancies_week", naPregnancyWeek.getValue());
                    jsonObject.put("pregnancies_days", naPregnancyDay.getValue());
                } else if (signServiceUserDetail.getPregnant_woman() == 2) {
                    jsonObject.put("maternal", naDeliveryDay.getValue());
                }
            }
            //疾病
            JSONArray diseaseArray = new JSONArray();
            for (int i = 0; i < selectDiseaseList.size(); i++) {
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("code", selectDiseaseList.get(i).getCode());
                if (selectDiseaseList.get(i).getCode().equals("109")) { //精神疾病类型
                    jsonObject1.put("options_id", spiritDiseaseStr);
                } else {
                    jsonObject1.put("options_id", "");
                }
                jsonObject1.put("card", "");
                diseaseArray.put(jsonObject1);
            }
            jsonObject.put("diseaseTagList", diseaseArray);

            //备注
            JSONArray remarkTagList = new JSONArray();
            for (int i = 0; i < selectRemarkList.size(); i++) {
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("code", selectRemarkList.get(i).getCode());
                switch (selectRemarkList.get(i).getCode()) {
                    case "101": //贫困户
                        jsonObject1.put("options_id", poorTypeStr);
                        jsonObject1.put("card", "");
                        break;
                    case "102": //残障
                        jsonObject1.put("options_id", disabilityTypeStr);
                        jsonObject1.put("card", etRemarkDisability.getText().toString());
                        break;
                    case "116": //孤寡
                        jsonObject1.put("options_id", lonelyTypeStr);
                        jsonObject1.put("card", "");
                        break;
                    case "113": //慢病
                        jsonObject1.put("options_id", chronicTypeStr);
                        jsonObject1.put("card", "");
                        break;
                    default:
                        jsonObject1.put("options_id", "");
                        jsonObject1.put("card", "");
                        break;

                }
                remarkTagList.put(jsonObject1);
            }
            jsonObject.put("remarkTagList", remarkTagList);
            jsonObject.put("isEdit", signServiceUserDetail.getIsEdit());
            // isHouseHolder is 1 only when the contact is the resident (mobileType 2). The mobile
            // number and verify code go out for types 1 and 2, the area code and other number for
            // type 3, and nothing more for other types.
            if (signServiceUserDetail.getMobileType() == 2) {
                jsonObject.put("isHouseHolder", 1);
            } else {
                jsonObject.put("isHouseHolder", 0);
            }
            jsonObject.put("mobileType", signServiceUserDetail.getMobileType());
            switch (signServiceUserDetail.getMobileType()) {
                case 1:  //家庭成员
                case 2:
                    jsonObject.put("mobile", signServiceUserDetail.getMobile());
                    jsonObject.put("vercode", signServiceUserDetail.verifyCode);
                    break;
                case 3:
                    jsonObject.put("areaCode", signServiceUserDetail.getAreaCode());
                    jsonObject.put("otherContacts", signServiceUserDetail.getOtherContacts());
                    break;
            }
            mCall = OkHttpController.getJsonObjectRequest().post()
                    .url(UrlManager.getGeneralUrl("/populationsign/save"))
                    .needDecode(true)
                    .addParams("param", Encryption.encrypt3DES(jsonObject.toString()))
                    .flag("save").builder().enqueue(simpleWrapsRequestCallback);
        } catch (JSONException e) {
            ElvoNiaLog.logException(e);
        }
    }


    /**
     * 选择出生日期
     */
    private void onBirth() {
        Calendar calendar = Calendar.getInstance();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        if (BHCKeyboardUtils.isSoftKeyboardShow()) {
            BHCKeyboardUtils.hideSoftKeyboardForce(SignServiceUserDetailInfoActivity.this);
        }
        BHCDateTimeSelector timeSelector = new BHCDateTimeSelector(this);
        if (!TextUtils.isEmpty(signServiceUserDetail.getBirthday())) {
            List<String> dateTimeStrings = Arrays.asList(signServiceUserDetail.getBirthday().split("-"));
            timeSelector.setInitializeData(BHCNumberConvertUtils.String2Int(dateTimeStrings.get(0))
                    , BHCNumberConvertUtils.String2Int(dateTimeStrings.get(1)), BHCNumberConvertUtils.String2Int(dateTimeStrings.get(2)));
        }
        timeSelector.setRangeLimit(year - 6, 1, 1, year, calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        timeSelector.initData();
        timeSelector.setDateTimeSelectedListener(new BHCDateTimeSelector.OnDateTimeSelectedListener() {
            @Override
            public void onDateTimeSelectedListener(int year, int month, int day, int hour, int minute) {
                // Month and day are zero-padded, so year Y, month 3, day 7 becomes "Y-03-07". The
                // text goes on the view and into the model, where submitData and saveJsonData read
                // it.
                String mMonth = month < 10 ? "0" + month : String.valueOf(month);
                String mDay = day < 10 ? "0" + day : String.valueOf(day);
                String birthday = year + "-" + mMonth + "-" + mDay;
                tvBirth.setText(birthday);
                signServiceUserDetail.setBirthday(birthday);
            }
        });
        timeSelector.showAtLocation(getContentView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 选择标签
     *
     * @param type
     * @param list
     */
    private void markTypeChoose(int type, ArrayList<CommonNameValue> list) {
        if (BHCKeyboardUtils.isSoftKeyboardShow()) {
            BHCKeyboardUtils.hideSoftKeyboard(getWindow().getDecorView());
        }
        if (multipleSelectionPopupWindow == null) {
            multipleSelectionPopupWindow = new MultipleSelectionPopupWindow(this);
        }
        if (type == 5) {
            multipleSelectionPopupWindow.setSingleChoice(true);
        } else {
            multipleSelectionPopupWindow.setSingleChoice(false);
        }
        multipleSelectionPopupWindow.setData(list);
        multipleSelectionPopupWindow.setOnSelectedListener(new MultipleSelectionPopupWindow.OnSelectedListener() {
            @Override
            public void onSelectedListener(List<CommonNameValue> selectData) {
                // Example: options A (1), B (3) and C (4) with A and C selected give the display
                // "A,C" and the stored values "1,4"; with nothing selected, both strings are
                // empty.
                StringBuilder otherStr = new StringBuilder();
                for (int i = 0; i < selectData.size(); i++) {
                    if (selectData.get(i).isSelect()) {
                        otherStr.append(selectData.get(i).getName());
                        otherStr.append(",");
                    }
                    //如果选中了其他，则显示其他的编辑框
                    if (selectData.get(i).getValue() == 99) {
                        if (selectData.get(i).isSelect()) {
                            llMedicareOther.setVisibility(View.VISIBLE);
                        } else {
                            etMedicareOther.setText("");
                            llMedicareOther.setVisibility(View.GONE);
                        }
                    }
                }
                if (!TextUtils.isEmpty(otherStr.toString())) {
                    otherStr = new StringBuilder(otherStr.substring(0, otherStr.length() - 1));
                }
                StringBuilder values = new StringBuilder();
                for (int i = 0; i < selectData.size(); i++) {
                    if (selectData.get(i).isSelect()) {
                        values.append(selectData.get(i).getValue());
                        values.append(",");
                    }
                }
                if (!TextUtils.isEmpty(values.toString())) {
                    values = new StringBuilder(values.substring(0, values.length() - 1));
                }
                switch (type) {
                    case 1:
                        spiritDiseaseStr = "";
                        spiritDiseaseStr = values.toString();
                        tvDiseaseSpirit.setText(otherStr.toString());
                        break;
                    case 2:
                        disabilityTypeStr = "";
                        disabilityTypeStr = values.toString();
                        tvRemarkDisability.setText(otherStr.toString());
                        break;
                    case 3:
                        poorTypeStr = "";
                        poorTypeStr = values.toString();
                        tvRemarkPoor.setText(otherStr.toString());
                        break;
                    case 4:
                        chronicTypeStr = "";
                        chronicTypeStr = values.toString();
                        tvChronicDisease.setText(otherStr.toString());
                        break;
                    case 5:
                        lonelyTypeStr = "";
                        lonelyTypeStr = values.toString();
                        tvRemarkLonely.setText(otherStr.toString());
                        break;
                    case 6:
                        chooseMedicalInsuranceStr = "";
                        chooseMedicalInsuranceStr = values.toString();
                        tvMedicare.setText(otherStr.toString());
                        break;
                    case 7:
                        tutelageType = "";
                        tutelageType = values.toString();
                        tvChildIsWeakType.setText(otherStr.toString());
                        break;
                    default:
                        break;
                }
            }
        });
        multipleSelectionPopupWindow.showAtLocation(getContentView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 更多选择
     */
    private MultipleSelectionPopupWindow multipleSelectionPopupWindow;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        Bundle bundle = data.getExtras();
        if (bundle == null) {
            return;
        }
        switch (requestCode) {
            case 186:
                if (bundle.containsKey("data")) {//图片信息
                    // Only the first path in the "data" list is used. It must name an existing
                    // file; otherwise a failure toast appears and nothing is uploaded.
                    selectImage = bundle.getStringArrayList("data").get(0);
                    if (TextUtils.isEmpty(selectImage) || !new File(selectImage).exists()) {
                        BHCToastUtils.popUpToast(R.string.get_photo_fail);
                        return;
                    }
                    // The observer registered in initView receives the upload reply, and picType
                    // decides which slot it fills.
                    uploadImageViewModel.uploadImage(3, selectImage);
                } else {
                    BHCToastUtils.popUpToast(R.string.get_photo_fail);
                }
                break;
            case 188:
                Intent intent = new Intent();
                bundle.putBoolean("reset_card_info", true);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case 10011://监护人信息
                guardianInfo(bundle);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the guardian ID from the result. When a name comes back, it is filled and locked;
     * without one, the field is cleared, given its hint and unlocked for typing.
     */
    private void guardianInfo(Bundle bundle) {
        String id_card = bundle.getString("id_card");
        String name = bundle.getString("name");
        etChildGuardianCard.setText(id_card);
        etChildGuardianCard.setVisibility(View.VISIBLE);
        if (BHCStringUtils.isNotNull(name)) {
            etChildGuardianName.setText(name);
            etChildGuardianName.setFocusable(false);
            etChildGuardianName.setFocusableInTouchMode(false);
        } else {
            etChildGuardianName.setText("");
            etChildGuardianName.setHint(BHCContextCompat.getString(R.string.patient_guardian_name_hint));
            etChildGuardianName.setFocusable(true);
            etChildGuardianName.setEnabled(true);
            etChildGuardianName.setFocusableInTouchMode(true);
        }
    }

    /**
     * 查询身份证姓名
     *
     * @param exeCheck
     * @param idCard
     */
    private void idCardCheckName(boolean exeCheck, String idCard) {
        if (exeCheck) {
            showLoadingDialog(R.string.loading_tip);
        }
        new ResidentIdCardCheckRequest(idCard).schedule(new BHCNetResponseListener<ResidentCardCheckBean>() {
            @Override
            public void onSuccess(ResidentCardCheckBean residentCardCheckBean) {
                dismissLoadingDialog();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A name found is filled in and locks the field; a missing bean or empty
                        // name leaves the field open for typing.
                        if (residentCardCheckBean != null && BHCStringUtils.isNotNull(residentCardCheckBean.getName())) {
                            etChildGuardianName.setText(residentCardCheckBean.getName());
                            etChildGuardianName.setEnabled(false);
                        } else {
                            etChildGuardianName.setEnabled(true);
                        }
                    }
                });
            }

            @Override
            public void onFailed(NetResponseInfo responseInfo) {
                // A failed lookup from the prefill path locks the name field, and a failed lookup
                // from the keyboard path leaves it as it was; both paths show the error message.
                if (!exeCheck) {
                    etChildGuardianName.setEnabled(false);
                }
                dismissLoadingDialog();
                postToast(responseInfo.getMessage());
            }
        });
    }

    /**
     * 备注中是否勾选了编码为112的标签
     *
     * @return
     */
    final boolean remarkSelectWBH() {
        if (signServiceUserDetail.getRemarkTagList() != null && !signServiceUserDetail.getRemarkTagList().isEmpty()) {
            for (SignServiceUserDetailVo.FirstTag firstTag : signServiceUserDetail.getRemarkTagList()) {
                if ("112".equals(firstTag.getCode()) && firstTag.getIsCheck() == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Redraws the contact rows from the model. It is called after a load and after every contact
     * event.
     */
    public void setContactDetails() {
        Drawable drawable = BHCContextCompat.getDrawable(R.drawable.icon_small_star);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        LinearLayout.LayoutParams mLayoutParams = (LinearLayout.LayoutParams)
                residentDetailContactNameTv.getLayoutParams();
        // When verification is 1, the star and a 16 dp indent show unless the exemption applies
        // (isVerifyPhoneWbh 2 and remark "112" checked). Verification 2 removes both, and any
        // other value leaves the layout untouched.
        if (signServiceUserDetail.getIsVerifyPhone() == 1) {
            if (signServiceUserDetail.getIsVerifyPhoneWbh() == 2 && remarkSelectWBH()) {
                residentDetailContactName.setCompoundDrawables(null, null, null, null);
                mLayoutParams.setMargins(0, 0, 0, 0);
            } else {
                residentDetailContactName.setCompoundDrawables(drawable, null, null, null);
                mLayoutParams.setMargins(BHCDensityUtils.dip2px(16), 0, 0, 0);
            }
            residentDetailContactNameTv.setLayoutParams(mLayoutParams);
        } else if (signServiceUserDetail.getIsVerifyPhone() == 2) {
            residentDetailContactName.setCompoundDrawables(null, null, null, null);
            mLayoutParams.setMargins(0, 0, 0, 0);
            residentDetailContactNameTv.setLayoutParams(mLayoutParams);
        }
        // Contact type 0 shows "none", 1 shows the family member's name or a generic label with
        // the phone, 2 shows the self label, 3 joins the area code and number with "-", and 4
        // shows the empty-number text in both rows.
        int type = signServiceUserDetail.getMobileType();
        switch (type) {
            case 0: //无
                residentDetailContactNameTv.setText(BHCContextCompat.getString(R.string.resident_contact_no_have));
                break;
            case 1: //家庭成员
                if (BHCStringUtils.isNotNull(signServiceUserDetail.getMobileFromName())) {
                    residentDetailContactNameTv.setText(BHCContextCompat
                            .getString(R.string.resident_family_mobile, signServiceUserDetail.getMobileFromName()));
                } else {
                    residentDetailContactNameTv.setText(BHCContextCompat
                            .getString(R.string.resident_family_mobile1));
                }
                residentDetailContactNumberTv.setText(signServiceUserDetail.getMobile());
                break;
            case 2: //居民本人
                residentDetailContactNameTv.setText(BHCContextCompat
                        .getString(R.string.resident_self_mobile));
                residentDetailContactNumberTv.setText(signServiceUserDetail.getMobile());
                break;
            case 3:  //其他联系人
                residentDetailContactNameTv.setText(BHCContextCompat
                        .getString(R.string.bhc_cm_sign_service_user_other_contacts));
                String tel = signServiceUserDetail.getAreaCode() + "-" + signServiceUserDetail.getOtherContacts();
                residentDetailContactNumberTv.setText(tel);
                break;
            case 4: //空号
                residentDetailContactNameTv.setText(BHCContextCompat.getString(R.string.bhc_cm_null));
                residentDetailContactNumberTv.setText(BHCContextCompat.getString(R.string.bhc_cm_null));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the contact-event subscription made in onListener so the bus doesn't keep
        // calling into this finished activity.
        RxBus.getInstance().dispose(mModifyContactDisposable);
    }
}
