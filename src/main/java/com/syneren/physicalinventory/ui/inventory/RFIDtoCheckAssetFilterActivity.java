/*
 * Activity that only runs the default AppCompatActivity creation and sets no layout of its own.
 */
package com.syneren.physicalinventory.ui.inventory;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class RFIDtoCheckAssetFilterActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

}
