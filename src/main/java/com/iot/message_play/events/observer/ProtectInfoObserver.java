/*
 * Observer that forwards the payload of a ProtectInfoEvent to onProtectInfo, whose default does
 * nothing. Null and every other data type are ignored.
 */
package com.iot.message_play.events.observer;

import com.iot.message_play.events.ProtectInfoEvent;
import com.mm.base.play_commponent.entity.IOTGetImouProtectInfoRealTimeResponse;

import java.util.Observable;
import java.util.Observer;


public class ProtectInfoObserver implements Observer {
   public void onProtectInfo(IOTGetImouProtectInfoRealTimeResponse info) {
   }

   public void update(Observable observable, Object data) {
      if (data != null && data instanceof ProtectInfoEvent) {
         this.onProtectInfo(((ProtectInfoEvent)data).getInfo());
      }

   }
}
