/*
 * Shows the Google account linking screen in a bound or an unbound state. The "bindStatus" boolean
 * extra chooses the starting state and defaults to false, which means unbound. A MineEvent
 * arriving through onMessageEvent switches the screen to bound. The binding button opens googleUrl
 * through a browsable ACTION_VIEW intent. The other button opens CommonWebViewActivity with a URL
 * from the web view URL provider. showBoundState and showUnboundState set the same views, so each
 * fully overwrites the other. Both need initView to have run after setContentView.
 */
package com.mm.android.mine.settings

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.mm.android.mine.R
import com.mm.android.mine.event.MineEvent
import com.mm.android.mobilecommon.base.BaseFragmentActivity
import com.mm.android.mobilecommon.eventbus.event.StringEvent
import com.mm.android.mobilecommon.webview.CommonWebViewActivity
import com.mm.android.unifiedapimodule.ProviderRouter

class GoogleFlipActivity : BaseFragmentActivity()  {

    private lateinit var ivBack: ImageView
    private lateinit var googleDescImg: ImageView
    private lateinit var googleBindingBtn: Button
    private lateinit var otherWayBtn: Button
    private lateinit var googleTitle: TextView
    private lateinit var googleDescText: TextView
    private lateinit var googleDescSubText: TextView
    private lateinit var unlinkHint: TextView

    private val googleUrl = "https://madeby.google.com/home-app/?deeplink=setup/ha_linking?agent_id=YOUR_AGENT_ID"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_google_flip)
        initView()

    }

    /**
     * The description text stays visible with new wording. The sub-text becomes INVISIBLE, keeping
     * its space, while the image becomes GONE and collapses. The button stays enabled so the user
     * can link again, and the unlink hint appears.
     */
    private fun showBoundState(){
        googleTitle.text = resources.getString(R.string.user_link_google_account_connected)
        googleDescImg.visibility= View.GONE
        googleDescText.text = resources.getString(R.string.user_link_google_account_now_can_control)
        googleDescSubText.visibility = View.INVISIBLE
        googleBindingBtn.text = resources.getString(R.string.user_alexa_connect_link_again_button)
        googleBindingBtn.isEnabled = true
        unlinkHint.visibility = View.VISIBLE
    }

    /**
     * Mirrors showBoundState view for view. This restores the image, sub-text and original strings
     * and hides the unlink hint.
     */
    private fun showUnboundState(){
        googleTitle.text = resources.getString(R.string.user_link_google_account)
        googleDescImg.visibility= View.VISIBLE
        googleDescText.text = resources.getString(R.string.user_link_google_account_ex)
        googleDescSubText.visibility = View.VISIBLE
        googleBindingBtn.text = resources.getString(R.string.user_link_google_account_2)
        googleBindingBtn.isEnabled = true
        unlinkHint.visibility = View.GONE
    }

    @SuppressLint("WrongConstant")
    fun initView() {
        // With no extra present, getBooleanExtra returns false, so the screen starts unbound.
        val bindStatus = intent.getBooleanExtra("bindStatus", false)
        ivBack = findViewById(R.id.iv_back)
        googleBindingBtn = findViewById(R.id.google_binding_btn)
        otherWayBtn = findViewById(R.id.other_way_btn)
        googleDescImg = findViewById(R.id.google_desc_img)
        googleTitle = findViewById(R.id.google_title)
        googleDescText = findViewById(R.id.google_desc_text)
        googleDescSubText = findViewById(R.id.google_desc_subtext)
        unlinkHint = findViewById(R.id.unlink_hint)

        ivBack.setOnClickListener {
            finish()
        }
        // The URL is asked from the provider on each click rather than cached. An empty WEBTITLE
        // is passed together with isTitleFollowHTML set to true.
        otherWayBtn.setOnClickListener {
            val intent = Intent()
            intent.putExtra("WEBTITLE", "")
            intent.putExtra("isTitleFollowHTML", true)
            intent.putExtra("url", ProviderRouter.getWebViewUrlProvider().getDeviceModel())
            intent.setClass(mContext, CommonWebViewActivity::class.java)
            startActivity(intent)
        }

        googleBindingBtn.setOnClickListener {
            //跳转Google Flip
            val uri = Uri.parse(googleUrl)

            // FLAG_ACTIVITY_NEW_TASK starts the handling app in its own task. CATEGORY_BROWSABLE
            // limits the match to activities that accept links.
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(1024)
            startActivity(intent)
        }

        // The state is applied last, after every view field is assigned, because both state
        // methods dereference those lateinit fields.
        if (bindStatus) {
            showBoundState()
        } else {
            showUnboundState()
        }
    }

    /**
     * The base handling runs first. Any MineEvent then forces the bound state without looking at
     * its content, and other StringEvents get only the base handling.
     */
    override fun onMessageEvent(event: StringEvent?) {
        super.onMessageEvent(event)
        if (event is MineEvent){
            showBoundState()
        }
    }
}
