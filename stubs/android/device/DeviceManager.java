// Stand-in for the hand-held device SDK's android.device.DeviceManager (system settings, sysfs nodes,
// serial number, silent install). Settings live in memory for the process; a test presets a value with
// setSettingProperty (for example "pwv.project" or a "File-<node>" entry) and the app reads it back.
package android.device;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public class DeviceManager {

    private static final Map<String, String> SETTINGS = new HashMap<>();

    public String getSettingProperty(String key) {
        synchronized (SETTINGS) {
            return SETTINGS.get(key);
        }
    }

    public boolean setSettingProperty(String key, String value) {
        if (key == null) {
            return false;
        }
        synchronized (SETTINGS) {
            SETTINGS.put(key, value);
        }
        return true;
    }

    public String getDeviceId() {
        String id = getSettingProperty("ro.serialno");
        return id != null ? id : Build.SERIAL;
    }

    /** There is no package installer here; an install is refused. */
    public boolean installApplication(String apkPath) {
        return false;
    }
}
