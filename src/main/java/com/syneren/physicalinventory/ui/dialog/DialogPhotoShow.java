/*
 * Shows a bitmap in a screen-wide dialog that the user can drag and pinch-zoom. createBigPhoto
 * puts the bitmap and image view in static fields and, once the view is laid out, scales the image
 * to fit and centers it. TouchListener turns touch events into changes to a shared static matrix
 * and applies that matrix to the view. The statics hold one dialog's image at a time: a second
 * createBigPhoto overwrites them, and dismiss clears the bitmap and view references.
 */
package com.syneren.physicalinventory.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;

import com.fenrofen.baseutils.ScreenUtils;
import com.syneren.physicalinventory.R;

public class DialogPhotoShow extends Dialog {
    /**
     * Read by the layout callback and by TouchListener.center. Both are set to null in dismiss.
     */
    public static Bitmap mBitmap;
    public static ImageView imageView;
    /**
     * matrix is the live transform of the image. savedMatrix is a snapshot taken when a gesture
     * starts, and each move is applied to that snapshot.
     */
    private static Matrix matrix = new Matrix();
    private static Matrix savedMatrix = new Matrix();
    /**
     * Starts at 0.1 and is replaced by the fit scale once the view is laid out. CheckScale uses it
     * as the lower bound.
     */
    private static float minScaleR = 0.1f;// 最小缩放比例
    Context dContext;
    static SharedPreferences sp;

    public DialogPhotoShow(Context context) {
        super(context);
        dContext = context;
    }

    public DialogPhotoShow(Context context, int theme) {
        super(context, theme);
    }

    public static DialogPhotoShow createBigPhoto(final Context context, Bitmap bm) {
        sp = context.getSharedPreferences("SAVE_GUES_INFO", Context.MODE_PRIVATE);
        final DialogPhotoShow dialog = new DialogPhotoShow(context, R.style.CustomDialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.dialog_show_photo, null);
        ImageView iv_close = layout.findViewById(R.id.btnClose);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(layout);

        mBitmap = bm;
        imageView = layout.findViewById(R.id.img_pic);
        imageView.setImageBitmap(mBitmap);
        // Because this listener returns true for every event, taps on the image itself do not
        // reach the layout's dismiss click listener.
        imageView.setOnTouchListener(new TouchListener());

        // 获取imageview的宽高
        ViewTreeObserver vto = imageView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    // The listener removes itself first, so the fit runs only once and later
                    // layout passes cannot undo the user's zoom or drag.
                    imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    float width = imageView.getWidth() * 1.0f / mBitmap.getWidth();
                    float height = imageView.getHeight() * 1.0f / mBitmap.getHeight();
                    // The smaller ratio is used so the whole image fits. For a 1000x1500 view and
                    // a 2000x1000 bitmap, the ratios are 0.5 and 1.5, so the scale is 0.5. The
                    // image becomes 1000x500 and is moved by (0, 500) to center it.
                    if (width >= height) {
                        minScaleR = height;
                    } else {
                        minScaleR = width;
                    }
                    matrix.setScale(minScaleR, minScaleR);
                    imageView.setImageMatrix(matrix);
                    matrix.postTranslate((imageView.getWidth() - minScaleR * mBitmap.getWidth()) / 2, (imageView.getHeight() - minScaleR * mBitmap.getHeight()) / 2);
                    imageView.setImageMatrix(matrix);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //点击任意位置隐藏
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Full screen width, and screen height minus one margin.
        dialog.getWindow().getAttributes().width = ScreenUtils.getScreenWidth(context);
        dialog.getWindow().getAttributes().height = (int) (ScreenUtils.getScreenHeight(context)- context.getResources().getDimension(R.dimen.widget_logout_width_margin));
        return dialog;
    }

    /**
     * Looks the button up in the dialog's content view, so call it only after createBigPhoto has
     * set that view.
     */
    public void setRemakeListener(View.OnClickListener onClickListener) {
        Button btn = findViewById(R.id.dialog_btn_remake);
        btn.setOnClickListener(onClickListener);
    }

