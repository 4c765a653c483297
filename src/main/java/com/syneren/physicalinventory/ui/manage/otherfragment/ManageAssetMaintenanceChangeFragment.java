/*
 * Shows the asset maintenance orders as a pull-to-refresh list that is fetched from the server 20
 * rows at a time, using the filters held by the grandparent AssetManageParentFragment. Each reload
 * goes through mHandler, which asks refreshLayout to auto-refresh after 500 ms; the refresh
 * listener resets paging and calls checkMaintenanceChangeList, and the scroll listener calls
 * loadMore near the end of the list. A scanned or typed barcode is looked up as an asset: one
 * eligible match offers to create a maintenance order, and any other returned result writes the
 * code into the barcode and SN filters and reloads. EventBus events either trigger a reload or
 * replace one changed order in place.
 */
package com.syneren.physicalinventory.ui.manage.otherfragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenrofen.baseutils.DateFormatUtil;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.T;
import com.fenrofen.baseutils.scanbarcode.ActivityCallBack;
import com.fenrofen.baseutils.scanbarcode.CaptureActivity;
import com.fenrofen.baseutils.scanbarcode.IScanModuleCallBack;
import com.fenrofen.baseutils.scanbarcode.QrScan;
import com.fenrofen.baseutils.scanbarcode.SwitchHandInputCallBack;
import com.handmark.pulltorefresh.library.extras.recycleview.DensityUtil;
import com.handmark.pulltorefresh.library.extras.recycleview.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.MaintenanceAssetOrder;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.model.filter.assetfilter.AssetFilterModel;
import com.syneren.physicalinventory.ui.adapter.assetmanage.NewManageAssetMaintenanceChangeRvAdapter;
import com.syneren.physicalinventory.ui.dialog.DialogPublic;
import com.syneren.physicalinventory.ui.manage.AssetManageFragment;
import com.syneren.physicalinventory.ui.manage.activity.maintenance.AddManageAssetMaintenaceActivity;
import com.syneren.physicalinventory.ui.manage.otherdetail.ManageAssetMaintenanceDetailActivity;
import com.syneren.physicalinventory.ui.manage.otherfragment.base.BaseAssetManageFragment;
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

