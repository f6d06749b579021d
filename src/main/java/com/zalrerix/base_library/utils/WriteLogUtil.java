/*
 * Appends timestamped log lines to a text file in a folder on external storage, but only after
 * setSaveLog(true) has been called. The constructor, reached through getInstance, creates the
 * folder when storage is mounted. Each write method creates the target file on its first call and
 * reuses that one file for every later call. writeLog and writeLogForObject put a label chosen by
 * type before each line and append on a new thread, while writeCustomLog appends plain lines
 * through a shared executor.
 */
package com.zalrerix.base_library.utils;

import android.os.Environment;

import com.google.gson.Gson;

import java.io.File;
import java.io.RandomAccessFile;

/**
 * 日志记录工具
 */

public class WriteLogUtil {


    /**
     * Single shared instance, created on first use by getInstance.
     */
    public static WriteLogUtil writeLogUtil;
    /**
     * Every write method checks this first; it is false by default, so nothing is written until it
     * is enabled.
     */
    public boolean saveLog = false;

    public void setSaveLog(boolean saveLog) {
        this.saveLog = saveLog;
    }

    /**
     * Codes passed to writeLog; each selects the label written before the message, e.g. SEND_TYPE
     * gives "(发送指令): ", and an unknown code gives no label.
     */
    public static final int CREAT_TYPE = 1;
    public static final int SEND_TYPE = 2;
    public static final int READ_TYPE = 3;
    public static final int SHOW_TYPE = 4;
    public static final int MAP_DATA = 5;
    public static final int MAP_LENGTH = 6;
    public static final int ROBOT_LOCATION = 7;
    public static final int MAP_TRANSLATION = 8;
    public static final int UDP_DATA = 9;
    public static final int ALI_RECIVE = 10;
    public static final int ALI_RECIVE_HTTP = 11;
    public static final int ALI_HTTP_PRAMAS = 12;
    /**
     * Log file shared by all write methods; once set, file names passed to later calls are
     * ignored.
     */
    public File file;
    /**
     * Stays null when storage was not mounted at construction.
     */
    public File dir;

    public static WriteLogUtil getInstance() {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both passed the outer check from each building an instance.
        if (null == writeLogUtil) {
            // 实例不存在，则实例化一个
            synchronized (WriteLogUtil.class) {
                if (null == writeLogUtil) {
                    writeLogUtil = new WriteLogUtil();
                }
            }
        }
        return writeLogUtil;
    }


    public WriteLogUtil() {
        //获取sd卡的状态
        String status = Environment.getExternalStorageState();
        //如果sd卡存在
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            //获取文件路径
            String dirString = Environment.getExternalStorageDirectory() + appFilePath;
            //创建文件对象
            dir = new File(dirString);
            //如果文件夹不存在就创建一个
            if (!dir.exists()) {
                // mkdir creates only the last path level, and its result is not checked.
                dir.mkdir();
            }
        } else {
            BaseLogUtils.e("sd not exist");
        }
    }

    /**
     * 在指定路径下创建文件
     *
     * @return 创建的文件
     */
    private File makeFile(String name) {
        File file = null;
        try {
            // The name is joined directly to the folder path, so it needs a leading slash, as in
            // "/android_...txt".
            file = new File(dir + name);
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The File is assigned before createNewFile runs, so it is still returned when creation
        // throws.
        return file;
    }


    public static String appFilePath = "/RNZalreRix";

    /**
     * Writes the message after a timestamp with no type label.
     */
    public void writeCustomLog(final String message, final String logNmae) {

        if(!saveLog) {
            return;
        }
        //没有文件夹则重新创建
        if (null != dir && !dir.exists()) {
            // Unlike writeLog, which skips logging when the folder is missing, this call recreates
            // it, parents included.
            dir.mkdirs();
        }
        if (null == file) {
            file = makeFile(logNmae);
        }
        if (null == file) {
            return;
        }

        Runnable r = new Runnable() {
            @Override
            public void run() {

                StringBuilder builder = new StringBuilder();
                builder.append(TimestampTool.getCurrentTimeString3());
                builder.append(message).append("\n");
                try {
                    // Mode "rwd" makes each write reach storage synchronously, and seeking to the
                    // current length turns the write into an append.
                    RandomAccessFile raf = new RandomAccessFile(file,
                            "rwd");
                    try {
                        raf.seek(file.length());
                        raf.write(builder.toString().getBytes());
                    } finally {
                        raf.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Runs on the shared executor rather than on a new thread.
        ExecutorUtil.getFixInstance().execute(r);

    }

    public void writeLog(final String message, final int type) {

        if(!saveLog) {
            return;
        }
        //没有文件夹则不记录
        if (null == dir || !dir.exists()) {
            return;
        }
        if (null == file) {
            // The file is named from the time of the first call, e.g. "/android_" + time + ".txt".
            file = makeFile("/android_" + TimestampTool.getCurrentTimeString2() + ".txt");
        }
        if (null == file) {
            return;
        }

        Runnable runImp = new Runnable() {
            @Override
            public void run() {

                StringBuilder builder = new StringBuilder();
                builder.append(TimestampTool.getCurrentTimeString3());
                switch (type) {
                    case CREAT_TYPE:
                        builder.append("(生成指令): ");
                        break;
                    case SEND_TYPE:
                        builder.append("(发送指令): ");
                        break;
                    case READ_TYPE:
                        builder.append("(接收指令): ");
                        break;
                    case SHOW_TYPE:
                        builder.append("(解密指令): ");
                        break;
                    case MAP_DATA:
                        builder.append("(地图数据): ");
                        break;
                    case MAP_LENGTH:
                        builder.append("(地图数据长度): ");
                        break;
                    case ROBOT_LOCATION:
                        builder.append("(扫地机的位置): ");
                        break;
                    case MAP_TRANSLATION:
                        builder.append("(地图平移信息): ");
                        break;

                    case UDP_DATA:
                        builder.append("(UDP数据包): ");
                        break;
                    case ALI_RECIVE:
                        builder.append("(ali数据包): ");
                        break;
                    case ALI_RECIVE_HTTP:
                        builder.append("(ali Https包): ");
                        break;
                    case ALI_HTTP_PRAMAS:
                        builder.append("(ali Https 参数): ");
                        break;
                    default:
                        break;
                }
                // Entries are laid out as timestamp, label, then message, with no separator after
                // the timestamp, and each ends in a newline.
                builder.append(message).append("\n");
                try {
                    // Locks on this instance so that appends from separate writeLog threads do not
                    // interleave within the file; the order of lines across calls is still not
                    // guaranteed.
                    synchronized (WriteLogUtil.this) {
                        RandomAccessFile raf = new RandomAccessFile(file,
                                "rwd");
                        try {
                            raf.seek(file.length());
                            raf.write(builder.toString().getBytes());
                        } finally {
                            raf.close();
                        }
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Starts a new thread for each message and returns before the line is written.
        new Thread(runImp).start();
    }

    public void writeLogForObject(Object object, final int type) {

        // Checked before serializing so that no Gson work is done while logging is off.
        if(!saveLog) {
            return;
        }
        Gson gson = new Gson();
        String json = gson.toJson(object);
        writeLog(json, type);
    }
}
