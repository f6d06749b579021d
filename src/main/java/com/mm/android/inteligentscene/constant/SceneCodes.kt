/*
 * Holds two integer codes as shared constants on the companion object.
 */
package com.mm.android.inteligentscene.constant

class SceneCodes {

    companion object{
        val codePrimary = 13099

        val codeSecondary = 13032

    }
}
