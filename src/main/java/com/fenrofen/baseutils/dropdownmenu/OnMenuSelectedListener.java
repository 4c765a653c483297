package com.fenrofen.baseutils.dropdownmenu;

import android.view.View;

/**
 * Gets the tapped title view, the menu's index and the item's index within that menu.
 */
public interface OnMenuSelectedListener {

	/**
	 * 当选中菜单下的菜单item项时执行
	 * 
	 * @param titleView
	 *            点击的标题view
	 * @param menuPosition
	 *            点击的第几个菜单位置
	 * @param position
	 *            第几个菜单项的位置
	 */
	public void onSelected(View titleView, int menuPosition, int position);
}
