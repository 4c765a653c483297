/*
 * A popup with three actions (add child type, edit and delete) that dims the calling activity
 * while it exists. Construction inflates pop_asset_type, grabs the three text views used as
 * buttons and sets the activity window's alpha to 0.4. The dismiss listener restores alpha to 1.
 * Handlers come from the three setters, and the caller shows the popup.
 */
package com.syneren.physicalinventory.weight.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syneren.physicalinventory.R;

public class AssetTypePopupWindow extends PopupWindow {

	private View mMenuView;
	TextView btnAddChildType,btnEditThisType,btnDelThisType;
	
	public AssetTypePopupWindow(final Activity context) {
		super(context);
		// This attributes object is changed here but takes effect only at the setAttributes call
		// further down, after the dim flag is added.
		WindowManager.LayoutParams params = context.getWindow().getAttributes();
		params.alpha = 0.4f;
		LayoutInflater inflater = (LayoutInflater) context.
				getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.pop_asset_type, null);
		
		btnAddChildType = mMenuView.findViewById(R.id.btnAddChildType);
		btnEditThisType = mMenuView.findViewById(R.id.btnEditThisType);
		btnDelThisType = mMenuView.findViewById(R.id.btnDelThisType);
		this.setContentView(mMenuView);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimBottom);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// With focusable set, a background drawable lets outside taps and the back key close the
		// popup, which in turn runs the alpha-restoring dismiss listener.
		this.setBackgroundDrawable(dw);

		context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		context.getWindow().setAttributes(params);
		this.update();

		// Only this listener resets alpha, so replacing it later through setOnDismissListener
		// would leave the activity dimmed.
		this.setOnDismissListener(new OnDismissListener() {
			
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams params = context.getWindow().getAttributes();
				params.alpha = 1f;
				context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				context.getWindow().setAttributes(params);
				
			}
		});
	}
	

	/**
	 * The setters replace earlier listeners, and nothing is wired before they are called, so an
	 * untouched button does nothing when tapped.
	 */
	public void setAddChildTypeListener(View.OnClickListener listener){
		btnAddChildType.setOnClickListener(listener);
	}
	public void setEditThisTypeListener(View.OnClickListener listener){
		btnEditThisType.setOnClickListener(listener);
	}
	public void setDelThisTypeListener(View.OnClickListener listener){
		btnDelThisType.setOnClickListener(listener);
	}
}
