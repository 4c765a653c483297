/*
 * Fetches a custom-field form definition from the server, walks its nested JSON layout and gathers
 * the visible, enabled leaf fields that match a requested category into the static list
 * customFields, then offers checks of such a list against a JSON map of entered values.
 * getUserDefined clears customFields, sends the asynchronous request, and on success passes each
 * top-level entry of the form's "list" array to recursion. recursion descends through "columns"
 * and hands each node to saveFields, which calls back into recursion for nested "list" arrays and
 * filters leaves by fieldType. The callback is invoked only after the whole walk, so customFields
 * should be read only from onSuccess. Because the list is static and is replaced at the start of
 * each call, starting a second fetch before the first answer arrives clears the list the first
 * answer will fill.
 */
package com.syneren.physicalinventory.ui.customfield;

import android.content.Context;
import android.text.TextUtils;

import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.T;
import com.google.gson.Gson;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.CustomField;
import com.syneren.physicalinventory.model.CustomFieldDesc;
import com.syneren.physicalinventory.model.customfield.Config;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EncodeCustomFieldUtils {

    /**
     * Shared result of the form walk: replaced by a new empty list at the start of every
     * getUserDefined call and only appended to afterwards, in depth-first document order, by
     * saveFields and saveRequiredFields.
     */
    public static List<CustomField> customFields;

    /**
     * Static, so one value is shared by every instance of this class; the setter below is the only
     * code shown that writes it.
     */
    private static OnGetAllCustomFieldCallBack onGetAllCustomFieldCallBack;

    /**
     * Selectors passed as fieldType to choose which filter saveFields applies to each leaf field;
     * a fieldType outside 0 to 8 matches no branch and adds nothing.
     */
    public static final int ALL_FIELD = 0;//所有自定义字段
    public static final int REQUIRED_NO_DEFAULT_FIELD = 1;//必填没有默认值字段
    public static final int REQUIRED_HAVE_DEFAULT_FIELD = 2;//必填有默认值字段
    public static final int GLOBAL_NO_DEFAULT_FIELD = 3;//全局没有默认值字段
    public static final int GLOBAL_HAVE_DEFAULT_FIELD = 4;//全局有默认值字段
    public static final int TYPE_NO_DEFAULT_FIELD = 5;//类型没有默认值字段
    public static final int TYPE_HAVE_DEFAULT_FIELD = 6;//类型有默认值字段
    public static final int ASSET_NO_DEFAULT_FIELD = 7;//资产没有默认值字段
    public static final int ASSET_HAVE_DEFAULT_FIELD = 8;//资产有默认值字段


    /**
     * Although this is an instance method, it writes the static field, so setting it on one
     * instance replaces it for all of them; getUserDefined uses the callback passed to it as an
     * argument instead.
     */
    public void setOnGetAllCustomFieldCallBack(OnGetAllCustomFieldCallBack onGetAllCustomFieldCallBack) {
        this.onGetAllCustomFieldCallBack = onGetAllCustomFieldCallBack;
    }

    /**
     * Carries no data: the caller reads the collected fields from customFields once onSuccess
     * fires.
     */
    public interface OnGetAllCustomFieldCallBack {
        void onSuccess();
    }


    /**
     * Caller contract: id is appended unencoded as the Id query parameter, fieldType should be one
     * of the constants above, and code must be non-null, because saveFields calls code.equals and
     * any exception there is swallowed, so that field is silently left out. The callback argument
     * may be null; when it is, the walk still runs and fills customFields.
     */
    public static void getUserDefined(final Context mContext, final String id, final String code, final int fieldType, OnGetAllCustomFieldCallBack onGetAllCustomFieldCallBack){
        // Reset before the request is sent, so the list stays empty until a successful response
        // has been walked, and stays empty for good on the error path.
        customFields = new ArrayList<>();
        String url;
        // The quick-experience flag picks the demo server over plain http; otherwise the
        // configured server is used over https. Example: with id "X", both build a URL ending in
        // "/v1/UserDefined/Form?Id=X".
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext)+"/v1/UserDefined/Form?Id="+id;
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext)+"/v1/UserDefined/Form?Id="+id;
        }
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<CustomFieldDesc>() {

            @Override
            public void onResponse(boolean success, CustomFieldDesc response) {
                L.e(response.toString());
                if(success){
                    // customJson holds the form layout; when it is empty the walk is skipped and
                    // the callback is not invoked either.
                    String customJson = response.getCustomJson();
                    L.e("customJson==="+customJson);
                    String defaultJson = response.getDefaultJson();
                    try {
                        if (!TextUtils.isEmpty(customJson)){
                            JSONObject customObject = new JSONObject(customJson);
                            // getString throws when "config" is missing, and the catch below then
                            // skips the whole walk and the callback, even though the field list
                            // does not depend on config.
                            String configJson = customObject.getString("config");
                            Config config = new Gson().fromJson(configJson,Config.class);
                            // optJSONArray yields null when "list" is absent or not an array; in
                            // that case no fields are added but the callback still fires with an
                            // empty customFields.
                            JSONArray listArray = customObject.optJSONArray("list");
                            if (listArray!=null){
                                for (int i=0;i<listArray.length();i++){
                                    JSONObject object = listArray.getJSONObject(i);
                                    // recursion catches its own exceptions, so a malformed widget
                                    // only loses that widget; a non-object element in the array,
                                    // however, makes getJSONObject throw here, which ends the loop
                                    // and skips the callback.
                                    recursion(object,fieldType,id,code);
                                }
                            }
                            // Invoked in the same response handler after every top-level entry has
                            // been walked, so customFields is complete at this point.
                            if (onGetAllCustomFieldCallBack != null){
                                onGetAllCustomFieldCallBack.onSuccess();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else{
                    T.showShort(mContext,response.getResponseStatus().getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                // On a transport error no callback is invoked and customFields stays as the empty
                // list created at the start.
                e.printStackTrace();
                T.showShort(mContext, e.toString());
            }
        });
    }
    /**
     * Layout containers carry a "columns" array: each column is walked recursively, while a node
     * with no columns (or an empty array) goes to saveFields, which either recurses into its own
     * "list" or stores it as a leaf. An exception while reading one column ends the loop, so the
     * columns after it in that array are skipped, though deeper levels catch their own failures.
     */
    private static void recursion(JSONObject jsonObject,int fieldType,String id,String code){
        try {
            JSONArray columnsArray=jsonObject.optJSONArray("columns");
            if(columnsArray!=null&&columnsArray.length()>0){
                for (int i=0;i<columnsArray.length();i++){
                    recursion(columnsArray.getJSONObject(i),fieldType,id,code);
                }
            }else{
                saveFields(jsonObject,fieldType,id,code);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 按字段类型保存自定义字段
     */
    private static void saveFields(JSONObject jsonObject,int fieldType,String FormId,String code){
        // Every leaf must carry "options" with "hidden", "disabled" and "required" values readable
        // as booleans, plus "model" and "name" when it passes a filter; any missing key throws,
        // and the empty catch at the end drops that field without notice. Each branch below keeps
        // only visible, enabled fields and, when code equals the fixed identifier used in these
        // checks, only those whose FormId equals the same identifier.
        try {
            JSONArray listArray=jsonObject.optJSONArray("list");
            // Fetched before the "list" check, so even a container node needs an "options" object;
            // without one, getJSONObject throws and the container's children are never visited.
            JSONObject options = jsonObject.getJSONObject("options");
            boolean required;
            boolean  disabled;
            boolean hidden;
            String defaultValue;
            String extRangeType;
            String extRangeTypeCode;
            String extRangeTypeName;
            CustomField customField;
            boolean result;
            // A non-empty "list" marks a container: its children go back through recursion, so
            // columns inside them are handled too, and the container itself is never stored as a
            // field.
            if(listArray!=null&&listArray.length()>0){
                for (int i=0;i<listArray.length();i++){
                    recursion(listArray.getJSONObject(i),fieldType,FormId,code);
                }
            }else{
                customField = new CustomField();
                // optString gives "" when there is no default. The branches below treat a default
                // as usable only when it is non-empty and is neither the literal text "null" nor
                // "{}".
                defaultValue = options.optString("defaultValue");
                hidden = options.getBoolean("hidden");
                disabled = options.getBoolean("disabled");
                required = options.getBoolean("required");
                //所有的自定义字段（隐藏和禁用的除外）
                if (fieldType == ALL_FIELD){
                    if (!hidden && !disabled) {
                        customField.setModel(jsonObject.getString("model"));
                        customField.setName(jsonObject.getString("name"));
                        extRangeType = options.optString("extRangeType");
                        customField.setExtRangeType(extRangeType);
                        // Only the first extRange entry supplies the code and name; an empty
                        // extRange array makes getJSONObject(0) throw and drops the field, and a
                        // missing extRange leaves both values unset on the field.
                        if (!TextUtils.isEmpty(extRangeType)) {
                            JSONArray jsonArray = options.optJSONArray("extRange");
                            if (jsonArray != null) {
                                JSONObject firstRange = jsonArray.getJSONObject(0);
                                extRangeTypeCode = firstRange.getString("value");
                                customField.setExtRangeTypeCode(extRangeTypeCode);
                                extRangeTypeName = firstRange.getString("label");
                                customField.setExtRangeTypeName(extRangeTypeName);
                            }
                        } else {
                            // Fields without a range type get empty strings, so later code
                            // comparisons see "" instead of unset values.
                            customField.setExtRangeTypeCode("");
                            customField.setExtRangeTypeName("");
                        }

                        // Form filter: when code equals the fixed identifier, the field is kept
                        // only if FormId matches that same identifier; for any other code it is
                        // always kept. Example: code equal to the identifier with a different
                        // FormId gives result false and nothing is added.
                        result = false;
                        //该单据只收集自身表单的字段
                        if (code.equals("136cb87e-0b56-44f2-aaa4-2da33653435d"))
                        {
                            if (FormId.equals("136cb87e-0b56-44f2-aaa4-2da33653435d")) {
                                result = true;
                            }
                        } else {
                            result = true;
                        }
                        if (result) {
                            customFields.add(customField);
                        }
                    }
                //必填没有默认值字段
                }else if(fieldType == REQUIRED_NO_DEFAULT_FIELD){
                    if(required) {
                        // The double negation is true when defaultValue is empty, "null" or "{}".
                        // Example: a default of "{}" counts as no default, so that required field
                        // is kept here.
                        if(!(!TextUtils.isEmpty(defaultValue)&&(!defaultValue.equals("null"))&&!defaultValue.equals("{}"))) {
                            if (!hidden && !disabled) {
                                customField.setModel(jsonObject.getString("model"));
                                customField.setName(jsonObject.getString("name"));
                                extRangeType = options.optString("extRangeType");
                                customField.setExtRangeType(extRangeType);
                                if (!TextUtils.isEmpty(extRangeType)) {
                                    JSONArray jsonArray = options.optJSONArray("extRange");
                                    if (jsonArray != null) {
                                        JSONObject firstRange = jsonArray.getJSONObject(0);
                                        extRangeTypeCode = firstRange.getString("value");
                                        customField.setExtRangeTypeCode(extRangeTypeCode);
                                        extRangeTypeName = firstRange.getString("label");
                                        customField.setExtRangeTypeName(extRangeTypeName);
                                    }
                                } else {
                                    customField.setExtRangeTypeCode("");
                                    customField.setExtRangeTypeName("");
                                }

                                result = false;
                                //该单据只收集自身表单的字段
                                if (code.equals("136cb87e-0b56-44f2-aaa4-2da33653435d"))
                                {
                                    if (FormId.equals("136cb87e-0b56-44f2-aaa4-2da33653435d")) {
                                        result = true;
                                    }
                                } else {
                                    result = true;
                                }
                                if (result) {
                                    customFields.add(customField);
                                }
                            }
                        }
                    }
                //必填有默认值字段
                }else if(fieldType == REQUIRED_HAVE_DEFAULT_FIELD){
                    if(required) {
                        if(!hidden&&!disabled){
                            customField.setModel(jsonObject.getString("model"));
                            customField.setName(jsonObject.getString("name"));
                            extRangeType = options.optString("extRangeType");
                            customField.setExtRangeType(extRangeType);
                            if (!TextUtils.isEmpty(extRangeType)) {
                                JSONArray jsonArray = options.optJSONArray("extRange");
                                if (jsonArray != null) {
                                    JSONObject firstRange = jsonArray.getJSONObject(0);
                                    extRangeTypeCode=firstRange.getString("value");
                                    customField.setExtRangeTypeCode(extRangeTypeCode);
                                    extRangeTypeName=firstRange.getString("label");
                                    customField.setExtRangeTypeName(extRangeTypeName);
                                }
                            }else {
                                customField.setExtRangeTypeCode("");
                                customField.setExtRangeTypeName("");
                            }

                            result = false;
                            //该单据只收集自身表单的字段
                            if (code.equals("136cb87e-0b56-44f2-aaa4-2da33653435d"))
                            {
                                if (FormId.equals("136cb87e-0b56-44f2-aaa4-2da33653435d")) {
                                    result = true;
                                }
                            } else {
                                result = true;
                            }
                            if (result) {
                                customFields.add(customField);
                            }
                        }
                    }
                //全局有默认值字段
                }else if(fieldType == GLOBAL_HAVE_DEFAULT_FIELD){
                    if(!hidden&&!disabled) {
                        customField.setModel(jsonObject.getString("model"));
                        customField.setName(jsonObject.getString("name"));
                        extRangeType = options.optString("extRangeType");
                        customField.setExtRangeType(extRangeType);
                        if (!TextUtils.isEmpty(extRangeType)) {
                            if (extRangeType.equals("all")) {
                                JSONArray jsonArray = options.optJSONArray("extRange");
                                if (jsonArray != null) {
                                    JSONObject firstRange = jsonArray.getJSONObject(0);
                                    extRangeTypeCode = firstRange.getString("value");
                                    customField.setExtRangeTypeCode(extRangeTypeCode);
                                    extRangeTypeName = firstRange.getString("label");
                                    customField.setExtRangeTypeName(extRangeTypeName);
                                }
                                result = false;
                                //该单据只收集自身表单的字段
                                if (code.equals("136cb87e-0b56-44f2-aaa4-2da33653435d"))
                                {
                                    if (FormId.equals("136cb87e-0b56-44f2-aaa4-2da33653435d")) {
                                        result = true;
                                    }
                                } else {
                                    result = true;
                                }
                                if (result) {
                                    customFields.add(customField);
                                }
                            }
                        }
                    }
                //全局没有默认值字段
                }else if(fieldType == GLOBAL_NO_DEFAULT_FIELD){
                    if(!(!TextUtils.isEmpty(defaultValue)&&(!defaultValue.equals("null"))&&!defaultValue.equals("{}"))) {
                        if (!hidden && !disabled) {
                            customField.setModel(jsonObject.getString("model"));
                            customField.setName(jsonObject.getString("name"));
                            extRangeType = options.optString("extRangeType");
                            customField.setExtRangeType(extRangeType);
                            if (!TextUtils.isEmpty(extRangeType)) {
                                JSONArray jsonArray = options.optJSONArray("extRange");
                                // For range types other than "all" the field is still added below,
                                // with its range code and name left unset.
                                if (jsonArray != null&&extRangeType.equals("all")) {
                                    JSONObject firstRange = jsonArray.getJSONObject(0);
                                    extRangeTypeCode = firstRange.getString("value");
                                    customField.setExtRangeTypeCode(extRangeTypeCode);
                                    extRangeTypeName = firstRange.getString("label");
                                    customField.setExtRangeTypeName(extRangeTypeName);
                                }
                                result = false;
                                //该单据只收集自身表单的字段
                                if (code.equals("136cb87e-0b56-44f2-aaa4-2da33653435d"))
                                {
                                    if (FormId.equals("136cb87e-0b56-44f2-aaa4-2da33653435d")) {
                                        result = true;
                                    }
                                } else {
                                    result = true;
                                }
                                if (result) {
                                    customFields.add(customField);
                                }
                            }
                        }
                    }
                //类型有默认值字段
                }else if(fieldType == TYPE_HAVE_DEFAULT_FIELD){
                    if(required) {
                        if(!hidden&&!disabled){
                            customField.setModel(jsonObject.getString("model"));
                            customField.setName(jsonObject.getString("name"));
                            extRangeType = options.optString("extRangeType");
                            customField.setExtRangeType(extRangeType);
                            if (!TextUtils.isEmpty(extRangeType)) {
                                if (extRangeType.equals("type")) {
                                    JSONArray jsonArray = options.optJSONArray("extRange");
                                    if (jsonArray != null) {
                                        JSONObject firstRange = jsonArray.getJSONObject(0);
                                        extRangeTypeCode=firstRange.getString("value");
                                        customField.setExtRangeTypeCode(extRangeTypeCode);
                                        extRangeTypeName=firstRange.getString("label");
                                        customField.setExtRangeTypeName(extRangeTypeName);
                                    }

                                    result = false;
                                    //该单据只收集自身表单的字段
                                    if (code.equals("136cb87e-0b56-44f2-aaa4-2da33653435d"))
                                    {
                                        if (FormId.equals("136cb87e-0b56-44f2-aaa4-2da33653435d")) {
                                            result = true;
                                        }
                                    } else {
                                        result = true;
                                    }
                                    if (result) {
                                        customFields.add(customField);
                                    }
                                }
                            }
                        }
                    }
                //类型没有默认值字段
                }else if(fieldType == TYPE_NO_DEFAULT_FIELD){
                    if(required) {
                        if((TextUtils.isEmpty(defaultValue))||(defaultValue.equals("null"))||defaultValue.equals("{}")) {
                            if (!hidden && !disabled) {
                                customField.setModel(jsonObject.getString("model"));
                                customField.setName(jsonObject.getString("name"));
                                extRangeType = options.optString("extRangeType");
                                customField.setExtRangeType(extRangeType);
                                if (!TextUtils.isEmpty(extRangeType)) {
                                    if (extRangeType.equals("type")) {
                                        JSONArray jsonArray = options.optJSONArray("extRange");
                                        if (jsonArray != null) {
                                            JSONObject firstRange = jsonArray.getJSONObject(0);
                                            extRangeTypeCode = firstRange.getString("value");
                                            customField.setExtRangeTypeCode(extRangeTypeCode);
                                            extRangeTypeName = firstRange.getString("label");
                                            customField.setExtRangeTypeName(extRangeTypeName);
                                        }

                                        result = false;
                                        //该单据只收集自身表单的字段
                                        if (code.equals("136cb87e-0b56-44f2-aaa4-2da33653435d"))
                                        {
                                            if (FormId.equals("136cb87e-0b56-44f2-aaa4-2da33653435d")) {
                                                result = true;
                                            }
                                        } else {
                                            result = true;
                                        }
                                        if (result) {
                                            customFields.add(customField);
                                        }
                                    }
                                }
                            }
                        }
                    }
                //资产有默认值字段
                }else if(fieldType == ASSET_HAVE_DEFAULT_FIELD){
                    if(required) {
                        if(!hidden&&!disabled){
                            customField.setModel(jsonObject.getString("model"));
                            customField.setName(jsonObject.getString("name"));
                            extRangeType = options.optString("extRangeType");
                            customField.setExtRangeType(extRangeType);
                            if (!TextUtils.isEmpty(extRangeType)) {
                                if (extRangeType.equals("asset")) {
                                    JSONArray jsonArray = options.optJSONArray("extRange");
                                    if (jsonArray != null) {
                                        JSONObject firstRange = jsonArray.getJSONObject(0);
                                        extRangeTypeCode=firstRange.getString("value");
                                        customField.setExtRangeTypeCode(extRangeTypeCode);
                                        extRangeTypeName=firstRange.getString("label");
                                        customField.setExtRangeTypeName(extRangeTypeName);
                                    }

                                    result = false;
                                    //该单据只收集自身表单的字段
                                    if (code.equals("136cb87e-0b56-44f2-aaa4-2da33653435d"))
                                    {
                                        if (FormId.equals("136cb87e-0b56-44f2-aaa4-2da33653435d")) {
                                            result = true;
                                        }
                                    } else {
                                        result = true;
                                    }
                                    if (result) {
                                        customFields.add(customField);
                                    }
                                }
                            }
                        }
                    }
                //资产没有默认值字段
                }else if(fieldType == ASSET_NO_DEFAULT_FIELD){
                    if(required) {
                        if(!(!TextUtils.isEmpty(defaultValue)&&(!defaultValue.equals("null"))&&!defaultValue.equals("{}"))) {
                            if (!hidden && !disabled) {
                                customField.setModel(jsonObject.getString("model"));
                                customField.setName(jsonObject.getString("name"));
                                extRangeType = options.optString("extRangeType");
                                customField.setExtRangeType(extRangeType);
                                if (!TextUtils.isEmpty(extRangeType)) {
                                    if (extRangeType.equals("asset")) {
                                        JSONArray jsonArray = options.optJSONArray("extRange");
                                        if (jsonArray != null) {
                                            JSONObject firstRange = jsonArray.getJSONObject(0);
                                            extRangeTypeCode = firstRange.getString("value");
                                            customField.setExtRangeTypeCode(extRangeTypeCode);
                                            extRangeTypeName = firstRange.getString("label");
                                            customField.setExtRangeTypeName(extRangeTypeName);
                                        }
                                        result = false;
                                        //该单据只收集自身表单的字段
                                        if (code.equals("136cb87e-0b56-44f2-aaa4-2da33653435d"))
                                        {
                                            if (FormId.equals("136cb87e-0b56-44f2-aaa4-2da33653435d")) {
                                                result = true;
                                            }
                                        } else {
                                            result = true;
                                        }
                                        if (result) {
                                            customFields.add(customField);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }
    /**
     * 保存必填字段
     */
    private static void saveRequiredFields(JSONObject jsonObject,int fieldType,String FormId,String code){
        // A variant of saveFields that ignores fieldType and the form filter: it keeps required,
        // visible, enabled leaves whose default is empty or the literal "null"; unlike saveFields,
        // "{}" counts as a default here. Nested "list" children are passed to recursion, which
        // hands them to saveFields with the given fieldType rather than back to this method.
        try {
            JSONArray listArray=jsonObject.optJSONArray("list");
            JSONObject options = jsonObject.getJSONObject("options");
            boolean required;
            boolean  disabled;
            boolean hidden;
            String defaultValue;
            String extRangeType;
            String extRangeTypeCode;
            String extRangeTypeName;
            CustomField customField;
            if(listArray!=null&&listArray.length()>0){
                for (int i=0;i<listArray.length();i++){
                    recursion(listArray.getJSONObject(i),fieldType,FormId,code);
                }
            }else{
                customField=new CustomField();
                defaultValue = options.optString("defaultValue");
                hidden = options.getBoolean("hidden");
                disabled = options.getBoolean("disabled");
                    required = options.getBoolean("required");
                    // Example: required with defaultValue "{}" fails this test, so that field is
                    // not added.
                    if(required&&(TextUtils.isEmpty(defaultValue)||defaultValue.equals("null"))) {
                        if(!hidden&&!disabled) {
                            customField.setModel(jsonObject.getString("model"));
                            customField.setName(jsonObject.getString("name"));
                            extRangeType = options.optString("extRangeType");
                            customField.setExtRangeType(extRangeType);
                            if (!TextUtils.isEmpty(extRangeType)) {
                                JSONArray jsonArray = options.optJSONArray("extRange");
                                if (jsonArray != null) {
                                    JSONObject firstRange = jsonArray.getJSONObject(0);
                                    extRangeTypeCode=firstRange.getString("value");
                                    customField.setExtRangeTypeCode(extRangeTypeCode);
                                    extRangeTypeName=firstRange.getString("label");
                                    customField.setExtRangeTypeName(extRangeTypeName);
                                }
                            }else {
                                customField.setExtRangeTypeCode("");
                                customField.setExtRangeTypeName("");
                            }
                            customFields.add(customField);
                        }
                    }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 判断必填自定义字段是否填写
     * @return 有未填写的必填字段时提示并返回true
     */
    public static boolean judgRequired(Context context, List<CustomField> customFields, String json, String extRangeTypeCode, String newFormId, String Id){
        // Returns true once a missing value is found, after prompting with the please_input string
        // followed by the field name or names; an empty field list always gives false. With
        // non-empty json, only keys present in the map are checked, so an applicable field whose
        // model is absent from the json does not count as missing. With empty json, every
        // applicable field counts as missing.
        int size = customFields.size();
        if(size>0){
            if(!TextUtils.isEmpty(json)){
                Gson gson = new Gson();
                // Gson fails with an exception that is not caught here when json is not a JSON
                // object; numeric values come back as Double, so 5 reads as "5.0" and counts as
                // filled.
                HashMap<String,Object> JsonObject = gson.fromJson(json, HashMap.class);
                Set<Map.Entry<String, Object>> entrySet = JsonObject.entrySet();
                for (Map.Entry<String, Object> me : entrySet) {
                    for (int i =0;i<customFields.size();i++){
                        CustomField customField = customFields.get(i);
                        boolean result = false;
                        // A field applies when it has no range type or when its range code equals
                        // extRangeTypeCode; in this branch the range type itself is ignored, so an
                        // "all" field with code "X" applies only when extRangeTypeCode is "X".
                        if(TextUtils.isEmpty(customField.getExtRangeType())||(customField.getExtRangeTypeCode()!=null&&customField.getExtRangeTypeCode().equals(extRangeTypeCode))){
                            result = true;
                        }
                        if(me.getKey().equals(customField.getModel())&&result){
                            // Only null or an empty toString counts as unfilled, so a nested empty
                            // list or object, shown as "[]" or "{}", passes. The first unfilled
                            // field found ends the method.
                            if(me.getValue()==null||(TextUtils.isEmpty(me.getValue().toString()))){
                                T.showShort(context, context.getString(R.string.please_input) + customField.getName());
                                return true;
                            }
                        }
                    }
                }
            }else{
                // Here applicability depends on range type: no type or "all" always applies;
                // "type" applies only when newFormId equals the fixed identifier and the code
                // matches extRangeTypeCode; "asset" applies when the code equals Id. newFormId
                // must be non-null whenever a field has some other range type.
                List<CustomField> applicableFields=new ArrayList<>();
                StringBuilder builder = new StringBuilder();
                for (int i =0;i<customFields.size();i++) {
                    CustomField customField = customFields.get(i);
                    if (TextUtils.isEmpty(customField.getExtRangeType())||customField.getExtRangeType().equals("all")) {
                        applicableFields.add(customField);
                    } else {
                        if (newFormId.equals("ec2826ca-08ac-4eba-a629-ac2ce7b4f2a5") && customField.getExtRangeType().equals("type") && customField.getExtRangeTypeCode() != null && customField.getExtRangeTypeCode().equals(extRangeTypeCode)) {
                            applicableFields.add(customField);
                        } else if (customField.getExtRangeType().equals("asset") && customField.getExtRangeTypeCode() != null && customField.getExtRangeTypeCode().equals(Id)) {
                            applicableFields.add(customField);
                        }
                    }
                }
                if (applicableFields.size() > 0) {
                    for (int i = 0; i < applicableFields.size(); i++) {
                        CustomField customField = applicableFields.get(i);
                        // Joins names with a full-width comma and none after the last. Example:
                        // applicable fields A and B give "A，B".
                        if (i < applicableFields.size() - 1) {
                            builder.append(customField.getName());
                            builder.append("，");
                        } else {
                            builder.append(customField.getName());
                        }
                    }
                    T.showShort(context,context.getString(R.string.please_input)+builder.toString());
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断所有返回型自定义字段是否都没有值
     */
    public static boolean isAllUnValue(List<CustomField> customFields, String json){
        // Returns true when no json key that matches a field's model holds a non-empty value; an
        // empty field list gives false, and a non-empty list with empty json gives true. Example:
        // fields with models m1 and m2 and json {"m1":"","x":"5"} give true, because the only
        // matching key is empty.
        int size = customFields.size();
        if(size>0){
            if(!TextUtils.isEmpty(json)){
                Gson gson = new Gson();
                HashMap<String,Object> JsonObject = gson.fromJson(json, HashMap.class);
                Set<Map.Entry<String, Object>> entrySet = JsonObject.entrySet();
                for (Map.Entry<String, Object> me : entrySet) {
                    for (int i =0;i<customFields.size();i++){
                        CustomField customField = customFields.get(i);
                        if(me.getKey().equals(customField.getModel())){
                            // The first filled matching value ends the search with false; null
                            // values and values whose toString is empty do not count as filled.
                            if(me.getValue()!=null&&(!TextUtils.isEmpty(me.getValue().toString()))){
                                return false;
                            }
                        }
                    }
                }
            }
        }else{
            return false;
        }
        return true;
    }
}
