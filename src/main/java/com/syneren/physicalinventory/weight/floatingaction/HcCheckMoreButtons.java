/*
 * Builds a floating action menu. Tapping the edit icon rotates it 45 degrees and slides the
 * ImageView children of root out or back by animating their bottom margins. Tapping any child
 * closes the menu and forwards the tap to its registered listener. Uploading runs through
 * showDialog, which hands the shared progress dialog, checkId and mHandler to an upload helper.
 * The helper reports back through mHandler, which then shows the result, asks the helper to check
 * its data for submission, or reports that nothing was submitted. setCheckId should run before
 * showDialog, or checkId stays 0.
 */
package com.syneren.physicalinventory.weight.floatingaction;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrofen.baseutils.L;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.ui.consumable.check.SyncHcCheckOrderHelper;
import com.syneren.physicalinventory.ui.dialog.DialogPublic;
import com.syneren.physicalinventory.weight.SubmitCheckDetailDialog;

import java.util.Map;

public class HcCheckMoreButtons extends FrameLayout {
    /**
     * Height in pixels of one menu step, read from the tab_weight dimension in inint;
     * InputAnimation multiplies it by a child's position.
     */
    private int mViewHeight = 0;
    private FrameLayout root;
    /**
     * Extra pixels added per step on top of mViewHeight, so stacked buttons keep a gap between
     * them.
     */
    private int bottomMargin = 2;
    private OnItemClickListener itemClickListener;
    /**
     * Index of the root child whose text getItemText returns; -1 means none, and every click
     * handler resets it to -1.
     */
    private int selectId = -1;
    private HcCheckMoreButtonListener scanBarcodeListener;
    private HcCheckMoreButtonListener addSurplusListener;
    private HcCheckMoreButtonListener uploadDataListener;
    private Context context;
    private ImageView mEdit;

    private ImageView img_upload, img_add_surplus, img_code;
    private SyncHcCheckOrderHelper.UploadHcItemDatas uploadHcItemDatas;
    private long checkId;
    /**
     * Created once in inint and shared by the upload helper and mHandler, which dismisses it when
     * the upload flow ends.
     */
    private SubmitCheckDetailDialog progress;

    public HcCheckMoreButtons(Context context) {
        super(context);
        inint(context);
    }

    public HcCheckMoreButtons(Context context, AttributeSet attrs) {
        super(context, attrs);
        inint(context);
    }

    public HcCheckMoreButtons(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inint(context);
    }

    /**
     * The layout is inflated into this view with attachToRoot true before the findViewById
     * lookups, because those views exist only in the inflated layout. Both rotations pivot on the
     * icon's centre and use fillAfter, so after 100 ms the icon stays at 45 or 0 degrees.
     */
    private void inint(Context context) {
        this.context = context;
        progress = SubmitCheckDetailDialog.createDialog(context);
        LayoutInflater.from(getContext()).inflate(R.layout.more_hc_buttons_layout, this, true);
        mViewHeight = getResources().getDimensionPixelSize(R.dimen.tab_weight);
        root = (FrameLayout) findViewById(R.id.root);
        mEdit = (ImageView) findViewById(R.id.edit);
        img_upload = (ImageView) findViewById(R.id.img_upload);
        img_add_surplus = (ImageView) findViewById(R.id.img_add_surplus);
        img_code = (ImageView) findViewById(R.id.img_code);
        final RotateAnimation openAnimation = new RotateAnimation(0, 45, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        openAnimation.setDuration(100);
        openAnimation.setRepeatCount(0);
        openAnimation.setFillAfter(true);
        openAnimation.setStartOffset(0);
        final RotateAnimation closeAnimation = new RotateAnimation(45, 0, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        closeAnimation.setDuration(100);
        closeAnimation.setRepeatCount(0);
        closeAnimation.setFillAfter(true);
        closeAnimation.setStartOffset(0);
        mEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectId = -1;
                // Visibility is read before OpenAnimation runs, because OpenAnimation(true) makes
                // root visible and would otherwise flip this test.
                if (root.getVisibility() == GONE) {
                    mEdit.clearAnimation();
                    mEdit.setAnimation(openAnimation);
                    openAnimation.start();
                } else {
                    mEdit.clearAnimation();
                    mEdit.setAnimation(closeAnimation);
                    closeAnimation.start();
                }
                if (root.getVisibility() == GONE)
                    OpenAnimation(true);
                else
                    OpenAnimation(false);
            }
        });

