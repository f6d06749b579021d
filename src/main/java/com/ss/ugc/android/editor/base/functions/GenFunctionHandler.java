/*
 * Factory that builds an IFunctionHandler for a host FragmentActivity and the resource id of a
 * container view.
 */
package com.ss.ugc.android.editor.base.functions;

import androidx.annotation.IdRes;
import androidx.fragment.app.FragmentActivity;

import kotlin.Metadata;

@Metadata
public interface GenFunctionHandler {

    IFunctionHandler create(FragmentActivity hostActivity, @IdRes int contianerId);

}
