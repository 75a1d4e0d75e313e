/*
 * Builds a menu anchored to the bottom of the screen from strings added beforehand. showMenu turns
 * each item into a full-width row, adds a cancel row last and shows the dialog. Item rows dismiss
 * the dialog and then call the listener with the item's index; the cancel row only dismisses.
 * Items, cancel title and listener are read when showMenu runs, so set them before calling it.
 */
package com.elvonia.sq.doctor.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部操作菜单：the items one under another at the bottom of the screen, the cancel button below
 * them. Choosing an item closes the menu and tells the listener the item's position.
 */
public class ActionSheet extends Dialog {
    /**
     * Kept in insertion order, so the position passed to the listener is the index here, counted
     * from 0 across all addItems calls.
     */
    private final List<String> items = new ArrayList<>();
    /**
     * Empty by default, so the cancel row is still shown, with no text, unless a title is set.
     */
    private String cancelTitle = "";
    private MenuItemClickListener itemClickListener;

    public ActionSheet(Context context) {
        super(context);
        // Has to run before any content is set, which showMenu does later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public interface MenuItemClickListener {
        void onItemClick(int itemPosition);
    }

    public void setCancelButtonTitle(String title) {
        cancelTitle = title;
    }

    public void addItems(String... titles) {
        for (String title : titles) {
            items.add(title);
        }
    }

    public void setItemClickListener(MenuItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setCancelableOnTouchMenuOutside(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
    }

    /**
     * Builds a fresh panel on every call; with no items the menu holds only the cancel row.
     */
    public void showMenu() {
        LinearLayout panel = new LinearLayout(getContext());
        panel.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < items.size(); i++) {
            // Copied into a final local so each click handler keeps its own index rather than the
            // loop variable.
            final int position = i;
            panel.addView(row(items.get(i), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            }));
        }
        panel.addView(row(cancelTitle, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));
        setContentView(panel);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // A transparent window lets the one-pixel top margins between rows show as gaps.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        show();
    }

    private TextView row(String text, View.OnClickListener onClick) {
        TextView row = new TextView(getContext());
        // 14 dp converted to pixels; at a density of 2 this gives 28 pixels on every side.
        int padding = (int) (14 * getContext().getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setGravity(Gravity.CENTER);
        row.setBackgroundColor(Color.WHITE);
        row.setTextColor(Color.DKGRAY);
        row.setText(text);
        row.setOnClickListener(onClick);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = 1;
        row.setLayoutParams(lp);
        return row;
    }
}
