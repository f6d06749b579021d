/*
 * Loads, edits and saves the motion detection grid of one device channel. setResult must run first
 * to store the ids and look up the device and channel. refreshPage fetches the region through the
 * model and decodes its comma-separated row numbers into a 0/1 grid for the view. dimissLoading
 * encodes the view's grid the same way and sends it with updateDetectionSwitch. isLinkageMode
 * reports whether the grid differs from the last loaded value. encodeRegion and parseRegionBytes
 * are inverse conversions: the first row goes first, and its most significant bit is the leftmost
 * cell.
 */
package com.mm.android.playmodule.previewsetting.presenter;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.lc.stl.exception.BusinessException;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.things.MotionRegionInfo;
import com.mm.android.mobilecommon.errors.ExceptionMessages;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.NetworkUtils;
import com.mm.android.playmodule.R;
import com.mm.android.playmodule.previewsetting.model.AiDetectionModel;
import com.mm.android.playmodule.previewsetting.model.AiDetectionModelImpl;
import com.mm.android.playmodule.previewsetting.view.MotionDetectView;
import com.mm.android.playmodule.previewsetting.view.PreviewSettingView;
import com.mm.android.unifiedapimodule.ProviderRouter;

public class MotionRegionPresenter<T extends MotionDetectView, F extends AiDetectionModel> extends BasePresenter2<T> implements PreviewSettingView {

    protected MessageHandler motionTask, saveTask;
    protected F model;

    protected DHChannel channel;
    protected DHDevice device;
    protected String deviceId;
    protected String channelId;
    /**
     * Last region loaded by refreshPage; null until a load returns data.
     */
    protected MotionRegionInfo regionInfo;

    public MotionRegionPresenter(T t) {
        super(t);
        initModel();
    }

    // Each row of cells is read as a binary number; the rows are joined with commas.
    private String encodeRegion(byte[][] regionBytes) {
        StringBuilder regionSb = new StringBuilder();
        String[] regions = new String[regionBytes.length];
        for (int i = 0; i < regionBytes.length; i++) {
            StringBuilder rowBuilder = new StringBuilder();
            for (int j = 0; j < regionBytes[i].length; j++) {
                rowBuilder.append(regionBytes[i][j]);
            }
            regions[i] = String.valueOf(Long.parseLong(rowBuilder.toString(), 2));
            regionSb.append(regions[i]);
            regionSb.append(",");
        }
        return regionSb.substring(0, regionSb.length() - 1);
    }

    @Override
    public boolean isLinkageMode() {
        // Before any load there is nothing to compare, so this reports no change.
        if (regionInfo == null) {
            return false;
        }
        String region = encodeRegion(viewRef.get().getMotionData());
        // The comparison is on encoded strings, so it depends on the device's value using the same
        // decimal, comma-separated form that encodeRegion produces.
        return region != null && !region.equalsIgnoreCase(regionInfo.getRegion());
    }

