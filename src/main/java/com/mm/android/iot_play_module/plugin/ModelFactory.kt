package com.mm.android.iot_play_module.plugin

import com.mm.android.iot_play_module.model.IotServiceController

/**
 * mModel 的懒加载工厂：创建 IotServiceController。
 */
internal object ModelFactory : Function0<IotServiceController> {
    /**
     * Each call builds a new controller tagged with this view's name.
     */
    override fun invoke(): IotServiceController {
        return IotServiceController("PanoramaSinglePlayView")
    }
}
