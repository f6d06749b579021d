/*
 * Describes, in Retrofit form, the HTTP endpoints a device serves on port 13015 at the address
 * passed as ip. Each method is a Kotlin suspend function seen from Java: it takes a Continuation
 * and returns Object, which is either the result or the coroutine suspension marker. The v1 calls
 * for device info, registration-server setup and Wi-Fi setup come in plain http and https pairs,
 * while the v2 account, session, model and guide-state calls exist only over https. The nested
 * DeviceApiDefaultsKt lets callers of login and keepAlive leave out the request body.
 */
package com.mm.android.iotdeviceadd.repository.api;

import com.mm.android.iotdeviceadd.entity.ConfEntity;
import com.mm.android.iotdeviceadd.entity.IotHotSportEntity;
import com.mm.android.iotdeviceadd.entity.ThingsAccountRequest;
import com.mm.android.iotdeviceadd.entity.ThingsServiceRequest;
import com.mm.android.iotdeviceadd.entity.ThingsServiceResponse;
import com.mm.android.iotdeviceadd.entity.WifiInfoEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface DeviceApi {

    /**
     * 获取设备信息，http协议
     */
    @POST("http://{ip}:13015/things/v1/deviceinfo/get")
    Object getDeviceInfo(@Path("ip") String ip, Continuation<? super IotHotSportEntity> continuation);

    /**
     * 获取设备信息，https协议
     */
    @POST("https://{ip}:13015/things/v1/deviceinfo/get")
    Object getDeviceInfoSecure(@Path("ip") String ip, Continuation<? super IotHotSportEntity> continuation);

    /**
     * 设置设备注册服务器，http协议
     */
    @POST("http://{ip}:13015/things/v1/dcs/cloud/regserver/conf")
    Object setRegServerConf(@Path("ip") String ip, @Body ConfEntity confEntity, Continuation<? super Unit> continuation);

    /**
     * 设置设备注册服务器，https协议
     */
    @POST("https://{ip}:13015/things/v1/dcs/cloud/regserver/conf")
    Object setRegServerConfSecure(@Path("ip") String ip, @Body ConfEntity confEntity, Continuation<? super Unit> continuation);

    /**
     * 设置WiFi配置，http协议
     */
    @POST("http://{ip}:13015/things/v1/wireless/wifi/set")
    Object setWifiConfig(@Path("ip") String ip, @Body WifiInfoEntity wifiInfoEntity, Continuation<? super Unit> continuation);

    /**
     * 设置WiFi配置，https协议
     */
    @POST("https://{ip}:13015/things/v1/wireless/wifi/set")
    Object setWifiConfigSecure(@Path("ip") String ip, @Body WifiInfoEntity wifiInfoEntity, Continuation<? super Unit> continuation);

    /**
     * 账号初始化，https协议
     */
    @POST("https://{ip}:13015/things/v2/dcs/account/init")
    Object initAccountSecure(@Path("ip") String ip, @Body ThingsAccountRequest thingsAccountRequest, Continuation<? super ThingsServiceResponse> continuation);

    /**
     * 登录，https协议
     */
    @POST("https://{ip}:13015/things/v2/dcs/login")
    Object login(@Path("ip") String ip, @Body ThingsAccountRequest thingsAccountRequest, Continuation<? super ThingsServiceResponse> continuation);

    /**
     * 保活请求，https协议
     */
    @POST("https://{ip}:13015/things/v2/dcs/keepalive")
    Object keepAlive(@Path("ip") String ip, @Body ThingsAccountRequest thingsAccountRequest, Continuation<? super ThingsServiceResponse> continuation);

    /**
     * 调用模型服务协议（https）
     */
    @POST("https://{ip}:13015/things/v2/model/service")
    Object callModelServiceSecure(@Path("ip") String ip, @Body ThingsServiceRequest thingsServiceRequest, Continuation<? super ThingsServiceResponse> continuation);

    /**
     * 获取模型属性协议（https）
     */
    @POST("https://{ip}:13015/things/v2/model/properties/get")
    Object getModelPropertiesSecure(@Path("ip") String ip, @Body ThingsServiceRequest thingsServiceRequest, Continuation<? super ThingsServiceResponse> continuation);

    /**
     * 获取引导配置状态协议（https）
     */
    @POST("https://{ip}:13015/things/v2/control/guideconfigstate/get")
    Object getGuideConfigStateSecure(@Path("ip") String ip, Continuation<? super ThingsServiceResponse> continuation);

    /**
     * Static forwarders for login and keepAlive that mimic default arguments: the caller passes
     * the DeviceApi instance, the call's arguments, a bit mask of omitted parameters and a handler
     * that must be null.
     */
    public static final class DeviceApiDefaultsKt {
        /**
         * Only the mask bit with value 2, which stands for the request parameter, is tested: mask
         * 2 or 3 sends a fresh ThingsAccountRequest, while mask 0 or 1 sends the given request
         * unchanged, and other bits have no effect.
         */
        public static Object keepAlive$default(DeviceApi deviceApi, String ip, ThingsAccountRequest thingsAccountRequest, Continuation continuation, int mask, Object handler) {
            // A non-null handler always ends in UnsupportedOperationException before any request
            // is sent.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: keepAlive");
            } else if ((mask & 2) != 0) {
                // With bit 2 set, the given request is ignored and replaced by one built with all
                // three fields at their defaults.
                thingsAccountRequest = new ThingsAccountRequest();
                return deviceApi.keepAlive(ip, thingsAccountRequest, continuation);
            } else {
                return deviceApi.keepAlive(ip, thingsAccountRequest, continuation);
            }
        }

        /**
         * Follows the same mask and handler rules as keepAlive$default but forwards to login.
         */
        public static Object login$default(DeviceApi deviceApi, String ip, ThingsAccountRequest thingsAccountRequest, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: login");
            } else if ((mask & 2) != 0) {
                thingsAccountRequest = new ThingsAccountRequest();
                return deviceApi.login(ip, thingsAccountRequest, continuation);
            } else {
                return deviceApi.login(ip, thingsAccountRequest, continuation);
            }
        }
    }
}
