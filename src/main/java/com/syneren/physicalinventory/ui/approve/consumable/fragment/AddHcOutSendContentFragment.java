/*
 * Builds and submits a shipment form for an approved consumable out-storage application.
 * onCreateView reads the application and the empty send order from the fragment arguments and
 * fills the header fields. It copies each product that still has a remaining quantity into
 * productList as a "simple" summary row. When the saved setting's storage type is 1, a
 * RecyclerView lets the user open a goods picker from any summary row. removeDuplicate merges the
 * picked stock items, kept in allList, back into productList as batch rows placed after their
 * summary row. The picker screens report back through onActivityResult, keyed by request code.
 * submit validates the form, then writes the rows and header into hcOutSendOrder and the host
 * activity's map.
 */
package com.syneren.physicalinventory.ui.approve.consumable.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrofen.baseutils.CustomListView;
import com.fenrofen.baseutils.DateFormatUtil;
import com.fenrofen.baseutils.T;
import com.handmark.pulltorefresh.library.extras.recycleview.DensityUtil;
import com.handmark.pulltorefresh.library.extras.recycleview.RecycleViewDivider;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.CustomField;
import com.syneren.physicalinventory.model.NewDepartment;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.model.approve.ApplyHcOutOrder;
import com.syneren.physicalinventory.model.approve.ApplyHcOutSendOrder;
import com.syneren.physicalinventory.model.approve.ApplyHcProduct;
import com.syneren.physicalinventory.model.approve.ApplyHcProductSendModel;
import com.syneren.physicalinventory.model.consumable.Repertory;
import com.syneren.physicalinventory.model.consumable.StorageItem;
import com.syneren.physicalinventory.model.state.HcState;
import com.syneren.physicalinventory.model.state.OutStorageType;
import com.syneren.physicalinventory.ui.adapter.approve.ApplyHcSendProductRvAdapter;
import com.syneren.physicalinventory.ui.adapter.approve.HcOutProductSendAdapter;
import com.syneren.physicalinventory.ui.approve.consumable.BaseAddHcOutApplyFragment;
import com.syneren.physicalinventory.ui.choose.ChooseOutStorageTypeActivity;
import com.syneren.physicalinventory.ui.consumable.choose.ChooseHcManageRepertoryActivity;
import com.syneren.physicalinventory.ui.consumable.choose.HcManageChooseOutStorageGoodActivity;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;
import com.syneren.physicalinventory.ui.customfield.EncodeCustomFieldUtils;
import com.syneren.physicalinventory.ui.manage.choose.ChooseDepartmentActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseNewApiManageAssetActivity;
import com.syneren.physicalinventory.ui.signature.SignatureSetting;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * desc:添加低值耗材出库申请单表单
 */

