/*
 * Collects a new consumable check order from the user (a name, one repertory picked in
 * ChooseHcManageRepertoryActivity, extra checkers picked in ChooseManagerActivity, and a
 * manual-check flag) and posts it as JSON to the inventory endpoint. On success it hands the
 * returned id to SyncHcCheckOrderHelper to download the order's data. Picker results come back
 * through onActivityResult under request codes 10007 and 40002. They are kept in selectedManagers,
 * selectedRepertory and repertoryCode, which the confirm click reads. After the sync succeeds it
 * posts an UpdateListEntity tagged with HcCheckingFragment's simple name on EventBus and closes.
 */
package com.syneren.physicalinventory.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.swipebacklayout.SwipeBackActivity;

import com.fenrofen.baseutils.KeyBoardUtils;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.MyProgressDialog;
import com.fenrofen.baseutils.StringUtils;
import com.fenrofen.baseutils.T;
import com.fenrofen.statusbar.StatusBar;
import com.google.gson.Gson;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.Manager;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.consumable.HcCheckInventory;
import com.syneren.physicalinventory.model.consumable.Repertory;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.ui.consumable.check.SyncHcCheckOrderHelper;
import com.syneren.physicalinventory.ui.consumable.choose.ChooseHcManageRepertoryActivity;
import com.syneren.physicalinventory.ui.main.hccheck.HcCheckingFragment;
import com.syneren.physicalinventory.ui.manage.choose.ChooseManagerActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * @description 新建盘点
 */
