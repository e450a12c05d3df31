package dp.kotul.bamboospecsapplication.creator;

import com.atlassian.bamboo.specs.api.builders.plan.artifact.Artifact;

import dp.kotul.bamboospecsapplication.configuration.ArtifactConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper which is used for creating new build artifacts.
 */
public class BuildArtifactCreator {

    /**
     * Static helper only; the private constructor keeps it from being instantiated.
     */
    private BuildArtifactCreator() {}

    /**
     * Creates array of build artifacts based on {@see ArtifactConfiguration}
     *
     * @param artifactsFromConfig list of ArtifactConfiguration objects parsed from configuration yml file
     *
     * @return an array of build artifacts which should be added to build plan.
     */
    public static Artifact[] createArtifacts(List<ArtifactConfiguration> artifactsFromConfig) {
        List<Artifact> artifacts = new ArrayList<>();

        // Artifacts come out in the same order as the configuration list; an empty list yields an
        // empty array.
        for (ArtifactConfiguration artifactFromConfig : artifactsFromConfig) {
            Artifact artifact = new Artifact(artifactFromConfig.getName())
                    .copyPattern(artifactFromConfig.getCopyPattern()).shared(artifactFromConfig.isShared())
                    .required(artifactFromConfig.isRequired());

            // Location is set only when configured, so a missing location leaves the builder's own
            // default in place.
            if (artifactFromConfig.getLocation() != null) {
                artifact.location(artifactFromConfig.getLocation());
            }

            artifacts.add(artifact);
        }

        return artifacts.stream().toArray(Artifact[]::new);
    }

}
