package com.elvonia.websocket.extensions;

import com.elvonia.websocket.exceptions.InvalidDataException;
import com.elvonia.websocket.framing.Framedata;

/**
 * A interface to represent the basic extension mechanism in WebSockets.<br>
 * For detailed informations on how to develop own extensions see {@link CompressionExtension}.
 * 
 */
public interface IExtension {

	/**
	 * Determines whether the extension accepts the given extension as an additional extension to be supported.
	 * 
	 * @param inputExtension
	 *            the received extension(s) during the handshake stage. Can also contain more than one input extension.
	 * @return true, if it accepts the given extension to be supported. False otherwise.
	 */
	public boolean acceptProvidedExtensionAsServer( String inputExtension );

	/**
	 * Determines whether the extension wants to be used as an extension.
	 * 
	 * @param inputExtension
	 *            the extension which is suggested by the server. Generally only one extension is suggested.
	 * @return true, if it would like to use the given extension. False otherwise.
	 */
	public boolean acceptProvidedExtensionAsClient( String inputExtension );

	/**
	 * Checks whether or not the extension is able to handle a frame with the given framedata. <br>
	 * <br>
	 * E.g. if more than one extension is used for decoding the frames RSV bits the extension need to check whether or
	 * not he should decode a frame with the given RSV. If the extension should it will return normally. If not it must
	 * throw a InvalidDataException. Also if the frame does not need to be decoded by an extension it can simply return
	 * normally. See {@link #decodeFrame(Framedata)} for further details.
	 * 
	 * @param inputFrame
	 *            frame that is about to decoded
	 * @throws InvalidDataException
	 *             thrown if the extension wasn't able to handle the given frame. (RSV)
	 */
	public void isFrameValid( Framedata inputFrame ) throws InvalidDataException;

	/**
	 * This method is called when a frame is in the process of decoding. The extension usually checks whether the rsv
	 * bits are set correctly and afterwards parses the payload of the framedata. The rsv bits of the frame should be
	 * reset, because the following extension can rely on these bits. The payload may not be readable when the input
	 * frame is not valid i.e. on invalid rsv bits or invalid opcodes like a already used compression mechanism with the
	 * rsv. <br>
	 * <br>
	 * Additionally the last extension in the row of decoding extensions(normally the compression extension) should
	 * mirror the framedata into a FramedataImpl1 in the proper way. See {@link CompressionExtension} for more details.
	 * <br>
	 * <br>
	 * If the extension shouldn't decode the frame it will return normally too. But attention in case of invalid rsv bits
	 * {@link #isFrameValid(Framedata)} should throw a InvalidDataException. If the frame has already been validated
	 * without problems {@link #isFrameValid(Framedata)} won't be called again, therefore the decoded can assume the
	 * parsing will succeed and simply return when an call originates from isFrameValid.
	 * 
	 * @param inputFrame
	 *            An extension can simply be set up as a filter which throws an InvalidDataException when the given
	 *            frame is not valid.
	 * @throws InvalidDataException
	 *             thrown if the given frame is not meant for the extension<br>
	 *             (propagated from {@link #isFrameValid(Framedata)})<br>
	 *             or does not meet other constraints for the extension to be decoded.
	 */
	public void decodeFrame( Framedata inputFrame ) throws InvalidDataException;

	/**
	 * This method is called when an extension is about to encode a frame.<br>
	 * 
	 * The frames are coming directly from the user so the extension should set the RSV bits accordingly and maybe
	 * compress the payload.
	 * 
	 * @param inputFrame
	 *            the frames which should be modified
	 */
	public void encodeFrame( Framedata inputFrame );

	/**
	 * This method is called when an extension is asked to provide a instance which provides the same implementation as
	 * itself. That means that the returned object will legitimate the same {@link HandshakeBuilder} data as itself.
	 * As an example a {@link PerMessageCompressionExtension} implementation must return an instance of
	 * {@link PerMessageCompressionExtension} and no other IExtension.
	 * copyInstance is always called for each established connection separately.
	 * 
	 * @return an object with the same implementation as itself
	 */
	public IExtension copyInstance();

	/**
	 * Called when an old or new connection should be resetted into its initial state.
	 * This method is called after an new extension instance has been constructed by an HandshakeBuilder or when an old
	 * instance should be used for a new connection.
	 */
	public void reset();

	/**
	 * Get a string which represents this extension. This method might be used for generating an response to an client
	 * {@link HandshakeBuilder}.<br>
	 * <br>
	 * If you like to provide an additional extension name which will be listed within the client handshake request use
	 * the additional extension method.<br>
	 * <br>
	 * 
	 * @see #getProvidedExtensionAsServer()
	 * @see #getProvidedExtensionAsClient()
	 * 
	 * @return A string represents this extension to be sent within an response
	 */
	public String toString();

	/**
	 * Get a string which represents this extension with the whole parameter data needed to represent itself during
	 * negotiating the extensions used for this connection with the server.
	 * 
	 * This method might be used for generating an request or response to an {@link HandshakeBuilder}.<br>
	 * <br>
	 * 
	 * @return A string represents this extension with all possing parameters needed by client
	 */
	public String getProvidedExtensionAsClient();

	/**
	 * Get a string which represents this extension with the whole parameter data needed to represent itself during
	 * sending a response to a client with the extensions used for this connection.
	 * 
	 * This method might be used for generating an request or response to an {@link HandshakeBuilder}.<br>
	 * <br>
	 * 
	 * @return A string represents this extension's response parameters when performing negotiation
	 */
	public String getProvidedExtensionAsServer();
}
