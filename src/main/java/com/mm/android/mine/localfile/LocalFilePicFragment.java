package com.mm.android.mine.localfile;

import android.content.Intent;
import android.os.Bundle;

import com.mm.android.mine.localfile.adapter.PhotoGridAdapter;
import com.mm.android.mobilecommon.utils.FileUtils2;

import java.io.File;

/**
 * The pictures tab of the local files screen: the pictures the app saved on this phone, grouped
 * by day. Tapping one opens it in the phone's picture viewer.
 */
public class LocalFilePicFragment extends GridBaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The adapter has to be bound before GridBaseFragment.onCreate checks for it.
        LocalFileManager manager = LocalFileManager.getInstance(getActivity());
        manager.loadImages();
        pathList = manager.getImagePaths();
        fileList = manager.getImageUris();
        bindAdapter(new PhotoGridAdapter(getActivity(), pathList, null));
        super.onCreate(savedInstanceState);
    }

    /**
     * Sharing handles one file at a time, so the share button is enabled only while exactly one
     * file is selected.
     */
    @Override
    protected void updateSelectAllState(boolean isSelected) {
        if (actionBar != null) {
            actionBar.setShareBtnState(isSelected);
        }
    }

    /** Deletes the selected pictures (asked first by the action bar), then leaves edit mode. */
    @Override
    public void onDelete() {
        LocalFileManager manager = LocalFileManager.getInstance(getActivity());
        manager.deleteImages(manager.getSelectedImagePaths(adapter.getSelection()), manager.getSelectedImageUris(adapter.getSelection()));
        setEditMode(false);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onItemOpen(int position) {
        String path = adapter.getItem(position);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileUtils2.getShareUri(getActivity(), new File(path)), "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(intent);
        }
    }
}
