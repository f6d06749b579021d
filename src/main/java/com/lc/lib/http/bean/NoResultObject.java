/*
 * Empty class: it declares no fields, constructors or methods.
 */
package com.lc.lib.http.bean;

public class NoResultObject {
}
