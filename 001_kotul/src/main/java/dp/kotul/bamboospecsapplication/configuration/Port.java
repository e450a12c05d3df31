package dp.kotul.bamboospecsapplication.configuration;

/**
 * A port published by the deployed container, as host and container port variables.
 */
public class Port {

    private String name;

    /**
     * Host and container ports are strings, not numbers, so no range check happens here.
     */
    private String host;

    private String container;

    /**
     * Needed by Jackson, which fills the fields from configuration.json.
     */
    public Port() {
    }

    public String getName() {
        return name;
    }

    public String getHost() {
        return host;
    }

    public String getContainer() {
        return container;
    }
}
