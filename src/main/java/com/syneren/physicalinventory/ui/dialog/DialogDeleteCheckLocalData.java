/*
 * Confirms deleting a check order's local data by making the user type the order's name before
 * confirm is enabled. showDialog puts the inventory name into the title and counts that
 * inventory's changed local asset rows through the DAO session. It shows that count in the body as
 * a red, larger span. A TextWatcher ties the confirm button's state to the typed name. By default
 * both buttons just close the dialog; callers swap in real actions with the setters and can read
 * the typed text with getOrderName.
 */
package com.syneren.physicalinventory.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.fenrofen.baseutils.OMultiLanguageUtils;
import com.fenrofen.baseutils.ScreenUtils;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.AssetsDao;
import com.syneren.physicalinventory.model.Inventory;

import java.util.Locale;

public class DialogDeleteCheckLocalData extends Dialog {
    public DialogDeleteCheckLocalData(@NonNull Context context) {
        super(context);
    }

    public DialogDeleteCheckLocalData(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DialogDeleteCheckLocalData(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static DialogDeleteCheckLocalData showDialog(final Context context,final Inventory inventory, boolean isCanCancleDialog) {

        final DialogDeleteCheckLocalData dialog = new DialogDeleteCheckLocalData(context, R.style.CustomDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_delete_check_local_data, null);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvContent = view.findViewById(R.id.tvContent);
        TextView tvChildTitle = view.findViewById(R.id.tvChildTitle);
        final EditText etCheckOrderName = view.findViewById(R.id.etCheckOrderName);
        final Button btnCancle = (Button) view.findViewById(R.id.btnCancle);
        final Button btnSure = (Button) view.findViewById(R.id.btnSure);

        tvTitle.setText(String.format(context.getString(R.string.delete_check_order), inventory.getName().trim()));

        // Counts rows whose CheckId is this inventory's id, whose CheckState is not 0 and whose
        // IsChange is 1; the result is a long and is 0 when nothing matches.
        long countData = MyApplication.getInstance().getDaoSession().getAssetsDao().queryBuilder().where(
                AssetsDao.Properties.CheckId.eq(inventory.getId()),
                AssetsDao.Properties.CheckState.notEq(0),
                AssetsDao.Properties.IsChange.eq(1)).count();

        // The digit count of the total sets how many characters the span covers; for example, 15
        // gives 2 and 0 gives 1.
        int numLength = String.valueOf(countData).length();

        Spannable sp = new SpannableString(String.format(context.getString(R.string.delete_check_order_content), countData));

        // The span start depends on the app language: offset 6 for simplified Chinese and 24
        // otherwise, each covering numLength characters. So 15 rows in Chinese colors and enlarges
        // characters 6 and 7.
        if(OMultiLanguageUtils.getAppSettingLanguage(context).equals(Locale.SIMPLIFIED_CHINESE.getLanguage())){
            ForegroundColorSpan redSpan_1 = new ForegroundColorSpan(Color.parseColor("#ff452d"));
            sp.setSpan(redSpan_1, 6, 6+numLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            sp.setSpan(new AbsoluteSizeSpan(20, true), 6, 6 + numLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);  // 设置字体大小 true表示单位是dp
        }else {
            ForegroundColorSpan redSpan_1 = new ForegroundColorSpan(Color.parseColor("#ff452d"));
            sp.setSpan(redSpan_1, 24, 24+numLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            sp.setSpan(new AbsoluteSizeSpan(20, true), 24, 24 + numLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);  // 设置字体大小 true表示单位是dp
        }

        tvContent.setText(sp);

        etCheckOrderName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The trimmed input must equal the inventory name exactly, case included, and the
                // name is trimmed here as well. Only edits reach this check, so the button's
                // state before any typing is not set here.
                if (s.toString().trim().equals(inventory.getName().trim())){
                    btnSure.setAlpha(1);
                    btnSure.setEnabled(true);
                }else {
                    btnSure.setAlpha(0.5f);
                    btnSure.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // When the flag is true, the cancel button is hidden and confirm gets the
        // blue_button_butom_bg background; touching outside still closes the dialog.
        if (isCanCancleDialog){
            btnCancle.setVisibility(View.GONE);
            btnSure.setBackground(ContextCompat.getDrawable(context,R.drawable.blue_button_butom_bg));
        }

        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The default handler only closes the dialog. After the first edit, the watcher keeps this
        // button disabled unless the typed name matches.
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = (int) (ScreenUtils.getScreenWidth(context) - context.getResources().getDimension(R.dimen.widget_logout_width_margin) * 2);
        dialog.setCanceledOnTouchOutside(true);

        return dialog;

    }

    /**
     * Returns the typed text untrimmed, so it can differ from the name by surrounding spaces even
     * while confirm is enabled. It needs the content view that showDialog sets.
     */
    public String getOrderName(){
        EditText editText = findViewById(R.id.etCheckOrderName);
        return editText.getText().toString();
    }

    //用于设置确定按钮监听
    public void setNegativeListener(View.OnClickListener listener) {
        View negative = findViewById(R.id.btnSure);
        ((Button) negative).setOnClickListener(listener);
    }

    //用于设置确定按钮文字和监听
    public void setNegativeListener(String text,View.OnClickListener listener) {
        // Besides replacing the handler, this changes the confirm label. The new listener must
        // dismiss the dialog itself if the dialog should close.
        Button view = (Button) findViewById(R.id.btnSure);
        view.setText(text);
        view.setOnClickListener(listener);
    }

    //用于设置取消按钮监听
    public void setCancleListener(View.OnClickListener listener) {
        // Replaces the cancel button's default close handler; while the flag hides that button,
        // the user cannot trigger it.
        View negative = findViewById(R.id.btnCancle);
        ((Button) negative).setOnClickListener(listener);
    }
}
