package com.elvonia.sq.doctor.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.widget.gridpassword.GridPasswordView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Drives the main looper for the screens' tests (their requests answer on the net client's threads). */
final class Screens {
    private Screens() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The row of the list's items at the position, once laid out; null before (until the items
     * come, the row after the refresh header is the list's footer).
     */
    static View row(XRecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null || holder.itemView == list.getLoadingMoreFooterView(View.class) ? null : holder.itemView;
    }

    /** Scrolls to the list's end, as a user does, which asks for its next page unless it shows no more. */
    static void toEnd(XRecyclerView list) throws InterruptedException {
        int end = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(end);
        until(() -> list.findViewHolderForAdapterPosition(end) != null);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    /** The sending mark beside the chat text of the row at the position, as the list shows it. */
    static ProgressBar sendingMark(RecyclerView list, int position) {
        return (ProgressBar) ((ViewGroup) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_msg)).getChildAt(0);
    }

    /** Runs the main looper until the condition holds. */
    static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The texts of the row at the position, bound as the list binds it. */
    @SuppressWarnings("unchecked")
    static List<String> texts(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return texts(holder.itemView);
    }

    /** The texts of the view and of all views inside it, in order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Taps the password boxes and types the digits on the keyboard, into the field that the tap focused. */
    static void type(GridPasswordView boxes, String digits) {
        Press.on(boxes);
        boxes.findFocus().onCreateInputConnection(new EditorInfo()).commitText(digits, 1);
    }

    /** Whether the second view, shown, lies right of the first on the same line. */
    static boolean sideBySide(View left, View right) {
        Press.shown(left);
        Press.shown(right);
        int[] l = new int[2];
        int[] r = new int[2];
        left.getLocationInWindow(l);
        right.getLocationInWindow(r);
        return l[0] + left.getWidth() <= r[0] && l[1] < r[1] + right.getHeight() && r[1] < l[1] + left.getHeight();
    }

    /** The words of the label beside the value (the other view of the value's row), which a user sees. */
    static String label(View value) {
        ViewGroup row = (ViewGroup) value.getParent();
        View label = row.getChildAt(row.getChildAt(0) == value ? 1 : 0);
        Press.shown(label);
        return ((TextView) label).getText().toString();
    }
}
