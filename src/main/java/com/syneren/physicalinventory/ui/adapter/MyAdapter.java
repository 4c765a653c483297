/*
 * Shows a list of strings as checkbox rows in a filter dialog and copies a chosen string into a
 * TextView supplied by the caller. Each tap updates that TextView's text and visibility, then
 * dismisses the dialog and refreshes the list.
 */
package com.syneren.physicalinventory.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.ui.dialog.DialogFilterShow;

import java.util.List;

public class MyAdapter extends BaseAdapter {
    private List<String> list;
    LayoutInflater inflater;
    private DialogFilterShow dialog;
    private TextView textView;

    public MyAdapter(Context context, DialogFilterShow dialog,TextView tv) {
        inflater = LayoutInflater.from(context);
        this.dialog = dialog;
        this.textView = tv;
    }

    public List<String> getList() {
        return list;
    }

    /**
     * The list is kept by reference and starts null, so it must be set before the adapter is used.
     * getList hands back that same list.
     */
    public void setList(List<String> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.dialog_filter_layout_item, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.item_cb.setText(list.get(position));
        holder.item_cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                boolean isCheck = cb.isChecked();
                // Only a checked box writes its text. Unchecking leaves the TextView's text as it
                // was, but its visibility below is still recomputed.
                if (isCheck)
                    textView.setText(list.get(position));
                // The TextView is hidden when its trimmed text is empty, for example "  ", and
                // shown otherwise.
                if (TextUtils.isEmpty(textView.getText().toString().trim())){
                    textView.setVisibility(View.GONE);
                }else {
                    textView.setVisibility(View.VISIBLE);
                }
                dialog.dismiss();
                // Asks the list to rebind its visible rows after the tap.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    class Holder {
        @BindView(R.id.item_cb)
        CheckBox item_cb;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
