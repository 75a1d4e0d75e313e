/*
 * A RelativeLayout that shows menu items as horizontally paged rows of at most four cells, with a
 * dot indicator below them. setMenuData splits the list into pages and builds one RecyclerView per
 * page, each with a grid that cannot scroll vertically. The pages go to a MenuPageAdapter on the
 * ViewPager, and a FunctionMenuNavigator is bound to the same pager. Item clicks are forwarded
 * with the page index, the position within that page and the item. The view also reposts itself as
 * a Runnable to retry delivering its attach event until a ViewAttachStateChangeListener has been
 * set.
 */
package com.elvonia.sq.doctor.widget.function_menu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;
import com.ixverel.bhc.base.callback.ViewAttachStateChangeListener;
import com.ixverel.bhc.base.glide.BHCImageLoader;
import com.ixverel.bhc.base.utils.BHCDensityUtils;
import com.ixverel.bhc.base.widget.FixedViewPager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 * 功能菜单
 */
public class FunctionMenu extends RelativeLayout implements Runnable {

    /**
     * Delay in milliseconds between retries while no attach listener is set, used by both
     * onAttachedToWindow and run.
     */
    private static final int ATTACH_DELAY_CALLBACK_INTERNAL = 50;
    // 一行的item个数
    private static final int SINGLE_ROW_NUMBER = 4;

    private ViewPager mViewPager;
    private MagicIndicator mMagicIndicator;
    private OnMenuItemClickListener mOnMenuItemClickListener;

    /**
     * While this is null, attach notifications are retried every 50 ms through run; detach
     * notifications are simply dropped.
     */
    private ViewAttachStateChangeListener mAttachStateChangeListener;

    /**
     * Grid whose canScrollVertically returns false, so a page's RecyclerView never scrolls
     * vertically inside the pager.
     */
    private static class FunctionMenuGridLayoutManager extends GridLayoutManager {

        public FunctionMenuGridLayoutManager(Context context, int spanCount) {
            super(context, spanCount);
        }

        @Override
        public boolean canScrollVertically() {
            return false;
        }
    }

    public FunctionMenu(Context context) {
        super(context);
        init(context);
    }

    public FunctionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FunctionMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Builds the pager and indicator in code; the pager must get its id before the indicator's
     * BELOW rule refers to it.
     */
    private void init(Context context) {

        // ViewPager
        mViewPager = new FixedViewPager(context);
        mViewPager.setId(R.id.function_menu_id_view_pager);
        // The pager height is dip2px(72) plus dip2sp(16) and does not change with the item count.
        LayoutParams pagerLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, BHCDensityUtils.dip2px(72) + BHCDensityUtils.dip2sp(16));
        pagerLayoutParams.addRule(ALIGN_PARENT_TOP);
        mViewPager.setLayoutParams(pagerLayoutParams);
        addView(mViewPager);

