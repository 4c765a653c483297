/*
 * Drives the consumables report panel: it shows either an empty-state panel or an overview with a
 * safety-alarm count and a drill-down of category count pages. The drill-down pages live in the
 * child fragment manager `fm`. Each step pushes a HcCategoryRealTimeCountFragment onto the child
 * back stack with its category code as an argument, and hcCategoryCodes grows and shrinks in step,
 * so the back button's text and color follow the depth. updateData switches panels and re-roots
 * the trail, addFragment pushes a page, and the back button pops one. onCreateView must run first,
 * because it sets `fm`, binds the views and reads hcManageMenus, and updateData, addFragment and
 * resetBackButton rely on them.
 */
package com.syneren.physicalinventory.ui.homepage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.Menus;
import com.syneren.physicalinventory.model.homepage.HomePageHcCategoryCount;
import com.syneren.physicalinventory.model.homepage.HomePageInfoCountModel;
import com.syneren.physicalinventory.ui.consumable.instorage.AddHcManageInStorageActivity;
import com.syneren.physicalinventory.ui.homepage.hc.HcCategoryRealTimeCountFragment;
import com.syneren.physicalinventory.ui.homepage.hc.HcSafelyInventoryAlarmActivity;

import java.util.ArrayList;
import java.util.List;

public class HcReportFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.imgNoHc)
    ImageView imgNoHc;
    @BindView(R.id.btnHcInStorage)
    Button btnHcInStorage;
    @BindView(R.id.layoutNoHc)
    LinearLayout layoutNoHc;
    @BindView(R.id.tvDueAssetCount)
    TextView tvDueAssetCount;
    @BindView(R.id.layoutSafelyInventoryAlarm)
    LinearLayout layoutSafelyInventoryAlarm;
    @BindView(R.id.layoutHcOverView)
    NestedScrollView layoutHcOverView;
    @BindView(R.id.btnHcCategoryCountBack)
    Button btnHcCategoryCountBack;
    @BindView(R.id.line)
    View line;
    private Unbinder unbinder;
    private FragmentManager fm;
    private Fragment currentFragment;
    private Context mContext;
    /**
     * Category codes of the pages in the trail, root first as "". Size 0 only before the first
     * initView, and size 1 means only the root shows, which resetBackButton turns into the hint
     * text.
     */
    private List<String> hcCategoryCodes = new ArrayList<>();
    /**
     * Tag and back-stack name for the next pushed page. addFragment and initView raise it before
     * each push so pushed pages get distinct tags.
     */
    private int level = 1;
    /**
     * Read from the fragment arguments in onCreateView. Whether it contains the in-storage menu
     * decides if btnHcInStorage shows, and it is passed on to the alarm activity.
     */
    private ArrayList<Menus> hcManageMenus;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the host as the context used for string and color lookups and for starting
        // activities.
        mContext = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Below API M this also stores the activity as mContext; on newer versions the value from
        // the Context overload is kept.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mContext = activity;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_hc_report, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The fragment must be created with arguments holding a serializable ArrayList<Menus>
        // under "hcManageMenus"; the cast is unchecked.
        hcManageMenus = (ArrayList<Menus>) getArguments().getSerializable("hcManageMenus");
        fm = getChildFragmentManager();
        fm.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
            }
        });
        // On first creation hcCategoryCodes is empty and the child manager holds no pages, so this
        // pushes the root page.
        initView();
        return view;
    }

    /**
     * 更新耗材报告页面数据
     */
    public void updateData(HomePageInfoCountModel homePageInfoCountModel) {
        try {
            // A total of zero shows the empty state and leaves the drill-down trail as it is.
            if (homePageInfoCountModel.getConsumablesTotalCount() == 0) {
                switchNoHcAndHcReport(false);
            } else {
                switchNoHcAndHcReport(true);
                if (tvDueAssetCount != null) {
                    tvDueAssetCount.setText(String.valueOf(homePageInfoCountModel.getSafeAlertCount()));
                }
                // The alarm row is hidden when no item is under its safety level and shown
                // otherwise.
                if (homePageInfoCountModel.getSafeAlertCount() == 0) {
                    if (layoutSafelyInventoryAlarm != null) {
                        layoutSafelyInventoryAlarm.setVisibility(View.GONE);
                    }
                } else if (layoutSafelyInventoryAlarm != null) {
                    layoutSafelyInventoryAlarm.setVisibility(View.VISIBLE);
                }
                // Returns a drilled-in view to the root: with codes ["", "A", "B"] the size is 3,
                // so initView pops every entry and pushes a fresh root page.
                initView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the trail to the root entry. Unless the top level already shows (or was restored with
     * the view), it clears the back stack and pushes a root page with an empty category code,
     * tagged with a raised level and put on the back stack.
     */
    private void initView() {
        // Root already present: either the trail is at the root or the child manager restored its
        // pages with the view, so only the list and button are reset.
        if (hcCategoryCodes.size() <= 1 && !fm.getFragments().isEmpty()) {
            hcCategoryCodes.clear();
            hcCategoryCodes.add("");
            resetBackButton();
            return;
        }
        // With a null name and the inclusive flag, every back stack entry is popped, root
        // included.
        fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // Cleared so replaceFragment hides nothing while the old pages are being popped.
        currentFragment = null;
        // A new tag makes findFragmentByTag in replaceFragment miss, so a fresh page is added.
        // Starting from 1, the first root is tagged "2".
        level ++;
        hcCategoryCodes.clear();
        hcCategoryCodes.add("");
        HcCategoryRealTimeCountFragment hcCategoryRealTimeCountFragment = new HcCategoryRealTimeCountFragment();
        Bundle arg = new Bundle();
        arg.putString("hcCategoryCode", "");
        hcCategoryRealTimeCountFragment.setArguments(arg);
        replaceFragment(hcCategoryRealTimeCountFragment, true, false, String.valueOf(level));
        resetBackButton();
    }

    /**
     * Pushes the page for one category under the next level as its tag. With the root at "2", the
     * first drill-down is tagged "3" and the next "4". Its code is appended so the list keeps pace
     * with the back stack, then the button label is refreshed.
     */
    public void addFragment(HomePageHcCategoryCount homePageHcCategoryCount) {
        level ++;
        HcCategoryRealTimeCountFragment hcCategoryRealTimeCountFragment = new HcCategoryRealTimeCountFragment();
        Bundle arg = new Bundle();
        arg.putString("hcCategoryCode", homePageHcCategoryCount.getCode());
        hcCategoryRealTimeCountFragment.setArguments(arg);
        replaceFragment(hcCategoryRealTimeCountFragment, true, false, String.valueOf(level));
        hcCategoryCodes.add(homePageHcCategoryCount.getCode());
        resetBackButton();
    }

    /**
     * Every call here passes isRelace false. The new page is then added under `tag` with the
     * current page hidden, or an existing hidden page with that tag is shown again;
     * currentFragment tracks the visible page. The back stack entry is named after the tag.
     */
    private void replaceFragment(Fragment fragment, boolean isAddBackStack, boolean isRelace, String tag) {
        if (fm == null) {
            fm = getChildFragmentManager();
        }
        FragmentTransaction ft = fm.beginTransaction();
        // Enter, exit, pop-enter and pop-exit animations, so a pop slides the pages back the
        // opposite way.
        ft.setCustomAnimations(R.anim.fragment_right_in, R.anim.fragment_left_out, R.anim.fragment_left_in,
                R.anim.fragment_right_out);
        if (isRelace) {
            ft.replace(R.id.container, fragment, tag);
        } else {
            Fragment tempFragment = getChildFragmentManager().findFragmentByTag(tag);
            if (tempFragment == null) {
                if (currentFragment != null) {
                    ft.hide(currentFragment);
                }
                ft.add(R.id.container, fragment, tag);
                currentFragment = fragment;
            } else if (tempFragment.isHidden()) {
                if (currentFragment != null) {
                    ft.hide(currentFragment);
                }
                ft.show(tempFragment);
                currentFragment = tempFragment;
            }
        }
        if (isAddBackStack) {
            // Naming the entry with the tag lets popPreviousPage find the page below by its entry
            // name.
            ft.addToBackStack(tag);
        }
        // Commits even after the state has been saved, accepting that such a change can be lost on
        // restore.
        ft.commitAllowingStateLoss();
    }

    private void switchNoHcAndHcReport(boolean isHasData) {
        if (isHasData) {
            // Each view field is checked for null because it is null before binding and after
            // onDestroyView unbinds it.
            if(layoutHcOverView != null) {
                layoutHcOverView.setVisibility(View.VISIBLE);
            }
            if(layoutNoHc != null) {
                layoutNoHc.setVisibility(View.GONE);
            }
        } else {
            if(layoutHcOverView != null) {
                layoutHcOverView.setVisibility(View.GONE);
            }
            if(layoutNoHc != null) {
                layoutNoHc.setVisibility(View.VISIBLE);
            }
            // 32: 耗材入库权限
            int index = hcManageMenus.indexOf(new Menus(Menus.HC_IN_STORAGE_MENU_ID));
            if (btnHcInStorage != null) {
                if (index >= 0) {
                    btnHcInStorage.setVisibility(View.VISIBLE);
                } else {
                    btnHcInStorage.setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * Bound through the generated binding class, which forwards debounced clicks on these three
     * views.
     */
    @OnClick({R.id.btnHcInStorage, R.id.layoutSafelyInventoryAlarm, R.id.btnHcCategoryCountBack})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnHcInStorage:
                Intent intent = new Intent(mContext, AddHcManageInStorageActivity.class);
                mContext.startActivity(intent);
                break;
            case R.id.layoutSafelyInventoryAlarm:
                intent = new Intent(mContext, HcSafelyInventoryAlarmActivity.class);
                // The alarm screen gets the same menu list this fragment received.
                intent.putExtra("hcManageMenus", hcManageMenus);
                mContext.startActivity(intent);
                break;
            case R.id.btnHcCategoryCountBack:
                // Pops before the label refresh, because resetBackButton reads the shortened code
                // list.
                popPreviousPage();
                resetBackButton();
                break;
            default:
                break;
        }
    }

    private void popPreviousPage() {
        // Only pops while more than one entry exists, so the root page is never popped here.
        if (fm.getBackStackEntryCount() > 1) {
            // The entry at count minus 2 becomes the top after the pop, and its name equals its
            // tag. With entries "2", "3", "4", the count is 3, so index 1 gives "3", and
            // currentFragment points at the page shown next.
            currentFragment = fm.findFragmentByTag(fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 2).getName());
            fm.popBackStack();
        }
        // Never removes the root "", so the list keeps at least one element.
        if (hcCategoryCodes.size() > 1) {
            hcCategoryCodes.remove(hcCategoryCodes.size() - 1);
        }
    }

    private void resetBackButton() {
        // At the root the button shows the hint text in light gray; deeper it reads as back in
        // blue. It uses the button without a null check, so it must run while the view is bound.
        if (hcCategoryCodes.size() <= 1) {
            btnHcCategoryCountBack.setText(mContext.getString(R.string.click_item_open));
            btnHcCategoryCountBack.setTextColor(ContextCompat.getColor(mContext, R.color.font_light_gray_color));
        } else {
            btnHcCategoryCountBack.setText(mContext.getString(R.string.text_back));
            btnHcCategoryCountBack.setTextColor(ContextCompat.getColor(mContext, R.color.blue_color));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, after which updateData only touches them through its null checks.
        unbinder.unbind();
    }
}
