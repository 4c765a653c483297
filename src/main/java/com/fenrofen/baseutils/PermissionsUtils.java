package com.fenrofen.baseutils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission checks. checkPermissions reports at once when everything is granted;
 * otherwise it hands the missing permissions to OnHaveUnAuthPermission (which explains and
 * requests them with REQUEST_CODE), and the activity forwards the answer to
 * onRequestPermissionsResult, which calls the result listener.
 */
public class PermissionsUtils {

    /** Request code used for the system permission request. */
    public static final int REQUEST_CODE = 100;

    private static PermissionsUtils permissionsUtils;
    private IPermissionsResult mPermissionsResult;

    private PermissionsUtils() {
    }

    public static synchronized PermissionsUtils getInstance() {
        if (permissionsUtils == null) {
            permissionsUtils = new PermissionsUtils();
        }
        return permissionsUtils;
    }

    /**
     * Calls passPermissons when all permissions are granted (always below Android 6), otherwise
     * onHaveUnAuth with the missing ones and REQUEST_CODE.
     */
    public void checkPermissions(Activity context, String[] permissions, IPermissionsResult permissionsResult,
                                 OnHaveUnAuthPermission onHaveUnAuthPermission) {
        mPermissionsResult = permissionsResult;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || permissions == null) {
            permissionsResult.passPermissons();
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            permissionsResult.passPermissons();
        } else if (onHaveUnAuthPermission != null) {
            onHaveUnAuthPermission.onHaveUnAuth(context, missing.toArray(new String[0]), REQUEST_CODE);
        } else {
            permissionsResult.forbitPermissons();
        }
    }

    /**
     * Forwarded from the activity: passPermissons when every requested permission was granted,
     * forbitPermissons otherwise (also for an empty, dismissed answer). Other request codes
     * are ignored.
     */
    public void onRequestPermissionsResult(Activity context, int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (requestCode != REQUEST_CODE || mPermissionsResult == null) {
            return;
        }
        boolean granted = grantResults != null && grantResults.length > 0;
        if (granted) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
        IPermissionsResult result = mPermissionsResult;
        mPermissionsResult = null;
        if (granted) {
            result.passPermissons();
        } else {
            result.forbitPermissons();
        }
    }

    public interface IPermissionsResult {
        void passPermissons();

        void forbitPermissons();
    }

    /**
     * Gets the permissions still missing; it explains them and requests them with requestCode.
     */
    public interface OnHaveUnAuthPermission {
        void onHaveUnAuth(Activity context, String[] permissions, int requestCode);
    }
}
