/*
 * Builds a filter panel shown as a popup: three grids of choices (credit, level, category) and two
 * title rows that open a nested FilterPopupWindow for area and subject. setData loads the lists,
 * resets every chosen value to its default, and creates or refreshes the grid adapters. Grid and
 * row clicks then write the chosen ids into fields of this window, and the submit button hands all
 * eight values to the registered ScreenCallBack and dismisses. The three grids share one highlight
 * index, clickIndex, which each item listener writes and each adapter reads while drawing. Each
 * click path passes through the same repeat-click filter before its real handler runs.
 */
package com.elvonia.sq.doctor.widget.dialog.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.Subject;
import com.elvonia.sq.doctor.bean.TrainFilterVo;
import com.elvonia.sq.doctor.bean.TrainScreen;
import com.elvonia.sq.doctor.activity.train.bean.TransferDoctor;
import com.elvonia.sq.doctor.contants.FilterType;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;

import java.util.ArrayList;
import java.util.List;
import android.widget.AdapterView;

/**
 * The content view is inflated in the constructor, so the layout's views exist as soon as the
 * object does; the window is also the click listener for the submit button and both title rows.
 */
public class TrainCreenPopupWindow extends AbstractPopupWindow implements View.OnClickListener{

	private TextView tvClassifyLine;
	private TextView tvCreditLine;
	private TextView tvLevelLine;
	private Activity activity;
	private GridView gvLevel;
	private GridView gvClassify;
	private GridView gvCredit;
	/**
	 * These adapters stay null until the first setData call, which is the only place that creates
	 * them.
	 */
	MyGridAdapter creditAdapter;
	LevelGridAdapter levelAdapter;
	LevelGridAdapter cateAdapter;
	List<TrainFilterVo> levelList;
	List<TrainFilterVo> cateList;
	List<String> creditList;

	/**
	 * The selected credit is kept as text; "0" is both the reset value and the value the credit
	 * listener writes for the first item.
	 */
	String credit = "";
	int levelId;
	int cateId;
	/**
	 * Both adapter classes read this for all three grids, and all three item listeners write it;
	 * setData resets it to 0.
	 */
	int clickIndex = 0;
	private ScreenCallBack onCallBack;
	private TextView tvSubmit;
	private LinearLayout llSubjectTitle;
	private LinearLayout llAreaTitle;
	private LinearLayout llArea;
	private LinearLayout llFilter;
	private LinearLayout llSubject;
	private TextView tvAreaTitle;
	private TextView tvSubjectTitle;
	/**
	 * Nested picker for area and subject; doClick replaces it on each title-row click, so its
	 * callback has to be registered on whichever instance is current.
	 */
	private FilterPopupWindow popupWindow;
	private View parentView;
	private List<Subject> subList;
	/**
	 * Ids of the area and subject levels chosen in the nested picker; each is 0 after a reset.
	 */
	private int provinceId;
	private int cityId;
	private int areaId;
	private int subjectId;
	private int childrenId;
	private List<TransferDoctor> listTransfer;
	private TextView tvLevel;
	private TextView tvCredit;
	private TextView tvClassify;
	private LinearLayout llTypeContent;
	private TrainScreen screen;
	private TextView tvAreaLine;
	private TrainScreen cacheList;
	private int index = 0;

	/**
	 * Receives the final selection when submit is clicked; credit is text, and the other seven
	 * values are ids, with 0 for any area or subject level not chosen.
	 */
	public interface ScreenCallBack{
		void onScreenBack(int levelId,String credit,int cateId,
						  int provinceId,int cityId,int areaId,int subjectId, int childrenId);

	}

	public TrainCreenPopupWindow(Activity context){
    	super(context);
    	this.activity = context;
		// Created here so that setSubject has an instance to act on before any title row is
		// clicked.
		popupWindow = new FilterPopupWindow(context,2,true);
		levelList = new ArrayList<>();
		cateList = new ArrayList<>();
		creditList = new ArrayList<>();
		subList = new ArrayList<>();
        // Must run after activity is assigned, because initView inflates its layout with that
        // activity.
        initView();
    }

