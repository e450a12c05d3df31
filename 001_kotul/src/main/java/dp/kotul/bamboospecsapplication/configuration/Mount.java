package dp.kotul.bamboospecsapplication.configuration;

/**
 * A folder mounted into the deployed container, as host and container path variables.
 */
public class Mount {

    private String name;

    /**
     * Both paths are plain strings; a path missing from configuration.json stays null.
     */
    private String hostPath;

    private String containerPath;

    /**
     * Needed by Jackson, which fills the fields from configuration.json.
     */
    public Mount() {
    }

    public String getName() {
        return name;
    }

    public String getHostPath() {
        return hostPath;
    }

    public String getContainerPath() {
        return containerPath;
    }
}
