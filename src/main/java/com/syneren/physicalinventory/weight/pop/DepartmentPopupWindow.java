/*
 * A popup with four actions (add same-level, add child, edit and delete) that dims the activity.
 * The constructor inflates pop_organ_department, keeps the four text views and lowers the activity
 * window's alpha to 0.4; the dismiss listener puts alpha back to 1. The host sets each action's
 * listener and shows the popup, and nothing here dismisses it after an action.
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

public class DepartmentPopupWindow extends PopupWindow {

	private View mMenuView;
	TextView btnAddSameDepartment,btnAddChildDepartment,btnEditThisDepartment,btnDelThisDepartment;
	
	public DepartmentPopupWindow(final Activity context) {
		super(context);
		// Changed here and applied at setAttributes after the dim flag is added, all during
		// construction, so create the popup right before showing it or the activity stays dimmed
		// with nothing on screen.
		WindowManager.LayoutParams params = context.getWindow().getAttributes();
		params.alpha = 0.4f;
		LayoutInflater inflater = (LayoutInflater) context.
				getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.pop_organ_department, null);
		
		btnAddSameDepartment = mMenuView.findViewById(R.id.btnAddSameDepartment);
		btnAddChildDepartment = mMenuView.findViewById(R.id.btnAddChildDepartment);
		btnEditThisDepartment = mMenuView.findViewById(R.id.btnEditThisDepartment);
		btnDelThisDepartment = mMenuView.findViewById(R.id.btnDelThisDepartment);

		this.setContentView(mMenuView);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimBottom);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		this.setBackgroundDrawable(dw);

		context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		context.getWindow().setAttributes(params);
		// Applies the popup settings changed above.
		this.update();

		// Only this listener brings alpha back, so setting another dismiss listener later would
		// replace it and leave the activity at 0.4.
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
	
	public void setAddSameDepartmentListener(View.OnClickListener listener){
		btnAddSameDepartment.setOnClickListener(listener);
	}
	
	/**
	 * Wires btnAddChildDepartment; the setter says lower and the field says child, but both refer
	 * to the same button.
	 */
	public void setAddLowerDepartmentListener(View.OnClickListener listener){
		btnAddChildDepartment.setOnClickListener(listener);
	}
	
	public void setEditThisDepartmentListener(View.OnClickListener listener){
		btnEditThisDepartment.setOnClickListener(listener);
	}
	
	public void setDelThisDepartmentListener(View.OnClickListener listener){
		btnDelThisDepartment.setOnClickListener(listener);
	}
}
