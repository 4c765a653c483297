/*
 * Renders an asset label as one bitmap. An info panel sits on top, with rows hidden according to
 * visableDetails. CODE_128 bars come next, and an optional red line of barcode text sits at the
 * bottom. creatBarcode measures the text and panel images first, gives the bars whatever height is
 * left of barcodeHeight, and stacks the three with mixtureBitmap. TextViews and the inflated
 * layout are never attached to a window: each is measured, laid out and drawn through its drawing
 * cache. A null result means the parts do not fit or encoding failed.
 */
package com.syneren.physicalinventory.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrofen.baseutils.DateFormatUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;

/**
 * @Description 得到一条条形码
 */
public class OneBarcodeUtil {

    /**
     * @param visableCode    是否显示条码数字
     */
    public static Bitmap creatBarcode(Context context, ApplyChooseAsset chooseAsset, int barcodeWidth, int barcodeHeight, boolean visableCode, int visableDetails) {
        // Fixed to CODE_128; the barcode string is both encoded and printed underneath.
        BarcodeFormat barcodeFormat = BarcodeFormat.CODE_128;
        // The text image is 10 px wider than the bars. Its height is taken here and set to 0
        // below when the text row is dropped.
        Bitmap coderBitmap = creatCodeBitmap(chooseAsset.getBarcode(), barcodeWidth + 10, context);
        int codeHeight = coderBitmap.getHeight();
        // The panel is built in every mode, and its height always counts against barcodeHeight.
        Bitmap assetBitemap = creatAssetBitmap(context, chooseAsset, visableDetails);
        // 5：只显示资产编码
        if (!visableCode || visableDetails == 5) {
            // Dropping the text here also removes its slot from the final image, since
            // mixtureBitmap skips a null text bitmap.
            coderBitmap = null;
            codeHeight = 0;
        }
        // The bars get the remaining height, e.g. 200 − 20 (text) − 80 (panel) = 100 px; a
        // negative remainder returns null.
        int barcodeImageHeight = barcodeHeight - codeHeight - (assetBitemap == null ? 0 : assetBitemap.getHeight());
        if (barcodeImageHeight < 0) {
            return null;
        }
        // Bars are requested at exactly barcodeWidth and the remaining height; any encoding
        // failure returns null.
        Bitmap barcodeBitmap = encodeAsBitmap(chooseAsset.getBarcode(), barcodeFormat, barcodeWidth, barcodeImageHeight);
        if (barcodeBitmap == null) {
            return null;
        }
        // The PointF only carries the target size; the stacking method reads point.x as the canvas
        // width.
        return mixtureBitmap(assetBitemap, barcodeBitmap, coderBitmap, new PointF(barcodeWidth, barcodeHeight));
    }

