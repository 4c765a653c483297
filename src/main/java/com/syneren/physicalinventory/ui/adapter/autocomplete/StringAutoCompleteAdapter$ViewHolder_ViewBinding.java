/*
 * Binds the single text view of a string suggestion row into StringAutoCompleteAdapter.ViewHolder
 * and releases it. The constructor throws if the id is absent or not a TextView; unbind clears the
 * field and throws on a second call.
 */
package com.syneren.physicalinventory.ui.adapter.autocomplete;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class StringAutoCompleteAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StringAutoCompleteAdapter.ViewHolder target;

  public StringAutoCompleteAdapter$ViewHolder_ViewBinding(StringAutoCompleteAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvAutoCompleteContent = Utils.findRequiredViewAsType(source, R.id.tvAutoCompleteContent, "field 'tvAutoCompleteContent'", TextView.class);
  }

  @Override
  public void unbind() {
    StringAutoCompleteAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAutoCompleteContent = null;
  }
}
