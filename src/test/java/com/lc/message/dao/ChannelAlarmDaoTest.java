package com.lc.message.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.lc.message.bean.UniMessageInfo;
import com.lc.message.db.ChannelAlarmMessage;
import com.lc.message.provider.MessageProviderHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * ChannelAlarmDao's rules on a real SQLite database: the table is created by ORMLite from the
 * entity's annotations, and the DAO reaches it through MessageProviderHolder.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelAlarmDaoTest {

    private static final String DEVICE = "dev1";
    private static final String PRODUCT = "prod1";

    /** Creates the alarm table from the entity annotations; the only test-side piece. */
    private static class Helper extends OrmLiteSqliteOpenHelper {
        Helper(Context context) {
            super(context, "alarm-test.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
            try {
                TableUtils.createTable(connectionSource, ChannelAlarmMessage.class);
            } catch (SQLException e) {
                throw new RuntimeException(e);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int o, int n) {
        }
    }

    private Helper helper;
    private ChannelAlarmDao dao;

    @Before
    public void setUp() throws SQLException {
        Context context = RuntimeEnvironment.getApplication();
        helper = new Helper(context);
        MessageProviderHolder.setProvider(new com.lc.btl.db.DbHelperProvider() {
            @Override
            public OrmLiteSqliteOpenHelper getDbHelper(Context c) {
                return helper;
            }

            @Override
            public void init(Context c) {
            }
        });
        dao = new ChannelAlarmDao(context);
        // With the app's database provider on the router the DAO reaches the app database, which
        // outlives a test: start each test from an empty table.
        TableUtils.clearTable(dao.getDao().getConnectionSource(), ChannelAlarmMessage.class);
    }

    @After
    public void tearDown() {
        MessageProviderHolder.setProvider(null);
        helper.close();
    }

    private static ChannelAlarmMessage alarm(long id, int channel, String time) {
        ChannelAlarmMessage m = new ChannelAlarmMessage();
        m.setAlarmMessageId(id);
        m.setAlarmDeviceId(DEVICE);
        m.setAlarmProductId(PRODUCT);
        m.setAlarmChannelId(channel);
        m.setAlarmTimeStr(time);
        return m;
    }

    private static List<Long> ids(List<ChannelAlarmMessage> list) {
        List<Long> ids = new ArrayList<>();
        for (ChannelAlarmMessage m : list) {
            ids.add(m.getAlarmMessageId());
        }
        return ids;
    }

    @Test
    public void insertRejectsDuplicateIdsAndQueriesFilterByChannelAndTimeNewestFirst() {
        assertNotEquals(-1, dao.insert(alarm(1, 0, "2021-03-05 08:00:00")));
        assertTrue(dao.saveAll(Arrays.asList(
                alarm(2, 0, "2021-03-05 12:00:00"),
                alarm(3, 0, "2021-03-05 18:00:00"),
                alarm(4, 1, "2021-03-05 12:30:00"),
                alarm(5, 0, "2021-03-06 09:00:00"))));
        // alarmMessageId is unique in the table: a second row with the same id is rejected.
        assertEquals(-1, dao.insert(alarm(3, 1, "2021-03-05 19:00:00")));

        // Channel filter, inclusive bounds, newest first.
        assertEquals(Arrays.asList(3L, 2L, 1L), ids(dao.findByTimeRange(PRODUCT, DEVICE, "0",
                "2021-03-05 08:00:00", "2021-03-05 18:00:00")));
        // An empty channel id searches every channel of the device.
        assertEquals(Arrays.asList(3L, 4L, 2L), ids(dao.findByTimeRange("", DEVICE, "",
                "2021-03-05 10:00:00", "2021-03-05 23:59:59")));
        // The two newest alarms of the channel; none at all gives null.
        assertEquals(Arrays.asList(5L, 3L), ids(dao.findRecentPair(PRODUCT, DEVICE, "0")));
        assertNull(dao.findRecentPair(PRODUCT, DEVICE, "7"));
    }

    @Test
    public void updateDayFlagsMarksNewestOfDayAndRangeLookupUsesTheMarker() {
        // A day with several alarms: the newest is flagged 2.
        assertTrue(dao.updateDayFlags(Arrays.asList(
                alarm(11, 0, "2021-03-05 14:22:10"),
                alarm(12, 0, "2021-03-05 09:00:00"),
                alarm(13, 0, "2021-03-05 20:00:00"))));
        // A day with a single alarm: flagged 3.
        assertTrue(dao.updateDayFlags(Arrays.asList(alarm(21, 0, "2021-03-07 10:00:00"))));

        assertEquals(2, dao.findByMessageId(13).getQueryFlag());
        assertEquals(0, dao.findByMessageId(11).getQueryFlag());
        assertEquals(0, dao.findByMessageId(12).getQueryFlag());
        assertEquals(3, dao.findByMessageId(21).getQueryFlag());

        // Flag 2 marker without a flag-1 alarm: the whole range, newest first.
        assertEquals(Arrays.asList(13L, 11L, 12L), ids(dao.findAlarmsInRange(PRODUCT, DEVICE, "0",
                "2021-03-05 00:00:00", "2021-03-05 23:59:59")));
        // Flag 3: that alarm alone.
        assertEquals(Arrays.asList(21L), ids(dao.findAlarmsInRange(PRODUCT, DEVICE, "0",
                "2021-03-07 00:00:00", "2021-03-07 23:59:59")));
        // With a flag-1 alarm, the block runs from it up to the marker, both inclusive.
        dao.updateQueryFlag(11, 1);
        assertEquals(Arrays.asList(13L, 11L), ids(dao.findAlarmsInRange(PRODUCT, DEVICE, "0",
                "2021-03-05 00:00:00", "2021-03-05 23:59:59")));
        // No marker in the range: empty.
        assertTrue(dao.findAlarmsInRange(PRODUCT, DEVICE, "0",
                "2021-03-06 00:00:00", "2021-03-06 23:59:59").isEmpty());
    }

    @Test
    public void markAsReadAndDeletesTouchOnlyTheTargetedRows() {
        dao.saveAll(Arrays.asList(
                alarm(1, 0, "2021-03-05 08:00:00"),
                alarm(2, 0, "2021-03-05 12:00:00"),
                alarm(3, 1, "2021-03-05 12:00:00"),
                alarm(4, 0, "2021-03-05 18:00:00"),
                alarm(5, 2, "2021-03-05 18:00:00")));
        ChannelAlarmMessage other = alarm(6, 0, "2021-03-05 12:00:00");
        other.setAlarmDeviceId("dev2");
        dao.insert(other);

        dao.markAsRead(2);
        assertEquals(UniMessageInfo.ReadType.Readed.ordinal(), dao.findByMessageId(2).getChecked());
        assertEquals(UniMessageInfo.ReadType.Unread.ordinal(), dao.findByMessageId(1).getChecked());

        // Time range delete: inclusive, only that device and channel.
        dao.deleteByTimeRange(DEVICE, "0", "2021-03-05 08:00:00", "2021-03-05 12:00:00");
        assertNull(dao.findByMessageId(1));
        assertNull(dao.findByMessageId(2));
        assertEquals(3, dao.findByMessageId(3).getAlarmMessageId());
        assertEquals(6, dao.findByMessageId(6).getAlarmMessageId());

        // Message id delete needs the matching device and channel.
        assertTrue(dao.deleteByMessageId(DEVICE, "1", 4));
        assertEquals(4, dao.findByMessageId(4).getAlarmMessageId());
        dao.deleteByMessageId(DEVICE, "0", 4);
        assertNull(dao.findByMessageId(4));

        // Channel delete keeps the device's other channels.
        dao.deleteByDeviceChannel(DEVICE, "1");
        assertNull(dao.findByMessageId(3));
        assertEquals(5, dao.findByMessageId(5).getAlarmMessageId());

        // Device delete keeps other devices.
        dao.deleteByDevice(DEVICE);
        assertNull(dao.findByMessageId(5));
        assertEquals(6, dao.findByMessageId(6).getAlarmMessageId());
    }
}
