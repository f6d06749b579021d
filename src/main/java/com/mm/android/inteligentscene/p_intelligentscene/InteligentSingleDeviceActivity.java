/*
 * Shows one device's name and icon, with an IntelligentSceneFragment for that device embedded
 * below them. onCreate sets the layout, reads the BasicDeviceInfo from the launching intent, then
 * builds the views, so the device is known before any view reads it. The image options built in
 * the constructor choose the placeholder used while the icon loads, when its URL is empty, or when
 * loading fails.
 */
package com.mm.android.inteligentscene.p_intelligentscene;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lc.device.model.BasicDeviceInfo;
import com.mm.android.inteligentscene.R;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Registered under this route path so it can be opened by path; the device is expected in the
 * inteligent_single_device_info extra.
 */
@Route(path = "/inteligentscene/activity/InteligentSingleDeviceActivity")
public final class InteligentSingleDeviceActivity extends BaseFragmentActivity implements View.OnClickListener {
    
    private ImageView backImageView;
    
    private TextView nameTextView;
    
    private ImageView iconImageView;
    
    private TextView versionTextView;
    
    /**
     * Null when the intent lacks the extra; every read below checks for null, so the screen then
     * shows no name and the general device placeholder.
     */
    private BasicDeviceInfo deviceInfo;
    
    public Map<Integer, View> viewCache = new LinkedHashMap();
    
    private final DisplayImageOptions defaultDeviceOptions;
    
    private final DisplayImageOptions iotOptions;
    
    private final DisplayImageOptions accessoriesOptions;
    
    public InteligentSingleDeviceActivity() {
        super();
        // Each option set uses one drawable for loading, empty URI and failure, caches in memory
        // and on disk, honours EXIF orientation and does not scale; the sets differ only in that
        // drawable.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.ARGB_8888);
        final int drawable = R.drawable.devicedetail_icon_defaultdevice;
        this.defaultDeviceOptions = builder.showImageOnLoading(drawable).showImageForEmptyUri(drawable).showImageOnFail(drawable).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).imageScaleType(ImageScaleType.NONE).build();
        DisplayImageOptions.Builder builder2 = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.ARGB_8888);
        final int iconRes = R.drawable.iot_icon_default;
        this.iotOptions = builder2.showImageOnLoading(iconRes).showImageForEmptyUri(iconRes).showImageOnFail(iconRes).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).imageScaleType(ImageScaleType.NONE).build();
        DisplayImageOptions.Builder builder3 = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.ARGB_8888);
        final int accessoriesDrawable = R.drawable.devicedetail_icon_defaultdevice_accessories;
        this.accessoriesOptions = builder3.showImageOnLoading(accessoriesDrawable).showImageForEmptyUri(accessoriesDrawable).showImageOnFail(accessoriesDrawable).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).imageScaleType(ImageScaleType.NONE).build();
    }
    
    private final void loadDeviceInfo() {
        Intent intent = getIntent();
        // Without the extra, deviceInfo stays null.
        if (intent.hasExtra("inteligent_single_device_info")) {
            this.deviceInfo = (BasicDeviceInfo) intent.getSerializableExtra("inteligent_single_device_info");
        }
    }
    
    private final void initView() {
        ImageLoader imageLoader;
        this.nameTextView = (android.widget.TextView) findViewById(R.id.selected_device_info_name);
        this.iconImageView = (android.widget.ImageView) findViewById(R.id.selected_device_info_icon_iv);
        this.versionTextView = (android.widget.TextView) findViewById(R.id.selected_device_info_version);
        this.backImageView = (android.widget.ImageView) findViewById(R.id.title_back);
        ImageView imageView = this.backImageView;
        if (imageView != null) {
            imageView.setOnClickListener(this);
        }
        TextView textView = this.nameTextView;
        if (textView != null) {
            BasicDeviceInfo basicDeviceInfo = this.deviceInfo;
            textView.setText(basicDeviceInfo != null ? basicDeviceInfo.getName() : null);
        }
        TextView textView2 = this.versionTextView;
        if (textView2 != null) {
            // The version label is always cleared.
            textView2.setText("");
        }
        BasicDeviceInfo basicDeviceInfo2 = this.deviceInfo;
        // A non-empty product id selects the IoT placeholder, otherwise the general device
        // placeholder; the icon URL is the same in both branches, and a null URL shows the
        // placeholder.
        if (!TextUtils.isEmpty(basicDeviceInfo2 != null ? basicDeviceInfo2.getProductId() : null)) {
            imageLoader = ImageLoader.getInstance();
            BasicDeviceInfo basicDeviceInfo3 = this.deviceInfo;
            imageLoader.displayImage(basicDeviceInfo3 != null ? basicDeviceInfo3.getIcon() : null, this.iconImageView, this.iotOptions);
        } else {
            imageLoader = ImageLoader.getInstance();
            BasicDeviceInfo basicDeviceInfo4 = this.deviceInfo;
            imageLoader.displayImage(basicDeviceInfo4 != null ? basicDeviceInfo4.getIcon() : null, this.iconImageView, this.defaultDeviceOptions);
        }
        // After a recreation, the fragment manager restores the earlier fragment into the comment
        // container, so a new one is added only when none is there.
        if (getSupportFragmentManager().findFragmentById(R.id.comment) == null) {
            addSceneFragment();
        }
    }
    
    public final void addSceneFragment() {
        FragmentTransaction fragmentTransaction = null;
        BasicDeviceInfo t = this.deviceInfo;
        String deviceId = null;
        String productId = t != null ? t.getProductId() : null;
        BasicDeviceInfo t2 = this.deviceInfo;
        if (t2 != null) {
            deviceId = t2.getDeviceId();
        }
        // The product and device ids are null when no device was passed.
        IntelligentSceneFragment fragment = com.mm.android.inteligentscene.p_intelligentscene.IntelligentSceneFragment.newInstance(productId, deviceId, "", true);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        if (supportFragmentManager != null) {
            fragmentTransaction = supportFragmentManager.beginTransaction();
        }
        if (fragmentTransaction != null) {
            fragmentTransaction.add(R.id.comment, fragment);
        }
        if (fragmentTransaction != null) {
            // commitAllowingStateLoss does not throw when the activity state is already saved, but
            // the transaction can then be lost on restore.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }
    
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Only the back arrow finishes the activity; the tracking call runs for every click.
        if ((view != null && view.getId() == R.id.title_back ? 1 : 0) != 0) {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
    
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_single_device_inteligent);
        loadDeviceInfo();
        initView();
    }
}
