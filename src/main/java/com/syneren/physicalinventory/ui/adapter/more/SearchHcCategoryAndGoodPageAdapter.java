/*
 * Lists StorageItem goods in a RecyclerView, each row showing code, specification, name, barcode,
 * price, unit, safe stock limits and a thumbnail. Thumbnail and full picture paths without "http"
 * are loaded from a fixed host prefix. In edit mode each row shows a checkbox instead of the
 * photo, checkbox taps keep at most one item chosen, and row taps are ignored. Otherwise a row tap
 * passes its position to the click listener, and a photo tap loads the full picture with a shared
 * progress dialog.
 */
package com.syneren.physicalinventory.ui.adapter.more;

import android.content.Context;
import android.text.TextUtils;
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

import com.fenrofen.baseutils.ImageUtil;
import com.fenrofen.baseutils.MyProgressDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.model.consumable.StorageItem;

import java.util.List;

/***
 * 消耗品商品搜索
 ***/

public class SearchHcCategoryAndGoodPageAdapter extends RecyclerView.Adapter {
	private List<StorageItem> hcGoodList;
	private OnItemClickListener mOnHcGoodItemClickListener;
	private Context mContext;
	private boolean isEdit;


	/**
	 * Created once in the constructor and reused by every photo tap.
	 */
	private MyProgressDialog progress;

	public SearchHcCategoryAndGoodPageAdapter(Context context) {
		mContext = context;
		progress = MyProgressDialog.createDialog(mContext);
	}

	public void setHcGoodList(List<StorageItem> hcGoodList) {
		this.hcGoodList = hcGoodList;
	}

	public void setEdit(boolean edit) {
		isEdit = edit;
	}

	@Override
	public int getItemCount() {
		return hcGoodList == null ? 0 : hcGoodList.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_hc_good_page, parent, false);
		return new GoodViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
		final StorageItem entity = hcGoodList.get(position);
		final GoodViewHolder goodHolder=(GoodViewHolder)holder;
		// The tag is set and the default image shown first, so a reused holder never keeps the
		// previous row's picture while the new one loads.
		goodHolder.imgPhoto.setTag(entity.getThumbnailPath());
		goodHolder.imgPhoto.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.default_img_photo));
		// The tag was just set to this path, so the check passes whenever the path is non-empty.
		// For example, "/a.jpg" gets the host prefix added, while a path containing "http" is used
		// as is.
		if (goodHolder.imgPhoto.getTag() != null && !TextUtils.isEmpty(entity.getThumbnailPath()) && entity.getThumbnailPath().equals(goodHolder.imgPhoto.getTag())) {
			ImageLoader.getInstance().displayImage(entity.getThumbnailPath().contains("http")?entity.getThumbnailPath():"https://pictures.example" + entity.getThumbnailPath(), goodHolder.imgPhoto, MyApplication.displayImageOptions);
			goodHolder.imgPhoto.setTag(entity.getThumbnailPath());
		}

		goodHolder.imgPhoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Nothing happens for an empty picture path; otherwise the same prefix rule
				// applies and ImageUtil gets the shared dialog.
				if (!TextUtils.isEmpty(entity.getPicturePath())) {
					ImageUtil.loadImage(entity.getPicturePath().contains("http")?entity.getPicturePath():"https://pictures.example" + entity.getPicturePath(), progress, MyApplication.displayImageOptions, mContext);
				}
			}
		});
		goodHolder.tvItemCode.setText(entity.getCode());
		goodHolder.tvHcItemSpace.setText(entity.getSpecification());

		goodHolder.tvItemName.setText(entity.getName());
		goodHolder.tvGoodCode.setText(entity.getBarcode());
		// A null price shows as empty text rather than "null".
		goodHolder.tvItemPrice.setText(entity.getUnitPrice() == null ? "" : String.valueOf(entity.getUnitPrice()));
		goodHolder.tvUnit.setText(entity.getMeasureUnit());
		goodHolder.tvStorageLower.setText(String.valueOf(entity.getSafeStockLowerLimit()));
		goodHolder.tvStorageUpper.setText(String.valueOf(entity.getSafeStockUpperLimit()));

		// GONE removes the photo's space, unlike the repertory adapter's INVISIBLE.
		if (isEdit) {
			goodHolder.imgPhoto.setVisibility(View.GONE);
			goodHolder.cbChoose.setVisibility(View.VISIBLE);

		} else {
			goodHolder.imgPhoto.setVisibility(View.VISIBLE);
			goodHolder.cbChoose.setVisibility(View.GONE);

		}
		// setChecked does not fire the click listener set next, so binding leaves the chosen flags
		// unchanged.
		goodHolder.cbChoose.setChecked(entity.isChoosed());
		goodHolder.cbChoose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CheckBox box = (CheckBox) v;
				// Example: item 0 chosen, tapping item 3's box clears all items, marks item 3, and
				// the redraw unchecks item 0. Tapping a checked box leaves nothing chosen.
				onlyChoose(hcGoodList);
				entity.setChoosed(box.isChecked());
				notifyDataSetChanged();
			}
		});
		goodHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// isEdit is read when the tap happens, so a mode change made after binding applies
				// immediately.
				if(!isEdit) {
					if (mOnHcGoodItemClickListener != null) {
						mOnHcGoodItemClickListener.onClick(position);
					}
				}
			}
		});
	}

	/**
	 * Clears the chosen flag on every item; it is reached only from a bound row, so the list is
	 * set.
	 */
	private void onlyChoose(List<StorageItem> storageList) {
		for (int i = 0; i < storageList.size(); i++) {
			storageList.get(i).setChoosed(false);
		}
	}

	/**
	 * Views are filled by ButterKnife.bind in the constructor and stay null before it.
	 */
	static class GoodViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.tvItemCode)
		TextView tvItemCode;
		@BindView(R.id.imgDetail)
		ImageView imgDetail;
		@BindView(R.id.cbChoose)
		CheckBox cbChoose;
		@BindView(R.id.tvItemName)
		TextView tvItemName;
		@BindView(R.id.tvGoodCode)
		TextView tvGoodCode;
		@BindView(R.id.tvHcItemSpace)
		TextView tvHcItemSpace;
		@BindView(R.id.tvUnit)
		TextView tvUnit;
		@BindView(R.id.tvStorageLower)
		TextView tvStorageLower;
		@BindView(R.id.tvStorageUpper)
		TextView tvStorageUpper;
		@BindView(R.id.imgPhoto)
		ImageView imgPhoto;
		@BindView(R.id.rootLayout)
		LinearLayout rootLayout;
		@BindView(R.id.tvItemPrice)
		TextView tvItemPrice;
		GoodViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}

	public void setmOnHcGoodItemClickListener(OnItemClickListener listener) {
		mOnHcGoodItemClickListener = listener;
	}

	public interface OnItemClickListener {
		void onClick(int position);
		void onLongClick(int position);
	}

	@Override
	public long getItemId(int position) {
		// The id equals the position, so it follows the row's place in the list, not the item in
		// it.
		return position;
	}

}
