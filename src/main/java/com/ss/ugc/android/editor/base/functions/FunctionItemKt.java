/*
 * Holds the string used as the default function item type.
 */
package com.ss.ugc.android.editor.base.functions;

import kotlin.Metadata;

@Metadata
public final class FunctionItemKt {

   public static final String DEFAULT_FUNC_ITEM_TYPE = "default_type";
}
