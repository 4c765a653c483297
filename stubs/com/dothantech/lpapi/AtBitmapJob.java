// Part of the stand-in for the Dothan label printer SDK: the drawing behind IAtBitmap, on an Android
// Canvas, with barcodes encoded by ZXing.
package com.dothantech.lpapi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.qrcode.QRCodeWriter;

class AtBitmapJob implements IAtBitmap {

    /** Printer resolution: 8 dots per mm, i.e. 0.08 dots per 0.01 mm. */
    private static final float DOTS_PER_UNIT = 0.08f;

    private Bitmap label;
    private Canvas canvas;
    private boolean finished;
    private int alignment;

    private static int dots(int units) {
        return Math.round(units * DOTS_PER_UNIT);
    }

    @Override
    public boolean startJob(int width, int height) {
        if (width <= 0 || height <= 0) {
            return false;
        }
        label = Bitmap.createBitmap(Math.max(1, dots(width)), Math.max(1, dots(height)), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(label);
        canvas.drawColor(Color.WHITE);
        finished = false;
        return true;
    }

    @Override
    public void setItemHorizontalAlignment(int alignment) {
        this.alignment = alignment;
    }

    @Override
    public boolean draw1DBarcode(String text, int type, int x, int y, int width, int height, int textHeight) {
        if (canvas == null || text == null || text.isEmpty()) {
            return false;
        }
        int barsHeight = Math.max(1, dots(height) - dots(textHeight));
        BitMatrix matrix;
        try {
            // The type argument is never read: this stub always encodes Code 128, whereas the
            // Dothan SDK uses type to choose the barcode symbology.
            matrix = new Code128Writer().encode(text, BarcodeFormat.CODE_128, dots(width), barsHeight);
        } catch (WriterException | IllegalArgumentException e) {
            return false;
        }
        drawMatrix(matrix, dots(x), dots(y), dots(width), barsHeight);
        if (textHeight > 0) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.BLACK);
            paint.setTextSize(dots(textHeight));
            float textWidth = paint.measureText(text);
            float left = dots(x);
            if (alignment == 1) {
                left = dots(x) + (dots(width) - textWidth) / 2f;
            } else if (alignment == 2) {
                left = dots(x) + dots(width) - textWidth;
            }
            canvas.drawText(text, left, dots(y) + dots(height), paint);
        }
        return true;
    }

    @Override
    public boolean draw2DQRCode(String text, int x, int y, int width) {
        if (canvas == null || text == null || text.isEmpty()) {
            return false;
        }
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, dots(width), dots(width));
            drawMatrix(matrix, dots(x), dots(y), dots(width), dots(width));
            return true;
        } catch (WriterException e) {
            return false;
        }
    }

    @Override
    public boolean drawImage(String path, int x, int y, int width, int height) {
        Bitmap image = path == null ? null : BitmapFactory.decodeFile(path);
        return image != null && drawBitmap(image, x, y, width, height);
    }

    @Override
    public boolean drawBitmap(Bitmap bitmap, int x, int y, int width, int height) {
        if (canvas == null || bitmap == null) {
            return false;
        }
        canvas.drawBitmap(bitmap, null, new Rect(dots(x), dots(y), dots(x) + dots(width), dots(y) + dots(height)), null);
        return true;
    }

    @Override
    public boolean endJob() {
        if (canvas == null) {
            return false;
        }
        finished = true;
        canvas = null;
        return true;
    }

    @Override
    public Bitmap getLabelBitmap() {
        return finished ? label : null;
    }

    private void drawMatrix(BitMatrix matrix, int left, int top, int width, int height) {
        Paint black = new Paint();
        black.setColor(Color.BLACK);
        float cellW = (float) width / matrix.getWidth();
        float cellH = (float) height / matrix.getHeight();
        for (int my = 0; my < matrix.getHeight(); my++) {
            for (int mx = 0; mx < matrix.getWidth(); mx++) {
                if (matrix.get(mx, my)) {
                    canvas.drawRect(left + mx * cellW, top + my * cellH, left + (mx + 1) * cellW, top + (my + 1) * cellH, black);
                }
            }
        }
    }
}
