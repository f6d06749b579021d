/*
 * Lazily created singleton that resolves a route path through ARouter and returns the navigation
 * result cast to the caller's expected type.
 */
package com.lc.base.router;

import com.alibaba.android.arouter.launcher.ARouter;

public class Router {

    private static Router instance;

    public static Router getInstance() {
        if (instance == null) {
            synchronized (Router.class) {
                if (instance == null) {
                    instance = new Router();
                }
            }
        }
        return instance;
    }

    /**
     * Any exception from building or navigating is printed and becomes null; because of erasure, a
     * wrong expected type fails at the caller's assignment, not here.
     */
    @SuppressWarnings("unchecked")
    public <T> T navigate(String path) {
        try {
            return (T) ARouter.getInstance().build(path).navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
