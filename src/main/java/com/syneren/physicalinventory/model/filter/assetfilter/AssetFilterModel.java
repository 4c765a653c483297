/*
 * Holds the settings and the current value of one filter entry for asset lists, generic over the
 * element type T of its option list. filterType picks one of the numbered kinds declared as
 * constants, while title, code and option list describe the entry, and filterDataId,
 * filterDataValue, keyWord and filterUserEmployeeId carry what has been chosen or typed. The entry
 * can also keep the TextView and TagFlowLayout that show its value, a flag for drawer placement,
 * and a column and row index for drop-menu placement. Copies come from clone, which is shallow.
 */
package com.syneren.physicalinventory.model.filter.assetfilter;

import android.widget.TextView;

import com.fenrofen.flowlayout.TagFlowLayout;

import java.util.List;

public class AssetFilterModel<T> implements Cloneable {
    private String filterTitle;
    /**
     * Meant to hold one of the constants below, but nothing checks it, so any int is stored; a
     * model never set reads 0, which matches no constant.
     */
    private int filterType;
    /**
     * Kinds of filter entry, numbered 1 to 53 with no gaps or repeats; the name prefix (EditText,
     * Spinner, Date) groups them, and the Date kinds come as Start/End pairs. The numbers are only
     * distinct within this class, since HcFilterModel reuses 1 to 19 for its own kinds.
     */
    public static final int EditTextAssetBarcodeType = 1;
    public static final int EditTextAssetSNNoType = 2;
    public static final int EditTextAssetNameType = 3;
    public static final int EditTextAssetAddressType = 4;
    public static final int EditTextOrderNoType = 5;
    public static final int EditTextPeopleType = 6;
    public static final int EditTextTransferOutPeopleType = 7;
    public static final int EditTextTransferInPeopleType = 8;
    public static final int EditTextOrderMakerType = 9;
    public static final int EditTextReportRepairPeopleType = 10;
    public static final int EditTextAssetProviderType = 11;
    public static final int SpinnerAssetCompareType = 12;
    public static final int SpinnerAssetStateType = 13;
    public static final int SpinnerAssetSignatureStateType = 14;
    public static final int SpinnerAssetTypeType = 15;
    public static final int SpinnerUseCompanyType = 16;
    public static final int SpinnerOwnCompanyType = 17;
    public static final int SpinnerTransferOutCompanyType = 18;
    public static final int SpinnerTransferInCompanyType = 19;
    public static final int SpinnerUseDepartmentType = 20;
    public static final int SpinnerAddressTypeType = 21;
    public static final int SpinnerAssetIsRevertType = 22;
    public static final int SpinnerAssetTransferStateType = 23;
    public static final int SpinnerAssetTransferDirectionType = 24;
    public static final int SpinnerAssetRepairStateType = 25;
    public static final int DateBuyStartType = 26;
    public static final int DateBuyEndType = 27;
    public static final int DateUsedStartType = 28;
    public static final int DateUsedEndType = 29;
    public static final int DateReturnStartType = 30;
    public static final int DateReturnEndType = 31;
    public static final int DateBorrowStartType = 32;
    public static final int DateBorrowEndType = 33;
    public static final int DateRevertStartType = 34;
    public static final int DateRevertEndType = 35;
    public static final int DateTransferOutStartType = 36;
    public static final int DateTransferOutEndType = 37;
    public static final int DateTransferInStartType = 38;
    public static final int DateTransferInEndType = 39;
    public static final int DateClearStartType = 40;
    public static final int DateClearEndType = 41;
    public static final int DateBusinessStartType = 42;
    public static final int DateBusinessEndType = 43;
    public static final int EditTextAssetRFIDType = 44;
    public static final int SpinnerApproveStateType = 45;
    public static final int EditTextApplyPeopleType = 46;
    public static final int SpinnerApplyCompanyType = 47;
    public static final int SpinnerApplyDepartmentType = 48;
    public static final int SpinnerApplyOrderType = 49;
    public static final int SpinnerApproveCompareType = 50;
    public static final int SpinnerTagsType = 51;
    public static final int SpinnerStandedSpecType = 52;
    public static final int EditTextSupervisorType = 53;

