/*
 * Fetches the company settings list from the server's integration-settings endpoint and turns its
 * name/value pairs into one object of integer flags, which is handed to a registered callback. A
 * caller first registers a receiver with setCallback and then calls signatureSetting(context).
 * That call builds the URL and starts an asynchronous GET, then returns. When the response
 * arrives, a fresh SignatureSetting is created and filled by matching each entry name against the
 * SettingKey constants. On an error, or when the server reports no success, the receiver gets an
 * object whose fields are all left at their defaults.
 */
package com.syneren.physicalinventory.ui.signature;

import android.content.Context;

import com.fenrofen.baseutils.L;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.io.Serializable;
import java.util.List;

import okhttp3.Request;

/**
 * Plays two roles. An instance issues the request and holds the callback, and a separate new
 * instance carries the parsed result. The result object has no callback of its own.
 */
public class SignatureSetting implements Serializable {

    /**
     * A fixed serialization id lets instances serialized by one build be read by another, as long
     * as the field layout stays compatible.
     */
    private static final long serialVersionUID = 4182766219145355660L;

    public static final int PRICE_TYPE = 0;
    public static final int BATCH_TYPE = 1;

    /**
     * Each IsSignature flag holds the integer parsed from the setting entry with the same name. It
     * stays 0 when that entry is absent, when its value is null, or when the request fails.
     */
    private int AssetIsSignature;
    private int AssetUseIsSignature;
    private int AssetRevertIsSignature;
    private int AssetBorrowIsSignature;
    private int AssetOtherIsSignature;
    private int AssetFinanceIsSignature;
    private int AssetRepairIsSignature;
    private int AssetMaintenanceIsSignature;
    private int AssetClearIsSignature;
    private int HCInStorageIsSignature;
    private int HCProfitInStorageIsSignature;
    private int HCOutStorageIsSignature;
    private int HCLossOutStorageIsSignature;
    private int HCCXInStorageIsSignature;//是否启用出库撤销单
    private int HCTKOutStorageIsSignature;//是否启用退库出库单

    /**
     * Filled by the last branch of the response loop, using the same null-to-0 parsing rule as the
     * signature flags.
     */
    private int StorageType;

    /**
     * No branch in the response loop matches this key or the next two, so on an object built by
     * signatureSetting these stay null or 0 unless a receiver sets them itself.
     */
    private String MaintenanceReminderWay;//保养提醒方式
    private int MaintenanceBeforeDays;//保养提醒提前天数
    private String ReminderCategory;//提醒方式包含的通知类别


    /**
     * Like the flags above, the AllowAssetApply fields are filled from entries of the same names.
     * Each Chinese comment sits below the field it describes, not above it.
     */
    private int AllowAssetApplyStandardModel;
    /*
     * 允许新增可领用标准型资产,0为不允许，1为允许
     */
    private int AllowAssetApplySpecificAsset;
    /*
     * 允许新增可领用特定资产,0为不允许，1为允许
     */
    private int AllowAssetApplyAssetCategory;
    /*
     * 允许新增可领用资产类别 0为不允许，1为允许
     */
    private int AllowAssetApplyDepartment;
    /*
     * 允许新增部门使用资产 0为不允许，1为允许
     */

    private int AllowAssetApplyCompany;
    /*
     * 允许新增公司使用资产 0为不允许，1为允许
     */

    private int AllowAssetApplyShareAsset;
    /*
     * 允许新增共有权限资产 0为不允许，1为允许
     */


    private SignatureSettingCallback callback;


    /**
     * The setters below are the only way the response loop writes into a result. Renaming or
     * removing one means changing its matching branch in onResponse.
     */
    public int getAssetIsSignature() {
        return AssetIsSignature;
    }

    public void setAssetIsSignature(int assetIsSignature) {
        AssetIsSignature = assetIsSignature;
    }

    public int getAssetUseIsSignature() {
        return AssetUseIsSignature;
    }

