/*
 * Opens MyRecipeActivity through its route with a recipe_status extra and checks one path per
 * status. With "0" a cancel confirmed in a dialog calls /recipe/cancel_recipe; with "2" the remark
 * from /recipe/recipe_re_show is shown and the form is sent again through /recipe/open_recipe;
 * with "4" a new application is sent only once an ID number is typed. After a cancel or a resend
 * the page finishes and posts its new status on the key that status() reads: "3" after cancelling,
 * "0" after sending again.
 */
package com.ixverel.bhc.my.recipe;

import static com.ixverel.bhc.my.MyScreens.ok;
import static com.ixverel.bhc.my.MyScreens.withText;
import static com.ixverel.bhc.user.SignInServer.inDialog;
import static com.ixverel.bhc.user.SignInServer.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.TitleBar;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.ixverel.bhc.base.bus.LiveDataBus;
import com.ixverel.bhc.health.HealthScreens;
import com.ixverel.bhc.my.R;
import com.ixverel.bhc.my.setting.SignedInDoctor;
import com.ixverel.bhc.user.SignInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/** The prescription page from its route (the service list), one page per audit status: pending, rejected, not applied. */
@RunWith(RobolectricTestRunner.class)
public class MyRecipeActivityTest {

    /**
     * The status is passed as a string extra, and route builds the page with that bundle.
     */
    private static MyRecipeActivity open(String status) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("recipe_status", status);
        return HealthScreens.route("/my/MyRecipeActivity", bundle);
    }

    /** The status that the page reports to the service list. */
    private static String status() {
        // Read after the page has finished, so this is the last status posted on the key, not a
        // live observation.
        return LiveDataBus.get().with("my_service_key_recipe_status_change", String.class).getValue();
    }

    @Test
    public void aPendingApplicationIsCancelledAfterTheConfirm() throws Exception {
        BackendServer backend = SignInServer.backend();
        backend.answer("/recipe/cancel_recipe", ok("{}"));
        SignedInDoctor.signIn();
        MyRecipeActivity activity = open("0");
        Press.on(withText(activity.getWindow().getDecorView(), activity.getString(R.string.my_recipe_cancel_recipe_apply)));
        // The confirm button is looked up with the base module's resource id, since the dialog's
        // ids come from that module.
        settle(() -> inDialog(com.ixverel.bhc.base.R.id.confirm_btn) != null);
        Press.on(inDialog(com.ixverel.bhc.base.R.id.confirm_btn));
        settle(activity::isFinishing);
        assertTrue(activity.isFinishing());
        // Exactly one cancel request, made after the confirm.
        assertEquals(1, backend.received("/recipe/cancel_recipe").size());
        settle(() -> "3".equals(status()));
        assertEquals("3", status());
    }

    @Test
    public void aRejectedApplicationShowsTheRemarkAndIsSentAgainWithTheServersDetails() throws Exception {
        BackendServer backend = SignInServer.backend();
        // checkStatus "2" with a remark; the remark becomes the rejection tips text.
        backend.answer("/recipe/recipe_re_show", ok("{\"idCardNum\":\"110101199001011234\",\"checkStatus\":\"2\",\"remark\":\"Photo unclear\"}"));
        backend.answer("/recipe/open_recipe", ok("{}"));
        SignedInDoctor.signIn();
        MyRecipeActivity activity = open("2");
        TextView tips = activity.findViewById(R.id.my_tv_recipe_un_pass_tips);
        settle(() -> "Photo unclear".contentEquals(tips.getText()));
        assertEquals("Photo unclear", tips.getText().toString());

        Press.on(withText(activity.getWindow().getDecorView(), activity.getString(R.string.my_recipe_apply_again)));
        // Applying again fetches recipe_re_show a second time and fills the form with the server's
        // ID number; both are awaited so the submit carries those details.
        settle(() -> backend.received("/recipe/recipe_re_show").size() == 2 && withText(activity.getWindow().getDecorView(), "110101199001011234") != null);
        Press.on(withText(activity.getWindow().getDecorView(), activity.getString(com.ixverel.bhc.base.R.string.bhc_cm_submit)));
        settle(activity::isFinishing);
        // One open_recipe request for the resend.
        assertEquals(1, backend.received("/recipe/open_recipe").size());
        assertTrue(activity.isFinishing());
        settle(() -> "0".equals(status()));
        assertEquals("0", status());
    }

    @Test
    public void aNewApplicationNeedsTheIdNumber() throws Exception {
        BackendServer backend = SignInServer.backend();
        backend.answer("/recipe/open_recipe", ok("{}"));
        SignedInDoctor.signIn();
        // Status "4" shows the empty application form under this title.
        MyRecipeActivity activity = open("4");
        TitleBar.shows(activity, "处方权申请");
        TextView commit = activity.findViewById(R.id.my_btn_recipe_commit_apply);
        Press.on(commit);
        settle(() -> ShadowToast.getTextOfLatestToast() != null);
        // With the ID field empty, the press only shows the ID-required toast and sends no
        // request.
        assertEquals(activity.getString(R.string.my_recipe_apply_please_input_id_number), ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.received("/recipe/open_recipe").size());

        ((EditText) activity.findViewById(R.id.my_ed_recipe_apply)).setText("110101199001011234");
        Press.on(commit);
        settle(activity::isFinishing);
        assertEquals(1, backend.received("/recipe/open_recipe").size());
        assertTrue(activity.isFinishing());
    }
}
