package com.mm.android.iotdeviceadd.base

import android.app.Application
import androidx.lifecycle.ViewModel
import app.base.common.context.AppContextHolder

/**
 * Abstract ViewModel base. Unless a caller supplies its own Application, it uses the one from
 * AppContextHolder.
 */
abstract class BaseViewModel(private val app: Application = AppContextHolder.getApplication()) : ViewModel()
