// Stand-in for the outside swipe-back library's SwipeBackActivity (not on Maven Central): an
// AppCompatActivity whose page can be dragged to the right from its left edge; dragged far enough,
// the activity finishes.
package cn.bingoogolapple.swipebacklayout;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class SwipeBackActivity extends AppCompatActivity {

    protected BGASwipeBackHelper mSwipeBackHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mSwipeBackHelper = new BGASwipeBackHelper(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mSwipeBackHelper.attachToActivity();
    }
}
