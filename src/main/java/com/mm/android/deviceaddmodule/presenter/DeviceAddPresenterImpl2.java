/*
 * Decides what the device-add configuration screen does next once a scanned device has been looked
 * up. onDeviceAddError is the entry point: with a serial it calls getDeviceInfo, and its callback
 * runs dispatchResult. dispatchResult checks existence, bind status, device type and online
 * status, then hands off to handleUnboundDevice or handleOnlineAdd. Those paths end in a toast, a
 * direct view signal (reset, hide, show, save, cancel), or an introduction query whose callback
 * reaches finishAdd. All device state lives in the DeviceAddInfo held by the DeviceAddModel
 * singleton, and each step reads it from there.
 */
package com.mm.android.deviceaddmodule.presenter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;

import com.mm.android.deviceaddmodule.R;
import com.mm.android.deviceaddmodule.contract.ConfigPresenter;
import com.mm.android.deviceaddmodule.contract.DeviceAddCallback;
import com.mm.android.deviceaddmodule.helper.DeviceAddHelper;
import com.mm.android.deviceaddmodule.helper.DeviceBoxHelper;
import com.mm.android.deviceaddmodule.model.DeviceAddModel;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceIntroductionInfo;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.lang.ref.WeakReference;

@SuppressLint("HandlerLeak")
public class DeviceAddPresenterImpl2 implements DeviceAddCallback {
	/**
	 * Held weakly so the presenter does not keep the view alive; every asynchronous callback
	 * returns early if the view is gone or no longer active.
	 */
	WeakReference<ConfigPresenter> viewRef;
	/**
	 * Written only by onDeviceAdded; the other methods read DeviceAddInfo from DeviceAddModel
	 * instead of this field.
	 */
	private DeviceAddInfo deviceAddInfo;

	public DeviceAddPresenterImpl2(ConfigPresenter view) {
		viewRef = new WeakReference<>(view);
	}

	/**
	 * Shows loading, then asks for the model's introduction info. A missing result (what != 1 or a
	 * null obj) falls back to a model-info query, which also ends in finishAdd. A success is
	 * reported to DeviceAddHelper.trackAddResult whichever branch runs.
	 */
	private void queryDevIntroductionInfo(final String deviceModelName, final boolean isOnlineAction) {
		LogUtils.log("checkDevIntroductionInfo - deviceModelName: "+deviceModelName+" isOnlineAction: "+isOnlineAction);
		viewRef.get().showLoading4();
		MessageHandler messageHandler = new MessageHandler() {
			@Override
			public void onMessage(Message msg) {
				if (viewRef.get() == null) return;
				if (viewRef.get() != null && !viewRef.get().isViewActive()) return;

				DeviceIntroductionInfo deviceIntroductionInfo = null;
				if(msg.what==1) {
					deviceIntroductionInfo = (DeviceIntroductionInfo) msg.obj;
				}
				if(deviceIntroductionInfo==null){
					queryDeviceByModel(deviceModelName, isOnlineAction);
				}else{
					finishAdd(isOnlineAction);
				}
				DeviceAddHelper.trackAddResult(true, 200,"", String.valueOf( System.currentTimeMillis() - DeviceAddHelper.startTime), DeviceAddModel.getInstance().getDeviceAddInfo());
			}
		};
		DeviceAddModel.getInstance().checkDeviceIntroduction(deviceModelName, messageHandler);
	}

