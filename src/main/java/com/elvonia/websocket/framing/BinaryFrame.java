package com.elvonia.websocket.framing;

/**
 * Implementation for a binary frame
 */
public class BinaryFrame extends DataFrame {

	/**
	 * Creates a data frame whose opcode is always BINARY.
	 */
	public BinaryFrame() {
		super( Opcode.BINARY );
	}
}
