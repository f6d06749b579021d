package com.mm.android.messagemodule.ui.mvp.contract;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

import java.util.ArrayList;

/**
 * Presenter contract for sharing pictures and device QR codes.
 */
public interface PictureShareView extends MvpPresenter {


    /**
     * 分享图片
     *
     * @param deviceSnCode      设备序列号
     * @param channelId         设备的通道id
     * @param deviceModel       设备的型号
     * @param shareImagePath    要分享的图片的url地址
     * @param thumbnailImageUrl 缩略图
     */
    void sharePictures(String title, String deviceSnCode, String channelId, String deviceModel, String shareImagePath, ArrayList<String> thumbnailImageUrl, int shareDevice, int shareType);


    /**
     * 分享设备的二维码
     */
    void shareDeviceInfo(String shareTitle, String deviceParam, String deviceSnCode, String deviceModel, String thumbnailImageUrl);

}
