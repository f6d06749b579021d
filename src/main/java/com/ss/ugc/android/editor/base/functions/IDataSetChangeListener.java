/*
 * Listener told when one FunctionItem changes or a new list of items is passed in.
 */
package com.ss.ugc.android.editor.base.functions;

import java.util.ArrayList;

import kotlin.Metadata;

@Metadata
public interface IDataSetChangeListener {

    void notifyItemChange(FunctionItem param);

    void onDataChanged(ArrayList<FunctionItem> param);
}
