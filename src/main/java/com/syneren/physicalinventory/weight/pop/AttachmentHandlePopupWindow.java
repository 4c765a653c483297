/*
 * A popup offering camera, video and file-chooser actions plus a cancel button. The constructor
 * inflates pop_attachment_handle, keeps the three action buttons in fields, wires cancel to
 * dismiss and sets size, focus, animation and background. The host supplies each action through
 * its setter and shows the popup. The activity window's alpha is not changed.
 */
package com.syneren.physicalinventory.weight.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.syneren.physicalinventory.R;

public class AttachmentHandlePopupWindow extends PopupWindow {

    private View mMenuView;
    Button btnCamera, btnVideo, btnChooseFile;

    public AttachmentHandlePopupWindow(Activity context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_attachment_handle, null);
        btnCamera = mMenuView.findViewById(R.id.btnCamera);
        btnVideo = mMenuView.findViewById(R.id.btnVideo);
        btnChooseFile = mMenuView.findViewById(R.id.btnChooseFile);

        // Cancel is looked up locally and only closes the popup; no field keeps a reference to it.
        Button btnCancle = mMenuView.findViewById(R.id.btnCancle);
        btnCancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        this.setContentView(mMenuView);
        // Full width, and only as tall as the inflated content needs.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
    }

    /**
     * None of the three setters dismisses the popup, so a handler that should close it must call
     * dismiss itself.
     */
    public void setCameraListener(View.OnClickListener listener){
        btnCamera.setOnClickListener(listener);
    }

    public void setVideoListener(View.OnClickListener listener){
        btnVideo.setOnClickListener(listener);
    }

    public void setChooseAttachmentListener(View.OnClickListener listener){
        btnChooseFile.setOnClickListener(listener);
    }
}
