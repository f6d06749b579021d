package com.mm.android.devicehomemodule.adpater.search

/**
 * 全局和设备搜索包装类
 *
 */
class SearchDataWrapper(val dataInfo: Any)
