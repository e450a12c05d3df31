package dp.kotul.bamboospecsapplication.configuration;

/**
 * Root of configuration.json, mapped by Jackson through the no-argument constructor and setters.
 */
public class Configuration {

    private ProjectConfiguration project;

    private PlanConfiguration plan;

    private DeploymentConfiguration deployment;

    /**
     * Configuration will use for create Bamboo Spec pipeline to create build and deploy plan.
     *
     * @param project    - Project configuration
     * @param plan       - Plan configuration
     * @param deployment - Deployment configuration
     */
    public Configuration(ProjectConfiguration project, PlanConfiguration plan, DeploymentConfiguration deployment) {
        this.project = project;
        this.plan = plan;
        this.deployment = deployment;
    }

    /**
     * Needed by Jackson; fields stay null until set, so absent JSON sections remain null.
     */
    public Configuration() {
    }

    public ProjectConfiguration getProject() {
        return project;
    }

    public void setProject(ProjectConfiguration project) {
        this.project = project;
    }

    public PlanConfiguration getPlan() {
        return plan;
    }

    public void setPlan(PlanConfiguration plan) {
        this.plan = plan;
    }

    public DeploymentConfiguration getDeployment() {
        return deployment;
    }

    public void setDeployment(DeploymentConfiguration deployment) {
        this.deployment = deployment;
    }
}
