/*
 * Edits a consumable outbound order that issues against a requisition. It fills the form from
 * three serialized arguments: the order detail, the requisition, and the pending send order. The
 * user can change the date, allocated asset, department, outbound type, warehouse, custom fields
 * and issued batches, each through a chooser activity started for a result. On submit it validates
 * the form and writes the request body into the host activity's map. Rows live in productList,
 * which mixes simple rows, each showing a requisition line's remaining quantity, with real issue
 * rows placed after the simple row of the same code. Storage type 1 shows them in a RecyclerView
 * whose rows open a batch picker merged back by removeDuplicate; any other type shows only real
 * rows in a list view.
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
import com.syneren.physicalinventory.model.OutAndReturnHcOrder;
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
import com.syneren.physicalinventory.ui.approve.consumable.BaseEditHcOutApplyFragment;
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
 * 编辑耗材出库单
 */
public class EditHcOutSendContentFragment extends BaseEditHcOutApplyFragment implements View.OnClickListener {

    /**
     * Outer scroller; after a batch pick it is scrolled so the newest flagged row comes into view.
     */
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    //其他字段信息
    @BindView(R.id.rootOtherFeild)
    LinearLayout rootOtherFeild;
    //业务日期
    @BindView(R.id.layoutBusinessDate)
    LinearLayout layoutBusinessDate;
    /**
     * The chosen date lives only in this text as yyyy-MM-dd; submit parses it back into epoch
     * seconds.
     */
    @BindView(R.id.tvBusinessDate)
    TextView tvBusinessDate;
    //分配资产
    @BindView(R.id.lineAllocateAsset)
    View lineAllocateAsset;
    /**
     * Shown at load only for accessory orders, and after a type pick only for type value 1.
     */
    @BindView(R.id.layoutAllocateAsset)
    LinearLayout layoutAllocateAsset;
    @BindView(R.id.tvAllocateAsset)
    TextView tvAllocateAsset;
    //使用公司
    @BindView(R.id.layoutUseCompany)
    LinearLayout layoutUseCompany;
    @BindView(R.id.tvUseCompany)
    TextView tvUseCompany;
    //使用部门
    @BindView(R.id.layoutUseDep)
    LinearLayout layoutUseDep;
    /**
     * Display only; the department code that submit sends is kept separately in departmentCode.
     */
    @BindView(R.id.tvUseDep)
    TextView tvUseDep;
    //使用人
    @BindView(R.id.layoutUser)
    LinearLayout layoutUser;
    /**
     * Display only; no chooser here changes the user, and the employee number in employeeNo is
     * sent as loaded.
     */
    @BindView(R.id.tvUser)
    TextView tvUser;
    //单据创建人
    @BindView(R.id.tvOrderMaker)
    TextView tvOrderMaker;
    //单据创建日期
    @BindView(R.id.tvOrderMakeDate)
    TextView tvOrderMakeDate;
    //出库单号
    @BindView(R.id.tvOutStorageOrderNumber)
    TextView tvOutStorageOrderNumber;
    //出库仓库
    @BindView(R.id.layoutOutStorageWarehouse)
    LinearLayout layoutOutStorageWarehouse;
    /**
     * This text, not selectRepertory, is what onChoose and submit test to decide whether a
     * warehouse has been chosen.
     */
    @BindView(R.id.tvOutStorageWarehouse)
    TextView tvOutStorageWarehouse;
    //出库类型
    @BindView(R.id.layoutOutStorageType)
    LinearLayout layoutOutStorageType;
    /**
     * submit tests this text for emptiness; the numeric type value is kept in outStorageType.
     */
    @BindView(R.id.tvOutStorageType)
    TextView tvOutStorageType;
    //备注
    @BindView(R.id.tvRemark)
    EditText tvRemark;

    //耗材数量
    @BindView(R.id.tvHcCount)
    TextView tvHcCount;
    //单机无库存版本
    @BindView(R.id.mlSendProducts)
    CustomListView mlSendProducts;
    /**
     * Created only when the storage type is not 1, so refreshOverUse checks it for null.
     */
    private HcOutProductSendAdapter mAdapter;
    //单机有库存版本
    @BindView(R.id.rvSendProducts)
    RecyclerView rvSendProducts;
    /**
     * Created only in storage type 1; removeDuplicate calls it directly, and that path is only
     * reached through request 40008, which this adapter's rows launch.
     */
    private ApplyHcSendProductRvAdapter mRvAdapter;

    /**
     * Null when no asset is allocated; a pick of any type other than value 1 clears it, and its id
     * is sent only when set.
     */
    private ApplyChooseAsset asset;//选择的资产
    private Repertory selectRepertory;//所选择的仓库
    /**
     * Its value is parsed with Integer.parseInt in onActivityResult and submit, so it must hold a
     * number.
     */
    private OutStorageType outStorageType;//所选择的出库类型
    /**
     * Starts null even when the loaded order has a department; departmentCode carries the loaded
     * code until the user picks one.
     */
    private NewDepartment useDepartment;//使用部门
    /**
     * JSON string from the order, passed to the custom-field screen, replaced by its result, and
     * checked against requiredKeys on submit.
     */
    private String customFields;//自定义字段

