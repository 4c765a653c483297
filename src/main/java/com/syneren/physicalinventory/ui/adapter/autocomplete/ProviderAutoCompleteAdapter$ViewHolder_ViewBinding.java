/*
 * Wires the three text views of a provider suggestion row into the ViewHolder fields and releases
 * them again. The constructor looks each view up by id in the row and casts it, and unbind nulls
 * the same fields once.
 */
package com.syneren.physicalinventory.ui.adapter.autocomplete;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class ProviderAutoCompleteAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProviderAutoCompleteAdapter.ViewHolder target;

  public ProviderAutoCompleteAdapter$ViewHolder_ViewBinding(ProviderAutoCompleteAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or has another type; the
    // quoted field name goes into that error message.
    target.tvAutoCompleteProvider = Utils.findRequiredViewAsType(source, R.id.tvAutoCompleteProvider, "field 'tvAutoCompleteProvider'", TextView.class);
    target.tvAutoCompleteProviderLink = Utils.findRequiredViewAsType(source, R.id.tvAutoCompleteProviderLink, "field 'tvAutoCompleteProviderLink'", TextView.class);
    target.tvAutoCompleteProviderConnectWay = Utils.findRequiredViewAsType(source, R.id.tvAutoCompleteProviderConnectWay, "field 'tvAutoCompleteProviderConnectWay'", TextView.class);
  }

  @Override
  public void unbind() {
    ProviderAutoCompleteAdapter.ViewHolder target = this.target;
    // Reading and clearing target first makes a second unbind throw instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAutoCompleteProvider = null;
    target.tvAutoCompleteProviderLink = null;
    target.tvAutoCompleteProviderConnectWay = null;
  }
}
