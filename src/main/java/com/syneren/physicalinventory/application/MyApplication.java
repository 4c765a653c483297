/*
 * Sets up process-wide services for an inventory app and holds them in static and instance fields
 * that other code reads through the singleton. onCreate does this in order: it stores the
 * singleton, opens the greenDAO database, installs the crash handler, configures Universal Image
 * Loader and the QR scan screen, and registers itself for activity lifecycle callbacks. Scanner
 * and RFID hardware is not started at launch. It starts from onActivityCreated when a
 * ModuleOtherActivity is created, and the device brand picks between the USDK RFID reader with
 * ScanManager and the UHF reader with its 2D barcode helper. The lifecycle callbacks also keep the
 * list of live activities and a count of started activities.
 */
package com.syneren.physicalinventory.application;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.device.DeviceManager;
import android.device.ScanManager;
import android.device.scanner.configuration.Triggering;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDexApplication;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.fenrofen.baseutils.AuthImageDownloader;
import com.fenrofen.baseutils.DensityUtils;
import com.fenrofen.baseutils.DeviceNothUtils;
import com.fenrofen.baseutils.FileHelper;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.OMultiLanguageUtils;
import com.fenrofen.baseutils.handler.CrashHandler;
import com.fenrofen.baseutils.scanbarcode.QrScan;
import com.fenrofen.baseutils.scanbarcode.QrScanConfiguration;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.rscja.deviceapi.RFIDWithUHFUART;
import com.syneren.physicalinventory.Config;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.db.DaoMaster;
import com.syneren.physicalinventory.db.DaoSession;
import com.syneren.physicalinventory.db.helper.MyOpenHelper;
import com.syneren.physicalinventory.ui.module.ModuleOtherActivity;
import com.syneren.physicalinventory.util.ChengWeiBarcode2D;
import com.syneren.physicalinventory.util.ChengWeiUHFReaderUtils;
import com.tencent.smtt.sdk.QbSdk;
import com.obrovik.usdk.USDKManager;
import com.obrovik.usdk.rfid.RfidManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.greendao.query.QueryBuilder;

public class MyApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {

    //-----------------------get 配置---------------------------------------------------------
    private static MyApplication application;

    public static MyApplication getInstance() {
        return application;
    }

    /**
     * Serial baud rate passed to connectCom in initRFID.
     */
    public static final int baud = 115200;

    /**
     * Activities in creation order, added in onActivityCreated and removed in onActivityDestroyed,
     * so it holds those created but not yet destroyed.
     */
    public List<Activity> mActivitys = new ArrayList<>();

    /**
     * Built once in initImageLoader. The two option sets differ only in their displayer: a 300 ms
     * fade-in here and rounded corners below.
     */
    public static DisplayImageOptions displayImageOptions;
    public static DisplayImageOptions roundedImageOptions;

    public static String pushClientId = "";

    /**
     * Set only by initUHFReader, so it stays null on devices where isChengWei() is false.
     */
    private ChengWeiBarcode2D barcode2D;
    /**
     * Assigned inside the USDK init callback, so it can still be null for some time after initRFID
     * returns. releaseRFID sets it back to null.
     */
    public RfidManager mReader;

    /**
     * Static and created by youBoXunHongWaiScanInit. hostModel, continuousModel and
     * setIntervalTime all dereference it, so they need that init to have run first.
     */
    public static ScanManager mScanManager;

    public void setNotifyToStartApp(boolean notifyToStartApp) {
        isNotifyToStartApp = notifyToStartApp;
    }

    public boolean isNotifyToStartApp() {
        return isNotifyToStartApp;
    }

    private boolean isNotifyToStartApp;

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context before the framework uses it, so the application's resources
        // follow the saved language from the start.
        super.attachBaseContext(OMultiLanguageUtils.attachBaseContext(base));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Applies the app's language setting to the incoming configuration before the superclass
        // handles it.
        OMultiLanguageUtils.setConfiguration(newConfig, getApplicationContext());
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before initImageLoader, which calls getInstance().getPackageName() and would
        // fail on a null singleton.
        application = this;

