package dp.kotul.bamboospecsapplication.configuration;

/**
 * A build artifact; location may be left out.
 */
public class ArtifactConfiguration {

    private String name;

    private String copyPattern;

    /**
     * Null when configuration.json gives no location, so readers must allow for a missing one.
     */
    private String location;

    /**
     * Primitive flags read as false when the JSON leaves them out.
     */
    private boolean shared;

    private boolean required;

    /**
     * Needed by Jackson, which fills the fields from configuration.json.
     */
    public ArtifactConfiguration() {
    }

    public String getName() {
        return name;
    }

    public String getCopyPattern() {
        return copyPattern;
    }

    public String getLocation() {
        return location;
    }

    public boolean isShared() {
        return shared;
    }

    public boolean isRequired() {
        return required;
    }
}
