/*
 * Exposes a priority number and a text label for a source.
 */
package com.lc.media.components.source;

public interface SourceInfo {
    int getPriority();
    String getLabel();
}
