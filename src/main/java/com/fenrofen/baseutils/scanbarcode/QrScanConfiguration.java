/*
 * Collects the scanner screen's look in an immutable object made by its Builder. The setters fill
 * the builder, build copies every value into the package-private final fields, and QrScanProxy
 * reads those fields when the scanner is shown. A field left at 0 means not set; QrScanProxy then
 * falls back to its own default for the title text, size and colour.
 */
package com.fenrofen.baseutils.scanbarcode;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Look of the scanner screen, set once at start-up (MyApplication) and handed to
 * QrScan.init. Colours and texts are resource ids unless the setter says otherwise.
 */
public class QrScanConfiguration {

    /**
     * The fields are package-private so QrScanProxy, in the same package, reads them directly
     * without getters.
     */
    final Context context;
    final int titleHeight;
    final int titleBgColor;
    final int titleText;
    final int titleTextSize;
    final int titleTextColor;
    final int tipText;
    final int tipTextSize;
    final int tipMarginTop;
    final int tipTextColor;
    final int angleColor;
    final int maskColor;
    final Drawable flashLightBgDrawable;
    final float scanFrameRectRate;

    /**
     * The values are copied from the builder, so later builder calls do not change a built
     * configuration. The Drawable is shared, not copied.
     */
    private QrScanConfiguration(Builder builder) {
        context = builder.context;
        titleHeight = builder.titleHeight;
        titleBgColor = builder.titleBgColor;
        titleText = builder.titleText;
        titleTextSize = builder.titleTextSize;
        titleTextColor = builder.titleTextColor;
        tipText = builder.tipText;
        tipTextSize = builder.tipTextSize;
        tipMarginTop = builder.tipMarginTop;
        tipTextColor = builder.tipTextColor;
        angleColor = builder.angleColor;
        maskColor = builder.maskColor;
        flashLightBgDrawable = builder.flashLightBgDrawable;
        scanFrameRectRate = builder.scanFrameRectRate;
    }

    public static class Builder {
        private final Context context;
        private int titleHeight;
        private int titleBgColor;
        private int titleText;
        /**
         * The built configuration keeps these defaults unless they are set: 18 sp for the title,
         * 14 sp for the tip, and 0.8f for the frame, which makes it, for example, 864 px wide on a
         * 1080 px screen.
         */
        private int titleTextSize = 18;
        private int titleTextColor;
        private int tipText;
        private int tipTextSize = 14;
        private int tipMarginTop;
        private int tipTextColor;
        private int angleColor;
        private int maskColor;
        private Drawable flashLightBgDrawable;
        private float scanFrameRectRate = 0.8f;

        public Builder(Context context) {
            // The builder, and through it the configuration the proxy keeps for all later scans,
            // holds the application context when there is one rather than an activity.
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        /** Title bar height in dp. */
        public Builder setTitleHeight(int titleHeight) {
            this.titleHeight = titleHeight;
            return this;
        }

        /** Title bar background as a colour value (not a resource id). */
        public Builder setTitleBgColor(int titleBgColor) {
            this.titleBgColor = titleBgColor;
            return this;
        }

        /**
         * A string resource id; 0 keeps the default scan title.
         */
        public Builder setTitleText(int titleText) {
            this.titleText = titleText;
            return this;
        }

        /** Title text size in sp. */
        public Builder setTitleTextSize(int titleTextSize) {
            this.titleTextSize = titleTextSize;
            return this;
        }

        /**
         * A colour resource id, resolved through ResourcesCompat; 0 keeps white.
         */
        public Builder setTitleTextColor(int titleTextColor) {
            this.titleTextColor = titleTextColor;
            return this;
        }

        public Builder setTipText(int tipText) {
            this.tipText = tipText;
            return this;
        }

        /** Tip text size in sp. */
        public Builder setTipTextSize(int tipTextSize) {
            this.tipTextSize = tipTextSize;
            return this;
        }

        /** Distance of the tip below the scan frame in dp. */
        public Builder setTipMarginTop(int tipMarginTop) {
            this.tipMarginTop = tipMarginTop;
            return this;
        }

        public Builder setTipTextColor(int tipTextColor) {
            this.tipTextColor = tipTextColor;
            return this;
        }

        public Builder setAngleColor(int angleColor) {
            this.angleColor = angleColor;
            return this;
        }

        public Builder setMaskColor(int maskColor) {
            this.maskColor = maskColor;
            return this;
        }

        /**
         * The proxy keeps the configuration, so this Drawable stays referenced for the rest of the
         * process.
         */
        public Builder setFlashLightBgDrawable(Drawable flashLightBgDrawable) {
            this.flashLightBgDrawable = flashLightBgDrawable;
            return this;
        }

        /** Scan frame width as a share of the screen width. */
        public Builder setScanFrameRectRate(float scanFrameRectRate) {
            this.scanFrameRectRate = scanFrameRectRate;
            return this;
        }

        public QrScanConfiguration build() {
            return new QrScanConfiguration(this);
        }
    }
}
