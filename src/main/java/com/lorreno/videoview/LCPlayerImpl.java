/*
 * Wraps one play source as a node in the dispatcher tree, keeping its settings in a lazily created
 * Bundle and taking an integer ID from a counter shared by all instances. SourceInfo and
 * PlayerWinEvent objects are handled here, and only act when their player ID equals this player's
 * current ID; other events go on to children through the embedded EventDispatcher. Result codes
 * become property updates, a StopCommand and window events, all sent to the root of the tree.
 * release changes the ID, so events still tagged with the old one are ignored.
 */
package com.lorreno.videoview;

import com.mm.android.mobilecommon.utils.LogUtils;

import android.os.Bundle;
import android.text.TextUtils;

import com.lorreno.lcsdk.LCSDK_Login;
import com.lorreno.videoview.commandapi.VideoCommand;
import com.lorreno.videoview.command.ChangeSpeedCommand;
import com.lorreno.videoview.command.ChannelInfo;
import com.lorreno.videoview.command.StopCommand;
import com.mm.android.mobilecommon.jjevent.bean.AndroidPlayerResult;

import java.io.Serializable;

public class LCPlayerImpl implements Player {
    /**
     * Shared by all instances and printed by toString; holds the next ID to hand out, not this
     * player's own ID.
     */
    private static int playerIndex;
    /**
     * Compared against the player ID carried by incoming events; reassigned on release.
     */
    private int playerID;
    /**
     * Backing store for every get and put property call; null until getBundle first runs.
     */
    private Bundle bundle;
    /**
     * Its owner is this player, so children added through it point their parent at this object.
     */
    private EventDispatcher dispatcher;
    private PlaySource playerSource;

    /**
     * Post-increment returns the old value: with the counter at 0 the player gets ID 0 and the
     * counter moves to 1.
     */
    private int nextPlayerIndex(){
        return playerIndex++;
    }

    public LCPlayerImpl(PlaySource playerSource) {
        playerID = nextPlayerIndex();
        LogUtils.debug("apptest.LCPlayer","resetPlayerID: mPlayerIDIndex == " + playerIndex + " , mPlayerID == " + playerID);
        this.playerSource = playerSource;
        dispatcher = new EventDispatcher(this);
        // Goes through getBundle, so the Bundle is created here; a later setBundle replaces it and
        // this flag is gone unless the new Bundle holds it too.
        putBooleanProperty("lc.player.property.EPTZ_IS_OPENED", true);
    }


    /**
     * After a reset, new players get IDs from 0 again, which can equal the ID of a player still in
     * use, so events could match both.
     */
    static void resetPlayerIndex(){
        playerIndex = 0;
    }

    /**
     * Getters read from getBundle, so a missing key yields the Bundle default: null for objects
     * and strings, false, 0 or 0f.
     */
    @Override
    public Serializable getSerializableProperty(String property) {
        return getBundle().getSerializable(property);
    }

    @Override
    public boolean getBooleanProperty(String property) {
        return getBundle().getBoolean(property);
    }

    @Override
    public String getStringProperty(String property) {
        return getBundle().getString(property);
    }

    /**
     * Setters overwrite any earlier value stored under the same key.
     */
    @Override
    public void putBooleanProperty(String property, boolean value) {
        getBundle().putBoolean(property, value);
    }

    @Override
    public void putFloatProperty(String property, float value) {
        getBundle().putFloat(property, value);
    }

    @Override
    public void putIntProperty(String property, int value) {
        getBundle().putInt(property, value);
    }

    @Override
    public void putStringProperty(String property, String value) {
        getBundle().putString(property, value);
    }


    /**
     * The event must be non-null because its ID is logged first. SourceInfo and PlayerWinEvent
     * never reach child dispatchers, even when the ID check rejects them; the result tells a
     * parent EventDispatcher whether to stop offering the event to siblings.
     */
    @Override
    public boolean dispatchEvent(Event2 event) {
        LogUtils.debug("apptest.LCPlayer", "dispatchEvent: " + event.getEventID());
        if (event instanceof SourceInfo) {
            return processPlayerResultEvent((SourceInfo) event);
        } else if (event instanceof PlayerWinEvent) {
            return processPlayerEvent((PlayerWinEvent) event);
        } else {
            // Any other event is offered to children in insertion order until one returns true.
            return dispatcher.dispatchEvent(event);
        }

    }


    /**
     * Replaces the whole property store; passing null makes the next getBundle create an empty
     * one.
     */
    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    /**
     * Root lookup starts from this player, and a player with no parent is its own root.
     */
    @Override
    public void dispatchToRoot(Event2 event) {
        dispatcher.dispatchToRoot(event);
    }

