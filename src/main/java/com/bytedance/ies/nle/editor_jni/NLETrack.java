/*
 * A Java handle on a native editor track: every method forwards to NLEEditorJniJNI with this
 * object's native pointer, so the track's slots, keyframe slots, video effects, filters, time
 * effect, volume and main-track flag all live on the native side. Methods that hand back a single
 * node turn a native 0 into null and otherwise wrap the value in a new object created with
 * ownership set to true. Methods that return vectors or pairs always build a wrapper and never
 * return null. The object lives until delete runs, either explicitly or through finalize, and the
 * two pointer fields are what delete uses to release it.
 */
package com.bytedance.ies.nle.editor_jni;

public class NLETrack extends NLETimeSpaceNode {
    /**
     * Native address of this object as a track, kept apart from the upcast address held by the
     * superclass; delete sets it to 0.
     */
    private transient long swigCPtr;
    /**
     * Tells delete whether it must call delete_NLETrack. It is cleared before that call, so a
     * repeated delete or a later finalize does not release the handle twice.
     */
    private transient boolean swigCMemOwnDerived;

    /**
     * The superclass always gets the upcast pointer with ownership true. cMemoryOwn only decides
     * whether this level's own handle is released in delete.
     */
    protected NLETrack(long cPtr, boolean cMemoryOwn) {
        super(NLEEditorJniJNI.NLETrack_SWIGSmartPtrUpcast(cPtr), true);
        swigCMemOwnDerived = cMemoryOwn;
        swigCPtr = cPtr;
    }

    /**
     * Creates a new native track and takes ownership of it.
     */
    public NLETrack() {
        this(NLEEditorJniJNI.new_NLETrack(), true);
    }

    /**
     * Returns null when the native cast yields 0. Otherwise the result is a new owning wrapper,
     * separate from pObj, and each wrapper must be deleted on its own.
     */
    public static NLETrack dynamicCast(NLENode pObj) {
        long j = NLEEditorJniJNI.NLETrack_dynamicCast(NLENode.getCPtr(pObj), pObj);
        return j == 0 ? null : new NLETrack(j, true);
    }

    /**
     * Maps null to 0 so that a missing track, such as a null argument to isTimelineChange, reaches
     * native code as a zero pointer.
     */
    protected static long getCPtr(NLETrack obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }

    /**
     * Releases this level's handle first and then chains to super.delete, so each level frees its
     * own pointer. It is synchronized so that an explicit delete and finalize cannot both pass the
     * nonzero check, and after the first run swigCPtr is 0, which makes later calls do nothing at
     * this level.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwnDerived) {
                swigCMemOwnDerived = false;
                NLEEditorJniJNI.delete_NLETrack(swigCPtr);
            }
            swigCPtr = 0;
        }
        super.delete();
    }

    /**
     * Lets garbage collection release the native handle when delete was never called. After an
     * explicit delete this does nothing at this level.
     */
    protected void finalize() {
        delete();
    }

    /**
     * Keeps the ownership flag at this level and the one in the superclass equal, so that a
     * transfer of ownership applies to both handles.
     */
    @Override
    protected void swigSetCMemOwn(boolean own) {
        swigCMemOwnDerived = own;
        super.swigSetCMemOwn(own);
    }

    /**
     * Always returns a new owning vector wrapper, never null, even when the track has no slots.
     */
    public VecNLETrackSlotSPtr getSlots() {
        return new VecNLETrackSlotSPtr(NLEEditorJniJNI.NLETrack_getSlots(swigCPtr, this), true);
    }

    public VecNLETrackSlotSPtr getKeyframeSlots() {
        return new VecNLETrackSlotSPtr(NLEEditorJniJNI.NLETrack_getKeyframeSlots(swigCPtr, this), true);
    }

    public VecNLETrackSlotSPtr getSortedSlots() {
        return new VecNLETrackSlotSPtr(NLEEditorJniJNI.NLETrack_getSortedSlots(swigCPtr, this), true);
    }

    /**
     * Returns null when no slot comes back for the given time, that is, when the native call
     * returns 0.
     */
    public NLETrackSlot getSlotByTime(long time) {
        long j = NLEEditorJniJNI.NLETrack_getSlotByTime(swigCPtr, this, time);
        return j == 0 ? null : new NLETrackSlot(j, true);
    }

