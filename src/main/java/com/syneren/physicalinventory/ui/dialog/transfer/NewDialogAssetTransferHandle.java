/*
 * Builds, but does not show, a centered dialog for acting on one asset in a transfer order. The
 * dialog shows the asset's barcode, name and thumbnail, plus a grid of five quick actions. Four of
 * these actions start picker screens through the host activity's startActivityForResult, so their
 * results come back to that activity and not to this dialog. The fifth action opens a date dialog
 * whose choice goes to the supplied callback. When the action buttons are visible, rejecting
 * changes the asset in place and passes its barcode to a listener, and confirming passes the asset
 * itself. The caller must call show() on the returned dialog.
 */
package com.syneren.physicalinventory.ui.dialog.transfer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.fenrofen.baseutils.DateFormatUtil;
import com.fenrofen.baseutils.ImageUtil;
import com.fenrofen.baseutils.MyProgressDialog;
import com.fenrofen.baseutils.ScreenUtils;
import com.fenrofen.baseutils.unenableview.UnEnableScrollLineGridView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.model.NewAddressType;
import com.syneren.physicalinventory.model.NewCompany;
import com.syneren.physicalinventory.model.NewDepartment;
import com.syneren.physicalinventory.model.NewEmployee;
import com.syneren.physicalinventory.model.OrderAsset;
import com.syneren.physicalinventory.model.state.AssetModuleState;
import com.syneren.physicalinventory.ui.adapter.assetmanage.AssetQuickMenuAdapter;
import com.syneren.physicalinventory.ui.dialog.DialogPublic;
import com.syneren.physicalinventory.ui.manage.choose.ChooseAddressTypeActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseDepartmentActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseEmployeeOtherActivity;
import com.syneren.physicalinventory.ui.more.addresstype.EditAddressActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A plain Dialog subclass with no fields: all per-dialog state lives in the listeners that
 * showDialog creates, which capture the asset and its arguments.
 */
public class NewDialogAssetTransferHandle extends Dialog {
    public NewDialogAssetTransferHandle(@NonNull Context context) {
        super(context);
    }

