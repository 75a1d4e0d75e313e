/*
 * A HolderView whose content area is a SmartRecyclerView created in the constructor. The
 * isCustomItemDecoration XML attribute, read from the ListHolderView styleable with a default of
 * false, is passed to that view. getRealContentView returns it to the base class, and
 * getSmartRecyclerView exposes it to callers.
 */
package com.ixverel.bhc.base.ahbase.mvvm.holder_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixverel.bhc.base.R;

/**
 * <pre>
 *     desc   : 当前用于实现内容区域由recyclerview装载的适配器view
 * </pre>
 */
public class ListHolderView extends HolderView {
    private Context context;
    private SmartRecyclerView smartRecyclerView;

    /**
     * 是否自定义分割线
     */
    private boolean isCustomItemDecoration;

    public ListHolderView(@NonNull Context context) {
        this(context,null);
    }

    public ListHolderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ListHolderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // This must run before the SmartRecyclerView is built, because the flag it reads is passed
        // into that constructor.
        initAttr(context,attrs);
        // The same attributes and style are passed on, so the inner view also receives this
        // element's XML attributes.
        smartRecyclerView = new SmartRecyclerView(context,attrs,defStyleAttr,isCustomItemDecoration);

    }

    /**
    * 初始化自定义属性
    * */
    private void initAttr(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ListHolderView);
        isCustomItemDecoration = typedArray.getBoolean(R.styleable.ListHolderView_isCustomItemDecoration,false);
        // After recycle the TypedArray must not be read again.
        typedArray.recycle();
    }

    @Override
    protected View getRealContentView() {
        return smartRecyclerView;
    }

    public SmartRecyclerView getSmartRecyclerView() {
        return smartRecyclerView;
    }

}
