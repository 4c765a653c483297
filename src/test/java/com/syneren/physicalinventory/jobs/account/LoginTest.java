package com.syneren.physicalinventory.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syneren.physicalinventory.host.AppHost;
import com.syneren.physicalinventory.host.Session;
import com.syneren.physicalinventory.ui.login.LoginActivity;
import com.syneren.physicalinventory.ui.module.ModuleOtherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginTest {

    @Test
    public void adminReachesTheMainScreen() {
        AppHost host = new AppHost("login-admin");
        ModuleOtherActivity main = Session.loginAsAdmin(host);
        host.screenshot("main");
        assertTrue(main.getIntent().hasExtra("userMenus"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        AppHost host = new AppHost("login-wrong");
        Session.toLogin(host);
        Session.typeAndLogin(host, Session.ADMIN, "nope");
        assertTrue(host.idleUntil(() -> ShadowToast.getLatestToast() != null, 8000));
        assertTrue(host.top() instanceof LoginActivity);
        host.screenshot("refused");
    }
}
