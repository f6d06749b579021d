/*
 * Shows a camera code scanner together with a tip image and a description taken from the launching
 * intent. The first non-empty decoded text is posted to the rest of the app as an EventBus
 * PayloadEvent, and the screen then closes. initView sets the layout and initData binds the
 * scanner and views. initPresenter creates the beeper and fills the tip image and description, so
 * it relies on those views already being bound. Scanning stops and the torch goes off on pause,
 * and scanning restarts on resume, after an empty decode and after each shown message.
 */
package com.mm.android.mobilecommon.scanCode;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvara.mobile.utility.beep.BeepManager;
import com.telberen.utils.Base64;
import com.mm.android.dhqrscanner.BaseScannerView;
import com.mm.android.dhqrscanner.DHScannerView;
import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.base.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.eventbus.event.payload.PayloadEvent;
import com.mm.android.mobilecommon.utils.ImageOptions;
import com.mm.android.mobilecommon.utils.TitleBarUtil;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.greenrobot.eventbus.EventBus;

public class ScanCodeUtilActivity extends BaseMvpActivity implements BaseScannerView.DecodeResultListener, View.OnClickListener {


    DHScannerView scannerView;
    BeepManager beeper;

    /**
     * Torch state: toggleFlash flips it, and the scanner torch and the button's icon and label are
     * all set from it.
     */
    boolean flashOn = false;//是否开启闪光灯
    TextView flashButton;
    String imageUrl;
    ImageView tipImage;
    TextView descriptionText;

    @Override
    protected void initView() {
        setContentView(R.layout.scan_code_activity);
        TitleBarUtil.adjustTitleBar(this, findViewById(R.id.title));
    }

    @Override
    protected void initData() {
        scannerView = (DHScannerView) findViewById(R.id.dh_scanview);
        scannerView.setHandleDecodeResuleListener(this);
        flashButton = (TextView) findViewById(R.id.tv_flash);
        flashButton.setOnClickListener(this);
        tipImage = (ImageView) findViewById(R.id.tip_iv);
        descriptionText = (TextView) findViewById(R.id.description_tv);
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    /**
     * Flips the flag first, then applies the new value to the torch, icon and label. Bounds must
     * be set because setCompoundDrawables draws nothing for a drawable without bounds.
     */
    public void toggleFlash() {
        flashOn = !flashOn;
        scannerView.setTorch(flashOn);
        Drawable flashDrawable = getResources().getDrawable(flashOn ? R.drawable.adddevice_icon_falshlight_h : R.drawable.adddevice_icon_falshlight_n);
        flashDrawable.setBounds(0, 0, flashDrawable.getMinimumWidth(), flashDrawable.getMinimumHeight());
        flashButton.setCompoundDrawables(null, flashDrawable, null, null);
        flashButton.setText(flashOn ? R.string.scan_code_falshlight_on : R.string.scan_code_falshlight_off);

    }

    @Override
    public void onCameraOpenFailed() {
    }

    @Override
    public void showToast(String msg) {
        // Scanning resumes after the message so the user can try another code at once.
        showToastText(msg);
        scannerView.resumeScanning();
    }

    @Override
    public void showMessage(int msg) {
        showToast(msg);
        scannerView.resumeScanning();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (R.id.tv_flash == i) {
            toggleFlash();

        } else if (i == R.id.iv_back) {
            finish();

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // beeper is only created in initPresenter, so it is null if the activity is destroyed
        // before that ran.
        if (beeper != null) {
            beeper.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops decoding and switches the torch off while the screen is not in the foreground;
        // onResume starts scanning again.
        scannerView.stopScanning();
        scannerView.setTorch(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        scannerView.resumeScanning();
    }

    @Override
    public void onDecoded(String text, byte[] rawbytes, int width, int height) {
        // A result that arrives once the view is no longer active is dropped, so it posts no
        // event.
        if (!isViewActive()) {
            return;
        }
        // An empty result counts as a miss: scanning restarts and nothing is posted.
        if (TextUtils.isEmpty(text)) {
            scannerView.resumeScanning();
            return;
        } else {
            if (beeper != null) {
                beeper.playBeep(false);
            }
            LogUtils.debug("ScanResult",
                    "result : " + text + " base64 : " + Base64.encode(text.getBytes()));
            // Subscribers get the raw text under the key event_message_scan_code_result; the
            // activity closes right after posting.
            EventBus.getDefault().post(new PayloadEvent("event_message_scan_code_result", text));
            finish();
        }
    }

    @Override
    protected void initPresenter() {
        // The beeper is set up here rather than in initData, and onDecoded beeps only when it
        // exists.
        beeper = new BeepManager(this, false, true, R.raw.scan_code_beep);
        beeper.setBeepEnabled(true);
        // A missing extra yields null here; a null description leaves the text view empty.
        imageUrl = getIntent().getStringExtra("SCAN_CODE_IMAGE_URL");
        ImageLoader.getInstance().displayImage(imageUrl, tipImage, ImageOptions.getDefaultOptions());
        String description = getIntent().getStringExtra("SCAN_CODE_DESCRIPTION");
        descriptionText.setText(description);
    }
}
