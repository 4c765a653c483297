/*
 * A floating menu view: a toggle image rotates and fans a column of image buttons in and out of a
 * frame by animating their bottom margins, and one of those buttons syncs the current check order.
 * Sync runs as a message loop on mHandler, which is also handed to the sync helpers. Upload runs
 * first only when assets of checkId have local changes. Message 3 then starts a paged download,
 * and message 4 asks for each next page until the item count is covered. setCheckId must be called
 * before the upload button is used.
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

import com.fenrofen.baseutils.MyProgressDialog;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.AssetsDao;
import com.syneren.physicalinventory.db.InventoryDao;
import com.syneren.physicalinventory.model.Inventory;
import com.syneren.physicalinventory.model.eventbus.UpdateAssetCheckDatas;
import com.syneren.physicalinventory.ui.dialog.DialogPublic;
import com.syneren.physicalinventory.ui.inventory.SyncCheckOrderHelper;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MoreButtons extends FrameLayout {
    private TextView mAddButton;
    private FrameLayout root;
    private ImageView mEdit, img_upload, img_add_surplus, img_code;
    /**
     * Pixel height of one button slot, read from a dimension resource; together with bottomMargin
     * it sets how far each button travels.
     */
    private int mViewHeight = 0;
    private Context context;
    private MoreButtonsListener scanBarcodeListener;
    private boolean isState;
    /**
     * Extra pixels added per slot so the fanned-out buttons do not touch.
     */
    private int bottomMargin = 2;
    /**
     * pageSize is the number of items asked for per download page; pageIndex is the page that
     * message 3 starts from.
     */
    private int selectId = -1, pageIndex = 0, pageSize = 1000;
    private AssetsDao assetsDao;
    private InventoryDao inventoryDao;
    private SyncCheckOrderHelper.UploadAssetDatas uploadAssetDatas;
    /**
     * Inventory id used for every query here; it stays 0 until setCheckId is called.
     */
    private long checkId;
    private MyProgressDialog progress;
    /**
     * Download timestamp taken from the inventory on the first page and reused for the later pages
     * of the same pass.
     */
    private String downLoadTime = "";

    public MoreButtons(Context context) {
        super(context);
        inint(context);
    }

    public MoreButtons(Context context, AttributeSet attrs) {
        super(context, attrs);
        inint(context);
    }

    public MoreButtons(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inint(context);
    }

    public void setScanBarcodeListener(MoreButtonsListener scanBarcodeListener) {
        this.scanBarcodeListener = scanBarcodeListener;
    }

    public boolean isState() {
        return isState;
    }

    public void setIsState(boolean isState) {
        this.isState = isState;
    }

    /**
     * Every constructor calls this. Inflating with attachToRoot true puts the layout's views under
     * this frame, so the findViewById calls after it resolve against this view.
     */
    private void inint(Context context) {
        this.context = context;
        progress = MyProgressDialog.createDialog(context, context.getString(R.string.progress_sync));
        assetsDao = MyApplication.getInstance().getDaoSession().getAssetsDao();
        inventoryDao = MyApplication.getInstance().getDaoSession().getInventoryDao();
        LayoutInflater.from(getContext()).inflate(R.layout.more_buttons_layout, this, true);
        mViewHeight = getResources().getDimensionPixelSize(
                R.dimen.tab_weight);
        root = findViewById(R.id.root);
        mEdit = findViewById(R.id.edit);
        img_upload = findViewById(R.id.img_upload);
        img_add_surplus = findViewById(R.id.img_add_surplus);
        img_code = findViewById(R.id.img_code);


        // Both rotations pivot on the toggle's centre. setFillAfter keeps the 45° pose while the
        // menu is open, and animationUp turns it back to 0°.
        final RotateAnimation animationDown = new RotateAnimation(0, 45, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animationDown.setDuration(100);
        animationDown.setRepeatCount(0);
        animationDown.setFillAfter(true);
        animationDown.setStartOffset(0);
        final RotateAnimation animationUp = new RotateAnimation(45, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animationUp.setDuration(100);
        animationUp.setRepeatCount(0);
        animationUp.setFillAfter(true);
        animationUp.setStartOffset(0);

        mEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Visibility is read before OpenAnimation changes it, so GONE means the menu is
                // about to open: the toggle turns to 45° and the buttons fan out. Otherwise it
                // turns back and they fold.
                selectId = -1;
                // 旋转效果
                if (root.getVisibility() == View.GONE) {
                    mEdit.clearAnimation();
                    mEdit.setAnimation(animationDown);
                    animationDown.start();
                } else {
                    mEdit.clearAnimation();
                    mEdit.setAnimation(animationUp);
                    animationUp.start();
                }
                // 逐个展开或收回
                OpenAnimation(root.getVisibility() == View.GONE ? true : false);

            }
        });
        // The menu buttons live inside root, so root is visible when one is tapped and the ternary
        // passes false. This one only folds the menu and tells no listener.
        img_add_surplus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectId = -1;
                OpenAnimation(root.getVisibility() == View.GONE ? true : false);
                mEdit.clearAnimation();
                mEdit.setAnimation(animationUp);
                animationUp.start();
            }
        });
        img_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectId = -1;
                // The global flag is set before the listener is called, so the listener already
                // sees it.
                MyApplication.isScanCode = true;
                OpenAnimation(root.getVisibility() == View.GONE ? true : false);
                mEdit.clearAnimation();
                mEdit.setAnimation(animationUp);
                animationUp.start();
                if (scanBarcodeListener != null)
                    scanBarcodeListener.onClick(v);
            }
        });
        img_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectId = -1;
                OpenAnimation(root.getVisibility() == View.GONE ? true : false);
                mEdit.clearAnimation();
                mEdit.setAnimation(animationUp);
                animationUp.start();
                // Counts assets of this check, downloaded by the current user, whose CheckState is
                // not 0 and IsChange is 1, meaning they have local edits to send.
                long changedCount = assetsDao.queryBuilder().where(AssetsDao.Properties.CheckId.eq(checkId),
                        AssetsDao.Properties.CheckState.notEq(0),
                        AssetsDao.Properties.IsChange.eq(1),
                        AssetsDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(context))
                ).count();

                // With edits, the upload helper reports back through mHandler. Without any,
                // message 3 with percent 0 is posted directly, so a download still runs.
                if (changedCount > 0) {
                    Inventory inventory = inventoryDao.queryBuilder().where(InventoryDao.Properties.Id.eq(checkId),
                            InventoryDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(context))).unique();
                    uploadAssetDatas = new SyncCheckOrderHelper.UploadAssetDatas(context, progress, mHandler, checkId, inventory);
                    uploadAssetDatas.uploadData();
                } else {
                    Message msg = new Message();
                    msg.what = 3;
                    Map<String, Object> map = new HashMap<>();
                    map.put("assetCheckId", checkId);
                    map.put("percent", 0);
                    msg.obj = map;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    public long getCheckId() {
        return checkId;
    }

    public void setCheckId(long checkId) {
        this.checkId = checkId;
    }

    /**
     * Downloads one page of the check's assets. Its callback either finishes the sync or posts
     * message 4 for the next page.
     */
    private void downAssetDatas(Inventory inventory, int page, boolean isMore) {
        // The timestamp is fixed only on page 0 of a pass, so every later page sends the same
        // value.
        if (isMore && page == 0) {
            downLoadTime = inventory.getDownLoadTime();
        }
        // The dialog may already be showing from an earlier page or the upload, so it is shown
        // only once.
        if (!progress.isShowing()) {
            progress.show();
        }
        SyncCheckOrderHelper.downCheckOrderDatas(context, progress, inventory, page, pageSize, downLoadTime, isMore, mHandler, new SyncCheckOrderHelper.SyncSuccessfulCallBack() {
            @Override
            public void onSyncSuccesssful(int count) {
                // Download progress fills the upper half of the shown percentage: the helper's
                // value for (page+1)*pageSize against count is halved and 50 is added. With a
                // count of 0 the helper is skipped and 0 is shown.
                int percent = 0;
                if (count != 0) {
                    percent = 50 + (SyncCheckOrderHelper.downLoadProgressBar((page + 1) * pageSize, count) / 2);
                }
                progress.setTextMessage(context.getString(R.string.progress_sync) + percent + "%");
                // Example with count 2500: page 0 covers 1000 and page 1 covers 2000, so both post
                // message 4. Page 2 covers 3000 ≥ 2500 and ends the pass. A count of 0 ends it
                // after the first page.
                if ((page + 1) * pageSize >= count) {
                    // After two seconds the dialog closes, UpdateAssetCheckDatas is posted on
                    // EventBus for listening screens, and the completion dialog opens.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progress.setTextMessage(context.getString(R.string.progress_sync));
                            progress.dismiss();
                            EventBus.getDefault().post(new UpdateAssetCheckDatas());
                            DialogPublic.showDialog(context, context.getString(R.string.sync_data_complete), true).show();
                        }
                    }, 2000);
                } else {
                    // Carries the page just fetched; the handler adds one before asking for the
                    // next.
                    Message message = new Message();
                    message.what = 4;
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("assetCheckId", inventory.getId());
                    map.put("pageIndex", page);
                    message.obj = map;
                    mHandler.sendMessage(message);
                }
            }

            @Override
            public void onSyncError() {

            }
        });
    }

    /**
     * Runs on the thread that creates the view. This class sends only codes 3 and 4; codes 0 and 1
     * can come only from the helpers that receive this handler.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Upload step report. When isComplete is true the download starts with the reported
            // percent; otherwise the upload helper created by the upload button is asked to submit
            // again.
            if (msg.what == 0) {
                Map<String, Object> map = (Map<String, Object>) msg.obj;
                String message = map.get("message").toString();
                boolean isHaveData = (boolean) map.get("isComplete");
                int percent = (int) map.get("percent");
                if (isHaveData) {
                    Message message1 = new Message();
                    message1.what = 3;
                    Map<String, Object> map1 = new HashMap<>();
                    map1.put("assetCheckId", checkId);
                    map1.put("percent", percent);
                    message1.obj = map1;
                    mHandler.sendMessage(message1);
                } else {
                    uploadAssetDatas.checkDataToSubmit();
                }
            } else if (msg.what == 1) {
                // Ends the sync with a dialog saying there is nothing to submit.
                progress.dismiss();
                DialogPublic.showDialog(context, context.getString(R.string.no_sumbit_data), true).show();

            } else if (msg.what == 3) {
                Map<String, Object> map = (Map<String, Object>) msg.obj;
                // This local checkId shadows the field, so the id comes from the message, not from
                // setCheckId.
                long checkId = (long) map.get("assetCheckId");
                int percent = (int) map.get("percent");
                Inventory inventory = inventoryDao.queryBuilder().where(InventoryDao.Properties.Id.eq(checkId),
                        InventoryDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(context))).unique();

                progress.setTextMessage(context.getString(R.string.progress_sync) + percent + "%");
                // Starts from the pageIndex field, which this class never changes from 0, so each
                // pass begins at the first page and re-reads downLoadTime.
                downAssetDatas(inventory, pageIndex, true);
            } else if (msg.what == 4) {
                Map<String, Object> map = (Map<String, Object>) msg.obj;
                long checkId = (long) map.get("assetCheckId");
                int pageIndex = (int) map.get("pageIndex");
                // Turns the finished page from the message into the next page to fetch.
                pageIndex = pageIndex + 1;
                Inventory inventory = inventoryDao.queryBuilder().where(InventoryDao.Properties.Id.eq(checkId),
                        InventoryDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(context))).unique();
                downAssetDatas(inventory, pageIndex, true);
            }
        }
    };

    /**
     * Returns the text of root's child at selectId, or an empty string while selectId is -1.
     */
    public String getItemText() {
        return selectId != -1 ? ((TextView) root.getChildAt(selectId)).getText().toString() : "";
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Receives the scan button's view when it is tapped.
     */
    public interface MoreButtonsListener {
        void onClick(View view);
    }

    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private void ItemClick(View view, int index) {
        OpenAnimation(false);
        ImageView img = (ImageView) (root.getChildAt(index));
        if (mAddButton != null) {
            mAddButton.setAlpha(1);
            mAddButton.setEnabled(true);
            mAddButton.setFocusable(true);
        }
    }

    /**
     * Opening shows root before the animations start; closing leaves it visible until the fold
     * ends. Every child of root must be an ImageView with FrameLayout layout params, because of
     * the casts here and in InputAnimation.
     */
    private void OpenAnimation(boolean open) {
        if (open) {
            root.setVisibility(View.VISIBLE);
        } else if (selectId == -1) {
            if (mAddButton != null) {
                mAddButton.setAlpha(0.5f);
                mAddButton.setEnabled(false);
                mAddButton.setFocusable(false);
            }
        }

        int len = root.getChildCount();
        // Child i gets slot i+1, so the first button rests one slot above the bottom, the second
        // two slots up, and so on.
        for (int i = 0; i < len; i++) {
            ImageView img = (ImageView) root.getChildAt(i);
            InputAnimation animation = new InputAnimation(img, i + 1, open);
            // All children fold together with equal durations, so the listener on the last one
            // hides root once the fold is over. GONE then marks the menu as closed for the next
            // toggle.
            if (i == len - 1) {
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (!open) {
                            root.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
            img.startAnimation(animation);
        }
    }

    /**
     * Moves one button by driving its bottom margin from 0 to a slot offset, or back, as the
     * animation runs.
     */
    class InputAnimation extends Animation {
        ImageView size;
        boolean mReduction = false;
        int distance = 0;

        public InputAnimation() {
            this.setDuration(200);
        }

        /**
         * reduction true means the button is opening (200 ms); false means it is folding (150 ms).
         */
        public InputAnimation(ImageView img, int distance, boolean reduction) {
            super();
            mReduction = reduction;
            size = img;
            if (!reduction) {
                this.setDuration(150);
            } else {
                this.setDuration(200);
            }
            // Example: with a 48 px slot and the 2 px gap, slot 3 gives 3*48 + 3*2 = 150 px.
            this.distance = distance * mViewHeight + distance * bottomMargin;
        }

        @Override
        protected void applyTransformation(float interpolatedTime,
                                           Transformation t) {
            final LayoutParams layoutParams = (LayoutParams) size
                    .getLayoutParams();
            if (mReduction) {
                // Opening gives distance*t, so the margin goes from 0 up to 150 px; closing gives
                // distance*(1-t), so it goes from 150 px down to 0.
                layoutParams.bottomMargin = (Math.round(distance - distance * (1 - interpolatedTime)));
            } else {
                layoutParams.bottomMargin = (Math.round(distance - distance * interpolatedTime));
            }
            // A changed margin takes effect only after a new layout pass, so each frame asks for
            // one.
            size.requestLayout();
        }
    }

}
