/*
 * Listens for the end of an animation and then posts a screen-switch task to a view of the
 * activity, picked by the order code. The order code is fixed at construction; it chooses both the
 * view to post to and the jump method that SwapViews calls. Each branch casts the activity to one
 * activity type, so the activity must match its code. Only codes 1, 4, 5 and 8 do anything; the
 * others reach default and return.
 */
package com.syneren.physicalinventory.util.rotation;

import android.app.Activity;
import android.view.animation.Animation;

import com.syneren.physicalinventory.ui.employeeclient.EmployeeClientActivity;
import com.syneren.physicalinventory.ui.login.LoginActivity;
import com.syneren.physicalinventory.ui.login.QuickExperienceActivity;
import com.syneren.physicalinventory.ui.module.ModuleOtherActivity;

/**
 * Animation listener that, once the rotation ends, posts the screen switch
 * belonging to the given rotation order.
 */
public class DisplayNextView implements Animation.AnimationListener {

    Activity activity;
    Object obj;
    int order;

    /**
     * Each pair gives the inverse direction an odd code and the clockwise direction the next even
     * code.
     */
    public static final int KEY_FIRST_CLOCKWISE = 2;
    public static final int KEY_FIRST_INVERSE = 1;

    public static final int KEY_SECOND_INVERSE = 3;
    public static final int KEY_SECOND_CLOCKWISE = 4;

    public static final int KEY_MODULE_TO_EMPLOYEECLIENT_INVERSE = 5;
    public static final int KEY_MODULE_TO_EMPLOYEECLIENT_CLOCKWISE = 6;

    public static final int KEY_EMPLOYEECLIENT_TO_MODULE_INVERSE = 7;
    public static final int KEY_EMPLOYEECLIENT_TO_MODULE_CLOCKWISE = 8;

    /**
     * Runs on the UI thread through View.post and reads the outer order field, not a parameter.
     */
    private final class SwapViews implements Runnable {
        public SwapViews() {
        }

        @Override
        public void run() {
            // If the activity is not the type cast in the matching case, a ClassCastException is
            // thrown.
            switch (order) {
                //注册->快速体验
                case KEY_FIRST_INVERSE:
                    ((LoginActivity) activity).jumpToQuickExperience();
                    break;
                //快速体验->注册
                case KEY_SECOND_CLOCKWISE:
                    ((QuickExperienceActivity) activity).jumpToLogin();
                    return;
                //     跳转到员工客户端
                case KEY_MODULE_TO_EMPLOYEECLIENT_INVERSE:
                    ((ModuleOtherActivity) activity).jumpToEmployeeClient();
                    return;
                //     员工客户端->模块选择界面
                case KEY_EMPLOYEECLIENT_TO_MODULE_CLOCKWISE:
                    ((EmployeeClientActivity) activity).jumpToModuleOtherActivity();
                    return;

                default:
                    break;
            }
        }
    }

    /**
     * The constructor used to create the motion controller
     *
     * @param activity
     *            The activity whose screen is switched when the rotation ends
     * @param order
     *            used to identify the order of rotation
     */
    public DisplayNextView(Activity activity, int order) {

        this.activity = activity;
        this.order = order;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        doSomethingOnEnd(order);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    /**
     * The parameter picks the view to post to, while the posted SwapViews reads the field. The two
     * agree when the call comes from onAnimationEnd.
     */
    public void doSomethingOnEnd(int order) {
        switch (order) {
            case KEY_FIRST_INVERSE:
                ((LoginActivity) activity).rootLayout.post(new SwapViews());
                break;
            case KEY_SECOND_CLOCKWISE:
                ((QuickExperienceActivity) activity).rootLayout.post(new SwapViews());
                break;
            case KEY_EMPLOYEECLIENT_TO_MODULE_CLOCKWISE:
                ((EmployeeClientActivity) activity).rootLayout.post(new SwapViews());
                break;
            // This case posts through drawerLayout, not rootLayout.
            case KEY_MODULE_TO_EMPLOYEECLIENT_INVERSE:
                ((ModuleOtherActivity) activity).drawerLayout.post(new SwapViews());
                break;
            default:
                break;
        }
    }
}
