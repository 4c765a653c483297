/*
 * Activity screen where the user edits the set of tags attached to one item and gets them back as
 * its result. The tags arrive in the "Tags" intent extra. onCreate can first sync tags with the
 * server through NewOrganUtils.checkTags, then init loads every locally stored tag and keeps the
 * stored copies whose names match the passed-in ones as currentTags. The upper flow layout shows
 * currentTags as chips after an input box, and the lower one shows every stored tag as a history
 * chip whose look depends on its choose flag, which updateHistory recomputes from currentTags.
 * Creating, recoloring and deleting tags write the local DAO and post to the server, and
 * completing returns currentTags through setResult.
 */
package com.syneren.physicalinventory.ui.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.swipebacklayout.SwipeBackActivity;

import com.fenrofen.baseutils.DensityUtils;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.MyProgressDialog;
import com.fenrofen.baseutils.T;
import com.fenrofen.baseutils.network.NetUtils;
import com.fenrofen.statusbar.StatusBar;
import com.google.android.material.internal.FlowLayout;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.TagDao;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.Tag;
import com.syneren.physicalinventory.model.TagColor;
import com.syneren.physicalinventory.model.eventbus.UpdateGlobalSearch;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.model.eventbus.UpdateManageAssetDetail;
import com.syneren.physicalinventory.model.system.NewOrganUtils;
import com.syneren.physicalinventory.ui.dialog.DialogPublic;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetListFragment;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;
import com.syneren.physicalinventory.weight.ChooseTagColorDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class LabelManageActivity extends SwipeBackActivity implements View.OnClickListener {

    /**
     * Passed to setCompoundDrawablePadding in every branch of resetTextViewStyle; the compound
     * drawables are cleared in those same branches.
     */
    private static final int DefaultDrawablePadding = 20;
    private static final int DrawablePadding = 25;
    /**
     * Applied in getTag through setTextSize(float), which Android reads as scaled pixels.
     */
    private static final int TextSize = 14;
    /**
     * Holds the input view as its first child when tag editing is enabled, followed by one chip
     * per current tag of type null or 1.
     */
    @BindView(R.id.tagContainer)
    FlowLayout currentTagContainer;
    /**
     * Shows one chip for every entry of historyLabels, rebuilt from scratch by initHistoryData.
     */
    @BindView(R.id.historyTagContainer)
    FlowLayout historyTagContainer;
    @BindView(R.id.btnClose)
    TextView btnClose;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.toolbarLine)
    View toolbarLine;
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    private Context mContext;
    /**
     * Parallel to currentTagViewState: index i of both lists describes the same chip, so addTag
     * appends to both and every removal must drop the same index from both.
     */
    private List<View> currentTagView = new ArrayList<>();
    /**
     * True while a current chip is in its marked state with the delete icon showing; a second
     * backspace on a marked last chip removes it.
     */
    private List<Boolean> currentTagViewState = new ArrayList<>();
    /**
     * Parallel to historyHagViewState in the same way as the current-chip lists, but for the
     * history area.
     */
    private List<View> historyHagView = new ArrayList<>();
    private List<Boolean> historyHagViewState = new ArrayList<>();
    private EditText editText;
    /**
     * Every tag loaded from the DAO plus the tags inserted during this session; the choose flag on
     * each entry marks whether a tag of the same name is currently attached.
     */
    private List<Tag> historyLabels = new ArrayList<>();
    private List<TagColor> colors = new ArrayList<>();
    /**
     * Tags attached to the item and the list handed back in the result. Entries of type 0 stay in
     * the list but get no chip; only type null or 1 counts as attached.
     */
    private ArrayList<Tag> currentTags;
    /**
     * The tags passed in through the intent; finishResetTags copies their types back onto
     * currentTags when the user leaves with back.
     */
    private List<Tag> selectedTags;
    private ImageView chooseColorView;
    /**
     * Palette entry used for the next tag typed into the input; it is reset to colors.get(0)
     * whenever the input view is built and after each save.
     */
    private TagColor currentAddColor;
    private TagDao tagDao;
    private MyProgressDialog progress;
    /**
     * Fixed chip colors set in initColor. Chip backgrounds and text always take this color, while
     * a tag's own colors only tint its small imgChooseColor dot.
     */
    private TagColor addedViewColor;
    /**
     * One LayoutParams instance shared by every tag text view, so the margins set in getTag apply
     * to all chips at once.
     */
    private LinearLayout.LayoutParams params;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_label_manage);
        ButterKnife.bind(this);
        mContext = this;
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.main_white_color), true);
        // The DAO comes from the application-wide session, so tags inserted or deleted here are
        // visible to the rest of the app.
        tagDao = MyApplication.getInstance().getDaoSession().getTagDao();
        progress = MyProgressDialog.createDialog(mContext);
        tvTitle.setText(mContext.getString(R.string.add_label));
        btnPublic.setVisibility(View.VISIBLE);
        btnPublic.setText(mContext.getString(R.string.complete));
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // When online, init runs from the checkTags success callback so local tags are refreshed
        // first. Offline, init runs at once with whatever is stored.
        if (NetUtils.isNetworkAvailable(mContext)) {
            NewOrganUtils.checkTags(mContext, new NewOrganUtils.OnAsyncTaskCallBack() {
                @Override
                public void onAsyncSuccess() {
                    init();
                }
            });
        } else {
            init();
        }

    }

    private void init() {
        // Replaces the initially empty list with the stored tags; later inserts are appended to
        // this same list.
        historyLabels = tagDao.loadAll();
        // The extra is cast to ArrayList<Tag>; when the extra is absent the cast result is null
        // and an empty list is used instead.
        selectedTags = ((ArrayList<Tag>) getIntent().getSerializableExtra("Tags"));
        if (selectedTags == null) {
            selectedTags = new ArrayList<>();
        }
        currentTags = new ArrayList<>();
        // The stored instance is kept rather than the passed-in one, so currentTags and
        // historyLabels share objects and a type or color change on one shows in the other.
        // Example: stored [A, B, C] and passed [B] give currentTags [stored B]. A passed tag with
        // no stored match is dropped.
        for (Tag label : historyLabels) {
            for (Tag selectTag : selectedTags) {
                if (label.getName().equals(selectTag.getName())) {
                    currentTags.add(label);
                }
            }

        }
        // initColor must run first: getTag reads addedViewColor and getAddEditText reads
        // colors.get(0). History is drawn once here, then drawn again inside initData after
        // updateHistory sets the choose flags.
        initColor();
        initHistoryData();
        initData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the first back press the tag types are restored before the default key handling
        // closes the screen; the repeat-count check keeps a held key from restoring again.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finishResetTags();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initHistoryData() {
        // Container and both parallel lists are cleared together so chip indexes line up with list
        // indexes after the redraw.
        historyTagContainer.removeAllViews();
        historyHagView.clear();
        historyHagViewState.clear();
        if (historyLabels != null) {
            for (int i = 0; i < historyLabels.size(); i++) {
                Tag label = historyLabels.get(i);
                label.setHistory(true);
                // Each history chip gets its own TagColor copy, and the color dialog in getTag
                // writes into that copy.
                TagColor historyColor = new TagColor();
                historyColor.setForeColor(label.getForeColor());
                historyColor.setBackgroundColor(label.getBackgroundColor());
                addTag(historyTagContainer, label, historyColor, historyHagView, historyHagViewState, true);
            }
        }
    }

    private void initData() {
        // After init this list is never null, so both areas are redrawn here with choose flags
        // computed from currentTags.
        if (currentTags != null) {
            updateCurrentTags();
            updateHistory();
        }
    }

    /**
     * Builds the input chip: a text box that turns typed text into a tag on Enter, handles
     * backspace marking and removal, and lets the user pick the color of the next tag.
     */
    private View getAddEditText() {
        // Index 0 is the palette entry initColor marks as chosen by default.
        currentAddColor = colors.get(0);
        View layout = LayoutInflater.from(mContext)
                .inflate(R.layout.layout_add_tag, null);
        LinearLayout rootLayout = (LinearLayout) layout.findViewById(R.id.rootLayout);
        GradientDrawable gradientDrawable = (GradientDrawable) rootLayout.getBackground();
        gradientDrawable.setTint(Color.parseColor("#f0f0f0"));
        chooseColorView = (ImageView) layout.findViewById(R.id.imgChooseColor);
        Drawable chooseColorDrawable = chooseColorView.getDrawable();
        chooseColorDrawable.setTint(Color.parseColor("#577eff"));
        editText = (EditText) layout.findViewById(R.id.etAddTag);
        editText.setHint("+" + mContext.getString(R.string.add));
        editText.setHintTextColor(ContextCompat.getColor(mContext, R.color.add_tag_text_color));
        editText.setTextColor(ContextCompat.getColor(mContext, R.color.main_black_color));
        // The color picker is wired only when the tag-editing setting is on; otherwise tapping the
        // dot does nothing.
        if (SharedPreferencesUtil.isEnableEditTag(mContext)) {
            chooseColorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetUtils.isNetworkAvailable(mContext)) {
                        // Marks the palette entry matching the pending color so the dialog opens
                        // with it selected.
                        setChoosedColorIndex(currentAddColor);
                        ChooseTagColorDialog dialog = new ChooseTagColorDialog(mContext, colors);
                        dialog.setOnChooseColorListener(new ChooseTagColorDialog.OnChooseColorListener() {
                            @Override
                            public void choosed(TagColor color) {
                                currentAddColor = color;
                                // Only the dot changes here; the chosen color is applied to the
                                // tag when saveLabel creates it.
                                chooseColorView.getDrawable().setTint(Color.parseColor(currentAddColor.getBackgroundColor()));
                            }
                        });
                        dialog.showAsDropDown(editText, 0, 10);
                    }
                }
            });
        }
        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == event.ACTION_DOWN) {
                    // Enter resets the dot tint and saves the typed text. saveLabel always returns
                    // true, which consumes the Enter key.
                    if (keyCode == event.KEYCODE_ENTER) {
                        chooseColorDrawable.setTint(Color.parseColor("#577eff"));
                        return saveLabel(false);
                    } else if (keyCode == event.KEYCODE_DEL) {
                        // Backspace on an empty input marks the last tag; a second backspace removes it
                        int last = currentTagView.size() - 1;
                        if (last < 0) {
                            return false;
                        }
                        View child = currentTagView.get(last);
                        // The chip is mapped back to currentTags by name because type-0 entries
                        // have no chip, so chip and list indexes can differ. Example: currentTags
                        // [A type 0, B type 1] has chips [B]; last is 0 and tagIndex is 1.
                        int tagIndex = indexOfChipTag(child);
                        Tag label = currentTags.get(tagIndex);
                        TagColor color = new TagColor();
                        color.setForeColor(label.getForeColor());
                        color.setBackgroundColor(label.getBackgroundColor());
                        LinearLayout rootLayout = (LinearLayout) child.findViewById(R.id.rootLayout);
                        TextView tagTextView = (TextView) child.findViewById(R.id.tvTag);
                        // A marked chip is removed from the view, from both parallel lists and
                        // from currentTags. History is then redrawn so its chip of that name loses
                        // the chosen look, while the stored tag stays.
                        if (currentTagViewState.get(last)) {
                            currentTagView.remove(child);
                            currentTagViewState.remove(last);
                            currentTagContainer.removeView(child);
                            currentTags.remove(tagIndex);
                            updateHistory();
                        } else {
                            // Marking happens only when the input is empty, so backspace inside
                            // typed text just deletes characters.
                            if (editText.getText().toString().equals("")) {
                                tagTextView.setText(tagTextView.getText());
                                resetTextViewStyle(rootLayout, color, tagTextView, true, true, false);
                                currentTagViewState.set(last, true);
                            }
                        }
                    }
                }
                // Returning false lets the EditText handle the key itself, so backspace still
                // deletes text.
                return false;
            }
        });
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit of the input unmarks every marked chip, so a later backspace must mark
                // again before it removes. In the chosen branch of resetTextViewStyle the color
                // argument is not read, so passing currentAddColor only fills that parameter.
                for (int i = 0; i < currentTagViewState.size(); i++) {
                    if (currentTagViewState.get(i)) {
                        View child = currentTagView.get(i);
                        TextView tagTextView = (TextView) child.findViewById(R.id.tvTag);
                        tagTextView.setText(tagTextView.getText().toString());
                        resetTextViewStyle((LinearLayout) child.findViewById(R.id.rootLayout), currentAddColor, tagTextView, true, false, false);
                        currentTagViewState.set(i, false);
                        continue;
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        return layout;
    }

    private void initAddTagView() {
        // The input view is added before any chip, so it stays first in the container.
        View view = getAddEditText();
        currentTagContainer.addView(view);
    }

    /**
     * Full rebuild of the current area: clears views and parallel lists, re-adds the input view
     * when editing is on, then adds a chip for each tag of type null or 1 and marks it chosen.
     */
    private void updateCurrentTags() {
        currentTagView.clear();
        currentTagViewState.clear();
        currentTagContainer.removeAllViews();
        if (SharedPreferencesUtil.isEnableEditTag(mContext)) {
            initAddTagView();
        }
        if (currentTags != null) {
            for (int i = 0; i < currentTags.size(); i++) {
                Tag label = currentTags.get(i);
                if (label.getType() == null || label.getType() == 1) {
                    label.setChoose(true);
                    TagColor color = new TagColor();
                    color.setForeColor(label.getForeColor());
                    color.setBackgroundColor(label.getBackgroundColor());
                    addTag(currentTagContainer, label, color, currentTagView, currentTagViewState, false);
                }
            }
        }
    }

    /**
     * Returns true on every path. isComplete is true from the Complete button. Empty input just
     * completes, offline input is cleared with a toast, and a name matching a visible chip clears
     * the input and completes. Any other name becomes a new type-1 tag in the pending color.
     */
    public boolean saveLabel(boolean isComplete) {
        if (editText != null) {
            String labelName = editText.getText().toString();
            if (labelName.equals("")) {
                if (isComplete) {
                    clickComplete();
                }
                return true;
            }
            if (!NetUtils.isNetworkAvailable(mContext)) {
                T.showShort(mContext, mContext.getString(R.string.no_network_unenable_add_label));
                editText.setText("");
                editText.requestFocus();
                return true;
            }

            // Duplicates are detected by the text of the visible chips, so only names currently
            // shown in the upper area count.
            for (View view : currentTagView) {
                TextView tv = (TextView) view.findViewById(R.id.tvTag);
                if (tv.getText().toString().equals(labelName)) {
                    editText.setText("");
                    editText.requestFocus();
                    if (isComplete) {
                        clickComplete();
                    }
                    return true;
                }
            }
            Tag tag = new Tag();
            tag.setName(labelName);
            tag.setChoose(true);
            tag.setType(1);
            tag.setForeColor(currentAddColor.getForeColor());
            tag.setBackgroundColor(currentAddColor.getBackgroundColor());
            // Creation time is stored in whole seconds since the epoch.
            tag.setCreateTime(System.currentTimeMillis() / 1000);
            currentTags.add(tag);
            TagColor tagColor = new TagColor();
            tagColor.setForeColor(currentAddColor.getForeColor());
            tagColor.setBackgroundColor(currentAddColor.getBackgroundColor());
            addTag(currentTagContainer, tag, tagColor, currentTagView, currentTagViewState, false);
            // Only a name unknown to history is inserted into the DAO. Example: typing a name
            // history already holds adds the new object to currentTags, while the stored row and
            // history entry stay as they were and updateHistory matches them by name.
            if (!labelIsExist(labelName)) {
                tagDao.insert(tag);
                historyLabels.add(tag);
            }
            updateHistory();
            editTextMoveToLast();
            currentAddColor = colors.get(0);
            // With editing on, Complete sends the new tag to the server and finishes only after
            // success. Enter alone saves it locally without a request.
            if (isComplete) {
                if (SharedPreferencesUtil.isEnableEditTag(mContext)) {
                    addUnBindTag(tag);
                } else {
                    clickComplete();
                }
            }
        } else {
            // editText stays null when editing is off, because the input view is then never built,
            // so Complete just returns the current tags.
            if (isComplete) {
                clickComplete();
            }
        }
        return true;
    }

    /**
     * Posts the tag as {"tags":[tag]} to the tag endpoint. The demo server over http is used in
     * quick-experience mode, otherwise the configured server over https. When offline no request
     * is sent and the screen stays open.
     */
    private void addUnBindTag(Tag tag) {
        if (NetUtils.isNetworkAvailable(mContext)) {
            String openSerBaseUrl;
            if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
                openSerBaseUrl = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
            } else {
                openSerBaseUrl = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
            }


            String url = openSerBaseUrl + "/v1/Tag";
            L.e(url);
            Map<String, Object> params = new HashMap<>();
            List<Tag> tags = new ArrayList<>();
            tags.add(tag);
            params.put("tags", tags);
            Gson gson = new Gson();

            L.e(gson.toJson(params));

            OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(params), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
                @Override
                public void onBefore(Request request) {
                    super.onBefore(request);
                    // The progress dialog is shown before the request and dismissed in both
                    // onError and onResponse.
                    progress.show();
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                }

                @Override
                public void onError(Request request, Exception e) {
                    progress.dismiss();
                    L.e(e.toString());
                }

                @Override
                public void onResponse(boolean isSuccess, NewOrganBaseResponse baseResponse) {
                    progress.dismiss();
                    L.e(baseResponse.toString());
                    if (isSuccess) {
                        clickComplete();
                    } else {
                        // On a failed response the server's message is shown and the screen stays
                        // open, so the user can retry.
                        T.showShort(mContext, baseResponse.getResponseStatus().getMessage());
                    }
                }
            });
        }
    }

    /**
     * Clears and refocuses the input after a tag is added from typing or from history.
     */
    private void editTextMoveToLast() {
        if (editText != null) {
            editText.setText("");
            editText.requestFocus();
        }
    }

    /**
     * Exact, case-sensitive name comparison over every history entry; false when history is null
     * or empty.
     */
    private boolean labelIsExist(String labelName) {
        if (historyLabels != null) {
            for (int i = 0; i < historyLabels.size(); i++) {
                Tag label = historyLabels.get(i);
                if (label.getName().equals(labelName)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void resetHistorySelectedState() {
        for (int i = 0; i < historyLabels.size(); i++) {
            Tag label = historyLabels.get(i);
            label.setChoose(false);
        }
    }

    /**
     * Clears every history choose flag, then sets it on each history tag whose name matches a
     * current tag of type null or 1, and redraws history. Example: currentTags [A type 1, B type
     * 0] with history [A, B, C] leaves only A chosen.
     */
    private void updateHistory() {
        resetHistorySelectedState();
        for (int i = 0; i < currentTags.size(); i++) {
            Tag label = currentTags.get(i);
            for (int j = 0; j < historyLabels.size(); j++) {
                Tag historyLabel = historyLabels.get(j);
                if (label.getName().equals(historyLabel.getName())) {
                    if (label.getType() == null) {
                        historyLabel.setChoose(true);
                    } else {
                        if (label.getType() == 1) {
                            historyLabel.setChoose(true);
                        }
                    }
                }
            }
        }
        initHistoryData();
    }

    /**
     * Scans from the end and returns the first entry by that name with type null or 1. If none
     * exists, it returns the highest index holding that name with any other type, and -1 if the
     * name is absent.
     */
    private int indexOfChipTag(View chip) {
        String name = ((TextView) chip.findViewById(R.id.tvTag)).getText().toString();
        int index = -1;
        for (int i = currentTags.size() - 1; i >= 0; i--) {
            Tag tag = currentTags.get(i);
            if (tag.getName().equals(name)) {
                if (tag.getType() == null || tag.getType() == 1) {
                    return i;
                }
                if (index < 0) {
                    index = i;
                }
            }
        }
        return index;
    }

    /**
     * Matches names whatever the type, so a hidden type-0 entry also counts as present.
     */
    private boolean isExist(String name) {
        for (Tag label : currentTags) {
            if (label.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Inflates a chip, appends it and a false state to the given parallel lists, and adds it to
     * the container. For history chips, a tap attaches the tag unless it is already chosen. For
     * current chips, a tap toggles the marked look.
     */
    private void addTag(FlowLayout container, Tag label, TagColor color, List<View> viewList, List<Boolean> hasShowDelete, boolean isHistory) {
        View view = getTag(label, color, isHistory);
        LinearLayout rootLayout = (LinearLayout) view.findViewById(R.id.rootLayout);
        TextView tagTextView = (TextView) view.findViewById(R.id.tvTag);
        viewList.add(view);
        hasShowDelete.add(false);
        tagTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isHistory) {
                    if (label.isChoose()) {
                        return;
                    }
                    label.setChoose(true);
                    // The history chip's TagColor instance is reused for the new current chip, so
                    // both chips share one color object.
                    addTag(currentTagContainer, label, color, currentTagView, currentTagViewState, false);
                    editTextMoveToLast();
                    label.setType(1);
                    // The tag is appended only when no entry of that name exists, which keeps one
                    // entry per name in this path.
                    if (!isExist(label.getName())) {
                        currentTags.add(label);
                    }

                    updateHistory();
                } else {
                    // The index is looked up at tap time because earlier removals shift positions.
                    // View does not override equals, so indexOf finds this exact view.
                    int index = viewList.indexOf(view);
                    if (!hasShowDelete.get(index)) {
                        tagTextView.setText(tagTextView.getText());
                        resetTextViewStyle(rootLayout,color,tagTextView,true,true,isHistory);
                        hasShowDelete.set(index, true);
                    } else {
                        tagTextView.setText(tagTextView.getText());
                        resetTextViewStyle(rootLayout,color,tagTextView,true,false,isHistory);
                        hasShowDelete.set(index, false);
                    }
                }

            }
        });
        container.addView(view);

    }

    /**
     * Posts {"Names":[name]} to the delete endpoint. This method does no network check; its caller
     * checks before showing the confirm dialog.
     */
    private void deleteTagItSelf(Tag tag) {
        String openSerBaseUrl;
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            openSerBaseUrl = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            openSerBaseUrl = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        String url = openSerBaseUrl + "/v1/Tag/delete";
        L.e(url);
        Map<String, Object> params = new HashMap<>();
        List<String> names = new ArrayList<>();
        names.add(tag.getName());
        params.put("Names", names);
        Gson gson = new Gson();

        L.e(gson.toJson(params));
        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(params), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                progress.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e) {
                progress.dismiss();

                L.e(e.toString());
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse baseResponse) {
                progress.dismiss();
                if (isSuccess) {
                    // Deletes every stored row with that name.
                    tagDao.queryBuilder().where(TagDao.Properties.Name.in(names)).buildDelete().executeDeleteWithoutDetachingEntities();
                    currentTags.remove(tag);
                    historyLabels.remove(tag);
                    // Both areas are rebuilt, and the three EventBus events let list, detail and
                    // search screens refresh their tag display.
                    updateCurrentTags();
                    updateHistory();
                    EventBus.getDefault().post(new UpdateListEntity(ManageAssetListFragment.class.getSimpleName()));
                    EventBus.getDefault().post(new UpdateManageAssetDetail());
                    EventBus.getDefault().post(new UpdateGlobalSearch());
                } else {
                    T.showShort(mContext, baseResponse.getResponseStatus().getMessage());
                }
            }
        });
    }

    /**
     * mutate gives the drawable its own state, so tinting it does not change other drawables
     * loaded from the same resource. DrawableCompat.wrap makes the tint list work on older API
     * levels.
     */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTintList(wrappedDrawable, colors);
        return wrappedDrawable;
    }


    /**
     * Builds one chip view. The tag's background color only tints the imgChooseColor dot, while
     * chip background, text and delete icon take addedViewColor. Style then comes from
     * resetTextViewStyle using the tag's choose and isShowDelete flags.
     */
    private View getTag(Tag label, TagColor color, boolean isHistory) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.layout_added_tag, null);
        ImageView imgDel = (ImageView) view.findViewById(R.id.imgDel);
        LinearLayout rootLayout = (LinearLayout) view.findViewById(R.id.rootLayout);
        ImageView imgChooseColor = (ImageView) view.findViewById(R.id.imgChooseColor);
        TextView tvTag = (TextView) view.findViewById(R.id.tvTag);
        Drawable chooseColorDrawable = imgChooseColor.getDrawable();
        GradientDrawable gradientDrawable = (GradientDrawable) rootLayout.getBackground();
        if (isHistory) {
            if (!label.isChoose()) {
                if (!TextUtils.isEmpty(label.getBackgroundColor())) {
                    ColorStateList mList = ColorStateList.valueOf(Color.parseColor(label.getBackgroundColor()));
                    imgChooseColor.setImageDrawable(tintDrawable(chooseColorDrawable, mList));
                    // For unchosen history chips, the chip background is tinted only when the tag
                    // itself has a background color.
                    gradientDrawable.setTint(Color.parseColor(addedViewColor.getBackgroundColor()));
                }
                if (!TextUtils.isEmpty(addedViewColor.getForeColor())) {
                    tvTag.setTextColor(Color.parseColor(addedViewColor.getForeColor()));
                }
            } else {
                if (!TextUtils.isEmpty(label.getBackgroundColor())) {
                    ColorStateList mList = ColorStateList.valueOf(Color.parseColor(label.getBackgroundColor()));
                    imgChooseColor.setImageDrawable(tintDrawable(chooseColorDrawable, mList));
                }
                if (!TextUtils.isEmpty(addedViewColor.getBackgroundColor())) {
                    gradientDrawable.setTint(Color.parseColor(addedViewColor.getBackgroundColor()));
                    tvTag.setTextColor(Color.parseColor(addedViewColor.getForeColor()));
                }
            }
        } else {
            if (!TextUtils.isEmpty(label.getBackgroundColor())) {
                ColorStateList mList = ColorStateList.valueOf(Color.parseColor(label.getBackgroundColor()));
                imgChooseColor.setImageDrawable(tintDrawable(chooseColorDrawable, mList));
            }

            if (!TextUtils.isEmpty(addedViewColor.getBackgroundColor())) {
                gradientDrawable.setTint(Color.parseColor(addedViewColor.getBackgroundColor()));
                tvTag.setTextColor(Color.parseColor(addedViewColor.getForeColor()));
            }
        }
        imgDel.setVisibility(View.VISIBLE);
        Drawable closeIconDrawable = imgDel.getDrawable();
        if (!TextUtils.isEmpty(addedViewColor.getForeColor())) {
            closeIconDrawable.setTint(Color.parseColor(addedViewColor.getForeColor()));
        }
        // History chips get server-side delete when editing is on and lose the icon when it is
        // off. Current chips always get the local detach action.
        if (isHistory) {
            if (SharedPreferencesUtil.isEnableEditTag(mContext)) {
                imgDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NetUtils.isNetworkAvailable(mContext)) {
                            // The dialog's negative-button listener is the one that runs the
                            // deletion here.
                            DialogPublic dialog = DialogPublic.showDialog(mContext, mContext.getString(R.string.prompt_delete_label_self), false);
                            dialog.setNegativeListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    deleteTagItSelf(label);
                                }
                            });
                            dialog.show();
                        } else {
                            T.showShort(mContext, mContext.getString(R.string.no_network_unenable_delete_label));
                        }
                    }
                });
            } else {
                imgDel.setVisibility(View.GONE);
            }

        } else {
            imgDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 0 marks the tag as detached: updateCurrentTags skips it, updateHistory
                    // no longer marks its name chosen, and the entry stays in currentTags.
                    label.setType(0);
                    removeCurrentTag(label);
                }
            });
        }
        if (SharedPreferencesUtil.isEnableEditTag(mContext)) {
            imgChooseColor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (NetUtils.isNetworkAvailable(mContext)) {
                        // Preselects the palette entry matching this chip's current colors before
                        // the dialog opens.
                        setChoosedColorIndex(color);

                        ChooseTagColorDialog dialog = new ChooseTagColorDialog(mContext, colors);
                        dialog.setOnChooseColorListener(new ChooseTagColorDialog.OnChooseColorListener() {
                            @Override
                            public void choosed(TagColor chosenColor) {
                                // The chosen colors are copied into the chip's TagColor and the
                                // Tag, saved to every stored row of that name, and sent to the
                                // server.
                                color.setBackgroundColor(chosenColor.getBackgroundColor());
                                color.setForeColor(chosenColor.getForeColor());
                                Drawable chooseColorDrawable = imgChooseColor.getDrawable();
                                if (label.isChoose()) {
                                    chooseColorDrawable.setTint(Color.parseColor(color.getBackgroundColor()));
                                } else {
                                    chooseColorDrawable.setTint(Color.parseColor(color.getBackgroundColor()));
                                }
                                label.setForeColor(color.getForeColor());
                                label.setBackgroundColor(color.getBackgroundColor());
                                updateLocalTagColor(label, color);
                                updateTagColor(label);
                                // The other area is redrawn so its chip for this tag shows the new
                                // dot color. This chip's dot was already tinted directly above.
                                if (isHistory) {
                                    updateCurrentTags();
                                } else {
                                    initHistoryData();
                                }


                            }
                        });
                        dialog.showAsDropDown(tvTag, 0, 10);
                    } else {
                        T.showShort(mContext, mContext.getString(R.string.no_network_unenable_edit_label));
                    }
                }
            });
        }

        tvTag.setTextSize(TextSize);
        tvTag.setMinEms(2);
        tvTag.setGravity(Gravity.CENTER);
        // Style is applied before the text and the shared layout params are set.
        resetTextViewStyle(rootLayout,color,tvTag,label.isChoose(),label.isShowDelete(),isHistory);
        tvTag.setText(label.getName());
        // The 5dp margins are converted to pixels and written onto the shared params object, so
        // every chip using it gets them.
        params.leftMargin = DensityUtils.dp2px(mContext, 5);
        params.rightMargin = DensityUtils.dp2px(mContext, 5);
        tvTag.setLayoutParams(params);
        return view;


    }

    /**
     * Clears every palette choose flag, then sets it on each entry whose background and foreground
     * both equal the given color. Example: a chip colored #4fbbe0 on #ffffff selects palette index
     * 1. A null color field matches nothing.
     */
    private void setChoosedColorIndex(TagColor color) {
        for (int i = 0; i < colors.size(); i++) {
            TagColor tagColor = colors.get(i);
            tagColor.setChoose(false);
            if (color.getBackgroundColor() != null) {
                if (tagColor.getBackgroundColor().equals(color.getBackgroundColor())) {
                    if (color.getForeColor() != null) {
                        if (tagColor.getForeColor().equals(color.getForeColor())) {
                            tagColor.setChoose(true);
                        }
                    }
                }
            }

        }
    }

    private void updateLocalTagColor(Tag tag, TagColor color) {
        // Every stored row with this name is updated, and the rows are written in one transaction
        // by updateInTx.
        List<Tag> tags = tagDao.queryBuilder().where(TagDao.Properties.Name.eq(tag.getName())).build().list();
        for (Tag mTag : tags) {
            mTag.setForeColor(color.getForeColor());
            mTag.setBackgroundColor(color.getBackgroundColor());
        }
        tagDao.updateInTx(tags);
    }

    /**
     * Only redraws the two areas; the detach itself comes from the type 0 set by the caller.
     */
    private void removeCurrentTag(Tag label) {
        updateCurrentTags();
        updateHistory();
    }

    /**
     * There are three looks. Chosen with delete shown uses the history background with a visible
     * delete icon. Chosen without delete uses the history background for history chips, or the
     * normal background with a hidden icon for current chips. Unchosen uses a bordered background
     * with a 1dp stroke and the color argument tinting the dot.
     */
    private void resetTextViewStyle(LinearLayout rootLayout, TagColor color, TextView textView, boolean isChoose, boolean isShowDelete, boolean isHistory) {
        if (isChoose) {
            if (isShowDelete) {
                rootLayout.setBackgroundResource(R.drawable.ellipse_tag_history_range);
                ImageView delImage = (ImageView) rootLayout.findViewById(R.id.imgDel);
                delImage.setVisibility(View.VISIBLE);
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                textView.setCompoundDrawablePadding(DefaultDrawablePadding);
                // The background is read after setBackgroundResource because that call replaces
                // the drawable, and tinting the old one would have no visible effect.
                GradientDrawable gd = (GradientDrawable) rootLayout.getBackground();
                if (!TextUtils.isEmpty(addedViewColor.getBackgroundColor())) {
                    gd.setTint(Color.parseColor(addedViewColor.getBackgroundColor()));
                }

                if (!TextUtils.isEmpty(addedViewColor.getForeColor())) {
                    textView.setTextColor(Color.parseColor(addedViewColor.getForeColor()));
                }
                textView.setLayoutParams(params);
            } else {
                if (isHistory) {
                    rootLayout.setBackgroundResource(R.drawable.ellipse_tag_history_range);
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    textView.setCompoundDrawablePadding(DefaultDrawablePadding);
                    GradientDrawable gd = (GradientDrawable) rootLayout.getBackground();
                    if (!TextUtils.isEmpty(addedViewColor.getBackgroundColor())) {
                        gd.setTint(Color.parseColor(addedViewColor.getBackgroundColor()));
                    }

                    if (!TextUtils.isEmpty(addedViewColor.getForeColor())) {
                        textView.setTextColor(Color.parseColor(addedViewColor.getForeColor()));
                    }
                } else {
                    rootLayout.setBackgroundResource(R.drawable.ellipse_tag_brown_normal_range);
                    ImageView delImage = (ImageView) rootLayout.findViewById(R.id.imgDel);
                    if (delImage != null) {
                        delImage.setVisibility(View.GONE);
                    }
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    textView.setCompoundDrawablePadding(DefaultDrawablePadding);
                    GradientDrawable gd = (GradientDrawable) rootLayout.getBackground();
                    if (!TextUtils.isEmpty(addedViewColor.getBackgroundColor())) {
                        gd.setTint(Color.parseColor(addedViewColor.getBackgroundColor()));
                    }

                    if (!TextUtils.isEmpty(addedViewColor.getForeColor())) {
                        textView.setTextColor(Color.parseColor(addedViewColor.getForeColor()));
                    }
                }
                textView.setLayoutParams(params);
            }

        } else {
            rootLayout.setBackgroundResource(R.drawable.ellipse_tag_history_range_border);
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            textView.setCompoundDrawablePadding(DefaultDrawablePadding);
            GradientDrawable gd = (GradientDrawable) rootLayout.getBackground();
            if (!TextUtils.isEmpty(addedViewColor.getBackgroundColor())) {
                // Unchosen chips get only a stroke, so their fill comes from the bordered drawable
                // resource itself.
                gd.setStroke(DensityUtils.dp2px(mContext, 1), Color.parseColor(addedViewColor.getBackgroundColor()));
                textView.setTextColor(Color.parseColor(addedViewColor.getForeColor()));
            }
            Drawable chooseColorDrawable = ((ImageView) rootLayout.findViewById(R.id.imgChooseColor)).getDrawable();
            if (!TextUtils.isEmpty(color.getBackgroundColor())) {
                chooseColorDrawable.setTint(Color.parseColor(color.getBackgroundColor()));
            }
            textView.setLayoutParams(params);
        }
    }

    @OnClick({R.id.btnBack, R.id.btnPublic})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                // Back restores types and finishes without setResult, so the caller receives no
                // tag list.
                finishResetTags();
                finish();
                break;
            case R.id.btnPublic:
                // Complete saves any text still in the input before finishing.
                saveLabel(true);
                break;
        }
    }

    /**
     * Clears both Universal Image Loader caches, then returns currentTags under "Tags" with
     * RESULT_OK. Type-0 entries are included, so the caller sees detached tags by their type.
     */
    private void clickComplete() {
        ImageLoader.getInstance().clearDiskCache();
        ImageLoader.getInstance().clearMemoryCache();
        Intent rIntent = new Intent();
        rIntent.putExtra("Tags", currentTags);
        setResult(Activity.RESULT_OK, rIntent);
        finish();
    }

    /**
     * For each current tag, copies the type of the passed-in tag with the same name, undoing type
     * changes made during the session. Example: a passed-in tag of type 1 that was detached (type
     * 0) gets type 1 again. Tags whose names were not passed in keep their type.
     */
    private void finishResetTags() {
        if (currentTags != null) {
            for (Tag tag : currentTags) {
                for (Tag ctag : selectedTags) {
                    if (ctag.getName().equals(tag.getName())) {
                        tag.setType(ctag.getType());
                    }
                }
            }
        }
    }


    /**
     * Sets the fixed chip colors and appends the picker palette: 24 background and foreground
     * pairs, with index 0 as the default chosen entry. The list is appended to, not cleared, so it
     * relies on init running once.
     */
    private void initColor() {
        addedViewColor = new TagColor();
        addedViewColor.setBackgroundColor("#f0f0f0");
        addedViewColor.setForeColor("#A3A4A9");
        TagColor defColor = new TagColor();
        defColor.setBackgroundColor("#577eff");
        defColor.setForeColor("#ffffff");
        defColor.setChoose(true);
        colors.add(defColor);

        //1
        TagColor nomalColor1 = new TagColor();
        nomalColor1.setBackgroundColor("#4fbbe0");
        nomalColor1.setForeColor("#ffffff");
        nomalColor1.setChoose(false);
        colors.add(nomalColor1);

        //2
        TagColor nomalColor2 = new TagColor();
        nomalColor2.setBackgroundColor("#4bc0ac");
        nomalColor2.setForeColor("#ffffff");
        nomalColor2.setChoose(false);
        colors.add(nomalColor2);

        //3
        TagColor nomalColor3 = new TagColor();
        nomalColor3.setBackgroundColor("#45cb7f");
        nomalColor3.setForeColor("#ffffff");
        nomalColor3.setChoose(false);
        colors.add(nomalColor3);
        //4
        TagColor nomalColor4 = new TagColor();
        nomalColor4.setBackgroundColor("#dba549");
        nomalColor4.setForeColor("#ffffff");
        nomalColor4.setChoose(false);
        colors.add(nomalColor4);

        //5
        TagColor nomalColor5 = new TagColor();
        nomalColor5.setBackgroundColor("#f48b56");
        nomalColor5.setForeColor("#ffffff");
        nomalColor5.setChoose(false);
        colors.add(nomalColor5);

        //6
        TagColor nomalColor6 = new TagColor();
        nomalColor6.setBackgroundColor("#f76368");
        nomalColor6.setForeColor("#ffffff");
        nomalColor6.setChoose(false);
        colors.add(nomalColor6);

        //7
        TagColor nomalColor7 = new TagColor();
        nomalColor7.setBackgroundColor("#f268aa");
        nomalColor7.setForeColor("#ffffff");
        nomalColor7.setChoose(false);
        colors.add(nomalColor7);

        //8
        TagColor nomalColor8 = new TagColor();
        nomalColor8.setBackgroundColor("#9674e8");
        nomalColor8.setForeColor("#ffffff");
        nomalColor8.setChoose(false);
        colors.add(nomalColor8);

        //9
        TagColor nomalColor9 = new TagColor();
        nomalColor9.setBackgroundColor("#857fef");
        nomalColor9.setForeColor("#ffffff");
        nomalColor9.setChoose(false);
        colors.add(nomalColor9);

        //10
        TagColor nomalColor10 = new TagColor();
        nomalColor10.setBackgroundColor("#83868f");
        nomalColor10.setForeColor("#ffffff");
        nomalColor10.setChoose(false);
        colors.add(nomalColor10);

        //11
        TagColor nomalColor14 = new TagColor();
        nomalColor14.setBackgroundColor("#292e3d");
        nomalColor14.setForeColor("#ffffff");
        nomalColor14.setChoose(false);
        colors.add(nomalColor14);

        //12
        TagColor nomalColor11 = new TagColor();
        nomalColor11.setBackgroundColor("#dce3ff");
        nomalColor11.setForeColor("#5275e5");
        nomalColor11.setChoose(false);
        colors.add(nomalColor11);

        //13
        TagColor nomalColor12 = new TagColor();
        nomalColor12.setBackgroundColor("#dbf4ff");
        nomalColor12.setForeColor("#2d94b7");
        nomalColor12.setChoose(false);
        colors.add(nomalColor12);

        //14
        TagColor nomalColor13 = new TagColor();
        nomalColor13.setBackgroundColor("#cdf1eb");
        nomalColor13.setForeColor("#239582");
        nomalColor13.setChoose(false);
        colors.add(nomalColor13);

        //15
        TagColor nomalColor15 = new TagColor();
        nomalColor15.setBackgroundColor("#cefae3");
        nomalColor15.setForeColor("#2b9e5d");
        nomalColor15.setChoose(false);
        colors.add(nomalColor15);

        //16
        TagColor nomalColor16 = new TagColor();
        nomalColor16.setBackgroundColor("#fdecc2");
        nomalColor16.setForeColor("#b18332");
        nomalColor16.setChoose(false);
        colors.add(nomalColor16);

        //17
        TagColor nomalColor17 = new TagColor();
        nomalColor17.setBackgroundColor("#ffe0ce");
        nomalColor17.setForeColor("#cf6936");
        nomalColor17.setChoose(false);
        colors.add(nomalColor17);

        //18
        TagColor nomalColor18 = new TagColor();
        nomalColor18.setBackgroundColor("#ffdddd");
        nomalColor18.setForeColor("#e74046");
        nomalColor18.setChoose(false);
        colors.add(nomalColor18);

        //19
        TagColor nomalColor19 = new TagColor();
        nomalColor19.setBackgroundColor("#ffdaeb");
        nomalColor19.setForeColor("#de438c");
        nomalColor19.setChoose(false);
        colors.add(nomalColor19);

        //20
        TagColor nomalColor20 = new TagColor();
        nomalColor20.setBackgroundColor("#e8deff");
        nomalColor20.setForeColor("#7950d9");
        nomalColor20.setChoose(false);
        colors.add(nomalColor20);

        //21
        TagColor nomalColor21 = new TagColor();
        nomalColor21.setBackgroundColor("#dddcfc");
        nomalColor21.setForeColor("#5f57e3");
        nomalColor21.setChoose(false);
        colors.add(nomalColor21);


        //22
        TagColor nomalColor22 = new TagColor();
        nomalColor22.setBackgroundColor("#f7f7f7");
        nomalColor22.setForeColor("#83868f");
        nomalColor22.setChoose(false);
        colors.add(nomalColor22);

        //23
        TagColor nomalColor23 = new TagColor();
        nomalColor23.setBackgroundColor("#e1e2e6");
        nomalColor23.setForeColor("#292d3d");
        nomalColor23.setChoose(false);
        colors.add(nomalColor23);

    }

    private void updateTagColor(Tag label) {
        if (NetUtils.isNetworkAvailable(mContext)) {
            String openSerBaseUrl;
            if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {

                openSerBaseUrl = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
            } else {
                openSerBaseUrl = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
            }


            // The tag name is URL-encoded with Uri.encode before it goes into the path. Example: a
            // name with a space, "A B", gives the path segment "A%20B".
            String url = openSerBaseUrl + "/v1/Tag/{Name}/put".replace("{Name}", Uri.encode(label.getName()));
            L.e(url);

            Gson gson = new Gson();

            L.e(gson.toJson(label));

            // The whole Tag is serialized by Gson as the request body, so its name, colors and
            // type all go to the server.
            OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(label), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
                @Override
                public void onBefore(Request request) {
                    super.onBefore(request);
                    progress.show();
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                }

                @Override
                public void onError(Request request, Exception e) {
                    L.e(e.toString());
                    progress.dismiss();

                }

                @Override
                public void onResponse(boolean isSuccess, NewOrganBaseResponse baseResponse) {
                    progress.dismiss();
                    L.e(baseResponse.toString());
                    // On success the same three refresh events as deletion are posted. On failure
                    // the server message is shown, while the local color change already saved
                    // stays as it is.
                    if (isSuccess) {
                        EventBus.getDefault().post(new UpdateListEntity(ManageAssetListFragment.class.getSimpleName()));
                        EventBus.getDefault().post(new UpdateManageAssetDetail());
                        EventBus.getDefault().post(new UpdateGlobalSearch());
                    } else {
                        T.showShort(mContext, baseResponse.getResponseStatus().getMessage());
                    }
                }
            });
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed only if it is still showing. The field is kept so late request
        // callbacks can still call it.
        if (progress != null) {
            if (progress.isShowing()) {
                progress.dismiss();
            }
        }

    }
}
