// Stand-in for LoadSir 1.3.8 (com.kingja.loadsir, not served on Maven): Convertor, maps a result
// to the callback to show for it.
package com.kingja.loadsir.core;

import com.kingja.loadsir.callback.Callback;

public interface Convertor<T> {
    Class<? extends Callback> map(T t);
}
