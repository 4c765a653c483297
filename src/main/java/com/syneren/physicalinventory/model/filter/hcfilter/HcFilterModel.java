/*
 * Holds one filter entry for the Hc screens: a numbered kind from the constants below, a title,
 * two codes, an option list of type T, and the value chosen so far as id, value, keyword and
 * employee id. It also keeps the TextView showing that value, whether the entry sits in the
 * drawer, and its column and row in a drop menu. HcFilterUtils builds template entries and copies
 * them with the shallow clone, so several screens can start from the same template and still hold
 * separate instances.
 */
package com.syneren.physicalinventory.model.filter.hcfilter;

import android.widget.TextView;

import java.util.List;

public class HcFilterModel<T> implements Cloneable {
    private String filterTitle;
    private int filterType;
    /**
     * Kinds numbered 1 to 19, distinct within this class; AssetFilterModel gives the same numbers
     * to different kinds, so a filterType can only be read together with the model class it came
     * from.
     */
    public static final int EditTextHcGoodBarcodeType = 1;
    public static final int EditTextHcGoodNameType = 2;
    public static final int EditTextHcOrderNoType = 3;
    public static final int EditTextHcAgenterType = 4;
    public static final int EditTextHcTransferOutAgenterType = 5;
    public static final int EditTextHcTransferInAgenterType = 6;
    public static final int EditTextHcOutStorageUserType = 7;

    public static final int SpinnerHcCompareType = 8;
    public static final int SpinnerHcGoodTypeType = 9;
    public static final int SpinnerHcRepertoryType = 10;
    public static final int SpinnerHcInStorageOrderTypeType = 11;
    public static final int SpinnerHcOutStorageOrderTypeType = 12;
    public static final int SpinnerHcSignatureType = 13;
    public static final int SpinnerHcOutStorageCompanyType = 14;
    public static final int SpinnerHcOutStorageDepartmentType = 15;
    public static final int SpinnerHcTransferStateType = 16;
    public static final int SpinnerHcTransferOutRepertoryType = 17;
    public static final int SpinnerHcTransferInRepertoryType = 18;
    public static final int SpinnerHcGoodStatusType = 19;

    /**
     * Stored and returned by reference, so a clone shares the same list with its source until one
     * of them is given a new list.
     */
    private List<T> dataSourseList;
    private String keyWord;
    private String filterDataId;
    private String filterUserEmployeeId;
    private String filterDataValue;
    private String filterCode;
    private String filterParentCode;
    private TextView valueTextView;
    /**
     * Defaults to false; HcFilterUtils sets it on every template it builds.
     */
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
     * Unlike AssetFilterModel, these getters return null when nothing has been set, so callers
     * must check for null before using the id or value.
     */
    public String getFilterDataId() {
        return filterDataId;
    }

    public void setFilterDataId(String filterDataId) {
        this.filterDataId = filterDataId;
    }

    public String getFilterUserEmployeeId() {
        return filterUserEmployeeId;
    }

    public void setFilterUserEmployeeId(String filterUserEmployeeId) {
        this.filterUserEmployeeId = filterUserEmployeeId;
    }

    public String getFilterDataValue() {
        return filterDataValue;
    }

    public void setFilterDataValue(String filterDataValue) {
        this.filterDataValue = filterDataValue;
    }

    public String getFilterCode() {
        return filterCode;
    }

    public void setFilterCode(String filterCode) {
        this.filterCode = filterCode;
    }

    public String getFilterParentCode() {
        return filterParentCode;
    }

    public void setFilterParentCode(String filterParentCode) {
        this.filterParentCode = filterParentCode;
    }

    public TextView getValueTextView() {
        return valueTextView;
    }

    public void setValueTextView(TextView valueTextView) {
        this.valueTextView = valueTextView;
    }

    public boolean isInDrawerLayout() {
        return isInDrawerLayout;
    }

    public void setInDrawerLayout(boolean inDrawerLayout) {
        isInDrawerLayout = inDrawerLayout;
    }

    /**
     * Set only for entries kept out of the drawer: HcFilterUtils gives the sort entry column 0 and
     * the signature entry column 1, both at row 0, while drawer entries keep the default 0 for
     * both indexes.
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
     * Shallow copy through Object.clone; because the class implements Cloneable, the exception is
     * not thrown here, and protected access still lets HcFilterUtils call it since it shares this
     * package.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public String toString() {
        // Prints every field for logging; the option list and TextView appear through their own
        // toString.
        return "HcFilterModel{" +
                "filterTitle='" + filterTitle + '\'' +
                ", filterType=" + filterType +
                ", dataSourseList=" + dataSourseList +
                ", keyWord='" + keyWord + '\'' +
                ", filterDataId='" + filterDataId + '\'' +
                ", filterUserEmployeeId='" + filterUserEmployeeId + '\'' +
                ", filterDataValue='" + filterDataValue + '\'' +
                ", filterCode='" + filterCode + '\'' +
                ", filterParentCode='" + filterParentCode + '\'' +
                ", valueTextView=" + valueTextView +
                ", isInDrawerLayout=" + isInDrawerLayout +
                ", mDropMenuColumnSelectedId=" + mDropMenuColumnSelectedId +
                ", mDropMenuRowSelectedId=" + mDropMenuRowSelectedId +
                '}';
    }
}