    public VecNLEFilterSPtr getFilters() {
        return new VecNLEFilterSPtr(NLEEditorJniJNI.NLETrack_getFilters(swigCPtr, this), true);
    }

    public void addFilter(NLEFilter filter) {
        NLEEditorJniJNI.NLETrack_addFilter(swigCPtr, this, NLEFilter.getCPtr(filter), filter);
    }

    /**
     * Returns null when the native lookup returns 0 for the name.
     */
    public NLEFilter getFilterByName(String name) {
        long j = NLEEditorJniJNI.NLETrack_getFilterByName(swigCPtr, this, name);
        return j == 0 ? null : new NLEFilter(j, true);
    }

    public boolean removeFilter(NLEFilter filter) {
        return NLEEditorJniJNI.NLETrack_removeFilter(swigCPtr, this, NLEFilter.getCPtr(filter), filter);
    }

    public void addKeyframeSlot(NLETrackSlot slot) {
        NLEEditorJniJNI.NLETrack_addKeyframeSlot(swigCPtr, this, NLETrackSlot.getCPtr(slot), slot);
    }

    public boolean removeKeyframeSlot(NLETrackSlot slot) {
        return NLEEditorJniJNI.NLETrack_removeKeyframeSlot(swigCPtr, this, NLETrackSlot.getCPtr(slot), slot);
    }

    /**
     * The native call returns a plain int, which swigToEnum maps to the matching NLETrackType
     * constant.
     */
    public NLETrackType getTrackType() {
        return NLETrackType.swigToEnum(NLEEditorJniJNI.NLETrack_getTrackType(swigCPtr, this));
    }

    public NLETrackType getExtraTrackType() {
        return NLETrackType.swigToEnum(NLEEditorJniJNI.NLETrack_getExtraTrackType(swigCPtr, this));
    }

    /**
     * Sends the enum's swigValue to native code, so the argument must not be null or a
     * NullPointerException is thrown before the native call.
     */
    public void setExtraTrackType(NLETrackType newVarextraTrackType) {
        NLEEditorJniJNI.NLETrack_setExtraTrackType(swigCPtr, this, newVarextraTrackType.swigValue());
    }

    public void addVideoEffect(NLETrackSlot effect) {
        NLEEditorJniJNI.NLETrack_addVideoEffect(swigCPtr, this, NLETrackSlot.getCPtr(effect), effect);
    }

    public void addSlot(NLETrackSlot slot) {
        NLEEditorJniJNI.NLETrack_addSlot(swigCPtr, this, NLETrackSlot.getCPtr(slot), slot);
    }

    /**
     * A native result of 0 for the index gives null instead of a wrapper.
     */
    public NLETrackSlot getSlotByIndex(int index) {
        long j = NLEEditorJniJNI.NLETrack_getSlotByIndex(swigCPtr, this, index);
        return j == 0 ? null : new NLETrackSlot(j, true);
    }

   public VecNLETrackSlotSPtr getVideoEffects() {
        return new VecNLETrackSlotSPtr(NLEEditorJniJNI.NLETrack_getVideoEffects(swigCPtr, this), true);
    }

    public boolean removeVideoEffect(NLETrackSlot effect) {
        return NLEEditorJniJNI.NLETrack_removeVideoEffect(swigCPtr, this, NLETrackSlot.getCPtr(effect), effect);
    }

    public void clearKeyframeSlot() {
        NLEEditorJniJNI.NLETrack_clearKeyframeSlot(swigCPtr, this);
    }

    public void clearVideoEffect() {
        NLEEditorJniJNI.NLETrack_clearVideoEffect(swigCPtr, this);
    }

    /**
     * Returns the slot from the native split wrapped as an owner, or null when the native call
     * returns 0.
     */
    public NLETrackSlot split(long time) {
        long j = NLEEditorJniJNI.NLETrack_split(swigCPtr, this, time);
        return j == 0 ? null : new NLETrackSlot(j, true);
    }

    /**
     * Unlike split, always builds a PairSlotSlot wrapper, so callers must inspect the pair rather
     * than test for null.
     */
    public PairSlotSlot splitGetBackSlotPair(long time) {
        return new PairSlotSlot(NLEEditorJniJNI.NLETrack_splitGetBackSlotPair(swigCPtr, this, time), true);
    }

