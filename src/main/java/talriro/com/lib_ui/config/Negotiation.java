package talriro.com.lib_ui.config;

/**
 * One agreement shown on the login screens: its title and the page that holds it.
 */
public class Negotiation {

    private final String name;
    private final String url;

    public Negotiation(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
