/*
 * Shows a titled block of five count rows (all, low, normal, high, serious) inflated from a
 * layout, fills their labels from counts or ready-made strings, and reports which row was tapped.
 * Each row's tap reaches onClick, which wraps it into a join point and hands it to
 * onClickFiltered. That filter uses a time tag stored on the tapped view to drop rapid repeats
 * before onClickBody forwards the row's view id to the registered OnStatisticItemClick. The static
 * join point descriptor is built once when the class loads, so it exists before any tap arrives.
 */
package com.elvonia.sq.doctor.widget.chartview;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.ixverel.bhc.base.utils.ElvoNiaLog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 新的统计视图
 */
public class NewStatisticView extends LinearLayout implements View.OnClickListener {

	/**
	 * Descriptor of the onClick method that each tap's join point is built from; it is set once by
	 * initJoinPoint in the static block below.
	 */
	private static JoinPoint.StaticPart sOnClickJoinPoint;

	static {
		initJoinPoint();
	}

	private TextView mTvAll;
	private TextView mTvLowest;
	private TextView mTvNormal;
	private TextView mTvHigher;
	private TextView mTvDangenrous;
	private TextView mTvRecordTitle;//统计项目名称
	private LayoutInflater mInflater;
	private LinearLayout mLlAll,mLlLow,mLlNormal,mLlHigher,mLlSerious;
	/**
	 * Receiver of row taps; itemId is the view id of the tapped row layout, such as R.id.ll_all or
	 * R.id.statistic_chart_ll_serious, not a position.
	 */
	public interface OnStatisticItemClick{
		void onStatisticItemClick(int itemId);
	}
	/**
	 * Null until setOnStaticticItemClick is called; while it is null, taps that pass the filter do
	 * nothing.
	 */
	private OnStatisticItemClick mOnStaticticItemClick;

