package com.syneren.physicalinventory.util.rotation;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.ScreenUtils;

/**
 * Applies a 3D rotation animation to a ViewGroup of the calling Activity,
 * rotating around the centre of the screen.
 */
public class RotationHelper {

    Activity activity;

    DisplayNextView displayNext;

    /**
     * The constructor
     *
     * @param activity
     *            The activity that will have the animation
     * @param imgOrder
     *            (used to determine the order of rotation)
     */
    public RotationHelper(Activity activity, int imgOrder) {

        this.activity = activity;
        // One listener is created per helper, so every first rotation from this helper ends in the
        // same screen switch.
        displayNext = new DisplayNextView(activity, imgOrder);
    }

    /**
     * Applies an animation that rotates the supplied view from the start
     * angle to the end angle and switches the screen when it ends.
     *
     * @param logo
     *            (ViewGroup) the desired view to apply the rotation animation
     * @param start
     *            (float) starting angle for the rotation in the animation
     * @param end
     *            (float) ending angle for the rotation in the animation
     */
    public void applyFirstRotation(ViewGroup logo, float start, float end) {

        // Find the center of the screen
        float centerX = ScreenUtils.getScreenWidth(activity) / 2.0f;
        // The pivot is the screen centre, not the view's own centre. It matches the view only when
        // the view fills the screen.
        float centerY = ScreenUtils.getScreenHeight(activity) / 2.0f;
        L.i("applyFirstRotation======centerX ="+centerX,"centerX");
        L.i("applyFirstRotation======centerY ="+centerY,"centerY");

        // Create a new 3D rotation with the supplied parameter
        // The animation listener switches the screen when the rotation ends
        final Rotate3dAnimation rotation = new Rotate3dAnimation(start, end, centerX, centerY, 0.0f, true);
        // The rotation lasts 100 ms. Fill-after keeps the view at the end angle once it stops,
        // instead of snapping back to the start angle.
        rotation.setDuration(100);
        rotation.setFillAfter(true);
        rotation.setInterpolator(new AccelerateInterpolator());
        // Ending this animation triggers the DisplayNextView switch for the order given at
        // construction.
        rotation.setAnimationListener(displayNext);
        logo.startAnimation(rotation);
    }

    /**
     * Similar to applyFirstRotation, but without a listener, so no screen
     * switch follows the animation.
     *
     * @param logo
     *            (ViewGroup)
     * @param start
     *            (float) angle to start the rotation animation
     * @param end
     *            (float) angle to end the rotation animation
     */
    public void applyLastRotation(ViewGroup logo, float start, float end) {

        // Find the center of the screen
        float centerX = ScreenUtils.getScreenWidth(activity) / 2.0f;
        float centerY = ScreenUtils.getScreenHeight(activity) / 2.0f;
        L.i("applyLastRotation======centerX ="+centerX,"centerX");
        L.i("applyLastRotation=======centerY ="+centerY,"centerY");

        // Create a new 3D rotation with the supplied parameters
        final Rotate3dAnimation rotation = new Rotate3dAnimation(start, end, centerX, centerY, 0.0f, false);
        rotation.setDuration(100);
        rotation.setFillAfter(true);
        rotation.setInterpolator(new AccelerateInterpolator());
        // No listener is attached, so finishing this rotation triggers nothing further.
        logo.startAnimation(rotation);
    }
}
