/*
 * Sends asset labels to three kinds of label printer, and holds small Android helpers for
 * Bluetooth and the background service. In each printer class, printAssetLabel turns the chosen
 * assets into barcodes. checkLabelSize then fetches the label layout from the server and sets the
 * page size, and getPrintPicPath downloads a zip of label images and unzips it on a worker thread.
 * JingChen and DeTong print each image as its own job through the IDzPrinter singleton, using
 * print settings saved in shared preferences. IxvoDor collects all images and prints them in one
 * batch from a main-looper handler. Page width and height are static in each class, so every
 * instance of a class uses the size from the latest response, and results reach the caller through
 * PrintLabelCallBack.
 */
package com.syneren.physicalinventory.util;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.fenrofen.baseutils.FileHelper;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.MyProgressDialog;
import com.fenrofen.baseutils.SPUtils;
import com.fenrofen.baseutils.StringUtils;
import com.fenrofen.baseutils.T;
import com.fenrofen.baseutils.ZipUtils;
import com.dothantech.lpapi.IAtBitmap;
import com.dothantech.printer.IDzPrinter;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.PrintPicUrl;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.service.AsyncService;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import okhttp3.Request;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Holds only static helpers and nested printer classes; there is no state at this outer level.
 */
public class SettingUtilsOther {

    /**
     * Counts the printer as connected for any state other than null, Disconnected or Connecting.
     */
    public static boolean isJingChenPrinterConnected() {
        IDzPrinter.PrinterState state = IDzPrinter.Factory.getInstance().getPrinterState();
        return state == null || state.equals(IDzPrinter.PrinterState.Disconnected) || state.equals(IDzPrinter.PrinterState.Connecting) ? false : true;
    }

    /**
     * Reads the same IDzPrinter singleton with the same rule as the JingChen check, so both return
     * the same answer at any moment.
     */
    public static boolean isDeTongPrinterConnected(){
        IDzPrinter.PrinterState state = IDzPrinter.Factory.getInstance().getPrinterState();
        return state == null || state.equals(IDzPrinter.PrinterState.Disconnected) || state.equals(IDzPrinter.PrinterState.Connecting) ? false : true;
    }

