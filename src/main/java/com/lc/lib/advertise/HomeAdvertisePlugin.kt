/*
 * Shows one home advertising banner at a time, driven by a presenter that holds the ad list and a
 * current index. refresh reloads the list and shows the first ad, refreshNext moves on to the next
 * ad with wrap-around, and every ad actually displayed is reported. A click on the image runs the
 * ad's target action, the close button is handed to the external listener, and close removes the
 * banner and reports the close.
 */
package com.lc.lib.advertise

import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.lc.lib.R
import com.lc.lib.dispatch.util.ActionHelper
import com.mm.android.adv.AdvertiseManager
import com.mm.android.mobilecommon.base.BaseMvpView
import com.mm.android.mobilecommon.jjevent.bean.AndroidAdvertisementClick
import com.mm.android.mobilecommon.jjevent.bean.AndroidAdvertisementView
import com.mm.android.mobilecommon.jjevent.bean.ServiceHomeBottonAd
import com.mm.android.mobilecommon.jjevent.bean.ServiceViewMe
import com.mm.android.oemconfigmodule.config.FunctionConfigProvider

internal class HomeAdvertisePlugin(
    context: FragmentActivity,
    private val clickListener: View.OnClickListener?
) : BaseMvpView<ISettingsView>(context), View.OnClickListener,
    IBaseView {

    private val bannerView = AdvertiseBannerView(this)
    private var bottomAd = ServiceHomeBottonAd()

    /**
     * This runs after bannerView and bottomAd are set, because Kotlin runs property initialisers
     * and init blocks in declaration order.
     */
    init {
        refresh()
    }

    private fun updateBanner(url: String?) {
        if (TextUtils.isEmpty(url)) {
            bannerView.rootView.visibility = View.GONE
        } else {
            // This branch is reached only with a non-empty URL, and the presenter returns one only
            // when its current index is inside the list, so dismissDialog can index the list
            // safely here.
            bannerView.rootView.visibility = View.VISIBLE
            AdvertiseManager.getInstance(getActivity()).displayNewPeopleAd(bannerView.advImage, url)
            presenter.dismissDialog()
            AndroidAdvertisementView()
                .setTimestamp(System.currentTimeMillis())
                .setAdsPosition("home")
                .setAdsId(presenter.lastUpdateTime)
                .report()
        }
    }

    fun refresh(): Boolean {
        if (FunctionConfigProvider.getInstance().isAdvertEnable) {
            presenter.refresh()
            // presenter.refresh already resets the index to 0, and setLoading(true) sets it to 0
            // again, so the first ad in the list is the one displayed.
            presenter.setLoading(true)
            updateBanner(presenter.deviceName)

            ServiceViewMe().setEvid("evViewBanner").withScId("scFirst").withScName("")
                .setTimeStamp(System.currentTimeMillis()).report()
            return true
        }
        return false
    }

    override fun onClick(view: View?) {
        when(view?.id) {
            R.id.adv_img -> if (!TextUtils.isEmpty(presenter.message)) {
                bottomAd.withDestPage(presenter.message).setEvid("evClickBanner").withScId("scFirst")
                    .setTimeStamp(System.currentTimeMillis()).report()
                ActionHelper.doAction(getActivity(), presenter.message)
                presenter.showResult(true, "")
                AndroidAdvertisementClick()
                    .setTimestamp(System.currentTimeMillis())
                    .setAdsPosition("home")
                    .setAdsId(presenter.lastUpdateTime)
                    .report()
            }
            R.id.close_btn -> clickListener?.onClick(view)
        }
    }

    fun close(closeType: String) {
        bannerView.removeFromParent()
        presenter.showResult(false, closeType)
    }

    override fun createPresenter(): ISettingsView {
        return HomeAdvertisePresenterImpl(this)
    }

    fun refreshNext() {
        // setLoading(false) advances the index, wrapping from the last ad back to the first,
        // before the next picture is shown.
        if (FunctionConfigProvider.getInstance().isAdvertEnable && presenter.isEnabled) {
            presenter.setLoading(false)
            updateBanner(presenter.deviceName)
        }
    }

    fun getAdView(): View? {
        // The banner is detached first so the caller can add it to a new parent, since Android
        // throws when adding a view that still has a parent.
        if (presenter.isEnabled) {
            bannerView.removeFromParent()
            return bannerView.rootView
        }
        return null
    }
}
