package com.lc.lib.rn.react.unpack;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A list that may be changed while it is being iterated, e.g. by a listener that removes itself
 * during dispatch.
 */
class SafeList<E> extends CopyOnWriteArrayList<E> {
}
