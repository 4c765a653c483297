/*
 * Edits an existing asset return order identified by the "serialNo" intent extra. The order is
 * loaded from the server, spread into a header form and an asset list, and posted back as JSON.
 * The codes, selections and custom-field JSON kept in fields come from the loaded order and from
 * chooser screens, and the submit button reads them all. onCreate must build the header through
 * initView before getDetailById runs, because the load callback writes straight into the header
 * views. After a successful save, the code may open the signature screen, then broadcasts refresh
 * events and closes.
 */
package com.syneren.physicalinventory.ui.manage.activity.useandreturn;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrofen.baseutils.DateFormatUtil;
import com.fenrofen.baseutils.DensityUtils;
import com.fenrofen.baseutils.KeyBoardUtils;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.ScreenUtils;
import com.fenrofen.baseutils.T;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.enums.ActivityEnum;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.AutoCompleteResponse;
import com.syneren.physicalinventory.model.CustomField;
import com.syneren.physicalinventory.model.NewAddressType;
import com.syneren.physicalinventory.model.NewCompany;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.OwnCompany;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.model.approve.ApplyRevertOrderDetail;
import com.syneren.physicalinventory.model.approve.ApplyRevertSendOrder;
import com.syneren.physicalinventory.model.approve.ApplyUseOrderAssetDetail;
import com.syneren.physicalinventory.model.eventbus.UpdateGlobalSearch;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.model.eventbus.UpdateManageAssetDetail;
import com.syneren.physicalinventory.model.state.SignatureState;
import com.syneren.physicalinventory.ui.adapter.autocomplete.StringAutoCompleteAdapter;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;
import com.syneren.physicalinventory.ui.customfield.EncodeCustomFieldUtils;
import com.syneren.physicalinventory.ui.interfaces.OnChooseListener;
import com.syneren.physicalinventory.ui.manage.base.BaseManageAssetsActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseAddressTypeActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseCompanyActivity;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetListFragment;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetReturnFragment;
import com.syneren.physicalinventory.ui.signature.SignatureSetting;
import com.syneren.physicalinventory.ui.signature.assetmanage.ManageAssetReturnSignatureActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * Lists and selection state such as assetList, sumList, mRvAdapter and tvAssetCount are inherited
 * from BaseManageAssetsActivity. This class fills them from the loaded order and from the asset
 * chooser.
 */
