/*
 * Supplies a PasswordVerifier created with the "PlaybackPlugin" name on each invocation.
 */
package com.iot.message_play.plugin

import com.mm.base.play_commponent.d.PasswordVerifier

internal object PlaybackPasswordVerifierFactory : () -> PasswordVerifier {

    override fun invoke(): PasswordVerifier {
        return PasswordVerifier("PlaybackPlugin")
    }
}
