/*
 * Opens the common input page with a title, starting text and bus key in its intent, and listens
 * on LiveDataBus under that key. It types into the input and presses the toolbar's right text to
 * submit. Each test uses its own key, so what one test's page sends and observes stays apart from
 * the other's.
 */
package com.ixverel.bhc.base.ahbase.business.cm_input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elvonia.sq.doctor.Press;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.ixverel.bhc.base.R;
import com.ixverel.bhc.base.bus.LiveDataBus;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The common input page hands what was typed back to its opener under the page's key; text that
 * was not changed is refused and the page stays.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonInputActivityTest {
    private final List<Object> handedBack = new ArrayList<>();

    private CommonInputActivity open(String key) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonInputActivity.class)
                .putExtra("activity_title", "备注")
                .putExtra("common_input_append", "旧的备注")
                .putExtra("live_data_bus_key", key);
        // setup() takes the page through create, start and resume, so the input already holds the
        // starting text.
        CommonInputActivity page = Robolectric.buildActivity(CommonInputActivity.class, intent).setup().get();
        LiveDataBus.get().with(key).observeForever(handedBack::add);
        // Drops anything delivered the moment the observer is added, so only what the submit sends
        // is counted.
        handedBack.clear();
        return page;
    }

    private void submit(CommonInputActivity page, String text) {
        EditText input = page.findViewById(R.id.bhc_cm_et_input);
        input.setText(text);
        Press.on(page.findViewById(R.id.bhc_cm_toolbar_right_tv));
        // Idles the main looper, so anything the press posted runs before the checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theTypedTextGoesBackUnderThePagesKeyAndThePageCloses() {
        CommonInputActivity page = open("cm_input_key_note");
        assertEquals("旧的备注", ((EditText) page.findViewById(R.id.bhc_cm_et_input)).getText().toString());

        submit(page, "新的备注");

        assertEquals(1, handedBack.size());
        assertEquals("新的备注", handedBack.get(0));
        assertTrue(page.isFinishing());
    }

    @Test
    public void unchangedTextIsRefusedAndThePageStays() {
        CommonInputActivity page = open("cm_input_key_unchanged");

        // Submitting exactly the starting text counts as unchanged.
        submit(page, "旧的备注");

        assertTrue(handedBack.isEmpty());
        assertFalse(page.isFinishing());
        assertEquals(page.getString(R.string.bhc_cm_text_no_change), ShadowToast.getTextOfLatestToast());
    }
}