    /**
     * The payload must be a VideoCommand or the cast throws ClassCastException; it then goes to
     * the root like any other command.
     */
    @Override
    public void accept(EventPayload payload) {
        dispatchToRoot((VideoCommand) payload);
    }

    @Override
    public float getFloatProperty(String property) {
        return getBundle().getFloat(property);
    }

    @Override
    public Dispatcher getParentDispatcher() {
        return dispatcher.getParentDispatcher();
    }

    @Override
    public PlaySource getPlayerSource() {
        return playerSource;
    }

    /**
     * Returns the player ID, the same value compared against event IDs.
     */
    @Override
    public int getPlayerState() {
        return playerID;
    }

    /**
     * Creating the Bundle on first access lets every property call work before setBundle is used.
     */
    public Bundle getBundle() {
        if (null == bundle) {
            bundle = new Bundle();
        }
        return bundle;
    }

    /**
     * PLAYER_BEGIN is accepted with no action, PLAYER_FINISHED sends a stop command to the root,
     * and any other ID returns false so callers keep looking.
     */
    private boolean processPlayerEvent(PlayerWinEvent playerWinCallBackEvent) {
        // Events for another player, or for this player before its last release, are refused.
        if (playerWinCallBackEvent.getPlayerId() != getPlayerState()) {
            return false;
        }

        if (playerWinCallBackEvent.getEventID() == EventID.PLAYER_BEGIN) {
            return true;
        } else if (playerWinCallBackEvent.getEventID() == EventID.PLAYER_FINISHED) {
            //播放结束
            processCommand(new StopCommand(playerWinCallBackEvent.getPlayerId()));
            return true;
        }
        return false;
    }

    /**
     * Only draws a new ID from the shared counter; bundle, source and tree links stay as they are.
     * Example: ID 0 with counter 3 becomes ID 3, counter 4.
     */
    @Override
    public void release() {
        playerID = nextPlayerIndex();
        LogUtils.debug("apptest.LCPlayer","increasePlayerID: mPlayerIDIndex == " + playerIndex + " , mPlayerID == " + playerID);

    }

    /**
     * Sends the stop to the root rather than acting on this object directly.
     */
    private void processCommand(StopCommand stopCommand) {
        LogUtils.debug("apptest.LCPlayer","processCommand  ");
        dispatchToRoot(stopCommand);
    }

