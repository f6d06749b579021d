/*
 * Loads and saves a motion-detection region grid for one media channel on behalf of a
 * MotionRegionView2. readArguments must run first: it resolves the channel from the cache, and
 * loadRegion and saveRegion pass that channel to the service controller. The device sends the
 * region as comma-separated decimals, one per row, whose binary digits are the cells. parseRegion
 * turns that into a byte matrix for the view, and regionBytesToString turns the view's matrix
 * back. Request callbacks report through the view reference and, on save success, close the page.
 */
package com.mm.android.iot_play_module.previewsetting.multimotion;

import android.os.Bundle;
import android.text.TextUtils;

import com.lc.base.callback.TaskErrorInterceptor;
import com.lc.stl.http.ApiResult;
import com.mm.android.iot_play_module.R;
import com.mm.android.iot_play_module.entity.IOTMotionDetect;
import com.mm.android.iot_play_module.model.IotServiceController;
import com.mm.android.iot_play_module.previewsetting.view.MotionRegionView2;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.base.mvp.MvpPresenter;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.utils.NetworkUtils;
import com.mm.base.play_commponent.ChannelCache;
import com.mm.base.play_commponent.cache.LCMediaChannel;
import com.mm.base.play_commponent.helper.UuidUtils;

/**
 * <p>Description: 移动侦测-侦测区域</p>
 */
public class MotionRegionPresenter extends BasePresenter2<MotionRegionView2> implements MvpPresenter {
    /**
     * Set by readArguments; productId falls back to an empty string when the bundle lacks it.
     */
    protected String deviceId, channelId, productId;
    protected String motionRegion;
    protected IotServiceController requestHelper = new IotServiceController(MotionRegionPresenter.class.getSimpleName());
    private LCMediaChannel mediaChannel;

    public MotionRegionPresenter(MotionRegionView2 view) {
        super(view);
    }


