/*
 * Holds one deployment task of configuration.json as Jackson reads it: its type and description,
 * script content and variables, host and login values, the artifact and remote path, and
 * repository and image names. The getters return the stored values unchanged, with no checks or
 * defaults, and a key absent from the JSON leaves its field null, the list included.
 */
package dp.kotul.bamboospecsapplication.configuration;

import java.util.List;

/**
 * A deployment task; each type reads its own fields, the rest stay null.
 */
public class DeploymentTaskConfiguration {

    private DeploymentTaskType type;

    private String description;

    private List<String> content;

    private String environmentVariables;

    private String host;

    private String username;

    private String password;

    private String artifactName;

    private String remotePath;

    private String repositoryName;

    private String imageName;

    /**
     * Needed by Jackson, which fills the fields from configuration.json.
     */
    public DeploymentTaskConfiguration() {
    }

    public DeploymentTaskType getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getContent() {
        return content;
    }

    public String getEnvironmentVariables() {
        return environmentVariables;
    }

    public String getHost() {
        return host;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getArtifactName() {
        return artifactName;
    }

    public String getRemotePath() {
        return remotePath;
    }

    public String getRepositoryName() {
        return repositoryName;
    }

    public String getImageName() {
        return imageName;
    }
}
