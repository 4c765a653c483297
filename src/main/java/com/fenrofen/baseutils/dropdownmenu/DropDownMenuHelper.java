/*
 * Configures a DropDownMenu in one call with a fixed look: five visible rows, a check icon, set
 * text sizes and colours, and arrow icons. It then passes in the titles, the item arrays and the
 * selection listener. A title click first hides the soft keyboard, when an InputMethodManager is
 * given. The click then defers to OnIsUnionListener for the boolean it returns to the menu.
 */
package com.fenrofen.baseutils.dropdownmenu;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import com.fenrofen.baseutils.R;

import java.util.List;

public class DropDownMenuHelper {

    public static void showDropDownMenu(Activity activity, DropDownMenu dropDownMenu,
                                        InputMethodManager imm, List<String[]> dropdownItemList,
                                        String[] menuTitles,
                                        OnMenuSelectedListener onMenuSelectedListener,
                                        final OnIsUnionListener onIsUnionListener){
        dropDownMenu.setBelowView(dropDownMenu); // 菜单显示在自身下方
        dropDownMenu.setVisibility(View.VISIBLE);
        // Combined with setOnlyShowSettingCount(true) on the next line, the list height stays at
        // five rows even when a menu has fewer items.
        dropDownMenu.setmShowCount(5);           // 设置菜单显示的个数
        // 是否只是显示当前设置的个数 true:就算没满5个，也只显示5个 false:没满则显示全部
        dropDownMenu.setOnlyShowSettingCount(true);
        dropDownMenu.setShowCheck(true);         // 是否显示对号图标
        dropDownMenu.setmMenuTitleTextSize(10);   // 设置菜单标题字体大小
        // 设置菜单标题字体颜色 R.color.dropdownmenu_title_view_default_text_color
        dropDownMenu.setmMenuTitleTextColor(ContextCompat.getColor(activity,
                R.color.dropdownmenu_title_view_default_text_color));
        dropDownMenu.setmMenuListTextSize(12);    // 设置菜单列表字体大小
        // ARGB value: fully opaque black.
        dropDownMenu.setmMenuListTextColor(0xFF000000);        // 设置菜单列表字体颜色
        dropDownMenu.setmMenuBackColor(Color.parseColor("#eeeeee")); // 整个菜单背景色
        // ARGB value: fully opaque white.
        dropDownMenu.setmMenuPressedBackColor(0xFFFFFFFF);   // 整个菜单按下时标题背景色
        dropDownMenu.setmMenuPressedTitleTextColor(0xFF000000);// 整个菜单按下时标题字体颜色
        dropDownMenu.setmCheckIcon(R.drawable.icon_blue_choosed_tick);          // 设置显示的对号图标
        dropDownMenu.setmUpArrow(R.drawable.ic_dropdown_normal);  // 设置标题向上箭头图标
        dropDownMenu.setmDownArrow(R.drawable.ic_dropup_normal);// 设置标题向下箭头图标
        dropDownMenu.setDefaultMenuTitle(menuTitles);
        // The menu count follows the title array, so three titles give three menus; a null array
        // gives zero instead of a NullPointerException.
        dropDownMenu.setmMenuCount(menuTitles != null ? menuTitles.length : 0);
        dropDownMenu.setShowDivider(true);
        dropDownMenu.setmMenuListBackColor(ContextCompat.getColor(activity,
                R.color.white));  // 设置菜单列表背景色，白色
        dropDownMenu.setmMenuListSelectorRes(R.color.white);     //设置菜单列表触摸时背景颜色
        dropDownMenu.setmArrowMarginTitle(10); // 设置箭头与标题间隔符宽度
        dropDownMenu.setMenuSelectedListener(onMenuSelectedListener);
        dropDownMenu.setmMenuItems(dropdownItemList); // 设置每个菜单下的菜单items
        // Installed last, after every style and data setter, so the menu is fully set up before
        // any title can be clicked.
        dropDownMenu.setOnTitleClickListener(new DropDownMenu.OnTitleClickListener() {
            @Override
            public boolean onTitleClick(View v, int index) {
                // A null manager skips keyboard handling and goes straight to the return value.
                if (imm != null){
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                // With no listener every title click returns true; otherwise the caller's answer
                // for this title index is returned unchanged.
                return onIsUnionListener != null ? onIsUnionListener.onUnion(index) : true;
            }
        });
    }

    /**
     * Callback that decides, per title index, the boolean the title click handler hands back to
     * DropDownMenu.
     */
    public interface OnIsUnionListener{
        boolean onUnion(int index);
    }

}