        // 指示器
        mMagicIndicator = new MagicIndicator(context);
        LayoutParams indicatorLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, BHCDensityUtils.dip2px(4));
        indicatorLayoutParams.addRule(BELOW, R.id.function_menu_id_view_pager);
        indicatorLayoutParams.addRule(CENTER_HORIZONTAL);
        // Only a bottom margin of 11dp is set, below the 4dp-high indicator.
        indicatorLayoutParams.setMargins(0, 0, 0, BHCDensityUtils.dip2px(11));
        mMagicIndicator.setLayoutParams(indicatorLayoutParams);
        addView(mMagicIndicator);
    }

    /**
     * Each call replaces the pager adapter and the indicator's navigator. For example, 10 items
     * give ceil(10 / 4.0) = 3 pages. An empty list gives 0 pages, so no RecyclerViews are built. A
     * null list throws on size().
     */
    public void setMenuData(List<MenuItem> menuDataList) {
        int itemCount = menuDataList.size();
        // Multiplying by 1.0 forces floating-point division; integer division would give 2 for 10
        // items and drop the partial last page.
        int pageNumber = (int) Math.ceil(itemCount * 1.0 / SINGLE_ROW_NUMBER);
        initViewPager(pageNumber, menuDataList);
        initIndicator(pageNumber);
    }

    private void initViewPager(int pageNumber, List<MenuItem> menuDataList) {
        List<RecyclerView> recyclerViewList = new ArrayList<>();
        for (int i = 0; i < pageNumber; i++) {
            // 当前页需要显示的子列表项
            int from = i * SINGLE_ROW_NUMBER;
            int to;
            // 解决最后一页不足弹一行显示
            if ((to = (i + 1) * SINGLE_ROW_NUMBER) > menuDataList.size()) {
                to = menuDataList.size();
            }
            // Copies the subList view so the page no longer depends on the caller's list, which a
            // structural change would otherwise leave undefined.
            List<MenuItem> subMenuDataList = new ArrayList<>(menuDataList.subList(from, to));
            RecyclerView recyclerView = new RecyclerView(getContext());
            recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // With a single page, the span equals the item count, so 3 items give 3 equal columns
            // across the full width. With several pages it stays at 4, so a short last page keeps
            // the same column width as a full one.
            recyclerView.setLayoutManager(
                    new FunctionMenuGridLayoutManager(
                            getContext(),
                            pageNumber == 1 ? menuDataList.size() : SINGLE_ROW_NUMBER)
            );
            // The page index is captured here so click callbacks can report which page was tapped.
            bindAdapter(i, recyclerView, subMenuDataList);
            recyclerViewList.add(recyclerView);
        }
        MenuPageAdapter pageAdapter = new MenuPageAdapter(recyclerViewList);
        mViewPager.setAdapter(pageAdapter);
    }

    /**
     * The indicator is hidden only when there is exactly one page; with zero pages it stays
     * visible but draws no dots.
     */
    private void initIndicator(int pageNumber) {

        // 根据页数决定指示器是否可见
        mMagicIndicator.setVisibility(pageNumber == 1 ? GONE : VISIBLE);

        FunctionMenuNavigator circleNavigator = new FunctionMenuNavigator(getContext());
        circleNavigator.setCircleCount(pageNumber);
        circleNavigator.setNormalCircleColor(Color.parseColor("#ff96a4ea"));
        circleNavigator.setSelectedCircleColor(Color.parseColor("#ff5770e6"));
        // With follow-touch off, the selected dot jumps when onPageSelected fires instead of
        // sliding during a swipe.
        circleNavigator.setFollowTouch(false);
        // Tapping a dot selects its page; setting this listener also makes the navigator
        // touchable.
        circleNavigator.setCircleClickListener(new CircleNavigator.OnCircleClickListener() {
            @Override
            public void onClick(int index) {
                mViewPager.setCurrentItem(index);
            }
        });
        mMagicIndicator.setNavigator(circleNavigator);
        // ViewPagerHelper forwards the pager's scroll and selection events to the navigator.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    private void bindAdapter(int currentPage, RecyclerView recyclerView, List<MenuItem> subMenuDataList) {
        CommonRecyclerViewAdapter<MenuItem, MenuHolder> adapter = new CommonRecyclerViewAdapter<MenuItem, MenuHolder>(R.layout.app_widget_function_menu_item, subMenuDataList) {

            @Override
            public MenuHolder initView(View view) {
                return new MenuHolder(view);
            }

            @Override
            public void initData(MenuHolder holder, int position, MenuItem data) {
                String menuImage;
                String menuName;
                // Native items take their image and name from the menu fields; all other items use
                // the web image and web title.
                if (data.isNativeMenu()) {
                    menuImage = data.getMenuImage();
                    menuName = data.getMenuName();
                } else {
                    menuImage = data.getWebMenuImage();
                    menuName = data.getWebMenuTitle();
                }
                holder.mTextView.setText(menuName);
                // A nonzero drawable resource wins over the URL. A value of 0 means none, so the
                // image is loaded from menuImage with the default icon as placeholder.
                if (data.getMenuImageDrawable() != 0) {
                    holder.mImageView.setImageResource(data.getMenuImageDrawable());
                } else {
                    new BHCImageLoader.Builder(holder.mImageView)
                            .setShapeType(1)
                            .setHolderDrawableResId(R.drawable.icon_function_menu_default)
                            .setUrl(menuImage)
                            .build()
                            .show();
                }

            }
        };
        // The position is inside the page, so it is resolved against that page's sublist. The
        // listener is read at click time, so it may be set after setMenuData.
        adapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (mOnMenuItemClickListener != null) {
                    mOnMenuItemClickListener.onMenuItemClick(currentPage, position, subMenuDataList.get(position));
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.mOnMenuItemClickListener = onMenuItemClickListener;
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int page, int position, MenuItem menuItem);
    }

    /**
     * Polls every 50 ms until a listener exists, then delivers a single onAttachedToWindow and
     * stops reposting.
     */
    @Override
    public void run() {
        if (mAttachStateChangeListener != null) {
            mAttachStateChangeListener.onAttachedToWindow();
        } else {
            postDelayed(this, ATTACH_DELAY_CALLBACK_INTERNAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAttachStateChangeListener != null) {
            mAttachStateChangeListener.onAttachedToWindow();
        } else {
            postDelayed(this, ATTACH_DELAY_CALLBACK_INTERNAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops any pending retry so that no attach callback fires after the view has left the
        // window.
        removeCallbacks(this);
        if (mAttachStateChangeListener != null) {
            mAttachStateChangeListener.onDetachedFromWindow();
        }
    }

    /**
     * A listener set late is still notified, because the pending run picks it up on its next tick.
     */
    public void setAttachStateChangeListener(ViewAttachStateChangeListener attachStateChangeListener) {
        this.mAttachStateChangeListener = attachStateChangeListener;
    }
}