    /**
     * Stored and returned by reference: the setter keeps the caller's list and the getter hands
     * that same list back, so edits on either side show in the other, and a clone shares it too.
     */
    private List<T> dataSourseList;
    private String keyWord;
    private String filterDataId;
    private String filterCode;
    private String filterUserEmployeeId;
    private String filterDataValue;
    /**
     * Holding these views keeps them reachable for as long as this model is reachable.
     */
    private TextView valueTextView;
    private TagFlowLayout valueTagView;
    private boolean isInDrawerLayout;  //It is used to determine whether or not to put into a right-hand drawer-filter layout
    private int mDropMenuColumnSelectedId;  //Record The Ids in a DropMenu Column ID
    private int mDropMenuRowSelectedId;  //Record The Ids in a DropMenu Row ID

    public String getFilterTitle() {
        return filterTitle;
    }

    public void setFilterTitle(String filterTitle) {
        this.filterTitle = filterTitle;
    }

    public int getFilterType() {
        return filterType;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public List<T> getDataSourseList() {
        return dataSourseList;
    }

    public void setDataSourseList(List<T> dataSourseList) {
        this.dataSourseList = dataSourseList;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    /**
     * Returns an empty string instead of null, so callers can test isEmpty() or concatenate
     * without a null check; a stored null and a stored empty string look the same from here.
     */
    public String getFilterDataId() {
        return filterDataId == null ? "" : filterDataId;
    }

    public void setFilterDataId(String filterDataId) {
        this.filterDataId = filterDataId;
    }

    public String getFilterCode() {
        return filterCode;
    }

    public void setFilterCode(String filterCode) {
        this.filterCode = filterCode;
    }

    /**
     * Same null-to-empty rule as getFilterDataId; the other String getters return null as stored.
     */
    public String getFilterDataValue() {
        return filterDataValue == null ? "" : filterDataValue;
    }

    public void setFilterDataValue(String filterDataValue) {
        this.filterDataValue = filterDataValue;
    }

    public TextView getValueTextView() {
        return valueTextView;
    }

    public void setValueTextView(TextView valueTextView) {
        this.valueTextView = valueTextView;
    }

    public TagFlowLayout getValueTagView() {
        return valueTagView;
    }

    public void setValueTagView(TagFlowLayout valueTagView) {
        this.valueTagView = valueTagView;
    }

    public String getFilterUserEmployeeId() {
        return filterUserEmployeeId;
    }

    public void setFilterUserEmployeeId(String filterUserEmployeeId) {
        this.filterUserEmployeeId = filterUserEmployeeId;
    }

    /**
     * False by default, so an entry goes into the drawer only when set to true explicitly.
     */
    public boolean isInDrawerLayout() {
        return isInDrawerLayout;
    }

    public void setInDrawerLayout(boolean inDrawerLayout) {
        isInDrawerLayout = inDrawerLayout;
    }

    /**
     * Both drop-menu indexes default to 0, so an entry whose indexes were never set looks the same
     * as one placed at column 0, row 0.
     */
    public int getmDropMenuColumnSelectedId() {
        return mDropMenuColumnSelectedId;
    }

    public void setmDropMenuColumnSelectedId(int mDropMenuColumnSelectedId) {
        this.mDropMenuColumnSelectedId = mDropMenuColumnSelectedId;
    }

    public int getmDropMenuRowSelectedId() {
        return mDropMenuRowSelectedId;
    }

    public void setmDropMenuRowSelectedId(int mDropMenuRowSelectedId) {
        this.mDropMenuRowSelectedId = mDropMenuRowSelectedId;
    }

    /**
     * Object.clone copies each field: ints and the boolean become independent, while the strings,
     * the option list, the TextView and the TagFlowLayout are shared with the original. It stays
     * protected, so only code in this package or in subclasses can call it.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public String toString() {
        // Prints the fields for logging in declaration order, leaving out valueTagView; the list
        // and TextView appear through their own toString.
        return "AssetFilterModel{" +
                "filterTitle='" + filterTitle + '\'' +
                ", filterType=" + filterType +
                ", dataSourseList=" + dataSourseList +
                ", keyWord='" + keyWord + '\'' +
                ", filterDataId='" + filterDataId + '\'' +
                ", filterCode='" + filterCode + '\'' +
                ", filterUserEmployeeId='" + filterUserEmployeeId + '\'' +
                ", filterDataValue='" + filterDataValue + '\'' +
                ", valueTextView=" + valueTextView +
                ", isInDrawerLayout=" + isInDrawerLayout +
                ", mDropMenuColumnSelectedId=" + mDropMenuColumnSelectedId +
                ", mDropMenuRowSelectedId=" + mDropMenuRowSelectedId +
                '}';
    }
}
