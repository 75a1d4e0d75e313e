/*
 * Fetches the doctor's service list from the server, sorts each entry by its level into a base
 * list and an extended list, and shows each list in its own ListView with a status text and colour
 * per row. Parsing fills the two cache lists on the response callback's thread; runOnUiThread then
 * copies them into the two displayed lists that back the adapters. A row click passes through a
 * click-filter advice that drops quick repeats, then reaches goActivity. goActivity either posts a
 * setService request, whose success reloads the list, or opens a screen, dialog or toast. initView
 * must run before setListener and loadData, because both use the views and lists it creates.
 */
package com.elvonia.sq.doctor.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.CommonListViewAdapter;
import com.elvonia.sq.doctor.bean.ServiceOverView;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.utils.ToastUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.dialog.MessageDialog;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen listing base and extended services. Rows are bound from the two displayed lists. Clicks
 * on them are routed through BaseServiceItemClickListener and AddedServiceItemClickListener to goActivity.
 */
public class ServiceProjectActivity extends BaseFragmentActivity {

    /**
     * Bound to the status view of the type "1" row each time that row is drawn, so it holds the
     * last one bound.
     */
    private TextView vButton;
    private LinearLayout llContent;
    private TextView tvServiceBase;
    private TextView tvServiceAdded;
    private ListView lvServiceBase;
    private ListView lvServiceAdded;
    private CommonListViewAdapter adapterBase;
    private CommonListViewAdapter adapterAdded;
    /**
     * Package-private so the static click listeners can index it by click position. It backs
     * adapterBase, so its order must match the rows on screen.
     */
    ArrayList<ServiceOverView> baseServiceList;
    /**
     * Filled while a response is parsed, then copied into addedServiceList on the UI thread, so
     * the displayed list never changes while the response is still being read.
     */
    private ArrayList<ServiceOverView> cacheAddedServiceList;
    /**
     * Counterpart of cacheAddedServiceList for level-0 entries; cleared at the start of each
     * parse.
     */
    private ArrayList<ServiceOverView> cacheBaseServiceList;
    ArrayList<ServiceOverView> addedServiceList;
    /**
     * Set from the open value of the type "1" row during binding: true only when open is "1".
     */
    private boolean isOpen;
    /**
     * Bounds are set in initView because setCompoundDrawables draws nothing for a drawable without
     * bounds.
     */
    private Drawable toggled;
    private Drawable togglOff;
    /**
     * True only between onCreate and the first onResume, so that resume does not start a second
     * load right after the one onCreate began.
     */
    private boolean isFirst = false;

    // Lets the item click listeners reach the private goActivity
    static void handleItemClick(ServiceProjectActivity activity, ServiceOverView item) {
        // Static entry point so the static nested listeners, which hold only an activity
        // reference, can reach the private goActivity.
        activity.goActivity(item);
    }

