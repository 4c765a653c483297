/*
 * Shows a popup grid of up to 24 colour circles and lets the user pick one. The constructor
 * inflates the layout and `initColor` paints each `TagColor` onto the view named `img1`, `img2`
 * and so on by list position. Tapping an unchosen circle clears every flag in the shared list,
 * marks that colour, repaints, notifies the listener and closes the popup. The `TagColor` list is
 * changed in place, so the caller's own copy shows the new choice afterwards.
 */
package com.syneren.physicalinventory.weight;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.cardview.widget.CardView;
import androidx.core.graphics.drawable.DrawableCompat;

import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.TagColor;

import java.util.List;

public class ChooseTagColorDialog extends PopupWindow {


    /**
     * Optional callback fired once per accepted pick; null means the pick only updates the list
     * and closes the popup.
     */
    private OnChooseColorListener onChooseColorListener;


    public void setOnChooseColorListener(OnChooseColorListener l) {
        onChooseColorListener = l;
    }

    /**
     * `colors` is read by position, so its order decides which circle each colour lands on, and
     * the same list object is later changed by taps.
     */
    public ChooseTagColorDialog(Context context, List<TagColor> colors) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.dialog_choose_tag_color, null);
        CardView cardView = contentView.findViewById(R.id.cardView);
        GridLayout gridLayout = contentView.findViewById(R.id.gridLayout);
        ImageView img1 = contentView.findViewById(R.id.img1);
        ImageView img2 = contentView.findViewById(R.id.img2);
        ImageView img3 = contentView.findViewById(R.id.img3);
        ImageView img4 = contentView.findViewById(R.id.img4);
        ImageView img5 = contentView.findViewById(R.id.img5);
        ImageView img6 = contentView.findViewById(R.id.img6);
        ImageView img7 = contentView.findViewById(R.id.img7);
        ImageView img8 = contentView.findViewById(R.id.img8);
        ImageView img9 = contentView.findViewById(R.id.img9);
        ImageView img10 = contentView.findViewById(R.id.img10);
        ImageView img11 = contentView.findViewById(R.id.img11);
        ImageView img12 = contentView.findViewById(R.id.img12);
        ImageView img13 = contentView.findViewById(R.id.img13);
        ImageView img14 = contentView.findViewById(R.id.img14);
        ImageView img15 = contentView.findViewById(R.id.img15);
        ImageView img16 = contentView.findViewById(R.id.img16);
        ImageView img17 = contentView.findViewById(R.id.img17);
        ImageView img18 = contentView.findViewById(R.id.img18);
        ImageView img19 = contentView.findViewById(R.id.img19);
        ImageView img20 = contentView.findViewById(R.id.img20);
        ImageView img21 = contentView.findViewById(R.id.img21);
        ImageView img22 = contentView.findViewById(R.id.img22);
        ImageView img23 = contentView.findViewById(R.id.img23);
        ImageView img24 = contentView.findViewById(R.id.img24);
        // Colouring runs on the inflated view before it becomes the popup's content, so the
        // circles are ready when the popup is first shown.
        initColor(context, colors, contentView);
        setContentView(contentView);
        //浮窗的宽和高
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        //浮窗可触摸
        setFocusable(true);
        //浮窗颜色 透明
        setBackgroundDrawable(new ColorDrawable());
    }


    /**
     * `mutate()` gives the drawable its own state before tinting, so other users of the same
     * drawable resource keep their look.
     */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colorStateList) {
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTintList(wrappedDrawable, colorStateList);
        return wrappedDrawable;
    }

    /**
     * Rebinds every circle from the list's current `isChoose` flags, so calling it again after a
     * change both repaints and replaces the click listeners.
     */
    private void initColor(Context context, List<TagColor> colors, View rootView) {
        for (int i = 0; i < colors.size(); i++) {
            TagColor color = colors.get(i);
            // List index `i` maps to the view id named `"img" + (i + 1)`, looked up by name at
            // runtime; for example index 0 uses `img1` and index 23 uses `img24`.
            ImageView imageView = rootView.findViewById(getResId(context, "img" + (i + 1)));
            // The chosen colour gets one circle drawable and every other colour gets the other,
            // both tinted with the colour's own background value.
            if (color.isChoose()) {
                // `Color.parseColor` throws `IllegalArgumentException` if the background string is
                // not a colour it recognises.
                imageView.setImageDrawable(tintDrawable(context.getDrawable(R.drawable.vector_drawable_circel_all), ColorStateList.valueOf(Color.parseColor(color.getBackgroundColor()))));
            } else {
                imageView.setImageDrawable(tintDrawable(context.getDrawable(R.drawable.vector_drawable_circle_soldi), ColorStateList.valueOf(Color.parseColor(color.getBackgroundColor()))));
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the colour that is already chosen does nothing and leaves the popup
                    // open.
                    if (!color.isChoose()) {
                        // Clearing every flag first means that, after the next line, only this
                        // colour is marked as chosen.
                        onlyChoose(colors);
                        color.setChoose(true);
                        initColor(context, colors, rootView);
                        if (onChooseColorListener != null) {
                            onChooseColorListener.choosed(color);
                        }
                        // The listener is called before the popup is dismissed, so it runs while
                        // the popup is still showing.
                        dismiss();
                    }
                }
            });
        }
    }


    private int getResId(Context context, String img) {
        // Looks an id up by its resource name in this app's package; `getIdentifier` returns 0
        // when no such id exists.
        return context.getResources().getIdentifier(img, "id", context.getPackageName());
    }

    private void onlyChoose(List<TagColor> colors) {
        for (TagColor color : colors) {
            color.setChoose(false);
        }
    }


    public interface OnChooseColorListener {
        void choosed(TagColor color);
    }


}
