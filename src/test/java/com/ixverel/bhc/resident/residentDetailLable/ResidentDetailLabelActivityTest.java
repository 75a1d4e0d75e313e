/*
 * Drives ResidentDetailLabelActivity, opened with a pid and an intent_key_source extra, against a
 * stub BackendServer that answers the label load and the tag save in plain JSON. The load's crowd,
 * disease and remark lists become tag chips in three holders. Pressing a chip adds that label's
 * items to a matching list below, built from each item's displayType: 1 for a yes/no choice, 2 for
 * options in a popup, 4 for a text field and 5 for maternal data. The tests press chips and
 * answers, press save, then read the JSON save body from the stub. In one case they follow the
 * sync page that a save reply with isSync 1 opens for result.
 */
package com.ixverel.bhc.resident.residentDetailLable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elvonia.sq.doctor.Press;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixverel.bhc.health.HealthScreens;
import com.ixverel.bhc.redisent.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/**
 * A resident's labels, opened from the resident's detail with the pid: the server's crowd labels
 * are shown, one for women only is refused for a man, a chosen one is saved, and when the server
 * asks for it the sync page opens and closes when its page reports the sync done; a text item and
 * the name for 其他 are typed and saved, an item's name and value lie apart, and when the items
 * outgrow the window the screen scrolls and every tag row stays whole.
 */
@RunWith(RobolectricTestRunner.class)
public class ResidentDetailLabelActivityTest {

    @Test
    public void aChosenLabelIsSavedAndSyncedToTheRecord() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // Gender 1 makes the women-only label refusable. 普通人群 starts checked, and 老年人 holds two
        // option items that are already answered.
        backend.answer("/api/population/populationtag", "{\"code\":0,\"message\":\"ok\",\"data\":{\"gender\":1,\"isClickableOld\":1,\"crowdTagList\":["
                + "{\"name\":\"普通人群\",\"code\":\"100\",\"isCheck\":\"1\"},{\"name\":\"孕产妇\",\"code\":\"105\",\"isCheck\":\"0\"},"
                + "{\"name\":\"老年人\",\"code\":\"106\",\"isCheck\":\"0\",\"list\":[{\"name\":\"慢病\",\"dataName\":\"cd\",\"displayType\":\"2\","
                + "\"options\":[{\"name\":\"高血压\",\"value\":\"1\"}],\"checkListValue\":[\"1\"]},{\"name\":\"用药\",\"dataName\":\"md\",\"displayType\":\"2\","
                + "\"options\":[{\"name\":\"降压药\",\"value\":\"2\"}],\"checkListValue\":[\"2\"]}]}]}}");
        // isSync 1 with a webUrl is what makes the screen open the sync page after the save.
        backend.answer("/api/population/tagsave", "{\"code\":0,\"message\":\"ok\",\"data\":{\"isSync\":1,\"webUrl\":\"/h5/tags-sync?pid=P1001\"}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResidentDetailLabelActivity.class);
        intent.putExtra("pid", "P1001");
        intent.putExtra("intent_key_source", 1);
        ResidentDetailLabelActivity activity = Robolectric.buildActivity(ResidentDetailLabelActivity.class, intent).setup().visible().get();
        ViewGroup crowd = activity.findViewById(R.id.resident_detail_label_fl_crow);
        // Three chips, one per crowd label, mean the load was bound, and the load request is then
        // checked to carry the pid.
        HealthScreens.until(() -> crowd.getChildCount() == 3);
        assertEquals("P1001", new JSONObject(backend.received("/api/population/populationtag").get(0).getBody().readUtf8()).getString("pid"));
        assertEquals("孕产妇", HealthScreens.texts(crowd).get(1));

        // For a resident of gender 1, pressing 孕产妇 is refused with the
        // resident_detail_label_crowd_man toast.
        Press.on(crowd.getChildAt(1));
        assertEquals(activity.getString(R.string.resident_detail_label_crowd_man), ShadowToast.getTextOfLatestToast());
        Press.on(crowd.getChildAt(2));
        // the chosen label's items stand one under another, the second one shown too
        TextView second = ((ViewGroup) activity.findViewById(R.id.resident_detail_label_ll_crow)).getChildAt(1).findViewById(R.id.bhc_cm_single_multiple_edit_tv_name);
        // The second item must also be visible, not only created, before its name is read.
        Press.shown(second);
        assertEquals("用药", second.getText().toString());
        // editing labels saves with 保存 alone: 同步 belongs to the sync row, which the code hides here
        assertFalse(activity.findViewById(R.id.btn_resident_detail_label_sync).isShown());
        Press.on(activity.findViewById(R.id.btn_resident_detail_label_save));
        HealthScreens.until(() -> !backend.received("/api/population/tagsave").isEmpty());
        JSONObject saved = new JSONObject(backend.received("/api/population/tagsave").get(0).getBody().readUtf8());
        assertEquals("P1001", saved.getString("pid"));
        // The saved crowd list holds only 老年人, code 106, and not the 普通人群 label that the load
        // marked checked.
        assertEquals(1, saved.getJSONArray("crowdTagList").length());
        assertEquals("106", saved.getJSONArray("crowdTagList").getJSONObject(0).getString("code"));

        // The sync page starts a while after the save reply arrives, so the test waits for a
        // started-for-result intent before taking it.
        HealthScreens.until(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent sync = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ResidentSyncLabelToHealthRecordActivity.class.getName(), sync.getComponent().getClassName());
        // Only the end of loading_weburl is compared, so any host put in front of the server's
        // relative webUrl is allowed.
        assertTrue(sync.getStringExtra("loading_weburl").endsWith("/h5/tags-sync?pid=P1001"));
        ResidentSyncLabelToHealthRecordActivity page = Robolectric.buildActivity(ResidentSyncLabelToHealthRecordActivity.class, sync).setup().visible().get();
        WebView web = page.findViewById(R.id.BHC_web_view);
        // The page's WebView must load exactly the URL that came in the extra.
        assertEquals(sync.getStringExtra("loading_weburl"), shadowOf(web).getLastLoadedUrl());
        // The page's script reports tags_sync_health_record_success through the WebView bridge.
        // After the looper runs, the sync page is finishing.
        HealthScreens.callFromPage(web, "tags_sync_health_record_success", "");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }

