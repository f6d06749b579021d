package com.mm.android.mine.localfile;

import android.content.Intent;
import android.os.Bundle;

import com.mm.android.mine.localfile.adapter.VideoGridAdapter;
import com.mm.android.mobilecommon.utils.FileUtils2;

import java.io.File;

/**
 * The videos tab of the local files screen: the videos the app recorded on this phone, grouped by
 * day. Tapping one plays it in the phone's video player.
 */
public class LocalFileVideoFragment extends GridBaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The adapter has to be bound before GridBaseFragment.onCreate checks for it.
        LocalFileManager manager = LocalFileManager.getInstance(getActivity());
        manager.loadVideos();
        pathList = manager.getVideoPaths();
        fileList = manager.getVideoCoverPaths();
        bindAdapter(new VideoGridAdapter(getActivity(), pathList, null));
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

    /** Deletes the selected videos and their covers (asked first by the action bar), then leaves edit mode. */
    @Override
    public void onDelete() {
        LocalFileManager manager = LocalFileManager.getInstance(getActivity());
        manager.deleteVideos(manager.getSelectedVideoPaths(adapter.getSelection()));
        setEditMode(false);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onItemOpen(int position) {
        String path = adapter.getItem(position);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileUtils2.getShareUri(getActivity(), new File(path)), "video/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(intent);
        }
    }
}