    public PairSlotSlot splitInSpecificSlot(long splitTime, NLETrackSlot slot) {
        return new PairSlotSlot(NLEEditorJniJNI.NLETrack_splitInSpecificSlot(swigCPtr, this, splitTime, NLETrackSlot.getCPtr(slot), slot), true);
    }

    public PairNLEPoint2NLEPoint splitSegCurvePointInSlot(long time, NLETrackSlot slot) {
        return new PairNLEPoint2NLEPoint(NLEEditorJniJNI.NLETrack_splitSegCurvePointInSlot(swigCPtr, this, time, NLETrackSlot.getCPtr(slot), slot), true);
    }

    public PairNLEPoint2NLEPoint splitSeqCurvePointInSlot(long time, NLETrackSlot slot) {
        return new PairNLEPoint2NLEPoint(NLEEditorJniJNI.NLETrack_splitSeqCurvePointInSlot(swigCPtr, this, time, NLETrackSlot.getCPtr(slot), slot), true);
    }

   public float getVideoScaleAfterFixCenter(float canvasWidth, float canvasHeight) {
        return NLEEditorJniJNI.NLETrack_getVideoScaleAfterFixCenter(swigCPtr, this, canvasWidth, canvasHeight);
    }

    public NLETimeEffect getTimeEffect() {
        long j = NLEEditorJniJNI.NLETrack_getTimeEffect(swigCPtr, this);
        return j == 0 ? null : new NLETimeEffect(j, true);
    }

    public void setTimeEffect(NLETimeEffect effect) {
        NLEEditorJniJNI.NLETrack_setTimeEffect(swigCPtr, this, NLETimeEffect.getCPtr(effect), effect);
    }

    public float getVolume() {
        return NLEEditorJniJNI.NLETrack_getVolume(swigCPtr, this);
    }

    public void setVolume(float volume) {
        NLEEditorJniJNI.NLETrack_setVolume(swigCPtr, this, volume);
    }

    public boolean hasVolume() {
        return NLEEditorJniJNI.NLETrack_hasVolume(swigCPtr, this);
    }

    public boolean getMainTrack() {
        return NLEEditorJniJNI.NLETrack_getMainTrack(swigCPtr, this);
    }

    public void setMainTrack(boolean mainTrack) {
        NLEEditorJniJNI.NLETrack_setMainTrack(swigCPtr, this, mainTrack);
    }

    public boolean hasMainTrack() {
        return NLEEditorJniJNI.NLETrack_hasMainTrack(swigCPtr, this);
    }

    public NLECherEffect getCherEffect() {
        long j = NLEEditorJniJNI.NLETrack_getCherEffect(swigCPtr, this);
        return j == 0 ? null : new NLECherEffect(j, true);
    }

    public void setCherEffect(NLECherEffect effect) {
        NLEEditorJniJNI.NLETrack_setCherEffect(swigCPtr, this, NLECherEffect.getCPtr(effect), effect);
    }

    public void timeSort() {
        NLEEditorJniJNI.NLETrack_timeSort(swigCPtr, this);
    }

    /**
     * Moves by position: this overload maps to the _SWIG_1 native entry, and the one taking a slot
     * maps to _SWIG_0.
     */
    public boolean moveSlotToIndex(int currentIndex, int newIndex) {
        return NLEEditorJniJNI.NLETrack_moveSlotToIndex__SWIG_1(swigCPtr, this, currentIndex, newIndex);
    }

    public boolean moveSlotToIndex(NLETrackSlot slot, int newIndex) {
        return NLEEditorJniJNI.NLETrack_moveSlotToIndex__SWIG_0(swigCPtr, this, NLETrackSlot.getCPtr(slot), slot, newIndex);
    }

    public int getSlotIndex(NLETrackSlot slot) {
        return NLEEditorJniJNI.NLETrack_getSlotIndex(swigCPtr, this, NLETrackSlot.getCPtr(slot), slot);
    }

    public long getMinStart() {
        return NLEEditorJniJNI.NLETrack_getMinStart(swigCPtr, this);
    }

    public long getMaxEnd() {
        return NLEEditorJniJNI.NLETrack_getMaxEnd(swigCPtr, this);
    }

    public long getMaxEndExcludeDisabledNode(boolean isVideoTrack) {
        return NLEEditorJniJNI.NLETrack_getMaxEndExcludeDisabledNode(swigCPtr, this, isVideoTrack);
    }