    /**
     * showDialog uses this constructor and applies the CustomDialog style.
     */
    public NewDialogAssetTransferHandle(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected NewDialogAssetTransferHandle(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Requires a non-null activity. If asset is null, the header, close button, photo and
     * quick-action grid get no content or listeners, but the reject and confirm buttons are still
     * wired. transferInCompanyId, inUseCompanyCode and isSameOutAndInCompany decide what the
     * pickers start with. showButtons only controls whether the button row is visible.
     */
    public static NewDialogAssetTransferHandle showDialog(Activity mActivity, OrderAsset asset, Long transferInCompanyId, String inUseCompanyCode, boolean isSameOutAndInCompany, boolean showButtons, DateFormatUtil.ChooseDateCallBack chooseDateCallBack, OnRepulseTransferListener onRepulseTransferListener, OnConfirmTransferListener onConfirmTransferListener) {
        final NewDialogAssetTransferHandle dialog = new NewDialogAssetTransferHandle(mActivity, R.style.CustomDialog);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_asset_transfer_handle, null);
        // This progress dialog is not shown here; it is passed to ImageUtil.loadImage for use
        // while the full-size picture loads.
        MyProgressDialog myProgressDialog = MyProgressDialog.createDialog(mActivity);

        ImageView imgAssetPhoto = view.findViewById(R.id.imgAssetPhoto);
        TextView tvAssetBarCode = view.findViewById(R.id.tvAssetBarCode);
        TextView tvAssetName = view.findViewById(R.id.tvAssetName);
        UnEnableScrollLineGridView gvAssetQuickBtn = view.findViewById(R.id.gvAssetQuickBtn);
        ImageView btnClose = view.findViewById(R.id.btnClose);
        LinearLayout layoutButtons = view.findViewById(R.id.layoutButtons);
        TextView btnRepulse = view.findViewById(R.id.btnRepulse);
        TextView btnConfirmIn = view.findViewById(R.id.btnConfirmIn);

        if (asset != null) {
            tvAssetBarCode.setText(asset.getBarcode());
            tvAssetName.setText(asset.getName());
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // The default drawable is set first, so the placeholder stays if the path is empty or
            // the load fails. The loader only runs when the thumbnail path is non-empty and
            // matches the tag just stored on the view.
            imgAssetPhoto.setTag(asset.getThumbnailPath());
            imgAssetPhoto.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.default_img_photo));
            if (imgAssetPhoto.getTag() != null && !TextUtils.isEmpty(asset.getThumbnailPath()) && asset.getThumbnailPath().equals(imgAssetPhoto.getTag())) {
                // A path containing "http" is used as is; any other path, for example "/p/1.jpg",
                // gets the fixed picture host prefix in front of it.
                ImageLoader.getInstance().displayImage(asset.getThumbnailPath().contains("http")?asset.getThumbnailPath():"https://asset-pictures.example" + asset.getThumbnailPath(), imgAssetPhoto, MyApplication.displayImageOptions);
            }
            imgAssetPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the photo opens the full picture only when picturePath is non-empty;
                    // otherwise the tap does nothing. The thumbnail and full picture use separate
                    // paths.
                    if (!TextUtils.isEmpty(asset.getPicturePath())) {
                        ImageUtil.loadImage(asset.getPicturePath().contains("http")?asset.getPicturePath():"https://asset-pictures.example" + asset.getPicturePath(), myProgressDialog, MyApplication.displayImageOptions, mActivity);
                    }
                }
            });
            // Grid cells follow the order of this list. The click handler maps a position back to
            // its label and compares it with the same string resources, so the five labels must
            // stay distinct.
            List<String> quickMenuList = new ArrayList<>();
            quickMenuList.add(mActivity.getString(R.string.update_use_dep));
            quickMenuList.add(mActivity.getString(R.string.update_user));
            quickMenuList.add(mActivity.getString(R.string.update_address_type));
            quickMenuList.add(mActivity.getString(R.string.update_address));
            quickMenuList.add(mActivity.getString(R.string.update_transfer_in_date));
            AssetQuickMenuAdapter assetQuickMenuAdapter = new AssetQuickMenuAdapter(mActivity);
            assetQuickMenuAdapter.setMenuList(quickMenuList);
            gvAssetQuickBtn.setAdapter(assetQuickMenuAdapter);
            gvAssetQuickBtn.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String s = quickMenuList.get(position);
                    if (s.equals(mActivity.getString(R.string.update_use_dep))) {
                        // Without a transfer-in company id or code, the department picker has no
                        // company to list from, so the tap is ignored.
                        if (transferInCompanyId == null && TextUtils.isEmpty(inUseCompanyCode)) {
                            return;
                        }
                        Intent departmentIntent = new Intent(mActivity, ChooseDepartmentActivity.class);
                        // String.valueOf on a null Long gives the text "null". So when only the
                        // code is known, this extra holds "null" rather than being absent.
                        departmentIntent.putExtra("companyId", String.valueOf(transferInCompanyId));
                        departmentIntent.putExtra("companyCode", inUseCompanyCode);
                        ArrayList<NewDepartment> departments = new ArrayList<>();
                        // Picks the preselected department. If both sides are the same company and
                        // the asset is initialised, the current use department is used, provided
                        // it has an id or code plus a name. Otherwise the transfer-in department
                        // is used under the same test. Failing both, an empty list is sent.
                        if (isSameOutAndInCompany && asset.isInit() && (asset.getUseDepartmentId()!=null || !TextUtils.isEmpty(asset.getUseDepartmentCode())) && !TextUtils.isEmpty(asset.getUseDepartmentName())) {
                            NewDepartment department = new NewDepartment();
                            department.setId(asset.getUseDepartmentId());
                            department.setCode(asset.getUseDepartmentCode());
                            department.setName(asset.getUseDepartmentName());
                            departments.add(department);
                        } else if ((asset.getInUseDepartId() != null || !TextUtils.isEmpty(asset.getInUseDepartmentCode())) && !TextUtils.isEmpty(asset.getInUseDepartmentName())){
                            NewDepartment department = new NewDepartment();
                            department.setId(asset.getInUseDepartId());
                            department.setCode(asset.getInUseDepartmentCode());
                            department.setName(asset.getInUseDepartmentName());
                            departments.add(department);
                        }
                        departmentIntent.putExtra("department", departments);
                        // Request code 10012 tells the activity's result handler that a department
                        // was chosen; 10013, 10014 and 10015 below do the same for the other
                        // pickers.
                        mActivity.startActivityForResult(departmentIntent, 10012);
                    } else if (s.equals(mActivity.getString(R.string.update_user))) {
                        Intent employeeIntent = new Intent(mActivity, ChooseEmployeeOtherActivity.class);
                        //根据转入公司id获取公司
                        NewCompany company = new NewCompany();
                        company.setId(transferInCompanyId);
                        company.setCode(inUseCompanyCode);
                        employeeIntent.putExtra("company", company);
                        //这里根据转入部门id获取部门
                        NewDepartment department = null;
                        if (isSameOutAndInCompany && asset.isInit() && (asset.getUseDepartmentId()!=null || !TextUtils.isEmpty(asset.getUseDepartmentCode())) && !TextUtils.isEmpty(asset.getUseDepartmentName())) {
                            department = new NewDepartment();
                            department.setId(asset.getUseDepartmentId());
                            department.setCode(asset.getUseDepartmentCode());
                            department.setName(asset.getUseDepartmentName());
                        } else if ((asset.getInUseDepartId() != null || !TextUtils.isEmpty(asset.getInUseDepartmentCode())) && !TextUtils.isEmpty(asset.getInUseDepartmentName())) {
                            department = new NewDepartment();
                            department.setId(asset.getInUseDepartId());
                            department.setCode(asset.getInUseDepartmentCode());
                            department.setName(asset.getInUseDepartmentName());
                        }
                        if (department != null) {
                            employeeIntent.putExtra("department", department);
                        }
                        // Employee ids are strings here, so both id and number are tested with
                        // isEmpty. The current user is preferred under the same same-company,
                        // initialised condition; otherwise the transfer-in user is used.
                        if (isSameOutAndInCompany && asset.isInit() && (!TextUtils.isEmpty(asset.getUserEmployeeId()) || !TextUtils.isEmpty(asset.getUserEmployeeNo())) && !TextUtils.isEmpty(asset.getUserEmployeeName())) {
                            //根据转入责任人id获取员工
                            NewEmployee employee = new NewEmployee();
                            employee.setId(asset.getUserEmployeeId());
                            employee.setEmployeeNo(asset.getUserEmployeeNo());
                            employee.setEmployeeName(asset.getUserEmployeeName());
                            employeeIntent.putExtra("employee", employee);
                        } else if ((!TextUtils.isEmpty(asset.getInUserEmployeeId()) || !TextUtils.isEmpty(asset.getInUserEmployeeNo())) && !TextUtils.isEmpty(asset.getInUserEmployeeName())){
                            //根据转入责任人id获取员工
                            NewEmployee employee = new NewEmployee();
                            employee.setId(asset.getInUserEmployeeId());
                            employee.setEmployeeNo(asset.getInUserEmployeeNo());
                            employee.setEmployeeName(asset.getInUserEmployeeName());
                            employeeIntent.putExtra("employee", employee);
                        }
                        mActivity.startActivityForResult(employeeIntent, 10013);
                    } else if (s.equals(mActivity.getString(R.string.update_address_type))) {
                        Intent addressTypeIntent = new Intent(mActivity, ChooseAddressTypeActivity.class);
                        // An address type is preselected only when it has a name and an id or
                        // code. It is sent as a one-element list, which matches the department
                        // extra's list form.
                        if (!TextUtils.isEmpty(asset.getInDistrict()) && (asset.getInDistrictId() != null || !TextUtils.isEmpty(asset.getInDistrictCode()))) {
                            ArrayList<NewAddressType> addressTypes = new ArrayList<>();
                            NewAddressType addressType = new NewAddressType();
                            addressType.setId(asset.getInDistrictId());
                            addressType.setCode(asset.getInDistrictCode());
                            addressType.setName(asset.getInDistrict());
                            addressTypes.add(addressType);
                            addressTypeIntent.putExtra("addressType", addressTypes);
                        }
                        mActivity.startActivityForResult(addressTypeIntent, 10014);
                    } else if (s.equals(mActivity.getString(R.string.update_address))) {
                        Intent intent = new Intent(mActivity, EditAddressActivity.class);
                        // Passes the current transfer-in address, which may be null, so the editor
                        // can start from it.
                        intent.putExtra("address", asset.getInAddress());
                        mActivity.startActivityForResult(intent, 10015);
                    } else if (s.equals(mActivity.getString(R.string.update_transfer_in_date))) {
                        // inDate holds seconds, so it is multiplied by 1000 for milliseconds; for
                        // example 1700000000 becomes 1700000000000 before being formatted as
                        // yyyy-MM-dd. A null date starts the dialog with an empty string. The
                        // chosen date goes only to chooseDateCallBack and is not written to the
                        // asset here.
                        DateFormatUtil.dateDialog(mActivity, asset.getInDate() != null ? DateFormatUtil.longToString(asset.getInDate() * 1000L, "yyyy-MM-dd"):"", chooseDateCallBack).show();
                    }
                }
            });
        }
        // Hiding the row only affects visibility; the click listeners below are set either way.
        layoutButtons.setVisibility(showButtons ? View.VISIBLE:View.GONE);
        btnRepulse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wraps the single asset in a list so the code below can build its parameters with
                // a loop over a list.
                ArrayList<OrderAsset> repulseSelecteds = new ArrayList<>();
                repulseSelecteds.add(asset);
                if (repulseSelecteds.size() > 0) {
                    // Shows a confirmation prompt. The rejection runs from this prompt's
                    // negative-button listener, so it only happens after the user answers there.
                    DialogPublic dialogPublic = DialogPublic.showDialog(mActivity, mActivity.getString(R.string.prompt_transfer_cancle_assets), false);
                    dialogPublic.setNegativeListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The prompt closes first. Each asset is then unchecked and set to the
                            // repulsed status in place, even when no listener is given. Each
                            // parameter map carries only the barcode.
                            dialogPublic.dismiss();
                            List<Map<String, Object>> paramsList = new ArrayList<>();
                            for (int i = 0; i < repulseSelecteds.size(); i++) {
                                OrderAsset orderAsset = repulseSelecteds.get(i);
                                orderAsset.setChoose(false);
                                orderAsset.setTranStatus(AssetModuleState.AssetTransferState.TRANSFER_ASSET_DETAIL_REPULSED_STATUS);
                                Map<String, Object> params = new HashMap<>();
                                params.put("barcode", orderAsset.getBarcode());
                                paramsList.add(params);
                            }
                            if (onRepulseTransferListener != null) {
                                // The listener receives this dialog as well, so it can dismiss it
                                // once its own work is done; nothing here dismisses it.
                                onRepulseTransferListener.onRepulse(paramsList, dialog);
                            }
                        }
                    });
                    dialogPublic.show();
                }
            }
        });
        btnConfirmIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onConfirmTransferListener != null) {
                    // Confirming neither changes the asset nor closes the dialog; the listener
                    // receives both and decides.
                    onConfirmTransferListener.onConfirm(asset, dialog);
                }
            }
        });
        dialog.setContentView(view);
        // The window attributes are set before show() is called. The width is the screen width
        // minus the margin_sixty dimension in pixels; for example, 1080 minus 180 gives 900.
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        dialog.getWindow().getAttributes().width = (int) (ScreenUtils.getScreenWidth(mActivity) - mActivity.getResources().getDimension(R.dimen.margin_sixty));
        // Tapping outside the dialog cancels it, as does the close button, so neither listener is
        // called in that case.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * Called once per confirmed rejection. It receives one map per rejected asset, each holding a
     * "barcode" key, together with the dialog, which is still showing.
     */
    public interface OnRepulseTransferListener {
        void onRepulse(List<Map<String, Object>> paramsList, NewDialogAssetTransferHandle dialog);
    }

    /**
     * Called on every tap of the confirm button with the asset as given to showDialog and the
     * still-showing dialog.
     */
    public interface OnConfirmTransferListener {
        void onConfirm(OrderAsset orderAsset, NewDialogAssetTransferHandle dialog);
    }
}