    @Test
    public void manyChosenItemsScrollAndEveryTagStaysWhole() throws Exception {
        BackendServer backend = BackendServer.start();
        // 老年人 brings 8 items and each disease tag 6, so after choosing them the item lists reach
        // past the window. The single remark item starts answered with 0.
        ResidentDetailLabelActivity activity = open(backend, "\"crowdTagList\":["
                + "{\"name\":\"普通人群\",\"code\":\"100\",\"isCheck\":\"1\"},{\"name\":\"老年人\",\"code\":\"106\",\"isCheck\":\"0\",\"list\":" + items("慢病", 8) + "}],"
                + "\"diseaseTagList\":[{\"name\":\"高血压\",\"code\":\"1\",\"isCheck\":\"0\",\"list\":" + items("降压药", 6) + "},"
                + "{\"name\":\"糖尿病\",\"code\":\"2\",\"isCheck\":\"0\",\"list\":" + items("降糖药", 6) + "}],"
                + "\"remarkTagList\":[{\"name\":\"独居\",\"code\":\"102\",\"isCheck\":\"0\",\"list\":[{\"name\":\"是否独居\",\"dataName\":\"alone\","
                + "\"displayType\":\"1\",\"options\":[{\"name\":\"否\",\"value\":\"0\"},{\"name\":\"是\",\"value\":\"1\"}],\"checkListValue\":[\"0\"]}]}]");
        ViewGroup crowd = activity.findViewById(R.id.resident_detail_label_fl_crow);
        ViewGroup disease = activity.findViewById(R.id.resident_detail_label_fl_disease);
        ViewGroup remark = activity.findViewById(R.id.resident_detail_label_fl_remark);
        // The remark list is the last of the three to be bound, so one remark chip means all chips
        // exist.
        HealthScreens.until(() -> remark.getChildCount() == 1);

        Press.on(crowd.getChildAt(1));
        Press.on(disease.getChildAt(0));
        Press.on(disease.getChildAt(1));
        Press.on(remark.getChildAt(0));
        // the items now reach past the window: each tag row still holds its tags whole
        for (ViewGroup tags : new ViewGroup[] {crowd, disease, remark}) {
            View last = tags.getChildAt(tags.getChildCount() - 1);
            assertTrue(activity.getResources().getResourceEntryName(tags.getId()) + " is " + tags.getHeight() + " px high for tags down to " + last.getBottom(),
                    tags.getHeight() >= last.getBottom());
        }
        // the last item, below the window's edge, is scrolled to and answered
        ViewGroup remarkItems = activity.findViewById(R.id.resident_detail_label_ll_remark);
        // Pressing the yes side of the last remark item, far below the window, turns its alone
        // answer from 0 to 1.
        Press.on(remarkItems.getChildAt(remarkItems.getChildCount() - 1).findViewById(R.id.bhc_cm_single_multiple_edit_single_choice_tv_y));
        Press.on(activity.findViewById(R.id.btn_resident_detail_label_save));
        HealthScreens.until(() -> !backend.received("/api/population/tagsave").isEmpty());
        JSONObject saved = new JSONObject(backend.received("/api/population/tagsave").get(0).getBody().readUtf8());
        // Both chosen disease tags are saved, and the remark's card carries the new answer under
        // its dataName.
        assertEquals(2, saved.getJSONArray("diseaseTagList").length());
        assertEquals("1", saved.getJSONArray("remarkTagList").getJSONObject(0).getJSONObject("card").getString("alone"));
    }

