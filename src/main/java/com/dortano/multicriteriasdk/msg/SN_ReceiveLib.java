package com.dortano.multicriteriasdk.msg;

import com.dortano.multicriteriasdk.obscure.BleConnectionHandler;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;

/**
 * Frames the standard protocol's byte stream for a handler. A frame is "53 4E", a length byte L,
 * then L bytes: machine code (2), command (1), payload, and a checksum, the low byte of the sum of
 * the length byte and every byte before the checksum. Each whole frame with a good checksum goes
 * to the handler's onDataReceived as (frame from the length byte on, the raw frame with header);
 * bytes that do not fit are dropped until the next header. Also holds the value decoders the
 * protocols share.
 */
public class SN_ReceiveLib {
    private final BleConnectionHandler handler;
    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    private int expected = -1;

    public SN_ReceiveLib(BleConnectionHandler handler) {
        this.handler = handler;
    }

    public void receive(byte b) {
        receiveByte(b);
    }

    public void feed(byte b) {
        receiveByte(b);
    }

    /** The flag that some handlers pass is not used by the framing. */
    public void feedByte(byte b, boolean flag) {
        receiveByte(b);
    }

    public void receiveByte(byte b, boolean flag) {
        receiveByte(b);
    }

    public synchronized void receiveByte(byte b) {
        int size = buffer.size();
        if (size == 0) {
            if (b == 0x53) {
                buffer.write(b);
            }
            return;
        }
        if (size == 1) {
            buffer.reset();
            if (b == 0x4E) {
                buffer.write(0x53);
                buffer.write(b);
            } else if (b == 0x53) {
                buffer.write(b);
            }
            return;
        }
        buffer.write(b);
        if (size == 2) {
            expected = 3 + (b & 0xff);
            if ((b & 0xff) < 4) {
                buffer.reset();
            }
            return;
        }
        if (buffer.size() < expected) {
            return;
        }
        byte[] raw = buffer.toByteArray();
        buffer.reset();
        int sum = 0;
        for (int i = 2; i < raw.length - 1; i++) {
            sum += raw[i];
        }
        if ((sum & 0xff) != (raw[raw.length - 1] & 0xff)) {
            return;
        }
        byte[] frame = new byte[raw.length - 2];
        System.arraycopy(raw, 2, frame, 0, frame.length);
        handler.onDataReceived(frame, raw);
    }

    /** (high * 256 + low) with the given number of decimals: 0x01, 0x38, 1 gives "31.2". */
    public static String formatValue(int high, int low, int decimals) {
        return BigDecimal.valueOf(combineBytes(high, low)).movePointLeft(Math.max(decimals, 0)).toPlainString();
    }

    public static String formatDecimal(int high, int low, int decimals) {
        return formatValue(high, low, decimals);
    }

    public static int combineBytes(int high, int low) {
        return ((high & 0xff) << 8) | (low & 0xff);
    }

    public static int toInt(byte high, byte low) {
        return combineBytes(high, low);
    }

    /** Values sent in tenths, such as mmol/L: 0x00, 0x38 gives 5.6. */
    public static float decodeValue(int high, int low) {
        return combineBytes(high, low) / 10f;
    }

    public static float toFloatValue(int high, int low) {
        return decodeValue(high, low);
    }

    public static float toGlucoseValue(int high, int low) {
        return decodeValue(high, low);
    }

    public static float getGlucoseValue(int high, int low) {
        return decodeValue(high, low);
    }

    public static float getKetoneValue(int high, int low) {
        return decodeValue(high, low);
    }

    /** Uric acid comes in whole μmol/L. */
    public static float getUricAcidValue(int high, int low) {
        return combineBytes(high, low);
    }

    public static double computeValue(int high, int low) {
        return combineBytes(high, low) / 10.0;
    }

    public static float parseResultValue(int high, int low, int decimals) {
        return Float.parseFloat(formatValue(high, low, decimals));
    }
}
