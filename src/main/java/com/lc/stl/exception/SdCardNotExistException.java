/*
 * Unchecked LfException subtype with no message or cause, identified only by its type.
 */
package com.lc.stl.exception;

public class SdCardNotExistException extends LfException{
}
