/*
 * Holds one home-page entry as five non-null, mutable strings, which can be read and replaced
 * freely.
 */
package com.lc.lib.entity

import java.io.Serializable

/**
 * Being a data class gives it value equality and copy, and Serializable allows Java serialization.
 */
data class HomePage(
        /**
         * 扩展
         */
        var property: String,

        /**
         * 扩展 1,2,3,4...
         */
        var propertyValue: String,

        /**
         * 扩展 all...
         */
        var propertyArea: String,

        /**
         * 扩展 icon...
         */
        var propertyIcon: String,

        /**
         * 扩展 content
         */
        var propertyContent: String
) :Serializable
