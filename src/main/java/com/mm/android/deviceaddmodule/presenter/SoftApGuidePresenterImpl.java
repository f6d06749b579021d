/*
 * Drives one page of the soft-AP guide. The constructor reads the device's introduction info and
 * serial from DeviceAddModel, then loadGuideSteps works out how many guide steps exist and fills
 * the image and text for the current page. onCheckStart checks the Wi-Fi state before moving on,
 * picking the next step by Android version. isSupportedDevice reports whether this page is the
 * last step.
 */
package com.mm.android.deviceaddmodule.presenter;

import android.os.Build;
import android.text.TextUtils;

import com.velvara.mobile.utility.network.DHWifiUtil;
import com.mm.android.deviceaddmodule.contract.CheckPresenter;
import com.mm.android.deviceaddmodule.contract.WifiSettingView;
import com.mm.android.deviceaddmodule.model.DeviceAddModel;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceIntroductionInfo;
import com.mm.android.mobilecommon.utils.LocationUtils;
import com.mm.android.mobilecommon.utils.NetworkUtils;

import java.lang.ref.WeakReference;

public class SoftApGuidePresenterImpl implements CheckPresenter {

	WeakReference<WifiSettingView> viewRef;
	DHWifiUtil wifiUtil;
	DeviceIntroductionInfo introInfo;
	String deviceSn;
	String resetIntroduction;

	/**
	 * Zero-based index of the page this presenter shows, fixed by the constructor.
	 */
	int currentStep = 0;
	/**
	 * Stays 1 when there is no introduction info, so step 0 counts as the last one.
	 */
	int stepCount = 1;

	/**
	 * With location on but no Wi-Fi, shows the no-Wi-Fi tip and stops. With location off, it only
	 * turns Wi-Fi on and continues. Android O (API 26) and later take a separate next step.
	 */
	@Override
	public void onCheckStart() {
		if (LocationUtils.isLocationEnabled(viewRef.get().getHostContext())) {
			if(!hasPermission()){
				viewRef.get().showNoWifiTip();
				return;
			}
		} else {
			if (!hasPermission()) {
				wifiUtil.openWifi();
			}
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			viewRef.get().nextStepAfterO();
		} else {
			viewRef.get().nextStepBeforeO();
		}
	}

	@Override
	public boolean hasPermission() {
		NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
		if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
			return true;
		}
		return false;
	}

	@Override
	public boolean isSupportedDevice() {
		// True on the final page, e.g. stepCount 3 and currentStep 2.
		return currentStep == stepCount - 1? true : false;
	}

	/**
	 * Fields must be set before loadGuideSteps, which reads introInfo and currentStep.
	 */
	public SoftApGuidePresenterImpl(WifiSettingView view, int step) {
		viewRef = new WeakReference<WifiSettingView>(view);
		wifiUtil = new DHWifiUtil(viewRef.get().getHostContext().getApplicationContext());
		introInfo = DeviceAddModel.getInstance().getDeviceAddInfo().getDevIntroductionInfo();
		deviceSn = DeviceAddModel.getInstance().getDeviceAddInfo().getDeviceSn();
		currentStep = step;
		loadGuideSteps();
	}

	private void loadGuideSteps() {
		// "IPC Other" shows a generic tip with a single step and sets no images.
		if(DeviceAddModel.getInstance().getDeviceAddInfo().getDeviceModel().equals("IPC Other")){	//IPC-other
			viewRef.get().showOtherDeviceTip();
			stepCount = 1;
			return;
		}
		if (introInfo != null) {
			resetIntroduction = (String) introInfo.getStrInfos().get("SoftAPModeResetGuideIntroduction");

			String image1Introduction = (String) introInfo.getStrInfos().get("SoftAPModeGuidingStepOneIntroduction");
			String image1Url = (String) introInfo.getImageInfos().get("SoftAPModeGuidingStepOneImage");

			String image2Introduction = (String) introInfo.getStrInfos().get("SoftAPModeGuidingStepTwoIntroduction");
			String image2Url = (String) introInfo.getImageInfos().get("SoftAPModeGuidingStepTwoImage");

			String image3Introduction = (String) introInfo.getStrInfos().get("SoftAPModeGuidingStepThreeIntroduction");
			String image3Url = (String) introInfo.getImageInfos().get("SoftAPModeGuidingStepThreeImage");

			String image4Introduction = (String) introInfo.getStrInfos().get("SoftAPModeGuidingStepFourIntroduction");
			String image4Url = (String) introInfo.getImageInfos().get("SoftAPModeGuidingStepFourImage");

			// the last non-empty step introduction decides the step count
			if(!TextUtils.isEmpty(image1Introduction)){
				stepCount = 1;
			}
			if(!TextUtils.isEmpty(image2Introduction)){
				stepCount = 2;
			}
			if(!TextUtils.isEmpty(image3Introduction)){
				stepCount = 3;
			}
			if(!TextUtils.isEmpty(image4Introduction)){
				stepCount = 4;
			}
			// For example, when only steps one and two have text, stepCount is 2, so page 1 also
			// shows the reset introduction.
			if(currentStep == stepCount - 1) {
				viewRef.get().showResetIntroduction(resetIntroduction);
			}

			// A currentStep above 3 sets no image or text.
			if(currentStep == 0){
				viewRef.get().setGuideImage(image1Url);
				viewRef.get().setGuideIntroduction(image1Introduction);
			}else if(currentStep == 1){
				viewRef.get().setGuideImage(image2Url);
				viewRef.get().setGuideIntroduction(image2Introduction);
			}else if(currentStep == 2){
				viewRef.get().setGuideImage(image3Url);
				viewRef.get().setGuideIntroduction(image3Introduction);
			}else if(currentStep == 3){
				viewRef.get().setGuideImage(image4Url);
				viewRef.get().setGuideIntroduction(image4Introduction);
			}

		}
	}
}