    /**
     * Reused by every onClick branch for the chooser it starts.
     */
    private Intent intent;
    /**
     * Source of every initial field value; initView reads it without a null check, so the argument
     * must be supplied.
     */
    private OutAndReturnHcOrder detail;//需编辑的耗材出库单
    /**
     * Filled through its setters in submit once validation passes.
     */
    private ApplyHcOutSendOrder<ApplyHcProductSendModel> hcSendOrder;//耗材领用待发数据
    /**
     * Supplies the requisition lines, company code and serial number; also read without a null
     * check.
     */
    private ApplyHcOutOrder hcOrder;//耗材领用单数据

    /**
     * Order matters: each code's simple row comes first and its real issue rows follow, inserted
     * right after the last simple row with that code.
     */
    private List<ApplyHcProduct> productList = new ArrayList<>();//待发耗材显示集合
    private String employeeNo = "";//使用人员员工编号
    private String repertoryCode = "";//所选仓库编号
    /**
     * Flat copy of the real rows handed to the batch picker; onChoose rebuilds it and
     * removeDuplicate extends it with new picks.
     */
    private ArrayList<StorageItem> allList = new ArrayList<>();

    /**
     * Index of the last row flagged as newly chosen, or -1 when none; read once by a layout
     * listener.
     */
    private int scrollIndex = -1;//有库存版本新选择项索引
    private String departmentCode = "";//使用人部门编号

    private SignatureSetting signatureSetting;
    /**
     * Empty until the custom-field callback in onCreateView succeeds, so until then submit passes
     * an empty list to judgRequired.
     */
    private List<CustomField> requiredKeys = new ArrayList<>();//所有必填项key集合

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // initView below reads bound views and returns mView, so it follows this call.
        super.onCreateView(inflater, container, savedInstanceState);
        hcOrder = (ApplyHcOutOrder) getArguments().getSerializable("applyOrder");
        detail = (OutAndReturnHcOrder) getArguments().getSerializable("applyOrderDetail");
        hcSendOrder = (ApplyHcOutSendOrder) getArguments().getSerializable("applySendOrder");
        // The storage type in this setting chooses between the RecyclerView and list-view paths
        // everywhere below.
        signatureSetting = SharedPreferencesUtil.getSignature(mContext);

