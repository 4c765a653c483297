/*
 * Connects the transfer-in confirmation screen's views to the fields of
 * HomePageAssetTransferInConfirmActivity and sends clicks on nine of them to that activity's
 * single onClick method. The constructor looks up every view by id under source, casts it to the
 * field's type and stores it in the target. For each clickable view it also keeps its own
 * reference, so that unbind can later remove the listener. unbind works once per instance: it
 * clears all 24 target fields, then detaches the nine listeners and drops those references.
 */
package com.syneren.physicalinventory.ui.homepage.asset.transfer;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class HomePageAssetTransferInConfirmActivity_ViewBinding implements Unbinder {
	/**
	 * Set by the constructor and cleared by unbind; a null value here is how unbind detects a
	 * second call.
	 */
	private HomePageAssetTransferInConfirmActivity target;

	/**
	 * The btnBack view, kept here because unbind clears target.btnBack before it removes this
	 * listener; the other view7f fields do the same for their own clickable views.
	 */
	private View view7f090086;

	/**
	 * The btnPublic view, kept for unbind.
	 */
	private View view7f0900d1;

	/**
	 * The btnRepulse view, kept for unbind.
	 */
	private View view7f0900d3;

	/**
	 * The btnConfirmTransferIn view, kept for unbind.
	 */
	private View view7f09009b;

	/**
	 * The imgBarcodeCamera view, kept for unbind.
	 */
	private View view7f090288;

	/**
	 * The drawerReset view, kept for unbind.
	 */
	private View view7f090187;

	/**
	 * The drawerSure view, kept for unbind.
	 */
	private View view7f090188;

	/**
	 * The tvAssetState view, kept for unbind.
	 */
	private View view7f09061c;

	/**
	 * The btnScanConfirm view, kept for unbind.
	 */
	private View view7f0900da;

	/**
	 * Searches the activity window's decor view, so the activity's layout must already be set when
	 * this runs or the required lookups will fail.
	 */
	public HomePageAssetTransferInConfirmActivity_ViewBinding(HomePageAssetTransferInConfirmActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	/**
	 * Each required lookup throws at the point where an id is missing or has the wrong view type;
	 * fields bound before that point keep their values.
	 */
	public HomePageAssetTransferInConfirmActivity_ViewBinding(final HomePageAssetTransferInConfirmActivity target, View source) {
		this.target = target;

		View view;
		// The description string names both the field and the click method and appears in the
		// exception message if the lookup fails.
		view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
		// castView checks that the view is an ImageButton before it is assigned.
		target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
		view7f090086 = view;
		// The listener passes the clicked view to target.onClick, so one handler on the activity
		// serves all nine clickable views; the debouncing base class filters out repeated rapid
		// taps.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
		view = Utils.findRequiredView(source, R.id.btnPublic, "field 'btnPublic' and method 'onClick'");
		target.btnPublic = Utils.castView(view, R.id.btnPublic, "field 'btnPublic'", Button.class);
		view7f0900d1 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// Bound as a plain View, with no type check.
		target.toolbarLine = Utils.findRequiredView(source, R.id.toolbarLine, "field 'toolbarLine'");
		target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", RecyclerView.class);
		target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.btnRepulse, "field 'btnRepulse' and method 'onClick'");
		target.btnRepulse = Utils.castView(view, R.id.btnRepulse, "field 'btnRepulse'", Button.class);
		view7f0900d3 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.btnConfirmTransferIn, "field 'btnConfirmTransferIn' and method 'onClick'");
		target.btnConfirmTransferIn = Utils.castView(view, R.id.btnConfirmTransferIn, "field 'btnConfirmTransferIn'", Button.class);
		view7f09009b = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.layoutButtons = Utils.findRequiredViewAsType(source, R.id.layoutButtons, "field 'layoutButtons'", LinearLayout.class);
		target.etAssetBarcode = Utils.findRequiredViewAsType(source, R.id.etAssetBarcode, "field 'etAssetBarcode'", EditText.class);
		view = Utils.findRequiredView(source, R.id.imgBarcodeCamera, "field 'imgBarcodeCamera' and method 'onClick'");
		target.imgBarcodeCamera = Utils.castView(view, R.id.imgBarcodeCamera, "field 'imgBarcodeCamera'", ImageView.class);
		view7f090288 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.drawerAssetBarcode = Utils.findRequiredViewAsType(source, R.id.drawerAssetBarcode, "field 'drawerAssetBarcode'", LinearLayout.class);
		target.etAssetName = Utils.findRequiredViewAsType(source, R.id.etAssetName, "field 'etAssetName'", EditText.class);
		target.drawerAssetName = Utils.findRequiredViewAsType(source, R.id.drawerAssetName, "field 'drawerAssetName'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.drawer_reset, "field 'drawerReset' and method 'onClick'");
		target.drawerReset = Utils.castView(view, R.id.drawer_reset, "field 'drawerReset'", Button.class);
		view7f090187 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.drawer_sure, "field 'drawerSure' and method 'onClick'");
		target.drawerSure = Utils.castView(view, R.id.drawer_sure, "field 'drawerSure'", Button.class);
		view7f090188 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
		target.cbAllChoose = Utils.findRequiredViewAsType(source, R.id.cbAllChoose, "field 'cbAllChoose'", CheckBox.class);
		target.tvAssetChoosedCount = Utils.findRequiredViewAsType(source, R.id.tvAssetChoosedCount, "field 'tvAssetChoosedCount'", TextView.class);
		target.tvAssetCountUnit = Utils.findRequiredViewAsType(source, R.id.tvAssetCountUnit, "field 'tvAssetCountUnit'", TextView.class);
		view = Utils.findRequiredView(source, R.id.tvAssetState, "field 'tvAssetState' and method 'onClick'");
		target.tvAssetState = Utils.castView(view, R.id.tvAssetState, "field 'tvAssetState'", TextView.class);
		view7f09061c = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.drawerAssetState = Utils.findRequiredViewAsType(source, R.id.drawerAssetState, "field 'drawerAssetState'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.btnScanConfirm, "field 'btnScanConfirm' and method 'onClick'");
		// This field is a LinearLayout, not a Button, so the whole container is the click target.
		target.btnScanConfirm = Utils.castView(view, R.id.btnScanConfirm, "field 'btnScanConfirm'", LinearLayout.class);
		view7f0900da = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.layoutScanConfirm = Utils.findRequiredViewAsType(source, R.id.layoutScanConfirm, "field 'layoutScanConfirm'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		HomePageAssetTransferInConfirmActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The field is cleared first so that any later call fails the null check above.
		this.target = null;

		// Clearing the fields means the activity no longer holds its view objects after unbinding.
		target.btnBack = null;
		target.tvTitle = null;
		target.btnPublic = null;
		target.toolbarLine = null;
		target.mListView = null;
		target.parentLayout = null;
		target.btnRepulse = null;
		target.btnConfirmTransferIn = null;
		target.layoutButtons = null;
		target.etAssetBarcode = null;
		target.imgBarcodeCamera = null;
		target.drawerAssetBarcode = null;
		target.etAssetName = null;
		target.drawerAssetName = null;
		target.drawerReset = null;
		target.drawerSure = null;
		target.drawerLayout = null;
		target.cbAllChoose = null;
		target.tvAssetChoosedCount = null;
		target.tvAssetCountUnit = null;
		target.tvAssetState = null;
		target.drawerAssetState = null;
		target.btnScanConfirm = null;
		target.layoutScanConfirm = null;

		// The stored references are used here because the matching target fields were already set
		// to null above.
		view7f090086.setOnClickListener(null);
		view7f090086 = null;
		view7f0900d1.setOnClickListener(null);
		view7f0900d1 = null;
		view7f0900d3.setOnClickListener(null);
		view7f0900d3 = null;
		view7f09009b.setOnClickListener(null);
		view7f09009b = null;
		view7f090288.setOnClickListener(null);
		view7f090288 = null;
		view7f090187.setOnClickListener(null);
		view7f090187 = null;
		view7f090188.setOnClickListener(null);
		view7f090188 = null;
		view7f09061c.setOnClickListener(null);
		view7f09061c = null;
		view7f0900da.setOnClickListener(null);
		view7f0900da = null;
	}
}
