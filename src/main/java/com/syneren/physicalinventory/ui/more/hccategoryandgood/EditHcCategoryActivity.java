/*
 * A screen that creates a new consumable category or edits an existing one, depending on whether
 * an existing category arrives in the intent extras. onCreate reads an optional parent and an
 * optional category, and initView uses them to fill the form and fix the mode. onClick checks that
 * code and name are not blank, copies the form into the category object and a JSON map, and hands
 * both to submit. submit posts to the create or update endpoint. On success it updates the local
 * store through NewOrganUtils, posts an HcCategoryAndGood event on EventBus and closes the screen.
 */
package com.syneren.physicalinventory.ui.more.hccategoryandgood;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.swipebacklayout.SwipeBackActivity;

import com.fenrofen.baseutils.DateFormatUtil;
import com.fenrofen.baseutils.KeyBoardUtils;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.MyProgressDialog;
import com.fenrofen.baseutils.T;
import com.fenrofen.statusbar.StatusBar;
import com.google.gson.Gson;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.consumable.HcCategory;
import com.syneren.physicalinventory.model.more.HcCategoryAndGood;
import com.syneren.physicalinventory.model.system.NewOrganUtils;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc 新增、编辑耗材分类
 */
public class EditHcCategoryActivity extends SwipeBackActivity implements View.OnClickListener {
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.tvHigherTypeCode)
    TextView tvHigherTypeCode;
    @BindView(R.id.tvHigherTypeName)
    TextView tvHigherTypeName;
    @BindView(R.id.editItemTypeCode)
    EditText editItemTypeCode;
    @BindView(R.id.editItemTypeName)
    EditText editItemTypeName;
    @BindView(R.id.editRemark)
    EditText editRemark;
    @BindView(R.id.btnSure)
    Button btnSure;
    private Context mContext;
    private Intent intent;
    private MyProgressDialog progress;
    private Gson gson = new Gson();
    /**
     * Parent category from the "ParentHcCategory" extra, may be null; when present, its code
     * becomes the parentCode of the saved category and is shown in the higher-type views.
     */
    private HcCategory parentHcCategory;
    //如果不为空则编辑
    private HcCategory hcCategory;
    //是否是新增类型
    private boolean isAddOrEdit;
    /**
     * Code of the edited category as it was before the user changed anything, used as the path
     * segment of the update URL; it stays "" in create mode, where it is not used.
     */
    private String code = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_hc_category);
        ButterKnife.bind(this);
        mContext = this;
        intent = getIntent();
        progress = MyProgressDialog.createDialog(mContext);
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color.main_white_color), true);
        // Both extras are optional, and a missing extra yields null, which initView treats as "no
        // parent" and "create" respectively.
        parentHcCategory = (HcCategory) intent.getSerializableExtra("ParentHcCategory");
        hcCategory = (HcCategory) intent.getSerializableExtra("hcCategory");
        initView();
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.item_type));
        if (parentHcCategory != null) {
            tvHigherTypeCode.setText(parentHcCategory.getCode());
            tvHigherTypeName.setText(parentHcCategory.getName());
        }
        // Edit mode prefills all three inputs, so saving without changes resends the same values.
        if (hcCategory != null) {
            isAddOrEdit = false;
            code = hcCategory.getCode();
            editItemTypeCode.setText(hcCategory.getCode());
            editItemTypeName.setText(hcCategory.getName());
            editRemark.setText(hcCategory.getRemark());
        } else {
            isAddOrEdit = true;
        }
    }

    @OnClick({R.id.btnBack, R.id.btnSure})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnSure:
                // Input is trimmed before the check, so a code of only spaces, e.g. "   ", counts
                // as empty and blocks the save; the code check comes first, so only one message
                // shows at a time.
                if (TextUtils.isEmpty(editItemTypeCode.getText().toString().trim())) {
                    T.showShort(mContext, mContext.getString(R.string.item_category_code) + mContext.getString(R.string.text_no_null));
                } else if (TextUtils.isEmpty(editItemTypeName.getText().toString().trim())) {
                    T.showShort(mContext, mContext.getString(R.string.item_category_name) + mContext.getString(R.string.text_no_null));
                } else {
                    Map<String, Object> map = new HashMap<>();
                    // In create mode a fresh object is made here, and it is stored back into the
                    // field, so the object that submit and the event carry is this one.
                    if (hcCategory == null) {
                        hcCategory = new HcCategory();
                    }
                    // Without a parent, neither the object's parentCode nor the "parentCode" key
                    // is set, so the request body has only code, name and remark.
                    if (parentHcCategory != null) {
                        hcCategory.setParentCode(parentHcCategory.getCode());
                        map.put("parentCode", parentHcCategory.getCode());
                    }
                    hcCategory.setCode(editItemTypeCode.getText().toString().trim());
                    hcCategory.setName(editItemTypeName.getText().toString().trim());
                    // Remark is kept untrimmed, unlike code and name, both in the object and in
                    // the map.
                    hcCategory.setRemark(editRemark.getText().toString());
                    // Creation time and user are stamped locally only when creating a category.
                    // They go only to the local copy and the event, not into the request body.
                    if (isAddOrEdit) {
                        hcCategory.setCreateTime(DateFormatUtil.getCurrentDoubleDate());
                        hcCategory.setCreateUser(SharedPreferencesUtil.getName(mContext));
                        hcCategory.setCreateUserID(SharedPreferencesUtil.getUserId(mContext));
                    }

                    map.put("code", editItemTypeCode.getText().toString().trim());
                    map.put("name", editItemTypeName.getText().toString().trim());
                    map.put("remark", editRemark.getText().toString());

                    submit(map, hcCategory);
                }
                break;
        }
    }

    /**
     * Builds the endpoint from stored settings: quick-experience mode uses the demo server over
     * http, otherwise the configured server over https. Both create and update go through postAsyn
     * with the map as the JSON body.
     */
    private void submit(Map<String, Object> maps, final HcCategory hcCategory) {
        String urlDomain;
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            urlDomain = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            urlDomain = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }

        // Example: editing a category whose original code was "A01" gives
        // "<domain>/v1/consumable/category/A01/put", even if the user typed a new code, which
        // travels in the body instead.
        String url = isAddOrEdit ?
                urlDomain + "/v1/consumable/category" :
                urlDomain + "/v1/consumable/category/{code}/put".replace("{code}", code);
        L.e(gson.toJson(maps));
        // The progress dialog is shown in onBefore and dismissed in onAfter, around the request.
        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(maps), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                progress.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                progress.dismiss();
            }

            @Override
            public void onError(Request request, Exception e) {
                // On a transport error only a toast appears; the screen stays open with its input,
                // so the user can retry.
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse result) {
                L.e(result.toString());
                if (isSuccess) {
                    // Event type 1 marks an added category and 2 an updated one; the local store
                    // is changed before the event is posted.
                    if (isAddOrEdit) {
                        hcCategory.setEventBusMessageType(1);
                        NewOrganUtils.addHcCategory(hcCategory);
                    } else {
                        hcCategory.setEventBusMessageType(2);
                        NewOrganUtils.updateHcCategory(hcCategory);
                    }
                    HcCategoryAndGood hcCategoryAndGood = new HcCategoryAndGood();
                    hcCategoryAndGood.setHcCategory(hcCategory);
                    // The CATEGORY_TYPE item type tells receivers of the wrapper that it carries a
                    // category.
                    hcCategoryAndGood.setItemType(HcCategoryAndGood.CATEGORY_TYPE);

                    EventBus.getDefault().post(hcCategoryAndGood);
                    finish();
                } else {
                    // When the server rejects the request, its status message is shown and the
                    // screen is not closed.
                    T.showShort(mContext, result.getResponseStatus().getMessage());
                }
            }
        });
    }

    /**
     * On a touch-down, the keyboard is closed when KeyBoardUtils judges the touch to be away from
     * the focused view, and then normal dispatch follows. Other actions go straight to the window
     * and fall back to onTouchEvent when nothing consumes them.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (KeyBoardUtils.isShouldHideInput(view, ev)) {
                KeyBoardUtils.closeKeybord(view, mContext);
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
