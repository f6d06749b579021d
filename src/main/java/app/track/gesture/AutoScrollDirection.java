package app.track.gesture;

/**
 * NULL means no auto scroll; the listener returns early on it.
 */
public enum AutoScrollDirection {
    // 无
    NULL,

    // 左
    LEFT,

    // 右
    RIGHT;
}
