/*
 * Holds one shared builder and picks which login payload to produce from the user provider's
 * current login state: the user-token payload when logged in, else the config-key payload.
 */
package com.mm.android.react.login;

import com.mm.android.unifiedapimodule.ProviderRouter;

public class LoginParamsProvider {
    private static volatile LoginParamsProvider instance;
    private LoginParamsBuilder builder;

    private LoginParamsProvider(){
        if(null == builder){
            builder = new LoginParamsBuilder();
        }
    }

    /**
     * Uses double-checked locking on the class, with a volatile instance field, so concurrent
     * first calls create only one provider.
     */
    public static LoginParamsProvider getInstance(){
        if(null == instance){
            synchronized (LoginParamsProvider.class){
                if(null == instance){
                    instance = new LoginParamsProvider();
                }
            }
        }
        return instance;
    }

    public String getLoginParams(){
        if(null == builder){
            return "";
        }
        if(ProviderRouter.getUserProvider().isLogin()){
            return builder.buildLoginParams();
        }else{
            return builder.buildLocalLoginParams();
        }
    }
}
