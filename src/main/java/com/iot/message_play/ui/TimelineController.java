package com.iot.message_play.ui;

/**
 * Controller of the landscape timeline of the record panel; the portrait record panel holds none.
 */
public interface TimelineController {
}