    public void setAssetUseIsSignature(int assetUseIsSignature) {
        AssetUseIsSignature = assetUseIsSignature;
    }

    public int getAssetRevertIsSignature() {
        return AssetRevertIsSignature;
    }

    public void setAssetRevertIsSignature(int assetRevertIsSignature) {
        AssetRevertIsSignature = assetRevertIsSignature;
    }

    public int getAssetOtherIsSignature() {
        return AssetOtherIsSignature;
    }

    public void setAssetOtherIsSignature(int assetOtherIsSignature) {
        AssetOtherIsSignature = assetOtherIsSignature;
    }

    public int getAssetBorrowIsSignature() {
        return AssetBorrowIsSignature;
    }

    public void setAssetBorrowIsSignature(int assetBorrowIsSignature) {
        AssetBorrowIsSignature = assetBorrowIsSignature;
    }

    public int getAssetFinanceIsSignature() {
        return AssetFinanceIsSignature;
    }

    public void setAssetFinanceIsSignature(int assetFinanceIsSignature) {
        AssetFinanceIsSignature = assetFinanceIsSignature;
    }

    public int getAssetRepairIsSignature() {
        return AssetRepairIsSignature;
    }

    public void setAssetRepairIsSignature(int assetRepairIsSignature) {
        AssetRepairIsSignature = assetRepairIsSignature;
    }

    public int getAssetClearIsSignature() {
        return AssetClearIsSignature;
    }

    public void setAssetClearIsSignature(int assetClearIsSignature) {
        AssetClearIsSignature = assetClearIsSignature;
    }

    public int getAssetMaintenanceIsSignature() {
        return AssetMaintenanceIsSignature;
    }

    public void setAssetMaintenanceIsSignature(int assetMaintenanceIsSignature) {
        AssetMaintenanceIsSignature = assetMaintenanceIsSignature;
    }

    public int getHCInStorageIsSignature() {
        return HCInStorageIsSignature;
    }

    public void setHCInStorageIsSignature(int HCInStorageIsSignature) {
        this.HCInStorageIsSignature = HCInStorageIsSignature;
    }

    public int getHCProfitInStorageIsSignature() {
        return HCProfitInStorageIsSignature;
    }

    public void setHCProfitInStorageIsSignature(int HCProfitInStorageIsSignature) {
        this.HCProfitInStorageIsSignature = HCProfitInStorageIsSignature;
    }

    public int getHCOutStorageIsSignature() {
        return HCOutStorageIsSignature;
    }

    public void setHCOutStorageIsSignature(int HCOutStorageIsSignature) {
        this.HCOutStorageIsSignature = HCOutStorageIsSignature;
    }

    public int getHCLossOutStorageIsSignature() {
        return HCLossOutStorageIsSignature;
    }

    public void setHCLossOutStorageIsSignature(int HCLossOutStorageIsSignature) {
        this.HCLossOutStorageIsSignature = HCLossOutStorageIsSignature;
    }

    public int getHCCXInStorageIsSignature() {
        return HCCXInStorageIsSignature;
    }

    public void setHCCXInStorageIsSignature(int HCCXInStorageIsSignature) {
        this.HCCXInStorageIsSignature = HCCXInStorageIsSignature;
    }

    public int getHCTKOutStorageIsSignature() {
        return HCTKOutStorageIsSignature;
    }

    public void setHCTKOutStorageIsSignature(int HCTKOutStorageIsSignature) {
        this.HCTKOutStorageIsSignature = HCTKOutStorageIsSignature;
    }

    public int getStorageType() {
        return StorageType;
    }

    public void setStorageType(int storageType) {
        StorageType = storageType;
    }

    public String getMaintenanceReminderWay() {
        return MaintenanceReminderWay;
    }

    public void setMaintenanceReminderWay(String maintenanceReminderWay) {
        MaintenanceReminderWay = maintenanceReminderWay;
    }

