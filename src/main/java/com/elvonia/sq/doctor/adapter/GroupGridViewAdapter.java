package com.elvonia.sq.doctor.adapter;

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
import com.elvonia.sq.doctor.utils.FileUtils;
import com.elvonia.sq.doctor.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of group members in which the last entry of data always renders as the add tile. getCount
 * includes that tile.
 */
public class GroupGridViewAdapter extends BaseAdapter {
    private List<Peer> data;
    private Peer peer;
    private GroupViewHolder viewHolder;
    private BaseFragmentActivity baseFragmentActivity;
    private boolean isGroupOwner;
    private int ownerUid;

    /**
     * ownerUid is read once from the logged-in account. It decides which entry never gets a delete
     * badge.
     */
    public GroupGridViewAdapter(BaseFragmentActivity baseFragmentActivity, List<Peer> data, boolean isGroupOwner) {
        this.baseFragmentActivity = baseFragmentActivity;
        this.data = data;
        this.isGroupOwner = isGroupOwner;
        this.ownerUid = DoctorApplication.getApp().getAccountUid();
    }

    /**
     * No notifyDataSetChanged here. Callers must refresh the grid after swapping the list.
     */
    public void setData(List<Peer> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when an entry before them is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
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
        viewHolder.tv_name.setVisibility(View.VISIBLE);
        viewHolder.tv_name.setText(peer.doctorname);
        // Whatever Peer sits last is drawn as the add icon, though its doctorname is still shown.
        if (position == data.size() - 1) {//+图标
            viewHolder.civ_avatar.setLoadImageId(R.drawable.icon_group_chat_add);
            viewHolder.civ_avatar.setErrorImageId(R.drawable.icon_group_chat_add);
            viewHolder.civ_avatar.setImageResource(R.drawable.icon_group_chat_add);
            viewHolder.iv_delete.setVisibility(View.GONE);
            // Clicks pass through the fast-click filter before reaching onGroupChatAddClick.
            viewHolder.civ_avatar.setOnClickListener(new GroupGridViewAdapter$1(this));
        } else {
            viewHolder.civ_avatar.setLoadImageId(R.drawable.ic_avatar_doctor_default);
            viewHolder.civ_avatar.setErrorImageId(R.drawable.ic_avatar_doctor_default);
            viewHolder.civ_avatar.setImageUrl(true, FileUtils.getDoctorHeadImageById(peer.doctoruid));
            viewHolder.civ_avatar.setOnClickListener(null);
            viewHolder.civ_avatar.setClickable(false);
            // Only the owner sees delete badges, and never on the owner's own entry.
            if (isGroupOwner && peer.doctoruid != ownerUid) {
                viewHolder.iv_delete.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_delete.setVisibility(View.GONE);
            }
            // The listener is set even when the badge is gone. It reports the position captured at
            // bind time, an index into data, not a uid.
            viewHolder.iv_delete.setOnClickListener(new GroupGridViewAdapter$2(this, position));
        }
        return convertView;
    }

    private class GroupViewHolder {
        CircleImageView civ_avatar;
        ImageView iv_delete;
        TextView tv_name;
    }

    OnGroupChatAddClick onGroupChatAddClick;
    public void setAddClickListener(OnGroupChatAddClick onGroupChatAddClick) {
        this.onGroupChatAddClick = onGroupChatAddClick;
    }

    public interface OnGroupChatAddClick {
        public void onClick();
    }

    OnGroupPeopleRemoveListener removeListener;
    public void setGroupPeopleRemoveListener(OnGroupPeopleRemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    public interface OnGroupPeopleRemoveListener {
        public void onRemove(int position);
    }

    //将加入圈子好友的医生id放到一起
    public ArrayList<String> getDoctorIdsArrayList(){
        ArrayList<String> doctorIds = new ArrayList<String>();
        if(data.size()>=1){
            for(int i = 0;i<data.size()-1;i++){
                doctorIds.add(data.get(i).doctoruid+"");
            }
        }
        return doctorIds;
    }

}
