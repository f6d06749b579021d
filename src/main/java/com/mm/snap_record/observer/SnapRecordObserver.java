/*
 * Turns java.util.Observable notifications into typed callbacks. update checks the argument
 * against five recording and snapshot event classes and forwards the window id as channelId to one
 * abstract method for each class. Arguments of any other type, including null, are ignored.
 * Subclasses implement the five methods and register with an Observable.
 */
package com.mm.snap_record.observer;

import com.mm.base.play_commponent.event.RecordFailEvent;
import com.mm.base.play_commponent.event.RecordFinishEvent;
import com.mm.base.play_commponent.event.RecordSuccessEvent;
import com.mm.base.play_commponent.event.SnapPicFailEvent;
import com.mm.base.play_commponent.event.SnapPicSuccessEvent;

import java.util.Observable;
import java.util.Observer;

/**
 * @Description 说明：录制或抓图回调观察者
 */
public abstract class SnapRecordObserver implements Observer {

    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof RecordFinishEvent) {
            RecordFinishEvent event = (RecordFinishEvent) arg;
            // The event's cover path becomes filePath, and its duration becomes snapType.
            onSnapshotSaved(event.getWinId(), event.getCoverPath(), event.getDuration());
        } else if (arg instanceof RecordFailEvent) {
            // The remaining branches forward only the window id, except the SnapPicSuccessEvent
            // branch, which also passes its file path.
            RecordFailEvent recordFailEvent = (RecordFailEvent) arg;
            onRecordStart(recordFailEvent.getWinId());
        } else if (arg instanceof SnapPicFailEvent) {
            SnapPicFailEvent snapPicFailEvent = (SnapPicFailEvent) arg;
            onRecordStop(snapPicFailEvent.getWinId());
        } else if (arg instanceof SnapPicSuccessEvent) {
            SnapPicSuccessEvent snapPicSuccessEvent = (SnapPicSuccessEvent) arg;
            onRecordError(snapPicSuccessEvent.getWinId(), snapPicSuccessEvent.getFilePath());
        } else if (arg instanceof RecordSuccessEvent) {
            RecordSuccessEvent recordSuccessEvent = (RecordSuccessEvent) arg;
            onSnapshotFailed(recordSuccessEvent.getWinId());
        }
    }

    public abstract void onRecordStart(int channelId);

    public abstract void onRecordStop(int channelId);

    public abstract void onSnapshotSaved(int channelId, String filePath, int snapType);

    public abstract void onSnapshotFailed(int channelId);

    public abstract void onRecordError(int channelId, String filePath);
}
