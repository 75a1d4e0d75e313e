/*
 * Lets the user pick more doctors from their mutual-follow peers to add to a group chat, then
 * hands the picks back to the caller. onCreate loads peers from the local database in a QueryTask,
 * marks those whose ids came in the intent as fixed, and shows them sorted by pinyin initial. It
 * then requests the peer lists from the server; a successful reply is written into the database
 * and a second QueryTask rereads it without another request. SourceDateList holds the full sorted
 * list, while the adapter may show a search-filtered subset of the same SortModel objects, so
 * selection flags set through either view are shared. Confirm returns the newly selected peers
 * through BaseFragmentActivity.cache.
 */
package com.elvonia.sq.doctor.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.GroupAddPeerSortAdapter;
import com.elvonia.sq.doctor.bean.Peer;
import com.elvonia.sq.doctor.dao.imp.MyPeerDbOperator;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.utils.PinyinComparator;
import com.elvonia.sq.doctor.utils.SortModel;
import com.elvonia.sq.doctor.utils.pinyin.MyPinyinConvert;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.SearchEditView;
import com.elvonia.sq.doctor.widget.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupChatAddPeerActivity extends BaseFragmentActivity {

	/**
	 * Refilled from the database by each QueryTask; filledData wraps these same Peer objects, so
	 * flags set on them show up in the list rows.
	 */
	private List<Peer> peers;

	private PinyinComparator pinyinComparator;
	private QueryTask queryTask;
	/**
	 * True when the current request was started in loading mode, meaning an empty cache or a
	 * retry. The response callbacks only show an error page when it is set, so a failed refresh
	 * over cached rows does not replace them.
	 */
	private boolean isQuert;
	private MyPeerDbOperator peerDbOperator;

	private ListView lv_my_peer;// Listview
	private SideBar sidebar;// 最右侧的查询轴
	private LinearLayout fragment_peer_content;
	GroupAddPeerSortAdapter sortAdapter;// listview适配器
	private SearchEditView fragment_peer_searchEditView;
	/**
	 * Every displayable peer, sorted, and never the filtered view. It is set together with
	 * sortAdapter in initMypeers, so a non-null list means an adapter exists.
	 */
	private List<SortModel> SourceDateList;// 名字集合
	private MyPinyinConvert myPinyinConvert;// 汉字转拼音工具类

	/**
	 * Ids of doctors already in the group, as strings; QueryTask compares each peer's uid against
	 * them by its decimal text.
	 */
	private List<String> doctorIds;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_peer);
		doctorIds = getIntent().getStringArrayListExtra("selected_doctor_ids");
		peers = new ArrayList<Peer>();
		pinyinComparator = new PinyinComparator();
		peerDbOperator = new MyPeerDbOperator(this);
		myPinyinConvert = new MyPinyinConvert(this);
		initView();
		setListener();
		// Starts from the cache; the QueryTask then decides whether the network load shows a
		// loading page.
		doQuery(true);
	}

	private void doQuery(boolean requestNet) {
		queryTask = new QueryTask(requestNet);
		queryTask.execute();
	}

	private void endQuery() {
		if (queryTask != null) {
			queryTask.cancel(true);
			queryTask = null;
		}
	}

	/**
	 * @Description 初始化控件
	 */
	private void initView() {
		headerView = (ActivityHeaderView) findViewById(R.id.fragment_peer_headerView);
		headerView.setTitle(R.string.add_peer);
		headerView.setVisibility(
				ActivityHeaderView.Component.RIGHT, View.VISIBLE);
		// The confirm button starts in the same unselected style that countSelectedNum uses for a
		// zero count.
		headerView.setText(ActivityHeaderView.Component.RIGHT, R.string.confirm);
		((TextView)headerView.getView(ActivityHeaderView.Component.RIGHT)).setTextColor(getResources().getColor(R.color.listview_content_color));
		errorView = (ErrorView) findViewById(R.id.ev_my_peer);
		fragment_peer_content = (LinearLayout) findViewById(R.id.fragment_peer_content);
		
		fragment_peer_searchEditView = (SearchEditView) findViewById(R.id.fragment_peer_searchEditView);
		fragment_peer_searchEditView.setActivity(this);
		fragment_peer_searchEditView
				.setEditTextHint(R.string.please_input_doctor_name);
		lv_my_peer = (ListView) findViewById(R.id.lv_my_peer);
		sidebar = (SideBar) findViewById(R.id.sidebar);
		sidebar.setTextView((TextView) findViewById(R.id.tv_dialog));

	}

	private void setListener() {
		// 头部右侧点击事件
		headerView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {

			@Override
			public void onEvent(ActivityHeaderView.Component item, String... args) {
				switch (item) {
				case RIGHT:
					List<Peer> selectePeers = new ArrayList<Peer>();
					// Walks the full list, including peers hidden by the search box,
					// and skips fixed peers. The result goes back through the shared static cache,
					// not the Intent.
					for (int i = 0; i < SourceDateList.size(); i++) {
						Peer doctorItem = (Peer) SourceDateList.get(i).getData();
						if (doctorItem.isSelecte && !doctorItem.isFixSelecte) {
							selectePeers.add(doctorItem);
						}
					}
					BaseFragmentActivity.cache = selectePeers;
					GroupChatAddPeerActivity.this.setResult(Activity.RESULT_OK);
					closeSoftKeyboard(fragment_peer_searchEditView.getEditText());
					finish();
					break;
				default:
					break;
				}
			}
		});

		errorView
				.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {

					@Override
					public void onRetryRequest() {
						// A retry always uses loading mode, since the error page is showing in
						// place of the list.
						isInited = true;
						requestPeerList(true);
					}
				});
		
		// 搜索框的输入监听事件
		fragment_peer_searchEditView
				.addSearchListener(new SearchEditView.SearchListener() {

					@Override
					public void onSearch(String cs) {
						filterData(cs);
					}
				});
		
		// 右侧上下滑动定位
		sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
					@Override
					public void onTouchingLetterChanged(String s) {
						// 该字母首次出现的位置
						int position = sortAdapter.getPositionForSection(s
								.charAt(0));
						// getPositionForSection gives -1 when no row starts with the touched
						// letter, and the list then stays where it is.
						if (position != -1) {
							lv_my_peer.setSelection(position);
						}
					}
				});

		lv_my_peer.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes the adapter's current, possibly filtered list. The toggle lands
				// on the shared Peer, so the full list and countSelectedNum see it too; fixed
				// peers can't be toggled.
				if (!((Peer) ((SortModel) sortAdapter.getItem(position)).getData()).isFixSelecte) {
					((Peer) ((SortModel) sortAdapter.getItem(position)).getData()).isSelecte = !((Peer) ((SortModel) sortAdapter
							.getItem(position)).getData()).isSelecte;
					sortAdapter.notifyDataSetChanged();
					countSelectedNum();  
				}
			}
		});
	}
	
	/**
	 * Counts isSelecte over the full list, so rows hidden by the search still count. With 2
	 * selected the button reads the confirm text plus "(2)" and turns white; with 0 it reverts to
	 * the plain label and list text color.
	 */
	protected void countSelectedNum() {
		int count = 0;
		for (int i = 0; i < SourceDateList.size(); i++) {
			if (((Peer) SourceDateList.get(i).getData()).isSelecte) {
				count ++;
			}
		}
		if (count == 0) {
			headerView.setText(ActivityHeaderView.Component.RIGHT, getString(R.string.confirm));
			((TextView)headerView.getView(ActivityHeaderView.Component.RIGHT)).setTextColor(getResources().getColor(R.color.listview_content_color));
		}else {
			headerView.setText(ActivityHeaderView.Component.RIGHT, getString(R.string.confirm) + "(" + count + ")");
			((TextView)headerView.getView(ActivityHeaderView.Component.RIGHT)).setTextColor(getResources().getColor(R.color.white));
		}
	}

	/**
	 * @Description 向服务端请求数据
	 * @param isQuertNull
	 */
	private void requestPeerList(boolean isQuertNull) {

		// Loading mode hides the list behind the loading page; otherwise the request runs quietly
		// over what the cache already shows.
		if (isQuertNull) {
			fragment_peer_content.setVisibility(View.GONE);
			errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
		}
		isQuert = isQuertNull;

		call = OkHttpController.getJsonObjectRequest().post()
				.url(getGeneralUrl("/doctoruser/mutualfollowdoctors/")).builder()
				.enqueue(simpleWrapsRequestCallback);
	}

	@Override
	protected void onSuccess(String url, String flag, Object[] wraps,
			JSONObject obj) {
		super.onSuccess(url, flag, wraps, obj);

		try {
			// optInt yields 0 when status is missing, which falls into the error branch.
			switch (obj.optInt("status")) {
			case 1:// 正常
				JSONObject result = obj.getJSONObject("data");
				parseMyPeer(result);
				break;
			default:
				// 数据错误
				if (isQuert) {
					runOnUiThread(new ResponseErrorRunnable(
							isInited,
							new RequestException(ErrorCode.ERROR_RESPONSE,
									obj.optString("msg"))));
				}
				break;
			}
		} catch (Exception e) {
			// 数据错误
			if (isQuert) {
				// Reached for a JSONException from parseMyPeer, for example when data or either
				// list key is absent. A list stored before the failure stays in the database.
				runOnUiThread(new ResponseErrorRunnable(
						isInited,
						new RequestException(ErrorCode.ERROR_RESPONSE,
								getString(R.string.jsonException))));
			}
		}
	}

	@Override
	protected void onError(String url, String flag, Object[] wraps, RequestException e) {
		super.onError(url, flag, wraps, e);
		// 请求失败,加载模式时显示错误页
		if (isQuert) {
			runOnUiThread(new ResponseErrorRunnable(isInited, e));
		}
	}

	@Override
	protected void onNetworkError(String url, String flag, Object[] wraps) {
		// In loading mode a network failure becomes the error page; otherwise the base class
		// handles it.
		if (isQuert) {
			runOnUiThread(new ResponseErrorRunnable(isInited, true));
		} else {
			super.onNetworkError(url, flag, wraps);
		}
	}

	/**
	 * Stores both server lists in the database, then rereads them through doQuery(false), which
	 * rebuilds the list without another request. getJSONArray throws when either key is missing.
	 * The reread is posted to the UI thread because the AsyncTask is started and delivers its
	 * result there.
	 */
	protected void parseMyPeer(JSONObject result) throws JSONException {

		// 医生同行数据
		JSONArray doctoruserlist = result.getJSONArray("mutualdoctoruserlist");
		List<Peer> cache_peerList = getDataList(doctoruserlist, false);
		// getDataList returns null for an empty array, so nothing is inserted in that case.
		if (cache_peerList != null && cache_peerList.size() > 0) {
			peerDbOperator.insertPeers(cache_peerList);
		}

		// 添加同行申请成功数据,可能是个空列表
		JSONArray nomutualdoctoruserlist = result
				.getJSONArray("nomutualdoctoruserlist");
		List<Peer> cache_requestPeersList = getDataList(nomutualdoctoruserlist,
				true);
		if (cache_requestPeersList != null && cache_requestPeersList.size() > 0) {
			peerDbOperator.insertPeers(cache_requestPeersList);
		}

		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				doQuery(false);
			}
		});
	}

	/**
	 * Rebuilds the display from peers. Before replacing SourceDateList it copies each checked flag
	 * onto the new Peer with the same doctoruid, so a refresh after the network reply keeps the
	 * user's choices.
	 */
	private void initMypeers() {
		isInited = false;
		List<SortModel> oldList = SourceDateList;
		if (oldList != null) {
			for (SortModel oldModel : oldList) {
				Peer oldPeer = (Peer) oldModel.getData();
				if (oldPeer.isSelecte) {
					for (Peer peer : peers) {
						if (peer.doctoruid == oldPeer.doctoruid) {
							peer.isSelecte = true;
						}
					}
				}
			}
		}
		// filledData may drop peers, so SourceDateList can be shorter than peers.
		SourceDateList = filledData(peers);
		// 排序(实现了比较器接口(Comparator))
		Collections.sort(SourceDateList, pinyinComparator);
		fragment_peer_content.setVisibility(View.VISIBLE);
		sidebar.setVisibility(View.VISIBLE);
		errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
		if (sortAdapter != null) {
			sortAdapter.updateListView(SourceDateList);
		} else {
			sortAdapter = new GroupAddPeerSortAdapter(this,
					SourceDateList);
			lv_my_peer.setAdapter(sortAdapter);
		}
		// Reapplies any search text so a refresh doesn't show unfiltered rows under a filled
		// search box.
		String filterStr = fragment_peer_searchEditView.getEditText().getText().toString();
		if (!TextUtils.isEmpty(filterStr)) {
			filterData(filterStr);
		}
		countSelectedNum();
	}

	/**
	 * @Description 生成peer对象
	 * @param peerArray
	 * @param isPeerAdd
	 * @return
	 * @throws JSONException
	 */
	private List<Peer> getDataList(JSONArray peerArray, boolean isPeerAdd)
			throws JSONException {
		// Returns null, not an empty list, for a missing or empty array; callers check for it.
		if (peerArray == null || peerArray.length() <= 0) {
			return null;
		}
		List<Peer> peerList = new ArrayList<Peer>();
		JSONObject obj = null;
		Peer peer = null;

		for (int i = 0; i < peerArray.length(); i++) {

			obj = peerArray.getJSONObject(i);
			peer = new Peer();
			// optInt and optString give 0 and "" for missing fields rather than throwing.
			peer.doctoruid = obj.optInt("doctoruid");
			peer.doctorname = obj.optString("doctorname");
			peer.avatar = obj.optString("avatar");
			peer.hospital_name = obj.optString("hospital_name");
			peer.department_name = obj.optString("department_name");
			// Pending applications get followstatus 2 and are flagged as read requests; mutual
			// peers get 3.
			if (isPeerAdd) {
				peer.followstatus = 2;
				peer.isPeerAddRequest = 1;// 有申请信息
				peer.isRead = 1;// 默认已读
			} else {
				peer.followstatus = 3;
			}
			peerList.add(peer);
		}
		return peerList;
	}

	/**
	 * @Description 为listview填充数据
	 * @param peers
	 * @return
	 */
	private List<SortModel> filledData(List<Peer> peers) {
		List<SortModel> mSortList = new ArrayList<SortModel>();

		for (int i = 0; i < peers.size(); i++) {
			SortModel sortModel = new SortModel();
			sortModel.setName(peers.get(i).doctorname);
			sortModel.setData(peers.get(i));
			// 汉字转换成拼音
			String pinyin = myPinyinConvert.toPinyin(peers.get(i).doctorname);
			// Peers whose pinyin is empty are left out entirely. For example, a name converting to
			// "zhang" gets "Z", while a first character outside A–Z gets "#".
			if (pinyin.length() >= 1) {
				String sortString = pinyin.substring(0, 1).toUpperCase(
						Locale.getDefault());

				// 正则表达式，判断首字母是否是英文字母
				if (sortString.matches("[A-Z]")) {
					sortModel.setSortLetters(sortString.toUpperCase(Locale
							.getDefault()));
				} else {
					sortModel.setSortLetters("#");
				}

				mSortList.add(sortModel);
			}
		}
		return mSortList;

	}

	/**
	 * 根据输入框中的值来过滤数据并更新ListView
	 * 
	 * @param filterStr
	 */
	private void filterData(String filterStr) {
		if (SourceDateList == null)
			return;

		List<SortModel> filterDateList = new ArrayList<SortModel>();

		// An empty filter reuses SourceDateList itself, so the sort below sorts it in place.
		if (TextUtils.isEmpty(filterStr)) {
			filterDateList = SourceDateList;
		} else {
			filterDateList.clear();
			for (SortModel sortModel : SourceDateList) {
				String name = sortModel.getName();
				if (TextUtils.isEmpty(name)) {
					continue;
				}
				// This is a case-sensitive substring match on the display name, not on its pinyin.
				if (name.contains(filterStr)) {
					filterDateList.add(sortModel);
				}
			}
		}

		// An empty result shows the no-search-results page over the list.
		if (filterDateList.size() == 0) {
			// 没有搜索记录
			errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_SEARCH_RESULT);
		} else {
			errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
		}

		// 根据a-z进行排序
		Collections.sort(filterDateList, pinyinComparator);
		// Needs sortAdapter, which exists whenever SourceDateList passed the null check above.
		sortAdapter.updateListView(filterDateList);
	}

	/**
	 * 数据查询线程类
	 */
	public class QueryTask extends AsyncTask<Void, Void, Void> {
		// cache变量
		private List<Peer> cachePeers;
		// 是否开启网络请求
		private boolean requestNet;

		public QueryTask(boolean requestNet) {
			this.requestNet = requestNet;
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Each peer whose uid is in doctorIds is marked fixed; for example, uid 1024 matches
			// "1024". That keeps the row unclickable and out of the confirm result.
			cachePeers = peerDbOperator.queryPeer(false);
			for (int i = 0; i < cachePeers.size(); i++) {
				if (doctorIds.contains(cachePeers.get(i).doctoruid+"")) {
					cachePeers.get(i).isFixSelecte = true;
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Runs on the UI thread, so peers is replaced only here.
			peers.clear();
			peers.addAll(cachePeers);
			initMypeers();
			// 缓存没数据时以加载模式请求网络
			if (requestNet) {
				// An empty cache turns the network request into loading mode; with cached rows the
				// request refreshes quietly.
				isInited = peers.size() == 0;
				requestPeerList(peers.size() == 0);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling with true keeps a pending database read from reaching onPostExecute, so it
		// never touches the views of a destroyed activity.
		endQuery();
	}
}
