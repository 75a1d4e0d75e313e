/*
 * Byte-array form of Encoder; a failed encoding throws EncoderException.
 */
package com.elvonia.sq.doctor.utils.codec;

public abstract interface BinaryEncoder extends Encoder {
    public abstract byte[] encode(byte[] paramArrayOfByte) throws EncoderException;
}
