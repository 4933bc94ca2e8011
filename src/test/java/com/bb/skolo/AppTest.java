package com.bb.skolo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.bb.skolo.helper.LoginHelper;
import com.bb.skolo.stub.AppServer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs each test against a fresh server stand-in that the app's base-URL setting points at.
 * The seeded account is mobile 9876543210, password secret12, user id 1.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static final String MOBILE = "9876543210";
    AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
        System.setProperty("skolo.base_url", server.baseUrl());
        // Robolectric otherwise reports a spinner's setSelection twice: at once and again at layout.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        restart();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Drops what the process kept in memory, as a restart does; preferences stay. */
    static void restart() throws Exception {
        Field instance = LoginHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Runs the main thread until the condition holds, as replies and downloads arrive. */
    static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            LockSupport.parkNanos(10_000_000);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        if (!condition.getAsBoolean())
            throw new AssertionError("timed out");
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Clicks, then lets ButterKnife's click debouncing settle. */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static CharSequence error(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getError();
    }

    /** The activity that activity started next, once it has. */
    static Intent started(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> next[0] != null || (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}