	/**
	 * Runs when the device is absent from the server, offline, or reports canBeBind "false". Box
	 * models fail with code 209. When nc is set, the device may still be configured offline: its
	 * model name goes to the introduction query with isOnlineAction false, so config ends
	 * disabled. "IPC Other" (any case) or an empty config mode resets the configuration instead.
	 */
	private void handleUnboundDevice()
	{
		DeviceAddInfo deviceAddInfo = DeviceAddModel.getInstance().getDeviceAddInfo();
		if(DeviceBoxHelper.isBoxModel(deviceAddInfo.getDeviceCodeModel()))  //box offline
		{
		    DeviceAddHelper.trackAddResult(false, 209, "boxOffline", String.valueOf(System.currentTimeMillis() - DeviceAddHelper.startTime), deviceAddInfo);
			DeviceAddHelper.trackBindEvent(false, "codeScan", "deviceBind", "", "deviceBind", String.valueOf(System.currentTimeMillis() - DeviceAddHelper.startTime), deviceAddInfo.getDeviceSn(),
					deviceAddInfo.getDeviceModel(), DeviceAddModel.getInstance().getDeviceAddInfo().getCurConfigMode(), 38);
			viewRef.get().showToastResource(R.string.add_device_box_is_offline);
		}
		else if(!TextUtils.isEmpty(deviceAddInfo.getNc())) {
			if(TextUtils.isEmpty(deviceAddInfo.getDeviceCodeModel())) {
				if(TextUtils.isEmpty(deviceAddInfo.getModelName())) {
					viewRef.get().setConfigEnabled(false);
				}else {
					String deviceModelName = deviceAddInfo.getModelName();
					if ("IPC Other".equalsIgnoreCase(deviceModelName) || TextUtils.isEmpty(deviceAddInfo.getConfigMode())) {	// IPC-other
						viewRef.get().onConfigReset();
						return;
					}
					queryDevIntroductionInfo(deviceModelName, false);
				}
			} else {
				// Prefers modelName over deviceCodeModel, e.g. modelName "" and code model "X"
				// queries "X", while modelName "Y" queries "Y".
				String deviceCodeModel = TextUtils.isEmpty(deviceAddInfo.getModelName())?deviceAddInfo.getDeviceCodeModel():deviceAddInfo.getModelName();
				if ("IPC Other".equalsIgnoreCase(deviceCodeModel) || TextUtils.isEmpty(deviceAddInfo.getConfigMode())) {	// IPC-other
					viewRef.get().onConfigReset();
					return;
				}
				queryDevIntroductionInfo(deviceCodeModel, false);
			}
		}
		else {
			if("IPC Other".equalsIgnoreCase(deviceAddInfo.getModelName()) || TextUtils.isEmpty(deviceAddInfo.getConfigMode())){	//IPC-other
				viewRef.get().onConfigReset();
				return;
			}
			// No nc and a normal model: configuration is simply disabled with no query.
			viewRef.get().setConfigEnabled(false);
		}
	}

	/**
	 * Runs for online, sleeping or upgrading devices on the server. A box already in the client
	 * fails with code 209; a new box hides config. Without a code model or model name the device
	 * is added online at once; otherwise the introduction query runs with isOnlineAction true, so
	 * finishAdd enables config.
	 */
	private void handleOnlineAdd()
	{
		DeviceAddInfo deviceAddInfo = DeviceAddModel.getInstance().getDeviceAddInfo();
		if(DeviceBoxHelper.isBoxModel(deviceAddInfo.getDeviceCodeModel()))   //box online
		{
			if(DeviceBoxHelper.isBoxAdded())//box had existed in client
			{

				DeviceAddHelper.trackAddResult(false, 209, "boxExisted", String.valueOf(System.currentTimeMillis() - DeviceAddHelper.startTime), deviceAddInfo);
				DeviceAddHelper.trackBindEvent(false, "codeScan", "deviceBind", "", "deviceBind", String.valueOf(System.currentTimeMillis() - DeviceAddHelper.startTime), deviceAddInfo.getDeviceSn(),
						deviceAddInfo.getDeviceModel(), DeviceAddModel.getInstance().getDeviceAddInfo().getCurConfigMode(), 39);
				viewRef.get().showToastResource(R.string.add_device_box_existed);
			}
			else
			{
				viewRef.get().onConfigHide();
			}
		}
		else if(TextUtils.isEmpty(deviceAddInfo.getDeviceCodeModel())) {
			if(TextUtils.isEmpty(deviceAddInfo.getModelName())) {
				addOnlineDevice();
			}else{
				String deviceModelName = deviceAddInfo.getModelName();
				if(TextUtils.isEmpty(deviceModelName))
					deviceModelName = deviceAddInfo.getDeviceCodeModel();
				queryDevIntroductionInfo(deviceModelName, true);
			}
		} else{
			String deviceCodeModel = TextUtils.isEmpty(deviceAddInfo.getModelName())?deviceAddInfo.getDeviceCodeModel():deviceAddInfo.getModelName();
			queryDevIntroductionInfo(deviceCodeModel, true);
		}
	}

	/**
	 * Closes the loading shown by queryDevIntroductionInfo; config is enabled only on the online
	 * path, so both introduction callbacks must pass the flag through unchanged.
	 */
	private void finishAdd(boolean isOnlineAdd) {
		viewRef.get().postHideLoadingEvent();
		viewRef.get().setConfigEnabled(isOnlineAdd);
	}

