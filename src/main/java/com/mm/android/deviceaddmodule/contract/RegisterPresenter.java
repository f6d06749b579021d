package com.mm.android.deviceaddmodule.contract;

/**
 * 设备注册 Presenter 接口
 *
 * <p>
 * 该接口定义了设备注册的业务方法。
 * </p>
 */
public interface RegisterPresenter {
    /**
     * 开始注册设备流程
     */
    void onRegisterStart();

    /**
     * 处理返回事件
     */
    void onRegisterCancel();

    /**
     * 保存注册信息
     *
     * @param userName 用户名
     * @param password 密码
     * @param aview  第三项信息
     */
    void saveRegisterInfo(String userName, String password, String aview);

    /**
     * 发送注册信息
     *
     * @param userName 用户名
     * @param password 密码
     * @param aview  第三项信息
     */
    void sendRegisterInfo(String userName, String password, String aview);

    /**
     * 构建请求
     *
     * @param userName 用户名
     * @param sn      SN
     * @return 构建结果
     */
    com.mm.android.mobilecommon.qrscan.ScanResult2 buildRequest(String userName, String sn);

    /**
     * 检查用户名是否有效
     *
     * @param userName 用户名
     * @return 用户名是否有效
     */
    boolean isValidUsername(String userName);

    /**
     * 检查密码是否有效
     *
     * @param password 密码
     * @return 密码是否有效
     */
    boolean isValidPassword(String password);
}