    /**
     * 生成条形码图片
     */
    protected static Bitmap encodeAsBitmap(String contents, BarcodeFormat format, int desiredWidth, int desiredHeight) {
        BitMatrix result = null;
        MultiFormatWriter writer = new MultiFormatWriter();
        try {
            // The matrix size is read back below rather than assumed, since it is what the writer
            // returned for the requested size.
            result = writer.encode(contents, format, desiredWidth, desiredHeight, null);
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
        final int WHITE = 0xFFFFFFFF;
        final int BLACK = 0xFF000000;
        int width = result.getWidth();
        int height = result.getHeight();
        // Row-major layout: pixel (x, y) sits at y × width + x, e.g. (5, 2) in a 300-wide matrix
        // is index 605.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                // Set modules become opaque black and all others opaque white, so the bars have no
                // transparent pixels.
                pixels[offset + x] = result.get(x, y) ? BLACK : WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * 将文字绘制成固定高度的图片
     */
    protected static Bitmap creatCodeBitmaps(String content, int width, int height, Context context) {
        // Renders the text at a fixed width and height in black, centred horizontally.
        TextView tv = new TextView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(layoutParams);
        tv.setText(content);
        tv.setHeight(height);
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        tv.setWidth(width);
        tv.setDrawingCacheEnabled(true);
        tv.setTextColor(Color.BLACK);
        // A view with no parent has no size until measured and laid out; without these steps the
        // drawing cache would be empty.
        tv.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        tv.layout(0, 0, tv.getMeasuredWidth(), tv.getMeasuredHeight());
        tv.buildDrawingCache();
        return tv.getDrawingCache();
    }

    /**
     * 将条码数字绘制成图片
     */
    protected static Bitmap creatCodeBitmap(String content, int width, Context context) {
        TextView tv = new TextView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(layoutParams);
        tv.setText(content);
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        // The fixed width sets the measured width even under the UNSPECIFIED spec, so text centres
        // within the width passed in.
        tv.setWidth(width);
        tv.setDrawingCacheEnabled(true);
        tv.setTextColor(Color.RED);
        // setTextSize(float) uses scaled pixels, so the pixel height depends on the device's
        // density and font scale.
        tv.setTextSize(8);
        // Height comes from the text's own measurement; this height is what creatBarcode subtracts
        // from barcodeHeight.
        tv.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        tv.layout(0, 0, tv.getMeasuredWidth(), tv.getMeasuredHeight());
        tv.buildDrawingCache();
        return tv.getDrawingCache();
    }

    /**
     * 将资产信息绘制成图片，visableDetails 决定显示哪些信息
     */
    protected static Bitmap creatAssetBitmap(Context context, ApplyChooseAsset asset, int visableDetails) {
        // Inflated with no parent, so the panel's size comes only from its content when it is
        // measured below.
        View assetView = LayoutInflater.from(context).inflate(R.layout.layout_barcode, null);
        LinearLayout layoutAssetName = (LinearLayout) assetView.findViewById(R.id.layoutAssetName);
        LinearLayout layoutBuyInCompany = (LinearLayout) assetView.findViewById(R.id.layoutBuyInCompany);
        LinearLayout layoutBuyDate = (LinearLayout) assetView.findViewById(R.id.layoutBuyDate);
        LinearLayout layoutAddress = (LinearLayout) assetView.findViewById(R.id.layoutAddress);
        LinearLayout layoutUseName = (LinearLayout) assetView.findViewById(R.id.layoutUseName);

        TextView tvAssetName = (TextView) assetView.findViewById(R.id.tvAssetName);
        TextView tvBuyTime = (TextView) assetView.findViewById(R.id.tvBuyTime);
        TextView tvBuyInCompany = (TextView) assetView.findViewById(R.id.tvBuyInCompany);
        TextView tvAddress = (TextView) assetView.findViewById(R.id.tvAddress);
        TextView tvUseName = (TextView) assetView.findViewById(R.id.tvUseName);

        tvAssetName.setText(asset.getName());
        tvAssetName.setTextColor(Color.RED);
        tvBuyInCompany.setText(asset.getOwnCompanyName());
        // The date is stored in seconds and multiplied to milliseconds, e.g. 86400 becomes
        // 86400000.
        tvBuyTime.setText(DateFormatUtil.longToString(asset.getPurchasedDate() * 1000L, "yyyy-MM-dd"));
        tvAddress.setText(asset.getAddress());
        tvUseName.setText(asset.getUser());

        // Rows left visible: 1 name, date, address; 2 name, date; 3 and 6 name only; 4 name,
        // company, date; 5 none; 7 name, user; 8 name, date, user; 9 name, address, user. Any
        // other value shows all five.
        switch (visableDetails) {
            case 1:
                layoutBuyInCompany.setVisibility(View.GONE);
                layoutUseName.setVisibility(View.GONE);
                break;
            case 2:
                layoutAddress.setVisibility(View.GONE); // 收购方，启用时间，资产位置，使用人
                layoutBuyInCompany.setVisibility(View.GONE);
                layoutUseName.setVisibility(View.GONE);
                break;
            case 3:
                layoutBuyInCompany.setVisibility(View.GONE); // 收购方，启用时间，资产位置，使用人
                layoutAddress.setVisibility(View.GONE);
                layoutBuyDate.setVisibility(View.GONE);
                layoutUseName.setVisibility(View.GONE);
                break;
            case 4:
                layoutAddress.setVisibility(View.GONE); // 收购方，启用时间，资产位置，使用人
                layoutUseName.setVisibility(View.GONE);
                break;
            case 5:
                layoutAssetName.setVisibility(View.GONE); // 收购方，启用时间，资产位置，使用人
                layoutAddress.setVisibility(View.GONE);
                layoutBuyDate.setVisibility(View.GONE);
                layoutBuyInCompany.setVisibility(View.GONE);
                layoutUseName.setVisibility(View.GONE);
                break;
            case 6:
                layoutAddress.setVisibility(View.GONE); // 收购方，启用时间，资产位置，使用人
                layoutBuyDate.setVisibility(View.GONE);
                layoutBuyInCompany.setVisibility(View.GONE);
                layoutUseName.setVisibility(View.GONE);
                break;
            case 7:
                layoutAddress.setVisibility(View.GONE); // 收购方，启用时间，资产位置，使用人
                layoutBuyDate.setVisibility(View.GONE);
                layoutBuyInCompany.setVisibility(View.GONE);
                break;
            case 9:
                layoutBuyDate.setVisibility(View.GONE); // 收购方，启用时间，资产位置，使用人
                layoutBuyInCompany.setVisibility(View.GONE);
                break;
            case 8:
                layoutAddress.setVisibility(View.GONE); // 收购方，启用时间，资产位置，使用人
                layoutBuyInCompany.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // Same off-screen render as the text images; the panel width follows its content, not
        // barcodeWidth.
        assetView.setDrawingCacheEnabled(true);
        assetView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assetView.layout(0, 0, assetView.getMeasuredWidth(), assetView.getMeasuredHeight());
        assetView.buildDrawingCache();
        return assetView.getDrawingCache();
    }

    /**
     * 合并图片
     */
    protected static Bitmap mixtureBitmap(Bitmap assetBitemap, Bitmap barecodeBitmap, Bitmap codeBitmap, PointF point) {
        // Stacks the parts top to bottom: panel at y 0, bars at y = panel height, text at y =
        // panel + bars. For example, heights 80, 100 and 20 give a 200 px image.
        int asset = 0;
        if (assetBitemap != null) {
            asset = assetBitemap.getHeight();
        }
        int barecode = barecodeBitmap.getHeight();
        int code = 0;
        if (codeBitmap != null) {
            code = codeBitmap.getHeight();
        }
        // 根据各图片的高度确定新图片的高度
        Bitmap bitmapWhole = Bitmap.createBitmap(
                (int) point.x + 5,
                barecode + asset + code,
                Bitmap.Config.ARGB_4444);

        // The canvas is point.x + 5 wide; the text image is barcodeWidth + 10 wide and drawn at x
        // 0, so its last 5 columns fall outside.
        Canvas canvasTemp = new Canvas(bitmapWhole);

        if (assetBitemap != null) {
            canvasTemp.drawBitmap(assetBitemap, 0, 0, null);
        }
        // Bars start right below the panel, or at y 0 when there is no panel.
        canvasTemp.drawBitmap(barecodeBitmap, 0, asset, null);
        if (codeBitmap != null) {
            canvasTemp.drawBitmap(codeBitmap, 0, barecode + asset, null);
        }

        canvasTemp.save();
        canvasTemp.restore();

        return bitmapWhole;
    }

    /**
     * 合并图片
     */
    protected static Bitmap mixtureBitmap(Bitmap assetBitemap, Bitmap codeBitmap, PointF point) {
        // Any null argument returns null before anything is drawn.
        if (assetBitemap == null || codeBitmap == null || point == null) {
            return null;
        }
        int asset = assetBitemap.getHeight();
        // The size adds both widths plus 5 and both heights, e.g. a 100×40 panel and a 60×20 text
        // image give 165×60.
        Bitmap bitmapWhole = Bitmap.createBitmap(
                assetBitemap.getWidth() + codeBitmap.getWidth() + 5,
                asset + codeBitmap.getHeight(),
                Bitmap.Config.ARGB_4444);
        Canvas canvasTemp = new Canvas(bitmapWhole);
        // The panel is drawn 5 px in from the left; the second image goes below it at x = point.x,
        // e.g. (10, 40) for the sizes above.
        canvasTemp.drawBitmap(assetBitemap, 5, 0, null);
        canvasTemp.drawBitmap(codeBitmap, point.x, asset, null);
        canvasTemp.save();
        canvasTemp.restore();
        return bitmapWhole;
    }
}
