/*
 * Opens WebActivity for a single-article card, provided the same view was not clicked again too
 * soon. The adapter attaches one instance per bind, holding the card's only SecretaryItem and the
 * adapter, whose activity starts the page. A click is wrapped in an AspectJ join point carrying
 * the view, then filterClick asks ClickFilterHook whether to proceed, and performClick builds the
 * Bundle and starts the activity.
 */
package com.elvonia.sq.doctor.adapter;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.WebActivity;
import com.elvonia.sq.doctor.dao.bean.SecretaryItem;
import com.elvonia.sq.doctor.utils.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SingleItemClickListener implements View.OnClickListener {
    /**
     * Filled in once by the static block and shared across every instance of this class.
     */
    private static JoinPoint.StaticPart clickStaticPart;

    final SecretaryItem singleData;
    final ElvoniaSecretaryAdapter adapter;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("ElvoniaSecretaryAdapter.java", SingleItemClickListener.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.adapter.SingleItemClickListener",
                        "android.view.View", "v", "", "void"), 120);
    }

    /**
     * Stores the item and the adapter; the adapter's baseFragmentActivity is used later to start
     * the page.
     */
    public SingleItemClickListener(ElvoniaSecretaryAdapter adapter, SecretaryItem data) {
        this.adapter = adapter;
        this.singleData = data;
    }

    @Override
    public void onClick(View v) {
        // The clicked view becomes the only argument of the join point, and the hook reads it from
        // there.
        JoinPoint point = Factory.makeJP(clickStaticPart, this, this, v);
        filterClick(v, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) point);
    }

    // Lets the click through unless the same view was clicked again too quickly
    private void filterClick(View v, ClickFilterHook hook, ProceedingJoinPoint joinPoint) {
        // Becomes true right before performClick runs, so a later exception does not trigger a
        // second click.
        boolean proceeded = false;
        try {
            Object[] args = joinPoint.getArgs();
            View view = ClickFilterHook.getViewFromArgs(hook,
                    args);
            // No view in the arguments means no throttling; the click runs at once.
            if (view == null) {
                Log.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                performClick(v);
                return;
            }
            // Clicks on these ids are never throttled.
            switch (view.getId()) {
                case R.id.layout_ablum_gridview_item:
                case R.id.layout_energize:
                case R.id.layout_message:
                case R.id.layout_patient:
                case R.id.layout_peer:
                case R.id.main_rb_energize:
                case R.id.main_rb_message:
                case R.id.main_rb_patient:
                case R.id.main_rb_peer:
                    proceeded = true;
                    performClick(v);
                    return;
                default: {
                    // The view's single_click_key tag keeps the last accepted click time. The
                    // first click finds no tag, runs, and stores the current elapsedRealtime
                    // value.
                    Long lastClickTime = (Long) view.getTag(R.string.single_click_key);
                    if (lastClickTime == null) {
                        Log.d("ClickFilterHook",
                                "\u7b2c\u4e00\u6b21\u70b9\u51fb\u8be5view,\u76f4\u63a5\u6267\u884c");
                        view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        performClick(v);
                        return;
                    }
                    // A repeat click runs only when canClick approves the gap since the stored
                    // time, and then the tag is updated. A click that comes too early is logged
                    // and ignored.
                    if (ClickFilterHook.canClick(hook,
                            lastClickTime)) {
                        Log.d("ClickFilterHook",
                                "\u70b9\u51fb\u95f4\u9694\u8db3\u591f\u957f,\u76f4\u63a5\u6267\u884c");
                        view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        performClick(v);
                        return;
                    }
                    Log.e("ClickFilterHook",
                            "\u62e6\u622a\u5feb\u901f\u70b9\u51fb\u4e8b\u4ef6, view id = " + view.getId());
                    break;
                }
            }
        } catch (Throwable e) {
            // If anything in the filter throws before the click ran, the click is still performed.
            e.printStackTrace();
            Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
            if (!proceeded) {
                performClick(v);
            }
        }
    }

    /**
     * Fills the Bundle from the single item: the title for both display and sharing, plus url,
     * content, cover and shareurl. Null fields are stored as null values.
     */
    private void performClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("activity_title", singleData.title);
        bundle.putString("loading_weburl", singleData.url);
        bundle.putString("share_title", singleData.title);
        bundle.putString("share_content", singleData.content);
        bundle.putString("share_picurl", singleData.cover);
        bundle.putString("share_url", singleData.shareurl);

        adapter.baseFragmentActivity.goActivity(bundle, WebActivity.class);
    }
}
