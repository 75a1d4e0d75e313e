/*
 * Presents a fixed menu of fourteen health-data categories for one patient and opens
 * CommonHealthDataManagerActivity for the chosen one. onCreate inflates the layout. initView reads
 * the patient from the intent and fills the header. initData builds one row per category from two
 * parallel resource arrays, binds them through CommonRecyclerViewAdapter and installs the click
 * handler. Row order is shared by iconArray, iconNames and the position switch in onItemClick, so
 * index i must mean the same category in all three.
 */
package com.elvonia.sq.doctor.activity.healthdatarebuild;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.BaseFragmentActivity;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;
import com.elvonia.sq.doctor.bean.PatientInfo;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.xrecyclerview.ItemDecoration.PaddingDividerDecoration;

import java.util.ArrayList;

/**
 * 类描述:查看当前患者的所有类别的检测数据页面
 */
public class HealthDataListActivity extends BaseFragmentActivity {

    /**
     * Read once from the launching intent in initView and put into every outgoing bundle as
     * "patient_info".
     */
    private PatientInfo patientInfo;
    private RecyclerView healthDataListRecycleView;

    /**
     * Drawable IDs, one per row in display order; index i must match iconNames[i] and case i of
     * the click switch, so a category added or moved here must be added or moved in both places
     * too.
     */
    private int[] iconArray = {R.drawable.icon_health_data_bmi,
            R.drawable.icon_health_data_temprature,
            R.drawable.icon_health_data_blood_sugar,
            R.drawable.icon_health_data_blood_presure,
            R.drawable.icon_health_data_hemoglobin,
            R.drawable.icon_health_data_glycosylated_hemoglobin,
            R.drawable.icon_health_data_blood_oxygen,
            R.drawable.icon_health_data_blood_fat,
            R.drawable.icon_health_data_biochemistry,
            R.drawable.icon_health_data_cholesterol,
            R.drawable.icon_health_data_trioxypurine,
            R.drawable.icon_health_data_urinalysis,
            R.drawable.icon_health_data_electrocardio,
            R.drawable.icon_health_data_step};

