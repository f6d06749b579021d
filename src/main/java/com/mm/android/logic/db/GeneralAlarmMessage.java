/*
 * Maps an alarm-message record onto the ORMLite table named by TAB_NAME, adding alarm id and
 * thumbnail columns to whatever BaseAlarmMessage maps.
 */
package com.mm.android.logic.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = GeneralAlarmMessage.TAB_NAME) 
@Deprecated
public class GeneralAlarmMessage extends BaseAlarmMessage implements Serializable {
	
	
	/**
	 * ORMLite creates rows through a no-argument constructor when it reads query results.
	 */
	public GeneralAlarmMessage(){}
	
	/**
	 * These constants name the table and columns inside the annotations, so a renamed column
	 * changes here only.
	 */
	public static final String TAB_NAME="GeneralAlarmMessage";
	public static final String COL_ALARM_ID = "alarmId";
	public static final String COL_ALARM_THUMB = "alarmThumb";
	
	// 告警id
	@DatabaseField(columnName = COL_ALARM_ID)
	private String alarmId;
	
	// 告警缩略图
	@DatabaseField(columnName = COL_ALARM_THUMB)
	private String alarmThumb;

}
