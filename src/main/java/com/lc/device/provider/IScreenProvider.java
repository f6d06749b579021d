/*
 * ARouter provider contract that looks up a device screen filter by an identifier string, with the
 * element type left open.
 */
package com.lc.device.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.lc.device.screen.IScreen;

/**
 * <p>
 * describe: 获取过滤器
 */
public interface IScreenProvider extends IProvider {

    IScreen<?> getScreen(String identifier);

    @Override
    void init(Context context);
}
