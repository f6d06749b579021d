package com.mm.android.robot.event;

/**
 * An EventBus event of the robot pages: a name saying what happened, with an optional value.
 */
public class NamedValue<T> {
    private final String name;
    private T value;

    public NamedValue(String name) {
        this.name = name;
    }

    public NamedValue(String name, T value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public T getValue() {
        return value;
    }
}
