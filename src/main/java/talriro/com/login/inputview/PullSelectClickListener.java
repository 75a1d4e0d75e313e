/*
 * Opens the saved-account dropdown when the arrow is tapped. It reloads accounts from UserSession,
 * binds a fresh adapter and item listener, and shows the popup either now or after the keyboard
 * closes. It also flips the arrow icon.
 */
package talriro.com.login.inputview;

import android.view.View;

import talriro.com.login.R;
import talriro.com.login.facade.UserSession;

import java.util.LinkedHashMap;
import java.util.Map;

class PullSelectClickListener implements View.OnClickListener {

    final WYInputAccountView owner;

    PullSelectClickListener(WYInputAccountView view){
        owner = view;
    }

    @Override
    public void onClick(View view) {
        owner.initPopup();
        // A second tap while the popup is open does nothing.
        if (owner.popupWindow.isShowing()) {
            return;
        }
        owner.pendingPopupShow = true;
        LinkedHashMap<String, String> allUserInfoList = UserSession.getInstance().getSavedAccounts();
        owner.accounts.clear();
        for (Map.Entry entry : allUserInfoList.entrySet()) {
            // Inserting each key at index 0 reverses the map's iteration order, so the last entry
            // comes first; for example, keys A, B, C show as C, B, A.
            owner.accounts.add(0, (String) entry.getKey());
        }
        WYInputAccountView.AccountAdapter adapter =  owner.new AccountAdapter();
        owner.listView.setAdapter(adapter);
        owner.listView.setOnItemClickListener(new AccountItemClickListener(this));
        // 如果键盘处于开启状态，先关闭键盘，等待键盘关闭监听器回调出来之后才展开popup
        if (owner.isKeyboardShown()) {
            if (owner.keyboardHelper != null) {
                owner.keyboardHelper.addListener(new PopupShowListener(this));
            }
        } else {
            owner.popupWindow.showAsDropDown(owner.inputLayout, 0, owner.popupOffsetY);
        }
        // 箭头向上
        owner.pullSelectIcon.setImageResource(R.drawable.gh_login_pull_up);
        owner.hideKeyboard();
    }




}
