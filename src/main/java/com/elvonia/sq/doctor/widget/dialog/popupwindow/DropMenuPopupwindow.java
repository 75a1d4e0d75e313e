/*
 * Builds a drop-down menu popup that inflates its layout once, slides in and out from the top, and
 * lets callers append rows with an optional icon or a two-way title color, separated by one-pixel
 * dividers. Each added row's title view goes into a shared list, and a row click hands that whole
 * list plus the caller's position to the listener set through setItemClickListener. Tapping the
 * popup's root view dismisses it, which starts the exit animation and then notifies the same
 * listener.
 */
package com.elvonia.sq.doctor.widget.dialog.popupwindow;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：从顶部滑入的menu弹窗,调用主要方法
 * (1     addMenuItem     添加menu项)
 * (2     setItemClickListener)     设置menu项点击监听器
 */


public class DropMenuPopupwindow extends AbstractPopupWindow {
    /*根布局*/
    private LinearLayout mLlRoot;
    /*popupwindow的根view*/
    private View mRoot;
    private LinearLayout mLlContainer;
    private Context mContext;
    private ImageView mImgTop;

    public DropMenuPopupwindow(Context context) {
        super(context);
        mContext = context;
        // Both animations are kept in fields inherited from the parent class; dismiss starts
        // mExitAnim on mLlRoot.
        mAnimation = AnimationUtils.loadAnimation(context, R.anim.side_top_enter);
        mExitAnim = AnimationUtils.loadAnimation(context, R.anim.side_top_exit);
        // Must run before setContentView, because it is what creates mRoot; calling a setter or
        // addMenuItem before this point would hit null views.
        initData();
        setContentView(mRoot);
    }

    public void initData() {
        mRoot = LayoutInflater.from(mContext).inflate(R.layout.window_drop_menu, null);
        mLlRoot = mRoot.findViewById(R.id.window_drop_ll);
        mLlContainer = mRoot.findViewById(R.id.window_msg_menu_content);
        mImgTop = mRoot.findViewById(R.id.window_drop_img);

        // Rows carry their own click listeners, so taps on a row are consumed there and only taps
        // elsewhere on the root close the popup.
        mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DropMenuPopupwindow.this.dismiss();
            }
        });
    }

    /**
     * 功能描述: 设置顶部图片和菜单容器的位置
     */

    public void setImgGravity(int gravity) {
        // One wrap_content params object is shared by both views, so the top image and the
        // container always get the same gravity, replacing whatever layout params they had from
        // the layout file.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = gravity;
        mImgTop.setLayoutParams(params);
        mLlContainer.setLayoutParams(params);
    }


    /**
     * 功能描述: 设置背景
     */

    public void setBackground(int res) {
        mLlContainer.setBackgroundResource(res);
    }

    /**
     * 功能描述: 设置menu整体的位置
     */

    public void setGravity(int gravity) {
        mLlRoot.setGravity(gravity);
    }

    /**
     * 功能描述：添加一项的方法
     */

    public void addMenuItem(final Drawable icon, String title, final int position) {
        // A divider is added only when the container already has a child, so the first row has
        // none; three items give row, divider, row, divider, row, five children in all.
        if (mLlContainer.getChildCount() >= 1) {
            TextView line = new TextView(mContext);
            line.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            line.setHeight(1);
            line.setBackgroundResource(R.drawable.common_horizontal_divider);
            mLlContainer.addView(line);
        }
        View root = LayoutInflater.from(mContext).inflate(R.layout.drop_menu_window, null);
        ImageView iconView = root.findViewById(R.id.drop_menu_img_icon);
        TextView titleView = root.findViewById(R.id.drop_menu_tv_title);

        if (mList == null) {
            mList = new ArrayList<>();
        }
        // Titles are appended in add order, so a list index follows that order, while position is
        // whatever the caller passed and is captured by the click closure.
        mList.add(titleView);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.menuItemClick(mList, position);
                }
            }
        });
        // With a null icon the icon view keeps the visibility set in the row layout.
        if (icon != null) {
            iconView.setImageDrawable(icon);
            iconView.setVisibility(View.VISIBLE);
        }
        titleView.setText(title);
        mLlContainer.addView(root);
    }

    /**
     * 功能描述：添加一项的方法
     */

    public void addMenuItem(final String title, final int position) {
        addMenuItem(null, title, position);
    }

    /**
     * 功能描述：添加一项的方法,第三个参数为是否染色
     */

    public void addMenuItem(final String title, final int position, boolean color) {

        // Same divider rule as the icon variant, counting dividers already in the container.
        if (mLlContainer.getChildCount() >= 1) {
            TextView line = new TextView(mContext);
            line.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            line.setHeight(1);
            line.setBackgroundResource(R.drawable.common_horizontal_divider);
            mLlContainer.addView(line);
        }
        View root = LayoutInflater.from(mContext).inflate(R.layout.drop_menu_window, null);
        ImageView iconView = root.findViewById(R.id.drop_menu_img_icon);
        TextView titleView = root.findViewById(R.id.drop_menu_tv_title);
        if (mList == null) {
            mList = new ArrayList<>();
        }
        mList.add(titleView);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.menuItemClick(mList, position);
                }
            }
        });
        // The flag only picks between two color resources; this variant never sets an icon.
        if (color) {
            titleView.setTextColor(mContext.getResources().getColor(R.color.color_5770e6));
        } else {
            titleView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        }
        titleView.setText(title);
        mLlContainer.addView(root);
    }

    /**
     * 功能描述：清空所有的菜单项
     */

    public void clearData() {
        // Removing all children also removes dividers, so the next added row again starts without
        // one; the listener is kept.
        mLlContainer.removeAllViews();
        if (mList != null) {
            mList.clear();
        }
    }

    @Override
    public void dismiss() {
        // The exit animation is started before the parent dismisses, and the listener's dismiss
        // runs after it on every close, including background taps.
        mLlRoot.startAnimation(mExitAnim);
        super.dismiss();
        if (mItemClickListener != null) {
            mItemClickListener.dismiss();
        }
    }

    /*点击事件监听器*/
    MenuItemClickListener mItemClickListener;
    /*弹窗用到的控件*/
    List<TextView> mList;

    public MenuItemClickListener getItemClickListener() {
        return mItemClickListener;
    }

    public void setItemClickListener(MenuItemClickListener menuItemClickListener) {
        this.mItemClickListener = menuItemClickListener;
    }

    /**
     * 功能描述: 弹窗点击事件监听器
     */

    public interface MenuItemClickListener {
        /**
         * Receives every collected title view and the position given when the row was added, so an
         * implementer can restyle the chosen title.
         */
        void menuItemClick(List<TextView> list, int position);

        /**
         * Called from the popup's dismiss after the parent's dismiss returns.
         */
        void dismiss();
    }


}
