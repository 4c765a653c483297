/*
 * Shows the read-only result of a consumable check. It reads a list of check items from the
 * launching intent, takes the first one, and fills labels, amounts, a mark tag and a thumbnail
 * from it. setViewData writes the values, and setingUI then uses the item's check state and
 * whether it is held to decide if the batch row shows and if the batch label is enabled. Back and
 * confirm both close the screen. onCreate must set the layout and bind views before initView,
 * because every later step writes to bound fields.
 */
package com.syneren.physicalinventory.ui.consumable.check;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.swipebacklayout.SwipeBackActivity;

import com.fenrofen.baseutils.ImageUtil;
import com.fenrofen.baseutils.MyProgressDialog;
import com.fenrofen.statusbar.StatusBar;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.model.consumable.HcCheckItem;

import java.util.ArrayList;
import java.util.List;

public class HcPhysicalOverResultActivity extends SwipeBackActivity implements View.OnClickListener {
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.tvHcSign)
    TextView tvHcSign;
    @BindView(R.id.imgHcPhoto)
    ImageView imgHcPhoto;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvItemName)
    TextView tvItemName;
    @BindView(R.id.tvItemCode)
    TextView tvItemCode;
    @BindView(R.id.tvBatch)
    TextView tvBatch;
    @BindView(R.id.tvItemType)
    TextView tvItemType;
    @BindView(R.id.tvGoodCode)
    TextView tvGoodCode;
    @BindView(R.id.tvSpecs)
    TextView tvSpecs;
    @BindView(R.id.tvUnit)
    TextView tvUnit;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvStockNum)
    TextView tvStockNum;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvRealNum)
    TextView tvRealNum;
    @BindView(R.id.tvRealMoney)
    TextView tvRealMoney;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.layoutBatch)
    LinearLayout layoutBatch;
    /**
     * Created in onCreate and handed to ImageUtil when the full-size picture is opened.
     */
    MyProgressDialog progress;
    private Context mContext;

    /**
     * First entry of items, or null when the extra is missing or empty; all of the display code
     * reads from it.
     */
    private HcCheckItem item;
    private List<HcCheckItem> items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before ButterKnife.bind, which looks views up in it and throws
        // if a bound id is absent.
        setContentView(R.layout.activity_hc_check_over_result);
        ButterKnife.bind(this);
        mContext = this;
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.main_white_color), true);
        progress = MyProgressDialog.createDialog(mContext);

        // Null when the extra is absent; a serialized value of another type would fail this cast
        // with ClassCastException.
        items = (ArrayList<HcCheckItem>) getIntent().getSerializableExtra("items");

        initView();
    }

    private void initView() {
        List<String> Batches = new ArrayList<>();
        tvTitle.setText(mContext.getString(R.string.check_order_detail));
        // Only the first item is shown. With a null or empty list, item stays null, so setViewData
        // draws nothing and setingUI takes its null branch.
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                Batches.add(items.get(i).getBatchID());
            }
            item = items.get(0);
        }
        setViewData(item);
        setingUI(item);
    }

    private void setingUI(HcCheckItem item) {
        if (item != null) {
            // States are compared against integer resources. The unchecked, checked and loss
            // states keep the batch row visible with tvBatch enabled. In the two surplus states
            // the row is hidden, and getIsHave false disables tvBatch. A state matching none of
            // these codes changes nothing.
            if (item.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_UN_CHECK)) {
                haveInventoryView(false, true);
            } else if (item.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_CHECKED)) {
                haveInventoryView(false, true);
            } else if (item.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_LOSS_CHECK)) {
                // 盘点损耗
                haveInventoryView(false, true);
            } else if (item.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_NO_REAL_SURPLUS_CHECK) ||
                    item.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_REAL_SURPLUS_CHECK))
                // 账面盘盈 or 实际盘盈
                haveInventoryView(!item.getIsHave(), false);
        } else {
            // With no item, the batch row is hidden and tvBatch is disabled.
            haveInventoryView(true, false);

        }
    }

    /**
     * lodged disables tvBatch and showBatch controls the batch row, independently: (false, true)
     * shows an enabled batch, while (true, false) hides the row and disables it.
     */
    private void haveInventoryView(boolean lodged, boolean showBatch) {
        layoutBatch.setVisibility(showBatch ? View.VISIBLE : View.GONE);//盘盈的没有批次编号
        tvBatch.setEnabled(!lodged);
    }

    private void setViewData(final HcCheckItem item) {
        if (item != null) {
            if (item.getIsMarked()){
                tvHcSign.setVisibility(View.VISIBLE);
                tvHcSign.setText(mContext.getString(R.string.signed));
                tvHcSign.setBackgroundColor(ContextCompat.getColor(mContext, R.color.confirmed_unenable_handle_tag_bg_color));
                tvHcSign.setTextColor(ContextCompat.getColor(mContext, R.color.confirmed_unenable_handle_tag_text_color));
            }
            else
                tvHcSign.setVisibility(View.GONE);

            tvItemType.setText(item.getCategoryName());
            tvBatch.setText(item.getBatchID());
            tvItemCode.setText(item.getProductCode());
            tvItemName.setText(item.getProductName());
            tvGoodCode.setText(item.getCommodityCode());
            tvSpecs.setText(item.getSpecs());
            tvUnit.setText(item.getMeasureUnit());
            tvStockNum.setText(String.valueOf(item.getStockNum()));
            tvPrice.setText(String.valueOf(item.getStockPrice()));
            tvMoney.setText(String.valueOf(item.getStockMoney()));
            // A zero real count or amount shows as blank instead of 0; for example, realNum 0
            // gives an empty label and 12 gives "12".
            tvRealNum.setText(item.getRealNum() == 0 ? "" : String.valueOf(item.getRealNum()));
            tvRealMoney.setText(item.getRealMoney() == 0 ? "" : String.valueOf(item.getRealMoney()));
            tvRemark.setText(item.getRemarks());

            // The thumbnail path is stored as the view's tag and the default image is set first,
            // so the view shows a picture even when no path is set or loading fails.
            imgHcPhoto.setTag(item.getSmallPicPath());//缩略图
            imgHcPhoto.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.default_img_photo));
            // Loads only a non-empty path. A path containing http is used as given; any other path
            // is treated as relative and prefixed with the image host base.
            if (imgHcPhoto.getTag() != null && !TextUtils.isEmpty(item.getSmallPicPath()) && imgHcPhoto.getTag().equals(item.getSmallPicPath()))
                ImageLoader.getInstance().displayImage(item.getSmallPicPath().contains("http") ? item.getSmallPicPath() : "https://images.example" + item.getSmallPicPath(), imgHcPhoto, MyApplication.displayImageOptions);
            // Opens the full-size picture path, not the thumbnail, using the progress dialog; a
            // tap does nothing when that path is empty.
            imgHcPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(item.getPicPath()))
                        ImageUtil.loadImage(item.getPicPath().contains("http") ? item.getPicPath() : "https://images.example" + item.getPicPath(), progress, MyApplication.displayImageOptions, mContext);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Reached through the binding for btnBack and btnConfirm; both ids close the activity, and any
     * other id falls through with no effect.
     */
    @Override
    @OnClick({R.id.btnBack, R.id.btnConfirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnConfirm:
                finish();
                break;
        }
    }
}
