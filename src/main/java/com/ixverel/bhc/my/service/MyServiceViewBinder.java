/*
 * Binds each MyService row into one shared item layout that holds three alternative sections: a
 * label, a toggle row with a SwitchButton, and a "more" row with a status text. Only the section
 * matching item.itemType is shown; the others are hidden. When the switch changes,
 * item.toggleButtonEvent is set to true before the row is reported through the inherited
 * onBinderItemClickListener. For "more" rows, the status text, text colour, row background and
 * trailing arrow all depend on item.open. That value is read with one code table when item.type is
 * 9 and with another otherwise. The arrow drawable is created once per binder instance and reused
 * by every later bind.
 */
package com.ixverel.bhc.my.service;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.widget.SwitchButton;
import com.ixverel.bhc.my.R;
import com.ixverel.bhc.my.databinding.MyItemMyServiceBinding;

public class MyServiceViewBinder extends BaseViewBinder<MyService, MyServiceViewBinder.MyServiceViewHolder,
        MyItemMyServiceBinding> {

    /**
     * Arrow shown at the end of the status text, created on the first "more" row bind and then
     * shared by all rows of this binder.
     */
    private Drawable mRightMoreDrawable;


    @Override
    protected int getItemLayoutId() {
        return R.layout.my_item_my_service;
    }

    /**
     * Runs for every bind, including recycled rows, so each branch sets every visibility, text,
     * colour, background and drawable it uses instead of relying on the row's previous state.
     */
    @Override
    protected void onBaseBindViewHolder(final MyItemMyServiceBinding binding,
                                        @NonNull final MyServiceViewBinder.MyServiceViewHolder holder,
                                        @NonNull final MyService item,
                                        final int position) {

        // Every case sets the visibility of the other sections too, because a recycled row may
        // still show the section of the item it held before.
        switch (item.itemType) {
            case MyService.ITEM_TYPE_SERVICE_LABEL://标号
                binding.myItemTvServiceLabel.setVisibility(View.VISIBLE);
                binding.myItemRlToggleService.setVisibility(View.GONE);
                binding.myItemRlMoreService.setVisibility(View.GONE);
                binding.myItemDividerMoreService.setVisibility(View.GONE);
                break;

            case MyService.ITEM_TYPE_TOGGLE_SERVICE://开关
                binding.myItemTvServiceLabel.setVisibility(View.GONE);
                binding.myItemRlToggleService.setVisibility(View.VISIBLE);
                binding.myItemRlMoreService.setVisibility(View.GONE);
                binding.myItemDividerMoreService.setVisibility(View.GONE);

                // The old listener is detached first so that setChecked, if it notifies listeners,
                // cannot reach the previous listener, which captured another item and position.
                binding.myItemSbToggleService.setOnCheckedChangeListener(null);
                // Only the exact string "1" counts as on; null or any other value leaves the
                // switch unchecked.
                binding.myItemSbToggleService.setChecked("1".equals(item.open));
                binding.myItemSbToggleService.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                        // Without a registered listener the flip only changes the switch and
                        // leaves item.toggleButtonEvent unchanged.
                        if (onBinderItemClickListener != null) {
                            // The flag is set on the item before the callback so the listener sees
                            // it; nothing in this binder sets it back to false.
                            item.toggleButtonEvent = true;//设置触发点击事件监听的条件
                            onBinderItemClickListener.onBinderItemClick(holder, item, position);
                        }
                    }
                });
                break;

            case MyService.ITEM_TYPE_MORE_SERVICE://更多
                binding.myItemTvServiceLabel.setVisibility(View.GONE);
                binding.myItemRlToggleService.setVisibility(View.GONE);
                binding.myItemRlMoreService.setVisibility(View.VISIBLE);
                // The divider under a "more" row is hidden only for the item marked isLastItem.
                binding.myItemDividerMoreService.setVisibility(item.isLastItem ? View.GONE : View.VISIBLE);

                // The context is taken from the status view, so the first "more" bind loads the
                // drawable and later binds skip this block.
                if (mRightMoreDrawable == null) {
                    mRightMoreDrawable = ContextCompat.getDrawable(binding.myItemTvMoreServiceStatus.getContext(), R.drawable.bhc_cm_icon_arrow_right);
                    // setCompoundDrawables draws with the drawable's own bounds, so without this
                    // the arrow would have zero size.
                    mRightMoreDrawable.setBounds(0, 0, mRightMoreDrawable.getIntrinsicWidth(), mRightMoreDrawable.getIntrinsicHeight());
                }

                // The same open code means different states here. For example, "0" shows the
                // in-review text for type 9 but the not-opened text for other types, and "2" shows
                // the rejected text for type 9 but the in-review text otherwise.
                if (item.type == 9) {
                    //open字段：0审核中 1已开通 2未通过 3、4未开通
                    switch (item.open) {
                        case "0":
                            binding.myItemTvMoreServiceStatus.setText("审核中");
                            binding.myItemTvMoreServiceStatus.setTextColor(BHCContextCompat.getColor(R.color.color_999999));
                            binding.myItemRlMoreService.setBackgroundResource(R.drawable.bhc_cm_common_listview_item_selector_color);
                            binding.myItemTvMoreServiceStatus.setCompoundDrawables(null, null, mRightMoreDrawable, null);
                            break;

                        case "1":
                            binding.myItemTvMoreServiceStatus.setText("已开通");
                            binding.myItemTvMoreServiceStatus.setTextColor(BHCContextCompat.getColor(R.color.color_999999));
                            // The opened state alone gets a plain white background in place of the
                            // selector and shows no arrow.
                            binding.myItemRlMoreService.setBackground(new ColorDrawable(Color.WHITE));
                            binding.myItemTvMoreServiceStatus.setCompoundDrawables(null, null, null, null);
                            break;

                        case "2":
                            binding.myItemTvMoreServiceStatus.setText("未通过");
                            // The rejected state is the only one using the red colour in this
                            // table.
                            binding.myItemTvMoreServiceStatus.setTextColor(BHCContextCompat.getColor(R.color.color_f17d7e));
                            binding.myItemRlMoreService.setBackgroundResource(R.drawable.bhc_cm_common_listview_item_selector_color);
                            binding.myItemTvMoreServiceStatus.setCompoundDrawables(null, null, mRightMoreDrawable, null);
                            break;

                        case "3":
                            binding.myItemTvMoreServiceStatus.setText("未开通");
                            binding.myItemTvMoreServiceStatus.setTextColor(BHCContextCompat.getColor(R.color.color_999999));
                            binding.myItemRlMoreService.setBackgroundResource(R.drawable.bhc_cm_common_listview_item_selector_color);
                            binding.myItemTvMoreServiceStatus.setCompoundDrawables(null, null, mRightMoreDrawable, null);
                            break;

                        // Codes "3" and "4" render identically.
                        case "4":
                            binding.myItemTvMoreServiceStatus.setText("未开通");
                            binding.myItemTvMoreServiceStatus.setTextColor(BHCContextCompat.getColor(R.color.color_999999));
                            binding.myItemRlMoreService.setBackgroundResource(R.drawable.bhc_cm_common_listview_item_selector_color);
                            binding.myItemTvMoreServiceStatus.setCompoundDrawables(null, null, mRightMoreDrawable, null);
                            break;

                        default:
                            // An unknown code shows empty text but keeps the selector background
                            // and the arrow.
                            binding.myItemTvMoreServiceStatus.setText("");
                            binding.myItemTvMoreServiceStatus.setTextColor(BHCContextCompat.getColor(R.color.color_999999));
                            binding.myItemRlMoreService.setBackgroundResource(R.drawable.bhc_cm_common_listview_item_selector_color);
                            binding.myItemTvMoreServiceStatus.setCompoundDrawables(null, null, mRightMoreDrawable, null);
                            break;
                    }

                } else {//服务状态：开通状态(0未开通  1已开通 2审核中 3审核不通过)
                    // Same layout rules as above, but with the second code table.
                    switch (item.open) {
                        case "0":
                            binding.myItemTvMoreServiceStatus.setText("未开通");
                            binding.myItemTvMoreServiceStatus.setTextColor(BHCContextCompat.getColor(R.color.color_999999));
                            binding.myItemRlMoreService.setBackgroundResource(R.drawable.bhc_cm_common_listview_item_selector_color);
                            binding.myItemTvMoreServiceStatus.setCompoundDrawables(null, null, mRightMoreDrawable, null);
                            break;

                        case "1":
                            binding.myItemTvMoreServiceStatus.setText("已开通");
                            binding.myItemTvMoreServiceStatus.setTextColor(BHCContextCompat.getColor(R.color.color_999999));
                            binding.myItemRlMoreService.setBackground(new ColorDrawable(Color.WHITE));
                            // Type 15 keeps the arrow even when opened, unlike every other opened
                            // row.
                            if (item.type == 15) {
                                binding.myItemTvMoreServiceStatus.setCompoundDrawables(null, null, mRightMoreDrawable, null);
                            } else {
                                binding.myItemTvMoreServiceStatus.setCompoundDrawables(null, null, null, null);
                            }
                            break;

                        case "2":
                            binding.myItemTvMoreServiceStatus.setText("审核中");
                            binding.myItemTvMoreServiceStatus.setTextColor(BHCContextCompat.getColor(R.color.color_999999));
                            binding.myItemRlMoreService.setBackgroundResource(R.drawable.bhc_cm_common_listview_item_selector_color);
                            binding.myItemTvMoreServiceStatus.setCompoundDrawables(null, null, mRightMoreDrawable, null);
                            break;

                        case "3":
                            // As with code "2" for type 9, this rejected state is the one drawn in
                            // red.
                            binding.myItemTvMoreServiceStatus.setText("未通过");
                            binding.myItemTvMoreServiceStatus.setTextColor(BHCContextCompat.getColor(R.color.color_f17d7e));
                            binding.myItemRlMoreService.setBackgroundResource(R.drawable.bhc_cm_common_listview_item_selector_color);
                            binding.myItemTvMoreServiceStatus.setCompoundDrawables(null, null, mRightMoreDrawable, null);
                            break;

                        default:
                            binding.myItemTvMoreServiceStatus.setText("");
                            binding.myItemTvMoreServiceStatus.setTextColor(BHCContextCompat.getColor(R.color.color_999999));
                            binding.myItemRlMoreService.setBackgroundResource(R.drawable.bhc_cm_common_listview_item_selector_color);
                            binding.myItemTvMoreServiceStatus.setCompoundDrawables(null, null, mRightMoreDrawable, null);
                            break;
                    }
                }

                break;

            default:
                // Unknown item types hide all three sections, leaving an empty row apart from the
                // divider.
                binding.myItemTvServiceLabel.setVisibility(View.GONE);
                binding.myItemRlToggleService.setVisibility(View.GONE);
                binding.myItemRlMoreService.setVisibility(View.GONE);
                break;
        }

        // Hands the item to the layout's data-binding variable after the manual view setup above.
        binding.setMyService(item);
    }


    /**
     * Adds nothing to BaseViewHolder; it exists to fill the binder's holder type parameter.
     */
    public static class MyServiceViewHolder extends BaseViewHolder {
        public MyServiceViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