    public int getMaintenanceBeforeDays() {
        return MaintenanceBeforeDays;
    }

    public void setMaintenanceBeforeDays(int maintenanceBeforeDays) {
        MaintenanceBeforeDays = maintenanceBeforeDays;
    }

    public String getReminderCategory() {
        return ReminderCategory;
    }

    public void setReminderCategory(String reminderCategory) {
        ReminderCategory = reminderCategory;
    }

    public int getAllowAssetApplyStandardModel() {
        return AllowAssetApplyStandardModel;
    }

    public void setAllowAssetApplyStandardModel(int allowAssetApplyStandardModel) {
        AllowAssetApplyStandardModel = allowAssetApplyStandardModel;
    }

    public int getAllowAssetApplySpecificAsset() {
        return AllowAssetApplySpecificAsset;
    }

    public void setAllowAssetApplySpecificAsset(int allowAssetApplySpecificAsset) {
        AllowAssetApplySpecificAsset = allowAssetApplySpecificAsset;
    }

    public int getAllowAssetApplyAssetCategory() {
        return AllowAssetApplyAssetCategory;
    }

    public void setAllowAssetApplyAssetCategory(int allowAssetApplyAssetCategory) {
        AllowAssetApplyAssetCategory = allowAssetApplyAssetCategory;
    }

    public int getAllowAssetApplyDepartment() {
        return AllowAssetApplyDepartment;
    }

    public void setAllowAssetApplyDepartment(int allowAssetApplyDepartment) {
        AllowAssetApplyDepartment = allowAssetApplyDepartment;
    }

    public int getAllowAssetApplyCompany() {
        return AllowAssetApplyCompany;
    }

    public void setAllowAssetApplyCompany(int allowAssetApplyCompany) {
        AllowAssetApplyCompany = allowAssetApplyCompany;
    }

    public int getAllowAssetApplyShareAsset() {
        return AllowAssetApplyShareAsset;
    }

    public void setAllowAssetApplyShareAsset(int allowAssetApplyShareAsset) {
        AllowAssetApplyShareAsset = allowAssetApplyShareAsset;
    }

    @Override
    public String toString() {
        // Also prints the callback reference, so the text includes whatever the receiver's own
        // toString returns. On a result object that part reads null.
        return "SignatureSetting{" + "AssetIsSignature=" + AssetIsSignature + ", AssetUseIsSignature=" +
                AssetUseIsSignature + ", AssetRevertIsSignature=" + AssetRevertIsSignature +
                ", AssetBorrowIsSignature=" + AssetBorrowIsSignature + ", AssetOtherIsSignature=" +
                AssetOtherIsSignature + ", AssetFinanceIsSignature=" + AssetFinanceIsSignature +
                ", AssetRepairIsSignature=" + AssetRepairIsSignature + ", AssetMaintenanceIsSignature=" +
                AssetMaintenanceIsSignature + ", AssetClearIsSignature=" + AssetClearIsSignature +
                ", HCInStorageIsSignature=" + HCInStorageIsSignature + ", HCProfitInStorageIsSignature=" +
                HCProfitInStorageIsSignature + ", HCOutStorageIsSignature=" + HCOutStorageIsSignature +
                ", HCLossOutStorageIsSignature=" + HCLossOutStorageIsSignature + ", HCCXInStorageIsSignature=" +
                HCCXInStorageIsSignature + ", HCTKOutStorageIsSignature=" + HCTKOutStorageIsSignature +
                ", StorageType=" + StorageType + ", MaintenanceReminderWay='" + MaintenanceReminderWay + '\'' +
                ", MaintenanceBeforeDays=" + MaintenanceBeforeDays + ", ReminderCategory='" +
                ReminderCategory + '\'' + ", AllowAssetApplyStandardModel=" +
                AllowAssetApplyStandardModel + ", AllowAssetApplySpecificAsset=" + AllowAssetApplySpecificAsset +
                ", AllowAssetApplyAssetCategory=" + AllowAssetApplyAssetCategory +
                ", AllowAssetApplyDepartment=" + AllowAssetApplyDepartment + ", AllowAssetApplyCompany=" +
                AllowAssetApplyCompany + ", AllowAssetApplyShareAsset=" + AllowAssetApplyShareAsset +
                ", callback=" + callback + '}';
    }

