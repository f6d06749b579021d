/*
 * Fills four HashMaps in the constructor. The first model's properties, services and events go
 * into the identifier and ref maps, and the second model's go into the biz maps. indexPrimary and
 * indexSecondary stay public, so entries can be added after construction. containsRef differs from
 * the find methods because it consults only the second model's ref map.
 */
package com.lc.lib.iot.index;

import com.lc.lib.iot.ThingProperty;
import com.lc.lib.iot.thing.ThingModel;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * 使用快速查找索引对 {@link ThingModel} 进行包装，用于将 identifier 或 ref 解析为 {@link ThingProperty} 实例。
 * <p>
 * 主模型与次模型的 properties/services/events 分别按 identifier 和 ref 建立索引，
 * 查找时优先使用主模型，未命中时回退到次模型。
 */
public class ThingModelIndex {

    private final Map<String, ThingProperty> identifierIndex = new HashMap<>();
    private final Map<Integer, ThingProperty> refIndex = new HashMap<>();

    private final Map<String, ThingProperty> bizIdentifierIndex = new HashMap<>();
    private final Map<Integer, ThingProperty> bizRefIndex = new HashMap<>();

    public ThingModel thingModel;

    /**
     * 使用主次物模型构造索引包装器。
     *
     * @param thingModel 主模型实例（查找时优先）
     * @param thingModel2    次模型实例（备用查找）
     */
    public ThingModelIndex(ThingModel thingModel, ThingModel thingModel2) {
        // Both models must be non-null; only their lists may be null, which skips that section.
        // Properties are indexed first, then services, then events, and a later entry with the
        // same identifier or ref replaces an earlier one. So an event wins over a property that
        // shares its key.
        this.thingModel = thingModel;

        // Index primary model (main)
        if (thingModel.getProperties() != null) {
            indexPrimary(thingModel.getProperties());
        }
        if (thingModel.getServices() != null) {
            indexPrimary(thingModel.getServices());
        }
        if (thingModel.getEvents() != null) {
            indexPrimary(thingModel.getEvents());
        }

        // Index secondary model (fallback)
        if (thingModel2.getProperties() != null) {
            indexSecondary(thingModel2.getProperties());
        }
        if (thingModel2.getServices() != null) {
            indexSecondary(thingModel2.getServices());
        }
        if (thingModel2.getEvents() != null) {
            indexSecondary(thingModel2.getEvents());
        }
    }

    public void indexPrimary(Collection<? extends ThingProperty> properties) {
        for (ThingProperty property : properties) {
            if (property == null) continue;

            // put overwrites, so with duplicate keys the last element is kept. A null identifier
            // or ref is stored under a null key, which HashMap allows.
            identifierIndex.put(property.getIdentifier(), property);
            refIndex.put(property.getRef(), property);
        }
    }

    public void indexSecondary(Collection<? extends ThingProperty> properties) {
        for (ThingProperty property : properties) {
            if (property == null) continue;

            bizIdentifierIndex.put(property.getIdentifier(), property);
            bizRefIndex.put(property.getRef(), property);
        }
    }

    public ThingProperty findByIdentifier(String identifier) {
        ThingProperty p = identifierIndex.get(identifier);
        if (p == null) p = bizIdentifierIndex.get(identifier);
        return p;
    }

    /**
     * Example: if ref 7 exists only in the second model, refIndex misses and bizRefIndex returns
     * it; if both models have 7, the first model's entry is returned.
     */
    public ThingProperty findByRef(Integer ref) {
        ThingProperty p = refIndex.get(ref);
        if (p == null) p = bizRefIndex.get(ref);
        return p;
    }

    /**
     * Checks only the biz map, so a ref present just in the first model returns false.
     */
    public boolean containsRef(Integer ref) {
        ThingProperty p = bizRefIndex.get(ref);
        return p != null;
    }
}
