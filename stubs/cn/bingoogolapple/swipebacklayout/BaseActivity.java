// Stand-in for the base activity that came with the outside swipe-back library (not on Maven
// Central): an AppCompatActivity without swipe-back, for dialog-like screens.
package cn.bingoogolapple.swipebacklayout;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {
}
