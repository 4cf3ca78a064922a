/*
 * Base for the Home tab tests. startMain registers a user, sets their interest types on the
 * backend, stores token, phone and user id in preferences, then builds the main screen and keeps
 * its controller. The static lookups chain together: home finds the HomeFragment among the main
 * screen's fragments, page finds the tab fragment whose categoryId argument matches among its
 * child fragments, list takes that fragment's swipe_target RecyclerView, and grid waits until that
 * list holds items. item lays out a list to reach a position's view, and templates reads the
 * adapter's data.
 */
package com.seltalin.tudao.ui.main;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import butterknife.internal.DebouncingOnClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seltalin.tudao.BackendTest;
import com.seltalin.tudao.R;
import com.seltalin.tudao.model.SimpleTemplateModel;
import com.seltalin.tudao.ui.main.activity.MainActivity;
import com.seltalin.tudao.ui.main.fragment.HomeFragment;
import com.seltalin.tudao.ui.main.fragment.TypeListFragment;
import com.seltalin.tudao.util.PreferenceUtil;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;

/** A signed-up user with chosen interests on the Home tab. */
public abstract class HomeTest extends BackendTest {

    /**
     * Set by startMain, so a subclass can reach the controller after startMain returns.
     */
    protected ActivityController<MainActivity> mainController;

    /** ButterKnife's click debounce is static; a test that ended right after a click leaves it shut. */
    @Before
    public void openButterKnifeDebounce() throws Exception {
        // The static field is reached by reflection and set to true before each test. If the field
        // name does not match the library's, getDeclaredField throws NoSuchFieldException.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    protected MainActivity startMain(String types) throws Exception {
        JsonObject login = register("13900000002", "secret1");
        String token = login.get("token").getAsString();
        // Interests are set on the backend before the activity is built, so Home can load its tabs
        // from them on the first start.
        post("/user/setUserTypes", "token", token, "userTypes", types);
        PreferenceUtil.saveString("token", token);
        PreferenceUtil.saveString("phoneNo", login.get("phoneNo").getAsString());
        PreferenceUtil.saveString("user_id", login.get("userId").getAsString());
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        return mainController.get();
    }

    public static HomeFragment home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return (HomeFragment) f;
            }
        }
        // Throws rather than returning null, because every caller goes on to use the fragment.
        throw new AssertionError("no home");
    }

    /** The grid of an interest type's tab, once it holds templates. */
    public static RecyclerView grid(MainActivity main, String typeId) {
        // The conditions are checked in order: the tab fragment exists, its view has been created,
        // and its list has items. The earlier checks keep list from running on a missing fragment
        // or view.
        waitFor(() -> page(main, typeId) != null && page(main, typeId).getView() != null
                && list(page(main, typeId)).getAdapter().getItemCount() > 0);
        return list(page(main, typeId));
    }

    public static TypeListFragment page(MainActivity main, String typeId) {
        for (Fragment f : home(main).getChildFragmentManager().getFragments()) {
            // Matches on the categoryId argument, not on the tab position, so callers name a tab
            // by its interest type id. null means that tab's fragment does not exist yet.
            if (f.getArguments().getString("categoryId").equals(typeId)) {
                return (TypeListFragment) f;
            }
        }
        return null;
    }

    public static RecyclerView list(Fragment f) {
        // The fragment's view must already exist. grid checks getView before calling this.
        return f.getView().findViewById(R.id.swipe_target);
    }

    /** The item view at a position, laid out as on a 1080 x 1920 screen. */
    public static View item(RecyclerView list, int position) {
        // Measuring and laying out makes the RecyclerView bind view holders. Without this,
        // findViewHolderForAdapterPosition returns null and reading itemView throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @SuppressWarnings("unchecked")
    public static List<SimpleTemplateModel> templates(RecyclerView grid) {
        // The unchecked cast takes the adapter as a BaseQuickAdapter over SimpleTemplateModel, and
        // fails with ClassCastException if it is another adapter.
        return ((BaseQuickAdapter<SimpleTemplateModel, ?>) grid.getAdapter()).getData();
    }
}
