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
     * 调用此方法走拍照流程
     * 处理结果 {@link TakeResultListener}
     */
    void takePhoto();

    /**
     * 调用此方法走从文件中获取的流程
     * 处理结果 {@link TakeResultListener}
     */
    void pickFromFile(String imageUrl);

    /**
     * 裁剪照片
     * 处理结果 {@link TakeResultListener}
     */
    void cropPhoto(String atvImageUrl, CropOptions option);


    /**
     * 调用此方法走从文件中获取的流程,并进行裁切
     * 处理结果 {@link TakeResultListener}
     */
    void pickFromFileWithCrop(String imageUrl, CropOptions options);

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

        void onTakeSuccess(TResult result);

        void onTakeCancel();

        void onTakeFail(TResult result, String msg);
    }
}
