/*
 * Ordinal-to-case table for SlotType, filled once at class load.
 */
package app.track.internal.switchmap;

/**
 * 片段类型的 switch 序号映射
 */
public final class SlotTypeSwitchMap {

    public static final int[] $SwitchMap$app$track$internal$switchmap$SlotTypeConfig$SlotType = new int[SlotTypeConfig.SlotType.values().length];

    static {
        // Only NONE maps to 1; every other ordinal stays 0.
        $SwitchMap$app$track$internal$switchmap$SlotTypeConfig$SlotType[SlotTypeConfig.SlotType.NONE.ordinal()] = 1;
    }
}
