package com.syneren.physicalinventory.ui.interfaces;

import android.view.View;

/**
 * Delivers a scan result, keyed by a view, a list position, or nothing.
 */
public interface IBarcodeResult {

    void getBarcode(View view, String result);

    void getBarcode(int currPosition, String result);

    void getBarcode(String result);
}
