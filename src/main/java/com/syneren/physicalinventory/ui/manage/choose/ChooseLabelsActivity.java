/*
 * Lets the user pick labels (Tag rows) from the local database and hands them back to the calling
 * screen as the activity result under the "Tags" extra. onCreate binds the views, reads any tags
 * passed in and builds both lists with no data yet. init then loads every tag, marks the ones
 * whose names match those passed in and fills the main list, either at once when offline or after
 * NewOrganUtils.checkTags reports success. The search action fills a second list by a name query.
 * A row tap ends the screen with that one tag, while the confirm button ends it with every marked
 * tag of the main list.
 */
package com.syneren.physicalinventory.ui.manage.choose;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.swipebacklayout.SwipeBackActivity;

import com.fenrofen.baseutils.DensityUtils;
import com.fenrofen.baseutils.edittext.IconCenterEditText;
import com.fenrofen.baseutils.network.NetUtils;
import com.fenrofen.statusbar.StatusBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView;
import com.handmark.pulltorefresh.library.extras.recycleview.RecycleViewDivider;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.TagDao;
import com.syneren.physicalinventory.model.Tag;
import com.syneren.physicalinventory.model.system.NewOrganUtils;
import com.syneren.physicalinventory.ui.adapter.filter.ChooseLabelsAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChooseLabelsActivity extends SwipeBackActivity implements View.OnClickListener {

    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.btnClose)
    TextView btnClose;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.toolbarLine)
    View toolbarLine;
    @BindView(R.id.etSearch)
    IconCenterEditText etSearch;
    @BindView(R.id.imgClear)
    ImageView imgClear;
    @BindView(R.id.tvPreviousOrgan)
    TextView tvPreviousOrgan;
    @BindView(R.id.tvCurrentOrgan)
    TextView tvCurrentOrgan;
    @BindView(R.id.layoutCrumbView)
    LinearLayout layoutCrumbView;
    @BindView(R.id.tvNoRecode)
    TextView tvNoRecode;
    @BindView(R.id.tvSearchNoRecode)
    TextView tvSearchNoRecode;
    @BindView(R.id.mListView)
    PullToRefreshRecyclerView mListView;
    @BindView(R.id.searchListView)
    PullToRefreshRecyclerView searchListView;
    @BindView(R.id.layoutSearch)
    FrameLayout layoutSearch;
    @BindView(R.id.layoutDatas)
    FrameLayout layoutDatas;

    private Context mContext;
    private ChooseLabelsAdapter adapter;
    private ChooseLabelsAdapter searchAdapter;
    /**
     * Stays null until init runs, so the confirm button and the main list's tap handler depend on
     * init having finished.
     */
    private List<Tag> tags;
    /**
     * Null until the first search runs; the search adapter is handed this null value at setup and
     * again in init.
     */
    private List<Tag> searchs;
    private TagDao tagDao;
    /**
     * Tags picked earlier, sent by the caller under the same "Tags" key this screen answers with;
     * null when no such extra was sent.
     */
    private ArrayList<Tag> selecteds;
    private String keyword = "";
    private InputMethodManager imm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_label);
        ButterKnife.bind(this);
        mContext = this;
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.main_white_color), true);
        imm = (InputMethodManager) mContext.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Clears the shared session's cached entities before the tag DAO is taken, so the tags
        // init loads are read anew and their choose flags are set on fresh objects.
        MyApplication.getInstance().getDaoSession().clear();
        tagDao = MyApplication.getInstance().getDaoSession().getTagDao();
        selecteds = (ArrayList<Tag>) getIntent().getSerializableExtra("Tags");
        initView();
        // init runs in exactly one of the two branches; if checkTags never reports success, tags
        // stays null and the list stays empty.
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

    /**
     * Marks a tag as chosen when any earlier pick has the same name, comparing every tag with
     * every pick. For example, stored tags A, B and C with picks [B] leave only B marked, and two
     * stored tags both named B would both be marked.
     */
    private void init() {
        tags = tagDao.loadAll();
        if (selecteds != null && tags != null) {
            for (Tag tag : tags) {
                for (Tag selected : selecteds) {
                    if (tag.getName().equals(selected.getName())) {
                        tag.setChoose(true);
                    }
                }
            }
        }
        adapter.setTags(tags);
        adapter.notifyDataSetChanged();
        // Resets the search adapter to whatever the last search returned, which is null if none
        // ran yet.
        searchAdapter.setTags(searchs);
        searchAdapter.notifyDataSetChanged();
        // Shows the empty-list notice when no tags are stored or none were loaded.
        if (tvNoRecode != null) {
            if (tags != null && tags.size() > 0) {
                tvNoRecode.setVisibility(View.GONE);
            } else {
                tvNoRecode.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.choose_labels));

        btnPublic.setVisibility(View.VISIBLE);
        btnPublic.setText(mContext.getString(R.string.sure));
        // Only swaps which panel is shown as the text changes; no query runs until the keyboard's
        // search action.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    layoutSearch.setVisibility(View.VISIBLE);
                    layoutDatas.setVisibility(View.GONE);
                    imgClear.setVisibility(View.VISIBLE);
                } else {
                    layoutSearch.setVisibility(View.GONE);
                    layoutDatas.setVisibility(View.VISIBLE);
                    imgClear.setVisibility(View.GONE);
                }
            }
        });
        // Returns true for every action, so the field consumes each editor action, not only
        // search.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        // The trimmed text becomes the keyword; an empty keyword still runs a
                        // query, and "%%" then matches every tag with a non-null name.
                        keyword = etSearch.getText().toString().trim();
                        searchLabels(keyword);
                        break;
                }
                return true;
            }
        });
        // Pull-to-refresh is switched off on both lists, so they act as plain scrolling lists.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setScrollingWhileRefreshingEnabled(false);
        searchListView.setMode(PullToRefreshBase.Mode.DISABLED);
        searchListView.setScrollingWhileRefreshingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        LinearLayoutManager searchManager = new LinearLayoutManager(mContext);
        searchManager.setOrientation(RecyclerView.VERTICAL);
        mListView.getRefreshableView().setLayoutManager(manager);
        searchListView.getRefreshableView().setLayoutManager(searchManager);
        // Each list gets a transparent 10dp divider between rows, which is spacing and not a drawn
        // line.
        mListView.getRefreshableView().addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, DensityUtils.dp2px(mContext, 10), ContextCompat.getColor(mContext, android.R.color.transparent)));
        searchListView.getRefreshableView().addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, DensityUtils.dp2px(mContext, 10), ContextCompat.getColor(mContext, android.R.color.transparent)));
        adapter = new ChooseLabelsAdapter(mContext);
        // tags is still null here; init later gives the adapter the loaded list.
        adapter.setTags(tags);
        adapter.setmOnItemChooseListener(new ChooseLabelsAdapter.OnItemChooseListener() {
            @Override
            public void onChoose(final int position, final boolean isChecked) {
                // The result is sent 200 ms after the tap, and the row is looked up in tags by
                // position only when the delayed task runs.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Tag tag = tags.get(position);
                        // Unchecking a row ends the screen with a null tag, so the caller gets
                        // RESULT_OK with no tag.
                        if (!isChecked) {
                            tag = null;
                        }
                        chooseTag(tag);
                    }
                }, 200);
            }
        });
        mListView.getRefreshableView().setAdapter(adapter);
        searchAdapter = new ChooseLabelsAdapter(mContext);
        searchAdapter.setTags(searchs);
        searchAdapter.setmOnItemChooseListener(new ChooseLabelsAdapter.OnItemChooseListener() {
            @Override
            public void onChoose(final int position, final boolean isChecked) {
                // The tapped tag is taken at tap time, so a search that replaces searchs during
                // the 200 ms delay cannot change which tag is returned.
                final Tag tappedTag = searchs.get(position);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Tag tag = tappedTag;
                        if (!isChecked) {
                            tag = null;
                        }
                        chooseTag(tag);
                    }
                }, 200);
            }
        });
        searchListView.getRefreshableView().setAdapter(searchAdapter);
    }

    /**
     * Returns a single Tag, or null, under "Tags" and closes the screen.
     */
    public void chooseTag(Tag tag) {
        Intent intent = new Intent();
        intent.putExtra("Tags", tag);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Uses the same "Tags" key as chooseTag but holds a list, so the caller has to check which
     * type it received.
     */
    public void chooseTags(ArrayList<Tag> tagList) {
        Intent intent = new Intent();
        intent.putExtra("Tags", tagList);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void searchLabels(String keyword) {
        // The keyword is wrapped in SQL LIKE wildcards, so "box" becomes "%box%" and matches any
        // name containing it; a % or _ typed by the user also acts as a wildcard.
        searchs = tagDao.queryBuilder().where(TagDao.Properties.Name.like("%" + keyword + "%")).build().list();
        searchAdapter.setTags(searchs);
        searchAdapter.notifyDataSetChanged();
        // Shows the search panel's empty notice when the query finds nothing.
        if (tvSearchNoRecode != null) {
            if (searchs != null && searchs.size() > 0) {
                tvSearchNoRecode.setVisibility(View.GONE);
            } else {
                tvSearchNoRecode.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.btnBack, R.id.btnPublic, R.id.imgClear})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                // Closes without setting a result, so the caller gets the default cancelled
                // result.
                finish();
                break;
            case R.id.btnPublic:
                // Before init has run, tags is null and the confirm button does nothing.
                if (tags != null) {
                    ArrayList<Tag> list = new ArrayList<>();
                    // Only the main list's choose flags count, kept in stored order; if no tag is
                    // marked, an empty list is still returned.
                    for (int i = 0; i < tags.size(); i++) {
                        Tag tag = tags.get(i);
                        if (tag.isChoose()) {
                            list.add(tag);
                        }
                    }
                    chooseTags(list);
                }
                break;
            case R.id.imgClear:
                // Emptying the text fires the watcher, which hides the search panel and shows the
                // main list again; the last search results stay in searchs.
                etSearch.setText("");
                adapter.notifyDataSetChanged();
                break;
        }
    }
}