	private void initView() {
		View view = LayoutInflater.from(activity).inflate(R.layout.activity_train_screen,null);
		llTypeContent = (LinearLayout) view.findViewById(R.id.ll_type_content);
		tvSubjectTitle = (TextView) view.findViewById(R.id.screen_of_subject);
		tvAreaTitle = (TextView) view.findViewById(R.id.screen_of_area);
		llAreaTitle = (LinearLayout) view.findViewById(R.id.ll_screen_of_area);
		llSubjectTitle = (LinearLayout) view.findViewById(R.id.ll_screen_of_subject);
		gvLevel = (GridView) view.findViewById(R.id.gv_level);
		gvClassify = (GridView) view.findViewById(R.id.gv_classify);
		gvCredit = (GridView) view.findViewById(R.id.gv_credit);
		tvLevel = (TextView) view.findViewById(R.id.tv_level);
		tvCredit = (TextView) view.findViewById(R.id.tv_credit);
		tvClassify = (TextView) view.findViewById(R.id.tv_classify);
		tvLevelLine = (TextView) view.findViewById(R.id.iv_divider_level);
		tvCreditLine = (TextView) view.findViewById(R.id.iv_divider_credit);
		tvClassifyLine = (TextView) view.findViewById(R.id.iv_divider_classify);
		tvAreaLine = (TextView) view.findViewById(R.id.tv_diver_area);
		tvSubmit = (TextView) view.findViewById(R.id.tv_sure);
		// Only these three views route through onClick; grid items get their own listeners in
		// setListener.
		tvSubmit.setOnClickListener(this);
		llSubjectTitle.setOnClickListener(this);
		llAreaTitle.setOnClickListener(this);
		setContentView(view);
		setListener();
	}

	/**
	 * Index 1 shows only the classify grid; any other index shows subject, credit and level.
	 * @param index
	 */
	public void setFragmentIndex(int index) {
		// The index is stored, and only the visibility below changes with it; the area title row
		// is left untouched in both branches.
		this.index = index;
		if(index == 1){

			// With the subject row hidden, subjectId and childrenId keep whatever setData or an
			// earlier pick left.
			llSubjectTitle.setVisibility(View.GONE);
			gvCredit.setVisibility(View.GONE);
			gvLevel.setVisibility(View.GONE);
			gvClassify.setVisibility(View.VISIBLE);

			tvCreditLine.setVisibility(View.GONE);
			tvCredit.setVisibility(View.GONE);
			tvLevel.setVisibility(View.GONE);
			tvLevelLine.setVisibility(View.GONE);
			tvAreaLine.setVisibility(View.GONE);
			tvClassify.setVisibility(View.VISIBLE);
			tvClassifyLine.setVisibility(View.VISIBLE);
		}else {
			llSubjectTitle.setVisibility(View.VISIBLE);
			gvCredit.setVisibility(View.VISIBLE);
			gvClassify.setVisibility(View.GONE);
			gvLevel.setVisibility(View.VISIBLE);
			tvCreditLine.setVisibility(View.VISIBLE);
			tvCredit.setVisibility(View.VISIBLE);
			tvClassify.setVisibility(View.GONE);
			tvClassifyLine.setVisibility(View.GONE);
			tvLevel.setVisibility(View.VISIBLE);
			tvLevelLine.setVisibility(View.VISIBLE);
			tvAreaLine.setVisibility(View.VISIBLE);
		}

	}

	public void setSubject(List<Subject> subs){
		// Feeds the list to whatever picker popupWindow currently holds; doClick calls this right
		// after swapping in a new instance.
		popupWindow.setSubData(subs, FilterType.SUBJECT);
	}

	public void setParentView(View parentView) {
		this.parentView = parentView;
	}

	private void emptyParam(){
		// Requires levelList and cateList to hold at least one item, since get(0) throws
		// IndexOutOfBoundsException on an empty list. The first entry's id becomes the default,
		// matching the highlight on position 0 after setData resets clickIndex.
		levelId = levelList.get(0).getId();
		credit = "0";
		cateId = cateList.get(0).getId();

		provinceId = 0;
		cityId = 0;
		areaId = 0;
		subjectId = 0;
		childrenId = 0;
		// Titles return to the "all" strings in the default gray, undoing the colour that
		// onBlockCallback applies.
		tvAreaTitle.setText(R.string.all_area);
		tvSubjectTitle.setText(R.string.all_subject);
		tvAreaTitle.setTextColor(BHCContextCompat.getColor(R.color.transfer_default_gray));
		tvSubjectTitle.setTextColor(BHCContextCompat.getColor(R.color.transfer_default_gray));
	}