    /** n items of a label, each a choice already answered */
    private static String items(String name, int n) {
        // For name 慢病 and n 2 this builds
        // [{"name":"慢病1","dataName":"d1",...},{"name":"慢病2","dataName":"d2",...}]. Each item
        // offers the one option 有 with value 1, already checked. The dataNames d1 to dn repeat
        // across lists built by separate calls.
        StringBuilder list = new StringBuilder("[");
        for (int i = 1; i <= n; i++) {
            list.append(i > 1 ? "," : "").append("{\"name\":\"").append(name).append(i).append("\",\"dataName\":\"d").append(i)
                    .append("\",\"displayType\":\"2\",\"options\":[{\"name\":\"有\",\"value\":\"1\"}],\"checkListValue\":[\"1\"]}");
        }
        return list.append("]").toString();
    }

    @Test
    public void aTextItemShowsItsNameAndFieldAndIsSavedWithWhatWasTyped() throws Exception {
        BackendServer backend = BackendServer.start();
        // The single item has displayType 4 with an empty value, so it shows as a named text field
        // with a placeholder.
        ResidentDetailLabelActivity activity = openLabels(backend, "{\"name\":\"空巢老人\",\"code\":\"108\",\"isCheck\":\"0\",\"list\":[{\"name\":\"子女电话\","
                + "\"dataName\":\"cp\",\"displayType\":\"4\",\"value\":\"\",\"placeHolder\":\"请输入子女电话\"}]}");
        View item = ((ViewGroup) activity.findViewById(R.id.resident_detail_label_ll_crow)).getChildAt(0);
        TextView name = item.findViewById(R.id.bhc_cm_single_multiple_edit_rl_edit_tv);
        Press.shown(name);
        assertEquals("子女电话", name.getText().toString());
        EditText field = item.findViewById(R.id.bhc_cm_single_multiple_edit_rl_edit_et);
        // The field is pressed before its text is set, as a user would focus it. The typed number
        // is then saved in the label's card under the item's dataName cp.
        Press.on(field);
        field.setText("13800000000");
        Press.on(activity.findViewById(R.id.btn_resident_detail_label_save));
        HealthScreens.until(() -> !backend.received("/api/population/tagsave").isEmpty());
        JSONObject saved = new JSONObject(backend.received("/api/population/tagsave").get(0).getBody().readUtf8());
        assertEquals("13800000000", saved.getJSONArray("crowdTagList").getJSONObject(0).getJSONObject("card").getString("cp"));
    }