    /**
     * Shows a toast and stops when the device has no Bluetooth adapter; an adapter that is already
     * on needs no request.
     */
    public static void openBluetooth(Context context){
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter==null) {
            T.showShort(context, context.getString(R.string.toast_no_bluetooth));
            return;
        }
        if (!bluetoothAdapter.isEnabled()) {
            try {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                // Puts 300 in the discoverable-duration extra of the enable request.
                enableBtIntent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 300);
                // resolveActivity returns null when no installed activity handles the enable
                // action, so the toast is shown instead of starting a request nothing can answer.
                if (enableBtIntent.resolveActivity(context.getPackageManager()) == null) {
                    T.showShort(context.getApplicationContext(), context.getString(R.string.toast_no_bluetooth));
                } else {
                    context.startActivity(enableBtIntent);
                }
            } catch (RuntimeException e) {
                // Any RuntimeException from building or starting the request, for example a
                // missing activity or a refused permission, ends here with a failure toast.
                e.printStackTrace();
                T.showShort(context, context.getString(R.string.open_bluetool_fail));
            }
        }
    }

    /**
     * Starts AsyncService with an IsRunning extra of true; each call delivers a new start intent
     * to the service.
     */
    public static void openAyncService(Context context){
        Intent intent = new Intent(context, AsyncService.class);
        intent.putExtra("IsRunning", true);
        context.startService(intent);
    }

    /**
     * Prints server-rendered label images through the IDzPrinter singleton. Create it on a thread
     * that has a Looper, because mHandler binds to the constructing thread's looper and later
     * carries the callbacks back there.
     */
    public static class JingChen{
        /**
         * Keys into the preference file named by the app_name string. DeTong uses the same key
         * strings and the same file, so the two classes read and write the same saved settings.
         */
        private static final String KeyPrintQuality = "PrintQuality";
        private static final String KeyPrintDensity = "PrintDensity";
        private static final String KeyPrintSpeed = "PrintSpeed";
        private static final String KeyGapType = "GapType";
        private static final String KeyLastPrinterMac = "LastPrinterMac";
        private static final String KeyLastPrinterName = "LastPrinterName";
        private static final String KeyLastPrinterType = "LastPrinterType";
        private static final String KeyDefaultText1 = "DefaultText1";
        private static final String KeyDefaultText2 = "DefaultText2";
        private static final String KeyDefault1dBarcode = "Default1dBarcode";
        private static final String KeyDefault2dBarcode = "Default2dBarcode";

        private static final int TEXT_SIZE = 4;	// 字体大小
        private static final int MAGIN = 4;	// 位置布局间隔
        /**
         * Static, so every JingChen shares it; each checkLabelSize response overwrites it, and so
         * does any width found in the label markup.
         */
        private static double PAGE_WIDTH = 60;	// 外边框宽度，也是整体页面的宽度
        private static double PAGE_HEIGHT = 38;	// 外边框高度，也是整体页面的高度
        /**
         * Multiplier from page size to IAtBitmap job size: the default 60 by 38 page becomes a
         * 6000 by 3800 job.
         */
        private static final int UNIT = 100;

        /**
         * Shown when the layout request starts and dismissed when it ends.
         */
        private MyProgressDialog progress;
        /**
         * Created with the constructing thread's looper; the unzip worker posts the success and
         * error callbacks through it.
         */
        private Handler mHandler = new Handler();
        private Context mContext;
        private List<String> picList = new ArrayList<>();
        /**
         * 0 for horizontal orientation, otherwise 90; getPrintParam passes it as the print
         * direction.
         */
        private int angle = 0;

        /**
         * Last-used printer read from preferences; it stays null unless a name, a MAC and a type
         * were all stored.
         */
        private IDzPrinter.PrinterAddress mPrinterAddress = null;
        private int printQuality = -1;
        /**
         * -1 means unset; getPrintParam leaves a setting out of the bundle while its value is
         * below zero.
         */
        private int printDensity = -1;
        private int printSpeed = -1;
        private int gapType = -1;

        /**
         * Loaded from preferences with string-resource defaults and written back by fini.
         */
        private String defaultText1 = "";
        private String defaultText2 = "";
        private String default1dBarcode = "";
        private String default2dBarcode = "";

        /**
         * Optional; every call site checks it for null first.
         */
        private PrintLabelCallBack printLabelCallBack;
        private Gson gson = new Gson();


        public JingChen(Context mContext){
            this.mContext = mContext;
            progress = MyProgressDialog.createDialog(mContext);
            // mContext is set on the line above because initJingChenPrint reads its default
            // strings through mContext, not through its parameter.
            initJingChenPrint(mContext);
            // Any saved value other than the current horizontal_direction string gives 90. With
            // nothing saved, the default is that string, giving 0.
            angle = !SPUtils.get(mContext, "appPrinterOrientation", mContext.getString(R.string.horizontal_direction)).equals(mContext.getString(R.string.horizontal_direction))?90:0;
        }

        /**
         * Set this before printAssetLabel so that the network and print callbacks can report back.
         */
        public void setPrintLabelCallBack(PrintLabelCallBack printLabelCallBack) {
            this.printLabelCallBack = printLabelCallBack;
        }

        /**
         * A null list does nothing, and no callback fires. An empty list still goes to the server
         * as an empty Barcodes array. Barcodes keep the list order, duplicates included.
         */
        public void printAssetLabel(ArrayList<ApplyChooseAsset> assets){
            List<String> barcodes = new ArrayList<>();
            if (assets!=null){
                for (int i = 0; i < assets.size(); i++) {
                    barcodes.add(assets.get(i).getBarcode());
                }
                checkLabelSize(barcodes);
            }
        }

        /**
         * First of two requests. It fetches the label layout to size the page, and only on success
         * chains to getPrintPicPath with the same barcodes.
         */
        public void checkLabelSize(final List<String> barcodes){
            // Quick-experience mode uses http with the demo server address, and otherwise https
            // with the configured one. Both get the /v1/Asset/PdfLabel path appended.
            String url = (SharedPreferencesUtil.getIsQuickExperience(mContext)
                    ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext)
                    : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext))+"/v1/Asset/PdfLabel";
            L.e(url);
            OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<PrintPicUrl>() {
                @Override
                public void onError(Request request, Exception e) {
                    // Shows the error to the user and then reports failure to the caller.
                    T.toastAsyncHttpError(mContext, e.fillInStackTrace());
                    if (printLabelCallBack != null) {
                        printLabelCallBack.onError();
                    }
                }

                @Override
                public void onResponse(boolean success, PrintPicUrl o) {
                    L.e(o.toString());
                    // When success is false, only a toast with the server message appears, and
                    // printLabelCallBack is not called on this path.
                    if (success) {
                        // Server size times 10: a pdfWidth of 6 and a pdfHeight of 4 give a page
                        // of 60 by 40.
                        PAGE_WIDTH = o.getPdfWidth()*10.0F;
                        PAGE_HEIGHT = o.getPdfHeight()*10.0F;
                        List<PrintPicUrl.Label> labels = o.getLabels();
                        if (labels != null) {
                            for (PrintPicUrl.Label label : labels) {
                                // Only labels whose id equals the response's typevalue are parsed.
                                // Each match may override the size set just above, and a later
                                // match overrides an earlier one.
                                if (label.getLabelId() == o.getTypevalue()) {
                                    try {
                                        // Keeps the markup from the last <div up to the last
                                        // <table and closes it with </div>. If either marker is
                                        // missing, lastIndexOf gives -1 and substring throws. The
                                        // catch below swallows that and keeps the pdf-based size.
                                        String xml = label.getTagHtml().substring(label.getTagHtml().lastIndexOf("<div"), label.getTagHtml().lastIndexOf("<table")) + "</div>";
                                        queryXML(xml);
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                        L.e(PAGE_WIDTH + "====" + PAGE_HEIGHT);
                        // Runs even when no label matched or parsing failed, using whatever page
                        // size is current.
                        getPrintPicPath(barcodes);
                    }else{
                        T.showShort(mContext, o.getResponseStatus().getMessage());
                    }
                }

                @Override
                public void onBefore(Request request) {
                    super.onBefore(request);
                    // The dialog opens as the request begins; onAfter closes it.
                    progress.show();
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                    // Exceptions from dismiss are caught and logged, so they do not escape the
                    // HTTP callback.
                    try {
                        progress.dismiss();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }


        // 从标签 div 的 style 中读取页面宽高
        private void queryXML(String xmlString){
            // Parses the fragment as XML and reads a px width and height from each div's style.
            // The style width: 480px; height: 304px splits on ; into two items. Each item gives
            // the text between its last : and its last px, with spaces removed, so PAGE_WIDTH
            // becomes 480 and PAGE_HEIGHT 304.
            DocumentBuilderFactory factory;
            DocumentBuilder builder;
            try {
                L.e(xmlString);
                factory =DocumentBuilderFactory.newInstance();
                try {
                    // Rejects documents that contain a DOCTYPE where the parser supports this
                    // feature. A parser without the feature throws ParserConfigurationException,
                    // which is ignored, so parsing still goes ahead.
                    factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                } catch (ParserConfigurationException ignored) {
                }
                builder = factory.newDocumentBuilder();
                // getBytes uses the platform charset, which is UTF-8 on Android. That matches the
                // XML default for input without an encoding declaration.
                Document document = builder.parse(new ByteArrayInputStream(xmlString.getBytes())) ;
                // Visits every div in document order, nested ones included, so the last div that
                // has a size wins.
                NodeList nodeList = document.getElementsByTagName("div");
                for (int i = 0; i < nodeList.getLength(); i++) {
                    Element node = (Element) nodeList.item(i);
                    // A missing style attribute yields an empty string; its split gives one empty
                    // item, which matches neither key.
                    String width = node.getAttribute("style");
                    String[] items = width.split(";");
                    if (items.length>0) {
                        for (String lable :items) {
                            // Matching is by substring. A value that is not a whole number
                            // followed by px throws, and the outer catch then ends parsing with
                            // the earlier assignments kept.
                            if (lable.contains("width")){
                                PAGE_WIDTH = Integer.parseInt(lable.substring(lable.lastIndexOf(":")+1,lable.lastIndexOf("px")).replace(" ",""));
                            }
                            if (lable.contains("height")){
                                PAGE_HEIGHT = Integer.parseInt(lable.substring(lable.lastIndexOf(":")+1,lable.lastIndexOf("px")).replace(" ",""));
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        /**
         * Second request. It posts the barcodes and gets back a zip of label images, saved as
         * label.zip under the app's SD path. The body is JSON such as
         * {"convertToImage":true,"Barcodes":["A1","A2"]}, with keys in HashMap order.
         */
        public void getPrintPicPath(final List<String> barcodes){
            String url = (SharedPreferencesUtil.getIsQuickExperience(mContext)
                    ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext)
                    : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext))+"/v1/Asset/PdfLabel/Print";
            L.e(url);
            Map<String ,Object> data = new HashMap<>();
            data.put("convertToImage", true);
            data.put("Barcodes", barcodes);
            L.e(gson.toJson(data));
            // downloadAsyn receives the target folder, the JSON body and the file name. On
            // success, response is the zip location that the worker unpacks.
            OkHttp3ClientManager.getDownloadDelegate().downloadAsyn( mContext,url, FileHelper.instance(mContext).getSDPATH(),gson.toJson(data),  "label.zip",new OkHttp3ClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    e.printStackTrace();
                    T.toastAsyncHttpError(mContext, e.fillInStackTrace());
                    if (printLabelCallBack != null) {
                        printLabelCallBack.onError();
                    }
                }

                @Override
                public void onResponse(boolean success, String response) {
                    // When success is false nothing more happens, and no callback fires.
                    if (success) {
                        L.e("a;ljsdfaskdf===" + response);
                        // Unzipping, decoding and printing run on a new thread, off the calling
                        // thread; results come back through mHandler.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    // Clears the previous batch's images first, so that only files
                                    // from this zip are printed.
                                    FileHelper.deletefile(FileHelper.instance(mContext).getSDPATH() + "/assetlabel");
                                    ZipUtils.UnZipFolder(response, FileHelper.instance(mContext).getSDPATH() + "/assetlabel");
                                    // listFiles returns files in no guaranteed order, so labels
                                    // may print in a different order from the barcodes.
                                    File[] files = new File(FileHelper.instance(mContext).getSDPATH() + "/assetlabel").listFiles();
                                    // A missing or unreadable folder returns here without calling
                                    // either callback.
                                    if (files == null) return;
                                    for (File file : files) {
                                        // decodeFile returns null for a file it cannot decode;
                                        // printImage then returns false, and the loop moves on to
                                        // the next file.
                                        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                                        printImage(bitmap);
                                    }
                                    // Success is reported after the loop has handed every file to
                                    // printImage.
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (printLabelCallBack!=null){
                                                printLabelCallBack.onSuccess();
                                            }
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // Any exception from delete, unzip, decode or print reports
                                    // failure on mHandler's thread.
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (printLabelCallBack!=null){
                                                printLabelCallBack.onError();
                                            }
                                        }
                                    });
                                }

                            }
                        }).start();
                    }
                }
            });
        }


        private Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
            if (origin == null) {
                return null;
            }
            int height = origin.getHeight();
            int width = origin.getWidth();
            float scaleWidth = ((float)newWidth) / width;
            float scaleHeight = ((float)newHeight) / height;
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false);
            if (!origin.isRecycled()) {
                origin.recycle();
            }
            return newBM;
        }

        /**
         * Restores the printer address, the print parameters and the default texts that fini
         * saved. It reads the preference file through context but reads the string defaults
         * through mContext, so mContext must already be set.
         */
        public void initJingChenPrint(Context context) {
            SharedPreferences settings = context.getSharedPreferences(
                    context.getString(R.string.app_name), android.content.Context.MODE_PRIVATE);

            // 1.获取上次连接过的标签机
            String macAddress = settings.getString(KeyLastPrinterMac, null);
            String name = settings.getString(KeyLastPrinterName, null);
            String type = settings.getString(KeyLastPrinterType, null);
            IDzPrinter.AddressType addressType = null;
            if (!TextUtils.isEmpty(type)) {
                // Enum.valueOf throws IllegalArgumentException if the stored text is not an
                // AddressType constant, and the constructor does not catch it.
                addressType = Enum.valueOf(IDzPrinter.AddressType.class, type);
            }
            // A partial record gives no address at all, rather than an address with missing
            // fields.
            if (macAddress == null || name == null || addressType == null) {
                mPrinterAddress = null;
            } else {
                mPrinterAddress = new IDzPrinter.PrinterAddress(name, macAddress, addressType);
            }

            // 2.获取标签机的打印参数
            printQuality = settings.getInt(KeyPrintQuality, -1);
            // The -1 defaults keep these settings out of getPrintParam until values are saved.
            printDensity = settings.getInt(KeyPrintDensity, -1);
            printSpeed = settings.getInt(KeyPrintSpeed, -1);
            gapType = settings.getInt(KeyGapType, -1);

            // 3.获取默认的打印文本
            defaultText1 = settings.getString(KeyDefaultText1, mContext.getString(R.string.defaulttextone));
            // Stored strings win; the resources supply values only for keys never saved.
            defaultText2 = settings.getString(KeyDefaultText2, mContext.getString(R.string.defaulttexttwo));
            default1dBarcode = settings.getString(KeyDefault1dBarcode, mContext.getString(R.string.defaultonedbarcode));
            default2dBarcode = settings.getString(KeyDefault2dBarcode, mContext.getString(R.string.defaulttwodbarcode));
        }

        /**
         * Draws an image file across the whole page. The size is (int)(PAGE_WIDTH * UNIT), so a
         * width of 60.5 gives 6050, while the Bitmap overload truncates first and gives 6000.
         */
        public boolean printImage(String path) {
            if (TextUtils.isEmpty(path)) {
                return false;
            }
            IAtBitmap bitmap = IAtBitmap.Factory.createInstance();

            // The job is opened, drawn into and closed before print receives it.
            bitmap.startJob((int)(PAGE_WIDTH * UNIT), (int)(PAGE_HEIGHT * UNIT));
            bitmap.drawImage(path, 0, 0, (int)(PAGE_WIDTH *UNIT), (int)(PAGE_HEIGHT * UNIT));
            bitmap.endJob();

            // Returns the printer's result for one copy in the saved direction.
            return IDzPrinter.Factory.getInstance().print(bitmap, getPrintParam(1, angle));

        }


        /**
         * Draws the bitmap into the full page rectangle whatever its pixel size. A 480 by 304
         * image on a 60 by 38 page goes into a 6000 by 3800 job.
         */
        public boolean printImage(Bitmap path) {
            if (path == null) {
                return false;
            }
            L.e("bitmap.getWidth() ===" + path.getWidth()+ "====bitmap.getHeight()===" + path.getHeight());
            IAtBitmap bitmap = IAtBitmap.Factory.createInstance();

            bitmap.startJob(((int) PAGE_WIDTH) * UNIT, ((int) PAGE_HEIGHT) * UNIT);
            bitmap.drawBitmap(path, 0, 0, ((int) PAGE_WIDTH) * UNIT, ((int) PAGE_HEIGHT) * UNIT);
            bitmap.endJob();

            return IDzPrinter.Factory.getInstance().print(bitmap, getPrintParam(1, angle));

        }


        /**
         * Adds each key only when it differs from the default: density, speed and gap type when
         * they are zero or more, direction when the angle is nonzero, and copies when above 1.
         * With density 3, the others unset and angle 90, the bundle holds only PRINT_DENSITY 3 and
         * PRINT_DIRECTION 90.
         */
        public Bundle getPrintParam(int printCount, int angle) {
            Bundle bundle = new Bundle();
            if (printDensity >= 0) {
                bundle.putInt("PRINT_DENSITY", printDensity);
            }

            if (printSpeed >= 0) {
                bundle.putInt("PRINT_SPEED", printSpeed);
            }

            if (gapType >= 0) {
                bundle.putInt("GAP_TYPE", gapType);
            }

            if (angle != 0) {
                bundle.putInt("PRINT_DIRECTION", angle);
            }

            if (printCount > 1) {
                bundle.putInt("PRINT_COPIES", printCount);
            }

            return bundle;
        }


        /**
         * Saves the current settings to the same preference file that initJingChenPrint reads;
         * commit writes synchronously.
         */
        public void fini() {
            SharedPreferences.Editor editor = mContext.getSharedPreferences(mContext.getString(R.string.app_name),
                    android.content.Context.MODE_PRIVATE).edit();

            editor.putInt(KeyPrintQuality, printQuality);
            editor.putInt(KeyPrintDensity, printDensity);
            editor.putInt(KeyPrintSpeed, printSpeed);
            editor.putInt(KeyGapType, gapType);

            // Without an address, earlier saved address keys are left as they were, not removed.
            if (mPrinterAddress != null) {
                editor.putString(KeyLastPrinterMac, mPrinterAddress.macAddress);
                editor.putString(KeyLastPrinterName, mPrinterAddress.shownName);
                editor.putString(KeyLastPrinterType, mPrinterAddress.addressType.toString());
            }


            // Null texts are skipped, so a previously saved value stays in place.
            if (defaultText1 != null) {
                editor.putString(KeyDefaultText1, defaultText1);
            }
            if (defaultText2 != null) {
                editor.putString(KeyDefaultText2, defaultText2);
            }
            if (default1dBarcode != null) {
                editor.putString(KeyDefault1dBarcode, default1dBarcode);
            }
            if (default2dBarcode != null) {
                editor.putString(KeyDefault2dBarcode, default2dBarcode);
            }
            editor.commit();
        }
    }

    /**
     * Same flow, fields and preference keys as JingChen, also on the IDzPrinter singleton. Only
     * the static page size is separate, so a size fetched here does not change JingChen's page.
     */
    public static class DeTong{
        private static final String KeyPrintQuality = "PrintQuality";
        private static final String KeyPrintDensity = "PrintDensity";
        private static final String KeyPrintSpeed = "PrintSpeed";
        private static final String KeyGapType = "GapType";
        private static final String KeyLastPrinterMac = "LastPrinterMac";
        private static final String KeyLastPrinterName = "LastPrinterName";
        private static final String KeyLastPrinterType = "LastPrinterType";
        private static final String KeyDefaultText1 = "DefaultText1";
        private static final String KeyDefaultText2 = "DefaultText2";
        private static final String KeyDefault1dBarcode = "Default1dBarcode";
        private static final String KeyDefault2dBarcode = "Default2dBarcode";

        private static final int TEXT_SIZE = 4;	// 字体大小
        private static final int MAGIN = 4;	// 位置布局间隔
        /**
         * Static and shared by all DeTong instances; set by the pdf size and then by any px width
         * in the matching label markup.
         */
        private static double PAGE_WIDTH = 60;	// 外边框宽度，也是整体页面的宽度
        private static double PAGE_HEIGHT = 38;	// 外边框高度，也是整体页面的高度
        /**
         * A 60 by 38 page becomes a 6000 by 3800 printer job.
         */
        private static final int UNIT = 100;

        private MyProgressDialog progress;
        /**
         * Bound to the looper of the thread that constructs the object, which must have one.
         */
        private Handler mHandler = new Handler();
        private Context mContext;
        private List<String> picList = new ArrayList<>();
        /**
         * 90 unless the saved orientation equals the horizontal string.
         */
        private int angle = 0;

        private IDzPrinter.PrinterAddress mPrinterAddress = null;
        private int printQuality = -1;
        /**
         * Negative values stay out of the print bundle.
         */
        private int printDensity = -1;
        private int printSpeed = -1;
        private int gapType = -1;

        private String defaultText1 = "";
        private String defaultText2 = "";
        private String default1dBarcode = "";
        private String default2dBarcode = "";

        private PrintLabelCallBack printLabelCallBack;
        private Gson gson = new Gson();


        public DeTong(Context mContext){
            this.mContext = mContext;
            progress = MyProgressDialog.createDialog(mContext);
            // initDeTongPrint reads string defaults through mContext, so the assignment above must
            // come first.
            initDeTongPrint(mContext);
            // With no saved orientation the default is horizontal, giving 0.
            angle = !SPUtils.get(mContext, "appPrinterOrientation", mContext.getString(R.string.horizontal_direction)).equals(mContext.getString(R.string.horizontal_direction))?90:0;
        }

        public void setPrintLabelCallBack(PrintLabelCallBack printLabelCallBack) {
            this.printLabelCallBack = printLabelCallBack;
        }

        /**
         * A null list makes no request and fires no callback.
         */
        public void printAssetLabel(ArrayList<ApplyChooseAsset> assets){
            List<String> barcodes = new ArrayList<>();
            if (assets!=null){
                for (int i = 0; i < assets.size(); i++) {
                    barcodes.add(assets.get(i).getBarcode());
                }
                checkLabelSize(barcodes);
            }
        }

        /**
         * Fetches the layout first and only then requests the images, so the print size comes from
         * this response.
         */
        public void checkLabelSize(final List<String> barcodes){
            // The quick-experience flag picks between the http demo server and the https
            // configured server.
            String url = (SharedPreferencesUtil.getIsQuickExperience(mContext)
                    ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext)
                    : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext))+"/v1/Asset/PdfLabel";
            L.e(url);
            OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<PrintPicUrl>() {
                @Override
                public void onError(Request request, Exception e) {
                    // Failure of the layout request reaches the caller through onError.
                    T.toastAsyncHttpError(mContext, e.fillInStackTrace());
                    if (printLabelCallBack != null) {
                        printLabelCallBack.onError();
                    }
                }

                @Override
                public void onResponse(boolean success, PrintPicUrl o) {
                    L.e(o.toString());
                    // A false success only shows the server message; the caller gets no callback.
                    if (success) {
                        // A pdfHeight of 3 gives a page height of 30 units.
                        PAGE_WIDTH = o.getPdfWidth()*10.0F;
                        PAGE_HEIGHT = o.getPdfHeight()*10.0F;
                        List<PrintPicUrl.Label> labels = o.getLabels();
                        if (labels != null) {
                            for (PrintPicUrl.Label label : labels) {
                                // The label chosen by typevalue may supply a px size that replaces
                                // the pdf-based one.
                                if (label.getLabelId() == o.getTypevalue()) {
                                    try {
                                        // If either marker is missing, substring throws and the
                                        // catch keeps the pdf size.
                                        String xml = label.getTagHtml().substring(label.getTagHtml().lastIndexOf("<div"), label.getTagHtml().lastIndexOf("<table")) + "</div>";
                                        queryXML(xml);
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                        L.e(PAGE_WIDTH + "====" + PAGE_HEIGHT);
                        // The image request always follows a successful layout response, parsed or
                        // not.
                        getPrintPicPath(barcodes);
                    }else{
                        T.showShort(mContext, o.getResponseStatus().getMessage());
                    }
                }

                @Override
                public void onBefore(Request request) {
                    super.onBefore(request);
                    progress.show();
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                    try {
                        progress.dismiss();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }


        // 从标签 div 的 style 中读取页面宽高
        private void queryXML(String xmlString){
            // Same parse as JingChen: style height: 250px sets PAGE_HEIGHT to 250 for this class
            // only.
            DocumentBuilderFactory factory;
            DocumentBuilder builder;
            try {
                L.e(xmlString);
                factory =DocumentBuilderFactory.newInstance();
                try {
                    // Where the parser lacks this feature, the exception is ignored and parsing
                    // continues.
                    factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                } catch (ParserConfigurationException ignored) {
                }
                builder = factory.newDocumentBuilder();
                Document document = builder.parse(new ByteArrayInputStream(xmlString.getBytes())) ;
                // A later div's size overrides an earlier one.
                NodeList nodeList = document.getElementsByTagName("div");
                for (int i = 0; i < nodeList.getLength(); i++) {
                    Element node = (Element) nodeList.item(i);
                    // getAttribute returns an empty string when the style is absent.
                    String width = node.getAttribute("style");
                    String[] items = width.split(";");
                    if (items.length>0) {
                        for (String lable :items) {
                            // An item such as width: 12.5px makes parseInt throw, which ends the
                            // parse.
                            if (lable.contains("width")){
                                PAGE_WIDTH = Integer.parseInt(lable.substring(lable.lastIndexOf(":")+1,lable.lastIndexOf("px")).replace(" ",""));
                            }
                            if (lable.contains("height")){
                                PAGE_HEIGHT = Integer.parseInt(lable.substring(lable.lastIndexOf(":")+1,lable.lastIndexOf("px")).replace(" ",""));
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        /**
         * Downloads the label images as a zip for the given barcodes and prints each one.
         */
        public void getPrintPicPath(final List<String> barcodes){
            String url = (SharedPreferencesUtil.getIsQuickExperience(mContext)
                    ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext)
                    : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext))+"/v1/Asset/PdfLabel/Print";
            L.e(url);
            Map<String ,Object> data = new HashMap<>();
            data.put("convertToImage", true);
            data.put("Barcodes", barcodes);
            L.e(gson.toJson(data));
            // The zip is saved as label.zip under the SD path and then unpacked into the
            // assetlabel folder.
            OkHttp3ClientManager.getDownloadDelegate().downloadAsyn( mContext,url, FileHelper.instance(mContext).getSDPATH(),gson.toJson(data),  "label.zip",new OkHttp3ClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    e.printStackTrace();
                    T.toastAsyncHttpError(mContext, e.fillInStackTrace());
                    if (printLabelCallBack != null) {
                        printLabelCallBack.onError();
                    }
                }

                @Override
                public void onResponse(boolean success, String response) {
                    if (success) {
                        L.e("a;ljsdfaskdf===" + response);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    // The folder is emptied before each unzip, so the files of the
                                    // previous batch are not printed again.
                                    FileHelper.deletefile(FileHelper.instance(mContext).getSDPATH() + "/assetlabel");
                                    ZipUtils.UnZipFolder(response, FileHelper.instance(mContext).getSDPATH() + "/assetlabel");
                                    // The folder is listed in no guaranteed order.
                                    File[] files = new File(FileHelper.instance(mContext).getSDPATH() + "/assetlabel").listFiles();
                                    // No folder means an early return with no callback.
                                    if (files == null) return;
                                    for (File file : files) {
                                        // A file that does not decode gives null, and printImage
                                        // returns false for it.
                                        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                                        printImage(bitmap);
                                    }
                                    // Posted to mHandler so the caller's callback runs on the
                                    // constructing thread.
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (printLabelCallBack!=null){
                                                printLabelCallBack.onSuccess();
                                            }
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // Errors from the worker also come back through mHandler.
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (printLabelCallBack!=null){
                                                printLabelCallBack.onError();
                                            }
                                        }
                                    });
                                }

                            }
                        }).start();
                    }
                }
            });
        }


        private Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
            if (origin == null) {
                return null;
            }
            int height = origin.getHeight();
            int width = origin.getWidth();
            float scaleWidth = ((float)newWidth) / width;
            float scaleHeight = ((float)newHeight) / height;
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false);
            if (!origin.isRecycled()) {
                origin.recycle();
            }
            return newBM;
        }

        /**
         * Restores the saved printer address, the print parameters and the default texts from the
         * app_name preference file.
         */
        public void initDeTongPrint(Context context) {
            SharedPreferences settings = context.getSharedPreferences(
                    context.getString(R.string.app_name), android.content.Context.MODE_PRIVATE);

            // 1.获取上次连接过的标签机
            String macAddress = settings.getString(KeyLastPrinterMac, null);
            String name = settings.getString(KeyLastPrinterName, null);
            String type = settings.getString(KeyLastPrinterType, null);
            IDzPrinter.AddressType addressType = null;
            if (!TextUtils.isEmpty(type)) {
                // A stored type that is not an AddressType constant makes valueOf throw.
                addressType = Enum.valueOf(IDzPrinter.AddressType.class, type);
            }
            // All three parts are needed to form an address.
            if (macAddress == null || name == null || addressType == null) {
                mPrinterAddress = null;
            } else {
                mPrinterAddress = new IDzPrinter.PrinterAddress(name, macAddress, addressType);
            }

            // 2.获取标签机的打印参数
            printQuality = settings.getInt(KeyPrintQuality, -1);
            // Missing keys give -1, which means unset.
            printDensity = settings.getInt(KeyPrintDensity, -1);
            printSpeed = settings.getInt(KeyPrintSpeed, -1);
            gapType = settings.getInt(KeyGapType, -1);

            // 3.获取默认的打印文本
            defaultText1 = settings.getString(KeyDefaultText1, mContext.getString(R.string.defaulttextone));
            defaultText2 = settings.getString(KeyDefaultText2, mContext.getString(R.string.defaulttexttwo));
            default1dBarcode = settings.getString(KeyDefault1dBarcode, mContext.getString(R.string.defaultonedbarcode));
            default2dBarcode = settings.getString(KeyDefault2dBarcode, mContext.getString(R.string.defaulttwodbarcode));
        }


        /**
         * Rounds after scaling, so a width of 60.5 gives a 6050-wide job.
         */
        public boolean printImage(String path) {
            if (TextUtils.isEmpty(path)) {
                return false;
            }
            IAtBitmap bitmap = IAtBitmap.Factory.createInstance();

            bitmap.startJob((int)(PAGE_WIDTH * UNIT), (int)(PAGE_HEIGHT * UNIT));
            bitmap.drawImage(path, 0, 0, (int)(PAGE_WIDTH *UNIT), (int)(PAGE_HEIGHT * UNIT));
            bitmap.endJob();

            return IDzPrinter.Factory.getInstance().print(bitmap, getPrintParam(1, angle));

        }


        /**
         * Truncates before scaling, so a width of 60.5 gives a 6000-wide job.
         */
        public boolean printImage(Bitmap path) {
            if (path == null) {
                return false;
            }
            L.e("bitmap.getWidth() ===" + path.getWidth()+ "====bitmap.getHeight()===" + path.getHeight());
            IAtBitmap bitmap = IAtBitmap.Factory.createInstance();

            bitmap.startJob(((int) PAGE_WIDTH) * UNIT, ((int) PAGE_HEIGHT) * UNIT);
            bitmap.drawBitmap(path, 0, 0, ((int) PAGE_WIDTH) * UNIT, ((int) PAGE_HEIGHT) * UNIT);
            bitmap.endJob();

            return IDzPrinter.Factory.getInstance().print(bitmap, getPrintParam(1, angle));

        }


        /**
         * A printCount of 1 adds no PRINT_COPIES key, and an angle of 0 adds no PRINT_DIRECTION.
         */
        public Bundle getPrintParam(int printCount, int angle) {
            Bundle bundle = new Bundle();
            if (printDensity >= 0) {
                bundle.putInt("PRINT_DENSITY", printDensity);
            }

            if (printSpeed >= 0) {
                bundle.putInt("PRINT_SPEED", printSpeed);
            }

            if (gapType >= 0) {
                bundle.putInt("GAP_TYPE", gapType);
            }

            if (angle != 0) {
                bundle.putInt("PRINT_DIRECTION", angle);
            }

            if (printCount > 1) {
                bundle.putInt("PRINT_COPIES", printCount);
            }

            return bundle;
        }


        /**
         * Writes the settings back with a synchronous commit.
         */
        public void fini() {
            SharedPreferences.Editor editor = mContext.getSharedPreferences(mContext.getString(R.string.app_name),
                    android.content.Context.MODE_PRIVATE).edit();

            editor.putInt(KeyPrintQuality, printQuality);
            editor.putInt(KeyPrintDensity, printDensity);
            editor.putInt(KeyPrintSpeed, printSpeed);
            editor.putInt(KeyGapType, gapType);

            // The address is written only when one was restored.
            if (mPrinterAddress != null) {
                editor.putString(KeyLastPrinterMac, mPrinterAddress.macAddress);
                editor.putString(KeyLastPrinterName, mPrinterAddress.shownName);
                editor.putString(KeyLastPrinterType, mPrinterAddress.addressType.toString());
            }


            // Only non-null texts are saved.
            if (defaultText1 != null) {
                editor.putString(KeyDefaultText1, defaultText1);
            }
            if (defaultText2 != null) {
                editor.putString(KeyDefaultText2, defaultText2);
            }
            if (default1dBarcode != null) {
                editor.putString(KeyDefault1dBarcode, default1dBarcode);
            }
            if (default2dBarcode != null) {
                editor.putString(KeyDefault2dBarcode, default2dBarcode);
            }
            // commit blocks until the preferences are written to disk.
            editor.commit();
        }
    }

    /**
     * Prints through WwPrintUtils in one batch. Images are collected into bitmaps, and a
     * main-looper message starts a single asyncPrint once no URL loads are pending.
     */
    public static class IxvoDor{
        /**
         * A static float shared by all IxvoDor instances; only the pdf size from checkLabelSize
         * sets it.
         */
        private static float PAGE_WIDTH = 60;	// 外边框宽度，也是整体页面的宽度
        private static float PAGE_HEIGHT = 38;	// 外边框高度，也是整体页面的高度

        private MyProgressDialog progress;
        private Context mContext;
        private List<String> picList = new ArrayList<>();
        /**
         * The batch handed to asyncPrint. printAssetLabel clears it, and it is filled on the main
         * thread.
         */
        private List<Bitmap> bitmaps = new ArrayList<>();
        /**
         * Same rule as the other classes, written the other way round: 0 when the saved
         * orientation equals horizontal, otherwise 90.
         */
        private int angle = 0;
        /**
         * Number of image loads started by printImage(String) and not yet finished; handleMessage
         * prints only when it is zero or below.
         */
        private int imgCount;

        private PrintLabelCallBack printLabelCallBack;
        private Gson gson = new Gson();


        public IxvoDor(Context mContext){
            this.mContext = mContext;
            progress = MyProgressDialog.createDialog(mContext);
            angle = SPUtils.get(mContext, "appPrinterOrientation", mContext.getString(R.string.horizontal_direction)).equals(mContext.getString(R.string.horizontal_direction))?0:90;
        }

        public void setPrintLabelCallBack(PrintLabelCallBack printLabelCallBack) {
            this.printLabelCallBack = printLabelCallBack;
        }

        public void printAssetLabel(ArrayList<ApplyChooseAsset> assets){

            // Empties the previous batch before any new image can arrive.
            bitmaps.clear();
            List<String> barcodes = new ArrayList<>();
            if (assets!=null){
                for (int i = 0; i < assets.size(); i++) {
                    barcodes.add(assets.get(i).getBarcode());
                }
                checkLabelSize(barcodes);
            }
        }

        public void checkLabelSize(final List<String> barcodes){
            String url = (SharedPreferencesUtil.getIsQuickExperience(mContext)
                    ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext)
                    : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext))+"/v1/Asset/PdfLabel";
            L.e(url);
            OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<PrintPicUrl>() {
                @Override
                public void onError(Request request, Exception e) {
                    T.toastAsyncHttpError(mContext, e.fillInStackTrace());
                    if (printLabelCallBack != null) {
                        printLabelCallBack.onError();
                    }
                }

                @Override
                public void onResponse(boolean success, PrintPicUrl o) {
                    L.e(o.toString());
                    if (success) {
                        // Only the pdf size, times 10, is used here; the label markup is not read.
                        PAGE_WIDTH = o.getPdfWidth()*10.0F;
                        PAGE_HEIGHT = o.getPdfHeight()*10.0F;
                        getPrintPicPath(barcodes);
                    }else{
                        T.showShort(mContext, o.getResponseStatus().getMessage());
                    }
                }

                @Override
                public void onBefore(Request request) {
                    super.onBefore(request);
                    progress.show();
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                    try {
                        progress.dismiss();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }




        /**
         * Takes a raw List; Gson serializes its elements as they are, so barcode strings stay
         * strings.
         */
        public void getPrintPicPath(List list){
            String url = (SharedPreferencesUtil.getIsQuickExperience(mContext)
                    ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext)
                    : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext))+"/v1/Asset/PdfLabel/Print";
            L.e(url);
            Map<String ,Object> data = new HashMap<>();
            data.put("convertToImage", true);
            data.put("Barcodes", list);
            L.e(gson.toJson(data));
            OkHttp3ClientManager.getDownloadDelegate().downloadAsyn( mContext,url, FileHelper.instance(mContext).getSDPATH(),gson.toJson(data),  "label.zip",new OkHttp3ClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    e.printStackTrace();
                    T.toastAsyncHttpError(mContext, e.fillInStackTrace());
                    if (printLabelCallBack != null) {
                        printLabelCallBack.onError();
                    }
                }

                @Override
                public void onResponse(boolean success, String response) {
                    if (success) {
                        L.e("a;ljsdfaskdf===" + response);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    FileHelper.deletefile(FileHelper.instance(mContext).getSDPATH() + "/assetlabel");
                                    // Like the other classes, this replaces the assetlabel folder
                                    // with the new zip's contents.
                                    ZipUtils.UnZipFolder(response, FileHelper.instance(mContext).getSDPATH() + "/assetlabel");
                                    File[] files = new File(FileHelper.instance(mContext).getSDPATH() + "/assetlabel").listFiles();
                                    // A missing folder returns without a callback and without
                                    // scheduling a print.
                                    if (files == null) return;
                                    // Decoded on the worker into a local list, because the shared
                                    // bitmaps list is changed only on the main thread.
                                    final List<Bitmap> decoded = new ArrayList<>();
                                    for (File file : files) {
                                        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                                        // Rotates each image by 90 when the orientation is not
                                        // horizontal, which swaps its sides: 480 by 304 becomes
                                        // 304 by 480.
                                        if (angle != 0) {
                                            bitmap = rotateBitmap(bitmap, angle);
                                        }
                                        decoded.add(bitmap);
                                    }
                                    // The images are queued on the main looper, and printing of
                                    // the whole list is triggered there 2 s later.
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // imgCount is untouched on this path, so the check in
                                            // handleMessage passes unless printImage(String) loads
                                            // are still pending.
                                            bitmaps.addAll(decoded);
                                            mHandler.sendEmptyMessageDelayed(0, 2000);
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (printLabelCallBack!=null){
                                                printLabelCallBack.onError();
                                            }
                                        }
                                    });
                                }

                            }
                        }).start();
                    }
                }
            });
        }




        /**
         * Loads an image by URL into the batch; an empty URL is ignored. Each call adds one to
         * imgCount, and each outcome takes one away and restarts the 2 s print timer.
         */
        public void printImage(String url){
            if (!StringUtils.isEmpty(url)) {
                imgCount++;
                ImageLoader.getInstance().loadImage(url, MyApplication.displayImageOptions, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason reason) {
                        // A failed load counts as finished, so the batch can still print without
                        // this image.
                        progress.dismiss();
                        imgCount--;
                        mHandler.sendEmptyMessage(-1);
                        mHandler.removeMessages(0);
                        mHandler.sendEmptyMessageDelayed(0,2000);
                        // The toast appears only when a cause message exists; a reason without a
                        // cause shows nothing.
                        if (reason != null&&reason.getCause()!=null&&reason.getCause().getMessage()!=null) {
                            T.showShort(mContext,reason.getCause().getMessage());
                        }
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        progress.dismiss();
                        // mContext must be an Activity, or this cast throws. A finishing Activity
                        // drops the image, but the load is still counted down below.
                        if (loadedImage != null && !((Activity)mContext).isFinishing()) {
                            L.e(loadedImage.getByteCount() + "========");
                            if (angle != 0) {
                                loadedImage = rotateBitmap(loadedImage, angle);
                            }
                            L.e("bitmap.width===" + loadedImage.getWidth() + "********bitmap.height===" + loadedImage.getHeight());

                            // Zooms to eight times the page size, so 60 by 38 gives 480 by 304.
                            // After a 90° rotation the target size is swapped to match.
                            bitmaps.add(angle != 0
                                    ? BitmapUtil.zoomImg(loadedImage, PAGE_HEIGHT*8, PAGE_WIDTH*8)
                                    : BitmapUtil.zoomImg(loadedImage, PAGE_WIDTH*8, PAGE_HEIGHT*8));
                        }
                        // imgCount counts pending loads; a single print is scheduled 2 s after
                        // the latest completion, and the print check passes at zero or below.
                        imgCount--;
                        mHandler.removeMessages(0);
                        mHandler.sendEmptyMessageDelayed(0,2000);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        // A cancelled load is counted like a failed one, without a toast.
                        progress.dismiss();
                        imgCount--;
                        mHandler.removeMessages(0);
                        mHandler.sendEmptyMessageDelayed(0,2000);
                    }
                });
            }
        }

        /**
         * Bound to the main looper, so posts from worker threads and the delayed print message run
         * on the main thread, where bitmaps is read and changed.
         */
        public final Handler mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Only message 0 starts printing; other what values pass through.
                if (msg.what == 0) {
                    L.e(bitmaps.size()+"*******");
                    // 所有图片都已加载完成后才开始打印
                    if (imgCount<=0) {
                        // Sends the whole batch in one asyncPrint call, with WwPrintUtils obtained
                        // from mContext each time.
                        WwPrintUtils.getInstance(mContext).asyncPrint(bitmaps, new IPrintLabelCallback() {
                            @Override
                            public void OnPrintSuccessEvent() {
                                System.out.println("*******打印成功");
                                // Posts success to the main looper before the caller hears of it.
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (printLabelCallBack!=null){
                                            printLabelCallBack.onSuccess();
                                        }
                                    }
                                });
                            }

                            @Override
                            public void OnPrintErrorEvent(WwCommon.PrintResult printResult) {
                                // Print errors are only written to standard output;
                                // printLabelCallBack.onError is not called from here.
                                System.out.println("*******"+printResult.getValue());
                            }

                        });
                    }
                }
            }
        };

        /**
         * Rotates by alpha degrees and returns null for a null input. createBitmap shifts the
         * result to start at 0,0, so 90 degrees turns a 480 by 304 image into 304 by 480.
         */
        public Bitmap rotateBitmap(Bitmap origin, float alpha) {
            if (origin == null) {
                return null;
            }
            int width = origin.getWidth();
            int height = origin.getHeight();
            Matrix matrix = new Matrix();
            matrix.setRotate(alpha);
            Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false);
            // createBitmap can return the source itself when nothing changes, for example when
            // alpha is 0. Recycling the source would then destroy the result, so it is returned as
            // is.
            if (newBM.equals(origin)) {
                return newBM;
            }
            // The source is recycled, so callers must not use it after this call.
            origin.recycle();
            return newBM;
        }
    }

    /**
     * onSuccess is invoked after all label images are passed to the printer; onError on some failures.
     */
    public interface PrintLabelCallBack {
        /**
         * JingChen and DeTong call it through mHandler after every unzipped file has gone to
         * printImage; IxvoDor calls it through its handler after asyncPrint reports success.
         */
        void onSuccess();
        /**
         * Called directly from a failed HTTP request, or posted through mHandler when unzipping,
         * decoding or printing throws.
         */
        void onError();
    }

}
