package com.fenrofen.baseutils.scanbarcode;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Opens the back camera onto a preview surface. CaptureActivity calls it without a surface
 * (its preview comes from the scan view), which is refused with an IOException.
 */
public class CameraManager {

    private static CameraManager cameraManager;

    private Camera camera;

    private CameraManager() {
    }

    /**
     * Creates the shared instance (context: the application, as CaptureActivity passes).
     */
    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager();
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    /**
     * Opens the camera and shows its preview on holder; null holder, or a camera that cannot
     * be opened, gives an IOException.
     */
    @SuppressWarnings("deprecation")
    public void openDriver(SurfaceHolder holder) throws IOException {
        if (holder == null) {
            throw new IOException("no preview surface");
        }
        if (camera == null) {
            try {
                camera = Camera.open();
            } catch (RuntimeException e) {
                throw new IOException("camera unavailable: " + e.getMessage());
            }
            if (camera == null) {
                throw new IOException("no back camera");
            }
        }
        camera.setPreviewDisplay(holder);
    }
}
