/*
 * Base for the message DAOs. The constructor looks up a DbHelperProvider through the ARouter
 * route, falls back to MessageProviderHolder, and keeps the provider's OrmLiteSqliteOpenHelper in
 * dbHelper for the subclasses' getDao. insert wraps the DAO's create and returns -1 instead of
 * throwing.
 */
package com.lc.message.dao;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.lc.btl.db.DbHelperProvider;
import com.lc.message.provider.MessageProviderHolder;

import java.sql.SQLException;

/**
 * 底层数据操作
 */
public abstract class BaseDao<T> {

	protected Context context;
	protected OrmLiteSqliteOpenHelper dbHelper;

	public BaseDao(Context context) {
		if (context == null) {
            throw new IllegalArgumentException("Context can't be null!");
        }
		this.context = context.getApplicationContext();
		//获取底层数据库服务的dbprovider
		DbHelperProvider dbHelperProvider = (DbHelperProvider)ARouter.getInstance().build("/Btl/provider/IDBHelperProvider").navigation();
		if (dbHelperProvider == null) {
			dbHelperProvider = MessageProviderHolder.getProvider();
		}
		// When neither lookup yields a provider, dbHelper stays null.
		if (dbHelperProvider != null) {
			dbHelper = dbHelperProvider.getDbHelper(context);
		}
	}

	/**
	 * 获取dao对象
	 *
	 * @return Dao对象
	 */
	public abstract Dao<T, Integer> getDao() throws SQLException;



	/**
	 * 插入数据
	 *
	 * @param model
	 *            要插入的实体
	 * @return 插入的行数, 失败返回-1
	 */
	public int insert(T model) {
		try {
			// ORMLite's create returns the number of rows inserted.
			return getDao().create(model);
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return -1;
	}
}