    /**
     * Steps run in order: views and lists first, then listeners that use them. isInited is set so
     * the first load shows the loading view, and isFirst is set so the onResume that follows does
     * not reload.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_project);
        initView();
        setListener();
        isInited = true;
        isFirst = true;
        loadData();
        // A ListView keeps one item click listener, so this call replaces the two set above with
        // new instances.
        setListener();
    }

    private void setListener() {
        lvServiceBase.setOnItemClickListener(new BaseServiceItemClickListener(this));
        lvServiceAdded.setOnItemClickListener(new AddedServiceItemClickListener(this));

        // A retry sets isInited so the loading view covers the content again while the request
        // runs.
        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                isInited = true;
                loadData();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume after the first one, for example on return from AuthFamilyDoctorActivity,
        // reloads with isInited false, so the current rows stay visible instead of a loading view.
        if (!isFirst) {
            isInited = false;
            loadData();
        } else {
            isFirst = false;
        }
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.serivce_headerView);
        errorView = (ErrorView) findViewById(R.id.service_error_view);
        llContent = (LinearLayout) findViewById(R.id.lv_service_overview);

        tvServiceBase = (TextView) findViewById(R.id.tv_service_base);
        tvServiceAdded = (TextView) findViewById(R.id.tv_service_added);

        lvServiceBase = (ListView) findViewById(R.id.view_service_base);
        lvServiceAdded = (ListView) findViewById(R.id.view_service_added);

        toggled = getResources().getDrawable(R.drawable.common_toggle_ed);
        togglOff = getResources().getDrawable(R.drawable.common_toggle_off);
        toggled.setBounds(0, 0, toggled.getMinimumWidth(), toggled.getMinimumHeight());
        togglOff.setBounds(0, 0, togglOff.getMinimumWidth(), togglOff.getMinimumHeight());
        cacheBaseServiceList = new ArrayList<>();
        cacheAddedServiceList = new ArrayList<>();

        baseServiceList = new ArrayList<>();
        addedServiceList = new ArrayList<>();
    }

    protected void loadData() {
        // When isInited is false the request runs in the background, and the visible content is
        // replaced only when the response arrives.
        if (isInited) {
            errorView.setVisibility(View.VISIBLE);
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
            llContent.setVisibility(View.GONE);
        }

        // The flag "serviceList" is what onSuccess switches on to pick the parsing branch; the
        // call is kept in the inherited field and passed to addCall.
        call = OkHttpController.getJsonObjectRequest().post().url(getGeneralUrl("/doctor/get_servicelist/"))
                .flag("serviceList").builder().enqueue(simpleWrapsRequestCallback);

        addCall(call);
    }

    @Override
    protected void onSuccess(String method, String flag, Object[] wraps, final JSONObject jResult) {
        super.onSuccess(method, flag, wraps, jResult);
        // A response with a null flag, or with a flag not listed here, is handled only by the
        // superclass.
        if (flag != null)
            switch (flag) {
                case "serviceList":
                    postDismissDialog(-3);
                    try {
                        // optInt gives 0 when status is absent, so a reply without status is
                        // treated like "no data". A missing data object or service array throws
                        // JSONException and lands in the catch below.
                        if (jResult.optInt("status") == 1) {
                            JSONObject jData = jResult.getJSONObject("data");
                            JSONArray ajvService = jData.getJSONArray("service");

                            // Cleared first so a reload replaces entries instead of appending to
                            // the previous response.
                            cacheBaseServiceList.clear();
                            cacheAddedServiceList.clear();
                            for (int i = 0; i < ajvService.length(); i++) {
                                JSONObject jServiceItem = ajvService.getJSONObject(i);
                                ServiceOverView serviceOverView = new ServiceOverView();
                                serviceOverView.type = jServiceItem.optString("type");
                                serviceOverView.open = jServiceItem.optString("open");
                                // optInt gives 0 for a missing level, which files the entry as
                                // base. Levels other than 0 and 1 are dropped. For example, levels
                                // [0, 1, 2, 0] give two base rows, one extended row, and one
                                // skipped entry.
                                serviceOverView.level = jServiceItem.optInt("level");
                                serviceOverView.isButton = jServiceItem.optInt("is_button");
                                serviceOverView.name = jServiceItem.optString("name");
                                //0:基础服务  1：扩展服务
                                if (serviceOverView.level == 0) {
                                    cacheBaseServiceList.add(serviceOverView);
                                } else if (serviceOverView.level == 1) {
                                    cacheAddedServiceList.add(serviceOverView);
                                }
                            }
                            // The displayed lists are changed only here on the UI thread, and
                            // setData then builds new adapters over them, so adapters never see a
                            // half-filled list.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    errorView.setVisibility(View.GONE);
                                    llContent.setVisibility(View.VISIBLE);
                                    baseServiceList.clear();
                                    addedServiceList.clear();
                                    baseServiceList.addAll(cacheBaseServiceList);
                                    addedServiceList.addAll(cacheAddedServiceList);
                                    setData();
                                }
                            });
                        } else if (jResult.optInt("status") == 0) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Only the mode changes; errorView keeps whatever visibility
                                    // loadData or an earlier response gave it.
                                    errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                                }
                            });
                        } else {
                            // Any status other than 0 or 1 wraps the server's msg text in a
                            // RequestException with ERROR_ENCODE.
                            runOnUiThread(new ResponseErrorRunnable(isInited, new
                                    RequestException(ErrorCode
                                    .ERROR_ENCODE, jResult
                                    .optString("msg"))));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A malformed body is reported with the local jsonException string instead
                        // of the server message.
                        runOnUiThread(new ResponseErrorRunnable(isInited, new
                                RequestException(ErrorCode
                                .ERROR_ENCODE, getString(R.string
                                .jsonException))));
                    }
                    break;
                // Reply to the request posted by setServiceOverView; the same dismiss call closes
                // its "submitting" dialog.
                case "setService":
                    postDismissDialog(-3);
                    // On success the list is reloaded without the loading view. The reload
                    // brings the open value the server now holds.
                    if (jResult.optInt("status") == 1) {
                        isInited = false;
                        loadData();
                    } else {
                        // On failure the server's msg is shown as a toast and the rows stay as
                        // they were.
                        postToast(jResult.optString("msg"));
                    }
                    break;
            }

    }

    private void setData() {
        // A section with no entries hides both its header text and its list, so an empty section
        // takes no space.
        if (baseServiceList.size() == 0) {
            tvServiceBase.setVisibility(View.GONE);
            lvServiceBase.setVisibility(View.GONE);
        } else {
            tvServiceBase.setVisibility(View.VISIBLE);
            lvServiceBase.setVisibility(View.VISIBLE);
        }

        if (addedServiceList.size() == 0) {
            tvServiceAdded.setVisibility(View.GONE);
            lvServiceAdded.setVisibility(View.GONE);
        } else {
            tvServiceAdded.setVisibility(View.VISIBLE);
            lvServiceAdded.setVisibility(View.VISIBLE);
        }

        // Each load builds fresh adapters over the displayed lists instead of notifying the
        // existing ones.
        setBaseAdapter();
        setAddedAdapter();
    }

    private void setBaseAdapter() {
        // Rows from item_service_project carry two layouts: a toggle row for the family doctor
        // entry and a plain name/status row for all other entries.
        adapterBase = new CommonListViewAdapter<ServiceOverView, ServiceHolder>(this, R.layout.item_service_project, baseServiceList) {

            @Override
            public ServiceHolder initView(View view) {
                ServiceHolder sHolder = new ServiceHolder();
                sHolder.tvServiceName = (TextView) view.findViewById(R.id.tv_service_name);
                sHolder.tvServiceStatus = (TextView) view.findViewById(R.id.tv_service_status);
                sHolder.tvLine = (TextView) view.findViewById(R.id.tv_line);
                sHolder.tvFLine = (TextView) view.findViewById(R.id.tv_line_first);
                sHolder.imgTips = (ImageView) view.findViewById(R.id.tv_service_status_tips);
                sHolder.llItemSercvice = (LinearLayout) view.findViewById(R.id.ll_item_sercvice);
                sHolder.llFamilyDoctor = (LinearLayout) view.findViewById(R.id.ll_item_family_doctor);
                sHolder.tvFamilyDoctorName = (TextView) view.findViewById(R.id.tv_item_family_doctor_name);
                sHolder.tvFamilyDoctorNameStatus = (TextView) view.findViewById(R.id.item_family_doctor_status);
                return sHolder;
            }

            @Override
            public void initData(final int position, ServiceHolder holder, final ServiceOverView
                    bean) {
                // The first row shows tvFLine and hides tvLine; every later row does the opposite.
                if (position == 0) {
                    holder.tvFLine.setVisibility(View.VISIBLE);
                    holder.tvLine.setVisibility(View.GONE);
                } else {
                    holder.tvFLine.setVisibility(View.GONE);
                    holder.tvLine.setVisibility(View.VISIBLE);
                }
                // Type "1" uses the family doctor layout. An open value of "1" shows the toggled
                // drawable, and any other value shows togglOff.
                if ("1".equals(bean.type)) {//家庭医生
                    holder.llFamilyDoctor.setVisibility(View.VISIBLE);
                    holder.llItemSercvice.setVisibility(View.GONE);
                    holder.tvFamilyDoctorName.setText(bean.name);
                    vButton = holder.tvFamilyDoctorNameStatus;
                    if ("1".equals(bean.open)) {
                        isOpen = true;
                        holder.tvFamilyDoctorNameStatus.setCompoundDrawables(null, null, toggled, null);
                    } else {
                        isOpen = false;
                        holder.tvFamilyDoctorNameStatus.setCompoundDrawables(null, null, togglOff, null);
                    }
                } else {
                    holder.llItemSercvice.setVisibility(View.VISIBLE);
                    holder.llFamilyDoctor.setVisibility(View.GONE);
                    holder.tvServiceName.setText(bean.name);
                    // optString returns a string even when the key is missing, so type is not null
                    // here. Type "9" reads open values with a different meaning: "0" shows the
                    // train_apply_doing text, where other types show family_doctor_close.
                    if (!bean.type.equals("9")) {
                        if ("0".equals(bean.open)) {
                            holder.tvServiceStatus.setText(getString(R.string.family_doctor_close));
                            holder.tvServiceStatus.setTextColor(getResources().getColor(R.color.listview_content_color));

                        } else if ("1".equals(bean.open)) {
                            holder.tvServiceStatus.setText((getString(R.string.family_doctor_open)));
                            holder.tvServiceStatus.setTextColor(getResources().getColor(R.color.blue_click));
                        } else if ("2".equals(bean.open)) {
                            holder.tvServiceStatus.setText((getString(R.string.train_apply_doing)));
                            holder.tvServiceStatus.setTextColor(getResources().getColor(R.color.listview_content_color));
                        } else if ("3".equals(bean.open)) {
                            holder.tvServiceStatus.setText((getString(R.string.train_apply_fail)));
                            holder.tvServiceStatus.setTextColor(getResources().getColor(R.color.red_default));
                        } else {
                            holder.tvServiceStatus.setText("");
                            holder.tvServiceStatus.setTextColor(getResources().getColor(R.color.listview_content_color));
                        }
                    } else {
                        if ("0".equals(bean.open)) {
                            holder.tvServiceStatus.setText((getString(R.string.train_apply_doing)));
                            holder.tvServiceStatus.setTextColor(getResources().getColor(R.color
                                    .listview_content_color));
                        } else if ("1".equals(bean.open)) {
                            holder.tvServiceStatus.setText((getString(R.string.family_doctor_open)));
                            holder.tvServiceStatus.setTextColor(getResources().getColor(R.color
                                    .blue_click));
                        } else if ("2".equals(bean.open)) {
                            holder.tvServiceStatus.setText((getString(R.string.train_apply_fail)));
                            holder.tvServiceStatus.setTextColor(getResources().getColor(R.color.red_default));
                        } else if ("3".equals(bean.open) || "4".equals(bean.open)) {
                            holder.tvServiceStatus.setText((getString(R.string.family_doctor_close)));
                            holder.tvServiceStatus.setTextColor(getResources().getColor(R.color
                                    .listview_content_color));
                        } else {
                            holder.tvServiceStatus.setText("");
                            holder.tvServiceStatus.setTextColor(getResources().getColor(R.color.listview_content_color));
                        }
                    }
                }
            }
        };
        lvServiceBase.setAdapter(adapterBase);
        SysUtils.setListViewHeightBasedOnChildren(lvServiceBase);
    }

    private void setAddedAdapter() {
        // This holder fills only name, status and the two line views; initData below touches no
        // other fields, so the family doctor fields can stay null.
        adapterAdded = new CommonListViewAdapter<ServiceOverView, ServiceHolder>(this, R.layout.item_service_project, addedServiceList) {

            @Override
            public ServiceHolder initView(View view) {
                ServiceHolder sHolder = new ServiceHolder();
                sHolder.tvServiceStatus = (TextView) view.findViewById(R.id.tv_service_status);
                sHolder.tvServiceName = (TextView) view.findViewById(R.id.tv_service_name);
                sHolder.tvLine = (TextView) view.findViewById(R.id.tv_line);
                sHolder.tvFLine = (TextView) view.findViewById(R.id.tv_line_first);
                return sHolder;
            }

            @Override
            public void initData(final int position, ServiceHolder holder, final ServiceOverView
                    bean) {
                // Same first-row line rule as the base list.
                if (position == 0) {
                    holder.tvFLine.setVisibility(View.VISIBLE);
                    holder.tvLine.setVisibility(View.GONE);
                } else {
                    holder.tvFLine.setVisibility(View.GONE);
                    holder.tvLine.setVisibility(View.VISIBLE);
                }
                holder.tvServiceName.setText(bean.name);
                // Same open-value mapping as the non-family rows in the base list, including the
                // separate reading for type "9".
                if (!bean.type.equals("9")) {
                    if ("0".equals(bean.open)) {
                        holder.tvServiceStatus.setText(getString(R.string.family_doctor_close));
                        holder.tvServiceStatus.setTextColor(getResources().getColor(R.color.listview_content_color));
                    } else if ("1".equals(bean.open)) {
                        holder.tvServiceStatus.setText((getString(R.string.family_doctor_open)));
                        holder.tvServiceStatus.setTextColor(getResources().getColor(R.color.blue_click));
                    } else if ("2".equals(bean.open)) {
                        holder.tvServiceStatus.setText((getString(R.string.train_apply_doing)));
                        holder.tvServiceStatus.setTextColor(getResources().getColor(R.color.listview_content_color));
                    } else if ("3".equals(bean.open)) {
                        holder.tvServiceStatus.setText((getString(R.string.train_apply_fail)));
                        holder.tvServiceStatus.setTextColor(getResources().getColor(R.color.red_default));
                    } else {
                        holder.tvServiceStatus.setText("");
                        holder.tvServiceStatus.setTextColor(getResources().getColor(R.color.listview_content_color));
                    }
                } else {
                    if ("0".equals(bean.open)) {
                        holder.tvServiceStatus.setText((getString(R.string.train_apply_doing)));
                        holder.tvServiceStatus.setTextColor(getResources().getColor(R.color.listview_content_color));
                    } else if ("1".equals(bean.open)) {
                        holder.tvServiceStatus.setText((getString(R.string.family_doctor_open)));
                        holder.tvServiceStatus.setTextColor(getResources().getColor(R.color.blue_click));
                    } else if ("2".equals(bean.open)) {
                        holder.tvServiceStatus.setText((getString(R.string.train_apply_fail)));
                        holder.tvServiceStatus.setTextColor(getResources().getColor(R.color.red_default));
                    } else if ("3".equals(bean.open) || "4".equals(bean.open)) {
                        holder.tvServiceStatus.setText((getString(R.string.family_doctor_close)));
                        holder.tvServiceStatus.setTextColor(getResources().getColor(R.color.listview_content_color));
                    } else {
                        holder.tvServiceStatus.setText("");
                        holder.tvServiceStatus.setTextColor(getResources().getColor(R.color.listview_content_color));
                    }
                }
            }
        };
        lvServiceAdded.setAdapter(adapterAdded);
        SysUtils.setListViewHeightBasedOnChildren(lvServiceAdded);
    }

    /**
     * Integer.parseInt throws NumberFormatException for a type that is not a number; that
     * exception reaches the catch in the click advice. Numeric types other than 1, 8 and 9 do
     * nothing.
     */
    private void goActivity(ServiceOverView bean) {
        Bundle bundle = new Bundle();
        switch (Integer.parseInt(bean.type)) {
            case 1:
                // Swaps "1" and "0" and sends any other value unchanged. For example, open "1"
                // posts status "0". The toggle icon changes only when the setService success
                // reloads the list.
                String newOpen = bean.open;
                if ("1".equals(bean.open)) {
                    newOpen = "0";
                } else if ("0".equals(bean.open)) {
                    newOpen = "1";
                }
                setServiceOverView(bean.type, newOpen);
                break;
            case 8://申请家庭医生
                // The tip flag is cleared before the authentication check, so even a refused click
                // clears it.
                app.getParamManager().setShowDoctorServiceTips(false);
                // Only authentication_status 1 may continue; any other value shows a toast and
                // stops.
                if (app.getAccount().authentication_status != 1) {
                    ToastUtils.popUpToast(getString(R.string.family_doctor_service_nousing));
                    return;
                }
                // Open "0" and "1" both open AuthFamilyDoctorActivity, passing the current value
                // under "service_open_status".
                if ("0".equals(bean.open)) {
                    bundle.putInt("service_open_status", 0);
                    goActivity(bundle, AuthFamilyDoctorActivity.class);
                } else if ("1".equals(bean.open)) {
                    bundle.putInt("service_open_status", 1);
                    goActivity(bundle, AuthFamilyDoctorActivity.class);
                } else if ("2".equals(bean.open) || "3".equals(bean.open)) {
                    final MessageDialog messageDialog = new MessageDialog(this);
                    if ("2".equals(bean.open)) {
                        messageDialog.setMessage(getString(R.string.family_doctor_service_signing_tip));
                        messageDialog.setBtnType(MessageDialog.MsgBtnType.ONE, R.string.patient_search_added);
                    } else {
                        messageDialog.setMessage(getString(R.string.family_doctor_service_unsigned_tip));
                    }
                    messageDialog.setBtnType(MessageDialog.MsgBtnType.ONE, R.string.patient_search_added);
                    messageDialog.setCanceledOnTouchOutside(false);
                    messageDialog.setDialogBtnListener(new MessageDialog.OnMsgDialogListener() {
                        @Override
                        public void onClick(boolean isConfirm) {
                            messageDialog.dismiss();
                        }
                    });
                    messageDialog.show();
                }
                break;
            // Exceptions thrown in this block are printed and the click ends with no further
            // action.
            case 9://申请处方笺
                try {
                    if (app.getAccount().authentication_status != 1) {
                        ToastUtils.popUpToast(getString(R.string.family_doctor_service_nousing));
                        return;
                    }
                    if ("0".equals(bean.open)) {
                        ToastUtils.popUpToast(getString(R.string.train_apply_doing));
                    } else if ("1".equals(bean.open)) {
                        ToastUtils.popUpToast(getString(R.string.family_doctor_open));
                    } else if ("2".equals(bean.open)) {
                        ToastUtils.popUpToast(getString(R.string.train_apply_fail));
                    } else if ("3".equals(bean.open) || "4".equals(bean.open)) {
                        goActivity(DoctorPrescriptionApplyActivity.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Shows the "submitting" dialog, then posts type and status with the flag "setService". The
     * dialog is closed in that branch of onSuccess.
     */
    private void setServiceOverView(String type, String status) {
        showLoadingDialog(R.string.submit_ing);
        call = OkHttpController.getJsonObjectRequest()
                .post().url(getGeneralUrl("/Doctor/setService/")).flag("setService")
                .addParams("type", type)
                .addParams("status", status).builder()
                .enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }


    /**
     * Shared by both adapters; each adapter's initView fills only the views that adapter's
     * initData uses.
     */
    private class ServiceHolder {
        private TextView tvServiceStatus, tvServiceName, tvLine, tvFLine, tvFamilyDoctorNameStatus,
                tvFamilyDoctorName;
        private ImageView imgTips;
        private LinearLayout llItemSercvice, llFamilyDoctor;
    }

    /**
     * Static nested class holding an explicit activity reference. onItemClick packs the four
     * arguments into a JoinPoint, boxing position and id, and passes it with the ClickFilterHook
     * instance to onItemClickAdvice, which decides whether the row click runs.
     */
    static class BaseServiceItemClickListener implements AdapterView.OnItemClickListener {
        // Runs the click through the ClickFilterHook advice, which drops fast repeated clicks
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            JoinPoint point = Factory.makeJP(onItemClickStaticPart, this, this, new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
            onItemClickAdvice(this, parent, view, position, id, point, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) point);
        }

        BaseServiceItemClickListener(ServiceProjectActivity activity) {
            this.activity = activity;
        }

        final ServiceProjectActivity activity;

        /**
         * Created once in the static block below; it describes the onItemClick signature, and
         * every click's JoinPoint is built from it.
         */
        private static JoinPoint.StaticPart onItemClickStaticPart = null;

        static {
            initStaticParts();
        }

        private static void initStaticParts() {
            Factory factory = new Factory("ServiceProjectActivity.java", BaseServiceItemClickListener.class);
            onItemClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.elvonia.sq.doctor.activity.ServiceProjectActivity$BaseServiceItemClickListener", "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 71);
        }

        /**
         * The position is an index into baseServiceList, the same list the adapter reads, so a row
         * maps to the entry it shows.
         */
        private static final void onItemClickBody(BaseServiceItemClickListener listener, AdapterView<?> parent, View view, int position, long id, JoinPoint thisJoinPoint) {
            ServiceProjectActivity serviceProjectActivity = listener.activity;
            ServiceProjectActivity.handleItemClick(serviceProjectActivity, serviceProjectActivity.baseServiceList.get(position));
        }

        /**
         * When ClickFilterHook finds no view in the arguments, the click runs. The listed ids
         * always run. For any other view, a tag under single_click_key holds the elapsedRealtime
         * of the last accepted click. The first click stores the time and runs. A later click runs
         * only when canClick accepts the stored time, and then stores the new time. A refused
         * click is only logged.
         */
        private static final void onItemClickAdvice(BaseServiceItemClickListener listener, AdapterView<?> parent, View view, int position, long id, JoinPoint thisJoinPoint, ClickFilterHook aspect, ProceedingJoinPoint joinPoint) {
            boolean proceeded = false;
            try {
                Object[] args = joinPoint.getArgs();
                View v = ClickFilterHook.getViewFromArgs(aspect, args);
                if (v == null) {
                    Log.d("ClickFilterHook", "unknown type method, so proceed it");
                    proceeded = true;
                    onItemClickBody(listener, parent, view, position, id, joinPoint);
                    return;
                }
                switch (v.getId()) {
                    case R.id.layout_ablum_gridview_item:
                    case R.id.main_rb_patient:
                    case R.id.main_rb_peer:
                    case R.id.main_rb_message:
                    case R.id.main_rb_energize:
                    case R.id.layout_patient:
                    case R.id.layout_peer:
                    case R.id.layout_message:
                    case R.id.layout_energize:
                        proceeded = true;
                        onItemClickBody(listener, parent, view, position, id, joinPoint);
                        break;
                    default:
                        Long time = (Long) v.getTag(R.string.single_click_key);
                        if (time == null) {
                            Log.d("ClickFilterHook", "第一次点击该view,直接执行");
                            v.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
                            proceeded = true;
                            onItemClickBody(listener, parent, view, position, id, joinPoint);
                            return;
                        }
                        boolean canClick = ClickFilterHook.canClick(aspect, time);
                        if (canClick) {
                            Log.d("ClickFilterHook", "点击间隔足够长,直接执行");
                            v.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
                            proceeded = true;
                            onItemClickBody(listener, parent, view, position, id, joinPoint);
                            return;
                        }
                        Log.e("ClickFilterHook", "拦截快速点击事件, view id = " + v.getId());
                        break;
                }
            } catch (Throwable e) {
                e.printStackTrace();
                Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
                if (!proceeded) {
                    onItemClickBody(listener, parent, view, position, id, joinPoint);
                }
            }
        }

    }

    /**
     * Same click path as BaseServiceItemClickListener, except that the click resolves against
     * addedServiceList.
     */
    static class AddedServiceItemClickListener implements AdapterView.OnItemClickListener {
        // Runs the click through the ClickFilterHook advice, which drops fast repeated clicks
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            JoinPoint point = Factory.makeJP(onItemClickStaticPart, this, this, new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
            onItemClickAdvice(this, parent, view, position, id, point, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) point);
        }

        AddedServiceItemClickListener(ServiceProjectActivity activity) {
            this.activity = activity;
        }

        final ServiceProjectActivity activity;

        /**
         * Built once in the static block below and shared by every click's JoinPoint.
         */
        private static JoinPoint.StaticPart onItemClickStaticPart = null;

        static {
            initStaticParts();
        }

        private static void initStaticParts() {
            Factory factory = new Factory("ServiceProjectActivity.java", AddedServiceItemClickListener.class);
            onItemClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.elvonia.sq.doctor.activity.ServiceProjectActivity$AddedServiceItemClickListener", "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 78);
        }

        /**
         * The position indexes addedServiceList, the list backing adapterAdded.
         */
        private static final void onItemClickBody(AddedServiceItemClickListener listener, AdapterView<?> parent, View view, int position, long id, JoinPoint thisJoinPoint) {
            ServiceProjectActivity serviceProjectActivity = listener.activity;
            ServiceProjectActivity.handleItemClick(serviceProjectActivity, serviceProjectActivity.addedServiceList.get(position));
        }

        /**
         * Same filter rules as the base listener: pass-through on a missing view or a listed id,
         * and otherwise a time tag under single_click_key checked through canClick.
         */
        private static final void onItemClickAdvice(AddedServiceItemClickListener listener, AdapterView<?> parent, View view, int position, long id, JoinPoint thisJoinPoint, ClickFilterHook aspect, ProceedingJoinPoint joinPoint) {
            boolean proceeded = false;
            try {
                Object[] args = joinPoint.getArgs();
                View v = ClickFilterHook.getViewFromArgs(aspect, args);
                if (v == null) {
                    Log.d("ClickFilterHook", "unknown type method, so proceed it");
                    proceeded = true;
                    onItemClickBody(listener, parent, view, position, id, joinPoint);
                    return;
                }
                switch (v.getId()) {
                    case R.id.layout_ablum_gridview_item:
                    case R.id.main_rb_patient:
                    case R.id.main_rb_peer:
                    case R.id.main_rb_message:
                    case R.id.main_rb_energize:
                    case R.id.layout_patient:
                    case R.id.layout_peer:
                    case R.id.layout_message:
                    case R.id.layout_energize:
                        proceeded = true;
                        onItemClickBody(listener, parent, view, position, id, joinPoint);
                        break;
                    default:
                        Long time = (Long) v.getTag(R.string.single_click_key);
                        if (time == null) {
                            Log.d("ClickFilterHook", "第一次点击该view,直接执行");
                            v.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
                            proceeded = true;
                            onItemClickBody(listener, parent, view, position, id, joinPoint);
                            return;
                        }
                        boolean canClick = ClickFilterHook.canClick(aspect, time);
                        if (canClick) {
                            Log.d("ClickFilterHook", "点击间隔足够长,直接执行");
                            v.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
                            proceeded = true;
                            onItemClickBody(listener, parent, view, position, id, joinPoint);
                            return;
                        }
                        Log.e("ClickFilterHook", "拦截快速点击事件, view id = " + v.getId());
                        break;
                }
            } catch (Throwable e) {
                e.printStackTrace();
                Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
                if (!proceeded) {
                    onItemClickBody(listener, parent, view, position, id, joinPoint);
                }
            }
        }

    }
}
