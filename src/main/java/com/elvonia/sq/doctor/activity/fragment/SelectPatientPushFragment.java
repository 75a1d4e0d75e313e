/*
 * Shows a patient list for picking recipients, sorted by the first pinyin letter of each name,
 * with an alphabet sidebar for jumping and a header row that selects or clears every patient. The
 * "Tid" argument picks the source: "0" loads all patients from the local database, or from the
 * getAllUsers request when that database is empty; any other value requests that group's members
 * with getGroupUser. Network replies reach onSuccess, where the data field is decrypted and
 * parsed. The patients are then copied into patientInfos on the UI thread, and setData rebuilds
 * the sorted list. The selection itself is held by the host SelectPatientPushActivity, so onAttach
 * must run before setData.
 */
package com.elvonia.sq.doctor.activity.fragment;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.SelectPatientPushActivity;
import com.elvonia.sq.doctor.adapter.PatientSeleSortAdapter;
import com.elvonia.sq.doctor.bean.PatientInfo;
import com.elvonia.sq.doctor.dao.imp.MyPatientDbOperator;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.utils.PinyinComparator;
import com.elvonia.sq.doctor.utils.SortModel;
import com.elvonia.sq.doctor.utils.pinyin.MyPinyinConvert;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.SideBar;
import com.ixverel.bhc.encryption.Encryption;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Must be created with an arguments Bundle, because onCreate reads the "Tid" string from it.
 */
public class SelectPatientPushFragment extends BaseFragment {

	private ListView listView;
	private TextView tvDialog;
	private SideBar sideBar;
	private PatientSeleSortAdapter sortAdapter;

	private PinyinComparator pinyinComparator;
	// 转换成汉语拼音的实例
	private MyPinyinConvert myPinyinConvert;
	// 用来显示所有联系人的容器，把它包裹在侧边栏和listview外层的
	private LinearLayout allPatientContainer;
	/**
	 * Set in onAttach, where attaching to any other activity type throws ClassCastException; it
	 * owns the list of selected patients.
	 */
	SelectPatientPushActivity patActivity;
	// 是否是全选
	boolean isSeleAll = false;
	// 是否初始化，如果onCreateView没有被调用，说明不需要加载数据
	private boolean isPrepared;
	/**
	 * "0" means all patients; any other value, null included, is sent as the tid parameter of the
	 * group request.
	 */
	private String tid;
	/**
	 * Is the list the adapter is built from; it is only refilled in place with clear and addAll on
	 * the UI thread.
	 */
	List<PatientInfo> patientInfos = new ArrayList<PatientInfo>();
	// 保存网络请求成功返回的原始数据
	private List<PatientInfo> cachePatientInfos;
	// 用于存储排序后的联系人数据，用于显示
	private List<SortModel> sourceDateList;

	// 本地患者数据库操作
	private MyPatientDbOperator patientDbOperator;
	// 加载所有用户的任务
	private LoadAllPatientTask loadAllPatientTask;

	CheckBox cbIsChooseAll;
	private View llIsChooseAll;

