/*
 * Binds the fragment's mListView field to the view with id mListView under source, checking that
 * it is a PullToRefreshListView, and clears that field again in unbind, which fails if it is
 * called twice.
 */
package com.syneren.physicalinventory.ui.homepage.hc;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syneren.physicalinventory.R;

public class HcCategoryRealTimeCountFragment_ViewBinding implements Unbinder {
	private HcCategoryRealTimeCountFragment target;

	public HcCategoryRealTimeCountFragment_ViewBinding(HcCategoryRealTimeCountFragment target, View source) {
		this.target = target;

		// Throws if the id is missing from source or the view is not a PullToRefreshListView.
		target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshListView.class);
	}

	@Override
	public void unbind() {
		HcCategoryRealTimeCountFragment target = this.target;
		// A second call to unbind reaches this check with target null and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mListView = null;
	}
}