        initView();
        // The same form id is used to fetch required fields, to open the custom-field screen and
        // to validate on submit.
        String table = "214ff2e3-e863-4ded-a876-6fe249c7e833";
        String category = table;
        EncodeCustomFieldUtils.getUserDefined(mContext, table, category, EncodeCustomFieldUtils.REQUIRED_NO_DEFAULT_FIELD, new EncodeCustomFieldUtils.OnGetAllCustomFieldCallBack() {
            @Override
            public void onSuccess() {
                // Takes the utility's static list as it stands when the callback runs.
                requiredKeys = EncodeCustomFieldUtils.customFields;
            }
        });
        return mView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hc_out_send_content;
    }

    private void initView() {

        // An allocated asset is rebuilt from id and name only, enough for the asset chooser to
        // receive it as the current choice.
        if(detail.getAssetId()!=null){
            asset=new ApplyChooseAsset();
            asset.setId(detail.getAssetId());
            asset.setName(detail.getAllocatedAssetName());
            tvAllocateAsset.setText(detail.getAllocatedAssetName());
        }
        String type = "";
        // Only the use and accessory types get a label; any other type leaves the text empty, so
        // submit stops at the outbound-type check.
        if (detail.getOutStorageType() == OutStorageType.USE_OUT_STORAGE)
            type = getResources().getString(R.string.out_storage_type_use);
        else if (detail.getOutStorageType() == OutStorageType.ACCESSORY_OUT_STORAGE) {
            type = getResources().getString(R.string.out_storage_type_accessory);
            lineAllocateAsset.setVisibility(View.VISIBLE);
            layoutAllocateAsset.setVisibility(View.VISIBLE);
        }
        tvOutStorageType.setText(type);
        // Only the value is set, the numeric type as a string, which later code parses back with
        // Integer.parseInt.
        outStorageType=new OutStorageType();
        outStorageType.setValue(String.valueOf(detail.getOutStorageType()));
        customFields= detail.getDataJson();

        tvOutStorageOrderNumber.setText(detail.getSerialNo());//出库单号--
        repertoryCode= detail.getWarehouseCode();
        tvOutStorageWarehouse.setText(detail.getWarehouseName());//出库仓库
        // A repertory object is built only when both code and name exist; repertoryCode is kept
        // either way.
        if(!TextUtils.isEmpty(repertoryCode)&&!TextUtils.isEmpty(detail.getWarehouseName())){
            selectRepertory=new Repertory();
            selectRepertory.setCode(repertoryCode);
            selectRepertory.setName(detail.getWarehouseName());
        }

        // Handle time is stored in seconds; multiplying by 1000L gives milliseconds in long
        // arithmetic, e.g. 86400 becomes 86400000.
        tvBusinessDate.setText(DateFormatUtil.longToString(detail.getHandleTime()*1000L, "yyyy-MM-dd"));//业务日期
        tvUseCompany.setText(detail.getCompanyName());//使用公司--
        // The loaded code is sent on submit unless the department chooser replaces it.
        departmentCode= detail.getDepartmentCode();
        tvUseDep.setText(detail.getDepartmentName());//使用部门
        tvUser.setText(detail.getReceiveByName());//使用人
        tvOrderMaker.setText(detail.getCreatedByName());//单据创建人
        tvOrderMakeDate.setText(DateFormatUtil.longToString(detail.getCreatedTime()*1000L, "yyyy-MM-dd"));//创建时间

        tvRemark.setText(detail.getRemark());//备注
        employeeNo = detail.getUserEmployeeNo();

        // Consumables are the batches already on this outbound order and products are the
        // requisition lines. When consumables is null nothing below runs, leaving the list empty
        // and the count unset.
        List<StorageItem> consumables=detail.getConsumables();//出库单耗材数据
        List<ApplyHcProduct> products=hcOrder.getProducts();//领用单耗材数据

        if (consumables != null) {

            if (signatureSetting.getStorageType() == 1) {//有库存版本
                if (products != null) {
                    for (int i = 0; i < products.size(); i++) {
                        ApplyHcProduct product = products.get(i);
                        try {
                            // Remaining quantity is approved minus issued. For example, approved
                            // 10 and issued 4 gives a simple row of 6 with amount unitPrice times
                            // 6.
                            if (product.getIssueQuantity() < product.getApproveQuantity()) {//没有出库(待发)明细
                                // The clone receives the display quantity and flag, leaving the
                                // requisition line's own fields as they were.
                                ApplyHcProduct simpleProduct = (ApplyHcProduct) product.clone();//克隆出申请明细的副本数据作为待发显示
                                simpleProduct.setReceiveNumber(product.getApproveQuantity() - product.getIssueQuantity());
                                simpleProduct.setAmount(product.getUnitPrice() * simpleProduct.getReceiveNumber());
                                simpleProduct.setSimple(true);//只是简单的待发显示
                                productList.add(simpleProduct);
                            } else {//有出库(待发)和领用明细
                                // When nothing remains, one simple row is added per consumable of
                                // the same code, each showing approved minus issued, which is zero
                                // or below.
                                for (int j = 0; j < consumables.size(); j++) {
                                    if (consumables.get(j).getCode().equals(product.getCode())) {
                                        ApplyHcProduct simpleProduct = (ApplyHcProduct) product.clone();
                                        simpleProduct.setReceiveNumber(product.getApproveQuantity() - product.getIssueQuantity());
                                        simpleProduct.setAmount(product.getUnitPrice() * simpleProduct.getReceiveNumber());
                                        simpleProduct.setSimple(true);//只是简单的待发显示
                                        productList.add(simpleProduct);
                                    }
                                }
                            }
                        } catch (CloneNotSupportedException e) {
                            // A failed clone skips that line's remaining simple rows; the loop
                            // goes on with the next line.
                            e.printStackTrace();
                        }
                    }
                }

                mlSendProducts.setVisibility(View.GONE);
                rvSendProducts.setVisibility(View.VISIBLE);
                // Each consumable matching a requisition line by code becomes a real row; a
                // consumable matching several lines yields several rows.
                for (int i = 0; i < consumables.size(); i ++){//领用单
                    StorageItem item = consumables.get(i);
                    //加入领用记录
                    if(products!=null) {
                        for (int j = 0; j < products.size(); j++) {
                            ApplyHcProduct product = products.get(j);
                            if(product.getCode().equals(item.getCode())) {
                                ApplyHcProduct newProduct = new ApplyHcProduct();
                                newProduct.setSimple(false);

                                newProduct.setProductId(item.getConsumableId());
                                // Issued, applied and approved quantities come from the
                                // requisition line; id, batch, price, amount, remark and quantity
                                // come from the outbound batch.
                                newProduct.setIssueQuantity(product.getIssueQuantity());
                                newProduct.setAmount(item.getAmount());
                                newProduct.setApplyQuantity(product.getApplyQuantity());
                                newProduct.setBatchID(item.getBatchNo());

                                newProduct.setCode(item.getCode());
                                newProduct.setName(item.getName());
                                newProduct.setApproveQuantity(product.getApproveQuantity());
                                newProduct.setUnitPrice(item.getUnitPrice());
                                newProduct.setRemark(item.getRemark());
                                newProduct.setReceiveNumber(item.getQuantity());

                                // Insert after the last simple row with this code, or at the top
                                // when none exists (-1 plus 1 is 0). Each insert lands right after
                                // that simple row, so later batches of a code appear above earlier
                                // ones: simple S with batches A then B gives S, B, A.
                                int index = -1;
                                for (int z = 0; z < productList.size(); z++) {
                                    ApplyHcProduct existing = productList.get(z);
                                    if (existing.isSimple() && existing.getCode().equals(newProduct.getCode())) {
                                        index = z;
                                    }
                                }
                                productList.add(index + 1, newProduct);

                            }
                        }
                    }
                }

                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                rvSendProducts.setLayoutManager(manager);
                rvSendProducts.setHasFixedSize(true);
                rvSendProducts.setNestedScrollingEnabled(true);
                rvSendProducts.addItemDecoration(new RecycleViewDivider(
                        mContext, LinearLayoutManager.VERTICAL,DensityUtil.dip2px(mContext,10), ContextCompat.getColor(mContext, R.color.transparent_color)));
                mRvAdapter = new ApplyHcSendProductRvAdapter(mContext);
                mRvAdapter.setProducts(productList);
                rvSendProducts.setAdapter(mRvAdapter);
                mRvAdapter.setOnItemChooseListener(new ApplyHcSendProductRvAdapter.OnItemChooseListener() {
                    @Override
                    public void onChoose(int pos) {
                        // The picker is started with repertoryCode, so a warehouse name must be
                        // showing before a row can open it.
                        if (!TextUtils.isEmpty(tvOutStorageWarehouse.getText())) {
                            ApplyHcProduct model = productList.get(pos);

                            // allList is rebuilt from real rows only, so the picker receives every
                            // batch already chosen across all codes; simple rows never enter it.
                            allList.clear();
                            for (int i = 0; i < productList.size(); i ++) {
                                ApplyHcProduct product = productList.get(i);
                                if (!product.isSimple()) {//将实际领用记录中的耗材加入列表
                                    StorageItem item = new StorageItem();
                                    item.setBatchNo(product.getBatchID());
                                    item.setCode(product.getCode());
                                    item.setQuantity(product.getReceiveNumber());
                                    item.setUnitPrice(product.getUnitPrice());
                                    item.setAmount(product.getAmount());
                                    item.setName(product.getName());
                                    item.setBarcode(product.getCommodityCode());
                                    item.setMeasureUnit(product.getMeasureUnit());
                                    allList.add(item);
                                }
                            }
                            Intent intent = new Intent(mContext, HcManageChooseOutStorageGoodActivity.class);
                            intent.putExtra("isScan", false);
                            intent.putExtra("repertoryCode", repertoryCode);
                            intent.putExtra("list", allList);
                            intent.putExtra("hcState", 3);
                            intent.putExtra("storageId", "");
                            // The tapped row's code goes with the current batches; the result
                            // comes back under request 40008.
                            intent.putExtra("hcProductCode", model.getCode());
                            intent.putExtra("isHcSendOrder",true);
                            startActivityForResult(intent,40008);
                        } else {
                            T.showShort(mContext, mContext.getString(R.string.please_choose) + mContext.getString(R.string.warehouse));
                        }
                    }
                });
                mRvAdapter.setOnItemDeleteListener(new ApplyHcSendProductRvAdapter.OnItemDeleteListener() {
                    @Override
                    public void onDelete(int pos) {
                        // Removes the row only from productList; because onChoose rebuilds allList
                        // from productList, the deletion carries into the next pick.
                        productList.remove(pos);
                        mRvAdapter.notifyDataSetChanged();
                    }
                });
            } else { //无库存版本
                // Outside storage type 1 no simple rows are made; every matching batch becomes a
                // row, appended in consumable order.
                mlSendProducts.setVisibility(View.VISIBLE);
                rvSendProducts.setVisibility(View.GONE);

                for (int i = 0; i < consumables.size(); i ++){
                    StorageItem item = consumables.get(i);
                    //加入领用记录
                    if(products!=null) {
                        for (int j = 0; j < products.size(); j++) {
                            ApplyHcProduct product = products.get(j);
                            if(product.getCode().equals(item.getCode())) {
                                ApplyHcProduct newProduct = new ApplyHcProduct();
                                newProduct.setIssueQuantity(product.getIssueQuantity());
                                newProduct.setAmount(item.getAmount());
                                newProduct.setApplyQuantity(product.getApplyQuantity());
                                newProduct.setBatchID(item.getBatchNo());

                                newProduct.setCode(item.getCode());
                                newProduct.setName(item.getName());
                                newProduct.setApproveQuantity(product.getApproveQuantity());
                                newProduct.setUnitPrice(item.getUnitPrice());
                                newProduct.setRemark(item.getRemark());
                                newProduct.setReceiveNumber(item.getQuantity());

                                productList.add(newProduct);
                            }
                        }
                    }
                }

                mAdapter = new HcOutProductSendAdapter(mContext);
                mAdapter.setProducts(productList);
                mlSendProducts.setAdapter(mAdapter);
            }
            // In storage type 1 this counts simple rows too, so it is a row count rather than a
            // count of distinct consumables.
            tvHcCount.setText(String.valueOf(productList.size()));//耗材数量
        }
    }

    @Override
    @OnClick({R.id.layoutBusinessDate, R.id.layoutAllocateAsset, R.id.layoutUseDep, R.id.layoutOutStorageType,
             R.id.layoutOutStorageWarehouse, R.id.rootOtherFeild})
    public void onClick(View v) {
        // Each chooser branch passes the current choice, if any, as a one-element list and waits
        // for a result under its own request code.
        switch (v.getId()) {
            case R.id.layoutBusinessDate://业务日期
                // The date is kept only in tvBusinessDate's text, which the dialog receives and
                // submit parses.
                DateFormatUtil.dateDialog(mContext, tvBusinessDate).show();
                break;
            case R.id.layoutAllocateAsset://分配资产
                intent = new Intent(mContext, ChooseNewApiManageAssetActivity.class);
                intent.putExtra("IsMoreChoose", false);
                if (asset != null) {
                    ArrayList<ApplyChooseAsset> assetTemp = new ArrayList<>();
                    assetTemp.add(asset);
                    intent.putExtra("assetList", assetTemp);
                }
                //使用中的资产
                int assetState = getResources().getInteger(R.integer.AssetHandleType_USE_TYPE);
                intent.putExtra("assetState", assetState);
                startActivityForResult(intent, 20001);
                break;
            case R.id.layoutOutStorageType://出库类型
                intent = new Intent(mContext, ChooseOutStorageTypeActivity.class);
                if (outStorageType != null) {
                    ArrayList<OutStorageType> outStorageTypeTemp = new ArrayList<>();
                    outStorageTypeTemp.add(outStorageType);
                    intent.putExtra("outStorageType", outStorageTypeTemp);
                }
                startActivityForResult(intent, 40009);
                break;
            case R.id.layoutOutStorageWarehouse://出库仓库
                intent = new Intent(mContext, ChooseHcManageRepertoryActivity.class);
                if (selectRepertory != null) {
                    ArrayList<Repertory> hcRepertoryTemp = new ArrayList<>();
                    hcRepertoryTemp.add(selectRepertory);
                    intent.putExtra("hcRepertory", hcRepertoryTemp);
                }
                startActivityForResult(intent, 40002);
                break;
            case R.id.layoutUseDep://使用部门
                intent = new Intent(mContext, ChooseDepartmentActivity.class);
                // Departments are requested for the requisition's company code, not the loaded
                // order's company.
                intent.putExtra("companyCode",hcOrder.getCompanyCode());
                if (useDepartment != null) {
                    ArrayList<NewDepartment> departmentTemp = new ArrayList<>();
                    departmentTemp.add(useDepartment);
                    intent.putExtra("department", departmentTemp);
                }
                startActivityForResult(intent, 10002);
                break;
            case R.id.rootOtherFeild://其它字段
                intent = new Intent(mContext, CustomFieldActivity.class);
                intent.putExtra("AssetFormId", "214ff2e3-e863-4ded-a876-6fe249c7e833");
                intent.putExtra("CustomFields", customFields);
                intent.putExtra("ReadOnly", false);
                startActivityForResult(intent, 10024);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Canceled results change nothing; every branch reads data, which is expected whenever
        // RESULT_OK arrives.
        if(resultCode == Activity.RESULT_OK){
            switch (requestCode){
                case 20001://分配资产
                    ArrayList<ApplyChooseAsset> assets = (ArrayList<ApplyChooseAsset>) data.getSerializableExtra("choosedAssets");
                    // An empty or missing list clears the choice, so each chooser can also be used
                    // to deselect.
                    if (assets != null && assets.size() > 0) {
                        asset = assets.get(0);
                        tvAllocateAsset.setText(asset.getName());
                    }else{
                        asset = null;
                        tvAllocateAsset.setText("");
                    }
                    break;
                case 10002:
                    ArrayList<NewDepartment> departments = (ArrayList<NewDepartment>) data.getSerializableExtra("department");
                    if (departments != null && departments.size() > 0) {
                        useDepartment = departments.get(0);
                        tvUseDep.setText(useDepartment.getName());
                        // departmentCode follows the pick so that submit sends the new code.
                        departmentCode=useDepartment.getCode();
                    }else{
                         useDepartment = null;
                         tvUseDep.setText("");
                         departmentCode="";
                    }
                    break;
                case 40009:
                    ArrayList<OutStorageType> outStorageTypes = (ArrayList<OutStorageType>) data.getSerializableExtra("outStorageType");
                    if (outStorageTypes != null && outStorageTypes.size() > 0) {
                        outStorageType = outStorageTypes.get(0);
                        tvOutStorageType.setText(outStorageType.getName());
                        // Value 1 keeps the asset row visible, and submit requires an asset for
                        // it; any other value drops the asset so no assetId is sent.
                        if (Integer.parseInt(outStorageType.getValue()) == 1) {
                            lineAllocateAsset.setVisibility(View.VISIBLE);
                            layoutAllocateAsset.setVisibility(View.VISIBLE);
                        } else {
                            asset = null;
                            lineAllocateAsset.setVisibility(View.GONE);
                            layoutAllocateAsset.setVisibility(View.GONE);
                        }

                    }else{
                        // Clearing the type also empties its text, which submit rejects before it
                        // ever reads outStorageType.
                        outStorageType = null;
                        tvOutStorageType.setText("");
                        lineAllocateAsset.setVisibility(View.GONE);
                        layoutAllocateAsset.setVisibility(View.GONE);
                    }
                    break;
                case 40002:
                    ArrayList<Repertory> repertorys = (ArrayList<Repertory>) data.getSerializableExtra("hcRepertory");
                    if (repertorys != null && repertorys.size() > 0) {
                        selectRepertory = repertorys.get(0);
                        // This code is what submit sends; clearing also blocks onChoose and submit
                        // through the empty warehouse text.
                        repertoryCode = selectRepertory.getCode();
                        tvOutStorageWarehouse.setText(selectRepertory.getName());
                    }else{
                        selectRepertory =  null;
                        tvOutStorageWarehouse.setText("");
                        repertoryCode = "";
                    }
                    break;
                case 10024:
                    // Replaced as returned; a missing extra leaves it null.
                    customFields=data.getStringExtra("CustomFields");
                    break;
                case 40008://待发
                    ArrayList<StorageItem> list = (ArrayList<StorageItem>) data.getSerializableExtra("hcGood");
                    // Picker results are merged without overwriting the quantities of batches
                    // already listed.
                    chooseGoodForResult(list,false);
                    break;
            }
        }
    }

    /**
     *
     * @param hcList     所选择的耗材集合
     * @param _overWrite 会否覆盖所选择的耗材的使用量
     */
    public void chooseGoodForResult(ArrayList<StorageItem> hcList,boolean _overWrite) {
        //选择完成后
        if (hcList != null) {
            for (int i = 0; i < hcList.size(); i++) {
                StorageItem item = hcList.get(i);
                String code = item.getCode();
                item.setCode(code);
            }
            //查找重复添加项
            removeDuplicate(hcList,_overWrite);
        }

    }

    /**
     * 检查是否重复添加项
     * @param list 所选择的耗材集合
     */
    protected void removeDuplicate(ArrayList<StorageItem> list,boolean _overWrite) {
        // temp collects picked items that match an existing batch by code and batch number; those
        // update the existing entry instead of being added.
        List<StorageItem> temp = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {

            StorageItem item = list.get(i);
            // With an empty allList every pick counts as new.
            if (allList.size() > 0) {
                //检查是否有重复项
                for (int j = 0; j < allList.size(); j ++) {
                    StorageItem itemCheck =allList.get(j);
                    // A match needs both code and batch. Each differing entry flags the picked
                    // item as new; a matched item is dropped later through temp, and the existing
                    // entry carries the flag instead.
                    if (itemCheck.getCode().equals(item.getCode()) && itemCheck.getBatchNo().equals(item.getBatchNo())) {
                        // Overwrite replaces the existing quantity and amount; without it the
                        // earlier values stand.
                        if (_overWrite) {
                            itemCheck.setQuantity(item.getQuantity());
                            itemCheck.setAmount(item.getAmount());
                        }
                        itemCheck.setNewChoose(true);
                        temp.add(item);
                    } else {
                        item.setNewChoose(true);//新选择项高亮
                    }
                }
            } else {
                item.setNewChoose(true);//新选择项高亮
            }
        }

        List<ApplyHcProduct> tempP = new ArrayList();
        // All real rows are removed and rebuilt below from allList, which onChoose filled from
        // those same rows, plus this pick's new items.
        for (int z = 0; z < productList.size(); z++) {//清除原有的记录
            ApplyHcProduct product = productList.get(z);
            if (!product.isSimple()) {
                tempP.add(product);
            }
        }
        productList.removeAll(tempP);

        // Only new batches are appended; duplicates have already updated their allList entry
        // above.
        list.removeAll(temp);//去除重复项
        allList.addAll(list);//重新添加到原有的集合中
        // Each allList entry becomes a fresh row copying its descriptive fields, with quantity and
        // amount set by the rules below.
        for (int j = 0; j < allList.size(); j++) {
            StorageItem item = allList.get(j);
            float receiveNum = 0;
            ApplyHcProduct model = new ApplyHcProduct();

            model.setCode(item.getCode());
            model.setName(item.getName());
            model.setBatchID(item.getBatchNo());
            model.setCategoryCode(item.getCategoryCode());
            model.setCategoryName(item.getCategoryName());
            model.setCommodityCode(item.getBarcode());
            model.setMeasureUnit(item.getMeasureUnit());
            model.setPicPath(item.getPicturePath());
            model.setSmallPicPath(item.getThumbnailPath());
            model.setSpecs(item.getSpecification());
            model.setSsLimit(item.getSafeStockUpperLimit());
            model.setSsLower(item.getSafeStockLowerLimit());
            model.setUnitPrice(item.getUnitPrice());

            // Storage type 1 rules: a newly picked batch takes its quantity from the code's simple
            // row only when it is the single new pick and no real row of that code was rebuilt
            // earlier in this loop; otherwise it starts at 0. For example, remaining 6 for code X
            // with one new batch gives 6; two new batches both get 0. Carried-over batches keep
            // their quantity and amount.
            if(signatureSetting.getStorageType() == 1) {//有库存时
                if(list.size() > 0) {//新选的有数据时
                    //包含当前
                    StorageItem currentStorageItem = findItemByCode(list, item.getCode(),item.getBatchNo());
                    if (currentStorageItem != null){
                        // findProduct can only see rows rebuilt earlier in this loop, since all
                        // real rows were removed above.
                        if(findProduct(item.getCode()) == null) {//无选择记录
                            ApplyHcProduct simpleProduct = findSimpleProduct(item.getCode());

                            if (list.size() > 1) {//返回的选择记录大于1
                                model.setReceiveNumber(0);
                                model.setAmount(item.getUnitPrice() * model.getReceiveNumber());
                            } else {//仅返回了当前的选择的条数据
                                if(simpleProduct!=null) {
                                    receiveNum = simpleProduct.getReceiveNumber();
                                }
                                model.setReceiveNumber(receiveNum);
                                model.setAmount(item.getUnitPrice() * model.getReceiveNumber());
                            }
                        } else {//已有实际领用记录
                            model.setReceiveNumber(0);
                            model.setAmount(item.getUnitPrice() * model.getReceiveNumber());
                        }
                    } else {//未包含当前
                        // A null amount falls back to 0 rather than being derived from the price.
                        if(item.getAmount()!=null){
                            model.setAmount(item.getAmount());
                        }else {
                            model.setAmount(0);
                        }
                        model.setReceiveNumber(item.getQuantity());
                    }
                } else {//新选的为空时
                    if(item.getAmount()!=null){
                        model.setAmount(item.getAmount());
                    }else {
                        model.setAmount(0);
                    }
                    model.setReceiveNumber(item.getQuantity());
                }

            }else {
                if(item.getAmount()!=null){
                    model.setAmount(item.getAmount());
                }else {
                    model.setAmount(0);
                }
                model.setReceiveNumber(item.getQuantity());
            }

            // The new flag is copied onto the row so that scrollIndex can find it below.
            model.setNewChoose(item.isNewChoose());
            // Same placement rule as in initView: right after the last simple row of the code, or
            // at the top.
            int index = -1;
            for(int z = 0; z < productList.size(); z ++){
                ApplyHcProduct product = productList.get(z);
                if(product.isSimple() && product.getCode().equals(item.getCode())){
                    index = z;
                }
            }
            productList.add(index + 1, model);//加入待发显示集合
        }
        //刷新显示
        mRvAdapter.setProducts(productList);
        mRvAdapter.notifyDataSetChanged();

        // Keeps the last flagged row, so the scroll targets the lowest new pick.
        scrollIndex = -1;
        for (int i = 0; i < productList.size(); i++) {
            if(productList.get(i).isNewChoose()) {
                scrollIndex = i;
            }
        }

        // Scrolling waits for the next layout so the row view exists and has a position; the
        // listener removes itself so it runs only once.
        rvSendProducts.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //滚动到新选择的耗材记录
                if (scrollIndex >= 0) {
                    View child = ((LinearLayoutManager) rvSendProducts.getLayoutManager()).findViewByPosition(scrollIndex);
                    // Scrolls the outer view to the bottom edge of that row, measured inside the
                    // RecyclerView.
                    float y = child.getY() + child.getMeasuredHeight();
                    nestedScrollView.scrollTo(0, (int) y);
                }
                rvSendProducts.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * 刷新选择耗材的超用标记
     *
     * @param overUseCodes 需要超用标记的耗材编号
     */
    public void refreshOverUse(List<String> overUseCodes) {
        if (productList == null) {
            return;
        }
        // Flags are only set here, never cleared, so a code stays marked until its row is rebuilt.
        for (int i = 0; i < productList.size(); i ++) {
            ApplyHcProduct product = productList.get(i);
            for (int j = 0; j < overUseCodes.size(); j++) {
                String code = overUseCodes.get(j);
                //有库存模式时，更新待发选择超用
                if (signatureSetting.getStorageType() == 1) {
                    if (product.isSimple() && product.getCode().equals(code))
                        product.setShowOverUse(true);
                } else {
                    if (product.getCode().equals(code))
                        product.setShowOverUse(true);
                }

            }
        }
        // Storage type 1 hands the list back to the RecyclerView adapter, while the list-view
        // adapter is notified instead.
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


    /**
     * Returns the first entry with the code. In storage type 1 that entry must also match the
     * batch, otherwise later entries with the code are checked. In other modes the batch is
     * ignored.
     */
    private StorageItem findItemByCode(ArrayList<StorageItem> list, String code,String batch) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                StorageItem item = list.get(i);
                if (item.getCode().equals(code)) {
                    if(signatureSetting.getStorageType() == 1) {
                        if(item.getBatchNo().equals(batch)) {
                            return item;
                        }else {
                            continue;
                        }
                    } else {
                        return item;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the first simple row with the code, or null; in storage type 1 it holds the
     * remaining requisition quantity.
     */
    private ApplyHcProduct findSimpleProduct(String code) {
        if (productList != null) {
            for (ApplyHcProduct product : productList) {
                if (product.getCode().equals(code) && product.isSimple()) {
                    return product;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first real issue row with the code, or null.
     */
    private ApplyHcProduct findProduct(String code) {
        if(productList!=null) {
            for (ApplyHcProduct product : productList) {
                if (product.getCode().equals(code) && !product.isSimple()) {
                    return product;
                }
            }
        }
        return null;
    }

    /**
     * 点击提交按钮，处理数据绑定
     * @return 结果值
     */
    public boolean submit(){
        // Checks run in this order: warehouse, outbound type, then asset for type value 1. Each
        // stops at the first missing choice with a toast.
        if (TextUtils.isEmpty(tvOutStorageWarehouse.getText())) {
            T.showShort(mContext, mContext.getString(R.string.please_first_choose) + mContext.getString(R.string.warehouse));
            return false;
        }
        if (TextUtils.isEmpty(tvOutStorageType.getText().toString().trim())) {
            T.showShort(mContext, mContext.getString(R.string.please_first_choose) + mContext.getString(R.string.out_storage_type));
            return false;
        }
        if (outStorageType != null) {
            if (Integer.parseInt(outStorageType.getValue()) == 1) {
                if (TextUtils.isEmpty(tvAllocateAsset.getText().toString().trim())) {
                    T.showShort(mContext, mContext.getString(R.string.please_first_choose) + mContext.getString(R.string.allocate_asset));
                    return false;
                }
            }
        }
        List<ApplyHcProductSendModel> productSendModels = new ArrayList<>();
        List<Map> productMaps = new ArrayList<>();
        if (productList != null) {
            for (int i = 0; i < productList.size(); i++) {
                ApplyHcProduct model = productList.get(i);
                Map<String, Object> product = new HashMap<>();

                // Storage type 1 sends only real rows and type 0 sends every row; any other type
                // sends none and ends at the choose-item prompt.
                if ((!model.isSimple() && (signatureSetting.getStorageType() == 1))
                      ||signatureSetting.getStorageType() == 0) {
                    ApplyHcProductSendModel productSendModel = new ApplyHcProductSendModel();
                    productSendModel.setBatchId(model.getBatchID());
                    productSendModel.setCode(model.getCode());
                    productSendModel.setIssueQuantity(model.getReceiveNumber());
                    productSendModel.setSumMoney(model.getAmount());
                    productSendModel.setRemark(model.getRemark());
                    productSendModels.add(productSendModel);
                    //提交请求时
                    product.put("code", model.getCode());
                    product.put("Quantity", model.getReceiveNumber());
                    product.put("Amount", model.getAmount());
                    product.put("BatchNo", model.getBatchID());
                    product.put("Remark", model.getRemark());
                    productMaps.add(product);
                }
            }
        }

        // Required custom fields are checked only once at least one row will be sent; judgRequired
        // returning true stops the submit.
        if (productSendModels.size() > 0) {
            if (EncodeCustomFieldUtils.judgRequired(mContext, requiredKeys, customFields,
                    "", "214ff2e3-e863-4ded-a876-6fe249c7e833", "")) {
                return false;
            }
            //组织提交的数据
            hcSendOrder.setOutType(HcState.HcOutStorageState.OUT_STORAGE_TYPE);
            hcSendOrder.setApplicationNo(hcOrder.getSerialNo());
            // The date text is parsed back to milliseconds and divided by 1000L to get seconds,
            // e.g. 86400000 becomes 86400. hcSendOrder receives it as a string and the map as a
            // long.
            hcSendOrder.setHandleTime(String.valueOf((DateFormatUtil.StrToDate(tvBusinessDate.getText().toString()).getTime()) / 1000L));//要求是秒
            hcSendOrder.setCompanyCode(hcOrder.getCompanyCode());
            hcSendOrder.setDepartmentCode(departmentCode);
            hcSendOrder.setUserEmployeeNo(employeeNo);
            hcSendOrder.setWarehouseCode(repertoryCode);
            hcSendOrder.setProducts(productSendModels);
            hcSendOrder.setRemark(tvRemark.getText().toString());


            //生成的body请求中的参数
            mActivity.map.put("OutType", 0);
            mActivity.map.put("ApplicationNo", hcOrder.getSerialNo());
            mActivity.map.put("WarehouseCode", repertoryCode);
            mActivity.map.put("CompanyCode", hcOrder.getCompanyCode());
            mActivity.map.put("DepartmentCode", departmentCode);
            mActivity.map.put("UserEmployeeNo", employeeNo);
            mActivity.map.put("HandleTime", DateFormatUtil.StrToDate(tvBusinessDate.getText().toString()).getTime() / 1000L);
            mActivity.map.put("Remark", tvRemark.getText().toString());
            mActivity.map.put("Products", productMaps);
            mActivity.map.put("Attechments", null);
            // outStorageType is not null here: clearing it also empties the type text, which
            // returns false above.
            mActivity.map.put("outStorageType", outStorageType.getValue());
            // assetId is added only when an asset is chosen.
            if (asset != null) {
                mActivity.map.put("assetId", asset.getId());
            }
            // True tells the caller that the map and hcSendOrder are filled.
            return true;
        } else {
            T.showShort(mContext, mContext.getString(R.string.prompt_choose_item));
            return false;
        }
    }
}
