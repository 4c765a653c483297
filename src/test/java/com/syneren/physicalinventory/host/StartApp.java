package com.syneren.physicalinventory.host;

import static org.junit.Assert.assertNotNull;

import com.syneren.physicalinventory.ui.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: starts the app from its launcher as a device would, with the backend
 * stand-in running, and saves each screen under target/screens/start/. Runs for -Dstart.seconds
 * (default 5) of the app's time.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() {
        Backend.start();
        AppHost host = new AppHost("start");
        host.launch(WelcomeActivity.class, null);
        host.screenshot("launch");
        long seconds = Long.getLong("start.seconds", 5);
        Object last = null;
        for (long i = 0; i < seconds * 4; i++) {
            host.idle(250);
            Object now = host.top();
            if (now != last) {
                host.screenshot(now == null ? "closed" : now.getClass().getSimpleName());
                last = now;
            }
        }
        host.screenshot("end");
        assertNotNull(host.app());
    }
}
