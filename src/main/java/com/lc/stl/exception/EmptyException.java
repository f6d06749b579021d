/*
 * LfException subtype carrying no message or cause; callers tell it apart only by its type.
 */
package com.lc.stl.exception;

public class EmptyException extends LfException{
}
