/*
 * Edits or shows user-defined field values for one form. onCreate reads the extras and parses the
 * CustomFields JSON into values, then getFields asks EncodeCustomFieldUtils for the form's fields.
 * Each applicable field becomes one row, with its CustomField and EditText stored at the same
 * index of showFields and editTexts. When the screen is editable and AssetRequired holds, a second
 * request fills requiredFields. On save, getJson merges the edited texts over a copy of values,
 * and judgRequired can stop the save.
 */
package com.syneren.physicalinventory.ui.customfield;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.bingoogolapple.swipebacklayout.SwipeBackActivity;

import com.fenrofen.statusbar.StatusBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.CustomField;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 自定义字段(其他信息)
 * Shows the user-defined fields of the form AssetFormId (GET /v1/UserDefined/Form?Id=...), filled
 * from the JSON object CustomFields (model -> value). With ReadOnly false the values can be edited;
 * save hands the JSON back as the result extra "CustomFields" (RESULT_OK), keeping keys that are
 * not shown. Asset-extension forms (AssetExt) show the type-scoped fields of AssetTypeCode and the
 * asset-scoped fields of assetId. Unless AssetRequired is false, required fields must be filled.
 */
public class CustomFieldActivity extends SwipeBackActivity implements View.OnClickListener {

    private ImageButton btnBack;
    private TextView tvTitle;
    private Button btnPublic;
    private LinearLayout layoutCustomFields;
    private TextView tvNoRecode;

    private Context mContext;

    /**
     * Form id passed to both id parameters of EncodeCustomFieldUtils.getUserDefined and to
     * judgRequired.
     */
    private String formId;
    private boolean readOnly;
    private boolean assetExt;
    private boolean assetRequired;
    private String assetTypeCode;
    /**
     * 0 when the caller passes no assetId; asset-scoped fields are then matched against "0".
     */
    private int assetId;

