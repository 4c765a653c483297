/*
 * Shows a confirmation dialog that sums up a stock check before upload. It reads the check's items
 * for the signed-in user from the local greenDAO database, totals item kinds and quantities, and
 * writes them into one formatted text. The caller sets the check with setInventory() and a
 * ShowUploadDialogListener with setListener() before showing the dialog; onCreate() restores both
 * after the dialog is recreated. onCreateView() binds the views, computes the counts, then fills
 * the text. Confirming passes the check to the listener and closes the dialog, while cancelling
 * only closes it.
 */
package com.syneren.physicalinventory.ui.consumable.check.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.HcCheckItemDao;
import com.syneren.physicalinventory.model.consumable.HcCheckInventory;
import com.syneren.physicalinventory.model.consumable.HcCheckItem;
import com.syneren.physicalinventory.ui.interfaces.ShowUploadDialogListener;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 盘点上传提示Dialog
 */
public class CheckUploadDialogFragment extends DialogFragment implements View.OnClickListener {


    /**
     * Set by CheckUploadDialogFragment_ViewBinding when onCreateView() calls ButterKnife.bind().
     * This and the other bound views are null again after onDestroyView().
     */
    @BindView(R.id.tvCheckResult)
    TextView tvCheckResult;
    @BindView(R.id.cbSurplusItem)
    CheckBox cbSurplusItem;
    @BindView(R.id.cbSurplusStorage)
    CheckBox cbSurplusStorage;
    @BindView(R.id.cbLossStorage)
    CheckBox cbLossStorage;
    @BindView(R.id.btnCancle)
    Button btnCancle;
    @BindView(R.id.btnSure)
    Button btnSure;
    /**
     * Returned by ButterKnife.bind(). Unbinding it clears the view fields and the click listeners,
     * and unbinding twice throws.
     */
    private Unbinder unbinder;

    private HcCheckItemDao itemDao;

    /**
     * The check being summed up; its id selects the items that initData() counts.
     */
    private HcCheckInventory inventory;
    /**
     * Counters filled by initData(): the two Type values count items and the two Num values add up
     * quantities. They start at zero and are only ever increased.
     */
    private int stockType;
    private int realType;
    private int stockNum;
    private int realNum;
    private Context mContext;

    /**
     * Receives the confirmed check. It may stay null, and then confirming only closes the dialog.
     */
    private ShowUploadDialogListener listener;

    public void setInventory(HcCheckInventory inventory) {
        this.inventory = inventory;
        // Also kept in the arguments, so a dialog the system recreates (rotation, restore) has it.
        Bundle args = new Bundle();
        args.putSerializable("inventory", inventory);
        setArguments(args);
    }

    public void setListener(ShowUploadDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the resource and preference lookups in initData().
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogFragment);
        if (getArguments() != null) {
            inventory = (HcCheckInventory) getArguments().getSerializable("inventory");
        }
        // A recreated dialog has lost its listener; the screen or fragment that showed it is that
        // listener.
        Object host = getParentFragment() != null ? getParentFragment() : getActivity();
        // A listener already set through setListener() takes priority over the host.
        if (listener == null && host instanceof ShowUploadDialogListener) {
            listener = (ShowUploadDialogListener) host;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_dialog_check_upload, container, false);
        // Views must be bound before initView() writes to tvCheckResult.
        unbinder = ButterKnife.bind(this, view);
        itemDao = MyApplication.getInstance().getDaoSession().getHcCheckItemDao();
        // The counts must be computed before initView() formats them.
        initData();
        initView();
        return view;
    }

    private void initView() {
        // The placeholders in R.string.check_result are filled in this fixed order, so reordering
        // them here or in the string swaps the numbers shown.
        String result = String.format(getResources().getString(R.string.check_result), stockType, realType, stockNum, realNum);
        tvCheckResult.setText(result);
    }

    /**
     * Merges the entries that HcCheckItem's equals() and hashCode() treat as equal. The result's
     * order is lost, which does not matter because only counts are taken from it.
     */
    private List<HcCheckItem> removeDuplicate(List<HcCheckItem> list) {
        Set<HcCheckItem> set = new HashSet<HcCheckItem>(list);
        return new ArrayList<HcCheckItem>(set);
    }

    /**
     * Needs inventory set through setInventory() (kept in the arguments) and mContext set in
     * onAttach() before the view is created, since both are used here without a null check.
     */
    private void initData() {
        // Selects every item of this check that was downloaded by the current user.
        QueryBuilder<HcCheckItem> builder = itemDao.queryBuilder();
        builder.where(HcCheckItemDao.Properties.CheckId.eq(inventory.getId()),
                HcCheckItemDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext)));
        Query<HcCheckItem> query = builder.build();
        List<HcCheckItem> checkItems = query.list();

        if(checkItems!=null) {
            // For example, items A (CHECKED, stock 5, real 4), B (another state, stock 3, real 0)
            // and C (NO_REAL_SURPLUS_CHECK, stock 0, real 2) give stockNum 5+3=8 and realNum
            // 4+2=6.
            for(int i=0;i<checkItems.size();i++){
                HcCheckItem tiem = checkItems.get(i);
                // Items in the CheckState_NO_REAL_SURPLUS_CHECK state are left out of the stock
                // total and the stock kinds.
                if (tiem.getCheckState() != mContext.getResources().getInteger(R.integer.CheckState_NO_REAL_SURPLUS_CHECK)) {
                    stockNum += tiem.getStockNum();
                }
                // Only items in CheckState_CHECKED or CheckState_NO_REAL_SURPLUS_CHECK add to the
                // counted totals.
                if (tiem.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_CHECKED) ||
                        tiem.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_NO_REAL_SURPLUS_CHECK)) {
                    realNum += tiem.getRealNum();
                }
            }

            // Kinds are counted over the merged list. With A, B and C above and no duplicates,
            // stockType is 2 (A and B) and realType is 2 (A and C).
            List<HcCheckItem> distinctedList = removeDuplicate(checkItems);
            for(int j=0;j<distinctedList.size();j++){
                HcCheckItem tiem = distinctedList.get(j);
                if (tiem.getCheckState() != mContext.getResources().getInteger(R.integer.CheckState_NO_REAL_SURPLUS_CHECK)) {
                    stockType++;
                }
                if (tiem.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_CHECKED) ||
                        tiem.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_NO_REAL_SURPLUS_CHECK)) {
                    realType++;
                }
            }
        }
    }

    @OnClick({R.id.btnCancle, R.id.btnSure})
    @Override
    public void onClick(View version) {
        switch (version.getId()) {
            case R.id.btnCancle:
                dismiss();
                break;
            case R.id.btnSure:
                if (listener != null) {
                    // The listener receives the same check that the counts were built from.
                    listener.showDialog(inventory);
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and the button listeners; a second unbind would throw.
        unbinder.unbind();
    }
}
