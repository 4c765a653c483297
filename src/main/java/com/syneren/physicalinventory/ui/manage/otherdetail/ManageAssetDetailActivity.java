/*
 * Shows the detail screen for one asset, looked up by the barcode passed in the intent extra
 * "assetBarcode". getAssetDetail fetches the record from the server, and each successful response
 * runs setData to fill the header and updateFragmentData to push the record into the four tab
 * fragments. Tag chips are edited through LabelManageActivity (request code 30008) or removed one
 * at a time. The matching delete or reset request then triggers a refetch and posts list and
 * global-search refresh events. Printing runs checkBluetooth, then openBluetooth, then print, and
 * request codes 10001 and 1 resume that chain after a permission or Bluetooth-enable prompt. The
 * shared asset field stays null until the first fetch succeeds, EventBus registration lasts from
 * onCreate to onDestroy, and the UHF reader power is lowered for the screen's lifetime.
 */
package com.syneren.physicalinventory.ui.manage.otherdetail;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.swipebacklayout.SwipeBackActivity;

import com.fenrofen.baseutils.DateFormatUtil;
import com.fenrofen.baseutils.DensityUtils;
import com.fenrofen.baseutils.ImageUtil;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.MyProgressDialog;
import com.fenrofen.baseutils.SPUtils;
import com.fenrofen.baseutils.T;
import com.fenrofen.baseutils.unenableview.InScrollViewViewPager;
import com.fenrofen.flowlayout.FlowLayout;
import com.fenrofen.flowlayout.TagAdapter;
import com.fenrofen.flowlayout.TagFlowLayout;
import com.fenrofen.statusbar.StatusBar;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.AssetHandleLogCount;
import com.syneren.physicalinventory.model.Menus;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.Tag;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.model.eventbus.UpdateGlobalSearch;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.model.eventbus.UpdateManageAssetDetail;
import com.syneren.physicalinventory.ui.adapter.assetmanage.AssetViewPagerAdapter;
import com.syneren.physicalinventory.ui.dialog.DialogPublic;
import com.syneren.physicalinventory.ui.dialog.DialogRequestPermission;
import com.syneren.physicalinventory.ui.dialog.quickhandle.DialogAssetQuickHandle;
import com.syneren.physicalinventory.ui.interfaces.PrintCallBack;
import com.syneren.physicalinventory.ui.manage.activity.asset.EditManageAssetH5Activity;
import com.syneren.physicalinventory.ui.manage.otherdetail.asset.AssetAttachmentDetailFragment;
import com.syneren.physicalinventory.ui.manage.otherdetail.asset.AssetBasicMessDetailFragment;
import com.syneren.physicalinventory.ui.manage.otherdetail.asset.AssetFinanceMessDetailFragment;
import com.syneren.physicalinventory.ui.manage.otherdetail.asset.AssetMaintenanceDetailFragment;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetListFragment;
import com.syneren.physicalinventory.ui.print.PrintAssetActivity;
import com.syneren.physicalinventory.ui.print.IxvodorPrintActivity;
import com.syneren.physicalinventory.ui.rfid.AssetRFIDBoundActivity;
import com.syneren.physicalinventory.ui.setting.LabelManageActivity;
import com.syneren.physicalinventory.util.ChengWeiUHFReaderUtils;
import com.syneren.physicalinventory.util.SettingUtilsOther;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements View.OnClickListener so the ButterKnife-bound onClick below also serves as an
 * ordinary listener; swipe-back dismissal comes from SwipeBackActivity.
 */