    /**
     * Each row's 0/1 bytes are joined into a binary string and parsed base 2, then the rows are
     * comma-joined. Row [0,1,0,1] becomes 5, so rows [0,1,0,1] and [1,1,1,1] give "5,15". The
     * final substring cuts off the trailing comma.
     */
    private String regionBytesToString(byte[][] region) {
        StringBuilder regionBuilder = new StringBuilder();
        String[] regionStrs = new String[region.length];
        for (int i = 0; i < region.length; i++) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int j = 0; j < region[i].length; j++) {
                stringBuilder.append(region[i][j]);
            }
            regionStrs[i] = String.valueOf(Long.parseLong(stringBuilder.toString(), 2));
            regionBuilder.append(regionStrs[i]);
            regionBuilder.append(",");
        }
        return regionBuilder.substring(0, regionBuilder.length() - 1);
    }

    public void loadRegion() {
        // Without a network no request is made; the view only gets the timeout message.
        if (!NetworkUtils.isNetworkAvailable()) {
            viewRef.get().showMessage(R.string.mobile_common_bec_common_timeout);
            return;
        }
        requestHelper.getMotionDetect(mediaChannel, new TaskErrorInterceptor<IOTMotionDetect>() {
            @Override
            public boolean onFailure(ApiResult error) {
                viewRef.get().showMessage(R.string.media_play_get_region_failed);
                return true;
            }

            @Override
            public void onSuccess(ApiResult<IOTMotionDetect> result) {
                super.onSuccess(result);
                if (result.getData().MotionDetectRegion == null) {
                    viewRef.get().showMessage(R.string.media_play_get_region_failed);
                    return;
                }
                motionRegion = result.getData().MotionDetectRegion;
                //获取默认的行数和列数，用以解析绘制区域图
                int row = result.getData().MotionDetectMaxRange == null ? 18 : result.getData().MotionDetectMaxRange.row;
                int column = result.getData().MotionDetectMaxRange == null ? 22 : result.getData().MotionDetectMaxRange.column;
                viewRef.get().showRegion(parseRegion(row, column, result.getData().MotionDetectRegion));
            }
        });
    }

    public LCMediaChannel getMediaChannel() {
        return mediaChannel;
    }

    /**
     * Returns null for an empty string. Each value is capped at 2^col - 1, written in binary and
     * left-padded with zeros to col digits. With col 4, the value 5 gives 0101, and 20 is capped
     * to 15, giving 1111. Rows beyond the values given stay all zero.
     */
    public byte[][] parseRegion(int row, int col, String region) {
        if (TextUtils.isEmpty(region)) {
            return null;
        }
        long maxValue = (long) Math.pow(2, col) - 1;
        //按照逗号拆分
        String[] regionStrArray = region.split(",");
        //创造一个 row 行，col 列的 byte 矩阵
        byte[][] result = new byte[row][col];
        //当前行的二进制位
        byte[] rowBits = new byte[col];
        for (int rowIndex = 0; rowIndex < regionStrArray.length; rowIndex++) {
            //十进制值转化为二进制，二进制只有0和1
            long value = Long.valueOf(regionStrArray[rowIndex]);
            if (maxValue < value) {
                value = maxValue;
            }
            String binaryDigits = Long.toBinaryString(value);
            StringBuilder zeroPadding = new StringBuilder();
            for (int i = 0; i < col - binaryDigits.length(); i++) {
                zeroPadding.append("0");
            }
            String paddedDigits = zeroPadding.toString().concat(binaryDigits);
            // Subtracting 48, the code of '0', turns each digit character into byte 0 or 1.
            // rowBits is reused for every row, which works because the capped, padded string fills
            // all col positions.
            for (int i = 0; i < paddedDigits.length(); i++) {
                rowBits[i] = (byte) ((paddedDigits.charAt(i) - 48));
            }
            System.arraycopy(rowBits, 0, result[rowIndex], 0, col);
        }
        return result;
    }

    @Override
    public void onDestroy() {
        // Cancels outstanding requests and drops the controller. loadRegion and saveRegion use the
        // controller, so they rely on running before this.
        if (requestHelper != null) {
            requestHelper.cancelAll();
            requestHelper = null;
        }
    }

    public void readArguments(Bundle args) {
        if (args == null) {
            return;
        }
        deviceId = args.getString("device_id");
        channelId = args.getString("channel_id");
        productId = args.getString("productId", "");
        mediaChannel = ChannelCache.INSTANCE.getChannel(UuidUtils.buildUuid(deviceId, channelId, productId));
        // A channel missing from the cache, or one without media config, makes the view finish
        // with no delay.
        if (mediaChannel == null || mediaChannel.getMediaConfig() == null) {
            viewRef.get().finishAfter(0);
        }
    }

    public void saveRegion() {
        // Nothing is sent when the view has no region. Both callbacks check isViewActive first, so
        // a page closed during the request is left untouched.
        if (viewRef.get().getRegion() != null) {
            viewRef.get().showLoading4();
            requestHelper.setMotionDetectRegion(mediaChannel, regionBytesToString(viewRef.get().getRegion()), new TaskErrorInterceptor<Void>() {
                @Override
                public boolean onFailure(ApiResult error) {
                    if (!viewRef.get().isViewActive()) {
                        return true;
                    }
                    viewRef.get().hideLoading();
                    // A null error is shown with code -1000.
                    int code = error != null ? error.getCode() : -1000;
                    viewRef.get().showToast(ErrorMessages.getErrorMessage(code, viewRef.get().getHostContext()));
                    return true;
                }

                @Override
                public void onSuccess(ApiResult<Void> data) {
                    super.onSuccess(data);
                    if (!viewRef.get().isViewActive()) {
                        return;
                    }
                    viewRef.get().hideLoading();
                    viewRef.get().setSaving(false);
                    viewRef.get().showToast(viewRef.get().getHostContext().getString(R.string.device_manager_save_success));
                    viewRef.get().finishAfter(1000);
                }
            });
        }
    }
}
