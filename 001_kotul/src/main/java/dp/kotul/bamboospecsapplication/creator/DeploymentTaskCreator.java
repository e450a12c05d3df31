/*
 * Builds Bamboo Specs tasks for one deployment environment from parsed deployment task
 * configurations. createDeploymentTasks stores the environment in a static field, adds a
 * working-directory cleanup task first, then appends one task per configuration in list order,
 * each chosen by createTask from the configuration's type. Every type-specific builder reads that
 * shared field and passes most string values through
 * BambooUtils.replaceEnvPlaceholderWithEnvironment, so one configuration yields
 * environment-specific descriptions, hosts, credentials, image names and paths. Because the field
 * is shared, the builders only see the right environment once createDeploymentTasks has set it.
 */
package dp.kotul.bamboospecsapplication.creator;

import com.atlassian.bamboo.specs.api.builders.task.Task;
import com.atlassian.bamboo.specs.builders.task.ArtifactDownloaderTask;
import com.atlassian.bamboo.specs.builders.task.ArtifactItem;
import com.atlassian.bamboo.specs.builders.task.CleanWorkingDirectoryTask;
import com.atlassian.bamboo.specs.builders.task.DockerBuildImageTask;
import com.atlassian.bamboo.specs.builders.task.DockerPullImageTask;
import com.atlassian.bamboo.specs.builders.task.DockerPushImageTask;
import com.atlassian.bamboo.specs.builders.task.DownloadItem;
import com.atlassian.bamboo.specs.builders.task.ScpTask;
import com.atlassian.bamboo.specs.builders.task.ScriptTask;
import com.atlassian.bamboo.specs.builders.task.SshTask;
import com.atlassian.bamboo.specs.builders.task.VcsCheckoutTask;

import dp.kotul.bamboospecsapplication.EnvironmentEnum;
import dp.kotul.bamboospecsapplication.configuration.DeploymentTaskConfiguration;
import dp.kotul.bamboospecsapplication.util.BambooUtils;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

/**
 * Helper which is used for creating tasks which should be added to deployment plan.
 */
public class DeploymentTaskCreator {

    /**
     * Holds the environment of the most recent createDeploymentTasks call; every builder reads it
     * instead of taking a parameter, and it stays set after the call returns.
     */
    private static EnvironmentEnum environment;

    private DeploymentTaskCreator() {}

    /**
     * Creates array of deployment tasks based on {@see DeploymentTaskConfiguration}
     *
     * @param tasksFromConfig list of DeploymentTaskConfiguration objects parsed from configuration yml file
     * @param environmentEnum     environment for which tasks are created
     *
     * @return an array of deployment tasks which should be added to deployment plan.
     */
    public static Task[] createDeploymentTasks(List<DeploymentTaskConfiguration> tasksFromConfig,
            EnvironmentEnum environmentEnum) {
        // Must be assigned before the loop below, since each builder reads it while the tasks are
        // created.
        environment = environmentEnum;
        List<Task> tasks = new ArrayList<>();

        // The cleanup task comes first, so files left in the working directory from earlier runs
        // do not mix with what the following tasks check out or download.
        tasks.add(new CleanWorkingDirectoryTask());

        for (DeploymentTaskConfiguration task : tasksFromConfig) {
            // One task per configuration in its original order, so the array holds one more entry
            // than the configuration list.
            tasks.add(createTask(task));
        }

        return tasks.stream().toArray(Task[]::new);
    }

    private static Task createTask(DeploymentTaskConfiguration taskConfig) {
        // Eight types have builders; any other value raises InvalidParameterException, which
        // aborts the whole call with no tasks returned.
        switch (taskConfig.getType()) {
        case SCRIPT:
            return createScriptTask(taskConfig);
        case SSH:
            return createSshTask(taskConfig);
        case SCP:
            return createScpTask(taskConfig);
        case SOURCE_CHECKOUT:
            return createSourceCheckoutTask(taskConfig);
        case ARTIFACT_DOWNLOAD:
            return createArtifactDownloadTask(taskConfig);
        case DOCKER_IMAGE_BUILD:
            return createDockerImageBuildTask(taskConfig);
        case DOCKER_IMAGE_PUSH:
            return createDockerImagePushTask(taskConfig);
        case DOCKER_IMAGE_PULL:
            return createDockerPullTask(taskConfig);
        default:
            throw new InvalidParameterException(taskConfig.getType() + " type is not supported");
        }
    }

    /**
     * Content lines are joined with newlines before substitution, so placeholders on every line
     * are replaced in one pass.
     */
    private static Task createScriptTask(DeploymentTaskConfiguration taskConfig) {
        ScriptTask scriptTask = new ScriptTask()
                .description(BambooUtils.replaceEnvPlaceholderWithEnvironment(taskConfig.getDescription(), environment))
                .interpreterBinSh().inlineBody(BambooUtils.replaceEnvPlaceholderWithEnvironment(
                        String.join("\n", taskConfig.getContent()), environment));
        // Environment variables are optional; when absent the call is skipped and the builder is
        // left without them.
        if (taskConfig.getEnvironmentVariables() != null) {
            scriptTask.environmentVariables(
                    BambooUtils.replaceEnvPlaceholderWithEnvironment(taskConfig.getEnvironmentVariables(), environment));
        }

        return scriptTask;
    }

