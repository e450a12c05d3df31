/*
 * Holds the release version string and the auto-increment flag, which PlanSpec passes to the
 * deployment project's ReleaseNaming.
 */
package dp.kotul.bamboospecsapplication.configuration;

public class ReleaseNamingConfiguration {

    public ReleaseNamingConfiguration(String version, boolean releaseAutoIncrement) {
        this.version = version;
        this.releaseAutoIncrement = releaseAutoIncrement;
    }

    public ReleaseNamingConfiguration() { }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public boolean isReleaseAutoIncrement() {
        return releaseAutoIncrement;
    }

    public void setReleaseAutoIncrement(boolean releaseAutoIncrement) {
        this.releaseAutoIncrement = releaseAutoIncrement;
    }

    private String version;

    /**
     * Defaults to true, so release numbers auto-increment unless the configuration explicitly sets
     * this to false.
     */
    private boolean releaseAutoIncrement = true;
}
