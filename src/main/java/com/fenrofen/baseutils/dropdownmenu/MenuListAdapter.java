/*
 * Adapter that backs the dropdown list with a plain String array, giving one row per string. Each
 * row is inflated from menu_list_item and styled with the adapter's text size and colour. The
 * check image appears only on the row whose position equals SelectIndex, and only while showCheck
 * is on. None of the setters calls notifyDataSetChanged, so rows already drawn keep their old
 * values until the list redraws.
 */
package com.fenrofen.baseutils.dropdownmenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrofen.baseutils.R;

public class MenuListAdapter extends BaseAdapter {

	private Context context;
	private String[] strs;

	/**
	 * Defaults to 0, so with showCheck on the first row is marked until another index is set.
	 */
	private int SelectIndex;

	/**
	 * 是否显示当前选中项
	 */
	private boolean showCheck;

	/**
	 * 文字大小 sp/12
	 */
	private int TextSize;
	/**
	 * 文字颜色
	 */
	private int TextColor;

	/**
	 * 当前选中标志图片资源
	 */
	private int CheckIcon;

	/**
	 * Starts with black 12-unit text, no check shown and CheckIcon 0.
	 */
	public MenuListAdapter(Context ctx, String[] strs) {
		this.context = ctx;
		this.strs = strs;
		TextColor = 0xFF000000;
		TextSize = 12;
	}

	public void setSelectIndex(int selectIndex) {
		SelectIndex = selectIndex;
	}

	public int getSelectIndex() {
		return SelectIndex;
	}

	public void setShowCheck(boolean showCheck) {
		this.showCheck = showCheck;
	}

	public void setTextSize(int textSize) {
		TextSize = textSize;
	}

	public void setTextColor(int textColor) {
		TextColor = textColor;
	}

	public void setCheckIcon(int checkIcon) {
		CheckIcon = checkIcon;
	}

	public void setStrs(String[] strs){
		this.strs = strs;
	}

	public int getCount() {
		return strs.length;
	}

	public Object getItem(int position) {
		return strs[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates a fresh row on every call instead of reusing convertView. A row therefore never
		// keeps a visible check from a previous position.
		convertView = LayoutInflater.from(context).inflate(
				R.layout.menu_list_item, parent, false);
		TextView menu_item = (TextView) convertView.findViewById(R.id.tv_menu_item);
		menu_item.setTextSize(TextSize);
		menu_item.setTextColor(TextColor);
		// Text is only set when the array has entries.
		if (strs.length > 0){
			menu_item.setText(strs[position]);
		}
		if (showCheck) {
			if (SelectIndex == position) {
				ImageView iv_menu_select = (ImageView) convertView.findViewById(R.id.iv_menu_select);
				iv_menu_select.setVisibility(View.VISIBLE);
				// A CheckIcon of 0 leaves whatever image the layout already defines.
				if (CheckIcon != 0)
					iv_menu_select.setImageResource(CheckIcon);
			}
		}
		return convertView;
	}
}
