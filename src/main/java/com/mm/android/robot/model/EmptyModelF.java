/*
 * Declares an empty class with no fields or methods.
 */
package com.mm.android.robot.model;

public class EmptyModelF {
}
