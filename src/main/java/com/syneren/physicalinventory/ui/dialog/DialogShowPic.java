/*
 * Decodes an image file from a path and shows it in a centered dialog with two buttons that both
 * only dismiss. showDialog returns the dialog unshown, and a tap outside closes it.
 */
package com.syneren.physicalinventory.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.fenrofen.baseutils.ScreenUtils;
import com.syneren.physicalinventory.R;

/**
 * @功能描述：展示图片
 */
public class DialogShowPic extends Dialog {

    public DialogShowPic(Context context) {
        super(context);
    }

    public DialogShowPic(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DialogShowPic(Context context, boolean cancelable,
                            OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static DialogShowPic showDialog(Context context, String photoPath) {
        DialogShowPic dialog = new DialogShowPic(context,
                R.style.CustomDialog);
        View view = LayoutInflater.from(context)
                .inflate(R.layout.dialog_show_pic, null);
        ImageView imgPic = (ImageView) view.findViewById(R.id.img_pic);

        // BitmapFactory.decodeFile returns null when the file cannot be decoded, and the ImageView
        // then shows no image.
        Bitmap bm = BitmapFactory.decodeFile(photoPath);
        imgPic.setImageBitmap(bm);

        Button btnCancle = (Button) view.findViewById(R.id.dialog_cancle);
        Button btnReMake = (Button) view.findViewById(R.id.dialog_btn_remake);
        // Neither button does more than dismiss; any further action has to be attached by the
        // caller.
        btnCancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnReMake.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        dialog.setContentView(view);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        // The margin dimension is subtracted once from the screen width. For example, 1080 px with
        // a 40 px margin gives 1040 px.
        int screenWidth = (int) (ScreenUtils.getScreenWidth(context) - context.getResources()
                .getDimension(R.dimen.widget_logout_width_margin));
        dialog.getWindow().getAttributes().width = screenWidth;

        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * Looks up the view with id dialog_sure, which is neither of the two buttons wired in
     * showDialog.
     */
    public void setNegativeListener(View.OnClickListener onClickListener) {
        Button btnSure = (Button) findViewById(R.id.dialog_sure);
        btnSure.setOnClickListener(onClickListener);
    }
}
