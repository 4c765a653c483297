/*
 * Shows the current usage details of one asset within a physical inventory check. For an asset not
 * yet checked, it also shows how many other unchecked assets share its user, department or
 * location type. onCreateView reads the asset and check id from the arguments and loads the
 * matching Inventory record for the signed-in user. It then calls initView to fill the text fields
 * and showAssetCount to add the count row. The count row and the three label rows share the key
 * and value fields, so whichever grouping was counted last is what a tap on the count row posts on
 * the EventBus as a filter before the host activity is closed.
 */
package com.syneren.physicalinventory.ui.inventory.physical;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrofen.baseutils.DateFormatUtil;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.InventoryDao;
import com.syneren.physicalinventory.model.Assets;
import com.syneren.physicalinventory.model.Inventory;
import com.syneren.physicalinventory.model.eventbus.AssetCheckAmountFilter;
import com.syneren.physicalinventory.ui.inventory.AssetCheckDetailActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.WhereCondition;

public class AssetCurrentMessageFragment extends BaseAssetCheckPhysicalFragment implements View.OnClickListener {

    @BindView(R.id.tvAssetUseCompany)
    TextView tvAssetUseCompany;
    @BindView(R.id.tvLabelUserName)
    TextView tvLabelUserName;
    @BindView(R.id.tvAssetUserName)
    TextView tvAssetUserName;
    @BindView(R.id.tvLabelUseDep)
    TextView tvLabelUseDep;
    @BindView(R.id.tvAssetUseDep)
    TextView tvAssetUseDep;
    @BindView(R.id.tvLabelAddressType)
    TextView tvLabelAddressType;
    @BindView(R.id.tvAssetAddressType)
    TextView tvAssetAddressType;
    @BindView(R.id.tvAssetAddress)
    TextView tvAssetAddress;
    @BindView(R.id.tvAssetChecker)
    TextView tvAssetChecker;
    @BindView(R.id.layoutChecker)
    LinearLayout layoutChecker;
    @BindView(R.id.tvAssetCount)
    TextView tvAssetCount;
    @BindView(R.id.layoutAssetCheckAmount)
    LinearLayout layoutAssetCheckAmount;
    @BindView(R.id.layoutAssetUserName)
    LinearLayout layoutAssetUserName;
    @BindView(R.id.layoutAssetUseDep)
    LinearLayout layoutAssetUseDep;
    @BindView(R.id.layoutAssetAddressType)
    LinearLayout layoutAssetAddressType;
    @BindView(R.id.layoutCheckTime)
    LinearLayout layoutCheckTime;
    @BindView(R.id.tvCheckTime)
    TextView tvCheckTime;
    /**
     * Asset passed under the "asset" argument; every display method reads it, and only
     * showAssetCount tolerates it being null.
     */
    private Assets assets;
    /**
     * Check id from the "assetCheckId" argument; used to look up the Inventory record and as the
     * CheckId term of every count query.
     */
    private long checkId;
    private Intent intent;
    /**
     * Inventory record for this check and the current user; initView reads its state, so a
     * matching row must exist.
     */
    private Inventory inventory;
    /**
     * Column name of the grouping last counted ("User", "UseDepartment" or "AddressType"); read
     * only when the count row is tapped, so it reflects the latest onClick as well as the first
     * count.
     */
    private String key = "";
    /**
     * Value of that column for this asset, paired with key in the posted filter map.
     */
    private String value = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        inventoryDao = MyApplication.getInstance().getDaoSession().getInventoryDao();
        assets = (Assets) getArguments().getSerializable("asset");
        checkId = getArguments().getLong("assetCheckId");
        // unique() expects at most one row matching both the check id and the user id stored in
        // shared preferences.
        inventory = inventoryDao.queryBuilder().where(InventoryDao.Properties.Id.eq(checkId), InventoryDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext))).build().unique();
        initView();
        showAssetCount();
        return mView;
    }

    /**
     * Shows or hides the checker and check-time rows by check state, then fills the usage fields.
     * An unchecked asset hides both rows, and the checked, loss and both surplus states show them.
     * Any other state leaves the rows as the layout defines them.
     */
    private void initView() {
        if (assets.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_UN_CHECK)) {
            layoutChecker.setVisibility(View.GONE);
            layoutCheckTime.setVisibility(View.GONE);
        } else if (assets.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_CHECKED)) {
            layoutChecker.setVisibility(View.VISIBLE);
            layoutCheckTime.setVisibility(View.VISIBLE);
        } else if (assets.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_LOSS_CHECK)) {
            layoutChecker.setVisibility(View.VISIBLE);
            layoutCheckTime.setVisibility(View.VISIBLE);
        } else if (assets.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_NO_REAL_SURPLUS_CHECK)) {
            layoutChecker.setVisibility(View.VISIBLE);
            layoutCheckTime.setVisibility(View.VISIBLE);
        } else if (assets.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_REAL_SURPLUS_CHECK)) {
            layoutChecker.setVisibility(View.VISIBLE);
            layoutCheckTime.setVisibility(View.VISIBLE);
        }
        // The checker name is set whether or not its row is visible.
        tvAssetChecker.setText(assets.getCheckPerson());
        if (assets.getCheckDate() != null) {
            // A purely numeric date is read as seconds and multiplied by 1000 for the millisecond
            // formatter, e.g. "90" becomes 90000 ms; the isEmpty test is needed because
            // isDigitsOnly is true for an empty string. Any other text is shown as stored.
            if (!assets.getCheckDate().isEmpty() && TextUtils.isDigitsOnly(assets.getCheckDate())) {
                tvCheckTime.setText(DateFormatUtil.longToString(Long.parseLong(assets.getCheckDate()) * 1000, "yyyy-MM-dd HH:mm:ss"));
            } else {
                tvCheckTime.setText(assets.getCheckDate());
            }
        }
        // With check data, each field prefers the checked value, falls back to the book value,
        // then to the default_content string; without it, only the book value and the default are
        // used.
        if (inventory.getState()) {//有盘点数据
            //设置为盘点的使用单位
            tvAssetUseCompany.setText(TextUtils.isEmpty(assets.getCheckManageDepartment()) ? (TextUtils.isEmpty(assets.getManageDepartment()) ? mContext.getString(R.string.default_content) : assets.getManageDepartment()) : assets.getCheckManageDepartment());
            tvAssetAddressType.setText(TextUtils.isEmpty(assets.getCheckAddressType()) ? (TextUtils.isEmpty(assets.getAddressType()) ? mContext.getString(R.string.default_content) : assets.getAddressType()) : assets.getCheckAddressType());
            tvAssetAddress.setText(TextUtils.isEmpty(assets.getCheckAddress()) ? (TextUtils.isEmpty(assets.getAddress()) ? mContext.getString(R.string.default_content) : assets.getAddress()) : assets.getCheckAddress());
            tvAssetUseDep.setText(TextUtils.isEmpty(assets.getCheckUseDepartment()) ? (TextUtils.isEmpty(assets.getUseDepartment()) ? mContext.getString(R.string.default_content) : assets.getUseDepartment()) : assets.getCheckUseDepartment());
            tvAssetUserName.setText(TextUtils.isEmpty(assets.getCheckUser()) ? (TextUtils.isEmpty(assets.getUser()) ? mContext.getString(R.string.default_content) : assets.getUser()) : assets.getCheckUser());
        } else {//用账面使用单位
            tvAssetUseCompany.setText(TextUtils.isEmpty(assets.getManageDepartment()) ? mContext.getString(R.string.default_content) : assets.getManageDepartment());
            tvAssetAddressType.setText(TextUtils.isEmpty(assets.getAddressType()) ? mContext.getString(R.string.default_content) : assets.getAddressType());
            tvAssetAddress.setText(TextUtils.isEmpty(assets.getAddress()) ? mContext.getString(R.string.default_content) : assets.getAddress());
            tvAssetUseDep.setText(TextUtils.isEmpty(assets.getUseDepartment()) ? mContext.getString(R.string.default_content) : assets.getUseDepartment());
            tvAssetUserName.setText(TextUtils.isEmpty(assets.getUser()) ? mContext.getString(R.string.default_content) : assets.getUser());
        }

    }

    /**
     * Adds the count row only for an asset still in the unchecked state; for any other state, or a
     * null asset, the row keeps its layout visibility.
     */
    public void showAssetCount() {
        if (assets != null && assets.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_UN_CHECK)) {
            showUnCheckAssetCount(assets);
        }
    }

    /**
     * 显示还未进行盘点的资产
     */
    private void showUnCheckAssetCount(Assets assets) {
        // Shows the count row and colours the user, department and location-type labels blue;
        // these are the same three rows wired to onClick.
        layoutAssetCheckAmount.setVisibility(View.VISIBLE);
        tvLabelUserName.setTextColor(ContextCompat.getColor(mContext, R.color.text_blue_color));
        tvLabelUseDep.setTextColor(ContextCompat.getColor(mContext, R.color.text_blue_color));
        tvLabelAddressType.setTextColor(ContextCompat.getColor(mContext, R.color.text_blue_color));
        long count = 0;
        String title = "";
        String content = "";
        // Base filter: same check, same downloading user, still unchecked; one more equality term
        // is appended for the chosen grouping.
        String whereString = "CheckId = " + checkId + " and DownUserId = " + SharedPreferencesUtil.getUserId(mContext) + " and CheckState = " + mContext.getResources().getInteger(R.integer.CheckState_UN_CHECK);
        // Grouping precedence is user, then use department, then location type, and the first
        // non-empty one is used. If all three are empty, no query runs, count stays 0, title and
        // content stay empty, and key and value keep their current values.
        if (!TextUtils.isEmpty(assets.getUser())) {
            // Single quotes are doubled so the value stays one SQL string literal: a user A'B
            // becomes User = 'A''B'.
            whereString += " and User = '" + assets.getUser().replace("'", "''") + "'";
            count = assetsDao.queryBuilder().where(new WhereCondition.StringCondition(whereString)).count();
            title = mContext.getString(R.string.assetcheck_count_user);
            content = assets.getUser();
            key = "User";
            value = assets.getUser();
        } else if (!TextUtils.isEmpty(assets.getUseDepartment())) {
            whereString += " and UseDepartment = '" + assets.getUseDepartment().replace("'", "''") + "'";
            count = assetsDao.queryBuilder().where(new WhereCondition.StringCondition(whereString)).count();
            title = mContext.getString(R.string.assetcheck_count_dep);
            content = assets.getUseDepartment();
            key = "UseDepartment";
            value = assets.getUseDepartment();
        } else if (!TextUtils.isEmpty(assets.getAddressType())) {
            whereString += " and AddressType = '" + assets.getAddressType().replace("'", "''") + "'";
            count = assetsDao.queryBuilder().where(new WhereCondition.StringCondition(whereString)).count();
            title = mContext.getString(R.string.assetcheck_count_area);
            content = assets.getAddressType();
            key = "AddressType";
            value = assets.getAddressType();
        }
        String str = getResources().getString(R.string.assetcheck_count_assets);
        // content is HTML-encoded before Html.fromHtml parses the formatted string, so characters
        // such as < in the value show as text instead of being read as markup.
        tvAssetCount.setText(Html.fromHtml(String.format(str, title, TextUtils.htmlEncode(content), count)));
        // key and value are read when the tap happens, not when this listener is created.
        layoutAssetCheckAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, String> map = new HashMap<>();
                map.put(key, value);
                AssetCheckAmountFilter assetCheckAmountFilter = new AssetCheckAmountFilter();
                // The filter names AssetCheckDetailActivity as its receiver and carries a
                // one-entry map of column name to value; the host is then finished, which requires
                // mContext to be an Activity.
                assetCheckAmountFilter.setSimpleName(AssetCheckDetailActivity.class.getSimpleName());
                assetCheckAmountFilter.setFilterMap(map);
                EventBus.getDefault().post(assetCheckAmountFilter);
                ((Activity) mContext).finish();
            }
        });
    }

    /**
     * Tapping the user, department or location-type row recounts unchecked assets by that field
     * alone and updates tvAssetCount, key and value, so a later tap on the count row filters by
     * this field. A row whose field is empty on this asset does nothing. The tap does not make the
     * count row visible, so the result shows only if showAssetCount already did.
     */
    @OnClick({R.id.layoutAssetUserName, R.id.layoutAssetUseDep, R.id.layoutAssetAddressType})
    @Override
    public void onClick(View v) {
        String whereString;
        long count;
        String title;
        String content;
        switch (v.getId()) {
            case R.id.layoutAssetUserName:
                if (!TextUtils.isEmpty(assets.getUser())) {
                    // Same base filter and quote doubling as showUnCheckAssetCount, rebuilt on
                    // each tap.
                    whereString = "CheckId = " + checkId + " and DownUserId = " + SharedPreferencesUtil.getUserId(mContext) + " and CheckState = " + mContext.getResources().getInteger(R.integer.CheckState_UN_CHECK);
                    whereString += " and User = '" + assets.getUser().replace("'", "''") + "'";
                    count = assetsDao.queryBuilder().where(new WhereCondition.StringCondition(whereString)).count();
                    title = mContext.getString(R.string.assetcheck_count_user);
                    content = assets.getUser();
                    key = "User";
                    value = assets.getUser();
                    String str = getResources().getString(R.string.assetcheck_count_assets);
                    tvAssetCount.setText(Html.fromHtml(String.format(str, title, TextUtils.htmlEncode(content), count)));
                }
                break;
            case R.id.layoutAssetUseDep:
                if (!TextUtils.isEmpty(assets.getUseDepartment())) {
                    whereString = "CheckId = " + checkId + " and DownUserId = " + SharedPreferencesUtil.getUserId(mContext) + " and CheckState = " + mContext.getResources().getInteger(R.integer.CheckState_UN_CHECK);
                    whereString += " and UseDepartment = '" + assets.getUseDepartment().replace("'", "''") + "'";
                    count = assetsDao.queryBuilder().where(new WhereCondition.StringCondition(whereString)).count();
                    title = mContext.getString(R.string.assetcheck_count_dep);
                    content = assets.getUseDepartment();
                    key = "UseDepartment";
                    value = assets.getUseDepartment();
                    String str = getResources().getString(R.string.assetcheck_count_assets);
                    tvAssetCount.setText(Html.fromHtml(String.format(str, title, TextUtils.htmlEncode(content), count)));
                }
                break;
            case R.id.layoutAssetAddressType:
                if (!TextUtils.isEmpty(assets.getAddressType())) {
                    whereString = "CheckId = " + checkId + " and DownUserId = " + SharedPreferencesUtil.getUserId(mContext) + " and CheckState = " + mContext.getResources().getInteger(R.integer.CheckState_UN_CHECK);
                    whereString += " and AddressType = '" + assets.getAddressType().replace("'", "''") + "'";
                    count = assetsDao.queryBuilder().where(new WhereCondition.StringCondition(whereString)).count();
                    title = mContext.getString(R.string.assetcheck_count_area);
                    content = assets.getAddressType();
                    key = "AddressType";
                    value = assets.getAddressType();
                    String str = getResources().getString(R.string.assetcheck_count_assets);
                    tvAssetCount.setText(Html.fromHtml(String.format(str, title, TextUtils.htmlEncode(content), count)));
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        // Supplies the layout whose views the binding class looks up by id.
        return R.layout.fragment_asset_check_current_message;
    }

}
