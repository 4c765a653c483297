/*
 * Groups printing and device helpers for the settings screens: a pass-through service starter, a
 * request to turn on Bluetooth, a connection check for the Factory printer, and two label
 * printers, IxvoDor and JingChen. Both printers take a list of assets, join their ids with commas,
 * ask the server endpoint for label images, and set the page size to 10 times the returned width
 * and height, swapping the two when the stored orientation is not horizontal. IxvoDor downloads
 * every image, rotates and scales it, and prints the whole list in one call once a delayed handler
 * check finds nothing outstanding. JingChen draws each image URL into an IAtBitmap job and prints
 * it at once. JingChen also restores its printer address and print settings from SharedPreferences
 * when constructed, and writes them back in fini.
 */
package com.syneren.physicalinventory.util;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import cn.com.ixvodor.extapi.imp.IPrintLabelCallback;
import cn.com.ixvodor.extapi.universal.WwCommon;
import cn.com.ixvodor.extapi.universal.WwPrintUtils;

import com.fenrofen.baseutils.BitmapUtil;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.MyProgressDialog;
import com.fenrofen.baseutils.SPUtils;
import com.fenrofen.baseutils.StringUtils;
import com.fenrofen.baseutils.T;
import com.dothantech.lpapi.IAtBitmap;
import com.dothantech.printer.IDzPrinter.AddressType;
import com.dothantech.printer.IDzPrinter.Factory;
import com.dothantech.printer.IDzPrinter.PrinterAddress;
import com.dothantech.printer.IDzPrinter.PrinterState;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.PrintPicResponse;
import com.syneren.physicalinventory.model.PrintPicUrlOld;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class SettingUtils {

    /**
     * Hands the same context to SettingUtilsOther.openAyncService and does nothing else.
     */
    public static void openAyncService(Context context) {
        SettingUtilsOther.openAyncService(context);
    }

    /**
     * Does nothing if Bluetooth is already on. With no adapter at all it reports
     * toast_no_bluetooth through T.showShort and stops; otherwise it asks the system, through an
     * activity intent, to turn Bluetooth on.
     */
    public static void openBluetooth(Context context) {
        //获取蓝牙适配器,判断本机蓝牙是否可用
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            T.showShort(context, context.getString(R.string.toast_no_bluetooth));
            return;
        }
        if (!adapter.isEnabled()) {
            //开启蓝牙
            try {
                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                intent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 300);
                // startActivity throws ActivityNotFoundException when no activity handles the
                // intent, so resolving it first turns that case into a message instead.
                if (intent.resolveActivity(context.getPackageManager()) == null) {
                    T.showShort(context.getApplicationContext(), context.getString(R.string.toast_no_bluetooth));
                } else {
                    // Any RuntimeException from building or starting the intent falls into the
                    // catch below and reports open_bluetool_fail.
                    context.startActivity(intent);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                T.showShort(context, context.getString(R.string.open_bluetool_fail));
            }
        }
    }


    /**
     * 判断精臣打印机是否连接
     */
    public static boolean isJingChenPrinterConnected() {
        // Counts every state except Disconnected and Connecting as connected, and a null state as
        // not connected; Printing, for example, returns true.
        PrinterState ps = Factory.getInstance().getPrinterState();
        return ps != null && !ps.equals(PrinterState.Disconnected) && !ps.equals(PrinterState.Connecting);
    }

    /**
     * Builds IxvoDor label bitmaps from server images and prints the whole batch at once.
     */
    public static class IxvoDor {
        private Context mContext;
        private MyProgressDialog progress;
        /**
         * 0 when the stored orientation is horizontal, otherwise 90. It decides whether downloaded
         * bitmaps are rotated and whether the server's width and height are swapped.
         */
        private  int angle;
        /**
         * Images of the current batch still waiting for a load outcome. It is set to the URL count
         * and lowered once per failed, completed or cancelled load.
         */
        private int imgCount=0;
        /**
         * Replaced by the server's URL list on each successful response.
         */
        private List<String> picList = new ArrayList<>();
        /**
         * 打印尺寸的宽度，单位mm
         */
        private static float PAGE_WIDTH = 60;
        /**
         * 打印尺寸的高度，单位mm
         */
        private static float PAGE_HEIGHT = 38;
        /**
         * 打印的对象
         */
        private List<Bitmap> bitmaps = new ArrayList<>();
        /**
         * Creates the progress dialog from the given context and fixes the orientation once; later
         * changes to the setting need a new instance.
         */
        public IxvoDor(Context context) {
            this.mContext=context;
            progress = MyProgressDialog.createDialog(mContext);
            // A stored value equal to horizontal_direction gives 0, and any other text gives 90; a
            // missing key defaults to horizontal, so 0.
            angle=SPUtils.get(mContext, "appPrinterOrientation",mContext.getString(R.string.horizontal_direction)).equals(mContext.getString(R.string.horizontal_direction))?0:90;
        }
        /**
         * Clears the bitmaps of any earlier batch, then sends the ids as one comma-separated
         * string; assets with ids 5, 7 and 9 give "5,7,9". A null list sends no request, while an
         * empty list still requests with an empty ids value.
         */
        public void printAssetLabel(ArrayList<ApplyChooseAsset> applyChooseAssets){
            bitmaps.clear();
            StringBuilder stringBuilder=new StringBuilder();
            if(applyChooseAssets!=null){
                for(int i=0;i<applyChooseAssets.size();i++){
                    ApplyChooseAsset assets=applyChooseAssets.get(i);
                    if(i<(applyChooseAssets.size()-1)){
                        stringBuilder.append(assets.getId()+",");
                    }else{
                        stringBuilder.append(assets.getId());
                    }
                }
                getPrintPicPath(stringBuilder.toString());
            }

        }
        public void getPrintPicPath(String ids) {
            String url = "https://" + SharedPreferencesUtil.getServerUrl(mContext) + "/v1/Asset/GenerateBarcodeToPDFConvertToImage?eid=" + SharedPreferencesUtil.getEId(mContext) + "&ids=" + ids;
            L.e(url);
            OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<PrintPicResponse<PrintPicUrlOld>>() {
                @Override
                public void onBefore(Request request) {
                    super.onBefore(request);
                    // mHandler runs on the main looper, so posting through it shows the dialog on
                    // the main thread whichever thread calls onBefore.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            progress.show();
                        }
                    });
                }
                @Override
                public void onAfter() {
                    super.onAfter();
                }
                @Override
                public void onError(Request request, Exception e) {
                    // A failed request only closes the dialog; no message is shown and nothing
                    // prints.
                    progress.dismiss();
                }
                @Override
                public void onResponse(boolean flag, PrintPicResponse<PrintPicUrlOld> response) {
                    L.e(response.toString());
                    if (flag && response.isSuccess()) {
                        PrintPicUrlOld pic = response.getData();
                        // With angle 0, a response width of 6 and height of 3.8 gives a 60 by 38
                        // page; with 90 the page becomes 38 by 60. These fields are static, so
                        // every IxvoDor instance shares the last size set.
                        if(angle==0){
                            PAGE_WIDTH=10*pic.getWidth();
                            PAGE_HEIGHT=10*pic.getHeight();
                        }else{
                            PAGE_WIDTH=10*pic.getHeight();
                            PAGE_HEIGHT=10*pic.getWidth();
                        }
                        picList = pic.getPicList();
                        if(picList!=null&&picList.size()>0){
                            // The count is set before any load starts, so every callback lowers it
                            // from the full batch size.
                            imgCount=picList.size();
                            for(int i=0;i<picList.size();i++){
                                String url=picList.get(i);
                                L.e(url);
                                printImage(url);
                            }
                        } else {
                            // An empty or missing URL list closes the dialog, and no print check
                            // is ever scheduled.
                            progress.dismiss();
                        }
                    } else {
                        progress.dismiss();
                        // A transport failure or a failure reported by the server shows the
                        // server's message and closes the dialog.
                        T.showShort(mContext, response.getMessage());
                    }
                }

            });
        }
        public void printImage(String url){
            // Empty URLs are skipped without any callback, so they never lower imgCount.
            if(!StringUtils.isEmpty(url)){
                ImageLoader.getInstance().loadImage(url, MyApplication.displayImageOptions, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {
                        progress.dismiss();
                        // Message -1 marks a failed load; the load still lowers imgCount so the
                        // rest of the batch prints.
                        mHandler.sendEmptyMessage(-1);
                        imgCount--;
                        mHandler.removeMessages(0);
                        mHandler.sendEmptyMessageDelayed(0,2000);
                        // The failure text is shown only when a cause with a message exists.
                        if(failReason!=null&&failReason.getCause()!=null&&failReason.getCause().getMessage()!=null){
                            T.showShort(mContext,failReason.getCause().getMessage());
                        }
                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        progress.dismiss();
                        // mContext must be an Activity here or the cast throws ClassCastException.
                        // A null bitmap, or one arriving after the activity has begun finishing,
                        // is left out of the batch but still counted below.
                        if(bitmap!=null&&!((Activity)mContext).isFinishing()){
                            L.e(bitmap.getByteCount()+"========");
                            if(angle!=0){
                                bitmap=rotateBitmap(bitmap,angle);
                            }
                            L.e("bitmap.width==="+bitmap.getWidth()+"********bitmap.height==="+bitmap.getHeight());
                            // The target size is 8 times the page size, so a 60 by 38 page gives
                            // 480 by 304. Bitmaps are added in the order their loads finish, which
                            // need not match picList order.
                            bitmaps.add(BitmapUtil.zoomImg(bitmap,8*PAGE_WIDTH,8*PAGE_HEIGHT));
                        }
                        imgCount--;
                        // Each finished image replaces any pending check with one 2000 ms later;
                        // the batch prints only once imgCount has reached zero.
                        mHandler.removeMessages(0);
                        mHandler.sendEmptyMessageDelayed(0,2000);
                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {
                        progress.dismiss();
                        // A cancelled load counts as finished, so the rest of the batch can still
                        // print.
                        imgCount--;
                        mHandler.removeMessages(0);
                        mHandler.sendEmptyMessageDelayed(0,2000);
                    }
                });
            }
        }
        /**
         * 图片全部加载完成后进行打印
         */
        public final Handler mHandler = new Handler(Looper.getMainLooper()) {
            // A message 0 prints only if imgCount has dropped to zero or below. Loads finishing at
            // 0, 500 and 900 ms lead to one check at 2900 ms, which prints all three bitmaps
            // together. A check that runs while loads are still pending does nothing, and the next
            // finished load schedules another.
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        L.e(bitmaps.size()+"*******");
                        if(imgCount<=0){
                            // Sends the whole bitmaps list in one asynchronous job, including any
                            // bitmaps left out by the checks above.
                            WwPrintUtils.getInstance(mContext).asyncPrint(bitmaps, new IPrintLabelCallback() {
                                @Override
                                public void OnPrintSuccessEvent() {
                                    // The print result is only written to standard output; the
                                    // user gets no feedback.
                                    System.out.println("*******打印成功");
                                }

                                @Override
                                public void OnPrintErrorEvent(WwCommon.PrintResult printResult) {
                                    System.out.println("*******"+printResult.getValue());
                                }
                            });
                        }
                        break;
                    case -1:
                        break;

                    default:
                        break;
                }
            }
        };
         /****************************************************************
         *                    根据角度进行图片旋转效果
         ****************************************************************/
        public Bitmap rotateBitmap(Bitmap origin, float alpha) {
            // A null bitmap returns null. A 600 by 380 bitmap rotated by 90 comes back as 380 by
            // 600.
            if (origin == null) {
                return null;
            }
            int width = origin.getWidth();
            int height = origin.getHeight();
            Matrix matrix = new Matrix();
            // 设置旋转角度
            matrix.setRotate(alpha);
            // 得到新的图片
            Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false);
            // Bitmap.createBitmap can return the source itself when the transform changes nothing,
            // and recycling it then would destroy the returned bitmap. In every other case the
            // original is recycled, so the caller must stop using it.
            if (newBM.equals(origin)) {
                return newBM;
            }
            origin.recycle();
            return newBM;
        }

    }

    /**
     * Prints one label for each server image on the Factory printer. The job size comes from the
     * shared static page size, and the density, speed, gap and direction come from saved settings
     * and the orientation.
     */
    public static class JingChen {
        private Context mContext;
        // 排版相关
        private static double PAGE_WIDTH = 60;
        private static double PAGE_HEIGHT = 38;
        /**
         * Scales page units into job units, so a 60 by 38 page becomes a 6000 by 3800 job.
         */
        private static final int UNIT = 100;
        private static final int TEXT_SIZE = 4;
        private static final int MAGIN = 4;
        private MyProgressDialog progress;
        private List<String> picList = new ArrayList<>();
        /**
         * Passed to getPrintParam as the print direction: 0 adds nothing and 90 adds
         * PRINT_DIRECTION.
         */
        private  int angle=0;
        /**
         * 最近一次选中的打印设备
         */
        private PrinterAddress mPrinterAddress = null;
        /**
         * 打印的浓度
         */
        private int printQuality = -1;
        /**
         * -1 means not set, and getPrintParam then leaves the key out so the printer keeps its own
         * value.
         */
        private int printDensity = -1;
        /**
         * 打印的速度
         */
        private int printSpeed = -1;
        /**
         * 纸张的类型
         */
        private int gapType = -1;
        /**
         * 文字1的内容
         */
        private String defaultText1 = "";
        /**
         * 文字2的内容
         */
        private String defaultText2 = "";
        /**
         * 一维码的内容
         */
        private String default1dBarcode = "";
        /**
         * 二维码的内容
         */
        private String default2dBarcode = "";
        /**
         * 最近选中的打印设备的保存键
         */
        private static final String KeyLastPrinterName = "LastPrinterName";
        /**
         * The printer name, MAC and type keys are restored together; if any one is missing, no
         * address is rebuilt.
         */
        private static final String KeyLastPrinterMac = "LastPrinterMac";
        private static final String KeyLastPrinterType = "LastPrinterType";
        /**
         * 打印浓度的保存键
         */
        private static final String KeyPrintDensity = "PrintDensity";
        /**
         * Saved and restored, but getPrintParam never puts the quality into the print parameters.
         */
        private static final String KeyPrintQuality = "PrintQuality";
        /**
         * 打印速度的保存键
         */
        private static final String KeyPrintSpeed = "PrintSpeed";
        /**
         * 纸张类型的保存键
         */
        private static final String KeyGapType = "GapType";
        /**
         * 文字1的保存键
         */
        private static final String KeyDefaultText1 = "DefaultText1";
        /**
         * 文字2的保存键
         */
        private static final String KeyDefaultText2 = "DefaultText2";
        /**
         * 一维码的保存键
         */
        private static final String KeyDefault1dBarcode = "Default1dBarcode";
        /**
         * 二维码的保存键
         */
        private static final String KeyDefault2dBarcode = "Default2dBarcode";
        /**
         * The no-argument Handler binds to the Looper of the constructing thread, so JingChen has
         * to be created on a thread that has one, such as the main thread.
         */
        private Handler mHandler = new Handler();

        /**
         * The dialog is created first, then the saved printer settings are loaded, then the
         * orientation is read with the same rule as IxvoDor.
         */
        public JingChen(Context context) {
            this.mContext=context;
            progress = MyProgressDialog.createDialog(mContext);
            initJingChenPrint(mContext);
            // Same orientation rule as IxvoDor: horizontal gives 0, anything else gives 90.
            angle=SPUtils.get(mContext, "appPrinterOrientation",mContext.getString(R.string.horizontal_direction)).equals(mContext.getString(R.string.horizontal_direction))?0:90;
        }
        /**
         * Uses the same comma join as IxvoDor; a null list sends nothing.
         */
        public void printAssetLabel(ArrayList<ApplyChooseAsset> applyChooseAssets){
            StringBuilder stringBuilder=new StringBuilder();
            if(applyChooseAssets!=null){
                for(int i=0;i<applyChooseAssets.size();i++){
                    ApplyChooseAsset assets=applyChooseAssets.get(i);
                    if(i<(applyChooseAssets.size()-1)){
                        stringBuilder.append(assets.getId()+",");
                    }else{
                        stringBuilder.append(assets.getId());
                    }
                }
                getPrintPicPath(stringBuilder.toString());
            }

        }
        public void getPrintPicPath(String ids) {
            String url = "https://" + SharedPreferencesUtil.getServerUrl(mContext) + "/v1/Asset/GenerateBarcodeToPDFConvertToImage?eid=" + SharedPreferencesUtil.getEId(mContext) + "&ids=" + ids;
            L.e(url);
            OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<PrintPicResponse<PrintPicUrlOld>>() {
                @Override
                public void onBefore(Request request) {
                    super.onBefore(request);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            progress.show();
                        }
                    });
                }
                @Override
                public void onAfter() {
                    super.onAfter();
                    // Here the dialog is closed in onAfter rather than in onError or onResponse.
                    progress.dismiss();
                }
                @Override
                public void onError(Request request, Exception e) {}
                @Override
                public void onResponse(boolean flag, PrintPicResponse<PrintPicUrlOld> response) {
                    L.e(response.toString());
                    if (flag && response.isSuccess()) {
                        PrintPicUrlOld pic = response.getData();
                        if(angle==0){
                            // If the product has a fraction, the (int) cast drops it, so 38.5
                            // becomes 38.
                            PAGE_WIDTH=(int)(10*pic.getWidth());
                            PAGE_HEIGHT=(int)(10*pic.getHeight());
                        }else{
                            PAGE_WIDTH=(int)(10*pic.getHeight());
                            PAGE_HEIGHT=(int)(10*pic.getWidth());
                        }
                        picList = pic.getPicList();
                        if(picList!=null&&picList.size()>0){
                            // Each URL goes straight to the printer as it is read, with no
                            // download or waiting, and the commit result of printImage is ignored.
                            for(int i=0;i<picList.size();i++){
                                String url=picList.get(i);
                                L.e(url);
                                printImage(url);
                            }
                        }
                    } else {
                        T.showShort(mContext, response.getMessage());
                    }
                }

            });
        }
        /**
         * 从保存文件中读取连接的设备信息
         */
        public void initJingChenPrint(Context context) {
            // The preferences file is named after the app_name string; fini writes to the same
            // file.
            SharedPreferences sp = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);

            String macAddress = sp.getString(KeyLastPrinterMac, null);
            String shownName = sp.getString(KeyLastPrinterName, null);
            String typeValue = sp.getString(KeyLastPrinterType, null);

            AddressType addressType = null;
            if (!TextUtils.isEmpty(typeValue)) {
                // fini stores addressType.toString(), while valueOf accepts only a constant's
                // exact name, so any other stored text throws IllegalArgumentException here.
                addressType = Enum.valueOf(AddressType.class, typeValue);
            }

            // An address is rebuilt only when the name, MAC and type are all present; otherwise
            // any earlier address is cleared.
            if (macAddress != null && shownName != null && addressType != null) {
                mPrinterAddress = new PrinterAddress(shownName, macAddress, addressType);
            } else {
                mPrinterAddress = null;
            }

            // 读取本地存储的变量
            printQuality = sp.getInt(KeyPrintQuality, -1);
            printDensity = sp.getInt(KeyPrintDensity, -1);
            printSpeed = sp.getInt(KeyPrintSpeed, -1);
            gapType = sp.getInt(KeyGapType, -1);
            // The four text and barcode fields fall back to string resources when nothing is
            // saved.
            defaultText1 = sp.getString(KeyDefaultText1, mContext.getString(R.string.defaulttextone));
            defaultText2 = sp.getString(KeyDefaultText2, mContext.getString(R.string.defaulttexttwo));
            default1dBarcode = sp.getString(KeyDefault1dBarcode, mContext.getString(R.string.defaultonedbarcode));
            default2dBarcode = sp.getString(KeyDefault2dBarcode, mContext.getString(R.string.defaulttwodbarcode));
        }
        /**
         * Returns false for an empty path; otherwise it returns whether the Factory printer
         * accepted the job.
         */
        public boolean printImage(String path) {
            if (TextUtils.isEmpty(path)) return false;
            // 构建图片描述对象
            IAtBitmap atBitmap = IAtBitmap.Factory.createInstance();
            atBitmap.startJob((int) (UNIT * PAGE_WIDTH), (int) (UNIT * PAGE_HEIGHT));
            // The image at the path is placed at the origin with the full job width and height.
            atBitmap.drawImage(path, 0, 0, (int) (UNIT * PAGE_WIDTH), (int) (UNIT * PAGE_HEIGHT));
            atBitmap.endJob();

            // 进行真正的打印操作
            boolean isCommitted = Factory.getInstance().print(atBitmap, getPrintParam(1,angle));
            return isCommitted;
        }

        /**
         * Adds only the values that are set. For density 3, speed -1, gap -1, orientation 90 and
         * one copy, the bundle holds just PRINT_DENSITY 3 and PRINT_DIRECTION 90.
         */
        public Bundle getPrintParam(int nCopyCount, int nPrintOrientation) {
            Bundle param = new Bundle();
            if (printDensity >= 0) {
                param.putInt("PRINT_DENSITY", printDensity);
            }
            if (printSpeed >= 0) {
                param.putInt("PRINT_SPEED", printSpeed);
            }
            if (gapType >= 0) {
                param.putInt("GAP_TYPE", gapType);
            }
            if (nPrintOrientation != 0) {
                param.putInt("PRINT_DIRECTION", nPrintOrientation);
            }
            if (nCopyCount > 1) {
                param.putInt("PRINT_COPIES", nCopyCount);
            }
            return param;
        }
        /**
         * 将部分信息存储
         */
        public void fini() {
            // Writes the current settings back to the file that initJingChenPrint reads.
            SharedPreferences sp = mContext.getSharedPreferences(mContext.getString(R.string.app_name), Context.MODE_PRIVATE);
            SharedPreferences.Editor edt = sp.edit();

            edt.putInt(KeyPrintQuality, printQuality);
            edt.putInt(KeyPrintDensity, printDensity);
            edt.putInt(KeyPrintSpeed, printSpeed);
            edt.putInt(KeyGapType, gapType);

            // With no address the saved printer keys are left alone, so an earlier saved printer
            // stays in the file.
            if (mPrinterAddress != null) {
                edt.putString(KeyLastPrinterMac, mPrinterAddress.macAddress);
                edt.putString(KeyLastPrinterName, mPrinterAddress.shownName);
                edt.putString(KeyLastPrinterType, mPrinterAddress.addressType.toString());
            }
            if (defaultText1 != null) {
                edt.putString(KeyDefaultText1, defaultText1);
            }
            if (defaultText2 != null) {
                edt.putString(KeyDefaultText2, defaultText2);
            }
            if (default1dBarcode != null) {
                edt.putString(KeyDefault1dBarcode, default1dBarcode);
            }
            if (default2dBarcode != null) {
                edt.putString(KeyDefault2dBarcode, default2dBarcode);
            }
            // commit writes synchronously on the calling thread before fini returns.
            edt.commit();
        }
    }
}
