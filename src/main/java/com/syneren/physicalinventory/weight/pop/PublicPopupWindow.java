/*
 * Bottom popup offering camera, album and cancel buttons; cancel dismisses it, while the caller
 * wires camera and album through the two setters. It spans the full width, wraps its content
 * height, takes focus and slides with AnimBottom over a translucent black background. Unlike
 * ItemTypePopupWindow it leaves the host window's alpha as it is.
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

import com.fenrofen.baseutils.MyProgressDialog;
import com.syneren.physicalinventory.R;

/**
 * 拍照/相册选择弹窗
 *
 */
public class PublicPopupWindow extends PopupWindow {

	private View mMenuView;

	Button btnCamera;
	Button btnAlbum;

	private MyProgressDialog progress;

	public PublicPopupWindow(final Activity context) {

		super(context);

		LayoutInflater inflater = (LayoutInflater) context
		.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		progress = MyProgressDialog.createDialog(context);
		mMenuView = inflater.inflate(R.layout.pop_photo, null);
		btnCamera = (Button) mMenuView.findViewById(R.id.btnCamera);
		btnAlbum = (Button) mMenuView.findViewById(R.id.btnAlbum);
		Button btnCancle = (Button) mMenuView.findViewById(R.id.btnCancle);

		btnCancle.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
			}
		});

		this.setContentView(mMenuView);
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimBottom);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		this.setBackgroundDrawable(dw);
	}
	
	/**
	 * Neither the camera nor the album handler closes the popup on its own; a handler that should
	 * close it has to call dismiss itself.
	 */
	public void setCameraListener(View.OnClickListener l) {
		btnCamera.setOnClickListener(l);
	}

	public void setAlbumListener(View.OnClickListener l) {
		btnAlbum.setOnClickListener(l);
	}
}
