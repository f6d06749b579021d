/*
 * Holds a fixed pair of module and method names and leaves matching to ActionMatcher.
 */
package com.lc.lib.dispatch.handler;

import androidx.annotation.NonNull;

public class SimpleModuleMethod implements ModuleMethod {
    private final String methodName;
    private final String moduleName;

    /**
     * Arguments come module first, then method. Neither is checked here; the annotations only
     * document that null is not expected.
     */
    public SimpleModuleMethod(@NonNull String module, @NonNull String method) {
        this.methodName = method;
        this.moduleName = module;
    }

    @Override // com.lc.lib.dispatch.handler.ModuleMethod
    public boolean equal(String value) {
        return ActionMatcher.matches(this, value);
    }

    @Override // com.lc.lib.dispatch.handler.ModuleMethod
    public String method() {
        return this.methodName;
    }

    @Override // com.lc.lib.dispatch.handler.ModuleMethod
    public String module() {
        return this.moduleName;
    }
}
