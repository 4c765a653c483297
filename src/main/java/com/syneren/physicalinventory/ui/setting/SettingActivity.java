/*
 * Shows the settings list and keeps two of its labels current: the chosen printer and the app
 * language. Both are read again in onResume, so a value changed on another screen appears once the
 * user returns. The language row opens a single-choice dialog over LANGUAGES. Picking a different
 * entry stores it, posts SwitchLanguage and recreates this screen so its own strings reload. The
 * printer row hands printDevice to ChoosePrintDeviceActivity as an extra.
 */
package com.syneren.physicalinventory.ui.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import cn.bingoogolapple.swipebacklayout.SwipeBackActivity;

import com.fenrofen.baseutils.OMultiLanguageUtils;
import com.fenrofen.baseutils.SPUtils;
import com.fenrofen.statusbar.StatusBar;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.eventbus.SwitchLanguage;
import com.syneren.physicalinventory.model.state.PrintDeviceState;
import com.syneren.physicalinventory.ui.more.MoreSettingActivity;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置
 * Opened from the drawer. It leads to the printer choice (ChoosePrintDeviceActivity), the app
 * language, the more-settings page (MoreSettingActivity) and label management
 * (LabelManageActivity). A new language is saved through OMultiLanguageUtils and announced with
 * SwitchLanguage, on which the main screen recreates itself.
 */
public class SettingActivity extends SwipeBackActivity implements View.OnClickListener {

    //语言选项: 跟随系统, 简体中文, English
    private static final Locale[] LANGUAGES = {null, Locale.SIMPLIFIED_CHINESE, Locale.US};

    private ImageButton btnBack;
    private TextView tvTitle;
    private LinearLayout layoutPrintDevice;
    private TextView tvPrintDevice;
    private LinearLayout layoutLanguage;
    private TextView tvLanguage;
    private LinearLayout layoutMoreSetting;
    private LinearLayout layoutLabelManage;

    private Context mContext;
    /**
     * Holds the printer name read in onResume. The same object is sent as the printDevice extra,
     * so it carries the value from the last resume.
     */
    private final PrintDeviceState printDevice = new PrintDeviceState();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        mContext = this;
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.main_white_color), true);

        btnBack = findViewById(R.id.btnBack);
        tvTitle = findViewById(R.id.tvTitle);
        layoutPrintDevice = findViewById(R.id.layoutPrintDevice);
        tvPrintDevice = findViewById(R.id.tvPrintDevice);
        layoutLanguage = findViewById(R.id.layoutLanguage);
        tvLanguage = findViewById(R.id.tvLanguage);
        layoutMoreSetting = findViewById(R.id.layoutMoreSetting);
        layoutLabelManage = findViewById(R.id.layoutLabelManage);

        tvTitle.setText(mContext.getString(R.string.setting_title));
        btnBack.setOnClickListener(this);
        layoutPrintDevice.setOnClickListener(this);
        layoutLanguage.setOnClickListener(this);
        layoutMoreSetting.setOnClickListener(this);
        layoutLabelManage.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //打印机选择后返回时刷新
        printDevice.setDeviceName(SPUtils.get(mContext, "appPrinterDevice;", mContext.getString(R.string.ixvodor)).toString());
        String name = printDevice.getDeviceName();
        // Maps the three built-in device names to their display labels and shows any other stored
        // name unchanged.
        tvPrintDevice.setText(name.equals(getString(R.string.ixvodor)) ? getString(R.string.label_ixvo_dor) : name.equals(getString(R.string.jingchen))
                ? getString(R.string.label_jing_chen) : name.equals(getString(R.string.detong)) ? getString(R.string.label_de_tong) : name);
        // getCurrentLanguage yields an index from 0 to 2, which matches the three names from
        // getLanguageNames.
        tvLanguage.setText(getLanguageNames()[getCurrentLanguage()]);
    }

    /**
     * Must keep the same count and order as LANGUAGES, because one index is used for both.
     */
    private String[] getLanguageNames() {
        return new String[]{mContext.getString(R.string.language_follow_system),
                mContext.getString(R.string.language_chinese), mContext.getString(R.string.language_english)};
    }

    /**
     * 当前语言在LANGUAGES中的位置
     */
    private int getCurrentLanguage() {
        // Follow-system takes precedence over any stored locale.
        if (OMultiLanguageUtils.isFollowSystem(mContext)) {
            return 0;
        }
        String language = OMultiLanguageUtils.getLocaleLanguage(mContext);
        // The loop starts at 1 because LANGUAGES[0] is null. It compares only language codes, so a
        // stored "en" matches Locale.US at index 2. An unmatched code falls back to 0.
        for (int i = 1; i < LANGUAGES.length; i++) {
            if (LANGUAGES[i].getLanguage().equals(language)) {
                return i;
            }
        }
        return 0;
    }

    private void chooseLanguage() {
        final int current = getCurrentLanguage();
        new AlertDialog.Builder(mContext)
                .setTitle(R.string.setting_language)
                .setSingleChoiceItems(getLanguageNames(), current, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Picking the current entry only closes the dialog, with no save and no
                        // recreate.
                        if (which != current) {
                            switchLanguage(which);
                        }
                    }
                })
                .show();
    }

    private void switchLanguage(int which) {
        boolean followSystem = which == 0;
        // For follow-system, the first system locale is stored together with the follow flag.
        // Otherwise the locale is taken from LANGUAGES by index.
        Locale locale = followSystem ? OMultiLanguageUtils.getSystemLanguage().get(0) : LANGUAGES[which];
        OMultiLanguageUtils.changeAppLanguage(mContext, locale, followSystem, true);
        //通知主界面重建
        EventBus.getDefault().post(new SwitchLanguage());
        // Rebuilds this screen in the new language, and onResume then sets both labels again.
        recreate();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.layoutPrintDevice:
                startActivity(new Intent(mContext, ChoosePrintDeviceActivity.class).putExtra("printDevice", printDevice));
                break;
            case R.id.layoutLanguage:
                chooseLanguage();
                break;
            case R.id.layoutMoreSetting:
                startActivity(new Intent(mContext, MoreSettingActivity.class));
                break;
            case R.id.layoutLabelManage:
                startActivity(new Intent(mContext, LabelManageActivity.class));
                break;
            default:
        }
    }
}
