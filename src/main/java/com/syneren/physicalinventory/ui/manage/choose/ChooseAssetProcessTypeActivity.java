/*
 * Lets the user pick an asset process type from a fixed list and returns the choice as the
 * activity result. onCreate builds the list with setData and marks the entry whose name matches
 * the incoming "AssetProcessType" extra. It then stores the list in processTypeMap under the null
 * key and shows it in a first page fragment tagged "1". Text in the search box swaps the fragment
 * container for a list of name matches. Tapping a match, or pressing the confirm button, calls
 * chooseProcessTypes, which puts a list under "AssetProcessType" and finishes. The breadcrumb bar
 * and the fragment back stack track the nested pages that addFragment opens.
 */
package com.syneren.physicalinventory.ui.manage.choose;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.swipebacklayout.SwipeBackActivity;

import com.fenrofen.baseutils.KeyBoardUtils;
import com.fenrofen.statusbar.StatusBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView;
import com.handmark.pulltorefresh.library.extras.recycleview.RecycleViewDivider;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.model.AssetProcessType;
import com.syneren.physicalinventory.ui.adapter.filter.ChooseAssetProcessTypePageAdapter;
import com.syneren.physicalinventory.ui.manage.choose.chooseprocesstype.ChooseAssetProcessTypePageFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseAssetProcessTypeActivity extends SwipeBackActivity implements View.OnClickListener {

    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.imgClear)
    ImageView imgClear;
    @BindView(R.id.tvPreviousOrgan)
    TextView tvPreviousOrgan;
    @BindView(R.id.tvCurrentOrgan)
    TextView tvCurrentOrgan;
    @BindView(R.id.layoutCrumbView)
    LinearLayout layoutCrumbView;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.tvNoRecode)
    TextView tvNoRecode;
    @BindView(R.id.mListView)
    PullToRefreshRecyclerView mListView;
    /**
     * The search results panel; it is visible instead of container whenever the search box holds
     * text.
     */
    @BindView(R.id.layoutManager)
    RelativeLayout layoutManager;
    /**
     * The page replaceFragment last added or showed; it is hidden when another page is added, so
     * only one page is visible at a time.
     */
    private Fragment currentFragment;
    private ChooseAssetProcessTypePageAdapter mSearchProcessTypeAdapter;

    private FragmentManager fm;
    private Context mContext;
    private InputMethodManager imm;
    /**
     * The full list built by setData; the choose flags that the confirm button reads live on these
     * objects.
     */
    private List<AssetProcessType> processTypes = new ArrayList<>();
    /**
     * The adapter holds this same list object, so it is cleared and refilled in place for each
     * search.
     */
    private List<AssetProcessType> searchProcessTypes = new ArrayList<>();
    /**
     * The process types of the pages opened by addFragment, deepest last; resetBreadCrumbView
     * shows the last two.
     */
    private List<AssetProcessType> breadCrumbList = new ArrayList<>();
    private String keyword = "";
    /**
     * The page depth, used as the fragment tag and back-stack name; 1 is the root page, and it
     * goes up by one on every addFragment call.
     */
    private int level = 1;
    /**
     * Maps a parent id, as a string, to its children; the null key holds the root list.
     */
    private Map<String, ArrayList<AssetProcessType>> processTypeMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset_process_type_choose);
        ButterKnife.bind(this);

        mContext = ChooseAssetProcessTypeActivity.this;
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.main_white_color),true);
        imm = (InputMethodManager) mContext.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        MyApplication.getInstance().getDaoSession().clear();

        Intent intent = getIntent();
        // The caller's earlier choice; it may be null, in which case nothing starts out checked.
        AssetProcessType processType = (AssetProcessType) intent.getSerializableExtra("AssetProcessType");


        fm = getSupportFragmentManager();
        fm.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {

            }
        });

        // setData needs mContext, set above, for getString, and must fill processTypes before the
        // matching loop and recursiveProcessTypes read it.
        setData();
        if (processType != null) {
            for (int i = 0; i < processTypes.size(); i++) {
                AssetProcessType child = processTypes.get(i);
                // Entries are matched by display name, not id. If the extra's name equals
                // getString(R.string.use), the entry with id 1 is checked. The names come from
                // string resources, so a choice made under another locale matches nothing.
                if (child.getTypeName().equals(processType.getTypeName())) {
                    child.setChoose(true);
                }

            }
        }

        // initView creates the search adapter, which the text watcher needs before any text is
        // typed.
        initView();
        // The cast holds because the field was created as an ArrayList.
        recursiveProcessTypes((ArrayList<AssetProcessType>) processTypes);
        ChooseAssetProcessTypePageFragment fragment = new ChooseAssetProcessTypePageFragment();
        // The root list sits under the null key, which HashMap allows.
        ArrayList<AssetProcessType> childAsset = processTypeMap.get(null);
        Bundle bundle = new Bundle();
        bundle.putSerializable("ParentAssetProcessType", null);
        bundle.putSerializable("ChildAssetProcessType", childAsset);
        fragment.setArguments(bundle);
        // The root page is added rather than replaced and pushed onto the back stack, so a
        // back-stack count of 1 in onKeyDown means only the root is showing.
        replaceFragment(fragment, true, false, String.valueOf(level));
    }

    /**
     * Rebuilds the seventeen fixed entries with ids 1 to 17 and localized names; the list is
     * cleared first, so calling this again does not duplicate them.
     */
    private void setData(){
        processTypes.clear();

        AssetProcessType processType1 = new AssetProcessType();
        processType1.setId(1);
        processType1.setTypeName(mContext.getString(R.string.use));
        processTypes.add(processType1);

        AssetProcessType processType2 = new AssetProcessType();
        processType2.setId(2);
        processType2.setTypeName(mContext.getString(R.string.return_warehouse));
        processTypes.add(processType2);

        AssetProcessType processType3 = new AssetProcessType();
        processType3.setId(3);
        processType3.setTypeName(mContext.getString(R.string.text_borrow_revert));
        processTypes.add(processType3);

        AssetProcessType processType4 = new AssetProcessType();
        processType4.setId(4);
        processType4.setTypeName(mContext.getString(R.string.text_asset_transfer));
        processTypes.add(processType4);

        AssetProcessType processType5 = new AssetProcessType();
        processType5.setId(5);
        processType5.setTypeName(mContext.getString(R.string.entity_change));
        processTypes.add(processType5);

        AssetProcessType processType6 = new AssetProcessType();
        processType6.setId(6);
        processType6.setTypeName(mContext.getString(R.string.finance_change));
        processTypes.add(processType6);

        AssetProcessType processType7 = new AssetProcessType();
        processType7.setId(7);
        processType7.setTypeName(mContext.getString(R.string.repair_record));
        processTypes.add(processType7);

        AssetProcessType processType8 = new AssetProcessType();
        processType8.setId(8);
        processType8.setTypeName(mContext.getString(R.string.text_clean));
        processTypes.add(processType8);

        AssetProcessType processType9 = new AssetProcessType();
        processType9.setId(9);
        processType9.setTypeName(mContext.getString(R.string.check_handle));
        processTypes.add(processType9);

        AssetProcessType processType10 = new AssetProcessType();
        processType10.setId(10);
        processType10.setTypeName(mContext.getString(R.string.siganture));
        processTypes.add(processType10);

        AssetProcessType processType11 = new AssetProcessType();
        processType11.setId(11);
        processType11.setTypeName(mContext.getString(R.string.maintenance_change_order));
        processTypes.add(processType11);

        AssetProcessType processType12 = new AssetProcessType();
        processType12.setId(12);
        processType12.setTypeName(mContext.getString(R.string.maintenance_batch_change));
        processTypes.add(processType12);

        AssetProcessType processType13 = new AssetProcessType();
        processType13.setId(13);
        processType13.setTypeName(mContext.getString(R.string.auto_handover));
        processTypes.add(processType13);

        AssetProcessType processType14 = new AssetProcessType();
        processType14.setId(14);
        processType14.setTypeName(mContext.getString(R.string.asset_in_account));
        processTypes.add(processType14);

        AssetProcessType processType15 = new AssetProcessType();
        processType15.setId(15);
        processType15.setTypeName(mContext.getString(R.string.finance_mess_change));
        processTypes.add(processType15);

        AssetProcessType processType16 = new AssetProcessType();
        processType16.setId(16);
        processType16.setTypeName(mContext.getString(R.string.finance_disposition));
        processTypes.add(processType16);

        AssetProcessType processType17 = new AssetProcessType();
        processType17.setId(17);
        processType17.setTypeName(mContext.getString(R.string.stand_spces_change));
        processTypes.add(processType17);

    }

    private void initView() {
        // The title is the two resource strings joined with no separator.
        tvTitle.setText(mContext.getString(R.string.please_choose) + mContext.getString(R.string.process_type));

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing only toggles which panel is visible; the search itself runs on the
                // keyboard's search action.
                if (s.length() > 0) {
                    layoutManager.setVisibility(View.VISIBLE);
                    container.setVisibility(View.GONE);
                    imgClear.setVisibility(View.VISIBLE);
                } else {
                    layoutManager.setVisibility(View.GONE);
                    container.setVisibility(View.VISIBLE);
                    imgClear.setVisibility(View.GONE);
                    // Emptying the box also clears the old results, so they don't flash up the
                    // next time the panel opens.
                    searchProcessTypes.clear();
                    mSearchProcessTypeAdapter.setProcessTypes(searchProcessTypes);
                    mSearchProcessTypeAdapter.notifyDataSetChanged();
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    keyword = etSearch.getText().toString().trim();
                    searchProcessTypes(keyword);
                }
                // Returning true for every action means the box consumes all editor actions, not
                // only search.
                return true;
            }
        });

        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setScrollingWhileRefreshingEnabled(false);
        // This local variable shadows the layoutManager field; it is the RecyclerView's layout
        // manager, not the results panel.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.getRefreshableView().setLayoutManager(layoutManager);
        mListView.getRefreshableView().addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(mContext, R.color.divider)));

        mSearchProcessTypeAdapter = new ChooseAssetProcessTypePageAdapter(mContext);
        mSearchProcessTypeAdapter.setProcessTypes(searchProcessTypes);
        mListView.getRefreshableView().setAdapter(mSearchProcessTypeAdapter);
        mSearchProcessTypeAdapter.setmOnItemChooseListener(new ChooseAssetProcessTypePageAdapter.OnItemChooseListener() {
            @Override
            public void onChoose(final int position, final boolean isChecked) {
                // After 200 ms the result is returned and the activity finishes. Unchecking
                // returns RESULT_OK with a null extra.
                // The position is looked up in searchProcessTypes as it stands when the item was
                // tapped, not when the delay ends.
                final AssetProcessType  child = searchProcessTypes.get(position);
                // The Handler is created on the UI thread where the callback runs, so the delayed
                // result is delivered on that thread.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<AssetProcessType> assetManagers = new ArrayList<>();
                        assetManagers.add(child);
                        chooseProcessTypes(isChecked ? assetManagers : null);
                    }
                }, 200);
            }
        });

    }

    /**
     * The match is a case-sensitive substring test on the type name. For example, the key "ab"
     * matches "xaby" but not "Ab". A blank search, which the trim turns into "", matches every
     * entry with a non-empty name.
     */
    private void searchProcessTypes(String key) {
        searchProcessTypes.clear();
       if (processTypes!=null){
           for (int i=0;i<processTypes.size();i++){
               AssetProcessType processType =processTypes.get(i);
               if(!TextUtils.isEmpty(processType.getTypeName())&&processType.getTypeName().contains(key)){
                   searchProcessTypes.add(processType);
               }
           }
       }
        // When no entry matches, the "no record" text is shown above the empty list.
        if (searchProcessTypes.size() > 0) {
            tvNoRecode.setVisibility(View.GONE);
        } else {
            tvNoRecode.setVisibility(View.VISIBLE);
        }

        mSearchProcessTypeAdapter.setProcessTypes(searchProcessTypes);
        mSearchProcessTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Only the root list is stored, under the null key; no id keys are added here.
     */
    private void recursiveProcessTypes(ArrayList<AssetProcessType> processTypes) {
        processTypeMap.clear();
        processTypeMap.put(null, processTypes);
    }

    /**
     * Looks up the children of the given type by its id as a string, so id 4 is looked up under
     * "4". A page is pushed, and the breadcrumb extended, only when that list exists and is
     * non-empty.
     */
    public void addFragment(AssetProcessType processType) {

        level++;
        ArrayList<AssetProcessType> childAsset = processTypeMap.get(String.valueOf(processType.getId()));
        if (childAsset != null && childAsset.size() > 0) {
            ChooseAssetProcessTypePageFragment fragment = new ChooseAssetProcessTypePageFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("ParentManager", processType);
            bundle.putSerializable("ChildManager", childAsset);
            fragment.setArguments(bundle);
            replaceFragment(fragment, true, false, String.valueOf(level));
            breadCrumbList.add(processType);
            resetBreadCrumbView();
        }
    }

    /**
     * Clears the choose flag on the chosen object before returning it, so the caller gets it
     * unchecked; the extra holds a single object here but a list in chooseProcessTypes.
     */
    public void chooseProcessType(AssetProcessType processType) {
        Intent intent = new Intent();
        processType.setChoose(false);
        intent.putExtra("AssetProcessType", processType);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * processTypes may be null or empty, and both are returned with RESULT_OK; the caller tells
     * "nothing chosen" apart only by the extra's content.
     */
    public void chooseProcessTypes(ArrayList<AssetProcessType> processTypes) {
        Intent intent = new Intent();
        intent.putExtra("AssetProcessType", processTypes);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * With three breadcrumb entries, the previous label shows index 1 and the current label shows
     * index 2. With one entry, that entry is the previous label and the current label is blank.
     */
    public void resetBreadCrumbView() {
        if (breadCrumbList.size() > 0) {
            layoutCrumbView.setVisibility(View.VISIBLE);
            if (breadCrumbList.size() == 1) {
                AssetProcessType processType = breadCrumbList.get(0);
                tvPreviousOrgan.setText(processType.getTypeName());
                tvCurrentOrgan.setText("");
            } else {
                AssetProcessType processType = breadCrumbList.get(breadCrumbList.size() - 2);
                tvPreviousOrgan.setText(processType.getTypeName());
                processType = breadCrumbList.get(breadCrumbList.size() - 1);
                tvCurrentOrgan.setText(processType.getTypeName());
            }
        } else {
            layoutCrumbView.setVisibility(View.GONE);
        }
    }

    private void replaceFragment(Fragment fragment, boolean addToBackStack, boolean replace, String tag) {

        FragmentTransaction transaction = fm.beginTransaction();
        // The animations are given in order for enter, exit, pop-enter and pop-exit, so going back
        // plays them in reverse.
        transaction.setCustomAnimations(R.anim.fragment_right_in, R.anim.fragment_left_out, R.anim.fragment_left_in, R.anim.fragment_right_out);

        if (replace) {
            transaction.replace(R.id.container, fragment, tag);
        } else {
            // Without replace, earlier pages stay alive but hidden, so popping returns to them
            // with their state intact. If a page with this tag is already visible, nothing is
            // added or shown, but the transaction is still committed and pushed to the back stack.
            Fragment existingFragment = getSupportFragmentManager().findFragmentByTag(tag);
            if (existingFragment == null) {
                if (currentFragment != null) {
                    transaction.hide(currentFragment);
                }
                transaction.add(R.id.container, fragment, tag);
                currentFragment = fragment;
            } else if (existingFragment.isHidden()) {
                if (currentFragment != null) {
                    transaction.hide(currentFragment);
                }
                transaction.show(existingFragment);
                currentFragment = existingFragment;
            }
        }
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        // Unlike commit, this does not throw if the activity's state has already been saved, but
        // the change can then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    @OnClick({R.id.btnBack, R.id.btnPublic, R.id.imgClear, R.id.tvPreviousOrgan})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnPublic:
                // Returns every entry whose choose flag is set, including one checked in onCreate
                // from the incoming extra; the list may be empty.
                if (processTypes != null) {
                    ArrayList<AssetProcessType> assetManagers = new ArrayList<>();
                    for (int j = 0; j < processTypes.size(); j++) {
                        AssetProcessType child = processTypes.get(j);
                        if (child.isChoose()) {
                            assetManagers.add(child);
                        }
                    }
                    chooseProcessTypes(assetManagers);
                }
                break;
            case R.id.imgClear:
                etSearch.setText("");
                break;
            case R.id.tvPreviousOrgan:
                popPreviousPage();
                break;
            default:
                break;
        }
    }

    private void popPreviousPage() {
        // popBackStack runs asynchronously, while the breadcrumb is trimmed at once; the next
        // frame brings the two back in step.
        fm.popBackStack();
        if (breadCrumbList.size() > 0) {
            breadCrumbList.remove(breadCrumbList.size() - 1);
        }
        resetBreadCrumbView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // A repeat count of 0 ignores the auto-repeats sent while the key is held down.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // At the root page, finishing avoids popping the last entry, which would leave an
            // empty container.
            if (fm.getBackStackEntryCount() == 1) {
                finish();
            } else {
                popPreviousPage();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Hides the soft keyboard when a touch lands outside the focused input.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On touch down, the keyboard is closed if the touch falls outside the focused input, and
        // the event then takes the base class's normal path.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardUtils.isShouldHideInput(v, ev)) {
                KeyBoardUtils.closeKeybord(v, mContext);
            }
            return super.dispatchTouchEvent(ev);
        }

        // Other actions go straight to the window and then to onTouchEvent.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

}
