/*
 * Shows a searchable list of strings and narrows it as the user types. showDialog fills a
 * MyAdapter, built with the dialog and the caller's TextView, with the full list. A TextWatcher
 * swaps in the result of screen for each non-empty query. The dialog is sized from the screen and
 * returned without being shown.
 */
package com.syneren.physicalinventory.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrofen.baseutils.ScreenUtils;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.ui.adapter.MyAdapter;

import java.util.ArrayList;
import java.util.List;

public class DialogFilterShow extends Dialog {

    public DialogFilterShow(@NonNull Context context) {
        super(context);
    }

    public DialogFilterShow(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DialogFilterShow(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static DialogFilterShow showDialog(final Context context, String title, final List<String> list, final TextView textView) {

        final DialogFilterShow dialog = new DialogFilterShow(context, R.style.CustomDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_filter_show, null);
        final EditText etSearch = view.findViewById(R.id.edit_search);
        TextView titleT = view.findViewById(R.id.title_filter_dialog);
        titleT.setText(title);
        final ListView mListView = view.findViewById(R.id.filter_list);
        final MyAdapter adapter = new MyAdapter(context, dialog, textView);
        adapter.setList(list);
        mListView.setAdapter(adapter);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty query restores the original list. Any other query, spaces included,
                // filters the original list rather than the previous result, so deleting
                // characters widens the results again.
                if (s.toString().length() == 0) {
                    adapter.setList(list);
                } else {
                    List<String> newList = screen(list, s.toString());
                    adapter.setList(newList);
                }
                // The adapter is reattached and notified after each change so that the ListView
                // shows the new list.
                mListView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.gravity = Gravity.CENTER;
        // Width subtracts the width margin once, while height subtracts the height margin from
        // each edge, all in pixels.
        params.width = (int) (ScreenUtils.getScreenWidth(context) - context.getResources().getDimension(R.dimen.widget_width_margin));
        params.height = (int) (ScreenUtils.getScreenHeight(context) - context.getResources().getDimension(R.dimen.widget_height_margin) * 2);
        dialog.setCanceledOnTouchOutside(true);

        return dialog;

    }

    //筛选数据
    public static List<String> screen(List<String> originList, String str) {
        // Keeps each element that contains str as a case-sensitive substring, in original order
        // and with duplicates kept. For example, ["A1","B1","a1"] with "1" gives all three, and
        // with "A" gives ["A1"]. An empty str matches every element, and every element must be
        // non-null.
        List<String> newList = new ArrayList<>();
        for (int i = 0; i < originList.size(); i++) {
            String target = originList.get(i);
            if (target.contains(str)) {
                newList.add(target);
            }
        }

        return newList;
    }

}