    /**
     * Holds the exact names the server uses in Settings.name. Most of them equal the field names
     * of SignatureSetting. onResponse compares them with a case-sensitive equals, so an entry
     * whose name differs even in letter case is ignored.
     */
    public static class SettingKey {
        public static final String AssetIsSignature = "AssetIsSignature";
        public static final String AssetUseIsSignature = "AssetUseIsSignature";
        public static final String AssetRevertIsSignature = "AssetRevertIsSignature";
        public static final String AssetBorrowIsSignature = "AssetBorrowIsSignature";
        public static final String AssetOtherIsSignature = "AssetOtherIsSignature";
        public static final String AssetFinanceIsSignature = "AssetFinanceIsSignature";
        public static final String AssetRepairIsSignature = "AssetRepairIsSignature";
        public static final String AssetMaintenanceIsSignature = "AssetMaintenanceIsSignature";
        public static final String AssetClearIsSignature = "AssetClearIsSignature";
        /**
         * The three Application keys have no branch in the response loop, so entries with these
         * names are skipped.
         */
        public static final String AssetUseApplication = "AssetUseApplication";
        public static final String AssetRevertApplication = "AssetRevertApplication";
        public static final String AssetBorrowApplication = "AssetBorrowApplication";
        /**
         * The comment under each AllowAssetApply constant describes the constant above it,
         * matching the layout of the fields.
         */
        public static final String AllowAssetApplyStandardModel = "AllowAssetApplyStandardModel";
        /*
         * 允许新增可领用标准型资产,0为不允许，1为允许
         */
        public static final String AllowAssetApplySpecificAsset = "AllowAssetApplySpecificAsset";
        /*
         * 允许新增可领用特定资产,0为不允许，1为允许
         */
        public static final String AllowAssetApplyAssetCategory = "AllowAssetApplyAssetCategory";
        /*
         * 允许新增可领用资产类别 0为不允许，1为允许
         */
        public static final String AllowAssetApplyDepartment = "AllowAssetApplyDepartment";
        /*
         * 允许新增部门使用资产 0为不允许，1为允许
         */

        public static final String AllowAssetApplyCompany = "AllowAssetApplyCompany";
        /*
         * 允许新增公司使用资产 0为不允许，1为允许
         */

        public static final String AllowAssetApplyShareAsset = "AllowAssetApplyShareAsset";
        /*
         * 允许新增共有权限资产 0为不允许，1为允许
         */
        public static final String HCInStorageIsSignature = "HCInStorageIsSignature";
        /**
         * The HC keys map one-to-one onto the HC fields and are all matched in the response loop.
         */
        public static final String HCProfitInStorageIsSignature = "HCProfitInStorageIsSignature";
        public static final String HCOutStorageIsSignature = "HCOutStorageIsSignature";
        public static final String HCLossOutStorageIsSignature = "HCLossOutStorageIsSignature";
        public static final String HCCXInStorageIsSignature = "HCCXInStorageIsSignature";//是否启用出库撤销单
        public static final String HCTKOutStorageIsSignature = "HCTKOutStorageIsSignature";//是否启用退库出库单

        /**
         * StorageType is matched in the response loop. The three maintenance-reminder keys after
         * it are not.
         */
        public static final String StorageType = "StorageType";
        public static final String MaintenanceReminderWay = "MaintenanceReminderWay";//保养提醒方式
        public static final String MaintenanceBeforeDays = "MaintenanceBeforeDays";//保养提醒提前天数
        public static final String ReminderCategory = "ReminderCategory";//提醒方式包含的通知类别


