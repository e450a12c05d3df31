package dp.kotul.bamboospecsapplication.configuration;

/**
 * Bamboo project that holds the plan.
 */
public class ProjectConfiguration {

    private String name;

    /**
     * Null if configuration.json omits the key; nothing in this class checks it.
     */
    private String key;

    private String description;

    /**
     * Needed by Jackson, which fills the fields from configuration.json.
     */
    public ProjectConfiguration() {
    }

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }

    public String getDescription() {
        return description;
    }
}
