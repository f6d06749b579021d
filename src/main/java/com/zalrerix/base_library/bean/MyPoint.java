/*
 * An android.graphics.Point that also declares Serializable; it adds no fields or methods.
 */
package com.zalrerix.base_library.bean;

import android.graphics.Point;

import java.io.Serializable;

public class MyPoint extends Point implements Serializable {
}
