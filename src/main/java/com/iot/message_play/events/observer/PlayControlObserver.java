/*
 * Observer that routes incoming objects to three abstract callbacks. A PlayIndexEvent triggers
 * onCellReset, a BackToTheLiveEvent triggers onBackToLive, and an ObservableEditStatus passes its
 * flag to onEditStatusChanged.
 */
package com.iot.message_play.events.observer;

import com.iot.message_play.events.BackToTheLiveEvent;
import com.iot.message_play.events.ObservableEditStatus;
import com.iot.message_play.events.PlayIndexEvent;

import java.util.Observable;
import java.util.Observer;


public abstract class PlayControlObserver implements Observer {
   public abstract void onBackToLive();

   public abstract void onCellReset();

   public abstract void onEditStatusChanged(boolean isEdit);

   /**
    * Neither the event's index nor its winId is forwarded, only the event type. Null or any other
    * object matches no branch and is ignored.
    */
   public void update(Observable observable, Object data) {
      if (data instanceof PlayIndexEvent) {
         this.onCellReset();
      } else if (data instanceof BackToTheLiveEvent) {
         this.onBackToLive();
      } else if (data instanceof ObservableEditStatus) {
         this.onEditStatusChanged(((ObservableEditStatus)data).isEditStatus());
      }

   }
}
