/*
 * Binds the nine views of a standard-spec row to the fields of a StandardSpecViewHolder by id,
 * with the same lookup-and-cast step for each, and nulls every one of them again in unbind. The
 * target is held only between construction and the single allowed unbind call.
 */
package com.syneren.physicalinventory.ui.adapter.more;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class AssetTypeManagePageAdapter$StandardSpecViewHolder_ViewBinding implements Unbinder {
  private AssetTypeManagePageAdapter.StandardSpecViewHolder target;

  public AssetTypeManagePageAdapter$StandardSpecViewHolder_ViewBinding(
      AssetTypeManagePageAdapter.StandardSpecViewHolder target, View source) {
    this.target = target;

    // Any id absent from the inflated row, or bound to a view of another class, makes this lookup
    // throw during construction, so the spec row layout must define all nine ids with these view
    // types.
    target.tvStandardSpecState = Utils.findRequiredViewAsType(source, R.id.tvStandardSpecState, "field 'tvStandardSpecState'", TextView.class);
    target.tvAssetName = Utils.findRequiredViewAsType(source, R.id.tvAssetName, "field 'tvAssetName'", TextView.class);
    target.imgDetail = Utils.findRequiredViewAsType(source, R.id.imgDetail, "field 'imgDetail'", ImageView.class);
    // The checkbox id is the same as in the asset-type row; each lookup searches only its own row
    // view, so the two do not clash.
    target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cbChoose, "field 'cbChoose'", CheckBox.class);
    target.tvStandardSpec = Utils.findRequiredViewAsType(source, R.id.tvStandardSpec, "field 'tvStandardSpec'", TextView.class);
    target.tvMeasureUnit = Utils.findRequiredViewAsType(source, R.id.tvMeasureUnit, "field 'tvMeasureUnit'", TextView.class);
    target.tvOriginalValue = Utils.findRequiredViewAsType(source, R.id.tvOriginalValue, "field 'tvOriginalValue'", TextView.class);
    target.imgAssetPhoto = Utils.findRequiredViewAsType(source, R.id.imgAssetPhoto, "field 'imgAssetPhoto'", ImageView.class);
    target.rootStandardSpecLayout = Utils.findRequiredViewAsType(source, R.id.rootStandardSpecLayout, "field 'rootStandardSpecLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AssetTypeManagePageAdapter.StandardSpecViewHolder target = this.target;
    // A null target means unbind already ran; the reference is cleared before the fields, so a
    // repeated call always ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStandardSpecState = null;
    target.tvAssetName = null;
    target.imgDetail = null;
    target.cbChoose = null;
    target.tvStandardSpec = null;
    target.tvMeasureUnit = null;
    target.tvOriginalValue = null;
    target.imgAssetPhoto = null;
    target.rootStandardSpecLayout = null;
  }
}
