/*
 * Binds one outer service-record row and builds a nested, non-scrolling list of its detail
 * entries, then sends a tap on a detail entry to a screen chosen by the entry's msgType. The tap
 * handler gets the pid and host activity from the OnServiceRecordListener set by the owner. Where
 * a case needs it, the handler parses the entry's additional JSON, then fills a Bundle. The Bundle
 * goes to RouterUtils by route path or, for signing records, to the host activity's goActivity.
 * Exam reports branch once more in gotoHealthDataDetailActivityOrH5 between a web page and a
 * native detail screen. An exception while parsing or routing is logged and the tap is dropped.
 */
package com.ixverel.bhc.resident.residentDetail.serviceRecord;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;
import com.ixverel.bhc.base.ahwidget.WrapContentLinearLayoutManager;
import com.ixverel.bhc.base.module.UrlManager;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.encryption.Encryption;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.redisent.databinding.ActivityServiceRecordItemBinding;
import com.ixverel.bhc.resident.residentDetail.serviceRecord.signRecordDetail.SigningRecordDetailActivity;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * @description :服务记录adapter
 */
public class ServiceRecordViewBinder extends BaseViewBinder<ServiceRecordBean.DataBean, ServiceRecordViewBinder.ServiceRecordViewHolder, ActivityServiceRecordItemBinding> {

    /**
     * 点击事件相关
     */
    public interface OnServiceRecordListener {
        /**
         * 获取当前Pid
         */
        String getPid();

        /**
         * 获取原生界面actiity
         */
        ServiceRecordActivity getActivity();
    }

    /**
     * Supplies the pid and host activity at tap time; while it is null, taps on detail entries do
     * nothing.
     */
    private OnServiceRecordListener onServiceRecordListener;

    public void setOnServiceRecordListener(OnServiceRecordListener onServiceRecordListener) {
        this.onServiceRecordListener = onServiceRecordListener;
    }
    @Override
    protected int getItemLayoutId() {
        return R.layout.activity_service_record_item;
    }

