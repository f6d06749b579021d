/*
 * Single callback through which a GenFunctionHandler factory is handed over for registration.
 */
package com.ss.ugc.android.editor.base.functions;

import kotlin.Metadata;

@Metadata
public interface IFunctionHandlerRegister {
    void onRegister(GenFunctionHandler genFunctionHandler);
}
