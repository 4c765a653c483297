/*
 * Backs a list of stock items being issued out of storage, with one editable row per item. getView
 * binds an item to a new or recycled row and attaches watchers and click handlers that write edits
 * straight back into that same item. Quantity edits recompute the amount from the unit price,
 * remark edits copy the text, and the checkbox sets the chosen flag. setList must be called before
 * rows are drawn. The listeners given through the setters are told after quantity edits and
 * choices.
 */
package com.syneren.physicalinventory.ui.adapter.hcmanage;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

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
import com.syneren.physicalinventory.ui.dialog.DialogHcGoodDetail;
import com.syneren.physicalinventory.ui.interfaces.AfterNotifyDataSetChangedListener;
import com.syneren.physicalinventory.ui.interfaces.OnChooseListener;

import java.util.ArrayList;
import java.util.List;

public class HcManageEditOutStorageGoodAdapter extends BaseAdapter {

    private Activity mContext;
    private AfterNotifyDataSetChangedListener listener;
    private List<StorageItem> list;
    private OnChooseListener onChooseListener;
    /**
     * One flag per item, rebuilt as all false by each setList call.
     */
    private List<Boolean> isShowList = new ArrayList<>();
    /**
     * One-shot request to focus the first row's quantity field on the next draw of row 0.
     */
    private boolean isRequestFocus;
    private MyProgressDialog progress;

    public HcManageEditOutStorageGoodAdapter(Activity mContext) {
        this.mContext = mContext;
        progress = MyProgressDialog.createDialog(this.mContext);
    }

    public void setListener(AfterNotifyDataSetChangedListener listener) {
        this.listener = listener;
    }

    public void setRequestFocus(boolean isRequestFocus) {
        this.isRequestFocus = isRequestFocus;
    }

    /**
     * The list must not be null here, since its size is read at once. The items are kept by
     * reference, so edits made in the rows change the caller's objects.
     */
    public void setList(List<StorageItem> list) {
        this.list = list;
        isShowList.clear();
        for (int i = 0; i < list.size(); i++) {
            isShowList.add(false);
        }
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the adapter can be attached before setList is called.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        StorageItem entity = list.get(i);
        if (null == view) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_hc_manage_edit_out_storage_good, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
            // Each watcher captures the item it was made for. Old watchers are cleared from a
            // recycled view so that typing no longer writes into the row it showed before.
            viewHolder.tvOutStorageNum.clearTextChangedListeners();
            viewHolder.tvRemark.clearTextChangedListeners();
        }

        final ViewHolder finalViewHolder = viewHolder;
        finalViewHolder.tvOutStorageNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty or blank text counts as 0.
                String s = StringUtils.pointStartFormat(editable.toString());
                float number = Float.parseFloat(StringUtils.isEmpty(s.trim()) ? "0" : s);
                // If the item has no quantity yet, any non-blank text counts as a change.
                // Otherwise the parsed number must differ. Binding sets this field's text after
                // the watcher is attached, and this check stops that from rewriting the amount.
                // For example, a stored 3.0 shown as "3.0" parses back equal, so nothing is
                // stored.
                if (entity.getQuantity() == null ? !StringUtils.isEmpty(s.trim()) : number != entity.getQuantity().floatValue()) {
                    L.e("entity.getPrice*number===" + (entity.getUnitPrice() * number));
                    // For example, a unit price of 2.5 and a typed 4 give 10.0. That product goes
                    // through parseDecimalFloat, and the result is stored as the amount and shown
                    // in the money field.
                    float money = DateFormatUtil.parseDecimalFloat(entity.getUnitPrice() * number);
                    entity.setQuantity(number);
                    entity.setAmount(money);
                    finalViewHolder.tvOutStorageMoney.setText(String.valueOf(money));
                }
                // This fires on every quantity text change, including the one caused by binding,
                // whether or not the item changed.
                if (listener != null) {
                    listener.afterNotifyDataSetChanged();
                }
            }
        });

        finalViewHolder.tvRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                entity.setRemark(editable.toString());
            }
        });

        // The tag guards against a recycled view showing another row's image
        finalViewHolder.imgPhoto.setTag(entity.getThumbnailPath());
        // The default picture is set first, so a recycled row shows no stale image while a load is
        // pending.
        finalViewHolder.imgPhoto.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.default_img_photo));
        if (finalViewHolder.imgPhoto.getTag() != null && !TextUtils.isEmpty(entity.getThumbnailPath()) && entity.getThumbnailPath().equals(finalViewHolder.imgPhoto.getTag())) {
            // Paths that contain "http" are used as they are. Any other path is appended to the
            // fixed image host prefix.
            String url = entity.getThumbnailPath().contains("http") ? entity.getThumbnailPath() : "https://images.example" + entity.getThumbnailPath();
            ImageLoader.getInstance().displayImage(url, finalViewHolder.imgPhoto, MyApplication.displayImageOptions);
        }
        finalViewHolder.imgPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click opens the full picture path, not the thumbnail, and does nothing when
                // the item has no picture path.
                if (!TextUtils.isEmpty(entity.getPicturePath())) {
                    String url = entity.getPicturePath().contains("http") ? entity.getPicturePath() : "https://images.example" + entity.getPicturePath();
                    ImageUtil.loadImage(url, progress, MyApplication.displayImageOptions, mContext);
                }
            }
        });

        // The checked state is set before the click handler is attached, and a click handler,
        // unlike a change listener, is not triggered by setChecked.
        finalViewHolder.cbChoose.setChecked(entity.isChoosed());
        finalViewHolder.cbChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox cbChoose = (CheckBox) view;
                entity.setChoosed(cbChoose.isChecked());
                if (onChooseListener != null) {
                    onChooseListener.onChoose();
                }
                // The whole list is redrawn after each toggle, so every row is bound again.
                notifyDataSetChanged();
            }
        });
        finalViewHolder.tvItemCode.setText(entity.getCode());
        finalViewHolder.tvItemName.setText(entity.getName());
        finalViewHolder.tvItemName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogHcGoodDetail.checkHcGoodDetail(mContext, entity.getCode());
            }
        });

        // A null quantity shows as empty text, and so does a null amount below.
        finalViewHolder.tvOutStorageNum.setText(entity.getQuantity() == null ? "" : String.valueOf(entity.getQuantity()));

        finalViewHolder.tvOutStoragePrice.setText(String.valueOf(entity.getUnitPrice()));

        finalViewHolder.tvOutStorageMoney.setText(entity.getAmount() == null ? "" : String.valueOf(entity.getAmount()));

        finalViewHolder.tvBatch.setText(entity.getBatchNo());

        finalViewHolder.tvRemark.setText(entity.getRemark());

        // The flag is cleared after its first use, so later redraws of row 0 do not pull focus
        // back; setSelection puts the cursor after any existing text.
        if (i == 0 && isRequestFocus) {
            finalViewHolder.tvOutStorageNum.requestFocus();
            finalViewHolder.tvOutStorageNum.setSelection(finalViewHolder.tvOutStorageNum.getText().length());
            isRequestFocus = false;
        }
        return view;
    }

    public void setOnChooseListener(OnChooseListener onChooseListener) {
        this.onChooseListener = onChooseListener;
    }

    /**
     * Row holder stored as the view's tag. The nine fields are filled by the generated binding
     * class through ButterKnife.bind.
     */
    static class ViewHolder {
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

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
