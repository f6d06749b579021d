/*
 * Shows a LocalFilePicReviewFragment in the frameLayout container and passes the launching
 * Intent's extras straight through as the fragment's arguments. The fragment therefore reads
 * exactly what the caller put in the Intent.
 */
package com.mm.android.mine.localfile;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mm.android.mine.R;
import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;

public class LocalFileDetailActivity extends BaseFragmentActivity {
    private void showFragment(BaseFragment baseFragment) {
        if (baseFragment == null) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Arguments are set before the transaction. commitAllowingStateLoss lets the commit
        // proceed even after state has been saved.
        baseFragment.setArguments(getIntent().getExtras());
        transaction.replace(R.id.frameLayout, baseFragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_file_detail);
        LocalFilePicReviewFragment localPicReviewFragment = new LocalFilePicReviewFragment();
        showFragment(localPicReviewFragment);
    }
}
