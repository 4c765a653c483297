/*
 * Runs the RFID scanning step of an asset check. Each new tag is looked up in the local asset
 * table, and the matching asset is sorted into an in-area or out-of-area list using the address
 * filter passed in by the launching Intent; tags with no asset are counted separately. The OEM
 * reader helper's callback, registered in onResume, posts each tag to mHandler, and the ChengWei
 * helper is handed the same handler, so list and view updates run on the main looper. The map of
 * seen tags removes duplicate reads. When a hardware key ends scanning with at least one tag seen,
 * the tags and filters go to ScanAssetRFIDResultActivity and this screen finishes. The back key
 * and the back button stop whichever readers exist.
 */
package com.syneren.physicalinventory.ui.rfid;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrofen.baseutils.GifView;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.T;
import com.fenrofen.statusbar.StatusBar;
import com.fenrofen.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.AssetsDao;
import com.syneren.physicalinventory.model.Assets;
import com.syneren.physicalinventory.util.ChengWeiUHFReaderUtils;
import com.syneren.physicalinventory.util.OEMRfidUtils;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.greendao.query.WhereCondition;

public class ScanRFIDToSearchActivity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.layoutToolBar)
    RelativeLayout layoutToolBar;
    private Context mContext;
    private Intent intent;
    /**
     * Filled from the "assetCheckId" extra in onCreate, with 0 when the extra is absent. The count
     * query and the per-tag lookup both use it.
     */
    private long assetCheckId;
    /**
     * These three are overwritten in onCreate with getStringExtra, which returns null for a
     * missing extra. Every later check uses TextUtils.isEmpty, which treats null and "" alike.
     */
    private String addressTypeOfScanRFID = "";
    /**
     * The address type code is never used in a query here. It is only forwarded to the result
     * screen.
     */
    private String addressTypeCodeOfScanRFID = "";
    private String addressOfScanRFID = "";
    private AssetsDao assetsDao;
    @BindView(R.id.tvAssetCheckFilterAddressType)
    TextView tvAssetCheckFilterAddressType;
    @BindView(R.id.tvAssetCheckFilterAddress)
    TextView tvAssetCheckFilterAddress;
    @BindView(R.id.tvAssetFilterCount)
    TextView tvAssetFilterCount;
    @BindView(R.id.tvInAreaBoundedCount)
    TextView tvInAreaBoundedCount;
    @BindView(R.id.tvOutAreaBoundedCount)
    TextView tvOutAreaBoundedCount;
    @BindView(R.id.tvUnFoundAssetRFIDCount)
    TextView tvUnFoundAssetRFIDCount;
    @BindView(R.id.gifView)
    GifView gifView;
    @BindView(R.id.tvScanRFIDPrompt)
    TextView tvScanRFIDPrompt;

    /**
     * Seen-tag set keyed and valued by the tag string. A tag is processed only the first time it
     * arrives. Its size is sent as boundAssetCount, and its keys become the "rfids" extra.
     */
    public HashMap<String, String> map = new HashMap<>();
    private boolean isNewInterface;//true 新界面 false 老

    /**
     * Each found asset is appended here and also to exactly one of inAreaAssets or outAreaAssets.
     * The sizes of those two lists and of unFindRfidList are what the three counter views show.
     */
    public ArrayList<Assets> allAssets = new ArrayList<>();//扫描到且能找到的全部资产
    public ArrayList<Assets> inAreaAssets = new ArrayList<>();
    public ArrayList<Assets> outAreaAssets = new ArrayList<>();
    public ArrayList<String> unFindRfidList = new ArrayList<>();
    //连续扫描停止标志
    boolean isLoopFlag;
    ChengWeiUHFReaderUtils uhfReaderUtils;
    OEMRfidUtils oemRfidUtils;
    public long currentTime;

    /**
     * Order matters: the view binding comes before any view use, and the filter extras are read
     * before initView displays them and counts against them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_rfid_to_search);
        ButterKnife.bind(this);
        mContext = this;
        intent = getIntent();
        // Clears the greenDAO session's entity cache, so the queries below load rows from the
        // database instead of reusing entities cached by another screen.
        MyApplication.getInstance().getDaoSession().clear();
        assetsDao = MyApplication.getInstance().getDaoSession().getAssetsDao();
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBar.topViewHeight(mContext, layoutToolBar);

        // mHandler is a field initializer, so it already exists when this constructor receives it.
        uhfReaderUtils = new ChengWeiUHFReaderUtils(mHandler);
        addressTypeOfScanRFID = intent.getStringExtra("assetCheckFilterAddressType");
        addressTypeCodeOfScanRFID = intent.getStringExtra("assetCheckFilterAddressTypeCode");
        addressOfScanRFID = intent.getStringExtra("assetCheckFilterAddress");
        assetCheckId = intent.getLongExtra("assetCheckId", 0);
        isNewInterface = intent.getBooleanExtra("assetCheckFilterIsNewInterface", false);
        oemRfidUtils = new OEMRfidUtils(mContext);
        // The OEM helper is configured before onResume registers its tag callback.
        oemRfidUtils.setSingleMode(false);
        initView();


    }

    /**
     * Counts the assets of this check that were downloaded by the current user, narrowed by exact
     * AddressType and exact Address when those filters are set. Placeholders and args are added in
     * the same order. For example, type "A" with an empty address gives "CheckId = ? and
     * DownUserId = ? and AddressType = ?" with three args. Column names are raw SQL, so they must
     * match the table.
     */
    private long findAssetCountFromSettingArea() {
        long count = 0;
        List<Object> args = new ArrayList<>();
        // The user id comes from shared preferences. If another user downloaded the same check,
        // those rows are excluded.
        String str = "CheckId = ? and DownUserId = ?";
        args.add(String.valueOf(assetCheckId));
        args.add(String.valueOf(SharedPreferencesUtil.getUserId(mContext)));
        if (!TextUtils.isEmpty(addressTypeOfScanRFID)) {
            str += " and AddressType = ?";
            args.add(addressTypeOfScanRFID);
        }
        if (!TextUtils.isEmpty(addressOfScanRFID)) {
            str += " and Address = ?";
            args.add(addressOfScanRFID);

        }
        count = assetsDao.queryBuilder().where(new WhereCondition.StringCondition(str, args.toArray())).count();
        return count;

    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.waiting_scan_rfid));
        // When both filters are empty the two labels read "all". If only one filter is set, the
        // other label is left blank.
        if (TextUtils.isEmpty(addressTypeOfScanRFID) && TextUtils.isEmpty(addressOfScanRFID)) {
            tvAssetCheckFilterAddressType.setText(mContext.getString(R.string.filter_all));
            tvAssetCheckFilterAddress.setText(mContext.getString(R.string.filter_all));
        } else {
            tvAssetCheckFilterAddressType.setText(TextUtils.isEmpty(addressTypeOfScanRFID) ? "" : addressTypeOfScanRFID);
            tvAssetCheckFilterAddress.setText(TextUtils.isEmpty(addressOfScanRFID) ? "" : addressOfScanRFID);
        }
        // Shows the expected total for the filtered area before any tag is read.
        tvAssetFilterCount.setText(String.valueOf(findAssetCountFromSettingArea()));
        gifView.setMovieResource(R.raw.radar);
        // The radar animation stays paused until a key switches the screen to the scanning state.
        gifView.setPaused(true);
        // The seen-tag set starts empty, so the first read of each tag is processed.
        map.clear();
    }

    /**
     * Runs on every onResume while RFID is enabled in preferences. onDestroy unregisters the
     * callback, but only when MyApplication's mReader is not null.
     */
    private void initRFID() {
        oemRfidUtils.setInventoryTagCallBack(new OEMRfidUtils.InventoryTagCallBack() {
            @Override
            public void onInventoryTag(String rfid) {
                // Strips spaces so the same tag, reported with different spacing, maps to a single
                // key in the seen-tag set.
                rfid = rfid.replace(" ", "");
                // The tag goes to the handler path, so the collections and counter views are
                // only touched on the main looper rather than on the thread that delivered it.
                mHandler.obtainMessage(ChengWeiUHFReaderUtils.MESSAGE_WHAT, rfid).sendToTarget();

            }
        });
        oemRfidUtils.registerCallback();
    }


    /**
     * 判断查到的rfid是否在筛选项当中
     *
     * @param assets
     */
    private void resetAssetsFromFilter(Assets assets) {
        // Chooses which address fields to compare. When the asset has neither a check address type
        // nor a check address, its AddressType and Address are compared. Otherwise
        // CheckAddressType and CheckAddress are compared, even if only one of them is set. The
        // type must equal the filter exactly, while the address only has to contain it. The first
        // failing test puts the asset in outAreaAssets and returns. For example, filter address
        // "Room" with asset address "Block B Room 3" passes, and a null address fails whenever the
        // filter is set.
        if (TextUtils.isEmpty(assets.getCheckAddressType()) && TextUtils.isEmpty(assets.getCheckAddress())) {
            if (!TextUtils.isEmpty(addressTypeOfScanRFID)) {//判断地区类别字符串是否为空
                if (!TextUtils.isEmpty(addressTypeOfScanRFID)) {//判断筛选的地区类别字符串是否为空
                    if (assets.getAddressType() == null || !assets.getAddressType().equals(addressTypeOfScanRFID)) {
                        outAreaAssets.add(assets);
                        L.e("outAreaAssets1", new Gson().toJson(outAreaAssets));
                        return;
                    }
                } else {
                    outAreaAssets.add(assets);
                    L.e("outAreaAssets1", new Gson().toJson(outAreaAssets));
                    return;
                }
            }

            // An empty address filter skips this test, so with both filters empty every asset
            // lands in inAreaAssets.
            if (!TextUtils.isEmpty(addressOfScanRFID)) {//判断筛选的地区字符串是否为空
                if (!TextUtils.isEmpty(addressOfScanRFID)) {//判断地区字符串是否为空
                    if (assets.getAddress() == null || !assets.getAddress().contains(addressOfScanRFID)) {
                        outAreaAssets.add(assets);
                        L.e("outAreaAssets1", new Gson().toJson(outAreaAssets));
                        return;
                    }
                } else {
                    outAreaAssets.add(assets);
                    L.e("outAreaAssets1", new Gson().toJson(outAreaAssets));
                    return;
                }
            }
            // Reached only when every set filter matched the asset's own address fields.
            inAreaAssets.add(assets);
            L.e("inAreaAssets1", new Gson().toJson(inAreaAssets));
            return;
        }
        // From here on the asset has at least one check field, and those fields take precedence
        // over its own address.
        if (!TextUtils.isEmpty(addressTypeOfScanRFID)) {//判断地区类别字符串是否为空
            if (!TextUtils.isEmpty(addressTypeOfScanRFID)) {//判断筛选的地区类别字符串是否为空
                if (assets.getCheckAddressType() == null || !assets.getCheckAddressType().equals(addressTypeOfScanRFID)) {
                    outAreaAssets.add(assets);
                    L.e("outAreaAssets", new Gson().toJson(outAreaAssets));
                    return;
                }
            } else {
                outAreaAssets.add(assets);
                L.e("outAreaAssets", new Gson().toJson(outAreaAssets));
                return;
            }
        }

        if (!TextUtils.isEmpty(addressOfScanRFID)) {//判断筛选的地区字符串是否为空
            if (!TextUtils.isEmpty(addressOfScanRFID)) {//判断地区字符串是否为空
                // Substring match: filter "Floor 2" accepts check address "Building 1 Floor 2
                // East".
                if (assets.getCheckAddress() == null || !assets.getCheckAddress().contains(addressOfScanRFID)) {
                    outAreaAssets.add(assets);
                    L.e("outAreaAssets", new Gson().toJson(outAreaAssets));
                    return;
                }
            } else {
                outAreaAssets.add(assets);
                L.e("outAreaAssets", new Gson().toJson(outAreaAssets));
                return;
            }
        }
        // The asset passed both check-field tests, or the filters were empty.
        inAreaAssets.add(assets);
        L.e("inAreaAssets", new Gson().toJson(inAreaAssets));
    }

    /**
     * Bound to the main looper, so every change to the lists and counter views happens on one
     * thread, whichever thread produced the tag.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ChengWeiUHFReaderUtils.MESSAGE_WHAT:
                    // msg.obj carries the tag string, already stripped of spaces by the OEM
                    // callback.
                    String rfid = msg.obj.toString();
                    // Repeated reads are dropped here. Unknown tags are also recorded in the
                    // seen-tag set, so they are counted only once in unFindRfidList.
                    if (!map.containsKey(rfid)) {
                        map.put(rfid, rfid);
                        Log.d("ScanRFIDToSearch", rfid);
                        // One database query per new tag, run on the main thread.
                        Assets assets = findAssetByRFID(rfid);

                        if (assets != null) {
                            allAssets.add(assets);
                            resetAssetsFromFilter(assets);

                        } else {
                            unFindRfidList.add(rfid);
                        }
                        // All three counters are refreshed after each new tag, because it went
                        // into exactly one of their lists.
                        tvInAreaBoundedCount.setText(String.valueOf(inAreaAssets.size()));
                        tvOutAreaBoundedCount.setText(String.valueOf(outAreaAssets.size()));
                        tvUnFoundAssetRFIDCount.setText(String.valueOf(unFindRfidList.size()));
                    }
                    break;
                default:
                    break;

            }

        }
    };

    /**
     * greenDAO's unique() returns null when no row matches and throws when more than one does. The
     * catch turns that case into null too, so a tag bound to several assets in this check is
     * counted as unfound.
     */
    private Assets findAssetByRFID(String rfid) {
        try {
            return assetsDao.queryBuilder().where(AssetsDao.Properties.CheckId.eq(assetCheckId), AssetsDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext)), AssetsDao.Properties.RFID.eq(rfid)).unique();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Key releases end scanning and move to the result screen. Both branches navigate only when at
     * least one tag was seen; otherwise a toast is shown.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Key code 134 makes no reader call on release. It resets the title, prompt and animation
        // set in onKeyDown, then hands over the collected tags.
        if (keyCode == 134) {
            if (SharedPreferencesUtil.getCanUseRfid(mContext)) {
                tvTitle.setText(mContext.getString(R.string.waiting_scan_rfid));
                tvScanRFIDPrompt.setText(mContext.getString(R.string.waiting_scan_rfid_prompt));
                gifView.setPaused(true);

                if (map.size() > 0) {
                    // The map keys are copied into an ArrayList for the extra. HashMap iteration
                    // order is unspecified, so the list order is arbitrary.
                    ArrayList<String> rfids = new ArrayList<>();
                    Set<Map.Entry<String, String>> entries = map.entrySet();
                    for (Map.Entry<String, String> entry : entries) {
                        rfids.add(entry.getKey());
                    }
                    intent = new Intent(mContext, ScanAssetRFIDResultActivity.class);
                    intent.putExtra("assetCheckId", assetCheckId);
                    intent.putExtra("assetCheckFilterAddressType", addressTypeOfScanRFID);
                    intent.putExtra("assetCheckFilterAddressTypeCode", addressTypeCodeOfScanRFID);
                    intent.putExtra("assetCheckFilterAddress", addressOfScanRFID);
                    // map.size counts every distinct tag, including those with no matching asset,
                    // not just the bound ones.
                    intent.putExtra("boundAssetCount", map.size());
                    intent.putExtra("rfids", rfids);
                    intent.putExtra("assetCheckFilterIsNewInterface", isNewInterface);
                    startActivity(intent);
                    // Finishing keeps the scanning screen out of the back stack, so returning from
                    // the results does not resume a stale scan.
                    finish();
                } else {
                    T.showShort(mContext, mContext.getString(R.string.no_find_any_rfid));
                }
            } else {
                T.showShort(mContext, mContext.getString(R.string.no_open_rfid_prompt));
            }

        } else if (keyCode == 523) {
            if (event.getRepeatCount() == 0) {
                if (SharedPreferencesUtil.getCanUseRfid(mContext)) {
                    // Without a reader instance nothing is stopped, and the screen reports a
                    // device init error.
                    if (MyApplication.getInstance().mReader != null) {
                        isLoopFlag = false;
                        oemRfidUtils.startStop(isLoopFlag);
                        tvTitle.setText(mContext.getString(R.string.waiting_scan_rfid));
                        tvScanRFIDPrompt.setText(mContext.getString(R.string.waiting_scan_rfid_prompt));
                        gifView.setPaused(true);
                        if (map.size() > 0) {
                            ArrayList<String> rfids = new ArrayList<>();
                            Set<Map.Entry<String, String>> entries = map.entrySet();
                            for (Map.Entry<String, String> entry : entries) {
                                rfids.add(entry.getKey());
                            }
                            intent = new Intent(mContext, ScanAssetRFIDResultActivity.class);
                            intent.putExtra("assetCheckId", assetCheckId);
                            intent.putExtra("assetCheckFilterAddressType", addressTypeOfScanRFID);
                            intent.putExtra("assetCheckFilterAddressTypeCode", addressTypeCodeOfScanRFID);
                            intent.putExtra("assetCheckFilterAddress", addressOfScanRFID);
                            intent.putExtra("boundAssetCount", map.size());
                            intent.putExtra("rfids", rfids);
                            intent.putExtra("assetCheckFilterIsNewInterface", isNewInterface);
                            startActivity(intent);
                            finish();
                        } else {
                            T.showShort(mContext, mContext.getString(R.string.no_find_any_rfid));
                        }
                    } else {
                        T.showShort(mContext, mContext.getString(R.string.device_init_error));
                    }
                } else {
                    T.showShort(mContext, mContext.getString(R.string.no_open_rfid_prompt));
                }
            }
        }

        // super is called for every key, including those handled above.
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key 134 only switches the title, prompt and animation to the scanning state on press. No
        // reader call is made in this branch.
        if (keyCode == 134) {
            if (SharedPreferencesUtil.getCanUseRfid(mContext)) {
                tvTitle.setText(mContext.getString(R.string.scaning_rfid));
                tvScanRFIDPrompt.setText(mContext.getString(R.string.scaning_rfid_prompt));
                gifView.setPaused(false);
            } else {
                T.showShort(mContext, mContext.getString(R.string.no_open_rfid_prompt));
            }

        } else if (keyCode == 139 || keyCode == 280 || keyCode == 293) {
            if (event.getRepeatCount() == 0) {
                if (SharedPreferencesUtil.getCanUseRfid(mContext)) {
                    // This branch requires MyApplication's mUHFReader, while key 523 checks
                    // mReader. Each key drives a different reader helper.
                    if (MyApplication.getInstance().mUHFReader != null) {
                        if (!isLoopFlag) {
                            isLoopFlag = true;
                            uhfReaderUtils.read(true, ChengWeiUHFReaderUtils.InventoryFlag.LOOP_STEP);
                            tvTitle.setText(mContext.getString(R.string.scaning_rfid));
                            tvScanRFIDPrompt.setText(mContext.getString(R.string.scaning_rfid_prompt));
                            gifView.setPaused(false);
                            // Returning true consumes the press so the default handling in super
                            // does not run.
                            return true;
                        } else {
                            isLoopFlag = false;
                            uhfReaderUtils.stopInventory();
                            tvTitle.setText(mContext.getString(R.string.waiting_scan_rfid));
                            tvScanRFIDPrompt.setText(mContext.getString(R.string.waiting_scan_rfid_prompt));
                            gifView.setPaused(true);
                            // Same hand-off as in onKeyUp, made when the second press stops the
                            // loop.
                            if (map.size() > 0) {
                                ArrayList<String> rfids = new ArrayList<>();
                                Set<Map.Entry<String, String>> entries = map.entrySet();
                                for (Map.Entry<String, String> entry : entries) {
                                    rfids.add(entry.getKey());
                                }
                                intent = new Intent(mContext, ScanAssetRFIDResultActivity.class);
                                intent.putExtra("assetCheckId", assetCheckId);
                                intent.putExtra("assetCheckFilterAddressType", addressTypeOfScanRFID);
                                intent.putExtra("assetCheckFilterAddressTypeCode", addressTypeCodeOfScanRFID);
                                intent.putExtra("assetCheckFilterAddress", addressOfScanRFID);
                                intent.putExtra("boundAssetCount", map.size());
                                intent.putExtra("rfids", rfids);
                                intent.putExtra("assetCheckFilterIsNewInterface", isNewInterface);
                                startActivity(intent);
                                finish();
                            } else {
                                T.showShort(mContext, mContext.getString(R.string.no_find_any_rfid));
                            }
                        }
                    } else {
                        T.showShort(mContext, mContext.getString(R.string.device_init_error));
                    }
                } else {
                    T.showShort(mContext, mContext.getString(R.string.no_open_rfid_prompt));
                }
            }
        } else if (keyCode == 523) {
            // Same toggle as the codes above, but through the OEM helper: startStop(true) starts
            // the inventory and startStop(false) stops it.
            if (event.getRepeatCount() == 0) {
                if (SharedPreferencesUtil.getCanUseRfid(mContext)) {
                    if (MyApplication.getInstance().mReader != null) {

                        if (!isLoopFlag) {
                            isLoopFlag = true;
                            oemRfidUtils.startStop(isLoopFlag);
                            tvTitle.setText(mContext.getString(R.string.scaning_rfid));
                            tvScanRFIDPrompt.setText(mContext.getString(R.string.scaning_rfid_prompt));
                            gifView.setPaused(false);
                            return true;
                        } else {
                            isLoopFlag = false;
                            oemRfidUtils.startStop(isLoopFlag);
                            tvTitle.setText(mContext.getString(R.string.waiting_scan_rfid));
                            tvScanRFIDPrompt.setText(mContext.getString(R.string.waiting_scan_rfid_prompt));
                            gifView.setPaused(true);
                            if (map.size() > 0) {
                                ArrayList<String> rfids = new ArrayList<>();
                                Set<Map.Entry<String, String>> entries = map.entrySet();
                                for (Map.Entry<String, String> entry : entries) {
                                    rfids.add(entry.getKey());
                                }

                                intent = new Intent(mContext, ScanAssetRFIDResultActivity.class);
                                intent.putExtra("assetCheckId", assetCheckId);
                                intent.putExtra("assetCheckFilterAddressType", addressTypeOfScanRFID);
                                intent.putExtra("assetCheckFilterAddressTypeCode", addressTypeCodeOfScanRFID);
                                intent.putExtra("assetCheckFilterAddress", addressOfScanRFID);
                                intent.putExtra("boundAssetCount", map.size());
                                intent.putExtra("rfids", rfids);
                                intent.putExtra("assetCheckFilterIsNewInterface", isNewInterface);
                                startActivity(intent);
                                finish();
                            } else {
                                T.showShort(mContext, mContext.getString(R.string.no_find_any_rfid));
                            }
                        }
                    } else {
                        T.showShort(mContext, mContext.getString(R.string.device_init_error));
                    }
                } else {
                    T.showShort(mContext, mContext.getString(R.string.no_open_rfid_prompt));
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getRepeatCount() == 0) {
                stopRFIDReader();
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Resets the loop flag and stops each reader whose instance exists. It does not unregister the
     * OEM callback; onDestroy does that.
     */
    private void stopRFIDReader() {
        isLoopFlag = false;
        if (MyApplication.getInstance().mReader != null) {
            oemRfidUtils.startStop(isLoopFlag);
        }
        if (MyApplication.getInstance().mUHFReader != null) {
            uhfReaderUtils.stopInventory();
        }

    }

    @OnClick({R.id.btnBack})
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnBack) {
            stopRFIDReader();
            finish();
        }
    }

    /**
     * The callback is registered again on each resume while RFID is enabled. When preferences
     * disable RFID, only a toast is shown and no tags can arrive.
     */
    @Override
    protected void onResume() {

        super.onResume();
        if (SharedPreferencesUtil.getCanUseRfid(mContext)) {
            initRFID();
        } else {
            T.showShort(mContext, mContext.getString(R.string.no_open_rfid_prompt));

        }
    }


    @Override
    protected void onPause() {

        super.onPause();
    }

    /**
     * Cleanup happens only if preferences still enable RFID. The OEM callback is unregistered when
     * mReader exists. The ChengWei inventory is stopped only if a loop is still marked as running.
     */
    @Override
    protected void onDestroy() {
        if (SharedPreferencesUtil.getCanUseRfid(mContext)) {
            if (MyApplication.getInstance().mReader != null) {
                oemRfidUtils.unRegisterCallback();

            }
            if (MyApplication.getInstance().mUHFReader != null) {
                if (isLoopFlag && uhfReaderUtils != null) {
                    isLoopFlag = false;
                    uhfReaderUtils.stopInventory();

                }
            }
        }
        // super.onDestroy runs last, after the reader cleanup above.
        super.onDestroy();
    }
}
