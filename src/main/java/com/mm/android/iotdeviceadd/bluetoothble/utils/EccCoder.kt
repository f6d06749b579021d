package com.mm.android.iotdeviceadd.bluetoothble.utils

import java.math.BigInteger
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.interfaces.ECPrivateKey
import java.security.interfaces.ECPublicKey
import java.security.spec.ECGenParameterSpec
import java.security.spec.ECPoint
import java.security.spec.ECPublicKeySpec
import javax.crypto.KeyAgreement

/**
 * Elliptic-curve key exchange with a device over BLE: P-256 key pairs, the device's public key
 * rebuilt from its X/Y coordinates, and the ECDH shared secret hashed with SHA-256 (the AES key).
 */
object EccCoder {
    private const val CURVE = "secp256r1"

    fun initKey(): KeyPair {
        val generator = KeyPairGenerator.getInstance("EC")
        generator.initialize(ECGenParameterSpec(CURVE))
        return generator.generateKeyPair()
    }

    fun getPublicKey(keyPair: KeyPair): ECPublicKey = keyPair.public as ECPublicKey

    fun getPrivateKey(keyPair: KeyPair): ECPrivateKey = keyPair.private as ECPrivateKey

    /** The public key of the point (x, y) on the same curve as our own keys. */
    fun createPublicEncryptionKey(x: BigInteger, y: BigInteger): ECPublicKey {
        val params = getPublicKey(initKey()).params
        val spec = ECPublicKeySpec(ECPoint(x, y), params)
        return KeyFactory.getInstance("EC").generatePublic(spec) as ECPublicKey
    }

    /** SHA-256 of the ECDH secret, or null when there is no peer key or the agreement fails. */
    fun getSharedSecretAfterSHA256(privateKey: ECPrivateKey, publicKey: ECPublicKey?): ByteArray? {
        if (publicKey == null) {
            return null
        }
        return try {
            val agreement = KeyAgreement.getInstance("ECDH")
            agreement.init(privateKey)
            agreement.doPhase(publicKey, true)
            MessageDigest.getInstance("SHA-256").digest(agreement.generateSecret())
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
