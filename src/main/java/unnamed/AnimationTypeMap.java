/*
 * Gives each AnimationHost.AnimationType a case number from 1 to 5 for switch dispatch, filled
 * once when the class loads.
 */
package unnamed;

public final class AnimationTypeMap {
    /**
     * Indexed by enum ordinal and sized to the number of enum values; any type not set below keeps
     * the default 0.
     */
    public static final int[] $SwitchMap$unnamed$AnimationHost$AnimationType = new int[AnimationHost.AnimationType.values().length];

    static {
        $SwitchMap$unnamed$AnimationHost$AnimationType[AnimationHost.AnimationType.AlphaIn.ordinal()] = 1;
        $SwitchMap$unnamed$AnimationHost$AnimationType[AnimationHost.AnimationType.ScaleIn.ordinal()] = 2;
        $SwitchMap$unnamed$AnimationHost$AnimationType[AnimationHost.AnimationType.SlideInBottom.ordinal()] = 3;
        $SwitchMap$unnamed$AnimationHost$AnimationType[AnimationHost.AnimationType.SlideInLeft.ordinal()] = 4;
        $SwitchMap$unnamed$AnimationHost$AnimationType[AnimationHost.AnimationType.SlideInRight.ordinal()] = 5;
    }
}
