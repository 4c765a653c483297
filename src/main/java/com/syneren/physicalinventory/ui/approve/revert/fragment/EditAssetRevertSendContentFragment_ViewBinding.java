/*
 * Connects the fragment's view fields to views found in a given root and sends clicks on four
 * layouts to the fragment's onClick; unbind reverses this. The constructor looks up each view by
 * id with required lookups, which fail if a view is absent or of the wrong type. The four
 * clickable views are also kept in fields of this class so that unbind can detach their listeners.
 * unbind works once: it nulls the fragment's fields and the target, and a second call throws.
 */
package com.syneren.physicalinventory.ui.approve.revert.fragment;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrofen.baseutils.CustomListView;
import com.syneren.physicalinventory.R;

public class EditAssetRevertSendContentFragment_ViewBinding implements Unbinder {
	/**
	 * Null after unbind; that null is what marks the bindings as cleared.
	 */
	private EditAssetRevertSendContentFragment target;

	/**
	 * These four references exist only so that unbind can remove the click listeners.
	 */
	private View assetDateView;
	private View useCompanyView;
	private View areaView;
	private View otherFieldView;

	public EditAssetRevertSendContentFragment_ViewBinding(final EditAssetRevertSendContentFragment target, View source) {
		this.target = target;

		target.tvReturnAssetDate = Utils.findRequiredViewAsType(source, R.id.tvReturnAssetDate, "field 'tvReturnAssetDate'", TextView.class);

		View view;
		// A single lookup serves both the field cast and the listener registration.
		view = Utils.findRequiredView(source, R.id.layoutReturnAssetDate, "field 'layoutReturnAssetDate' and method 'onClick'");
		target.layoutReturnAssetDate = Utils.castView(view, R.id.layoutReturnAssetDate, "field 'layoutReturnAssetDate'", LinearLayout.class);
		assetDateView = view;
		// The debouncing listener suppresses rapid repeat clicks before they reach the fragment.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// All four listeners call the same onClick, which switches on the clicked view's
				// id.
				target.onClick(p0);
			}
		});

		target.tvReturnUseCompany = Utils.findRequiredViewAsType(source, R.id.tvReturnUseCompany, "field 'tvReturnUseCompany'", TextView.class);

		view = Utils.findRequiredView(source, R.id.layoutReturnUseCompany, "field 'layoutReturnUseCompany' and method 'onClick'");
		target.layoutReturnUseCompany = Utils.castView(view, R.id.layoutReturnUseCompany, "field 'layoutReturnUseCompany'", LinearLayout.class);
		useCompanyView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});

		target.tvReturnArea = Utils.findRequiredViewAsType(source, R.id.tvReturnArea, "field 'tvReturnArea'", TextView.class);
		view = Utils.findRequiredView(source, R.id.layoutReturnArea, "field 'layoutReturnArea' and method 'onClick'");
		target.layoutReturnArea = Utils.castView(view, R.id.layoutReturnArea, "field 'layoutReturnArea'", LinearLayout.class);
		areaView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});

		target.tvReturnAddress = Utils.findRequiredViewAsType(source, R.id.tvReturnAddress, "field 'tvReturnAddress'", AutoCompleteTextView.class);
		target.layoutReturnAddress = Utils.findRequiredViewAsType(source, R.id.layoutReturnAddress, "field 'layoutReturnAddress'", LinearLayout.class);
		target.tvOrderMaker = Utils.findRequiredViewAsType(source, R.id.tvOrderMaker, "field 'tvOrderMaker'", TextView.class);
		target.etReturnExplain = Utils.findRequiredViewAsType(source, R.id.etReturnExplain, "field 'etReturnExplain'", EditText.class);
		target.tvAssetCount = Utils.findRequiredViewAsType(source, R.id.tvAssetCount, "field 'tvAssetCount'", TextView.class);
		target.mlSendAsset = Utils.findRequiredViewAsType(source, R.id.mlSendAsset, "field 'mlSendAsset'", CustomListView.class);
		target.layoutBusinessOwnCompany = Utils.findRequiredViewAsType(source, R.id.layoutBusinessOwnCompany, "field 'layoutBusinessOwnCompany'", LinearLayout.class);
		target.tvBusinessOwnCompany = Utils.findRequiredViewAsType(source, R.id.tvBusinessOwnCompany, "field 'tvBusinessOwnCompany'", TextView.class);
		target.tvRequired = Utils.findRequiredViewAsType(source, R.id.tvRequired, "field 'tvRequired'", TextView.class);
		target.imgArrow = Utils.findRequiredViewAsType(source, R.id.imgArrow, "field 'imgArrow'", ImageView.class);
		// This layout uses the same find-then-cast pattern as the other three clickable views.
		view = Utils.findRequiredView(source, R.id.rootOtherFeild, "field 'rootOtherFeild' and method 'onClick'");
		target.rootOtherFeild = Utils.castView(view, R.id.rootOtherFeild, "field 'rootOtherFeild'", LinearLayout.class);
		otherFieldView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		EditAssetRevertSendContentFragment target = this.target;
		// Guards against a second unbind, since the fields below were already cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared first so that an exception later in unbind still leaves the bindings marked as
		// cleared.
		this.target = null;

		target.tvReturnAssetDate = null;
		target.layoutReturnAssetDate = null;
		target.tvReturnUseCompany = null;
		target.layoutReturnUseCompany = null;
		target.tvReturnArea = null;
		target.layoutReturnArea = null;
		target.tvReturnAddress = null;
		target.layoutReturnAddress = null;
		target.tvOrderMaker = null;
		target.etReturnExplain = null;
		target.tvAssetCount = null;
		target.mlSendAsset = null;
		target.layoutBusinessOwnCompany = null;
		target.tvBusinessOwnCompany = null;
		target.tvRequired = null;
		target.imgArrow = null;
		target.rootOtherFeild = null;

		// Removing the listeners stops the views from calling back into the unbound fragment.
		assetDateView.setOnClickListener(null);
		assetDateView = null;
		useCompanyView.setOnClickListener(null);
		useCompanyView = null;
		areaView.setOnClickListener(null);
		areaView = null;
		otherFieldView.setOnClickListener(null);
		otherFieldView = null;
	}
}