	public void setData(List<String> creditList, List<TrainFilterVo> levelList, List<TrainFilterVo> cateList ,
						List<Subject> subList, List<TransferDoctor> listTransfer){
		// The lists are stored by reference, and the adapters below are pointed at these same
		// objects.
		this.listTransfer = listTransfer;
		this.subList = subList;
		this.creditList = creditList;
		this.levelList = levelList;
		this.cateList = cateList;

		// Resetting this highlights the first item in each grid, matching the defaults emptyParam
		// picks. emptyParam has to come after the assignments above, or it would read the old
		// lists.
		clickIndex = 0;
		emptyParam();
		// Adapters are created and attached on the first call only; later calls hand the new
		// lists to the existing ones and notify them.
		if(creditAdapter != null){
			creditAdapter.list = this.creditList;
			creditAdapter.notifyDataSetChanged();
		}else {
			creditAdapter = new MyGridAdapter(activity,R.layout.iem_train_screen,this.creditList);
			gvCredit.setAdapter(creditAdapter);
		}
		if(levelAdapter != null){
			levelAdapter.list = this.levelList;
			levelAdapter.notifyDataSetChanged();
		}else {
			levelAdapter = new LevelGridAdapter(activity,R.layout.iem_train_screen,this.levelList);
			gvLevel.setAdapter(levelAdapter);
		}
		if(cateAdapter != null){
			cateAdapter.list = this.cateList;
			cateAdapter.notifyDataSetChanged();
		}else {
			cateAdapter = new LevelGridAdapter(activity,R.layout.iem_train_screen,this.cateList);
			gvClassify.setAdapter(cateAdapter);
		}

	}

	private void setListener() {
		// Each listener is a static nested class holding this window explicitly, and it writes its
		// selection straight into this window's fields.
		gvCredit.setOnItemClickListener(new CreditItemClickListener(this));
		gvLevel.setOnItemClickListener(new LevelItemClickListener(this));
		gvClassify.setOnItemClickListener(new ClassifyItemClickListener(this));
	}

	private void onSetCallBack(){
		// Registers only on the instance popupWindow holds right now; doClick calls this after
		// replacing the instance, so the new picker reports back here.
		popupWindow.setCallback(new FilterPopupWindow.FilterChooseCallback() {
			@Override
			public void onBlockCallback(int id, FilterType type, String name) {
				// Each level writes only its own id and keeps the earlier ones. For example,
				// reporting province 5 and then city 12 leaves provinceId 5 and cityId 12, with
				// the area title showing the name reported last.
				switch (type){
					case PROVINCE:
						provinceId = id;
						tvAreaTitle.setTextColor(BHCContextCompat.getColor(R.color.app_color));
						tvAreaTitle.setText(name);
						break;
					case CITY:
						cityId = id;
						tvAreaTitle.setTextColor(BHCContextCompat.getColor(R.color.app_color));
						tvAreaTitle.setText(name);
						break;
					case AREA:
						areaId = id;
						tvAreaTitle.setTextColor(BHCContextCompat.getColor(R.color.app_color));
						tvAreaTitle.setText(name);
						break;
					case SUBJECT:
						subjectId = id;
						tvSubjectTitle.setTextColor(BHCContextCompat.getColor(R.color.app_color));
						tvSubjectTitle.setText(name);
						break;
					case CHILDREN:
						childrenId = id;
						tvSubjectTitle.setTextColor(BHCContextCompat.getColor(R.color.app_color));
						tvSubjectTitle.setText(name);
						break;
				}
			}
		});
	}

