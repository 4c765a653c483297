/*
 * Shows an asset's signature attachments in a three-column grid. After the base class inflates the
 * layout, onCreateView reads the asset from the "asset" argument and calls initView. initView tags
 * each attachment with a file type taken from its save path. It then drops every attachment whose
 * attachment type is not 2 and hands the rest to a grid adapter.
 */
package com.syneren.physicalinventory.ui.signature.assetmanage.asset;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.extras.recycleview.DividerGridItemDecoration;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.MediaResource;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.ui.adapter.attachment.GridViewAttachmentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片签字
 */
public class AssetSignatureAttachmentDetailFragment extends BaseAssetSignatureMessDetailFragment {
    private RecyclerView gvAttachment;
    private ApplyChooseAsset asset;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_asset_signature_attachment_detail;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null){
            // The cast assumes the caller stored an ApplyChooseAsset under "asset". If the key is
            // absent, asset stays null and initView returns early.
            asset = (ApplyChooseAsset) arguments.getSerializable("asset");
        }
        // mView is only set by the base onCreateView, so the super call above must run before this
        // lookup.
        gvAttachment = (RecyclerView) mView.findViewById(R.id.gvAttachment);
        initView();
        return mView;
    }
    private void initView() {
        // With no asset, no layout manager or adapter is set and the grid stays empty.
        if (asset == null) return;
        List<MediaResource> mediaResourceList;
        // A null attachment list becomes an empty one, so the loop and the adapter always get a
        // list.
        if (asset.getAttachments() == null){
            mediaResourceList = new ArrayList<>();
        }else{
            mediaResourceList = asset.getAttachments();
        }
        // Matches are collected and removed after the loop. Removing by index during the loop
        // would shift later items down and skip one: removing index 1 moves index 2 to 1 before i
        // reaches 2.
        List<MediaResource> itemsToRemove = new ArrayList<>();
        for (int i = 0;i < mediaResourceList.size();i++) {
            MediaResource mediaResource = mediaResourceList.get(i);
            // Every item gets its type, including the ones filtered out just below.
            mediaResource.setType(GridViewAttachmentAdapter.getFileType(mediaResource.getSavePath()));
            int attachmentType = mediaResource.getAttachmentType();
            //2是签字
            if (attachmentType != 2){
                itemsToRemove.add(mediaResource);
            }

        }
        mediaResourceList.removeAll(itemsToRemove);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,3);
        gvAttachment.setLayoutManager(gridLayoutManager);
        // The divider uses a transparent colour resource.
        gvAttachment.addItemDecoration(new DividerGridItemDecoration(mContext,android.R.color.transparent));
        GridViewAttachmentAdapter gridViewAttachmentAdapter = new GridViewAttachmentAdapter(mContext);
        gridViewAttachmentAdapter.setMedias(mediaResourceList);
        gvAttachment.setAdapter(gridViewAttachmentAdapter);
    }
}
