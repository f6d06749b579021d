/*
 * Declares an empty class with no fields or methods.
 */
package com.mm.download.wrapper;

public class Placeholder {}
