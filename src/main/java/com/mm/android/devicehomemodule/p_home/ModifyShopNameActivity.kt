/*
 * Screen for editing a shop name. The text field takes an emoji filter and a length limit of 32,
 * and its watcher enables the complete view only while the text is non-empty. The back arrow
 * finishes the activity. The presenter is created in initData.
 */
package com.mm.android.devicehomemodule.p_home

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mm.android.devicehomemodule.R
import com.mm.android.devicehomemodule.contract.EmptyMvpView
import com.mm.android.devicehomemodule.presenter.DeviceHomePresenter2
import com.mm.android.mobilecommon.base.mvp.BaseMvpFragmentActivity
import com.mm.android.mobilecommon.utils.EmojiInputFilter
import com.mm.android.mobilecommon.utils.MaxLengthInputFilter
import com.mm.android.mobilecommon.widget.ClearEditText
import com.mm.android.mobilecommon.widget.SimpleTextWatcher

class ModifyShopNameActivity : BaseMvpFragmentActivity<DeviceHomePresenter2<EmptyMvpView>>(),  View.OnClickListener,
        EmptyMvpView {

    private var titleBack:ImageView ?= null
    private var titleContext:TextView ?= null
    private var completeView:TextView ?= null
    private var nameEdit:ClearEditText?= null

    override fun onPreInit() {
    }

    override fun initData() {
        presenter = DeviceHomePresenter2(this)
    }

    override fun initView() {
        titleBack = findViewById(R.id.modify_shop_name_title_back)
        titleContext = findViewById(R.id.modify_shop_name_title_context)
        nameEdit = findViewById(R.id.modify_shop_name_et)
        completeView = findViewById(R.id.modify_shop_name_complete)

        titleBack?.setOnClickListener(this)
        completeView?.setOnClickListener(this)
        // Assigning this array replaces any filters the field already had, so the emoji pattern
        // and the limit of 32 must be listed together here.
        nameEdit?.filters =
                arrayOf<InputFilter>(
                        EmojiInputFilter("[\\x{1F300}-\\x{1F5FF}\\x{1F600}-\\x{1F64F}\\x{1F900}-\\x{1F9FF}\\x{1F680}-\\x{1F6FF}\\x{2600}-\\x{26FF}\\x{2700}-\\x{27BF}]"),
                        MaxLengthInputFilter(32)
                )
        nameEdit?.addTextChangedListener(textWatcher)
    }

    /**
     * This property is initialised when the object is constructed, so it is already set when
     * initView registers it, even though it is declared below.
     */
    private val textWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
        }
        override fun afterTextChanged(arg0: Editable) {
            // After every edit, empty text disables completeView and any character enables it.
            completeView?.setEnabled(nameEdit?.text.toString().length>0)
        }
    }

    override fun initListeners() {
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onClick(v: View?) {
        when {
            v?.id == R.id.modify_shop_name_title_back -> {
                finish()
            }
            //点击完成按钮
            v?.id == R.id.tv_complete -> {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set before super.onCreate so that the findViewById calls in initView can
        // find these views.
        setContentView(R.layout.modify_shop_name_activity)
        super.onCreate(savedInstanceState)
    }

}
