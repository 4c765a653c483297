/*
 * Dialog that collects a custom property (a name, a field type, a scope and a required flag) and
 * hands it to the parent fragment as an ExtensionField. The field type comes from
 * ChooseFieldTypeActivity, started for a result with the current choice, or from EventBus events
 * carrying one FieldState or a list of them; each path stores it in fieldType and shows its name
 * in tvFieldType. The dialog registers on EventBus in onCreateView and unregisters in
 * onDestroyView, so events reach it only while its views are bound. Confirm checks three inputs in
 * order before building the result.
 */
package com.syneren.physicalinventory.ui.manage.dialogfragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fenrofen.baseutils.ScreenUtils;
import com.fenrofen.baseutils.T;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.ExtensionField;
import com.syneren.physicalinventory.model.state.FieldState;
import com.syneren.physicalinventory.ui.interfaces.AddPropertyCallBack;
import com.syneren.physicalinventory.ui.manage.choose.ChooseFieldTypeActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description：自定义属性弹出框
 */
public class AddPorpertyFragment extends DialogFragment implements View.OnClickListener {
    private Context mContext;
    /**
     * Read from the arguments "typeName" and "typeId"; without arguments the name stays null and
     * the id 0.
     */
    private String assetTypeName;
    private long assetTypeId;
    @BindView(R.id.editPropertyName)
    EditText editPropertyName;
    @BindView(R.id.btnCancle)
    Button btnCancle;
    @BindView(R.id.btnSure)
    Button btnSure;
    @BindView(R.id.rbAll)
    RadioButton rbAll;
    @BindView(R.id.rbType)
    RadioButton rbType;
    @BindView(R.id.rbAsset)
    RadioButton rbAsset;
    @BindView(R.id.rbYes)
    RadioButton rbYes;
    @BindView(R.id.rbNo)
    RadioButton rbNo;
    @BindView(R.id.rgRequired)
    RadioGroup rgRequired;
    @BindView(R.id.tvFieldType)
    TextView tvFieldType;
    private Unbinder unbinder;
    /**
     * Null until a type is chosen; the result falls back to type id 0 when it is null.
     */
    private FieldState fieldType;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the app's R.style.DialogFragment theme to the dialog window.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_dialog_add_porperty, container, false);
        unbinder = ButterKnife.bind(this, view);
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Taps outside the dialog no longer dismiss it, so only the buttons or back close it.
            dialog.setCanceledOnTouchOutside(false);
        }
        if (getArguments() != null) {
            assetTypeName = getArguments().getString("typeName");
            assetTypeId = getArguments().getLong("typeId");
        }
        initView();
        EventBus.getDefault().register(this);
        return view;
    }

    private void initView() {
        // The rbType label is rewritten with the asset type name only when one was passed;
        // otherwise the layout's text stays.
        if (!TextUtils.isEmpty(assetTypeName)) {
            String tpye = String.format(getResources().getString(R.string.only_type_have_property), assetTypeName);
            rbType.setText(tpye);
        }
    }

    @OnClick({R.id.btnCancle, R.id.btnSure, R.id.tvFieldType})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCancle:
                dismiss();
                break;
            case R.id.btnSure:
                // Checks run in order and stop at the first failure: empty (trimmed) name, empty
                // field-type label, then no scope selected. The trim applies only to the check;
                // the stored name keeps surrounding spaces.
                if (TextUtils.isEmpty(editPropertyName.getText().toString().trim())) {
                    T.showShort(mContext, mContext.getString(R.string.prompt_property_name_not_null));
                } else if (TextUtils.isEmpty(tvFieldType.getText())) {
                    String s = mContext.getString(R.string.please_choose) + mContext.getString(R.string.field_type);
                    T.showShort(mContext, s);
                } else if (!rbAll.isChecked() && !rbType.isChecked() && !rbAsset.isChecked()) {
                    T.showShort(mContext, mContext.getString(R.string.prompt_choose_property_type));
                } else {
                    ExtensionField extensionField = new ExtensionField();
                    extensionField.setName(editPropertyName.getText().toString());
                    extensionField.setDefault(false);
                    // Required is true only when rbYes is checked; if neither rbYes nor rbNo is
                    // checked it is false.
                    extensionField.setRequired(rbYes.isChecked());
                    extensionField.setFieldType(fieldType != null ? fieldType.getId() : 0);
                    // Scope maps rbAll to area type 1, rbType to 2 and rbAsset to 3; only type 2
                    // carries assetTypeId.
                    if (rbAll.isChecked()) {
                        extensionField.setFieldAreaType(1);
                    } else if (rbType.isChecked()) {
                        extensionField.setFieldAreaType(2);
                        extensionField.setApplyToAssetTypeId(assetTypeId);
                    } else if (rbAsset.isChecked()) {
                        extensionField.setFieldAreaType(3);
                    }
                    // The result is delivered only when the parent fragment implements
                    // AddPropertyCallBack; otherwise the dialog still closes and the field is
                    // dropped.
                    if (getParentFragment() instanceof AddPropertyCallBack) {
                        ((AddPropertyCallBack) getParentFragment()).addProperty(extensionField);
                    }
                    dismiss();
                }
                break;
            case R.id.tvFieldType:
                // The current choice goes out as a one-element list under "FieldState", the same
                // key onActivityResult reads back.
                Intent intent = new Intent(mContext, ChooseFieldTypeActivity.class);
                if (fieldType != null) {
                    List<FieldState> list = new ArrayList<>();
                    list.add(fieldType);
                    intent.putExtra("FieldState", (Serializable) list);
                }
                // Started from the fragment so the result returns to this fragment's
                // onActivityResult, where 10020 is matched.
                startActivityForResult(intent, 10020);
                break;
            default:
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker leaves the previous choice untouched.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == 10020) {
            List<FieldState> list = (List<FieldState>) data.getSerializableExtra("FieldState");
            // A missing or empty list in an OK result clears the choice and the label, unlike the
            // list event below, which ignores an empty list.
            if (list != null && list.size() > 0) {
                fieldType = list.get(0);
                tvFieldType.setText(fieldType.getName());
            } else {
                fieldType = null;
                tvFieldType.setText("");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FieldState fieldType) {
        // A null event is ignored, so it never clears an existing choice.
        if (fieldType != null) {
            this.fieldType = fieldType;
            tvFieldType.setText(fieldType.getName());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(List<FieldState> list) {
        if (list != null && list.size() > 0) {
            fieldType = list.get(0);
            tvFieldType.setText(fieldType.getName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Width is the screen width minus five widget margins; for example a 1080 px
                // screen with a 16 px margin gives 1080 − 80 = 1000 px, while the height wraps the
                // content.
                float width = mContext.getResources().getDimension(R.dimen.widget_margin) * 5.0F;
                window.setLayout((int) (ScreenUtils.getScreenWidth(mContext) - width), WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters before unbinding, so no event handler can run against views that unbind has
        // set to null.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
