/*
 * Exposes the password check as a cold flow: each collection calls iotModel.checkPassword once and
 * emits its result, with the work moved by flowOnIo.
 */
package com.mm.android.iotdeviceadd.module.device_router

import com.mm.android.iotdeviceadd.base.BaseViewModel
import com.mm.android.iotdeviceadd.helper.flowOnIo
import com.mm.android.iotdeviceadd.repository.IotModel
import kotlinx.coroutines.flow.flow

class PasswordVerifyViewModel(private val iotModel: IotModel) : BaseViewModel() {

    fun verifyPwdBySaaS(pid: String, sn: String, password: String) = flow { emit(iotModel.checkPassword(pid, sn, password)) }.flowOnIo()

}
