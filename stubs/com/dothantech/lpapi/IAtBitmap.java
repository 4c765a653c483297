// Stand-in for the Dothan label printer SDK's label drawing job, com.dothantech.lpapi.IAtBitmap. The job
// really draws the label: sizes and positions are in 0.01 mm and are rendered at the printer's 8 dots/mm
// into a bitmap, which the printer stand-in (IDzPrinter) receives when the job is printed.
package com.dothantech.lpapi;

import android.graphics.Bitmap;

public interface IAtBitmap {

    /** Starts a label of width x height (0.01 mm) on white. */
    boolean startJob(int width, int height);

    /** 0 left, 1 centre, 2 right: where text under a barcode sits. */
    void setItemHorizontalAlignment(int alignment);

    /** A 1D barcode (Code 128) with its text below; textHeight 0 draws no text. */
    boolean draw1DBarcode(String text, int type, int x, int y, int width, int height, int textHeight);

    /** A QR code, width x width. */
    boolean draw2DQRCode(String text, int x, int y, int width);

    /** An image file stretched to the rectangle. */
    boolean drawImage(String path, int x, int y, int width, int height);

    /** A bitmap stretched to the rectangle. */
    boolean drawBitmap(Bitmap bitmap, int x, int y, int width, int height);

    boolean endJob();

    /** The label drawn by the finished job (null before endJob); what the printer prints. */
    Bitmap getLabelBitmap();

    class Factory {
        public static IAtBitmap createInstance() {
            return new AtBitmapJob();
        }
    }
}
