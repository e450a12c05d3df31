/*
 * Holds the deployment project section of configuration.json as Jackson reads it: name,
 * description, release naming, and lists of requirements, ports, mounts, variables and tasks.
 * Nothing is checked or defaulted here, and each getter returns the stored object itself rather
 * than a copy.
 */
package dp.kotul.bamboospecsapplication.configuration;

import java.util.List;

/**
 * Deployment project: release naming, requirements, ports, mounts, variables and tasks of every environment.
 */
public class DeploymentConfiguration {

    private String name;

    private String description;

    private ReleaseNamingConfiguration releaseNaming;

    /**
     * A list whose key is absent from the JSON stays null, not empty.
     */
    private List<String> requirements;

    private List<Port> ports;

    private List<Mount> mounts;

    private List<EnvironmentVariable> environmentVariables;

    private List<DeploymentTaskConfiguration> tasks;

    /**
     * Needed by Jackson, which fills the fields from configuration.json.
     */
    public DeploymentConfiguration() {
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public ReleaseNamingConfiguration getReleaseNaming() {
        return releaseNaming;
    }

    public List<String> getRequirements() {
        return requirements;
    }

    public List<Port> getPorts() {
        return ports;
    }

    public List<Mount> getMounts() {
        return mounts;
    }

    public List<EnvironmentVariable> getEnvironmentVariables() {
        return environmentVariables;
    }

    public List<DeploymentTaskConfiguration> getTasks() {
        return tasks;
    }
}
