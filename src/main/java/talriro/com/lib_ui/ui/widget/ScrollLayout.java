package talriro.com.lib_ui.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Lays its children out side by side, each as wide as the layout, and shows one of them at a
 * time: the register and forgot-password screens keep one step per page and move between them
 * with setToScreen, snapToScreen and scrollToScreen.
 */
public class ScrollLayout extends ViewGroup {

    public interface OnViewChangeListener {
        void onStepChanged(int whichScreen);
    }

    private final Scroller scroller;
    private int currentScreen;
    private OnViewChangeListener listener;

    public ScrollLayout(Context context) {
        this(context, null);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
    }

    /** Pages move only through the calls below: there is no paging by touch to turn on or off. */
    public void setIsScroll(boolean isScroll) {
    }

    public void setOnViewChangeListener(OnViewChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                int width = child.getMeasuredWidth();
                child.layout(left, 0, left + width, child.getMeasuredHeight());
                left += width;
            }
        }
        scrollTo(currentScreen * getWidth(), 0);
    }

    /** Shows the page at once. */
    public void setToScreen(int whichScreen) {
        currentScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
        scrollTo(currentScreen * getWidth(), 0);
        notifyChanged();
    }

    /** Slides to the page. */
    public void snapToScreen(int whichScreen) {
        whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
        int delta = whichScreen * getWidth() - getScrollX();
        scroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta));
        currentScreen = whichScreen;
        invalidate();
        notifyChanged();
    }

    /** The forgot-password screen's name of snapToScreen. */
    public void scrollToScreen(int whichScreen) {
        snapToScreen(whichScreen);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    private void notifyChanged() {
        if (listener != null) {
            listener.onStepChanged(currentScreen);
        }
    }
}
