/*
 * Shows a list of StorageItem entries as editable outbound stock rows and writes the user's edits
 * straight back into those same items. setList installs the items. onBindViewHolder fills each row
 * and rewires its quantity and remark watchers. When the quantity changes, it recomputes amount as
 * unit price times quantity and calls listener after each quantity edit. Ticking a row's check box
 * updates its item, calls onChooseListener and redraws all rows. setRequestFocus arms a one-time
 * focus on the first row's quantity field.
 */
package com.syneren.physicalinventory.ui.adapter.hcmanage;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrofen.baseutils.DateFormatUtil;
import com.fenrofen.baseutils.ImageUtil;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.MyProgressDialog;
import com.fenrofen.baseutils.StringUtils;
import com.fenrofen.baseutils.edittext.CLEditText;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.model.consumable.StorageItem;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;
import com.syneren.physicalinventory.ui.dialog.DialogHcGoodDetail;
import com.syneren.physicalinventory.ui.interfaces.AfterNotifyDataSetChangedListener;
import com.syneren.physicalinventory.ui.interfaces.OnChooseListener;

import java.util.ArrayList;
import java.util.List;

public class HcManageEditOutStorageGoodRvAdapter extends RecyclerView.Adapter{

    /**
     * One-shot flag: the next bind of position 0 focuses its quantity field and then clears this.
     */
    private boolean isRequestFocus;
    /**
     * Called after every quantity edit, whether or not the quantity actually changed.
     */
    private AfterNotifyDataSetChangedListener listener;
    private Activity mContext;
    /**
     * Dialog handed to ImageUtil.loadImage when a row's photo is tapped.
     */
    private MyProgressDialog progress;
    /**
     * The caller's own list is kept, so edits made in the rows change the caller's StorageItem
     * objects directly.
     */
    private List<StorageItem> list;
    private List<Boolean> isShowList=new ArrayList<>();
    private OnChooseListener onChooseListener;

    public HcManageEditOutStorageGoodRvAdapter(Activity mContext) {
        this.mContext = mContext;
        progress = MyProgressDialog.createDialog(mContext);
    }
    public void setListener(AfterNotifyDataSetChangedListener listener){
        this.listener = listener;
    }

    public void setRequestFocus(boolean requestFocus) {
        isRequestFocus = requestFocus;
    }

