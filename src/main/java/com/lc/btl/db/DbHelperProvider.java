/*
 * Declares an ARouter provider service that returns an OrmLite SQLite open helper for a given
 * Android context.
 */
package com.lc.btl.db;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

public interface DbHelperProvider extends IProvider {
    OrmLiteSqliteOpenHelper getDbHelper(Context context);
}