    //传入的自定义字段值(model -> value), 保存时未显示的字段原样带回
    private Map<String, Object> values = new LinkedHashMap<>();
    /**
     * Parallel to editTexts: index i of each belongs to the same row, and getJson depends on that
     * pairing.
     */
    private List<CustomField> showFields = new ArrayList<>();
    private List<EditText> editTexts = new ArrayList<>();
    //必填字段
    private List<CustomField> requiredFields = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_field);
        mContext = this;
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.main_white_color), true);

        btnBack = findViewById(R.id.btnBack);
        tvTitle = findViewById(R.id.tvTitle);
        btnPublic = findViewById(R.id.btnPublic);
        layoutCustomFields = findViewById(R.id.layoutCustomFields);
        tvNoRecode = findViewById(R.id.tvNoRecode);

        Intent intent = getIntent();
        formId = intent.getStringExtra("AssetFormId");
        readOnly = intent.getBooleanExtra("ReadOnly", false);
        assetExt = intent.getBooleanExtra("AssetExt", false);
        // Defaults to true, so required fields are checked unless the caller passes false.
        assetRequired = intent.getBooleanExtra("AssetRequired", true);
        assetTypeCode = intent.getStringExtra("AssetTypeCode");
        assetId = intent.getIntExtra("assetId", 0);
        String json = intent.getStringExtra("CustomFields");
        // With invalid JSON the exception is printed and values stays an empty map. A parsed null
        // such as the JSON text null also leaves the empty map.
        if (!TextUtils.isEmpty(json)) {
            try {
                // Gson maps JSON numbers held as Object to Double, so a stored 5 comes back as
                // 5.0.
                Map<String, Object> map = new Gson().fromJson(json, new TypeToken<LinkedHashMap<String, Object>>() {
                }.getType());
                if (map != null) {
                    values = map;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        tvTitle.setText(mContext.getString(R.string.custom_field_title));
        btnPublic.setText(mContext.getString(R.string.custom_field_save));
        // Read-only screens hide the save button, so onClick never builds a result for them.
        btnPublic.setVisibility(readOnly ? View.GONE : View.VISIBLE);
        btnBack.setOnClickListener(this);
        btnPublic.setOnClickListener(this);

        getFields();
    }

    /**
     * 获取表单的自定义字段, 可编辑时再取必填字段
     */
    private void getFields() {
        EncodeCustomFieldUtils.getUserDefined(mContext, formId, formId, EncodeCustomFieldUtils.ALL_FIELD,
                new EncodeCustomFieldUtils.OnGetAllCustomFieldCallBack() {
                    @Override
                    public void onSuccess() {
                        // Copied into a new list so later changes to the shared static list do not
                        // alter this one.
                        List<CustomField> all = new ArrayList<>(EncodeCustomFieldUtils.customFields);
                        showFields(all);
                        // The required-field request runs only after all fields are shown. Until
                        // its callback arrives, requiredFields stays the empty list it was
                        // initialised with.
                        if (!readOnly && assetRequired) {
                            EncodeCustomFieldUtils.getUserDefined(mContext, formId, formId, EncodeCustomFieldUtils.REQUIRED_HAVE_DEFAULT_FIELD,
                                    new EncodeCustomFieldUtils.OnGetAllCustomFieldCallBack() {
                                        @Override
                                        public void onSuccess() {
                                            requiredFields = new ArrayList<>(EncodeCustomFieldUtils.customFields);
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * 字段是否适用: 无范围或全局的字段总适用, 类型字段要求资产类型一致, 资产字段要求资产一致
     */
    private boolean isApplicable(CustomField field) {
        String rangeType = field.getExtRangeType();
        // Outside asset-extension mode every field applies, whatever its range type; an empty
        // range or "all" applies in any mode.
        if (TextUtils.isEmpty(rangeType) || rangeType.equals("all") || !assetExt) {
            return true;
        }
        if (rangeType.equals("type")) {
            // Type-scoped fields match by string equality, e.g. code "A01" applies only when
            // assetTypeCode is "A01"; a null assetTypeCode matches nothing.
            return field.getExtRangeTypeCode() != null && field.getExtRangeTypeCode().equals(assetTypeCode);
        }
        if (rangeType.equals("asset")) {
            // Asset-scoped fields compare with the asset id as text, e.g. assetId 12 matches the
            // code "12".
            return field.getExtRangeTypeCode() != null && field.getExtRangeTypeCode().equals(String.valueOf(assetId));
        }
        // Any other range type hides the field.
        return false;
    }

    private void showFields(List<CustomField> fields) {
        // Clearing the layout and both lists first keeps rows and list indexes in step if this
        // runs again.
        layoutCustomFields.removeAllViews();
        showFields.clear();
        editTexts.clear();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        for (CustomField field : fields) {
            if (!isApplicable(field)) {
                continue;
            }
            View item = inflater.inflate(R.layout.item_custom_field, layoutCustomFields, false);
            TextView tvFieldName = item.findViewById(R.id.tvFieldName);
            EditText etFieldValue = item.findViewById(R.id.etFieldValue);
            tvFieldName.setText(field.getName());
            Object value = values.get(field.getModel());
            // A missing value shows as empty text; other values show their toString, e.g. 5.0 for
            // a parsed number.
            etFieldValue.setText(value == null ? "" : value.toString());
            etFieldValue.setEnabled(!readOnly);
            layoutCustomFields.addView(item);
            showFields.add(field);
            editTexts.add(etFieldValue);
        }
        // The no-record text appears when no field passed isApplicable.
        tvNoRecode.setVisibility(showFields.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private String getJson() {
        // Starting from a copy of values keeps keys whose fields were not shown.
        Map<String, Object> result = new LinkedHashMap<>(values);
        for (int i = 0; i < showFields.size(); i++) {
            String model = showFields.get(i).getModel();
            String text = editTexts.get(i).getText().toString().trim();
            Object old = values.get(model);
            //未改动的值原样带回(保留数字、列表等原类型)
            if (old == null || !old.toString().equals(text)) {
                result.put(model, text);
            }
        }
        return new Gson().toJson(result);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnPublic:
                String json = getJson();
                // A null assetTypeCode is passed as "". When judgRequired returns true, save stops
                // and the screen stays open without a result.
                if (assetRequired && EncodeCustomFieldUtils.judgRequired(mContext, requiredFields, json,
                        assetTypeCode == null ? "" : assetTypeCode, formId, String.valueOf(assetId))) {
                    return;
                }
                Intent intent = new Intent();
                // The caller reads the merged JSON from the "CustomFields" extra with RESULT_OK.
                intent.putExtra("CustomFields", json);
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
        }
    }
}