	// Drops repeated clicks on the same view that come too quickly; some views are always let through.
	@Override
	public void onClick(View v) {
		ClickFilterHook hook = ClickFilterHook.aspectOf();
		// Set just before doClick runs, so the catch block never calls doClick a second time when
		// doClick itself is what threw.
		boolean proceeded = false;
		try {
			View target = ClickFilterHook.getViewFromArgs(hook,
					new Object[]{v});
			// When no view can be found in the arguments, the click is let through unfiltered.
			if (target == null) {
				ElvoNiaLog.d("ClickFilterHook", "unknown type method, so proceed it");
				proceeded = true;
				doClick(v);
				return;
			}
			switch (target.getId()) {
				case R.id.flowTagId:
				case R.id.iv_accept_register_protocol:
				case R.id.iv_keyDelete:
				case R.id.layout_ablum_gridview_item:
				case R.id.my_iv_land_line_input_delete:
				case R.id.rl_resident_label_group:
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
					doClick(v);
					return;
				default:
					break;
			}
			// The last accepted click time lives on the view's own tag under this key, so each
			// view is timed separately.
			Long lastClickTime = (Long) target.getTag(R.string.single_click_key);
			if (lastClickTime == null) {
				ElvoNiaLog.d("ClickFilterHook", "第一次点击该view,直接执行");
				// elapsedRealtime counts from boot and is not affected by changes to the wall
				// clock, so the interval check stays consistent.
				target.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
				proceeded = true;
				doClick(v);
				return;
			}
			// canClick decides from the stored time. When it refuses, the stamp is left unchanged,
			// so rejected taps do not extend the wait.
			if (ClickFilterHook.canClick(hook,
					lastClickTime)) {
				ElvoNiaLog.d("ClickFilterHook", "点击间隔足够长,直接执行");
				target.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
				proceeded = true;
				doClick(v);
				return;
			}
			// A click that comes too fast is only logged here, and doClick does not run.
			ElvoNiaLog.e("ClickFilterHook", "拦截快速点击事件, view id = " + target.getId());
		} catch (Throwable e) {
			// Any throwable is logged and swallowed, never rethrown to the view, and a handler
			// that already ran is not repeated.
			ElvoNiaLog.logException(e);
			ElvoNiaLog.d("ClickFilterHook", e.getMessage());
			if (!proceeded) {
				doClick(v);
			}
		}
	}

	private void doClick(View v) {
		switch (v.getId()){
			case R.id.ll_screen_of_area:
				// A fresh picker is made on each click. onSetCallBack and the data call must
				// follow this assignment because both act on the popupWindow field.
				popupWindow = new FilterPopupWindow(activity,2,true);
				onSetCallBack();
				popupWindow.setData(listTransfer, FilterType.PROVINCE);
				// parentView has to be set through setParentView beforehand, since the drop-down
				// is anchored to it.
				popupWindow.showAsDropDown(parentView);
				break;
			case R.id.ll_screen_of_subject:
				popupWindow = new FilterPopupWindow(activity,2,true);
				onSetCallBack();
				// Loads the subList kept from setData into the new picker.
				setSubject(subList);
				popupWindow.showAsDropDown(parentView);
				break;
			case R.id.tv_sure:
				// onCallBack must have been set through setOnCallBack, or this call throws
				// NullPointerException. Each value is the last one written by a grid listener, the
				// picker callback, or emptyParam.
				onCallBack.onScreenBack(levelId, credit, cateId, provinceId, cityId, areaId, subjectId, childrenId);
				dismiss();
				break;

		}
	}

	public void setOnCallBack(ScreenCallBack onCallBack) {
		this.onCallBack = onCallBack;
	}

	/**
	 * Draws the credit strings, and getItemId is just the position.
	 */
	class MyGridAdapter extends BaseAdapter {

		private Context context;
		private List<String> list;
		private int resId;

		public MyGridAdapter(Context context, int resId, List<String> list) {
			this.context = context;
			this.resId = resId;
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ScreenHolder h = null;
			// Recycled cells already carry their holder in the tag; new cells are inflated without
			// a parent and given one.
			if(convertView!=null){
				h = (ScreenHolder) convertView.getTag();
			}else{
				convertView = LayoutInflater.from(context).inflate(resId, null);
				h = new ScreenHolder();
				h.tvName = (TextView) convertView.findViewById(R.id.tv_name);
				convertView.setTag(h);
			}
			// The first item is shown as given, and every other item gets a fixed suffix appended,
			// so "10" is drawn as "10" plus that suffix.
			if(position == 0){
				h.tvName.setText(list.get(position));
			}else {
				h.tvName.setText(list.get(position) + "分");
			}


			// Unselected cells are restyled explicitly because a recycled view may still carry the
			// selected style.
			if (position == clickIndex) {
				h.tvName.setTextColor(BHCContextCompat.getColor(R.color.transfer_time_with_stroke));
				h.tvName.setBackgroundResource(R.drawable.bg_transfer_time_with_stroke);
			} else {
				h.tvName.setTextColor(BHCContextCompat.getColor(R.color.transfer_listview_content_color));
				h.tvName.setBackgroundResource(R.drawable.bg_screen_cate);
			}

			return convertView;

		}

	}

	/**
	 * Draws TrainFilterVo names and is used for two grids, once for levels and once for
	 * categories.
	 */
	class LevelGridAdapter extends BaseAdapter {

