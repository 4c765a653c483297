/*
 * Static helpers that style filter-option widgets built in code, setting layout params, padding,
 * text size and colour from app resources. Some helpers only restyle the given widget in place.
 * The row builders instead create a new horizontal LinearLayout, put the widget in it with a
 * trailing icon, and return that row, which the caller adds to its own layout in place of the
 * widget. Click callbacks are optional, and a null callback makes the icon tap do nothing. No
 * state is kept between calls beyond the two date-type constants.
 */
package com.syneren.physicalinventory.model.filter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenrofen.baseutils.DensityUtils;
import com.fenrofen.flowlayout.TagFlowLayout;
import com.handmark.pulltorefresh.library.extras.recycleview.DensityUtil;
import com.syneren.physicalinventory.R;

/**
 * Description:筛选选项样式的View工具
 */

public class FilterViewStyleUtils {
    /**
     * Accepted values for the dateType argument of setDateTextViewStyle: 0 selects the start-date
     * hint and 1 the end-date hint.
     */
    public static final int START_DATE_TYPE = 0;
    public static final int END_DATE_TYPE = 1;

    // 选项的标签样式-----Label
    public static void setLabelTextView(Context context, TextView textView) {
        // Restyles the label in place: full width, wrap-content height, twelve text size and blue
        // colour. The text itself is left for the caller to set.
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // getDimensionPixelOffset already returns device pixels, so the size is applied with
        // COMPLEX_UNIT_PX to avoid scaling it a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelOffset(R.dimen.twelve_text_size));
        textView.setTextColor(ContextCompat.getColor(context, R.color.blue_color));
    }
    // <editText----->
    public static void setEditTextStyle(Context context, EditText editText) {
        // Restyles the EditText in place and returns nothing, so the caller adds this same
        // EditText to its own parent.
        editText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        editText.setPadding(0, DensityUtils.dp2px(context,5), 0, DensityUtils.dp2px(context,5));
        editText.setTextColor(ContextCompat.getColor(context, R.color.main_black_color));
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelOffset(R.dimen.fourteen_text_size));
        // Dropping the default background removes the EditText's drawn underline, leaving only the
        // explicit vertical padding around the text.
        editText.setBackground(null);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelOffset(R.dimen.fourteen_text_size));
    }


    // <editText-----> 一个新的带删除图标的editText,没有小的横线
    public static LinearLayout setHaveDelIconEditTextStyle(Context context, EditText editText, final OnEditTextDelIconOnClick callBack) {
        // Builds and returns a new row holding the EditText and a delete icon. The EditText must
        // not already have a parent, because addView would then throw IllegalStateException.
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayout.setPadding(0, DensityUtil.dip2px(context,5), DensityUtil.dip2px(context,10), DensityUtil.dip2px(context,5));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);

        // Width 0 with weight 1 gives the EditText all the width the icon leaves free. For
        // example, with 300 px of content width and a 40 px icon, the EditText gets 260 px and the
        // icon stays at the right edge.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        editText.setLayoutParams(layoutParams);
        editText.setPadding(0, DensityUtils.dp2px(context,5), 0, DensityUtils.dp2px(context,5));
        editText.setTextColor(ContextCompat.getColor(context, R.color.main_black_color));
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelOffset(R.dimen.fourteen_text_size));
        editText.setBackground(null);
        linearLayout.addView(editText);

        ImageView imageView = new ImageView(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageView.setPadding(DensityUtils.dp2px(context,5), DensityUtils.dp2px(context,5), DensityUtils.dp2px(context,5), DensityUtils.dp2px(context,5));
        imageView.setLayoutParams(params);
        imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.edit_delete_icon));
        // The tap only calls the callback, which may be null. Nothing here clears the text, so the
        // icon hides again only once the EditText becomes empty.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBack != null) {
                    callBack.onEditTextDelete();
                }
            }
        });
        // INVISIBLE rather than GONE keeps the icon's space reserved, so the EditText width does
        // not jump when the first character appears.
        imageView.setVisibility(View.INVISIBLE);
        // The watcher is attached after the icon starts INVISIBLE, so text already in the EditText
        // leaves the icon hidden until the next edit.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-empty content shows the icon, spaces included. A length of 0, whether
                // from typing or from setText, hides it again.
                if (editable.length() > 0) {
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setVisibility(View.INVISIBLE);
                }
            }
        });
        linearLayout.addView(imageView);
        return linearLayout;
    }

    // <editText-----> 带有扫码的一个EditText，左边是输入框，右边是扫码按钮
    public static LinearLayout setScanInputEditTextStyle(Context context, EditText editText, final OnScanInPutCallBack callBack) {
        // Same row layout as the delete-icon variant, but the trailing scan icon is always visible
        // and no text watcher is attached. A tap calls onScanBarcode only when a callback was
        // given.
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayout.setPadding(0, DensityUtil.dip2px(context,5), DensityUtil.dip2px(context,10), DensityUtil.dip2px(context,5));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        editText.setLayoutParams(layoutParams);
        editText.setPadding(0, DensityUtils.dp2px(context,5), 0, DensityUtils.dp2px(context,5));
        editText.setTextColor(ContextCompat.getColor(context, R.color.main_black_color));
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelOffset(R.dimen.fourteen_text_size));
        editText.setBackground(null);
        linearLayout.addView(editText);

        ImageView imageView = new ImageView(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageView.setPadding(DensityUtils.dp2px(context,5), DensityUtils.dp2px(context,5), DensityUtils.dp2px(context,5), DensityUtils.dp2px(context,5));
        imageView.setLayoutParams(params);
        imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_scan_barcode_gray));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onScanBarcode();
                }
            }
        });
        linearLayout.addView(imageView);
        return linearLayout;
    }

    // <choose textView----->  最后一个箭头的形式
    public static LinearLayout setChooseTextViewStyle(Context context, TextView textView) {
        // Wraps the TextView in a row with a trailing arrow. The arrow has no click listener, so
        // any click handling must be set by the caller on the row or the TextView.
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayout.setPadding(0, DensityUtil.dip2px(context,5), DensityUtil.dip2px(context,10), DensityUtil.dip2px(context,5));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        textView.setLayoutParams(layoutParams);
        textView.setTextColor(ContextCompat.getColor(context, R.color.main_black_color));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelOffset(R.dimen.fourteen_text_size));
        linearLayout.addView(textView);

        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.arrow_right_gray));
        linearLayout.addView(imageView);
        return linearLayout;
    }



    // tag flow layout------> 带标签流式布局的View,最后面一直都要显示一个箭头
    public static LinearLayout setChooseTagsStyle(Context context, TagFlowLayout tagFlowLayout, TextView textViewOfHint) {
        // Row of tag layout, hint text and arrow, added in that order so the arrow always sits at
        // the right end.
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayout.setPadding(0, DensityUtil.dip2px(context,5), DensityUtil.dip2px(context,10), DensityUtil.dip2px(context,5));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        tagFlowLayout.setLayoutParams(layoutParams);
        linearLayout.addView(tagFlowLayout);

        // The tag layout and the hint both use width 0 with weight 1, so they split the free width
        // equally: 260 px free gives 130 px each. If the caller sets either to GONE, LinearLayout
        // leaves it out and the other takes all 260 px.
        LinearLayout.LayoutParams hintParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        textViewOfHint.setLayoutParams(hintParams);
        textViewOfHint.setTextColor(ContextCompat.getColor(context, R.color.main_black_color));
        textViewOfHint.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelOffset(R.dimen.fourteen_text_size));
        linearLayout.addView(textViewOfHint);

        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.arrow_right_gray));
        linearLayout.addView(imageView);
        return linearLayout;
    }


    // date textView------>  按日期类型显示开始或结束日期的hint字样
    public static void setDateTextViewStyle(Context context, TextView textView, int dateType) {
        // Restyles the date TextView in place, then picks its hint from dateType.
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setPadding(0, DensityUtils.dp2px(context,5), 0, DensityUtils.dp2px(context,5));
        textView.setTextColor(ContextCompat.getColor(context, R.color.main_black_color));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelOffset(R.dimen.fourteen_text_size));
        // Only START_DATE_TYPE and END_DATE_TYPE set a hint. Any other dateType keeps whatever
        // hint the TextView already had, though the hint colour below is still applied.
        if (dateType == START_DATE_TYPE){
            textView.setHint(context.getString(R.string.start_date));
        } else if (dateType == END_DATE_TYPE){
            textView.setHint(context.getString(R.string.end_date));
        }
        textView.setHintTextColor(ContextCompat.getColor(context, R.color.hint_text_color));
    }



    // 获取一个分隔线style
    public static View getLineViewStyle(Context context) {
        // Returns a new divider on each call, which is required because a View can belong to only
        // one parent at a time.
        View view = new View(context);
        // The height is a raw 1 pixel rather than a density-converted value, so the line is one
        // physical pixel thick on every screen.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        view.setBackgroundColor(ContextCompat.getColor(context, R.color.divider));
        return view;
    }




    /**
     * Callback for a tap on the delete icon built by setHaveDelIconEditTextStyle. The
     * implementation decides whether any text is cleared.
     */
    public interface OnEditTextDelIconOnClick {
        void onEditTextDelete();
    }

    /**
     * Callback for a tap on the always-visible scan icon built by setScanInputEditTextStyle.
     */
    public interface OnScanInPutCallBack {
        void onScanBarcode();
    }
}
