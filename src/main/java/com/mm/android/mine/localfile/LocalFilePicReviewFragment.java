package com.mm.android.mine.localfile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mm.android.mine.R;
import com.mm.android.mobilecommon.base.BaseFragment;

/**
 * The picture review area of the local file detail page (LocalFileDetailActivity), which hands it
 * its intent's extras as arguments.
 */
public class LocalFilePicReviewFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.localfile_pic_review_fragment, container, false);
    }
}
