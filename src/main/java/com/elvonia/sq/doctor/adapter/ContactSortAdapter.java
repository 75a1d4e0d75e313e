/*
 * Binds phone-book contacts to ListView rows, each a SortModel whose data is a
 * PhonebookContactWrapper; a row shows a letter header, a name, a one-character avatar and a
 * status button. getView uses getSectionForPosition and getPositionForSection to show the header
 * only on the first row of each letter, so the list should arrive grouped by sort letter. Tapping
 * a status 0 row passes the contact to the ContactsSortAdapterEventListener to send an SMS.
 * Tapping a status 1 row opens DoctorDetailActivity for result with request code 102, and status 2
 * rows only display.
 */
package com.elvonia.sq.doctor.adapter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.BaseFragmentActivity;
import com.elvonia.sq.doctor.activity.DoctorDetailActivity;
import com.elvonia.sq.doctor.bean.PhonebookContactWrapper;
import com.elvonia.sq.doctor.utils.SortModel;

import java.util.List;

public class ContactSortAdapter extends BaseAdapter {
    BaseFragmentActivity activity;
    /**
     * Held by reference, not copied, and swapped by updateListView; it must be non-null because
     * getCount reads its size.
     */
    private List<SortModel> list = null;
    ContactsSortAdapterEventListener eventListener;

   public void setEventListener(ContactsSortAdapterEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public ContactSortAdapter(List<SortModel> list, BaseFragmentActivity activity) {
        this.list = list;
        this.activity = activity;
    }

    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     *
     * @param list
     */
    public void updateListView(List<SortModel> list) {
        this.list = list;
        // This makes the ListView call getCount and getView again, now against the new list.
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

    public View getView(final int position, View convertView, ViewGroup parent) {
        ContactViewHolder viewHolder;
        final SortModel mContent = list.get(position);
        // A recycled row keeps its ContactViewHolder in the tag, so item_phone_book is inflated
        // and its views looked up only for new rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_phone_book, null);
            viewHolder = new ContactViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ContactViewHolder) convertView.getTag();
        }
        // 根据position获取分类的首字母的Char ascii值
        int section = getSectionForPosition(position);
        // 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (position == getPositionForSection(section)) {
            // With sort letters A, A, B, row 1 finds 'A' first at row 0 and hides its header,
            // while row 2 finds 'B' at itself and shows it.
            viewHolder.tv_letter.setVisibility(View.VISIBLE);
            viewHolder.tv_divider.setVisibility(View.VISIBLE);
            viewHolder.tv_letter.setText(mContent.getSortLetters());
        } else {
            viewHolder.tv_letter.setVisibility(View.GONE);
            viewHolder.tv_divider.setVisibility(View.GONE);
        }

        // The cast requires every SortModel in this list to carry a PhonebookContactWrapper as its
        // data.
        PhonebookContactWrapper wrapper = (PhonebookContactWrapper) list.get(position).getData();

        if (!TextUtils.isEmpty(wrapper.contact.name)) {
            String name = wrapper.contact.name;
            viewHolder.name.setText(name);
            // The avatar is the last character of the name, for example index 2 of a
            // three-character name.
            viewHolder.tv_contact_avatar.setText(name.substring(name.length() - 1, name.length()));
        } else {
            viewHolder.name.setText("");
            viewHolder.tv_contact_avatar.setText("");
        }
        // A status other than 0, 1 or 2 leaves whatever text, colour and background the recycled
        // row already had.
        switch (wrapper.status) {
            case 0:
                viewHolder.status.setText(R.string.invite);
                viewHolder.status.setTextColor(activity.getResources().getColor(
                        R.color.white));
                viewHolder.status
                        .setBackgroundDrawable(activity
                                .getResources()
                                .getDrawable(
                                        R.drawable.bg_phone_friend_status_invite));
                break;

            case 1:
                viewHolder.status.setText(R.string.add);
                viewHolder.status.setTextColor(activity.getResources().getColor(
                        R.color.white));
                viewHolder.status
                        .setBackgroundDrawable(activity.getResources()
                                .getDrawable(
                                        R.drawable.bg_phone_friend_status_add));
                break;

            case 2:
                viewHolder.status.setText(R.string.added);
                viewHolder.status.setTextColor(activity.getResources().getColor(
                        R.color.listview_content_color));
                viewHolder.status.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
                break;
        }

        // A new listener is set on every bind, so a recycled row never acts on the contact it
        // showed before.
        viewHolder.status.setOnClickListener(new ContactStatusClickListener(wrapper, position));
        return convertView;
    }

    // 快速重复点击由 ClickFilterHook 切面在 onClick 执行时拦截
    private class ContactStatusClickListener implements View.OnClickListener {
        /**
         * The same wrapper object shown in the row; its status is read again at click time, so a
         * change made after binding decides the action.
         */
        final PhonebookContactWrapper wrapper;
        final int position;

        ContactStatusClickListener(PhonebookContactWrapper wrapper, int position) {
            this.wrapper = wrapper;
            this.position = position;
        }

        @Override
        public void onClick(View v) {

            // Status 2, or any other value, matches no case, so the tap does nothing.
            switch (wrapper.status) {
                case 0:
                    if (eventListener != null) {
                        eventListener.onSendSms(wrapper);
                    }
                    break;
                case 1:

                    // A contact id of 0 makes the tap do nothing; otherwise the bundle carries the
                    // id under "doctoruid" together with the row position.
                    if (wrapper.contact.id != 0) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("doctoruid", wrapper.contact.id);
                        bundle.putInt("position", position);
                        activity.goActivityForResult(
                                DoctorDetailActivity.class, 102, bundle);
                    }

                    break;

            }

        }
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    public int getSectionForPosition(int position) {
        // Returns the first character as an int without upper-casing, so 'B' gives 66; an empty
        // sort letter string makes charAt throw.
        return list.get(position).getSortLetters().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    @SuppressLint("DefaultLocale")
    public int getPositionForSection(int section) {
        // Scans from the top, so a call may take up to getCount steps; it returns the first row
        // whose upper-cased first letter equals section, or -1 when none matches.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Holds the five row views, looked up once per inflated row and kept as that row's tag.
     */
    class ContactViewHolder {
        TextView tv_contact_avatar;
        TextView tv_letter;
        TextView tv_divider;
        TextView name;
        TextView status;

        public ContactViewHolder(View view) {
            tv_contact_avatar = (TextView) view.findViewById(R.id.tv_contact_avatar);
            tv_letter = (TextView) view.findViewById(R.id.item_contact_sort_adapter_letter);
            tv_divider = (TextView) view.findViewById(R.id.item_contact_sort_adapter_divider);
            name = (TextView) view.findViewById(R.id.tv_phone_book_name);
            status = (TextView) view.findViewById(R.id.tv_item_phone_book_status);
        }
    }

    /**
     * Receives the wrapper of a status 0 row whose button was tapped; while no listener is set,
     * those taps are ignored.
     */
    public interface ContactsSortAdapterEventListener {
        void onSendSms(PhonebookContactWrapper wrapper);
    }

}
