/*
 * Holds the plan section of configuration.json as Jackson reads it: name, key, description, linked
 * repository name and one stage, a single object rather than a list, so a plan here has exactly
 * one stage.
 */
package dp.kotul.bamboospecsapplication.configuration;

/**
 * Build plan section of configuration.json.
 */
public class PlanConfiguration {

    private String name;

    private String key;

    private String description;

    private String linkedRepositoryName;

    private StageConfiguration stage;

    /**
     * Needed by Jackson, which fills the fields from configuration.json.
     */
    public PlanConfiguration() {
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

    public String getLinkedRepositoryName() {
        return linkedRepositoryName;
    }

    public StageConfiguration getStage() {
        return stage;
    }
}
