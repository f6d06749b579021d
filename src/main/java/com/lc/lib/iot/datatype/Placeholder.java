/*
 * Declares an empty class with no fields or methods.
 */
package com.lc.lib.iot.datatype;

public class Placeholder {
}
