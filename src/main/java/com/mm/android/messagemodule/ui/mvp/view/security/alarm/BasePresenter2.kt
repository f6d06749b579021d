/*
 * Base for these presenters: bind stores the view and data, then calls start if isFinished is
 * false, otherwise reset or pause depending on isRunning.
 */
package com.mm.android.messagemodule.ui.mvp.view.security.alarm

/**
 *用于显示每个控件的状态
 */
abstract class BasePresenter2<D, V : Any>  : AnimationController {
     private  var data : D?= null
    lateinit var ViewSetting : V

    internal fun getData() = data
    fun bind(data :D?, view : V){
        ViewSetting = view
        this.data = data
        if(isFinished()){
            if(isRunning()){
                reset()
            }else{
                pause()
            }
        }else{
            start()
        }
    }

}
