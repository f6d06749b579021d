package com.zalrerix.base_library.bean;

/**
 * The robot's reported working state; mode is e.g. "charge" or "fullcharge" while docked.
 */
public class SweepStatus {
    private String mode;

    public String getMode() {
        return mode;
    }
}
