/*
 * Shared stateless Function1 that passes its argument, cast to ImageConfigDsl, to
 * AlarmChannelAdapter and returns null; any other argument type fails the cast.
 */
package com.mm.android.messagemodule.ui.adapter;

import com.lc.btl.image.impl.util.ImageConfigDsl;

import kotlin.jvm.functions.Function1;

// 单例函数对象，将图片配置转交给 AlarmChannelAdapter 处理
public final class ReloadFunction implements Function1 {
  public static final ReloadFunction INSTANCE = new ReloadFunction();

  private ReloadFunction() {
  }

  @Override
  public final Object invoke(Object obj) {
    AlarmChannelAdapter.access$4400((ImageConfigDsl) obj);
    return null;
  }
}
