/*
 * Drives three screens under Robolectric with finger drags built by Touch, and checks after each
 * drag whether the page is finishing. The start-screen test stores consent and grants permissions
 * first, drags across almost the whole width, then expects WelcomeActivity to stay and start-up to
 * reach LoginActivity. The notification test seeds one message and one sign task in Backend before
 * logging in, so both tabs have rows. It signs, comes back, reads the HTML-rendered message, then
 * tries a short and a long edge drag. The employees test reaches its screen through the
 * system-management menu. The row and content helpers search only the rows laid out as list
 * children.
 */
package com.syneren.physicalinventory.jobs.uilibs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.ListView;
import android.widget.TextView;

import com.accgile.purevalue.signature.views.SignaturePad;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.host.AppHost;
import com.syneren.physicalinventory.host.Backend;
import com.syneren.physicalinventory.host.Session;
import com.syneren.physicalinventory.host.Views;
import com.syneren.physicalinventory.ui.WelcomeActivity;
import com.syneren.physicalinventory.ui.login.LoginActivity;
import com.syneren.physicalinventory.ui.module.ModuleOtherActivity;
import com.syneren.physicalinventory.ui.notification.NotificationCenterActivity;
import com.syneren.physicalinventory.ui.signature.BaseSignatureOtherActivity;
import com.syneren.physicalinventory.ui.sysmanage.EmployeeManageActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Swiping a page away from its left edge, as the swipe-back screens allow and the start screen does
 * not, while a signing pad keeps a stroke that starts at that edge; on the way, the system messages the
 * notification centre renders from HTML.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SwipeBackTest {

    @Test
    public void startScreenIgnoresAnEdgeSwipeAndGoesOnToLogin() {
        AppHost host = new AppHost("swipe-welcome");
        Backend.start();
        // With both consents stored and the permissions granted, none of the first-start dialogs
        // and prompts that WelcomeActivityTest taps through should wait here, so the drag reaches
        // the activity itself.
        SharedPreferencesUtil.saveUserAgreePrivacyPolicy(host.app(), true);
        SharedPreferencesUtil.saveUserAgreeThirdPartySdk(host.app(), true);
        shadowOf(host.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.RECORD_AUDIO);
        WelcomeActivity welcome = host.launch(WelcomeActivity.class, null);
        int width = welcome.getWindow().getDecorView().getWidth();
        // The drag runs from x=2 to width-10, with y drifting from 200 to 210, in six moves 16 ms
        // apart: about as wide an edge swipe as the window allows.
        Touch.drag(host, welcome::dispatchTouchEvent, 2, 200, width - 10, 210, 6);
        assertFalse("the start screen stays", welcome.isFinishing());
        assertTrue("start-up goes on to the login screen", host.idleUntil(() -> host.top() instanceof LoginActivity, 10000));
    }

    @Test
    public void notificationCentreShowsHtmlMessagesAndSwipesBackToTheMainScreen() {
        AppHost host = new AppHost("swipe-notifications");
        Backend.start();
        // System.nanoTime() % 1000000 written in base 36 is at most four characters (36^4 =
        // 1679616 > 999999), so the title is short and matches only this run's message.
        String tag = "Msg" + Long.toString(System.nanoTime() % 1000000, 36);
        JsonObject msg = new JsonObject();
        msg.addProperty("userId", 1);
        msg.addProperty("title", tag);
        // The tags <b>, <i> and <br> let the check below see both the plain text with the tags
        // removed and the bold span.
        msg.addProperty("content", "Stock of <b>A4 paper</b> is below the <i>safe level</i><br>Please order more.");
        msg.addProperty("createdTime", System.currentTimeMillis() / 1000);
        msg.addProperty("readed", false);
        Backend.add("message", msg);
        JsonObject task = new JsonObject();
        task.addProperty("billNo", "ZC0001");
        task.addProperty("billType", 1);
        task.addProperty("billTypeName", "asset");
        task.addProperty("readed", false);
        // The sign task gives the centre's task list a row that opens the signature screen.
        Backend.add("signTask", task);
        ModuleOtherActivity main = Session.loginAsAdmin(host);
        Views.tap(main.homePageManageFragment.getView().findViewById(R.id.layoutSignatureTask));
        assertTrue(host.idleUntil(() -> host.top() instanceof NotificationCenterActivity, 5000));
        // This instance is kept so the return from signing can be checked by identity and the
        // final drags act on it.
        Activity centre = host.top();
        host.idle(500);

        // PullToRefreshListView wraps the ListView that holds the rows, so rows are searched in
        // the inner view.
        ListView tasks = ((PullToRefreshListView) centre.findViewById(R.id.mListView)).getRefreshableView();
        assertTrue("the sign task is listed", host.idleUntil(() -> row(tasks, "ZC0001") >= 0, 8000));
        // The position is looked up again after the wait, because it only holds for the children
        // laid out at that moment.
        int at = row(tasks, "ZC0001");
        Views.tapItem(tasks, at);
        assertTrue(host.idleUntil(() -> host.top() instanceof BaseSignatureOtherActivity, 5000));
        Activity sign = host.top();
        host.idle(500);
        SignaturePad pad = sign.findViewById(R.id.signatureView);
        int[] padAt = new int[2];
        pad.getLocationInWindow(padAt);
        // This is the pad's vertical middle in window coordinates, so the stroke stays inside the
        // pad; a pad at y=400 with height 300 gives y=550.
        float y = padAt[1] + pad.getHeight() / 2f;
        // The stroke starts 2 px inside the pad's left edge, where a swipe-back would begin, and
        // runs in 12 moves to 80% of the pad's width.
        Touch.drag(host, sign::dispatchTouchEvent, padAt[0] + 2, y, padAt[0] + pad.getWidth() * 0.8f, y, 12);
        assertFalse("a stroke from the pad's left edge is no swipe back", sign.isFinishing());
        assertTrue("the stroke is drawn across the pad",
                Color.alpha(pad.getTransparentSignatureBitmap().getPixel(pad.getWidth() / 2, pad.getHeight() / 2)) > 0);
        Views.tap(sign.findViewById(R.id.btnBack));
        assertTrue(host.idleUntil(() -> host.top() == centre, 3000));
        // The system-notification tab brings the message list on screen; content() skips lists
        // that are not shown.
        Views.tap(centre.findViewById(R.id.tvSystemNotify));
        assertTrue("the system message shows", host.idleUntil(() -> content(centre, tag) != null, 8000));
        host.screenshot("system-messages");
        CharSequence text = content(centre, tag).getText();
        // The rendering drops the tags and turns <br> into a newline.
        assertEquals("Stock of A4 paper is below the safe level\nPlease order more.", text.toString());
        assertTrue(text instanceof Spanned);
        Spanned styled = (Spanned) text;
        StyleSpan[] spans = styled.getSpans(0, styled.length(), StyleSpan.class);
        boolean bold = false;
        // A span counts only if it is bold and covers exactly "A4 paper", so a bold span over
        // other text or an italic one over this text does not pass.
        for (StyleSpan s : spans) {
            String part = text.subSequence(styled.getSpanStart(s), styled.getSpanEnd(s)).toString();
            bold |= s.getStyle() == Typeface.BOLD && part.equals("A4 paper");
        }
        assertTrue("the <b> part is bold", bold);

        int width = centre.getWindow().getDecorView().getWidth();
        // From x=4 to x=60 in 12 moves is 56 px in all, far less than the long drag below.
        Touch.drag(host, centre::dispatchTouchEvent, 4, 300, 60, 300, 12);
        assertFalse("a short, slow drag from the edge lets the page fall back", centre.isFinishing());
        // On a 1080 px window this drag ends at 864 px, well past a third of the width (360 px).
        Touch.drag(host, centre::dispatchTouchEvent, 4, 300, width * 0.8f, 300, 12);
        assertTrue("a drag past a third of the width closes the page", centre.isFinishing());
        // The idle lets the finished page go, so the main screen is on top again.
        host.idle(300);
        assertTrue(host.top() instanceof ModuleOtherActivity);
    }

    @Test
    public void employeesScreenThatHandsTouchesToItsWindowSwipesBack() {
        AppHost host = new AppHost("swipe-employees");
        ModuleOtherActivity main = Session.loginAsAdmin(host);
        Session.menu(host, main, R.id.layoutSysManage);
        // The employee entry exists only once the system-management page is shown, so the test
        // waits for it before tapping.
        assertTrue(host.idleUntil(() -> main.findViewById(R.id.layoutEmployeeManage) != null, 5000));
        Views.tap(main.findViewById(R.id.layoutEmployeeManage));
        assertTrue(host.idleUntil(() -> host.top() instanceof EmployeeManageActivity, 5000));
        Activity staff = host.top();
        host.idle(500);
        int width = staff.getWindow().getDecorView().getWidth();
        Touch.drag(host, staff::dispatchTouchEvent, 4, 300, width * 0.8f, 300, 12);
        assertTrue("a drag from the edge closes the page", staff.isFinishing());
        host.idle(300);
        assertTrue(host.top() instanceof ModuleOtherActivity);
    }

    /** The position of the shown sign-task row of the bill number, or -1. */
    private static int row(ListView tasks, String billNo) {
        for (int i = 0; i < tasks.getChildCount(); i++) {
            if (Views.text(tasks.getChildAt(i), billNo) != null) {
                // Adding getFirstVisiblePosition turns the child index into the adapter position
                // that tapItem takes; child 2 with first visible 5 gives 7.
                return tasks.getFirstVisiblePosition() + i;
            }
        }
        // A row not yet laid out gives -1, so the idleUntil above keeps polling.
        return -1;
    }

    /** The message text of the system-message row whose title is the tag, or null. */
    private static TextView content(Activity centre, String tag) {
        for (ListView list : Views.all(centre.getWindow().getDecorView(), ListView.class)) {
            // Each tab may keep its own ListView; hidden ones are skipped so the row comes from
            // the tab on screen.
            if (!list.isShown()) {
                continue;
            }
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView title = list.getChildAt(i).findViewById(R.id.tvMessageType);
                // contentEquals compares characters, so a spanned title matches the plain tag.
                if (title != null && tag.contentEquals(title.getText())) {
                    TextView c = list.getChildAt(i).findViewById(R.id.tvMessageContent);
                    // A row whose title matches must also have a content view, or the test fails
                    // here instead of returning null.
                    assertNotNull(c);
                    return c;
                }
            }
        }
        return null;
    }
}
