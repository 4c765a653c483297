package com.ixvodor.wewinprinter_utils;

import java.util.Locale;

/**
 * Picks the language of the printer progress dialog's buttons from the device locale: Chinese,
 * and within it traditional (Taiwan, Hong Kong, Macau or the Hant script) or simplified.
 */
public class ixvodorPrinterLanguageHelper {

    private static final ixvodorPrinterLanguageHelper INSTANCE = new ixvodorPrinterLanguageHelper();

    public static ixvodorPrinterLanguageHelper getInstance() {
        return INSTANCE;
    }

    public boolean isChineseLanguage() {
        return "zh".equals(Locale.getDefault().getLanguage());
    }

    public boolean isTraditionalChineseLanguage() {
        Locale locale = Locale.getDefault();
        if (!"zh".equals(locale.getLanguage())) {
            return false;
        }
        String country = locale.getCountry();
        return "Hant".equals(locale.getScript()) || "TW".equals(country) || "HK".equals(country) || "MO".equals(country);
    }
}