		private Context context;
		private List<TrainFilterVo> list;
		private int resId;

		public LevelGridAdapter(Context context, int resId, List<TrainFilterVo> list) {
			this.context = context;
			this.resId = resId;
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ScreenHolder h = null;
			if(convertView!=null){
				h = (ScreenHolder) convertView.getTag();
			}else{
				convertView = LayoutInflater.from(context).inflate(resId, null);
				h = new ScreenHolder();
				h.tvName = (TextView) convertView.findViewById(R.id.tv_name);
				convertView.setTag(h);
			}

			// Shows only the name; the id is read from the same list by the item listener when the
			// cell is clicked.
			h.tvName.setText(list.get(position).getName());


			if (position == clickIndex) {
				h.tvName.setTextColor(BHCContextCompat.getColor(R.color.transfer_time_with_stroke));
				h.tvName.setBackgroundResource(R.drawable.bg_transfer_time_with_stroke);
			} else {
				h.tvName.setTextColor(BHCContextCompat.getColor(R.color.transfer_listview_content_color));
				h.tvName.setBackgroundResource(R.drawable.bg_screen_cate);
			}

			return convertView;

		}

	}
	/**
	 * Caches the cell's text view in the cell's tag so that recycled cells skip findViewById.
	 */
	class ScreenHolder{
		TextView tvName;
	}

	/**
	 * Static, with an explicit reference to the window; it writes credit and the shared highlight
	 * index.
	 */
	static class CreditItemClickListener implements AdapterView.OnItemClickListener{
	
		final TrainCreenPopupWindow outer;
	
		CreditItemClickListener(TrainCreenPopupWindow window) {
			this.outer = window;
		}

		// Drops repeated clicks on the same view that come too quickly; some views are always let through.
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			ClickFilterHook hook = ClickFilterHook.aspectOf();
			boolean proceeded = false;
			try {
				// All four callback arguments are passed so the hook can pick the clicked view
				// from among them.
				View target = ClickFilterHook.getViewFromArgs(hook,
						new Object[]{parent, view, Integer.valueOf(position), Long.valueOf(id)});
				if (target == null) {
					ElvoNiaLog.d("ClickFilterHook", "unknown type method, so proceed it");
					proceeded = true;
					doItemClick(position);
					return;
				}
				switch (target.getId()) {
					case R.id.flowTagId:
					case R.id.iv_accept_register_protocol:
					case R.id.iv_keyDelete:
					case R.id.layout_ablum_gridview_item:
					case R.id.my_iv_land_line_input_delete:
					case R.id.rl_resident_label_group:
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
						doItemClick(position);
						return;
					default:
						break;
				}
				Long lastClickTime = (Long) target.getTag(R.string.single_click_key);
				if (lastClickTime == null) {
					ElvoNiaLog.d("ClickFilterHook", "第一次点击该view,直接执行");
					target.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
					proceeded = true;
					doItemClick(position);
					return;
				}
				if (ClickFilterHook.canClick(hook,
						lastClickTime)) {
					ElvoNiaLog.d("ClickFilterHook", "点击间隔足够长,直接执行");
					target.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
					proceeded = true;
					doItemClick(position);
					return;
				}
				ElvoNiaLog.e("ClickFilterHook", "拦截快速点击事件, view id = " + target.getId());
			} catch (Throwable e) {
				ElvoNiaLog.logException(e);
				ElvoNiaLog.d("ClickFilterHook", e.getMessage());
				// doItemClick is repeated here only if it had not yet started before the throw.
				if (!proceeded) {
					doItemClick(position);
				}
			}
		}