	/**
	 * Order of checks matters: bind status is tested before device type, and type before server
	 * status, so a device bound by anyone never reaches the online or offline handlers. A status
	 * other than offline, online, sleep or upgrading on a bindable server device leaves the screen
	 * unchanged.
	 */
	private void dispatchResult() {
		DeviceAddInfo deviceAddInfo = DeviceAddModel.getInstance().getDeviceAddInfo();
		LogUtils.log("dispatchResult - deviceAddInfo - getDeviceExist: "+deviceAddInfo.getDeviceExist()
				+" getBindStatus: "+deviceAddInfo.getBindStatus()+" getType: "+deviceAddInfo.getType());
		// Only records the failure; it does not return, so the bind-status checks below still run
		// for a "notExist" device.
		if ("notExist".equals(deviceAddInfo.getDeviceExist())) {
			String timeString = String.valueOf(System.currentTimeMillis() - DeviceAddHelper.startTime);
			DeviceAddHelper.trackBindEvent(false, "codeScan", "deviceBind", "", "deviceBind", String.valueOf(System.currentTimeMillis() - DeviceAddHelper.startTime), deviceAddInfo.getDeviceSn(),
					deviceAddInfo.getDeviceModel(), DeviceAddModel.getInstance().getDeviceAddInfo().getCurConfigMode(), 33);
			DeviceAddHelper.trackAddResult(false, 202, "notExist", timeString, deviceAddInfo);
		}
		if (DeviceAddInfo.BindStatus.bindByMe.name().equals(deviceAddInfo.getBindStatus())) {
			DeviceAddHelper.trackAddResult(false, 205, "bindByMe", String.valueOf(System.currentTimeMillis() - DeviceAddHelper.startTime), deviceAddInfo);
			DeviceAddHelper.trackBindEvent(false, "codeScan", "deviceBind", "", "deviceBind", String.valueOf(System.currentTimeMillis() - DeviceAddHelper.startTime), deviceAddInfo.getDeviceSn(),
					deviceAddInfo.getDeviceModel(), DeviceAddModel.getInstance().getDeviceAddInfo().getCurConfigMode(), 34);
			viewRef.get().showToastResource(R.string.add_device_device_bind_by_yourself);
		} else if ("deviceInJoinedFamily".equals(deviceAddInfo.getBindStatus())) {
			DeviceAddHelper.trackAddResult(false, 205, "deviceInJoinedFamily", String.valueOf(System.currentTimeMillis() - DeviceAddHelper.startTime), deviceAddInfo);
			DeviceAddHelper.trackBindEvent(false, "codeScan", "deviceBind", "", "deviceBind", String.valueOf(System.currentTimeMillis() - DeviceAddHelper.startTime), deviceAddInfo.getDeviceSn(),
					deviceAddInfo.getDeviceModel(), DeviceAddModel.getInstance().getDeviceAddInfo().getCurConfigMode(), 34);
			viewRef.get().showToastResource(R.string.add_device_home_already_added_toast);
		} else if (DeviceAddInfo.BindStatus.bindByOther.name().equals(deviceAddInfo.getBindStatus())) {
			String timeString = String.valueOf(System.currentTimeMillis() - DeviceAddHelper.startTime);
			DeviceAddHelper.trackBindEvent(false, "codeScan", "deviceBind", "", "deviceBind", String.valueOf(System.currentTimeMillis() - DeviceAddHelper.startTime), deviceAddInfo.getDeviceSn(),
					deviceAddInfo.getDeviceModel(), DeviceAddModel.getInstance().getDeviceAddInfo().getCurConfigMode(), 35);
			// Bound to another account: the view cancels configuration without a toast.
			viewRef.get().onConfigCancel();
		} else if (DeviceAddInfo.DeviceType.ap.name().equals(deviceAddInfo.getType())) {
			// AP devices skip the status checks and go straight to the offline-style introduction
			// query.
			queryDevIntroductionInfo(deviceAddInfo.getModelName(),false);
		} else {
			if (!deviceAddInfo.isDeviceInServer()) {
				handleUnboundDevice();
			} else {
				// A device that cannot be bound is treated the same as an offline one.
				if (DeviceAddInfo.Status.offline.name().equals(deviceAddInfo.getStatus()) || "false".equalsIgnoreCase(deviceAddInfo.getCanBeBind())) {
					handleUnboundDevice();
				} else if (DeviceAddInfo.Status.online.name().equals(deviceAddInfo.getStatus()) || DeviceAddInfo.Status.sleep.name().equals(deviceAddInfo.getStatus())
						|| DeviceAddInfo.Status.upgrading.name().equals(deviceAddInfo.getStatus())) {
					handleOnlineAdd();
				}
			}
		}
	}

