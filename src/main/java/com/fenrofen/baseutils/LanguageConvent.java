package com.fenrofen.baseutils;

import android.icu.text.Transliterator;
import android.os.Build;
import android.text.TextUtils;

import java.text.Collator;
import java.util.Locale;

/**
 * Index letters for sorted lists of names.
 */
public class LanguageConvent {

    /**
     * The first letter of each GB2312 pinyin initial, with the first character of that initial
     * in collation order ("阿" starts A, "芭" starts B, ...). I, U and V start no pinyin syllable.
     */
    private static final String[] INITIAL_STARTS = {"阿", "芭", "擦", "搭", "蛾", "发", "噶", "哈", "击", "喀",
            "垃", "妈", "拿", "哦", "啪", "期", "然", "撒", "塌", "挖", "昔", "压", "匝"};
    private static final char[] INITIALS = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K',
            'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'W', 'X', 'Y', 'Z'};

    private static Transliterator transliterator;

    private LanguageConvent() {
    }

    /**
     * The upper-case index letter of name: a Latin letter is itself, a Chinese character gives
     * the initial of its pinyin ("资产" gives "Z"); anything else, and empty text, gives "#".
     */
    public static String getFirstChar(String name) {
        if (TextUtils.isEmpty(name)) {
            return "#";
        }
        String first = name.trim();
        if (first.length() == 0) {
            return "#";
        }
        char c = first.charAt(0);
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return String.valueOf(Character.toUpperCase(c));
        }
        if (c >= '\u4e00' && c <= '\u9fa5') {
            String letter = pinyinInitial(String.valueOf(c));
            return letter == null ? "#" : letter;
        }
        return "#";
    }

    private static String pinyinInitial(String hanzi) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                if (transliterator == null) {
                    transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
                }
                String latin = transliterator.transliterate(hanzi);
                if (!TextUtils.isEmpty(latin) && Character.isLetter(latin.charAt(0)) && latin.charAt(0) < 128) {
                    return String.valueOf(Character.toUpperCase(latin.charAt(0)));
                }
            } catch (RuntimeException e) {
                L.e("LanguageConvent", e.toString());
            }
        }
        Collator collator = Collator.getInstance(Locale.CHINA);
        if (collator.compare(hanzi, INITIAL_STARTS[0]) < 0) {
            return null;
        }
        for (int i = INITIAL_STARTS.length - 1; i >= 0; i--) {
            if (collator.compare(hanzi, INITIAL_STARTS[i]) >= 0) {
                return String.valueOf(INITIALS[i]);
            }
        }
        return null;
    }
}
