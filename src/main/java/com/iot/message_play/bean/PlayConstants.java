/*
 * Final class with no declared members.
 */
package com.iot.message_play.bean;

public final class PlayConstants {
}
