package com.lc.lib.template.ext;

/**
 * 代表子节点的Entity通用抽象类，子节点都带有childId字段。
 */
public abstract class ChildItemEntity extends BaseItemEntity implements IContainer {
    /**
     * Identifies this child among its parent's sub items.
     */
    public abstract String getChildId();

    public abstract void setChildId(String id);
}
