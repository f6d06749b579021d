/*
 * Shared stateless Function1 that passes its argument, cast to ImageConfigDsl, to
 * AlarmMessageAdapter and returns null; any other argument type fails the cast.
 */
package com.mm.android.messagemodule.ui.adapter;

import com.lc.btl.image.impl.util.ImageConfigDsl;

import kotlin.jvm.functions.Function1;

// 单例函数对象，将图片配置转交给 AlarmMessageAdapter 处理
public final class RefreshFunction implements Function1 {
  public static final RefreshFunction INSTANCE = new RefreshFunction();

  private RefreshFunction() {
  }

  @Override
  public final Object invoke(Object obj) {
    AlarmMessageAdapter.access$4400((ImageConfigDsl) obj);
    return null;
  }
}
