/*
 * Shows one level of a company tree as a list, with its parent company, child companies and
 * single- or multi-choice flag taken from the fragment arguments. Tapping a row asks the host
 * activity to open a page for that child. Checking or unchecking a row sends a one-element list,
 * or null, to chooseCompanys after 200 ms. While its view exists the fragment is subscribed to
 * EventBus, and a single-choice EventBusForOnlyChoose event clears the selection flag on every
 * child and redraws.
 */
package com.syneren.physicalinventory.ui.manage.choose.choosecompany;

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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView;
import com.handmark.pulltorefresh.library.extras.recycleview.RecycleViewDivider;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.NewCompany;
import com.syneren.physicalinventory.model.eventbus.EventBusForOnlyChoose;
import com.syneren.physicalinventory.ui.adapter.filter.ChooseCompanyPageAdapter;
import com.syneren.physicalinventory.ui.manage.choose.ChooseCompanyActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择公司的页面fragment
 */

public class ChooseCompanyPageFragment extends Fragment {

    private Context mContext;

    private View mView;

    Unbinder unbinder;

    /**
     * Company whose children this page lists; it is set from the arguments and by updateData, but
     * this class does not read it.
     */
    public NewCompany parentCompany;
    /**
     * Rows on screen; positions from adapter callbacks index into this list.
     */
    private List<NewCompany> childCompanys = new ArrayList<>();
    private ChooseCompanyPageAdapter mAdapter;
    /**
     * Passed to the adapter once in initView; getBoolean yields false when the key is missing, so
     * single choice is the default.
     */
    private boolean isMoreChoose;
    private ChooseCompanyActivity mActivity;

    @BindView(R.id.mListView)
    PullToRefreshRecyclerView mListView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        mContext = context;
        // The cast throws when the host is not a ChooseCompanyActivity.
        mActivity = (ChooseCompanyActivity) context;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Sets the same fields as onAttach(Context), but only below API 23.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            //API版本在23以下，即6.0以下的调用此方法，或者直接使用上面那个onAttach方法--》onAttach(Context context)不需要判断版本
            mContext = activity;
            mActivity = (ChooseCompanyActivity) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        mView = inflater.inflate(R.layout.fragment_company_page, container, false);
        unbinder = ButterKnife.bind(this, mView);

        // This registration is paired with the unregister in onDestroyView; EventBus rejects a
        // second register of the same subscriber, so the pair must stay balanced across view
        // recreation.
        EventBus.getDefault().register(this);

        // Arguments are required; without a bundle this method throws.
        Bundle bundle = getArguments();
        isMoreChoose = bundle.getBoolean("IsMoreChoose");
        parentCompany = (NewCompany)bundle.getSerializable("ParentCompany");
        childCompanys = (ArrayList<NewCompany>)bundle.getSerializable("ChildCompany");

        initView();

        return mView;
    }

    /**
     * The click and choose callbacks read childCompanys when they fire, so they act on the new
     * list after this call; the adapter must already exist.
     */
    public void updateData(NewCompany parentCompany,List<NewCompany> childCompanys){
        this.parentCompany = parentCompany;
        this.childCompanys = childCompanys;

        mAdapter.setCompanyList(childCompanys);
        mAdapter.notifyDataSetChanged();
    }

    private void initView(){
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setScrollingWhileRefreshingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.getRefreshableView().setLayoutManager(layoutManager);
        mListView.getRefreshableView().addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(mContext,R.color.divider)));
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {

            }
        });

        mAdapter = new ChooseCompanyPageAdapter(mContext);
        // The mode is set before the rows are bound, so the adapter knows it when the first items
        // are drawn.
        mAdapter.setMoreChoose(isMoreChoose);
        mAdapter.setCompanyList(childCompanys);
        mListView.getRefreshableView().setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        mAdapter.setmOnCompanyItemClickListener(new ChooseCompanyPageAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Tapping row 1, for example, opens a page for childCompanys.get(1) through the
                // activity.
                NewCompany company = childCompanys.get(position);

                mActivity.addFragment(company);
            }

            @Override
            public void onLongClick(int position) {

            }
        });

        mAdapter.setmOnItemChooseListener(new ChooseCompanyPageAdapter.OnItemChooseListener() {
            @Override
            public void onChoose(final int position, final boolean isChecked) {

                // The Handler runs on the looper of the calling thread, and the list is read only
                // after the 200 ms delay.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        NewCompany company = childCompanys.get(position);
                        // The choice is always wrapped in a new one-element list, so the activity
                        // receives a list even for a single company.
                        ArrayList<NewCompany> companies = new ArrayList<>();
                        companies.add(company);

                        // Unchecking sends null rather than an empty list.
                        mActivity.chooseCompanys(isChecked ? companies : null);
                    }
                }, 200);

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

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusForOnlyChoose message){
        // Only a single-choice event clears the flags; multi-choice events leave every selection
        // in place, and an empty list makes the loop do nothing.
        if(!message.isMoreChoose()){
            for(int i = 0;i < childCompanys.size();i++){
                childCompanys.get(i).setSelected(false);
            }
            // One full refresh redraws all cleared rows.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The view binding is released first and the EventBus subscription second, so no further
        // events reach this fragment once its view is gone.
        unbinder.unbind();

        EventBus.getDefault().unregister(this);
    }
}