    @Test
    public void otherIsChosenItsNameTypedAndSaved() throws Exception {
        BackendServer backend = BackendServer.start();
        // The 用药 item offers 降压药 and 其他. 其他, with value 99, holds a nested text item mdo that
        // appears only once 其他 is chosen.
        ResidentDetailLabelActivity activity = openLabels(backend, "{\"name\":\"老年人\",\"code\":\"106\",\"isCheck\":\"0\",\"list\":[{\"name\":\"用药\","
                + "\"dataName\":\"md\",\"displayType\":\"2\",\"placeHolder\":\"请选择用药\",\"options\":[{\"name\":\"降压药\",\"value\":\"2\"},"
                + "{\"name\":\"其他\",\"value\":\"99\",\"list\":[{\"name\":\"其他用药\",\"dataName\":\"mdo\",\"displayType\":\"4\",\"value\":\"\","
                + "\"placeHolder\":\"请输入其他用药\"}]}]}]}");
        View item = ((ViewGroup) activity.findViewById(R.id.resident_detail_label_ll_crow)).getChildAt(0);
        TextView name = item.findViewById(R.id.bhc_cm_single_multiple_edit_tv_name);
        TextView value = item.findViewById(R.id.bhc_cm_single_multiple_edit_btn);
        Press.shown(name);
        Press.shown(value);
        // the item's name and its value lie apart on the screen
        Rect nameRect = new Rect();
        Rect valueRect = new Rect();
        name.getGlobalVisibleRect(nameRect);
        value.getGlobalVisibleRect(valueRect);
        // The two views' on-screen rectangles must not intersect, so a long name cannot cover the
        // chosen value.
        assertFalse(nameRect + " overlaps " + valueRect, Rect.intersects(nameRect, valueRect));

        Press.on(value);
        // Pressing the value opens a PopupWindow, and its options grid lists the choices in order,
        // so child 1 is 其他.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView options = popup.getContentView().findViewById(R.id.gv_content);
        Press.shown(options);
        Press.on(options.getChildAt(1));
        // Confirming the popup shows the 其他 text field inside the same item, filled in next.
        Press.on(popup.getContentView().findViewById(R.id.tv_menu_confirm));
        EditText other = item.findViewById(R.id.bhc_cm_single_multiple_edit_rl_other_et);
        Press.on(other);
        other.setText("钙片");
        Press.on(activity.findViewById(R.id.btn_resident_detail_label_save));
        HealthScreens.until(() -> !backend.received("/api/population/tagsave").isEmpty());
        JSONObject card = new JSONObject(backend.received("/api/population/tagsave").get(0).getBody().readUtf8())
                .getJSONArray("crowdTagList").getJSONObject(0).getJSONObject("card");
        // The card holds the option value 99 under md and the typed text under the nested dataName
        // mdo.
        assertEquals("99", card.getString("md"));
        assertEquals("钙片", card.getString("mdo"));
    }

    @Test
    public void aYesNoItemNotAnsweredYetIsAnsweredAndSaved() throws Exception {
        BackendServer backend = BackendServer.start();
        // Without checkListValue the yes/no item starts with no answer.
        ResidentDetailLabelActivity activity = openLabels(backend, "{\"name\":\"老年人\",\"code\":\"106\",\"isCheck\":\"0\",\"list\":[{\"name\":\"是否独居\","
                + "\"dataName\":\"alone\",\"displayType\":\"1\",\"options\":[{\"name\":\"否\",\"value\":\"0\"},{\"name\":\"是\",\"value\":\"1\"}]}]}");
        View item = ((ViewGroup) activity.findViewById(R.id.resident_detail_label_ll_crow)).getChildAt(0);
        Press.on(item.findViewById(R.id.bhc_cm_single_multiple_edit_single_choice_tv_y));
        Press.on(activity.findViewById(R.id.btn_resident_detail_label_save));
        HealthScreens.until(() -> !backend.received("/api/population/tagsave").isEmpty());
        assertEquals("1", new JSONObject(backend.received("/api/population/tagsave").get(0).getBody().readUtf8())
                .getJSONArray("crowdTagList").getJSONObject(0).getJSONObject("card").getString("alone"));
    }

