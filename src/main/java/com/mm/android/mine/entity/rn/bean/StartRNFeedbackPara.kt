/*
 * Carries the isAdVice string as a DataInfo parameter object.
 */
package com.mm.android.mine.entity.rn.bean

import com.lc.btl.lf.bean.DataInfo

class StartRNFeedbackPara(val isAdVice: String) : DataInfo()
