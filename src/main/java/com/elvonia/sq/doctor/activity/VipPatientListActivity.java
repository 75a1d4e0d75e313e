/*
 * Shows a list of VIP patients, each row with an avatar, a name, a package name and time, and a
 * nested list of services. onCreate fills patientList with three sample patients, each having
 * three service rows, before it calls initView and setAdapter, so the adapter gets the filled
 * list. CommonListViewAdapter uses initView to build a VipItemHolder for each inflated row and
 * initData to bind one VipPatientInfo into it. The service rows go to a ServiceInfoAdapter set on
 * the row's FixedListView. onResume sets the header title only after isInited is true.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.CommonListViewAdapter;
import com.elvonia.sq.doctor.bean.VipPatientInfo;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.CircleImageView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.FixedListView;
import com.elvonia.sq.doctor.widget.SearchEditView;

import java.util.ArrayList;
import java.util.List;

/**
 * 名医到家VIP患者列表
 */
public class VipPatientListActivity extends BaseFragmentActivity {

	/** 搜索框 */
	private SearchEditView mSearchEditView;
	/** ListView */
	private ListView mListView;
	/** 装VIP患者信息的集合 */
	private List<VipPatientInfo> patientList;
	/** 装套餐服务信息的集合 */
	private List<VipPatientInfo.ServiceInfo> serviceInfoList;
	/* VIP列表患者信息实体 */
	private VipPatientInfo patientInfo;
	/* 适配器 */
	private CommonListViewAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vippatient_list);

		// The adapter gets this same list object by reference, so it must be filled before
		// setAdapter runs.
		patientList = new ArrayList<VipPatientInfo>();
		serviceInfoList = new ArrayList<VipPatientInfo.ServiceInfo>();

		// Three sample patients, whose package names differ only by the suffix 0, 1 and 2.
		for (int i = 0; i < 3; i++) {
			patientInfo = new VipPatientInfo();
			patientInfo.setPatient_avatar(getResources().getDrawable(R.drawable.ic_avatar_patient_default) + "");
			patientInfo.setPatient_name("用户姓名");
			patientInfo.setCombo_name("慢病健康管理-名医到家服务套餐A" + i);
			patientInfo.setCombo_time("套餐时间");

			// The field is replaced on each pass, so after the loop it refers to the last
			// patient's service list.
			serviceInfoList = new ArrayList<VipPatientInfo.ServiceInfo>();
			for (int j = 0; j < 3; j++) {
				VipPatientInfo.ServiceInfo serviceInfo = new VipPatientInfo.ServiceInfo();
				serviceInfo.setService_name("上门随访");
				serviceInfo.setService_sub_name("糖尿病随访");
				serviceInfo.setOverTimes("1");
				serviceInfo.setTotalTimes("4");
				serviceInfoList.add(serviceInfo);
			}
			// Every patient receives its own list object holding its three service rows.
			patientInfo.setServiceInfo(serviceInfoList);
			patientList.add(patientInfo);
		}
		// setAdapter uses mListView, so initView has to run before it.
		initView();
		setAdapter();
	}

	private void initView() {
		headerView = (ActivityHeaderView) findViewById(R.id.header_view);
		mSearchEditView = (SearchEditView) findViewById(R.id.vip_list_search);
		mSearchEditView.setActivity(this);
		mListView = (ListView) findViewById(R.id.vip_list_patient);
		errorView = (ErrorView) findViewById(R.id.error_view);
	}

	protected void onResume() {
		super.onResume();
		// The title is set only once isInited is true, and initBundleData runs at that point too.
		if (isInited) {
			initBundleData();
			headerView.setTitle(getString(R.string.vip_followed_title));
		}
	}

	/********************** 初始化数据 **********************/
	/* 初始化数据 */
	private void initBundleData() {
	}

	/********************** 设置适配器数据 **********************/
	/* 设置适配器数据 */
	private void setAdapter() {
		// An anonymous adapter over patientList that inflates layout_vip_patient_list_item; holder
		// creation and data binding are split between initView and initData.
		adapter = new CommonListViewAdapter<VipPatientInfo, VipItemHolder>(this, R.layout.layout_vip_patient_list_item, patientList) {

			@Override
			public VipItemHolder initView(View convertView) {
				VipItemHolder holder = new VipItemHolder();
				holder.llHeadContainer = (LinearLayout) convertView.findViewById(R.id.ll_vip_list_item_head_container);
				holder.llServiceItemComtainer = (LinearLayout) convertView.findViewById(R.id.ll_vip_service_item_container);
				holder.patientAvatar = (CircleImageView) convertView.findViewById(R.id.vip_list_item_patient_avatar);
				holder.tvPatientName = (TextView) convertView.findViewById(R.id.tv_vip_patient_name);
				holder.tvComboTime = (TextView) convertView.findViewById(R.id.tv_combo_time);
				holder.tvComboName = (TextView) convertView.findViewById(R.id.tv_combo_name);
				holder.tvServiceName = (TextView) convertView.findViewById(R.id.tv_vip_service_item_name);
				holder.tvFollowedSubName = (TextView) convertView.findViewById(R.id.tv_vip_service_item_sub_name);
				holder.tvSpace = (TextView) convertView.findViewById(R.id.tv_space_isVisible);
				holder.tvServiceResidueDegree = (TextView) convertView.findViewById(R.id.tv_vip_service_item_remain);
				// The lookup is made inside convertView, so it finds the nested list in this row,
				// not the activity's list.
				holder.vipListView = (FixedListView) convertView.findViewById(R.id.vip_list_patient);
				return holder;
			}

			@Override
			public void initData(int position, VipItemHolder holder, VipPatientInfo itemData) {
				holder.patientAvatar.setImageUrl(itemData.getPatient_avatar());
				holder.tvPatientName.setText(itemData.getPatient_name());
				holder.tvComboTime.setText(itemData.getCombo_time());
				holder.tvComboName.setText(itemData.getCombo_name());

				List<VipPatientInfo.ServiceInfo> serviceInfo = itemData.getServiceInfo();
				// A new ServiceInfoAdapter is built on every bind; when the service list is null
				// or empty, setAdapter is not called.
				if (serviceInfo != null && serviceInfo.size() > 0) {
					ServiceInfoAdapter serviceInfoAdapter = new ServiceInfoAdapter(serviceInfo);
					holder.vipListView.setAdapter(serviceInfoAdapter);
				}
			}
		};
		mListView.setAdapter(adapter);
	}

	/* 列表item的ViewHolder */
	class VipItemHolder {
		LinearLayout llHeadContainer;
		CircleImageView patientAvatar;
		TextView tvPatientName;
		TextView tvComboTime;
		TextView tvComboName;
		TextView tvServiceName;
		TextView tvFollowedSubName;
		TextView tvSpace;
		TextView tvServiceResidueDegree;
		LinearLayout llServiceItemComtainer;
		FixedListView vipListView;
	}

	// 服务内容列表的适配器
	public class ServiceInfoAdapter extends BaseAdapter {
		/**
		 * Keeps the list reference passed in, without copying it.
		 */
		private List<VipPatientInfo.ServiceInfo> mServiceInfo;

		public ServiceInfoAdapter(List<VipPatientInfo.ServiceInfo> serviceInfo) {
			mServiceInfo = serviceInfo;
		}

		@Override
		public int getCount() {
			return 0;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return null;
		}

	}

}