        BGASwipeBackHelper.init(this, null);
        L.isDebug = false;
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            FileHelper.createUploadDir();
        }

        // Opens the database on the calling thread during launch. The static db and daoSession are
        // therefore ready before any activity is created.
        setDatabase();
        //-----------------------------------全局异常处理-----------------------------
        CrashHandler.getInstance().init(this);

        initImageLoader();
        //-----------------扫一扫配置
        initQrScan();

        //是否是APP在前台运行
        isAppOnForeground();
    }


    /**
     * Runs on each ModuleOtherActivity creation. The two settings go into QbSdk before the
     * environment is initialised, and both init callbacks are left empty.
     */
    private void initTencentWebView() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
        QbSdk.forceSysWebView();// 强制使用系统浏览器

        //x5内核初始化接口
        QbSdk.initX5Environment(MyApplication.this, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {

            }

            @Override
            public void onViewInitFinished(boolean b) {

            }
        });
    }

    /**
     * Case-sensitive suffix check on the device brand. It selects the USDK RFID plus ScanManager
     * path in onActivityCreated and releaseRFID.
     */
    public boolean isYouBoXun() {
        if (DeviceNothUtils.getDeviceBrand().endsWith("Selderix")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Opens the scanner, sets output mode 0 and continuous triggering, then writes one property
     * pair. It finishes by calling hostModel, so the scanner ends in HOST trigger mode.
     */
    public void youBoXunHongWaiScanInit() {
        mScanManager = new ScanManager();
        mScanManager.openScanner();
        mScanManager.switchOutputMode(0);

        mScanManager.setTriggerMode(Triggering.CONTINUOUS);
        mScanManager.setPropertyInts(new int[]{6}, new int[]{100});

        hostModel();
    }

    /**
     * Needs mScanManager, which is set by youBoXunHongWaiScanInit; calling it earlier throws a
     * NullPointerException.
     */
    public void hostModel() {
        mScanManager.setTriggerMode(Triggering.HOST);
    }

    public void continuousModel() {
        mScanManager.setTriggerMode(Triggering.CONTINUOUS);
        new DeviceManager().getDeviceId();
    } 
    /**
     * Pairs ids[i] with len[i]: setIntervalTime(500) sends id 2602 with 500 and id 40 with the
     * fixed 50.
     */
    public void setIntervalTime(int time) {
        int recordTime = time; // ms
        int scanTimesDelay = 50;
        int[] ids = {
                2602,
                40
        };
        int[] len = {
                recordTime,
                scanTimesDelay
        };
        mScanManager.setParameterInts(ids, len);
    }

    private void eventKeyEnable523() {
        DeviceManager mDeviceManager = new DeviceManager();
        mDeviceManager.setSettingProperty("persist-persist.sys.rfid.key", "0");
        mDeviceManager.setSettingProperty("persist-persist.sys.scan.key", "520-521-522-");
        Log.e("ScanManager", " mDeviceManager.setSettingProperty() ");

    }

    private String getHandShankKeyCode() {
        DeviceManager mDeviceManager = new DeviceManager();
        String scankeycode = mDeviceManager.getSettingProperty("persist-persist.sys.scan.key");
        if (!TextUtils.isEmpty(scankeycode)) {
            scankeycode.contains("523");
        }
        return scankeycode;
    }

    /**
     * Brand suffix check that selects the UHF reader path. It does not overlap with isYouBoXun,
     * because a brand cannot end with both suffixes.
     */
    public boolean isChengWei() {
        if (DeviceNothUtils.getDeviceBrand().endsWith("wtk") || DeviceNothUtils.getDeviceBrand().endsWith("Handheld")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the field when it is set; otherwise it builds a new helper on each call without
     * storing it.
     */
    public ChengWeiBarcode2D getBarcode2D() {
       return barcode2D==null?new ChengWeiBarcode2D(MyApplication.getInstance()) :barcode2D;
    }
    //-----------------RFID UHF 初始化
    public RFIDWithUHFUART mUHFReader;

    /**
     * If getInstance or the barcode helper constructor throws, the method returns and InitTask
     * never runs, so the reader is not initialised or powered.
     */
    private void initUHFReader() {
        try {
            mUHFReader = RFIDWithUHFUART.getInstance();
            //初始化二维码扫描
            barcode2D = new ChengWeiBarcode2D(MyApplication.getInstance());
        } catch (Exception ex) {
            return;
        }
        // The reader's init runs in the AsyncTask rather than on the main thread where this method
        // is called.
        if (mUHFReader != null) {
            new InitTask().execute();
        }
    }

    //-----------------RFID UBX 初始化
    private void initRFID() {
        // The listener fires asynchronously, so none of the reader setup below has happened when
        // initRFID returns.
        USDKManager.getInstance().init(MyApplication.getInstance(), new USDKManager.InitListener() {
            @Override
            public void onStatus(USDKManager.STATUS status) {
                if (status == USDKManager.STATUS.SUCCESS) {
                    L.d("initRfidService: 状态成功");
                    mReader = USDKManager.getInstance().getRfidManager();
                    // The firmware query and the power setting run only when the serial port
                    // opens; on failure mReader stays assigned but unconnected.
                    if (mReader.connectCom("/dev/ttyHSL0", baud)) {
                        L.d("initRfidService:   mf：" + mReader.getModuleFirmware());
                        mReader.getFirmwareVersion(mReader.getReadId());
                        mReader.setOutputPower(mReader.getReadId(), (byte) 8);
                    }
                } else {
                    L.d("initRfidService: 状态失败。");
                }
            }
        });
    }

    public static boolean isShowJingChen;

    public static boolean isScanCode;

    /**
     * Registers this object for all activity lifecycle events; the counting and the hardware setup
     * below depend on it.
     */
    private void isAppOnForeground() {
        registerActivityLifecycleCallbacks(this);
    }

    /**
     * 添加全局悬浮按钮
     */
    private void initTranslucencyView() {
        View mView = LayoutInflater.from(this).inflate(R.layout.layout_global_register_button_other, null);

        WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        } else {
            mParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        }
        mParams.format = PixelFormat.RGBA_8888;
        //设置Window flag
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mParams.flags = mParams.flags | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        mParams.flags = mParams.flags | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        mParams.alpha = 1.0f;
        mParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        mParams.x = 0;
        mParams.y = 500;
        //设置悬浮窗口长宽数据
        mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        try {
            mWindowManager.addView(mView, mParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initImageLoader() {
        ImageLoader imageLoader = ImageLoader.getInstance();
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(this);
        // Three download threads at priority NORM_PRIORITY - 2, which is 5 - 2 = 3.
        builder.threadPoolSize(3);
        builder.threadPriority(Thread.NORM_PRIORITY - 2);
        builder.denyCacheImageMultipleSizesInMemory();
        builder.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        //设置超时
        int connectTimeout = 3000;
        int readTimeout = 1000;
        // Connect timeout 3000 ms and read timeout 1000 ms, both passed to the image downloader.
        builder.imageDownloader(new AuthImageDownloader(getApplicationContext(), connectTimeout, readTimeout));
        builder.memoryCache(new WeakMemoryCache());
        //缓存大小 100M
        builder.diskCacheSize(100 * 1024 * 1024);
        builder.diskCacheFileNameGenerator(new HashCodeFileNameGenerator());
        builder.writeDebugLogs();

        // Relative path that StorageUtils resolves to a cache directory. Missing folders are
        // created before the disk cache is built on it.
        String path = "Android/data/" + MyApplication.getInstance().getPackageName() + "/cache/image";
        File cacheDirectory = StorageUtils.getOwnCacheDirectory(this, path);
        if (!cacheDirectory.exists()) {
            cacheDirectory.mkdirs();
        }
        // LRU disk cache capped at 100 * 1024 * 1024 = 104857600 bytes. If construction throws,
        // the builder keeps the disk cache settings given earlier.
        try {
            builder.diskCache(new LruDiskCache(cacheDirectory, new HashCodeFileNameGenerator(), 100 * 1024 * 1024));
        } catch (IOException e) {
            e.printStackTrace();
        }

        ImageLoaderConfiguration configuration = builder.build();
        // The loader must be initialised here before any screen displays an image through
        // ImageLoader.
        imageLoader.init(configuration);

        displayImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_img_photo).showImageOnFail(R.drawable.default_img_photo)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageForEmptyUri(R.drawable.default_img_photo)
                .cacheInMemory(true).cacheOnDisk(true).displayer(new FadeInBitmapDisplayer(300))
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();

        // The corner radius is 6 dp converted to pixels for this device's density.
        roundedImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_img_photo).showImageOnFail(R.drawable.default_img_photo)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageForEmptyUri(R.drawable.default_img_photo)
                .cacheInMemory(true).cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(DensityUtils.dp2px(this, 6)))
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();
    }

    //--------------------------------扫一扫SDK 配置
    private void initQrScan() {
        // Builds the look of the shared scan screen: title bar, hint text, corner and mask
        // colours, flashlight button and frame ratio.
        QrScanConfiguration.Builder builder = new QrScanConfiguration.Builder(this);
        builder.setTitleHeight(53)
                .setTitleBgColor(Color.parseColor("#80000000"))
                .setTitleText(R.string.scan_barcode_or_qrcode)
                .setTitleTextSize(18)
                .setTitleTextColor(R.color.white)
                .setTipText(R.string.please_align_barcode_or_qrcode)
                .setTipTextSize(14)
                .setTipMarginTop(40)
                .setTipTextColor(R.color.white)
                .setAngleColor(R.color.main_blue_color)
                .setMaskColor(R.color.black_80)
                .setFlashLightBgDrawable(ContextCompat.getDrawable(this, R.drawable.ellipse_light_blue_button))
                .setScanFrameRectRate(0.8f);

        // Registers the configuration with the QrScan singleton, which must happen before a scan
        // screen is opened.
        QrScan.getInstance().init(builder.build());
    }

//------------------StrictMode----------------------------------------------------------
    private void strictMode() {
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .detectCustomSlowCalls()
                .detectDiskReads()
                .detectDiskWrites()
                .detectNetwork()
                .penaltyLog()
                .penaltyFlashScreen()
                .build());
        try {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                    .detectLeakedSqlLiteObjects()
                    .detectLeakedClosableObjects()
                    .penaltyLog()
                    .penaltyDeath()
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //-------------------sql comm
    public static SQLiteDatabase db;
    /**
     * Both fields are static, and the getters below return these same shared objects.
     */
    public static DaoSession daoSession;//greendao

    private void setDatabase() {

        // Database file named assetcheck-db under FileHelper's SD path, opened through
        // MyOpenHelper, which takes part in database creation and upgrades.
        MyOpenHelper helper = new MyOpenHelper(this, FileHelper.instance(this).getSDPATH() + "/assetcheck-db");
        db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
        // Turns off greenDAO's logging of SQL statements and bound values.
        QueryBuilder.LOG_SQL = false;
        QueryBuilder.LOG_VALUES = false;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public SQLiteDatabase getDb() {
        return db;
    }

    //判断应用的进程
    public static boolean isAppMainProcess(String pkgName) {
        // Defaults to true. It turns false only when a non-empty process name differs from
        // pkgName, ignoring case: "com.a" against "com.a:push" gives false. Any exception also
        // leaves true.
        boolean result = true;
        try {
            int pid = android.os.Process.myPid();
            String processName = getAppNameByPID(MyApplication.getInstance(), pid);
            if (!TextUtils.isEmpty(processName) && !pkgName.equalsIgnoreCase(processName)) {
                result = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 根据Pid得到进程名
     */
    public static String getAppNameByPID(Context context, int pid) {
        // Linear search of running processes for the given pid.
        ActivityManager manager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == pid) {
                return processInfo.processName;
            }
        }
        // An empty result means no match was found, which isAppMainProcess treats as the main
        // process.
        return "";
    }

    public List<Activity> getmActivitys() {
        return mActivitys;
    }

    private ModuleOtherActivity moduleOtherActivity;
    /**
     * Incremented in onActivityStarted and decremented in onActivityStopped: start A gives 1,
     * start B gives 2, stop A gives 1. Zero means no activity is started.
     */
    public int activityCounter = 0;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        //-------------多语言操作 start------------
        L.e(activity.getLocalClassName() ,"onActivityCreated=="+activityCounter);


        //获取语言设置
        String enLanguage = OMultiLanguageUtils.getLocaleLanguage(getApplicationContext());
        String enCountry = OMultiLanguageUtils.getLocaleCountry(getApplicationContext());
        //获取是否跟随系统标识
        boolean isFollow = OMultiLanguageUtils.isFollowSystem(getApplicationContext());
        // When following the system, the first system locale is applied. Otherwise the saved
        // language and country are applied only if both are set and the activity differs from
        // them.
        if (isFollow) {
            OMultiLanguageUtils.changeAppLanguage(activity, OMultiLanguageUtils.getSystemLanguage().get(0), isFollow, true);
        } else {
            if (!TextUtils.isEmpty(enLanguage) && !TextUtils.isEmpty(enCountry) && !OMultiLanguageUtils.isSameWithSetting(activity)) {
                //切换应用语言为已保存的设置
                OMultiLanguageUtils.changeAppLanguage(activity, new Locale(enLanguage, enCountry), isFollow, true);
            }
        }
        //-------------多语言操作 end------------

        mActivitys.add(activity);
        // Exact class match, so subclasses of ModuleOtherActivity do not trigger the hardware
        // setup.
        if (activity.getClass().equals(ModuleOtherActivity.class)) {
            moduleOtherActivity = (ModuleOtherActivity) activity;
            //初始化APP配置
            Config.init(this);
            //-- 激活触发PDA的触发扫描键 （物理键盘需要）
            if (isYouBoXun()) {
                // The null check keeps RFID from being initialised twice. releaseRFID resets
                // mReader, which lets the next ModuleOtherActivity start it again.
                if (mReader == null) {
                    initRFID();  //--优博讯 激活RFID接口
                }
                // Runs on every ModuleOtherActivity creation and replaces the static ScanManager
                // each time.
                youBoXunHongWaiScanInit();
            }
            // The UHF path is checked on its own, after and separately from the RFID and scan
            // path.
            if (isChengWei()) {
                initUHFReader();
            }

            initTencentWebView();

        }

    }

    // 判断是否有设备模块活动
    private boolean isModuleActivityActive() {
        boolean isActive = false;
        for (int i = 0; i < mActivitys.size(); i++) {
            if (mActivitys.get(i).getClass().equals(ModuleOtherActivity.class)) {
                isActive = true;
                break;
            }
        }
        return isActive;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Counted in onStart rather than onCreate, so the number tracks visible activities, not
        // living ones.
        activityCounter++;
        L.e(activity.getLocalClassName() ,"onActivityStarted=="+activityCounter);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        L.e(activity.getLocalClassName() ,"onActivityResumed=="+activityCounter);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        L.e(activity.getLocalClassName() ,"onActivityPaused=="+activityCounter);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        activityCounter--;
        L.e(activity.getLocalClassName() ,"onActivityStopped=="+activityCounter);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        L.e(activity.getLocalClassName() ,"onActivitySaveInstanceState=="+activityCounter);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        L.e(activity.getLocalClassName() ,"onActivityDestroyed=="+activityCounter);
        // Keeps mActivitys limited to activities that have not been destroyed.
        mActivitys.remove(activity);
    }

    /**
     * Acts only on Selderix devices with a reader. Inventory is stopped before disconnecting, and
     * disconnect comes before release.
     */
    public void releaseRFID() {
        if (isYouBoXun() && mReader != null) {
            MyApplication.this.mReader.stopInventory();
            mReader.disConnect();
            mReader.release();
            // Clearing the field lets onActivityCreated run initRFID again for the next
            // ModuleOtherActivity.
            mReader = null;
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Asks the runtime for a garbage collection after the superclass handles the low-memory
        // signal.
        System.gc();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Null check needed because mUHFReader is set only when isChengWei() held and getInstance
        // succeeded.
        if (mUHFReader != null) {
            mUHFReader.free(); //城为 UHF
        }

    }


    /**
     * Inner class that uses the outer mUHFReader. doInBackground runs off the main thread, and
     * onPostExecute runs on the main thread after it.
     */
    public class InitTask extends AsyncTask<String, Integer, Boolean> {

        @Override
        protected Boolean doInBackground(String... params) {
            // The reader's blocking init; its result decides what onPostExecute does.
            return mUHFReader.init();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // On success the output power is set to ChengWeiUHFReaderUtils.MAX_POWER; on failure
            // only a log line is written.
            if (result) {
                mUHFReader.setPower(ChengWeiUHFReaderUtils.MAX_POWER);
            } else {
                L.e("init fail");
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

    }

    public BluetoothSocket socket;

}
