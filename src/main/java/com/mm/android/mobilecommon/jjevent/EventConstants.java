package com.mm.android.mobilecommon.jjevent;

/**
 * Constants of the event reporting setup.
 */
public class EventConstants {

    /** Report mode used when the application starts event reporting (LCConfiguration.reportMode). */
    public static final int DEFAULT_REPORT_MODE = 0;
}
