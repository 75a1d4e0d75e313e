/*
 * Tests the on-site photo grid against the stub backend. The upload endpoint is answered in setUp,
 * and the show endpoint is answered per test by photos(n). The grid holds one cell per photo plus
 * an add cell while there are fewer than three photos, so the tests check its item count rather
 * than the photos alone. One test deletes and saves, one recreates the screen, and one fills the
 * grid.
 */
package com.ixverel.bhc.health.takePhoto;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.TitleBar;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixverel.bhc.health.HealthScreens;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.my.setting.SignedInDoctor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.backend.BackendServer;

/**
 * The on-site photos of an examination, as a saved examination opens them: the photos on file
 * with a button to add more while there are fewer than three, a photo deleted after a confirm, and
 * the ids of the rest saved.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoListActivityTest {
    /**
     * The endpoint that lists the photos on file; its request must carry the examination id.
     */
    private static final String SHOW = "/bhc/health/exam/mobile/scene-photo-show";
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        backend.reset();
        SignedInDoctor.signIn();
        backend.answer("/bhc/health/exam/mobile/scene-photo-upload", "{\"code\":\"0\",\"message\":\"ok\",\"data\":[]}");
    }

    private static String photos(int n) {
        StringBuilder sb = new StringBuilder("{\"code\":\"0\",\"message\":\"ok\",\"data\":[");
        // photos(2) yields two entries, with photoUrl ending in 1.png and 2.png and kanoId K1 and
        // K2. A comma goes before every entry after the first, and photos(0) gives an empty data
        // array.
        for (int i = 1; i <= n; i++) {
            sb.append(i > 1 ? "," : "").append("{\"photoUrl\":\"http://127.0.0.1/p/").append(i).append(".png\",\"kanoId\":\"K").append(i).append("\"}");
        }
        return sb.append("]}").toString();
    }

    private PhotoListActivity open() {
        PhotoListActivity activity = Robolectric.buildActivity(PhotoListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PhotoListActivity.class).putExtra("examination_id", "E1")).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void thePhotosOnFileAreShownAndWhatIsKeptIsSaved() throws Exception {
        backend.answer(SHOW, photos(2));
        PhotoListActivity activity = open();
        RecyclerView grid = activity.findViewById(R.id.rvPhoto);
        TitleBar.shows(activity, "现场照片");
        // Three items: the two photos and the add cell.
        HealthScreens.until(() -> grid.getAdapter().getItemCount() == 3);
        assertEquals("E1", JsonParser.parseString(backend.received(SHOW).get(0).getBody().readUtf8()).getAsJsonObject().get("id").getAsString());

        Press.on(HealthScreens.row(grid, 0).findViewById(R.id.ivDeleteExamPhoto));
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The last DialogFragment among the fragments is taken as the confirm.
            confirm = f instanceof DialogFragment ? (DialogFragment) f : confirm;
        }
        Press.on(confirm.getView().findViewById(R.id.confirm_btn));
        shadowOf(Looper.getMainLooper()).idle();
        // Deleting row 0 (K1) leaves one photo and the add cell.
        assertEquals(2, grid.getAdapter().getItemCount());

        Press.on(activity.findViewById(R.id.bhc_sign_list_save_btn));
        HealthScreens.until(activity::isFinishing);
        JsonObject saved = JsonParser.parseString(backend.received("/bhc/health/exam/mobile/scene-photo-upload").get(0).getBody().readUtf8())
                .getAsJsonObject();
        // Only the kept photo's kanoId is saved, as a JSON array.
        assertEquals("[\"K2\"]", saved.get("kanoId").toString());
    }

    @Test
    public void aTurnedScreenShowsEachPhotoOnce() throws Exception {
        backend.answer(SHOW, photos(2));
        ActivityController<PhotoListActivity> screen = Robolectric.buildActivity(PhotoListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PhotoListActivity.class).putExtra("examination_id", "E1")).setup().visible();
        RecyclerView first = screen.get().findViewById(R.id.rvPhoto);
        HealthScreens.until(() -> first.getAdapter().getItemCount() == 3);
        // recreate tears the activity down and builds a new one from the same intent, so the show
        // endpoint is asked a second time.
        screen.recreate();
        HealthScreens.until(() -> backend.received(SHOW).size() == 2);
        // About a second of sleeps and idles lets late replies for either instance arrive before
        // the count is taken, so a doubled list would show.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Two photos and the add button.
        assertEquals(3, screen.get().<RecyclerView>findViewById(R.id.rvPhoto).getAdapter().getItemCount());
    }

    @Test
    public void threePhotosLeaveNoRoomToAdd() throws Exception {
        backend.answer(SHOW, photos(3));
        PhotoListActivity activity = open();
        RecyclerView grid = activity.findViewById(R.id.rvPhoto);
        // Three photos and no add button.
        HealthScreens.until(() -> grid.getAdapter().getItemCount() == 3);
    }
}
