package com.lorreno.videoview;

/**
 * 【名称】可播放内容接口
 */
public interface PlaySource {

    /**
     * 【名称】是否支持重新获取流
     *
     * @return 是否支持streamid方式获取流数据能力
     */
    int isReuseSupport();

    /**
     * 【名称】是否支持对讲功能
     *
     * @return enable true if supported
     */
    boolean isTalkEnabled();

    /**
     * 【名称】流地址
     *
     * @return 流地址
     */
    String getStreamEntryAddr();

    /**
     * 【名称】是否支持http对讲协议
     *
     * @return 是否支持http方式对讲协议
     */
    int isHttpTalkSupport();

    /**
     * 【名称】是否支持http开流协议
     *
     * @return 是否支持http方式开流协议
     */
    int isHttpPlaySupport();

    /**
     * 【名称】是否支持对讲协议类型
     *
     * @return true if supported
     */
    boolean isTalkTypeSupport();

    /**
     * 【名称】是否支持倍速播放功能
     *
     * @return true if supported
     */
    boolean isSupportSpeedChange();

    /**
     * 【名称】判断流是否相同
     *
     * @return true if same
     */
    boolean isSame(PlaySource psource);
}
