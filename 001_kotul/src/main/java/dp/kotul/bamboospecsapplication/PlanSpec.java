/*
 * Reads configuration.json from the classpath into a Configuration and turns it into Bamboo Specs
 * objects, which main publishes to a Bamboo server. The plan has one project and one stage holding
 * one job, plus a Bitbucket Server trigger and a status-change notification. Its tasks, artifacts
 * and variables come from the creator classes. A deployment project is then built with one
 * environment per EnvironmentEnum constant, each named by the constant's name. Publishing runs in
 * this order: plan, plan permissions, deployment, deployment permissions, then environment
 * permissions, because the later objects refer to the plan identifier and to the deployment and
 * environment names.
 */
package dp.kotul.bamboospecsapplication;

import com.atlassian.bamboo.specs.api.BambooSpec;
import com.atlassian.bamboo.specs.api.builders.AtlassianModule;
import com.atlassian.bamboo.specs.api.builders.deployment.Deployment;
import com.atlassian.bamboo.specs.api.builders.deployment.Environment;
import com.atlassian.bamboo.specs.api.builders.deployment.ReleaseNaming;
import com.atlassian.bamboo.specs.api.builders.notification.AnyNotificationRecipient;
import com.atlassian.bamboo.specs.api.builders.notification.Notification;
import com.atlassian.bamboo.specs.api.builders.notification.NotificationRecipient;
import com.atlassian.bamboo.specs.api.builders.permission.DeploymentPermissions;
import com.atlassian.bamboo.specs.api.builders.permission.EnvironmentPermissions;
import com.atlassian.bamboo.specs.api.builders.permission.PermissionType;
import com.atlassian.bamboo.specs.api.builders.permission.Permissions;
import com.atlassian.bamboo.specs.api.builders.permission.PlanPermissions;
import com.atlassian.bamboo.specs.api.builders.plan.Job;
import com.atlassian.bamboo.specs.api.builders.plan.Plan;
import com.atlassian.bamboo.specs.api.builders.plan.PlanIdentifier;
import com.atlassian.bamboo.specs.api.builders.plan.Stage;
import com.atlassian.bamboo.specs.api.builders.plan.branches.PlanBranchManagement;
import com.atlassian.bamboo.specs.api.builders.project.Project;
import com.atlassian.bamboo.specs.api.builders.requirement.Requirement;
import com.atlassian.bamboo.specs.api.builders.trigger.Trigger;
import com.atlassian.bamboo.specs.builders.notification.PlanStatusChangedNotification;
import com.atlassian.bamboo.specs.builders.trigger.BitbucketServerTrigger;
import com.atlassian.bamboo.specs.util.BambooServer;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.ObjectMapper;

import dp.kotul.bamboospecsapplication.configuration.Configuration;
import dp.kotul.bamboospecsapplication.configuration.DeploymentConfiguration;
import dp.kotul.bamboospecsapplication.configuration.JobConfiguration;
import dp.kotul.bamboospecsapplication.configuration.ProjectConfiguration;
import dp.kotul.bamboospecsapplication.configuration.StageConfiguration;
import dp.kotul.bamboospecsapplication.creator.BuildArtifactCreator;
import dp.kotul.bamboospecsapplication.creator.BuildTaskCreator;
import dp.kotul.bamboospecsapplication.creator.DeploymentTaskCreator;
import dp.kotul.bamboospecsapplication.creator.DeploymentVariableCreator;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Plan configuration for Bamboo.
 */
@BambooSpec
public class PlanSpec {

    /**
     * Run main to publish plan on Bamboo
     */
    public static void main(final String[] args) {
        PlanSpec planSpec = new PlanSpec();
        Configuration configuration = planSpec.getConfiguration();
        // A null configuration means loading failed and was already logged, so nothing at all is
        // published.
        if (configuration == null) {
            return;
        }
        BambooServer bambooServer = new BambooServer("http://build-server.example:8085");

        Plan plan = planSpec.createPlan(configuration);
        bambooServer.publish(plan);

        // Plan permissions are published after the plan and are addressed by the project and plan
        // keys taken from the plan's identifier.
        PlanPermissions planPermission = planSpec.createPlanPermission(plan.getIdentifier());
        bambooServer.publish(planPermission);

        Environment[] envs = planSpec.createEnvironments(configuration.getDeployment());
        DeploymentConfiguration deployment = configuration.getDeployment();
        // The deployment project is tied to the plan through its identifier; its name is reused
        // below to address the deployment and environment permissions, so all of them must use
        // deployment.getName().
        Deployment deploymentPlan = new Deployment(plan.getIdentifier(), deployment.getName())
                .description(deployment.getDescription())
                .releaseNaming(new ReleaseNaming(deployment
                        .getReleaseNaming()
                        .getVersion())
                        .autoIncrement(deployment
                                .getReleaseNaming()
                                .isReleaseAutoIncrement()))
                .environments(envs);
        bambooServer.publish(deploymentPlan);

        // Logged-in users get VIEW and EDIT on the deployment project itself.
        DeploymentPermissions deploymentPermissions = new DeploymentPermissions(deployment.getName())
                .permissions(new Permissions().loggedInUserPermissions(PermissionType.VIEW, PermissionType.EDIT));

        bambooServer.publish(deploymentPermissions);

        // Environment names here come from env.name(), the same names createEnvironment gives, so
        // DEV, STAGE and PROD each get VIEW, EDIT and BUILD for logged-in users; renaming a
        // constant changes both places together.
        for (EnvironmentEnum env : EnvironmentEnum.values()) {
            EnvironmentPermissions environmentPermissions = new EnvironmentPermissions(deployment.getName())
                    .environmentName(env.name())
                    .permissions(new Permissions().loggedInUserPermissions(PermissionType.VIEW, PermissionType.EDIT, PermissionType.BUILD));
            bambooServer.publish(environmentPermissions);
        }

    }

