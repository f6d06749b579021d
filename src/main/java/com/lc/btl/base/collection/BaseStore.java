/*
 * Declares an empty abstract generic base with two type parameters and no members.
 */
package com.lc.btl.base.collection;

public abstract class BaseStore<DB, T> {

}
