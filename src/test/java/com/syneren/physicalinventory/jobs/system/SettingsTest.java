/*
 * Covers the settings screen opened from the drawer's layoutSetting entry. One test switches the
 * language by list position and back, checking titles and a resource string on the recreated
 * SettingActivity. Another picks a different printer brand and orientation, checks what is stored
 * and shown, switches language and opens More settings through to the address-type screen. The
 * last enables the shadow Bluetooth adapter with two bonded devices before login, one of them with
 * no name or class, and checks that the printer screen still offers rbJingChen.
 */
package com.syneren.physicalinventory.jobs.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fenrofen.baseutils.OMultiLanguageUtils;
import com.fenrofen.baseutils.SPUtils;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.host.AppHost;
import com.syneren.physicalinventory.host.Session;
import com.syneren.physicalinventory.host.Views;
import com.syneren.physicalinventory.ui.module.ModuleOtherActivity;
import com.syneren.physicalinventory.ui.more.AddressTypeManageActivity;
import com.syneren.physicalinventory.ui.more.MoreSettingActivity;
import com.syneren.physicalinventory.ui.setting.ChoosePrintDeviceActivity;
import com.syneren.physicalinventory.ui.setting.ChoosePrintOrientationActivity;
import com.syneren.physicalinventory.ui.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.LinkedHashSet;

