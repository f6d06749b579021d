/*
 * Contract for an API error's codes and texts, consumed by ErrorFilter.doFilter.
 */
package com.lc.stl.http;

public interface ApiErrorInfo {

    int apiCode();

    int statusCode();

    String errorReminder();

    String desc();
}
