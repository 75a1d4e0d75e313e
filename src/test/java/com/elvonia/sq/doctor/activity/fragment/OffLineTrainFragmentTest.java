/*
 * Tests OffLineTrainFragment, hosted in a plain BaseFragmentActivity, against the stub backend.
 * The @Before step answers the list with one training and the apply call with success, shows the
 * fragment and waits until its training is laid out at position 1, after the refresh header. Each
 * test then reads that row through row(id), presses its apply tag or the row, or types into the
 * search field, and checks both the row's text and the form the server received. lastSent reads
 * the raw body of the latest list request for the paging test.
 */
package com.elvonia.sq.doctor.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.BaseFragmentActivity;
import com.elvonia.sq.doctor.activity.train.OffLineTrainDetailActivity;
import com.elvonia.sq.doctor.activity.train.OffLineTrainFragment;
import com.ixverel.bhc.base.widget.BHCSearchEditView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;
import stubs.backend.BackendServer;

/**
 * The offline trainings of the training centre (train.OffLineTrainFragment; a plain host shows the
 * fragment): listed from the server, a training is applied for or opened, and keywords search.
 */
@RunWith(RobolectricTestRunner.class)
public class OffLineTrainFragmentTest {

    private BackendServer backend;
    private BaseFragmentActivity host;
    private OffLineTrainFragment fragment;
    private XRecyclerView list;

    @Before
    public void showTheTrainings() throws Exception {
        backend = BackendServer.start();
        backend.reset();
        // id 5 and study_num 3 are what the apply test checks later: the form's train_id, and the
        // count raised to 4.
        backend.answer("/Train/offlineTrain", "{\"status\":1,\"data\":[{\"id\":5,\"name\":\"First aid\",\"study_num\":3,"
                + "\"start_time\":\"09:00\",\"end_time\":\"11:00\",\"is_enroll\":0,\"is_expired\":0,\"teacher_info\":[{\"tid\":1,\"tname\":\"Dr Wu\"}]}]}");
        backend.answer("/Train/applyTrain", "{\"status\":1,\"msg\":\"applied\"}");
        fragment = new OffLineTrainFragment();
        host = Fragments.host(fragment);
        list = fragment.getView().findViewById(R.id.plv_downline_train);
        // Position 0 is the refresh header, so the one training is row 1.
        Fragments.until(() -> Fragments.row(list, 1) != null);
    }

    /**
     * Reads a view of row 1; the holder is null, and this throws, if that row is not laid out.
     */
    private TextView row(int id) {
        return list.findViewHolderForAdapterPosition(1).itemView.findViewById(id);
    }

    @Test
    public void aTrainingIsAppliedForAndOpened() throws Exception {
        Press.shown(list);
        assertEquals("First aid", row(R.id.tv_downline_title).getText().toString());
        // Kept so the test can tell when the count text changes after applying.
        String applied = row(R.id.tv_learning_num).getText().toString();

        Press.on(row(R.id.tag_apply));
        Fragments.until(() -> !row(R.id.tv_learning_num).getText().toString().equals(applied));
        // The count goes from study_num 3 to 4, formatted with the app's applied-count string.
        assertEquals(host.getString(R.string.had_apply_status, "4"), row(R.id.tv_learning_num).getText().toString());
        assertEquals(host.getString(R.string.already_apply), row(R.id.tag_apply).getText().toString());
        // The apply request names the training by its id.
        assertTrue(Fragments.form(backend.received("/Train/applyTrain").get(0)).contains("train_id=5"));

        Press.row(list, 1);
        Fragments.idle();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(OffLineTrainDetailActivity.class.getName(), opened.getComponent().getClassName());
        // Building the detail screen from the started intent shows it starts without an exception.
        Robolectric.buildActivity(OffLineTrainDetailActivity.class, opened).setup();
    }

    @Test
    public void aTrainingFoundAfterApplyingOffersToApply() throws Exception {
        Press.on(row(R.id.tag_apply));
        Fragments.until(() -> host.getString(R.string.already_apply).equals(row(R.id.tag_apply).getText().toString()));
        // The next list answer is a different, unenrolled training, so the search's row must show
        // the apply label rather than the applied label of the row before.
        backend.answer("/Train/offlineTrain", "{\"status\":1,\"data\":[{\"id\":6,\"name\":\"CPR\",\"is_enroll\":0,\"is_expired\":0}]}");
        ((BHCSearchEditView) fragment.getView().findViewById(R.id.downline_train_list_searchEditView)).setEditTextStr("CPR");
        Fragments.until(() -> Fragments.row(list, 1) != null && "CPR".equals(row(R.id.tv_downline_title).getText().toString()));
        assertEquals(host.getString(R.string.home_train_apply), row(R.id.tag_apply).getText().toString());
    }

    @Test
    public void keywordsSearchTheTrainings() throws Exception {
        BHCSearchEditView search = fragment.getView().findViewById(R.id.downline_train_list_searchEditView);
        search.setEditTextStr("aid");
        // The first request is the list load in @Before; two or more means the search sent its
        // own.
        Fragments.until(() -> backend.received("/Train/offlineTrain").size() >= 2);
        List<RecordedRequest> asked = backend.received("/Train/offlineTrain");
        // The last request is the search's.
        String sent = Fragments.form(asked.get(asked.size() - 1));
        assertTrue(sent, sent.contains("type=query") && sent.contains("keywords=aid"));
    }

    @Test
    public void moreOfASearchAreTheSearchsNextPage() throws Exception {
        StringBuilder rows = new StringBuilder();
        for (int i = 1; i <= 20; i++) {
            rows.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"name\":\"First aid ").append(i).append("\"}");
        }
        backend.answer("/Train/offlineTrain", "{\"status\":1,\"data\":[" + rows + "]}");
        BHCSearchEditView search = fragment.getView().findViewById(R.id.downline_train_list_searchEditView);
        search.setEditTextStr("aid");
        // 22 items: the 20 results plus the refresh header and the loading footer.
        Fragments.until(() -> list.getAdapter().getItemCount() == 22);
        Fragments.toEnd(list);
        // The raw body is form-encoded, but page=2, type=query and keywords=aid have no escaped
        // characters, so they match undecoded.
        Fragments.until(() -> lastSent().contains("page=2"));
        assertTrue(lastSent(), lastSent().contains("type=query") && lastSent().contains("keywords=aid"));
    }

    private String lastSent() {
        List<RecordedRequest> asked = backend.received("/Train/offlineTrain");
        // clone() reads a copy of the body's buffer, so repeated calls still see the whole body.
        return asked.get(asked.size() - 1).getBody().clone().readUtf8();
    }
}
