/*
 * Shows a titled, cancelable list of arbitrary elements, marks one row as selected, and hands the
 * chosen element back through an AdapterItemConvert. The converter must be set before setListData,
 * which turns each element into an ItemBean of display text plus a selected flag, sizes the list
 * by row count, and creates or refreshes the single adapter. Clicks on the cancel button and on
 * list rows both pass through a repeat-click filter keyed on a timestamp tag on the view before
 * handleClick or handleItemClick runs. A chosen row dismisses the dialog and reports the element
 * at the same index in the source list.
 */
package com.elvonia.sq.doctor.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.CommonListViewAdapter;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.elvonia.sq.doctor.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public  class CommonListReDialog<Element> extends BaseDialog implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Static join point descriptors for onClick and onItemClick, built once in the static block.
     * Each call pairs one with its arguments so the click filter can read those arguments back.
     */
    private static final JoinPoint.StaticPart ON_CLICK_PART;
    private static final JoinPoint.StaticPart ON_ITEM_CLICK_PART;
    private TextView       dialogCommonListTitle;
    private ListView       dialogCommonListView;
    private Button         dialogCommonListCancel;
    private Context        mContext;
    /**
     * sourceData keeps the caller's elements, and convertData holds one ItemBean per element in
     * the same order, so a row position indexes both lists.
     */
    private List<Element>  sourceData;
    private List<ItemBean> convertData;
    private AdapterItemConvert adapterItemConvert;
    private CommonListViewAdapter<ItemBean,ViewHolder> adapter;
    /**
     * Null until the first setListData call, then the list's height as the layout first set it.
     */
    private Integer        defaultListHeight;

    static {
        Factory factory = new Factory("CommonListReDialog.java", CommonListReDialog.class);
        ON_CLICK_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.widget.dialog.CommonListReDialog",
                "android.view.View", "v", "", "void"), 127);
        ON_ITEM_CLICK_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClick", "com.elvonia.sq.doctor.widget.dialog.CommonListReDialog",
                "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 136);
    }

    public CommonListReDialog(Context context) {
        super(context);
        init(context);
    }

    public CommonListReDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    public CommonListReDialog(Context context, boolean cancelable) {
        super(context, cancelable);
        init(context);
    }

    public CommonListReDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    /**
     * Every constructor ends here, so the views and both listeners are wired the same way
     * whichever BaseDialog constructor was used.
     */
    private void init(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_common_list_re, null);
        dialogCommonListTitle = (TextView) view.findViewById(R.id.dialog_common_list_title);
        dialogCommonListView = (ListView) view.findViewById(R.id.dialog_common_list_view);
        dialogCommonListCancel =  (Button) view.findViewById(R.id.dialog_common_list_cancel);
        // The dialog itself receives both cancel-button and row clicks, which is why onClick and
        // onItemClick route through the filters.
        dialogCommonListCancel.setOnClickListener(this);
        dialogCommonListView.setOnItemClickListener(this);
        setDialogView(view);
    }

    @Override
    public void setTitle(int resId) {
        dialogCommonListTitle.setText(mContext.getString(resId));
    }
    public void setTitle(String title) {
        dialogCommonListTitle.setText(title);
    }
    @Override
    public void onClick(View v) {
        // The join point carries v as its only argument; the filter reads it back through getArgs
        // to find the view whose last click time is checked.
        JoinPoint point = Factory.makeJP(ON_CLICK_PART, this, this, v);
        filterClick(v, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) point);
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // The primitive position and id are boxed so the argument array matches the four-parameter
        // signature recorded in the descriptor.
        JoinPoint point = Factory.makeJP(ON_ITEM_CLICK_PART, this, this,
                new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
        filterItemClick(parent, view, position, id, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) point);
    }

    // Drops repeated clicks on the same view that come too fast; the main tab views always pass.
    private void filterClick(View v, ClickFilterHook hook, ProceedingJoinPoint joinPoint) {
        // proceeded is set just before each call to handleClick, so if handleClick itself throws,
        // the catch block does not run it a second time. If anything earlier throws, the click
        // still goes through.
        boolean proceeded = false;
        try {
            Object[] args = joinPoint.getArgs();
            View view = ClickFilterHook.getViewFromArgs(hook,
                    args);
            if (view == null) {
                Log.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                handleClick(v);
                return;
            }
            switch (view.getId()) {
                case R.id.layout_ablum_gridview_item:
                case R.id.layout_energize:
                case R.id.layout_message:
                case R.id.layout_patient:
                case R.id.layout_peer:
                case R.id.main_rb_energize:
                case R.id.main_rb_message:
                case R.id.main_rb_patient:
                case R.id.main_rb_peer:
                    proceeded = true;
                    handleClick(v);
                    return;
                default:
                    // The tag holds the elapsedRealtime of the last click that was let through on
                    // this view. A dropped click does not update it, so the interval is always
                    // measured from the last accepted click.
                    Long lastClickTime = (Long) view.getTag(R.string.single_click_key);
                    if (lastClickTime == null) {
                        Log.d("ClickFilterHook", "第一次点击该view,直接执行");
                        view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        handleClick(v);
                        return;
                    }
                    if (ClickFilterHook.canClick(hook,
                            lastClickTime)) {
                        Log.d("ClickFilterHook", "点击间隔足够长,直接执行");
                        view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        handleClick(v);
                        return;
                    }
                    Log.e("ClickFilterHook", "拦截快速点击事件, view id = " + view.getId());
                    break;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
            if (!proceeded) {
                handleClick(v);
            }
        }
    }

    // Same filter as for clicks, applied to list item clicks.
    private void filterItemClick(AdapterView<?> parent, View view, int position, long id, ClickFilterHook hook,
            ProceedingJoinPoint joinPoint) {
        // Works like filterClick, but the timestamp is kept on whatever view getViewFromArgs picks
        // from parent, view, position and id. handleItemClick still always receives the original
        // four arguments.
        boolean proceeded = false;
        try {
            Object[] args = joinPoint.getArgs();
            View clickedView = ClickFilterHook.getViewFromArgs(hook,
                    args);
            if (clickedView == null) {
                Log.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                handleItemClick(parent, view, position, id);
                return;
            }
            switch (clickedView.getId()) {
                case R.id.layout_ablum_gridview_item:
                case R.id.layout_energize:
                case R.id.layout_message:
                case R.id.layout_patient:
                case R.id.layout_peer:
                case R.id.main_rb_energize:
                case R.id.main_rb_message:
                case R.id.main_rb_patient:
                case R.id.main_rb_peer:
                    proceeded = true;
                    handleItemClick(parent, view, position, id);
                    return;
                default:
                    Long lastClickTime = (Long) clickedView.getTag(R.string.single_click_key);
                    if (lastClickTime == null) {
                        Log.d("ClickFilterHook", "第一次点击该view,直接执行");
                        clickedView.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        handleItemClick(parent, view, position, id);
                        return;
                    }
                    if (ClickFilterHook.canClick(hook,
                            lastClickTime)) {
                        Log.d("ClickFilterHook", "点击间隔足够长,直接执行");
                        clickedView.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        handleItemClick(parent, view, position, id);
                        return;
                    }
                    Log.e("ClickFilterHook", "拦截快速点击事件, view id = " + clickedView.getId());
                    break;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
            if (!proceeded) {
                handleItemClick(parent, view, position, id);
            }
        }
    }

    private void handleClick(View v) {
        // Only the cancel button dismisses; any other view that reaches here is ignored.
        if (v.getId() == R.id.dialog_common_list_cancel) {
            dismiss();
        }
    }

    private void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The dialog closes before the callback runs. The element is taken from sourceData at the
        // row's position, which lines up because convertData was built from it in order.
        dismiss();
        if (adapterItemConvert != null) {
            adapterItemConvert.onItemSelected(position, sourceData.get(position));
        }
    }


    /**
     * convertItemString supplies a row's text, initPosition gives the index of the row shown as
     * selected, and onItemSelected receives the tapped index together with its element.
     */
    public interface AdapterItemConvert<Element>{
        CharSequence convertItemString(Element t);
        void onItemSelected(int position,Element t);
        int initPosition();
    }

    public void setAdapterItemConvert(AdapterItemConvert adapterItemConvert) {
        this.adapterItemConvert = adapterItemConvert;
    }

    public void setListData(List<Element> data){
      sourceData=data;
     // convertData is created once and afterwards cleared and refilled in place, so the adapter
     // built on it in setAdapter is kept across calls.
     if(convertData==null){
         convertData=new ArrayList<>();
     }
     convertData.clear();
        // Without a converter no rows are added and the list comes out empty, so set the converter
        // first. initPosition is asked once per element and the row whose index equals it is
        // flagged: with three elements and initPosition 1, only the second row's check image is
        // visible.
        if(adapterItemConvert!=null){
            for (int i = 0; i < data.size(); i++) {
                    convertData.add(new ItemBean(adapterItemConvert.convertItemString(data.get(i)), adapterItemConvert.initPosition() == i));
            }
        }
        // With more than 7 rows the list height becomes 0.6 times getScreenSize(...)[1]; for 1920
        // that is 1152. Later calls with fewer rows restore the height the layout first had.
        ViewGroup.LayoutParams layoutParams = dialogCommonListView.getLayoutParams();
        // Captured only on the first call, before this method changes the height, so it records
        // the layout's own value.
        if(defaultListHeight==null){
            defaultListHeight=layoutParams.height;
        }
        if(convertData.size()>7){
            layoutParams.height= (int) (SysUtils.getScreenSize(mContext)[1]*0.6);
        }else{
            layoutParams.height=defaultListHeight;
        }
        dialogCommonListView.setLayoutParams(layoutParams);
        setAdapter();
    }

    private void setAdapter() {
        // The first call creates the adapter over convertData and attaches it; later calls only
        // notify it that convertData has changed.
        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }else {
            adapter = new CommonListViewAdapter<ItemBean,ViewHolder>(mContext, R.layout.item_dialog_common_list_re, convertData) {
                @Override
                public ViewHolder initView(View rootItemView) {
                    return new ViewHolder(rootItemView);
                }

                @Override
                public void initData(int position, ViewHolder holder, ItemBean bean) {
                    holder.itemDialogCommonListName.setText(bean.itemString);
                    // Only the flagged row shows the check image; every other row has it hidden
                    // with GONE, so the image takes no space.
                    if(bean.isSelected){
                        holder.itemDialogCommonListPic.setVisibility(View.VISIBLE);
                    }else {
                        holder.itemDialogCommonListPic.setVisibility(View.GONE);
                    }
                }
            };
            dialogCommonListView.setAdapter(adapter);
        }


    }

    /**
     * Holds the name text and check image of one row, looked up once from the row's view.
     */
    private static class ViewHolder {
        private TextView itemDialogCommonListName;
        private ImageView itemDialogCommonListPic;

        public ViewHolder(View itemView) {
            itemDialogCommonListName = (TextView) itemView.findViewById(R.id.item_dialog_common_list_name);
            itemDialogCommonListPic= (ImageView) itemView.findViewById(R.id.item_dialog_common_list_pic);
        }
    }

    /**
     * One displayed row: the text from convertItemString and whether its index matched
     * initPosition.
     */
    private static  class ItemBean {
        private CharSequence itemString;
        private boolean isSelected;

        public ItemBean(CharSequence itemString, boolean isSelected) {
            this.itemString = itemString;
            this.isSelected = isSelected;
        }
    }

}
