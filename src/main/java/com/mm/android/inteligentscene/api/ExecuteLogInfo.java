/*
 * Models scene execution history as a tree. Each object is one day: it holds that day's date
 * string and a list of LogInfo records. Each record holds its trigger conditions as CondInfo
 * property maps and the targets it acted on as ExecuteDetailInfo entries, and each target holds
 * per-command results as CmdPropertyInfo. All string fields start as empty strings and all lists
 * and maps start empty, so getters return non-null values unless a setter was given null. The
 * default maps are LinkedHashMap instances, so their pairs iterate in the order they were put in.
 */
package com.mm.android.inteligentscene.api;

import com.lc.btl.lf.bean.DataInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;


/**
 * 联动记录的model
 */
public final class ExecuteLogInfo extends DataInfo{


    /**
     * 联动执行时间的日期
     */
    private String executeTimeDay = "";

    /**
     * 联动执行记录
     */
    private List<LogInfo> logs = new ArrayList();

    public final String getExecuteTimeDay() {
        return this.executeTimeDay;
    }

    /**
     * Returns the live list, not a copy, so adding to it changes this day's records directly.
     */
    public final List<LogInfo> getLogs() {
        return this.logs;
    }

    /**
     * Holds the same kind of date string as each LogInfo's executeTimeDay; nothing here checks
     * that the two agree.
     */
    public final void setExecuteTimeDay(String executeTimeDay) {
        this.executeTimeDay = executeTimeDay;
    }

    /**
     * Keeps the caller's list reference, so the caller's later edits show through here, and
     * passing null makes getLogs return null.
     */
    public final void setLogs(List<LogInfo> logs) {
        this.logs = logs;
    }

    /**
     * 联动执行记录
     */
    public static final class LogInfo extends DataInfo {

        /**
         * id
         */
        private String id = "";

        /**
         * 联动类型
         */
        private String sceneType = "";

        /**
         * 联动名称
         */
        private String sceneName = "";

        /**
         * 时间表达式
         */
        private String cron = "";

        /**
         * 日志所在地址
         */
        private String address = "";

        /**
         * 日志触发条件
         */
        private List<CondInfo> cond = new ArrayList();

        /**
         * 执行状态
         */
        private String executeStatus = "";

        /**
         * 执行时间
         */
        private String executeTime = "";

        /**
         * 联动执行时间的日期
         */
        private String executeTimeDay = "";

        /**
         * 联动执行的记录
         */
        private List<ExecuteDetailInfo> executeDetails = new ArrayList();

        /**
         * 是否展示日期
         */
        private Boolean showDate = Boolean.FALSE;

        public final String getAddress() {
            return this.address;
        }

        /**
         * Each CondInfo in the list is one trigger condition, described only by its key/value
         * property map.
         */
        public final List<CondInfo> getCond() {
            return this.cond;
        }

        /**
         * Returns the time expression exactly as stored; this class neither parses nor checks it.
         */
        public final String getCron() {
            return this.cron;
        }

        /**
         * Each entry is one target the scene acted on, with that target's per-command results
         * nested inside it.
         */
        public final List<ExecuteDetailInfo> getExecuteDetails() {
            return this.executeDetails;
        }

        public final String getExecuteStatus() {
            return this.executeStatus;
        }

        public final String getExecuteTime() {
            return this.executeTime;
        }

        /**
         * Carries its own day string, separate from the day held by the enclosing ExecuteLogInfo.
         */
        public final String getExecuteTimeDay() {
            return this.executeTimeDay;
        }

        public final String getId() {
            return this.id;
        }

        public final String getSceneName() {
            return this.sceneName;
        }

        public final String getSceneType() {
            return this.sceneType;
        }

        /**
         * A boxed Boolean that starts as FALSE. After setShowDate(null) this returns null, and
         * unboxing that into a boolean throws a NullPointerException.
         */
        public final Boolean getShowDate() {
            return this.showDate;
        }

        public final void setAddress(String address) {
            this.address = address;
        }

        /**
         * Stores the caller's list as is; a null here replaces the empty default, so getCond can
         * then return null.
         */
        public final void setCond(List<CondInfo> cond) {
            this.cond = cond;
        }

        public final void setCron(String cron) {
            this.cron = cron;
        }

        /**
         * Stores the reference directly, so the record and the caller share one list from then on.
         */
        public final void setExecuteDetails(List<ExecuteDetailInfo> executeDetails) {
            this.executeDetails = executeDetails;
        }

        public final void setExecuteStatus(String executeStatus) {
            this.executeStatus = executeStatus;
        }

        public final void setExecuteTime(String executeTime) {
            this.executeTime = executeTime;
        }

