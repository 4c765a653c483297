/*
 * Bottom popup with three text buttons for adding a child type, editing this type or deleting it;
 * the caller attaches a click handler to each through the three setters. Construction itself dims
 * the host activity by setting its window alpha to 0.4 with FLAG_DIM_BEHIND, and the dismiss
 * listener restores alpha to 1. No handler set here closes the popup, so the caller's handlers
 * decide that.
 */
package com.syneren.physicalinventory.weight.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenrofen.baseutils.MyProgressDialog;
import com.syneren.physicalinventory.R;

/**
 * 类型操作弹窗
 *
 */
public class ItemTypePopupWindow extends PopupWindow {

	private View mMenuView;

	TextView btnAddChildType;
	TextView btnEditThisType;
	TextView btnDelThisType;

	private MyProgressDialog progress;

	@SuppressWarnings("deprecation")
	public ItemTypePopupWindow(final Activity context) {

		super(context);
		WindowManager.LayoutParams lp = context.getWindow().getAttributes();
		// The alpha takes effect only when applied through setAttributes further down, so the
		// activity dims when the popup is built, not when it is shown.
		lp.alpha = (float) 0.4;

		LayoutInflater inflater = (LayoutInflater) context
		.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		progress = MyProgressDialog.createDialog(context);
		mMenuView = inflater.inflate(R.layout.pop_hc_item_type, null);
		btnAddChildType = (TextView) mMenuView.findViewById(R.id.btnAddChildType);
		btnEditThisType = (TextView) mMenuView.findViewById(R.id.btnEditThisType);
		btnDelThisType = (TextView) mMenuView.findViewById(R.id.btnDelThisType);

		this.setContentView(mMenuView);
		this.setWidth(WindowManager.LayoutParams.FILL_PARENT);
		this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimBottom);
		// ARGB black with alpha 0xB0 of 0xFF, giving a translucent dark backdrop.
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		this.setBackgroundDrawable(dw);
		context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		context.getWindow().setAttributes(lp);
		
	   this.update();
	   
	   this.setOnDismissListener(new OnDismissListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onDismiss() {
				// Reads the window's current attributes again so only alpha is changed back,
				// leaving other values as they are.
				WindowManager.LayoutParams lp = context.getWindow().getAttributes();
				lp.alpha = 1;
				context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				context.getWindow().setAttributes(lp);
			}
		});
	}
	
	/**
	 * Must be called after construction; each setter replaces any handler set before on that
	 * button.
	 */
	public void setAddChildTypeListener(View.OnClickListener l) {
		btnAddChildType.setOnClickListener(l);
	}

	public void setEditThisTypeListener(View.OnClickListener l) {
		btnEditThisType.setOnClickListener(l);
	}

	public void setDelThisTypeListener(View.OnClickListener l) {
		btnDelThisType.setOnClickListener(l);
	}

}
