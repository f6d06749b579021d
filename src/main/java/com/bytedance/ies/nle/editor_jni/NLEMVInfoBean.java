/*
 * Describes a native record with frame rate, width, height and a vector of resource beans, and
 * each accessor goes through the native layer. The resource vector is handed out as a non-owning
 * wrapper and is set by passing the vector's pointer. The record's own lifetime follows the
 * owned-or-borrowed rule in delete.
 */
package com.bytedance.ies.nle.editor_jni;

public class NLEMVInfoBean {
    private transient boolean swigCMemOwn;
    private transient long swigCPtr;

    public int getFps() {
        return NLEMediaJniJNI.NLEMVInfoBean_fps_get(this.swigCPtr, this);
    }

    public int getHeight() {
        return NLEMediaJniJNI.NLEMVInfoBean_height_get(this.swigCPtr, this);
    }

    /**
     * Returns null for a zero pointer. Otherwise the vector wrapper is made with ownership false,
     * so deleting or finalizing it never frees the native vector.
     */
    public VecNLEMVResourceBean getResources() {
        long cPtr = NLEMediaJniJNI.NLEMVInfoBean_resources_get(this.swigCPtr, this);
        if (cPtr == 0) {
            return null;
        }
        return new VecNLEMVResourceBean(cPtr, false);
    }

    public int getWidth() {
        return NLEMediaJniJNI.NLEMVInfoBean_width_get(this.swigCPtr, this);
    }

    public void setFps(int i) {
        NLEMediaJniJNI.NLEMVInfoBean_fps_set(this.swigCPtr, this, i);
    }

    public void setHeight(int i) {
        NLEMediaJniJNI.NLEMVInfoBean_height_set(this.swigCPtr, this, i);
    }

    /**
     * Passes the vector's native pointer, or 0 when resources is null.
     */
    public void setResources(VecNLEMVResourceBean resources) {
        NLEMediaJniJNI.NLEMVInfoBean_resources_set(this.swigCPtr, this, VecNLEMVResourceBean.getCPtr(resources), resources);
    }

    public void setWidth(int i) {
        NLEMediaJniJNI.NLEMVInfoBean_width_set(this.swigCPtr, this, i);
    }

    /**
     * With ownership set false, delete and finalize drop the pointer without freeing the native
     * record.
     */
    protected void swigSetCMemOwn(boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
    }

    protected NLEMVInfoBean(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(NLEMVInfoBean bean) {
        if (bean == null) {
            return 0;
        }
        return bean.swigCPtr;
    }

    public synchronized void delete() {
        long cPtr = this.swigCPtr;
        if (cPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                NLEMediaJniJNI.delete_NLEMVInfoBean(cPtr);
            }
            this.swigCPtr = 0;
        }
    }

    @Override
    protected void finalize() {
        delete();
    }

    public NLEMVInfoBean() {
        this(NLEMediaJniJNI.new_NLEMVInfoBean(), true);
    }
}
