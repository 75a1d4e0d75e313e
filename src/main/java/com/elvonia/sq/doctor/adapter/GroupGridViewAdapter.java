/*
 * Binds a list of Peer entries to grid cells that show a name, a round avatar and a delete badge,
 * and treats the final entry as an "add" tile rather than a member. getView fills each recycled
 * cell and attaches fresh click listeners. The add tile reports to an OnGroupChatAddClick
 * callback, and each badge reports its row index to an OnGroupPeopleRemoveListener. Both listener
 * classes send clicks through the ClickFilterHook aspect, which stamps the clicked view with its
 * last click time and drops repeats it judges too quick. getDoctorIdsArrayList collects uids from
 * every entry except that final tile.
 */
package com.elvonia.sq.doctor.adapter;

import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.BaseFragmentActivity;
import com.elvonia.sq.doctor.bean.Peer;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.elvonia.sq.doctor.utils.FileUtils;
import com.elvonia.sq.doctor.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class GroupGridViewAdapter extends BaseAdapter {
    private List<Peer> data;
    /**
     * Scratch fields that every getView call overwrites; they hold only the cell being bound and
     * carry nothing between calls.
     */
    private Peer peer;
    private GroupViewHolder viewHolder;
    private BaseFragmentActivity baseFragmentActivity;
    private boolean isGroupOwner;
    /**
     * Uid of the logged-in account, read once at construction; a row for this uid never shows a
     * delete badge.
     */
    private int ownerUid;

    public GroupGridViewAdapter(BaseFragmentActivity baseFragmentActivity, List<Peer> data, boolean isGroupOwner) {
        this.baseFragmentActivity = baseFragmentActivity;
        this.data = data;
        this.isGroupOwner = isGroupOwner;
        this.ownerUid = DoctorApplication.getApp().getAccountUid();
    }

    /**
     * Replaces the list reference only and does not call notifyDataSetChanged, so callers must
     * trigger the refresh themselves.
     */
    public void setData(List<Peer> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        // The count includes the trailing add tile, so a group of three members is backed by a
        // list of four.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A null convertView means the grid has no cell to recycle, so one is inflated and its
        // holder is stored in the tag for later reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(baseFragmentActivity).inflate(R.layout.item_group_peer_gridview, null);
            viewHolder = new GroupViewHolder();
            viewHolder.civ_avatar = (CircleImageView) convertView.findViewById(R.id.item_group_peer_gridview_avatar);
            viewHolder.iv_delete = (ImageView) convertView.findViewById(R.id.item_group_peer_gridview_delete);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.item_group_peer_gridview_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupViewHolder) convertView.getTag();
        }
        peer = data.get(position);
        // Visibility and text are reset on every bind because a recycled cell may carry state from
        // another row; the add tile also shows the name of its placeholder entry.
        viewHolder.tv_name.setVisibility(View.VISIBLE);
        viewHolder.tv_name.setText(peer.doctorname);
        // Only the final entry becomes the add tile; with a one-entry list, position 0 is that
        // tile and no members are shown.
        if (position == data.size() - 1) {//+图标
            viewHolder.civ_avatar.setLoadImageId(R.drawable.icon_group_chat_add);
            viewHolder.civ_avatar.setErrorImageId(R.drawable.icon_group_chat_add);
            viewHolder.civ_avatar.setImageResource(R.drawable.icon_group_chat_add);
            viewHolder.iv_delete.setVisibility(View.GONE);
            // The listener holds the adapter but not the position, because the add action needs no
            // row index.
            viewHolder.civ_avatar.setOnClickListener(new AddTileClickListener(this));
        } else {
            viewHolder.civ_avatar.setLoadImageId(R.drawable.ic_avatar_doctor_default);
            viewHolder.civ_avatar.setErrorImageId(R.drawable.ic_avatar_doctor_default);
            viewHolder.civ_avatar.setImageUrl(true, FileUtils.getDoctorHeadImageById(peer.doctoruid));
            // Clearing the listener and clickability matters because a recycled cell may have been
            // the add tile before.
            viewHolder.civ_avatar.setOnClickListener(null);
            viewHolder.civ_avatar.setClickable(false);
            // The badge shows only when the viewer owns the group and the row belongs to someone
            // else, so the owner is never offered removal of their own entry.
            if (isGroupOwner && peer.doctoruid != ownerUid) {
                viewHolder.iv_delete.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_delete.setVisibility(View.GONE);
            }
            // The listener is attached even when the badge is hidden, and it captures the position
            // as bound now; with data [A, B, add], tapping B's badge reports 1.
            viewHolder.iv_delete.setOnClickListener(new DeleteBadgeClickListener(this, position));
        }
        return convertView;
    }

    private class GroupViewHolder {
        CircleImageView civ_avatar;
        ImageView iv_delete;
        TextView tv_name;
    }

    /**
     * Optional; when it is null, taps on the add tile pass the filter and then do nothing.
     */
    OnGroupChatAddClick onGroupChatAddClick;
    public void setAddClickListener(OnGroupChatAddClick onGroupChatAddClick) {
        this.onGroupChatAddClick = onGroupChatAddClick;
    }

    public interface OnGroupChatAddClick {
        public void onClick();
    }

    /**
     * Optional; when it is null, badge taps reach performClick and are ignored.
     */
    OnGroupPeopleRemoveListener removeListener;
    public void setGroupPeopleRemoveListener(OnGroupPeopleRemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    public interface OnGroupPeopleRemoveListener {
        public void onRemove(int position);
    }

    //将加入圈子好友的医生id放到一起
    public ArrayList<String> getDoctorIdsArrayList(){
        // The loop stops one short of the end to skip the add tile, so [A(7), B(9), add] yields
        // ["7", "9"], and an empty list yields an empty result. Each uid becomes text by string
        // concatenation.
        ArrayList<String> doctorIds = new ArrayList<String>();
        if(data.size()>=1){
            for(int i = 0;i<data.size()-1;i++){
                doctorIds.add(data.get(i).doctoruid+"");
            }
        }
        return doctorIds;
    }

    /**
     * Click handler for the add tile; its onClick goes through the ClickFilterHook advice before
     * it reaches the adapter callback.
     */
    private static class AddTileClickListener implements android.view.View.OnClickListener {

        final GroupGridViewAdapter adapter;

        AddTileClickListener(GroupGridViewAdapter adapter) {
            this.adapter = adapter;
        }

        /**
         * Wraps the click in an AspectJ join point that carries this listener and the view, then
         * hands it to the advice together with the aspect singleton.
         */
        public void onClick(View view) {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
            onClickAdvice(this, view, joinPoint, ClickFilterHook.aspectOf(),
                    (ProceedingJoinPoint) joinPoint);
        }
        /**
         * Builds the static part of the join point once per class load, describing onClick(View)
         * on this listener; onClick needs it in place before the first tap.
         */
        private static void preClinit() {
            Factory factory = new Factory("GroupGridViewAdapter.java", AddTileClickListener.class);
            clickJoinPoint = factory
                    .makeSJP(
                            "method-execution",
                            factory.makeMethodSig("1", "onClick",
                                    "com.elvonia.sq.doctor.adapter.GroupGridViewAdapter$AddTileClickListener",
                                    "android.view.View", "v", "", "void"), 91);
        }

        static {
            preClinit();
        }
        private static JoinPoint.StaticPart clickJoinPoint;
        /**
         * Runs the click when no View is found in the arguments, when the view's id is in the
         * exempt list, on the first click of a view, or when canClick accepts the stored time;
         * otherwise it logs the click and drops it.
         */
        private static final void onClickAdvice(AddTileClickListener listener,
                View v, JoinPoint thisJoinPoint, ClickFilterHook aspect,
                ProceedingJoinPoint joinPoint) {
            // Records whether the callback has already run, so the catch block runs it at most
            // once.
            boolean proceeded = false;
            try {
                final Object[] args = joinPoint.getArgs();
                final View view = ClickFilterHook.getViewFromArgs(aspect, args);
                if (null == view) {
                    // 如果为null，可能类型不是android兼容的类型，就无法根据参数判断某个方法连续点击
                    Log.d("ClickFilterHook", "unknown type method, so proceed it");
                    proceeded = true;
                    performClick(listener, v, joinPoint);
                    return;
                }

                // Clicks on these ids always run and never update the stored click time.
                switch (view.getId()) {
                case R.id.main_rb_message:
                case R.id.main_rb_peer:
                case R.id.main_rb_patient:
                case R.id.main_rb_energize:
                case R.id.layout_message:
                case R.id.layout_peer:
                case R.id.layout_patient:
                case R.id.layout_energize:
                case R.id.layout_ablum_gridview_item:
                    proceeded = true;
                    performClick(listener, v, joinPoint);
                    return;
                }

                // 判断是否是快速点击
                final Long lastClickTime = (Long) view.getTag(R.string.single_click_key);
                // The last click time lives in the view's own tag under R.string.single_click_key,
                // so the throttle works per view, and a recycled cell keeps the time from its
                // earlier row. SystemClock.elapsedRealtime does not jump when the wall clock is
                // changed.
                if (null == lastClickTime) {
                    Log.d("ClickFilterHook", "第一次点击该view,直接执行");
                    view.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
                    proceeded = true;
                    performClick(listener, v, joinPoint);
                }
                else {
                    // On success the stamp is refreshed, so the gap is measured from the last
                    // accepted click, not from dropped ones.
                    if (ClickFilterHook.canClick(aspect, lastClickTime)) {
                        Log.d("ClickFilterHook", "点击间隔足够长,直接执行");
                        view.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
                        proceeded = true;
                        performClick(listener, v, joinPoint);
                    }
                    else {
                        Log.e("ClickFilterHook", "拦截快速点击事件, view id = " + view.getId());
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
                Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
                // If an error happens before the callback runs, the click still goes through; if
                // it happens after or inside the callback, the callback does not run again.
                if (!proceeded) {
                    performClick(listener, v, joinPoint);
                }
            }
        }

        /**
         * The view and join point go unused here; only the adapter's add callback is invoked, and
         * only when it is set.
         */
        private static final void performClick(AddTileClickListener listener, View view,
                JoinPoint thisJoinPoint) {
            if (listener.adapter.onGroupChatAddClick != null) {
                listener.adapter.onGroupChatAddClick.onClick();
            }
        }
    }

    /**
     * Click handler for a member's delete badge, carrying the row position captured at bind time;
     * its click filtering follows the same steps as the add tile's listener.
     */
    private static class DeleteBadgeClickListener implements android.view.View.OnClickListener {

        final GroupGridViewAdapter adapter;
        final int position;

        DeleteBadgeClickListener(GroupGridViewAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        public void onClick(View v) {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            onClickAdvice(this, v, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
        }

        private static void preClinit() {
            Factory factory = new Factory("GroupGridViewAdapter.java", DeleteBadgeClickListener.class);
            clickJoinPoint = factory
                    .makeSJP(
                            "method-execution",
                            factory.makeMethodSig("1", "onClick",
                                    "com.elvonia.sq.doctor.adapter.GroupGridViewAdapter$DeleteBadgeClickListener",
                                    "android.view.View", "v", "", "void"), 110);
        }

        static {
            preClinit();
        }
        private static JoinPoint.StaticPart clickJoinPoint;

        /**
         * Makes the same decisions as the add tile's advice; because the badge view is recycled,
         * its stored click time is shared by whichever rows it shows.
         */
        private static final void onClickAdvice(DeleteBadgeClickListener listener,
                View v, JoinPoint thisJoinPoint, ClickFilterHook aspect,
                ProceedingJoinPoint joinPoint) {
            boolean proceeded = false;
            try {
                final Object[] args = joinPoint.getArgs();
                final View view = ClickFilterHook.getViewFromArgs(aspect, args);
                if (null == view) {
                    // 如果为null，可能类型不是android兼容的类型，就无法根据参数判断某个方法连续点击
                    Log.d("ClickFilterHook", "unknown type method, so proceed it");
                    proceeded = true;
                    performClick(listener, v, joinPoint);
                    return;
                }

                switch (view.getId()) {
                case R.id.main_rb_message:
                case R.id.main_rb_peer:
                case R.id.main_rb_patient:
                case R.id.main_rb_energize:
                case R.id.layout_message:
                case R.id.layout_peer:
                case R.id.layout_patient:
                case R.id.layout_energize:
                case R.id.layout_ablum_gridview_item:
                    proceeded = true;
                    performClick(listener, v, joinPoint);
                    return;
                }

                // 判断是否是快速点击
                final Long lastClickTime = (Long) view.getTag(R.string.single_click_key);
                if (null == lastClickTime) {
                    Log.d("ClickFilterHook", "第一次点击该view,直接执行");
                    view.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
                    proceeded = true;
                    performClick(listener, v, joinPoint);
                }
                else {
                    if (ClickFilterHook.canClick(aspect, lastClickTime)) {
                        Log.d("ClickFilterHook", "点击间隔足够长,直接执行");
                        view.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
                        proceeded = true;
                        performClick(listener, v, joinPoint);
                    }
                    else {
                        Log.e("ClickFilterHook", "拦截快速点击事件, view id = " + view.getId());
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
                Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
                if (!proceeded) {
                    performClick(listener, v, joinPoint);
                }
            }
        }

        private static final void performClick(DeleteBadgeClickListener listener, View v,
                JoinPoint thisJoinPoint) {
            // Passes the captured position, not an id, so the receiver must look it up in the same
            // list the adapter held when the cell was bound.
            if (listener.adapter.removeListener != null) {
                listener.adapter.removeListener.onRemove(listener.position);
            }
        }
    }
}
