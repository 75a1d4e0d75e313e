/*
 * Shows a bottom popup for choosing items level by level, up to five levels deep: a list shows the
 * current level's options and a row of radio tabs shows the items chosen so far. PickerData
 * carries the options, the chosen path, the height and the title; this class only reads it, except
 * when a fifth-level choice is swapped. show() dims the activity and loads the list through
 * initData() and invoke(), and dismissing undims it. Taps on rows and tabs go to
 * OnPickerClickListener, and invoke() redraws from whatever PickerData holds at that moment.
 */
package com.ixverel.bhc.base.widget.pickerview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixverel.bhc.base.R;
import com.ixverel.bhc.base.ahbean.AreaModel;
import com.ixverel.bhc.base.utils.BHCKeyboardUtils;
import com.ixverel.bhc.base.widget.pickerview.adapter.DataAdapter;
import com.ixverel.bhc.base.widget.pickerview.entity.PickerData;
import com.ixverel.bhc.base.widget.pickerview.listener.OnPickerClickListener;

import java.util.ArrayList;
import java.util.List;

public class PickerView extends PopupWindow implements View.OnClickListener {

    private View view;
    private Activity context;
    private TextView pickerTitleName;
    private ListView pickerList;
    private TextView emptyView;
    private PickerData pickerData;
    /**
     * Popup height in pixels; a zero from PickerData is replaced by half the screen height.
     */
    private int height;
    private OnPickerClickListener listener;
    private HorizontalScrollView mAddressScrollView;
    private RadioButton mTextFirst;
    private RadioButton mTextSecond;
    private RadioButton mTextThird;
    private RadioButton mTextFourth;
    private RadioButton mTextFifth;
    /**
     * Copy of the current level's options that the adapter displays, refilled on each show and
     * each invoke().
     */
    private List<AreaModel> currData;
    /**
     * Scratch list used to build the new selection when a fifth-level tap replaces the last
     * choice.
     */
    private List<AreaModel> cacheData;
    /**
     * Created anew in initData() on every show, so invoke() can only refresh the list after show()
     * has run.
     */
    private DataAdapter adapter;

    public PickerView(Activity context, PickerData data) {
        super(context);
        this.context = context;
        this.pickerData = data;
        height = pickerData.getHeight();
        // Zero means no height was given: on a 1920-pixel-tall screen the popup becomes 960 pixels
        // tall.
        if (height == 0) {
            height = getScreenH(context) / 2;
        }
        currData = new ArrayList<>();
        cacheData = new ArrayList<>();
        // Height is resolved first because initPicker() passes it to setHeight(), and initPicker()
        // inflates the view that initView() then searches, so this order is required.
        initPicker();
        initView();
    }

    public void setOnPickerClickListener(OnPickerClickListener listener) {
        this.listener = listener;
    }

