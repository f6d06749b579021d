package com.iot.message_play.plugin.sub_plugin.sub_presenter;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The collected-videos resolver parses its JSON list when invoked; with no JSON it gives an empty
 * list.
 */
public class CollectVideosResolverTest {

    @Test
    public void noJsonGivesAnEmptyList() {
        assertEquals(0, new CollectVideosResolver(null).invoke().size());
    }
}
