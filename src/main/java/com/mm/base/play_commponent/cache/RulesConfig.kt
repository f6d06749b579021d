/*
 * Holds a comma-separated rules string and a role, and answers whether a function name is listed
 * and whether the role is share.
 */
package com.mm.base.play_commponent.cache

class RulesConfig(private val rules: String, val role: String) {
    /**
     * The string is split once at construction with no trimming, so "a, b" yields " b" and
     * supportsFunction("b") is false.
     */
    private val functions = rules.split(",")

    fun supportsFunction(function: String): Boolean {
        return functions.contains(function)
    }

    fun isShare(): Boolean {
        return role == "share"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RulesConfig) return false

        // Equality uses the raw rules string rather than the split list, so "a,b" and "b,a" are
        // not equal.
        if (rules != other.rules) return false
        if (role != other.role) return false

        return true
    }

    override fun hashCode(): Int {
        var result = rules.hashCode()
        result = 31 * result + role.hashCode()
        return result
    }

    override fun toString(): String {
        return "RulesConfig(rules=$rules, role=$role)"
    }

    enum class Function {
        videoMonitor, configure, alarmMsg, videoRecord, realtime, localVideoRecord,
        cloudRecordManage, seniorConfigure,
    }
}
