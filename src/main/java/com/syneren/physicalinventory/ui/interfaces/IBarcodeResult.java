package com.syneren.physicalinventory.ui.interfaces;

import android.view.View;

/**
 * Delivers a scan result, keyed by a view, a request code, or nothing.
 */
public interface IBarcodeResult {

    void getBarcode(View view, String result);

    void getBarcode(int requestCode, String result);

    void getBarcode(String result);
}