    /**
     * Connects with password authentication; the content lines are joined into one remote command,
     * and host, user, password and command are all substituted per environment.
     */
    private static Task createSshTask(DeploymentTaskConfiguration taskConfig) {
        return new SshTask()
                .description(BambooUtils.replaceEnvPlaceholderWithEnvironment(taskConfig.getDescription(), environment))
                .host(BambooUtils.replaceEnvPlaceholderWithEnvironment(taskConfig.getHost(), environment))
                .username(BambooUtils.replaceEnvPlaceholderWithEnvironment(taskConfig.getUsername(), environment))
                .authenticateWithPassword(
                        BambooUtils.replaceEnvPlaceholderWithEnvironment(taskConfig.getPassword(), environment))
                .command(BambooUtils.replaceEnvPlaceholderWithEnvironment(String.join("\n", taskConfig.getContent()), environment));
    }

    /**
     * Copies the named artifact to the remote path; the artifact name is substituted too, so each
     * environment can pick a different artifact.
     */
    private static Task createScpTask(DeploymentTaskConfiguration taskConfig) {
        return new ScpTask()
                .description(BambooUtils.replaceEnvPlaceholderWithEnvironment(taskConfig.getDescription(), environment))
                .host(BambooUtils.replaceEnvPlaceholderWithEnvironment(taskConfig.getHost(), environment))
                .username(BambooUtils.replaceEnvPlaceholderWithEnvironment(taskConfig.getUsername(), environment))
                .authenticateWithPassword(
                        BambooUtils.replaceEnvPlaceholderWithEnvironment(taskConfig.getPassword(), environment))
                .fromArtifact(new ArtifactItem().artifact(
                        BambooUtils.replaceEnvPlaceholderWithEnvironment(taskConfig.getArtifactName(), environment)))
                .toRemotePath(
                        BambooUtils.replaceEnvPlaceholderWithEnvironment(taskConfig.getRemotePath(), environment));
    }

    /**
     * Only the description is substituted; the repository name is used exactly as configured.
     */
    private static Task createSourceCheckoutTask(DeploymentTaskConfiguration taskConfig) {
        return new VcsCheckoutTask()
                .description(BambooUtils.replaceEnvPlaceholderWithEnvironment(taskConfig.getDescription(), environment))
                .addCheckoutOfRepository(taskConfig.getRepositoryName());
    }

    private static Task createArtifactDownloadTask(DeploymentTaskConfiguration taskConfig) {
        ArtifactDownloaderTask task = new ArtifactDownloaderTask()
                .description(BambooUtils.replaceEnvPlaceholderWithEnvironment(taskConfig.getDescription(), environment));
        // With no artifact name every artifact is downloaded; with a name only that artifact is
        // downloaded, after substitution.
        if (taskConfig.getArtifactName() == null) {
            task.artifacts(new DownloadItem().allArtifacts(true));
        } else {
            task.artifacts(new DownloadItem().artifact(
                    BambooUtils.replaceEnvPlaceholderWithEnvironment(taskConfig.getArtifactName(), environment)));
        }
        return task;
    }

    /**
     * Uses the Dockerfile in the working directory with the cache on; no working subdirectory is
     * set here, unlike the build plan's Docker build task.
     */
    private static Task createDockerImageBuildTask(DeploymentTaskConfiguration taskConfig) {
        return new DockerBuildImageTask()
                .description(BambooUtils.replaceEnvPlaceholderWithEnvironment(taskConfig.getDescription(), environment))
                .dockerfileInWorkingDir()
                .useCache(true).imageName(BambooUtils.replaceEnvPlaceholderWithEnvironment(taskConfig.getImageName(), environment));
    }

    /**
     * Unlike the build plan's push, which uses default authentication, this push logs in with the
     * configured username and password after substitution.
     */
    private static Task createDockerImagePushTask(DeploymentTaskConfiguration taskConfig) {
        return new DockerPushImageTask()
                .description(BambooUtils.replaceEnvPlaceholderWithEnvironment(taskConfig.getDescription(), environment))
                .customRegistryImage(BambooUtils.replaceEnvPlaceholderWithEnvironment(taskConfig.getImageName(), environment))
                .authentication(BambooUtils.replaceEnvPlaceholderWithEnvironment(taskConfig.getUsername(), environment),
                        BambooUtils.replaceEnvPlaceholderWithEnvironment(taskConfig.getPassword(), environment));
    }

    /**
     * Mirrors the push task: the same image name and credential handling, each substituted for the
     * current environment.
     */
    private static Task createDockerPullTask(DeploymentTaskConfiguration taskConfig) {
        return new DockerPullImageTask()
                .description(BambooUtils.replaceEnvPlaceholderWithEnvironment(taskConfig.getDescription(), environment))
                .customRegistryImage(BambooUtils.replaceEnvPlaceholderWithEnvironment(taskConfig.getImageName(), environment))
                .authentication(BambooUtils.replaceEnvPlaceholderWithEnvironment(taskConfig.getUsername(), environment),
                        BambooUtils.replaceEnvPlaceholderWithEnvironment(taskConfig.getPassword(), environment));
    }

}
