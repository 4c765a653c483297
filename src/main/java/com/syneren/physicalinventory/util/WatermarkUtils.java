/*
 * Draws multi-line white text with a black shadow near the top-left corner of a mutable ARGB_8888
 * copy of the bitmap and returns that copy, leaving the input bitmap unchanged.
 */
package com.syneren.physicalinventory.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class WatermarkUtils {
    public static Bitmap addWatermarkToTopLeft(Bitmap originalBitmap, String watermarkText) {
        // 创建一个新的Bitmap，与原图大小相同
        Bitmap watermarkedBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // 创建一个Canvas用于绘制水印
        Canvas canvas = new Canvas(watermarkedBitmap);
        // 设置水印的画笔
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(60);
        paint.setShadowLayer(8.0f, 4.0f, 4.0f, Color.BLACK); // 添加黑色阴影

        // 分行处理水印文本
        String[] lines = watermarkText.split("\n");
        // The line height is 60 + 20 = 80, so the baselines fall at y = 100, 180, 260 and so on.
        float lineHeight = paint.getTextSize() + 20; // 行高
        float y = 100; // 初始Y坐标

        for (int i = 0; i < lines.length; i++) {
            String line = lines[i];
            // The first line must have at least five characters, or substring throws. Its first
            // five are drawn bold, and the rest starts at x = 50 plus the measured width of the
            // bold part.
            if (i == 0) {
                // 第一行的前5个字符加粗
                String bold = line.substring(0, 5);
                String regular = line.substring(5);
                // The copies keep the bold flag off the shared paint, which later lines still use.
                Paint boldPaint = new Paint(paint);
                boldPaint.setFakeBoldText(true);
                Paint regularPaint = new Paint(paint);
                canvas.drawText(bold, 50, y, boldPaint);
                canvas.drawText(regular, 50 + boldPaint.measureText(bold), y, regularPaint);
            } else {
                canvas.drawText(line, 50, y, paint);
            }
            y += lineHeight;
        }
        return watermarkedBitmap;
    }
}
