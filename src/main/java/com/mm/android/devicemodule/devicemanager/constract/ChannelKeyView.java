/*
 * Extends MvpPresenter; callers read a channel, fetch a key entry by group index and key index,
 * and write an entry back with its enabled flag.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.things.DevKeyInfo;

public interface ChannelKeyView extends MvpPresenter {
   DHChannel getChannel();

   void refreshKeyState();

   DevKeyInfo getKeyInfo(int groupIndex, int keyIndex);

   void updateKeyInfo(DevKeyInfo keyInfo, boolean enabled);
}