    @Override
    protected void onBaseBindViewHolder(ActivityServiceRecordItemBinding binding, @NonNull ServiceRecordViewHolder holder, @NonNull ServiceRecordBean.DataBean item, int position) {
        binding.setItem(item);

        //显示服务记录详情的RecyclerView
        binding.rvServiceRecord.setLayoutManager(new WrapContentLinearLayoutManager(binding.getRoot().getContext(), LinearLayoutManager.VERTICAL, false) {
            // Returning false stops the inner list from scrolling on its own, so vertical drags go
            // to the enclosing list and the wrap-content manager lays out every detail entry.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // A new child adapter and click listener are made on each bind, so a recycled row shows
        // and routes the detail list of the item it is bound to now.
        ServiceRecordChildAdapter serviceRecordChildAdapter = new ServiceRecordChildAdapter(item.detail);
        serviceRecordChildAdapter.getBinder()
                .setOnBinderItemClickListener(new OnBinderItemClickListener<ServiceRecordBean.DataBean.DetailBean, ServiceRecordChildViewBinder.ServiceRecordChildViewHolder>() {
                    @Override
                    public void onBinderItemClick(@NonNull ServiceRecordChildViewBinder.ServiceRecordChildViewHolder holder, @NonNull ServiceRecordBean.DataBean.DetailBean childItem, int position) {
                        //点击事件
                        if (onServiceRecordListener != null) {
                            // The pid is read at tap time rather than at bind time, so a pid that
                            // changes on the listener after binding is still picked up.
                            String pid = onServiceRecordListener.getPid();
                            // One try block covers JSON parsing, URL encoding and encryption for
                            // every case. A missing key such as id or url throws before any
                            // navigation starts, and the catch below only logs it.
                            try {
                                Bundle bundle = new Bundle();
                                // Switching on a String throws NullPointerException when msgType
                                // is null, and the catch below logs it like any other failure; a
                                // type not listed falls to the default case.
                                switch (childItem.msgType) {
                                    case "1":
                                    case "2"://门诊病历、住院病历
                                        // For types 1 and 2, additional must be a JSON object with
                                        // id, an int type and treatmentOrgCode; these three values
                                        // go into the bundle together with the pid.
                                        JSONObject jsonObject = new JSONObject(childItem.additional);
                                        String recordId = jsonObject.getString("id");
                                        int type = jsonObject.getInt("type");
                                        String orgCode = jsonObject.getString("treatmentOrgCode");
                                        bundle.putString(" orgCode", orgCode);
                                        bundle.putString(" eventNo", recordId);
                                        bundle.putInt(" eventType", type);
                                        bundle.putString("pid", pid);
                                        RouterUtils.getInstance().navigationWithBundle("/app/MedicalRecordDetailActivity", bundle);
                                        break;
                                    case "3"://签约信息(返回详情数据渲染展示)
                                        // SigningRecordDetailActivity reads activityType and
                                        // additional from its extras and sends additional,
                                        // unparsed, to the signing-detail request.
                                        bundle.putInt("activityType", 1);
                                        bundle.putString("additional", childItem.additional);
                                        onServiceRecordListener.getActivity().goActivity(bundle, SigningRecordDetailActivity.class);
                                        break;
                                    case "4"://预约服务记录
                                        // Here additional must hold name and id; name becomes the
                                        // page title and id is passed through
                                        // UrlManager.getGeneralUrl to form the page URL.
                                        JSONObject appointJson = new JSONObject(childItem.additional);
                                        String name = appointJson.getString("name");
                                        String appointId = appointJson.getString("id");
                                        bundle.putString("activity_title", name);
                                        bundle.putString("loading_weburl", UrlManager.getGeneralUrl(appointId));
                                        RouterUtils.getInstance().navigationWithBundle("/app/WebActivity", bundle);
                                        break;
                                    case "5"://体检报告
                                        // Uses the entry's own inspect fields rather than
                                        // additional.
                                        gotoHealthDataDetailActivityOrH5(childItem.inspectType, childItem.inspectName, childItem.inspectH5Url, childItem.inspectReportId, pid);
                                        break;
                                    case "6":
                                        //健康资料
                                        bundle.putString("loading_weburl", UrlManager.getGeneralUrl("/timeline/gethealthrecord/?additional=") + URLEncoder.encode(Encryption.encrypt3DES(childItem.additional), "UTF-8"));
                                        bundle.putString("activity_title", BHCContextCompat.getString(R.string.health_record));
                                        RouterUtils.getInstance().navigationWithBundle("/app/WebActivity", bundle);
                                        break;
                                    case "7":
                                        //健康体检
                                        JSONObject jsonhealthCheckUp = new JSONObject(childItem.additional);
                                        String url = jsonhealthCheckUp.getString("url");
                                        bundle.putString("loading_weburl", UrlManager.getGeneralUrl(url));
                                        bundle.putString("activity_title", BHCContextCompat.getString(R.string.health_check_up));
                                        RouterUtils.getInstance().navigationWithBundle("/app/WebActivity", bundle);
                                        break;
                                    case "10": {
                                        //其他服务
                                        JSONObject jsonOtherservice = new JSONObject(childItem.additional);
                                        String otherUrl = jsonOtherservice.getString("url");
                                        bundle.putString("loading_weburl", UrlManager.getGeneralUrl(otherUrl));
                                        bundle.putString("activity_title", BHCContextCompat.getString(R.string.other_service));
                                        RouterUtils.getInstance().navigationWithBundle("/app/OtherServiceWebActivity", bundle);
                                        break;
                                    }
                                    case "18": {
                                        //慢病管理
                                        Bundle chronicBundle = new Bundle();
                                        JSONObject jsonObjectChronic = new JSONObject(childItem.additional);
                                        String id = jsonObjectChronic.getString("id");
                                        // pid and id are joined without encoding; for pid P1 and
                                        // id 9 the path is
                                        // /appH5/#/chronicDisease/detail?pid=P1&id=9&type=cantEdit,
                                        // which then goes through getGeneralUrl.
                                        String chronicUrl = "/appH5/#/chronicDisease/detail" + "?pid=" + pid + "&id=" + id + "&type=cantEdit";
                                        chronicBundle.putString("loading_weburl", UrlManager.getGeneralUrl(chronicUrl));
                                        RouterUtils.getInstance().navigationWithBundle("/app/ChronicDetailWebActivity", chronicBundle);
                                        break;
                                    }
                                    case "19": {
                                        //控盐加工缩
                                        Bundle webBundle = new Bundle();
                                        JSONObject jsonObject1 = new JSONObject(childItem.additional);
                                        webBundle.putString("loading_weburl", UrlManager.getGeneralUrl(jsonObject1.getString("url")));
                                        RouterUtils.getInstance().navigationWithBundle("/health/ControlSaltWebDetailActivity", webBundle);
                                        break;
                                    }
                                    default:
                                        // A msgType not listed above shows a toast and opens
                                        // nothing.
                                        BHCToastUtils.popUpToast("暂时无法查看");
                                        break;
                                }
                            } catch (Exception e) {
                                // A failure is only logged, so the user gets no message and stays
                                // on the list.
                                ElvoNiaLog.logException(e);
                            }
                        }
                    }
                });

        binding.rvServiceRecord.setAdapter(serviceRecordChildAdapter);
    }

    /**
     * 根据业务判断是跳转原生还是H5
     */
    private void gotoHealthDataDetailActivityOrH5(int inspectType, String heathDataTitle, String h5Url, String heathDataId, String mPid) {
        Bundle bundle = new Bundle();
        // Type 4 opens h5Url exactly as given, without UrlManager; any other type goes to the
        // native detail screen with the pid, the inspect type and the report id.
        if (inspectType == 4) {
            bundle.putString("activity_title", heathDataTitle);
            bundle.putString("loading_weburl", h5Url);
            RouterUtils.getInstance().navigationWithBundle("/health/HealthDataReportWebActivity", bundle);
        } else {
            bundle.putString("pid", mPid);
            bundle.putInt("inspect_type", inspectType);
            bundle.putInt("activity_title", inspectType);
            bundle.putString("health_data_id", heathDataId);
            RouterUtils.getInstance().navigationWithBundle("/health/HealthDataDetailActivity", bundle);
        }
    }

    @Override
    protected boolean enableItemClick() {
        // Outer rows take no item clicks, so taps are handled only by the child list's listener
        // set in onBaseBindViewHolder.
        return false;
    }


    /**
     * ViewHolder
     */
    public static class ServiceRecordViewHolder extends BaseViewHolder {

        public ServiceRecordViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
