/*
 * Exposes a static native call, registerNLEModelClass, that needs no instance, plus an instance
 * wrapper around a native manifest object. The wrapper follows the owned-or-borrowed delete rule.
 */
package com.bytedance.ies.nle.editor_jni;

public class NLEManifest {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    /**
     * Stateless on the Java side; it touches no instance pointer, so it can run before any
     * manifest object exists.
     */
    public static void registerNLEModelClass() {
        NLEEditorJniJNI.NLEManifest_registerNLEModelClass();
    }

    protected NLEManifest(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(NLEManifest manifest) {
        if (manifest == null) {
            return 0;
        }
        return manifest.swigCPtr;
    }

    public synchronized void delete() {
        long cPtr = this.swigCPtr;
        if (cPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                NLEEditorJniJNI.delete_NLEManifest(cPtr);
            }
            this.swigCPtr = 0;
        }
    }

    @Override
    protected void finalize() {
        delete();
    }

    public NLEManifest() {
        this(NLEEditorJniJNI.new_NLEManifest(), true);
    }
}
