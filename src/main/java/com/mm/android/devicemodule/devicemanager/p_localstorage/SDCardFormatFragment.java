/*
 * Shows the storage card status and capacity of one device and runs a format request for it.
 * initData reads the device id, a capacity pair and the auto-go flag from the arguments, looks the
 * device up and draws its card status. The format button opens a confirmation dialog whose format
 * action calls startFormat, which sends the request through the model with a handler bound to this
 * view. Handler replies either put the screen into a formatting state, or reset the capacity
 * display and post a recover-success event; a failure reply swaps in an error fragment whose retry
 * returns to onRetry. The shared formatting flag decides whether leaving the screen asks for
 * confirmation first, and bus events for the same device update the status, capacity or error
 * screen.
 */
package com.mm.android.devicemodule.devicemanager.p_localstorage;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.base.BaseManagerFragment;
import com.mm.android.devicemodule.devicemanager.helper.DeviceConstant.FormatStatus;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.eventbus.event.LocalStorageEvent;
import com.mm.android.mobilecommon.eventbus.event.StringEvent;
import com.mm.android.mobilecommon.utils.StorageUtils;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the title-click, button-click and format-error retry callback for its own screen.
 */
public class SDCardFormatFragment extends BaseManagerFragment implements CommonTitle.OnTitleClickListener, View.OnClickListener, FormatErrorFragment.FormatErrorCallback {

    protected String deviceId;
    protected DHDevice device;
    protected TextView formatButton;
    protected ProgressBar storageProgress;
    protected ImageView statusImage;
    protected TextView currentStorageText;
    /**
     * Total size shown after a format, taken from the arguments or from a later storage update
     * event.
     */
    protected long totalCapacity;
    protected BaseViewHandler formatHandler;
    protected DeviceManagerModel2 presenter;
    private boolean autoGoPage = false;
    /**
     * True while a format is in progress; goBack shows an exit confirmation instead of leaving
     * while it is set.
     */
    private boolean formatting = false;
    /**
     * The last success event posted by this screen, kept so onMessageEvent can recognise it by
     * identity and skip it.
     */
    private LocalStorageEvent postedEvent;

    /**
     * The capacity array is read in initData as total at index 0 and the second value at index 1,
     * and only when the total is above zero.
     */
    public static SDCardFormatFragment newInstance(String deviceId, long[] storageCapacity, boolean autoGoPage) {
        Bundle b = new Bundle();
        SDCardFormatFragment f = new SDCardFormatFragment();
        b.putString("device_id", deviceId);
        b.putBoolean("AUTO_GO_PAGE", autoGoPage);
        b.putLongArray("SDCARD_CAPACITY", storageCapacity);
        f.setArguments(b);
        return f;
    }

    /**
     * Used for non-capacity states: the text takes the muted colour and the bar is emptied.
     */
    private void setStatusText(int id) {
        currentStorageText.setText(id);
        currentStorageText.setTextColor(getResources().getColor(R.color.c77));
        storageProgress.setProgress(0);
    }

    /**
     * The second value is shown before the slash and sets the bar's fill; for example, 32 of 64
     * gives (32 / 64) * 100 = 50 percent.
     */
    private void updateCapacity(long total, long available) {
        String used = StorageUtils.formatGb(available);
        String totalStorage = StorageUtils.formatGb(total);
        currentStorageText.setTextColor(getResources().getColor(R.color.c40));
        currentStorageText.setText(used + "G / " + totalStorage + "G");
        // A zero total leaves the bar as it was rather than dividing by zero.
        if (storageProgress != null && total != 0) {
            storageProgress.setProgress((int) (((float) available / (float) total) * 100f));
        }
    }

    /**
     * While formatting, only the confirmation dialog is shown; otherwise the back stack is popped,
     * unless the screen was opened in auto-go mode or the stack is empty, in which case the
     * activity is finished.
     */
    private void goBack() {
        if (formatting) {
            showExitConfirm();
        } else {
            if (!autoGoPage && getFragmentManager() != null && getFragmentManager().getBackStackEntryCount() > 0) {
                getFragmentManager().popBackStack();
            } else if (getArguments() != null) {
                getActivity().finish();
            }
        }
    }

