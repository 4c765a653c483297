/*
 * Covers the login screen: admin login to the main screen, and employee login into the employee
 * client, whose web view gets the bare token. It also checks the refusal of an empty password and
 * of a wrong one, the message shown when the server is stopped, and editing server addresses in
 * the setting dialog. Each test builds its own AppHost and reaches the login screen through the
 * Session helpers. The offline test restarts the backend in finally, so later tests find the
 * server running.
 */
package com.syneren.physicalinventory.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.host.AppHost;
import com.syneren.physicalinventory.host.Backend;
import com.syneren.physicalinventory.host.Session;
import com.syneren.physicalinventory.host.Views;
import com.syneren.physicalinventory.ui.dialog.DialogSetting;
import com.syneren.physicalinventory.ui.employeeclient.EmployeeClientActivity;
import com.syneren.physicalinventory.ui.login.LoginActivity;
import com.syneren.physicalinventory.ui.module.ModuleOtherActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginTest {

    @Test
    public void adminReachesTheMainScreen() {
        AppHost host = new AppHost("login-admin");
        ModuleOtherActivity main = Session.loginAsAdmin(host);
        host.screenshot("main");
        // A successful admin login hands the user's menus to the main screen as the "userMenus"
        // intent extra.
        assertTrue(main.getIntent().hasExtra("userMenus"));
    }

    @Test
    public void employeeReachesTheEmployeeClientWithItsToken() {
        AppHost host = new AppHost("login-employee");
        Session.toLogin(host);
        Session.typeAndLogin(host, Session.EMPLOYEE, Session.EMPLOYEE_PASSWORD);
        assertTrue("the employee client opens", host.idleUntil(() -> host.top() instanceof EmployeeClientActivity, 10000));
        host.idle(300);
        host.screenshot("employee-client");
        EmployeeClientActivity client = (EmployeeClientActivity) host.top();
        // The stored token carries a "Bearer " prefix; the URL must end with the bare token and
        // also name product ASSET.
        String token = SharedPreferencesUtil.getToken(client).replace("Bearer ", "");
        String url = shadowOf((WebView) client.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url, url.contains("product=ASSET") && url.endsWith("token=" + token));
        // a barcode typed by hand instead of scanned goes to the page's repair callback
        client.onActivityResult(105, android.app.Activity.RESULT_OK, new android.content.Intent().putExtra("ScanBarcode", "ZC0002"));
        // Request code 105 with a ScanBarcode extra must end in exactly this javascript: URL as
        // the web view's last load.
        assertEquals("javascript:scanRepairResult('ZC0002')", shadowOf((WebView) client.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void emptyFieldIsRefusedAndWrongPasswordShowsTheServersMessage() {
        AppHost host = new AppHost("login-wrong");
        Session.toLogin(host);
        Session.typeAndLogin(host, Session.ADMIN, ""); // the Login button stays off: the keyboard's Send key tries
        ((EditText) host.top().findViewById(R.id.etPassword)).onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The short idle lets the toast from the Send key post; an empty password is refused
        // locally with toast_no_password.
        host.idle(50);
        assertEquals(host.app().getString(R.string.toast_no_password), ShadowToast.getTextOfLatestToast());
        Session.typeAndLogin(host, Session.ADMIN, "nope");
        // The text is the server's own reply, matched literally, and the screen stays on login.
        assertTrue(host.idleUntil(() -> "Wrong user name or password".equals(ShadowToast.getTextOfLatestToast()), 8000));
        assertTrue(host.top() instanceof LoginActivity);
        // After the refusal the Login button is enabled again.
        assertTrue("login can be tried again", host.top().findViewById(R.id.btnLogin).isEnabled());
        host.screenshot("refused");
    }

    @Test
    public void unreachableServerSaysSoAndLoginCanBeTriedAgain() {
        AppHost host = new AppHost("login-offline");
        Session.toLogin(host);
        StubServer.stop(); // the server is out of reach
        try {
            Session.typeAndLogin(host, Session.ADMIN, Session.ADMIN_PASSWORD);
            // The resource string for a failed connection is read up front so the wait compares
            // against it.
            String unreachable = host.app().getString(R.string.fenrofen_http_connect_fail);
            assertTrue(host.idleUntil(() -> unreachable.equals(ShadowToast.getTextOfLatestToast()), 8000));
            assertTrue("login can be tried again", host.top().findViewById(R.id.btnLogin).isEnabled());
        } finally {
            // The backend is restarted even if an assertion fails, so later tests are not left
            // without a server.
            Backend.start();
        }
    }

    @Test
    public void serverAddressesAreSetInTheSettingDialog() {
        AppHost host = new AppHost("login-setting");
        LoginActivity login = Session.toLogin(host);
        Views.tap(login.findViewById(R.id.tvSetting));
        host.idle(50);
        Dialog setting = ShadowDialog.getLatestDialog();
        // Tapping the setting link must open a DialogSetting that is currently showing.
        assertTrue(setting instanceof DialogSetting && setting.isShowing());
        EditText token = setting.findViewById(R.id.etTokenUrl);
        EditText server = setting.findViewById(R.id.etServerUrl);
        // filled with the addresses in use
        assertEquals(SharedPreferencesUtil.getTokenUrl(login), token.getText().toString());
        // A server address of only spaces counts as empty: the toast appears and the dialog stays
        // open.
        server.setText("  ");
        Views.tap(setting.findViewById(R.id.btnSure));
        assertEquals(login.getString(R.string.toast_null_serverurl), ShadowToast.getTextOfLatestToast());
        assertTrue(setting.isShowing());
        // The surrounding spaces are trimmed before saving, so " auth.branch.example " is stored
        // as "auth.branch.example".
        token.setText(" auth.branch.example ");
        server.setText("api.branch.example");
        host.screenshot("setting");
        Views.tap(setting.findViewById(R.id.btnSure));
        host.idle(50);
        // With both addresses valid the dialog closes and both values are saved.
        assertTrue(!setting.isShowing());
        assertEquals("auth.branch.example", SharedPreferencesUtil.getTokenUrl(login));
        assertEquals("api.branch.example", SharedPreferencesUtil.getServerUrl(login));
    }
}
