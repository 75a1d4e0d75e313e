/*
 * Shows step counts as a line chart plus a list, in two modes chosen by a flag: today's readings
 * by hour, or a series by day from mStartTime to mEndTime. parseResponse sends the server JSON to
 * one parser per mode. Each parser rebuilds the shared mXValues labels, mYValues points and
 * mStepInfos list, then does its view work inside runOnUiThread. Both parsers put zero points at
 * the first and last x positions and blank labels at both ends. setListAdapter builds the list
 * adapter on first use and after that only refreshes it.
 */
package com.elvonia.sq.doctor.activity.healthdata;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.CommonListViewAdapter;
import com.elvonia.sq.doctor.bean.StepInfo;
import com.elvonia.sq.doctor.contants.HEALTHDATA_TYPE;
import com.elvonia.sq.doctor.contants.HealthDataConstants;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.elvonia.sq.doctor.utils.DateTimeUtils;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewStepCountDataActivity extends NewBaseHealthDataActivity {
	/**
	 * Created on the first setListAdapter call and reused by every later call.
	 */
	private CommonListViewAdapter<StepInfo, StepHolder> mStepCountAdapter;
	/**
	 * Backs the list view; it is cleared and refilled in place, never replaced, so the adapter
	 * keeps the same list object.
	 */
	private List<StepInfo> mStepInfos = new ArrayList<>();
	/**
	 * Set only by today's parser; the by-day chart passes 0, 0 to setUpChart instead.
	 */
	private int mMaxValue = 0;

	/**
	 * Step data has no manual entry or statistics here, so the add button, both collection views
	 * and the statistic view are hidden.
	 */
	@Override
	protected void setActivityTitle() {
		ElvoNiaLog.i(TAG, " NewStepCountDataActivity setActivityTitle(). ");
		mHealthDataType = HEALTHDATA_TYPE.STEP_COUNT;
		mTitle = "记步";
		mUnit = "步";
		headerView.setTitle(getString(R.string.health_data_step));
		mCollectionView.setVisibility(View.GONE);
		mDbpCollectionView.setVisibility(View.GONE);
		mStatisticView.setVisibility(View.GONE);
		mBtnAdd.setVisibility(View.GONE);
	}

	@Override
	protected int getLineColor() {
		// Opaque RGB 75, 124, 220, used for the line in both modes.
		return Color.argb(255, 75, 124, 220);
	}

	@Override
	protected String getHealthDataTypeRequestUrl(boolean isRequestToday) {
		// The today endpoint and the all-data endpoint both hang off commonServerUrl.
		return isRequestToday ? commonServerUrl + "/stepcounter/today/" : commonServerUrl + "/stepcounter/all/";
	}

	@Override
	protected void initTopTab() {
	}

	@Override
	protected void parseResponse(JSONObject jsonResult, boolean isReuqestToday) {
		// Any parse failure is printed and shown as the error state; the chart and list keep their
		// previous contents.
		try {
			if (isReuqestToday) {
				parseRequestTodayData(jsonResult);
			} else {
				parseQueryData(jsonResult);
			}
		} catch (Exception e) {
			e.printStackTrace();
			showRequestError();
		}
	}

	/**
	 * A status other than 1 or 0 changes nothing and posts nothing to the UI thread.
	 */
	private void parseRequestTodayData(JSONObject jsonResult) throws JSONException {
		if (jsonResult.getInt("status") == 1) {
			JSONArray jsonDataArray = jsonResult.getJSONArray("data");
			int size = jsonDataArray.length();
			List<StepInfo> cacheList = new ArrayList<>();
			// Clearing all shared state first means a second today response never mixes with an
			// earlier one.
			mYValues.clear();
			// The list was just cleared, so this is Entry(0, 0), the left anchor of the line.
			mYValues.add(new Entry(mYValues.size(), 0));
			mStepInfos.clear();
			mXValues.clear();
			mMaxValue = 0;

			// Builds 25 labels at indexes 0 to 24 and labels only every fourth one: j = 8 gives
			// "08:00", j = 20 gives "20:00", j = 10 gives "".
			for(int j = 0; j <= 24; j++){
				if(j % 4 == 0){
					if(j < 10) mXValues.add(j, "0"+j+":00");
					else mXValues.add(j, j+":00");
				}
				else mXValues.add(j, "");
			}

			// A blank label at index 25 gives the closing zero point its slot.
			mXValues.add(mXValues.size(), "");

			for (int i = 0; i < size; i++) {
				JSONObject obj = jsonDataArray.getJSONObject(i);
				StepInfo stepInfo = new StepInfo();
				stepInfo.setUid(obj.getString("uid"));
				// The step number arrives as a string; a value that is not a number throws, and
				// parseResponse turns that into the error state.
				stepInfo.setStepNumber(Integer.parseInt(obj.getString("stepnumber")));
				stepInfo.setDateLine(obj.getString("dateline"));
				stepInfo.setOriginTime(obj.getString("origintime"));
				stepInfo.setDatatype(1);
				cacheList.add(stepInfo);
				long dateline = Long.parseLong(obj.getString("dateline"));
				long origintime = Long.parseLong(obj.getString("origintime"));
				// mMaxValue starts from zero on each today response, so it holds that response's peak.
				if(stepInfo.getStepNumber() > mMaxValue)
					mMaxValue = stepInfo.getStepNumber();
				long date = DateTimeUtils.tranTimeToMillis(DateTimeUtils.millionsToDate(origintime * 1000), "yyyy-MM-dd");
				// The x index is the dateline minus the value derived from that day's date,
				// divided by 3600 with integer division, so a difference of 37800 gives x = 10.
				int timeline = (int)((dateline - date) / (60 * 60));
				ElvoNiaLog.i("Demo", "dateline:" + dateline + ",origintime:" + origintime + ",percent:" + timeline);
				mYValues.add(new Entry(timeline, stepInfo.getStepNumber()));
			}

			mStepInfos.addAll(cacheList);
			// mXValues holds 26 labels here, so this closing zero point sits at x = 25.
			mYValues.add(new Entry(mXValues.size() - 1, 0));

			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The first load switches the error view to normal and reveals the container.
					// Later loads only close the loading dialog.
					if (isInited) {
						errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
						mLlContainer.setVisibility(View.VISIBLE);
						isInited = false;
					} else {
						dismissLoadingDialog();
					}
					// Posted to the container's queue, so the scroll to the top runs after this
					// runnable's chart and list updates.
					mLlContainer.post(new Runnable() {
						@Override
						public void run() {
							mLlContainer.scrollTo(0, 0);
						}
					});
					mLineChartView.clear();
					mLineChartView.addData(mTitle, mYValues, getLineColor());
					// The peak and half the peak from this response are passed in.
					mLineChartView.setUpChart(mTitle, mXValues, "", "暂无数据", mMaxValue / 2, mMaxValue);
					setListAdapter();
				}
			});

		} else if (jsonResult.getInt("status") == 0) {
			 // With no data, the chart still gets the seven four-hour labels between blank ends,
			 // and the list is emptied.
			 runOnUiThread(new Runnable() {
				 @Override
				 public void run() {
                     mXValues.clear();
                     mYValues.clear();
                     mXValues.add(mXValues.size(), "");
					 mXValues.add(mXValues.size(), "00:00");
					 mXValues.add(mXValues.size(), "04:00");
					 mXValues.add(mXValues.size(), "08:00");
					 mXValues.add(mXValues.size(), "12:00");
					 mXValues.add(mXValues.size(), "16:00");
					 mXValues.add(mXValues.size(), "20:00");
					 mXValues.add(mXValues.size(), "24:00");
					 mXValues.add(mXValues.size(), "");
                     mLineChartView.setNoDatatDesc("暂无数据");
                     mLineChartView.setUpChart("步数", mXValues, null, "暂无数据", 0, 0);
					 errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
					 mLlContainer.setVisibility(View.VISIBLE);

                	 mStepInfos.clear();
                	 setListAdapter();
					 if (isInited) {
						 errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
						 mLlContainer.setVisibility(View.VISIBLE);
						 isInited = false;
					 } else {
						 dismissLoadingDialog();
					 }
                 }
             });
		}
	}

	private void parseQueryData(JSONObject jsonResult) throws JSONException {
		if (jsonResult.getInt("status") == 1) {
			JSONArray jsonDataArray = jsonResult.getJSONArray("data");
			int size = jsonDataArray.length();
			List<StepInfo> cacheList = new ArrayList<>();

			for (int i = 0; i < size; i++) {
				JSONObject obj = jsonDataArray.getJSONObject(i);

				StepInfo stepInfo = new StepInfo();
				stepInfo.setStepNumber(Integer.parseInt(obj.getString("stepnumber")));
				// The by-day records carry no dateline, so origintime fills both fields.
				stepInfo.setDateLine(obj.getString("origintime"));
                stepInfo.setOriginTime(obj.getString("origintime"));
				cacheList.add(stepInfo);
			}

			mStepInfos.clear();
			mStepInfos.addAll(cacheList);
			mXValues.clear();
			mYValues.clear();
			mXValues.add(mXValues.size(), "");
			mYValues.add(new Entry(0, 0));  // first

			// Labels go at indexes 1 onward, after the leading blank, so label xVal[k] sits at x =
			// k + 1.
			String xVal[] = HealthDataConstants.getXValues(mStartTime, mEndTime);
			int befLen = HealthDataConstants.countDay(mStartTime, mEndTime);

			if (xVal != null && xVal.length > 0) {
				Collections.addAll(mXValues, xVal);
			}
			for (int i = 0; i < mStepInfos.size(); i++) {
				StepInfo stepInfo = mStepInfos.get(i);
				long datezero = Long.parseLong(stepInfo.getOriginTime());
				// The day offset from mStartTime, plus one for the leading blank. An origintime
				// 172800 after mStartTime gives 2, so the point goes at x = 3, under xVal[2].
				int beg = (int)(datezero - mStartTime) / 86400;
				mYValues.add(new Entry(beg + 1, stepInfo.getStepNumber()));
			}

			mXValues.add(mXValues.size(), "");
			// The closing zero point uses the day count from countDay rather than the label count.
			mYValues.add(new Entry(befLen + 1, 0));  // last
			runOnUiThread(new Runnable() {
				@Override
				public void run() {

					mLineChartView.clear();
					mLineChartView.addData(mTitle, mYValues, getLineColor());
					// Unlike today's chart, 0 and 0 are passed where today's chart passes the peak
					// and its half.
					mLineChartView.setUpChart(mTitle, mXValues, null, "暂无数据", 0, 0);
					setListAdapter();
                    dismissLoadingDialog();
				}
			});

		} else if (jsonResult.getInt("status") == 0) {
            // With no data, the same by-day labels are laid out with no points, and the list is
            // emptied.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mXValues.clear();
                    mYValues.clear();
					mXValues.add(mXValues.size(), "");
                    String xVal[] = HealthDataConstants.getXValues(mStartTime,mEndTime);
                    for (int i=0;i<xVal.length;i++){
                       mXValues.add(i+1,xVal[i]);
                    }
                    mXValues.add(mXValues.size(), "");
                    mLineChartView.setNoDatatDesc("暂无数据");
                    mLineChartView.setUpChart(mTitle, mXValues, null, "暂无数据", 0, 0);
					dismissLoadingDialog();
                	mStepInfos.clear();
					setListAdapter();
                }
            });
		}
	}

	/**
	 * It reads mStepInfos, so callers fill that list before calling. It runs inside each parser's
	 * UI-thread runnable.
	 */
	private void setListAdapter() {
        if (mStepCountAdapter != null) {
            mStepCountAdapter.updateListView(mStepInfos);
        }else{
            mStepCountAdapter = new CommonListViewAdapter<StepInfo, StepHolder>(NewStepCountDataActivity.this,
            		R.layout.layout_stepcount_item, mStepInfos) {
                @Override
                public StepHolder initView(View convertView) {
                	StepHolder holder = new StepHolder();
                    holder.mValue = (TextView) convertView.findViewById(R.id.tv_stenumber);
                    holder.mTime = (TextView) convertView.findViewById(R.id.tv_datetime);
                    return holder;
                }

                @Override
                public void initData(int index, StepHolder holder, StepInfo bean) {

					// Today rows format the dateline as "HH:00"; by-day rows parse origintime as
					// an int and format it as a date.
					if (isRequestToday) {
						String time = DateTimeUtils.millionsToDateFormat(Long.parseLong(bean.getDateLine()), "HH:00");
						holder.mTime.setText(time);
					} else {
						String time = DateTimeUtils.millions2Date(Integer.parseInt(bean.getOriginTime()));
						holder.mTime.setText(time);
					}
					holder.mValue.setText(bean.getStepNumber() + "步");
                }
            };
            mListView.setAdapter(mStepCountAdapter);
        }
	}

	/**
	 * Caches the two text views of a row so initData does not look them up again.
	 */
	class StepHolder {
		TextView mValue;
		TextView mTime;
	}

	@Override
	protected int setcontentLayoutid() {
		return R.layout.activity_newblood_presure_statistic;
	}

}
