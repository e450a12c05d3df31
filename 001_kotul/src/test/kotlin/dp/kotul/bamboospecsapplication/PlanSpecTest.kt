/*
 * Loads the shipped configuration.json through PlanSpec and checks what the build task, deployment
 * task and deployment variable creators make of it. Built Bamboo Specs objects are turned into
 * their properties with EntityPropertiesBuilders.build so their values can be read.
 */
package dp.kotul.bamboospecsapplication

import com.atlassian.bamboo.specs.api.builders.Variable
import com.atlassian.bamboo.specs.api.util.EntityPropertiesBuilders
import com.atlassian.bamboo.specs.builders.task.CleanWorkingDirectoryTask
import com.atlassian.bamboo.specs.builders.task.ScriptTask
import com.atlassian.bamboo.specs.builders.task.VcsCheckoutTask
import com.atlassian.bamboo.specs.model.task.ScriptTaskProperties
import dp.kotul.bamboospecsapplication.creator.BuildTaskCreator
import dp.kotul.bamboospecsapplication.creator.DeploymentTaskCreator
import dp.kotul.bamboospecsapplication.creator.DeploymentVariableCreator
import org.assertj.core.api.Assertions.assertThat
import org.junit.jupiter.api.Test

/**
 * The creators fed with the configuration.json that the publisher ships.
 */
class PlanSpecTest {

    /**
     * JUnit makes a new instance per test, so the configuration is read again for each.
     */
    private val configuration = PlanSpec().configuration

    @Test
    fun `build tasks start with the checkout`() {
        val tasks = BuildTaskCreator.createBuildTasks(configuration.plan.stage.job.tasks)

        assertThat(tasks[0]).isInstanceOf(VcsCheckoutTask::class.java)
        // One more task than configured: the leading checkout.
        assertThat(tasks).hasSize(configuration.plan.stage.job.tasks.size + 1)
        // The plan key comes from the plan section of configuration.json.
        assertThat(PlanSpec().createPlan(configuration).identifier.planKey.toString()).isEqualTo("TGB")
    }

    @Test
    fun `deployment tasks start with the clean task and get the placeholders of their environment`() {
        val tasks = DeploymentTaskCreator.createDeploymentTasks(configuration.deployment.tasks, EnvironmentEnum.STAGE)
        // The last task is the STAGE start script, read back as properties.
        val script = EntityPropertiesBuilders.build<ScriptTaskProperties, ScriptTask>(tasks.last() as ScriptTask)

        assertThat(tasks[0]).isInstanceOf(CleanWorkingDirectoryTask::class.java)
        assertThat(script.description).isEqualTo("Start on STAGE")
        // No % may be left in the body once the STAGE values are filled in.
        assertThat(script.body).contains("template-groups-backend-stage", "https://stage.example").doesNotContain("%")
        assertThat(script.environmentVariables).isEqualTo("ENVIRONMENT=STAGE")
    }

    @Test
    fun `a shared value wins and a variable without a value for the environment is left out`() {
        // Maps each built variable to its name and value; associate keeps the last value if a name
        // repeats.
        fun variables(environment: EnvironmentEnum) = DeploymentVariableCreator.createVariables(environment, configuration.deployment)
            .associate { EntityPropertiesBuilders.build<com.atlassian.bamboo.specs.api.model.VariableProperties, Variable>(it).let { v -> v.name to v.value } }

        val dev = variables(EnvironmentEnum.DEV)
        val prod = variables(EnvironmentEnum.PROD)

        assertThat(dev).containsEntry("springProfile", "dev").containsEntry("debugPort", "5005").containsEntry("hostHttp", "8082")
        assertThat(prod).containsEntry("springProfile", "prod").containsEntry("solrApiUrl", "http://solr-api.cloud.example")
            .doesNotContainKey("debugPort")
    }
}
