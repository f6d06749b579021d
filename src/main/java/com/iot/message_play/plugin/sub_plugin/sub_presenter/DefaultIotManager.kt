/*
 * Provides a module-internal factory lambda that constructs a new IotManager on every invocation.
 */
package com.iot.message_play.plugin.sub_plugin.sub_presenter

internal val DefaultIotManager: () -> com.lc.lib.http.bean.IotManager = { com.lc.lib.http.bean.IotManager() }
