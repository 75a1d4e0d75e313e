/*
 * Lets the user pick a patient education article, either by browsing tag tabs or by keyword
 * search. On create it requests the tag list, and a good reply fills mTagListData and builds a
 * ViewPager with one fragment per tag under a TabPageIndicator. A non-empty search hides the tabs
 * and requests pages of matching articles into mListData, shown in a pull-to-refresh list whose
 * rows open WebActivity; an empty search brings the tabs back. Both requests share one callback
 * and are told apart by their flag in onSuccess and onError, which post view changes through
 * runOnUiThread. mSearchStr and mPage are shared state read whenever a search request is built.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.fragment.PatientEducationSeleArticleFragment;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;
import com.elvonia.sq.doctor.bean.PatientEducationVo;
import com.elvonia.sq.doctor.bean.SysTags;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.SearchEditView;
import com.elvonia.sq.doctor.widget.viewpagerindicator.TabPageIndicator;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerViewManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PatientEducationSelectArticleActivity extends BaseFragmentActivity
		implements ErrorView.ErrorViewEventListener, SearchEditView.SearchListener {
	/**
	 * 搜索编辑框
	 */
	private SearchEditView mSearchView;
	/**
	 * TabPageIndicator
	 */
	private TabPageIndicator mTabPageIndicator;
	/**
	 * ViewPager
	 */
	private ViewPager mViewPager;
	/**
	 * 内容
	 */
	private LinearLayout mLlSelectContainer;
	/**
	 * 搜索结果容器
	 */
	private LinearLayout mLlSearchContainer;
	/**
	 * 下拉刷新
	 */
	private XRecyclerView mSearchPulltoRefreshView;

	/**
	 * Created on the first search page that has rows and reused after that, so later pages only
	 * need notifyDataSetChanged.
	 */
	private CommonRecyclerViewAdapter<PatientEducationVo, PatientEducationInfoHolder> mListAdapter;
	/**
	 * Sent as "pagesize" with every search and compared with the row count of each reply; a
	 * shorter reply marks the last page.
	 */
	private final int PAGESIZE = 10;
	/**
	 * The list adapter is built on this same list, so it must be changed in place: page 1 replaces
	 * its contents, later pages append, and clearing the search empties it.
	 */
	private List<PatientEducationVo> mListData = new ArrayList<>();
	/**
	 * Tags in server order; their count is the number of pager pages and their names are the tab
	 * titles.
	 */
	private List<SysTags> mTagListData = new ArrayList<>();

	/**
	 * Trimmed keyword sent as "search"; while it is empty the tab view is shown instead of
	 * results.
	 */
	private String mSearchStr;
	/**
	 * tag首次加载标志
	 */
	private boolean isInitTag = false;

	/**
	 * One-based page of search results; reset to 1 by a new search, a refresh or a retry, and
	 * raised by one on load more.
	 */
	private int mPage = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_patient_education_select_article);
		setTheme(R.style.StyledIndicators);
		// Views must be found before listeners are attached to them, and the request goes last
		// because its reply updates those views.
		initView();
		setListener();
		requestTagList();
	}

	/**
	 * tags请求
	 */
	private void requestTagList() {
		// The loading mode is shown only while isInited is set, which onRetryRequest does just
		// before sending again.
		if (isInited) {
			errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
		}
		// Tabs stay hidden until tags arrive; setAdapter shows them again when there is more than
		// one tag.
		mTabPageIndicator.setVisibility(View.GONE);
		// The flag "geteducationzxSysTag" is how onSuccess and onError recognise this reply.
		call = OkHttpController.getJsonObjectRequest().post()
				.url(getGeneralUrl("/education/geteducationzxSysTag/")).flag("geteducationzxSysTag")
				.builder().enqueue(simpleWrapsRequestCallback);
		addCall(call);
	}

	/**
	 * 解析Json,保存并显示
	 * 
	 * @param data
	 *            从服务端得到的返回数据
	 * @throws JSONException
	 */
	private void parseTagData(JSONArray data) throws JSONException {
		// A null or empty array leaves no tabs to show, so the search box is hidden and the
		// no-data picture shown.
		if (data != null && data.length() > 0) {
			int length = data.length();
			// Rows are parsed into a separate list first, so a missing "tid" or "name" throws
			// before mTagListData is touched; the other fields fall back to empty strings.
			List<SysTags> cacheTags = new ArrayList<>();
			for (int i = 0; i < length; i++) {
				JSONObject jsonObj = data.getJSONObject(i);
				SysTags tags = new SysTags();
				tags.setTid(jsonObj.getString("tid"));
				tags.setName(jsonObj.getString("name"));
				tags.setCreatorid(jsonObj.optString("creatorid"));
				tags.setCtime(jsonObj.optString("ctime"));
				tags.setType(jsonObj.optString("type"));
				cacheTags.add(tags);
			}

			mTagListData.clear();
			mTagListData.addAll(cacheTags);

			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					mSearchView.setVisibility(View.VISIBLE);
					errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
					// Builds a new pager adapter from the tags just stored.
					setAdapter();
				}
			});
		} else {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					mSearchView.setVisibility(View.GONE);
					errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
				}
			});
		}
	}

	private void initView() {
		headerView = (ActivityHeaderView) findViewById(R.id.patient_education_headview);
		mSearchView = (SearchEditView) findViewById(R.id.patient_education_search_view);
		mLlSelectContainer = (LinearLayout) findViewById(R.id.patient_education_select_llContent);
		mTabPageIndicator = (TabPageIndicator) findViewById(R.id.patient_education_tabPageIndicatior);
		mViewPager = (ViewPager) findViewById(R.id.patient_education_select_vp);

		mLlSearchContainer = (LinearLayout) findViewById(R.id.patient_education_search_container);
		mSearchPulltoRefreshView = (XRecyclerView) findViewById(R.id.patient_education_listview);
		XRecyclerViewManager.initLinearLayoutManager(this, mSearchPulltoRefreshView, false);
		errorView = (ErrorView) findViewById(R.id.patient_education_select_error);
		// Taps on the error view's retry come back through onRetryRequest.
		errorView.addErrorViewEventListener(this);
	}

	private void setListener() {
		mSearchView.setActivity(this);
		mSearchView.setEditTextHint(getResources().getString(R.string.input_key_word));
		mSearchView.addSearchListener(this);
		mSearchPulltoRefreshView.setLoadingListener(new XRecyclerView.LoadingListener() {

			@Override
			public void onRefresh() {
				// A pull to refresh waits 2000 ms on this thread's looper and then reloads the
				// current keyword from page 1.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						mPage = 1;
						requestArticleList();
					}
				}, 2000);
			}

			@Override
			public void onLoadMore() {
				// With mPage above 1, parseListData appends the reply instead of replacing the
				// list.
				mPage = mPage + 1;
				requestArticleList();
			}
		});
	}

	@Override
	public void onRetryRequest() {
		// Turns the loading mode on for the request sent next.
		isInited = true;
		mPage = 1;
		// Once tags have loaded, the error came from the search, so a retry sends it again from page 1.
		if (isInitTag) {
			requestArticleList();
			return;
		}
		requestTagList();
	}

	@Override
	public void onSearch(String text) {
		// Trimming makes a keyword of only spaces count as empty, which returns to the tab view.
		mSearchStr = text.trim();
		if (TextUtils.isEmpty(mSearchStr)) {
			// 清空数据
			mListData.clear();
			if (mListAdapter != null) {
				mListAdapter.notifyDataSetChanged();
			}

			mTabPageIndicator.setVisibility(View.VISIBLE);

			mLlSelectContainer.setVisibility(View.VISIBLE);
			mLlSearchContainer.setVisibility(View.GONE);
			errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
			return;
		}
		// A new keyword starts again at page 1, so its first reply replaces any earlier results.
		mPage = 1;
		// A new search may load more again, whatever the last search reached.
		mSearchPulltoRefreshView.setNoMore(false);
		requestArticleList();
	}

	/**
	 * 文章收索请求
	 */
	private void requestArticleList() {
		// Any search, including load more, hides the tab pages until the reply decides what to
		// show.
		if (isInited) {
			errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
		}
		mTabPageIndicator.setVisibility(View.GONE);
		mLlSelectContainer.setVisibility(View.GONE);
		// Sends keyword, page and page size; for example the second load more of a keyword sends
		// page 3 with pagesize 10.
		call = OkHttpController
				.getJsonObjectRequest().post().url(getGeneralUrl("/education/educationzxsearchlist/"))
				.flag("educationzxsearchlist").addParams("search", mSearchStr)
						.addParams("page", String.valueOf(mPage))
								.addParams("pagesize", String.valueOf(PAGESIZE))
										.builder().enqueue(simpleWrapsRequestCallback);
		addCall(call);
	}

	@Override
	protected void onSuccess(String url, String flag, Object[] wraps, JSONObject jsonObject) {
		super.onSuccess(url, flag, wraps, jsonObject);
		if (null != flag) {
			try {
				switch (flag) {
				case "educationzxsearchlist":
					// Any status other than 1 counts as a failed search and clears both loading
					// indicators.
					if (jsonObject.getInt("status") == 1) {
						// After a good search reply, later refreshes and load more no longer
						// switch the error view to loading.
						isInited = false;
						// 获取list
						parseListData(jsonObject.getJSONArray("data"));
					} else {
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								mSearchPulltoRefreshView.refreshComplete();
								mSearchPulltoRefreshView.loadMoreComplete();

								// If the keyword was cleared while the request was out, the tab
								// view comes back; otherwise the no-data picture is shown.
								if (TextUtils.isEmpty(mSearchStr)) {
									// 清空数据
									mListData.clear();
									if (mListAdapter != null) {
										mListAdapter.notifyDataSetChanged();
									}

									mTabPageIndicator.setVisibility(View.VISIBLE);

									mLlSelectContainer.setVisibility(View.VISIBLE);
									mLlSearchContainer.setVisibility(View.GONE);
									errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
								} else if (!TextUtils.isEmpty(mSearchStr)) {
									mLlSelectContainer.setVisibility(View.GONE);
									mLlSearchContainer.setVisibility(View.GONE);

									errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
								}
							}
						});
					}
					break;
				case "geteducationzxSysTag":
					if (jsonObject.getInt("status") == 1) {
						// Set before parsing, so from now on a retry repeats the search instead of
						// the tag request.
						isInitTag = true;
						// 获取list
						parseTagData(jsonObject.getJSONArray("data"));
					} else {
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								mSearchView.setVisibility(View.GONE);
								errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
							}
						});
					}
					break;
				default:
					break;
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onError(String url, String flag, Object[] wraps, RequestException e) {
		super.onError(url, flag, wraps, e);
		if (null != flag) {
			switch (flag) {
			case "educationzxsearchlist":
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						errorView.setMode(ErrorView.ErrorMode.MODE_ERROR);
					}
				});

				break;
			case "geteducationzxSysTag":
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						errorView.setMode(ErrorView.ErrorMode.MODE_ERROR);
					}
				});
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 解析Json,保存并显示
	 * 
	 * @param data
	 *            从服务端得到的返回数据
	 * @throws JSONException
	 */
	private void parseListData(JSONArray data) throws JSONException {
		if (data != null && data.length() > 0) {
			int length = data.length();
			// Built in full before mListData changes, so a bad row throws before any shown data is
			// replaced.
			List<PatientEducationVo> cachePatientList = new ArrayList<>();
			cachePatientList.clear();
			for (int i = 0; i < length; i++) {
				JSONObject jsonObject = data.getJSONObject(i);
				PatientEducationVo patientEducationVo = new PatientEducationVo();
				// "id", "readnum" and "send" are read as ints and stored as strings; a missing or
				// non-numeric value throws JSONException.
				patientEducationVo.setId(String.valueOf(jsonObject.getInt("id")));
				patientEducationVo.setTitle(jsonObject.getString("title"));
				patientEducationVo.setTime(jsonObject.getString("time"));
				patientEducationVo.setUrl(jsonObject.getString("url"));
				patientEducationVo.setImage(jsonObject.getString("image"));
				patientEducationVo.setShareurl(jsonObject.getString("shareurl"));
				String readNum = String.valueOf(jsonObject.getInt("readnum"));
				patientEducationVo.setReadnum(TextUtils.isEmpty(readNum) ? "0" : readNum);
				patientEducationVo.setStatus(jsonObject.getString("status"));
				String sendNum = String.valueOf(jsonObject.getInt("send"));
				patientEducationVo.setSend(TextUtils.isEmpty(sendNum) ? "0" : sendNum);
				patientEducationVo.setStatus(jsonObject.getString("status"));
				cachePatientList.add(patientEducationVo);
			}

			// Page 1 replaces the list and later pages add to it; for example page 2 with 10 rows
			// after a full page 1 leaves 20 rows.
			if (mPage == 1) {
				mListData.clear();
			}
			mListData.addAll(cachePatientList);

			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					mSearchPulltoRefreshView.refreshComplete();
					mSearchPulltoRefreshView.loadMoreComplete();
					mSearchPulltoRefreshView.setVisibility(View.VISIBLE);
					mLlSelectContainer.setVisibility(View.GONE);
					mLlSearchContainer.setVisibility(View.VISIBLE);

					// The keyword was cleared while this request was out, so the rows just added
					// are dropped and the tab view returns.
					if (TextUtils.isEmpty(mSearchStr)) {
						// 清空数据
						mListData.clear();
						if (mListAdapter != null) {
							mListAdapter.notifyDataSetChanged();
						}

						mTabPageIndicator.setVisibility(View.VISIBLE);

						mLlSelectContainer.setVisibility(View.VISIBLE);
						mLlSearchContainer.setVisibility(View.GONE);
						errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
					} else {
						errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
						// A short page marks the end. For example, page 1 with 7 rows (7 < 10)
						// stops loading more, and so does page 2 with 3 rows after 10.
						if (cachePatientList.size() < PAGESIZE) {
							mSearchPulltoRefreshView.setNoMore(true);
						}
						setListAdapter();
					}
				}
			});

		} else {
			// No rows: loading more ends, and only on page 1 does the no-data picture replace the
			// tabs.
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					mSearchPulltoRefreshView.refreshComplete();
					mSearchPulltoRefreshView.setNoMore(true);
					// An empty later page only ends loading more; the rows already shown stay.
					if (mPage == 1) {
						mLlSelectContainer.setVisibility(View.GONE);
						errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
					}
				}
			});
		}
	}

	/**
	 * Item显示
	 */
	private void setListAdapter() {
		// Only the first call builds the adapter and its click handler; later calls just redraw
		// from mListData.
		if (null != mListAdapter) {
			mListAdapter.notifyDataSetChanged();
		} else {
			mListAdapter = new CommonRecyclerViewAdapter<PatientEducationVo, PatientEducationInfoHolder>(
					R.layout.listview_item_patient_education, mListData) {

				@Override
				public PatientEducationInfoHolder initView(View container) {
					return new PatientEducationInfoHolder(container);
				}

				@Override
				public void initData(PatientEducationInfoHolder holder, int position, PatientEducationVo patientEducationVo) {
					// Read and used counts are put into string resources through String.format.
					holder.tvTitle.setText(patientEducationVo.getTitle());
					// 阅读人数
					String read = String.format(getResources().getString(R.string.article_read_num),
							patientEducationVo.getReadnum());
					// 使用人数
					String send = String.format(getResources().getString(R.string.article_used_num),
							patientEducationVo.getSend());
					holder.tvRead.setText(read);
					holder.tvDateTime.setText(patientEducationVo.getTime());
					holder.tvUsedNum.setText(send);
				}
			};
			mSearchPulltoRefreshView.setAdapter(mListAdapter);
			mListAdapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(View view, int position) {
					// The position picks the row from mListData, the same list the adapter draws.
					PatientEducationVo patientEducationVo = mListData.get(position);
					// The bundle passes the article's id, url, status and share fields, with a
					// fixed title and "from" value, to WebActivity.
					Bundle bundle = new Bundle();
					bundle.putString("activity_title",
							PatientEducationSelectArticleActivity.this.getString(R.string.patient_education_new_create_conte));
					bundle.putString("id", patientEducationVo.getId());
					bundle.putString("loading_weburl", patientEducationVo.getUrl());
					bundle.putString("status", patientEducationVo.getStatus());
					bundle.putString("share_title", patientEducationVo.getTitle());
					bundle.putString("share_content", patientEducationVo.getTitle());
					bundle.putString("share_picurl", patientEducationVo.getImage());
					bundle.putString("share_url", patientEducationVo.getShareurl());
					bundle.putString("from", "patient_education");
					goActivity(bundle, WebActivity.class);
				}
			});
		}
	}

	private void setAdapter() {
		// Each call builds a new adapter from the tags as they are now.
		FragmentStatePagerAdapter adapter = new TabPageIndicatorAdapter(getSupportFragmentManager());
		mViewPager.setOffscreenPageLimit(0);
		mViewPager.setAdapter(adapter);
		mTabPageIndicator.setViewPager(mViewPager);
		// 只有一项时隐藏tab
		if (mTagListData.size() == 1) {
			mTabPageIndicator.setVisibility(View.GONE);
		} else {
			mTabPageIndicator.setVisibility(View.VISIBLE);
			mTabPageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int position) {
				}

				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				}

				@Override
				public void onPageScrollStateChanged(int state) {
				}
			});
		}
	}

	/**
	 * 自定义ViewPager Adapter
	 *
	 */
	class TabPageIndicatorAdapter extends FragmentStatePagerAdapter {

		public TabPageIndicatorAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
		}

		@Override
		public Fragment getItem(int position) {
			// Each page gets a new fragment whose tag id and request path come through its
			// arguments.
			PatientEducationSeleArticleFragment fragment = new PatientEducationSeleArticleFragment();
			Bundle bundle = new Bundle();
			// Pages 0 and 1 have fixed ids "0" and "1" with their own list paths; any later page
			// sends its tag's tid, e.g. page 3 sends mTagListData.get(3).getTid() to the tag list
			// path.
			if (position == 0) {
				// 首页则不传id过去，传一个“0”过去，作为推荐，所有，存在的标识
				bundle.putString("patient_education_tag_id", "0");
				bundle.putString("patient_education_requesturl", "/education/educationzxlist/");
			} else {
				if (position == 1) {
					bundle.putString("patient_education_tag_id", "1");
					bundle.putString("patient_education_requesturl", "/education/educationzxnewlist/");
				} else {
					bundle.putString("patient_education_tag_id", mTagListData.get(position).getTid());
					bundle.putString("patient_education_requesturl", "/education/educationzxtaglist/");
				}
			}
			fragment.setArguments(bundle);
			return fragment;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Every title, the first two included, is the name of the tag at that position.
			return mTagListData.get(position).getName();
		}

		@Override
		public int getCount() {
			// One page per tag, so a new tag list needs a new adapter from setAdapter.
			return mTagListData.size();
		}

	}

	/**
	 * Holds the four text views of a search result row, found once when the row view is created.
	 */
	public static class PatientEducationInfoHolder extends RecyclerView.ViewHolder{
		public TextView tvTitle;
		public TextView tvRead;
		public TextView tvDateTime;
		public TextView tvUsedNum;

		public PatientEducationInfoHolder(View container) {
			super(container);
			tvTitle = (TextView) container.findViewById(R.id.patient_education_item_title);
			tvRead = (TextView) container.findViewById(R.id.patient_education_item_readnum);
			tvDateTime = (TextView) container.findViewById(R.id.patient_education_item_datetime);
			tvUsedNum = (TextView) container.findViewById(R.id.patient_education_item_usednum);
		}
	}
}
