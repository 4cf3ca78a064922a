/*
 * Tests the sub-account manager that a center company's admin reaches from the Mine tab. Each
 * sub-account is another user's company that redeems a relationship code created by the signed-in
 * company. The tests change a sub-account's disk size within the limit and remove it, search the
 * list, and generate a code and copy it to the clipboard. The UI results are checked against the
 * backend through companyChildrens.
 */
package com.seltalin.tudao.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.seltalin.tudao.R;
import com.seltalin.tudao.ui.main.activity.MainActivity;
import com.seltalin.tudao.ui.mine.fragment.MeFragment;
import com.seltalin.tudao.ui.resource.ResourceTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class UserManagerTest extends ResourceTestBase {

    /** Mine, then the sub-account row of the center admin. */
    private UserManagerActivity open() {
        // The Mine tab shows the sub-account row, and follow() returns the screen its click
        // starts.
        MainActivity main = openTab(R.id.rb_navigation_mine);
        View me = fragment(main, MeFragment.class).getView();
        // The row is waited on until visible, because it is shown only after the user's company
        // data has loaded.
        waitFor(() -> me.findViewById(R.id.rl_user).getVisibility() == View.VISIBLE);
        click(me.findViewById(R.id.rl_user));
        return follow(main);
    }

    /** A company of its own user that redeems a code of the signed-in center company. */
    private void subAccount(String phone, String name, String size) throws Exception {
        // The code is issued under the signed-in center user's token.
        String code = call("/company/companyShipCode", "size", size, "day", "1").get("data").getAsString();
        String other = register(phone, "secret1").get("token").getAsString();
        // as() posts with the other user's token and leaves the token field alone, so the center
        // user stays signed in.
        as(other, "/company/create", "companyName", name, "needApprove", "0");
        // Redeeming the code makes the new company a child of the center company.
        as(other, "/company/buildCompanyShip", "code", code);
    }

    private static RecyclerView rows(UserManagerActivity screen, int count) {
        RecyclerView list = screen.findViewById(R.id.rlv_equip);
        // The list is laid out only after it holds the expected count, so the child views exist
        // for getChildAt.
        waitFor(() -> list.getAdapter().getItemCount() == count);
        layout(list);
        return list;
    }

    private JsonObject child() throws Exception {
        // Reads the first page, of up to 10 children, with an empty search.
        return call("/company/companyChildrens", "search", "", "page", "0", "pageSize", "10").getAsJsonObject("data");
    }

    @Test
    public void subAccountDiskIsChangedWithinTheLimitAndTheAccountRemoved() throws Exception {
        signIn("13900000001", "总部");
        subAccount("13900000002", "西湖分店", "5");
        UserManagerActivity screen = open();
        View row = rows(screen, 1).getChildAt(0);
        assertTrue(texts(row).contains("西湖分店"));
        // A 1G base plus the 5G from the code shows as 6G.
        assertEquals("6G", text(row, R.id.item_size));

        click(row.findViewById(R.id.iv_edit));
        Dialog change = latestDialog();
        EditText size = change.findViewById(R.id.dialog_user_change_et);
        click(change.findViewById(R.id.dialog_user_change_ok));
        // An empty value is refused locally.
        assertEquals("请输入要修改的数值", ShadowToast.getTextOfLatestToast());
        size.setText("201");
        click(change.findViewById(R.id.dialog_user_change_ok));
        // 201 is over the allowed maximum and is refused.
        assertEquals("超过最大值", ShadowToast.getTextOfLatestToast());
        size.setText("50");
        click(change.findViewById(R.id.dialog_user_change_ok));
        waitFor(() -> text(rows(screen, 1).getChildAt(0), R.id.item_size).equals("50G"));
        // The backend stores bytes: 50 << 30 = 53687091200.
        assertEquals(50L << 30, child().getAsJsonArray("list").get(0).getAsJsonObject().get("diskTmp").getAsLong());

        click(rows(screen, 1).getChildAt(0).findViewById(R.id.iv_delete));
        click(latestDialog().findViewById(R.id.tv_confirm));
        // Waits for the list to become empty after the delete is confirmed.
        rows(screen, 0);
        assertEquals(0, child().getAsJsonArray("list").size());
    }

    @Test
    public void aSearchShowsOnlyItsMatches() throws Exception {
        signIn("13900000001", "总部");
        subAccount("13900000002", "西湖分店", "5");
        subAccount("13900000003", "滨江分店", "5");
        UserManagerActivity screen = open();
        rows(screen, 2);
        ((SearchView) screen.findViewById(R.id.search_view)).setQuery("滨江", false);
        click(screen.findViewById(R.id.search));
        assertTrue(texts(rows(screen, 1).getChildAt(0)).contains("滨江分店"));
    }

    @Test
    public void aGeneratedRelationshipCodeOfThePickedSizeIsCopiedToTheClipboard() throws Exception {
        signIn("13900000001", "总部");
        UserManagerActivity screen = open();
        rows(screen, 0);
        click(headRight(screen.findViewById(R.id.head_view)));
        Dialog dialog = latestDialog();
        click(dialog.findViewById(R.id.dialog_kuorong_rongliang));
        // The size choices open in a second dialog, which is now the latest one, while `dialog`
        // still refers to the code dialog.
        View option = find(latestDialog().getWindow().getDecorView(), TextView.class, "5G");
        click(option);
        // Picking 5G closes the picker and writes the choice into the code dialog's label.
        assertEquals("5G", text(dialog.getWindow().getDecorView(), R.id.dialog_kuorong_rongliang_text));

        click(dialog.findViewById(R.id.dialog_kuorong_shengcheng));
        // The code area appears only after the generate request returns.
        waitFor(() -> dialog.findViewById(R.id.dialog_ll_xianshi).getVisibility() == View.VISIBLE);
        String code = text(dialog.getWindow().getDecorView(), R.id.dialog_text);
        click(dialog.findViewById(R.id.dialog_copy));
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        String other = register("13900000002", "secret1").get("token").getAsString();
        as(other, "/company/create", "companyName", "分店", "needApprove", "0");
        as(other, "/company/buildCompanyShip", "code", code);
        // A company redeeming the copied code gets a 1G base plus 5G = 6 << 30 bytes.
        assertEquals(6L << 30, child().getAsJsonArray("list").get(0).getAsJsonObject().get("diskTmp").getAsLong());
    }
}
