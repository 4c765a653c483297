/*
 * Shows one level of a field-type hierarchy as a plain vertical list inside
 * ChooseFieldTypeActivity. onCreateView reads the parent type, the child types and the
 * multi-choice flag from the fragment arguments, then initView attaches an adapter to the child
 * list. Tapping a row hands that child to the activity's addFragment, while ticking a row reports
 * it to the activity's chooseFieldTypes 200 ms later. updateData swaps in a new parent and child
 * list on the same adapter, so it may only be called after onCreateView has built the adapter.
 */
package com.syneren.physicalinventory.ui.manage.choose.choosetype;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView;
import com.handmark.pulltorefresh.library.extras.recycleview.RecycleViewDivider;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.state.FieldState;
import com.syneren.physicalinventory.ui.adapter.filter.ChooseFieldTypePageAdapter;
import com.syneren.physicalinventory.ui.manage.choose.ChooseFieldTypeActivity;

import java.util.ArrayList;
import java.util.List;

public class ChooseFieldTypePageFragment extends Fragment {
    private View mView;
    private Context mContext;
    private ChooseFieldTypePageAdapter mAdapter;

    @BindView(R.id.mListView)
    PullToRefreshRecyclerView mListView;
    public FieldState parentFieldType;
    Unbinder unbinder;

    /**
     * Shared by the adapter and both listeners: positions reported by the adapter are looked up in
     * this list, so it must stay the same list the adapter was given.
     */
    private List<FieldState> childFieldTypes = new ArrayList<>();

    private boolean isMoreChoose;//True，代表多选，False代表单选
    /**
     * The host must be a ChooseFieldTypeActivity; the casts in both onAttach overloads throw
     * ClassCastException for any other host.
     */
    private ChooseFieldTypeActivity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = (ChooseFieldTypeActivity) mContext;
    }

    /**
     * Repeats the assignment made in onAttach(Context), but only on levels below M (API 23); both
     * overloads store the same host.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mContext = activity;
            mActivity = (ChooseFieldTypeActivity) mContext;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        mView = inflater.inflate(R.layout.fragment_asset_source_page, container, false);
        unbinder = ButterKnife.bind(this, mView);
        // The creator must supply arguments under the keys IsMoreChoose, ParentFieldType and
        // ChildFieldType; a missing key leaves the flag false or the value null.
        Bundle bundle = getArguments();
        isMoreChoose = bundle.getBoolean("IsMoreChoose");
        parentFieldType = (FieldState) bundle.getSerializable("ParentFieldType");
        childFieldTypes = (List<FieldState>) bundle.getSerializable("ChildFieldType");
        // Runs after the arguments are read because the adapter is configured from isMoreChoose
        // and childFieldTypes.
        initView();
        return mView;
    }

    public void updateData(FieldState fieldType, List<FieldState> childs) {
        parentFieldType = fieldType;
        childFieldTypes = childs;
        // The field and the adapter get the same new list, so positions from later clicks still
        // index the items being shown.
        mAdapter.setFieldTypes(childFieldTypes);
        mAdapter.notifyDataSetChanged();
    }

    private void initView() {
        // Pull-to-refresh is switched off, so the widget behaves as an ordinary RecyclerView.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setScrollingWhileRefreshingEnabled(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.getRefreshableView().setLayoutManager(layoutManager);
        mListView.getRefreshableView().addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(mContext, R.color.divider)));

        mAdapter = new ChooseFieldTypePageAdapter(mContext);
        // The choice mode is set before the data and the adapter binding, so the first layout
        // already uses it.
        mAdapter.setMoreChoose(isMoreChoose);
        mAdapter.setFieldTypes(childFieldTypes);
        mListView.getRefreshableView().setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        // A row tap passes that row's child to the activity's addFragment.
        mAdapter.setmOnItemClickListener(new ChooseFieldTypePageAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                FieldState fieldState = childFieldTypes.get(position);
                mActivity.addFragment(fieldState);
            }

            @Override
            public void onLongClick(int position) {
            }
        });

        mAdapter.setmOnItemChooseListener(new ChooseFieldTypePageAdapter.OnItemChooseListener() {
            @Override
            public void onChoose(final int position, final boolean isChecked) {
                // The lookup and the callback run 200 ms later on the Handler of the calling
                // thread's looper, not immediately.
                int delayTime = 200;
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The position is resolved when the Runnable runs, so if updateData
                        // replaced the list during the 200 ms, the item is read from the new list.
                        FieldState fieldState = childFieldTypes.get(position);
                        ArrayList<FieldState> mChecked = new ArrayList<>();
                        mChecked.add(fieldState);
                        // A checked row is sent as a one-element list; an unchecked row sends null
                        // instead of an empty list.
                        mActivity.chooseFieldTypes(isChecked ? mChecked : null);
                    }
                }, delayTime);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears mListView only; mAdapter and the data fields survive until the fragment itself is
        // destroyed.
        unbinder.unbind();
    }
}