public class ManageAssetDetailActivity extends SwipeBackActivity implements View.OnClickListener {

    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.lineLeft)
    View lineLeft;
    @BindView(R.id.lineRight)
    View lineRight;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.myViewPager)
    InScrollViewViewPager myViewPager;
    @BindView(R.id.tvAssetSignatureState)
    TextView tvAssetSignatureState;
    @BindView(R.id.tvAssetRFID)
    TextView tvAssetRFID;
    @BindView(R.id.tvAssetBarCode)
    TextView tvAssetBarCode;
    @BindView(R.id.tvAssetName)
    TextView tvAssetName;
    @BindView(R.id.imgTextArrow)
    ImageView imgTextArrow;
    @BindView(R.id.tvAssetType)
    TextView tvAssetType;
    @BindView(R.id.tvBuyDate)
    TextView tvBuyDate;
    @BindView(R.id.tvManagePeople)
    TextView tvManagePeople;
    @BindView(R.id.tvAssetSpace)
    TextView tvAssetSpace;
    @BindView(R.id.tvAssetMeasureunit)
    TextView tvAssetMeasureunit;
    @BindView(R.id.tvAssetSN)
    TextView tvAssetSN;
    @BindView(R.id.tvAssetState)
    TextView tvAssetState;
    @BindView(R.id.imgAssetPhoto)
    ImageView imgAssetPhoto;
    @BindView(R.id.btnPrint)
    ImageView btnPrint;
    @BindView(R.id.imgRFIDBtnIcon)
    ImageView imgRFIDBtnIcon;
    @BindView(R.id.tvRFIDBtnText)
    TextView tvRFIDBtnText;
    @BindView(R.id.imgPendingHandle)
    ImageView imgPendingHandle;
    @BindView(R.id.tvCheckProcess)
    TextView tvCheckProcess;
    @BindView(R.id.tvEdit)
    TextView tvEdit;
    @BindView(R.id.tvAssetManage)
    TextView tvAssetManage;
    @BindView(R.id.layoutButtons)
    LinearLayout layoutButtons;
    @BindView(R.id.layoutRFIDBound)
    LinearLayout layoutRFIDBound;
    /**
     * The four tab fragments are created eagerly so initControls can hand them to the pager. After
     * recreation, onRestoreInstanceState swaps in the instances the FragmentManager restored, so
     * updateFragmentData reaches the fragments actually attached.
     */
    private AssetBasicMessDetailFragment basicMessDetailFragment = new AssetBasicMessDetailFragment();
    private AssetFinanceMessDetailFragment financeMessDetailFragment = new AssetFinanceMessDetailFragment();
    private AssetMaintenanceDetailFragment maintenanceDetailFragment = new AssetMaintenanceDetailFragment();
    private AssetAttachmentDetailFragment attachmentDetailFragment = new AssetAttachmentDetailFragment();
    /**
     * Tab captions, filled in initControls. They must exist before getTabView is called, because
     * it indexes this list by position.
     */
    private List<String> titles;
    /**
     * One progress dialog shared by every request on this screen. Callers check it for null
     * because onDestroy clears it.
     */
    private MyProgressDialog progress;
    /**
     * The loaded asset record, null until getAssetDetail gets a non-empty result. It is replaced
     * on every refetch and also by the quick-handle dialog's print callback.
     */
    private ApplyChooseAsset asset;
    private Context mContext;
    /**
     * Reused for most screen launches; a few handlers declare a local Intent that shadows it.
     */
    private Intent intent;
    /**
     * Barcode from the launching intent. Every refetch and the receipt check use this value rather
     * than asset.getBarcode().
     */
    private String barcode;
    /**
     * Edit flag for attachments, read from the launch intent and forwarded only to the attachment
     * fragment.
     */
    private boolean isEnable;
    /**
     * Menu entries the user may use. onCreate replaces this list with the saved copy, and setData
     * looks up ASSET_LIST_MENU_ID in it to decide which action buttons appear.
     */
    private ArrayList<Menus> assetManageMenus = new ArrayList<>();
    @BindView(R.id.flAssetLabels)
    TagFlowLayout flAssetLabels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_asset_detail);
        // Binds the @BindView fields and @OnClick ids. It must run before any view field is
        // touched.
        ButterKnife.bind(this);
        // Registers onEvent so an UpdateManageAssetDetail post anywhere triggers a refetch;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        mContext = this;
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.main_white_color), true);
        progress = MyProgressDialog.createDialog(mContext);
        // The lookup key for the server query; it stays fixed for the life of the activity.
        barcode = getIntent().getStringExtra("assetBarcode");
        isEnable = getIntent().getBooleanExtra("AttachmentIsEnableEdit", false);
        // Reads the saved menu list through a Gson TypeToken for List<Menus> and casts the result
        // to ArrayList, so the stored object must deserialize as an ArrayList.
        assetManageMenus = (ArrayList<Menus>) SharedPreferencesUtil.readObject(mContext, new TypeToken<List<Menus>>() {
        }.getType());
        // Drops the UHF reader to its minimum power while this screen is open; onDestroy sets it
        // back to MAX_POWER.
        if (MyApplication.getInstance().mUHFReader != null) {
            MyApplication.getInstance().mUHFReader.setPower(ChengWeiUHFReaderUtils.MIN_POWER);
        }
        // Order matters: views and tabs are set up first, so when the asynchronous fetch returns,
        // setData and updateFragmentData find bound views and fragments.
        initView();
        initControls();
        getAssetDetail(barcode);
    }

    /**
     * After the activity is recreated, the FragmentManager restores the pager's fragments under
     * their tags. Each is looked up by its position, 0 to 3, in the same order initControls adds
     * them. A fragment that is found replaces the freshly constructed field so later updates reach
     * the visible instance.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // One variable is reused for all four lookups; each non-null hit is cast to the type
        // expected at that position.
        Fragment f = null;
        f = getSupportFragmentManager().findFragmentByTag(
                makeFragmentName(myViewPager.getId(), 0));
        if (f != null) {
            basicMessDetailFragment = (AssetBasicMessDetailFragment) f;
        }

        f = getSupportFragmentManager().findFragmentByTag(
                makeFragmentName(myViewPager.getId(), 1));
        if (f != null) {
            financeMessDetailFragment = (AssetFinanceMessDetailFragment) f;
        }

        f = getSupportFragmentManager().findFragmentByTag(
                makeFragmentName(myViewPager.getId(), 2));
        if (f != null) {
            maintenanceDetailFragment = (AssetMaintenanceDetailFragment) f;
        }

        f = getSupportFragmentManager().findFragmentByTag(
                makeFragmentName(myViewPager.getId(), 3));
        if (f != null) {
            attachmentDetailFragment = (AssetAttachmentDetailFragment) f;
        }
    }

    /**
     * Rebuilds the tag a fragment pager gives each page, "android:switcher:" + pager view id + ":"
     * + item id. For example, view id 42 and position 1 give "android:switcher:42:1". It only
     * works while the pager adapter uses positions as item ids.
     */
    private static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    /**
     * Asks for confirmation before removing one tag. Pressing the dialog's negative button
     * performs the removal: the tag is wrapped in a one-element list and sent to clearTags.
     */
    private void removeCurrentTag(Tag tag) {
        DialogPublic dialogPublic = DialogPublic.showDialog(mContext, mContext.getString(R.string.unbind_tag), false);
        dialogPublic.setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPublic.dismiss();
                List<Tag> tags = new ArrayList<>();
                tags.add(tag);
                clearTags(tags);
            }
        });
        dialogPublic.show();
    }

    /**
     * Sets the title, wires chip clicks for the tag flow layout and applies the RFID reader power
     * setting.
     */
    private void initView() {
        tvTitle.setText(mContext.getString(R.string.asset_detail));
        // Chip positions 0 to size-1 are the asset's own tags, and position size is the extra
        // "add" chip that showTags appends. With 3 tags, position 3 opens LabelManageActivity for
        // request code 30008, while positions 0 to 2 ask to remove that tag. When the asset has no
        // tag list, clicks do nothing. Returning false leaves the layout's own selection handling
        // in place.
        flAssetLabels.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (asset.getTags() != null) {
                    if (position == asset.getTags().size()) {
                        intent = new Intent(mContext, LabelManageActivity.class);
                        intent.putExtra("Tags", asset.getTags());
                        startActivityForResult(intent, 30008);
                    } else {
                        Tag tag = asset.getTags().get(position);
                        removeCurrentTag(tag);
                    }
                }
                return false;
            }
        });
        // Applies the reader output power once, during setup.
        initRFID();
    }

    /**
     * Builds the chip adapter for the asset's tags. getView returns the "add" chip for any
     * position past the list, or for every position when the list is null. Other positions produce
     * a tag chip tinted with the tag's colours and carrying a delete icon.
     */
    private void showTags(ArrayList<Tag> tags) {
        TagAdapter<Tag> adapter = new TagAdapter<Tag>(tags) {

            @Override
            public View getView(FlowLayout parent, int position, Tag t) {
                // Handles the trailing position added by setShowAddTag, as well as a null tag
                // list.
                if (tags == null || position >= tags.size()) {
                    View viewAdd = LayoutInflater.from(mContext).inflate(R.layout.item_add_asset_label_flow_other, flAssetLabels, false);
                    TextView tvAdd = viewAdd.findViewById(R.id.tvFlowAssetCheckUsedMessage);
                    tvAdd.setText(mContext.getString(R.string.add_label));
                    return viewAdd;
                }
                String text = t.getName();
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_asset_label_manage_flow, flAssetLabels, false);
                TextView tv = view.findViewById(R.id.tvFlowAssetCheckUsedMessage);
                LinearLayout lyTypeContent = (LinearLayout) view.findViewById(R.id.parentLayout);
                ImageView imgDel = view.findViewById(R.id.imgDel);
                imgDel.setVisibility(View.VISIBLE);
                // The delete icon takes the tag's foreground colour, so it matches the chip's
                // text.
                Drawable drawable = imgDel.getDrawable();
                if (!TextUtils.isEmpty(t.getForeColor())) {
                    // Colours stored without a leading '#' are prefixed in place on the Tag
                    // object, so later reads see the prefixed value. For example, "FF0000" becomes
                    // "#FF0000" before Color.parseColor, which accepts #RRGGBB and #AARRGGBB
                    // forms.
                    if (!t.getForeColor().contains("#")) {
                        t.setForeColor("#" + t.getForeColor());
                    }
                    drawable.setTint(Color.parseColor(t.getForeColor()));
                }
                // Tapping the delete icon follows the same confirm-then-clear path as tapping the
                // chip itself.
                imgDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        removeCurrentTag(t);
                    }
                });
                // Casts the chip layout's background to GradientDrawable, so the layout
                // item_asset_label_manage_flow must use a shape background; the tint then
                // recolours it per tag.
                GradientDrawable typeContent = (GradientDrawable) lyTypeContent.getBackground();
                if (!TextUtils.isEmpty(t.getBackgroundColor())) {
                    if (!t.getBackgroundColor().contains("#")) {
                        t.setBackgroundColor("#" + t.getBackgroundColor());
                    }
                    typeContent.setTint(Color.parseColor(t.getBackgroundColor()));
                }
                tv.setText(text);
                if (!TextUtils.isEmpty(t.getForeColor())) {
                    if (!t.getForeColor().contains("#")) {
                        t.setForeColor("#" + t.getForeColor());
                    }
                    tv.setTextColor(Color.parseColor(t.getForeColor()));
                }
                return view;
            }
        };
        // Adds the extra trailing "add" chip, which is the position == size case handled by the
        // click listener in initView.
        adapter.setShowAddTag(true);
        flAssetLabels.setAdapter(adapter);
        if (tags != null && tags.size() > 0) {
            flAssetLabels.setVisibility(View.VISIBLE);
        } else {
            flAssetLabels.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Any result other than RESULT_OK is ignored, so cancelling the Bluetooth prompt or the label
     * screen changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            // Request 1 comes from openBluetooth's enable prompt. Bluetooth is now on, so printing
            // resumes with the current asset.
            case 1:
                print(asset);
                break;
            case 30008:
                // LabelManageActivity returns the full chosen tag set under "Tags", which replaces
                // the asset's tags.
                ArrayList<Tag> tags = (ArrayList<Tag>) data.getSerializableExtra("Tags");
                if (tags != null && tags.size() > 0) {
                    ArrayList<Tag> commitTags = new ArrayList<>();
                    for (Tag tag : tags) {
                        // Only tags whose type is null or 1 are sent. For example, types [1, 2,
                        // null] keep the first and third tags and drop the second.
                        if (tag.getType() != null && tag.getType() != 1) {
                            continue;
                        }
                        commitTags.add(tag);
                    }
                    // A non-empty filtered set resets the asset's tags to exactly that set.
                    if (commitTags.size() > 0) {
                        saveTags(commitTags);
                    } else {
                        // When nothing survives the filter, the current tags are deleted by name
                        // instead of sending an empty reset. Nothing is sent if the asset already
                        // has no tags.
                        if (asset.getTags() != null && asset.getTags().size() > 0) {
                            clearTags(asset.getTags());
                        }
                    }
                } else {
                    // An empty or missing result is treated the same way: existing tags are
                    // cleared.
                    if (asset.getTags() != null && asset.getTags().size() > 0) {
                        clearTags(asset.getTags());
                    }
                }
                break;
        }
    }

    /**
     * Deletes the named tags from this asset on the server. The host is http plus the demo server
     * in quick-experience mode, and https plus the open server otherwise. The path placeholders
     * are filled with "Asset" and the URI-encoded barcode, so a barcode such as "A 1" becomes
     * "A%201". The JSON body has the form {"Names":[...]}, built from the tag names.
     */
    private void clearTags(List<Tag> tags) {
        String url = (SharedPreferencesUtil
                .getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil
                .getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil
                .getOpenSererUrl(mContext)) + "/v1/{ObjectType}/{ObjectNo}/Tags/delete".replace("{ObjectType}", "Asset").replace("{ObjectNo}", Uri.encode(asset.getBarcode()));
        L.e(url);
        Gson gson = new Gson();
        List<String> names = new ArrayList<>();
        for (Tag tag : tags) {
            names.add(tag.getName());
        }
        Map map = new HashMap<String, Object>();
        map.put("Names", names);
        L.e(gson.toJson(map));
        // The success branch leaves the dialog showing; the follow-up getAssetDetail keeps it
        // visible and dismisses it in its own onAfter.
        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(map), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                progress.show();
            }

            // Nothing is dismissed here, so the dialog stays up across the chained refetch.
            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e) {
                if (progress != null) {
                    progress.dismiss();
                }
            }

            @Override
            public void onResponse(boolean ret, NewOrganBaseResponse response) {
                L.e(response.toString());
                // On success, the detail is reloaded and the asset list fragment and global search
                // are told to refresh, since both show tags. On failure, the dialog is closed and
                // the server's message is shown.
                if (ret) {
                    getAssetDetail(barcode);
                    EventBus.getDefault().post(new UpdateListEntity(ManageAssetListFragment.class.getSimpleName()));
                    EventBus.getDefault().post(new UpdateGlobalSearch());
                } else {
                    if (progress != null) {
                        progress.dismiss();
                    }
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    /**
     * Replaces the asset's whole tag set on the server with the given tags, using the same host
     * rules as clearTags and the Reset/put path. Gson serializes the Tag objects into a
     * {"Tags":[...]} body, so every serialized Tag field is sent.
     */
    private void saveTags(ArrayList<Tag> tags) {
        String url = (SharedPreferencesUtil
                .getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil
                .getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil
                .getOpenSererUrl(mContext)) + "/v1/{ObjectType}/{ObjectNo}/Tags/Reset/put".replace("{ObjectType}", "Asset").replace("{ObjectNo}", Uri.encode(asset.getBarcode()));
        L.e(url);
        Gson gson = new Gson();
        Map map = new HashMap<String, Object>();
        map.put("Tags", tags);
        L.e(gson.toJson(map));
        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(map), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // This shows the dialog unconditionally. getAssetDetail's onBefore sees it already
                // showing and leaves it, and that refetch's onAfter closes it.
                progress.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e) {
                if (progress != null) {
                    progress.dismiss();
                }
            }

            @Override
            public void onResponse(boolean ret, NewOrganBaseResponse response) {
                // Same outcome handling as clearTags: refresh here and in other screens on
                // success, or dismiss and show the server message on failure.
                if (ret) {
                    getAssetDetail(barcode);
                    EventBus.getDefault().post(new UpdateListEntity(ManageAssetListFragment.class.getSimpleName()));
                    EventBus.getDefault().post(new UpdateGlobalSearch());
                } else {
                    if (progress != null) {
                        progress.dismiss();
                    }
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    /**
     * If the application holds the second reader object, its output power is set to the fixed byte
     * 0x08, addressed with the reader's own id.
     */
    private void initRFID() {
        if (MyApplication.getInstance().mReader != null) {
            MyApplication.getInstance().mReader.setOutputPower(MyApplication.getInstance().mReader.getReadId(), (byte) 0X08);
        }
    }

    /**
     * Hardware key codes 134, 139, 280, 293 and 523 open the RFID bind screen for the current
     * asset with isPullTrigger true. The on-screen bind button passes false instead. Returning
     * true consumes the key, and any other key falls through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Code 134 reacts only to the first press (repeat count 0). The codes in the next branch
        // react to every key event, including repeats.
        if (keyCode == 134 && event.getRepeatCount() == 0) {
            Intent intent = new Intent(mContext, AssetRFIDBoundActivity.class);
            intent.putExtra("asset", asset);
            intent.putExtra("isPullTrigger", true);
            startActivity(intent);
            return true;
        } else if (keyCode == 139 || keyCode == 280
                || keyCode == 293
                || keyCode == 523) {
            Intent intent = new Intent(mContext, AssetRFIDBoundActivity.class);
            intent.putExtra("asset", asset);
            intent.putExtra("isPullTrigger", true);
            startActivity(intent);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds the four-tab pager. The order of fragments and titles must stay the same, because
     * onRestoreInstanceState recovers fragments by these same positions 0 to 3.
     */
    private void initControls() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(basicMessDetailFragment);
        fragments.add(financeMessDetailFragment);
        fragments.add(maintenanceDetailFragment);
        fragments.add(attachmentDetailFragment);

        titles = new ArrayList<>();
        titles.add(mContext.getString(R.string.asset_basic_message));
        titles.add(mContext.getString(R.string.asset_finance_message));
        titles.add(mContext.getString(R.string.asset_maintenance_message));
        titles.add(mContext.getString(R.string.asset_attachment_message));
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        for (int i = 0; i < titles.size(); i++) {
            View tabView = this.getTabView(i);
            // The first tab is styled as selected by hand, because the selection listener added
            // below fires only on later changes.
            if (i == 0) {
                TextView tvTapTitle = (TextView) tabView;
                tvTapTitle.setTextColor(ContextCompat.getColor(mContext, R.color.blue_color));
                tvTapTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvTapTitle.getPaint().setFakeBoldText(true);
            }
            // Each tab uses the inflated title view as its custom view; the listeners later cast
            // getCustomView() back to TextView.
            tabLayout.addTab(tabLayout.newTab().setCustomView(tabView));

        }
        AssetViewPagerAdapter mAdapter = new AssetViewPagerAdapter(getSupportFragmentManager());
        // The limit equals the page count, 4, so the pager keeps all four fragments alive and
        // updateFragmentData can reach pages the user has not opened.
        myViewPager.setOffscreenPageLimit(titles.size());
        mAdapter.setFragments(fragments);
        mAdapter.setTabTitles(titles);
        myViewPager.setAdapter(mAdapter);
        // Swiping the pager moves the tab indicator. The tab listener below handles the opposite
        // direction.
        myViewPager.addOnPageChangeListener(
                new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tapping a tab moves the pager, then recolours that title as selected.
                myViewPager.setCurrentItem(tab.getPosition());
                TextView tvTapTitle = (TextView) tab.getCustomView();
                if (null != tvTapTitle) {
                    tvTapTitle.setTextColor(ContextCompat.getColor(mContext, R.color.blue_color));
                    tvTapTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    tvTapTitle.getPaint().setFakeBoldText(true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Unselected titles stay bold and only switch to the unselected colour.
                TextView tvTapTitle = (TextView) tab.getCustomView();
                if (null != tvTapTitle) {
                    tvTapTitle.setTextColor(ContextCompat.getColor(mContext, R.color.tablayout_unselect_color));
                    tvTapTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    tvTapTitle.getPaint().setFakeBoldText(true);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        myViewPager.setCurrentItem(0);
    }

    /**
     * Inflates a tab title with no parent and sets its caption from titles. initControls and the
     * tab listeners cast the returned root to TextView, so the root of asset_edit_tablayout must
     * itself be the TextView with id tvTitle.
     */
    public View getTabView(int position) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.asset_edit_tablayout, null);
        TextView tv = v.findViewById(R.id.tvTitle);
        tv.setText(titles.get(position));
        return v;
    }

    /**
     * Fetches the asset by barcode from the fuzzy-search endpoint, with requireHierarchies=true
     * and FilterByPermission=1, and keeps only the first result. A false result, an empty list or
     * a null first item leaves asset and the views unchanged, with no message shown.
     */
    private void getAssetDetail(String barcode) {
        String url = (SharedPreferencesUtil
                .getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil
                .getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil
                .getOpenSererUrl(mContext)) + "/v1/private/Fuzzy/Asset";
        url = url + "?Barcode=" + Uri.encode(barcode) + "&requireHierarchies=true&FilterByPermission=1";
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<ApplyChooseAsset>>() {

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // Shows the dialog only if it is not already visible, so a call chained from
                // clearTags or saveTags reuses the dialog they opened.
                if (progress != null && !progress.isShowing()) {
                    progress.show();
                }
            }

            // Dismisses the dialog after every outcome, which also ends the dialog opened by a
            // preceding tag request.
            @Override
            public void onAfter() {
                super.onAfter();
                if (progress != null) {
                    progress.dismiss();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
            }

            @Override
            public void onResponse(boolean ret, NewOrganBaseResponse<ApplyChooseAsset> response) {
                L.e(response.toString());
                if (ret) {
                    List<ApplyChooseAsset> assets = response.getResults();
                    if (assets != null && assets.size() > 0) {
                        // The first match becomes the current asset. setData runs before
                        // updateFragmentData, so the header and the tabs show the same record.
                        asset = assets.get(0);
                        if (asset != null) {
                            setData();
                            updateFragmentData();
                        }
                    }
                }
            }
        });
    }

    /**
     * Fills the header from asset and decides which action buttons are visible. It runs again
     * after every refetch, so each branch must set every view it affects.
     */
    private void setData() {
        showTags(asset.getTags());
        if (asset.getSignatureStatus() == null) {
            tvAssetSignatureState.setVisibility(View.GONE);
        } else {
            tvAssetSignatureState.setVisibility(View.VISIBLE);
            // Known statuses are 0, 1 and 2. Any other non-null value leaves the badge visible
            // with its previous text and colours.
            switch (String.valueOf(asset.getSignatureStatus())) {
                case "1": //通过
                    tvAssetSignatureState.setText(mContext.getString(R.string.signatured));
                    tvAssetSignatureState
                            .setBackgroundColor(ContextCompat.getColor(mContext, R.color.confirmed_unenable_handle_tag_bg_color));
                    tvAssetSignatureState
                            .setTextColor(ContextCompat.getColor(mContext, R.color.confirmed_unenable_handle_tag_text_color));
                    break;
                case "2": //驳回
                    tvAssetSignatureState.setText(mContext.getString(R.string.repulse));
                    tvAssetSignatureState
                            .setBackgroundColor(ContextCompat.getColor(mContext, R.color.warning_tab_bg_color));
                    tvAssetSignatureState
                            .setTextColor(ContextCompat.getColor(mContext, R.color.warning_tab_text_color));
                    break;
                case "0": //待审批
                    tvAssetSignatureState.setText(mContext.getString(R.string.pending));
                    tvAssetSignatureState
                            .setBackgroundColor(ContextCompat.getColor(mContext, R.color.un_complete_un_handle_tag_bg_color));
                    tvAssetSignatureState
                            .setTextColor(ContextCompat.getColor(mContext, R.color.un_complete_un_handle_tag_text_color));
                    break;
            }
        }
        // The RFID button reads as "bind" when no RFID is stored and as "change" when one is, and
        // the tag value is shown beside it.
        if (TextUtils.isEmpty(asset.getRfid())) {
            tvAssetRFID.setText("");
            imgRFIDBtnIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_rfid_bound));
            tvRFIDBtnText.setText(mContext.getString(R.string.make_rfid));
        } else {
            tvAssetRFID.setText(asset.getRfid());
            imgRFIDBtnIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_rfid_change));
            tvRFIDBtnText.setText(mContext.getString(R.string.change_rfid));
        }
        tvAssetBarCode.setText(asset.getBarcode());
        tvAssetName.setText(asset.getName());

        L.e("tvAssetName.getLineHeight()===" + tvAssetName.getLineHeight());
        // The arrow is 15dp square. Its top margin centres it on the first text line: half of
        // (lineHeight minus 15dp), plus 5px. For example, with lineHeight 60px and 15dp equal to
        // 45px, (int)(0.5 * 15) is 7, so the margin is 12px.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(mContext, 15), DensityUtils.dp2px(mContext, 15));
        layoutParams.setMargins(0, (int) (0.5 * (tvAssetName.getLineHeight() - DensityUtils.dp2px(mContext, 15))) + 5, 0, 0);
        imgTextArrow.setLayoutParams(layoutParams);
        // The arrow appears only when the last laid-out line is ellipsized, meaning the name is
        // cut off.
        Layout layout = tvAssetName.getLayout();
        int lineCount = layout.getLineCount();
        if (lineCount > 0) {
            if (layout.getEllipsisCount(lineCount - 1) > 0) {
                imgTextArrow.setVisibility(View.VISIBLE);
            } else {
                imgTextArrow.setVisibility(View.GONE);
            }
        }
        // flag true means collapsed. The first tap removes the ellipsis and allows multiple lines
        // with an up arrow, and the next tap restores the single ellipsized line with a down
        // arrow. A fresh listener with flag true is attached on every setData call.
        tvAssetName.setOnClickListener(new View.OnClickListener() {
            boolean flag = true;

            @Override
            public void onClick(View v) {
                if (flag) {
                    flag = false;
                    tvAssetName.setEllipsize(null);
                    imgTextArrow.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_text_arrow_top));
                } else {
                    flag = true;
                    tvAssetName.setEllipsize(TextUtils.TruncateAt.END);
                    imgTextArrow.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_text_arrow_down));
                }
                tvAssetName.setSingleLine(flag);
            }
        });

        tvAssetType.setText(asset.getAssetTypeName());
        // purchasedDate is in seconds and is multiplied by 1000L to get milliseconds. The long
        // literal keeps the product in long arithmetic, so 86400 seconds becomes 86400000
        // milliseconds.
        tvBuyDate.setText(DateFormatUtil.longToString(asset.getPurchasedDate() * 1000L, "yyyy-MM-dd"));
        tvManagePeople.setText(asset.getSupervisor());
        tvAssetSpace.setText(asset.getSpecs());
        tvAssetMeasureunit.setText(asset.getMeasureUnit());
        tvAssetSN.setText(asset.getSn());
        // The state is compared with values from integer resources. USED and USE_USED both show as
        // in use. A state matching none of the values leaves the text empty and keeps the earlier
        // colour and background.
        String assetState = "";
        if (asset.getState() == mContext.getResources().getInteger(R.integer.USED_VALUE)
                || asset.getState() == mContext.getResources().getInteger(R.integer.USE_USED_VALUE)) {
            assetState = mContext.getResources().getString(R.string.asset_useing);
            tvAssetState.setTextColor(ContextCompat.getColor(mContext, R.color.used_asset_tab_text_color));
            tvAssetState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_asset_state_used));
        } else if (asset.getState() == mContext.getResources().getInteger(R.integer.UNUSED_VALUE)) {
            assetState = mContext.getResources().getString(R.string.asset_idle);
            tvAssetState.setTextColor(ContextCompat.getColor(mContext, R.color.un_use_asset_tab_text_color));
            tvAssetState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_asset_state_unused));
        } else if (asset.getState() == mContext.getResources().getInteger(R.integer.BORROW_VALUE)) {
            assetState = mContext.getResources().getString(R.string.asset_borrow);
            tvAssetState.setTextColor(ContextCompat.getColor(mContext, R.color.borrow_asset_tab_text_color));
            tvAssetState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_asset_state_borrowed));
        } else if (asset.getState() == mContext.getResources().getInteger(R.integer.SCRAP_VALUE)) {
            assetState = mContext.getResources().getString(R.string.asset_scrap);
            tvAssetState.setTextColor(ContextCompat.getColor(mContext, R.color.clear_scrap_asset_tab_text_color));
            tvAssetState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_asset_state_clearscraped));
        } else if (asset.getState() == mContext.getResources().getInteger(R.integer.TRANSFER_VALUE)) {
            assetState = mContext.getResources().getString(R.string.asset_transfering);
            tvAssetState.setTextColor(ContextCompat.getColor(mContext, R.color.transfer_asset_tab_text_color));
            tvAssetState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_asset_state_transfered));
        } else if (asset.getState() == mContext.getResources().getInteger(R.integer.REPAIR_VALUE)) {
            assetState = mContext.getResources().getString(R.string.asset_repairing);
            tvAssetState.setTextColor(ContextCompat.getColor(mContext, R.color.repair_asset_tab_text_color));
            tvAssetState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_asset_state_repaired));
        }
        tvAssetState.setText(assetState);
        // The thumbnail path is stored as the view's tag before the load, and the load runs only
        // for a non-empty path that equals the tag. Paths without "http" get the fixed image host
        // prepended.
        imgAssetPhoto.setTag(asset.getThumbnailPath());
        // Shows the placeholder first, so an asset without a thumbnail never keeps the previous
        // asset's picture.
        imgAssetPhoto.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.default_img_photo));
        if (imgAssetPhoto.getTag() != null &&
                !TextUtils.isEmpty(asset.getThumbnailPath()) &&
                (asset.getThumbnailPath()).equals(imgAssetPhoto.getTag())) {
            ImageLoader.getInstance().displayImage((asset.getThumbnailPath().contains("http") ? asset.getThumbnailPath() : "https://pictures.example" + asset.getThumbnailPath()), imgAssetPhoto, MyApplication.displayImageOptions);
        }

        // Tapping the photo loads the full-size picture with the same host rule, using the shared
        // progress dialog. It does nothing when there is no picture path.
        imgAssetPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(asset.getPicturePath())) {
                    ImageUtil.loadImage(asset.getPicturePath().contains("http") ? asset.getPicturePath() : "https://pictures.example" + asset.getPicturePath(), progress, MyApplication.displayImageOptions, mContext);
                }
            }
        });
        // Finding the menu with indexOf depends on Menus equality matching an instance built from
        // only ASSET_LIST_MENU_ID. With that menu, a null signature status shows the manage and
        // process buttons, plus edit when the rule below allows it. Status 0 or 2 shows only edit,
        // and status 1 shows manage and process.
        if (assetManageMenus.indexOf(new Menus(Menus.ASSET_LIST_MENU_ID)) >= 0) {
            if (asset.getSignatureStatus() == null) {
                //资产管理
                tvAssetManage.setVisibility(View.VISIBLE);

                //编辑 未在单据中且资产不处于借用、报废、调拨、维修状态时显示编辑
                if (asset.getIncludedInBill() != null ||
                        asset.getState() == mContext.getResources().getInteger(R.integer.BORROW_VALUE)
                        || asset.getState() == mContext.getResources().getInteger(R.integer.SCRAP_VALUE)
                        || asset.getState() == mContext.getResources().getInteger(R.integer.TRANSFER_VALUE)
                        || asset.getState() == mContext.getResources().getInteger(R.integer.REPAIR_VALUE)
                ) {
                    // The left divider is tied to the edit button, so it hides and shows together
                    // with it.
                    tvEdit.setVisibility(View.GONE);
                    lineLeft.setVisibility(View.GONE);
                } else {
                    tvEdit.setVisibility(View.VISIBLE);
                    lineLeft.setVisibility(View.VISIBLE);
                }

                lineRight.setVisibility(View.VISIBLE);
                tvCheckProcess.setVisibility(View.VISIBLE);
            } else if (asset.getSignatureStatus() != null && (asset.getSignatureStatus().intValue() == Integer.parseInt
                    ("0") || asset.getSignatureStatus
                    ().intValue() == Integer.parseInt("2"))) {
                //编辑
                tvEdit.setVisibility(View.VISIBLE);
                tvAssetManage.setVisibility(View.GONE);
                tvCheckProcess.setVisibility(View.GONE);
                lineLeft.setVisibility(View.GONE);
                lineRight.setVisibility(View.GONE);
            } else if (asset.getSignatureStatus() != null && asset.getSignatureStatus().intValue() == Integer.parseInt("1")
            ) {
                //资产管理 流程
                tvEdit.setVisibility(View.GONE);
                tvAssetManage.setVisibility(View.VISIBLE);
                tvCheckProcess.setVisibility(View.VISIBLE);
                lineLeft.setVisibility(View.GONE);
                lineRight.setVisibility(View.VISIBLE);
            }
        } else {
            // Without the asset-list menu, editing and quick handling are never offered. Only the
            // process record can appear, for a null status or status 1, and statuses 0 and 2 hide
            // the whole button row.
            tvEdit.setVisibility(View.GONE);
            lineLeft.setVisibility(View.GONE);
            tvAssetManage.setVisibility(View.GONE);
            lineRight.setVisibility(View.GONE);
            if (asset.getSignatureStatus() == null) {
                //流程
                tvCheckProcess.setVisibility(View.VISIBLE);
            } else if (asset.getSignatureStatus() != null && (asset.getSignatureStatus().intValue() == Integer.parseInt
                    ("0") || asset.getSignatureStatus
                    ().intValue() == Integer.parseInt("2"))) {
                tvCheckProcess.setVisibility(View.GONE);
                layoutButtons.setVisibility(View.GONE);
            } else if (asset.getSignatureStatus() != null && asset.getSignatureStatus().intValue() == Integer.parseInt("1")
            ) {
                //流程
                tvCheckProcess.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Pushes the same asset into every tab fragment. Only the attachment fragment also receives
     * the edit flag from the launch intent.
     */
    private void updateFragmentData() {
        if (basicMessDetailFragment != null) {
            basicMessDetailFragment.updateData(asset);
        }
        if (financeMessDetailFragment != null) {
            financeMessDetailFragment.updateData(asset);
        }
        if (maintenanceDetailFragment != null) {
            maintenanceDetailFragment.updateData(asset);
        }
        if (attachmentDetailFragment != null) {
            attachmentDetailFragment.updateData(isEnable, asset);
        }
    }

    /**
     * Below API 23, permissions are granted at install time, so the check reports true without
     * asking.
     */
    private boolean hasPermission(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(mContext, permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Entry point for printing. Without a Bluetooth adapter it shows a toast and stops. On API 31
     * and later, both BLUETOOTH_CONNECT and BLUETOOTH_SCAN must be granted first. Otherwise an
     * explanation dialog leads to a request with code 10001, which onRequestPermissionsResult
     * resumes. Earlier versions go straight to openBluetooth.
     */
    private void checkBluetooth() {
        if (BluetoothAdapter.getDefaultAdapter() == null) {
            T.showShort(mContext, mContext.getString(R.string.toast_no_bluetooth));
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            //针对android.os.Build.VERSION_CODES.S之上
            if (hasPermission(Manifest.permission.BLUETOOTH_CONNECT)
                    && hasPermission(Manifest.permission.BLUETOOTH_SCAN)) {
                openBluetooth();
            } else {
                String[] permission =
                        {
                                Manifest.permission.BLUETOOTH_CONNECT,
                                Manifest.permission.BLUETOOTH_SCAN
                        };
                DialogRequestPermission.showDialog(mContext, permission, v -> requestPermissions(permission, 10001));
            }
        } else {
            // 针对android.os.Build.VERSION_CODES.S之下
            openBluetooth();
        }
    }

    /**
     * If the adapter is off, asks the system to enable it with request code 1, and
     * onActivityResult prints once the result is RESULT_OK. If no activity can handle the request,
     * or starting it throws a RuntimeException, a toast replaces the prompt. An adapter that is
     * already on prints immediately.
     */
    private void openBluetooth() {
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            try {
                Intent enableBluetoothIntent = new Intent(
                        BluetoothAdapter.ACTION_REQUEST_ENABLE);
                // Adds a 300-second discoverable-duration extra to the enable request.
                enableBluetoothIntent.putExtra(
                        BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 300);
                if (enableBluetoothIntent.resolveActivity(mContext.getPackageManager()) == null) {
                    T.showShort(mContext.getApplicationContext(), mContext.getString(R.string.toast_no_bluetooth));
                } else {
                    startActivityForResult(enableBluetoothIntent, 1);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                T.showShort(mContext, mContext.getString(R.string.open_bluetool_fail));
            }
        } else {
            print(asset);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Code 10001 is the Bluetooth permission request made in checkBluetooth.
            case 10001:
                // Both permissions must be granted, and a denial just stops without a message.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    openBluetooth();
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * The printer choice is read under the key "appPrinterDevice;", trailing semicolon included,
     * so every writer must use the identical string. It defaults to the ixvodor printer. A value
     * matching none of the three printers prints nothing.
     */
    private void print(ApplyChooseAsset asset) {
        // The saved printer choice is compared with localized string resources, so the stored
        // value must equal the resource text. On the JingChen path, a connected printer prints the
        // single asset directly; otherwise PrintAssetActivity opens with a one-element list under
        // "asset".
        if (SPUtils.get(mContext, "appPrinterDevice;", mContext.getString(R.string.ixvodor)).equals(mContext.getString(R.string
                .jingchen))) {
            if (SettingUtilsOther.isJingChenPrinterConnected()) {
                ArrayList<ApplyChooseAsset> selectedAssets = new ArrayList<>();
                selectedAssets.add(asset);
                SettingUtilsOther.JingChen jingChen = new SettingUtilsOther.JingChen(mContext);
                jingChen.printAssetLabel(selectedAssets);
            } else {
                intent = new Intent(mContext, PrintAssetActivity.class);
                ArrayList<ApplyChooseAsset> selectedAssets = new ArrayList<>();
                selectedAssets.add(asset);
                intent.putExtra("asset", selectedAssets);
                mContext.startActivity(intent);
            }
        } else if (SPUtils.get(mContext, "appPrinterDevice;", mContext.getString(R.string.ixvodor)).equals(mContext.getString(R.string
                .ixvodor))) {
            // With no Bluetooth adapter, the ixvodor path silently prints nothing.
            BluetoothAdapter mBtAdapter = BluetoothAdapter.getDefaultAdapter();
            if (mBtAdapter == null) {
                return;
            }
            ArrayList<ApplyChooseAsset> selectedAssets = new ArrayList<>();
            selectedAssets.add(asset);
            // An enabled adapter prints directly. Otherwise the ixvodor print screen is opened with
            // the asset.
            if (mBtAdapter.isEnabled()) {
                SettingUtilsOther.IxvoDor ixvoDor = new SettingUtilsOther.IxvoDor(mContext);
                ixvoDor.printAssetLabel(selectedAssets);
            } else {
                intent = new Intent(mContext, IxvodorPrintActivity.class);
                intent.putExtra("asset", selectedAssets);
                mContext.startActivity(intent);
            }
        } else if (SPUtils.get(mContext, "appPrinterDevice;", mContext.getString(R.string.ixvodor)).equals(mContext.getString(R.string
                .detong))) {
            // The DeTong path mirrors JingChen: it prints directly when connected and otherwise
            // falls back to the same PrintAssetActivity.
            if (SettingUtilsOther.isDeTongPrinterConnected()) {
                ArrayList<ApplyChooseAsset> selectedAssets = new ArrayList<>();
                selectedAssets.add(asset);
                SettingUtilsOther.DeTong deTong = new SettingUtilsOther.DeTong(mContext);
                deTong.printAssetLabel(selectedAssets);
            } else {
                intent = new Intent(mContext, PrintAssetActivity.class);
                ArrayList<ApplyChooseAsset> selectedAssets = new ArrayList<>();
                selectedAssets.add(asset);
                intent.putExtra("asset", selectedAssets);
                mContext.startActivity(intent);
            }
        }
    }

    /**
     * ButterKnife routes clicks on these ids here. Most branches guard against a null asset,
     * because the record may still be loading.
     */
    @OnClick({R.id.btnBack, R.id.btnPrint, R.id.tvAssetManage, R.id.tvCheckProcess, R.id.tvEdit, R.id.layoutRFIDBound, R.id.flAssetLabels})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnPrint:
                if (asset != null) {
                    // Starts the Bluetooth and permission chain, which ends in print(asset).
                    checkBluetooth();
                }
                break;
            // Tapping the label area opens the same tag editor as the "add" chip, with result code
            // 30008.
            case R.id.flAssetLabels:
                intent = new Intent(mContext, LabelManageActivity.class);
                intent.putExtra("Tags", asset.getTags());
                startActivityForResult(intent, 30008);
                break;
            // The on-screen bind button passes isPullTrigger false, while the hardware keys in
            // onKeyDown pass true.
            case R.id.layoutRFIDBound:
                intent = new Intent(mContext, AssetRFIDBoundActivity.class);
                intent.putExtra("asset", asset);
                intent.putExtra("isPullTrigger", false);
                startActivity(intent);
                break;
            case R.id.tvAssetManage:
                if (asset != null) {
                    // The quick-handle dialog gets the asset and the permitted menus. Its print
                    // callback may return a different asset object, which replaces the field
                    // before the Bluetooth chain runs.
                    DialogAssetQuickHandle.showDialog(mContext, asset, assetManageMenus, new PrintCallBack() {
                        @Override
                        public void onPrint(ApplyChooseAsset asset) {
                            ManageAssetDetailActivity.this.asset = asset;
                            if (ManageAssetDetailActivity.this.asset != null) {
                                ManageAssetDetailActivity.this.checkBluetooth();
                            }
                        }
                    }).show();
                }
                break;
            case R.id.tvCheckProcess:
                if (asset != null) {
                    // A local Intent shadows the field here; the process record screen receives
                    // both the id and the barcode.
                    Intent intent = new Intent(mContext, ManageAssetProcessRecordActivity.class);
                    intent.putExtra("assetId", asset.getId());
                    intent.putExtra("assetBarcode", asset.getBarcode());
                    mContext.startActivity(intent);
                }
                break;
            case R.id.tvEdit:
                if (asset != null) {
                    // Editing is allowed only after the server confirms that the asset has no
                    // pending receipts.
                    checkAssetProcessRecords();
                }
                break;
        }
    }

    /**
     * Fetches the asset's receipt counts by the intent barcode, excluding attachments. Any entry
     * other than "HandleLogCount" with a count above 0 blocks editing with a toast; otherwise the
     * H5 edit screen opens. For example, "HandleLogCount" with 5 and another entry with 0 still
     * allows editing.
     */
    private void checkAssetProcessRecords() {
        String url = (SharedPreferencesUtil
                .getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil
                .getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil
                .getOpenSererUrl(mContext)) + "/v1/Asset/Receipt?barcode=" + Uri.encode(barcode) + "&ExcludeAttachments=true";
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<AssetHandleLogCount>() {

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                progress.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
                // Unlike the other requests, this one dismisses the dialog without a null check,
                // relying on progress being set while the activity is alive.
                progress.dismiss();
            }

            @Override
            public void onResponse(boolean ret, AssetHandleLogCount response) {
                L.e(response.toString());
                progress.dismiss();
                if (ret) {
                    List<AssetHandleLogCount.HistoryReceipt> historyReceipts = response.getReceipts();
                    boolean hasRecord = false;
                    if (historyReceipts != null) {
                        for (int i = 0; i < historyReceipts.size(); i++) {
                            AssetHandleLogCount.HistoryReceipt historyReceipt = historyReceipts.get(i);
                            // "HandleLogCount" entries are skipped, so handling logs alone never
                            // block editing. The loop stops at the first blocking entry.
                            if (!historyReceipt.getName().equals("HandleLogCount")) {
                                if (historyReceipt.getHistoryReceiptCount() > 0) {
                                    hasRecord = true;
                                    break;
                                }
                            }
                        }
                    }
                    if (hasRecord) {
                        T.showShort(mContext, mContext.getString(R.string.asset_have_log_un_update_asset));
                    } else {
                        intent = new Intent(mContext, EditManageAssetH5Activity.class);
                        intent.putExtra("assetId", asset.getId());
                        intent.putExtra("assetBarcode", asset.getBarcode());
                        mContext.startActivity(intent);
                    }
                } else {
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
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
     * Delivered on the main thread, so the refetch and the view updates it causes run on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateManageAssetDetail updateManageAssetDetail) {
        getAssetDetail(barcode);
    }

    @Override
    protected void onDestroy() {
        // Restores full UHF reader power for other screens, undoing the minimum set in onCreate.
        if (MyApplication.getInstance().mUHFReader != null) {
            MyApplication.getInstance().mUHFReader.setPower(ChengWeiUHFReaderUtils.MAX_POWER);
        }
        // Dismisses a still-visible dialog so it is not left attached to a destroyed window.
        // Clearing the field makes the null checks in late callbacks skip it.
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
            progress = null;
        }
        super.onDestroy();
        // Unregistering after super.onDestroy still stops UpdateManageAssetDetail events from
        // reaching this destroyed instance.
        EventBus.getDefault().unregister(this);
    }
}
