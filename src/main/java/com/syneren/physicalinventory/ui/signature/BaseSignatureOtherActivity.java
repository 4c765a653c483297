/*
 * Supplies the signing pad, the confirm and refuse flows and their network calls to every signing
 * screen. The subclass only gives getLayoutId and shows the document. onCreate binds the views,
 * registers with EventBus and reads serialNo, billType and unSignatureId, which getTaskParams
 * sends with both answers. isSignature tracks whether the pad holds ink and is set by the pad
 * listener and by a bitmap event from the enlarged pad. Confirm compresses the pad to PNG, uploads
 * it through MediaUtils and then posts with the returned resource number. Refuse posts straight
 * after a dialog, and postSignature handles both replies the same way.
 */
package com.syneren.physicalinventory.ui.signature;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import cn.bingoogolapple.swipebacklayout.SwipeBackActivity;

import com.accgile.purevalue.signature.views.SignaturePad;
import com.fenrofen.baseutils.AppUtils;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.MyProgressDialog;
import com.fenrofen.baseutils.T;
import com.fenrofen.statusbar.StatusBar;
import com.google.gson.Gson;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.http.NetContent;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.ui.notification.fragment.SignatureTaskFragment;
import com.syneren.physicalinventory.util.MediaUtils;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 签字模板
 * Base of every signing screen. The subclass loads and shows the document named by the extras
 * serialNo and billType; this class keeps the signature pad below it: sign (or sign on the enlarged
 * pad of SignEnlargeActivity), clear, confirm (the picture is uploaded as a media resource, then
 * POST /v1/Signature/Confirm) or refuse (POST /v1/Signature/Refuse). The task is the extra
 * unSignatureId. After either answer the sign-task list is told to reload and the screen closes.
 */
public abstract class BaseSignatureOtherActivity extends SwipeBackActivity implements View.OnClickListener {

    //签名图片的媒体资源类别
    private static final int SIGNATURE_RESOURCE_TYPE = 10;

    /**
     * Bound by ButterKnife.bind in onCreate. Every subclass layout must contain all these ids, or
     * binding fails.
     */
    @BindView(R.id.btnBack)
    protected ImageButton btnBack;
    @BindView(R.id.tvTitle)
    protected TextView tvTitle;
    @BindView(R.id.btnPublic)
    protected Button btnPublic;
    @BindView(R.id.signatureView)
    protected SignaturePad signatureView;
    @BindView(R.id.tvSignatureClear)
    protected TextView tvSignatureClear;
    @BindView(R.id.btnSignatureConfirm)
    protected Button btnSignatureConfirm;
    @BindView(R.id.tvChangeSignatureArea)
    protected TextView tvChangeSignatureArea;
    @BindView(R.id.tvSignaturePrompt)
    protected TextView tvSignaturePrompt;
    @BindView(R.id.layoutSignature)
    protected RelativeLayout layoutSignature;
    @BindView(R.id.btnSignatureReturn)
    protected Button btnSignatureReturn;
    @BindView(R.id.imgEnlargeArea)
    protected ImageView imgEnlargeArea;

    protected Context mContext;
    /**
     * Shown before the upload or the refuse request. It is dismissed in postSignature's onAfter or
     * in uploadError.
     */
    protected MyProgressDialog progress;

    //单据编号
    protected String serialNo;
    //单据类型(1-18, 见SignatureTaskFragment)
    protected int billType;
    //待签字任务id
    protected int unSignatureId;

    //是否已签字
    private boolean isSignature;

