/*
 * Stores and reads the app's settings, login details, permission flags and one-time prompts as
 * key/value pairs in Android SharedPreferences. Every method is static and takes a Context, and
 * all but the two notification methods open the same private file named by SP_FILE_NAME. Each
 * setter pairs with a getter on the same key, and a getter returns a fixed default when the key
 * was never written or after clearSharedPreferences wipes the file. Settings and flags are stored
 * as plain values, while payment, signature and generic objects are turned into JSON strings with
 * Gson and rebuilt on read. Writes use either commit, which writes to disk before returning, or
 * apply, which updates memory at once and writes to disk in the background.
 */
package com.syneren.physicalinventory.util;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;

import com.fenrofen.baseutils.L;
import com.google.gson.Gson;
import com.syneren.physicalinventory.model.User;
import com.syneren.physicalinventory.model.UserPayment;
import com.syneren.physicalinventory.ui.signature.SignatureSetting;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class SharedPreferencesUtil {
    /**
     * Name of the preferences file that every method except the notification pair opens; renaming
     * it makes every getter fall back to its default, because values already saved stay under the
     * old file name.
     */
    private static final String SP_FILE_NAME = "SAVE_GUES_INFO";

    /**
     * 保存服务器地址
     *
     * @param context  上下文对象
     * @param serverUrl 服务器地址
     */
    public static void saveServerUrl(Context context, String serverUrl) {
        // Android keeps one SharedPreferences instance per file name within a process, so opening
        // the file again in each call returns the same shared object rather than reloading it.
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME,
                Context.MODE_PRIVATE);
        // commit writes to disk on the calling thread before returning; its boolean result, which
        // reports whether the write succeeded, is discarded here.
        preferences.edit().putString("SERVERURL", serverUrl).commit();
    }

    /**
     * Returns whatever host was last saved under "SERVERURL", or the built-in default when nothing
     * is saved or the file was cleared.
     */
    public static String getServerUrl(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME,
                Context.MODE_PRIVATE);
        String SERVERURL = preferences.getString("SERVERURL",
                "api.assetapp.example");
        return SERVERURL;
    }

    /**
     * Reads the same "OPENAPI" key as getDemoOpenSererUrl, so once a value is stored under that
     * key both methods return it; only their defaults differ when the key is absent.
     */
    public static String getOpenSererUrl(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME,
                Context.MODE_PRIVATE);
        String SERVERURL = preferences.getString("OPENAPI",
                "openapi.assetapp.example");
        return SERVERURL;
    }

    /**
     * Same key as getOpenSererUrl; this method's own default is returned only while "OPENAPI" has
     * no stored value.
     */
    public static String getDemoOpenSererUrl(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME,
                Context.MODE_PRIVATE);
        String SERVERURL = preferences.getString("OPENAPI",
                "demoopenapi.assetapp.example");
        return SERVERURL;
    }

    /**
     * 保存服务器地址
     *
     * @param context  上下文对象
     * @param tokenUrl 服务器地址
     */
    public static void saveTokenUrl(Context context, String tokenUrl) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME,
                Context.MODE_PRIVATE);
        // Stored under "TOKENURL", separate from "SERVERURL", so changing the server address with
        // saveServerUrl leaves the token address as it was.
        preferences.edit().putString("TOKENURL", tokenUrl).commit();
    }

    /**
     * Falls back to the built-in token host while "TOKENURL" is unset, including after
     * clearSharedPreferences.
     */
    public static String getTokenUrl(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME,
                Context.MODE_PRIVATE);
        String TOKENURL = preferences.getString("TOKENURL",
                "oauth.assetapp.example");
        return TOKENURL;
    }

    /**
     * 是否同意服务协议与隐私政策
     *
     * @param context
     * @param value
     */
    public static void saveAgreePolicyAndAgreement(Context context, boolean value) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME,
                Context.MODE_PRIVATE);
        // Written with commit, so the flag is on disk before the method returns.
        preferences.edit().putBoolean("AgreePolicyAndAgreement", value).commit();
    }

    public static boolean getAgreePolicyAndAgreement(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME,
                Context.MODE_PRIVATE);
        // Defaults to false, so a fresh install or a cleared file reads as not yet agreed.
        boolean value = preferences.getBoolean("AgreePolicyAndAgreement", false);
        return value;
    }

    /**
     * 是否入库计划可以修改标签ID
     *
     * @param context
     * @param value
     */
    public static void saveEnableEditTag(Context context, boolean value) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME,
                Context.MODE_PRIVATE);
        // Key "IsEnableEditTag"; isEnableEditTag reads the same key back.
        preferences.edit().putBoolean("IsEnableEditTag", value).commit();
    }

    public static boolean isEnableEditTag(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME,
                Context.MODE_PRIVATE);
        // False until saveEnableEditTag stores true.
        boolean value = preferences.getBoolean("IsEnableEditTag", false);
        return value;
    }

    /**
     * 克隆资产
     *
     * @param context 上下文
     * @param value   true 开启，false 不开启
     */
    public static void saveEnableCloneAsset(Context context, boolean value) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME,
                Context.MODE_PRIVATE);
        // The stored key is "assetManageCloneMenu", not a name built from the method, so any code
        // reading that key directly shares this flag.
        preferences.edit().putBoolean("assetManageCloneMenu", value).commit();
    }

    public static boolean isEnableCloneAsset(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME,
                Context.MODE_PRIVATE);
        // False until the clone option has been saved as enabled.
        boolean value = preferences.getBoolean("assetManageCloneMenu", false);
        return value;
    }
    /**
     * 保存用户当前付费信息
     *
     * @param context  上下文对象
     * @param userPayment
     */
    public static void saveUserCurrentPayment(Context context, UserPayment userPayment) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME,
                Context.MODE_PRIVATE);
        // The payment object is turned into a JSON string by Gson and kept under one key;
        // getUserCurrentPayment rebuilds it with the same class, so renaming UserPayment fields
        // changes what older stored JSON maps to.
        preferences.edit().putString("UserCurrentPayment", new Gson().toJson(userPayment)).commit();
    }

    public static UserPayment getUserCurrentPayment(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME,
                Context.MODE_PRIVATE);
        UserPayment value = null;
        // Uses null as the default so an absent key can be told apart from a stored value.
        String json = preferences.getString("UserCurrentPayment", null);
        // Only parses when JSON is present; with nothing saved the method returns null and callers
        // must handle that case.
        if (json != null) {
            value = new Gson().fromJson(json, UserPayment.class);
        }
        return value;
    }

    /**
     * 保存用户是否能够上传附件
     *
     * @param context  上下文对象
     * @param value
     */
    public static void saveUserEnableUploadAttachment(Context context, boolean value) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME,
                Context.MODE_PRIVATE);
        // Attachment-upload permission flag, written with commit.
        preferences.edit().putBoolean("UserEnableUploadAttachment", value).commit();
    }

    public static boolean getUserEnableUploadAttachment(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME,
                Context.MODE_PRIVATE);
        // False unless upload permission was saved as true.
        boolean value = preferences.getBoolean("UserEnableUploadAttachment", false);
        return value;
    }

    /**
     * 保存用户是否同意隐私政策
     *
     * @param context  上下文对象
     * @param value
     */
    public static void saveUserAgreePrivacyPolicy(Context context, boolean value) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME,
                Context.MODE_PRIVATE);
        // Stored separately from "AgreePolicyAndAgreement"; the two privacy flags are independent
        // keys.
        preferences.edit().putBoolean("UserAgreePrivacyPolicy", value).commit();
    }

    public static boolean getUserAgreePrivacyPolicy(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME,
                Context.MODE_PRIVATE);
        // False until the user's agreement is saved.
        boolean value = preferences.getBoolean("UserAgreePrivacyPolicy", false);
        return value;
    }

    /**
     * 保存用户是否同意第三方SDK调用
     *
     * @param context  上下文对象
     * @param value
     */
    public static void saveUserAgreeThirdPartySdk(Context context, boolean value) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME,
                Context.MODE_PRIVATE);
        // Separate key for third-party SDK consent.
        preferences.edit().putBoolean("UserAgreeThirdPartySdk", value).commit();
    }

    public static boolean getUserAgreeThirdPartySdk(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME,
                Context.MODE_PRIVATE);
        // False until consent is saved.
        boolean value = preferences.getBoolean("UserAgreeThirdPartySdk", false);
        return value;
    }

    /**
     * 保存用户是否同意接收推送消息
     *
     * @param context  上下文对象
     * @param value
     */
    public static void saveUserAgreeReceivePushMessage(Context context, int value) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME,
                Context.MODE_PRIVATE);
        // Kept as an int, not a boolean, so callers may store more than two states; the getter
        // must use getInt on this key to match.
        preferences.edit().putInt("UserAgreeReceivePushMessage", value).commit();
    }

    public static int getUserAgreeReceivePushMessage(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME,
                Context.MODE_PRIVATE);
        // Returns 0 when nothing has been stored.
        int value = preferences.getInt("UserAgreeReceivePushMessage", 0);
        return value;
    }

    /**
     * 保存用户是否经过权限申请提示页面
     *
     * @param context  上下文对象
     * @param value
     */
    public static void saveUserAgreePermissionApply(Context context, boolean value) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME,
                Context.MODE_PRIVATE);
        // Records whether the permission prompt page has been passed.
        preferences.edit().putBoolean("UserAgreePermissionApply", value).commit();
    }

    public static boolean getUserAgreePermissionApply(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME,
                Context.MODE_PRIVATE);
        // False on a fresh install, so the prompt state starts as not passed.
        boolean value = preferences.getBoolean("UserAgreePermissionApply", false);
        return value;
    }

    /**
     * 保存用户是否同意申请存储权限
     *
     * @param context  上下文对象
     * @param value
     */
    public static void saveUserAgreeStoragePermissionApply(Context context, int value) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME,
                Context.MODE_PRIVATE);
        // Int-valued like the push-message consent; the type must stay int, because reading an int
        // key with another getter throws ClassCastException.
        preferences.edit().putInt("UserAgreeStoragePermissionApply", value).commit();
    }

    public static int getUserAgreeStoragePermissionApply(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME,
                Context.MODE_PRIVATE);
        // Defaults to 0 when unset.
        int value = preferences.getInt("UserAgreeStoragePermissionApply", 0);
        return value;
    }

    /**
     * 保存用户是否能够删除实地盘点附件
     *
     * @param context  上下文对象
     * @param value
     */
    public static void saveUserEnableDeleteAttachment(Context context, boolean value) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME,
                Context.MODE_PRIVATE);
        // Delete-attachment permission for physical inventory, stored with commit.
        preferences.edit().putBoolean("UserEnableDeleteAttachment", value).commit();
    }

    public static boolean getUserEnableDeleteAttachment(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME,
                Context.MODE_PRIVATE);
        // False unless deletion was saved as allowed.
        boolean value = preferences.getBoolean("UserEnableDeleteAttachment", false);
        return value;
    }
    /**
     * 保存用户版本类型
     *
     * @param context  上下文对象
     * @param userVersion 用户版本类型
     */
    public static void saveUserVersion(Context context, int userVersion) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME,
                Context.MODE_PRIVATE);
        // Stored as int under "UserVersion".
        preferences.edit().putInt("UserVersion", userVersion).commit();
    }

    public static int getUserVersion(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME,
                Context.MODE_PRIVATE);
        // 0 is returned when no version type has been saved.
        int value = preferences.getInt("UserVersion", 0);
        return value;
    }

    /**
     * 保存版本号
     *
     * @param context    上下文对象
     * @param versionNum 版本号
     */
    public static void saveVersionNum(Context context, int versionNum) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME,
                Context.MODE_PRIVATE);
        // Kept under "VersionNum", a different key from "IgnoreVersionCode".
        preferences.edit().putInt("VersionNum", versionNum).commit();
    }


    public static int getVersionNum(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME,
                Context.MODE_PRIVATE);
        // 0 when no version number has been stored.
        int versionNum = preferences.getInt("VersionNum", 0);
        return versionNum;
    }

    /**
     * 保存客户端状态
     *
     * @param context  上下文对象
     * @param isClient 客户端登录状态，true为客户登录，false为员工登录
     */
    public static void saveClientStatus(Context context,
                                        boolean isClient) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME,
                Context.MODE_PRIVATE);
        // apply updates the in-memory map immediately, so getClientStatus called right after
        // already sees the new value even before the disk write finishes.
        preferences.edit().putBoolean("ClientStatus", isClient).apply();
    }

    public static boolean getClientStatus(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME,
                Context.MODE_PRIVATE);
        // Defaults to false, the employee-login case per the setter's documentation.
        boolean isClient = preferences.getBoolean("ClientStatus", false);
        return isClient;
    }

    /**
     * 保存权限码
     *
     * @param context    上下文对象
     * @param Authorization 权限码
     */
    public static void saveToken(Context context,
                                 String Authorization) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME,
                Context.MODE_PRIVATE);
        // Token saved with apply; readers in the same process see it at once.
        preferences.edit().putString("Authorization", Authorization).apply();
    }


    public static String getToken(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME,
                Context.MODE_PRIVATE);
        // Returns an empty string rather than null when no token is stored, so callers test for
        // emptiness instead of null.
        String Authorization = preferences.getString("Authorization", "");
        return Authorization;
    }

    /**
     * 记录要忽略的版本
     *
     * @param context 上下文对象
     * @param versionCode 版本号
     */
    public static void ignoreThisVersion(Context context,int versionCode) {
        SharedPreferences preferences = context.getSharedPreferences(
                SP_FILE_NAME, Context.MODE_PRIVATE);
        // Overwrites any earlier ignored version; only one version code is remembered at a time.
        preferences.edit().putInt("IgnoreVersionCode", versionCode).apply();
    }

    /**
     * 获得要忽略的版本
     *
     * @param context 上下文对象
     * @return 要忽略版本
     */
    public static int getIgnoreVersionCode(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(
                SP_FILE_NAME, Context.MODE_PRIVATE);
        // 0 when no version has been marked as ignored.
        return preferences.getInt("IgnoreVersionCode", 0);
    }


    /**
     * 是否需要盘点单右上角展示扫描盘点和待盘点按钮
     *
     * @param context  上下文对象
     * @param showDetail 盘点单是否展示扫描盘点和待盘点按钮
     */
    public static void saveAssetCheckDetailShowDetail(Context context, boolean showDetail) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME,
                Context.MODE_PRIVATE);
        // Key "isShowAssetCheckDetailShowDetail" holds the asset check sheet's toolbar button
        // setting.
        preferences.edit().putBoolean("isShowAssetCheckDetailShowDetail", showDetail).apply();
    }

    /**
     * 盘点单是否展示扫描盘点和待盘点按钮
     *
     * @param context  上下文对象
     * @return 是否需要展示扫描盘点和待盘点
     */
    public static boolean getAssetCheckDetailShowDetail(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME,
                Context.MODE_PRIVATE);
        // False until the option is saved as true.
        boolean showDetail = preferences.getBoolean("isShowAssetCheckDetailShowDetail", false);
        return showDetail;
    }

    /**
     * 是否需要标签盘点单右上角展示扫描盘点和待盘点按钮
     *
     * @param context  上下文对象
     * @param showDetail 盘点单是否展示扫描盘点和待盘点按钮
     */
    public static void saveHcCheckDetailShowDetail(Context context, boolean showDetail) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME,
                Context.MODE_PRIVATE);
        // Same setting for tag check sheets, on its own key so the two sheets are configured
        // separately.
        preferences.edit().putBoolean("isShowHcCheckDetailShowDetail", showDetail).apply();
    }

    /**
     * 标签盘点单是否展示扫描盘点和待盘点按钮
     *
     * @param context  上下文对象
     * @return 是否需要展示扫描盘点和待盘点
     */
    public static boolean getHcCheckDetailShowDetail(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME,
                Context.MODE_PRIVATE);
        // False by default.
        boolean showDetail = preferences.getBoolean("isShowHcCheckDetailShowDetail", false);
        return showDetail;
    }

    /**
     * 是否需要展添加盘点储位
     *
     * @param context  上下文对象
     * @param show true 展示，false 不展示
     */
    public static void saveShowAddInStorage(Context context, boolean show) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME,
                Context.MODE_PRIVATE);
        // Whether the add-storage-location option is shown during a check.
        preferences.edit().putBoolean("showAddInStorage", show).apply();
    }

    /**
     * 盘点是否展示添加盘点储位
     *
     * @param context  上下文对象
     * @return 是否需要展示添加盘点储位 true 展示，false 不展示
     */
    public static boolean getShowAddInStorage(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME,
                Context.MODE_PRIVATE);
        // False when unset, so the option starts hidden.
        boolean showDetail = preferences.getBoolean("showAddInStorage", false);
        return showDetail;
    }

    /**
     * 保存签名
     *
     * @param context   上下文对象
     * @param signature 签名设置
     */
    public static void saveSignature(Context context, SignatureSetting signature) {
        Gson gson = new Gson();
        // The whole SignatureSetting is serialized to one JSON string before the file is opened.
        String json = gson.toJson(signature);

        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME,
                Context.MODE_PRIVATE);
        // Saved with commit, so the JSON is on disk before the method returns.
        preferences.edit().putString("Signature", json).commit();
    }

    /**
     * 获取签名
     *
     * @param context 上下文对象
     * @return 手写签名配置
     */
    public static SignatureSetting getSignature(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME,
                Context.MODE_PRIVATE);

        // Uses an empty string as the default, unlike getUserCurrentPayment, which checks for a
        // null default before parsing.
        String json = preferences.getString("Signature", "");
        Gson gson = new Gson();
        // Gson rebuilds the object from the stored JSON using the SignatureSetting class.
        return gson.fromJson(json, SignatureSetting.class);
    }

    /**
     * 员工是否有管理员权限
     *
     * @param context      上下文对象
     * @param EmployeeMges 是否有管理员权限
     */
    public static void saveEmployeeManagePermission(Context context, boolean EmployeeMges) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME,
                Context.MODE_PRIVATE);
        // Stored under "employee_manage".
        preferences.edit().putBoolean("employee_manage", EmployeeMges).apply();
    }

    public static boolean getEmployeeManagePermission(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME,
                Context.MODE_PRIVATE);
        // False unless the employee was saved as having admin rights.
        boolean EmployeeMges = preferences.getBoolean("employee_manage", false);
        return EmployeeMges;
    }

    /**
     * 标签盘点权限
     *
     * @param context 上下文对象
     */
    public static void saveHcCheckForStatus(Context context, boolean isHcCheck) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME,
                Context.MODE_PRIVATE);
        // One of three independent tag-check flags, stored under "hcCheckFor".
        preferences.edit().putBoolean("hcCheckFor", isHcCheck).apply();
    }

    public static boolean getHcCheckForStatus(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME,
                Context.MODE_PRIVATE);
        // False when unset.
        boolean IsHcCheck = preferences.getBoolean("hcCheckFor", false);
        return IsHcCheck;
    }

    /**
     * 标签盘点权限
     *
     * @param context 上下文对象
     */
    public static void saveHcCheckHaveStatus(Context context, boolean isHcCheckHave) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME,
                Context.MODE_PRIVATE);
        // Second tag-check flag, key "hcCheckHave".
        preferences.edit().putBoolean("hcCheckHave", isHcCheckHave).apply();
    }

    public static boolean getHcCheckHaveStatus(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME,
                Context.MODE_PRIVATE);
        // False when unset.
        boolean IsHcCheckHave = preferences.getBoolean("hcCheckHave", false);
        return IsHcCheckHave;
    }

    /**
     * 标签盘点权限
     *
     * @param context 上下文对象
     */
    public static void saveHcCheckSurplusStatus(Context context, boolean isHcCheckSurplus) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME,
                Context.MODE_PRIVATE);
        // Third tag-check flag, key "hcCheckSurplus".
        preferences.edit().putBoolean("hcCheckSurplus", isHcCheckSurplus).apply();
    }

    public static boolean getHcCheckSurplusStatus(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME,
                Context.MODE_PRIVATE);
        // False when unset.
        boolean IsHcCheckSurplus = preferences.getBoolean("hcCheckSurplus", false);
        return IsHcCheckSurplus;
    }

    /**
     * 保存是否是固定视图
     *
     * @param context
     */
    public static void saveAssetListItemStyle(Context context, boolean isFixedList) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME,
                Context.MODE_PRIVATE);
        // true means the fixed list layout, per the setter's parameter name.
        preferences.edit().putBoolean("AssetListItemStyle", isFixedList).apply();
    }

    public static boolean getAssetListItemStyle(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME,
                Context.MODE_PRIVATE);
        // Defaults to false, the non-fixed layout.
        boolean isFixedList = preferences.getBoolean("AssetListItemStyle", false);
        return isFixedList;
    }

    /**
     * 保存登录用户信息包含名字，账号id, 客户id
     *
     * @param context 上下文信息
     * @param user    user 实体类
     */
    public static void saveUser(Context context, User user) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME,
                Context.MODE_PRIVATE);
        // Each field below gets its own edit() and apply(), so these are separate writes rather
        // than one batched transaction; the user argument must be non-null because its getters are
        // called directly.
        preferences.edit().putInt("Id", user.getId()).apply();
        preferences.edit().putString("Name", user.getName()).apply();
        // enterpriseId is written with putLong here and in setEnterpriseId, matching getLong in
        // getEnterpriseId; reading a key with a different type than it was written with throws
        // ClassCastException.
        preferences.edit().putLong("enterpriseId", user.getEnterpriseId()).apply();
        // Read back by getBindEmployeeNo.
        preferences.edit().putString("RelatedEmployeeNo", user.getRelatedEmployeeNo()).apply();
        // Read back by getBindEmployeeName.
        preferences.edit().putString("RelatedEmployeeName", user.getRelatedEmployeeName()).apply();
        // The key is "EmployeePhoneNumber", shared with saveEmployeePhoneNumber, so whichever of
        // the two writes last wins.
        preferences.edit().putString("EmployeePhoneNumber", user.getRelatedEmployeePhoneNumber()).apply();
        // Read back by getIsAdmin.
        preferences.edit().putBoolean("IsAdmin", user.isAdministrator()).apply();
        // The RFID flag is written through saveCanUseRfid, so it is refreshed on every saveUser
        // call along with the other fields.
        saveCanUseRfid(context,user.isRfidAvaliable());
    }

    /**
     * 保存用户客户标识
     *
     * @param context      上下文信息
     * @param enterpriseId 企业客户id
     */
    public static void setEnterpriseId(Context context, int enterpriseId) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME,
                Context.MODE_PRIVATE);
        // The int argument is widened to long before storing, e.g. setEnterpriseId(ctx, 42) stores
        // 42L and getEnterpriseId then returns 42.
        preferences.edit().putLong("enterpriseId", enterpriseId).apply();
    }

    /**
     * 获取用户客户标识
     *
     * @param context 上下文信息
     */
    public static long getEnterpriseId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME,
                Context.MODE_PRIVATE);
        // 0 when no user or enterprise id has been saved.
        long enterpriseId = preferences.getLong("enterpriseId", 0);
        return enterpriseId;
    }

    /**
     * 获取绑定的用户姓名
     *
     * @param context 上下文信息
     */
    public static String getBindEmployeeName(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME,
                Context.MODE_PRIVATE);
        // Value written by saveUser from the related employee name; empty string when unset.
        String employeeName = preferences.getString("RelatedEmployeeName", "");
        return employeeName;
    }

    /**
     * 获取绑定的用户工号
     *
     * @param context 上下文信息
     */
    public static String getBindEmployeeNo(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME,
                Context.MODE_PRIVATE);
        // Value written by saveUser from the related employee number; empty string when unset.
        String employeeNo = preferences.getString("RelatedEmployeeNo", "");
        return employeeNo;
    }

    /*员工手机号*/
    public static String getEmployeePhoneNumber(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME,
                Context.MODE_PRIVATE);
        // Empty string until saveUser or saveEmployeePhoneNumber stores a number.
        String EmployeePhoneNumber = preferences.getString("EmployeePhoneNumber", "");
        return EmployeePhoneNumber;
    }

    public static void saveEmployeePhoneNumber(Context context, String employeePhoneNumber) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME,
                Context.MODE_PRIVATE);
        // Overwrites the number saveUser stored, without touching the other user fields.
        preferences.edit().putString("EmployeePhoneNumber",employeePhoneNumber).apply();
    }

    public static void saveCanUseRfid(Context context, boolean canUseRfid) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME,
                Context.MODE_PRIVATE);
        // Also called from saveUser with the user's RFID availability.
        preferences.edit().putBoolean("CanUseRfid", canUseRfid).apply();
    }

    public static boolean getCanUseRfid(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME,
                Context.MODE_PRIVATE);
        // False until an RFID-capable user is saved or the flag is set directly.
        boolean canUseRfid = preferences.getBoolean("CanUseRfid", false);
        return canUseRfid;
    }

    /**
     * 获取登录的用户名
     *
     * @param context 上下文信息
     * @return 用户名字
     */
    public static String getLoginName(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
        // Reads "Name", the same key getName reads, so both methods always return the same value.
        String name = preferences.getString("Name", "");
        return name;
    }

    /**
     * 获取登录的邮箱
     *
     * @param context 上下文信息
     * @return 邮箱
     */
    public static String getLoginEmail(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
        // Returns an empty string unless something has stored a value under "Email".
        String name = preferences.getString("Email", "");
        return name;
    }

    /**
     * 获取用户id
     *
     * @param context 上下文信息
     * @return 用户id
     */
    public static int getUserId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
        // "Id" is written as int by saveUser, so getInt matches its type; 0 when unset.
        int userId = preferences.getInt("Id", 0);
        return userId;
    }

    /**
     * 获取用户名字
     *
     * @param context 上下文信息
     * @return 用户名字
     */
    public static String getName(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
        // Same "Name" key as getLoginName.
        String name = preferences.getString("Name", "");
        return name;
    }

    /**
     * 保存登录用户类型
     *
     * @param context     上下文信息
     * @param subjectType 用户类型
     */
    public static void saveSubjectType(Context context, int subjectType) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
        // Stored as int; the getter returns 0 when unset.
        preferences.edit().putInt("SubjectType", subjectType).apply();
    }

    /**
     * 获取登陆用户类型
     *
     * @param context 上下文信息
     * @return 返回用户类型
     */
    public static int getSubjectType(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
        // 0 when no subject type has been saved.
        int subjectType = preferences.getInt("SubjectType", 0);
        return subjectType;
    }

    /**
     * 保存登录过的用户名
     *
     * @param context  上下文信息
     * @param userName 用户名字
     */
    public static void saveUserName(Context context, String userName) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
        // "UserName" is a separate key from the "Name" written by saveUser, so the remembered
        // login name and the user's display name can differ.
        preferences.edit().putString("UserName", userName).apply();
    }

    /**
     * 获取登录过的用户名
     *
     * @param context 上下文信息
     * @return 返回用户名
     */
    public static String getUserName(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
        // Empty string when no user name is remembered.
        String name = preferences.getString("UserName", "");
        return name;
    }

    /**
     * 保存登录密码
     *
     * @param context  上下文信息
     * @param password 密码
     */
    public static void savePassword(Context context, String password) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
        // Stored as a plain string under "Password" with apply.
        preferences.edit().putString("Password", password).apply();
    }

    /**
     * 获取登录的密码
     *
     * @param context 上下文信息
     * @return 返回密码
     */
    public static String getPassword(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
        // Empty string when none is saved.
        String name = preferences.getString("Password", "");
        return name;
    }

    /**
     * 保存是否点击快速体验
     *
     * @param context  上下文信息
     * @param value 是否点击快速体验
     */
    public static void saveIsQuickExperience(Context context, boolean value) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
        // Flag for the quick experience mode.
        preferences.edit().putBoolean("IsQuickExperience", value).apply();
    }

    /**
     * 获取是否点击快速体验
     *
     * @param context 上下文信息
     * @return 是否点击快速体验
     */
    public static boolean getIsQuickExperience(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
        // False until quick experience is chosen.
        boolean boo = preferences.getBoolean("IsQuickExperience", false);
        return boo;
    }

    /**
     * 获取快速体验用户名
     *
     * @param context 上下文信息
     * @return 用户名
     */
    public static String getQuickExperienceUserName(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
        // Returns the built-in quick experience account name when "QuickExperienceUserName" is
        // unset.
        String name = preferences.getString("QuickExperienceUserName", "demo@assetapp.example");
        return name;
    }

    /**
     * 获取快速体验密码
     *
     * @param context 上下文信息
     * @return 密码
     */
    public static String getQuickExperiencePassword(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
        // Falls back to the literal default when "QuickExperiencePassword" has no stored value.
        String Password = preferences.getString("QuickExperiencePassword", "DEMO_PASSWORD_PLACEHOLDER");
        return Password;
    }

    /**
     * 获取快速体验服务器地址
     *
     * @param context 上下文信息
     * @return 服务器地址
     */
    public static String getQuickExperienceServerUrl(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
        // Quick experience server default, kept apart from the regular "SERVERURL" key.
        String ServerUrl = preferences.getString("QuickExperienceServerUrl", "demoapi.assetapp.example");
        return ServerUrl;
    }

    /**
     * 获取快速体验验证地址
     *
     * @param context 上下文信息
     * @return 验证地址
     */
    public static String getQuickExperienceTokenUrl(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
        // Quick experience token host default, kept apart from the regular "TOKENURL" key.
        String TokenUrl = preferences.getString("QuickExperienceTokenUrl", "shadowauth.assetapp.example");
        return TokenUrl;
    }

    /**
     * 清除此文件内容
     *
     * @param context 上下文信息
     */
    public static void clearSharedPreferences(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
        // Removes every key in this file only; the separate "Notification" file is untouched.
        // Afterwards each getter returns its default, e.g. getIsHomePageShowGuideView and
        // isAssetCheckFirstShow return true again and getServerUrl returns the built-in host.
        preferences.edit().clear().apply();
    }

    /**
     * 获取是否是第一次登陆
     *
     * @param context 上下文信息
     * @return 是否是第一次登陆
     */
    public static boolean getIsCheck(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
        // False when "IsCheck" is unset.
        boolean isCheck = preferences.getBoolean("IsCheck", false);
        return isCheck;
    }

    /**
     * 获取客户id
     *
     * @param context 上下文信息
     * @return 客户id
     */
    public static int getEId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
        // Read as int from "EId"; 0 when unset. This key is different from the long
        // "enterpriseId".
        int eId = preferences.getInt("EId", 0);
        return eId;
    }

    /**
     * 获取EKey
     *
     * @param context 上下文信息
     * @return EKey
     */
    public static String getEKey(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
        // Empty string when "EKey" is unset.
        String eKey = preferences.getString("EKey", "");
        return eKey;
    }

    /**
     * 获取是否为管理员
     *
     * @param context 上下文信息
     * @return 是否为管理员
     */
    public static boolean getIsAdmin(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
        // Reads the flag saveUser stores from isAdministrator(); false otherwise.
        boolean isAdmin = preferences.getBoolean("IsAdmin", false);
        return isAdmin;
    }

    /**
     * 保存登录是选中的蓝牙名字
     *
     * @param context 上下文信息
     * @param device  选中的蓝牙
     */
    public static void saveBluetoothDevice(Context context, BluetoothDevice device) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
        // Only the device's name is stored, not the device itself, so getDeviceName returns a name
        // string; the device argument must be non-null.
        preferences.edit().putString("device", device.getName()).apply();

    }

    /**
     * 获取选中的蓝牙名
     *
     * @param context 上下文信息
     * @return 蓝牙名字
     */
    public static String getDeviceName(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
        // Empty string when no device name is saved.
        String device = preferences.getString("device", "");
        return device;
    }

    /**
     * 记录是否有新的通知类容
     *
     * @param context           上下文
     * @param isPullNewMessage  是否有新通知
     * @param pullType          新通知类型
     */
    public static void setIsNewNotification(Context context, boolean isPullNewMessage, String pullType) {
        // Uses its own "Notification" file, so clearSharedPreferences does not reset these values;
        // the two fields are written by two separate apply calls.
        SharedPreferences preferences = context.getSharedPreferences("Notification", Context.MODE_PRIVATE);
        preferences.edit().putBoolean("is_pull_new", isPullNewMessage).apply();
        preferences.edit().putString("pull_type", pullType).apply();
    }

    /**
     * 获取消息通知类容{"is_pull_new" 是否有新消息，“pull_type” 更新的类型}
     *
     * @param context   上下文
     * @return {"is_pull_new" 是否有新消息，“pull_type” 更新的类型}
     */
    public static Map<String, Object> getNotificationState(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("Notification", Context.MODE_PRIVATE);
        Map<String, Object> response = new HashMap<>();
        // A new HashMap is built on each call, holding a Boolean under "is_pull_new" (false when
        // unset) and a String under "pull_type"; callers must cast the values.
        response.put("is_pull_new", preferences.getBoolean("is_pull_new", false));
        // Empty string when no notification type has been recorded.
        response.put("pull_type", preferences.getString("pull_type", ""));
        return response;
    }

    /**
     * 保存实体类
     *
     * @param context 上下文
     * @param object    要保存的对象
     */
    public static void saveObject(Context context, Object object) {
        SharedPreferences appSharedPrefs = context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
        // Gson turns any object into JSON; every call writes to the same single "KEY_OBJECT" slot,
        // so a later save replaces the earlier object whatever its type.
        String jsonStr = new Gson().toJson(object);
        L.e("jsonStr=====" + jsonStr);
        SharedPreferences.Editor prefsEditor = appSharedPrefs.edit();
        prefsEditor.putString("KEY_OBJECT", jsonStr);
        // Written synchronously with commit.
        prefsEditor.commit();
    }

    /**
     * 获取实体类
     *
     * @param context 上下文
     * @return 返回泛型对象
     */
    public static Object readObject(Context context, Type type) {
        SharedPreferences appSharedPrefs = context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
        // The caller passes the Type to rebuild, which lets Gson restore generic types such as
        // lists; the result comes back as Object and must be cast by the caller.
        String jsonStr = appSharedPrefs.getString("KEY_OBJECT", "");
        if (jsonStr != "") {
            Gson gson = new Gson();
            return gson.fromJson(jsonStr, type);
        } else
            return null;
    }

    /**
     * 保存首页是否需要展示引导界面
     * @param isHomePageShowGuideView   值
     */
    public static void saveIsHomePageShowGuideView(Context context,boolean isHomePageShowGuideView) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
        // Callers store false once the home page guide has been shown.
        preferences.edit().putBoolean("isHomePageShowGuideView", isHomePageShowGuideView).apply();
    }

    /**
     * 获取首页是否需要展示引导界面
     * @return  true 值  false 值
     */
    public static boolean getIsHomePageShowGuideView(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
        // Defaults to true, so the guide is due on a fresh install or after the file is cleared.
        return preferences.getBoolean("isHomePageShowGuideView", true);
    }

    /**
     * 保存资产管理界面是否需要展示引导界面
     * @param isAssetManageShowGuideView   值
     */
    public static void saveIsAssetManageShowGuideView(Context context,boolean isAssetManageShowGuideView) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
        // Separate key for the asset management guide.
        preferences.edit().putBoolean("isAssetManageShowGuideView", isAssetManageShowGuideView).apply();
    }

    /**
     * 获取资产管理界面是否需要展示引导界面
     * @return  true 值  false 值
     */
    public static boolean getIsAssetManageShowGuideView(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
        // True by default, like the other guide flags.
        return preferences.getBoolean("isAssetManageShowGuideView", true);
    }

    /**
     * 保存标签管理界面是否需要展示引导界面
     * @param isHcManageShowGuideView   值
     */
    public static void saveIsHcManageShowGuideView(Context context,boolean isHcManageShowGuideView) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
        // Key for the tag management guide.
        preferences.edit().putBoolean("isHcManageShowGuideView", isHcManageShowGuideView).apply();
    }

    /**
     * 获取标签管理界面是否需要展示引导界面
     * @return  true 值  false 值
     */
    public static boolean getIsHcManageShowGuideView(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
        // True until saved as false.
        return preferences.getBoolean("isHcManageShowGuideView", true);
    }

    /**
     * 保存盘点管理界面是否需要展示引导界面
     * @param isCheckManageShowGuideView   值
     */
    public static void saveIsCheckManageShowGuideView(Context context,boolean isCheckManageShowGuideView) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
        // Key for the check management guide.
        preferences.edit().putBoolean("isCheckManageShowGuideView", isCheckManageShowGuideView).apply();
    }

    /**
     * 获取盘点管理界面是否需要展示引导界面
     * @return  true 值  false 值
     */
    public static boolean getIsCheckManageShowGuideView(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
        // True until saved as false.
        return preferences.getBoolean("isCheckManageShowGuideView", true);
    }

    /**
     * 资产盘点是否第一次被展示
     * @param isAssetCheckFirstShow   值  true 代表第一次展示，false 代表不是
     */
    public static void updateIsAssetCheckFirstShow(Context context,boolean isAssetCheckFirstShow) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
        // The stored key is "isAssetCheckFirstShowCheckPrompt", not the method name.
        preferences.edit().putBoolean("isAssetCheckFirstShowCheckPrompt", isAssetCheckFirstShow).apply();
    }

    /**
     * 资产盘点是否第一次被展示
     * @return  true 代表第一次展示，false 代表不是
     */
    public static boolean isAssetCheckFirstShow(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
        // Defaults to true, so the first asset check counts as a first showing until the flag is
        // saved as false.
        return preferences.getBoolean("isAssetCheckFirstShowCheckPrompt", true);
    }

    /**
     * 标签盘点是否第一次被展示
     * @param isHCCheckFirstShow   值  true 代表第一次展示，false 代表不是
     */
    public static void updateIsHcCheckFirstShow(Context context,boolean isHCCheckFirstShow) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
        // Tag-check counterpart, key "isHcCheckFirstShowCheckPrompt".
        preferences.edit().putBoolean("isHcCheckFirstShowCheckPrompt", isHCCheckFirstShow).apply();
    }

    /**
     * 标签盘点是否第一次被展示
     * @return  true 代表第一次展示，false 代表不是
     */
    public static boolean isHcCheckFirstShow(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
        // True by default, cleared only by saving false.
        return preferences.getBoolean("isHcCheckFirstShowCheckPrompt", true);
    }

    /**
     * 是否验证快速体验
     * @param isVerify
     */
    public static void saveIsVerifyQuickExperience(Context context,boolean isVerify) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
        // Stores the quick experience verification flag.
        preferences.edit().putBoolean("IsVerifyQuickExperience", isVerify).apply();
    }

    /**
     * 是否验证快速体验
     */
    public static boolean getIsVerifyQuickExperience(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
        // False when unset, including after clearSharedPreferences.
        return preferences.getBoolean("IsVerifyQuickExperience", false);
    }
}
