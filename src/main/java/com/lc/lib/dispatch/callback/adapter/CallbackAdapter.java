/*
 * Adapts a typed Callback to the untyped ResultConsumer by reading an ActionResult and choosing
 * onSuccess, progress or onFail. Values that are not ActionResults are ignored.
 */
package com.lc.lib.dispatch.callback.adapter;

import com.lc.lib.dispatch.DispatchLogHolder;
import com.lc.lib.dispatch.bean.ActionResult;
import com.lc.lib.dispatch.callback.Callback;
import com.lc.lib.dispatch.callback.ProgressCallback;
import com.lc.lib.dispatch.callback.ResultConsumer;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class CallbackAdapter<T> implements ResultConsumer {
    private Callback<T> delegate;

    public CallbackAdapter(Callback<T> delegate) {
        this.delegate = delegate;
    }

    /**
     * Reads only the interfaces declared directly on the delegate's own class and returns the
     * first type argument of the first parameterized one. An anonymous Callback<String> yields
     * String. It returns null when no such interface is found.
     */
    public  Type getCallbackType(){
        Type[] interfaces = delegate.getClass().getGenericInterfaces();
        for (Type type : interfaces){

            if (type == null){
                continue;
            }
            System.out.println(type.toString());
            if (type instanceof ParameterizedType) {
                return ((ParameterizedType)type).getActualTypeArguments()[0];
            }
        }

        return null;
    }

    @Override
    public void invoke(Object actionResult) {
        if (actionResult instanceof ActionResult) {
            if (((ActionResult) actionResult).isSuccess()) {
                if (delegate != null) {
                    try {
                        // The cast to T is erased at runtime, so a type mismatch shows up as a
                        // ClassCastException thrown inside the delegate's onSuccess, which is
                        // caught and logged here.
                        delegate.onSuccess((T) ((ActionResult) actionResult).getResult());
                    } catch (ClassCastException e) {
                        e.printStackTrace();
                        DispatchLogHolder.logger.debug("callBack 类型转换异常！");
                    }
                }
            } else {

                // 101 表示进度回调
                if (((ActionResult) actionResult).getCode() != 101) {
                    if (delegate != null)
                        delegate.onFail("" + ((ActionResult) actionResult).getCode(), ((ActionResult) actionResult).getMsg());
                } else {
                    // A progress result sent to a delegate that is not a ProgressCallback is
                    // reported through onFail with code "101".
                    if (delegate instanceof ProgressCallback)
                        ((ProgressCallback) delegate).progress(((ActionResult) actionResult).getProgress(), ((ActionResult) actionResult).getResult());
                    else if (delegate != null)
                        delegate.onFail("" + ((ActionResult) actionResult).getCode(), ((ActionResult) actionResult).getMsg());
                }
            }
        }
    }
}