    /**
     * The subclass layout is set in onCreate before binding, so it must hold the pad and the
     * buttons bound here.
     */
    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        mContext = this;
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.main_white_color), true);
        progress = MyProgressDialog.createDialog(mContext);
        // Binding comes after setContentView and before any bound field is touched below.
        ButterKnife.bind(this);
        // Registration lets onEvent(Bitmap) receive the picture from the enlarged pad; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        serialNo = intent.getStringExtra("serialNo");
        // Missing extras read as null or 0, and getTaskParams sends them unchanged.
        billType = intent.getIntExtra("billType", 0);
        unSignatureId = intent.getIntExtra("unSignatureId", 0);

        btnPublic.setVisibility(View.GONE);
        btnBack.setOnClickListener(this);
        tvSignatureClear.setOnClickListener(this);
        btnSignatureConfirm.setOnClickListener(this);
        btnSignatureReturn.setOnClickListener(this);
        tvChangeSignatureArea.setOnClickListener(this);
        imgEnlargeArea.setOnClickListener(this);

        signatureView.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
                // The pad counts as signed from the start of the first stroke.
                isSignature = true;
                tvSignaturePrompt.setVisibility(View.GONE);
            }

            @Override
            public void onSigned() {
            }

            @Override
            public void onClear() {
                // When the pad reports a clear, the screen goes back to unsigned, so confirm asks
                // for a signature again.
                isSignature = false;
                tvSignaturePrompt.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.tvSignatureClear:
                signatureView.clear();
                break;
            case R.id.tvChangeSignatureArea:
            case R.id.imgEnlargeArea:
                //放大签字区域, 签好的图片由onEvent(Bitmap)带回
                startActivity(new Intent(mContext, SignEnlargeActivity.class));
                break;
            case R.id.btnSignatureConfirm:
                // Confirming without any ink only shows a prompt, and no upload starts.
                if (!isSignature) {
                    T.showShort(mContext, mContext.getString(R.string.please_signature));
                    return;
                }
                // Nothing reaches the signature endpoint until the upload reports success through
                // its callback.
                uploadSignature(signatureView.getTransparentSignatureBitmap());
                break;
            case R.id.btnSignatureReturn:
                new AlertDialog.Builder(mContext)
                        .setMessage(R.string.signature_refuse_prompt)
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.sure, (dialog, which) -> refuseSignature())
                        .show();
                break;
            default:
        }
    }

    /**
     * 放大签字页面签好的图片
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Bitmap bitmap) {
        // A null bitmap is ignored and the current pad state is kept.
        if (bitmap == null) {
            return;
        }
        // The enlarged signature replaces whatever is on the small pad and marks the screen as
        // signed, so confirm can go ahead without drawing here.
        signatureView.setSignatureBitmap(bitmap);
        isSignature = true;
        tvSignaturePrompt.setVisibility(View.GONE);
    }

    /**
     * 上传签名图片: 其他包名的定制项目使用私有云(base64), 否则上传到OSS
     */
    private void uploadSignature(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG keeps transparency, and Android ignores the quality value 100 for this lossless
        // format.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        byte[] bytes = out.toByteArray();

        List<Map<String, Object>> medias = new ArrayList<>();
        Map<String, Object> picMap = new HashMap<>();
        picMap.put(MediaUtils.IS_THUMB_KEY, false);
        List<Long> sizes = new ArrayList<>();
        // The single size entry matches the single media map added below: a 12 kB picture gives
        // sizes [12288].
        sizes.add((long) bytes.length);

        progress.show();
        MediaUtils mediaUtils = new MediaUtils(mContext);
        // The private-cloud branch sends the bytes as Base64 text without line breaks. The other
        // branch puts the raw bytes under PICURL_KEY and calls setBytes(true) only there.
        if (AppUtils.isDiffentPackageName(mContext, "com.syneren.physicalinventory")) {
            picMap.put(MediaUtils.BASE64_KEY, Base64.encodeToString(bytes, Base64.NO_WRAP));
            medias.add(picMap);
            mediaUtils.setPrivateCallBack(new MediaUtils.UploadPrivateCloudSuccessCallBack() {
                @Override
                public void successTo(List<Map<String, Object>> objectKeys) {
                    // Both branches end in confirmSignature, so the progress stays visible until
                    // the confirm request finishes.
                    confirmSignature(objectKeys);
                }

                @Override
                public void errorTo() {
                    uploadError();
                }
            });
            mediaUtils.getOSSMessage(SIGNATURE_RESOURCE_TYPE, MediaUtils.MediaUploadType.PRIVATE, medias, sizes);
        } else {
            picMap.put(MediaUtils.PICURL_KEY, bytes);
            medias.add(picMap);
            mediaUtils.setBytes(true);
            mediaUtils.setCallBack(new MediaUtils.UploadSuccessCallBack() {
                @Override
                public void successTo(List<Map<String, Object>> serialNos) {
                    confirmSignature(serialNos);
                }

                @Override
                public void errorTo() {
                    uploadError();
                }
            });
            mediaUtils.getOSSMessage(SIGNATURE_RESOURCE_TYPE, MediaUtils.MediaUploadType.OSS, medias, sizes);
        }
    }

    /**
     * A failed upload dismisses the progress and shows a message. The pad is not cleared, so the
     * user can confirm again.
     */
    private void uploadError() {
        if (!isFinishing()) {
            progress.dismiss();
            T.showShort(mContext, mContext.getString(R.string.upload_pic_error));
        }
    }

    private String getBaseUrl() {
        // Quick-experience mode uses the demo server over http, otherwise the configured server
        // over https. The NetContent path constant is appended to this result.
        return SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext)
                : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
    }

    /**
     * Both answers send the same three fields, Id, BillNo and BillType. The map is built fresh on
     * each call, so confirm can add MediaResourceNo without affecting refuse.
     */
    private Map<String, Object> getTaskParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("Id", unSignatureId);
        params.put("BillNo", serialNo);
        params.put("BillType", billType);
        return params;
    }

    /**
     * 确认签字: 带上签名图片的媒体资源编号
     */
    private void confirmSignature(List<Map<String, Object>> resources) {
        Map<String, Object> params = getTaskParams();
        // If no resources come back, the confirm is still posted but without MediaResourceNo. Only
        // the first resource is used.
        if (resources != null && resources.size() > 0) {
            params.put("MediaResourceNo", resources.get(0).get(MediaUtils.SERIALNO_KEY));
        }
        postSignature(getBaseUrl() + NetContent.NEW_CONFIRM_SIGNATURE_POST, params);
    }

    /**
     * 拒绝签字
     */
    private void refuseSignature() {
        // Unlike confirm, refuse shows the progress here because no upload comes first.
        progress.show();
        postSignature(getBaseUrl() + NetContent.NEW_REFUSE_SIGNATURE, getTaskParams());
    }

    private void postSignature(String url, Map<String, Object> params) {
        String json = new Gson().toJson(params);
        L.e(url);
        L.e(json);
        OkHttp3ClientManager.postAsyn(mContext, url, json, new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
            @Override
            public void onAfter() {
                super.onAfter();
                // The finishing check skips dismissing the dialog when the screen is already
                // closing.
                if (!isFinishing()) {
                    progress.dismiss();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse response) {
                L.e(response.toString());
                // The reload event is keyed by SignatureTaskFragment's simple class name, and this
                // path serves both confirm and refuse. On a failed answer the screen stays open
                // and shows the server's message.
                if (isSuccess) {
                    //待签字列表刷新
                    EventBus.getDefault().post(new UpdateListEntity(SignatureTaskFragment.class.getSimpleName()));
                    finish();
                } else {
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // cancelTag is given this activity. Unregistering here pairs with the registration in
        // onCreate.
        OkHttp3ClientManager.cancelTag(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
