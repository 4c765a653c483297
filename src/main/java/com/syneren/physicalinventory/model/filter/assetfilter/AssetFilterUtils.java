/*
 * Builds, for each asset management screen and for the approval screen, the ordered list of filter
 * models it offers, keyed by the fragment's simple class name. Each model gets a localized title
 * from the passed Context, a type constant from AssetFilterModel and an inDrawerLayout flag; some
 * also get drop-menu column and row ids. The method first creates one pool of models. The asset
 * list screen takes those instances directly, and the other nine asset screens add clone() results
 * of them, setting ids on the clones. The approval screen uses models that no other list holds,
 * and every call builds a new map.
 */
package com.syneren.physicalinventory.model.filter.assetfilter;

import android.content.Context;

import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.ui.approve.MyApproveManageFragment;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetBorrowRevertFragment;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetClearScrapFragment;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetEntityChangeFragment;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetFinanceFragment;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetListFragment;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetMaintenanceChangeFragment;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetRepairFragment;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetReturnFragment;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetTransferFragment;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetUseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds only the static factory below and has no fields, so repeated calls share no state through
 * this class.
 */
public class AssetFilterUtils {

    /**
     * Returns a HashMap with one entry per put call: eleven entries, because the eleven fragment
     * classes have distinct simple names. Within each list, the order of the add calls is the
     * display order. In every list, the entries given drop-menu column ids are added first, in
     * ascending column order. The context is used only for getString, so it must resolve the app's
     * string resources. Keys come from getSimpleName on each call, so renaming a fragment class
     * changes the key its list is stored under.
     */
    public static Map<String, List<AssetFilterModel>> initOrderFilterData(Context context) {
        // HashMap keeps no insertion order, so code iterating over the keys sees the screens in
        // hash order rather than in the order they are put below.
        Map<String, List<AssetFilterModel>> filterMap = new HashMap<>();
        // Every model from here through managerFilter gets inDrawerLayout true. Only orderFilter,
        // statusFilter, signTypeFilter and approveOrderFilter are set to false.
        AssetFilterModel barCodeFilter = new AssetFilterModel();
        barCodeFilter.setFilterTitle(context.getString(R.string.asset_barcode));
        barCodeFilter.setFilterType(AssetFilterModel.EditTextAssetBarcodeType);
        barCodeFilter.setInDrawerLayout(true);

        AssetFilterModel rfidCodeFilter = new AssetFilterModel();
        rfidCodeFilter.setFilterTitle(context.getString(R.string.rfid));
        rfidCodeFilter.setFilterType(AssetFilterModel.EditTextAssetRFIDType);
        rfidCodeFilter.setInDrawerLayout(true);

        AssetFilterModel snFilter = new AssetFilterModel();
        snFilter.setFilterTitle(context.getString(R.string.sn_code));
        snFilter.setFilterType(AssetFilterModel.EditTextAssetSNNoType);
        snFilter.setInDrawerLayout(true);

        AssetFilterModel articleNameFilter = new AssetFilterModel();
        articleNameFilter.setFilterTitle(context.getString(R.string.asset_name));
        articleNameFilter.setFilterType(AssetFilterModel.EditTextAssetNameType);
        articleNameFilter.setInDrawerLayout(true);

        AssetFilterModel orderCodeFilter = new AssetFilterModel();
        orderCodeFilter.setFilterTitle(context.getString(R.string.order_number));
        orderCodeFilter.setFilterType(AssetFilterModel.EditTextOrderNoType);
        orderCodeFilter.setInDrawerLayout(true);

        // useNameFilter, userNameFilter and borrowUserFilter share EditTextPeopleType and differ
        // only in their title. Each goes to a different list (asset list, use, borrow-revert), and
        // no list below holds two entries of the same type.
        AssetFilterModel useNameFilter = new AssetFilterModel();
        useNameFilter.setFilterTitle(context.getString(R.string.use_name));
        useNameFilter.setFilterType(AssetFilterModel.EditTextPeopleType);
        useNameFilter.setInDrawerLayout(true);

        AssetFilterModel adminNameFilter = new AssetFilterModel();
        adminNameFilter.setFilterTitle(context.getString(R.string.supervisor_name));
        adminNameFilter.setFilterType(AssetFilterModel.EditTextSupervisorType);
        adminNameFilter.setInDrawerLayout(true);

        AssetFilterModel userNameFilter = new AssetFilterModel();
        userNameFilter.setFilterTitle(context.getString(R.string.use_asset_people));
        userNameFilter.setFilterType(AssetFilterModel.EditTextPeopleType);
        userNameFilter.setInDrawerLayout(true);

        AssetFilterModel borrowUserFilter = new AssetFilterModel();
        borrowUserFilter.setFilterTitle(context.getString(R.string.borrow_user));
        borrowUserFilter.setFilterType(AssetFilterModel.EditTextPeopleType);
        borrowUserFilter.setInDrawerLayout(true);

        // The transfer people filters use separate out and in type constants, so the transfer list
        // can hold both without repeating a type.
        AssetFilterModel outerTransferFilter = new AssetFilterModel();
        outerTransferFilter.setFilterTitle(context.getString(R.string.transfer_outer));
        outerTransferFilter.setFilterType(AssetFilterModel.EditTextTransferOutPeopleType);
        outerTransferFilter.setInDrawerLayout(true);

        AssetFilterModel innerTransferFilter = new AssetFilterModel();
        innerTransferFilter.setFilterTitle(context.getString(R.string.transfer_iner));
        innerTransferFilter.setFilterType(AssetFilterModel.EditTextTransferInPeopleType);
        innerTransferFilter.setInDrawerLayout(true);

        // orderUserFilter is not in the asset list or the use list, but it appears in the return
        // list and in all five order-maker screens below: entity change, finance, repair, clear
        // scrap and maintenance change.
        AssetFilterModel orderUserFilter = new AssetFilterModel();
        orderUserFilter.setFilterTitle(context.getString(R.string.order_maker));
        orderUserFilter.setFilterType(AssetFilterModel.EditTextOrderMakerType);
        orderUserFilter.setInDrawerLayout(true);

        AssetFilterModel repariRecordFilter = new AssetFilterModel();
        repariRecordFilter.setFilterTitle(context.getString(R.string.repair_user));
        repariRecordFilter.setFilterType(AssetFilterModel.EditTextReportRepairPeopleType);
        repariRecordFilter.setInDrawerLayout(true);

        AssetFilterModel providerFilter = new AssetFilterModel();
        providerFilter.setFilterTitle(context.getString(R.string.changed_provider));
        providerFilter.setFilterType(AssetFilterModel.EditTextAssetProviderType);
        providerFilter.setInDrawerLayout(true);

        AssetFilterModel addressFilter = new AssetFilterModel();
        addressFilter.setFilterTitle(context.getString(R.string.address));
        addressFilter.setFilterType(AssetFilterModel.EditTextAssetAddressType);
        addressFilter.setInDrawerLayout(true);

        AssetFilterModel articlyTypeFilter = new AssetFilterModel();
        articlyTypeFilter.setFilterTitle(context.getString(R.string.asset_type));
        articlyTypeFilter.setFilterType(AssetFilterModel.SpinnerAssetTypeType);
        articlyTypeFilter.setInDrawerLayout(true);

        // companyFilter, useCompanyFilter and returnCompanyFilter share SpinnerUseCompanyType with
        // different titles. They go, one each, to the asset list, use and return lists.
        AssetFilterModel companyFilter = new AssetFilterModel();
        companyFilter.setFilterTitle(context.getString(R.string.use_company));
        companyFilter.setFilterType(AssetFilterModel.SpinnerUseCompanyType);
        companyFilter.setInDrawerLayout(true);

        AssetFilterModel useCompanyFilter = new AssetFilterModel();
        useCompanyFilter.setFilterTitle(context.getString(R.string.use_asset_company));
        useCompanyFilter.setFilterType(AssetFilterModel.SpinnerUseCompanyType);
        useCompanyFilter.setInDrawerLayout(true);

        AssetFilterModel returnCompanyFilter = new AssetFilterModel();
        returnCompanyFilter.setFilterTitle(context.getString(R.string.return_use_company));
        returnCompanyFilter.setFilterType(AssetFilterModel.SpinnerUseCompanyType);
        returnCompanyFilter.setInDrawerLayout(true);

        AssetFilterModel outUseCompanyFilter = new AssetFilterModel();
        outUseCompanyFilter.setFilterTitle(context.getString(R.string.transfer_out_use_company));
        outUseCompanyFilter.setFilterType(AssetFilterModel.SpinnerTransferOutCompanyType);
        outUseCompanyFilter.setInDrawerLayout(true);

        AssetFilterModel inCompanyFilter = new AssetFilterModel();
        inCompanyFilter.setFilterTitle(context.getString(R.string.transfer_in_company));
        inCompanyFilter.setFilterType(AssetFilterModel.SpinnerTransferInCompanyType);
        inCompanyFilter.setInDrawerLayout(true);

        AssetFilterModel changeCompanyFilter = new AssetFilterModel();
        changeCompanyFilter.setFilterTitle(context.getString(R.string.changed_procure_company));
        changeCompanyFilter.setFilterType(AssetFilterModel.SpinnerOwnCompanyType);
        changeCompanyFilter.setInDrawerLayout(true);

        // departmentFilter and managerFilter share SpinnerUseDepartmentType. The first goes to the
        // asset list and the second to the use list.
        AssetFilterModel departmentFilter = new AssetFilterModel();
        departmentFilter.setFilterTitle(context.getString(R.string.use_dep));
        departmentFilter.setFilterType(AssetFilterModel.SpinnerUseDepartmentType);
        departmentFilter.setInDrawerLayout(true);

        AssetFilterModel managerFilter = new AssetFilterModel();
        managerFilter.setFilterTitle(context.getString(R.string.use_asset_dep));
        managerFilter.setFilterType(AssetFilterModel.SpinnerUseDepartmentType);
        managerFilter.setInDrawerLayout(true);

        //order filter
        AssetFilterModel orderFilter = new AssetFilterModel();
        // The sort model is one of the models placed in all ten asset lists. It goes in directly
        // in the first list and as a clone in the other nine. Its column and row ids are set
        // later, just before it is added to the asset list.
        orderFilter.setFilterTitle(context.getString(R.string.default_sort));
        orderFilter.setFilterType(AssetFilterModel.SpinnerAssetCompareType);
        // Flag off here, as for statusFilter, signTypeFilter and approveOrderFilter; these four
        // are the only models built with inDrawerLayout false.
        orderFilter.setInDrawerLayout(false);

        //status filter
        AssetFilterModel statusFilter = new AssetFilterModel();
        // statusFilter is added only to the asset list and is never cloned, so it is the only
        // screen with a third drop-menu column.
        statusFilter.setFilterTitle(context.getString(R.string.asset_state));
        statusFilter.setFilterType(AssetFilterModel.SpinnerAssetStateType);
        statusFilter.setInDrawerLayout(false);

        //sign type filter
        AssetFilterModel signTypeFilter = new AssetFilterModel();
        // signTypeFilter, or a clone of it, is added to every asset list except the transfer list.
        signTypeFilter.setFilterTitle(context.getString(R.string.sign_status));
        signTypeFilter.setFilterType(AssetFilterModel.SpinnerAssetSignatureStateType);
        signTypeFilter.setInDrawerLayout(false);

        // This is a spinner type but the flag is true, unlike the three models above. The flag is
        // set per model and is not derived from the type constant.
        AssetFilterModel addressTypeFilter = new AssetFilterModel();
        addressTypeFilter.setFilterTitle(context.getString(R.string.address_type));
        addressTypeFilter.setFilterType(AssetFilterModel.SpinnerAddressTypeType);
        addressTypeFilter.setInDrawerLayout(true);

        // Date ranges are built as pairs: a start model carrying the range title, then an end
        // model. Every list below adds the end model directly after its start model. This
        // DateBuyStartType/DateBuyEndType pair is used only by the asset list.
        AssetFilterModel borrowDateFilter = new AssetFilterModel();
        borrowDateFilter.setFilterTitle(context.getString(R.string.date_filter));
        borrowDateFilter.setFilterType(AssetFilterModel.DateBuyStartType);
        borrowDateFilter.setInDrawerLayout(true);

        AssetFilterModel faceBorrowDateFilter = new AssetFilterModel();
        // End models of each pair get an empty title rather than a string resource, so only the
        // start model of the pair has label text.
        faceBorrowDateFilter.setFilterTitle("");
        faceBorrowDateFilter.setFilterType(AssetFilterModel.DateBuyEndType);
        faceBorrowDateFilter.setInDrawerLayout(true);

        // The used-date pair goes only to the use list.
        AssetFilterModel useDateFilter = new AssetFilterModel();
        useDateFilter.setFilterTitle(context.getString(R.string.use_date_filter));
        useDateFilter.setFilterType(AssetFilterModel.DateUsedStartType);
        useDateFilter.setInDrawerLayout(true);

        AssetFilterModel faceUseDateFilter = new AssetFilterModel();
        faceUseDateFilter.setFilterTitle("");
        faceUseDateFilter.setFilterType(AssetFilterModel.DateUsedEndType);
        faceUseDateFilter.setInDrawerLayout(true);

        // The return-date pair goes only to the return list.
        AssetFilterModel returnDateFilter = new AssetFilterModel();
        returnDateFilter.setFilterTitle(context.getString(R.string.return_date_scope));
        returnDateFilter.setFilterType(AssetFilterModel.DateReturnStartType);
        returnDateFilter.setInDrawerLayout(true);

        AssetFilterModel faceReturnDateFilter = new AssetFilterModel();
        faceReturnDateFilter.setFilterTitle("");
        faceReturnDateFilter.setFilterType(AssetFilterModel.DateReturnEndType);
        faceReturnDateFilter.setInDrawerLayout(true);

        // The borrow-date pair and the revert-date pair below both go only to the borrow-revert
        // list, with the borrow pair added first.
        AssetFilterModel borrowBorrowDateFilter = new AssetFilterModel();
        borrowBorrowDateFilter.setFilterTitle(context.getString(R.string.borrow_date_scope));
        borrowBorrowDateFilter.setFilterType(AssetFilterModel.DateBorrowStartType);
        borrowBorrowDateFilter.setInDrawerLayout(true);

        AssetFilterModel borrowFaceBorrowDateFilter = new AssetFilterModel();
        borrowFaceBorrowDateFilter.setFilterTitle("");
        borrowFaceBorrowDateFilter.setFilterType(AssetFilterModel.DateBorrowEndType);
        borrowFaceBorrowDateFilter.setInDrawerLayout(true);

        AssetFilterModel borrowReturnDateFilter = new AssetFilterModel();
        borrowReturnDateFilter.setFilterTitle(context.getString(R.string.revert_date_scope));
        borrowReturnDateFilter.setFilterType(AssetFilterModel.DateRevertStartType);
        borrowReturnDateFilter.setInDrawerLayout(true);

        AssetFilterModel borrowFaceReturnDateFilter = new AssetFilterModel();
        borrowFaceReturnDateFilter.setFilterTitle("");
        borrowFaceReturnDateFilter.setFilterType(AssetFilterModel.DateRevertEndType);
        borrowFaceReturnDateFilter.setInDrawerLayout(true);

        // The transfer-out pair and the transfer-in pair below go only to the transfer list. Each
        // pair is placed after its own side's people and company filters.
        AssetFilterModel outTransferDateFilter = new AssetFilterModel();
        outTransferDateFilter.setFilterTitle(context.getString(R.string.transfer_out_date_scope));
        outTransferDateFilter.setFilterType(AssetFilterModel.DateTransferOutStartType);
        outTransferDateFilter.setInDrawerLayout(true);

        AssetFilterModel outFaceTransferDateFilter = new AssetFilterModel();
        outFaceTransferDateFilter.setFilterTitle("");
        outFaceTransferDateFilter.setFilterType(AssetFilterModel.DateTransferOutEndType);
        outFaceTransferDateFilter.setInDrawerLayout(true);

        AssetFilterModel inTransferDateFilter = new AssetFilterModel();
        inTransferDateFilter.setFilterTitle(context.getString(R.string.transfer_in_date_scope));
        inTransferDateFilter.setFilterType(AssetFilterModel.DateTransferInStartType);
        inTransferDateFilter.setInDrawerLayout(true);

        AssetFilterModel inFaceTransferDateFilter = new AssetFilterModel();
        inFaceTransferDateFilter.setFilterTitle("");
        inFaceTransferDateFilter.setFilterType(AssetFilterModel.DateTransferInEndType);
        inFaceTransferDateFilter.setInDrawerLayout(true);

        // The business-date pair is shared by four lists: entity change, finance, repair and
        // maintenance change. Each list adds its own clone() results of both models.
        AssetFilterModel getBusinessDateFilter = new AssetFilterModel();
        getBusinessDateFilter.setFilterTitle(context.getString(R.string.business_date_scope));
        getBusinessDateFilter.setFilterType(AssetFilterModel.DateBusinessStartType);
        getBusinessDateFilter.setInDrawerLayout(true);

        AssetFilterModel faceBusinessdateFilter = new AssetFilterModel();
        faceBusinessdateFilter.setFilterTitle("");
        faceBusinessdateFilter.setFilterType(AssetFilterModel.DateBusinessEndType);
        faceBusinessdateFilter.setInDrawerLayout(true);

        // The clear-date pair goes only to the clear-scrap list.
        AssetFilterModel clearDateFilter = new AssetFilterModel();
        clearDateFilter.setFilterTitle(context.getString(R.string.clear_date_scope));
        clearDateFilter.setFilterType(AssetFilterModel.DateClearStartType);
        clearDateFilter.setInDrawerLayout(true);

        AssetFilterModel faceClearDateFilter = new AssetFilterModel();
        faceClearDateFilter.setFilterTitle("");
        faceClearDateFilter.setFilterType(AssetFilterModel.DateClearEndType);
        faceClearDateFilter.setInDrawerLayout(true);

        // isReverFilter is added only to the borrow-revert list.
        AssetFilterModel isReverFilter = new AssetFilterModel();
        isReverFilter.setFilterTitle(context.getString(R.string.is_revert));
        isReverFilter.setFilterType(AssetFilterModel.SpinnerAssetIsRevertType);
        isReverFilter.setInDrawerLayout(true);

        // outTypeFilter, with SpinnerAssetTransferStateType, is added only to the transfer list.
        AssetFilterModel outTypeFilter = new AssetFilterModel();
        outTypeFilter.setFilterTitle(context.getString(R.string.handling_status));
        outTypeFilter.setFilterType(AssetFilterModel.SpinnerAssetTransferStateType);
        outTypeFilter.setInDrawerLayout(true);

        AssetFilterModel transferTypeFilter = new AssetFilterModel();
        transferTypeFilter.setFilterTitle(context.getString(R.string.transfer_orientation));
        transferTypeFilter.setFilterType(AssetFilterModel.SpinnerAssetTransferDirectionType);
        transferTypeFilter.setInDrawerLayout(true);

        // handTypeFilter, with SpinnerAssetRepairStateType, is added only to the repair list.
        AssetFilterModel handTypeFilter = new AssetFilterModel();
        handTypeFilter.setFilterTitle(context.getString(R.string.repair_status));
        handTypeFilter.setFilterType(AssetFilterModel.SpinnerAssetRepairStateType);
        handTypeFilter.setInDrawerLayout(true);

        // Uses the same title resource as orderFilter but a separate type constant,
        // SpinnerApproveCompareType, and flag false. It appears only in the approval list.
        AssetFilterModel approveOrderFilter = new AssetFilterModel();
        approveOrderFilter.setFilterTitle(context.getString(R.string.default_sort));
        approveOrderFilter.setFilterType(AssetFilterModel.SpinnerApproveCompareType);
        approveOrderFilter.setInDrawerLayout(false);

        // The flag is true here, yet this model is later given column id 1. A column id is
        // assigned independently of inDrawerLayout.
        AssetFilterModel approveStateFilter = new AssetFilterModel();
        approveStateFilter.setFilterTitle(context.getString(R.string.approve_status));
        approveStateFilter.setFilterType(AssetFilterModel.SpinnerApproveStateType);
        approveStateFilter.setInDrawerLayout(true);

        // effectFilter, companyFileter, departFileter and typeFilter each use an Apply type
        // constant. They are added, uncloned, only to the approval list.
        AssetFilterModel effectFilter = new AssetFilterModel();
        effectFilter.setFilterTitle(context.getString(R.string.apply_people));
        effectFilter.setFilterType(AssetFilterModel.EditTextApplyPeopleType);
        effectFilter.setInDrawerLayout(true);

        AssetFilterModel companyFileter = new AssetFilterModel();
        companyFileter.setFilterTitle(context.getString(R.string.company));
        companyFileter.setFilterType(AssetFilterModel.SpinnerApplyCompanyType);
        companyFileter.setInDrawerLayout(true);

        AssetFilterModel departFileter = new AssetFilterModel();
        departFileter.setFilterTitle(context.getString(R.string.department));
        departFileter.setFilterType(AssetFilterModel.SpinnerApplyDepartmentType);
        departFileter.setInDrawerLayout(true);

        AssetFilterModel typeFilter = new AssetFilterModel();
        typeFilter.setFilterTitle(context.getString(R.string.apply_type));
        typeFilter.setFilterType(AssetFilterModel.SpinnerApplyOrderType);
        typeFilter.setInDrawerLayout(true);

        // labelFilter and newSpecificationFilter are used only by the asset list.
        AssetFilterModel labelFilter = new AssetFilterModel();
        labelFilter.setFilterTitle(context.getString(R.string.label));
        labelFilter.setFilterType(AssetFilterModel.SpinnerTagsType);
        labelFilter.setInDrawerLayout(true);

        AssetFilterModel newSpecificationFilter = new AssetFilterModel();
        newSpecificationFilter.setFilterTitle(context.getString(R.string.standard_spec));
        newSpecificationFilter.setFilterType(AssetFilterModel.SpinnerStandedSpecType);
        newSpecificationFilter.setInDrawerLayout(true);

        // Asset list screen. The pool instances themselves are added here, not clones. Apart from
        // the approval models, these are the only pool objects on which setters are called after
        // construction.
        List<AssetFilterModel> assetFilterModels = new ArrayList<>();
        // Column ids follow the add order of the three drop-menu models, and each starts at row 0.
        // Trace: orderFilter gets column 0 and row 0, signTypeFilter column 1 and row 0,
        // statusFilter column 2 and row 0.
        orderFilter.setmDropMenuColumnSelectedId(0);
        orderFilter.setmDropMenuRowSelectedId(0);
        assetFilterModels.add(orderFilter);
        signTypeFilter.setmDropMenuColumnSelectedId(1);
        signTypeFilter.setmDropMenuRowSelectedId(0);
        assetFilterModels.add(signTypeFilter);
        statusFilter.setmDropMenuColumnSelectedId(2);
        statusFilter.setmDropMenuRowSelectedId(0);
        assetFilterModels.add(statusFilter);
        // From here on, the entries get no ids. They keep the order they are added in: codes and
        // name, people, address type then address, type, specification, company, department, the
        // buy-date pair and the label.
        assetFilterModels.add(barCodeFilter);
        assetFilterModels.add(snFilter);//sn
        assetFilterModels.add(articleNameFilter);
        assetFilterModels.add(rfidCodeFilter);
        assetFilterModels.add(useNameFilter);
        assetFilterModels.add(adminNameFilter);
        assetFilterModels.add(addressTypeFilter);
        assetFilterModels.add(addressFilter);
        assetFilterModels.add(articlyTypeFilter);
        assetFilterModels.add(newSpecificationFilter);
        assetFilterModels.add(companyFilter);
        assetFilterModels.add(departmentFilter);
        // Start model then end model, added adjacently as in every other date pair.
        assetFilterModels.add(borrowDateFilter);
        assetFilterModels.add(faceBorrowDateFilter);
        assetFilterModels.add(labelFilter);
        // Stored under the simple class name, the string ManageAssetListFragment.
        filterMap.put(ManageAssetListFragment.class.getSimpleName(), assetFilterModels);


        //使用资产页面
        List<AssetFilterModel> assetFilterModels04 = new ArrayList<>();
        // The clone calls sit inside try because clone() declares CloneNotSupportedException. If
        // any clone throws, the rest of the block is skipped and the stack trace is printed. The
        // list is still put in the map with only the entries added before the failure. Each later
        // asset list follows this same pattern.
        try {
            // The setters are called on the clone() result, not on orderFilter, and repeat the
            // same values: column 0, row 0.
            AssetFilterModel orderFilter04 = (AssetFilterModel) orderFilter.clone();
            orderFilter04.setmDropMenuColumnSelectedId(0);
            orderFilter04.setmDropMenuRowSelectedId(0);
            AssetFilterModel signTypeFilter04 = (AssetFilterModel) signTypeFilter.clone();
            signTypeFilter04.setmDropMenuColumnSelectedId(1);
            signTypeFilter04.setmDropMenuRowSelectedId(0);
            // Two drop-menu columns here, sort at 0 and signature at 1. There is no state column,
            // so the column ids run from 0 to 1.
            assetFilterModels04.add(orderFilter04);
            assetFilterModels04.add(signTypeFilter04);
            assetFilterModels04.add((AssetFilterModel) barCodeFilter.clone());
            assetFilterModels04.add((AssetFilterModel) snFilter.clone());
            assetFilterModels04.add((AssetFilterModel) articleNameFilter.clone());
            assetFilterModels04.add((AssetFilterModel) orderCodeFilter.clone());
            // This screen takes userNameFilter, useCompanyFilter and managerFilter, the second
            // model of each shared type. The asset list instead takes useNameFilter, companyFilter
            // and departmentFilter.
            assetFilterModels04.add((AssetFilterModel) userNameFilter.clone());
            assetFilterModels04.add((AssetFilterModel) useCompanyFilter.clone());
            assetFilterModels04.add((AssetFilterModel) managerFilter.clone());
            // Address comes before address type here, the reverse of the order in the asset list
            // and the return list.
            assetFilterModels04.add((AssetFilterModel) addressFilter.clone());
            assetFilterModels04.add((AssetFilterModel) addressTypeFilter.clone());
            assetFilterModels04.add((AssetFilterModel) useDateFilter.clone());
            assetFilterModels04.add((AssetFilterModel) faceUseDateFilter.clone());
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        // Even after a clone failure, this put runs, because it sits outside the try block.
        filterMap.put(ManageAssetUseFragment.class.getSimpleName(), assetFilterModels04);

        //asset归还业务页面
        List<AssetFilterModel> assetFilterModels05 = new ArrayList<>();
        try {

            AssetFilterModel orderFilter05 = (AssetFilterModel) orderFilter.clone();
            orderFilter05.setmDropMenuColumnSelectedId(0);
            orderFilter05.setmDropMenuRowSelectedId(0);
            AssetFilterModel signTypeFilter05 = (AssetFilterModel) signTypeFilter.clone();
            signTypeFilter05.setmDropMenuColumnSelectedId(1);
            signTypeFilter05.setmDropMenuRowSelectedId(0);
            assetFilterModels05.add(orderFilter05);
            assetFilterModels05.add(signTypeFilter05);
            assetFilterModels05.add((AssetFilterModel) barCodeFilter.clone());
            assetFilterModels05.add((AssetFilterModel) snFilter.clone());
            assetFilterModels05.add((AssetFilterModel) articleNameFilter.clone());
            assetFilterModels05.add((AssetFilterModel) orderCodeFilter.clone());
            assetFilterModels05.add((AssetFilterModel) orderUserFilter.clone());
            // returnCompanyFilter carries SpinnerUseCompanyType like companyFilter, but with the
            // return title.
            assetFilterModels05.add((AssetFilterModel) returnCompanyFilter.clone());
            assetFilterModels05.add((AssetFilterModel) addressTypeFilter.clone());
            assetFilterModels05.add((AssetFilterModel) addressFilter.clone());
            assetFilterModels05.add((AssetFilterModel) returnDateFilter.clone());
            assetFilterModels05.add((AssetFilterModel) faceReturnDateFilter.clone());
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        filterMap.put(ManageAssetReturnFragment.class.getSimpleName(), assetFilterModels05);
        //asset借用归还业务页面
        List<AssetFilterModel> assetFilterModels06 = new ArrayList<>();
        try {
            AssetFilterModel orderFilter07 = (AssetFilterModel) orderFilter.clone();
            orderFilter07.setmDropMenuColumnSelectedId(0);
            // Row 4 here, while every other row id set in this method is 0. The column stays 0.
            orderFilter07.setmDropMenuRowSelectedId(4);
            // statusFilter05 is cloned from signTypeFilter and set to column 1, row 0. So this
            // screen's second column holds the signature model, as on the other screens with two
            // columns.
            AssetFilterModel statusFilter05 = (AssetFilterModel) signTypeFilter.clone();
            statusFilter05.setmDropMenuColumnSelectedId(1);
            statusFilter05.setmDropMenuRowSelectedId(0);
            assetFilterModels06.add(orderFilter07);
            assetFilterModels06.add(statusFilter05);
            assetFilterModels06.add((AssetFilterModel) barCodeFilter.clone());
            assetFilterModels06.add((AssetFilterModel) snFilter.clone());
            assetFilterModels06.add((AssetFilterModel) articleNameFilter.clone());
            assetFilterModels06.add((AssetFilterModel) orderCodeFilter.clone());
            // borrowUserFilter is the third EditTextPeopleType model, and the only one of that
            // type in this list.
            assetFilterModels06.add((AssetFilterModel) borrowUserFilter.clone());
            assetFilterModels06.add((AssetFilterModel) isReverFilter.clone());
            // Borrow pair first, then revert pair, each start model directly followed by its end
            // model.
            assetFilterModels06.add((AssetFilterModel) borrowBorrowDateFilter.clone());
            assetFilterModels06.add((AssetFilterModel) borrowFaceBorrowDateFilter.clone());
            assetFilterModels06.add((AssetFilterModel) borrowReturnDateFilter.clone());
            assetFilterModels06.add((AssetFilterModel) borrowFaceReturnDateFilter.clone());

        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        filterMap.put(ManageAssetBorrowRevertFragment.class.getSimpleName(), assetFilterModels06);
        //asset调拨页面
        List<AssetFilterModel> assetFilterModels07 = new ArrayList<>();
        try {
            // No setter is called on this clone, unlike the sort clones in the other asset lists.
            // Its ids are only the column 0 and row 0 set on orderFilter before it was cloned.
            assetFilterModels07.add((AssetFilterModel) orderFilter.clone());
            assetFilterModels07.add((AssetFilterModel) barCodeFilter.clone());
            assetFilterModels07.add((AssetFilterModel) snFilter.clone());
            assetFilterModels07.add((AssetFilterModel) articleNameFilter.clone());
            assetFilterModels07.add((AssetFilterModel) orderCodeFilter.clone());
            // Out side first (state, out people, out company, out date pair), then in side (in
            // people, in company, in date pair).
            assetFilterModels07.add((AssetFilterModel) outTypeFilter.clone());
            assetFilterModels07.add((AssetFilterModel) outerTransferFilter.clone());
            assetFilterModels07.add((AssetFilterModel) outUseCompanyFilter.clone());
            assetFilterModels07.add((AssetFilterModel) outTransferDateFilter.clone());
            assetFilterModels07.add((AssetFilterModel) outFaceTransferDateFilter.clone());
            assetFilterModels07.add((AssetFilterModel) innerTransferFilter.clone());
            assetFilterModels07.add((AssetFilterModel) inCompanyFilter.clone());
            assetFilterModels07.add((AssetFilterModel) inTransferDateFilter.clone());
            assetFilterModels07.add((AssetFilterModel) inFaceTransferDateFilter.clone());
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        filterMap.put(ManageAssetTransferFragment.class.getSimpleName(), assetFilterModels07);
        //资产变更
        List<AssetFilterModel> assetFilterModels08 = new ArrayList<>();
        try {

            // Same 0/0 and 1/0 ids as on the use and return screens, set on fresh clone() results
            // again.
            AssetFilterModel orderFilter09 = (AssetFilterModel) orderFilter.clone();
            orderFilter09.setmDropMenuColumnSelectedId(0);
            orderFilter09.setmDropMenuRowSelectedId(0);
            AssetFilterModel signTypeFilter09 = (AssetFilterModel) signTypeFilter.clone();
            signTypeFilter09.setmDropMenuColumnSelectedId(1);
            signTypeFilter09.setmDropMenuRowSelectedId(0);
            assetFilterModels08.add(orderFilter09);
            assetFilterModels08.add(signTypeFilter09);
            assetFilterModels08.add((AssetFilterModel) barCodeFilter.clone());
            assetFilterModels08.add((AssetFilterModel) snFilter.clone());
            assetFilterModels08.add((AssetFilterModel) articleNameFilter.clone());
            assetFilterModels08.add((AssetFilterModel) orderCodeFilter.clone());
            assetFilterModels08.add((AssetFilterModel) orderUserFilter.clone());
            assetFilterModels08.add((AssetFilterModel) getBusinessDateFilter.clone());
            assetFilterModels08.add((AssetFilterModel) faceBusinessdateFilter.clone());
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        filterMap.put(ManageAssetEntityChangeFragment.class.getSimpleName(), assetFilterModels08);
        //财务变更
        List<AssetFilterModel> assetFilterModels09 = new ArrayList<>();
        try {

            AssetFilterModel orderFilter10 = (AssetFilterModel) orderFilter.clone();
            orderFilter10.setmDropMenuColumnSelectedId(0);
            orderFilter10.setmDropMenuRowSelectedId(0);
            AssetFilterModel signTypeFilter10 = (AssetFilterModel) signTypeFilter.clone();
            signTypeFilter10.setmDropMenuColumnSelectedId(1);
            signTypeFilter10.setmDropMenuRowSelectedId(0);
            assetFilterModels09.add(orderFilter10);
            assetFilterModels09.add(signTypeFilter10);
            assetFilterModels09.add((AssetFilterModel) barCodeFilter.clone());
            assetFilterModels09.add((AssetFilterModel) snFilter.clone());
            assetFilterModels09.add((AssetFilterModel) articleNameFilter.clone());
            assetFilterModels09.add((AssetFilterModel) orderCodeFilter.clone());
            assetFilterModels09.add((AssetFilterModel) orderUserFilter.clone());
            // changeCompanyFilter is the only model with SpinnerOwnCompanyType, and this is the
            // only list holding it.
            assetFilterModels09.add((AssetFilterModel) changeCompanyFilter.clone());
            assetFilterModels09.add((AssetFilterModel) getBusinessDateFilter.clone());
            assetFilterModels09.add((AssetFilterModel) faceBusinessdateFilter.clone());
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        filterMap.put(ManageAssetFinanceFragment.class.getSimpleName(), assetFilterModels09);
        //维修业务
        List<AssetFilterModel> assetFilterModels10 = new ArrayList<>();
        try {
            AssetFilterModel orderFilter11 = (AssetFilterModel) orderFilter.clone();
            orderFilter11.setmDropMenuColumnSelectedId(0);
            orderFilter11.setmDropMenuRowSelectedId(0);
            AssetFilterModel signTypeFilter11 = (AssetFilterModel) signTypeFilter.clone();
            signTypeFilter11.setmDropMenuColumnSelectedId(1);
            signTypeFilter11.setmDropMenuRowSelectedId(0);
            assetFilterModels10.add(orderFilter11);
            assetFilterModels10.add(signTypeFilter11);
            assetFilterModels10.add((AssetFilterModel) barCodeFilter.clone());
            assetFilterModels10.add((AssetFilterModel) snFilter.clone());
            assetFilterModels10.add((AssetFilterModel) articleNameFilter.clone());
            assetFilterModels10.add((AssetFilterModel) orderCodeFilter.clone());
            assetFilterModels10.add((AssetFilterModel) handTypeFilter.clone());
            // repariRecordFilter is the only model with EditTextReportRepairPeopleType and is used
            // only here.
            assetFilterModels10.add((AssetFilterModel) repariRecordFilter.clone());
            assetFilterModels10.add((AssetFilterModel) orderUserFilter.clone());
            assetFilterModels10.add((AssetFilterModel) getBusinessDateFilter.clone());
            assetFilterModels10.add((AssetFilterModel) faceBusinessdateFilter.clone());
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        filterMap.put(ManageAssetRepairFragment.class.getSimpleName(), assetFilterModels10);

        // Clear-scrap screen: same shape as entity change, but it uses the clear-date pair instead
        // of the business-date pair.
        List<AssetFilterModel> assetFilterModels11 = new ArrayList<>();
        try {

            AssetFilterModel orderFilter12 = (AssetFilterModel) orderFilter.clone();
            orderFilter12.setmDropMenuColumnSelectedId(0);
            orderFilter12.setmDropMenuRowSelectedId(0);
            AssetFilterModel signTypeFilter12 = (AssetFilterModel) signTypeFilter.clone();
            signTypeFilter12.setmDropMenuColumnSelectedId(1);
            signTypeFilter12.setmDropMenuRowSelectedId(0);
            assetFilterModels11.add(orderFilter12);
            assetFilterModels11.add(signTypeFilter12);
            assetFilterModels11.add((AssetFilterModel) barCodeFilter.clone());
            assetFilterModels11.add((AssetFilterModel) snFilter.clone());
            assetFilterModels11.add((AssetFilterModel) articleNameFilter.clone());
            assetFilterModels11.add((AssetFilterModel) orderCodeFilter.clone());
            assetFilterModels11.add((AssetFilterModel) orderUserFilter.clone());
            assetFilterModels11.add((AssetFilterModel) clearDateFilter.clone());
            assetFilterModels11.add((AssetFilterModel) faceClearDateFilter.clone());
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        filterMap.put(ManageAssetClearScrapFragment.class.getSimpleName(), assetFilterModels11);

        //maintenanceChangeFilter
        List<AssetFilterModel> assetFilterModels12 = new ArrayList<>();
        try {

            AssetFilterModel orderFilter13 = (AssetFilterModel) orderFilter.clone();
            orderFilter13.setmDropMenuColumnSelectedId(0);
            orderFilter13.setmDropMenuRowSelectedId(0);
            AssetFilterModel signTypeFilter13 = (AssetFilterModel) signTypeFilter.clone();
            signTypeFilter13.setmDropMenuColumnSelectedId(1);
            signTypeFilter13.setmDropMenuRowSelectedId(0);
            assetFilterModels12.add(orderFilter13);
            assetFilterModels12.add(signTypeFilter13);
            assetFilterModels12.add((AssetFilterModel) barCodeFilter.clone());
            assetFilterModels12.add((AssetFilterModel) snFilter.clone());
            assetFilterModels12.add((AssetFilterModel) articleNameFilter.clone());
            assetFilterModels12.add((AssetFilterModel) orderCodeFilter.clone());
            assetFilterModels12.add((AssetFilterModel) orderUserFilter.clone());
            // providerFilter, with EditTextAssetProviderType, appears only in this list.
            assetFilterModels12.add((AssetFilterModel) providerFilter.clone());
            assetFilterModels12.add((AssetFilterModel) getBusinessDateFilter.clone());
            assetFilterModels12.add((AssetFilterModel) faceBusinessdateFilter.clone());
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        filterMap.put(ManageAssetMaintenanceChangeFragment.class.getSimpleName(), assetFilterModels12);

        // Approval screen list: its models are added directly, not cloned, and none of them
        // appears in any other list.
        List<AssetFilterModel> assetFilterModels13 = new ArrayList<>();
        try {
            // Column ids 0 and 1 mirror the asset screens. The approval sort gets 0, and
            // approveStateFilter gets 1 even though its inDrawerLayout flag is true.
            approveOrderFilter.setmDropMenuColumnSelectedId(0);
            approveOrderFilter.setmDropMenuRowSelectedId(0);
            assetFilterModels13.add(approveOrderFilter);
            approveStateFilter.setmDropMenuColumnSelectedId(1);
            approveStateFilter.setmDropMenuRowSelectedId(0);
            assetFilterModels13.add(approveStateFilter);
            // The remaining four approval entries get no ids: company, department, applicant, then
            // apply type.
            assetFilterModels13.add(companyFileter);
            assetFilterModels13.add(departFileter);
            assetFilterModels13.add(effectFilter);
            assetFilterModels13.add(typeFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Stored under the approval fragment's simple class name. The put runs whether or not the
        // block above completed.
        filterMap.put(MyApproveManageFragment.class.getSimpleName(), assetFilterModels13);

        // Returns the filled map. The method keeps no reference to the map or its lists after
        // returning, so the caller holds the only ones.
        return filterMap;
    }


}