    /**
     * Maps a player result code to stop commands and error events for this player.
     */
    boolean processPlayerResultEvent(SourceInfo event) {
        // Always returns false, so a parent EventDispatcher keeps offering the event to later
        // siblings even after it was handled here. The source name is matched as a code string and
        // the index picks which set of codes applies; combinations not listed below change
        // nothing.
        LogUtils.debug("apptest.LCPlayer","processPlayerResultCallBackEvent: " + event.getEventID());

        // Same ID filter as processPlayerEvent.
        if (event.getPlayerId() != getPlayerState()) {
            return false;
        }
        String param1 = event.getSourceName();
        int param2 = event.getIndex();
        LogUtils.debug("apptest.LCPlayer","processPlayerResultCallBackEventcode: " + param1 + "....." + param2);
        // Index 0: the listed codes stop playback; other codes are ignored.
        if (param2 == 0){


            // Example: code "12" first emits PLAYER_SLEEP_ERROR, then runs the common failure
            // steps ending with PLAYER_ERROR, so listeners get two events.
            if(TextUtils.equals(param1,"0") || TextUtils.equals(param1,"1") || TextUtils.equals(param1,"101") || TextUtils.equals(param1,"12")){
                if(TextUtils.equals(param1,"12")){
                    dispatchToRoot(new PlayerWinEvent(EventID.PLAYER_SLEEP_ERROR, event.getPlayerId(),event.getWinId(),param1, param2));
                }
                // Common failure steps, repeated in most branches below: mark the result property
                // as fail, send a StopCommand to the root, record STOPPED, then emit the specific
                // event. That event goes out last, so by then the properties already read fail and
                // STOPPED.
                putStringProperty(AndroidPlayerResult.class.getSimpleName(), "fail");
                processCommand(new StopCommand(event.getPlayerId()));
                putSerializableProperty("lc.player.property.PLAY_STATE", PlayState.STOPPED);
                dispatchToRoot(new PlayerWinEvent(EventID.PLAYER_ERROR, event.getPlayerId(),event.getWinId(),param1, param2));
            }else if(TextUtils.equals(param1,"7")){
                putStringProperty(AndroidPlayerResult.class.getSimpleName(), "fail");
                processCommand(new StopCommand(event.getPlayerId()));
                putSerializableProperty("lc.player.property.PLAY_STATE", PlayState.STOPPED);
                dispatchToRoot(new PlayerWinEvent(EventID.PLAYER_KEY_MISMATCH, event.getPlayerId(),event.getWinId(),param1, param2));
            }else if(TextUtils.equals(param1,"3")){
                putStringProperty(AndroidPlayerResult.class.getSimpleName(), "fail");
                processCommand(new StopCommand(event.getPlayerId()));
                putSerializableProperty("lc.player.property.PLAY_STATE", PlayState.STOPPED);
                dispatchToRoot(new PlayerWinEvent(EventID.PLAYER_RTSP_AUTHORIZATION_FAIL,
                        event.getPlayerId(),event.getWinId()));
            }

        }else if(param2 == 1){


            // Index 1: "0", "11", "14", "15" and "4" stop playback with distinct events, while "3"
            // and "13" leave the state untouched.
            if(TextUtils.equals(param1,"0")){
                putStringProperty(AndroidPlayerResult.class.getSimpleName(), "fail");
                processCommand(new StopCommand(event.getPlayerId()));
                putSerializableProperty("lc.player.property.PLAY_STATE", PlayState.STOPPED);
                dispatchToRoot(new PlayerWinEvent(EventID.PLAYER_ERROR, event.getPlayerId(),event.getWinId(),param1, param2));
            }else if(TextUtils.equals(param1,"11") || TextUtils.equals(param1,"14") || TextUtils.equals(param1,"15")){
                putStringProperty(AndroidPlayerResult.class.getSimpleName(), "fail");
                processCommand(new StopCommand(event.getPlayerId()));
                putSerializableProperty("lc.player.property.PLAY_STATE", PlayState.STOPPED);
                dispatchToRoot(new PlayerWinEvent(EventID.PLAYER_CLOUD_KEY_MISMATCH, event.getPlayerId(),event.getWinId(),param1, param2));
            }else if(TextUtils.equals(param1,"4")){
                putStringProperty(AndroidPlayerResult.class.getSimpleName(), "fail");
                processCommand(new StopCommand(event.getPlayerId()));
                putSerializableProperty("lc.player.property.PLAY_STATE", PlayState.STOPPED);
                dispatchToRoot(new PlayerWinEvent(EventID.PLAYER_SEEK_FAILED, event.getPlayerId(),event.getWinId(),param1, param2));
            }else if(TextUtils.equals(param1,"3")){
                //单帧seek成功
                dispatchToRoot(new PlayerWinEvent(EventID.PLAYER_SEEK_SUCCESS, event.getPlayerId(),event.getWinId(),param1, param2));
            }else if(TextUtils.equals(param1,"13")){
                //暂停后播放
                ChangeSpeedCommand changeSpeedCommand = new ChangeSpeedCommand(getPlayerState(),1,false);
                // No error is sent here; a ChangeSpeedCommand for the current ID goes through
                // accept, which forwards it to the root.
                accept(changeSpeedCommand);
            }

        }else if(param2 == 2){
            if(TextUtils.equals(param1,"-1")  ){
                LogUtils.debug("apptest.LCPlayer","processPlayerResultCallBackEvent: " + param2);
                putStringProperty(AndroidPlayerResult.class.getSimpleName(), "fail");
                processCommand(new StopCommand(event.getPlayerId()));
                putSerializableProperty("lc.player.property.PLAY_STATE", PlayState.STOPPED);
                dispatchToRoot(new PlayerWinEvent(EventID.PLAYER_ERROR, event.getPlayerId(),event.getWinId(),param1, param2));

            }

        }else if(param2 == 3){
            // Index 3, code "-1": same stop steps, but the reported code may be replaced below.
            if(TextUtils.equals(param1,"-1")){
                putStringProperty(AndroidPlayerResult.class.getSimpleName(), "fail");
                processCommand(new StopCommand(event.getPlayerId()));
                putSerializableProperty("lc.player.property.PLAY_STATE", PlayState.STOPPED);
                // 获取设备对应的错误码
                PlaySource playSource = getPlayerSource();
                // Defaults to the raw code; for a ChannelInfo source it becomes the SDK's error
                // number for that device serial, converted to a String.
                String actualCode = param1;
                if (playSource != null && playSource instanceof ChannelInfo) {
                    actualCode = "" + LCSDK_Login.getInstance().getErrNo(((ChannelInfo) playSource).getDeviceSn());
                }

                dispatchToRoot(new PlayerWinEvent(EventID.PLAYER_ERROR, event.getPlayerId(),event.getWinId(),actualCode, param2));

            }
        }else if(param2 == 5){

           // Index 5: any of these twelve codes stops playback with PLAYER_ERROR.
           if(TextUtils.equals(param1,"400000") || TextUtils.equals(param1,"-1") || TextUtils.equals(param1,"403000")
                   || TextUtils.equals(param1,"404000") || TextUtils.equals(param1,"408000") || TextUtils.equals(param1,"500000")
                   || TextUtils.equals(param1,"503000") || TextUtils.equals(param1,"503001") || TextUtils.equals(param1,"504000")
                   || TextUtils.equals(param1,"16390") || TextUtils.equals(param1,"503006") || TextUtils.equals(param1,"1000000")){

               // "16390" adds a PLAYER_SLEEP_ERROR ahead of the stop, as "12" does at index 0.
               if(TextUtils.equals(param1,"16390")){
                   dispatchToRoot(new PlayerWinEvent(EventID.PLAYER_SLEEP_ERROR, event.getPlayerId(),event.getWinId(),param1, param2));
               }
               putStringProperty(AndroidPlayerResult.class.getSimpleName(), "fail");
               processCommand(new StopCommand(event.getPlayerId()));
               putSerializableProperty("lc.player.property.PLAY_STATE", PlayState.STOPPED);
               dispatchToRoot(new PlayerWinEvent(EventID.PLAYER_ERROR, event.getPlayerId(),event.getWinId(),param1, param2));
           }else if(TextUtils.equals(param1,"401000")){
                putStringProperty(AndroidPlayerResult.class.getSimpleName(), "fail");
                processCommand(new StopCommand(event.getPlayerId()));
                putSerializableProperty("lc.player.property.PLAY_STATE", PlayState.STOPPED);
                dispatchToRoot(new PlayerWinEvent(EventID.PLAYER_RTSP_AUTHORIZATION_FAIL,
                        event.getPlayerId(),event.getWinId()));
           }else if(TextUtils.equals(param1,"1000005")){
                // "1000005" stops with PLAYER_KEY_MISMATCH.
                putStringProperty(AndroidPlayerResult.class.getSimpleName(), "fail");
                processCommand(new StopCommand(event.getPlayerId()));
                putSerializableProperty("lc.player.property.PLAY_STATE", PlayState.STOPPED);
                dispatchToRoot(new PlayerWinEvent(EventID.PLAYER_KEY_MISMATCH, event.getPlayerId(),event.getWinId(),param1, param2));
            }

        }else if(param2 == 99){
            // Index 99 is the only index where unmatched codes also stop playback; "9050" and
            // "13005" give an authorization failure that does carry code and index.
            if(TextUtils.equals(param1,"9050") || TextUtils.equals(param1,"13005")){
                //权限验证失败
                putStringProperty(AndroidPlayerResult.class.getSimpleName(), "fail");
                processCommand(new StopCommand(event.getPlayerId()));
                putSerializableProperty("lc.player.property.PLAY_STATE", PlayState.STOPPED);
                dispatchToRoot(new PlayerWinEvent(EventID.PLAYER_RTSP_AUTHORIZATION_FAIL,
                        event.getPlayerId(),event.getWinId(),param1, param2));
            }else if(TextUtils.equals(param1,"14211")){
                // "14211" only reports PLAYER_ERROR; nothing is stopped and the properties stay
                // unchanged.
                dispatchToRoot(new PlayerWinEvent(EventID.PLAYER_ERROR, event.getPlayerId(),event.getWinId(),param1, param2));
            }else{
                // Every other code at index 99 stops playback and emits two events: PLAYER_ERROR,
                // then PLAYER_ERROR_CALL_BACK.
                putStringProperty(AndroidPlayerResult.class.getSimpleName(), "fail");
                processCommand(new StopCommand(event.getPlayerId()));
                putSerializableProperty("lc.player.property.PLAY_STATE", PlayState.STOPPED);
                dispatchToRoot(new PlayerWinEvent(EventID.PLAYER_ERROR, event.getPlayerId(),event.getWinId(),param1, param2));
                dispatchToRoot(new PlayerWinEvent(EventID.PLAYER_ERROR_CALL_BACK, event.getPlayerId(),event.getWinId(),param1, param2));
            }

        }

        return false;
    }

    @Override
    public void putSerializableProperty(String property, Serializable value) {
        getBundle().putSerializable(property, value);
    }

    @Override
    public int getIntProperty(String property) {
        return getBundle().getInt(property);
    }

    /**
     * getParentDispatcher reads this value back, so root lookup from this player follows it.
     */
    @Override
    public void setParentDispatcher(Dispatcher dispatcherImpl) {
        dispatcher.setParentDispatcher(dispatcherImpl);
    }

    /**
     * Duplicates are ignored, and the child's parent becomes this player rather than the embedded
     * dispatcher.
     */
    @Override
    public void addChild(Dispatcher child) {
        dispatcher.addChild(child);
    }

    @Override
    public void removeChild(Dispatcher child) {
        dispatcher.removeChild(child);
    }

    /**
     * playerIndex here is the shared counter, so different players print the same value.
     */
    @Override
    public String toString() {
        return   ";<playerID> : " + playerID + ";<playerIndex> : " + playerIndex  + ";<playSource> : " + playerSource;
    }

}
