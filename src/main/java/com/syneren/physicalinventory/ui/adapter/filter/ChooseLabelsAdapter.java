/*
 * Shows Tag entries as coloured labels that toggle on tap, with a tick marking the chosen ones.
 * Each bind tints the label background, the text and its own copy of the tick icon with colours
 * parsed from the tag. It then shows or hides the tick from the tag's choose flag. Tapping the row
 * or the name flips that flag and redraws every row, so any number of tags can be chosen at once.
 */
package com.syneren.physicalinventory.ui.adapter.filter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.Tag;

import java.util.List;

public class ChooseLabelsAdapter extends RecyclerView.Adapter<ChooseLabelsAdapter.ViewHolder> {

    private Context mContext;

    /**
     * The setter stores the caller's list itself, so choose flags flipped here land in the
     * caller's Tag objects.
     */
    private List<Tag> tags;


    private OnItemChooseListener mOnItemChooseListener;


    public ChooseLabelsAdapter(Context context) {
        this.mContext = context;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    @Override
    public int getItemCount() {
        return tags == null ? 0 : tags.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_choose_labels,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final Tag tag = tags.get(position);
        holder.tvTagName.setText(tag.getName());
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tag.setChoose(!tag.isChoose());
                notifyDataSetChanged();
            }
        });
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so both
        // colour fields of every tag must hold a valid colour string.
        holder.tvTagName.getBackground().setTint(Color.parseColor(tag.getBackgroundColor()));
        holder.tvTagName.setTextColor(Color.parseColor(tag.getForeColor()));

        // mutate gives this row its own drawable state, so tinting the tick for one tag does not
        // recolour ticks from the same resource already shown for other tags.
        Drawable drawable = ContextCompat.getDrawable(mContext,R.drawable.icon_brown_choosed_tick).mutate();
        drawable.setTint(Color.parseColor(tag.getForeColor()));
        holder.imgTick.setImageDrawable(drawable);

        // INVISIBLE rather than GONE keeps the tick's space in the row layout.
        if(tag.isChoose()){
            holder.imgTick.setVisibility(View.VISIBLE);
        }else {
            holder.imgTick.setVisibility(View.INVISIBLE);
        }




        // The name view gets the same toggle as the row, so a tap on the label itself also flips
        // the choice and redraws.
        holder.tvTagName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tag.setChoose(!tag.isChoose());
                notifyDataSetChanged();
            }
        });
    }

    /**
     * 将所有选项的选中状态都置为false
     */
    private void onlyChoose() {
        if(tags !=null){
            for (int j = 0; j< tags.size(); j++){
                tags.get(j).setChoose(false);
            }
        }
    }


    public void setmOnItemChooseListener(OnItemChooseListener onItemChooseListener) {
        this.mOnItemChooseListener = onItemChooseListener;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public interface OnItemClickListener {
        void onClick(int position);

        void onLongClick(int position);
    }

    public interface OnItemChooseListener {
        void onChoose(int position, boolean ischoose);
    }



    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTagName)
        TextView tvTagName;
        @BindView(R.id.rootLayout)
        FrameLayout rootLayout;
        @BindView(R.id.imgTick)
        ImageView imgTick;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
