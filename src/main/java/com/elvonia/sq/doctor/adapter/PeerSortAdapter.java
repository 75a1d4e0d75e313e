/*
 * Feeds a ListView of peers grouped by letter, where each SortModel carries its sort letters and a
 * Peer as data. getView inflates or reuses a row through ViewHolder and fills name, department,
 * hospital, avatar and signed badge from the Peer. getSectionForPosition and getPositionForSection
 * together decide which rows show a letter header, so the list must already be ordered by letter.
 */
package com.elvonia.sq.doctor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.Peer;
import com.elvonia.sq.doctor.utils.SortModel;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.widget.CircleImageView;

import java.util.List;

public class PeerSortAdapter extends BaseAdapter {
	private List<SortModel> list = null;
	private Context mContext;

	public PeerSortAdapter(Context mContext, List<SortModel> list) {
		this.mContext = mContext;
		this.list = list;
	}

	/**
	 * 当ListView数据发生变化时,调用此方法来更新ListView
	 * 
	 * @param list
	 */
	public void updateListView(List<SortModel> list) {
		// The caller's list replaces the old one by reference, and notifyDataSetChanged makes the
		// ListView call getCount and getView again.
		this.list = list;
		notifyDataSetChanged();
	}

	public int getCount() {
		return this.list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View view, ViewGroup parent) {
		// Rows are recycled: a null view is inflated once and its children are cached in a
		// ViewHolder set as the tag, so later calls read the tag instead of calling findViewById.
		ViewHolder viewHolder = null;
		final SortModel mContent = list.get(position);
		if (view == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(
					R.layout.item_peer_sort_adapter, null);
			viewHolder.tv_letter = (TextView) view
					.findViewById(R.id.item_sort_adapter_letter);
			viewHolder.tv_divider = (TextView) view
					.findViewById(R.id.item_sort_adapter_divider);
			viewHolder.civ_avatar = (CircleImageView) view
					.findViewById(R.id.item_sort_adapter_avatar);
			viewHolder.tv_doctor_idenfication = (TextView) view
					.findViewById(R.id.tv_item_doctor_idenfication);
			viewHolder.tv_title = (TextView) view
					.findViewById(R.id.item_sort_adapter_title);
			viewHolder.tv_desc = (TextView) view
					.findViewById(R.id.item_sort_adapter_desc);
			viewHolder.tv_msg = (TextView) view
					.findViewById(R.id.item_sort_adapter_msg);
			viewHolder.ic_doctor_special_signed = (ImageView) view
					.findViewById(R.id.tv_item_doctor_special_signed);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		// 根据position获取分类的首字母的char ascii值
		int section = getSectionForPosition(position);

		// 如果当前位置等于该分类首字母的Char的位置,则认为是第一次出现
		if (position == getPositionForSection(section)) {
			// Example with sort letters A, A, B: rows 0 and 2 are the first of their letter and
			// show the header, while row 1 hides it; both branches set visibility because a
			// recycled row may carry the other state.
			viewHolder.tv_letter.setVisibility(View.VISIBLE);
			viewHolder.tv_divider.setVisibility(View.VISIBLE);
			viewHolder.tv_letter.setText(mContent.getSortLetters());
		} else {
			viewHolder.tv_letter.setVisibility(View.GONE);
			viewHolder.tv_divider.setVisibility(View.GONE);
		}

		// getData must hold a Peer here, or the cast throws ClassCastException.
		Peer peer = (Peer) list.get(position).getData();
		if (!TextUtils.isEmpty(peer.avatar)) {
			viewHolder.civ_avatar.setLoadImageId(R.drawable.ic_avatar_doctor_default);
			viewHolder.civ_avatar.setErrorImageId(R.drawable.ic_avatar_doctor_default);
			viewHolder.civ_avatar.setImageUrl(true, peer.avatar);
		} else {
			viewHolder.civ_avatar.setImageUrl("");
		}
		viewHolder.tv_doctor_idenfication.setVisibility(View.VISIBLE);
		SysUtils.setAvatarTag(viewHolder.tv_doctor_idenfication,
				peer.ID_identification, false);
		// Each text field is set in both branches so a recycled row never keeps the previous
		// peer's text; trim drops surrounding spaces.
		if (!TextUtils.isEmpty(peer.doctorname)) {
			viewHolder.tv_title.setText(peer.doctorname.trim());
		} else {
			viewHolder.tv_title.setText("");
		}
		if (!TextUtils.isEmpty(peer.department_name)) {
			viewHolder.tv_desc.setText(peer.department_name.trim());
		} else {
			viewHolder.tv_desc.setText("");
		}
		if (!TextUtils.isEmpty(peer.hospital_name)) {
			viewHolder.tv_msg.setText(peer.hospital_name.trim());
		} else {
			viewHolder.tv_msg.setText("");
		}
		// Only the value 1 shows the signed badge; any other value hides it.
		if (peer.specialSigned == 1) {
			viewHolder.ic_doctor_special_signed.setVisibility(View.VISIBLE);
		} else {
			viewHolder.ic_doctor_special_signed.setVisibility(View.GONE);
		}

		return view;

	}

	public int getSectionForPosition(int position) {
		// Returns the char code of the first sort letter, so 'A' gives 65; an empty sort string
		// throws StringIndexOutOfBoundsException.
		return list.get(position).getSortLetters().charAt(0);
	}

	@SuppressLint("DefaultLocale")
	public int getPositionForSection(int section) {
		// Scans from the top for the first row whose uppercased first letter equals section and
		// returns -1 when none does, so each call costs up to one pass over the list.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = list.get(i).getSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}

		return -1;
	}

	class ViewHolder {
		TextView tv_letter;
		TextView tv_divider;
		CircleImageView civ_avatar;
		TextView tv_title;
		TextView tv_desc;
		TextView tv_msg;
		TextView tv_doctor_idenfication;
		ImageView ic_doctor_special_signed;

	}
}
