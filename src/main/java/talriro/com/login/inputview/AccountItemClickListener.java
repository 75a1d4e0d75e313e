/*
 * Selecting a dropdown row closes the popup and passes that row's account to UserSession. The
 * position indexes the owner's accounts list, which the adapter shows in the same order.
 */
package talriro.com.login.inputview;

import android.view.View;
import android.widget.AdapterView;

import talriro.com.login.facade.UserSession;

class AccountItemClickListener implements AdapterView.OnItemClickListener{

    final PullSelectClickListener parent;

    AccountItemClickListener(PullSelectClickListener parent){
        this.parent = parent;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        parent.owner.popupWindow.dismiss();
        UserSession.getInstance().selectAccount(parent.owner.accounts.get(position));
    }
}