	/**
	 * Fallback when checkDeviceIntroduction gives nothing; the reply content is ignored and the
	 * callback only ends the flow via finishAdd.
	 */
	private void queryDeviceByModel(String deviceModelName, final boolean isOnlineAdd) {
		MessageHandler messageHandler = new MessageHandler() {
			@Override
			public void onMessage(Message msg) {
				if (viewRef.get() == null) return;
				if (viewRef.get() != null && !viewRef.get().isViewActive()) return;
				finishAdd(isOnlineAdd);
			}
		};
		DeviceAddModel.getInstance().getDeviceIntroduction(deviceModelName, messageHandler);
	}
	/**
	 * Marks the add as ONLINE and records success before asking the view either to show the
	 * device-info tip or to save straight away, as DeviceAddHelper.isShowDeviceInfoTip decides.
	 */
	private void addOnlineDevice() {
		DeviceAddInfo deviceAddInfo = DeviceAddModel.getInstance().getDeviceAddInfo();
		deviceAddInfo.setCurDeviceAddType(DeviceAddInfo.DeviceAddType.ONLINE);
		DeviceAddHelper.trackAddResult(true, 200,"", String.valueOf( System.currentTimeMillis() - DeviceAddHelper.startTime), DeviceAddModel.getInstance().getDeviceAddInfo());
		if(DeviceAddHelper.isShowDeviceInfoTip(deviceAddInfo)) {
			viewRef.get().onConfigShow();
		} else {
			viewRef.get().onConfigSave();
		}
	}

	/**
	 * An empty serial is rejected locally with code 221 and a QR-code toast. Otherwise the device
	 * is fetched by serial, and the stored model name is passed as the type rather than
	 * deviceModeName.
	 */
	@Override
	public void onDeviceAddError(final String deviceSN, final String deviceModeName) {
		if (TextUtils.isEmpty(deviceSN)) {
			DeviceAddHelper.trackBindEvent(false, "codeScan", "deviceBind", "", "deviceBind", String.valueOf(System.currentTimeMillis() - DeviceAddHelper.startTime),
					DeviceAddModel.getInstance().getDeviceAddInfo().getDeviceSn(),
					DeviceAddModel.getInstance().getDeviceAddInfo().getDeviceModel(), DeviceAddModel.getInstance().getDeviceAddInfo().getCurConfigMode(), 30);
			DeviceAddHelper.trackAddResult(false, 221, "error code", String.valueOf(System.currentTimeMillis() - DeviceAddHelper.startTime), DeviceAddModel.getInstance().getDeviceAddInfo());
			viewRef.get().showToastResource(R.string.add_device_scan_lorreno_device_qr_code);
		} else {
			viewRef.get().showLoading4();
			MessageHandler messageHandler = new MessageHandler() {
				@Override
				public void onMessage(Message msg) {
					if (viewRef.get() == null) return;
					if (viewRef.get() != null && !viewRef.get().isViewActive()) return;
					viewRef.get().postHideLoadingEvent();
					// On success the serial and model name are written into the shared
					// DeviceAddInfo before dispatchResult reads it.
					if (msg.what == 1) {
						DeviceAddInfo deviceAddInfo = DeviceAddModel.getInstance().getDeviceAddInfo();
						deviceAddInfo.setDeviceSn(deviceSN);
						deviceAddInfo.setModelName(deviceModeName);
					} else {
						// These four codes show their own toast and stop; any other code shows the
						// mapped message and still falls through to dispatchResult.
						if (msg.arg1 == 3062) {
							viewRef.get().showToastResource(R.string.mobile_common_bec_device_vendor_invalid);
							return;
						} else if (msg.arg1 == 3059) {
							viewRef.get().showToastResource(R.string.add_device_device_sn_or_imei_not_match);
							return;
						} else if (msg.arg1 == 3063) {
							viewRef.get().showToastResource(R.string.mobile_common_add_device_balck_list_error);
							return;
						} else if (msg.arg1 == 3064) {
							viewRef.get().showToastResource(R.string.mobile_common_add_device_model_balck_list_error);
							return;
						} else {
							viewRef.get().showToastResource(ErrorMessages.getErrorResId(msg.arg1));
						}
					}
					dispatchResult();
				}
			};
			String type = DeviceAddModel.getInstance().getDeviceAddInfo().getModelName();
			DeviceAddModel.getInstance().getDeviceInfo(deviceSN, "", type, "", messageHandler);
		}
	}

	@Override
	public void onDeviceAdded(DeviceAddInfo deviceAddInfo) {
		this.deviceAddInfo = deviceAddInfo;
	}

	/**
	 * Requests the snapshot at 160 dp square, converted to pixels with the host context's density.
	 */
	@Override
	public Bitmap getDeviceIcon(String url) {
		return ProviderRouter.getSnapshotApi().loadSnapshot(url, ViewUtils2.dip2px(viewRef.get().getHostContext(), 80F * 2), ViewUtils2.dip2px(viewRef.get().getHostContext(), 80F * 2));
	}
}
