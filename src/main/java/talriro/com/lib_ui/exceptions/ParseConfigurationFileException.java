package talriro.com.lib_ui.exceptions;

/**
 * Thrown when the UI library's configuration file (WYUnifileLoginConfig.xml) can't be read or
 * parsed.
 */
public class ParseConfigurationFileException extends RuntimeException {

    public ParseConfigurationFileException(String message) {
        super(message);
    }
}
