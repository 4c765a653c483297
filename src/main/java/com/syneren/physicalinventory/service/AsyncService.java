/*
 * Background worker that checks once a minute for checked, changed assets of the current user that
 * still have pictures waiting to upload. On Wi-Fi it starts the upload at once. On 2G, 3G or 4G it
 * asks the main-thread Handler to open a confirm dialog, and the user's answer comes back through
 * EventBus to onEvent. After an upload pass the service restarts itself with IsRunning true. The
 * static isRunning flag controls the polling loop, while awaitingConfirm and destroyed decide when
 * the EventBus registration is dropped.
 */
package com.syneren.physicalinventory.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.network.NetUtils;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.AssetsDao;
import com.syneren.physicalinventory.model.GlobalDialogEvent;
import com.syneren.physicalinventory.ui.dialog.GlobalDialogActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AsyncService extends IntentService {

    //判断service任务是否结束
    private static volatile boolean isRunning = true;

    //提示框已弹出、尚未收到用户选择
    private boolean awaitingConfirm = false;
    /**
     * Set in onDestroy. If a dialog is still pending, onEvent sees this flag and unregisters after
     * the answer arrives, so the dialog's event still reaches this instance.
     */
    private boolean destroyed = false;

    public AsyncService() {
        super("AsyncService");
    }

    public AsyncService(String name) {
        super(name);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The extra defaults to false, so a start without it makes onHandleIntent skip the loop.
        // Because the flag is static, it also stops a loop already running after its current
        // sleep.
        isRunning = intent.getBooleanExtra("IsRunning" , false);
        // onStartCommand runs on every start, and EventBus throws if the same subscriber registers
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The superclass queues the intent for onHandleIntent on the worker thread.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // Any mobile or Wi-Fi pass that finds pending assets clears isRunning, making it the final
        // pass. With no network, the loop only logs and keeps polling.
        while (isRunning)
        {
            // Mobile networks send message 1, so the user confirms before pictures go over
            // cellular data.
            if (NetUtils.getAPNType(this.getApplicationContext()) == NetUtils.MOBILE_2G) {
                L.e(getApplicationContext().getString(R.string.not_wifi_continue));
                long nohavepicUploadAssetCount = checkUnPicDataCount();
                if(nohavepicUploadAssetCount > 0 ){
                    isRunning = false;
                    // tip whether upload
                    mHandler.sendEmptyMessage(1);
                }
            } else if (NetUtils.getAPNType(this.getApplicationContext()) == NetUtils.WIFI) {
                // Wi-Fi uploads without asking.
                L.e(getApplicationContext().getString(R.string.wifi_continue));
                long nohavepicUploadAssetCount = checkUnPicDataCount();
                if(nohavepicUploadAssetCount > 0 ){
                    //no need tip
                    isRunning = false;
                    uploadAssetCheckPicToOss();
                }
            } else if (NetUtils.getAPNType(this.getApplicationContext()) == NetUtils.MOBILE_3G) {
                L.e(getApplicationContext().getString(R.string.not_wifi_continue));
                long nohavepicUploadAssetCount = checkUnPicDataCount();
                if(nohavepicUploadAssetCount > 0 ){
                    isRunning = false;
                    // tip whether upload
                    mHandler.sendEmptyMessage(1);
                }
            } else if (NetUtils.getAPNType(this.getApplicationContext()) == NetUtils.MOBILE_4G) {
                L.e(getApplicationContext().getString(R.string.not_wifi_continue));
                long nohavepicUploadAssetCount = checkUnPicDataCount();
                if(nohavepicUploadAssetCount > 0 ){
                    isRunning = false;
                    // tip whether upload
                    mHandler.sendEmptyMessage(1);
                }
            } else {
                L.e(getApplicationContext().getString(R.string.network_disable_continue));
            }

            //每隔1分钟执行一次
            try {
                // 1*60*1000 = 60,000 ms. The sleep also runs after isRunning is cleared, so the
                // worker ends about a minute after its last pass. An interrupt is only logged.
                Thread.sleep(1*60*1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 统计当前用户已盘点、有图片且待上传的资产数量
     *
     * @return 资产数量
     */
    public long checkUnPicDataCount() {

        // The returned count matches rows with CheckState not 0, IsChange 1, DownUserId equal to
        // the stored user id, a non-empty AssetPicUrl and PicUploadStatus 1.
        AssetsDao assetsDao = MyApplication.getInstance().getDaoSession().getAssetsDao();
        long nohavepicUploadAssetCount = assetsDao.queryBuilder().where(
                AssetsDao.Properties.CheckState.notEq(0),
                AssetsDao.Properties.IsChange.eq(1),
                AssetsDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(MyApplication.getInstance())),
                AssetsDao.Properties.AssetPicUrl.notEq(""),
                AssetsDao.Properties.PicUploadStatus.eq(1)
        ).count();
        L.e("nohavepicUploadAssetCount====" + nohavepicUploadAssetCount);

        // The same filters plus both media resource numbers being non-null, so this count never
        // exceeds the first. It is only logged.
        long uploadedCount = assetsDao.queryBuilder().where(
                AssetsDao.Properties.CheckState.notEq(0),
                AssetsDao.Properties.IsChange.eq(1),
                AssetsDao.Properties.DownUserId.eq(Integer.valueOf(SharedPreferencesUtil.getUserId(MyApplication.getInstance()))),
                AssetsDao.Properties.AssetPicUrl.notEq(""),
                AssetsDao.Properties.PicUploadStatus.eq(1),
                AssetsDao.Properties.PictureMediaResourceNo.isNotNull(),
                AssetsDao.Properties.ThumbnailMediaResourceNo.isNotNull()
        ).count();
        L.e("uploadAssetCheckPicToOss======" + uploadedCount);
        return nohavepicUploadAssetCount;
    }


    /**
     * 上传盘点数据图片到oss
     */
    public void uploadAssetCheckPicToOss() {

        // Runs off the caller's thread, since onEvent calls this on the main thread and the
        // one-minute wait would otherwise block it.
        new Thread(new Runnable() {
            @Override
            public void run() {

                MyApplication.getInstance().getDaoSession().getAssetsDao().queryBuilder().where(
                        AssetsDao.Properties.CheckState.notEq(0),
                        AssetsDao.Properties.IsChange.eq(1),
                        AssetsDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(MyApplication.getInstance())),
                        AssetsDao.Properties.AssetPicUrl.notEq(""),
                        AssetsDao.Properties.PicUploadStatus.eq(1),
                        AssetsDao.Properties.PictureMediaResourceNo.isNotNull(),
                        AssetsDao.Properties.ThumbnailMediaResourceNo.isNotNull()
                ).build().list();

                //等待1分钟
                try {
                    Thread.sleep(1*60*1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                //重新启动service
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        // IsRunning true resets the static flag in onStartCommand, so polling
                        // resumes.
                        Intent mIntentService = new Intent(AsyncService.this.getApplicationContext() , AsyncService.class);
                        mIntentService.putExtra("IsRunning" , true);
                        startService(mIntentService);
                    }
                });
            }
        }).start();
    }

    @Override
    public boolean stopService(Intent name) {
        return super.stopService(name);
    }



    @Override
    public void onDestroy() {
        // IntentService stops itself once its queue is empty, so this can run while a dialog is
        // still waiting for an answer.
        super.onDestroy();
        destroyed = true;
        if (!awaitingConfirm) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 是否上传-点击确认按钮  触发的事件(上传到oss)
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GlobalDialogEvent dialogEvent) {
        // The pending dialog is answered. If the service is already destroyed, this was the last
        // reason to stay registered.
        awaitingConfirm = false;
        if (destroyed) {
            EventBus.getDefault().unregister(this);
        }
        // Only a confirm triggers the upload. A cancel leaves polling stopped until the next start
        // with IsRunning true.
        if (dialogEvent.isSureOrCancle()) {
            uploadAssetCheckPicToOss();
        }
    }

    /**
     * Bound to the main looper so the dialog is started from the main thread. Message 1 is the
     * only one handled.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                Intent dialogIntent = new Intent(getApplicationContext(), GlobalDialogActivity.class);
                // Required when starting an activity from a non-activity context.
                dialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                dialogIntent.putExtra("GlobalDialogContent", getApplicationContext().getString(R.string.not_wifi_continue));
                // Set before startActivity so that an onDestroy arriving in between keeps the
                // EventBus registration.
                awaitingConfirm = true;
                startActivity(dialogIntent);
            }
        }
    };
}