        public final void setExecuteTimeDay(String executeTimeDay) {
            this.executeTimeDay = executeTimeDay;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final void setSceneName(String sceneName) {
            this.sceneName = sceneName;
        }

        public final void setSceneType(String sceneType) {
            this.sceneType = sceneType;
        }

        /**
         * Accepts null as well as TRUE or FALSE, which gives readers of getShowDate three possible
         * states.
         */
        public final void setShowDate(Boolean showDate) {
            this.showDate = showDate;
        }

        /**
         * 触发条件
         */
        public static final class CondInfo extends DataInfo {

            /**
             * 条件属性
             */
            private Map<String,String> properties = new LinkedHashMap();

            /**
             * Returns the live map. Its keys and values are strings, and they iterate in insertion
             * order while the default LinkedHashMap is kept.
             */
            public final Map<String, String> getProperties() {
                return this.properties;
            }

            /**
             * Replaces the map with whatever the caller passes, so insertion order holds only if
             * that map keeps order.
             */
            public final void setProperties(Map<String, String> properties) {
                this.properties = properties;
            }
        }

        /**
         * 联动执行记录
         */
        public static final class ExecuteDetailInfo  extends DataInfo{

            /**
             * 名称
             */
            private String name = "";

            /**
             * 图片地址
             */
            private String icon = "";

            /**
             * 操作项的类型
             */
            private String entityType = "";

            /**
             * 设备时对应的product
             */
            private String productId = "";

            /**
             * 联动对象的id
             */
            private String entityId = "";

            /**
             * 联动对象的通道id
             */
            private String channelId = "";

            /**
             * 联动对象的归属设备
             */
            private String apId = "";

            /**
             * 联动对象的属性
             */
            private Map<String,String> properties = new LinkedHashMap();

            /**
             * 执行结果
             */
            private List<CmdPropertyInfo> cmdProperties = new ArrayList();

            /**
             * 执行结果
             */
            private String executeResult = "";

            /**
             * Id of the device this target belongs to; it is kept apart from entityId, which names
             * the target itself.
             */
            public final String getApId() {
                return this.apId;
            }

            public final String getChannelId() {
                return this.channelId;
            }

            /**
             * A list of per-command outcomes, each pairing the command's property map with a
             * returned status string.
             */
            public final List<CmdPropertyInfo> getCmdProperties() {
                return this.cmdProperties;
            }

            public final String getEntityId() {
                return this.entityId;
            }

            public final String getEntityType() {
                return this.entityType;
            }

            /**
             * The overall result string for this target, separate from the status that each
             * CmdPropertyInfo carries.
             */
            public final String getExecuteResult() {
                return this.executeResult;
            }

            public final String getIcon() {
                return this.icon;
            }

            public final String getName() {
                return this.name;
            }

            /**
             * Filled for device targets, as the field's note says; it stays an empty string until
             * set.
             */
            public final String getProductId() {
                return this.productId;
            }

            /**
             * The target's own property pairs, distinct from the command properties inside
             * cmdProperties.
             */
            public final Map<String, String> getProperties() {
                return this.properties;
            }

            public final void setApId(String apId) {
                this.apId = apId;
            }

            public final void setChannelId(String channelId) {
                this.channelId = channelId;
            }

            public final void setCmdProperties(List<CmdPropertyInfo> cmdProperties) {
                this.cmdProperties = cmdProperties;
            }

            public final void setEntityId(String entityId) {
                this.entityId = entityId;
            }

            public final void setEntityType(String entityType) {
                this.entityType = entityType;
            }

            public final void setExecuteResult(String executeResult) {
                this.executeResult = executeResult;
            }

            public final void setIcon(String icon) {
                this.icon = icon;
            }

            public final void setName(String name) {
                this.name = name;
            }

            public final void setProductId(String productId) {
                this.productId = productId;
            }

            /**
             * Replaces the default map with the caller's map reference, and that reference may be
             * null.
             */
            public final void setProperties(Map<String, String> properties) {
                this.properties = properties;
            }

            /**
             * 联动执行结果
             */
            public static final class CmdPropertyInfo  extends DataInfo{

                /**
                 * 执行操作
                 */
                private Map<String,String> properties = new LinkedHashMap();

                /**
                 * 执行返回状态
                 */
                private String status = "";

                /**
                 * Key/value pairs that describe one executed command, in insertion order while the
                 * default LinkedHashMap is kept.
                 */
                public final Map<String, String> getProperties() {
                    return this.properties;
                }

                /**
                 * The status string returned for that single command; it is empty until set.
                 */
                public final String getStatus() {
                    return this.status;
                }

                public final void setProperties(Map<String, String> properties) {
                    this.properties = properties;
                }

                public final void setStatus(String status) {
                    this.status = status;
                }
            }
        }
    }
}