    /**
     * String resource IDs for the row labels, in the same order as iconArray; initData loops to
     * iconArray.length and reads this array with the same index, so it must be at least that long
     * or the loop throws ArrayIndexOutOfBoundsException.
     */
    private int[] iconNames = {R.string.health_data_bmi,
            R.string.health_data_temprature,
            R.string.health_data_sugar,
            R.string.health_data_presure,
            R.string.health_data_cruorin,
            R.string.health_data_glycosylated_hemoglobin,
            R.string.health_data_blood_oxygen,
            R.string.health_data_blood_fat,
            R.string.health_data_biochemistry,
            R.string.health_data_cholesterol,
            R.string.health_data_trioxypurine,
            R.string.health_data_urinalysis,
            R.string.health_data_electrocardio,
            R.string.health_data_data_step};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_data_list);
        // initView runs first because initData uses healthDataListRecycleView, which initView
        // looks up, and the patient that the click handler forwards.
        initView();
        initData();
    }

    private void initView() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // patientInfo is assigned only when extras exist and contain the "patient_info" key.
            if (extras.containsKey("patient_info")) {
                patientInfo = (PatientInfo) extras.getSerializable("patient_info");
            }
        }
        headerView = (ActivityHeaderView) findViewById(R.id.header_view);
        healthDataListRecycleView = (RecyclerView) findViewById(R.id.health_data_list_recycleView);
        // The subtitle is the patient's realname, falling back to username when realname is null
        // or empty; for example realname "" and username "abc" shows "abc".
        setHeaderTitle(getString(R.string.title_activity_health_data), !TextUtils.isEmpty(patientInfo.realname) ? patientInfo.realname : patientInfo.username);
    }

    private void initData() {
        // One Item per index of iconArray, fourteen in all, pairing label iconNames[i] with icon
        // iconArray[i].
        ArrayList<Item> datas = new ArrayList<>();
        for (int i = 0; i < iconArray.length; i++) {
            datas.add(new Item(iconNames[i], iconArray[i]));
        }
        // The anonymous subclass supplies the adapter's two hooks: initView wraps a freshly
        // inflated item_health_data_list view in an ItemHolder, and initData fills a holder for
        // one position.
        CommonRecyclerViewAdapter<Item, ItemHolder> commonRecyclerViewAdapter = new CommonRecyclerViewAdapter<Item, ItemHolder>(R.layout.item_health_data_list, datas) {
            @Override
            public ItemHolder initView(View inflateView) {
                return new ItemHolder(inflateView);
            }

            @Override
            public void initData(final ItemHolder holder, int position, Item data) {
                // The spacer is shown only for row 0; every other row sets it GONE explicitly
                // because a recycled holder keeps whatever visibility it had at its previous
                // position.
                holder.itemHealthDataListSpace.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                holder.itemHealthDataListIcon.setImageResource(data.icon);
                holder.itemHealthDataListName.setText(data.name);
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        healthDataListRecycleView.setLayoutManager(layoutManager);
        PaddingDividerDecoration dividerDecoration = new PaddingDividerDecoration(this, R.drawable.common_horizontal_divider);
        dividerDecoration.setPaddingLeft(1, 15f);
        healthDataListRecycleView.addItemDecoration(dividerDecoration);
        healthDataListRecycleView.setAdapter(commonRecyclerViewAdapter);
        commonRecyclerViewAdapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A new bundle per click carries the patient and the HealthDataType for the tapped
                // position in array order: position 2 sends BLOOD_SUGAR, position 13 sends
                // DATA_STEP. A position outside 0 to 13 adds no type but still launches the next
                // screen.
                Bundle extras = new Bundle();
                extras.putSerializable("patient_info", patientInfo);
                switch (position) {
                    case 0:
                        extras.putSerializable("healthDataType", HealthDataType.BMI);
                        break;
                    case 1:
                        extras.putSerializable("healthDataType", HealthDataType.TEMPERATURE);
                        break;
                    case 2:
                        extras.putSerializable("healthDataType", HealthDataType.BLOOD_SUGAR);
                        break;
                    case 3:
                        extras.putSerializable("healthDataType", HealthDataType.BLOOD_PRESSURE);
                        break;
                    case 4:
                        extras.putSerializable("healthDataType", HealthDataType.HEMOGLOBIN);
                        break;
                    case 5:
                        extras.putSerializable("healthDataType", HealthDataType.GLYCOSYLATED_HEMOGLOBIN);
                        break;
                    case 6:
                        extras.putSerializable("healthDataType", HealthDataType.BLOOD_OXYGEN);
                        break;
                    case 7:
                        extras.putSerializable("healthDataType", HealthDataType.BLOOD_FAT);
                        break;
                    case 8:
                        extras.putSerializable("healthDataType", HealthDataType.BIOCHEMISTRY);
                        break;
                    case 9:
                        extras.putSerializable("healthDataType", HealthDataType.CHOLESTEROL);
                        break;
                    case 10:
                        extras.putSerializable("healthDataType", HealthDataType.TRIOXYPURINE);
                        break;
                    case 11:
                        extras.putSerializable("healthDataType", HealthDataType.URINALYSIS);
                        break;
                    case 12:
                        extras.putSerializable("healthDataType", HealthDataType.ELECTROCARDIO);
                        break;
                    case 13:
                        extras.putSerializable("healthDataType", HealthDataType.DATA_STEP);
                        break;
                }
                goActivity(extras, CommonHealthDataManagerActivity.class);
            }
        });
    }

    /**
     * Row model holding two resource IDs rather than resolved values: name goes to setText as a
     * string resource and icon to setImageResource as a drawable.
     */
    class Item {
        int name;
        int icon;

        public Item(int name, int icon) {
            this.name = name;
            this.icon = icon;
        }
    }

    /**
     * Looks up the row's spacer, icon and label once per inflated view so each rebind only sets
     * properties.
     */
    private class ItemHolder extends RecyclerView.ViewHolder {
        private View itemHealthDataListSpace;
        private ImageView itemHealthDataListIcon;
        private TextView itemHealthDataListName;

        public ItemHolder(View itemView) {
            super(itemView);
            itemHealthDataListSpace = itemView.findViewById(R.id.item_health_data_list_space);
            itemHealthDataListIcon = (ImageView) itemView.findViewById(R.id.item_health_data_list_icon);
            itemHealthDataListName = (TextView) itemView.findViewById(R.id.item_health_data_list_name);
        }
    }
}
