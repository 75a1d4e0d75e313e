/*
 * Deletes a tapped row's account from the dropdown list, refreshes the list or closes the popup
 * once it is empty, then asks UserSession to remove it.
 */
package talriro.com.login.inputview;

import android.view.View;

import talriro.com.login.facade.UserSession;

class AccountDeleteClickListener implements View.OnClickListener {

    final WYInputAccountView.AccountAdapter adapter;

    final int position;

    AccountDeleteClickListener(WYInputAccountView.AccountAdapter a, int position){
        this.adapter = a;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        // The position was fixed when the adapter last bound this row.
        String account = adapter.owner.accounts.get(position);
        adapter.owner.accounts.remove(account);

        if (adapter.owner.accounts.size() > 0){
            adapter.notifyDataSetChanged();
        }else{
            adapter.owner.popupWindow.dismiss();
        }

        UserSession.getInstance().removeAccount(account);
    }
}
