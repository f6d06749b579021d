/*
 * Shows a failure page with a fixed device image and a message built from the bound owner's name.
 * newInstance stores that name in the arguments, and initData reads it back and calls showTip.
 * showTip needs the image and text views that initView looks up. initView also posts an EventBus
 * event that asks the host to hide its extra options.
 */
package com.mm.android.blelockmodule.p_lockadd;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.android.blelockmodule.R;
import com.mm.android.blelockmodule.base.BaseManagerFragment;
import com.mm.android.blelockmodule.event.BleUiActionEvent;
import com.mm.android.blelockmodule.lockhelper.LockHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.greenrobot.eventbus.EventBus;

public class AddFailFragment extends BaseManagerFragment {

    ImageView tipImage;
    TextView tipText;

    private String bindOwnerName;

    private void showTip(){
        String tipMessage = String.format(getString(R.string.add_device_device_bind_by_other), bindOwnerName);
        String imageUrl="drawable://" + R.drawable.ble_adddevice_icon_device_default;

        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.getInstance().displayImage(imageUrl, tipImage, LockHelper.createImageOptions());
        }

        if (!TextUtils.isEmpty(tipMessage)) {
            tipText.setText(tipMessage);
        }
    }


    public static AddFailFragment newInstance(String bindOwnerName) {
        AddFailFragment addFailFragment = new AddFailFragment();
        Bundle args = new Bundle();
        // The name is kept under "PARAM", the same key initData reads, so it survives the fragment
        // being recreated.
        args.putString("PARAM",bindOwnerName);
        addFailFragment.setArguments(args);
        return addFailFragment;
    }

    @Override
    protected void initData() {
        bindOwnerName = getArguments().getString("PARAM");
        showTip();
    }

    @Override
    protected View createContentView(View rootView) {
        // No content view is supplied here; the layout is inflated in onCreateView.
        return null;
    }
    @Override
    protected void initView(View view) {
        EventBus.getDefault().post(new BleUiActionEvent(BleUiActionEvent.hideMoreOption));
        tipImage = (ImageView) view.findViewById(R.id.tip_img);
        tipText = (TextView) view.findViewById(R.id.tip_txt);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ble_error_tip, container, false);
    }
}
