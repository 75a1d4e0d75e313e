package com.elvonia.sq.doctor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;

import java.util.List;

/**
 * 通用 RecyclerView 适配器：one layout per row; initView makes the holder of an inflated row and
 * initData fills it with the item at its position.
 */
public abstract class CommonRecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final int layoutId;
    protected List<T> data;
    private OnItemClickListener onItemClickListener;

    public CommonRecyclerViewAdapter(int layoutId, List<T> data) {
        this.layoutId = layoutId;
        this.data = data;
    }

    public abstract VH initView(View view);

    public abstract void initData(VH holder, int position, T item);

    /** Keeps the list given; the caller notifies the change. */
    public void setData(List<T> data) {
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        final VH holder = initView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener == null) {
                    return;
                }
                // The row's place in the list; an XRecyclerView's refresh header (its row 0) is
                // not counted, the header views added to it are.
                int position = holder.getLayoutPosition();
                if (v.getParent() instanceof XRecyclerView) {
                    position--;
                }
                onItemClickListener.onItemClick(v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        initData(holder, position, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