        //集成项
        public static final String DDIntegration = "DDIntegration";
        /**
         * Neither these integration keys nor the disable and auto-sync keys below have a branch in
         * onResponse. Reading any of them requires new matching code there and a field to store
         * the result in.
         */
        public static final String WXIntegration = "WXIntegration";
        public static final String XRXSIntegration = "XRXSIntegration";

        //人员禁用
        public static final String DisableEmployeeByXrxs = "DisableEmployeeByXrxs";
        public static final String DisableEmployeeByWechat = "DisableEmployeeByWechat";
        public static final String DisableEmployeeByDing = "DisableEmployeeByDing";
        //部门禁用
        public static final String DisableDepartByDing = "DisableDepartByDing";
        public static final String DisableDepartByWechat = "DisableDepartByWechat";
        public static final String DisableDepartByXrxs = "DisableDepartByXrxs";

        //自动同步
        public static final String AutoSynWechat = "AutoSynWechat";
        public static final String AutoSynXrxs = "AutoSynXrxs";
        public static final String AutoSyn = "AutoSyn";
    }


    /**
     * Holds one entry of the settings list exactly as received. The value stays a String until the
     * response loop finds a matching name and parses it. The remark is carried along but not read
     * anywhere in this class.
     */
    public static class Settings {
        private String name;
        private String value;
        private String remark;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return "Settings{" + "name='" + name + '\'' + ", value=" + value + ", remark='" + remark + '\'' + '}';
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

    /**
     * The body type the request callback is declared with. Only getSettings is consulted when
     * building the result. The companyIntegration list is kept but not read here.
     */
    public static class SignatureSettingModel extends NewOrganBaseResponse {

        private List<CompanyIntegration> companyIntegration;//公司集成设置

        public List<CompanyIntegration> getCompanyIntegration() {
            return companyIntegration;
        }

        public void setCompanyIntegration(List<CompanyIntegration> companyIntegration) {
            this.companyIntegration = companyIntegration;
        }

        public List<Settings> getSettings() {
            return settings;
        }

        public void setSettings(List<Settings> settings) {
            this.settings = settings;
        }

        /**
         * Declared after its accessors. The order of members has no effect on how the object is
         * filled or read.
         */
        private List<Settings> settings;

        @Override
        public String toString() {
            return "SignatureSettingModel{" + "companyIntegration=" + companyIntegration + ", settings=" + settings + '}';
        }
    }

    /**
     * Holds one element of the companyIntegration list, with an id, code, name, enterprise id, a
     * disabled flag and a hierarchy string. Nothing in this class reads these values.
     */
    public static class CompanyIntegration {
        private long id;
        private String code;
        private String name;
        private long enterpriseId;//企业ID
        private boolean disabled;//是否关闭公司集成
        private String hierarchy;//层级

        public String getHierarchy() {
            return hierarchy;
        }

