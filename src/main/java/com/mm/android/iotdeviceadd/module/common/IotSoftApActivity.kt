/*
 * Walks the user through joining a device's soft-AP hotspot, then opens the cloud-connection
 * screen. When the bundle arrives, the current config step from IotAddInfoManager fills the tip
 * texts, banner and button, and autoConnect registers a connect observer on autoSoftAp. After a
 * connection is observed, results from GuideViewModel.wifiSet decide between moving on and showing
 * a failure toast. When that flow ends, the phone leaves the hotspot and rejoins its previous
 * Wi-Fi.
 */
package com.mm.android.iotdeviceadd.module.common

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mm.android.iotdeviceadd.IotAddInfoManager
import com.mm.android.iotdeviceadd.R
import com.mm.android.iotdeviceadd.base.BaseViewModelActivity
import com.mm.android.iotdeviceadd.common.ConnectivityApi
import com.mm.android.iotdeviceadd.common.utils.WifiHelper
import com.mm.android.iotdeviceadd.dialog.popwindow.PopWindowFactory
import com.mm.android.iotdeviceadd.helper.getLocalizedString
import com.mm.android.iotdeviceadd.helper.launch
import com.mm.android.iotdeviceadd.helper.loadImage
import com.mm.android.iotdeviceadd.helper.setTextIfNotEmpty
import com.mm.android.iotdeviceadd.helper.wifi.AutoSoftAp
import com.mm.android.iotdeviceadd.helper.wifi.autoSoftAp
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.mobilecommon.widget.CommonTitle
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class IotSoftApActivity : BaseViewModelActivity(R.layout.activity_iot_soft_ap) {

    private val guideViewModel by viewModel<GuideViewModel>()
    private val iotAddInfoManager by inject<IotAddInfoManager>()

    private val autoSoftAp: AutoSoftAp by autoSoftAp()

    override fun initView(rootView: View) {
        findViewById<CommonTitle>(R.id.iotadd_common_title).setIconRight(R.drawable.iot_add_image_nav_moreinfo)
    }
    override fun onAfterBind() {
        findViewById<TextView>(R.id.tv_next).setOnClickListener {
            //打开系统wifi选择页面
            autoSoftAp.openWifiPicker()
        }

    }

    /**
     * The views are filled only when a config step exists, but autoConnect runs in both cases, so
     * the connect observer is registered either way.
     */
    override fun onBundleReady(bundle: Bundle?) {
        //切换上面的步骤
        iotAddInfoManager.getOneConfigStep()?.apply {
            setTextIfNotEmpty(this.stepTitle, findViewById<TextView>(R.id.tv_tip_title))
            setTextIfNotEmpty(this.stepOperate, findViewById<TextView>(R.id.tv_tip))
            findViewById<ImageView>(R.id.banner_view).loadImage(this.stepIcon?.first())
            setTextIfNotEmpty(this.stepButton.first(), findViewById<TextView>(R.id.tv_next))
        }
        autoConnect()
    }

    private fun autoConnect(){
        autoSoftAp.apply {
            //open wifi picker和连接之后的逻辑
            observeConnect {
                observeIotNet()
            }
        }
    }

    private fun observeIotNet(){
        // Debounce passes on a result only if no other result follows within 2000 ms; results at 0
        // ms and 500 ms yield just the second one, handled at about 2500 ms.
        guideViewModel.wifiSet().debounce(2000).onEach {
            LogUtils.log("316661","热点请求结果---"+it)
            // Any non-null result counts as success, and null is the only failure case.
            if(it!=null){
               autoSoftAp.autoReconnect = true
               startActivity(Intent(this, IotConnectCloudActivity::class.java))
            }else{
               autoSoftAp.setConnectFailed(true)
               LogUtils.log("316661","热点请求结果---"+it+Thread.currentThread())
               showToast(getLocalizedString(R.string.iot_lc_add_device_softap_connect_device_hotspot_fail))
            }
        }.onCompletion {
            WifiHelper.run {
                clearNetWork()
                //连接之前的wifi
                connectPreviousWifi()
            }
            ConnectivityApi.instance(this@IotSoftApActivity)?.disconnectWifiByNetworkRequest()
        }.launch(this)

    }


    override fun onTitleClick(position: Int) {
        // Position 2 is the right-hand icon set in initView, and position 0 goes back; other
        // positions are ignored.
        when(position){
            2->{//标题右边更多信息
                PopWindowFactory().showMoreOptions(this,PopWindowFactory.PopWindowType.OPTION1)
            }
            0->{
                onBackPressed()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when(requestCode){
            // Only request code 1111 is handled, and it starts the automatic connect through
            // autoSoftAp when Wi-Fi is enabled.
            1111->{
                //auto connect
                autoSoftAp.autoConnectIfWifiEnabled()
            }
        }
    }

}