    /**
     * The error screen replaces this one in the activity's container and is added to the back
     * stack, so back returns here; commitAllowingStateLoss lets the commit go ahead even after the
     * activity has saved its state.
     */
    private void showErrorFragment() {
        if (getActivity() == null) {
            return;
        }
        FormatErrorFragment fragment = new FormatErrorFragment();
        // The error screen calls back into onRetry on this fragment.
        fragment.setFormatErrorCallback(SDCardFormatFragment.this);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.comment, fragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    private void showExitConfirm() {
        new LCAlertDialog.Builder(getActivity())
                .setTitle(R.string.common_notice)
                .setMessage(R.string.common_msg_quit_confirm)
                .setRightButton(R.string.device_manager_exit, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int which, boolean isInputText) {
                        // The flag is cleared first so that goBack takes the leave path instead of
                        // opening this dialog again.
                        formatting = false;
                        goBack();
                    }
                })
                .setLeftButton(R.string.common_cancel, null)
                .build()
                .show(getChildFragmentManager(), "LCAlertDialog");
    }

    /**
     * Only the dialog's format view starts the request; every click, including cancel, is still
     * tracked.
     */
    private void showFormatDialog() {
        SDCardFormatDialog dialog = new SDCardFormatDialog();
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (v.getId() == R.id.tv_format) {
                    startFormat();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        dialog.show(getActivity().getSupportFragmentManager().beginTransaction(), SDCardFormatDialog.class.getSimpleName());
    }

    /**
     * The button is re-enabled and the formatting flag cleared before the status check; a status
     * that matches no branch keeps only this reset. The recovering branch sets the flag again, and
     * the empty branch disables the button.
     */
    private void refreshSdcardStatus() {
        formatButton.setEnabled(true);
        formatting = false;
        if (DHDevice.SdcardStatus.abnormal.name().equalsIgnoreCase(device.getSdcardStatus())) {
            statusImage.setImageDrawable(getResources().getDrawable(R.drawable.dsetting_pic_nsd));
            setStatusText(R.string.common_abnormal);
        } else if (DHDevice.SdcardStatus.normal.name().equalsIgnoreCase(device.getSdcardStatus())) {
            statusImage.setImageDrawable(getResources().getDrawable(R.drawable.dsetting_pic_sdn));
            storageProgress.setProgressDrawable(getResources().getDrawable(R.drawable.local_storage_progressbar));
        } else if (DHDevice.SdcardStatus.empty.name().equalsIgnoreCase(device.getSdcardStatus())) {
            statusImage.setImageDrawable(getResources().getDrawable(R.drawable.dsetting_pic_nsd));
            setStatusText(R.string.device_manager_no_storage);
            formatButton.setEnabled(false);
        } else if (DHDevice.SdcardStatus.recovering.name().equalsIgnoreCase(device.getSdcardStatus())) {
            formatting = true;
            statusImage.setImageDrawable(getResources().getDrawable(R.drawable.dsetting_pic_reset));
            storageProgress.setProgressDrawable(getResources().getDrawable(R.drawable.local_storage_progressbar_formatting));
            currentStorageText.setText(R.string.formatting);
            formatButton.setEnabled(false);
        } else if (DHDevice.SdcardStatus.storageCheck.name().equalsIgnoreCase(device.getSdcardStatus())) {
            setStatusText(R.string.storage_checking);
            statusImage.setImageDrawable(getResources().getDrawable(R.drawable.dsetting_pic_sdn));
        }
    }

    /**
     * Wires the back icon to goBack so it gets the same confirm-while-formatting behaviour as the
     * back key.
     */
    @Override
    protected View getPopAnchor(View rootView) {
        RelativeLayout anchor = rootView.findViewById(R.id.title);
        ImageView backView = rootView.findViewById(R.id.iv_back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                goBack();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return anchor;
    }

    /**
     * Waits 300 ms before formatting again, and drops the retry if the view is gone by then.
     */
    @Override
    public void onRetry() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isViewActive()) {
                    return;
                }
                startFormat();
            }
        }, 300);
    }

    /**
     * Any earlier handler is cancelled first so that only replies to the latest request reach the
     * view. When initData found no device, presenter is null and no request is sent.
     */
    public void startFormat() {
        if (formatHandler != null) {
            formatHandler.cancel();
            formatHandler = null;
        }

        // The handler holds the fragment through a weak reference; its ready callback hides the
        // loading indicator and its detached callback shows it.
        formatHandler = new BaseViewHandler(new WeakReference<>(this)) {
            @Override
            protected void onViewMessage(Message msg) {
                if (!isViewActive()) {
                    return;
                }
                // what == 1 carries the format status, anything else is a failure
                if (msg.what == 1) {
                    String status = (String) msg.obj;
                    if (!TextUtils.isEmpty(status)) {
                        // Both of these status strings mean the format is still running; other
                        // unknown strings are ignored.
                        if (FormatStatus.format.name().equalsIgnoreCase(status) || FormatStatus.formating.name().equalsIgnoreCase(status)) {
                            formatButton.setEnabled(false);
                            statusImage.setImageDrawable(getResources().getDrawable(R.drawable.dsetting_pic_reset));
                            storageProgress.setProgressDrawable(getResources().getDrawable(R.drawable.local_storage_progressbar_formatting));
                            currentStorageText.setText(R.string.formatting);
                            formatting = true;
                        } else if (FormatStatus.formated.name().equalsIgnoreCase(status)) {
                            showMessage(R.string.format_success);
                            statusImage.setImageDrawable(getResources().getDrawable(R.drawable.dsetting_pic_sdn));
                            storageProgress.setProgressDrawable(getResources().getDrawable(R.drawable.local_storage_progressbar));
                            // After a successful format the first figure drops to zero against the
                            // known total.
                            updateCapacity(totalCapacity, 0);
                            LocalStorageEvent event = new LocalStorageEvent(LocalStorageEvent.recoverSuccessAction);
                            Bundle bundle = new Bundle();
                            // An empty device id is sent when the device lookup had failed.
                            bundle.putString("device_id", device == null ? "" : device.getDeviceId());
                            bundle.putBoolean(LocalStorageEvent.recoverSuccessAction, true);
                            event.setExtras(bundle);
                            // Stored before posting so that this screen's own event handler can
                            // tell the event apart by identity.
                            postedEvent = event;
                            EventBus.getDefault().post(event);
                        }
                    }
                } else {
                    showErrorFragment();
                }
            }

            @Override
            protected void onViewReady() {
                hideLoading();
            }

            @Override
            public void onViewDetached() {
                showLoading4();
            }
        };
        if (presenter != null) {
            presenter.formatStorage(deviceId, formatHandler);
        }
    }

    @Override
    protected void initListeners() {
        // Listeners are set in initView and getPopAnchor.
    }

    /**
     * Calls updateCapacity and refreshSdcardStatus, so the views from initView must already be
     * bound.
     */
    @Override
    protected void initData() {

        if (getArguments() != null) {
            deviceId = getArguments().getString("device_id", "");
            long[] capacity = getArguments().getLongArray("SDCARD_CAPACITY");
            // A missing array or a zero total leaves both the capacity text and totalCapacity
            // unset.
            if (capacity != null && capacity[0] > 0) {
                updateCapacity(capacity[0], capacity[1]);
                totalCapacity = capacity[0];
            }
            if (getArguments().containsKey("AUTO_GO_PAGE")) {
                autoGoPage = getArguments().getBoolean("AUTO_GO_PAGE");
            }
            device = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
            // An unknown device leaves presenter null, so a later startFormat sends nothing.
            if (device == null) {
                return;
            }
            refreshSdcardStatus();
            presenter = new DeviceManagerModel();
        }

    }

    @Override
    protected void initView(View rootView) {
        statusImage = rootView.findViewById(R.id.format_storage_status_img);
        formatButton = rootView.findViewById(R.id.format_storage_tv);
        storageProgress = rootView.findViewById(R.id.storage_progressbar);
        currentStorageText = rootView.findViewById(R.id.current_storage_text);

        formatButton.setOnClickListener(this);
    }

    /**
     * Back is consumed here whenever the base class does not consume it, and goes through goBack.
     */
    @Override
    public boolean onBackPressed() {
        boolean rtn = super.onBackPressed();
        if (!rtn) {
            goBack();
            rtn = true;
        }
        return rtn;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v == formatButton) {
            showFormatDialog();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sdcard_format, container, false);
    }

    /**
     * Cancelling the handler stops format replies from reaching a destroyed view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (formatHandler != null) {
            formatHandler.cancel();
            formatHandler = null;
        }
    }

    @Override
    public void onMessageEvent(StringEvent event) {
        super.onMessageEvent(event);
        if (!isViewActive()) {
            return;
        }
        if (event instanceof LocalStorageEvent) {
            // The success event this screen posts itself was already handled when it was posted.
            if (event == postedEvent) {
                return;
            }
            String deviceId = ((LocalStorageEvent) event).getExtras().getString("device_id");
            // Events for other devices are ignored.
            if (this.deviceId == null || !this.deviceId.equals(deviceId)) {
                return;
            }

            // The device is looked up again so the status checks below see the latest stored
            // state.
            device = ProviderRouter.getDeviceManagerApi().getDevice(this.deviceId);

            if (LocalStorageEvent.recoverSuccessAction.equalsIgnoreCase(event.getMessage())) {
                showMessage(R.string.format_success);
                // Shows zero against the known total, matching the display this screen uses after
                // its own success.
                updateCapacity(totalCapacity, 0);
                if (device == null) {
                    return;
                }
                refreshSdcardStatus();
            } else if (LocalStorageEvent.recoverFailedAction.equalsIgnoreCase(event.getMessage())) {
                showErrorFragment();
            } else if (LocalStorageEvent.recoverAbnormalAction.equalsIgnoreCase(event.getMessage()) || LocalStorageEvent.recoverEmptyAction.equalsIgnoreCase(event.getMessage())) {
                if (device == null) {
                    return;
                }
                refreshSdcardStatus();
            } else if (LocalStorageEvent.storageUpdateAction.equalsIgnoreCase(event.getMessage())) {
                // Bundle.getLong gives 0 when the key is missing, and updateCapacity then leaves
                // the bar as it was.
                totalCapacity = ((LocalStorageEvent) event).getExtras().getLong("sd_storage_total");
                updateCapacity(totalCapacity, 0);
            }
        }
    }

    @Override
    public void onTitleClick(int button) {
        // Button 0 is treated as the back button.
        if (button == 0) {
            goBack();
        }
    }
}
