package com.mm.android.mobilecommon.takephoto.model;

/**
 * Result of one take-photo flow.
 */
public class TResult {
}
