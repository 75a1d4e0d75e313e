package com.elvonia.websocket.framing;

/**
 * Implementation for a continuous frame
 */
public class ContinuousFrame extends DataFrame {

	/**
	 * Creates a data frame whose opcode is always CONTINUOUS, as used for fragments after the
	 * first.
	 */
	public ContinuousFrame() {
		super( Opcode.CONTINUOUS );
	}
}
