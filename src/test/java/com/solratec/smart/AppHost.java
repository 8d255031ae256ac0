package com.solratec.smart;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.tuya.smart.home.sdk.StubCloud;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stub.backend.BackendServer;

/**
 * The host's part for tests and the launcher: the backend replacement, a fresh in-memory cloud,
 * starting the activity that the app asked for, and running the main looper with real time for
 * the network threads.
 */
public final class AppHost {
    private static BackendServer backend;

    private AppHost() {
    }

    /** Starts the backend replacement once per JVM and points api.host at it. */
    public static BackendServer backend() {
        if (backend == null) {
            backend = new BackendServer();
            try {
                System.setProperty("api.host", "http://127.0.0.1:" + backend.start(0) + "/");
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return backend;
    }

    /**
     * A new in-memory cloud, read again from its data file. Static state outlives a test: this
     * also lets ButterKnife take clicks again when a test ended before its click guard reset.
     */
    public static StubCloud freshCloud() {
        try {
            Field f = StubCloud.class.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return StubCloud.get();
    }

    /** Signs the data file's demo user in. */
    public static void signIn() {
        StubCloud.get().loginWithPassword("13800000000", "abc12345");
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    public static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** MainActivity01 with the signed-in user's home loaded. */
    public static com.solratec.smart.ui.activity.MainActivity01 mainScreen() {
        com.solratec.smart.ui.activity.MainActivity01 main = start(com.solratec.smart.ui.activity.MainActivity01.class);
        settle(500);
        return main;
    }

    /** Clicks the view as a user does and runs what the click posted. */
    public static void tap(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    public static void tap(Activity screen, int id) {
        tap(screen.getWindow().getDecorView(), id);
    }

    /** The intent of the next activity the app started, or null. */
    public static Intent nextIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the next activity the app asked for, as Android would; null if none. */
    @SuppressWarnings("unchecked")
    public static Activity followNext() {
        Intent next = nextIntent();
        if (next == null || next.getComponent() == null) {
            return null;
        }
        try {
            return start((Class<Activity>) Class.forName(next.getComponent().getClassName()), next);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lets the app's timers run and the network answer until the app starts another of its
     * activities, then starts it; null if it starts none. System requests (permissions) pass by.
     */
    public static Activity followWhenStarted() {
        await(() -> {
            advance(500);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                nextIntent();
                return false;
            }
            return next != null;
        });
        return followNext();
    }

    /** Runs what is due on the main looper now. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app's timers run for the given time on the main looper. */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper with real time until the condition holds (network replies included). */
    public static boolean await(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    /** Runs the main looper for the given real time, so that network threads can answer. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** The texts of the visible text views under the view, in order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The dialog on top, if one shows. */
    public static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }
}
