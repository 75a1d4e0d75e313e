/*
 * Shows a popup menu with two entries and reports the tapped entry to one registered listener as
 * an index: 0 for scan and 1 for starting a group chat. The constructor inflates the layout,
 * registers this popup as the click handler of both entries, and then installs the view as the
 * popup's content.
 */
package com.ixverel.bhc.peer.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.ixverel.bhc.base.ahwidget.dialog.popupwindow.AbstractPopupWindow;
import com.ixverel.bhc.peer.R;

public class PeerFunctionMenu extends AbstractPopupWindow implements View.OnClickListener {


    /**
     * Only one listener is held. A later setter call replaces it, and null makes taps do nothing.
     */
    OnMenuItemClickListener mOnMenuItemClickListener;

    public PeerFunctionMenu(Context context) {
        super(context);

        // No parent is passed to inflate; setContentView below attaches the view to the popup.
        View contentView = LayoutInflater.from(context).inflate(R.layout.peer_popup_function_menu, null);
        contentView.findViewById(R.id.peer_popup_scan).setOnClickListener(this);
        contentView.findViewById(R.id.peer_popup_create_group_chat).setOnClickListener(this);

        setContentView(contentView);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if(id == R.id.peer_popup_scan){//扫一扫
            // Taps are dropped when no listener is set.
            if(mOnMenuItemClickListener != null) mOnMenuItemClickListener.onClick(0);

        } else if (id == R.id.peer_popup_create_group_chat) {//发起群聊
            if(mOnMenuItemClickListener != null) mOnMenuItemClickListener.onClick(1);

        }
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener itemClickListener) {
        mOnMenuItemClickListener = itemClickListener;
    }

    /**
     * Receives the tapped entry's index (0 or 1), not its view id.
     */
    public interface OnMenuItemClickListener {
        void onClick(int pos);
    }
}
