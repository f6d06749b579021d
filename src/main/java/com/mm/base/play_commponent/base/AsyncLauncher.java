/*
 * Declares a method that runs a block as a coroutine Job, with an optional ResultCallback and a
 * CoroutineStart mode, plus a static helper that fills in default arguments. The helper reads a
 * bit mask, replaces each flagged argument with its default and then delegates to the instance
 * method on the given launcher.
 */
package com.mm.base.play_commponent.base;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import kotlin.jvm.functions.Function0;

public interface AsyncLauncher<T extends PlayerEvents>
{
     <T> Job asynch(ResultCallback<T> callback, CoroutineStart start, Function0<? extends T> block);
     final class AsyncDefaults {
          public static Job asynch(AsyncLauncher $this, ResultCallback callback, CoroutineStart start, Function0 block, int mask, Object handler) {
               // Any non-null handler is refused with an exception; only the mask path below runs.
               if (handler != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: asynch");
               } else {
                    // Example: mask 3 sends a null callback and CoroutineStart.DEFAULT, while mask
                    // 0 passes both arguments through unchanged.
                    if ((mask & 1) != 0) {
                         callback = (ResultCallback)null;
                    }

                    if ((mask & 2) != 0) {
                         start = CoroutineStart.DEFAULT;
                    }

                    return $this.asynch(callback, start, block);
               }
          }
     }

}
