/*
 * Observer that unwraps four event types and forwards their fields to overridable callbacks.
 * Window selection and prepare success pass a did, cid and pid, an empty cell passes its winId,
 * and a play index passes its index.
 */
package com.iot.message_play.events.observer;

import com.iot.message_play.events.EmptyCellViewEvent;
import com.iot.message_play.events.PlayIndexEvent;
import com.iot.message_play.events.PrepareSuccessEvent;
import com.iot.message_play.events.WindowSelectedEvent;

import java.util.Observable;
import java.util.Observer;


public class PlayEventObserver implements Observer {
   /**
    * By default this method and the other handlers that run throw null raise NullPointerException,
    * while onWindowReset is the one with an empty default.
    */
   public void onRecordChanged(String did, int time, String pid) {
      throw null;
   }

   public void onEmptyCellView(int winId) {
      throw null;
   }

   public void onWindowReset(int index) {
   }

   public void onPlayFileChanged(String did, int time, String pid) {
      throw null;
   }

   /**
    * The branches are checked in order and only the first match runs. The cid from each event is
    * passed into the parameter named time.
    */
   public void update(Observable observable, Object data) {
      if (data != null) {
         if (data instanceof WindowSelectedEvent) {
            this.onRecordChanged(((WindowSelectedEvent)data).getDid(), ((WindowSelectedEvent)data).getCid(), ((WindowSelectedEvent)data).getPid());
         } else if (data instanceof EmptyCellViewEvent) {
            this.onEmptyCellView(((EmptyCellViewEvent)data).getWinId());
         } else if (data instanceof PlayIndexEvent) {
            this.onWindowReset(((PlayIndexEvent)data).getIndex());
         } else if (data instanceof PrepareSuccessEvent) {
            this.onPlayFileChanged(((PrepareSuccessEvent)data).getDid(), ((PrepareSuccessEvent)data).getCid(), ((PrepareSuccessEvent)data).getPid());
         }
      }

   }
}
