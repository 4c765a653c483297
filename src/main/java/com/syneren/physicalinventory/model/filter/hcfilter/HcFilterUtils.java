/*
 * Builds, for each Hc management screen, the ordered list of filter entries it offers, and returns
 * the lists in a map keyed by the screen fragment's simple class name. One template HcFilterModel
 * is made per filter kind, with a localized title, its type constant and a drawer flag. The
 * in-storage list takes the templates themselves, and the other lists take clones of any template
 * already used, so no instance sits in two lists. The sort and signature entries get drop-menu
 * column and row indexes, and each call builds new objects and a new map.
 */
package com.syneren.physicalinventory.model.filter.hcfilter;

import android.content.Context;

import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.ui.consumable.hcfragment.HcManageGoodStockFragment;
import com.syneren.physicalinventory.ui.consumable.hcfragment.HcManageInStorageFragment;
import com.syneren.physicalinventory.ui.consumable.hcfragment.HcManageLossOutStorageFragment;
import com.syneren.physicalinventory.ui.consumable.hcfragment.HcManageOutAndReturnStorageFragment;
import com.syneren.physicalinventory.ui.consumable.hcfragment.HcManageSurplusInStorageFragment;
import com.syneren.physicalinventory.ui.consumable.hcfragment.HcManageTransferFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HcFilterUtils {
    /**
     * context supplies the titles through getString and must not be null. The values are raw-typed
     * lists, so the option list element type is not checked here. Keys come from getSimpleName, so
     * a caller must look up with the same fragment class's simple name; a screen with no list gets
     * null from get.
     */
    public static Map<String, List<HcFilterModel>> initOrderFilterData(Context context) {

        // HashMap keys give lookup only; iterating the map does not follow the order of the puts
        // below.
        Map<String, List<HcFilterModel>> orderFilterMaps = new HashMap<>();

        // Templates start here; every kind used for text entry or a drawer spinner gets
        // isInDrawerLayout true.
        HcFilterModel itemBarcode = new HcFilterModel();
        itemBarcode.setFilterTitle(context.getString(R.string.item_code));
        itemBarcode.setFilterType(HcFilterModel.EditTextHcGoodBarcodeType);
        itemBarcode.setInDrawerLayout(true);

        HcFilterModel itemName = new HcFilterModel();
        itemName.setFilterTitle(context.getString(R.string.item_name));
        itemName.setFilterType(HcFilterModel.EditTextHcGoodNameType);
        itemName.setInDrawerLayout(true);

        HcFilterModel orderNo = new HcFilterModel();
        orderNo.setFilterTitle(context.getString(R.string.order_number));
        orderNo.setFilterType(HcFilterModel.EditTextHcOrderNoType);
        orderNo.setInDrawerLayout(true);

        HcFilterModel orderMaker = new HcFilterModel();
        orderMaker.setFilterTitle(context.getString(R.string.order_maker));
        orderMaker.setFilterType(HcFilterModel.EditTextHcAgenterType);
        orderMaker.setInDrawerLayout(true);

        HcFilterModel transferOutMaker = new HcFilterModel();
        transferOutMaker.setFilterTitle(context.getString(R.string.transfer_out_maker));
        transferOutMaker.setFilterType(HcFilterModel.EditTextHcTransferOutAgenterType);
        transferOutMaker.setInDrawerLayout(true);

        HcFilterModel transferInMaker = new HcFilterModel();
        transferInMaker.setFilterTitle(context.getString(R.string.transfer_in_maker));
        transferInMaker.setFilterType(HcFilterModel.EditTextHcTransferInAgenterType);
        transferInMaker.setInDrawerLayout(true);

        HcFilterModel userName = new HcFilterModel();
        userName.setFilterTitle(context.getString(R.string.hc_use_item_people));
        userName.setFilterType(HcFilterModel.EditTextHcOutStorageUserType);
        userName.setInDrawerLayout(true);

        HcFilterModel itemType = new HcFilterModel();
        itemType.setFilterTitle(context.getString(R.string.item_type));
        itemType.setFilterType(HcFilterModel.SpinnerHcGoodTypeType);
        itemType.setInDrawerLayout(true);

        HcFilterModel repertory = new HcFilterModel();
        repertory.setFilterTitle(context.getString(R.string.warehouse));
        repertory.setFilterType(HcFilterModel.SpinnerHcRepertoryType);
        repertory.setInDrawerLayout(true);

        HcFilterModel transferOutRepertory = new HcFilterModel();
        transferOutRepertory.setFilterTitle(context.getString(R.string.transfer_out_warehouse));
        transferOutRepertory.setFilterType(HcFilterModel.SpinnerHcTransferOutRepertoryType);
        transferOutRepertory.setInDrawerLayout(true);

        HcFilterModel transferInRepertory = new HcFilterModel();
        transferInRepertory.setFilterTitle(context.getString(R.string.transfer_in_warehouse));
        transferInRepertory.setFilterType(HcFilterModel.SpinnerHcTransferInRepertoryType);
        transferInRepertory.setInDrawerLayout(true);

        HcFilterModel state = new HcFilterModel();
        state.setFilterTitle(context.getString(R.string.handling_status));
        state.setFilterType(HcFilterModel.SpinnerHcTransferStateType);
        state.setInDrawerLayout(true);

        // applyState and goodsInType share the order_type title but carry different kinds
        // (in-storage vs out-storage order type); each goes into one screen's list only.
        HcFilterModel applyState = new HcFilterModel();
        applyState.setFilterTitle(context.getString(R.string.order_type));
        applyState.setFilterType(HcFilterModel.SpinnerHcInStorageOrderTypeType);
        applyState.setInDrawerLayout(true);

        HcFilterModel goodsInType = new HcFilterModel();
        goodsInType.setFilterTitle(context.getString(R.string.order_type));
        goodsInType.setFilterType(HcFilterModel.SpinnerHcOutStorageOrderTypeType);
        goodsInType.setInDrawerLayout(true);

        HcFilterModel dierComTitle = new HcFilterModel();
        dierComTitle.setFilterTitle(context.getString(R.string.use_asset_company));
        dierComTitle.setFilterType(HcFilterModel.SpinnerHcOutStorageCompanyType);
        dierComTitle.setInDrawerLayout(true);

        HcFilterModel dierDepTitle = new HcFilterModel();
        dierDepTitle.setFilterTitle(context.getString(R.string.use_asset_dep));
        dierDepTitle.setFilterType(HcFilterModel.SpinnerHcOutStorageDepartmentType);
        dierDepTitle.setInDrawerLayout(true);

        // The sort and signature templates are flagged false; they are the ones given drop-menu
        // column indexes below.
        HcFilterModel signatureState = new HcFilterModel();
        signatureState.setFilterTitle(context.getString(R.string.siganture));
        signatureState.setFilterType(HcFilterModel.SpinnerHcSignatureType);
        signatureState.setInDrawerLayout(false);

        HcFilterModel defaultSort = new HcFilterModel();
        defaultSort.setFilterTitle(context.getString(R.string.default_sort));
        defaultSort.setFilterType(HcFilterModel.SpinnerHcCompareType);
        defaultSort.setInDrawerLayout(false);

        HcFilterModel goodStatus = new HcFilterModel();
        goodStatus.setFilterTitle(context.getString(R.string.item_status));
        goodStatus.setFilterType(HcFilterModel.SpinnerHcGoodStatusType);
        goodStatus.setInDrawerLayout(false);


        /*In Storage Drop Menu Filter*/
        List<HcFilterModel> inStorageDropMenuList = new ArrayList<>();
        // These indexes are set on the templates before any clone is taken, so every clone below
        // already starts with sort at column 0, row 0 and signature at column 1, row 0; the later
        // set calls put the same values on each copy.
        defaultSort.setmDropMenuColumnSelectedId(0);
        defaultSort.setmDropMenuRowSelectedId(0);
        signatureState.setmDropMenuColumnSelectedId(1);
        signatureState.setmDropMenuRowSelectedId(0);

        // The in-storage list owns the template objects; every later screen that reuses one of
        // these kinds takes a clone, so an id or value set on an in-storage entry does not show up
        // in another screen's entry.
        inStorageDropMenuList.add(defaultSort);
        inStorageDropMenuList.add(signatureState);
        inStorageDropMenuList.add(itemBarcode);
        inStorageDropMenuList.add(itemName);
        inStorageDropMenuList.add(orderNo);
        inStorageDropMenuList.add(orderMaker);
        inStorageDropMenuList.add(itemType);
        inStorageDropMenuList.add(repertory);
        inStorageDropMenuList.add(applyState);

        // Nine entries: the sort and the signature entry, then seven drawer entries in insertion
        // order.
        orderFilterMaps.put(HcManageInStorageFragment.class.getSimpleName(), inStorageDropMenuList);

        /*Good Stock Drop Menu Filter*/
        try {
            // Each screen's list is built inside its own try, so a CloneNotSupportedException
            // would leave only that screen without a key; since HcFilterModel implements
            // Cloneable, Object.clone does not throw it here.
            List<HcFilterModel> goodStockDropMenuList = new ArrayList<>();
            // Good stock gets only a sort entry in the drop menu, at column 0, and no signature
            // entry, for five entries in all.
            HcFilterModel goodStockSort = (HcFilterModel) defaultSort.clone();
            goodStockSort.setmDropMenuColumnSelectedId(0);
            goodStockSort.setmDropMenuRowSelectedId(0);

            goodStockDropMenuList.add(goodStockSort);
            goodStockDropMenuList.add((HcFilterModel) itemBarcode.clone());
            goodStockDropMenuList.add((HcFilterModel) itemName.clone());
            goodStockDropMenuList.add((HcFilterModel) itemType.clone());
            goodStockDropMenuList.add((HcFilterModel) repertory.clone());

            orderFilterMaps.put(HcManageGoodStockFragment.class.getSimpleName(), goodStockDropMenuList);
        } catch (CloneNotSupportedException e) {
            // printStackTrace only logs, and the method goes on to the next screen.
            e.printStackTrace();
        }

        /*Surplus In Storage Drop Menu Filter*/
        try {
            List<HcFilterModel> surplusInStorageDropMenuList = new ArrayList<>();
            // Surplus in-storage repeats the in-storage layout as clones, minus the order-type
            // entry, for eight entries.
            HcFilterModel surplusInStorageSort = (HcFilterModel) defaultSort.clone();
            surplusInStorageSort.setmDropMenuColumnSelectedId(0);
            surplusInStorageSort.setmDropMenuRowSelectedId(0);
            HcFilterModel surplusInStorageState = (HcFilterModel) signatureState.clone();
            surplusInStorageState.setmDropMenuColumnSelectedId(1);
            surplusInStorageState.setmDropMenuRowSelectedId(0);

            surplusInStorageDropMenuList.add(surplusInStorageSort);
            surplusInStorageDropMenuList.add(surplusInStorageState);
            surplusInStorageDropMenuList.add((HcFilterModel) itemBarcode.clone());
            surplusInStorageDropMenuList.add((HcFilterModel) itemName.clone());
            surplusInStorageDropMenuList.add((HcFilterModel) orderNo.clone());
            surplusInStorageDropMenuList.add((HcFilterModel) orderMaker.clone());
            surplusInStorageDropMenuList.add((HcFilterModel) itemType.clone());
            surplusInStorageDropMenuList.add((HcFilterModel) repertory.clone());

            orderFilterMaps.put(HcManageSurplusInStorageFragment.class.getSimpleName(), surplusInStorageDropMenuList);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        /*Out And Return Storage Drop Menu Filter*/
        try {
            List<HcFilterModel> outAndReturnStorageDropMenuList = new ArrayList<>();
            HcFilterModel outAndReturnStorageSort = (HcFilterModel) defaultSort.clone();
            outAndReturnStorageSort.setmDropMenuColumnSelectedId(0);
            outAndReturnStorageSort.setmDropMenuRowSelectedId(0);
            HcFilterModel outAndReturnStorageState = (HcFilterModel) signatureState.clone();
            outAndReturnStorageState.setmDropMenuColumnSelectedId(1);
            outAndReturnStorageState.setmDropMenuRowSelectedId(0);

            outAndReturnStorageDropMenuList.add(outAndReturnStorageSort);
            outAndReturnStorageDropMenuList.add(outAndReturnStorageState);
            // userName, dierComTitle, dierDepTitle and goodsInType are added as the templates
            // themselves; no other screen's list contains them, so they are not shared.
            outAndReturnStorageDropMenuList.add(userName);
            outAndReturnStorageDropMenuList.add((HcFilterModel) itemBarcode.clone());
            outAndReturnStorageDropMenuList.add((HcFilterModel) itemName.clone());
            outAndReturnStorageDropMenuList.add((HcFilterModel) orderNo.clone());
            outAndReturnStorageDropMenuList.add((HcFilterModel) orderMaker.clone());
            outAndReturnStorageDropMenuList.add((HcFilterModel) repertory.clone());
            outAndReturnStorageDropMenuList.add(dierComTitle);
            outAndReturnStorageDropMenuList.add(dierDepTitle);
            outAndReturnStorageDropMenuList.add(goodsInType);

            orderFilterMaps.put(HcManageOutAndReturnStorageFragment.class.getSimpleName(), outAndReturnStorageDropMenuList);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        /*Loss Out Storage Drop Menu Filter*/
        try {
            // Loss out-storage has the same eight kinds in the same order as the surplus
            // in-storage list, each as its own clone.
            List<HcFilterModel> lossOutStorageDropMenuList = new ArrayList<>();
            HcFilterModel lossOutStorageSort = (HcFilterModel) defaultSort.clone();
            lossOutStorageSort.setmDropMenuColumnSelectedId(0);
            lossOutStorageSort.setmDropMenuRowSelectedId(0);
            HcFilterModel lossOutStorageState = (HcFilterModel) signatureState.clone();
            lossOutStorageState.setmDropMenuColumnSelectedId(1);
            lossOutStorageState.setmDropMenuRowSelectedId(0);

            lossOutStorageDropMenuList.add(lossOutStorageSort);
            lossOutStorageDropMenuList.add(lossOutStorageState);
            lossOutStorageDropMenuList.add((HcFilterModel) itemBarcode.clone());
            lossOutStorageDropMenuList.add((HcFilterModel) itemName.clone());
            lossOutStorageDropMenuList.add((HcFilterModel) orderNo.clone());
            lossOutStorageDropMenuList.add((HcFilterModel) orderMaker.clone());
            lossOutStorageDropMenuList.add((HcFilterModel) itemType.clone());
            lossOutStorageDropMenuList.add((HcFilterModel) repertory.clone());

            orderFilterMaps.put(HcManageLossOutStorageFragment.class.getSimpleName(), lossOutStorageDropMenuList);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        /*Transfer Drop Menu Filter*/
        try {
            List<HcFilterModel> transferDropMenuList = new ArrayList<>();
            HcFilterModel transferSort = (HcFilterModel) defaultSort.clone();
            transferSort.setmDropMenuColumnSelectedId(0);
            transferSort.setmDropMenuRowSelectedId(0);
            HcFilterModel transferState = (HcFilterModel) signatureState.clone();
            transferState.setmDropMenuColumnSelectedId(1);
            transferState.setmDropMenuRowSelectedId(0);

            transferDropMenuList.add(transferSort);
            transferDropMenuList.add(transferState);
            transferDropMenuList.add((HcFilterModel) itemBarcode.clone());
            transferDropMenuList.add((HcFilterModel) itemName.clone());
            transferDropMenuList.add((HcFilterModel) orderNo.clone());
            // The transfer-only templates are added directly since no other list holds them; note
            // the transfer-in warehouse comes before the transfer-out warehouse, the reverse of
            // the maker entries above, giving eleven entries.
            transferDropMenuList.add(transferOutMaker);
            transferDropMenuList.add(transferInMaker);
            transferDropMenuList.add((HcFilterModel) itemType.clone());
            transferDropMenuList.add(state);
            transferDropMenuList.add(transferInRepertory);
            transferDropMenuList.add(transferOutRepertory);

            orderFilterMaps.put(HcManageTransferFragment.class.getSimpleName(), transferDropMenuList);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        // When no clone fails the map holds six keys, with lists of 9, 5, 8, 11, 8 and 11 entries
        // in the order built above.
        return orderFilterMaps;
    }
}