    @SuppressLint("InflateParams")
    private void initPicker() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.picker_view, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT); //PopupWindow的宽度
        setHeight(height);  //设置PopupWindow的高度
        setFocusable(true); //设置PopupWindow可获得焦点
        setAnimationStyle(R.style.AnimBottom);  //设置PopupWindow的动画
        setBackgroundDrawable(new ColorDrawable(0xb0000000)); //设置PopupWindow的背景

        // show() lowers the activity window alpha to 0.7, so whatever closes the popup restores
        // full opacity and re-checks the first tab.
        this.setOnDismissListener(new OnDismissListener() {
            public void onDismiss() {
                mTextFirst.setChecked(true);
                WindowManager.LayoutParams lp = context.getWindow().getAttributes();
                lp.alpha = 1f;
                context.getWindow().setAttributes(lp);
            }
        });
    }

    private void initView() {
        pickerTitleName = view.findViewById(R.id.pickerTitleName);
        TextView pickerConfirm = view.findViewById(R.id.pickerConfirm);
        TextView pickerCancel = view.findViewById(R.id.pickerCancel);
        mAddressScrollView = view.findViewById(R.id.addressScrollView);
        mTextFirst = view.findViewById(R.id.mTextFirst);
        mTextSecond = view.findViewById(R.id.mTextSecond);
        mTextThird = view.findViewById(R.id.mTextThird);
        mTextFourth = view.findViewById(R.id.mTextFourth);
        mTextFifth = view.findViewById(R.id.mTextFifth);
        pickerList = view.findViewById(R.id.pickerList);
        emptyView = view.findViewById(R.id.empty_data_hints);
        pickerList.setEmptyView(view.findViewById(R.id.picker_list_empty_data));

        mTextFirst.setOnClickListener(this);
        mTextSecond.setOnClickListener(this);
        mTextThird.setOnClickListener(this);
        mTextFourth.setOnClickListener(this);
        mTextFifth.setOnClickListener(this);
        pickerConfirm.setOnClickListener(this);
        pickerCancel.setOnClickListener(this);

        // A null or empty title leaves the layout's own title text in place; setTitle() can change
        // it later.
        if (!TextUtils.isEmpty(pickerData.getPickerTitleName())) {
            pickerTitleName.setText(pickerData.getPickerTitleName());
        }
    }

    /**
     * 设置PickerViewTitle
     *
     * @param title title
     */
    public void setTitle(String title) {
        pickerTitleName.setText(title);
    }

    /**
     * Hides the soft keyboard if it is up, dims the host window to 70 percent opacity, reloads the
     * list from PickerData, then anchors the full-width popup to the bottom of the parent's
     * window.
     */
    public void show(View parent) {
        if (BHCKeyboardUtils.isSoftKeyboardShow()) {
            BHCKeyboardUtils.hideSoftKeyboard(context.getWindow().getDecorView());
        }
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 0.7f;
        context.getWindow().setAttributes(lp);
        // Data is loaded before showAtLocation so the popup opens with the current options and
        // tabs already in place.
        initData();
        this.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Builds a new adapter over the current options, toggles the empty-data hint and lets invoke()
     * set up the tabs, then installs the row-click handler that reports taps to the listener.
     */
    private void initData() {
        currData.clear();
        currData.addAll(pickerData.getCurrItem());
        adapter = new DataAdapter(context, currData);
        pickerList.setAdapter(adapter);
        // The hint is shown only when the current level has no options; the list's own empty view
        // is wired in initView().
        if (currData.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        invoke();
        pickerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener == null) {
                    return;
                }
                // With no options at this level there is nothing to pick, so a row tap acts like
                // pressing confirm with the current selection.
                if (pickerData.getCurrItem() == null || pickerData.getCurrItem().size() <= 0) {
                    listener.OnPickerConfirmClick(pickerData, pickerData.getSelectItem());
                    return;
                }
                // The count of items already chosen is the level being picked: with two chosen, a
                // tap reports level 2 and the tapped option, and the listener decides what comes
                // next.
                switch (pickerData.getSelectItem().size()) {
                    case 0:
                        listener.OnPickerListClick(pickerData.getSelectItem().size(), pickerData.getCurrItem().get(position));
                        break;
                    case 1:
                        listener.OnPickerListClick(pickerData.getSelectItem().size(), pickerData.getCurrItem().get(position));
                        break;
                    case 2:
                        listener.OnPickerListClick(pickerData.getSelectItem().size(), pickerData.getCurrItem().get(position));
                        break;
                    case 3:
                        listener.OnPickerListClick(pickerData.getSelectItem().size(), pickerData.getCurrItem().get(position));
                        break;
                    case 4:
                        listener.OnPickerListClick(pickerData.getSelectItem().size(), pickerData.getCurrItem().get(position));
                        break;
                    // At five chosen items every level is filled, so the tapped option replaces
                    // the fifth: [A,B,C,D,E] and a tap on F give [A,B,C,D,F], which is stored in
                    // PickerData and reported through OnPickerClick.
                    case 5:
                        cacheData.clear();
                        cacheData.addAll(pickerData.getSelectItem());
                        cacheData.remove(4);
                        cacheData.add(pickerData.getCurrItem().get(position));
                        pickerData.setSelectItem(cacheData);
                        listener.OnPickerClick(pickerData, pickerData.getSelectItem());
                        break;
                    // More than five chosen items ignores the tap.
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Without a listener every click is dropped, including cancel, which then does not dismiss
        // the popup.
        if (listener == null) {
            return;
        }
        // The first tab returns to the top level; it has no item above it, so a placeholder with
        // an empty name is passed.
        if (id == R.id.mTextFirst) {
            listener.OnPickerItemTitleClick(1, new AreaModel("", 0));
        } else if (id == R.id.mTextSecond) {
            // Each later tab passes its level and the item chosen one level above it: with [A,B,C]
            // chosen, the third tab reports level 3 and B. A tab past the chosen count does
            // nothing.
            if (pickerData.getSelectItem().size() > 1) {
                listener.OnPickerItemTitleClick(2, pickerData.getSelectItem().get(0));
            }
        } else if (id == R.id.mTextThird) {
            if (pickerData.getSelectItem().size() > 2) {
                listener.OnPickerItemTitleClick(3, pickerData.getSelectItem().get(1));
            }
        } else if (id == R.id.mTextFourth) {
            if (pickerData.getSelectItem().size() > 3) {
                listener.OnPickerItemTitleClick(4, pickerData.getSelectItem().get(2));
            }
        } else if (id == R.id.mTextFifth) {
            if (pickerData.getSelectItem().size() > 4) {
                listener.OnPickerItemTitleClick(5, pickerData.getSelectItem().get(3));
            }
        } else if (id == R.id.pickerConfirm) {
            // Confirm hands back the selection as it stands at any level; the popup stays open
            // unless the listener closes it.
            listener.OnPickerConfirmClick(pickerData, pickerData.getSelectItem());
        } else if (id == R.id.pickerCancel) {
            dismiss();
        }
    }

    /**
     * Redraws from PickerData: with options, the list is refreshed and scrolled to the top and the
     * tabs are rebuilt from the chosen items; with none, the selection is complete and goes to
     * OnPickerClick. The refresh path uses the adapter made in initData(), so it must follow
     * show().
     */
    public void invoke() {
        List<AreaModel> data = pickerData.getCurrItem();
        if (data != null && data.size() > 0) {
            currData.clear();
            currData.addAll(data);
            adapter.setList(currData);
            pickerList.setSelection(0);

            // Tab n shows the n-th chosen item's name and tabs past the chosen count are hidden
            // and cleared; with three chosen, tabs one to three are visible.
            switch (pickerData.getSelectItem().size()) {
                // With nothing chosen the first tab is a prompt in the app color and is disabled,
                // so it sends no level-1 title click.
                case 0:
                    mTextFirst.setEnabled(false);
                    mTextFirst.setTextColor(context.getResources().getColor(R.color.app_color));
                    mTextFirst.setText("请选择");
                    mTextSecond.setText("");
                    mTextThird.setText("");
                    mTextFourth.setText("");
                    mTextFifth.setText("");
                    mTextFirst.setVisibility(View.VISIBLE);
                    mTextSecond.setVisibility(View.GONE);
                    mTextThird.setVisibility(View.GONE);
                    mTextFourth.setVisibility(View.GONE);
                    mTextFifth.setVisibility(View.GONE);
                    break;
                // Once something is chosen the first tab returns to dark text and becomes
                // clickable, letting the user go back to the top level.
                case 1:
                    mTextFirst.setEnabled(true);
                    mTextFirst.setTextColor(context.getResources().getColor(R.color.text_title_color_dark));
                    mTextFirst.setText(pickerData.getSelectItem().get(0).getName());
                    mTextSecond.setText("");
                    mTextThird.setText("");
                    mTextFourth.setText("");
                    mTextFifth.setText("");
                    mTextFirst.setVisibility(View.VISIBLE);
                    mTextSecond.setVisibility(View.GONE);
                    mTextThird.setVisibility(View.GONE);
                    mTextFourth.setVisibility(View.GONE);
                    mTextFifth.setVisibility(View.GONE);
                    break;
                case 2:
                    mTextFirst.setEnabled(true);
                    mTextFirst.setTextColor(context.getResources().getColor(R.color.text_title_color_dark));
                    mTextFirst.setText(pickerData.getSelectItem().get(0).getName());
                    mTextSecond.setText(pickerData.getSelectItem().get(1).getName());
                    mTextThird.setText("");
                    mTextFourth.setText("");
                    mTextFifth.setText("");
                    mTextFirst.setVisibility(View.VISIBLE);
                    mTextSecond.setVisibility(View.VISIBLE);
                    mTextThird.setVisibility(View.GONE);
                    mTextFourth.setVisibility(View.GONE);
                    mTextFifth.setVisibility(View.GONE);
                    break;
                case 3:
                    mTextFirst.setEnabled(true);
                    mTextFirst.setTextColor(context.getResources().getColor(R.color.text_title_color_dark));
                    mTextFirst.setText(pickerData.getSelectItem().get(0).getName());
                    mTextSecond.setText(pickerData.getSelectItem().get(1).getName());
                    mTextThird.setText(pickerData.getSelectItem().get(2).getName());
                    mTextFourth.setText("");
                    mTextFifth.setText("");
                    mTextFirst.setVisibility(View.VISIBLE);
                    mTextSecond.setVisibility(View.VISIBLE);
                    mTextThird.setVisibility(View.VISIBLE);
                    mTextFourth.setVisibility(View.GONE);
                    mTextFifth.setVisibility(View.GONE);
                    break;
                case 4:
                    mTextFirst.setEnabled(true);
                    mTextFirst.setTextColor(context.getResources().getColor(R.color.text_title_color_dark));
                    mTextFirst.setText(pickerData.getSelectItem().get(0).getName());
                    mTextSecond.setText(pickerData.getSelectItem().get(1).getName());
                    mTextThird.setText(pickerData.getSelectItem().get(2).getName());
                    mTextFourth.setText(pickerData.getSelectItem().get(3).getName());
                    mTextFifth.setText("");
                    mTextFirst.setVisibility(View.VISIBLE);
                    mTextSecond.setVisibility(View.VISIBLE);
                    mTextThird.setVisibility(View.VISIBLE);
                    mTextFourth.setVisibility(View.VISIBLE);
                    mTextFifth.setVisibility(View.GONE);
                    break;
                case 5:
                    mTextFirst.setEnabled(true);
                    mTextFirst.setTextColor(context.getResources().getColor(R.color.text_title_color_dark));
                    mTextFirst.setText(pickerData.getSelectItem().get(0).getName());
                    mTextSecond.setText(pickerData.getSelectItem().get(1).getName());
                    mTextThird.setText(pickerData.getSelectItem().get(2).getName());
                    mTextFourth.setText(pickerData.getSelectItem().get(3).getName());
                    mTextFifth.setText(pickerData.getSelectItem().get(4).getName());
                    mTextFirst.setVisibility(View.VISIBLE);
                    mTextSecond.setVisibility(View.VISIBLE);
                    mTextThird.setVisibility(View.VISIBLE);
                    mTextFourth.setVisibility(View.VISIBLE);
                    mTextFifth.setVisibility(View.VISIBLE);
                    break;
                // A selection longer than five leaves the tabs as they were.
                default:
                    break;
            }
            // Runs after the tabs change so a path that overflows the row still shows its last
            // tab.
            moveToLeftAddressScrollView();
        } else {
            // Null or empty options mean no level is left, so the chosen items are reported as the
            // result.
            if (listener != null) {
                listener.OnPickerClick(pickerData, pickerData.getSelectItem());
            }
        }
    }

    /**
     * Posting lets the scroll run after the tab visibility changes are laid out; FOCUS_RIGHT then
     * scrolls to the far right, where the newest tab sits.
     */
    private void moveToLeftAddressScrollView() {
        // 切换时，总是显示最新的结果
        mAddressScrollView.post(new Runnable() {
            @Override public void run() {
                // 改变滚动条的位置
                mAddressScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
            }
        });
    }

    /**
     * Full display height in pixels from the resources' display metrics, used only for the default
     * popup height.
     */
    private int getScreenH(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