public class AddHcOutSendContentFragment extends BaseAddHcOutApplyFragment implements
        View.OnClickListener {
    @BindView(R.id.tvOutStorageOrderNumber)
    TextView tvOutStorageOrderNumber;// 出库单
    @BindView(R.id.layoutOutStorageWarehouse)
    LinearLayout layoutOutStorageWarehouse;
    @BindView(R.id.tvOutStorageWarehouse)
    TextView tvOutStorageWarehouse;// 出库仓库
    @BindView(R.id.layoutOutStorageType)
    LinearLayout layoutOutStorageType;
    @BindView(R.id.tvOutStorageType)
    TextView tvOutStorageType;// 出库类型
    @BindView(R.id.layoutUseCompany)
    LinearLayout layoutUseCompany;
    @BindView(R.id.tvUseCompany)
    TextView tvUseCompany;// 使用公司
    @BindView(R.id.layoutUseDep)
    LinearLayout layoutUseDep;
    @BindView(R.id.tvUseDep)
    TextView tvUseDep;// 使用部门
    @BindView(R.id.layoutUser)
    LinearLayout layoutUser;
    @BindView(R.id.tvUser)
    TextView tvUser;// 使用人
    @BindView(R.id.layoutBusinessDate)
    LinearLayout layoutBusinessDate;
    @BindView(R.id.tvBusinessDate)
    TextView tvBusinessDate;// 业务日期
    @BindView(R.id.tvHcCount)
    TextView tvHcCount;// 耗材个数
    @BindView(R.id.layoutAllocateAsset)
    LinearLayout layoutAllocateAsset;
    @BindView(R.id.lineAllocateAsset)
    View lineAllocateAsset;
    @BindView(R.id.tvAllocateAsset)
    TextView tvAllocateAsset;// 调拨资产
    @BindView(R.id.tvRemark)
    EditText tvRemark;// 备注
    @BindView(R.id.mlSendProducts)
    CustomListView mlSendProducts;
    @BindView(R.id.rvSendProducts)
    RecyclerView rvSendProducts;
    @BindView(R.id.tvOrderMaker)
    TextView tvOrderMaker;// 制单人
    @BindView(R.id.tvOrderMakeDate)
    TextView tvOrderMakeDate;// 制单日期
    @BindView(R.id.rootOtherFeild)
    LinearLayout rootOtherFeild;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    /**
     * Only one of the two adapters is created, depending on storage type: mAdapter for the plain
     * list when the type is not 1, and mRvAdapter for the recycler when it is 1.
     */
    private HcOutProductSendAdapter mAdapter;
    private ApplyHcSendProductRvAdapter mRvAdapter;
    /**
     * Mixes two kinds of row: simple rows copied from the application, carrying the remaining
     * quantity, and non-simple rows built from picked stock items with a batch. Each non-simple
     * row sits right after the last simple row with the same code.
     */
    private List<ApplyHcProduct> productList = new ArrayList<>();// 申请单配送商品
    /**
     * Kept in step with repertoryCode and the warehouse text by the warehouse result handler; all
     * three are cleared together when the picker returns nothing.
     */
    private Repertory selectRepertory = null;
    /**
     * Starts as the application's department code and is replaced only by the department picker.
     * useDepartment stays null until then, so the first picker launch has no preselection.
     */
    private String departmentCode = "";// 使用部门code
    private NewDepartment useDepartment;// 使用部门
    private OutStorageType outStorageType;// 出库类型
    /**
     * Reused by every branch of onClick; each branch assigns a fresh Intent before launching.
     */
    private Intent intent = null;
    /**
     * Taken from the application's applying employee and submitted as UserEmployeeNo, while the
     * user text shows the receiving employee's name.
     */
    private String employeeNo = "";
    private ApplyChooseAsset asset;
    private ApplyHcOutOrder hcOutOrder;
    private ApplyHcOutSendOrder hcOutSendOrder;
    /**
     * Null until CustomFieldActivity returns. It is handed back to that screen on reopen, checked
     * by judgRequired and sent as DataJson.
     */
    private String customFields;
    private String repertoryCode = "";// 仓库code
    /**
     * Stock items picked so far in recycler mode. It is rebuilt from the non-simple rows before
     * each picker launch and then extended by removeDuplicate with the new picks.
     */
    private ArrayList<StorageItem> allList = new ArrayList<>();// 所有的选择物品
    /**
     * Set by removeDuplicate to the position in productList of the last row flagged newChoose; -1
     * means the layout listener does not scroll.
     */
    private int scrollIndex = -1;// 需要滑动的条目
    private SignatureSetting signatureSetting;// 配置信息
    /**
     * Empty until the asynchronous custom-field fetch succeeds, so a submit before then checks
     * against an empty list.
     */
    private List<CustomField> requiredKeys = new ArrayList<>();// 必填项信息
    /**
     * Index 0 is the "use" type with value "0" and index 1 the accessory type with value "1";
     * those values are parsed with Integer.parseInt elsewhere.
     */
    private List<OutStorageType> outStorageTypes = new ArrayList<>();// 出库类型列表

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hc_out_send_content;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Both arguments must be present: initView and submit dereference hcOutOrder without a
        // null check, and submit writes into hcOutSendOrder.
        hcOutOrder = (ApplyHcOutOrder) getArguments().getSerializable("applyOrder");
        hcOutSendOrder = (ApplyHcOutSendOrder) getArguments().getSerializable("applySendOrder");
        // Read once here. Its storage type decides the list mode, which rows removeDuplicate
        // rebuilds, how over-use flags are set and which rows submit sends.
        signatureSetting = SharedPreferencesUtil.getSignature(mContext);

        // 数据初始化
        initFilterModels();
        // 视图初始化
        initView();
        // 必填项初始化
        EncodeCustomFieldUtils.getUserDefined(mContext, "214ff2e3-e863-4ded-a876-6fe249c7e833",
                "214ff2e3-e863-4ded-a876-6fe249c7e833", EncodeCustomFieldUtils.REQUIRED_NO_DEFAULT_FIELD, new EncodeCustomFieldUtils.OnGetAllCustomFieldCallBack() {
                    @Override
                    public void onSuccess() {
                        // Takes the shared static list from the helper rather than a copy of it.
                        requiredKeys = EncodeCustomFieldUtils.customFields;
                    }
                });

        return mView;
    }

    private void initFilterModels() {
        // Cleared first so that calling this again does not duplicate the two entries.
        outStorageTypes.clear();
        OutStorageType useType = new OutStorageType();
        useType.setName(getResources().getString(R.string.out_storage_type_use));
        useType.setValue(String.valueOf(0));
        outStorageTypes.add(useType);

        OutStorageType accessoryType = new OutStorageType();
        accessoryType.setName(getResources().getString(R.string.out_storage_type_accessory));
        accessoryType.setValue(String.valueOf(1));
        outStorageTypes.add(accessoryType);
    }

    private void initView() {
        // 默认选择出库类型为使用
        outStorageType = outStorageTypes.get(0);
        // Defaults to the "use" type, so the allocate-asset row stays in its layout state until
        // the type picker returns value 1.
        tvOutStorageType.setText(outStorageType.getName());

        // Today's date as text; submit later parses this text with StrToDate to build the handle
        // time.
        tvBusinessDate.setText(DateFormatUtil.getCurrentDoubleDate());
        tvUseCompany.setText(hcOutOrder.getCompanyName());
        departmentCode = hcOutOrder.getDepartmentCode();
        tvUseDep.setText(hcOutOrder.getDepartmentName());
        tvUser.setText(hcOutOrder.getReceiveEmployeeName());
        tvOrderMaker.setText(SharedPreferencesUtil.getName(mContext));
        tvOrderMakeDate.setText(DateFormatUtil.getCurrentDoubleDate());
        employeeNo = hcOutOrder.getApplyEmployeeNo();
        // 获取申请商品列表
        List<ApplyHcProduct> applyProducts = hcOutOrder.getProducts();
        // With no products, neither list adapter is set up and the count text is never written, so
        // removeDuplicate and refreshOverUse have no adapter to use.
        if (applyProducts != null) {
            for (int i = 0; i < applyProducts.size(); i++) {
                ApplyHcProduct product = applyProducts.get(i);
                // 还有商品可以配送
                if (product.getIssueQuantity() < product.getApproveQuantity()) {
                    try {
                        // 根据申请单商品复制配送商品
                        ApplyHcProduct sendProduct = (ApplyHcProduct) product.clone();
                        sendProduct.setReceiveNumber(product.getApproveQuantity() - product.getIssueQuantity());
                        sendProduct.setAmount(product.getUnitPrice() * sendProduct.getReceiveNumber());
                        // Marks the row as a summary row. Summary rows are never submitted in
                        // storage type 1 and are kept when removeDuplicate rebuilds the batch
                        // rows.
                        sendProduct.setSimple(true);
                        productList.add(sendProduct);
                    } catch (CloneNotSupportedException e) {
                        // If cloning fails the product gets no row and the loop continues.
                        e.printStackTrace();
                    }
                }
            }

            // Storage type 1: summary rows can be expanded into batch rows through the goods
            // picker, so the editable RecyclerView replaces the static list.
            if (signatureSetting.getStorageType() == 1) {
                mlSendProducts.setVisibility(View.GONE);
                rvSendProducts.setVisibility(View.VISIBLE);

                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                manager.setOrientation(RecyclerView.VERTICAL);
                rvSendProducts.setLayoutManager(manager);
                rvSendProducts.setHasFixedSize(true);
                rvSendProducts.setNestedScrollingEnabled(true);
                rvSendProducts.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager
                        .VERTICAL, DensityUtil.dip2px(mContext, 10), ContextCompat.getColor(mContext, R
                        .color.transparent_color)));
                mRvAdapter = new ApplyHcSendProductRvAdapter(mContext);
                mRvAdapter.setProducts(productList);
                rvSendProducts.setAdapter(mRvAdapter);

                mRvAdapter.setOnItemChooseListener(new ApplyHcSendProductRvAdapter.OnItemChooseListener() {
                    @Override
                    public void onChoose(int position) {
                        // The picker needs repertoryCode. The warehouse text is cleared whenever
                        // that code is cleared, so checking the text also guards the code.
                        if (!TextUtils.isEmpty(tvOutStorageWarehouse.getText())) {
                            ApplyHcProduct product = productList.get(position);
                            // 选择耗材
                            allList.clear();
                            for (int i = 0; i < productList.size(); i++) {
                                ApplyHcProduct temProduct = productList.get(i);
                                if (!temProduct.isSimple()) {
                                    StorageItem item = new StorageItem();
                                    item.setBatchNo(temProduct.getBatchID());
                                    item.setCode(temProduct.getCode());
                                    item.setQuantity(temProduct.getReceiveNumber());
                                    item.setUnitPrice(temProduct.getUnitPrice());
                                    item.setAmount(temProduct.getAmount());
                                    item.setName(temProduct.getName());
                                    item.setBarcode(temProduct.getCommodityCode());
                                    item.setMeasureUnit(temProduct.getMeasureUnit());

                                    allList.add(item);
                                }

                            }
                            Intent intent = new Intent(mContext, HcManageChooseOutStorageGoodActivity.class);
                            intent.putExtra("isScan", false);
                            intent.putExtra("repertoryCode", repertoryCode);
                            intent.putExtra("list", allList);
                            intent.putExtra("hcState", 3);
                            intent.putExtra("storageId", "");
                            // Passes the code of the tapped summary row; the picker's result comes
                            // back under the matching request code in onActivityResult.
                            intent.putExtra("hcProductCode", product.getCode());
                            intent.putExtra("isHcSendOrder", true);
                            startActivityForResult(intent, 40008);
                        } else {
                            T.showShort(mContext, mContext.getString(R.string.please_choose) + mContext
                                    .getString(R.string.warehouse));
                        }
                    }
                });

                mRvAdapter.setOnItemDeleteListener(new ApplyHcSendProductRvAdapter.OnItemDeleteListener() {
                    @Override
                    public void onDelete(final int position) {
                        // Removes by adapter position. allList is not changed here, but it is
                        // rebuilt from productList before the picker can return again.
                        productList.remove(position);
                        mRvAdapter.notifyDataSetChanged();
                    }
                });
            } else {
                // Other storage types show every simple row in the static list; there is no
                // per-row picking in this mode.
                mlSendProducts.setVisibility(View.VISIBLE);
                rvSendProducts.setVisibility(View.GONE);

                // 初始化配送商品列表
                mAdapter = new HcOutProductSendAdapter(mContext);
                mAdapter.setProducts(productList);
                mlSendProducts.setAdapter(mAdapter);
            }

            // Counts the summary rows created above. It is written only here, so later picks and
            // deletions do not change it.
            tvHcCount.setText(String.valueOf(productList.size()));// 配送个数
        }

    }

    @OnClick({R.id.layoutOutStorageWarehouse, R.id.layoutOutStorageType, R.id
            .layoutUseDep, R.id.rootOtherFeild, R.id.layoutBusinessDate, R.id.layoutAllocateAsset})
    @Override
    public void onClick(View view) {
        // Each picker gets the current selection wrapped in a one-element list, under the same
        // extra key its result is read back from.
        switch (view.getId()) {
            case R.id.layoutOutStorageWarehouse:// 出库仓库
                intent = new Intent(mContext, ChooseHcManageRepertoryActivity.class);
                if (selectRepertory != null) {
                    ArrayList<Repertory> list = new ArrayList<Repertory>();
                    list.add(selectRepertory);
                    intent.putExtra("hcRepertory", list);
                }
                startActivityForResult(intent, 40002);
                break;
            case R.id.layoutOutStorageType:// 出库类型
                intent = new Intent(mContext, ChooseOutStorageTypeActivity.class);
                if (outStorageType != null) {
                    ArrayList<OutStorageType> list = new ArrayList<OutStorageType>();
                    list.add(outStorageType);
                    intent.putExtra("outStorageType", list);
                }
                startActivityForResult(intent, 40009);
                break;
            case R.id.layoutUseDep:// 使用部门选择
                intent = new Intent(mContext, ChooseDepartmentActivity.class);
                // The department picker receives the application's company code, not a company
                // chosen on this form.
                intent.putExtra("companyCode", hcOutOrder.getCompanyCode());
                if (useDepartment != null) {
                    ArrayList<NewDepartment> list = new ArrayList<NewDepartment>();
                    list.add(useDepartment);
                    intent.putExtra("department", list);
                }
                startActivityForResult(intent, 10002);
                break;
            case R.id.layoutAllocateAsset:// 调拨资产
                intent = new Intent(mContext, ChooseNewApiManageAssetActivity.class);
                intent.putExtra("IsMoreChoose", false);
                if (asset != null) {
                    ArrayList<ApplyChooseAsset> assets = new ArrayList<>();
                    assets.add(asset);
                    intent.putExtra("assetList", assets);
                }
                intent.putExtra("assetState", getResources().getInteger(R.integer.AssetHandleType_USE_TYPE));
                startActivityForResult(intent, 20001);
                break;
            case R.id.layoutBusinessDate:// 业务日期
                // The dialog writes the chosen date straight into the business-date text, which
                // submit parses.
                DateFormatUtil.dateDialog(mContext, tvBusinessDate).show();
                break;
            case R.id.rootOtherFeild:// 其它信息
                intent = new Intent(mContext, CustomFieldActivity.class);
                // Uses the same form id as the required-field fetch and judgRequired, so the
                // stored values and the required-field rules refer to the same form.
                intent.putExtra("AssetFormId", "214ff2e3-e863-4ded-a876-6fe249c7e833");
                intent.putExtra("CustomFields", customFields);
                intent.putExtra("ReadOnly", false);
                startActivityForResult(intent, 10024);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker leaves every earlier selection as it was.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        List<NewDepartment> depList;
        List<Repertory> repertories;
        switch (requestCode) {
            case 40002:// 选择出仓库

                // A null or empty result clears the warehouse; the recycler's item tap then
                // refuses to open the goods picker until a warehouse is chosen again.
                repertories = (ArrayList<Repertory>) data.getSerializableExtra("hcRepertory");
                if (repertories != null && repertories.size() > 0) {
                    this.selectRepertory = repertories.get(0);
                    this.tvOutStorageWarehouse.setText(this.selectRepertory.getName());
                    repertoryCode = selectRepertory.getCode();
                } else {
                    this.selectRepertory = null;
                    this.tvOutStorageWarehouse.setText("");
                    repertoryCode = "";
                }
                break;
            case 40009:// 选择出库类型
                List<OutStorageType> outStorageTypeList = (ArrayList<OutStorageType>) data.getSerializableExtra
                        ("outStorageType");
                if (outStorageTypeList != null && outStorageTypeList.size() > 0) {
                    this.outStorageType = outStorageTypeList.get(0);
                    this.tvOutStorageType.setText(this.outStorageType.getName());

                    // Value 1 shows the allocate-asset row, and submit then requires an asset. Any
                    // other value clears asset so that no assetId is submitted.
                    if (Integer.parseInt(outStorageType.getValue()) == 1) {// 调拨领用
                        lineAllocateAsset.setVisibility(View.VISIBLE);
                        layoutAllocateAsset.setVisibility(View.VISIBLE);
                    } else {// 耗材领用
                        asset = null;
                        lineAllocateAsset.setVisibility(View.GONE);
                        layoutAllocateAsset.setVisibility(View.GONE);
                    }

                } else {
                    this.outStorageType = null;
                    this.tvOutStorageType.setText("");
                    lineAllocateAsset.setVisibility(View.GONE);
                    layoutAllocateAsset.setVisibility(View.GONE);
                }
                break;
            case 10002:// 选择使用部门
                // Same pattern as the warehouse: the first entry wins, and an empty result clears
                // the name and the code.
                depList = (List<NewDepartment>) data.getSerializableExtra("department");
                if (depList != null && depList.size() > 0) {
                    this.useDepartment = depList.get(0);
                    this.tvUseDep.setText(this.useDepartment.getName());
                    departmentCode = useDepartment.getCode();
                } else {
                    this.useDepartment = null;
                    this.tvUseDep.setText("");
                    departmentCode = "";
                }
                break;
            case 20001:// 选择配发资产
                List<ApplyChooseAsset> temAsset = (ArrayList<ApplyChooseAsset>) data.getSerializableExtra
                        ("choosedAssets");
                if (temAsset != null && temAsset.size() > 0) {
                    this.asset = temAsset.get(0);
                    this.tvAllocateAsset.setText(this.asset.getName());
                } else {
                    this.asset = null;
                    this.tvAllocateAsset.setText("");
                }

                break;
            case 10024:// 其他信息
                // Stored as returned, including null if the extra is absent.
                customFields = data.getStringExtra("CustomFields");
                break;
            case 40008:// 耗材商品
                // isAllChoose is false here, so a picked item that matches an existing code and
                // batch keeps its existing quantity and amount.
                chooseGoodForResult((ArrayList<StorageItem>) data.getSerializableExtra("hcGood"), false);
                break;
        }
    }

    /**
     * 耗材选择
     *
     * @param list
     * @param isAllChoose 是否是一次性全部选择的数据
     */
    public void chooseGoodForResult(ArrayList<StorageItem> list, boolean isAllChoose) {
        // A null result is ignored and productList stays as it was.
        if (list != null) {
            removeDuplicate(list, isAllChoose);
        }
    }

    /**
     * Merges newly picked stock items into allList and rebuilds every non-simple row of
     * productList from allList, then refreshes the recycler and scrolls to the newest row. Because
     * the picker that leads here is opened only from the recycler adapter, mRvAdapter is in use on
     * this path.
     */
    protected void removeDuplicate(ArrayList<StorageItem> list, boolean isAllChoose) {

        // 重复项列表
        List<StorageItem> isSameList = new ArrayList<StorageItem>();
        // 标记本次选择的物品
        for (int i = 0; i < list.size(); i++) {
            StorageItem shopItem = list.get(i);

            // Each incoming item is compared with every existing item. A match on both code and
            // batch flags the existing item as new and queues the incoming one for removal. Any
            // non-matching existing item flags the incoming item as new.
            if (allList.size() > 0) {
                for (int k = 0; k < allList.size(); k++) {
                    StorageItem item = allList.get(k);
                    // 如果是重复项，剔除
                    if (item.getCode().equals(shopItem.getCode()) && item.getBatchNo().equals(shopItem.getBatchNo())) {
                        if (isAllChoose) {// 是全部重新选择的数据的话，更新数量
                            item.setQuantity(shopItem.getQuantity());
                            item.setAmount(shopItem.getAmount());
                        }
                        item.setNewChoose(true);
                        isSameList.add(shopItem);
                    } else {
                        shopItem.setNewChoose(true);
                    }

                }
            } else {
                shopItem.setNewChoose(true);
            }

        }

        // All batch rows are dropped and then re-created from allList below; summary rows stay in
        // place and serve as insertion anchors.
        List<ApplyHcProduct> temList = new ArrayList<>();
        for (int i = 0; i < productList.size(); i++) {
            ApplyHcProduct temProduct = productList.get(i);
            if (!temProduct.isSimple()) {
                temList.add(temProduct);
            }
        }
        productList.removeAll(temList);

        // list now holds only items that were not already in allList; the quantity logic below
        // uses it to tell fresh picks from earlier ones.
        list.removeAll(isSameList);
        allList.addAll(list);

        for (int i = 0; i < allList.size(); i++) {
            StorageItem item = allList.get(i);
            ApplyHcProduct product = new ApplyHcProduct();
            product.setCode(item.getCode());
            product.setName(item.getName());
            product.setBatchID(item.getBatchNo());
            product.setCategoryCode(item.getCategoryCode());
            product.setCategoryName(item.getCategoryName());
            product.setCommodityCode(item.getBarcode());
            product.setMeasureUnit(item.getMeasureUnit());
            product.setPicPath(item.getPicturePath());
            product.setSmallPicPath(item.getThumbnailPath());
            product.setSpecs(item.getSpecification());
            product.setSsLimit(item.getSafeStockUpperLimit());
            product.setSsLower(item.getSafeStockLowerLimit());
            product.setUnitPrice(item.getUnitPrice());

            // 是一起进入时的default配送数量
            if (signatureSetting.getStorageType() == 1) {// 单独配送状态
                // In storage type 1, a fresh pick with no earlier batch row of the same code gets
                // the summary row's remaining quantity only when it is the only fresh pick. For
                // example, remaining 6 at unit price 2.5 gives 6 and 15.0. With two or more fresh
                // picks, or a code already picked, the quantity is 0. Earlier picks keep their
                // stored quantity and amount.
                if (list.size() > 0) {// 是在选择的基础上增加
                    // 查找原始选择项里是否有本次选中的数据
                    StorageItem temItem = findItemByCode(list, item.getCode(), item.getBatchNo());
                    if (temItem != null) {// 是一次性选择的然后需要更新数据
                        // productList holds no batch rows after the removal above, so this finds
                        // only rows already inserted earlier in this same loop, which come from
                        // items earlier in allList.
                        ApplyHcProduct pro = findProduct(item.getCode());
                        if (pro == null) {// 不是重复项也是重新选择，需要赋值，金额不能变化
                            ApplyHcProduct temProduct = findSimpleProduct(item.getCode());
                            if (list.size() <= 1) {// 只选择了一个
                                product.setReceiveNumber(temProduct != null ? temProduct.getReceiveNumber() : 0);
                                product.setAmount(item.getUnitPrice() * product.getReceiveNumber());
                            } else {
                                product.setReceiveNumber(0);
                                product.setAmount(item.getUnitPrice() * product.getReceiveNumber());
                            }
                        } else {// 重复项，并且后一次选择时不用更新原有的数据
                            product.setReceiveNumber(0);
                            product.setAmount(item.getUnitPrice() * product.getReceiveNumber());
                        }
                    } else {
                        // 是在原有数据的基础上取的数据
                        product.setAmount(item.getAmount() != null ? item.getAmount() : 0);
                        product.setReceiveNumber(item.getQuantity());
                    }
                } else {// 第一次选择
                    product.setAmount(item.getAmount() != null ? item.getAmount() : 0);
                    product.setReceiveNumber(item.getQuantity());
                }
            } else {// 标准创建
                product.setAmount(item.getAmount() != null ? item.getAmount() : 0);
                product.setReceiveNumber(item.getQuantity());
            }

            // Carried over so the scan below can find the row to scroll to; this method never
            // resets the flag to false.
            product.setNewChoose(item.isNewChoose());

            // Inserts after the last summary row with the same code, or at the top if there is
            // none. With rows [A, B] and allList [A1, B2], A1 goes to index 1 and B2 to index 3,
            // giving [A, A1, B, B2]. A later A3 lands at index 1, ahead of A1.
            int index = -1;
            for (int k = 0; k < productList.size(); k++) {
                ApplyHcProduct tem = productList.get(k);
                if (tem.isSimple()) {
                    if (tem.getCode().equals(item.getCode())) {
                        index = k;
                    }
                }

            }

            index++;

            productList.add(index, product);
        }

        // 单独配发的时候
        mRvAdapter.setProducts(productList);
        mRvAdapter.notifyDataSetChanged();

        // Ends at the last flagged row, so with several flagged rows the view scrolls to the
        // lowest one.
        scrollIndex = -1;
        for (int i = 0; i < productList.size(); i++) {
            ApplyHcProduct product = productList.get(i);
            if (product.isNewChoose()) {
                scrollIndex = i;
            }

        }

        // Waits for the next layout pass so the rebuilt rows have positions, then scrolls the
        // outer NestedScrollView to the row's bottom edge as measured inside the RecyclerView. The
        // listener removes itself, so each rebuild triggers at most one scroll.
        rvSendProducts.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (scrollIndex >= 0) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rvSendProducts
                            .getLayoutManager();
                    View view = linearLayoutManager.findViewByPosition(scrollIndex);
                    int top = (int) (view.getMeasuredHeight() + view.getY());
                    nestedScrollView.scrollTo(0, top);
                }

                rvSendProducts.getViewTreeObserver().removeOnGlobalLayoutListener(this);

            }
        });

    }

    /**
     * Flags rows whose code appears in the given list. In storage type 1 only summary rows are
     * flagged; otherwise every row with that code is. Flags are only set here, never cleared, so a
     * flag stays until the row is recreated.
     */
    public void refreshOverUse(List<String> overUselist) {
        if (productList != null) {

            for (int i = 0; i < productList.size(); i++) {
                ApplyHcProduct product = productList.get(i);
                // 判断是否超可领数量提示
                for (int k = 0; k < overUselist.size(); k++) {
                    String code = overUselist.get(k);
                    if (signatureSetting.getStorageType() == 1) {// 单独配送
                        if (product.isSimple() && product.getCode().equals(code)) {
                            product.setShowOverUse(true);
                        }
                    } else {// 默认一起配送
                        if (product.getCode().equals(code)) {
                            product.setShowOverUse(true);
                        }
                    }
                }
            }

            if (signatureSetting.getStorageType() == 1) {
                if (mRvAdapter != null) {
                    mRvAdapter.setProducts(productList);
                }
            } else {
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    // 查找
    private StorageItem findItemByCode(ArrayList<StorageItem> list, String code, String batchNo) {
        // Returns the first entry whose code matches. Under storage type 1 the batch must also
        // match. An entry with a different batch is skipped, and later entries with the same code
        // are checked.
        StorageItem item = null;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                item = list.get(i);
                if (item.getCode().equals(code)) {
                    if (signatureSetting.getStorageType() == 1) {// 单独配送
                        if (item.getBatchNo().equals(batchNo)) {
                            return item;
                        }
                        continue;
                    } else {
                        return item;
                    }

                }
            }
        }

        return null;
    }

    // 查找
    private ApplyHcProduct findSimpleProduct(String code) {
        if (productList != null) {
            for (ApplyHcProduct p : productList) {
                if (p.getCode().equals(code)) {
                    if (p.isSimple()) {
                        return p;
                    }

                }
            }
        }

        return null;
    }

    // 查找
    private ApplyHcProduct findProduct(String code) {
        if (productList != null) {
            for (ApplyHcProduct p : productList) {
                if (p.getCode().equals(code)) {
                    if (!p.isSimple()) {
                        return p;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns true only after the form passes every check and both hcOutSendOrder and
     * mActivity.map are filled; every failure shows a toast and returns false. Checks run in this
     * order: warehouse, out-storage type, asset when the type is 1, then at least one row, then
     * required custom fields.
     */
    public boolean submit() {
        if (TextUtils.isEmpty(tvOutStorageWarehouse.getText())) {
            T.showShort(mContext, mContext.getString(R.string.please_first_choose) + mContext.getString(R.string
                    .warehouse));
            return false;
        }

        if (TextUtils.isEmpty(tvOutStorageType.getText().toString().trim())) {
            T.showShort(mContext, mContext.getString(R.string.please_first_choose) + mContext.getString(R.string
                    .out_storage_type));
            return false;
        }

        if (outStorageType != null && Integer.parseInt(outStorageType.getValue()) == 1) {// 调拨领用
            if (TextUtils.isEmpty(tvAllocateAsset.getText().toString().trim())) {
                T.showShort(mContext, mContext.getString(R.string.please_first_choose) + mContext.getString(R.string
                        .allocate_asset));
                return false;
            }
        }

        List<ApplyHcProductSendModel> mList = new ArrayList<>();
        List<Map<String, Object>> pList = new ArrayList<>();
        if (productList != null) {
            for (int i = 0; i < productList.size(); i++) {
                ApplyHcProduct p = productList.get(i);
                Map<String, Object> map = new HashMap<>();
                // Type 1 sends only batch rows, because summary rows only group them. Type 0 sends
                // every row. Any other type sends nothing, which leads to the "choose item" prompt
                // below.
                if (signatureSetting.getStorageType() == 1) {
                    if (!p.isSimple()) {// 提交非主项的数据
                        ApplyHcProductSendModel model = new ApplyHcProductSendModel();
                        model.setBatchId(p.getBatchID());
                        model.setCode(p.getCode());
                        model.setIssueQuantity(p.getReceiveNumber());
                        model.setSumMoney(p.getAmount());
                        model.setRemark(p.getRemark());

                        mList.add(model);

                        // The map carries the same five values as the model, under the key names
                        // used in the host activity's map.
                        map.put("code", p.getCode());
                        map.put("Quantity", p.getReceiveNumber());
                        map.put("Amount", p.getAmount());
                        map.put("BatchNo", p.getBatchID());
                        map.put("Remark", p.getRemark());

                        pList.add(map);
                    }
                } else if (signatureSetting.getStorageType() == 0) {
                    // 标准创建，提交所有数据
                    ApplyHcProductSendModel model = new ApplyHcProductSendModel();
                    model.setBatchId(p.getBatchID());
                    model.setCode(p.getCode());
                    model.setIssueQuantity(p.getReceiveNumber());
                    model.setSumMoney(p.getAmount());
                    model.setRemark(p.getRemark());

                    mList.add(model);

                    map.put("code", p.getCode());
                    map.put("Quantity", p.getReceiveNumber());
                    map.put("Amount", p.getAmount());
                    map.put("BatchNo", p.getBatchID());
                    map.put("Remark", p.getRemark());

                    pList.add(map);
                }
            }
        }

        if (pList.size() > 0) {// 表示有数据提交

            // 判断是否具备提交数据的条件
            if (EncodeCustomFieldUtils.judgRequired(mContext, requiredKeys, customFields, "",
                    "214ff2e3-e863-4ded-a876-6fe249c7e833", "")) {
                return false;
            }

            hcOutSendOrder.setOutType(HcState.HcOutStorageState.OUT_STORAGE_TYPE);
            hcOutSendOrder.setApplicationNo(hcOutOrder.getSerialNo());
            // The business date text is parsed and its milliseconds divided by 1000 to give whole
            // seconds, for example 1,700,000,000,000 ms becomes "1700000000".
            hcOutSendOrder.setHandleTime(String.valueOf(DateFormatUtil.StrToDate(tvBusinessDate.getText().toString())
                    .getTime() / 1000));
            hcOutSendOrder.setCompanyCode(hcOutOrder.getCompanyCode());
            hcOutSendOrder.setDepartmentCode(departmentCode);
            hcOutSendOrder.setUserEmployeeNo(employeeNo);
            hcOutSendOrder.setWarehouseCode(repertoryCode);
            hcOutSendOrder.setProducts(mList);
            hcOutSendOrder.setRemark(tvRemark.getText().toString());

            // Only fills the host activity's shared map; sending it is left to the caller that
            // received true.
            mActivity.map.put("OutType", 0);
            mActivity.map.put("ApplicationNo", hcOutOrder.getSerialNo());
            mActivity.map.put("WarehouseCode", repertoryCode);
            mActivity.map.put("CompanyCode", hcOutOrder.getCompanyCode());
            mActivity.map.put("DepartmentCode", departmentCode);
            mActivity.map.put("UserEmployeeNo", employeeNo);
            mActivity.map.put("HandleTime", DateFormatUtil.StrToDate(tvBusinessDate.getText()
                    .toString()).getTime() / 1000);
            mActivity.map.put("Remark", tvRemark.getText().toString());
            mActivity.map.put("Products", pList);
            mActivity.map.put("Attechments", null);
            mActivity.map.put("DataJson", customFields);
            // outStorageType is set here because the type text checked above is cleared whenever
            // the type is set to null.
            mActivity.map.put("outStorageType", outStorageType.getValue());
            // assetId is added only when an asset is chosen; choosing a type other than 1 clears
            // asset, so no stale id is sent.
            if (asset != null) {
                mActivity.map.put("assetId", asset.getId());
            }

            return true;
        } else {
            T.showShort(mContext, mContext.getString(R.string.prompt_choose_item));

            return false;
        }

    }

}