    @Test
    public void aWomanWithNoMaternalDataYetChoosesPregnant() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        // Gender 2 lets 孕产妇 be chosen, and its one item of displayType 5 shows the maternal
        // widget. No maternalTagList is given, so the widget starts with no data.
        backend.answer("/api/population/populationtag", "{\"code\":0,\"message\":\"ok\",\"data\":{\"gender\":2,\"crowdTagList\":[{\"name\":\"孕产妇\","
                + "\"code\":\"105\",\"isCheck\":\"0\",\"list\":[{\"name\":\"孕产妇\",\"displayType\":\"5\"}]}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResidentDetailLabelActivity.class);
        intent.putExtra("pid", "P1001");
        ResidentDetailLabelActivity activity = Robolectric.buildActivity(ResidentDetailLabelActivity.class, intent).setup().visible().get();
        ViewGroup crowd = activity.findViewById(R.id.resident_detail_label_fl_crow);
        HealthScreens.until(() -> crowd.getChildCount() == 1);
        Press.on(crowd.getChildAt(0));
        // Choosing the pregnant option shows the pregnant section and keeps the lying-in section
        // hidden.
        Press.on(activity.findViewById(R.id.bhc_cm_widget_maternal_tv_pregnant_woman));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bhc_cm_widget_maternal_ll_pregnant_woman).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.bhc_cm_widget_maternal_ll_lying_woman).getVisibility());
    }

    @Test
    public void aMaternalRemarkAndAnotherRemarkAreBothShown() throws Exception {
        BackendServer backend = BackendServer.start();
        // The remark list holds 独居 and the maternal 孕产期 label, and maternalTagList supplies the
        // pregnancy data for the maternal widget.
        ResidentDetailLabelActivity activity = open(backend, "\"remarkTagList\":[{\"name\":\"独居\",\"code\":\"102\",\"isCheck\":\"0\",\"list\":[{\"name\":\"是否独居\","
                + "\"dataName\":\"alone\",\"displayType\":\"1\",\"options\":[{\"name\":\"否\",\"value\":\"0\"},{\"name\":\"是\",\"value\":\"1\"}]}]},"
                + "{\"name\":\"孕产期\",\"code\":\"109\",\"isCheck\":\"0\",\"list\":[{\"name\":\"孕产\",\"displayType\":\"5\"}]}],"
                + "\"maternalTagList\":[{\"pregnantWoman\":\"1\",\"pregnanciesNum\":\"1\",\"pregnanciesWeek\":\"12\",\"pregnanciesDays\":\"3\",\"maternal\":\"\"}]");
        ViewGroup remark = activity.findViewById(R.id.resident_detail_label_fl_remark);
        HealthScreens.until(() -> remark.getChildCount() == 2);

        // the maternal remark, second in the list, is chosen before the first
        Press.on(remark.getChildAt(1));
        Press.on(remark.getChildAt(0));
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.resident_detail_label_ll_remark)).getChildCount());
    }

    @Test
    public void aSavedOtherTextIsShownAgain() throws Exception {
        BackendServer backend = BackendServer.start();
        // checkListValue 99 marks 其他 as already chosen, and its nested text item already holds a
        // value.
        ResidentDetailLabelActivity activity = openLabels(backend, "{\"name\":\"老年人\",\"code\":\"106\",\"isCheck\":\"0\",\"list\":[{\"name\":\"用药\","
                + "\"dataName\":\"md\",\"displayType\":\"2\",\"checkListValue\":[\"99\"],\"options\":[{\"name\":\"降压药\",\"value\":\"2\"},"
                + "{\"name\":\"其他\",\"value\":\"99\",\"list\":[{\"name\":\"其他用药\",\"dataName\":\"mdo\",\"displayType\":\"4\",\"value\":\"钙片\"}]}]}]}");
        View item = ((ViewGroup) activity.findViewById(R.id.resident_detail_label_ll_crow)).getChildAt(0);
        // The saved text appears in the 其他 field straight after the label is chosen, without any
        // typing.
        assertEquals("钙片", ((EditText) item.findViewById(R.id.bhc_cm_single_multiple_edit_rl_other_et)).getText().toString());
    }

    /** Opens the labels of resident P1001, as the resident's detail does, with the server's label lists given; a save needs no sync. */
    private static ResidentDetailLabelActivity open(BackendServer backend, String lists) throws Exception {
        // The stub is reset before answers are set, so each test sees only its own requests.
        backend.reset();
        backend.answer("/api/population/populationtag", "{\"code\":0,\"message\":\"ok\",\"data\":{\"gender\":1,\"isClickableOld\":1," + lists + "}}");
        // isSync 0 keeps the sync page from opening after a save.
        backend.answer("/api/population/tagsave", "{\"code\":0,\"message\":\"ok\",\"data\":{\"isSync\":0}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResidentDetailLabelActivity.class);
        intent.putExtra("pid", "P1001");
        intent.putExtra("intent_key_source", 1);
        return Robolectric.buildActivity(ResidentDetailLabelActivity.class, intent).setup().visible().get();
    }

    /** Opens the labels of resident P1001 with the one crowd label given and chooses it. */
    private static ResidentDetailLabelActivity openLabels(BackendServer backend, String crowdTag) throws Exception {
        // The one crowd label is wrapped in the crowd list, and the helper waits for its single
        // chip before pressing it, so its items are already shown when the caller gets the
        // activity.
        ResidentDetailLabelActivity activity = open(backend, "\"crowdTagList\":[" + crowdTag + "]");
        ViewGroup crowd = activity.findViewById(R.id.resident_detail_label_fl_crow);
        HealthScreens.until(() -> crowd.getChildCount() == 1);
        Press.on(crowd.getChildAt(0));
        return activity;
    }
}
