package com.mm.android.mobilecommon.takephoto.app;

import android.content.Intent;
import android.os.Bundle;

import com.mm.android.mobilecommon.takephoto.model.CropOptions;
import com.mm.android.mobilecommon.takephoto.model.TResult;
import com.mm.android.mobilecommon.takephoto.permission.PermissionManager;

/**
 * Hosts must forward onCreate, onSaveInstanceState and onActivityResult so a flow survives
 * activity recreation and receives its result.
 */
public interface TakePhoto {

    void onSaveInstanceState(Bundle outState);

    void onCreate(Bundle savedInstanceState);

    /**
     * 设置权限申请方式
     *
     * @param type
     */
    void setPermissionType(PermissionManager.TPermissionType type);

    /**
     * 调用此方法走拍照流程: the camera writes the photo into a new file in dir (a relative dir is
     * taken under the app's cache directory).
     * 处理结果 {@link TakeResultListener}
     */
    void takePhoto(String dir);

    /**
     * 拍照并裁剪: the camera photo is cropped into a new file in dir.
     * 处理结果 {@link TakeResultListener}
     */
    void takeCropPhoto(String dir, CropOptions options);

    /**
     * 调用此方法走从相册中获取的流程: the picked image is copied into the app's cache directory.
     * 处理结果 {@link TakeResultListener}
     */
    void pickPhoto();

    /**
     * 调用此方法走从相册中获取的流程,并进行裁切: the picked image is cropped into a new file in dir.
     * 处理结果 {@link TakeResultListener}
     */
    void pickCropPhoto(String dir, CropOptions options);

    /**
     * 处理拍照或裁切结果
     * @param requestCode
     * @param resultCode
     * @param data
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Each flow ends in exactly one of success, cancel or failure; failure may still carry a
     * partial result.
     */
    public interface TakeResultListener {

        void takeSuccess(TResult result);

        void takeCancel();

        void takeFail(TResult result, String msg);
    }
}
