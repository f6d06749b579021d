/*
 * Supplies a String on demand through a getText method that takes no arguments.
 */
package com.lc.stl.http;

public interface TextSupplier {
    String getText();
}
