/*
 * Child entity base: subclasses supply childId plus IContainer's productId and deviceId.
 */
package com.lc.lib.template.ext

/**
 * 代表子节点的Entity通用抽象类，子节点都带有childId字段。
 */
abstract class ChildItemEntity : BaseItemEntity(), IContainer {
    abstract var childId: String?
}
