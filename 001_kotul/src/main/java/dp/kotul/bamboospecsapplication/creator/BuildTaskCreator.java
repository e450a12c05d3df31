/*
 * Turns parsed build task configurations into Bamboo Specs task builders for one build plan.
 * createBuildTasks puts a clean checkout of the default repository first, then appends one task
 * per configuration in list order, each chosen by createTask from the configuration's type. Each
 * type-specific method copies only the configuration fields it needs onto the matching builder and
 * fixes the rest itself, such as the Maven and JDK labels, the /bin/sh interpreter and Docker
 * cache use.
 */
package dp.kotul.bamboospecsapplication.creator;

import com.atlassian.bamboo.specs.api.builders.task.Task;
import com.atlassian.bamboo.specs.builders.task.DockerBuildImageTask;
import com.atlassian.bamboo.specs.builders.task.DockerPushImageTask;
import com.atlassian.bamboo.specs.builders.task.InjectVariablesTask;
import com.atlassian.bamboo.specs.builders.task.MavenTask;
import com.atlassian.bamboo.specs.builders.task.NpmTask;
import com.atlassian.bamboo.specs.builders.task.ScriptTask;
import com.atlassian.bamboo.specs.builders.task.VcsCheckoutTask;

import dp.kotul.bamboospecsapplication.configuration.BuildTaskConfiguration;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

/**
 * Helper which is used for creating new Bamboo build tasks.
 */
public class BuildTaskCreator {

    private BuildTaskCreator() {}

    /**
     * Creates array of build tasks based on {@see BuildTaskConfiguration}
     *
     * @param tasksFromConfig list of BuildTaskConfiguration objects parsed from configuration yml file
     *
     * @return an array of build tasks which should be added to build plan.
     */
    public static Task[] createBuildTasks(List<BuildTaskConfiguration> tasksFromConfig) {
        // Tasks are collected in a list and converted at the end, so the array holds one more
        // entry than the configuration list: two configurations give three tasks.
        List<Task> tasks = new ArrayList<>();

        // The checkout goes first with cleanCheckout(true), so every configured task that follows
        // works on a fresh copy of the default repository.
        tasks.add(createCheckoutTask());

        for (BuildTaskConfiguration task : tasksFromConfig) {
            // Configuration order is kept; an unsupported type makes createTask throw, so the
            // whole call fails and no partial array is returned.
            tasks.add(createTask(task));
        }

        return tasks.stream().toArray(Task[]::new);
    }

    private static VcsCheckoutTask createCheckoutTask() {
        return new VcsCheckoutTask().description("Checkout Default Repository").addCheckoutOfDefaultRepository()
                .cleanCheckout(true);
    }

    private static Task createTask(BuildTaskConfiguration taskConfig) {
        // Six types have builders; any other value reaches the default branch and raises
        // InvalidParameterException naming that type.
        switch (taskConfig.getType()) {
        case MAVEN:
            return createMavenTask(taskConfig);
        case SCRIPT:
            return createScriptTask(taskConfig);
        case NPM:
            return createNpmTask(taskConfig);
        case INJECT_VARIABLE:
            return createInjectVariableTask(taskConfig);
        case DOCKER_BUILD:
            return createDockerImageBuildTask(taskConfig);
        case DOCKER_PUSH:
            return createDockerImagePushTask(taskConfig);
        default:
            throw new InvalidParameterException(taskConfig.getType() + " task is not supported");
        }
    }

    /**
     * Variables are read from the file at the configured path under the configured namespace;
     * scopeResult gives them result scope within the plan.
     */
    private static Task createInjectVariableTask(BuildTaskConfiguration taskConfig) {
        return new InjectVariablesTask().description(taskConfig.getDescription()).path(taskConfig.getPath())
                .namespace(taskConfig.getNamespace()).scopeResult();
    }

    /**
     * Content lines are joined with newlines into one inline script body, so ["npm ci", "npm
     * test"] becomes a two-line script.
     */
    private static Task createScriptTask(BuildTaskConfiguration taskConfig) {
        return new ScriptTask().description(taskConfig.getDescription()).interpreterBinSh()
                .inlineBody(String.join("\n", taskConfig.getContent()));
    }

    /**
     * The joined content lines form the Maven goal; "Maven 3" and "Java 12" are fixed labels that
     * must match capabilities defined on the Bamboo server.
     */
    private static Task createMavenTask(BuildTaskConfiguration taskConfig) {
        return new MavenTask().description(taskConfig.getDescription()).executableLabel("Maven 3")
                .goal(String.join("\n", taskConfig.getContent())).jdk("Java 12").hasTests(taskConfig.getHasTests())
                .environmentVariables(taskConfig.getEnvironmentVariables());
    }

    private static Task createNpmTask(BuildTaskConfiguration taskConfig) {
        return new NpmTask().description(taskConfig.getDescription()).nodeExecutable("Node.js")
                .command(String.join("\n", taskConfig.getContent()));
    }

    /**
     * The Dockerfile is taken from the working directory, narrowed by the configured working
     * subdirectory, with the build cache on.
     */
    private static Task createDockerImageBuildTask(BuildTaskConfiguration taskConfig) {
        return new DockerBuildImageTask().description(taskConfig.getDescription()).dockerfileInWorkingDir()
                .useCache(true).imageName(taskConfig.getImageName())
                .workingSubdirectory(taskConfig.getWorkingDirectory());
    }

    /**
     * The image is pushed under the configured name with default authentication, so this
     * configuration supplies no credentials.
     */
    private static Task createDockerImagePushTask(BuildTaskConfiguration taskConfig) {
        return new DockerPushImageTask().description(taskConfig.getDescription())
                .customRegistryImage(taskConfig.getImageName()).defaultAuthentication();
    }

}
