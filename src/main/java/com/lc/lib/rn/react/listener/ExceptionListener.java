/*
 * Receives exceptions with an int code; ReactExceptionHandler passes 18 for native-module call
 * exceptions.
 */
package com.lc.lib.rn.react.listener;

public interface ExceptionListener {

  void onException(int code, Exception e);
}
