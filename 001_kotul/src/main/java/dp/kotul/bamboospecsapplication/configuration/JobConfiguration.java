package dp.kotul.bamboospecsapplication.configuration;

import java.util.List;

/**
 * The stage's job: its build tasks and the artifacts it keeps.
 */
public class JobConfiguration {

    private String name;

    private String key;

    private List<BuildTaskConfiguration> tasks;

    private List<ArtifactConfiguration> artifacts;

    /**
     * Needed by Jackson, which fills the fields from configuration.json.
     */
    public JobConfiguration() {
    }

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }

    /**
     * Tasks keep the order of the JSON array they were read from.
     */
    public List<BuildTaskConfiguration> getTasks() {
        return tasks;
    }

    /**
     * Null when the job lists no artifacts.
     */
    public List<ArtifactConfiguration> getArtifacts() {
        return artifacts;
    }
}
