package com.elvonia.sq.doctor;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Method;

/**
 * Presses as a user does: a view is pressed only when it is shown, has a width and a height, lies
 * inside its window (scrolled to first, as a user scrolls) and shows a word or an image; otherwise
 * the test fails. A user's tap on a disabled view does nothing, and so does this.
 */
public final class Press {
    private Press() {
    }

    /** Taps the view. */
    public static void on(View view) {
        if (reach(view) && view.isEnabled()) {
            view.performClick();
        }
    }

    /** Holds the view down. */
    public static void longOn(View view) {
        if (reach(view) && view.isEnabled()) {
            view.performLongClick();
        }
    }

    /** Taps the list's row at the position (headers counted), scrolled to as a user scrolls. */
    public static void row(AdapterView<?> list, int position) {
        shown(list);
        // scrolled to again while the list still lays out a refresh, as a user scrolls again
        waitFor(list, () -> {
            if (list instanceof AbsListView) {
                ((AbsListView) list).setSelection(position);
            }
            layOut(list);
            return list.getChildAt(position - list.getFirstVisiblePosition()) != null;
        });
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        if (row == null) {
            fail("row " + position + " of " + describe(list) + " is not on the screen (rows " + list.getFirstVisiblePosition()
                    + " to " + list.getLastVisiblePosition() + " of " + list.getCount() + " shown, " + list.getHeight() + " px high)");
        }
        if (reach(row)) {
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        }
    }

    /** Taps the row of the recycler list at the adapter position, scrolled to as a user scrolls. */
    public static void row(RecyclerView list, int position) {
        shown(list);
        waitFor(list, () -> {
            list.scrollToPosition(position);
            layOut(list);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            fail("row " + position + " of " + describe(list) + " is not on the screen");
        }
        on(holder.itemView);
    }

    /** Drags the wheel down by a few rows, as a finger does, which turns it to earlier items. */
    public static void dragDown(View wheel) {
        long down = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int i = 1; i <= 10; i++) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 100, MotionEvent.ACTION_MOVE, 10, 10 + i * 30, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down + 1100, MotionEvent.ACTION_UP, 10, 310, 0));
    }

    /** Runs frames until the pager has slid to its current page, as a user waits after tapping a tab. */
    public static void slid(androidx.viewpager.widget.ViewPager pager) {
        for (int frame = 0; frame < 100 && pager.getScrollX() != pager.getCurrentItem() * pager.getWidth(); frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            pager.computeScroll();
        }
    }

    /** Fails unless a user sees the view (a list before its rows are read): shown, with a size, inside its window. */
    public static void shown(View view) {
        waitFor(view, () -> view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue(describe(view) + " is not shown", view.isShown());
        assertTrue(describe(view) + " has no size: " + view.getWidth() + "x" + view.getHeight(),
                view.getWidth() > 0 && view.getHeight() > 0);
        waitFor(view, () -> scrolledTo(view));
        assertTrue(describe(view) + " lies outside its window", view.getGlobalVisibleRect(new Rect()));
    }

    /** Whether the view lies in its window; if not, scrolls to it as a user scrolls, again while what stands above it still loads and grows. */
    private static boolean scrolledTo(View view) {
        if (view.getGlobalVisibleRect(new Rect())) {
            return true;
        }
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        return false;
    }

    private static boolean reach(View view) {
        if (view == null) {
            fail("no such view to press");
        }
        shown(view);
        waitFor(view, () -> showsSomething(view));
        assertTrue(describe(view) + " shows no word and no image", showsSomething(view));
        return true;
    }

    /** Its text, hint or content description, a drawable, a background picture, its own drawing, or a shown child that shows one. */
    private static boolean showsSomething(View view) {
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            return false;
        }
        if (!TextUtils.isEmpty(view.getContentDescription())) {
            return true;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (!TextUtils.isEmpty(text.getText().toString().trim()) || !TextUtils.isEmpty(text.getHint())) {
                return true;
            }
            for (android.graphics.drawable.Drawable drawable : text.getCompoundDrawables()) {
                if (drawable != null) {
                    return true;
                }
            }
            if (view instanceof CompoundButton && ((CompoundButton) view).getButtonDrawable() != null) {
                return true;
            }
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            return true;
        }
        if (showsBackgroundPicture(view)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsSomething(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
            return false;
        }
        return drawsItself(view);
    }

    /**
     * A picture set as the view's background (an icon on a head), with a pixel that stands apart
     * (3:1, as WCAG asks of a control's shape) from the colour behind the view.
     */
    private static boolean showsBackgroundPicture(View view) {
        if (!(view.getBackground() instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap picture = ((BitmapDrawable) view.getBackground()).getBitmap();
        Integer behind = null;
        for (Object parent = view.getParent(); behind == null && parent instanceof View; parent = ((View) parent).getParent()) {
            if (((View) parent).getBackground() instanceof ColorDrawable) {
                behind = ((ColorDrawable) ((View) parent).getBackground()).getColor();
            }
        }
        for (int x = 0; picture != null && x < picture.getWidth(); x++) {
            for (int y = 0; y < picture.getHeight(); y++) {
                if (behind == null || Color.alpha(behind) < 255 || ColorUtils.calculateContrast(picture.getPixel(x, y), behind) >= 3) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A view of the app or a library that paints itself (a switch, a pad, a wheel). */
    private static boolean drawsItself(View view) {
        for (Class<?> type = view.getClass(); !type.getName().startsWith("android."); type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (method.getName().equals("onDraw") && method.getParameterCount() == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Lays the screen out until the condition holds, up to five seconds, as a user waits for a screen still loading. */
    private static void waitFor(View view, java.util.function.BooleanSupplier condition) {
        layOut(view);
        for (int wait = 0; wait < 250 && !condition.getAsBoolean(); wait++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            layOut(view);
        }
    }

    /** Lets the main looper run and the view's window lay out what changed, as the next frame would. */
    private static void layOut(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = view.getRootView();
        if (root.isLayoutRequested() && root.getWidth() > 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
            root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
        }
    }

    private static String describe(View view) {
        String id = "";
        try {
            id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        } catch (android.content.res.Resources.NotFoundException generated) {
            id = "#" + view.getId();
        }
        return view.getClass().getSimpleName() + (id.isEmpty() ? "" : " " + id);
    }
}
