/*
 * Builds lock command frames and splits them into BLE packets. encodeCommand loads the key bytes
 * and session key that BleDataResolver holds for the MAC. It writes a 3-byte header (0xD9 when
 * needAppSession, else 0xD8, then 0x40 and 0x00), then a length byte and a body made of the
 * command code and what BleLockDataUtils writes, encrypted or plain. sendChunks drops the first 4
 * bytes of a frame and writes the rest through ConnectionManager in packets of up to 16 data
 * bytes, each with its own header and length byte. The key fields and the four stream fields are
 * static and shared by every call; encodeCommand recreates the streams each time and reads them
 * only within that call.
 */
package com.mm.android.blelockmodule.connection;

import android.content.Context;

import com.mm.android.blelockmodule.manager.callback.BleResponseListener;
import com.mm.android.blelockmodule.utils.BleLockDataUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class BlePacketEncoder {

    /**
     * Key material from the latest loadKeys call; only the encrypted path passes it on.
     */
    private static byte[] keyBytes;
    private static String sessionKey;

    /**
     * Outer frame: header, then the length byte and body copied from encodedBuffer.
     */
    private static ByteArrayOutputStream plainBuffer;
    private static DataOutputStream plainOutput;

    /**
     * Body: the command code followed by the packet that BleLockDataUtils writes.
     */
    private static DataOutputStream encodedOutput;
    private static ByteArrayOutputStream encodedBuffer;


    private static void loadKeys(String macAddress, Context context) {
        BleDataResolver resolver = BleDataResolver.getInstance(context);
        keyBytes = resolver.getByteArray(macAddress);
        sessionKey = resolver.getStringValue(macAddress);
    }

    private static void writeEncrypted(int rawValue, byte[] rawBytes) throws IOException {
        BleLockDataUtils.writeEncryptedPacket(
                encodedBuffer, encodedOutput,
                rawValue, rawBytes,
                keyBytes, sessionKey
        );
    }

    private static void writeRaw(int rawValue, byte[] rawBytes) throws IOException {
        BleLockDataUtils.writePlainPacket(
                encodedBuffer, encodedOutput,
                rawValue, rawBytes
        );
    }

    /**
     * Order: header into the outer stream, command code as the first body byte, then the encrypted
     * value; the body is then copied into the outer frame after its length.
     */
    private static void writeEncryptedPacket(int cmdCode, int rawValue, byte[] rawBytes) throws IOException {
        writeHeader(true, true);
        encodedOutput.writeByte(cmdCode);
        writeEncrypted(rawValue, rawBytes);

        if (encodedBuffer.toByteArray() == null) {
            plainBuffer.reset();
        } else {
            byte[] payload = encodedBuffer.toByteArray();
            // writeByte keeps only the low 8 bits of the length, so the body must stay under 256
            // bytes to be labelled exactly; a 300-byte body would be labelled 44.
            plainOutput.writeByte(payload.length);
            plainOutput.write(payload);
        }
    }

    private static void writeRawPacket(int cmdCode, int rawValue, byte[] rawBytes) throws IOException {
        writeHeader(true, false);
        encodedOutput.writeByte(cmdCode);
        writeRaw(rawValue, rawBytes);

        if (encodedBuffer.toByteArray() == null) {
            plainBuffer.reset();
        } else {
            byte[] payload = encodedBuffer.toByteArray();
            plainOutput.writeByte(payload.length);
            plainOutput.write(payload);
        }
    }

    /**
     * Example: hasCommandByte true and encrypted gives 0xD0 | 0x8 | 0x1 = 0xD9; hasCommandByte
     * false and plain gives 0xD4.
     */
    private static void writeHeader(boolean hasCommandByte, boolean encrypted) {
        int header = 0xD0;
        if (hasCommandByte) {
            header |= 0x8;
        } else {
            header |= 0x4;
        }
        if (encrypted) {
            header |= 0x1;
        }
        try {
            plainOutput.writeByte(header);
            plainOutput.writeByte(0x40);
            plainOutput.writeByte(0x00);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every call reloads keys for mac and resets the shared streams, so the returned array holds
     * only this command; an IOException returns whatever was written before it.
     */
    public static byte[] encodeCommand(boolean needAppSession, String mac, int cmdCode, int rawValue, byte[] rawBytes,Context context) {
        loadKeys(mac, context);

        plainBuffer = new ByteArrayOutputStream();
        plainOutput = new DataOutputStream(plainBuffer);

        encodedBuffer = new ByteArrayOutputStream();
        encodedOutput = new DataOutputStream(encodedBuffer);

        try {
            if (needAppSession) {
                writeEncryptedPacket(cmdCode, rawValue, rawBytes);
            } else {
                writeRawPacket(cmdCode, rawValue, rawBytes);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return plainBuffer.toByteArray();
    }

    /**
     * With hasCommandByte false, lastPacket picks 0x8 or 0x4; with it true, no position flag is
     * set. Each packet is header, 0x40, 0x00, a length byte, then the data.
     */
    private static byte[] buildPacket(boolean hasCommandByte, boolean lastPacket, boolean encrypted, byte[] partData) {
        ByteArrayOutputStream pktBuffer = new ByteArrayOutputStream();
        DataOutputStream pktOutput = new DataOutputStream(pktBuffer);

        // Middle packets carry neither the first nor the last flag
        int header = 0xD0;
        if (!hasCommandByte) {
            if (lastPacket) {
                header |= 0x8;
            } else {
                header |= 0x4;
            }
        }
        if (encrypted) {
            header |= 0b00000001;
        }
        try {
            pktOutput.writeByte(header);
            pktOutput.writeByte(0x40);
            pktOutput.writeByte(0x00);
            pktOutput.writeByte(partData.length);
            pktOutput.write(partData);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return pktBuffer.toByteArray();
    }

    public static void sendChunks(Context context, boolean encrypted, String mac, int cmdCode, byte[] frame, BleResponseListener listener) {

        // The frame must hold at least 4 bytes; exactly 4 leaves no data, so chunkCount is 0 and
        // nothing is sent.
        byte[] frameData = new byte[frame.length - 4];
        System.arraycopy(frame, 4, frameData, 0, frameData.length);
        byte[] tmpData = frameData;

        // The frame is sent in packets of at most 16 data bytes
        int chunkCount = (int) Math.ceil(frameData.length / 16.0);
        for (int idx = 0; idx < chunkCount; idx++) {
            // isContinuation is true for the first and last packet, and buildPacket gets its
            // negation as hasCommandByte. Example: a 40-byte frame leaves 36 bytes, sent as 16, 16
            // and 4 with plain headers 0xD4, 0xD0 and 0xD8; a frame that fits in one packet gets
            // 0xD8. Encryption adds 0x1 to each.
            boolean isContinuation = idx == 0 || idx == chunkCount - 1;
            boolean isLast = (idx == chunkCount - 1);
            if (tmpData.length <= 16) {
                byte[] packet = buildPacket(!isContinuation, isLast, encrypted, tmpData);
                // Every packet is written in order with the same cmdCode and listener.
                ConnectionManager.write(context, mac, cmdCode, packet, listener);
            } else {
                byte[] part = new byte[16];
                for (int i = 0; i < 16; i++) {
                    part[i] = tmpData[i];
                }
                byte[] packet = buildPacket(!isContinuation, isLast, encrypted, part);
                ConnectionManager.write(context, mac, cmdCode, packet, listener);
                // The unsent tail becomes tmpData for the next round.
                byte[] remaining = new byte[tmpData.length - 16];
                for (int i = 16; i < tmpData.length; i++) {
                    remaining[i - 16] = tmpData[i];
                }
                tmpData = remaining;
            }
        }
    }
}