    /**
     * Returns null instead of throwing when the resource cannot be read or parsed (IOException or
     * IllegalArgumentException); the error is logged and main then stops before publishing.
     */
    Configuration getConfiguration() {
        Logger log = LoggerFactory.getLogger(PlanSpec.class);
        Configuration configuration = null;
        try (InputStream is = getClass().getClassLoader().getResourceAsStream("configuration.json")) {
            ObjectMapper mapper = new ObjectMapper();
            // Lets configuration.json contain comments, which the parser would otherwise reject as
            // invalid JSON.
            mapper.enable(JsonParser.Feature.ALLOW_COMMENTS);
            configuration = mapper.readValue(is, Configuration.class);
            // Logs the parsed configuration serialized back to JSON, using a second mapper with
            // default settings.
            log.info(new ObjectMapper().writeValueAsString(configuration));
        } catch (IOException | IllegalArgumentException e) {
            log.error("Could not load json configuration [configuration.json]", e);
        }
        return configuration;
    }

    /**
     * Gives the bamboo-admin group and logged-in users ADMIN rights on the plan identified by its
     * project and plan keys.
     */
    PlanPermissions createPlanPermission(final PlanIdentifier planIdentifier) {
        final Permissions permission = new Permissions()
                .groupPermissions("bamboo-admin", PermissionType.ADMIN)
                .loggedInUserPermissions(PermissionType.ADMIN);

        return new PlanPermissions(planIdentifier.getProjectKey(), planIdentifier.getPlanKey())
                .permissions(permission);
    }

    Project project(ProjectConfiguration projectConfig) {
        return new Project()
                .name(projectConfig.getName())
                .description(projectConfig.getDescription())
                .key(projectConfig.getKey());
    }

    /**
     * Plan variables are built for EnvironmentEnum.DEV, so builds see the dev values of the
     * deployment variables. Plan branches are only created manually and notify committers. The
     * linked repository is looked up by the name given in the plan configuration.
     */
    Plan createPlan(Configuration config) {
        return new Plan(
                project(config.getProject()),
                config.getPlan().getName(),
                config.getPlan().getKey())
                .description(config.getPlan().getDescription())
                .enabled(true)
                .stages(createStage(config.getPlan().getStage()))
                .triggers(new BitbucketServerTrigger())
                .planBranchManagement(new PlanBranchManagement()
                        .createManually()
                        .notificationForCommitters())
                .linkedRepositories(config.getPlan().getLinkedRepositoryName())
                .notifications(
                        new Notification().type(
                                new PlanStatusChangedNotification())
                                .recipients(new AnyNotificationRecipient(new AtlassianModule("com.atlassian.bamboo.plugins.bamboo-slack:recipient.slack")).recipientString("https://hooks.slack.com/services/<WEBHOOK_TOKEN>|||"))
                )
                .variables(DeploymentVariableCreator.createVariables(EnvironmentEnum.DEV, config.getDeployment()));

    }

    /**
     * The description simply repeats the stage name; the stage holds exactly one job, built from
     * the stage's job configuration.
     */
    Stage createStage(StageConfiguration stageConfig) {
        return new Stage(stageConfig.getName())
                .description(stageConfig.getName())
                .jobs(createJob(stageConfig.getJob()));
    }

    /**
     * The job is always enabled; its tasks and artifacts are converted from the job configuration
     * by the creator classes.
     */
    Job createJob(JobConfiguration jobConfig) {

        return new Job(jobConfig.getName(), jobConfig.getKey())
                .enabled(true)
                .tasks(BuildTaskCreator.createBuildTasks(jobConfig.getTasks()))
                .artifacts(BuildArtifactCreator.createArtifacts(jobConfig.getArtifacts()));
    }

    /**
     * Builds one environment per enum constant in declaration order, so the array is DEV, STAGE,
     * PROD.
     */
    Environment[] createEnvironments(DeploymentConfiguration deployment) {
        List<Environment> environments = new ArrayList<>();
        for (EnvironmentEnum environmentEnum : EnvironmentEnum.values()) {
            environments.add(createEnvironment(environmentEnum, deployment));
        }
        return environments.stream().toArray(Environment[]::new);
    }

    /**
     * Names the environment after the enum constant, for example PROD with description "PROD
     * Environment". Its variables and tasks are produced for that specific environment from the
     * shared deployment configuration.
     */
    Environment createEnvironment(EnvironmentEnum environment, DeploymentConfiguration deployment) {
        Environment env = new Environment(environment.name())
                .description(environment.name() + " Environment")
                .variables(DeploymentVariableCreator.createVariables(environment, deployment))
                .tasks(DeploymentTaskCreator.createDeploymentTasks(deployment.getTasks(), environment));
        // Requirements are set only when the list is non-null and non-empty; each string becomes
        // one Requirement keyed by that string, so ["docker"] gives a single requirement named
        // docker.
        if (deployment.getRequirements() != null && !deployment.getRequirements().isEmpty()) {
            List<Requirement> requirements = new ArrayList<>();
            for (String requirement : deployment.getRequirements()) {
                requirements.add(new Requirement(requirement));
            }
            env.requirements(requirements.stream().toArray(Requirement[]::new));
        }
        return env;
    }

}