public class CreateHcCheckOrderActivity extends SwipeBackActivity implements View.OnClickListener{

    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.etHcCheckOrderName)
    EditText etHcCheckOrderName;
    @BindView(R.id.tvHcRepertory)
    TextView tvHcRepertory;
    @BindView(R.id.tvHcCheckLeader)
    TextView tvHcCheckLeader;
    @BindView(R.id.tvHcOtherChecker)
    TextView tvHcOtherChecker;
    @BindView(R.id.btnSure)
    Button btnSure;
    @BindView(R.id.layoutHcRepertory)
    LinearLayout layoutHcRepertory;
    @BindView(R.id.layoutHcOtherChecker)
    LinearLayout layoutHcOtherChecker;
    @BindView(R.id.cbIsEnableHandleCheck)
    CheckBox cbIsEnableHandleCheck;

    /**
     * Code of the chosen repertory, sent as WarehouseCode. It stays empty until a selection
     * returns, and it is set and cleared together with selectedRepertory and the repertory label.
     */
    private String repertoryCode = "";
    private Context mContext;
    private Intent intent;
    /**
     * Kept so that reopening the repertory picker can pass the current choice back in as a
     * one-element list.
     */
    private Repertory selectedRepertory;
    /**
     * Created once in onCreate, then shown and dismissed by the request callbacks in submit.
     */
    MyProgressDialog progress;
    Gson gson = new Gson();
    /**
     * Current extra checkers. The list is sent to ChooseManagerActivity as the preselection and
     * replaced wholesale by whatever list that activity returns.
     */
    private ArrayList<Manager> selectedManagers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_hc_check_order);
        // Binding must happen before initView and before any click, since both read the bound view
        // fields.
        ButterKnife.bind(this);
        mContext = this;
        StatusBar.setStatusBarLightMode(this,ContextCompat.getColor(this, R.color.main_white_color),true);
        progress = MyProgressDialog.createDialog(mContext);
        initView();
    }

    private void initView(){
        tvTitle.setText(mContext.getString(R.string.create_check_order));
        // The leader label shows the stored user name; the same stored name and user id are later
        // sent as the order's creator.
        tvHcCheckLeader.setText(SharedPreferencesUtil.getName(mContext));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @OnClick({R.id.btnBack, R.id.layoutHcOtherChecker, R.id.layoutHcRepertory, R.id.btnSure})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:{
                finish();
                break;
            }
            case R.id.btnSure:{
                // Each check returns early with a toast, so no request is made. The name is
                // trimmed only for the check and is sent untrimmed below.
                if (StringUtils.isEmpty(etHcCheckOrderName.getText().toString().trim())){
                    T.showShort(mContext,mContext.getString(R.string.check_order_name_not_null));
                    return;
                }
                // Checks the displayed repertory name rather than repertoryCode. The two are set
                // and cleared together in onActivityResult, so an empty label means nothing is
                // selected.
                if (TextUtils.isEmpty(tvHcRepertory.getText().toString().trim())){
                    T.showShort(mContext,mContext.getString(R.string.check_repertory_not_null));
                    return;
                }
                HcCheckInventory hcCheckInventory = new HcCheckInventory();
                List<Long> checkUsers = new ArrayList<>();
                List<String> checkUserName = new ArrayList<>();
                // Builds two parallel lists from the selection: ids for the local order object and
                // names for the request body. For checkers A and B, the server gets Assignees [A,
                // B].
                for (int i = 0; i < selectedManagers.size(); i++) {
                    Manager item = selectedManagers.get(i);
                    checkUsers.add(Long.valueOf(item.getId()));
                    checkUserName.add(item.getName());
                }
                hcCheckInventory.setCheckUsers(checkUsers);
                hcCheckInventory.setCreateUserId(SharedPreferencesUtil.getUserId(mContext));
                hcCheckInventory.setCreateUserName(SharedPreferencesUtil.getName(mContext));
                // Creation time in whole seconds as a string; for example, 5999 ms becomes "5".
                hcCheckInventory.setCreateTime((System.currentTimeMillis()/1000) + "");
                hcCheckInventory.setRepertoryCode(repertoryCode);
                hcCheckInventory.setRepertoryName(tvHcRepertory.getText().toString());
                hcCheckInventory.setName(etHcCheckOrderName.getText().toString());
                // The year comes from the device clock at submit time.
                hcCheckInventory.setYear(Calendar.getInstance().get(Calendar.YEAR));
                hcCheckInventory.setEid(SharedPreferencesUtil.getEId(mContext));
                hcCheckInventory.setIsManualCheck(cbIsEnableHandleCheck.isChecked());
                // Only these four fields go to the server. The HcCheckInventory built above stays
                // local until the response supplies its id.
                Map<String, Object> params = new HashMap<>();
                params.put("Name", etHcCheckOrderName.getText().toString());
                params.put("WarehouseCode", repertoryCode);
                params.put("SupportManualInventory", cbIsEnableHandleCheck.isChecked());
                params.put("Assignees", checkUserName);
                submit(params, hcCheckInventory);
                break;
            }
            case R.id.layoutHcOtherChecker:{
                intent = new Intent(mContext, ChooseManagerActivity.class);
                // Passes the current selection so the chooser can start from it, plus two boolean
                // flags the chooser reads. The result comes back under request code 10007.
                intent.putExtra("manager", selectedManagers);
                intent.putExtra("IsMoreChoose", true);
                intent.putExtra("IsRemoveSelf", true);
                startActivityForResult(intent, 10007);
                break;
            }
            case R.id.layoutHcRepertory:{
                // The single repertory is wrapped in a list because the extra is a list. The
                // result comes back under request code 40002.
                Intent intent = new Intent(mContext, ChooseHcManageRepertoryActivity.class);
                if (selectedRepertory != null) {
                    ArrayList<Repertory> hcRepertory = new ArrayList<>();
                    hcRepertory.add(selectedRepertory);
                    intent.putExtra("hcRepertory", hcRepertory);
                }
                startActivityForResult(intent, 40002);
                break;
            }
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so backing out of a picker keeps the previous selection and
        // labels.
        switch (resultCode) {
            case Activity.RESULT_OK: {
                switch (requestCode){
                    case 10007:{
                        // The returned list replaces the selection. Names are joined with commas
                        // and no trailing separator, so A, B, C becomes "A,B,C" and a lone A stays
                        // "A". An empty or missing list clears the label.
                        selectedManagers = (ArrayList<Manager>) data.getSerializableExtra("manager");
                        if (selectedManagers != null && selectedManagers.size() > 0){
                            StringBuilder sbName = new StringBuilder();
                            for (int i = 0; i < selectedManagers.size(); i++) {
                                Manager manager = selectedManagers.get(i);
                                if (i < selectedManagers.size() - 1){
                                    sbName.append(manager.getName()).append(",");
                                }else {
                                    sbName.append(manager.getName());
                                }
                            }
                            tvHcOtherChecker.setText(sbName.toString());
                        }else {
                            tvHcOtherChecker.setText("");
                        }
                        break;
                    }
                    case 40002:{
                        ArrayList<Repertory> hcRepertory = (ArrayList<Repertory>) data.getSerializableExtra("hcRepertory");
                        // Only the first repertory is used. An empty or missing list clears the
                        // selection, the code and the label together.
                        if (hcRepertory != null && hcRepertory.size() > 0) {
                            selectedRepertory = hcRepertory.get(0);
                            repertoryCode = selectedRepertory.getCode();
                            tvHcRepertory.setText(selectedRepertory.getName());
                        } else {
                            selectedRepertory = null;
                            repertoryCode = "";
                            tvHcRepertory.setText("");
                        }
                        break;
                    }
                }
                break;
            }
        }
    }

    /**
     * Sends the order and drives the progress dialog through the callback. On success, the local
     * order takes the server's id and is synced before the screen closes.
     */
    private void submit(Map<String, Object> params, HcCheckInventory hcCheckInventory){
        // Quick-experience mode uses plain http with the demo host; otherwise https with the
        // configured host. Either way, /v1/Consumable/Inventory is appended.
        String prefix = SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://"
                + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://"
                + SharedPreferencesUtil.getOpenSererUrl(mContext);
        String url = prefix + "/v1/Consumable/Inventory";
        L.e(url);
        L.e(gson.toJson(params));
        OkHttp3ClientManager.postAsyn(mContext, url,
                gson.toJson(params),
                new OkHttp3MyResultCallback<NewOrganBaseResponse>() {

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
                        // An error only shows a toast, and the form stays filled so the request
                        // can be sent again.
                        T.toastAsyncHttpError(mContext, e.fillInStackTrace());
                    }

                    @Override
                    public void onResponse(boolean isSuccess, NewOrganBaseResponse baseResponse) {
                        L.e(baseResponse.toString());
                        if (isSuccess) {
                            // A success without an inventory id does nothing further and leaves
                            // the screen open. The id string is read with Long.parseLong, so it
                            // must be numeric.
                            if(!TextUtils.isEmpty(baseResponse.getInventoryId())){
                                hcCheckInventory.setId(Long.parseLong(baseResponse.getInventoryId()));
                                // The screen closes only once the helper reports success.
                                // onSyncError leaves it open without a message.
                                SyncHcCheckOrderHelper.downHcCheckOrderDatas(mContext, hcCheckInventory, new Handler(), new SyncHcCheckOrderHelper.SyncHcSuccessfulCallBack() {
                                    @Override
                                    public void onSyncSuccesssful() {
                                        //发布后更新列表
                                        EventBus.getDefault().post(new UpdateListEntity(HcCheckingFragment.class.getSimpleName()));
                                        finish();
                                    }

                                    @Override
                                    public void onSyncError() {
                                    }
                                });
                            }
                        } else {
                            // The dialog is dismissed here as well as in onAfter, and then the
                            // server's status message is shown.
                            progress.dismiss();
                            T.showShort(mContext, baseResponse.getResponseStatus().getMessage());
                        }
                    }
                });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch down, the keyboard is closed when KeyBoardUtils judges the touch to be
        // outside the focused view. The event then takes the normal activity path.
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
        // This is reached when no view in the window consumed the event. For non-down events, the
        // whole path matches the default activity dispatch.
        return onTouchEvent(ev);
    }
}
