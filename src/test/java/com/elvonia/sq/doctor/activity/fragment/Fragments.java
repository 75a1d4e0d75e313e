package com.elvonia.sq.doctor.activity.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elvonia.sq.doctor.Account;
import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.activity.BaseFragmentActivity;
import com.elvonia.sq.doctor.activity.MainActivity;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.RecordedRequest;

/** Drives the main looper for the fragments' tests (their requests answer on the net client's threads). */
public final class Fragments {
    private Fragments() {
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

    /** Scrolls from the top to the list's end, as a user does, which asks for its next page. */
    static void toEnd(XRecyclerView list) {
        list.scrollToPosition(0);
        idle();
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Runs the main looper until the condition holds. */
    static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            // a frame's time passes too, so lists lay out what changed
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Shows the fragment in a plain BaseFragmentActivity, for fragments whose own screen does not
     * compile yet (their base needs a BaseFragmentActivity as host).
     */
    static BaseFragmentActivity host(Fragment fragment) {
        BaseFragmentActivity activity = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return activity;
    }

    /** Signs an authenticated doctor in, as the login leaves them. */
    public static DoctorApplication signIn() {
        RuntimeEnvironment.getApplication();
        DoctorApplication app = DoctorApplication.getApp();
        app.getSharedPreferences("cookie", Context.MODE_PRIVATE).edit().putString("cookie", "sid=1").commit();
        Account account = new Account();
        account.doctoruid = 1001;
        account.doctorname = "Doctor Li";
        account.authentication_status = 1;
        app.getAccountKeeper().initPref();
        app.getAccountKeeper().saveAccount(account);
        return app;
    }

    /** The older home of the signed-in doctor, on its message tab. */
    static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().visible().get();
    }

    /** A form request's body as the server reads it. */
    static String form(RecordedRequest request) throws Exception {
        return URLDecoder.decode(URLDecoder.decode(request.getBody().readUtf8(), "UTF-8"), "UTF-8");
    }
}
