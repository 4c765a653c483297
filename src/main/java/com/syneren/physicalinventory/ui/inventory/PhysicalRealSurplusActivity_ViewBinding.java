/*
 * Binds the layout's views to PhysicalRealSurplusActivity's fields and sends clicks on ten of
 * those views to the activity's single onClick(View) handler. The constructor looks up each view
 * by id under a root view, casts it to the field's type and assigns it. Binding fails at once if
 * any required view is missing or has the wrong type. Views that get a click handler are also kept
 * in this object's own fields, so unbind() can detach their listeners later. unbind() may run only
 * once; it clears the activity's view fields and the listeners, so the activity stops holding
 * references to the views.
 */
package com.syneren.physicalinventory.ui.inventory;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrofen.flowlayout.TagFlowLayout;
import com.syneren.physicalinventory.R;

public class PhysicalRealSurplusActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in. unbind() sets this to null, and that is how a second
     * unbind() call is detected.
     */
    private PhysicalRealSurplusActivity target;
    /**
     * Each view* field holds a view that has a click listener installed. It is kept only so
     * unbind() can remove that listener; the activity's own field for the same view is cleared
     * separately.
     */
    private View viewBtnBack;
    private View viewImgBarcodeCamera;
    private View viewImgSnNoCamera;
    private View viewLayoutCameraPhoto;
    private View viewBtnSure;
    private View viewLayoutAssetUserName;
    private View viewFlAssetLabels;
    private View viewRootOtherFeild;
    private View viewImgDelete;
    private View viewTvAddLabel;

    /**
     * Convenience constructor that searches the activity's whole window decor view. It must run
     * after the content view is set, or the required lookups throw.
     */
    public PhysicalRealSurplusActivity_ViewBinding(PhysicalRealSurplusActivity physicalRealSurplusActivity) {
        this(physicalRealSurplusActivity, physicalRealSurplusActivity.getWindow().getDecorView());
    }

    /**
     * Looks up views under the given root. Each click-bound view is found once with
     * findRequiredView, then cast, so the same lookup both fills the field and receives the
     * listener. The description string names the field and the method and appears in the exception
     * if the view is missing or has another type.
     */
    public PhysicalRealSurplusActivity_ViewBinding(final PhysicalRealSurplusActivity physicalRealSurplusActivity, View view) {
        this.target = physicalRealSurplusActivity;
        View btnBackView = Utils.findRequiredView(view, R.id.btnBack, "field 'btnBack' and method 'onClick'");
        physicalRealSurplusActivity.btnBack = Utils.castView(btnBackView, R.id.btnBack, "field 'btnBack'", ImageButton.class);
        this.viewBtnBack = btnBackView;
        // DebouncingOnClickListener drops rapid repeat clicks, so a fast double tap reaches
        // onClick only once. Every bound view shares one handler, which can tell them apart only
        // by the view passed in.
        btnBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                physicalRealSurplusActivity.onClick(v);
            }
        });
        // Views with no click handler are found and cast in one step and are not stored here,
        // since unbind() only has to null the activity's field for them.
        physicalRealSurplusActivity.tvTitle = Utils.findRequiredViewAsType(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        physicalRealSurplusActivity.etAssetBarcode = Utils.findRequiredViewAsType(view, R.id.etAssetBarcode, "field 'etAssetBarcode'", EditText.class);
        View imgBarcodeCameraView = Utils.findRequiredView(view, R.id.imgBarcodeCamera, "field 'imgBarcodeCamera' and method 'onClick'");
        physicalRealSurplusActivity.imgBarcodeCamera = Utils.castView(imgBarcodeCameraView, R.id.imgBarcodeCamera, "field 'imgBarcodeCamera'", ImageView.class);
        this.viewImgBarcodeCamera = imgBarcodeCameraView;
        imgBarcodeCameraView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                physicalRealSurplusActivity.onClick(v);
            }
        });
        physicalRealSurplusActivity.tvAssetType = Utils.findRequiredViewAsType(view, R.id.tvAssetType, "field 'tvAssetType'", TextView.class);
        // The class argument must be the XML widget's type or a supertype of it. A mismatch throws
        // during binding rather than later, when the field is first used.
        physicalRealSurplusActivity.etAssetName = Utils.findRequiredViewAsType(view, R.id.etAssetName, "field 'etAssetName'", AutoCompleteTextView.class);
        physicalRealSurplusActivity.etAssetSpace = Utils.findRequiredViewAsType(view, R.id.etAssetSpace, "field 'etAssetSpace'", AutoCompleteTextView.class);
        physicalRealSurplusActivity.etAssetSN = Utils.findRequiredViewAsType(view, R.id.etAssetSN, "field 'etAssetSN'", EditText.class);
        View imgSnNoCameraView = Utils.findRequiredView(view, R.id.imgSnNoCamera, "field 'imgSnNoCamera' and method 'onClick'");
        physicalRealSurplusActivity.imgSnNoCamera = Utils.castView(imgSnNoCameraView, R.id.imgSnNoCamera, "field 'imgSnNoCamera'", ImageView.class);
        this.viewImgSnNoCamera = imgSnNoCameraView;
        imgSnNoCameraView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                physicalRealSurplusActivity.onClick(v);
            }
        });
        physicalRealSurplusActivity.etAssetUnit = Utils.findRequiredViewAsType(view, R.id.etAssetUnit, "field 'etAssetUnit'", EditText.class);
        physicalRealSurplusActivity.tvOwnCompany = Utils.findRequiredViewAsType(view, R.id.tvOwnCompany, "field 'tvOwnCompany'", TextView.class);
        physicalRealSurplusActivity.tvAssetUseCompany = Utils.findRequiredViewAsType(view, R.id.tvAssetUseCompany, "field 'tvAssetUseCompany'", TextView.class);
        physicalRealSurplusActivity.tvAssetUseDep = Utils.findRequiredViewAsType(view, R.id.tvAssetUseDep, "field 'tvAssetUseDep'", TextView.class);
        physicalRealSurplusActivity.tvAssetUserName = Utils.findRequiredViewAsType(view, R.id.tvAssetUserName, "field 'tvAssetUserName'", TextView.class);
        physicalRealSurplusActivity.tvAssetAddressType = Utils.findRequiredViewAsType(view, R.id.tvAssetAddressType, "field 'tvAssetAddressType'", TextView.class);
        physicalRealSurplusActivity.etAssetAddress = Utils.findRequiredViewAsType(view, R.id.etAssetAddress, "field 'etAssetAddress'", AutoCompleteTextView.class);
        physicalRealSurplusActivity.cameraAssetPhoto = Utils.findRequiredViewAsType(view, R.id.cameraAssetPhoto, "field 'cameraAssetPhoto'", ImageView.class);
        // The photo area is a LinearLayout that takes clicks as a whole, so a tap anywhere inside
        // it reaches onClick with this layout as the view.
        View layoutCameraPhotoView = Utils.findRequiredView(view, R.id.layoutCameraPhoto, "field 'layoutCameraPhoto' and method 'onClick'");
        physicalRealSurplusActivity.layoutCameraPhoto = Utils.castView(layoutCameraPhotoView, R.id.layoutCameraPhoto, "field 'layoutCameraPhoto'", LinearLayout.class);
        this.viewLayoutCameraPhoto = layoutCameraPhotoView;
        layoutCameraPhotoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                physicalRealSurplusActivity.onClick(v);
            }
        });
        physicalRealSurplusActivity.etRemark = Utils.findRequiredViewAsType(view, R.id.etRemark, "field 'etRemark'", EditText.class);
        View btnSureView = Utils.findRequiredView(view, R.id.btnSure, "field 'btnSure' and method 'onClick'");
        physicalRealSurplusActivity.btnSure = Utils.castView(btnSureView, R.id.btnSure, "field 'btnSure'", Button.class);
        this.viewBtnSure = btnSureView;
        btnSureView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                physicalRealSurplusActivity.onClick(v);
            }
        });
        physicalRealSurplusActivity.cbSign = Utils.findRequiredViewAsType(view, R.id.cbSign, "field 'cbSign'", CheckBox.class);
        physicalRealSurplusActivity.layoutAssetType = Utils.findRequiredViewAsType(view, R.id.layoutAssetType, "field 'layoutAssetType'", LinearLayout.class);
        physicalRealSurplusActivity.layoutOwnCompany = Utils.findRequiredViewAsType(view, R.id.layoutOwnCompany, "field 'layoutOwnCompany'", LinearLayout.class);
        physicalRealSurplusActivity.layoutAssetUseCompany = Utils.findRequiredViewAsType(view, R.id.layoutAssetUseCompany, "field 'layoutAssetUseCompany'", LinearLayout.class);
        physicalRealSurplusActivity.layoutAssetUseDep = Utils.findRequiredViewAsType(view, R.id.layoutAssetUseDep, "field 'layoutAssetUseDep'", LinearLayout.class);
        // The user-name row is clickable as a whole layout, while its tvAssetUserName text view
        // above is bound with no listener.
        View layoutAssetUserNameView = Utils.findRequiredView(view, R.id.layoutAssetUserName, "field 'layoutAssetUserName' and method 'onClick'");
        physicalRealSurplusActivity.layoutAssetUserName = Utils.castView(layoutAssetUserNameView, R.id.layoutAssetUserName, "field 'layoutAssetUserName'", LinearLayout.class);
        this.viewLayoutAssetUserName = layoutAssetUserNameView;
        layoutAssetUserNameView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                physicalRealSurplusActivity.onClick(v);
            }
        });
        physicalRealSurplusActivity.layoutAssetAddressType = Utils.findRequiredViewAsType(view, R.id.layoutAssetAddressType, "field 'layoutAssetAddressType'", LinearLayout.class);
        physicalRealSurplusActivity.etAssetRFID = Utils.findRequiredViewAsType(view, R.id.etAssetRFID, "field 'etAssetRFID'", EditText.class);
        View flAssetLabelsView = Utils.findRequiredView(view, R.id.flAssetLabels, "field 'flAssetLabels' and method 'onClick'");
        // flAssetLabels is cast to TagFlowLayout. The listener here covers clicks on the layout
        // view itself.
        physicalRealSurplusActivity.flAssetLabels = Utils.castView(flAssetLabelsView, R.id.flAssetLabels, "field 'flAssetLabels'", TagFlowLayout.class);
        this.viewFlAssetLabels = flAssetLabelsView;
        flAssetLabelsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                physicalRealSurplusActivity.onClick(v);
            }
        });
        physicalRealSurplusActivity.tvNoLabel = Utils.findRequiredViewAsType(view, R.id.tvNoLabel, "field 'tvNoLabel'", TextView.class);
        // rootOtherFeild is used as spelled, because the id, the field name and the description
        // string must all match for the lookup and the error text.
        View rootOtherFeildView = Utils.findRequiredView(view, R.id.rootOtherFeild, "field 'rootOtherFeild' and method 'onClick'");
        physicalRealSurplusActivity.rootOtherFeild = Utils.castView(rootOtherFeildView, R.id.rootOtherFeild, "field 'rootOtherFeild'", LinearLayout.class);
        this.viewRootOtherFeild = rootOtherFeildView;
        rootOtherFeildView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                physicalRealSurplusActivity.onClick(v);
            }
        });
        View imgDeleteView = Utils.findRequiredView(view, R.id.imgDelete, "field 'imgDelete' and method 'onClick'");
        physicalRealSurplusActivity.imgDelete = Utils.castView(imgDeleteView, R.id.imgDelete, "field 'imgDelete'", ImageButton.class);
        this.viewImgDelete = imgDeleteView;
        imgDeleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                physicalRealSurplusActivity.onClick(v);
            }
        });
        physicalRealSurplusActivity.etMoney = Utils.findRequiredViewAsType(view, R.id.etMoney, "field 'etMoney'", EditText.class);
        // tvAddLabel has only a click handler and no activity field. Nothing is cast, and unbind()
        // only detaches its listener.
        View tvAddLabelView = Utils.findRequiredView(view, R.id.tvAddLabel, "method 'onClick'");
        this.viewTvAddLabel = tvAddLabelView;
        tvAddLabelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                physicalRealSurplusActivity.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local and nulled before anything else, so a second call throws
        // IllegalStateException instead of failing on fields already cleared.
        PhysicalRealSurplusActivity physicalRealSurplusActivity = this.target;
        if (physicalRealSurplusActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Every activity view field set in the constructor is nulled here, including the
        // click-bound ones. Adding a bound view means adding a matching line here.
        physicalRealSurplusActivity.btnBack = null;
        physicalRealSurplusActivity.tvTitle = null;
        physicalRealSurplusActivity.etAssetBarcode = null;
        physicalRealSurplusActivity.imgBarcodeCamera = null;
        physicalRealSurplusActivity.tvAssetType = null;
        physicalRealSurplusActivity.etAssetName = null;
        physicalRealSurplusActivity.etAssetSpace = null;
        physicalRealSurplusActivity.etAssetSN = null;
        physicalRealSurplusActivity.imgSnNoCamera = null;
        physicalRealSurplusActivity.etAssetUnit = null;
        physicalRealSurplusActivity.tvOwnCompany = null;
        physicalRealSurplusActivity.tvAssetUseCompany = null;
        physicalRealSurplusActivity.tvAssetUseDep = null;
        physicalRealSurplusActivity.tvAssetUserName = null;
        physicalRealSurplusActivity.tvAssetAddressType = null;
        physicalRealSurplusActivity.etAssetAddress = null;
        physicalRealSurplusActivity.cameraAssetPhoto = null;
        physicalRealSurplusActivity.layoutCameraPhoto = null;
        physicalRealSurplusActivity.etRemark = null;
        physicalRealSurplusActivity.btnSure = null;
        physicalRealSurplusActivity.cbSign = null;
        physicalRealSurplusActivity.layoutAssetType = null;
        physicalRealSurplusActivity.layoutOwnCompany = null;
        physicalRealSurplusActivity.layoutAssetUseCompany = null;
        physicalRealSurplusActivity.layoutAssetUseDep = null;
        physicalRealSurplusActivity.layoutAssetUserName = null;
        physicalRealSurplusActivity.layoutAssetAddressType = null;
        physicalRealSurplusActivity.etAssetRFID = null;
        physicalRealSurplusActivity.flAssetLabels = null;
        physicalRealSurplusActivity.tvNoLabel = null;
        physicalRealSurplusActivity.rootOtherFeild = null;
        physicalRealSurplusActivity.imgDelete = null;
        physicalRealSurplusActivity.etMoney = null;
        // Each listener captures the activity, so removing it stops the views from calling onClick
        // on the activity after unbinding. Nulling the stored view then drops this object's own
        // reference.
        this.viewBtnBack.setOnClickListener(null);
        this.viewBtnBack = null;
        this.viewImgBarcodeCamera.setOnClickListener(null);
        this.viewImgBarcodeCamera = null;
        this.viewImgSnNoCamera.setOnClickListener(null);
        this.viewImgSnNoCamera = null;
        this.viewLayoutCameraPhoto.setOnClickListener(null);
        this.viewLayoutCameraPhoto = null;
        this.viewBtnSure.setOnClickListener(null);
        this.viewBtnSure = null;
        this.viewLayoutAssetUserName.setOnClickListener(null);
        this.viewLayoutAssetUserName = null;
        this.viewFlAssetLabels.setOnClickListener(null);
        this.viewFlAssetLabels = null;
        this.viewRootOtherFeild.setOnClickListener(null);
        this.viewRootOtherFeild = null;
        this.viewImgDelete.setOnClickListener(null);
        this.viewImgDelete = null;
        // tvAddLabel is handled only by removing its listener, since it never had an activity
        // field to clear.
        this.viewTvAddLabel.setOnClickListener(null);
        this.viewTvAddLabel = null;
    }
}