public class EditManageAssetReturnActivity extends BaseManageAssetsActivity implements View.OnClickListener,
        SignatureSetting.SignatureSettingCallback {
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.mListView)
    RecyclerView mListView;

    private TextView tvOrderMaker, tvReturnAssetDate, tvReturnUseCompany, tvReturnArea, tvBusinessOwnCompany;
    private AutoCompleteTextView tvReturnAddress;
    private EditText etReturnExplain;
    private CheckBox cbAllChoose;
    private String serialNo;
    /**
     * Holds the first order returned by getDetailById. It stays null until that request succeeds
     * with at least one result.
     */
    private ApplyRevertOrderDetail<ApplyUseOrderAssetDetail> detail;
    SignatureSetting signatureSetting;
    /**
     * Custom-field values as a JSON string. They are loaded from the order's data JSON, replaced
     * by the CustomFieldActivity result, and sent back unchanged on submit.
     */
    private String customFields;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activityIndex is set before the views are built so that base-class code can tell which
        // screen it is serving.
        activityIndex = ActivityEnum.EditReturnAssetActivity;
        serialNo = getIntent().getStringExtra("serialNo");
        // The header views must exist before getDetailById, since its asynchronous response calls
        // initData, which sets text on them.
        initView();
        getDetailById();
    }

    /**
     * Fetches the order by serial number and hands the first result to initData. The serial number
     * is appended without encoding.
     */
    private void getDetailById() {
        String url = "";
        // Quick-experience mode targets the demo server over plain http. Otherwise the configured
        // server is used over https. submit and autoCompleteAssetAddress repeat the same choice.
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        url += "/v1/Receipt/Revert?serialNo=" + serialNo;
        L.e(url);

        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<ApplyRevertOrderDetail<ApplyUseOrderAssetDetail>>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);

                // The progress dialog is only touched while the activity is alive, because the
                // callback can arrive after the user has left.
                if (!isFinishing())
                    progress.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();

                if (!isFinishing())
                    progress.dismiss();
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean request, NewOrganBaseResponse<ApplyRevertOrderDetail<ApplyUseOrderAssetDetail>> result) {
                L.e(result.toString());

                // When the request fails or the result list is empty, the form keeps its defaults:
                // the current date, the maker from preferences, and empty fields.
                if (request) {
                    List<ApplyRevertOrderDetail<ApplyUseOrderAssetDetail>> entityList = result.getResults();
                    if (entityList != null && entityList.size() > 0) {
                        detail = entityList.get(0);
                        initData(detail);
                    }
                }
            }
        });
    }

    /**
     * Inflates the form header and wires every picker in it. Each picker starts another activity
     * with its own request code, and onActivityResult routes the result back by that code.
     */
    private View headView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.headview_edit_manage_asset_return, null);

        tvOrderMaker = view.findViewById(R.id.tvOrderMaker);
        tvReturnAssetDate = view.findViewById(R.id.tvReturnAssetDate);
        tvReturnUseCompany = view.findViewById(R.id.tvReturnUseCompany);
        tvReturnArea = view.findViewById(R.id.tvReturnArea);
        tvReturnAddress = view.findViewById(R.id.tvReturnAddress);
        etReturnExplain = view.findViewById(R.id.etReturnExplain);
        // tvAssetCount is an inherited field. Binding it here lets initData and onActivityResult
        // update the count shown in the header.
        tvAssetCount = view.findViewById(R.id.tvAssetCount);
        cbAllChoose = view.findViewById(R.id.cbAllChoose);

        LinearLayout layoutReturnAssetDate = view.findViewById(R.id.layoutReturnAssetDate);
        LinearLayout layoutReturnUseCompany = view.findViewById(R.id.layoutReturnUseCompany);
        LinearLayout layoutReturnArea = view.findViewById(R.id.layoutReturnArea);
        LinearLayout layoutBusinessOwnCompany = view.findViewById(R.id.layoutBusinessOwnCompany);
        tvBusinessOwnCompany = view.findViewById(R.id.tvBusinessOwnCompany);
        TextView tvRequired = view.findViewById(R.id.tvRequired);
        ImageView imgArrow = view.findViewById(R.id.imgArrow);
        LinearLayout rootOtherFeild = view.findViewById(R.id.rootOtherFeild);
        rootOtherFeild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(mContext, CustomFieldActivity.class);
                // The same form id string is passed to EncodeCustomFieldUtils.judgRequired on
                // submit, so both places must stay in step.
                intent.putExtra("AssetFormId", "de20db59-6ac7-44a1-9db3-a098767f8520");
                intent.putExtra("CustomFields", customFields);
                intent.putExtra("ReadOnly", false);
                // Request code 10024 makes onActivityResult store the edited custom-field JSON.
                startActivityForResult(intent, 10024);
            }
        });

        // The required marker and arrow are hidden, and the owner company row gets no click
        // listener, so that row only displays the value loaded from the order.
        tvRequired.setVisibility(View.GONE);
        imgArrow.setVisibility(View.GONE);
        tvBusinessOwnCompany.setHint(null);
        tvOrderMaker.setText(SharedPreferencesUtil.getName(mContext));
        layoutReturnUseCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ChooseCompanyActivity.class);
                // The current selection is passed as a one-element list so that the chooser can
                // preselect it. useCompany is only set when both a code and a name are known.
                if (useCompany != null) {
                    ArrayList<NewCompany> companyList = new ArrayList<>();
                    companyList.add(useCompany);
                    intent.putExtra("company", companyList);
                }
                // Request code 10001 is handled in onActivityResult. An empty returned list clears
                // the company.
                startActivityForResult(intent, 10001);
            }
        });

        layoutReturnArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ChooseAddressTypeActivity.class);
                if (addressType != null) {
                    ArrayList<NewAddressType> addressTypeList = new ArrayList<>();
                    addressTypeList.add(addressType);
                    intent.putExtra("addressType", addressTypeList);
                }
                // Request code 10005 returns the chosen area, and an empty list clears it.
                startActivityForResult(intent, 10005);
            }
        });

        // Today's date is a placeholder that initData overwrites with the order's actual return
        // date, or with blank when that date is 0.
        tvReturnAssetDate.setText(DateFormatUtil.getCurrentDoubleDate());
        layoutReturnAssetDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateFormatUtil.dateDialog(mContext, tvReturnAssetDate).show();
            }
        });

        cbAllChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                // The checkbox state after the click decides whether chooseAll selects or clears
                // every asset.
                chooseAll(cb.isChecked());
            }
        });

        setOnChooseListener(new OnChooseListener() {
            @Override
            public void onChoose() {
                // Any single item toggle re-evaluates isAllChoosed, which keeps the select-all box
                // consistent with the list.
                cbAllChoose.setChecked(isAllChoosed());
            }
        });

        assetAddressAutoCompleteAdapter = new StringAutoCompleteAdapter(mContext);
        assetAddressAutoCompleteAdapter.setDatas(assetAddressDatas);
        tvReturnAddress.setAdapter(assetAddressAutoCompleteAdapter);
        // A threshold of 1 means the suggestion dropdown can open after a single typed character.
        tvReturnAddress.setThreshold(1);
