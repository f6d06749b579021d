/*
 * Ordinal-to-case tables for AutoScrollDirection: the first marks only NULL as 1, the second maps
 * NULL, LEFT and RIGHT to 1, 2 and 3.
 */
package app.track.gesture;

public final class AutoScrollSwitchMap {

    /**
     * Sized from values().length, so any ordinal indexes safely, and unset entries read 0.
     */
    public static final int[] $SwitchMap$app$track$gesture$AutoScrollDirection = new int[AutoScrollDirection.values().length];
    public static final int[] $SwitchMap$app$track$gesture$AutoScrollDirection$;

    static {
        AutoScrollDirection direction = AutoScrollDirection.NULL;
        $SwitchMap$app$track$gesture$AutoScrollDirection[direction.ordinal()] = 1;
        $SwitchMap$app$track$gesture$AutoScrollDirection$ = new int[AutoScrollDirection.values().length];
        $SwitchMap$app$track$gesture$AutoScrollDirection$[direction.ordinal()] = 1;
        $SwitchMap$app$track$gesture$AutoScrollDirection$[AutoScrollDirection.LEFT.ordinal()] = 2;
        $SwitchMap$app$track$gesture$AutoScrollDirection$[AutoScrollDirection.RIGHT.ordinal()] = 3;
    }
}
