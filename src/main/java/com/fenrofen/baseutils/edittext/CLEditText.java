/*
 * Keeps its own list of every TextWatcher added through it, next to the base class's registration.
 * With that list, clearTextChangedListeners can detach all of those watchers at once. Add and
 * remove update the list, then forward to the base class.
 */
package com.fenrofen.baseutils.edittext;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;

/**
 * 覆盖原来的不能remove原来添加chgListener的问题
 */
public class CLEditText extends AppCompatEditText {

    //新增加的ChgListener列表
    private ArrayList<TextWatcher> mListeners = null;

    public CLEditText(Context context) {
        super(context);
    }

    public CLEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CLEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The list is created lazily on the first add; adding the same watcher twice stores it twice.
     */
    public void addTextChangedListener(TextWatcher watcher) {
        if(mListeners == null) {
            mListeners = new ArrayList<>();
        }
        mListeners.add(watcher);
        super.addTextChangedListener(watcher);
    }

    public void removeTextChangedListener(TextWatcher watcher) {
        if(mListeners != null) {
            // Only the first matching occurrence is dropped from the list. The base class removal
            // still runs even if the watcher was never tracked here.
            int i = mListeners.indexOf(watcher);
            if(i >= 0) {
                mListeners.remove(i);
            }
        }
        super.removeTextChangedListener(watcher);
    }

    /**
     * Removes each tracked watcher from the base class, then drops the list. The next add starts a
     * new one.
     */
    public void clearTextChangedListeners() {
        if(mListeners != null) {
            for(TextWatcher watcher : mListeners) {
                super.removeTextChangedListener(watcher);
            }
            mListeners.clear();
            mListeners = null;
        }
    }
}