/** Settings: label printer and orientation, app language, more settings. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {

    @Test
    public void switchesToSimplifiedChineseAndBack() {
        AppHost host = new AppHost("settings-language");
        ModuleOtherActivity main = Session.loginAsAdmin(host);
        Session.menu(host, main, R.id.layoutSetting);
        assertTrue(host.idleUntil(() -> host.top() instanceof SettingActivity, 3000));
        assertEquals("Settings", ((TextView) host.top().findViewById(R.id.tvTitle)).getText().toString());

        // Simplified Chinese: the recreated screen reads values-zh-rCN
        Views.tap(host.top().findViewById(R.id.layoutLanguage));
        host.idle(100);
        // Language choices are picked by list position: item 1 gives Simplified Chinese and item 2
        // English, as the assertions here show.
        Views.tapItem(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), 1);
        // The choice recreates SettingActivity, so host.top() is read again on each poll instead
        // of holding the old instance.
        assertTrue("the title turns Chinese", host.idleUntil(() -> host.top() instanceof SettingActivity
                && "设置".equals(((TextView) host.top().findViewById(R.id.tvTitle)).getText().toString()), 3000));
        assertEquals("简体中文", ((TextView) host.top().findViewById(R.id.tvLanguage)).getText().toString());
        // getString on the recreated activity shows that the locale also reaches resources outside
        // the layout.
        assertEquals("the layouts' labels too", "资产名称", host.top().getString(R.string.label_asset_name));
        host.screenshot("chinese");

        // back to English
        Views.tap(host.top().findViewById(R.id.layoutLanguage));
        host.idle(100);
        Views.tapItem(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), 2);
        assertTrue("the title turns English again", host.idleUntil(() -> host.top() instanceof SettingActivity
                && "Settings".equals(((TextView) host.top().findViewById(R.id.tvTitle)).getText().toString()), 3000));
        assertEquals("English", ((TextView) host.top().findViewById(R.id.tvLanguage)).getText().toString());
    }

    @Test
    public void choosesPrinterOrientationAndLanguageAndOpensMoreSettings() {
        AppHost host = new AppHost("settings");
        ModuleOtherActivity main = Session.loginAsAdmin(host);
        Session.menu(host, main, R.id.layoutSetting);
        assertTrue(host.idleUntil(() -> host.top() instanceof SettingActivity, 3000));
        Activity settings = host.top();
        TextView printer = settings.findViewById(R.id.tvPrintDevice);
        // Before any change, the printer field shows the stored default brand.
        assertEquals("Ixvodor", printer.getText().toString()); // the brand's name, as the printer screen shows it
        host.screenshot("settings");

        // printer: DeTong, printed upright
        Views.tap(settings.findViewById(R.id.layoutPrintDevice));
        assertTrue(host.idleUntil(() -> host.top() instanceof ChoosePrintDeviceActivity, 3000));
        Activity device = host.top();
        // The device screen opens a Bluetooth question on arrival. btnCancle dismisses it and
        // leaves the screen in front.
        Views.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnCancle)); // it first asks for Bluetooth: not now
        assertTrue("the stored brand is ticked", ((RadioButton) device.findViewById(R.id.rbIxvoDor)).isChecked());
        Views.tap(device.findViewById(R.id.rbDeTong));
        // shown is the device screen's orientation text, which is compared with the labels on the
        // orientation screen.
        TextView shown = device.findViewById(R.id.tvPrintOrientation);
        Views.tap(device.findViewById(R.id.layoutPrintOrientation));
        assertTrue(host.idleUntil(() -> host.top() instanceof ChoosePrintOrientationActivity, 3000));
        Activity orientation = host.top();
        host.screenshot("orientation");
        // the choices use the words the printer screen shows for the stored value
        assertEquals(shown.getText().toString(), ((RadioButton) orientation.findViewById(R.id.rbHorizontal)).getText().toString());
        assertTrue(((RadioButton) orientation.findViewById(R.id.rbHorizontal)).isChecked());
        Views.tap(orientation.findViewById(R.id.rbVertical));
        host.idle(50);
        // btnPublic confirms the vertical choice and returns to the device screen, which then
        // shows vertical_direction and the vertical radio's label.
        Views.tap(orientation.findViewById(R.id.btnPublic));
        assertTrue(host.idleUntil(() -> host.top() == device, 3000));
        assertEquals(device.getString(R.string.vertical_direction),
                ((TextView) device.findViewById(R.id.tvPrintOrientation)).getText().toString());
        assertEquals(((RadioButton) orientation.findViewById(R.id.rbVertical)).getText().toString(), shown.getText().toString());
        host.idle(50);
        // Saving on the device screen returns to settings. The brand is stored under the key
        // exactly as written, ending in a semicolon, and the settings field shows the rbDeTong
        // label.
        Views.tap(device.findViewById(R.id.btnPublic));
        assertTrue(host.idleUntil(() -> host.top() == settings, 3000));
        assertEquals(settings.getString(R.string.detong), SPUtils.get(settings, "appPrinterDevice;", "").toString());
        assertEquals(((RadioButton) device.findViewById(R.id.rbDeTong)).getText().toString(), printer.getText().toString());
        Views.tap(settings.findViewById(R.id.layoutPrintDevice)); // opened again, it ticks DeTong
        // host.top() != device requires a fresh instance, so the ticked brand there can only come
        // from storage. Back then returns to settings.
        assertTrue(host.idleUntil(() -> host.top() instanceof ChoosePrintDeviceActivity && host.top() != device, 3000));
        Views.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnCancle));
        assertTrue(((RadioButton) host.top().findViewById(R.id.rbDeTong)).isChecked());
        Views.tap(host.top().findViewById(R.id.btnBack));
        assertTrue(host.idleUntil(() -> host.top() == settings, 3000));

        // language: English; the main screen is told and recreates itself
        Views.tap(settings.findViewById(R.id.layoutLanguage));
        host.idle(100);
        AlertDialog languages = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 2 sets English: the app stops following the system language and stores en as its
        // locale.
        Views.tapItem(languages.getListView(), 2);
        host.idle(500);
        assertFalse(OMultiLanguageUtils.isFollowSystem(host.app()));
        assertEquals("en", OMultiLanguageUtils.getLocaleLanguage(host.app()));
        // Any of the three states counts, since recreation may be under way or already done when
        // this is checked.
        assertTrue("the main screen recreates on SwitchLanguage", main.isFinishing() || main.isDestroyed()
                || main.isChangingConfigurations());

        // more settings lead to the master-data screens
        Activity current = host.top();
        assertTrue(current instanceof SettingActivity);
        Views.tap(current.findViewById(R.id.layoutMoreSetting));
        assertTrue(host.idleUntil(() -> host.top() instanceof MoreSettingActivity, 3000));
        Activity more = host.top();
        // the enterprise has bought no consumables module: More settings says so and offers none of its screens
        assertTrue(more.findViewById(R.id.layoutNonActivated).isShown());
        assertTrue(!more.findViewById(R.id.layoutHcGoodArchives).isShown() && !more.findViewById(R.id.layoutHcRepertory).isShown());
        Views.tap(more.findViewById(R.id.layoutAddressType));
        assertTrue(host.idleUntil(() -> host.top() instanceof AddressTypeManageActivity, 3000));
        assertTrue(host.idleUntil(() -> Stand.shows(host.top(), "Building A"), 5000));
        // The address-type screen must list Building A and be a new activity, not the More
        // settings screen.
        assertNotSame(more, host.top());
    }

    @Test
    public void printerChoiceOpensBesideABondedDeviceWithNoName() {
        AppHost host = new AppHost("settings-bonded");
        // BLUETOOTH_CONNECT is granted and the shadow adapter enabled before login, so the app can
        // read the bonded devices.
        shadowOf(host.app()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice printer = adapter.getRemoteDevice("00:11:22:33:44:02");
        shadowOf(printer).setName("B50-0002");
        // The printer gets a name and the imaging major class. BluetoothClass is built through its
        // int constructor by reflection.
        shadowOf(printer).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
                ReflectionHelpers.ClassParameter.from(int.class, BluetoothClass.Device.Major.IMAGING)));
        // the other bonded device's name and class are not known yet
        shadowOf(adapter).setBondedDevices(new LinkedHashSet<>(Arrays.asList(adapter.getRemoteDevice("00:11:22:33:44:01"), printer)));
        ModuleOtherActivity main = Session.loginAsAdmin(host);
        Session.menu(host, main, R.id.layoutSetting);
        assertTrue(host.idleUntil(() -> host.top() instanceof SettingActivity, 3000));
        Views.tap(host.top().findViewById(R.id.layoutPrintDevice));
        assertTrue(host.idleUntil(() -> host.top() instanceof ChoosePrintDeviceActivity, 3000));
        // rbJingChen showing means the screen got past the nameless device and matched the named
        // printer.
        assertTrue("the bonded B50 printer offers JingChen", host.top().findViewById(R.id.rbJingChen).isShown());
    }
}
