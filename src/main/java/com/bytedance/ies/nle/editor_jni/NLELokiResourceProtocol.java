/*
 * Wraps a native resource-protocol object reached through a long pointer. It offers a static check
 * on a resource string, per-instance parameters and source, and static getters for named constant
 * strings. An instance either owns its native object (public constructors) or borrows one
 * (protected constructor with ownership false). delete frees only owned memory and then zeroes the
 * pointer, and finalize calls delete as a fallback.
 */
package com.bytedance.ies.nle.editor_jni;

public class NLELokiResourceProtocol {
    /**
     * True while this wrapper must free the native object; it is cleared before the free, so a
     * second delete cannot free it again.
     */
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    public static boolean isLokiResource(String resource) {
        return NLEEditorJniJNI.NLELokiResourceProtocol_isLokiResource(resource);
    }

    public UnorderedMapStrStr getParameters() {
        // The map wrapper is built with ownership true, so it frees its own native object when it
        // is deleted or finalized, separately from this protocol object.
        return new UnorderedMapStrStr(NLEEditorJniJNI.NLELokiResourceProtocol_getParameters(this.swigCPtr, this), true);
    }

    public String getSourceFrom() {
        return NLEEditorJniJNI.NLELokiResourceProtocol_getSourceFrom(this.swigCPtr, this);
    }

    protected NLELokiResourceProtocol(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    /**
     * A null wrapper maps to pointer 0, so callers can hand native code a null object.
     */
    protected static long getCPtr(NLELokiResourceProtocol protocol) {
        if (protocol == null) {
            return 0;
        }
        return protocol.swigCPtr;
    }

    public synchronized void delete() {
        long cPtr = this.swigCPtr;
        if (cPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                NLEEditorJniJNI.delete_NLELokiResourceProtocol(cPtr);
            }
            // The pointer is zeroed even for borrowed objects, so every later delete call does
            // nothing.
            this.swigCPtr = 0;
        }
    }

    @Override
    protected void finalize() {
        delete();
    }

    public static String getPLATFORM_STRING() {
        return NLEEditorJniJNI.NLELokiResourceProtocol_PLATFORM_STRING_get();
    }

    public static String getPARAM_RESOURCE_ID() {
        return NLEEditorJniJNI.NLELokiResourceProtocol_PARAM_RESOURCE_ID_get();
    }

    public static String getPARAM_EFFECT_ID() {
        return NLEEditorJniJNI.NLELokiResourceProtocol_PARAM_EFFECT_ID_get();
    }

    public static String getPARAM_PANEL() {
        return NLEEditorJniJNI.NLELokiResourceProtocol_PARAM_PANEL_get();
    }

    /**
     * Both public constructors take ownership of the newly created native object.
     */
    public NLELokiResourceProtocol(String resource) {
        this(NLEEditorJniJNI.new_NLELokiResourceProtocol__SWIG_0(resource), true);
    }

    public NLELokiResourceProtocol(String resource, String sourceFrom) {
        this(NLEEditorJniJNI.new_NLELokiResourceProtocol__SWIG_1(resource, sourceFrom), true);
    }
}
