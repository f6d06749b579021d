/*
 * Contract, extending MvpPresenter, for a push center. It keeps push messages in a String-keyed
 * HashMap that can be replaced, read, cleared or trimmed by key. It can also start and stop
 * loading, add a channel message or update one with a total size, mark all as read, refresh the
 * channel list and report channel errors.
 */
package com.mm.android.messagemodule.ui.mvp.contract;

import com.lc.message.bean.UniChannelLatestMessageInfo;
import com.lc.message.bean.UniPushCenterMessageInfo;
import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

import java.util.HashMap;

public interface PushCenterView extends MvpPresenter {
   void setPushMessageMap(HashMap<String, UniPushCenterMessageInfo> map);

   HashMap<String, UniPushCenterMessageInfo> getPushMessageMap();

   void stopLoading();

   void startLoading();

   void updateChannelMessage(UniChannelLatestMessageInfo message, int totalSize);

   void removePushMessage(String s);

   void showChannelError();

   void clearPushMessages();

   void markAllRead();

   void refreshChannelList();

   void addChannelMessage(UniChannelLatestMessageInfo messageInfo);
}
