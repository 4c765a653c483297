/*
 * Shows Repertory entries in a RecyclerView, one row per entry with its name, first character, a
 * disabled label and an edit-mode checkbox. The caller hands in the list, edit flag and listeners
 * through setters, none of which redraw, so the caller must refresh the view afterward. A row tap
 * passes its position to the click listener. A checkbox tap clears the selection on every entry,
 * marks the tapped one, reports it to the choose listener and redraws all rows, so after a tap at
 * most one entry is selected.
 */
package com.syneren.physicalinventory.ui.adapter.more;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrofen.baseutils.LanguageConvent;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.consumable.Repertory;

import java.util.List;

/**
 * 消耗品仓库
 */
public class HcRepertoryManagePageAdapter extends RecyclerView.Adapter {

	/**
	 * Kept as given, so selection changes are written into the caller's Repertory objects.
	 */
	private List<Repertory> repertoryList;
	private OnItemClickListener mOnHcRepertoryItemClickListener;
	private Context mContext;
	/**
	 * True shows the checkbox in place of the detail layout on every row.
	 */
	private boolean isEdit;
	private OnItemChooseListener mOnItemChooseListener;

	public HcRepertoryManagePageAdapter(Context context) {
		mContext = context;
	}

	public void setRepertoryList(List<Repertory> repertoryList) {
		this.repertoryList = repertoryList;
	}

	public void setEdit(boolean edit) {
		isEdit = edit;
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty, so the adapter can be attached before setRepertoryList is
		// called.
		return repertoryList == null ? 0 : repertoryList.size();
	}

	@Override
	public int getItemViewType(int position) {
		// Every row uses the same layout, so the view type is always zero.
		return 0;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_hc_repertory_manage_page, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
		// The click listeners below capture this entry and position as they are at bind time.
		final Repertory repertory=repertoryList.get(position);
		((ViewHolder)holder).tvHcRepertoryName.setText(repertory.getName());
		((ViewHolder)holder).tvFirstLetter.setText(LanguageConvent.getFirstChar(repertory.getName()));
		((ViewHolder)holder).rootLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnHcRepertoryItemClickListener != null) {

					mOnHcRepertoryItemClickListener.onClick(position);
				}
			}
		});
		((ViewHolder)holder).cbChoose.setText(repertory.getName());
		// INVISIBLE, not GONE, keeps the hidden view's space, so rows keep their layout when edit
		// mode toggles.
		if(isEdit){
			((ViewHolder)holder).layoutDetial.setVisibility(View.INVISIBLE);
			((ViewHolder)holder).cbChoose.setVisibility(View.VISIBLE);


		}else{
			((ViewHolder)holder).layoutDetial.setVisibility(View.VISIBLE);
			((ViewHolder)holder).cbChoose.setVisibility(View.INVISIBLE);
		}

		// A disabled entry shows the localized label; otherwise the label is GONE and takes no
		// space.
		if(repertory.isDisabled()){
			((ViewHolder)holder).tvIsDisable.setVisibility(View.VISIBLE);
			((ViewHolder)holder).tvIsDisable.setText(mContext.getString(R.string.disabled));
		}else {
			((ViewHolder)holder).tvIsDisable.setVisibility(View.GONE);
		}

		((ViewHolder)holder).imgArrow.setVisibility(View.GONE);
		((ViewHolder)holder).cbChoose.setChecked(repertory.isSelected());
		((ViewHolder)holder).cbChoose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CheckBox box = (CheckBox) v;
				// Example: entries A, B, C with B selected; tapping C's box (now checked) clears
				// all three, sets C true, reports (true, 2), and the redraw unchecks B. Tapping
				// checked C again leaves nothing selected.
				onlyChoose(repertoryList);
				repertory.setSelected(box.isChecked());
				if(mOnItemChooseListener != null) {
					mOnItemChooseListener.onChoose(box.isChecked(), position);
				}
				// A full redraw is needed because the entry that lost its selection may be on any
				// visible row.
				notifyDataSetChanged();
			}
		});



	}

	/**
	 * Clears the selected flag on every entry; a null list does nothing.
	 */
	private void onlyChoose(List<Repertory> storageList) {
		if(storageList != null) {
			for (int i = 0; i < storageList.size(); i++) {
				storageList.get(i).setSelected(false);
			}
		}
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.tvHcRepertoryName)
		TextView tvHcRepertoryName;
		@BindView(R.id.imgArrow)
		ImageView imgArrow;
		@BindView(R.id.tvFirstLetter)
		TextView tvFirstLetter;
		@BindView(R.id.layoutDetial)
		LinearLayout layoutDetial;
		@BindView(R.id.cbChoose)
		CheckBox cbChoose;
		@BindView(R.id.rootLayout)
		FrameLayout rootLayout;
		@BindView(R.id.tvIsDisable)
		TextView tvIsDisable;

		ViewHolder(View view) {
			super(view);
			// Fills the annotated fields from the row view; they are null until this call returns.
			ButterKnife.bind(this, view);
		}
	}

	public void setmOnHcRepertoryItemClickListener(OnItemClickListener listener) {
		mOnHcRepertoryItemClickListener = listener;
	}

	public void setmOnItemChooseListener(OnItemChooseListener mOnItemChooseListener) {
		this.mOnItemChooseListener = mOnItemChooseListener;
	}

	public interface OnItemClickListener {
		void onClick(int position);
		void onLongClick(int position);
	}

	public interface OnItemChooseListener{
		/**
		 * Receives the box's new checked state and the row position.
		 */
		void onChoose(boolean isChoosed, int position);
	}
}
