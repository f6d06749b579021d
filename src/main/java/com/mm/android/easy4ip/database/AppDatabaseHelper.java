/*
 * Per-user SQLite database helper built on ORMLite. getInstance names the database file after the
 * current account's user id and replaces the shared instance when that id changes. onCreate builds
 * every table for a new file. onUpgrade calls a fixed chain of upgradeToVersionN steps in
 * ascending order; each returns early when the stored version is already at or past N, so an old
 * database replays only the steps it has not had. Most steps add columns with raw ALTER TABLE
 * inside callBatchTasks, while a few create or rebuild tables, rewrite device ids, or push stored
 * device data out through ProviderRouter and EllaLiaManager, with try/catch blocks that print
 * failures so later steps normally still run.
 */
package com.mm.android.easy4ip.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.lc.lib.helper.IdHelper;
import com.lc.message.db.AlarmPicURL;
import com.lc.message.db.ApAlarmMessage;
import com.lc.message.db.ChannelAlarmMessage;
import com.lc.message.db.ChannelLatestMessage;
import com.mm.android.devicedatamodule.api.DeviceRepository;
import com.mm.android.devicedatamodule.api.SavepointBatch;
import com.mm.android.devicedatamodule.helper.DeviceDataModuleHelper;
import com.mm.android.mobilecommon.entity.device.DHAp;
import com.mm.android.mobilecommon.entity.device.DHApLite;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHChannelExtra;
import com.mm.android.mobilecommon.entity.device.DHChannelLite;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.device.DHDeviceExtra;
import com.mm.android.mobilecommon.entity.device.DHDeviceLite;
import com.mm.android.mobilecommon.entity.device.DHDeviceSort;
import com.mm.android.mobilecommon.entity.device.DHGroup;
import com.mm.android.mobilecommon.entity.device.DHGroupDeviceLite;
import com.mm.android.mobilecommon.entity.device.DHIot;
import com.mm.android.mobilecommon.entity.device.DHShowedDevice;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.Md5Utils;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.entity.message.DHIotAlarmMessage;
import com.mm.android.business.easy4ip.Easy4IpManager;
import com.mm.download.database.DownloadRecord;
import app.ellalia.EllaLiaManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 按用户区分的应用数据库
 */
public class AppDatabaseHelper extends OrmLiteSqliteOpenHelper {

    /**
     * Shared helper for the signed-in user. getInstance swaps it for a new object when the user id
     * changes, so a reference kept from before an account switch still points at the previous
     * user's database.
     */
    private static AppDatabaseHelper instance;

    /**
     * File name handed to SQLiteOpenHelper, set by getInstance to the user id text. getInstance
     * compares it with the current id to decide whether the instance belongs to another user.
     */
    private String databaseName;
    /**
     * Application context supplied by getInstance, stored next to the database name.
     */
    Context context;

    /**
     * Schema version passed to SQLiteOpenHelper; a stored version below it triggers onUpgrade.
     * Raising it needs a matching upgradeToVersionN called at the end of onUpgrade, and the last
     * step there, upgradeToVersion33, matches the current value.
     */
    private static int databaseVersion = 33;

    /**
     * 数据库名按用户区分
     *
     * @param context
     * @param databaseName
     */
    private AppDatabaseHelper(Context context, String databaseName) {
        // A null cursor factory lets SQLite use its default cursors; the version argument is what
        // makes SQLiteOpenHelper choose between onCreate and onUpgrade.
        super(context, databaseName, null, databaseVersion);
        this.databaseName = databaseName;
        this.context = context;
    }

    /**
     * Returns the helper for the account ProviderRouter currently reports. Example: user 1001 gets
     * a file named "1001"; after a switch to 2002 the name no longer matches, so a new helper for
     * "2002" is built, and further calls as 2002 return that same object.
     */
    public static synchronized AppDatabaseHelper getInstance(Context context) {
        // Swapping in the application context keeps a caller's Activity from being held by the
        // long-lived static instance.
        context = context.getApplicationContext();
        // The id text is both the database file name and the key later compared with
        // instance.databaseName.
        String userId = String.valueOf(ProviderRouter.getAccountService().getUserId());
        try {
            if (instance == null) {
                synchronized (AppDatabaseHelper.class) {
                    if (instance == null) {
                        instance = new AppDatabaseHelper(context, userId);
                    }

                }
            } else {
                // A different id means the current helper targets another user's file, so a fresh
                // helper is built for the new id.
                if (!userId.equals(instance.databaseName)) {
                    instance = new AppDatabaseHelper(context, userId);
                }
            }

        } catch (Exception e) {
            // If building the helper throws, one more attempt is made with the same id; an
            // exception from this second attempt leaves the method.
            instance = new AppDatabaseHelper(context, userId);
            e.printStackTrace();
        }
        return instance;
    }

    /**
     * Returns "" when the password or the server secret key is empty. Otherwise it returns
     * whatever Easy4IpManager.decrypt256 yields for the secret and the password, and
     * migratePasswordsToEncrypted hands that value to EllaLiaManager.
     */
    private String encryptPassword(String password) {
        if (TextUtils.isEmpty(password)) return "";

        String secret = ServerConfigManager.getInstance().getSecretKey();
        if (TextUtils.isEmpty(secret)) return "";

         return Easy4IpManager.getInstance().decrypt256(secret, password);
    }

