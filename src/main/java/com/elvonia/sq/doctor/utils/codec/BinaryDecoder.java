/*
 * Contract that turns a byte array into decoded bytes or throws DecoderException.
 */
package com.elvonia.sq.doctor.utils.codec;

public interface BinaryDecoder {

    public byte[] decode(byte[] paramArrayOfByte) throws DecoderException;

}