//        dropdown spans the screen width minus a 20dp margin
        tvReturnAddress.setDropDownWidth(ScreenUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 20));
        tvReturnAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every text change starts a server lookup, including the setText call in initData
                // when the order loads. No debouncing is applied, so fast typing sends one request
                // per keystroke.
                autoCompleteAssetAddress(editable.toString());
            }
        });

        return view;
    }

    private StringAutoCompleteAdapter assetAddressAutoCompleteAdapter;
    private List<String> assetAddressDatas = new ArrayList<>();

    /**
     * Asks the server for up to 5 stored addresses that contain s and feeds them to the dropdown
     * adapter. The text is passed through Uri.encode, so spaces and other reserved characters
     * reach the query intact.
     */
    private void autoCompleteAssetAddress(String s) {
        String url = "";
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        url += "/v1/Asset/Address/AutoComplete?addressContains=" + Uri.encode(s) + "&length=5";
        L.e(url);

        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<AutoCompleteResponse>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            // Lookup failures are ignored silently, and the previous suggestions stay in the
            // adapter.
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(boolean request, AutoCompleteResponse result) {
                L.e(result.toString());

                if (request) {
                    // The list reference is replaced rather than filled in place, so the field and
                    // the adapter always point at the newest result.
                    assetAddressDatas = result.getAddresses();
                    assetAddressAutoCompleteAdapter.setDatas(assetAddressDatas);
                    assetAddressAutoCompleteAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * These codes start as empty strings, so a selection that was never made is submitted as ""
     * rather than null.
     */
    private String ownCompanyCode = "", companyCode = "", addressTypeCode = "", addressTypeName = "";
    private NewCompany useCompany;
    private NewAddressType addressType;

    /**
     * Copies the loaded order into the header fields and the asset list. Chooser selections are
     * rebuilt only when both code and name are non-empty, which keeps a half-filled pair from
     * being preselected later.
     */
    private void initData(ApplyRevertOrderDetail<ApplyUseOrderAssetDetail> entity) {
        customFields = entity.getDataJson();
        tvOrderMaker.setText(entity.getRevertedBy());
        // The server sends the date in seconds, and it is scaled to milliseconds for formatting.
        // For example, 1600000000 becomes 1600000000000 ms. A value of 0 leaves the field blank,
        // and onClick then refuses to submit until a date is picked.
        tvReturnAssetDate.setText(entity.getActualRevertDate() != 0 ? DateFormatUtil.longToString(entity.getActualRevertDate() * 1000L, "yyyy-MM-dd") : "");
        ownCompanyCode = entity.getOwnerCompanyCode();
        tvBusinessOwnCompany.setText(entity.getOwnerCompanyName());
        if (!TextUtils.isEmpty(ownCompanyCode) && !TextUtils.isEmpty(entity.getOwnerCompanyName())) {
            OwnCompany ownCompany = new OwnCompany();
            ownCompany.setName(entity.getOwnerCompanyName());
            ownCompany.setCode(ownCompanyCode);
        }

        companyCode = entity.getCompanyCode();
        tvReturnUseCompany.setText(entity.getCompanyName());
        if (!TextUtils.isEmpty(companyCode) && !TextUtils.isEmpty(tvReturnUseCompany.getText())) {
            useCompany = new NewCompany();
            useCompany.setCode(companyCode);
            useCompany.setName(entity.getCompanyName());
        }

        addressTypeCode = entity.getDistrictCode();
        tvReturnArea.setText(entity.getDistrictName());
        if (!TextUtils.isEmpty(addressTypeCode) && !TextUtils.isEmpty(entity.getDistrictName())) {
            addressType = new NewAddressType();
            addressType.setCode(addressTypeCode);
            addressType.setName(entity.getDistrictName());

        }

        tvReturnAddress.setText(entity.getAddress());
        etReturnExplain.setText(entity.getRevertComment());

        List<ApplyUseOrderAssetDetail> assetList = entity.getAssets();
        if (assetList != null) {
            // Each server asset is copied into an ApplyChooseAsset, the type the shared adapter
            // and chooser use. The barcode matters most, because onClick submits assets by
            // barcode.
            for (int i = 0; i < assetList.size(); i++) {
                ApplyChooseAsset asset = new ApplyChooseAsset();
                ApplyUseOrderAssetDetail item = assetList.get(i);
                asset.setBarcode(item.getBarcode());
                asset.setThumbnailPath(item.getThumbnailPath());
                asset.setPicturePath(item.getPicturePath());
                asset.setName(item.getName());
                asset.setSpecs(item.getSpecs());
                asset.setSn(item.getSn());
                asset.setMeasureUnit(item.getMeasureUnit());
                asset.setOwnCompanyName(item.getOwnCompanyName());
                asset.setUseCompanyName(item.getUseCompanyName());
                asset.setAddress(item.getAddress());
                this.assetList.add(asset);
            }
            tvAssetCount.setText(String.valueOf(this.assetList.size()));
            // sumList receives the same items, so that assets chosen later through request 20001
            // are merged with these and deduplicated instead of replacing them.
            sumList.addAll(this.assetList);
            mRvAdapter.setAssetList(this.assetList);
            mRvAdapter.notifyDataSetChanged();
        }
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.edit_return_warehouse_order));
        btnPublic.setVisibility(View.VISIBLE);
        btnPublic.setText(mContext.getString(R.string.submit));

        // The signature settings request reports back through the signatureSetting callback below.
        // Until then, submit reads whatever this freshly created instance holds.
        signatureSetting = new SignatureSetting();
        signatureSetting.setCallback(this);
        signatureSetting.signatureSetting(mContext);

        mListView.setLayoutManager(linearLayoutManager);
        mListView.setAdapter(mRvAdapter);

        View headView = headView();
        // Index 0 places the form header above the asset list inside parentLayout.
        parentLayout.addView(headView, 0);
    }

    @OnClick({R.id.btnPublic})
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btnPublic:
                // Validation runs in order: the date must be set, at least one asset must be
                // present, and judgRequired must not report a problem. judgRequired returning true
                // aborts the submit.
                if (TextUtils.isEmpty(tvReturnAssetDate.getText().toString().trim())) {
                    T.showShort(mContext, mContext.getString(R.string.prompt_real_return_date_not_null));
                    return;
                }
                if (assetList.size() == 0) {
                    T.showShort(mContext, mContext.getString(R.string.prompt_choose_asset));
                    return;
                }
                if (EncodeCustomFieldUtils.judgRequired(mContext, requiredKeys, customFields, "", "de20db59-6ac7-44a1-9db3-a098767f8520", "")) {
                    return;
                }

                // This local list of barcodes shadows the inherited assetList field. Only the
                // barcodes go into the request.
                List<String> assetList = new ArrayList<>();
                StringBuilder assetIdString = new StringBuilder();
                for (int i = 0; i < this.assetList.size(); i++) {
                    ApplyChooseAsset item = this.assetList.get(i);
                    if (i < this.assetList.size() - 1) {
                        assetIdString.append(item.getId()).append(",");
                    } else
                        assetIdString.append(item.getId());

                    assetList.add(item.getBarcode());
                }

                revertSendOrder.setOwnerCompanyCode(ownCompanyCode);
                // The serial number comes from the loaded order, so this path relies on
                // getDetailById having filled detail.
                revertSendOrder.setSerialNo(detail.getSerialNo());
                revertSendOrder.setCompanyCode(companyCode);
                // The displayed date is converted back to epoch seconds, mirroring the times-1000
                // step in initData. For example, 1600000000000 ms becomes "1600000000".
                revertSendOrder.setActualRevertDate(String.valueOf(DateFormatUtil.getTimeByDateStr(tvReturnAssetDate.getText().toString()) / 1000));
                revertSendOrder.setAddress(tvReturnAddress.getText().toString());
                revertSendOrder.setDistrictCode(addressTypeCode);
                revertSendOrder.setRevertComment(etReturnExplain.getText().toString());
                revertSendOrder.setDataJson(customFields);
                revertSendOrder.setAssets(assetList);

                submit();
                break;
        }
    }

    private ApplyRevertSendOrder<String> revertSendOrder = new ApplyRevertSendOrder<>();
    private List<CustomField> requiredKeys = new ArrayList<>();

    /**
     * Posts revertSendOrder as JSON to the revert endpoint, with client type 2 in the query. The
     * object must already be filled by onClick.
     */
    private void submit() {
        String url = "";
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        url += "/v1/Issue/Asset/Revert/put?_clienttype=2";
        L.e(url);
        L.e(gson.toJson(revertSendOrder));

        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(revertSendOrder), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                progress.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (!isFinishing())
                    progress.dismiss();
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean request, NewOrganBaseResponse result) {
                L.e(result.toString());

                if (request) {
                    // The signature screen opens only when the cached setting requires a return
                    // signature and the server returned both a non-zero signature id and a serial
                    // number. In every success case the refresh events are still posted and this
                    // screen closes.
                    if (signatureSetting.getAssetRevertIsSignature() == 1) {
                        if (result.getSignatureId() != 0 && !TextUtils.isEmpty(result.getSerialNo())) {
                            Intent intent = new Intent(mContext, ManageAssetReturnSignatureActivity.class);
                            intent.putExtra("unSignatureId", result.getSignatureId());
                            intent.putExtra("serialNo", result.getSerialNo());
                            intent.putExtra("billType", SignatureState.BILLTYPE_ASSET_RETURN);
                            mContext.startActivity(intent);
                        }
                    }
                    // These events tell the detail screen, the return and asset list fragments,
                    // and global search to reload after the order has changed.
                    EventBus.getDefault().post(new UpdateManageAssetDetail());
                    EventBus.getDefault().post(new ApplyRevertOrderDetail<>());
                    EventBus.getDefault().post(new UpdateGlobalSearch());
                    EventBus.getDefault().post(new UpdateListEntity(ManageAssetReturnFragment.class.getSimpleName()));
                    EventBus.getDefault().post(new UpdateListEntity(ManageAssetListFragment.class.getSimpleName()));
                    finish();
                } else {
                    // On a failed save the server's own message is shown, and the form stays open
                    // for correction.
                    T.showShort(mContext, result.getResponseStatus().getMessage());
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser leaves every current selection untouched.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case 10001:
                ArrayList<NewCompany> companyList = (ArrayList<NewCompany>) data.getSerializableExtra("company");
                if (companyList != null && companyList.size() > 0) {
                    useCompany = companyList.get(0);
                    tvReturnUseCompany.setText(useCompany.getName());
                    companyCode = useCompany.getCode();
                } else {
                    useCompany = null;
                    tvReturnUseCompany.setText("");
                    companyCode = "";
                }
                break;
            case 10005:
                ArrayList<NewAddressType> addressTypeList = (ArrayList<NewAddressType>) data.getSerializableExtra("addressType");
                if (addressTypeList != null && addressTypeList.size() > 0) {
                    addressType = addressTypeList.get(0);
                    tvReturnArea.setText(addressType.getName());
                    addressTypeCode = addressType.getCode();
                } else {
                    addressType = null;
                    tvReturnArea.setText("");
                    addressTypeCode = "";
                }
                break;
            case 20001:
                ArrayList<ApplyChooseAsset> dataList = (ArrayList<ApplyChooseAsset>) data.getSerializableExtra("choosedAssets");
                // Newly chosen assets are added to sumList. The count and the adapter are then
                // read from assetList as removeDuplicate leaves it, so an asset picked twice is
                // not listed twice.
                sumList.addAll(dataList);
                removeDuplicate();
                tvAssetCount.setText(String.valueOf(assetList.size()));
                mRvAdapter.setAssetList(assetList);
                mRvAdapter.notifyDataSetChanged();
                if (cbAllChoose != null) {
                    // The null check guards against a result that arrives before the header view
                    // exists.
                    cbAllChoose.setChecked(isAllChoosed());
                }
                break;
            case 101:
                // Request code 101 returns a scanned barcode, and the inherited scanBarcodeCheck
                // handles it.
                scanBarcodeCheck(data.getStringExtra("ScanBarcode"));
                break;
            case 10024:
                // The returned JSON fully replaces the previous custom-field values.
                customFields = data.getStringExtra("CustomFields");
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_manage_asset_return;
    }

    @Override
    public void signatureSetting(boolean request, SignatureSetting signatureSetting) {
        // On success the fetched settings replace the local instance and are cached in
        // preferences. On failure the instance created in initView is kept.
        if (request) {
            this.signatureSetting = signatureSetting;
            SharedPreferencesUtil.saveSignature(mContext, signatureSetting);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch down outside the focused input, as judged by KeyBoardUtils.isShouldHideInput,
        // closes the soft keyboard. The event is still passed on normally, so the touched view
        // keeps working.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardUtils.isShouldHideInput(v, ev)) {
                KeyBoardUtils.closeKeybord(v, mContext);
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }
}
