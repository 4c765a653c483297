package com.syneren.physicalinventory.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.List;

/**
 * Plays the system's part for the app under Robolectric: runs the main looper, starts each activity the
 * app asks to start, hands results back to the activity that asked, and saves what is on screen as a PNG.
 */
public class AppHost {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final File screens;
    private int step;

    public AppHost(String name) {
        // A new process for the app: the activities of earlier tests in this JVM are never destroyed,
        // so they must not go on receiving the app's EventBus posts.
        try {
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        screens = new File("target/screens/" + name);
        screens.mkdirs();
    }

    public Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts an activity as the launcher or the system would. */
    public <T extends Activity> T launch(Class<T> cls, Intent intent) {
        Intent i = intent != null ? intent : new Intent();
        i.setComponent(new ComponentName(app(), cls));
        ActivityController<T> c = Robolectric.buildActivity(cls, i).setup();
        stack.add(c);
        return c.get();
    }

    /** The activity on top that is still running. */
    public Activity top() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (!a.isFinishing() && !a.isDestroyed()) {
                return a;
            }
        }
        return null;
    }

    /**
     * Runs the main looper for the given time of the app's clock, letting background threads (network)
     * deliver between the steps, and follows every activity start and finish the app makes.
     */
    public void idle(long millis) {
        long end = System.currentTimeMillis() + Math.max(millis, 50);
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            follow();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
    }

    /** Runs the looper until the condition holds (or the time is up); returns the condition. */
    public boolean idleUntil(java.util.function.BooleanSupplier done, long maxMillis) {
        long end = System.currentTimeMillis() + maxMillis;
        while (System.currentTimeMillis() < end) {
            idle(50);
            if (done.getAsBoolean()) {
                return true;
            }
        }
        return done.getAsBoolean();
    }

    /**
     * Runs the looper and draws the screen in turns until the condition holds: view animations that
     * advance while drawing (a drawer sliding open) need frames, which nothing draws under the test.
     */
    public boolean animateUntil(Activity a, java.util.function.BooleanSupplier done, long maxMillis) {
        View root = a.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888));
        long end = System.currentTimeMillis() + maxMillis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle(50);
            root.draw(canvas);
        }
        return done.getAsBoolean();
    }

    private void follow() {
        IntentForResult next;
        while (!stack.isEmpty() && (next = shadowOf(stack.get(0).get()).getNextStartedActivityForResult()) != null) {
            startFor(next.intent, next.requestCode);
        }
        // a finished activity leaves the stack and hands its result to the one that asked for it
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            Activity a = c.get();
            if (a.isFinishing() && !a.isDestroyed()) {
                c.pause().stop().destroy();
                stack.remove(i);
                Activity asker = askers.remove(a);
                Integer code = requestCodes.remove(a);
                if (asker != null && code != null && code >= 0 && !asker.isDestroyed()) {
                    shadowOf(asker).callOnActivityResult(code, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
                }
                if (i == stack.size() && !stack.isEmpty()) {
                    ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
                    if (!below.get().isFinishing()) {
                        below.restart().resume();
                    }
                }
            }
        }
    }

    private final Map<Activity, Activity> askers = new HashMap<>();
    private final Map<Activity, Integer> requestCodes = new HashMap<>();

    @SuppressWarnings("unchecked")
    private void startFor(Intent intent, int requestCode) {
        ComponentName cn = intent.getComponent();
        if (cn == null) {
            return; // an intent for another app (market, browser, installer): the system shows it elsewhere
        }
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(cn.getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("the app started an unknown activity " + cn, e);
        }
        Activity asker = top();
        ActivityController<? extends Activity> askerController = null;
        for (ActivityController<? extends Activity> c : stack) {
            if (c.get() == asker) {
                askerController = c;
            }
        }
        // an activity that is already paused (under one that started this one and finished) is not paused again
        boolean wasResumed = askerController != null && asker.isResumed();
        if (wasResumed) {
            askerController.pause();
        }
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
        stack.add(c);
        askers.put(c.get(), asker);
        requestCodes.put(c.get(), requestCode);
        if (wasResumed && !asker.isFinishing()) {
            askerController.stop();
        }
    }

    /**
     * Answers the app's last runtime permission request as the system's dialog would after the user's
     * choice: grants them all or refuses them all. Returns false when nothing was asked.
     */
    public boolean answerPermissions(boolean grant) {
        Activity a = top();
        if (a == null) {
            return false;
        }
        org.robolectric.shadows.ShadowActivity.PermissionsRequest req = shadowOf(a).getLastRequestedPermission();
        if (req == null) {
            return false;
        }
        int[] results = new int[req.requestedPermissions.length];
        java.util.Arrays.fill(results, grant ? android.content.pm.PackageManager.PERMISSION_GRANTED
                : android.content.pm.PackageManager.PERMISSION_DENIED);
        if (grant) {
            shadowOf(app()).grantPermissions(req.requestedPermissions);
        }
        a.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, results);
        return true;
    }

    /** Saves the top activity, and the dialog over it if one shows, as a PNG; returns the file. */
    public File screenshot(String label) {
        Activity a = top();
        if (a == null) {
            return null;
        }
        View root = a.getWindow().getDecorView();
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing() && d.getWindow() != null) {
            root = d.getWindow().getDecorView();
        }
        int w = root.getWidth() > 0 ? root.getWidth() : 480;
        int h = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File f = new File(screens, String.format("%02d-%s.png", ++step, label));
        try (FileOutputStream out = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return f;
    }
}
