/*
 * Supplies the cells of the chat menu grid. Each ChatMenuItemInfo in the list becomes one cell
 * that shows its name and an icon chosen by its numeric id. Cells are recycled through a
 * ViewHolder stored as the view's tag, so a cell is inflated and its child views looked up only
 * when convertView is null. The adapter keeps the list it was given and reads it on every call.
 */
package com.elvonia.sq.doctor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.BaseFragmentActivity;
import com.elvonia.sq.doctor.bean.ChatMenuItemInfo;

import java.util.List;

public class ChatMenuItemGridAdapter extends BaseAdapter {
	private BaseFragmentActivity fragmentActivity;
	private List<ChatMenuItemInfo> chatMenuItemInfo;
	
	public ChatMenuItemGridAdapter(BaseFragmentActivity fragmentActivity,
			List<ChatMenuItemInfo> chatMenuItemInfo) {
		this.fragmentActivity = fragmentActivity;
		this.chatMenuItemInfo = chatMenuItemInfo;
	}

	@Override
	public int getCount() {
		// The list must be non-null, or this throws a NullPointerException.
		return chatMenuItemInfo.size();
	}

	@Override
	public Object getItem(int position) {
		return chatMenuItemInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow list order rather than the items
		// themselves.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		if (null == convertView) {
			viewHolder = new ViewHolder();
			
			// Inflating with a null parent means the root layout params from the item XML are not
			// applied.
			convertView = LayoutInflater.from(fragmentActivity).inflate(
					R.layout.chat_menu_gridview_item, null);
			viewHolder.tvName = (TextView)convertView.findViewById(R.id.tv_chat_menu_name);
			viewHolder.ivPhoto = (ImageView)convertView.findViewById(R.id.iv_chat_menu_image);
			convertView.setTag(viewHolder);
		} else {
			// A recycled cell already carries its holder, so no findViewById lookups repeat.
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// INVISIBLE rather than GONE keeps a hidden item's space in the grid, so the other cells
		// do not shift; the name is still set below.
		viewHolder.tvName.setVisibility((chatMenuItemInfo.get(position).isShow())?View.VISIBLE:View.INVISIBLE);
		viewHolder.ivPhoto.setVisibility((chatMenuItemInfo.get(position).isShow())?View.VISIBLE:View.INVISIBLE);
		viewHolder.tvName.setText(chatMenuItemInfo.get(position).getName());
		
		int itemId = chatMenuItemInfo.get(position).getId();
        // Ids 1 to 14 map to fixed icons, and several ids share one: 6, 12 and 14 use the
        // outpatient-transfer icon, while 11 and 13 use the prescription icon. Any other id sets
        // no image here.
        if (itemId == 1) {
        	viewHolder.ivPhoto.setImageResource(R.drawable.bg_ic_chat_picture);
        } else if (itemId == 2) {
        	viewHolder.ivPhoto.setImageResource(R.drawable.bg_ic_chat_takephoto);
        } else if (itemId == 3) {
        	viewHolder.ivPhoto.setImageResource(R.drawable.bg_ic_chat_arrange);
        } else if (itemId == 4) {
        	viewHolder.ivPhoto.setImageResource(R.drawable.bg_ic_chat_evaluate);
        } else if (itemId == 5) {
        	viewHolder.ivPhoto.setImageResource(R.drawable.bg_ic_chat_transfer);
        } else if (itemId == 6) {
        	viewHolder.ivPhoto.setImageResource(R.drawable.bg_ic_chat_transfer_outpatient);
        } else if (itemId == 7) {
        	viewHolder.ivPhoto.setImageResource(R.drawable.bg_ic_chat_insurance);
        } else if (itemId == 8) {
        	viewHolder.ivPhoto.setImageResource(R.drawable.bg_ic_chat_slow_disease);
        } else if (itemId == 9) {
        	viewHolder.ivPhoto.setImageResource(R.drawable.bg_ic_chat_surgery);
        } else if (itemId == 10) {
        	viewHolder.ivPhoto.setImageResource(R.drawable.bg_ic_chat_vip_service);
        }  else if (itemId == 11) {
        	viewHolder.ivPhoto.setImageResource(R.drawable.bg_ic_chat_prescription);
        }  else if (itemId == 12) {
        	viewHolder.ivPhoto.setImageResource(R.drawable.bg_ic_chat_transfer_outpatient);
        }  else if (itemId == 13) {
        	viewHolder.ivPhoto.setImageResource(R.drawable.bg_ic_chat_prescription);
        } else if (itemId == 14) {
        	viewHolder.ivPhoto.setImageResource(R.drawable.bg_ic_chat_transfer_outpatient);
        }

		return convertView;
	}

	/**
	 * Holds the two child views of one cell so that recycling can reuse them.
	 */
	class ViewHolder {
		TextView tvName;
		ImageView ivPhoto;
	}
}
