/*
 * Keeps one process-wide instance that creates, holds and releases a single RfidManager. Callers
 * get the instance through getInstance, preferably the overload taking a Context, which saves the
 * application context in a static field. init, or getFeatureManagerAsync using that saved context,
 * releases any existing RfidManager and then builds a new one, whose start-up progress reaches the
 * caller through InitListener or, wrapped as RFID, through StatusListener. getRfidManager and
 * getFeatureManager return whatever init last built, which is null before the first init and after
 * release.
 */
package com.obrovik.usdk;

import android.content.Context;
import android.util.Log;

import com.rfid.ReaderConnector;
import com.obrovik.usdk.rfid.RfidManager;

/**
 * usdk 入口管理类
 *
 */

public class USDKManager {

    /**
     * volatile so the double-checked locking in both getInstance overloads never hands another
     * thread a partly constructed instance.
     */
    private volatile static USDKManager mInstance;
    private RfidManager mRfidManager;
    /**
     * Static and shared by all callers; only the application context is stored, so no Activity is
     * held past its life. Written by getInstance(Context) and init, read by
     * getFeatureManagerAsync.
     */
    private static Context mContext;


    private USDKManager() {
        new ReaderConnector();
    }

    public void init(Context context, InitListener listener){

        mContext = context.getApplicationContext();
        // Releasing first means repeated init calls never leave two RfidManagers alive; the old
        // one is shut down before the new one receives the listener.
        release();
        mRfidManager = new RfidManager(mContext,listener);

    }


    /**
     * @return 返回单例。
     */
    public static USDKManager getInstance() {
        Log.i("USDKManager","getInstance");
        if (mInstance == null) {
            synchronized (USDKManager.class) {
                if (mInstance == null) {
                    mInstance = new USDKManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * @return 返回RfidManager实例。
     */
    public RfidManager getRfidManager() {
        Log.v("USDKManager", "getRfidManager()");
        return mRfidManager;
    }

    /**
     * 释放资源
     */
    public void release() {
        Log.v("USDKManager", "release");
        if (mRfidManager != null) {
            mRfidManager.release();
            // Clearing the field makes a second release a no-op and makes getRfidManager return
            // null until init runs again.
            mRfidManager = null;
        }
    }

    public enum STATUS {
        NOT_SUPPORTED,//不支持该功能
        NOT_READY,       //引擎初始未未完成初始化，准备工作未完成
        SUCCESS,       //引擎初始化已完成
        RELEASE,       //已释放资源
        UNKNOWN,       //引擎初始化出现未知异常
        FAIL
    }

    public interface InitListener {
        void onStatus(STATUS status);

    }

    public interface StatusListener {
        void onStatus(FEATURE_TYPE featureType, STATUS status);
    }

    /**
     * 异步初始化RFID，状态总是以FEATURE_TYPE.RFID回调
     */

    public void getFeatureManagerAsync(FEATURE_TYPE featureType, final StatusListener statusListener) {
        Log.v("USDKManager", "getFeatureManagerAsync");
        // Uses the context saved by getInstance(Context) or an earlier init; with none saved yet
        // NOT_READY is reported instead. featureType is ignored and every status is reported as
        // RFID.
        if (mContext == null) {
            statusListener.onStatus(FEATURE_TYPE.RFID, STATUS.NOT_READY);
            return;
        }
        init(mContext, new InitListener() {

            @Override
            public void onStatus(STATUS status) {
                statusListener.onStatus(FEATURE_TYPE.RFID, status);
            }

        });
    }

    /**
     * 无论featureType为何值均返回RfidManager
     *
     * @param featureType
     * @return
     */

    public RfidManager getFeatureManager(FEATURE_TYPE featureType) {
        Log.v("USDKManager", "getFeatureManager");
        return getRfidManager();
    }

    public enum FEATURE_TYPE {
        PROFILE,
        BARCODE,
        RFID,
        PSAM,
        TEMP,
    }


    public static USDKManager getInstance(Context context){
        Log.i("USDKManager","getInstance");
        // Overwrites the saved context on every call, even when the instance already exists, so
        // the latest caller's application context is used by later getFeatureManagerAsync calls.
        mContext = context.getApplicationContext();
        if (mInstance == null) {
            synchronized (USDKManager.class) {
                if (mInstance == null) {
                    mInstance = new USDKManager();
                }
            }
        }
        return mInstance;
    }


}