public class ManageAssetMaintenanceChangeFragment extends BaseAssetManageFragment {
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;
	@BindView(R.id.mListView)
	RecyclerView mListView;
	@BindView(R.id.tvNoRecode)
	TextView tvNoRecode;
	/**
	 * Zero-based page number. Each request skips pageIndex*20 rows, so page 2 starts at row 40.
	 */
	private int pageIndex=0;
	/**
	 * Total row count reported by the server because of include=total. loadMore is called only
	 * while this total exceeds the number of items the list holds.
	 */
	private int totalDataCount;
	/**
	 * True when the next response should replace the list instead of appending to it. Each request
	 * copies it into a final local.
	 */
	private boolean isRefresh;
	private AssetManageFragment parentFragment;
	private List<MaintenanceAssetOrder> maintenanceChangeList=new ArrayList<>();
	private NewManageAssetMaintenanceChangeRvAdapter mAdapter;
	/**
	 * How many items before the end of the list the next page is requested.
	 */
	private int ScrollTag=5;
	/**
	 * Item count at which the last page load was triggered, so one count triggers at most one
	 * load. -1 means none; a refresh and every failed load reset it.
	 */
	private int oldTotalItemCount=-1;
	/**
	 * Latest RecyclerView scroll state, recorded by onScrollStateChanged and checked in
	 * onScrolled.
	 */
	private int scrollState ;
	private LinearLayoutManager linearLayoutManager;
	private AssetManageParentFragment assetManageParentFragment;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Registered here and unregistered in onDestroyView, so the two onEvent handlers receive
		// events only while the view exists.
		EventBus.getDefault().register(this);
		// Assumes this fragment sits inside an AssetManageFragment, which itself sits inside an
		// AssetManageParentFragment; any other nesting makes these casts throw ClassCastException.
		// The grandparent holds the filters and the parent holds the filter icon.
		parentFragment= (AssetManageFragment) getParentFragment();
		assetManageParentFragment= (AssetManageParentFragment) parentFragment.getParentFragment();
		initView();
		return mView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// When the base-class flag isDestory is set, the list is reloaded through the same delayed
		// refresh used elsewhere.
		if (isDestory) {
			mHandler.sendEmptyMessageDelayed(0, 500);
		}
	}

	@Override
	protected void onFragmentFirstVisible() {
		super.onFragmentFirstVisible();
		// Queues the first load through mHandler, 500 ms after the fragment first becomes visible.
		mHandler.sendEmptyMessageDelayed(0,500);
	}

	@Override
	protected void onFragmentVisibleChange(boolean isVisible) {
		super.onFragmentVisibleChange(isVisible);

	}
	private void initView() {
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				// Both a user pull and the autoRefresh called from mHandler end here.
				refreshData();
			}
		});
		linearLayoutManager = new LinearLayoutManager(mContext);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mListView.setLayoutManager(linearLayoutManager);
		// Adds a transparent 10 dp gap between items.
		mListView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(mContext, 10), ContextCompat.getColor(mContext, R.color.transparent_color)));
		mAdapter=new NewManageAssetMaintenanceChangeRvAdapter(mContext);
		// The adapter gets the same list object. A refresh replaces maintenanceChangeList, so
		// onResponse hands the new list over again.
		mAdapter.setMaintenanceChangeList(maintenanceChangeList);
		mListView.setAdapter(mAdapter);
		mAdapter.setOnItemClickListener(new NewManageAssetMaintenanceChangeRvAdapter.OnItemClickListener() {
			@Override
			public void onClick(int position) {
				// Reads the field rather than the adapter, so it relies on both holding the same
				// list. Every update in this class keeps that true by calling
				// setMaintenanceChangeList.
				MaintenanceAssetOrder order=maintenanceChangeList.get(position);
				Intent intent=new Intent(mContext,ManageAssetMaintenanceDetailActivity.class);
				// The detail screen receives only the order's serial number, under the key
				// serialNo.
				intent.putExtra("serialNo",order.getSerialNo());
				mContext.startActivity(intent);
			}
		});
		mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				scrollState = newState;
			}
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				int firstVisibleItemPosition= linearLayoutManager.findFirstVisibleItemPosition();
				int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
				int visibleItemCount = linearLayoutManager.getChildCount();
				int totalItemCount = linearLayoutManager.getItemCount();
				// Load the next page once the list is ScrollTag items from its end, only once per item count
				if ((totalItemCount - ScrollTag <= firstVisibleItemPosition + visibleItemCount) && oldTotalItemCount != totalItemCount) {
					if (scrollState == RecyclerView.SCROLL_STATE_IDLE || scrollState == RecyclerView.SCROLL_STATE_DRAGGING || scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
						// Example: with 20 items, first visible 12 and 4 visible, 20-5=15 ≤ 16. If
						// oldTotalItemCount is not 20, it becomes 20, and page 1 is requested when
						// the server total is above 20. Further scrolling at 20 items triggers
						// nothing until the count changes.
						oldTotalItemCount = totalItemCount;
						if (totalDataCount > oldTotalItemCount) {
							loadMore();
						}
					}
				}
			}
		});

	}

	private void refreshData() {
		// Resets paging and clears oldTotalItemCount, so the first page is fetched and the next
		// scroll near the end can request page 1 again.
		isRefresh=true;
		pageIndex=0;
		oldTotalItemCount=-1;
		checkMaintenanceChangeList();
	}

	private void loadMore() {
		// Advanced before the request is sent; the failure handlers step it back.
		pageIndex++;
		isRefresh=false;
		checkMaintenanceChangeList();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case 101:
				// Request code 101 is shared with the hand-input result in onActivityResult. A
				// granted scan permission starts the scan; a denial shows a toast.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					scanBarcode(101);
				} else {
					T.showShort(mContext, mContext.getString(R.string.permissions_scan_denied));
				}
				break;
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	public void hongWaiScanBarcode() {
		// Starts the application's 2D barcode reader only when isChengWei is true; otherwise
		// nothing happens.
		if (MyApplication.getInstance().isChengWei()) {
			MyApplication.getInstance().getBarcode2D().startScan();
		}
	}

	public void scanBarcode(int RequestCode) {
		QrScan.getInstance().launchScan(mContext, new IScanModuleCallBack() {
			@Override
			public void OnReceiveDecodeResult(Context context, String result) {
				// The callback's context is the capture screen, which is closed before the result
				// is handled.
				CaptureActivity captureActivity = (CaptureActivity) context;
				QrScan.getInstance().finishScan(captureActivity);
				// A null result from scanBarcodeHandleResult is dropped without any feedback.
				String scanBarcode = ScanBarcodeResultHandle.scanBarcodeHandleResult(result);
				if (scanBarcode != null) {
					scanBarcodeCheck(scanBarcode);
				}
			}
		}, new ActivityCallBack() {
			@Override
			public void callBack() {
			}
		}, true, new SwitchHandInputCallBack() {
			@Override
			public void onSwitchHandInput(Activity context) {
				// Switching to typing opens ScanBarcodeHandInputActivity for a result under
				// RequestCode, and onActivityResult reads its ScanBarcode extra.
				// FLAG_ACTIVITY_NO_HISTORY keeps that screen off the back stack once it is left.
				Intent intent = new Intent(context, ScanBarcodeHandInputActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				startActivityForResult(intent, RequestCode);
			}
		});
	}


	@SuppressLint("MissingSuperCall")
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Non-OK results return before data is read, so data is dereferenced only for RESULT_OK.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		if (requestCode == 101) {
			String barcode=data.getStringExtra("ScanBarcode");
			scanBarcodeCheck(barcode);
		}
	}

	public void scanBarcodeCheck(final String barcode) {
		String openServerUrl;
		// Demo mode uses plain http to the demo host; otherwise https goes to the configured host.
		// checkMaintenanceChangeList builds its base URL the same way.
		if(SharedPreferencesUtil.getIsQuickExperience(mContext)){
			openServerUrl="http://"+SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
		}else {
			openServerUrl="https://"+SharedPreferencesUtil.getOpenSererUrl(mContext);
		}
		String url = openServerUrl+"/v1/private/Fuzzy/Asset";
		// The same encoded code fills both the BarcodeOr and SNOr parameters.
		url=url+"?BarcodeOr="+Uri.encode(barcode)+"&SNOr="+Uri.encode(barcode)+"&FilterByPermission=1";
		L.e(url);
		OkHttp3ClientManager.getAsyn(mContext,url, new OkHttp3MyResultCallback<NewOrganBaseResponse<ApplyChooseAsset>>() {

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
				// Shows only a toast; no filter or refresh follows a failed lookup.
				T.toastAsyncHttpError(mContext, e.fillInStackTrace());
			}

			@Override
			public void onResponse(boolean isSuccess,NewOrganBaseResponse<ApplyChooseAsset> response) {
				L.e("scanBarcodeCheck",response.toString());
				try {
					if (isSuccess) {


						List<ApplyChooseAsset> assets = response.getResults();
						if (assets != null) {
							// Only an exact single match can open the creation dialog. Zero or
							// several matches fall through to filtering the list by the code, and
							// a null result list does nothing.
							if (assets.size() == 1) {
								final ApplyChooseAsset asset=assets.get(0);
								// Java binds && before ||, so the asset goes to filtering when it
								// has a signature status other than 1, its state equals the
								// SCRAP_VALUE resource, or getIncludedInBill is non-null. Only an
								// asset passing all three checks is offered a new order.
								if (asset.getSignatureStatus()!=null&&(asset.getSignatureStatus()!= Integer.parseInt("1"))
										||asset.getState()==getResources().getInteger(R.integer.SCRAP_VALUE)
										||asset.getIncludedInBill()!=null) {
									setFilterToRefresh(barcode);
								} else {
									final DialogPublic dialogPublic=DialogPublic.showDialog(mContext, mContext.getString(R.string.prompt_scan_barcode_create_maintenance_order), false);
									// The negative listener opens the add screen with the asset as
									// an extra. The cancel listener filters the list by the code
									// instead.
									dialogPublic.setNegativeListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											dialogPublic.dismiss();
											Intent intent = new Intent(mContext, AddManageAssetMaintenaceActivity.class);
											intent.putExtra("asset",asset);
											mContext.startActivity(intent);
										}
									});
									dialogPublic.setCancleListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											dialogPublic.dismiss();
											setFilterToRefresh(barcode);
										}
									});
									dialogPublic.show();
								}
							}else {
								setFilterToRefresh(barcode);
							}
						}
					}else{
						// A server-side failure shows its status message and changes nothing else.
						T.showShort(mContext,response.getResponseStatus().getMessage());
					}
				}catch (Exception e){
					// Any exception during handling is only printed.
					e.printStackTrace();
				}
			}
		});
	}
	/**
	 * Puts the scanned code into the barcode and SN filters and refreshes the list
	 */
	private void setFilterToRefresh(String barcode){
		// Filters are keyed by this class's simple name and a filter type, so these are the same
		// entries checkMaintenanceChangeList reads back.
		AssetFilterModel barcodeFilterModel=assetManageParentFragment.getAssetFilter(ManageAssetMaintenanceChangeFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetBarcodeType);
		barcodeFilterModel.setFilterDataValue(barcode);
		barcodeFilterModel.getValueTextView().setText(barcode);
		AssetFilterModel sNFilterModel=assetManageParentFragment.getAssetFilter(ManageAssetMaintenanceChangeFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetSNNoType);
		sNFilterModel.setFilterDataValue(barcode);
		sNFilterModel.getValueTextView().setText(barcode);
		// Switches the parent fragment's filter icon to the blue drawable.
		parentFragment.imgFilter.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.icon_filter_blue));
		// The reload that follows reads both filters, so the list is queried with the code as both
		// barcode and sn.
		mHandler.sendEmptyMessageDelayed(0, 500);
	}
	/**
	 * Every reload in this class is queued here with a 500 ms delay. autoRefresh triggers the
	 * refresh listener set in initView, which calls refreshData. The null check skips the message
	 * when the bound layout is null.
	 */
	public Handler mHandler = new Handler(Looper.getMainLooper()){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (refreshLayout!=null){
				refreshLayout.autoRefresh();
			}
		}
	};
	// Filter codes: 1 barcode, 2 SN, 3 asset name, 5 serial no, 9 creator, 11 provider,
	// 42 start date, 43 end date, 12 sort order, 14 signature status
	private void checkMaintenanceChangeList() {
		// Each filter value is read under this class's key. A null or empty value becomes "", and
		// that parameter is left out of the URL.
		String barcodeStr=assetManageParentFragment.getAssetFilter(ManageAssetMaintenanceChangeFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetBarcodeType).getFilterDataValue();
		String barcode= TextUtils.isEmpty(barcodeStr)?"":assetManageParentFragment.getAssetFilter(ManageAssetMaintenanceChangeFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetBarcodeType).getFilterDataValue();
		String assetNameStr=assetManageParentFragment.getAssetFilter(ManageAssetMaintenanceChangeFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetNameType).getFilterDataValue();
		String assetName= TextUtils.isEmpty(assetNameStr)?"":assetManageParentFragment.getAssetFilter(ManageAssetMaintenanceChangeFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetNameType).getFilterDataValue();
		String snStr=assetManageParentFragment.getAssetFilter(ManageAssetMaintenanceChangeFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetSNNoType).getFilterDataValue();
		String sn= TextUtils.isEmpty(snStr)?"":assetManageParentFragment.getAssetFilter(ManageAssetMaintenanceChangeFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetSNNoType).getFilterDataValue();
		String serialNoStr=assetManageParentFragment.getAssetFilter(ManageAssetMaintenanceChangeFragment.class.getSimpleName(), AssetFilterModel.EditTextOrderNoType).getFilterDataValue();
		String serialNo= TextUtils.isEmpty(serialNoStr)?"":assetManageParentFragment.getAssetFilter(ManageAssetMaintenanceChangeFragment.class.getSimpleName(), AssetFilterModel.EditTextOrderNoType).getFilterDataValue();
		String createrStr=assetManageParentFragment.getAssetFilter(ManageAssetMaintenanceChangeFragment.class.getSimpleName(), AssetFilterModel.EditTextOrderMakerType).getFilterDataValue();
		String creater= TextUtils.isEmpty(createrStr)?"":assetManageParentFragment.getAssetFilter(ManageAssetMaintenanceChangeFragment.class.getSimpleName(), AssetFilterModel.EditTextOrderMakerType).getFilterDataValue();
		String providerStr=assetManageParentFragment.getAssetFilter(ManageAssetMaintenanceChangeFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetProviderType).getFilterDataValue();
		String provider= TextUtils.isEmpty(providerStr)?"":assetManageParentFragment.getAssetFilter(ManageAssetMaintenanceChangeFragment.class.getSimpleName(), AssetFilterModel.EditTextAssetProviderType).getFilterDataValue();
		String startDate=TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetMaintenanceChangeFragment.class.getSimpleName(), AssetFilterModel.DateBusinessStartType).getFilterDataValue())?"":assetManageParentFragment.getAssetFilter(ManageAssetMaintenanceChangeFragment.class.getSimpleName(), AssetFilterModel.DateBusinessStartType).getFilterDataValue();
		String endData=TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetMaintenanceChangeFragment.class.getSimpleName(), AssetFilterModel.DateBusinessEndType).getFilterDataValue())?"":assetManageParentFragment.getAssetFilter(ManageAssetMaintenanceChangeFragment.class.getSimpleName(), AssetFilterModel.DateBusinessEndType).getFilterDataValue();
		// When no sort is chosen, the first entry of the maintenanceChangeValue array is used as
		// orderBy.
		String orderBy=TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetMaintenanceChangeFragment.class.getSimpleName(), AssetFilterModel.SpinnerAssetCompareType).getFilterDataId())?getResources().getStringArray(R.array.maintenanceChangeValue)[0]:assetManageParentFragment.getAssetFilter(ManageAssetMaintenanceChangeFragment.class.getSimpleName(), AssetFilterModel.SpinnerAssetCompareType).getFilterDataId();
		String signatureStatus=TextUtils.isEmpty(assetManageParentFragment.getAssetFilter(ManageAssetMaintenanceChangeFragment.class.getSimpleName(), AssetFilterModel.SpinnerAssetSignatureStateType).getFilterDataId())?"":assetManageParentFragment.getAssetFilter(ManageAssetMaintenanceChangeFragment.class.getSimpleName(), AssetFilterModel.SpinnerAssetSignatureStateType).getFilterDataId();
		String openServerUrl;
		if(SharedPreferencesUtil.getIsQuickExperience(mContext)){
			openServerUrl="http://"+SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
		}else {
			openServerUrl="https://"+SharedPreferencesUtil.getOpenSererUrl(mContext);
		}
		// Paging uses skip=pageIndex*20 with take=20, so pageIndex 3 gives skip=60. include=total
		// supplies the count read into totalDataCount.
		String url=openServerUrl+"/v1/Receipt/Maintenance?skip="+pageIndex*20+"&take=20&orderBy="+orderBy+"&include=total&FilterByPermission=1";
		if (!TextUtils.isEmpty(barcode)){
			url+="&barcode="+Uri.encode(barcode);
		}
		if (!TextUtils.isEmpty(sn)){
			url+="&sn="+Uri.encode(sn);
		}
		if (!TextUtils.isEmpty(assetName)){
			url+="&assetName="+Uri.encode(assetName);
		}
		if (!TextUtils.isEmpty(serialNo)){
			url+="&serialNo="+Uri.encode(serialNo);
		}
		if (!TextUtils.isEmpty(provider)){
			url+="&provider="+Uri.encode(provider);
		}
		if (!TextUtils.isEmpty(signatureStatus)){
			url+="&SignatureStatusIn="+signatureStatus;
		}
		if (!TextUtils.isEmpty(creater)){
			url+="&createUser="+Uri.encode(creater);
		}
		if (!TextUtils.isEmpty(startDate)){
			// The start date is taken at 00:00:00 and the end date at 23:59:59 of its day, so the
			// whole end day is covered. Both are sent as seconds: the millisecond time divided by
			// 1000.
			url+="&>changeDate="+ DateFormatUtil.StrToDate(startDate+" 00:00:00","yyyy-MM-dd HH:mm:ss").getTime()/1000;
		}
		if (!TextUtils.isEmpty(endData)){
			url+="&changeDate<="+ DateFormatUtil.StrToDate(endData+" 23:59:59","yyyy-MM-dd HH:mm:ss").getTime()/1000;
		}
		L.e(url);
		// Captured now because isRefresh can change if another request starts before this response
		// arrives. The callback must use the mode this request was made with.
		final boolean refresh=isRefresh;
		// This fragment is the request tag, which onDestroyView cancels.
		OkHttp3ClientManager.getAsyn(mContext,url,new OkHttp3MyResultCallback<NewOrganBaseResponse<MaintenanceAssetOrder>>() {

			@Override
			public void onBefore(Request request) {
				super.onBefore(request);
			}

			@Override
			public void onAfter() {
				super.onAfter();
				if (refreshLayout!=null){
					// Ends the refresh spinner once the request completes; load-more requests pass
					// through here too.
					refreshLayout.finishRefresh();
				}
			}

			@Override
			public void onError(Request request, Exception e) {
				L.e(e.toString());
				// Undoing the page step (after a failed refresh, back to the last page still
				// shown) and clearing oldTotalItemCount lets the page after those shown be
				// requested at the next scroll past the threshold.
				pageIndex = refresh ? (maintenanceChangeList.size() + 19) / 20 - 1 : Math.max(0, pageIndex - 1);
				oldTotalItemCount=-1;

			}

			@Override
			public void onResponse(boolean isSuccess,NewOrganBaseResponse<MaintenanceAssetOrder> response) {
				L.e(response.toString());
				try {
					if (isSuccess) {
						// Stored before the rows are applied, so the scroll listener compares
						// against the newest total.
						totalDataCount=response.getTotal();
						List<MaintenanceAssetOrder> rows = response.getResults();
						if (rows != null) {
							if (refresh) {
								// A refresh swaps in the returned list object, while a load
								// appends to the held one. Null rows leave the list as it was,
								// which on a refresh keeps the old entries.
								maintenanceChangeList = rows;
							} else {
								maintenanceChangeList.addAll(rows);
							}
						}
						// The empty-state text is shown when no orders are held after this
						// response.
						if (maintenanceChangeList.size() > 0) {
							tvNoRecode.setVisibility(View.GONE);
						} else {
							tvNoRecode.setVisibility(View.VISIBLE);
						}
						mAdapter.setMaintenanceChangeList(maintenanceChangeList);
						mAdapter.notifyDataSetChanged();
					} else {
						// Example: a failed refresh while 45 orders are shown gives (45+19)/20-1 =
						// 2, the third page, whose rows are partly shown. With none shown it gives
						// -1, so the next loadMore asks for page 0. A failed load steps back one
						// page but never below 0.
						pageIndex = refresh ? (maintenanceChangeList.size() + 19) / 20 - 1 : Math.max(0, pageIndex - 1);
						oldTotalItemCount=-1;
						T.showShort(mContext,response.getResponseStatus().getMessage());
					}
				}catch (Exception e){
					e.printStackTrace();
					pageIndex = refresh ? (maintenanceChangeList.size() + 19) / 20 - 1 : Math.max(0, pageIndex - 1);
					oldTotalItemCount=-1;
				}
			}
		},ManageAssetMaintenanceChangeFragment.this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(UpdateListEntity entity){
		// Only events naming this class reload the list; events for other list fragments are
		// ignored.
		if (entity.getSimpleName().equals(ManageAssetMaintenanceChangeFragment.class.getSimpleName())){
			mHandler.sendEmptyMessageDelayed(0, 500);
		}
	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(MaintenanceAssetOrder order){
		// Matching uses MaintenanceAssetOrder.equals. An order not in the list is ignored;
		// otherwise it replaces the held entry and the adapter redraws.
		int  itemIndex=maintenanceChangeList.indexOf(order);
		if (itemIndex>=0){
			maintenanceChangeList.set(itemIndex, order);
			mAdapter.setMaintenanceChangeList(maintenanceChangeList);
			mAdapter.notifyDataSetChanged();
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
		// Cancels the requests tagged with this fragment, then unregisters the EventBus subscriber
		// registered in onCreateView.
		OkHttp3ClientManager.cancelTag(ManageAssetMaintenanceChangeFragment.this);
		EventBus.getDefault().unregister(this);
		super.onDestroyView();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_manage_asset_maintenance_change;
	}
}