	/**
	 * Reloads every time the page becomes visible, but only once onCreateView has set isPrepared,
	 * since the loaders touch views that are null before that.
	 */
	@Override

	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser && isPrepared) {
			if (tid != null && "0".equals(tid)) {
				// An empty local table means nothing is cached yet, so the full list comes from
				// the server instead.
				if (patientDbOperator.queryAllMyPatientSize() == 0) {
					requestAllPatientData();
				} else {
					getDataFromLocalDatabase();
				}
			} else {
				getPatientList(tid);
			}
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		patActivity = (SelectPatientPushActivity) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pinyinComparator = new PinyinComparator();
		patientDbOperator = new MyPatientDbOperator(activity);
		myPinyinConvert = new MyPinyinConvert(activity);
		patientInfos = new ArrayList<PatientInfo>();
		cachePatientInfos = new ArrayList<PatientInfo>();
		tid = getArguments().getString("Tid");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View main = inflater.inflate(R.layout.fragment_item_edu_sele_patient,
				container, false);
		initView(inflater, main);
		// Is set after initView, so a visibility change can never reach the loaders while the
		// views are still null.
		isPrepared = true;
		if (tid != null && "0".equals(tid)) {
			if (patientDbOperator.queryAllMyPatientSize() == 0) {
				requestAllPatientData();
			} else {
				getDataFromLocalDatabase();
			}
		} else {
			getPatientList(tid);
		}
		setListener();
		return main;
	}

	private void initView(LayoutInflater inflater, View main) {
		allPatientContainer = (LinearLayout) main
				.findViewById(R.id.ll_fragment_sele_patient_container);
		sideBar = (SideBar) main
				.findViewById(R.id.fragment_itme_edu_sele_patient_sidrbar);
		tvDialog = (TextView) main
				.findViewById(R.id.fragment_itme_edu_sele_patient_dialog);
		listView = (ListView) main.findViewById(R.id.list_patient);
		errorView = (ErrorView) main.findViewById(R.id.ev_fragment_list_patient);
		
		// The header is inflated without a parent and added before any setAdapter call, which
		// older ListView versions require.
		llIsChooseAll = inflater.inflate(R.layout.fragment_sele_patient_headview, null);
		listView.addHeaderView(llIsChooseAll);
		cbIsChooseAll = (CheckBox) llIsChooseAll.findViewById(R.id.cb_is_choose_all_patient);
	}

	private void setListener() {
		errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {

			@Override
			public void onRetryRequest() {
				// Marks the retry as a fresh load; the value is handed to ResponseErrorRunnable if
				// parsing fails, and a successful load resets it to false.
				isInited = true;
				if ("0".equals(tid)) {
					if (patientDbOperator.queryAllMyPatientSize() == 0) {
						requestAllPatientData();
					} else {
						getDataFromLocalDatabase();
					}
				} else {
					getPatientList(tid);
				}
			}
		});
		
		sideBar.setTextView(tvDialog);
		// 设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				// 该字母首次出现的位置
				if (sortAdapter == null) {
					return;
				}
				if (s == null || s.length() < 1) {
					return;
				}
				// ListView positions count the header, so the adapter position is offset by it: a
				// letter first found at adapter position 3, with one header, selects row 4.
				int position = sortAdapter.getPositionForSection(s.charAt(0));
				if (position != -1) {
					listView.setSelection(position + listView.getHeaderViewsCount());
				}

			}
		});
		// 点击头部切换全选/全不选
		llIsChooseAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggles the whole list: every patient is marked and pushed into, or removed
				// from, the activity's selection, then setData redraws the rows.
				if (!isSeleAll) {
					cbIsChooseAll.setChecked(true);
					isSeleAll = true;
					for (int i = 0; i < patientInfos.size(); i++) {
						patientInfos.get(i).isSelected = true;
						patActivity.addPatientInfo(patientInfos.get(i));
					}
				} else {
					isSeleAll = false;
					cbIsChooseAll.setChecked(false);
					for (int i = 0; i < patientInfos.size(); i++) {
						patientInfos.get(i).isSelected = false;
						patActivity.delPatientInfo(patientInfos.get(i));
					}
				}
				setData();
			}
		});
	}

	/**
	 * Lets the host redraw after the selection changes elsewhere; it does nothing until the view
	 * and the list exist.
	 */
	public void refreshView() {
		if (patientInfos == null || listView == null) {
			return;
		}
		if (patActivity == null) {
			patActivity = (SelectPatientPushActivity) activity;
		}
		setData();
	}

	public void requestAllPatientData() {
		errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
		// 先隐藏显示内容的布局
		allPatientContainer.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		// The flag is how onSuccess tells this reply from the group request.
		call = OkHttpController.getJsonObjectRequest().post()
				.url(getGeneralUrl("/doctoruser/getAllUsers/"))
				.flag("getAllUsers").builder()
				.enqueue(simpleWrapsRequestCallback);
		addCall(call);
	}

	/**
	 * Runs from onSuccess, off the UI thread; fields missing from an element become 0 or the empty
	 * string through optInt and optString.
	 */
	public void parseAllPatientData(JSONArray jsonArray) throws JSONException {
		cachePatientInfos.clear();
		for (int i = 0; i < jsonArray.length(); i++) {
			PatientInfo patientInfo = new PatientInfo();
			JSONObject json = (JSONObject) jsonArray.get(i);
			patientInfo.setUid(json.optInt("uid"));
			patientInfo.setFid(json.optInt("fid"));
			patientInfo.setUsername(json.optString("username"));
			patientInfo.setRealname(json.optString("realname"));
			patientInfo.setAvatar(json.optString("avatar"));
			patientInfo.setIsVip(json.optInt("is_vip"));
			cachePatientInfos.add(patientInfo);
		}
		// Takes a snapshot for the UI thread, so clearing cachePatientInfos for a later response
		// cannot empty the list before the runnable runs.
		final List<PatientInfo> loadedInfos = new ArrayList<PatientInfo>(cachePatientInfos);
		isInited = false;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				patientInfos.clear();
				patientInfos.addAll(loadedInfos);
				// 加载成功后显示布局数据内容
				allPatientContainer.setVisibility(View.VISIBLE);
				listView.setVisibility(View.VISIBLE);
				errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
				setData();
			}
		});
	}
	
	/**
	 * Can only clear the select-all state, never set it. Membership uses List.contains, so it
	 * depends on PatientInfo equality. An empty list gives 0 < 0, which leaves the checkbox as it
	 * is.
	 */
	public void uncheckSelectAllUnlessAllSelected(List<PatientInfo> list){
		int selectedCount = 0;
		List<PatientInfo> selectList = patActivity.getSelectList();
		for (int i = 0; i < list.size(); i++) {
			if(selectList.contains(list.get(i))){
				selectedCount++;
			}
		}
		if(selectedCount < list.size()){//全选不被选中
			cbIsChooseAll.setChecked(false);
			isSeleAll = false;
		}
	}

	/** 
	 *  对SourceDateList中的数据进行处理 
	 */
	final void setData() {
		List<PatientInfo> listInfos = new ArrayList<PatientInfo>();
		List<PatientInfo> selectList = patActivity.getSelectList();
		int selectedCount = 0;
		for (int i = 0; i < patientInfos.size(); i++) {
			if(selectList.contains(patientInfos.get(i))){
				selectedCount ++;
			}
		}
		// For example, with 5 patients and 3 of them selected, the checkbox is cleared; when all 5
		// are selected, it is left as it was.
		if(selectedCount < patientInfos.size()){//全选不被选中
			cbIsChooseAll.setChecked(false);
			isSeleAll = false;
		}
		// Builds a new sort list on every call; patients whose name or pinyin is empty are dropped
		// here and not shown.
		sourceDateList = filledData(patientInfos);
		// 根据a-z进行排序
		Collections.sort(sourceDateList, pinyinComparator);

		if (sortAdapter != null) {
			sortAdapter.updateListView(sourceDateList);
		} else {
			// The adapter is created once and fed new data on later calls; setAdapter below binds
			// it again each time.
			sortAdapter = new PatientSeleSortAdapter(patActivity, activity, sourceDateList, this);
		}
		listView.setVisibility(View.VISIBLE);
		listView.setAdapter(sortAdapter);
	}

	/**
	 * 为ListView填充数据
	 * 
	 * @param itemPatients
	 * @return
	 */
	private List<SortModel> filledData(List<PatientInfo> itemPatients) {
		// Uses the real name when present, otherwise the username. A pinyin starting with "w"
		// files under "W", while one starting with "3" files under "#". Dropped entries stay in
		// patientInfos, so select-all still adds them.
		List<SortModel> mSortList = new ArrayList<SortModel>();
		for (int i = 0; i < itemPatients.size(); i++) {
			PatientInfo item = itemPatients.get(i);
			SortModel sortModel = new SortModel();
			sortModel.setData(item);
			// 有真实姓名时使用真实姓名，否则使用用户名
			String myName = "";
			if (!TextUtils.isEmpty(item.getRealname())) {
				sortModel.setName(item.getRealname());
				myName = item.getRealname();
			} else {
				sortModel.setName(item.getUsername());
				myName = item.getUsername();
			}
			String pinyin = "";// 汉字的拼音
			// 汉字转换成拼音
			if (myName.length() < 1) {
				continue;
			}
			pinyin = myPinyinConvert.toPinyin(myName);
			if (pinyin.length() < 1) {
				continue;
			}
			// 取出拼音的首个字母
			String sortString = pinyin.substring(0, 1).toUpperCase();
			// 正则表达式，判断首字母是否是字母
			if (sortString.matches("[A-Z]")) {
				sortModel.setSortLetters(sortString.toUpperCase());
			} else {
				sortModel.setSortLetters("#");
			}
			mSortList.add(sortModel);
		}
		return mSortList;
	}

	private void getDataFromLocalDatabase() {
		// Creates a new task on each call, because an AsyncTask instance can be executed only
		// once.
		loadAllPatientTask = new LoadAllPatientTask();
		loadAllPatientTask.execute();
	}

	/**
	 * 异步从本地数据库加载所有患者信息
	 *
	 */
	public class LoadAllPatientTask extends AsyncTask<Void, Void, List<PatientInfo>> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected List<PatientInfo> doInBackground(Void... params) {
			// Runs the database query on a background thread.
			return patientDbOperator.queryAllMyPatient();
		}

		@Override
		protected void onPostExecute(List<PatientInfo> patientInfos) {
			super.onPostExecute(patientInfos);
			// Is already on the main thread here; the parameter shadows the field, hence the
			// qualified name. runOnUiThread then runs its action at once.
			SelectPatientPushFragment.this.patientInfos.clear();
			SelectPatientPushFragment.this.patientInfos.addAll(patientInfos);
			isInited = false;
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// 加载成功后显示布局数据内容
					allPatientContainer.setVisibility(View.VISIBLE);
					listView.setVisibility(View.VISIBLE);
					errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
					setData();
				}
			});
		}
	}

	/**
	 * The parameter shadows the field of the same name.
	 */
	private void getPatientList(String tid) {
		errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
		// 先隐藏显示内容的布局
		allPatientContainer.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		call = OkHttpController.getJsonObjectRequest().post()
				.url(getGeneralUrl("/tag/getGroupUser/"))
				.flag("getGroupUser").addParams("tid", tid).builder()
				.enqueue(simpleWrapsRequestCallback);
		addCall(call);
	}

	@Override
	protected void onSuccess(String url, String flag, Object[] wraps,
			JSONObject jsonObject) {
		super.onSuccess(url, flag, wraps, jsonObject);
		if (flag == null) {
			return;
		}
		// Status 1 decrypts and parses data, status 0 shows the no-data picture, and other status
		// values change nothing. A missing data field or malformed decrypted text raises
		// JSONException, which is reported on the UI thread.
		try {
			switch (flag) {
				case "getGroupUser":
					if (jsonObject.optInt("status") == 1) {
						// 先解密再 包装成JSONArray对象
						String decode = Encryption.decrypt3DES(jsonObject.getString("data"), "");
						JSONArray array = new JSONArray(decode);
						parseData(array);
					} else if (jsonObject.optInt("status") == 0) {
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
							}
						});

					}
					break;
				case "getAllUsers":
					if (jsonObject.optInt("status") == 1) {
						// 先解密再 包装成JSONArray对象
						String decode = Encryption.decrypt3DES(jsonObject.getString("data"), "");
						JSONArray array = new JSONArray(decode);
						parseAllPatientData(array);
					} else if (jsonObject.optInt("status") == 0) {
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
							}
						});

					}
					break;
			}

		} catch (JSONException e) {
			activity.runOnUiThread(new BaseFragment.ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, getString(R.string.jsonException))));
		}

	}

	/**
	 * Apart from the base-class handling, neither flag triggers any action here.
	 */
	@Override
	protected void onError(String url, String flag, Object[] wraps,
			RequestException requestException) {
		super.onError(url, flag, wraps, requestException);
		if (flag == null) {
			return;
		}
		switch (flag) {
			case "getAllUsers ":
				break;
			case "getGroupUser":
				break;
		}
	}

	/**
	 * Parses a group reply the same way parseAllPatientData parses the full list, including the
	 * snapshot and the UI-thread refresh.
	 */
	public void parseData(JSONArray jsonArray) throws JSONException {
		cachePatientInfos.clear();
		for (int i = 0; i < jsonArray.length(); i++) {
			PatientInfo patientInfo = new PatientInfo();
			JSONObject json = (JSONObject) jsonArray.get(i);
			patientInfo.setUid(json.optInt("uid"));
			patientInfo.setFid(json.optInt("fid"));
			patientInfo.setUsername(json.optString("username"));
			patientInfo.setRealname(json.optString("realname"));
			patientInfo.setAvatar(json.optString("avatar"));
			patientInfo.setIsVip(json.optInt("is_vip"));
			cachePatientInfos.add(patientInfo);
		}
		final List<PatientInfo> loadedInfos = new ArrayList<PatientInfo>(cachePatientInfos);
		isInited = false;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				patientInfos.clear();
				patientInfos.addAll(loadedInfos);
				// 加载成功后显示布局数据内容
				allPatientContainer.setVisibility(View.VISIBLE);
				listView.setVisibility(View.VISIBLE);
				errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
				setData();
			}
		});
	}
}
