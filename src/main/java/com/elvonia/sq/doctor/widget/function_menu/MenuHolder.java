/*
 * Caches the icon and label views of one function-menu item so a RecyclerView adapter can bind
 * them without repeated lookups.
 */
package com.elvonia.sq.doctor.widget.function_menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvonia.sq.doctor.R;

/**
 * @名称：MenuHolder
 * @描述：功能菜单适配器ViewHolder
 */
public class MenuHolder extends RecyclerView.ViewHolder {

    public TextView mTextView;
    public ImageView mImageView;

    public MenuHolder(@NonNull View itemView) {
        super(itemView);

        // findViewById returns null when the item layout lacks an id, so both fields rely on the
        // layout defining these two ids.
        mImageView = itemView.findViewById(R.id.app_iv_widget_function_menu_item);
        mTextView = itemView.findViewById(R.id.app_tv_widget_function_menu_item);

    }
}
