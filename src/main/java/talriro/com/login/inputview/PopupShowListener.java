/*
 * Holds off showing the account popup until the soft keyboard reports it is hidden, then
 * unregisters itself so later keyboard changes do nothing.
 */
package talriro.com.login.inputview;

import talriro.com.lib_ui.util.SoftKeyboardObserver;

class PopupShowListener implements SoftKeyboardObserver.SoftKeyboardListener{

    final PullSelectClickListener parent;

    PopupShowListener(PullSelectClickListener parent){
        this.parent = parent;
    }

    @Override
    public void onKeyboardHidden() {
        if (parent.owner.pendingPopupShow) {
            parent.owner.popupWindow.showAsDropDown(parent.owner.inputLayout, 0, parent.owner.popupOffsetY);
            parent.owner.keyboardHelper.removeListener(this);
            // Clearing the flag lets a later tap start a fresh pending show.
            parent.owner.pendingPopupShow = false;
        }
    }

    @Override
    public void onKeyboardShown(int keyboardHeight) {

    }
}
