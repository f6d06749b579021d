/*
 * Checks that the list returned by getAlarmMessageList still holds its element after clear() is
 * later called on the factory, so a caller can keep that list.
 */
package com.lc.message.manager;

import com.lc.message.bean.UniAlarmMessageInfo;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;

public class AlarmMessageFactoryTest {

    @Test
    public void listAlreadyReturnedIsNotChangedByLaterCalls() {
        AlarmMessageFactory factory = new AlarmMessageFactory();
        UniAlarmMessageInfo first = new UniAlarmMessageInfo();
        first.setId(1L);
        factory.add(first);
        List<UniAlarmMessageInfo> list = factory.getAlarmMessageList();

        factory.clear();

        assertEquals(1, list.size());
    }
}