    /**
     * newTrack goes through getCPtr, so a null argument reaches native code as pointer 0.
     */
    public boolean isTimelineChange(NLETrack newTrack) {
        return NLEEditorJniJNI.NLETrack_isTimelineChange(swigCPtr, this, NLETrack.getCPtr(newTrack), newTrack);
    }

    public float getEffectScale(float canvasWidth, float canvasHeight) {
        return NLEEditorJniJNI.NLETrack_getEffectScale(swigCPtr, this, canvasWidth, canvasHeight);
    }

    public float getOriginalCanvasRatio(float targetRatio) {
        return NLEEditorJniJNI.NLETrack_getOriginalCanvasRatio(swigCPtr, this, targetRatio);
    }

   public void updateRelativeSizeWhileGlobalCanvasChanged(float newWidth, float newHeight) {
        NLEEditorJniJNI.NLETrack_updateRelativeSizeWhileGlobalCanvasChanged(swigCPtr, this, newWidth, newHeight);
    }

    public void setAudioEnable(boolean audioEnabled) {
        NLEEditorJniJNI.NLETrack_setAudioEnable(swigCPtr, this, audioEnabled);
    }

    public boolean isAudioEnable() {
        return NLEEditorJniJNI.NLETrack_isAudioEnable(swigCPtr, this);
    }

    /**
     * The two-argument form maps to _SWIG_0. The form that also takes fitTrack maps to _SWIG_1.
     */
    public void addSlotAtIndex(NLETrackSlot slot, int index) {
        NLEEditorJniJNI.NLETrack_addSlotAtIndex__SWIG_0(swigCPtr, this, NLETrackSlot.getCPtr(slot), slot, index);
    }

    public NLEResType getResourceType() {
        return NLEResType.swigToEnum(NLEEditorJniJNI.NLETrack_getResourceType(swigCPtr, this));
    }

    public long getMeasuredEndTime() {
        return NLEEditorJniJNI.NLETrack_getMeasuredEndTime(swigCPtr, this);
    }

    public void addSlotAtIndex(NLETrackSlot slot, int index, boolean fitTrack) {
        NLEEditorJniJNI.NLETrack_addSlotAtIndex__SWIG_1(swigCPtr, this, NLETrackSlot.getCPtr(slot), slot, index, fitTrack);
    }

    /**
     * Returns a plain NLENode wrapper, not an NLETrack, so track methods on the copy first need
     * NLETrack.dynamicCast. A native 0 gives null.
     */
    public NLENode clone() {
        long j = NLEEditorJniJNI.NLETrack_clone(swigCPtr, this);
        return j == 0 ? null : new NLENode(j, true);
    }

    public void addSlotAfterSlot(NLETrackSlot newSlot, NLETrackSlot existedSlot) {
        NLEEditorJniJNI.NLETrack_addSlotAfterSlot(swigCPtr, this, NLETrackSlot.getCPtr(newSlot), newSlot, NLETrackSlot.getCPtr(existedSlot), existedSlot);
    }

    public void addSlotAtStart(NLETrackSlot slot) {
        NLEEditorJniJNI.NLETrack_addSlotAtStart(swigCPtr, this, NLETrackSlot.getCPtr(slot), slot);
    }

    public void addSlotAtEnd(NLETrackSlot slot) {
        NLEEditorJniJNI.NLETrack_addSlotAtEnd(swigCPtr, this, NLETrackSlot.getCPtr(slot), slot);
    }

    public boolean removeSlot(NLETrackSlot slot) {
        return NLEEditorJniJNI.NLETrack_removeSlot(swigCPtr, this, NLETrackSlot.getCPtr(slot), slot);
    }

    public void clearSlot() {
        NLEEditorJniJNI.NLETrack_clearSlot(swigCPtr, this);
    }

    /**
     * Wraps whatever filter the native call returns for the name, or gives null when it returns 0.
     */
    public NLEFilter removeFilterByName(String name) {
        long j = NLEEditorJniJNI.NLETrack_removeFilterByName(swigCPtr, this, name);
        return j == 0 ? null : new NLEFilter(j, true);
    }

    public void clearFilter() {
        NLEEditorJniJNI.NLETrack_clearFilter(swigCPtr, this);
    }

}
