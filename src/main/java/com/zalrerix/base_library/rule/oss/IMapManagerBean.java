package com.zalrerix.base_library.rule.oss;

/**
 * Key names for map management entries; the first seven match ISweepRecordBean.
 */
public interface IMapManagerBean {
    /*文件名*/
    String FILE_NAME = "fileName";
    /*旗标*/
    String FLAG = "flag";
    /*是否中断*/
    String IS_INTERRUPT= "isInterrupt";
    /*拖地面积*/
    String MOP_AREA = "mopArea";

    /*开始时间*/
    String START_TIME = "startTime";
    /*清扫面积*/
    String SWEEP_AREA = "sweepArea";
    /*用时*/
    String TIME_LONG = "timeLong";
    /*文件下载链接*/
    String URL = "url";
    /*地图备份文件MD5*/
    String BACKUP_MD5 = "backupMd5";
    /*地图还原list*/
    String RESTORE = "restore";
}
