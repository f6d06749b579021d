/*
 * Hosts a DevLinkageEditFragment in the common single-fragment layout and passes activity results
 * on to it. On first creation it builds the fragment from the launching intent's extras, choosing
 * the product variant or the AP variant. After recreation the fragment manager restores the
 * fragment itself, and the activity only recovers its reference.
 */
package com.mm.android.devicemodule.devicemanager.p_linkagevideo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mm.android.devicemodule.R;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.entity.device.DHAp;

import java.util.ArrayList;

public class AddLinkageActivity extends BaseFragmentActivity {

    DevLinkageEditFragment fragment;

    /**
     * Results that reach the activity are handed to the edit fragment as well; if no fragment
     * reference is held yet, nothing is passed on.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (fragment != null){
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_fragment);
        // The fragment manager has already re-attached the restored fragment, so only the field is
        // recovered; without this, results after recreation would not be passed on.
        if (savedInstanceState != null && getSupportFragmentManager().findFragmentById(R.id.comment) instanceof DevLinkageEditFragment) {
            fragment = (DevLinkageEditFragment) getSupportFragmentManager().findFragmentById(R.id.comment);
        }
        if(savedInstanceState == null){
            Bundle bundle = getIntent().getExtras();
            // Without extras there is nothing to build the fragment from, so the screen closes at
            // once.
            if (bundle == null) {
                finish();
                return;
            }
            // A non-empty product_id selects the product variant; otherwise the DHAP_INFO extra
            // drives the AP variant. Both get the same list, index and linked device ID.
            if (!TextUtils.isEmpty(bundle.getString("product_id"))) {
                fragment = DevLinkageEditFragment.newInstanceForProduct((ArrayList) bundle.getSerializable("result_object_list"),
                        bundle.getInt("result_objcet_index"), bundle.getString("be_linkage_device_id"), bundle.getString("product_id"));
            } else {
                fragment = DevLinkageEditFragment.newInstanceForAp((DHAp) bundle.getSerializable("DHAP_INFO"),
                        (ArrayList) bundle.getSerializable("result_object_list"),
                        bundle.getInt("result_objcet_index"), bundle.getString("be_linkage_device_id"));
            }
            // commitAllowingStateLoss lets the commit go through even if state was already saved,
            // at the cost of that transaction not being kept.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.comment, fragment)
                    .commitAllowingStateLoss();
        }
    }
}
