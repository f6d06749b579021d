/*
 * Drives the MessageCacheManager singleton over two tables that a local OrmLite helper creates,
 * with MessageProviderHolder handing that helper to any DAO that asks for one. setUp installs the
 * provider, clears the manager's caches and resets it, and then empties both tables; tearDown
 * clears the caches and removes the provider before closing the helper. One test stores, queries
 * and marks channel alarms read in the database. The other works only on the in-memory
 * channel-latest list and its unread counts, which are looked up by each entry's uuid.
 */
package com.lc.message.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.lc.btl.db.DbHelperProvider;
import com.lc.message.bean.UniAlarmMessageInfo;
import com.lc.message.bean.UniChannelLatestMessageInfo;
import com.lc.message.bean.UniChannelLatestMessageInfo.ChildType;
import com.lc.message.bean.UniMessageInfo;
import com.lc.message.dao.AlarmPicUrlDao;
import com.lc.message.dao.ChannelAlarmDao;
import com.lc.message.db.AlarmPicURL;
import com.lc.message.db.ChannelAlarmMessage;
import com.lc.message.provider.MessageProviderHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * MessageCacheManager over a real SQLite database (channel alarms and their pictures) and its
 * channel-latest memory cache (unread counts).
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCacheManagerTest {

    private static final String DEVICE = "dev1";

    /** Creates the alarm and picture tables from the entity annotations; the only test-side piece. */
    private static class Helper extends OrmLiteSqliteOpenHelper {
        /**
         * The database file name and version 1 are fixed, so onCreate builds the tables only for a
         * new file, and onUpgrade is not called.
         */
        Helper(Context context) {
            super(context, "message-cache-test.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
            try {
                // Alarms and their picture urls live in separate tables, and the first test reads
                // both back through the manager.
                TableUtils.createTable(connectionSource, ChannelAlarmMessage.class);
                TableUtils.createTable(connectionSource, AlarmPicURL.class);
            } catch (SQLException e) {
                // onCreate cannot declare SQLException, so the exception is wrapped in an
                // unchecked one, which makes the test setup fail.
                throw new RuntimeException(e);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int o, int n) {
        }
    }

    private Helper helper;
    private MessageCacheManager manager;

    @Before
    public void setUp() throws SQLException {
        helper = new Helper(RuntimeEnvironment.getApplication());
        // The provider returns this test's helper whatever context it is given, so DAOs that ask
        // the holder all open the same database.
        MessageProviderHolder.setProvider(new DbHelperProvider() {
            @Override
            public OrmLiteSqliteOpenHelper getDbHelper(Context c) {
                return helper;
            }

            @Override
            public void init(Context c) {
            }
        });
        // Caches must be cleared and the manager reset after the provider is set, so that the
        // stores are rebuilt against this helper.
        manager = MessageCacheManager.getInstance();
        // The stores are singletons: drop them so they open this test's database.
        manager.clearAllCaches();
        manager.reset();
        // With the app's database provider on the router the stores reach the app database, which
        // outlives a test: start each test from empty tables.
        Context context = RuntimeEnvironment.getApplication();
        // These DAOs are built only to reach each table's connection source for clearTable.
        TableUtils.clearTable(new ChannelAlarmDao(context).getDao().getConnectionSource(), ChannelAlarmMessage.class);
        TableUtils.clearTable(new AlarmPicUrlDao(context).getDao().getConnectionSource(), AlarmPicURL.class);
    }

    @After
    public void tearDown() {
        manager.clearAllCaches();
        MessageProviderHolder.setProvider(null);
        helper.close();
    }

    /**
     * Builds an unread alarm for channel "0" of dev1 with an empty product id; the picture urls
     * are copied into a mutable list.
     */
    private static UniAlarmMessageInfo alarm(long id, String time, String... pics) {
        UniAlarmMessageInfo info = new UniAlarmMessageInfo();
        info.setId(id);
        info.setProductId("");
        info.setDeviceId(DEVICE);
        info.setChildId("0");
        info.setTimeStr(time);
        info.setReadType(UniMessageInfo.ReadType.Unread);
        info.setPicurlArray(new ArrayList<>(Arrays.asList(pics)));
        return info;
    }

    private static List<Long> ids(List<UniAlarmMessageInfo> list) {
        List<Long> ids = new ArrayList<>();
        for (UniAlarmMessageInfo info : list) {
            ids.add(info.getId());
        }
        return ids;
    }

    /**
     * Builds a channel-latest entry for child "0" of the given device, with a time that sets its
     * place in the list and a starting unread count.
     */
    private static UniChannelLatestMessageInfo channel(String deviceId, long time, int unread) {
        UniChannelLatestMessageInfo info = new UniChannelLatestMessageInfo();
        info.setProductId("p");
        info.setDeviceId(deviceId);
        info.setChildId("0");
        info.setTime(time);
        info.setUnReadCount(unread);
        return info;
    }

    @Test
    public void cachedAlarmsAreStoredQueriedAndMarkedReadInTheDatabase() {
        manager.cacheAlarms(ChildType.Channel, Arrays.asList(
                alarm(1, "2021-03-05 08:00:00", "http://pic/1a", "http://pic/1b"),
                alarm(2, "2021-03-05 12:00:00"),
                alarm(3, "2021-03-05 18:00:00")));

        // The day's alarms come back newest first, with their picture urls.
        List<UniAlarmMessageInfo> found = manager.queryAlarms(ChildType.Channel, "", DEVICE, "0",
                "2021-03-05 00:00:00", "2021-03-05 23:59:59");
        // The day's range covers all three alarms, so all of them come back, ordered by time from
        // 18:00 down to 08:00.
        assertEquals(Arrays.asList(3L, 2L, 1L), ids(found));
        // Alarm 1 was stored with two picture urls, and the lookup by id returns them in the order
        // they were stored.
        assertEquals(Arrays.asList("http://pic/1a", "http://pic/1b"),
                manager.getAlarmById(ChildType.Channel, 1).getPicurlArray());
        // Another day of the same channel has nothing.
        assertTrue(manager.queryAlarms(ChildType.Channel, "", DEVICE, "0",
                "2021-03-06 00:00:00", "2021-03-06 23:59:59").isEmpty());

        // Deleting from the channel view marks the rows read, in memory and in the database.
        manager.deleteChannelMessages(ChildType.Channel, Collections.singletonList(2L));
        // Only the id passed to deleteChannelMessages changes; alarm 3 stays unread.
        assertEquals(UniMessageInfo.ReadType.Readed, manager.getAlarmById(ChildType.Channel, 2).getReadType());
        assertEquals(UniMessageInfo.ReadType.Unread, manager.getAlarmById(ChildType.Channel, 3).getReadType());
        // The in-memory child alarm list must agree with the database, so only alarm 2 is read
        // there.
        for (UniAlarmMessageInfo info : manager.getChildAlarmsFromMemory(false)) {
            assertEquals(info.getId() == 2 ? UniMessageInfo.ReadType.Readed : UniMessageInfo.ReadType.Unread,
                    info.getReadType());
        }

        manager.updateReadCount(ChildType.Channel, 1, 1);
        // Alarm 1 now reads back with query flag 1, so updateReadCount writes to the stored row.
        assertEquals(1, manager.getAlarmById(ChildType.Channel, 1).getQueryFlag());
    }

    @Test
    public void channelLatestKeepsTheLargerUnreadCountAndCountsNewMessages() {
        UniChannelLatestMessageInfo a = channel("A", 100, 5);
        UniChannelLatestMessageInfo b = channel("B", 300, 0);
        // The first batch seeds the cache: A has 5 unread at time 100, and B has 0 unread at time
        // 300.
        manager.addChannelLatestMessages(Arrays.asList(a, b));

        // A refresh with fewer unread keeps the cached 5; from 0 the new count is taken.
        manager.addChannelLatestMessages(Arrays.asList(channel("A", 200, 2), channel("B", 300, 3)));
        List<UniChannelLatestMessageInfo> list = manager.getChannelLatestFromMemory(true, false);
        // The size is still 2, so the refreshed A and B merged into the cached entries instead of
        // being added as new ones.
        assertEquals(2, list.size());
        // Newest first: B (300) then A (200).
        assertEquals(b.getUuid(), list.get(0).getUuid());
        // B had 0 unread and the refresh brought 3, so 3 is kept; for A, 5 against 2 keeps 5.
        assertEquals(3, list.get(0).getUnReadCount());
        assertEquals(5, list.get(1).getUnReadCount());

        // -1 counts one more unread message; a channel not cached stays absent.
        manager.updateUnreadCountByUuid(a.getUuid(), -1);
        // Channel C was never added, so this update creates no entry.
        manager.updateUnreadCountByUuid(channel("C", 1, 0).getUuid(), -1);
        list = manager.getChannelLatestFromMemory(true, false);
        assertEquals(2, list.size());
        // A goes from 5 to 6 and stays second, because B's time of 300 is newer than A's 200.
        assertEquals(6, list.get(1).getUnReadCount());

        manager.clearUnreadCountByUuid(a.getUuid());
        // Clearing sets A's count to 0 but keeps the entry, which is still at index 1.
        assertEquals(0, manager.getChannelLatestFromMemory(true, false).get(1).getUnReadCount());

        // reset empties the channel-latest cache, which is why setUp calls it so that each test
        // starts without cached channels.
        manager.reset();
        assertTrue(manager.getChannelLatestFromMemory(false, false).isEmpty());
    }
}
