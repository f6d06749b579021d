/*
 * Looks up the device being added by its serial number, then shows a signal guide screen for it.
 * The lookup runs on the IO dispatcher while a loading indicator is shown. The result is then
 * written into the host activity's intent, and a fragment resolved by route path is placed in the
 * child container. All coroutines run in one main-thread scope, which is cancelled in onDestroy.
 * The next button opens one of two soft-AP guide screens, and back presses return true.
 */
package com.mm.android.deviceaddmodule.p_signal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.launcher.ARouter
import com.mm.android.deviceaddmodule.R
import com.mm.android.deviceaddmodule.base.BaseDevAddFragment
import com.mm.android.deviceaddmodule.helper.DeviceAddHelper
import com.mm.android.deviceaddmodule.helper.DeviceAddNavigator
import com.mm.android.deviceaddmodule.model.DeviceAddModel
import com.mm.android.mobilecommon.entity.device.DHDevice
import com.mm.android.mobilecommon.entity.deviceadd.DeviceIntroductionInfo
import com.mm.android.mobilecommon.eventbus.event.ActionEvent
import com.mm.android.mobilecommon.eventbus.event.StringEvent
import com.mm.android.unifiedapimodule.ProviderRouter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SignalCheckFragment : BaseDevAddFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): SignalCheckFragment {
            val fragment = SignalCheckFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    /**
     * MainScope uses the main dispatcher, so the collector can touch the fragment manager
     * directly.
     */
    private val scope = MainScope()
    private var initJob: Job? = null
    private val deviceAddInfo = DeviceAddModel.getInstance().deviceAddInfo
    /**
     * 20 * 1000 gives 20000 milliseconds, passed to getDevice as its timeout.
     */
    private val timeoutMillis = 20 * 1000

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_signal_check, container, false)
    }

    override fun initData() {
        initJob = scope.launch {
            flow {
                // flowOn moves this blocking lookup to the IO dispatcher, and only the emitted
                // value crosses back to main.
                emit(ProviderRouter.getSaasProvider().getDevice(deviceAddInfo.deviceSn, timeoutMillis))
            }.flowOn(Dispatchers.IO).onStart {
                // onStart runs before the upstream block, so the loading indicator appears before
                // the lookup starts.
                showLoading4()
            }.collect(object : FlowCollector<DHDevice?> {
                override suspend fun emit(value: DHDevice?) {
                    postHideLoadingEvent()
                    // If the fragment has no activity, no extras are written. A null device is
                    // stored as is.
                    activity?.intent?.let { intent ->
                        intent.putExtra("did", deviceAddInfo.deviceSn)
                        intent.putExtra("pid", "")
                        intent.putExtra("deviceinfo", value)
                    }
                    val fragment = ARouter.getInstance().build("/playModule/fragment/SignalGuideFragmentPath")
                        .navigation() as Fragment
                    // commitAllowingStateLoss lets the replace go ahead even if the result arrives
                    // after state was saved.
                    childFragmentManager.beginTransaction().replace(R.id.fragment, fragment).commitAllowingStateLoss()
                }
            })
        }
    }

    override fun initView(view: View) {
        requireView().findViewById<TextView>(R.id.tv_next).setOnClickListener {
            onNextClick()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the scope also cancels initJob.
        scope.cancel()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(event: StringEvent) {
        if (ActionEvent.refreshAllDeviceList == event.message) {

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DeviceAddHelper.setTitleMode(DeviceAddHelper.TitleMode.NO_BACK_MORE)
        // The fragment's own handler matches this message but does nothing with it.
        EventBus.getDefault().post(ActionEvent(ActionEvent.refreshAllDeviceList))
    }

    override fun onBackPressed(): Boolean {
        return true
    }

    private fun onNextClick() {
        val introductionInfo: DeviceIntroductionInfo? = deviceAddInfo.devIntroductionInfo
        introductionInfo?.let {
            // A null strInfos map, a missing key or empty text all fall through to
            // navigateToSoftApGuide.
            if (!it.strInfos?.get("SoftAPModeUserGuideText").isNullOrEmpty()) {
                DeviceAddNavigator.gotoSoftApUserGuide(this)
                // Returning here keeps the generic guide from opening as well.
                return
            }
        }
        DeviceAddNavigator.navigateToSoftApGuide(this)
    }

}
