/*
 * Shows a fixed list of transfer-state filters, lets the user pick one, and hands the pick back to
 * the caller as the "transferState" result extra before finishing. onCreate builds the five
 * options and marks the one that matches the incoming "transferState" extra. It stores the list in
 * transferStateMap under the null key and opens the first page fragment with that list as its
 * children. Typing in etSearch swaps the fragment container for a filtered RecyclerView, and the
 * filter runs on the keyboard search action. breadCrumbList and the fragment back stack move
 * together through addFragment and popPreviousPage. chooseTransferState ends the activity with the
 * result.
 */
package com.syneren.physicalinventory.ui.manage.choose;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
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
import androidx.recyclerview.widget.RecyclerView;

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
import com.syneren.physicalinventory.model.state.TransferState;
import com.syneren.physicalinventory.ui.adapter.filter.ChooseTransferStatePageAdapter;
import com.syneren.physicalinventory.ui.manage.choose.choosetransferstate.ChooseAssetTransferStatePageFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseAssetTransferStateActivity extends SwipeBackActivity implements View.OnClickListener{
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.tvPreviousOrgan)
    TextView tvPreviousOrgan;
    @BindView(R.id.tvCurrentOrgan)
    TextView tvCurrentOrgan;

    @BindView(R.id.layoutCrumbView)
    LinearLayout layoutCrumbView;
    @BindView(R.id.mListView)
    PullToRefreshRecyclerView mListView;
    @BindView(R.id.tvNoRecode)
    TextView tvNoRecode;
    @BindView(R.id.layoutSearch)
    RelativeLayout layoutSearch;
    @BindView(R.id.imgClear)
    ImageView imgClear;

    private Context mContext;
    private FragmentManager fm;
    /**
     * Options pushed by addFragment, in order; popPreviousPage drops the last one and
     * resetBreadCrumbView shows the last two.
     */
    private List<TransferState> breadCrumbList = new ArrayList<>();
    /**
     * Trimmed text from the last search action; stays empty until the first search.
     */
    private String keyword = "";
    /**
     * Back-stack tag counter: the root page is tagged "1", and addFragment increments it before
     * tagging the next page.
     */
    private int level = 1;
    /**
     * The five options built by initFilterModels; their selected flags are what the btnPublic
     * branch of onClick reads.
     */
    private List<TransferState> transferStates = new ArrayList<>();
    /**
     * Subset shown by mSearchTransferStateAdapter; it holds the same TransferState objects as
     * transferStates, added by reference.
     */
    private List<TransferState> searchTransferStates = new ArrayList<>();
    private ChooseTransferStatePageAdapter mSearchTransferStateAdapter;
    /**
     * Child lists keyed by parent name; recursiveTransferState stores only the root list, under
     * the null key, which HashMap permits.
     */
    private Map<String, ArrayList<TransferState>> transferStateMap = new HashMap<>();
    private InputMethodManager imm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_state_choose);
        ButterKnife.bind(this);
        mContext = this;
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.main_white_color), true);
        imm = (InputMethodManager) mContext.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Null when the caller passes no current choice; then nothing is preselected.
        TransferState mTransferState = (TransferState) this.getIntent().getSerializableExtra("transferState");

        fm = getSupportFragmentManager();
        fm.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {

            @Override
            public void onBackStackChanged() {
            }
        });
        // Must run before the matching loop below, which reads the list this fills.
        initFilterModels();

        if (mTransferState != null) {
            for (int i = 0; i < transferStates.size(); i++) {
                TransferState transferState = transferStates.get(i);
                // Both id and name must be equal, so an incoming state with a matching id but a
                // different name string selects nothing.
                if (mTransferState.getId().equals(transferState.getId()) &&
                        mTransferState.getName().equals(transferState.getName())) {
                    transferState.setSelected(true);
                }
            }
        }
        initView();
        // Puts the root list into transferStateMap so that the null-key lookup below finds it.
        recursiveTransferState((ArrayList<TransferState>) transferStates);

        ChooseAssetTransferStatePageFragment fragment = new ChooseAssetTransferStatePageFragment();
        // Reads the root list back from the map; this local variable shadows the field of the same
        // name.
        ArrayList<TransferState> transferStates = transferStateMap.get(null);
        Bundle arguments = new Bundle();
        arguments.putSerializable("ParentTransferState", null);
        arguments.putSerializable("ChildTransferState", transferStates);
        fragment.setArguments(arguments);
        // Tagged "1" because level starts at 1; it goes on the back stack, so onKeyDown sees one
        // entry at the root and finishes instead of popping.
        replaceFragment(fragment, true, false, level + "");
    }

    /**
     * Rebuilds transferStates from scratch with five options in a fixed order; some ids hold
     * several comma-separated codes for a grouped option.
     */
    private void initFilterModels(){
        transferStates.clear();

        TransferState model1 = new TransferState();
        model1.setId("");
        model1.setName(mContext.getString(R.string.transfer_all_state));
        transferStates.add(model1);

        TransferState model2 = new TransferState();
        model2.setId("3");
        model2.setName(mContext.getString(R.string.under_review));
        transferStates.add(model2);

        TransferState model3 = new TransferState();
        model3.setId("1,3,4");
        model3.setName(mContext.getString(R.string.transfer_un_complete_state));
        transferStates.add(model3);

        TransferState model4 = new TransferState();
        model4.setId("0");
        model4.setName(mContext.getString(R.string.transfer_completed_state));
        transferStates.add(model4);

        TransferState model5 = new TransferState();
        model5.setId("2,5");
        model5.setName(mContext.getString(R.string.transfer_cancle_state));
        transferStates.add(model5);

    }
    /**
     * Sets the title and hides btnPublic. Wires the search box to switch between the page
     * container and the search list, and sets up that list with its adapter and choose listener.
     */
    private void initView() {
        tvTitle.setText(mContext.getString(R.string.choose_handling_state));
        btnPublic.setVisibility(View.GONE);
        btnPublic.setText(mContext.getString(R.string.sure));

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any text shows the search list and clear icon in place of the pages; results
                // refresh only on the search action, so typing alone keeps the previous results.
                if (s.length() > 0) {
                    layoutSearch.setVisibility(View.VISIBLE);
                    container.setVisibility(View.GONE);
                    imgClear.setVisibility(View.VISIBLE);
                } else {
                    layoutSearch.setVisibility(View.GONE);
                    container.setVisibility(View.VISIBLE);
                    imgClear.setVisibility(View.GONE);

                    // Emptying the box clears the results so the next search starts from an empty
                    // list.
                    searchTransferStates.clear();
                    // The adapter is created further down in initView; this branch runs only on
                    // later text changes, by which time it exists.
                    mSearchTransferStateAdapter.setTransferStateList(searchTransferStates);
                    mSearchTransferStateAdapter.notifyDataSetChanged();
                }
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action runs a filter, but returning true consumes every editor
                // action, including other ones.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    // Trimmed so that leading or trailing spaces don't block a match.
                    keyword = etSearch.getText().toString().trim();
                    searchTransferState(keyword);
                }
                return true;
            }
        });

        // Pull-to-refresh is turned off; the view serves as a plain scrolling result list.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setScrollingWhileRefreshingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mListView.getRefreshableView().setLayoutManager(linearLayoutManager);
        mListView
                .getRefreshableView()
                .addItemDecoration(
                        new RecycleViewDivider(mContext, 0, 1, ContextCompat.getColor(mContext, R.color.divider)));
        mSearchTransferStateAdapter = new ChooseTransferStatePageAdapter(mContext);
        mSearchTransferStateAdapter.setTransferStateList(searchTransferStates);
        mListView.getRefreshableView().setAdapter(mSearchTransferStateAdapter);
        mSearchTransferStateAdapter.setmOnItemChooseListener(new ChooseTransferStatePageAdapter.OnItemChooseListener() {
            @Override
            public void onChoose(final int position, final boolean isChecked) {
                // The choice is applied 200 ms after the tap, and the item is read from
                // searchTransferStates at the tap. Unchecking returns a null result.
                final TransferState tappedTransferState = searchTransferStates.get(position);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        TransferState transferState = tappedTransferState;
                        if(!isChecked){
                            transferState = null;
                        }
                        chooseTransferState(transferState);
                    }
                }, 200);
            }
        });
    }

    /**
     * Refills searchTransferStates with the options whose name contains keyword, case-sensitively,
     * and shows the no-record text when none match. An empty keyword matches every option, since
     * contains("") is always true.
     */
    private void searchTransferState(String keyword) {
        if (transferStates != null) {
            searchTransferStates.clear();
            for (int i = 0; i < transferStates.size(); i++) {
                TransferState transferState = transferStates.get(i);
                if (transferState.getName().contains(keyword)) {
                    searchTransferStates.add(transferState);
                }
            }
        }

        if (searchTransferStates.size() > 0) {
            tvNoRecode.setVisibility(View.GONE);
        } else {
            tvNoRecode.setVisibility(View.VISIBLE);
        }

        mSearchTransferStateAdapter.setTransferStateList(searchTransferStates);
        mSearchTransferStateAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the map's contents with one entry: the given list under the null key, which is the
     * key the root page is looked up with.
     */
    private void recursiveTransferState(ArrayList<TransferState> groupOrganList) {
        transferStateMap.clear();
        transferStateMap.put(null, groupOrganList);
    }

    /**
     * Looks up the children of organModel by its name in transferStateMap. Only if that list is
     * non-empty does it push a new page tagged with the incremented level and append organModel to
     * the breadcrumb.
     */
    public void addFragment(TransferState organModel) {
        level++;
        ArrayList<TransferState> organList = transferStateMap.get(organModel.getName());
        if (organList != null && organList.size() > 0) {
            ChooseAssetTransferStatePageFragment fragment = new ChooseAssetTransferStatePageFragment();
            Bundle arguments = new Bundle();
            arguments.putSerializable("ParentTransferState", organModel);
            arguments.putSerializable("ChildTransferState", organList);
            fragment.setArguments(arguments);
            replaceFragment(fragment, true, false, level + "");
            breadCrumbList.add(organModel);
            resetBreadCrumbView();
        }
    }

    /**
     * Sends organModel back with RESULT_OK as the "transferState" extra and closes the activity. A
     * null organModel comes from unchecking in the search list, or from btnPublic when nothing is
     * selected.
     */
    public void chooseTransferState(TransferState organModel) {
        Intent intent = new Intent();
        intent.putExtra("transferState", organModel);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Shows the last two breadcrumb entries. With one entry it appears as the previous item and
     * the current text is blank; with [A, B, C] the previous text shows B and the current text
     * shows C. An empty list hides the bar.
     */
    public void resetBreadCrumbView() {
        if (breadCrumbList.size() > 0) {
            layoutCrumbView.setVisibility(View.VISIBLE);
            if (breadCrumbList.size() == 1) {
                TransferState breadOrganModel = breadCrumbList.get(0);
                tvPreviousOrgan.setText(breadOrganModel.getName());
                tvCurrentOrgan.setText("");
            } else {
                TransferState breadOrganModel = breadCrumbList.get(breadCrumbList.size() - 2);
                tvPreviousOrgan.setText(breadOrganModel.getName());
                breadOrganModel = breadCrumbList.get(breadCrumbList.size() - 1);
                tvCurrentOrgan.setText(breadOrganModel.getName());
            }
        } else {
            layoutCrumbView.setVisibility(View.GONE);
        }
    }


    /**
     * Fragment last shown through the add/show path of replaceFragment; it is hidden before
     * another one is shown.
     */
    private Fragment currentFragment;

    /**
     * addToBackStack adds the transaction to the back stack under tag. isReplace
     * replaces the container's content; otherwise the current page is hidden and the new one
     * added.
     */
    private void replaceFragment(Fragment fragment, boolean addToBackStack, boolean isReplace, String tag) {
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.setCustomAnimations(R.anim.fragment_right_in, R.anim.fragment_left_out, R.anim.fragment_left_in, R.anim.fragment_right_out);
        if (isReplace) {
            transaction.replace(R.id.container, fragment, tag);
        } else {
            // If the tag already exists, a hidden fragment is shown again in place of the current
            // one; a visible one leaves the container unchanged.
            Fragment existingFragment = getSupportFragmentManager().findFragmentByTag(tag);
            if (existingFragment == null) {
                if (this.currentFragment != null) {
                    transaction.hide(this.currentFragment);
                }
                transaction.add(R.id.container, fragment, tag);
                this.currentFragment = fragment;
            } else if (existingFragment.isHidden()) {
                if (this.currentFragment != null) {
                    transaction.hide(this.currentFragment);
                }
                transaction.show(existingFragment);
                this.currentFragment = existingFragment;
            }
        }
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        // commitAllowingStateLoss still commits after onSaveInstanceState, but then the change is
        // not kept in the saved state.
        transaction.commitAllowingStateLoss();
    }

    @Override
    @OnClick({R.id.btnBack, R.id.tvPreviousOrgan, R.id.btnPublic, R.id.imgClear})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.tvPreviousOrgan:
                popPreviousPage();
                break;
            case R.id.btnPublic:
                TransferState chooseTransferState = null;
                // Keeps the last selected option in list order; if none is selected, the result is
                // null.
                for (int i = 0; i < transferStates.size(); i++) {
                    TransferState transferState = transferStates.get(i);

                    if (transferState.isSelected()) {
                        chooseTransferState = transferState;
                    }
                }

                chooseTransferState(chooseTransferState);
                break;
            case R.id.imgClear:
                // Setting empty text fires afterTextChanged, which hides the search list and
                // clears the results.
                etSearch.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * Pops the top page and drops the last crumb. The root page is on the back stack without a
     * crumb, so the crumb list runs one entry shorter than the stack.
     */
    private void popPreviousPage() {
        fm.popBackStack();
        if (breadCrumbList.size() > 0) {
            breadCrumbList.remove(breadCrumbList.size() - 1);
        }
        resetBreadCrumbView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held back key is handled. At the root page, with one
        // back-stack entry, the activity finishes instead of popping, since popping would remove
        // the only page.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            if (fm.getBackStackEntryCount() == 1) {
                finish();
            } else {
                popPreviousPage();
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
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
     * On each finger-down, closes the soft keyboard when KeyBoardUtils judges the touch to be
     * outside the focused view, then dispatches normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardUtils.isShouldHideInput(v, ev)) {
                KeyBoardUtils.closeKeybord(v, mContext);
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }
}