        public void setHierarchy(String hierarchy) {
            this.hierarchy = hierarchy;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getEnterpriseId() {
            return enterpriseId;
        }

        public void setEnterpriseId(long enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public boolean isDisabled() {
            return disabled;
        }

        public void setDisabled(boolean disabled) {
            this.disabled = disabled;
        }

        @Override
        public String toString() {
            return "CompanyIntegration{" + "id=" + id + ", code='" + code + '\'' + ", name='" +
                    name + '\'' + ", enterpriseId=" + enterpriseId + ", disabled=" + disabled +
                    ", hierarchy='" + hierarchy + '\'' + '}';
        }
    }

    /**
     * Must be set before the response arrives. The field is read when the response or error is
     * handled, not when the request starts, so replacing it in between sends the result to the new
     * receiver. If it is null, the result is dropped without notice.
     */
    public void setCallback(SignatureSettingCallback callback) {
        this.callback = callback;
    }

    /**
     * Receives success=false with a default-valued object on a request error or a failed response.
     * Both paths create a new object, so the setting argument is not null.
     */
    public interface SignatureSettingCallback {
        public void signatureSetting(boolean success, SignatureSetting setting);
    }

    /**
     * Returns as soon as the request is queued. The parsed result reaches the caller only through
     * the registered callback.
     */
    public void signatureSetting(final Context context) {
        String url = null;
        if (SharedPreferencesUtil.getIsQuickExperience(context)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(context) + "/v1/Settings/Integration";
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(context) + "/v1/Settings/Integration";
        }
        // Logs the final URL at error level through L before the request is sent.
        L.e(url);
        // The anonymous callback is typed on SignatureSettingModel, so onResponse receives the
        // body as that type.
        OkHttp3ClientManager.getAsyn(context, url, new OkHttp3MyResultCallback<SignatureSettingModel>() {
            // onBefore and onAfter only call the superclass versions. They add no state or logging
            // of their own.
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e) {
                // Logs the exception text and then reports failure with a new default instance.
                // The receiver cannot tell this case from a response with success false.
                L.e(e.toString());
                if (callback != null) {
                    callback.signatureSetting(false, new SignatureSetting());
                }
            }

            @Override
            public void onResponse(boolean success, SignatureSettingModel data) {
                // data.toString() is called before success is checked, so a null data throws here
                // and the callback below is not reached.
                L.e("signatureSetting======" + data.toString());
                if (callback != null) {
                    // A new result is built for every response, so earlier results handed to the
                    // receiver are never changed afterwards.
                    SignatureSetting setting = new SignatureSetting();
                    // When success is false the list is not read. The default-valued object is
                    // passed on together with the false flag.
                    if (success) {
                        List<Settings> list = data.getSettings();
                        // A null list leaves every field at its default while success stays true,
                        // the same outcome as an empty list.
                        if (list != null) {
                            // Entries are applied in list order, so when a name appears twice the
                            // later value wins. For example, "AssetIsSignature"="0" followed by
                            // "AssetIsSignature"="1" leaves the field at 1.
                            for (int i = 0; i < list.size(); i++) {
                                Settings entry = list.get(i);
                                // getName() is dereferenced for every entry, so an entry with a
                                // null name throws. A name that matches no branch falls through
                                // the whole chain and is ignored.
                                if (entry.getName().equals(SettingKey.AssetIsSignature)) {
                                    // A null value becomes 0; otherwise Integer.parseInt is used,
                                    // so "1" gives 1. A value such as "true", "" or " 1" makes
                                    // parseInt throw NumberFormatException, which ends the loop
                                    // before the callback call below is reached.
                                    setting.setAssetIsSignature(entry.getValue() == null ? 0 : Integer.parseInt(entry.getValue()));
                                } else if (entry.getName().equals(SettingKey.AssetUseIsSignature)) {
                                    setting.setAssetUseIsSignature(entry.getValue() == null ? 0 : Integer.parseInt(entry.getValue()));
                                } else if (entry.getName().equals(SettingKey.AssetRevertIsSignature)) {
                                    setting.setAssetRevertIsSignature(entry.getValue() == null ? 0 : Integer.parseInt(entry.getValue()));
                                } else if (entry.getName().equals(SettingKey.AssetBorrowIsSignature)) {
                                    setting.setAssetBorrowIsSignature(entry.getValue() == null ? 0 : Integer.parseInt(entry.getValue()));
                                } else if (entry.getName().equals(SettingKey.AssetOtherIsSignature)) {
                                    setting.setAssetOtherIsSignature(entry.getValue() == null ? 0 : Integer.parseInt(entry.getValue()));
                                } else if (entry.getName().equals(SettingKey.AssetFinanceIsSignature)) {
                                    setting.setAssetFinanceIsSignature(entry.getValue() == null ? 0 : Integer.parseInt(entry.getValue()));
                                } else if (entry.getName().equals(SettingKey.AssetRepairIsSignature)) {
                                    setting.setAssetRepairIsSignature(entry.getValue() == null ? 0 : Integer.parseInt(entry.getValue()));
                                } else if (entry.getName().equals(SettingKey.AssetMaintenanceIsSignature)) {
                                    setting.setAssetMaintenanceIsSignature(entry.getValue() == null ? 0 : Integer.parseInt(entry.getValue()));
                                } else if (entry.getName().equals(SettingKey.AssetClearIsSignature)) {
                                    setting.setAssetClearIsSignature(entry.getValue() == null ? 0 : Integer.parseInt(entry.getValue()));
                                }else if (entry.getName().equals(SettingKey.HCInStorageIsSignature)) {
                                    setting.setHCInStorageIsSignature(entry.getValue() == null ? 0 : Integer.parseInt(entry.getValue()));
                                } else if (entry.getName().equals(SettingKey.HCProfitInStorageIsSignature)) {
                                    setting.setHCProfitInStorageIsSignature(entry.getValue() == null ? 0 : Integer.parseInt(entry.getValue()));
                                } else if (entry.getName().equals(SettingKey.HCOutStorageIsSignature)) {
                                    setting.setHCOutStorageIsSignature(entry.getValue() == null ? 0 : Integer.parseInt(entry.getValue()));
                                } else if (entry.getName().equals(SettingKey.HCLossOutStorageIsSignature)) {
                                    setting.setHCLossOutStorageIsSignature(entry.getValue() == null ? 0 : Integer.parseInt(entry.getValue()));
                                } else if (entry.getName().equals(SettingKey.HCCXInStorageIsSignature)) {//是否启用出库撤销单
                                    setting.setHCCXInStorageIsSignature(entry.getValue() == null ? 0 : Integer.parseInt(entry.getValue()));
                                } else if (entry.getName().equals(SettingKey.HCTKOutStorageIsSignature)) {//是否启用退库出库单
                                    setting.setHCTKOutStorageIsSignature(entry.getValue() == null ? 0 : Integer.parseInt(entry.getValue()));
                                } else if (entry.getName().equals(SettingKey.AllowAssetApplyStandardModel)) {
                                    setting.setAllowAssetApplyStandardModel(entry.getValue() == null ? 0 : Integer.parseInt(entry.getValue()));
                                } else if (entry.getName().equals(SettingKey.AllowAssetApplySpecificAsset)) {
                                    setting.setAllowAssetApplySpecificAsset(entry.getValue() == null ? 0 : Integer.parseInt(entry.getValue()));
                                } else if (entry.getName().equals(SettingKey.AllowAssetApplyAssetCategory)) {
                                    setting.setAllowAssetApplyAssetCategory(entry.getValue() == null ? 0 : Integer.parseInt(entry.getValue()));
                                } else if (entry.getName().equals(SettingKey.AllowAssetApplyDepartment)) {
                                    setting.setAllowAssetApplyDepartment(entry.getValue() == null ? 0 : Integer.parseInt(entry.getValue()));
                                } else if (entry.getName().equals(SettingKey.AllowAssetApplyCompany)) {
                                    setting.setAllowAssetApplyCompany(entry.getValue() == null ? 0 : Integer.parseInt(entry.getValue()));
                                } else if (entry.getName().equals(SettingKey.AllowAssetApplyShareAsset)) {
                                    setting.setAllowAssetApplyShareAsset(entry.getValue() == null ? 0 : Integer.parseInt(entry.getValue()));
                                } else if (entry.getName().equals(SettingKey.StorageType)) {
                                    setting.setStorageType(entry.getValue() == null ? 0 : Integer.parseInt(entry.getValue()));
                                }
                            }
                        }
                    }
                    // Passes the server's success flag unchanged, together with whatever the loop
                    // managed to parse. Fields whose keys were missing keep their defaults.
                    callback.signatureSetting(success, setting);
                }
            }
        });
    }

}
