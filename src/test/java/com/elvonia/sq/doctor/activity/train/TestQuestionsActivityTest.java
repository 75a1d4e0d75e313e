/*
 * Drives the exam screen and its result screen against the stub training server. The exam loads
 * the paper's questions. Choosing an option and pressing the header's right control starts the
 * result screen with the answers as JSON. That screen, built from the same intent, sends the paper
 * to be marked and shows the outcome. A question left without an answer raises a dialog first, and
 * the page buttons move the pager. Marker colours are judged by hue, so the tests name colours
 * rather than exact values.
 */
package com.elvonia.sq.doctor.activity.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.elvonia.sq.doctor.Contrast;
import com.elvonia.sq.doctor.Press;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.TitleBar;
import com.ixverel.bhc.user.SignInServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;

import stubs.backend.BackendServer;

/**
 * A lesson's exam: the paper's questions are answered, handed in, and the server's mark is shown; a
 * question left open is asked about before the paper goes in; the page buttons turn its pages.
 */
@RunWith(RobolectricTestRunner.class)
public class TestQuestionsActivityTest {

    @Test
    public void anExamIsAnsweredAndMarked() throws Exception {
        BackendServer backend = TrainServer.start();
        // Question 3 offers two options, ids 11 and 12; the option pressed below is the first one,
        // id 11.
        JSONArray answers = new JSONArray()
                .put(new JSONObject().put("id", 11).put("question_id", 3).put("answer_num", "A").put("title", "Salt"))
                .put(new JSONObject().put("id", 12).put("question_id", 3).put("answer_num", "B").put("title", "Sugar"));
        // answer_json is served as a string holding a JSON array, not as a nested array.
        TrainServer.answer(backend, "/Train/questionList", 1, new JSONArray()
                .put(new JSONObject().put("id", 3).put("type", 1).put("title", "What raises blood pressure?").put("answer_json", answers.toString())));
        // The mark lists three questions with status 1, 0 and 2, which the result screen must
        // colour green, red and gray in that order.
        TrainServer.answer(backend, "/train/finishexam", 1, new JSONObject().put("exam_state", 1).put("is_finish", 1).put("paper_id", "5")
                .put("score", 100).put("train_id", 7).put("answer", new JSONArray().put(new JSONObject().put("qid", 3).put("qnum", "1").put("status", 1))
                        .put(new JSONObject().put("qid", 4).put("qnum", "2").put("status", 0)).put(new JSONObject().put("qid", 5).put("qnum", "3").put("status", 2))));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestQuestionsActivity.class).putExtra("paper_id", "5");
        TestQuestionsActivity exam = Robolectric.buildActivity(TestQuestionsActivity.class, intent).setup().get();
        ViewPager pages = exam.findViewById(R.id.view_pager);
        SignInServer.settle(() -> pages.getAdapter() != null && pages.getChildCount() > 0);
        // The shown title puts the question's number 1 and the 、 separator before the served
        // title.
        assertEquals("1、What raises blood pressure?", ((TextView) pages.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        TitleBar.heads(exam.findViewById(R.id.header_view), "测试");
        ViewGroup options = pages.getChildAt(0).findViewById(R.id.ll_content);
        Press.on(options.getChildAt(0));
        // the option left unchosen is marked gray, the chosen one blue
        assertEquals("gray", hue(options.getChildAt(1).findViewById(R.id.tv_index)));
        assertEquals("blue", hue(options.getChildAt(0).findViewById(R.id.tv_index)));
        // The header's right control hands the paper in; idling the looper lets the result screen
        // start before it is read.
        Press.on(exam.findViewById(R.id.layout_activity_headview_right));
        shadowOf(Looper.getMainLooper()).idle();

        Intent handedIn = shadowOf(exam).getNextStartedActivity();
        assertEquals(TestQuestionsResultActivity.class.getName(), handedIn.getComponent().getClassName());
        JSONArray sent = new JSONArray(handedIn.getStringExtra("answer_json"));
        // The handed-in JSON lists, per question, the chosen option ids under aid; the first is
        // 11, the option pressed.
        assertEquals(11, sent.getJSONObject(0).getJSONArray("aid").getInt(0));

        // Building the result screen from the handed-in intent is what sends the paper to
        // finishexam, whose request is read back further down.
        TestQuestionsResultActivity result = Robolectric.buildActivity(TestQuestionsResultActivity.class, handedIn).setup().get();
        TextView title = result.findViewById(R.id.tv_title);
        SignInServer.settle(() -> result.getString(R.string.test_succeed).equals(title.getText().toString()));
        assertEquals(result.getString(R.string.test_succeed), title.getText().toString());
        // With the mark served, the continue button offers to apply for credit.
        assertEquals(result.getString(R.string.train_apply_for_credit_title),
                ((TextView) result.findViewById(R.id.btn_continue_learning)).getText().toString());
        String form = URLDecoder.decode(backend.received("/train/finishexam").get(0).getBody().readUtf8(), "UTF-8");
        assertTrue(form, form.contains("paper_id=5"));
        TitleBar.heads(result.findViewById(R.id.header_view), "测试结果");
        // right, wrong and unanswered questions are marked green, red and gray, their numbers readable
        ViewGroup marks = result.findViewById(R.id.flow_layout);
        String[] hues = {"green", "red", "gray"};
        for (int i = 0; i < hues.length; i++) {
            TextView mark = (TextView) marks.getChildAt(i);
            assertEquals(hues[i], hue(mark));
            // Contrast.of must report at least 4.5 for each number.
            assertTrue(Contrast.of(mark) >= 4.5);
        }
    }

    /**
     * Reads the default colour of the marker's GradientDrawable fill; any other background type
     * fails the cast.
     */
    private static int colour(View marker) {
        return ((GradientDrawable) marker.getBackground()).getColor().getDefaultColor();
    }

    /** The colour a user names for the marker's background. */
    private static String hue(View marker) {
        // Saturation under 0.1 reads as gray whatever the hue. Otherwise a hue under 20 or over
        // 340 is red, 90 to 150 is green, 190 to 250 is blue, and anything else is other. For
        // example, hue 210 at saturation 0.7 gives blue, while the same hue at 0.05 gives gray.
        float[] hsv = new float[3];
        Color.colorToHSV(colour(marker), hsv);
        return hsv[1] < 0.1f ? "gray" : hsv[0] < 20 || hsv[0] > 340 ? "red" : hsv[0] > 90 && hsv[0] < 150 ? "green"
                : hsv[0] > 190 && hsv[0] < 250 ? "blue" : "other";
    }

    @Test
    public void anUnansweredQuestionIsAskedAboutBeforeHandingIn() throws Exception {
        BackendServer backend = TrainServer.start();
        // A single question of type 2 with one option, left unanswered.
        TrainServer.answer(backend, "/Train/questionList", 1, new JSONArray()
                .put(new JSONObject().put("id", 3).put("type", 2).put("title", "Which are risks?").put("answer_json",
                        new JSONArray().put(new JSONObject().put("id", 11).put("answer_num", "A").put("title", "Salt")).toString())));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestQuestionsActivity.class).putExtra("paper_id", "5");
        TestQuestionsActivity exam = Robolectric.buildActivity(TestQuestionsActivity.class, intent).setup().get();
        ViewPager pages = exam.findViewById(R.id.view_pager);
        SignInServer.settle(() -> pages.getAdapter() != null && pages.getChildCount() > 0);
        Press.on(exam.findViewById(R.id.layout_activity_headview_right));
        shadowOf(Looper.getMainLooper()).idle();

        TextView asked = SignInServer.inDialog(R.id.message_dialog_msg_content);
        // The dialog text is question_unAnswerCount formatted with 1, the one open question.
        assertEquals(exam.getString(R.string.question_unAnswerCount, 1), asked.getText().toString());
        // No screen has been started while the dialog is waiting for an answer.
        assertNull(shadowOf(exam).getNextStartedActivity());

        // Confirming with OK hands the paper in anyway.
        Press.on(SignInServer.inDialog(R.id.message_dialog_btn_ok));
        shadowOf(Looper.getMainLooper()).idle();
        Intent handedIn = shadowOf(exam).getNextStartedActivity();
        assertEquals(TestQuestionsResultActivity.class.getName(), handedIn.getComponent().getClassName());
        // The open question goes in with an empty aid array.
        assertEquals(0, new JSONArray(handedIn.getStringExtra("answer_json")).getJSONObject(0).getJSONArray("aid").length());
    }

