/*
 * Generic click callback giving the clicked item and its index.
 */
package com.ss.ugc.android.editor.base.listener;

import kotlin.Metadata;

@Metadata
public interface IItemClickListener<T> {

    void onItemClick(T t, int index);
}
