/*
 * Shows one patient's health-data records as a vertical list grouped under date titles.
 * setHealthDataStatisticBean turns the bean's history into titleItemList: one row per record, or
 * one row per day for step data. setAdapter then builds the adapter the first time and only
 * notifies it after that. Tapping a row opens the report detail screen for a result, and
 * onActivityResult removes the row whose id comes back. Set the data type before the bean, because
 * the type picks the branch that builds the rows, their right-hand text and whether date titles
 * are drawn.
 */
package com.elvonia.sq.doctor.activity.healthdatarebuild;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.BaseFragmentActivity;
import com.elvonia.sq.doctor.activity.fragment.BaseFragment;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;
import com.elvonia.sq.doctor.bean.PatientInfo;
import com.elvonia.sq.doctor.widget.TitleItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：数据列表
 */
public class HealthDataStatisticDataListFragment extends BaseFragment {
    private RecyclerView recyclerView;
    /**
     * Built once, in the first setAdapter call; later calls reuse it and only call
     * notifyDataSetChanged.
     */
    private CommonRecyclerViewAdapter<TitleItemDecoration.TitleItem<HealthDataStatisticBean.HistoryBean.MultiDataBean>, MViewHolder> adapter;

    /**
     * The setter turns null into BMI, so the switches and comparisons below never see a null type.
     */
    private HealthDataType healthDataType = HealthDataType.BMI;
    private PatientInfo patientInfo;

    /**
     * The adapter and the TitleItemDecoration are both given this same list object, and it is
     * never reassigned. It is only cleared, added to or removed from, so changes reach both
     * without handing them a new list.
     */
    private List<TitleItemDecoration.TitleItem<HealthDataStatisticBean.HistoryBean.MultiDataBean>> titleItemList = new ArrayList();

    public void setHealthDataType(HealthDataType healthDataType) {
        this.healthDataType = healthDataType;
        if (this.healthDataType == null) {
            this.healthDataType = HealthDataType.BMI;
        }
    }

    public void setPatientInfo(PatientInfo patientInfo) {
        this.patientInfo = patientInfo;
    }

    private HealthDataStatisticBean statisticBean;

    /**
     * Rebuilds the rows without touching the adapter, so they only show once initView calls
     * setAdapter or a later call passes refresh as true.
     */
    public void setHealthDataStatisticBean(HealthDataStatisticBean statisticBean) {
        setHealthDataStatisticBean(statisticBean, false);
    }

