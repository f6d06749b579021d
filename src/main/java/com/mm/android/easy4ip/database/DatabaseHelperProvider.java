/*
 * ARouter-registered provider that gives the btl database layer its OrmLite helper; init does
 * nothing, and each getDbHelper call returns AppDatabaseHelper.getInstance(context).
 */
package com.mm.android.easy4ip.database;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.lc.btl.db.DbHelperProvider;

@Route(path = "/Btl/provider/IDBHelperProvider")
public class DatabaseHelperProvider  implements DbHelperProvider {
    @Override
    public void init(Context context) {

    }

    @Override
    public OrmLiteSqliteOpenHelper getDbHelper(Context context) {
        return AppDatabaseHelper.getInstance(context);
    }
}
