/*
 * Holds one build task as read from configuration.json: Jackson creates it with the empty
 * constructor and sets the private fields, and the getters hand the values on unchanged, with no
 * checks or defaults. A getter and its field share the JSON key's name, so they are renamed
 * together.
 */
package dp.kotul.bamboospecsapplication.configuration;

import java.util.List;

/**
 * A build task; each type reads its own fields, the rest stay null.
 */
public class BuildTaskConfiguration {

    private BuildTaskType type;

    private String description;

    private List<String> content;

    private boolean hasTests;

    private String environmentVariables;

    private String path;

    private String namespace;

    private String imageName;

    private String workingDirectory;

    /**
     * Needed by Jackson, which fills the fields from configuration.json.
     */
    public BuildTaskConfiguration() {
    }

    public BuildTaskType getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getContent() {
        return content;
    }

    /**
     * A task without a hasTests key keeps the primitive default false.
     */
    public boolean getHasTests() {
        return hasTests;
    }

    public String getEnvironmentVariables() {
        return environmentVariables;
    }

    public String getPath() {
        return path;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getImageName() {
        return imageName;
    }

    public String getWorkingDirectory() {
        return workingDirectory;
    }
}
