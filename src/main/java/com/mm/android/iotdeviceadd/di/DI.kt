/*
 * Registers the add-device flow's shared services and screen view models with Koin, and starts or
 * stops the global Koin context. Services are `single` definitions, so one instance is shared per
 * started context; view models are `viewModel` factories that Koin builds per owner. Each `get()`
 * inside a definition resolves a constructor argument by its type from these definitions.
 * dependencyInjectionInit must run before anything asks Koin for these types.
 */
package com.mm.android.iotdeviceadd.di

import app.base.common.context.AppContextHolder
import com.mm.android.iotdeviceadd.IotAddControl
import com.mm.android.iotdeviceadd.IotAddInfoManager
import com.mm.android.iotdeviceadd.helper.MqttManager
import com.mm.android.iotdeviceadd.module.StartViewModel
import com.mm.android.iotdeviceadd.module.beginner.UpgradeViewModel
import com.mm.android.iotdeviceadd.module.common.GuideViewModel
import com.mm.android.iotdeviceadd.module.common.IotBluetoothConnectViewModel
import com.mm.android.iotdeviceadd.module.common.IotConnectCloudViewModel
import com.mm.android.iotdeviceadd.module.common.IotWifiChooseViewModel
import com.mm.android.iotdeviceadd.module.device_router.ChooseWanConnectViewModel
import com.mm.android.iotdeviceadd.module.device_router.ConnectNetTipViewModel
import com.mm.android.iotdeviceadd.module.device_router.OldObtainStepViewModel
import com.mm.android.iotdeviceadd.module.device_router.PPPoEViewModel
import com.mm.android.iotdeviceadd.module.device_router.PasswordVerifyViewModel
import com.mm.android.iotdeviceadd.module.device_router.RouterWifiSettingViewModel
import com.mm.android.iotdeviceadd.module.device_router.StaticIpViewModel
import com.mm.android.iotdeviceadd.module.parts.PartsAddViewModel
import com.mm.android.iotdeviceadd.module.success.IotBindSuccessViewModel
import com.mm.android.iotdeviceadd.repository.IotModel
import com.mm.android.iotdeviceadd.repository.RetrofitManager
import com.mm.android.iotdeviceadd.repository.SaasThingModel
import com.mm.android.iotdeviceadd.repository.api.DeviceApi
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.GlobalContext
import org.koin.core.logger.Level
import org.koin.dsl.module

/**
 * Services whose definitions call `get()` need the types they take to be registered here or
 * supplied by Koin, or resolution fails when the instance is first created.
 */
val appModule = module {
    single {
        IotAddInfoManager()
    }
    single {
        IotAddControl(get())
    }
    // The explicit `DeviceApi` type binds the Retrofit service to that interface, so `get()` calls
    // that need a `DeviceApi` resolve to it.
    single<DeviceApi>{
        RetrofitManager.service
    }
    single{
        MqttManager(get())
    }
    single {
        IotModel(get(),get(),get())
    }
    
    single {
        SaasThingModel(get())
    }
    
    // View model definitions create a fresh instance for each new owner while reusing the shared
    // singletons above.
    viewModel {
        StartViewModel(get(),get())
    }
    viewModel {
        IotWifiChooseViewModel(get(),get())
    }
    viewModel {
        GuideViewModel(get(),get())
    }
    
    viewModel {
        IotBluetoothConnectViewModel(get(),get())
    }
    
    viewModel {
        IotConnectCloudViewModel(get())
    }
    viewModel{
        ChooseWanConnectViewModel(get())
    }
    viewModel{
        ConnectNetTipViewModel(get())
    }
    viewModel{
        OldObtainStepViewModel(get())
    }
    viewModel{
        PasswordVerifyViewModel(get())
    }
    viewModel{
        PPPoEViewModel(get())
    }
    
    viewModel{
        RouterWifiSettingViewModel(get())
    }
    
    viewModel{
        StaticIpViewModel(get())
    }
    
    viewModel{
        UpgradeViewModel(get(),get())
    }
    viewModel{
        IotBindSuccessViewModel(get())
    }
    
    viewModel{
        PartsAddViewModel(get())
    }
    
    
}

// Starts Koin once; does nothing when it is already running.
fun dependencyInjectionInit() {
    if (GlobalContext.getOrNull() != null) {
        return
    }
    GlobalContext.startKoin {
        // `Level.NONE` turns off Koin's own log output.
        androidLogger(Level.NONE)
        // The Android context is read from AppContextHolder when this runs, so definitions asking
        // for a Context get that one.
        androidContext(AppContextHolder.getContext())
        modules(appModule)
    }
}

/**
 * After stopping, the shared singletons are dropped; a later dependencyInjectionInit creates fresh
 * instances.
 */
fun stopDependencyInjection() {
    if (GlobalContext.getOrNull() != null) {
        GlobalContext.stopKoin()
    }
}