    /**
     * Any exception thrown while building the rows or refreshing is caught and printed. The rows
     * added before the exception stay in the list.
     */
    public void setHealthDataStatisticBean(HealthDataStatisticBean statisticBean, boolean refresh) {
        this.statisticBean = statisticBean;
        try {
            // The list is cleared first, so a null bean or history still empties the rows. A null
            // bean leaves the list empty and still refreshes the adapter when asked.
            titleItemList.clear();
            List<HealthDataStatisticBean.HistoryBean> historyBeanList = statisticBean != null ? statisticBean.getHistory() : null;
            if (historyBeanList != null && historyBeanList.size() > 0) {
                // Step data makes one row per day from that day's average bean and ignores
                // multiData. A day with an empty date, a missing average, an empty id or an empty
                // step number is skipped, so three days with one blank step number give two rows.
                if (healthDataType == HealthDataType.DATA_STEP) {
                    for (HealthDataStatisticBean.HistoryBean historyBean : historyBeanList) {
                        if (!TextUtils.isEmpty(historyBean.getDate()) && historyBean.getAvaerage() != null) {
                            String date = historyBean.getDate();
                            HealthDataStatisticBean.HistoryBean.AvaerageBean avaerageBean = historyBean.getAvaerage();
                            if (!TextUtils.isEmpty(avaerageBean.getId()) && !TextUtils.isEmpty(avaerageBean.getStepNumber())) {
                                // No case in getRightText matches DATA_STEP, so step rows get an
                                // empty right-hand title.
                                String rightText = getRightText();
                                // The raw TitleItem constructor lets an average bean sit in a list
                                // typed for MultiDataBean. initData casts it back for step rows.
                                titleItemList.add(new TitleItemDecoration.TitleItem(date, date, null, rightText, avaerageBean));
                            }
                        }
                    }
                } else {
                    for (HealthDataStatisticBean.HistoryBean historyBean : historyBeanList) {
                        if (!TextUtils.isEmpty(historyBean.getDate()) && historyBean.getMultiData() != null) {
                            String date = historyBean.getDate();
                            List<HealthDataStatisticBean.HistoryBean.MultiDataBean> multiDataBeanList = historyBean.getMultiData();
                            if (multiDataBeanList != null && multiDataBeanList.size() > 0) {
                                // Computed once per day, because every row of one data type gets
                                // the same text.
                                String rightText = getRightText();
                                // Each record with a non-empty id becomes its own row with that
                                // day's date as its title. A day with three records, one of them
                                // without an id, adds two rows.
                                for (HealthDataStatisticBean.HistoryBean.MultiDataBean multiDataBean : multiDataBeanList) {
                                    if (!TextUtils.isEmpty(multiDataBean.getId())) {
                                        titleItemList.add(new TitleItemDecoration.TitleItem(date, date, null, rightText, multiDataBean));
                                    }
                                }
                            }
                        }
                    }
                }
            }

            if (refresh) {
                setAdapter();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the fragment has no activity yet, the application context is used, so rows can be built
     * through the setter before the fragment is attached. A type without a case returns the empty
     * string.
     */
    private String getRightText() {
        Context context;
        if (activity != null) {
            context = activity;
        } else {
            context = DoctorApplication.getApp();
        }

        String rightText = "";
        switch (healthDataType) {
            case BMI:
                rightText = context.getString(R.string.health_data_bmi_statistic_desc);
                break;
            case TEMPERATURE:
                rightText = context.getString(R.string.health_data_temperature_statistic_desc);
                break;
            case BLOOD_SUGAR:
                rightText = context.getString(R.string.health_data_blood_sugar_statistic_desc);
                break;
            case BLOOD_PRESSURE:
                rightText = context.getString(R.string.health_data_blood_pressure_statistic_desc);
                break;

            case HEMOGLOBIN:
                rightText = context.getString(R.string.health_data_hemoglobin_statistic_desc);
                break;

            case GLYCOSYLATED_HEMOGLOBIN:
                rightText = context.getString(R.string.health_data_glycosylated_hemoglobin_statistic_desc);
                break;
        }

        return rightText;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The RecyclerView is kept across onCreateView calls, so a recreated view reuses the same
        // list widget and adapter.
        if (recyclerView == null) {
            recyclerView = new RecyclerView(activity);
            recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        initView();

        return recyclerView;
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // initView runs on every onCreateView, and the count check stops a second decoration being
        // added to the reused RecyclerView. Step lists get no date titles, since their date is
        // shown as the left text instead.
        if (healthDataType != HealthDataType.DATA_STEP && recyclerView.getItemDecorationCount() == 0) {
            TitleItemDecoration mDecoration = new TitleItemDecoration(activity, titleItemList);
            //添加分割线
            recyclerView.addItemDecoration(mDecoration);
        }

        setAdapter();
    }

    /**
     * Must run after onCreateView has set recyclerView, because the first call attaches the new
     * adapter to it.
     */
    private void setAdapter() {
        if (this.adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            this.adapter = new CommonRecyclerViewAdapter<TitleItemDecoration.TitleItem<HealthDataStatisticBean.HistoryBean.MultiDataBean>, MViewHolder>(R.layout.item_health_data_statistic_data_list, titleItemList) {
                @Override
                public MViewHolder initView(View inflateView) {
                    return new MViewHolder(inflateView);
                }

                @Override
                public void initData(MViewHolder holder, int position, TitleItemDecoration.TitleItem<HealthDataStatisticBean.HistoryBean.MultiDataBean> item) {
                    // An inspect status of "0" or "2" shows the value in the normal content
                    // colour. Any other value, including null, shows it in red.
                    if ("0".equals(item.getWrap().getInspect_status()) || "2".equals(item.getWrap().getInspect_status())) {
                        holder.itemHealthDataStatisticDataListTvRight.setTextColor(HealthDataStatisticDataListFragment.this.getContext().getResources().getColor(R.color.transfer_listview_content_color));
                    } else {
                        holder.itemHealthDataStatisticDataListTvRight.setTextColor(HealthDataStatisticDataListFragment.this.getContext().getResources().getColor(R.color.common_red_color));
                    }

                    // Blood sugar rows show the record time followed by the date type, for example
                    // "08:00 fasting". All other non-step types show the time alone.
                    if (healthDataType == HealthDataType.BLOOD_SUGAR) {
                        holder.itemHealthDataStatisticDataListTvLeft.setText(item.getWrap().getTime() + " " + item.getWrap().getDateType());
                        holder.itemHealthDataStatisticDataListTvRight.setText(assembleItemText(item.getWrap()));
                    } else if (healthDataType == HealthDataType.DATA_STEP) {
                        HealthDataStatisticBean.HistoryBean.AvaerageBean avaerageBean = (HealthDataStatisticBean.HistoryBean.AvaerageBean) item.getWrap();
                        holder.itemHealthDataStatisticDataListTvLeft.setText(item.getTitleLeft());
                        // The step number of the day's average is formatted into the step item
                        // string resource.
                        holder.itemHealthDataStatisticDataListTvRight.setText(HealthDataStatisticDataListFragment.this.activity.getString(R.string.health_data_data_step_statistic_item_holder, avaerageBean.getStepNumber()));
                    } else {
                        holder.itemHealthDataStatisticDataListTvLeft.setText(item.getWrap().getTime());
                        holder.itemHealthDataStatisticDataListTvRight.setText(assembleItemText(item.getWrap()));
                    }
                }
            };
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Step rows have no detail screen, so a tap does nothing.
                    if (healthDataType == HealthDataType.DATA_STEP) {
                        return;
                    }

                    // The click position indexes titleItemList directly, which is valid because
                    // the adapter was built on this same list.
                    HealthDataStatisticBean.HistoryBean.MultiDataBean multiDataBean = titleItemList.get(position).getWrap();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("healthDataType", healthDataType);
                    bundle.putSerializable("patient_info", patientInfo);
                    bundle.putString("checkId", multiDataBean.getId());

                    // A target is sent only for blood sugar and blood pressure, and only when the
                    // bean carries one.
                    if ((healthDataType == HealthDataType.BLOOD_SUGAR || healthDataType == HealthDataType.BLOOD_PRESSURE)
                            && statisticBean != null && statisticBean.getTarget() != null) {
                        bundle.putParcelable("target", statisticBean.getTarget());
                    }

                    // The request code must match the check in onActivityResult, or deletions made
                    // on the detail screen will not remove the row here.
                    HealthDataStatisticDataListFragment.this.activity.goActivityForResult(HealthDataReportDetailActivity.class, HealthDataStatisticListActivity.REPORT_DETAIL_REQUEST_CODE, bundle);
                }
            });
        }
    }

    /**
     * Holds the left and right text views of one row, looked up once when the row is inflated and
     * reused on every bind.
     */
    public class MViewHolder extends RecyclerView.ViewHolder {
        private TextView itemHealthDataStatisticDataListTvLeft;
        private TextView itemHealthDataStatisticDataListTvRight;

        public MViewHolder(View itemView) {
            super(itemView);

            itemHealthDataStatisticDataListTvLeft = (TextView) itemView.findViewById(R.id.item_health_data_statistic_data_list_tv_left);
            itemHealthDataStatisticDataListTvRight = (TextView) itemView.findViewById(R.id.item_health_data_statistic_data_list_tv_right);
        }
    }

    /**
     * Builds the right-hand text for one record from the format string of the current type.
     * DATA_STEP has no case and gives null, but step rows never reach this method because initData
     * formats them itself.
     */
    private String assembleItemText(HealthDataStatisticBean.HistoryBean.MultiDataBean multiDataBean) {
        String assembleText = null;
        switch (healthDataType) {
            case BMI:
                assembleText = activity.getString(R.string.health_data_bmi_statistic_item_holder, multiDataBean.getHeight(), multiDataBean.getWeight(),
                        multiDataBean.getBmi(), multiDataBean.getStatus());
                break;
            case TEMPERATURE:
                assembleText = activity.getString(R.string.health_data_temperature_statistic_item_holder, multiDataBean.getTemperature(), multiDataBean.getStatus());
                break;
            case BLOOD_SUGAR:
                assembleText = activity.getString(R.string.health_data_blood_sugar_statistic_item_holder, multiDataBean.getAmount(), multiDataBean.getStatus());
                break;
            case BLOOD_PRESSURE:
                // Only the blood pressure values pass through formatDisplayNum, so an empty
                // systolic, diastolic or pulse value shows as "--" instead of a blank.
                assembleText = activity.getString(R.string.health_data_blood_pressure_statistic_item_holder, formatDisplayNum(multiDataBean.getSbp_level()), formatDisplayNum(multiDataBean.getDbp_level()), formatDisplayNum(multiDataBean.getPr()), multiDataBean.getStatus());
                break;

            case HEMOGLOBIN:
                assembleText = activity.getString(R.string.health_data_hemoglobin_statistic_item_holder, multiDataBean.getAmount(), multiDataBean.getStatus());
                break;

            case GLYCOSYLATED_HEMOGLOBIN:
                assembleText = activity.getString(R.string.health_data_glycosylated_hemoglobin_statistic_item_holder, multiDataBean.getAmount(), multiDataBean.getStatus());
                break;
        }

        return assembleText;
    }

    /**
     * Maps null or "" to "--" and returns any other value unchanged, so "120" stays "120".
     */
    private String formatDisplayNum(String formatNum) {
        if (TextUtils.isEmpty(formatNum)) {
            return "--";
        } else {
            return formatNum;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            // Only successful results from the detail screen started in onItemClick are handled. A
            // null intent or missing extras throws, the exception is caught and printed, and the
            // list stays as it was.
            if (resultCode == BaseFragmentActivity.RESULT_OK && requestCode == HealthDataStatisticListActivity.REPORT_DETAIL_REQUEST_CODE) {
                String deleteId = data.getExtras().getString("checkId");
                int deletePosition = -1;

                // Stops at the first row whose record id equals the returned id. Rows with a null
                // record or an empty id are skipped.
                for (TitleItemDecoration.TitleItem<HealthDataStatisticBean.HistoryBean.MultiDataBean> titleItem : titleItemList) {
                    HealthDataStatisticBean.HistoryBean.MultiDataBean multiDataBean = titleItem.getWrap();
                    if (multiDataBean != null && !TextUtils.isEmpty(multiDataBean.getId())) {
                        if (deleteId.equals(multiDataBean.getId())) {
                            deletePosition = titleItemList.indexOf(titleItem);
                            break;
                        }
                    }
                }

                // When no row matches, the list and the adapter are left untouched.
                if (deletePosition != -1) {
                    titleItemList.remove(deletePosition);
                    // The adapter already exists by this point, so this only calls
                    // notifyDataSetChanged. The decoration reads the same list, so the date titles
                    // follow the removal.
                    setAdapter();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
