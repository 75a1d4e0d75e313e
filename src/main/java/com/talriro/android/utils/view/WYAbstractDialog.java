/*
 * Base dialog that inflates a layout chosen by the subclass and lets the subclass assign the
 * title, message and button views. Texts and listeners are only stored until show(). At that point
 * the dialog skips showing if its Activity is finishing, hides every view whose text is empty,
 * wires each visible button through ButtonClickListener, and sets the content view. A button click
 * builds an AspectJ join point and closure and hands them to ClickFilterHook.throttleClick. If the
 * hook runs the closure, the user listener is called, and the dialog then cancels when
 * cancelOnButtonClick is set.
 */
package com.talriro.android.utils.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.talriro.android.utils.R;
import com.talriro.android.utils.WYStringUtils;
import com.elvonia.sq.doctor.utils.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.runtime.internal.AroundClosure;

abstract class WYAbstractDialog extends Dialog implements IDialogConfig {

    protected View contentView;

    protected TextView titleView;
    protected TextView messageView;
    protected TextView rightButton;
    protected TextView leftButton;
    private String title;
    protected String message;
    protected String rightText;
    protected String leftText;
    protected View.OnClickListener rightListener;
    protected View.OnClickListener leftListener;
    /**
     * Read by ButtonClickListener after the user listener runs; while true, every button click
     * also cancels the dialog.
     */
    protected boolean cancelOnButtonClick = true;

    /**
     * getLayoutId() and initViews() are called here, before the subclass constructor body and
     * subclass field initializers run, so overrides must not rely on subclass fields initialized
     * in their declarations.
     */
    WYAbstractDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        contentView = LayoutInflater.from(context).inflate(getLayoutId(), null, false);
        initViews();
    }

    WYAbstractDialog(@NonNull Context context) {
        this(context, R.style.m_utils_AppCompatDialogStyle);
    }

    @LayoutRes
    abstract int getLayoutId();

    abstract void initViews();

    @Override
    public IDialogConfig setTitle(String title) {
        this.title = title;
        // The text goes to the view at once; show() only toggles the view's visibility based on
        // the stored title.
        if (titleView != null) titleView.setText(title);
        return this;
    }

    @Override
    public IDialogConfig setMessage(String message) {
        this.message = message;
        if (messageView != null) {
            messageView.setText(message);
        }
        return this;
    }

    @Override
    public IDialogConfig setCancelableOnTouchOutside(boolean cancelable) {
        // One flag drives both back-key cancel and outside-touch cancel.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    @Override
    public void show() {
        // Returns without showing when the context is an Activity that is finishing, so no window
        // is added for an Activity that is going away.
        if (getContext() instanceof Activity && ((Activity) getContext()).isFinishing()) {
            return;
        }
        // A button with empty text is hidden and gets no new click listener; a null button view is
        // skipped.
        bindButton(rightButton, rightText, rightListener);
        bindButton(leftButton, leftText, leftListener);
        // Uses the getters so a subclass can swap in a different view whose visibility follows the
        // title or message.
        bindTextVisibility(title, getTitleView());
        bindTextVisibility(message, getMessageView());
        setContentView(contentView);
        super.show();
    }

    protected TextView getTitleView() {
        return titleView;
    }

    private void bindButton(TextView textView, String text, View.OnClickListener listener) {
        if (textView == null) return;
        if (bindTextVisibility(text, textView)) {
            textView.setText(text);
            textView.setOnClickListener(new ButtonClickListener(this, listener));
        }
    }

    /**
     * Sets GONE for text that WYStringUtils judges empty and VISIBLE otherwise, and returns
     * whether the text is non-empty; a null view returns false so that bindButton skips it.
     */
    private boolean bindTextVisibility(String text, View targetView) {
        if (targetView == null) return false;
        targetView.setVisibility(WYStringUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return WYStringUtils.isNotEmpty(text);
    }

    protected View getMessageView() {
        return messageView;
    }

    /**
     * Button click listener of {@link WYAbstractDialog}; each click goes through
     * {@link ClickFilterHook#throttleClick} before the wrapped listener runs.
     */
    static class ButtonClickListener implements View.OnClickListener {
        /**
         * Static description of the onClick(View) execution join point, built once when the class
         * initializes.
         */
        private static JoinPoint.StaticPart joinPointStaticPart = null;
        final WYAbstractDialog dialog;
        final View.OnClickListener listener;

        static {
            initJoinPoints();
        }

        ButtonClickListener(WYAbstractDialog dialog, View.OnClickListener listener) {
            this.dialog = dialog;
            this.listener = listener;
        }

        /**
         * Runs inside the throttle hook's closure. It calls the wrapped listener if there is one,
         * then cancels the dialog when cancelOnButtonClick is true, so a button with a null
         * listener still closes the dialog.
         */
        static final void invokeClickListener(ButtonClickListener clickListener, View v, JoinPoint joinPoint) {
            if (clickListener.listener != null) {
                clickListener.listener.onClick(v);
            }
            if (clickListener.dialog.cancelOnButtonClick) {
                clickListener.dialog.cancel();
            }
        }

        private static void initJoinPoints() {
            Factory factory = new Factory("WYAbstractDialog.java", ButtonClickListener.class);
            // Records the onClick signature: declaring class, one View parameter named v, and a
            // void return.
            joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.talriro.android.utils.view.WYAbstractDialog$ButtonClickListener", "android.view.View", "v", "", "void"), 220);
        }

        @Override
        public void onClick(View v) {
            try {
                // A new join point for each click, with this listener as both this and target and
                // the clicked view as the argument.
                JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, (Object) this, (Object) this, (Object) v);
                ClickFilterHook hook = ClickFilterHook.aspectOf();
                // The order of this array fixes the indexes AjcClosure1.run reads: listener, view,
                // join point.
                Object[] closureArgs = new Object[]{this, v, joinPoint};
                // The hook decides whether the click proceeds; if it does, AjcClosure1.run calls
                // invokeClickListener with the packed state.
                hook.throttleClick(new AjcClosure1(closureArgs).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                // The throwable leaves unchanged, checked or not, because rethrow never returns
                // normally.
                throw rethrow(throwable);
            }
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        static class AjcClosure1 extends AroundClosure {
            public AjcClosure1(Object[] args) {
                super(args);
            }

            @Override
            public Object run(Object[] args) {
                // state is the array passed to the constructor.
                Object[] state = this.state;
                ButtonClickListener.invokeClickListener((ButtonClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
                return null;
            }
        }
    }
}