    /**
     * Copies the legacy Devices2 rows into DHDeviceExtra, then reads every device extra back
     * through the device manager API and passes each device's values to EllaLiaManager's password
     * manager one device at a time. Exceptions from the second part are not caught here; they
     * reach upgradeToVersion15's catch and skip the devices not yet handled.
     */
    private void migratePasswordsToEncrypted(int oldVersion) {
        // 仅当升级范围为 10..13 时执行
        if (oldVersion > 13 || oldVersion < 10) {
            return;
        }

        try {
            Dao<DHDeviceExtra, Integer> deviceExtraDao = getDao(DHDeviceExtra.class);
            // 1. 从旧表 Devices2 迁移到新表 DHDeviceExtra
            deviceExtraDao.callBatchTasks(new Callable<Void>() {
                @Override
                public Void call() throws Exception {

                    // One INSERT…SELECT maps sn to deviceId, devEncryptMode to PREVIEW_ENCRYPTION
                    // and cloudFreePwd to CLOUD_ENCRYPTION. If Devices2 does not exist the
                    // statement throws and the catch below ends the method.
                    deviceExtraDao.executeRaw("INSERT INTO DHDeviceExtra (deviceId, PREVIEW_ENCRYPTION, CLOUD_ENCRYPTION) SELECT " +
                            "sn, devEncryptMode, cloudFreePwd FROM Devices2");
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // If the copy fails, the password step is skipped, so no half-copied table is pushed
            // to EllaLiaManager.
            return;
        }


        // 2. 迁移并加密密码到 EllaLiaManager
        List<DHDeviceExtra> deviceExtras = ProviderRouter.getDeviceManagerApi().listDeviceExtras();
        // A null result from listDeviceExtras pushes nothing, and an empty list does the same.
        if (deviceExtras != null) {
            // For each device, the cloud value goes through encryptPassword and then to savePwd,
            // and the preview value goes through encryptPassword and then to removePwd. An empty
            // value reaches either call as "".
            for (DHDeviceExtra deviceExtra : deviceExtras) {
                EllaLiaManager ellaLiaManager = EllaLiaManager.INSTANCE;

                // 设置云密码
                ellaLiaManager.getPwdManager().savePwd(deviceExtra.getDeviceId(), encryptPassword(deviceExtra.getCloudEncryptPassword()));

                // 设置预览密码
                ellaLiaManager.getPwdManager().removePwd(deviceExtra.getDeviceId(), encryptPassword(deviceExtra.getPreviewEncryptPassword()));
            }
        }
    }

    /**
     * Brings a database older than 10 up to 10. It creates the download and latest-message tables
     * if missing, clears ApAlarmMessage, and adds query-flag, remark and time-string columns to
     * the two alarm tables. It uses the ConnectionSource argument, while later steps use the
     * helper's connectionSource field.
     */
    private void upgradeToVersion10(ConnectionSource source, int oldVersion) {
        try {
            if (oldVersion >= 10) {
                return;
            }

                TableUtils.createTableIfNotExists(source, DownloadRecord.class);
                TableUtils.createTableIfNotExists(source, ChannelLatestMessage.class);
                final Dao<ApAlarmMessage, Integer> apAlarmMessageDao = getDao(ApAlarmMessage.class);
                final Dao<ChannelAlarmMessage, Integer> channelAlarmMessageDao = getDao(ChannelAlarmMessage.class);
                // All statements run in one callable. If any of them throws, for example an ALTER
                // on a column that already exists, the statements after it are skipped and the
                // catch below only prints the error.
                apAlarmMessageDao.callBatchTasks(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        // Rows are deleted before the columns are added, so AP alarms stored
                        // before version 10 do not survive this step.
                        apAlarmMessageDao.executeRaw("DELETE FROM ApAlarmMessage");
                        apAlarmMessageDao.executeRaw("ALTER TABLE ApAlarmMessage ADD alarmQueryFlag INTEGER");
                        apAlarmMessageDao.executeRaw("ALTER TABLE ApAlarmMessage ADD remark TEXT");
                        apAlarmMessageDao.executeRaw("ALTER TABLE ApAlarmMessage ADD alarmTimeStr TEXT");
                        // executeRaw runs the SQL as written, so the table named in the statement
                        // decides what changes, not the DAO's entity type.
                        channelAlarmMessageDao.executeRaw("ALTER TABLE GeneralAlarmMessage ADD alarmQueryFlag INTEGER");
                        channelAlarmMessageDao.executeRaw("ALTER TABLE GeneralAlarmMessage ADD alarmTimeStr TEXT");
                        return null;
                    }
                });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Up to 11: creates the alarm picture URL table if missing, then adds a remark column to
     * ChannelMessage and GeneralAlarmMessage in one batch.
     */
    private void upgradeToVersion11(ConnectionSource source, int oldVersion) {
        try {
            if (oldVersion >= 11) {
                return;
            }

                TableUtils.createTableIfNotExists(source, AlarmPicURL.class);
                final Dao<ChannelLatestMessage, Integer> channelLatestMessageDao = getDao(ChannelLatestMessage.class);
                final Dao<ChannelAlarmMessage, Integer> channelAlarmMessageDao = getDao(ChannelAlarmMessage.class);
                channelLatestMessageDao.callBatchTasks(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        channelLatestMessageDao.executeRaw("ALTER TABLE ChannelMessage ADD remark TEXT");
                        channelAlarmMessageDao.executeRaw("ALTER TABLE GeneralAlarmMessage ADD remark TEXT");

                        return null;
                    }
                });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Up to 12: adds an integer channelIndex column to the download table.
     */
    private void upgradeToVersion12(int oldVersion) {
        try {
            if (oldVersion >= 12) {
                return;
            }

            final Dao<DownloadRecord, Integer> downloadDao = getDao(DownloadRecord.class);
            downloadDao.callBatchTasks(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    downloadDao.executeRaw("alter table download add column channelIndex integer");
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Up to 13: adds a title column to the AP alarm, general alarm and channel message tables in
     * one batch, so a failure on the first table skips the other two.
     */
    private void upgradeToVersion13(int oldVersion) {
        try {// 消息表增加title字段
            if (oldVersion >= 13) {
                return;
            }

                final Dao<ApAlarmMessage, Integer> apAlarmMessageDao = getDao(ApAlarmMessage.class);
                final Dao<ChannelAlarmMessage, Integer> channelAlarmMessageDao = getDao(ChannelAlarmMessage.class);
                final Dao<ChannelLatestMessage, Integer> channelLatestMessageDao = getDao(ChannelLatestMessage.class);
                apAlarmMessageDao.callBatchTasks(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        apAlarmMessageDao.executeRaw("ALTER TABLE ApAlarmMessage ADD title TEXT");
                        channelAlarmMessageDao.executeRaw("ALTER TABLE GeneralAlarmMessage ADD title TEXT");
                        channelLatestMessageDao.executeRaw("ALTER TABLE ChannelMessage ADD title TEXT");

                        return null;
                    }
                });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Up to 15: creates the device, channel, AP, extra and sort tables if missing, then calls the
     * password migration, which acts only for starting versions 10 to 13. Example: from 12 the
     * tables are created and passwords are migrated; from 14 or from 9 the tables are created and
     * the migration returns at once.
     */
    private void upgradeToVersion15(int oldVersion) {
        try {
            if (oldVersion >= 15) {
                return;
            }

                TableUtils.createTableIfNotExists(connectionSource, DHDevice.class);
                TableUtils.createTableIfNotExists(connectionSource, DHDeviceLite.class);
                TableUtils.createTableIfNotExists(connectionSource, DHChannel.class);
                TableUtils.createTableIfNotExists(connectionSource, DHAp.class);
                TableUtils.createTableIfNotExists(connectionSource, DHChannelExtra.class);
                TableUtils.createTableIfNotExists(connectionSource, DHDeviceExtra.class);
                TableUtils.createTableIfNotExists(connectionSource, DHDeviceSort.class);
            // 密码迁移在当前线程中执行，须在 upgradeToVersion16 之前完成
            migratePasswordsToEncrypted(oldVersion);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Up to 16: adds lockState to DHDevice and lRecordStopTime to both alarm tables, then rewrites
     * every DHDeviceExtra id as lowercase hex MD5 and stores the rows again. The three batches
     * share one try, so a failure in an earlier batch skips the ones after it, including the id
     * rewrite.
     */
    private void upgradeToVersion16(int oldVersion) {
        try {
            if (oldVersion >= 16) {
                return;
            }

            // 增加设备加锁字段
            final Dao<DHDevice, Integer> deviceDao = getDao(DHDevice.class);
            deviceDao.callBatchTasks(new Callable() {
                @Override
                public Object call() throws Exception {
                    deviceDao.executeRaw("ALTER TABLE DHDevice ADD lockState TEXT");

                    return null;
                }
            });

            final Dao<ChannelAlarmMessage, Integer> channelAlarmMessageDao = getDao(ChannelAlarmMessage.class);
            final Dao<ApAlarmMessage, Integer> apAlarmMessageDao = getDao(ApAlarmMessage.class);
            channelAlarmMessageDao.callBatchTasks(new Callable() {
                @Override
                public Object call() throws Exception {
                    channelAlarmMessageDao.executeRaw("ALTER TABLE GeneralAlarmMessage ADD lRecordStopTime TEXT");
                    apAlarmMessageDao.executeRaw("ALTER TABLE ApAlarmMessage ADD lRecordStopTime TEXT");

                    return null;
                }
            });

            //转换已存储的deviceId，并且重置
            final Dao<DHDeviceExtra, Integer> deviceExtraDao = getDao(DHDeviceExtra.class);

            // The DELETE below runs before SavepointBatch.run and so sits outside the savepoint
            // described in the existing comment.
            deviceExtraDao.callBatchTasks(new Callable<Void>() {

                @Override
                public Void call() throws Exception {

                    // The rows are read into memory before the table is emptied, so they can be
                    // reinserted after the DELETE. A null or empty list leaves the table
                    // untouched.
                    List<DHDeviceExtra> deviceExtras = ProviderRouter.getDeviceManagerApi().listDeviceExtras();

                    // get old data
                    if (deviceExtras != null && !deviceExtras.isEmpty()) {
                        // first convert the device ids
                        for (DHDeviceExtra deviceExtra : deviceExtras) {
                            // The hash cannot be reversed, so after this step each row is keyed
                            // only by the hashed id.
                            deviceExtra.setDeviceId(Md5Utils.md5LowerHex(deviceExtra.getDeviceId()));
                        }

                        // delete all
                        deviceExtraDao.executeRaw("DELETE FROM DHDeviceExtra");
                        // start transaction
                        // The inserts run on one thread connection under a savepoint, and the
                        // commit at the end applies them together. If an insert throws, the
                        // savepoint is rolled back and the thread connection still ended.
                        SavepointBatch.run(deviceExtraDao, () -> {
                            // insert new data
                            for (DHDeviceExtra deviceExtra : deviceExtras) {
                                // createOrUpdate inserts the row, or updates it if a row with the
                                // same id is already present.
                                deviceExtraDao.createOrUpdate(deviceExtra);
                            }
                        });
                    }

                    return null;
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Up to 17: adds imei to DHDevice and subType/detect columns to the alarm tables. The version
     * check sits outside the try blocks, and each batch has its own try, so a failing imei ALTER
     * does not stop the alarm columns.
     */
    private void upgradeToVersion17(int oldVersion) {
        if (oldVersion >= 17) {
            return;
        }

        try {
                // 增加IMEI字段
                final Dao<DHDevice, Integer> deviceDao = getDao(DHDevice.class);
                deviceDao.callBatchTasks(new Callable() {
                    @Override
                    public Object call() throws Exception {
                        deviceDao.executeRaw("ALTER TABLE DHDevice ADD imei TEXT");

                        return null;
                    }
                });
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
                // 增加检测框详情数据subType、detect字段
                final Dao<ChannelAlarmMessage, Integer> channelAlarmMessageDao = getDao(ChannelAlarmMessage.class);
                final Dao<ApAlarmMessage, Integer> apAlarmMessageDao = getDao(ApAlarmMessage.class);

                channelAlarmMessageDao.callBatchTasks(new Callable() {
                    @Override
                    public Object call() throws Exception {
                        // subType is added to both alarm tables, but detect only to
                        // GeneralAlarmMessage.
                        channelAlarmMessageDao.executeRaw("ALTER TABLE GeneralAlarmMessage ADD subType TEXT");
                        apAlarmMessageDao.executeRaw("ALTER TABLE ApAlarmMessage ADD subType TEXT");
                        channelAlarmMessageDao.executeRaw("ALTER TABLE GeneralAlarmMessage ADD detect TEXT");

                        return null;
                    }
                });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Up to 18: creates the lite and group tables, adds linkage and label columns to the alarm
     * tables and descriptive columns to DHDeviceLite, adds DHDeviceSort.groupId, and adds
     * DHDevice.salt. Each part has its own try so one failure does not stop the next, but the
     * early return in the first try exits the whole method.
     */
    private void upgradeToVersion18(int oldVersion) {
        try {
            if (oldVersion >= 18) {
                return;
            }

                // createTable issues CREATE TABLE without IF NOT EXISTS, so a table that already
                // exists makes it throw. The catch prints the error, and the remaining createTable
                // calls in this block are skipped.
                TableUtils.createTable(connectionSource, DHChannelLite.class);
                TableUtils.createTable(connectionSource, DHApLite.class);
                TableUtils.createTable(connectionSource, DHGroupDeviceLite.class);
                TableUtils.createTable(connectionSource, DHGroup.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        try {
            // 告警消息添加hasLinkage、labelType字段
            final Dao<ChannelAlarmMessage, Integer> channelAlarmMessageDao = getDao(ChannelAlarmMessage.class);
            final Dao<ApAlarmMessage, Integer> apAlarmMessageDao = getDao(ApAlarmMessage.class);
            final Dao<DHDeviceLite, Integer> deviceLiteDao = getDao(DHDeviceLite.class);
            // The alarm and lite-device ALTERs share one callable. A failure on hasLinkage, for
            // example, leaves labelType and the four DHDeviceLite columns unadded.
            deviceLiteDao.callBatchTasks(new Callable() {
                @Override
                public Object call() throws Exception {
                    channelAlarmMessageDao.executeRaw("ALTER TABLE GeneralAlarmMessage ADD hasLinkage TEXT");
                    channelAlarmMessageDao.executeRaw("ALTER TABLE GeneralAlarmMessage ADD labelType TEXT");
                    apAlarmMessageDao.executeRaw("ALTER TABLE ApAlarmMessage ADD labelType TEXT");
                    deviceLiteDao.executeRaw("ALTER TABLE DHDeviceLite ADD catalog TEXT");
                    deviceLiteDao.executeRaw("ALTER TABLE DHDeviceLite ADD deviceModel TEXT");
                    deviceLiteDao.executeRaw("ALTER TABLE DHDeviceLite ADD deviceModelName TEXT");
                    deviceLiteDao.executeRaw("ALTER TABLE DHDeviceLite ADD deviceName TEXT");
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // 设备分组：DHDeviceSort添加groupId字段
            final Dao<DHDeviceSort, Integer> deviceSortDao = getDao(DHDeviceSort.class);
            deviceSortDao.callBatchTasks(new Callable() {
                @Override
                public Object call() throws Exception {
                    deviceSortDao.executeRaw("ALTER TABLE DHDeviceSort ADD groupId TEXT");
                    UpdateBuilder<DHDeviceSort, Integer> groupIdSortUpdateBuilder = deviceSortDao.updateBuilder();

                    // The update builder has no where clause, so every existing DHDeviceSort row
                    // gets groupId -1 right after the column is added.
                    groupIdSortUpdateBuilder.updateColumnValue("groupId", -1).update();

                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        //新增盐值字段
        try {
            final Dao<DHDevice, Integer> deviceDao = getDao(DHDevice.class);
            deviceDao.callBatchTasks(new Callable() {
                @Override
                public Object call() throws Exception {
                    deviceDao.executeRaw("ALTER TABLE DHDevice ADD salt TEXT");

                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Up to 19: adds vctalk status and value columns to DHChannelExtra and DHDeviceExtra, plus
     * deviceLoginType on DHDeviceExtra, then creates DHShowedDevice. The early return exits the
     * method, so a database already at 19 or later skips the table creation too; onCreate makes
     * that table for new files.
     */
    private void upgradeToVersion19(int oldVersion) {
        try {
            if (oldVersion >= 19) {
                return;
            }

            final Dao<DHChannelExtra, Integer> channelExtraDao = getDao(DHChannelExtra.class);
            channelExtraDao.callBatchTasks(new Callable() {
                @Override
                public Object call() throws Exception {
                    channelExtraDao.executeRaw("ALTER TABLE DHChannelExtra ADD vctalkStatus TEXT");
                    channelExtraDao.executeRaw("ALTER TABLE DHChannelExtra ADD vctalkValue integer");

                    return null;
                }
            });

            final Dao<DHDeviceExtra, Integer> deviceExtraDao = getDao(DHDeviceExtra.class);
            deviceExtraDao.callBatchTasks(new Callable() {
                @Override
                public Object call() throws Exception {
                    deviceExtraDao.executeRaw("ALTER TABLE DHDeviceExtra ADD vctalkStatus TEXT");
                    deviceExtraDao.executeRaw("ALTER TABLE DHDeviceExtra ADD vctalkValue integer");
                    deviceExtraDao.executeRaw("ALTER TABLE DHDeviceExtra ADD deviceLoginType integer");

                    return null;
                }
            });
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 增加表： DHShowedDevice
        try {
            // createTable throws if DHShowedDevice already exists; the SQLException is printed and
            // the step ends.
            TableUtils.createTable(connectionSource, DHShowedDevice.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Up to 20: adds smart_detect_list to GeneralAlarmMessage.
     */
    private void upgradeToVersion20(int oldVersion) {
        try {
            //消息增加字段：  智能检测列表
            if (oldVersion >= 20) {
                return;
            }

            final Dao<ChannelAlarmMessage, Integer> channelAlarmMessageDao = getDao(ChannelAlarmMessage.class);
            channelAlarmMessageDao.callBatchTasks(new Callable() {
                @Override
                public Object call() throws Exception {
                    channelAlarmMessageDao.executeRaw("ALTER TABLE GeneralAlarmMessage ADD smart_detect_list TEXT");
                    return null;
                }
            });

        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Up to 21: creates the DHIot table that step 27 later adds groupControlFlg to.
     */
    private void upgradeToVersion21(int oldVersion) {
        try {
            // 智能家居功能
            if (oldVersion >= 21) {
                return;
            }

            TableUtils.createTable(connectionSource, DHIot.class);
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Up to 22: tries to create the three lite tables, then adds groupName to each in a separate
     * try. Example: starting from 20, DHDeviceLite already exists from step 15, so the first
     * createTable throws and the other two are not attempted, yet all three groupName columns are
     * still added.
     */
    private void upgradeToVersion22(int oldVersion) {
        try {
            if (oldVersion >= 22) {
                return;
            }

            TableUtils.createTable(connectionSource, DHDeviceLite.class);
            TableUtils.createTable(connectionSource, DHChannelLite.class);
            TableUtils.createTable(connectionSource, DHApLite.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        try {
            //DHDeviceLite、DHChannelLite、DHApLite都增加groupName字段
            final Dao<DHApLite, Integer> apLiteDao = getDao(DHApLite.class);
            final Dao<DHChannelLite, Integer> channelLiteDao = getDao(DHChannelLite.class);
            final Dao<DHDeviceLite, Integer> deviceLiteDao = getDao(DHDeviceLite.class);
            deviceLiteDao.callBatchTasks(new Callable() {
                @Override
                public Object call() throws Exception {
                    deviceLiteDao.executeRaw("ALTER TABLE DHDeviceLite ADD groupName TEXT");
                    channelLiteDao.executeRaw("ALTER TABLE DHChannelLite ADD groupName TEXT");
                    apLiteDao.executeRaw("ALTER TABLE DHApLite ADD groupName TEXT");
                    return null;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Up to 23: adds image URL and vendor columns to DHDevice and an image URL column to DHAp in
     * one batch.
     */
    private void upgradeToVersion23(int oldVersion) {
        try {
            //DHDevice和DHAp中增加设备logo地址和厂商信息
            if (oldVersion >= 23) {
                return;
            }

            final Dao<DHDevice, Integer> deviceDao = getDao(DHDevice.class);
            final Dao<DHAp, Integer> apDao = getDao(DHAp.class);
            deviceDao.callBatchTasks(new Callable() {
                @Override
                public Object call() throws Exception {
                    deviceDao.executeRaw("ALTER TABLE DHDevice ADD deviceImageUrl TEXT");
                    deviceDao.executeRaw("ALTER TABLE DHDevice ADD deviceVendor TEXT");
                    apDao.executeRaw("ALTER TABLE DHAp ADD apImageUrl TEXT");
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Up to 24: adds powerStatus to DHDevice.
     */
    private void upgradeToVersion24(int oldVersion) {
        try {
            //DHDevice增加powerStatus字段
            if (oldVersion >= 24) {
                return;
            }

            final Dao<DHDevice, Integer> deviceDao = getDao(DHDevice.class);
            deviceDao.callBatchTasks(new Callable() {
                @Override
                public Object call() throws Exception {
                    deviceDao.executeRaw("ALTER TABLE DHDevice ADD powerStatus TEXT");
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Up to 25: adds grayFlag and productId to DHDevice in one batch.
     */
    private void upgradeToVersion25(int oldVersion) {
        try {
            //增加灰色标记字段和productId字段
            if (oldVersion >= 25) {
                return;
            }

            final Dao<DHDevice, Integer> deviceDao = getDao(DHDevice.class);
            getDao(DHAp.class);
            deviceDao.callBatchTasks(new Callable() {
                @Override
                public Object call() throws Exception {
                    deviceDao.executeRaw("ALTER TABLE DHDevice ADD grayFlag TEXT");
                    deviceDao.executeRaw("ALTER TABLE DHDevice ADD productId TEXT");
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Up to 26: adds apcloudCapacity to DHAp.
     */
    private void upgradeToVersion26(int oldVersion) {
        try {
            //ap表增加apcloudCapacity字段
            if (oldVersion >= 26) {
                return;
            }

            final Dao<DHAp, Integer> apDao = getDao(DHAp.class);
            apDao.callBatchTasks(new Callable() {
                @Override
                public Object call() throws Exception {
                    apDao.executeRaw("ALTER TABLE DHAp ADD apcloudCapacity TEXT");
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Up to 27: adds maxRecordNum to DHDevice and groupControlFlg to DHIot. Both batches share one
     * try, so a failure in the first leaves DHIot unchanged.
     */
    private void upgradeToVersion27(int oldVersion) {
        try {
            //DHDevice增加maxRecordNum字段;
            //DHIot增加groupControlFlg字段。
            if (oldVersion >= 27) {
                return;
            }

            final Dao<DHDevice, Integer> deviceDao = getDao(DHDevice.class);
            deviceDao.callBatchTasks(new Callable() {
                @Override
                public Object call() throws Exception {
                    deviceDao.executeRaw("ALTER TABLE DHDevice ADD maxRecordNum TEXT");
                    return null;
                }
            });

            final Dao<DHIot, Integer> iotDao = getDao(DHIot.class);
            iotDao.callBatchTasks(new Callable() {
                @Override
                public Object call() throws Exception {
                    iotDao.executeRaw("ALTER TABLE DHIot ADD groupControlFlg TEXT");
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Up to 28: adds isRepeater to DHDevice and resolutions to DHChannel, each in its own try. The
     * return inside the first try exits the method, so a database at 28 or later never reaches the
     * second block.
     */
    private void upgradeToVersion28(int oldVersion) {
        try {
            //DHDevice增加isRepeater字段，DHChannel增加resolutions字段
            if (oldVersion >= 28) {
                return;
            }

            final Dao<DHDevice, Integer> deviceDao = getDao(DHDevice.class);
            deviceDao.callBatchTasks(new Callable() {
                @Override
                public Object call() throws Exception {
                    deviceDao.executeRaw("ALTER TABLE DHDevice ADD isRepeater TEXT");
                    return null;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            final Dao<DHChannel, Integer> channelDao = getDao(DHChannel.class);
            channelDao.callBatchTasks(new Callable() {
                @Override
                public Object call() throws Exception {
                    channelDao.executeRaw("ALTER TABLE DHChannel ADD resolutions TEXT");
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Up to 29: adds reportTime and upgradePopInfo to DHDevice and reportTime to DHChannel, in
     * separate try blocks so the channel column is attempted even if the device ALTERs fail.
     */
    private void upgradeToVersion29(int oldVersion) {
        try {
            //DHDevice、DHChannel增加reportTime字段
            if (oldVersion >= 29) {
                return;
            }
            final Dao<DHDevice, Integer> deviceDao = getDao(DHDevice.class);
            deviceDao.callBatchTasks(new Callable() {
                @Override
                public Object call() throws Exception {
                    deviceDao.executeRaw("ALTER TABLE DHDevice ADD reportTime TEXT");
                    deviceDao.executeRaw("ALTER TABLE DHDevice ADD upgradePopInfo TEXT");
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            final Dao<DHChannel, Integer> dao = getDao(DHChannel.class);
            dao.callBatchTasks(new Callable() {
                @Override
                public Object call() throws Exception {
                    dao.executeRaw("ALTER TABLE DHChannel ADD reportTime TEXT");
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Up to 30: adds remote file name, IP-device flag, index, start and end time columns to
     * download, then vasRights to DHChannel in a separate try.
     */
    private void upgradeToVersion30(int oldVersion) {
        try {
            //下载记录中增加录像相关字段
            if (oldVersion >= 30) {
                return;
            }

            final Dao<DownloadRecord, Integer> downloadRecordDao = getDao(DownloadRecord.class);
            downloadRecordDao.callBatchTasks(new Callable() {
                @Override
                public Object call() throws Exception {
                    downloadRecordDao.executeRaw("ALTER TABLE download ADD remoteFileName TEXT");
                    downloadRecordDao.executeRaw("ALTER TABLE download ADD isIpDeviceRecord TEXT");
                    downloadRecordDao.executeRaw("ALTER TABLE download ADD downloadIndex integer");
                    downloadRecordDao.executeRaw("ALTER TABLE download ADD startTime integer");
                    downloadRecordDao.executeRaw("ALTER TABLE download ADD endTime integer");
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            //DHChannel 中增加vasRights字段
            final Dao<DHChannel, Integer> channelDao = getDao(DHChannel.class);
            channelDao.callBatchTasks(new Callable() {
                @Override
                public Object call() throws Exception {
                    channelDao.executeRaw("ALTER TABLE DHChannel ADD vasRights TEXT");
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Up to 31: pushes each group's device ids to the cloud storage API, drops and recreates the
     * three message tables, then adds product id columns to AlarmPicURL and download. The cloud
     * push has its own try, so a failure there is logged under "database29-1" and the table
     * rebuild still runs.
     */
    private void upgradeToVersion31(int oldVersion) {
        try {
            if (oldVersion >= 31) {
                return;
            }

            //更新家庭下的设备列表
            try {
                // Cloud storage is switched on before any saveCloudFiles call below.
                ProviderRouter.getCloudStorageApi().setCloudEnabled(true);
                List<Long> deviceIds = ProviderRouter.getDeviceManagerApi().listGroupIds();

                if (deviceIds != null) {
                    for (Long deviceId : deviceIds) {
                        // Only groups whose lite-device list is at most DEFAULT_PAGE_SIZE long are
                        // pushed. A group with exactly DEFAULT_PAGE_SIZE devices is pushed, while
                        // one with a single extra device is skipped entirely.
                        if (DeviceRepository.getInstance().listGroupLiteDevices(deviceId).size() <= DeviceDataModuleHelper.DEFAULT_PAGE_SIZE) {

                            List<String> sns = ProviderRouter.getDeviceManagerApi().listIdsSince(deviceId);

                            if (sns != null) {

                                List<String> newSns = new ArrayList<>();
                                for (String key1 : sns) {
                                    // Each serial is turned into a key by composeProductKey with an
                                    // empty first argument before being passed to
                                    // saveCloudFiles.
                                    newSns.add(IdHelper.Companion.composeProductKey("", key1));

                                }

                                // getFamilyInfo is called twice, and a null result falls back to
                                // an empty owner id.
                                String familyOwnerId = ProviderRouter.getUserProvider().getFamilyInfo() != null ? ProviderRouter.getUserProvider().getFamilyInfo().getFamilyId() : "";

                                ProviderRouter.getCloudStorageApi().saveCloudFiles(deviceId, newSns, familyOwnerId);

                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.logError("database29-1", e.getMessage());
            }

            // 重建消息表
            TableUtils.dropTable(connectionSource, ChannelLatestMessage.class, true);
            TableUtils.dropTable(connectionSource, ChannelAlarmMessage.class, true);
            TableUtils.dropTable(connectionSource, ApAlarmMessage.class, true);

            TableUtils.createTable(connectionSource, ChannelLatestMessage.class);
            TableUtils.createTable(connectionSource, ChannelAlarmMessage.class);
            TableUtils.createTable(connectionSource, ApAlarmMessage.class);

            //AlarmPicURL表中增加产品字段
            final Dao<AlarmPicURL, Integer> picUrlDao = getDao(AlarmPicURL.class);
            picUrlDao.callBatchTasks(new Callable() {
                @Override
                public Object call() throws Exception {
                    picUrlDao.executeRaw("ALTER TABLE AlarmPicURL ADD alarmProductId TEXT");
                    return null;
                }
            });

            //下载记录增加productId字段
            final Dao<DownloadRecord, Integer> downloadRecordDao = getDao(DownloadRecord.class);
            downloadRecordDao.callBatchTasks(new Callable() {
                @Override
                public Object call() throws Exception {
                    downloadRecordDao.executeRaw("ALTER TABLE download ADD productId TEXT");
                    return null;
                }
            });

        } catch (SQLException e) {
            e.printStackTrace();
            // SQL failures in the rebuild and the ALTERs are logged as "database29"; other
            // exceptions at this level reuse the "database29-1" tag of the cloud push.
            LogUtils.logError("database29", e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError("database29-1", e.getMessage());
        }
    }

    /**
     * Up to 32: adds streamType to download.
     */
    private void upgradeToVersion32(int oldVersion) {
        try {
            // 下载记录中保存对应录像流类型
            if (oldVersion >= 32) {
                return;
            }

            final Dao<DownloadRecord, Integer> downloadRecordDao = getDao(DownloadRecord.class);
            downloadRecordDao.callBatchTasks(new Callable() {
                @Override
                public Object call() throws Exception {
                    downloadRecordDao.executeRaw("ALTER TABLE download ADD streamType TEXT");
                    return null;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Creates DHIotAlarmMessage if absent and adds encryptSecret to GeneralAlarmMessage only.
     */
    private void upgradeToVersion33(int oldVersion) {
        try {
            // 加密信息字段
            if (oldVersion >= 33) {
                return;
            }

            // createTableIfNotExists keeps this from failing when the DHIotAlarmMessage table is
            // already present. The encryptSecret ALTER that follows runs in its own batch and is
            // the only column this step adds.
            TableUtils.createTableIfNotExists(connectionSource, DHIotAlarmMessage.class);

            final Dao<ChannelAlarmMessage, Integer> informationDao = getDao(ChannelAlarmMessage.class);
            informationDao.callBatchTasks(new Callable() {
                @Override
                public Object call() throws Exception {
                    informationDao.executeRaw("ALTER TABLE GeneralAlarmMessage ADD encryptSecret TEXT");
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * SQLiteOpenHelper calls this only for a database file that does not exist yet. It builds
     * every table from its current entity definition, so no upgrade step runs for a new user file.
     * The first sixteen tables use createTable and the last three createTableIfNotExists; all
     * share one try, so a failure stops every table after it.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, DownloadRecord.class);
            TableUtils.createTable(connectionSource, ChannelAlarmMessage.class);
            TableUtils.createTable(connectionSource, ApAlarmMessage.class);
            TableUtils.createTable(connectionSource, ChannelLatestMessage.class);
            TableUtils.createTable(connectionSource, AlarmPicURL.class);

            TableUtils.createTable(connectionSource, DHDevice.class);
            TableUtils.createTable(connectionSource, DHDeviceLite.class);
            TableUtils.createTable(connectionSource, DHChannel.class);
            TableUtils.createTable(connectionSource, DHAp.class);
            TableUtils.createTable(connectionSource, DHChannelExtra.class);
            TableUtils.createTable(connectionSource, DHDeviceExtra.class);
            TableUtils.createTable(connectionSource, DHDeviceSort.class);

            TableUtils.createTable(connectionSource, DHChannelLite.class);
            TableUtils.createTable(connectionSource, DHApLite.class);
            TableUtils.createTable(connectionSource, DHGroupDeviceLite.class);
            TableUtils.createTable(connectionSource, DHGroup.class);

            TableUtils.createTableIfNotExists(connectionSource, DHShowedDevice.class);

            TableUtils.createTableIfNotExists(connectionSource, DHIot.class);
            TableUtils.createTableIfNotExists(connectionSource, DHIotAlarmMessage.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs when the stored version is below databaseVersion. Each step gets the same oldVersion
     * and decides for itself whether to act, so a database at 25 runs only steps 26 through 33, in
     * ascending order.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {


        // A stored version of 1 is treated as 18. Example: oldVersion 1 becomes 18, steps 10
        // through 18 return at once, and upgradeToVersion19 is the first to act.
        if (oldVersion == 1) {
            oldVersion = 18;
        }


        upgradeToVersion10(connectionSource, oldVersion);

        upgradeToVersion11(connectionSource, oldVersion);

        upgradeToVersion12(oldVersion);

        upgradeToVersion13(oldVersion);

        upgradeToVersion15(oldVersion);

        upgradeToVersion16(oldVersion);

        upgradeToVersion17(oldVersion);

        upgradeToVersion18(oldVersion);

        upgradeToVersion19(oldVersion);

        upgradeToVersion20(oldVersion);

        upgradeToVersion21(oldVersion);

        upgradeToVersion22(oldVersion);

        upgradeToVersion23(oldVersion);

        upgradeToVersion24(oldVersion);

        upgradeToVersion25(oldVersion);

        upgradeToVersion26(oldVersion);

        upgradeToVersion27(oldVersion);

        upgradeToVersion28(oldVersion);

        upgradeToVersion29(oldVersion);

        upgradeToVersion30(oldVersion);

        upgradeToVersion31(oldVersion);

        upgradeToVersion32(oldVersion);

        // Last step in the chain; its number equals databaseVersion, so a database stored at 32
        // runs only this step.
        upgradeToVersion33(oldVersion);
    }

}