    /**
     * The list must be non-null because its size is read below. This method does not notify the
     * adapter itself.
     */
    public void setList(List<StorageItem> list) {
        this.list =list;
        isShowList.clear();
        for (int i=0; i<list.size(); i++){
            isShowList.add(false);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.item_hc_manage_edit_out_storage_good,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final StorageItem entity=list.get(position);
         ViewHolder viewHolder=(ViewHolder)holder;
        // Rows are recycled, so the previous item's watchers are removed first; otherwise typing
        // would also edit the item that row showed before. The watchers are attached before the
        // fields are filled further down, so filling them runs these watchers too.
        viewHolder. tvOutStorageNum.clearTextChangedListeners();
        viewHolder.tvRemark.clearTextChangedListeners();
        viewHolder. tvOutStorageNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank text counts as quantity 0, but leaves an item without a quantity untouched.
                String price_a=StringUtils.pointStartFormat(s.toString());
                // Float.parseFloat throws NumberFormatException if the formatted text is not a
                // number.
                float num=Float.parseFloat(StringUtils.isEmpty(price_a.trim()) ? "0" : price_a);

                // This comparison keeps a bind or an unchanged value from rewriting the item.
                // Example: with unit price 2.5 and quantity 3, typing "4" gives num 4, which
                // differs from 3. The amount becomes 2.5 × 4 = 10.0 before parseDecimalFloat,
                // quantity becomes 4, and the total field shows the result. Typing "3" leaves the
                // item as it is.
                if (entity.getQuantity() == null ? !StringUtils.isEmpty(price_a.trim()) : num != entity.getQuantity().floatValue()) {
                    L.e("entity.getPrice*number===" + entity.getUnitPrice().floatValue() * num);
                    // The amount uses the item's stored unit price, not the price text shown in
                    // the row.
                    float amount = DateFormatUtil.parseDecimalFloat(entity.getUnitPrice() * num);
                    entity.setQuantity(num);
                    entity.setAmount(amount);
                    viewHolder. tvOutStorageMoney.setText(String.valueOf(amount));
                }

                // Runs even when the comparison above found no change.
                if (listener!=null){
                    listener.afterNotifyDataSetChanged();
                }
            }
        });

        viewHolder.tvRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The remark is stored on every keystroke with no comparison, including the
                // setText during bind.
                entity.setRemark(s.toString());
            }
        });

        // The tag guards against loading into a recycled view bound to another item
        viewHolder.imgPhoto.setTag(entity.getThumbnailPath());
        // The placeholder is set first, so a recycled row never keeps the previous item's photo
        // while loading or when there is no thumbnail.
        viewHolder.imgPhoto.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.default_img_photo));
        if (viewHolder.imgPhoto.getTag() != null && !TextUtils.isEmpty(entity.getThumbnailPath())
                && entity.getThumbnailPath().equals(viewHolder.imgPhoto.getTag())) {
            // A thumbnail path containing "http" is used as is; any other path gets the fixed host
            // prefix.
            ImageLoader.getInstance().displayImage(entity.getThumbnailPath().contains("http")?entity.getThumbnailPath()
                    : "https://pictures.example" + entity.getThumbnailPath(), viewHolder.imgPhoto,MyApplication.displayImageOptions);
        }

        // A tap loads the full picture path rather than the thumbnail, with the same prefix rule,
        // and does nothing when that path is empty.
        viewHolder.imgPhoto.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(entity.getPicturePath())){
                ImageUtil.loadImage(entity.getPicturePath().contains("http")?entity.getPicturePath()
                        : "https://pictures.example" + entity.getPicturePath(),progress,MyApplication.displayImageOptions,mContext);

            }

        });

        // A click listener is used instead of a change listener, so the programmatic setChecked
        // here never writes back to the item; only a user tap does.
        viewHolder.cbChoose.setChecked(entity.isChoosed());
        viewHolder.cbChoose.setOnClickListener(v -> {
            entity.setChoosed(((CheckBox)v).isChecked());
            if (onChooseListener!=null){
                onChooseListener.onChoose();
            }
            // Redraws every row so all of them show the new choice; each row is rebound and its
            // watchers are reattached.
            HcManageEditOutStorageGoodRvAdapter.this.notifyDataSetChanged();
        });
        viewHolder. tvItemCode.setText(entity.getCode());
        viewHolder. tvItemName.setText(entity.getName());
        viewHolder.tvSpecs.setText(entity.getSpecification());
        // Tapping the name opens the item's detail, looked up by its code.
        viewHolder.tvItemName.setOnClickListener(v -> DialogHcGoodDetail.checkHcGoodDetail(mContext,entity.getCode()));

        // A null quantity shows an empty field, which the watcher then leaves untouched.
        viewHolder. tvOutStorageNum.setText(entity.getQuantity() == null ? "" : String.valueOf(entity.getQuantity()));
        viewHolder. tvOutStoragePrice.setText(String.valueOf(entity.getUnitPrice()));
        viewHolder.tvOutStorageMoney.setText((entity.getAmount()!=null?String.valueOf(entity.getAmount()):""));
        viewHolder. tvBatch.setText(entity.getBatchNo());
        viewHolder. tvRemark.setText(entity.getRemark());

        viewHolder.rootOtherFeild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, CustomFieldActivity.class);
                // Opens the item's custom fields read-only, using a fixed form id and the item's
                // JSON data.
                intent.putExtra("AssetFormId","10022094-3cc9-48e4-88b9-cb981e08257b");
                intent.putExtra("CustomFields",entity.getDataJson());
                intent.putExtra("ReadOnly",true);
                mContext.startActivity(intent);
            }
        });
        // GONE rather than INVISIBLE, so the over-use label takes no space when the item does not
        // flag it.
        if (entity.isShowOverUse()){
            viewHolder. tvOverUse.setVisibility(View.VISIBLE);
        }else {
            viewHolder. tvOverUse.setVisibility(View.GONE);
        }

        // Only row 0 and only once: the flag is cleared so later rebinds of that row don't take
        // focus again. setSelection puts the cursor after the existing text.
        if (position == 0 && isRequestFocus) {
             viewHolder. tvOutStorageNum.requestFocus();
             viewHolder. tvOutStorageNum.setSelection( viewHolder. tvOutStorageNum.getText().length());
            isRequestFocus = false;
        }

    }

    @Override
    public int getItemCount() {
        // Before setList runs, list is null and the adapter shows no rows.
        return list== null ? 0 : list.size();
    }

    @Override
    public long getItemId(int i) {
        // The id is simply the position, so it moves with the row rather than staying with the
        // item.
        return i;
    }

    public void setOnChooseListener(OnChooseListener onChooseListener) {
        this.onChooseListener = onChooseListener;
    }

    /**
     * Row view references, filled by ButterKnife.bind and cleared by the matching binding's
     * unbind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tvItemCode)
        TextView tvItemCode;
        @BindView(R.id.tvItemName)
        TextView tvItemName;
        @BindView(R.id.tvOutStorageNum)
        CLEditText tvOutStorageNum;
        @BindView(R.id.tvOutStoragePrice)
        TextView tvOutStoragePrice;
        @BindView(R.id.tvOutStorageMoney)
        TextView tvOutStorageMoney;
        @BindView(R.id.tvBatch)
        TextView tvBatch;
        @BindView(R.id.tvRemark)
        CLEditText tvRemark;
        @BindView(R.id.imgPhoto)
        ImageView imgPhoto;
        @BindView(R.id.cbChoose)
        CheckBox cbChoose;
        @BindView(R.id.rootOtherFeild)
        LinearLayout rootOtherFeild;
        @BindView(R.id.tvSpecs)
        TextView tvSpecs;
        @BindView(R.id.tvOverUse)
        TextView tvOverUse;
        ViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