		private void doItemClick(int position) {
			if(position == 0){
				// Position 0 maps to "0" whatever its label says, and other positions use the list
				// text. With items x, "5", "10", a click on position 2 sets credit to "10".
				outer.credit = "0";
			}else {
				outer.credit = outer.creditList.get(position);
			}

			outer.clickIndex = position;
			// Redraws only the credit grid, so its highlight moves to the clicked position.
			outer.creditAdapter.notifyDataSetChanged();
		}
	}

	static class LevelItemClickListener implements AdapterView.OnItemClickListener{
	
		final TrainCreenPopupWindow outer;

		LevelItemClickListener(TrainCreenPopupWindow window) {
			this.outer = window;
		}

		// Drops repeated clicks on the same view that come too quickly; some views are always let through.
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
								long id) {
			ClickFilterHook hook = ClickFilterHook.aspectOf();
			boolean proceeded = false;
			try {
				View target = ClickFilterHook.getViewFromArgs(hook,
						new Object[]{parent, view, Integer.valueOf(position), Long.valueOf(id)});
				if (target == null) {
					ElvoNiaLog.d("ClickFilterHook", "unknown type method, so proceed it");
					proceeded = true;
					doItemClick(position);
					return;
				}
				switch (target.getId()) {
					case R.id.flowTagId:
					case R.id.iv_accept_register_protocol:
					case R.id.iv_keyDelete:
					case R.id.layout_ablum_gridview_item:
					case R.id.my_iv_land_line_input_delete:
					case R.id.rl_resident_label_group:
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
						doItemClick(position);
						return;
					default:
						break;
				}
				Long lastClickTime = (Long) target.getTag(R.string.single_click_key);
				if (lastClickTime == null) {
					ElvoNiaLog.d("ClickFilterHook", "第一次点击该view,直接执行");
					target.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
					proceeded = true;
					doItemClick(position);
					return;
				}
				if (ClickFilterHook.canClick(hook,
						lastClickTime)) {
					ElvoNiaLog.d("ClickFilterHook", "点击间隔足够长,直接执行");
					target.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
					proceeded = true;
					doItemClick(position);
					return;
				}
				ElvoNiaLog.e("ClickFilterHook", "拦截快速点击事件, view id = " + target.getId());
			} catch (Throwable e) {
				ElvoNiaLog.logException(e);
				ElvoNiaLog.d("ClickFilterHook", e.getMessage());
				if (!proceeded) {
					doItemClick(position);
				}
			}
		}

		private void doItemClick(int position) {
			// The grid position indexes levelList directly, which lines up because the adapter
			// draws that same list in order.
			outer.levelId = outer.levelList.get(position).getId();
			outer.clickIndex = position;
			// Redraws the level grid so that clickIndex shows on the newly chosen cell.
			outer.levelAdapter.notifyDataSetChanged();
		}
	}

	static class ClassifyItemClickListener implements AdapterView.OnItemClickListener{
	
		final TrainCreenPopupWindow outer;

		ClassifyItemClickListener(TrainCreenPopupWindow window) {
			this.outer = window;
		}

		// Drops repeated clicks on the same view that come too quickly; some views are always let through.
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			ClickFilterHook hook = ClickFilterHook.aspectOf();
			boolean proceeded = false;
			try {
				View target = ClickFilterHook.getViewFromArgs(hook,
						new Object[]{parent, view, Integer.valueOf(position), Long.valueOf(id)});
				if (target == null) {
					ElvoNiaLog.d("ClickFilterHook", "unknown type method, so proceed it");
					proceeded = true;
					doItemClick(position);
					return;
				}
				switch (target.getId()) {
					case R.id.flowTagId:
					case R.id.iv_accept_register_protocol:
					case R.id.iv_keyDelete:
					case R.id.layout_ablum_gridview_item:
					case R.id.my_iv_land_line_input_delete:
					case R.id.rl_resident_label_group:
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
						doItemClick(position);
						return;
					default:
						break;
				}
				Long lastClickTime = (Long) target.getTag(R.string.single_click_key);
				if (lastClickTime == null) {
					ElvoNiaLog.d("ClickFilterHook", "第一次点击该view,直接执行");
					target.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
					proceeded = true;
					doItemClick(position);
					return;
				}
				if (ClickFilterHook.canClick(hook,
						lastClickTime)) {
					ElvoNiaLog.d("ClickFilterHook", "点击间隔足够长,直接执行");
					target.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
					proceeded = true;
					doItemClick(position);
					return;
				}
				ElvoNiaLog.e("ClickFilterHook", "拦截快速点击事件, view id = " + target.getId());
			} catch (Throwable e) {
				ElvoNiaLog.logException(e);
				ElvoNiaLog.d("ClickFilterHook", e.getMessage());
				if (!proceeded) {
					doItemClick(position);
				}
			}
		}

		private void doItemClick(int position) {
			// As with levels, the position indexes cateList directly because the category adapter
			// draws that list in order.
			outer.cateId = outer.cateList.get(position).getId();
			outer.clickIndex = position;
			// Redraws the category grid so the highlight follows the click.
			outer.cateAdapter.notifyDataSetChanged();
		}
	}
}
