/*
 * Holds one change to an NLE node, made of a change type plus the original and new nodes, and
 * compares by value over those three fields.
 */
package com.bytedance.ies.nlemediajava

import com.bytedance.ies.nle.editor_jni.NLENode

class NodeChangeInfo(
    val changeType: NodeChangeType,
    val oriNode: NLENode,
    val newNode: NLENode,
) {
    override fun toString(): String {
        return "NodeChangeInfo(changeType=$changeType, oriNode=$oriNode, newNode=$newNode)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NodeChangeInfo) return false
        if (changeType != other.changeType) return false
        if (oriNode != other.oriNode) return false
        if (newNode != other.newNode) return false

        return true
    }

    /**
     * Combines the three hashes with the factor 31 over the same fields that equals checks, so
     * equal objects get equal hashes.
     */
    override fun hashCode(): Int {
        var result = changeType.hashCode()
        result = 31 * result + oriNode.hashCode()
        result = 31 * result + newNode.hashCode()
        return result
    }
}
