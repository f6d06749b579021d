package com.mm.android.mobilecommon.entity;

/**
 * Parameters of a PTZ (pan/tilt/zoom) request; the players map their own direction values to
 * {@link Direction}.
 */
public class PtzReqParams {
    /** Eight movement directions: four straight ones, then four diagonals; then the two zooms. */
    public enum Direction {
        Up,
        Down,
        Left,
        Right,
        Left_up,
        Left_down,
        Right_up,
        Right_down,
        ZoomIn,
        ZoomOut
    }

    /** Start moving, or stop the current move. */
    public enum Operation {
        Move,
        Stop
    }

    /** How long one move lasts: a long press, a normal step or a short tap. */
    public enum Duration {
        Long,
        Generral,
        Short
    }

    private final Operation operation;
    private final Direction direction;
    private Duration duration;
    private String deviceId;
    private int channelId;
    private int speed;
    private long loginHandle;
    private boolean localControl;

    public PtzReqParams(Operation operation, Direction direction) {
        this.operation = operation;
        this.direction = direction;
    }

    public Operation getOperation() {
        return operation;
    }

    public Direction getDirection() {
        return direction;
    }

    public Duration getDuration() {
        return duration;
    }

    public void setDuration(Duration duration) {
        this.duration = duration;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    /** The device SDK login handle the move is sent through (0: none). */
    public long getLoginHandle() {
        return loginHandle;
    }

    public void setLoginHandle(long loginHandle) {
        this.loginHandle = loginHandle;
    }

    /** Whether the move went to the device directly (true) or through the platform (false). */
    public void setLocalControl(boolean localControl) {
        this.localControl = localControl;
    }
}
