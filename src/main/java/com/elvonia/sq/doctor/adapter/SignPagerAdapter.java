/*
 * Pages statistics sections in a pager that looks endless: getCount reports 100 pages and
 * instantiateItem folds each position back onto the data list with a modulo. Each page inflates a
 * titled card whose RecyclerView shows that section's MyStatistics items in a two-column grid
 * through BannerContentAdapter and BannerContentBinder.
 */
package com.elvonia.sq.doctor.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.viewbinder.BannerContentBinder;
import com.elvonia.sq.doctor.bean.MyStatisticsVo;

import java.util.List;

public class SignPagerAdapter extends BasicPagerAdapter<List<MyStatisticsVo.MyStatistics>> {


    /**
     * Titles are picked by the folded position, so the first section gets the first label and the
     * second section the second.
     */
    private String[] labels = {"年龄分布", "重点人群"};

    public SignPagerAdapter(List<List<MyStatisticsVo.MyStatistics>> data) {
        super(data);
    }

    @Override
    protected Object onInstantiateItem(ViewGroup container, List<MyStatisticsVo.MyStatistics> myStatistics, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_sign, null);
        RecyclerView rv_banner = (RecyclerView) view.findViewById(R.id.rv_banner);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText(labels[position]);
        // Vertical scrolling is turned off so the grid does not scroll inside its page.
        rv_banner.setLayoutManager(new GridLayoutManager(container.getContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        BannerContentAdapter bannerContentAdapter = new BannerContentAdapter();
        rv_banner.setAdapter(bannerContentAdapter);
        bannerContentAdapter.register(MyStatisticsVo.MyStatistics.class, new BannerContentBinder());
        bannerContentAdapter.setItems(myStatistics);
        bannerContentAdapter.notifyDataSetChanged();
        container.addView(view);
        return view;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // context and data are inherited fields; context is refreshed from the container on each
        // call.
        context = container.getContext();
        if (position > 0) {
            // Example with two sections: position 5 becomes 5 % 2 = 1, so page 5 shows the second
            // section and its label; position 0 needs no folding.
            position %= data.size();
        }
        return onInstantiateItem(container, data.get(position), position);
    }

    @Override
    public int getCount() {
        //这里为了模拟无限轮播，数量设置成100
        return 100;
    }

}
