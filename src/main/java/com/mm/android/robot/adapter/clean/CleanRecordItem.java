/*
 * Read-only accessors for one cleaning record's ids, date, duration, area, title, image resource
 * and map and path URLs.
 */
package com.mm.android.robot.adapter.clean;

public interface CleanRecordItem {
	String getDeviceId();
	String getProductId();
	String getAlarmId();
	String getTimeLength();
	String getClearDate();
	String getAreaUrl();
	String getAreaText();
	String getClearTitleText();
	String getMapUrl();
	String getMapName();
	int getBottomImageResource();
	String getPathUrl();
}