	private static void initJoinPoint() {
		Factory factory = new Factory("NewStatisticView.java", NewStatisticView.class);
		sOnClickJoinPoint = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.widget.chartview.NewStatisticView",
						"android.view.View", "v", "", "void"), 125);
	}

	@Override
	public void onClick(View v) {
		// Packs this view and the tapped v into a join point, so the filter can read v back from
		// its argument array.
		JoinPoint point = Factory.makeJP(sOnClickJoinPoint, this, this, v);
		onClickFiltered(this, v, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) point);
	}

	// Drops rapid repeated clicks on the same view; keypad views always pass through
	private static void onClickFiltered(NewStatisticView statisticView, View v, ClickFilterHook hook,
			ProceedingJoinPoint point) {
		// Set just before the body runs, so the catch block below runs the body only if the
		// failure came before it, and a listener that throws is not called a second time.
		boolean proceeded = false;
		try {
			View target = ClickFilterHook.getViewFromArgs(hook,
					point.getArgs());
			if (target == null) {
				ElvoNiaLog.d("ClickFilterHook", "unknown type method, so proceed it");
				proceeded = true;
				onClickBody(statisticView, v);
				return;
			}
			int id = target.getId();
			switch (id) {
				// These ids skip the time check and fall through to the plain call after the
				// switch; their tags are left untouched.
				case R.id.flowTagId:
				case R.id.iv_accept_register_protocol:
				case R.id.iv_keyDelete:
				case R.id.layout_ablum_gridview_item:
				case R.id.my_iv_land_line_input_delete:
				case R.id.rl_resident_label_group:
					break;
				default:
					switch (id) {
						case R.id.my_tv_land_line_input_eight:
						case R.id.my_tv_land_line_input_five:
						case R.id.my_tv_land_line_input_four:
						case R.id.my_tv_land_line_input_nine:
						case R.id.my_tv_land_line_input_one:
						case R.id.my_tv_land_line_input_seven:
						case R.id.my_tv_land_line_input_six:
						case R.id.my_tv_land_line_input_three:
						case R.id.my_tv_land_line_input_two:
						case R.id.my_tv_land_line_input_zero:
							proceeded = true;
							onClickBody(statisticView, v);
							return;
						default:
							switch (id) {
								case R.id.tv_key0:
								case R.id.tv_key1:
								case R.id.tv_key2:
								case R.id.tv_key3:
								case R.id.tv_key4:
								case R.id.tv_key5:
								case R.id.tv_key6:
								case R.id.tv_key7:
								case R.id.tv_key8:
								case R.id.tv_key9:
									proceeded = true;
									onClickBody(statisticView, v);
									return;
								default: {
									// The last accepted tap time is stored on the view itself
									// under R.string.single_click_key, so each view is throttled
									// on its own clock; a tag of another type throws
									// ClassCastException here, and the catch then runs the body.
									Long lastClickTime = (Long) target.getTag(R.string.single_click_key);
									if (lastClickTime == null) {
										ElvoNiaLog.d("ClickFilterHook", "第一次点击该view,直接执行");
										target.setTag(R.string.single_click_key,
												Long.valueOf(SystemClock.elapsedRealtime()));
										proceeded = true;
										onClickBody(statisticView, v);
										return;
									}
									// canClick judges the stored time; a refused tap is logged and
									// dropped without updating the tag, so the interval keeps
									// counting from the last accepted tap.
									if (ClickFilterHook.canClick(hook,
											lastClickTime)) {
										ElvoNiaLog.d("ClickFilterHook", "点击间隔足够长,直接执行");
										target.setTag(R.string.single_click_key,
												Long.valueOf(SystemClock.elapsedRealtime()));
										proceeded = true;
										onClickBody(statisticView, v);
										return;
									}
									ElvoNiaLog.e("ClickFilterHook", "拦截快速点击事件, view id = " + target.getId());
									return;
								}
							}
					}
			}
			proceeded = true;
			onClickBody(statisticView, v);
		} catch (Throwable e) {
			ElvoNiaLog.logException(e);
			ElvoNiaLog.d("ClickFilterHook", e.getMessage());
			if (!proceeded) {
				onClickBody(statisticView, v);
			}
		}
	}

	private static void onClickBody(NewStatisticView statisticView, View v) {
		if (statisticView.mOnStaticticItemClick == null) {
			return;
		}
		// Only the tapped view's id is passed on, so the listener tells the rows apart by id
		// alone.
		statisticView.mOnStaticticItemClick.onStatisticItemClick(v.getId());
	}

	public NewStatisticView(Context context) {
		this(context, null);
	}

	public NewStatisticView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		mInflater = LayoutInflater.from(context);
		// With this as the root, the layout's children are attached to this view and inflate
		// returns this, so the lookups below search this view's own children.
		View rootView = mInflater.inflate(R.layout.layout_new_statistic_chart_item, this);
		mTvRecordTitle = (TextView) rootView.findViewById(R.id.tv_record_title);
		mTvAll = (TextView) rootView.findViewById(R.id.tv_all);
		mTvLowest = (TextView) rootView.findViewById(R.id.tv_lowest);
		mTvNormal = (TextView) rootView.findViewById(R.id.tv_normal);
		mTvHigher = (TextView) rootView.findViewById(R.id.tv_higher);
		mTvDangenrous = (TextView) rootView.findViewById(R.id.tv_dangenrous);

		mLlAll = (LinearLayout) rootView.findViewById(R.id.ll_all);
		mLlLow = (LinearLayout) rootView.findViewById(R.id.ll_low);
		mLlNormal = (LinearLayout) rootView.findViewById(R.id.statistic_chart_ll_normal);
		mLlHigher = (LinearLayout) rootView.findViewById(R.id.statistic_chart_ll_higher);
		mLlSerious= (LinearLayout) rootView.findViewById(R.id.statistic_chart_ll_serious);

		// All five rows share this one listener and are told apart later only by their ids.
		mLlAll.setOnClickListener(this);
		mLlLow.setOnClickListener(this);
		mLlNormal.setOnClickListener(this);
		mLlHigher.setOnClickListener(this);
		mLlSerious.setOnClickListener(this);
	}

	/**
	 * Hides or shows only the low row; setData still adds the low count into the total.
	 */
	public void setLowVisibility(int visibility){
		mLlLow.setVisibility(visibility);
	}

	public void setData(boolean isVisiable,int lFrequencies, int nFrequencies, int hFrequencies, int sFrequencies) {
		// The total is the sum of the four counts: 2 low, 5 normal, 1 high and 0 serious give 8,
		// shown as 全部8次.
		int all = lFrequencies + nFrequencies + hFrequencies + sFrequencies;
		// isVisiable controls only the total row here; the title keeps its current visibility.
		mLlAll.setVisibility(isVisiable?View.VISIBLE:View.GONE);
		mTvAll.setText(String.format("全部%d次", all));
		mTvLowest.setText(String.format("偏低%d次", lFrequencies));
		mTvNormal.setText(String.format("正常%d次", nFrequencies));
		mTvHigher.setText(String.format("偏高%d次", hFrequencies));
		mTvDangenrous.setText(String.format("严重%d次", sFrequencies));
	}

	/**
	 * The first flag sets the title's visibility, and the second, isAllVisiable, is passed on as
	 * the total row's visibility.
	 */
	public void setData(boolean isVisiable,boolean isAllVisiable,int lFrequencies, int nFrequencies, int hFrequencies, int sFrequencies) {
		setData(isAllVisiable,lFrequencies, nFrequencies, hFrequencies, sFrequencies);
		mTvRecordTitle.setVisibility(isVisiable ? VISIBLE:GONE);
	}
	
	/**
	 * Sets the four labels verbatim; the total label and the visibility of rows and title keep
	 * whatever an earlier call left.
	 */
	public void setData(String nLowest, String nNormal, String nHigher, String nDangenrous){
		mTvLowest.setText(nLowest);
		mTvNormal.setText(nNormal);
		mTvHigher.setText(nHigher);
		mTvDangenrous.setText(nDangenrous);
	}

	public OnStatisticItemClick getOnStaticticItemClick() {
		return mOnStaticticItemClick;
	}

	public void setOnStaticticItemClick(OnStatisticItemClick mOnStaticticItemClick) {
		this.mOnStaticticItemClick = mOnStaticticItemClick;
	}
}
