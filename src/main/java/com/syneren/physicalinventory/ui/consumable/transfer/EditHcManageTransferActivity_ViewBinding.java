/*
 * Connects EditHcManageTransferActivity to its submit button: after the base binding has bound the
 * shared views, the constructor finds R.id.btnPublic in the given root, stores it in the
 * activity's btnPublic field and sends clicks through a DebouncingOnClickListener to the
 * activity's onClick. unbind reverses this in the opposite order.
 */
package com.syneren.physicalinventory.ui.consumable.transfer;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.ui.consumable.base.BaseHcManageTransferActivity_ViewBinding;

public class EditHcManageTransferActivity_ViewBinding extends BaseHcManageTransferActivity_ViewBinding{
 private EditHcManageTransferActivity target;

 private View btnPublicView;

 public EditHcManageTransferActivity_ViewBinding(EditHcManageTransferActivity target){
  // The one-argument form uses the window's decor view as the root to search.
  this(target,target.getWindow().getDecorView());
 }

 public EditHcManageTransferActivity_ViewBinding(final EditHcManageTransferActivity target, View source){
  super(target,source);

  this.target=target;

  View view;
  view=Utils.findRequiredView(source,R.id.btnPublic,"field \'btnPublic\' and method \'onClick\'");
  target.btnPublic=Utils.castView(view,R.id.btnPublic,"field \'btnPublic\'",Button.class);
  btnPublicView=view;
  view.setOnClickListener(new DebouncingOnClickListener(){
   @Override public void doClick(View v){
    target.onClick(v);
   }
  });
 }

 @Override public void unbind(){
  EditHcManageTransferActivity target=this.target;
  // A second unbind throws, because the first one clears target.
  if(target==null)throw new IllegalStateException("Bindings already cleared.");
  this.target=null;

  target.btnPublic=null;

  btnPublicView.setOnClickListener(null);
  btnPublicView=null;

  // The base bindings are released after this class's own.
  super.unbind();
 }
}
