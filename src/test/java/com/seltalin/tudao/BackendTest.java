package com.seltalin.tudao;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltalin.tudao.network.API;
import com.seltalin.tudao.util.PreferenceUtil;
import com.seltalin.tudao.widget.HeadView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.server.StubServer;

/** Runs each test against a fresh backend stand-in on a free port of 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer(0).start();
        System.setProperty(API.SERVER_PROPERTY, "http://127.0.0.1:" + server.port() + "/");
        PreferenceUtil.clear();
    }

    @After
    public void stopServer() {
        // Runs what the test left queued, such as ButterKnife re-enabling its shared click debounce.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        System.clearProperty(API.SERVER_PROPERTY);
    }

    /** Registers a user on the stand-in as the registration screens do; gives the login answer's data. */
    protected JsonObject register(String phone, String password) throws Exception {
        post("/sms/regCode", "phoneNo", phone);
        return post("/user/registered", "phoneNo", phone, "code", server.lastSmsCode(phone), "name", phone,
                "password", password).getAsJsonObject("data");
    }

    protected JsonObject post(String path, String... fields) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        Request request = new Request.Builder().url(API.baseUrl() + path.substring(1)).post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** Every text shown under the view, after laying it out on a phone-sized screen. */
    protected static List<String> texts(View root) {
        layout(root);
        List<String> all = new ArrayList<>();
        collect(root, all);
        return all;
    }

    protected static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 5000);
    }

    /** The view, once it shows on the screen with a size, as a control that a user can tap. */
    protected static <V extends View> V shown(V v) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(v + " does not show", v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        return v;
    }

    /** The header's right control that shows: its text, or its icon when it has no text. */
    protected static View headRight(HeadView head) {
        View text = head.getRightTextView();
        return shown(text.getVisibility() == View.VISIBLE ? text : head.getRightView());
    }

    protected static void collect(View v, List<String> all) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            all.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), all);
            }
        }
    }

    /** Runs the main looper until the condition holds; work on Schedulers.io() posts its results there. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    /** Starts the activity that the given one started last, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(next.getComponent().getClassName()), next)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
