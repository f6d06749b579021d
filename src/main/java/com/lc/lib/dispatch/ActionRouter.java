/*
 * Lazily created singleton; module wraps a URI string in a UriBean built by UriBean.newUriBean
 * with its other two arguments null.
 */
package com.lc.lib.dispatch;

import androidx.annotation.Keep;

import com.lc.lib.dispatch.bean.UriBean;

@Keep
public class ActionRouter {

    private ActionRouter(){

    }

    private static volatile ActionRouter router;

    public static ActionRouter getInstance(){
        if (router == null){
            synchronized (ActionRouter.class){
                if (router == null){
                    router = new ActionRouter();
                }
            }
        }
        return router;
    }

    public UriBean module(String uri){
        return UriBean.newUriBean(uri,null,null);
    }
}