    public void setCancleListener(View.OnClickListener onClickListener) {
        Button btn = findViewById(R.id.dialog_cancle);
        btn.setOnClickListener(onClickListener);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        try {
            if (imageView != null) {
                imageView.setImageBitmap(null);
                imageView = null;
            }
            if (mBitmap != null) {
                mBitmap = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("exception", e.toString());
        }
    }

    @Override
    public void cancel() {
        // Dialog.cancel also ends in dismiss, so the cleanup above still runs.
        super.cancel();
    }

    /**
     * Uses a small state machine. One finger pressed down starts DRAG, and a second finger pressed
     * at least 10 px away starts ZOOM. Lifting either finger returns to NONE.
     */
    private static final class TouchListener implements View.OnTouchListener {
        private static final int NONE = 0; // 初始状态
        private static final int DRAG = 1; // 拖动
        private static final int ZOOM = 2; // 缩放
        private int mode = NONE;
        private PointF start = new PointF();
        private PointF mid = new PointF();
        private float oldDist;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            ImageView view = (ImageView) v;
            // ACTION_MASK removes the pointer-index bits, so POINTER_DOWN and POINTER_UP match
            // whichever finger caused them.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {// 多点触屏
                case MotionEvent.ACTION_DOWN:// 单点按
                    // Each move is applied as an offset from this snapshot and start point, so
                    // small errors do not build up from one event to the next.
                    savedMatrix.set(matrix);
                    start.set(event.getX(), event.getY());
                    mode = DRAG;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:// 第二个点按、多点触屏
                    oldDist = spacing(event);
                    // Fingers closer than 10 px give an unstable distance ratio, so the mode stays
                    // as it was.
                    if (oldDist > 10f) {// 保证移动有效、不抖动
                        savedMatrix.set(matrix);
                        midPoint(mid, event);
                        mode = ZOOM;
                    }
                    break;
                case MotionEvent.ACTION_UP:// 单点抬起
                    mode = NONE;
                    break;
                case MotionEvent.ACTION_POINTER_UP:// 第二个点抬起、单点拖拽
                    // Lifting one finger of a pinch stops all movement, and the finger left on
                    // screen does not drag until a new press.
                    mode = NONE;
                    break;
                case MotionEvent.ACTION_MOVE:// 拖拽移动
                    if (mode == DRAG) {
                        matrix.set(savedMatrix);
                        // The offset is measured from the gesture start: a start of (100,200) and
                        // a current point of (130,180) move the saved matrix by (30,-20).
                        matrix.postTranslate(event.getX() - start.x, event.getY()
                                - start.y);
                    } else if (mode == ZOOM) {
                        float newDist = spacing(event);
                        if (newDist > 10f) {
                            matrix.set(savedMatrix);
                            // The scale is relative to the gesture start, not to the last event:
                            // fingers going from 200 px to 300 px apart give 1.5 about the
                            // midpoint.
                            float scale = newDist / oldDist;
                            matrix.postScale(scale, scale, mid.x, mid.y);
                        }
                    }
                    break;
            }
            // The matrix is applied on every event, even when nothing changed.
            view.setImageMatrix(matrix);
            return true;
        }

        // 计算两点间的距离
        private float spacing(MotionEvent event) {
            // Reads pointers 0 and 1. It is called only on a second-finger press or during ZOOM,
            // and in both cases at least two pointers are down. For (0,0) and (30,40), the result
            // is 50.
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(x * x + y * y);
        }

        // 计算多点触屏的中间位置
        private void midPoint(PointF point, MotionEvent event) {
            float x = event.getX(0) + event.getX(1);
            float y = event.getY(0) + event.getY(1);
            point.set(x / 2, y / 2);
        }

        /**
         * Only in ZOOM mode: when the horizontal scale is below minScaleR, the matrix is reset to
         * a plain minScaleR scale, which also drops any translation.
         */
        protected void CheckScale() {
            float[] f = new float[9];
            matrix.getValues(f);
            // 图片当前的横向缩放比例
            float scaleWidth = f[Matrix.MSCALE_X];
            if (mode == ZOOM) {
                if (scaleWidth < minScaleR) {
                    matrix.setScale(minScaleR, minScaleR);
                }
            }
        }

        /**
         * 图片的中心位置
         */
        protected void center() {
            center(true, true);
        }

        /**
         * Maps the bitmap bounds through a copy of the matrix and uses 400 as the viewport size on
         * both axes. An image smaller than that is centered; otherwise the nearest edge is moved
         * to the border. For a height of 300 and a top of 20, deltaY is (400-300)/2-20 = 30.
         */
        private void center(boolean horizontal, boolean vertical) {
            Matrix m = new Matrix();
            m.set(matrix);
            RectF rect = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
            m.mapRect(rect);

            float height = rect.height();
            float width = rect.width();
            float deltaX = 0;
            float deltaY = 0;

            if (vertical) {
                int screenHeight = 400;
                if (height < screenHeight) {
                    deltaY = (screenHeight - height) / 2 - rect.top;
                } else if (rect.top > 0) {
                    deltaY = -rect.top;
                } else if (rect.bottom < screenHeight) {
                    // The bottom gap is measured against the image view's actual height.
                    deltaY = imageView.getHeight() - rect.bottom;
                }
            }

            if (horizontal) {
                int screenWidth = 400;
                if (width < screenWidth) {
                    // For a width of 600 and a left edge of 50, the next branch applies instead,
                    // and deltaX is -50.
                    deltaX = (screenWidth - width) / 2 - rect.left;
                } else if (rect.left > 0) {
                    deltaX = -rect.left;
                } else if (rect.right < screenWidth) {
                    deltaX = screenWidth - rect.right;
                }
            }
            matrix.postTranslate(deltaX, deltaY);
        }
    }
}
