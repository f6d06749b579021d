/*
 * Base for event DAOs: keeps the application context of the given one, rejects null, and leaves
 * dbHelper for subclasses to assign.
 */
package com.mm.android.mobilecommon.jjevent;

import android.content.Context;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

/**
 * 事件Dao基类
 */
abstract class EventDaoBase<T> {
	/** 数据库帮助类 */
	protected OrmLiteSqliteOpenHelper dbHelper;
	/** 应用的context */
	protected Context context;

	public EventDaoBase(Context context) {
		if (context == null) {
			throw new IllegalArgumentException("Context can't be null!");
		}
		// Keeping the application context means no Activity is held by the DAO.
		this.context = context.getApplicationContext();
	}

}
