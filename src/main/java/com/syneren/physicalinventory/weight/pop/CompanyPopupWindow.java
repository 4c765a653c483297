/*
 * A popup of organisation actions: add same-level company, add child company, add lower
 * department, edit and delete. The type argument picks the set. With 2, the two company-adding
 * buttons and their divider views are hidden, leaving department, edit and delete; any other value
 * shows all five. The activity window's alpha drops to 0.4 at construction and goes back to 1 on
 * dismiss.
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

public class CompanyPopupWindow extends PopupWindow {

	private View mMenuView;
	/**
	 * All five views are looked up in every case. Hidden ones keep their references, so their
	 * setters still work, but the buttons cannot be tapped while they are GONE.
	 */
	TextView btnAddSameCompany,btnAddChildCompany,btnAddLowerDepartment,btnEditThisCompany,btnDelThisCompany;
//	type 1 公司 2部门
	public CompanyPopupWindow(final Activity context,int type) {
		super(context);
		// Applied at setAttributes further down, during construction, so the activity dims before
		// the popup is shown.
		WindowManager.LayoutParams params = context.getWindow().getAttributes();
		params.alpha = 0.4f;
		LayoutInflater inflater = (LayoutInflater) context.
				getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.pop_organ_company, null);
		
		btnAddSameCompany = mMenuView.findViewById(R.id.btnAddSameCompany);
		// The divider views are kept in locals because only the type check below touches them.
		View lineAddSameCompany = mMenuView.findViewById(R.id.lineAddSameCompany);
		btnAddChildCompany = mMenuView.findViewById(R.id.btnAddChildCompany);
		View lineAddChildCompany = mMenuView.findViewById(R.id.lineAddChildCompany);
		btnAddLowerDepartment = mMenuView.findViewById(R.id.btnAddLowerDepartment);
		btnEditThisCompany = mMenuView.findViewById(R.id.btnEditThisCompany);
		btnDelThisCompany = mMenuView.findViewById(R.id.btnDelThisCompany);

		// Only the exact value 2 hides anything; for example, type 1 and type 3 both leave all
		// five actions visible.
		if (type == 2){
			btnAddSameCompany.setVisibility(View.GONE);
			lineAddSameCompany.setVisibility(View.GONE);
			btnAddChildCompany.setVisibility(View.GONE);
			lineAddChildCompany.setVisibility(View.GONE);
		}

		this.setContentView(mMenuView);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimBottom);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		this.setBackgroundDrawable(dw);

		context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		context.getWindow().setAttributes(params);
		this.update();

		// This is the only place alpha goes back to 1; setting another dismiss listener later
		// would replace it and leave the activity dimmed.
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
	
	public void setAddSameCompanyListener(View.OnClickListener listener){
		btnAddSameCompany.setOnClickListener(listener);
	}
	
	/**
	 * Wires btnAddChildCompany; when type is 2 that button is GONE, so this listener is never
	 * reached.
	 */
	public void setAddLowerCompanyListener(View.OnClickListener listener){
		btnAddChildCompany.setOnClickListener(listener);
	}
	
	/**
	 * The only add action that stays visible for both type values.
	 */
	public void setAddLowerDepartmentListener(View.OnClickListener listener){
		btnAddLowerDepartment.setOnClickListener(listener);
	}
	public void setEditThisCompanyListener(View.OnClickListener listener){
		btnEditThisCompany.setOnClickListener(listener);
	}
	public void setDelThisCompanyListener(View.OnClickListener listener){
		btnDelThisCompany.setOnClickListener(listener);
	}
}
