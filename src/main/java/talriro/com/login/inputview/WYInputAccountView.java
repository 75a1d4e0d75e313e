/*
 * Builds an account input row with a clearing edit text, an underline that recolors on focus, and
 * an arrow that opens a popup list of saved accounts. The package's listener classes read and
 * change the package-private fields (accounts, popupWindow, listView, pendingPopupShow,
 * keyboardHelper) directly, so this view holds the shared state. AccountAdapter masks each account
 * for display and attaches a delete listener to each row. Text and focus changes go to an optional
 * InputViewListener.
 */
package talriro.com.login.inputview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import talriro.com.lib_ui.util.SoftKeyboardObserver;
import talriro.com.login.R;
import talriro.com.login.facade.UserSession;
import talriro.com.login.delegate.WYInputViewDelegate;
import talriro.com.login.listener.InputViewListener;
import talriro.com.login.util.PhoneUtils;
import talriro.com.login.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class WYInputAccountView extends LinearLayout {

    private ClearEditText editText;

    private View lineView;

    private Context context;

    ImageView pullSelectIcon;

    private int listBackground;

    private int itemSelector;

    private int itemDivider;

    private int itemTextColor;

    private int itemDeleteSrc;

    private int itemLeftPadding;

    private int itemRightPadding;

    int popupOffsetY;

    /**
     * Watches soft-keyboard visibility; PopupShowListener registers here to show a deferred popup.
     */
    final SoftKeyboardObserver keyboardHelper;

    /**
     * Set when a dropdown is requested; PopupShowListener shows the popup only while this is true,
     * then clears it.
     */
    boolean pendingPopupShow = false;

    /**
     * Accounts now listed in the popup, in reversed saved order after PullSelectClickListener
     * reloads them; the adapter and both click listeners index into this list.
     */
    List<String> accounts = new ArrayList<>();

    ListView listView;

    /**
     * Created by initPopup, which the constructor calls, so it is non-null once construction
     * finishes.
     */
    PopupWindow popupWindow;

    /**
     * The inflated row added to this view; the popup anchors to it and copies its width.
     */
    LinearLayout inputLayout;

    private InputViewListener delegate;

    private View popupView;

    public WYInputAccountView(Context context) {
        this(context, null);
    }


    public WYInputAccountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WYInputAccountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Each styleable attribute falls back to a packaged default resource or dimension when the
        // XML leaves it unset.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.inputAccountViewType);
        listBackground = typedArray.getResourceId(R.styleable.inputAccountViewType_login_listBackground, R.drawable.gh_layer_list_popup);
        popupOffsetY = typedArray.getDimensionPixelSize(R.styleable.inputAccountViewType_login_listShowAsY, 0);
        itemSelector = typedArray.getResourceId(R.styleable.inputAccountViewType_login_itemSelector, R.drawable.gh_selector_keeppwd_item);
        itemLeftPadding = typedArray.getDimensionPixelSize(R.styleable.inputAccountViewType_login_itemLeftPadding, getResources().getDimensionPixelSize(R.dimen.login_common_padding_20dip));
        itemRightPadding = typedArray.getDimensionPixelSize(R.styleable.inputAccountViewType_login_itemRightPadding, getResources().getDimensionPixelSize(R.dimen.login_common_padding_20dip));
        itemDivider = typedArray.getResourceId(R.styleable.inputAccountViewType_login_itemDivider, R.drawable.gh_layer_list_driver);
        // On API 23 and up the color is resolved through ContextCompat; older versions call
        // Resources directly.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            itemTextColor = typedArray.getColor(R.styleable.inputAccountViewType_login_itemTextColor, ContextCompat.getColor(getContext(),R.color.c28354C));
        } else {
            itemTextColor = typedArray.getColor(R.styleable.inputAccountViewType_login_itemTextColor, getResources().getColor(R.color.c28354C));
        }

        itemDeleteSrc = typedArray.getResourceId(R.styleable.inputAccountViewType_login_itemDeleteSrc, R.drawable.gh_login_keep_password_delete);
        // The TypedArray is recycled only after every attribute has been read.
        typedArray.recycle();
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without attaching, so it can be added explicitly below once its listeners are
        // set.
        inputLayout = (LinearLayout) inflater.inflate(R.layout.gh_input_account_view, this, false);
        editText = (ClearEditText) inputLayout.findViewById(R.id.login_et_account);
        lineView = inputLayout.findViewById(R.id.login_line_account);
        pullSelectIcon = (ImageView) inputLayout.findViewById(R.id.iv_pull_select);
        editText.setWyInputType(ClearEditText.ClearInputType.TYPE_ACCOUNT);
        initListeners();
        addView(inputLayout);
        UserSession.getInstance().setAccountView(this);
        // The popup is built eagerly, so popupWindow and listView exist before any click arrives.
        initPopup();
        keyboardHelper = new SoftKeyboardObserver(inputLayout.getRootView());
    }

    // 可见区域底部低于根视图高度的 2/3 时视为软键盘已弹出
    final boolean isKeyboardShown() {
        // For example, with a root height of 1800 px the threshold is 1200, so a visible frame
        // ending at 1000 counts as the keyboard being shown.
        Rect r = new Rect();
        View v = getRootView();
        int rootHeight = v.getHeight();
        v.getWindowVisibleDisplayFrame(r);
        return rootHeight * 2 / 3 > r.bottom;
    }

    final void hideKeyboard() {
        // Returns quietly when there is no context or InputMethodManager; otherwise it asks the
        // IME to hide input for this view's window.
        if (getContext() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    private void initListeners() {
        editText.setTextChangeListener(new ClearEditText.TextChangeListener() {

            @Override
            public void onTextChange(String mobile) {
                // Only emptiness is reported: the delegate learns whether any text exists, not the
                // text itself, and nothing happens without a delegate.
                if (TextUtils.isEmpty(mobile)) {
                    if (delegate == null) {
                        return;
                    }
                    delegate.inputViewHasText(false);
                } else {

                    if (delegate == null) {
                        return;
                    }
                    delegate.inputViewHasText(true);
                }

            }

            @Override
            public void onClear() {
                // Clearing the field also drops any account chosen from the dropdown.
                if (UserSession.getInstance().hasSelectedAccount()) {
                    UserSession.getInstance().clearSelectedAccount();
                }
            }

            @Override
            public void onFocusStateChanged(boolean hasFocus) {
                // The underline color changes even when no delegate is set; only the callback is
                // skipped.
                if (hasFocus) {
                    lineView.setBackgroundColor(getResources().getColor(R.color.login_text_color_3));
                    if (delegate == null) {
                        return;
                    }
                } else {
                    lineView.setBackgroundColor(getResources().getColor(R.color.cDBDBDB));
                    if (delegate == null) {
                        return;
                    }
                }
                delegate.onFocusChange(hasFocus);
            }
        });

        pullSelectIcon.setOnClickListener(new PullSelectClickListener(this));
    }

    public WYInputAccountView setInputType(int type) {
        editText.setInputType(type);
        return this;
    }

    public WYInputAccountView setHint(String hint) {
        editText.setHint(hint);
        return this;
    }

    /** The older name of setHint. */
    public WYInputAccountView setHintText(String hint) {
        return setHint(hint);
    }

    /** The older name of resetInput: phone-number formatting. */
    public WYInputAccountView setPhoneMode() {
        return resetInput();
    }

    public void moveCursorToEnd() {
        editText.setSelection(editText.getText().length());
    }

    /** The older name of setViewDelegate. */
    public void addWYInputViewDelegate(WYInputViewDelegate delegate) {
        setViewDelegate(delegate);
    }

    public void setViewDelegate(InputViewListener delegate) {
        // A null delegate is rejected with an exception instead of clearing the listener.
        if (delegate == null) {
            throw new IllegalArgumentException("WYLoginViewDelegate is null");
        }
        this.delegate = delegate;
    }

    public WYInputAccountView setMaxLength(int max) {
        // Replaces every existing input filter with a single length cap, so whichever of this and
        // resetInput runs last decides the limit.
        editText.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(max)});
        return this;
    }

    public void initPopup() {

        // Later calls return at once, so PullSelectClickListener can call this on every tap.
        if (popupWindow != null) {
            return;
        }
        popupView = LayoutInflater.from(context).inflate(R.layout.gh_popup_account_list, null);
        popupView.setBackgroundResource(listBackground);
        listView = (ListView) popupView.findViewById(R.id.lv_account);
        listView.setSelector(itemSelector);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            listView.setDivider(ContextCompat.getDrawable(getContext(),itemDivider));
        } else {
            listView.setDivider(getResources().getDrawable(itemDivider));
        }

        listView.setCacheColorHint(0);
        // The last argument makes the popup focusable, so it takes focus while shown.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The popup gets a transparent background drawable, so the listBackground resource set on
        // popupView is what shows.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true); // 设置可触摸
        // After each layout pass of the input row, its width is copied onto the popup so the
        // dropdown matches the row.
        inputLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int w = inputLayout.getWidth();
                popupWindow.setWidth(w);
            }
        });
        // Every way the popup closes goes through this listener, including item selection and
        // deleting the last account.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 恢复箭头
                pullSelectIcon.setImageResource(R.drawable.gh_login_pull_down);
            }
        });
    }
    /**
     * 重置到最初始的格式化状态
     */
    public WYInputAccountView resetInput() {
        // Turns formatting back on and caps input at 13 characters.
        editText.enableFormatting();
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        return this;
    }
    public String getText() {
        // Trims, then strips every remaining space, so formatted input such as "123 4567 8901"
        // returns "12345678901".
        return editText.getText().toString().trim().replaceAll(" ", "");
    }

    public void setPullSelectVisible(boolean visible) {
        pullSelectIcon.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setText(String account) {
        editText.setText(account);
    }

    /**
     * Binds the owner's accounts list to popup rows; owner is exposed so
     * AccountDeleteClickListener can reach the list and the popup.
     */
    class AccountAdapter extends BaseAdapter {

        final WYInputAccountView owner = WYInputAccountView.this;

        @Override
        public int getCount() {
            return accounts == null ? 0 : accounts.size();
        }

        @Override
        public Object getItem(int position) {
            return accounts == null ? 0 : accounts.get(position);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder;
            // Layout params, text color and the delete icon are applied only when a row is first
            // inflated; recycled rows get them back through the ViewHolder tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.gh_item_keep_password, null);
                viewHolder = new ViewHolder();
                viewHolder.accountText = convertView.findViewById(R.id.tv_account);
                // The new params copy the inflated size, then add the configured left margin and
                // pin the text to the left, centered vertically.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(viewHolder.accountText.getLayoutParams());
                layoutParams.leftMargin = itemLeftPadding;
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                viewHolder.accountText.setLayoutParams(layoutParams);
                viewHolder.accountText.setTextColor(itemTextColor);
                viewHolder.deleteLayout = convertView.findViewById(R.id.ll_delete);

                // The delete area gets the same treatment, pinned to the right with the configured
                // right margin.
                RelativeLayout.LayoutParams deleteLayoutParams = new RelativeLayout.LayoutParams(viewHolder.deleteLayout.getLayoutParams());
                deleteLayoutParams.rightMargin = itemRightPadding;
                deleteLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                deleteLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                viewHolder.deleteLayout.setLayoutParams(deleteLayoutParams);

                viewHolder.deleteIcon = convertView.findViewById(R.id.iv_delete);
                viewHolder.deleteIcon.setImageResource(itemDeleteSrc);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Rows show the masked form; the full account stays in accounts.
            viewHolder.accountText.setText(PhoneUtils.maskPhoneNumber(accounts.get(position)));

            // A new listener is set on every bind, so a recycled row deletes the account at its
            // current position.
            viewHolder.deleteLayout.setOnClickListener(new AccountDeleteClickListener(this, position));
            return convertView;
        }

        /**
         * Caches a row's child views, so findViewById runs once per inflated row.
         */
        class ViewHolder {
            TextView accountText;
            LinearLayout deleteLayout;
            ImageView deleteIcon;
        }
    }
}