    @Test
    public void thePageButtonsTurnTheExamsPages() throws Exception {
        BackendServer backend = TrainServer.start();
        String answers = new JSONArray().put(new JSONObject().put("id", 11).put("answer_num", "A").put("title", "Salt")).toString();
        // Two questions sharing one option give the pager two pages.
        TrainServer.answer(backend, "/Train/questionList", 1, new JSONArray()
                .put(new JSONObject().put("id", 3).put("type", 1).put("title", "First").put("answer_json", answers))
                .put(new JSONObject().put("id", 4).put("type", 1).put("title", "Second").put("answer_json", answers)));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestQuestionsActivity.class).putExtra("paper_id", "5");
        TestQuestionsActivity exam = Robolectric.buildActivity(TestQuestionsActivity.class, intent).setup().get();
        ViewPager pages = exam.findViewById(R.id.view_pager);
        TextView index = exam.findViewById(R.id.tv_page_index);
        SignInServer.settle(() -> pages.getAdapter() != null && pages.getChildCount() > 0);
        Press.on(exam.findViewById(R.id.tv_next_page));
        assertEquals(1, pages.getCurrentItem());
        // The index shows the current item plus one, so item 1 reads "2".
        assertEquals("2", index.getText().toString());
        Press.on(exam.findViewById(R.id.tv_previous_page));
        assertEquals(0, pages.getCurrentItem());
        // Going back returns to item 0, shown as "1".
        assertEquals("1", index.getText().toString());
    }
}
