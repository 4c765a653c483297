/*
 * A popup with edit and delete actions that also dims the calling activity. The constructor lowers
 * the activity window's alpha to 0.4, and the dismiss listener sets it back to 1, so the two must
 * stay paired. Callers attach the two click handlers through the setters and show the popup
 * themselves.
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

public class AreaPopupWindow extends PopupWindow {

	private View mMenuView;
	TextView btnEditThisArea,btnDelThisArea;
	
	public AreaPopupWindow(final Activity context) {
		super(context);
		// The alpha change is written to the activity's own window attributes and applied during
		// construction, so the activity dims as soon as this object is created, before any show
		// call.
		WindowManager.LayoutParams params = context.getWindow().getAttributes();
		params.alpha = 0.4f;
		LayoutInflater inflater = (LayoutInflater) context.
				getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.pop_area, null);
		
		btnEditThisArea = mMenuView.findViewById(R.id.btnEditThisArea);
		btnDelThisArea = mMenuView.findViewById(R.id.btnDelThisArea);
		this.setContentView(mMenuView);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimBottom);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		this.setBackgroundDrawable(dw);
		context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		context.getWindow().setAttributes(params);
		// Re-applies the popup settings changed above.
		this.update();

		// Any dismissal, including a tap outside or the back key, restores full opacity. A popup
		// that is built but never shown leaves the activity at 0.4, because this listener runs
		// only on dismiss.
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
	 * Each setter replaces the button's previous listener and does not dismiss the popup, so a
	 * handler that should close it must call dismiss itself.
	 */
	public void setEditThisAreaListener(View.OnClickListener listener){
		btnEditThisArea.setOnClickListener(listener);
	}
	public void setDelThisAreaListener(View.OnClickListener listener){
		btnDelThisArea.setOnClickListener(listener);
	}
}