    @Override
    public void refreshPage() {
        if (!NetworkUtils.isNetworkAvailable()) {
            viewRef.get().showMessage(R.string.mobile_common_bec_common_timeout);
            return;
        }
        if (motionTask != null) {
            motionTask.cancel();
            motionTask = null;
        }
        motionTask = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewReady() {

            }

            @Override
            public void onViewDetached() {

            }

            @Override
            protected void onViewMessage(Message msg) {
                if (!viewRef.get().isViewActive()) {
                    return;
                }
                // Code 1 carries the region, and 3071 only asks the view to refresh its motion
                // area. Any other code shows the load-failed message.
                switch (msg.what) {
                    case 1:
                        regionInfo = (MotionRegionInfo) msg.obj;
                        if (regionInfo == null) {
                            viewRef.get().showMessage(R.string.media_play_get_region_failed);
                            return;
                        }
                        viewRef.get().setMotionData(parseRegionBytes(regionInfo.getRow(), regionInfo.getColumn(), regionInfo.getRegion()));
                        break;
                    case 3071:
                        viewRef.get().refreshMotionArea();
                        break;
                    default:
                        viewRef.get().showMessage(R.string.media_play_get_region_failed);
                        break;
                }
            }
        };
        model.queryMotionRegion(deviceId, channelId, motionTask);
    }

    @Override
    public DHDevice getDevice() {
        return device;
    }

    @Override
    public DHChannel getChannel() {
        return channel;
    }

    @Override
    public void onDestroy() {
        if (motionTask != null) {
            motionTask.cancel();
            motionTask = null;
        }
        if (saveTask != null) {
            saveTask.cancel();
            saveTask = null;
        }
        if (model != null) {
            model.release();
            model = null;
        }
    }

    /**
     * Reads the ids and looks up the channel and device. A failed lookup is caught and leaves them
     * null.
     */
    @Override
    public void setResult(Bundle outState) {
        if (outState == null) {
            return;
        }
        deviceId = outState.getString("device_id");
        channelId = outState.getString("channel_id");
        try {
            channel = ProviderRouter.getDeviceManagerApi().getChannel(outState.getString("device_id"),
                    outState.getString("channel_id"));
            device = ProviderRouter.getDeviceManagerApi().getDevice(outState.getString("device_id"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (channel == null) {
            getDevice();
        }
    }

    // Splits the comma separated row values back into a rows x columns grid of 0/1 cells.
    public byte[][] parseRegionBytes(int rows, int columns, String regionStr) {
        // An empty region string returns null instead of an empty grid.
        if (TextUtils.isEmpty(regionStr)) {
            return null;
        }
        // Values above the widest row are clamped to all ones. With 4 columns the limit is 15, so
        // 20 becomes "1111".
        long maxL = (long) Math.pow(2, columns) - 1;
        String[] regionNum = regionStr.split(",");
        byte[][] regionDraw = new byte[rows][columns];

        // One buffer is reused for every row and copied into the grid, so each grid row gets its
        // own copy of the bytes.
        byte[] row = new byte[columns];

        for (int i = 0; i < regionNum.length; i++) {
            long rowBits = Long.valueOf(regionNum[i]);
            if (maxL < rowBits) {
                rowBits = maxL;
            }
            String binaryStr = Long.toBinaryString(rowBits);
            StringBuilder zeroStrSb = new StringBuilder();
            // The bits are left-padded to the column width. With 4 columns, "5" gives "101", which
            // is padded to "0101".
            for (int j = 0; j < columns - binaryStr.length(); j++) {
                zeroStrSb.append("0");
            }
            String resultStr = zeroStrSb.toString().concat(binaryStr);
            for (int j = 0; j < resultStr.length(); j++) {
                row[j] = (byte) (resultStr.charAt(j) - '0');
            }
            System.arraycopy(row, 0, regionDraw[i], 0, columns);
        }
        return regionDraw;
    }

    protected void initModel() {
        model = (F) new AiDetectionModelImpl();
    }

    /**
     * Despite its name, this saves the view's grid. It replaces any pending save, sends the
     * encoded region, and handles the reply.
     */
    @Override
    public void dimissLoading() {
        if (saveTask != null) {
            saveTask.cancel();
            saveTask = null;
        }
        saveTask = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewReady() {
                viewRef.get().hideLoading();
            }

            @Override
            public void onViewDetached() {
                viewRef.get().showLoading4();
            }

            @Override
            protected void onViewMessage(Message msg) {
                if (!viewRef.get().isViewActive()) {
                    return;
                }
                LogUtils.debug("100000", "布防设置 showLCAlertDialog()");
                switch (msg.what) {
                    case 1:
                        // A true result disables editing, shows a toast, and resets the view a
                        // second later if it is still active.
                        if ((Boolean) msg.obj) {
                            viewRef.get().setEditable(false);
                            viewRef.get().showToast(viewRef.get().getHostContext()
                                    .getString(R.string.device_manager_save_success));
                            // Shortly after a successful save the page closes, unless the view has
                            // gone inactive by then.
                            saveTask.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!viewRef.get().isViewActive()) {
                                        return;
                                    }
                                    viewRef.get().reset();
                                }
                            }, 1000L);
                        } else {
                            viewRef.get().showToast(viewRef.get().getHostContext().getString(R.string.device_manager_save_failed));
                        }
                        break;
                    default:
                        // Error replies show a toast only when they carry a BusinessException; any
                        // other error is ignored.
                        if (msg.obj instanceof BusinessException) {
                            viewRef.get().showToast(ExceptionMessages.getErrorMessage((BusinessException) msg.obj, viewRef.get().getHostContext()));
                        }
                        break;
                }
            }
        };
        // The grid is encoded in the same format that parseRegionBytes reads, so a saved region
        // reloads unchanged.
        String region = encodeRegion(viewRef.get().getMotionData());
        model.updateDetectionSwitch(deviceId, channelId, region, saveTask);
    }
}
