/*
 * Hosts a Lottie animation. showLoading makes the view visible and starts the animation, and
 * dismissLoading hides the view and cancels it. Both check isAnimating first, so repeated calls
 * neither restart a running animation nor cancel an idle one.
 */
package com.mm.android.iotdeviceadd.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.airbnb.lottie.LottieAnimationView
import com.mm.android.iotdeviceadd.R
class LottieLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned by initView during construction, so it is set before either public method can be
     * called.
     */
    private lateinit var loading : LottieAnimationView

    init {
        orientation = LinearLayout.VERTICAL
        val view = LayoutInflater.from(context).inflate(R.layout.view_lottie_loading, this,false)
        addView(view)
        initView(view)
    }

    private fun initView(view: View){
        loading = view.findViewById(R.id.loading)
    }

    fun dismissLoading(){
        this.visibility = View.GONE
        if(loading.isAnimating){
            loading.cancelAnimation()
        }
    }

    fun showLoading(){
        this.visibility = View.VISIBLE
        if(!loading.isAnimating){
            loading.playAnimation()
        }
    }
}
