package com.mm.base.play_commponent.entity;

import java.io.Serializable;
import java.util.List;

public class IOTCloudRecordsResponse implements Serializable {
    public List<IOTRecordInfo> Records;

    /**
     * This is a non-static inner class, so every instance holds a reference to the enclosing
     * response, and serializing one also serializes that response.
     */
    public class IOTRecordInfo implements Serializable{

        /**
         * 录像校验密钥
         */
        public String encryptSecret;
        /**
         * The value is kept exactly as the server sends it, and nothing in this class interprets
         * it.
         */
        public int EncryptModel;
        /**
         * 录像配置类型
         */
        public String strategyType;
        /**
         * 视频格式
         */
        public String multiType ;
        /**
         * 录像类型
         */
        public int VideoType;
        /**
         * 区域 Id
         */
        public String Region;
        /**
         * 录像文件的长度，单位字节
         */
        public long FileLength;
        /**
         * 录像文件的 URL
         */
        public String FilePath;
        /**
         * 录像文件的属性标志，按位定义，第 0 位为音频是否可用：0-不可用，1-可用
         */
        public int flags;
        /**
         * 录像 id，同一设备上不同文件录像 id 不同，SD 设备的录像 id 为录像文件名去除扩展名后的名称
         */
        public String RecordId;

        /**
         * 录像文件的本地结束时间，格式 yyyy-MM-dd HH:mm:ss
         */
        public String LocalEndTime;
        /**
         * 录像文件的本地开始时间，格式 yyyy-MM-dd HH:mm:ss
         */
        public String LocalBeginTime;
        /**
         * 录像文件缩略图 url
         */
        public String ThumbUrl;

    }
}