        img_add_surplus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectId = -1;
                // These buttons are visible only while root is shown, so in practice this closes
                // the menu, and the edit icon is rotated back to match before the listener fires.
                if (root.getVisibility() == GONE)
                    OpenAnimation(true);
                else
                    OpenAnimation(false);
                mEdit.clearAnimation();
                mEdit.setAnimation(closeAnimation);
                closeAnimation.start();
                if (addSurplusListener != null)
                    addSurplusListener.onClick(v);
            }
        });

        img_code.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectId = -1;
                // The global scan flag is set before the listener runs, so code reached from the
                // listener already sees it as true.
                MyApplication.isScanCode = true;
                if (root.getVisibility() == GONE)
                    OpenAnimation(true);
                else
                    OpenAnimation(false);
                mEdit.clearAnimation();
                mEdit.setAnimation(closeAnimation);
                closeAnimation.start();
                if (scanBarcodeListener != null)
                    scanBarcodeListener.onClick(v);
            }
        });

        img_upload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectId = -1;
                if (root.getVisibility() == GONE)
                    OpenAnimation(true);
                else
                    OpenAnimation(false);
                mEdit.clearAnimation();
                mEdit.setAnimation(closeAnimation);
                closeAnimation.start();
                if (uploadDataListener != null)
                    uploadDataListener.onClick(v);
            }
        });
    }

    public void setCheckId(long checkId) {
        this.checkId = checkId;
    }

    public void showDialog() {
        // A new helper replaces the previous one on every call, and mHandler's incomplete branch
        // talks to whichever helper was created last.
        uploadHcItemDatas = new SyncHcCheckOrderHelper.UploadHcItemDatas(context, progress, mHandler, checkId);
        uploadHcItemDatas.uploadData();
    }

    public String getItemText() {
        String text = "";
        // Casts the selected child to TextView; with selectId at its default of -1, the result is
        // an empty string.
        if (selectId != -1)
            text = ((TextView) root.getChildAt(selectId)).getText().toString();
        return text;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private void OpenAnimation(boolean isOpen) {
        // Root must be visible before the slide-out starts, or the children would animate unseen.
        if (isOpen) {
            root.setVisibility(VISIBLE);
        }
        int count = root.getChildCount();
        for (int i = 0; i < count; i++) {
            final ImageView view = (ImageView) root.getChildAt(i);
            // Index i + 1 makes the first child travel one step and the nth child n steps, so the
            // children end up stacked one step apart.
            InputAnimation inputAnimation = new InputAnimation(view, i + 1, isOpen);
            // Only the last child gets the end listener; each child here has the same duration, so
            // hiding root then does not cut the others short.
            if (i == count - 1) {
                inputAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Root is hidden only after closing, so the collapsed buttons stop
                        // receiving taps once the slide finishes.
                        if (!isOpen) {
                            root.setVisibility(GONE);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
            view.startAnimation(inputAnimation);
        }
    }

    public void setScanBarcodeListener(HcCheckMoreButtonListener scanBarcodeListener) {
        this.scanBarcodeListener = scanBarcodeListener;
    }

    public void setAddSurplusListener(HcCheckMoreButtonListener addSurplusListener) {
        this.addSurplusListener = addSurplusListener;
    }

    public void setUploadDataListener(HcCheckMoreButtonListener uploadDataListener) {
        this.uploadDataListener = uploadDataListener;
    }

    // Slides a button in or out by animating its bottom margin
    class InputAnimation extends Animation {
        ImageView view;
        boolean mReduction = false;
        int distance = 0;

        public InputAnimation() {
            setDuration(200);
        }

        /**
         * reduction is true when opening, which gives a 200 ms slide out, while closing uses 150
         * ms.
         */
        public InputAnimation(ImageView view, int index, boolean reduction) {
            mReduction = reduction;
            this.view = view;
            if (reduction == false) {
                setDuration(150);
            } else {
                setDuration(200);
            }
            // Example: with mViewHeight at 120 px and bottomMargin at 2, index 3 gives 3 * 120 + 3
            // * 2 = 366 px.
            distance = mViewHeight * index + index * bottomMargin;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            FrameLayout.LayoutParams params = (LayoutParams) view.getLayoutParams();
            if (mReduction) {
                // Simplifies to distance * interpolatedTime, growing the margin from 0 to
                // distance; halfway through with distance 366 it is 183.
                params.bottomMargin = Math.round(distance - distance * (1 - interpolatedTime));
            } else {
                // Shrinks the margin from distance back to 0, so at interpolatedTime 0.25 with
                // distance 366 it is about 275.
                params.bottomMargin = Math.round(distance - distance * interpolatedTime);
            }
            // The margin change only takes effect after a new layout pass, so one is requested on
            // every animation frame.
            view.requestLayout();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int postion);
    }

    public interface HcCheckMoreButtonListener {
        void onClick(View v);
    }

    /**
     * Created without a Looper argument, so it binds to the thread that constructs this view, and
     * handleMessage runs on that thread.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 0 carries a map that must hold a "message" value and a Boolean "isComplete"; a
            // missing key throws when it is converted or unboxed.
            if (msg.what == 0) {
                Map<String, Object> messageMap = (Map) msg.obj;
                String message = messageMap.get("message").toString();
                boolean isComplete = (boolean) messageMap.get("isComplete");
                L.e(isComplete + "==================");
                //true提交了 false没提交
                if (isComplete) {
                    progress.dismiss();
                    DialogPublic.showDialog(context, message, true).show();
                } else {
                    // Still unsubmitted: the helper is asked to check its data for submission, and
                    // the progress dialog stays up for its next message.
                    uploadHcItemDatas.checkDataToSubmit();
                }
            } else if (msg.what == 1) {
                progress.dismiss();
                DialogPublic.showDialog(context, context.getString(R.string.no_sumbit_data), true).show();
            }
        }
    };
}
