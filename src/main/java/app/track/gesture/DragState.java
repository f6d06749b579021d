/*
 * Declaration order gives IDLE, DRAGGING and SETTLING ordinals 0, 1 and 2.
 */
package app.track.gesture;

// 时间轴滚动状态
public enum DragState {
    IDLE,
    DRAGGING,
    SETTLING
}
