/*
 * Covers pushing text rather than files. A subtitle is created on CreateZiMuActivity and then
 * pushed from the management screen it opens, and a link is pushed from LinPushActivity. The tests
 * also cover the subtitle form's checks, accounts without a company, and a staff member's push
 * waiting for approval. pushText is the shared final step: it ticks all equipment, types the text
 * and picks the immediate push, so checks on the recorded push and on the screens come after it.
 */
package com.seltalin.tudao.ui.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;

import androidx.fragment.app.FragmentActivity;

import com.seltalin.tudao.R;
import com.seltalin.tudao.ui.company.activity.CompanyActivity;
import com.seltalin.tudao.ui.push.activity.CreateZiMuActivity;
import com.seltalin.tudao.ui.push.activity.CustomActivity;
import com.seltalin.tudao.ui.push.activity.LinPushActivity;
import com.seltalin.tudao.ui.push.activity.ZiMuPushActivity;
import com.seltalin.tudao.ui.push.activity.ZiMuPushMangeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class TextPushTest extends PushTestBase {

    /** Ticks all equipment, types the text and pushes it now. */
    static void pushText(Activity a, String text) throws Exception {
        ExpandableListView groups = CustomPushTest.groups(a);
        // waitForScreens reads mListMap on the activity itself, which must reach 2 groups before
        // checkGroup(0) can expand and tick all equipment.
        waitForScreens(a, 2);
        checkGroup(groups, 0);
        shown(a.findViewById(R.id.select)).performClick();
        idle();
        EditText box = shown(a.findViewById(R.id.et_problem));
        // The text box only takes input after select is tapped, so its enabled state is checked
        // before typing.
        assertTrue(box.isEnabled());
        box.setText(text);
        shown(a.findViewById(R.id.custom_tv_push)).performClick();
        idle();
        // The latest dialog offers when to push; push_dialog_now sends at once.
        ShadowDialog.getLatestDialog().findViewById(R.id.push_dialog_now).performClick();
        // Fully qualified because this file imports the platform AlertDialog for the start-time
        // picker.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
    }

    @Test
    public void subtitleIsCreatedThenItsTextPushed() throws Exception {
        Activity list = Robolectric.buildActivity(ZiMuPushActivity.class).setup().get();
        list.findViewById(R.id.create_rolling).performClick();
        FragmentActivity create = follow(list);
        shown((EditText) create.findViewById(R.id.zimu_title)).setText("开业");
        shown((EditText) create.findViewById(R.id.et_problem)).setText("全场八折");
        // Each choose opens that control's list dialog and taps the row at the given position.
        choose(create, R.id.select_postion, 1);
        choose(create, R.id.ziti_size, 3);
        choose(create, R.id.select_sudu, 2);
        create.findViewById(R.id.select_color).performClick();
        idle();
        // The colour dialog's content view holds a container whose first child is the swatch grid.
        ViewGroup colors = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup grid = (ViewGroup) colors.getChildAt(0);
        View fifth = shown(grid.getChildAt(4));
        // The fifth swatch plus its right margin must fit inside the grid width, so the row is not
        // clipped.
        assertTrue(fifth.getRight() + ((ViewGroup.MarginLayoutParams) fifth.getLayoutParams()).rightMargin <= grid.getWidth());
        shown(grid.getChildAt(2)).performClick();
        idle();
        create.findViewById(R.id.select_start_time).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        create.findViewById(R.id.create_rolling).performClick();
        // Creation answers asynchronously; the management screen is followed only once its intent
        // has been started.
        waitFor(() -> shadowOf(create).peekNextStartedActivity() != null);
        assertEquals("创建成功!", ShadowToast.getTextOfLatestToast());
        FragmentActivity manage = follow(create);
        assertEquals(ZiMuPushMangeActivity.class, manage.getClass());

        // Plugins are chosen on the management screen before the text is pushed, and they travel
        // with that push.
        choosePlugins(manage);
        pushText(manage, "全场八折");
        // Screen 2 reports the subtitle text as the single entry of its urls array.
        assertEquals("[\"全场八折\"]", playing(2).getAsJsonObject("data").get("urls").toString());
        assertEquals(chosenPlugs(), server.lastPush("plugs"));
    }

    @Test
    public void subtitleFormWantsEveryField() {
        FragmentActivity create = Robolectric.buildActivity(CreateZiMuActivity.class).setup().get();
        // Only the text is filled in, so creation is refused with a toast and no activity is
        // started.
        shown((EditText) create.findViewById(R.id.et_problem)).setText("全场八折");
        create.findViewById(R.id.create_rolling).performClick();
        idle();
        assertEquals("请完善字幕信息", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(create).getNextStartedActivity());
    }

    @Test
    public void linkIsPushedToTheTickedScreensWithThePluginsChosen() throws Exception {
        FragmentActivity link = Robolectric.buildActivity(LinPushActivity.class).setup().get();
        CustomPushTest.groups(link);
        // Pushing before any screen is ticked gives the select_device toast.
        link.findViewById(R.id.custom_tv_push).performClick();
        idle();
        assertEquals(link.getString(R.string.select_device), ShadowToast.getTextOfLatestToast());

        choosePlugins(link);
        pushText(link, "https://example.org/sale");
        // All equipment was ticked, so both codes are sent, and screen 1 plays the link.
        assertEquals("A001,A002,", server.lastPush("equipmentCodes"));
        assertEquals(chosenPlugs(), server.lastPush("plugs"));
        assertEquals("[\"https://example.org/sale\"]", playing(1).getAsJsonObject("data").get("urls").toString());
    }

    @Test
    public void pushWithoutACompanyAsksForScreens() throws Exception {
        // The newly signed-in second phone belongs to no company.
        signIn("13800000002");
        List<Class<? extends FragmentActivity>> screens = List.of(LinPushActivity.class, ZiMuPushMangeActivity.class, CustomActivity.class);
        for (Class<? extends FragmentActivity> screen : screens) {
            FragmentActivity a = Robolectric.buildActivity(screen).setup().get();
            // Each screen starts CompanyActivity on its own. getNextStartedActivity consumes that
            // intent before push is tapped, and push still only shows the select_device toast.
            waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
            assertEquals(CompanyActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
            a.findViewById(R.id.custom_tv_push).performClick();
            idle();
            assertEquals(a.getString(R.string.select_device), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void staffPushWaitsForApproval() throws Exception {
        // The owner's company id gives a QR code. The second phone applies with it, and signIn
        // stores that phone's token, so the app pushes as the applicant.
        String companyId = post("/company/userCompanyInfo", "token", token).getAsJsonObject("data").get("companyId").getAsString();
        String code = post("/company/qrCode", "token", token, "companyId", companyId).getAsJsonObject("data")
                .get("qrCode").getAsString();
        post("/company/apply", "token", signIn("13800000002"), "qrCode", code);

        pushText(Robolectric.buildActivity(LinPushActivity.class).setup().get(), "https://example.org/sale");
        // The applicant's push is recorded with state 0, and screen 1 still has nothing playing.
        assertEquals("0", server.lastPush("state"));
        assertEquals("当前设备无播放内容", playing(1).get("msg").getAsString());
    }
}
