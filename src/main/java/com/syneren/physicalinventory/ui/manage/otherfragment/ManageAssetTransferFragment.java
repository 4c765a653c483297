/*
 * Shows asset transfers as three swipeable child lists (transfer-in, transfer-out, all) kept in
 * step with a radio group, and turns a barcode into either a prompt to create a transfer order or
 * a filter on those lists. A camera scan arrives through the scan callback and a typed code
 * through onActivityResult; both go to scanBarcodeCheck, which looks the code up on the server.
 * Lookups that yield no eligible single asset go to setFilterToRefresh, which writes the code into
 * the grandparent's barcode and SN filters and calls refresh. refresh, also fired by a matching
 * EventBus event, posts a delayed message to each child's handler.
 */
package com.syneren.physicalinventory.ui.manage.otherfragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.T;
import com.fenrofen.baseutils.scanbarcode.ActivityCallBack;
import com.fenrofen.baseutils.scanbarcode.CaptureActivity;
import com.fenrofen.baseutils.scanbarcode.IScanModuleCallBack;
import com.fenrofen.baseutils.scanbarcode.QrScan;
import com.fenrofen.baseutils.scanbarcode.SwitchHandInputCallBack;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.model.filter.assetfilter.AssetFilterModel;
import com.syneren.physicalinventory.ui.dialog.DialogPublic;
import com.syneren.physicalinventory.ui.manage.AssetManageFragment;
import com.syneren.physicalinventory.ui.manage.activity.transfer.AddManageAssetTransferActivity;
import com.syneren.physicalinventory.ui.manage.otherfragment.base.BaseAssetManageFragment;
import com.syneren.physicalinventory.ui.manage.otherfragment.transfer.ManageAssetAllTransferFragment;
import com.syneren.physicalinventory.ui.manage.otherfragment.transfer.ManageAssetTransferInFragment;
import com.syneren.physicalinventory.ui.manage.otherfragment.transfer.ManageAssetTransferOutFragment;
import com.syneren.physicalinventory.ui.manage.otherparentfragment.AssetManageParentFragment;
import com.syneren.physicalinventory.ui.scanbarcode.ScanBarcodeHandInputActivity;
import com.syneren.physicalinventory.util.ScanBarcodeResultHandle;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ManageAssetTransferFragment extends BaseAssetManageFragment {

    @BindView(R.id.myViewPager)
    public ViewPager myViewPager;
    private TabFragmentPagerAdapter mPageAdapter;
    /**
     * Pages in pager order: 0 transfer-in, 1 transfer-out, 2 all; the adapter overwrites entries
     * with the instances it actually shows.
     */
    private List<Fragment> fragments;
    @BindView(R.id.rbTransferAll)
    RadioButton rbTransferAll;
    @BindView(R.id.rbTransferIn)
    RadioButton rbTransferIn;
    @BindView(R.id.rbTransferOut)
    RadioButton rbTransferOut;
    @BindView(R.id.rgAssetTransfer)
    RadioGroup rgAssetTransfer;

    /**
     * Created up front so refresh has a target before the pager builds any page; the adapter may
     * swap these for instances the fragment manager restored.
     */
    private ManageAssetAllTransferFragment allFragment = new ManageAssetAllTransferFragment();
    private ManageAssetTransferOutFragment outFragment = new ManageAssetTransferOutFragment();
    private ManageAssetTransferInFragment inFragment = new ManageAssetTransferInFragment();
    /**
     * Grandparent fragment that owns the filter models; set in onCreateView.
     */
    private AssetManageParentFragment assetManageParentFragment;
    /**
     * Direct parent, whose filter icon changes when a scan applies a filter.
     */
    private AssetManageFragment parentFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Paired with the unregister in onDestroyView, so events reach this fragment only while
        // its view exists.
        EventBus.getDefault().register(this);
        // Both casts assume this fragment sits in an AssetManageFragment inside an
        // AssetManageParentFragment; another host throws ClassCastException, and no parent at all
        // throws NullPointerException on the next line.
        parentFragment = (AssetManageFragment) getParentFragment();
        assetManageParentFragment = (AssetManageParentFragment) parentFragment.getParentFragment();
        initView();

        return mView;
    }

    private void initView() {
        fragments = new ArrayList<>();
        fragments.add(inFragment);
        fragments.add(outFragment);
        fragments.add(allFragment);

        // The child fragment manager makes the pages belong to this fragment, so they are saved
        // and restored with it.
        mPageAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(), fragments);

        // With three pages, a limit of 3 keeps every page created whichever one is shown, so
        // swiping never tears one down.
        myViewPager.setOffscreenPageLimit(3);
        myViewPager.setAdapter(mPageAdapter);

        rgAssetTransfer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Radio ids map to page indexes in the same order as the fragments list; any other
                // id is ignored.
                switch (i) {
                    case R.id.rbTransferIn:
                        myViewPager.setCurrentItem(0);
                        break;
                    case R.id.rbTransferOut:
                        myViewPager.setCurrentItem(1);
                        break;
                    case R.id.rbTransferAll:
                        myViewPager.setCurrentItem(2);
                        break;
                }
            }
        });

        myViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Reverse of the radio mapping, so swiping also moves the checked button; the
                // group callback that follows asks for the page already shown.
                switch (i) {
                    case 0:
                        rbTransferIn.setChecked(true);
                        break;
                    case 1:
                        rbTransferOut.setChecked(true);
                        break;
                    case 2:
                        rbTransferAll.setChecked(true);
                        break;

                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // 默认选中调入
        rbTransferIn.setChecked(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_manage_asset_transfer_main;
    }

    /**
     * 刷新数据
     */
    public void refresh() {
        // The fields are set at construction and may be replaced by the pager's restored pages,
        // never with null, so these checks always pass.
        // Each child's mHandler receives message 0 after 500 ms.
        if (inFragment != null) {
            inFragment.mHandler.sendEmptyMessageDelayed(0, 500);
        }

        if (outFragment != null) {
            outFragment.mHandler.sendEmptyMessageDelayed(0, 500);
        }

        if (allFragment != null) {
            allFragment.mHandler.sendEmptyMessageDelayed(0, 500);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateListEntity entity) {
        // The event names a target class; only events naming this class reload the lists, and the
        // MAIN thread mode means refresh runs on the UI thread.
        if (entity.getSimpleName().equals(ManageAssetTransferFragment.class.getSimpleName())) {
            refresh();
        }
    }

    public void hongWaiScanBarcode() {
        // Starts the device scanner only when isChengWei() returns true; otherwise the call does
        // nothing.
        if (MyApplication.getInstance().isChengWei()) {
            MyApplication.getInstance().getBarcode2D().startScan();
        }
    }

    /**
     * RequestCode is used only for the hand-input screen; onActivityResult handles code 101 alone,
     * so a typed code sent back under another code is not checked.
     */
    public void scanBarcode(int RequestCode) {
        QrScan.getInstance().launchScan(mContext, new IScanModuleCallBack() {
            @Override
            public void OnReceiveDecodeResult(Context mContext, String scanBarcode) {
                // The callback's context is the capture screen, which is closed before the result
                // is examined.
                CaptureActivity captureActivity = (CaptureActivity) mContext;
                QrScan.getInstance().finishScan(captureActivity);

                // The raw scan passes through ScanBarcodeResultHandle; a null return drops it
                // without a server lookup.
                String s = ScanBarcodeResultHandle.scanBarcodeHandleResult(scanBarcode);
                if (s != null) {
                    scanBarcodeCheck(s);
                }
            }
        }, new ActivityCallBack() {
            @Override
            public void callBack() {
            }
        }, true, new SwitchHandInputCallBack() {
            @Override
            public void onSwitchHandInput(Activity captureActivity) {
                Intent intent = new Intent(captureActivity, ScanBarcodeHandInputActivity.class);
                // NO_HISTORY keeps the hand-input screen off the back stack once the user leaves
                // it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivityForResult(intent, RequestCode);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored before data is read.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == 101) {
            // A typed code arrives in the ScanBarcode extra and goes through the same check as a
            // camera scan.
            String scanBarcode = data.getStringExtra("ScanBarcode");
            scanBarcodeCheck(scanBarcode);
        }
    }

    /**
     * 扫描条形码进行验证
     */
    public void scanBarcodeCheck(String barcode) {
        // Demo mode uses plain http to the demo server; otherwise https to the configured server.
        String url = "";
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url += "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            url += "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        url += "/v1/private/Fuzzy/Asset";

        // The same code is sent as both barcode and serial number, each encoded by Uri.encode; for
        // example the code A 1 gives ?BarcodeOr=A%201&SNOr=A%201&FilterByPermission=1.
        url += "?BarcodeOr=" + Uri.encode(barcode) +
                "&SNOr=" + Uri.encode(barcode) + "&FilterByPermission=1";
        L.e(url);

        OkHttp3ClientManager.getAsyn(mContext, url,
                new OkHttp3MyResultCallback<NewOrganBaseResponse<ApplyChooseAsset>>() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        // Network errors only show a toast; no filter is applied.
                        T.toastAsyncHttpError(mContext, e.fillInStackTrace());
                    }

                    @Override
                    public void onResponse(boolean isSuccess, final NewOrganBaseResponse<ApplyChooseAsset> response) {
                        L.e("scanBarcodeCheck", response.toString());
                        // Any exception while handling the result, from parsing or a resource
                        // lookup, is caught and only printed.
                        try {
                            if (isSuccess) {
                                List<ApplyChooseAsset> applyChooseAssetList = response.getResults();
                                // A null result list ends handling without any message.
                                if (applyChooseAssetList == null) {
                                    return;
                                }

                                // Only exactly one match can start a new transfer order; zero or
                                // several matches filter the lists by the code.
                                if (applyChooseAssetList.size() == 1) {
                                    final ApplyChooseAsset asset = applyChooseAssetList.get(0);

                                    // The asset is not offered for a new order when its signature
                                    // status is set and not 1, when it is already included in a
                                    // bill, or when its state equals the borrow, repair or
                                    // transfer value; each such case filters the lists instead.
                                    // For example, a state equal to R.integer.REPAIR_VALUE takes
                                    // the fourth branch.
                                    if (asset.getSignatureStatus() != null && asset.getSignatureStatus() != Integer.parseInt("1")) {
                                        setFilterToRefresh(barcode);
                                    } else if (asset.getIncludedInBill() != null) {
                                        setFilterToRefresh(barcode);
                                    } else if (asset.getState() == getResources().getInteger(R.integer.BORROW_VALUE)) {
                                        setFilterToRefresh(barcode);
                                    } else if (asset.getState() == getResources().getInteger(R.integer.REPAIR_VALUE)) {
                                        setFilterToRefresh(barcode);
                                    } else if (asset.getState() == getResources().getInteger(R.integer.TRANSFER_VALUE)) {
                                        setFilterToRefresh(barcode);
                                    } else {
                                        // Reached only by a single asset that passes every check
                                        // above.
                                        final DialogPublic dialogPublic = DialogPublic.showDialog(mContext, mContext.getString(R.string.prompt_scan_barcode_create_transfer_order), false);
                                        // The negative button opens the new transfer order,
                                        // passing the looked-up asset as the asset extra.
                                        dialogPublic.setNegativeListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                dialogPublic.dismiss();

                                                Intent intent = new Intent(mContext, AddManageAssetTransferActivity.class);
                                                intent.putExtra("asset", asset);
                                                mContext.startActivity(intent);
                                            }
                                        });
                                        // Declining the prompt filters the lists by the scanned
                                        // code instead.
                                        dialogPublic.setCancleListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                dialogPublic.dismiss();
                                                setFilterToRefresh(barcode);
                                            }
                                        });
                                        dialogPublic.show();
                                    }
                                } else {
                                    setFilterToRefresh(barcode);
                                }
                            } else {
                                // An unsuccessful response shows the server's message and applies
                                // no filter.
                                T.showShort(mContext, response.getResponseStatus().getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Puts the code into both the barcode and the SN filter of this fragment's filter set, looked
     * up by this class's simple name, shows it in each filter's text view, switches the parent's
     * filter icon to the blue drawable and then reloads the children through refresh. Both filters
     * get the same value, matching the lookup that sent the code as barcode and SN.
     */
    private void setFilterToRefresh(String barcode) {
        AssetFilterModel assetFilter1 = assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetBarcodeType);
        assetFilter1.setFilterDataValue(barcode);
        assetFilter1.getValueTextView().setText(barcode);

        AssetFilterModel assetFilter2 = assetManageParentFragment.getAssetFilter(ManageAssetTransferFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetSNNoType);
        assetFilter2.setFilterDataValue(barcode);
        assetFilter2.getValueTextView().setText(barcode);

        parentFragment.imgFilter.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_filter_blue));

        refresh();
    }

    /**
     * Serves pages from the shared list and keeps the outer fragment's child fields pointing at
     * the instances the pager really uses.
     */
    public class TabFragmentPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> fragments;

        public TabFragmentPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
            super(fragmentManager);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            L.e("fragment.size====" + fragments.size());
            // FragmentPagerAdapter calls this only when the fragment manager has no page for the
            // position, so it hands out the preset instance.
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass may return a fragment the fragment manager restored instead of the
            // one from getItem; writing it back into the list and the matching field makes refresh
            // reach that live instance.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            if (fragment instanceof ManageAssetTransferInFragment) {
                inFragment = (ManageAssetTransferInFragment) fragment;
            } else if (fragment instanceof ManageAssetTransferOutFragment) {
                outFragment = (ManageAssetTransferOutFragment) fragment;
            } else if (fragment instanceof ManageAssetAllTransferFragment) {
                allFragment = (ManageAssetAllTransferFragment) fragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Three, since initView adds three pages and instantiateItem only replaces entries.
            return fragments.size();
        }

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
        // Undoes the registration from onCreateView; without it EventBus would keep delivering
        // events to a fragment whose views are gone.
        EventBus.getDefault().unregister(this);
    }
}
