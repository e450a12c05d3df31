package dp.kotul.bamboospecsapplication.creator;

import com.atlassian.bamboo.specs.api.builders.Variable;

import dp.kotul.bamboospecsapplication.EnvironmentEnum;
import dp.kotul.bamboospecsapplication.configuration.DeploymentConfiguration;
import dp.kotul.bamboospecsapplication.configuration.EnvironmentVariable;
import dp.kotul.bamboospecsapplication.configuration.Mount;
import dp.kotul.bamboospecsapplication.configuration.Port;
import dp.kotul.bamboospecsapplication.util.BambooUtils;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

/**
 * Helper which is used for creating variables which should be added to deployment plan.
 */
public class DeploymentVariableCreator {

    /**
     * Static helper only; the private constructor keeps it from being instantiated.
     */
    private DeploymentVariableCreator() {}

    /**
     * Creates array of variables based on ports, mounts and environment variables of the deployment
     *
     * @param environment Environment in which application should be deployed.
     * @param deployment  deployment configuration holding ports, mounts and environment variables
     *
     * @return an array of variables which should be added to deployment plan.
     */
    public static Variable[] createVariables(EnvironmentEnum environment, DeploymentConfiguration deployment) {
        List<Variable> variables = new ArrayList<>();

        // Each port produces two variables prefixed by host and container, e.g. a port named Http
        // gives hostHttp and containerHttp.
        for (Port port : deployment.getPorts()) {
            variables.add(new Variable("host" + port.getName(), port.getHost()));
            variables.add(new Variable("container" + port.getName(), port.getContainer()));
        }

        // Mounts use the same prefixes as ports, so a mount and a port with the same name produce
        // duplicate variable names.
        for (Mount mount : deployment.getMounts()) {
            variables.add(new Variable("host" + mount.getName(), mount.getHostPath()));
            variables.add(new Variable("container" + mount.getName(), mount.getContainerPath()));
        }

        for (EnvironmentVariable var : deployment.getEnvironmentVariables()) {
            // A shared value takes precedence over the per-environment values; the
            // environment-specific value is read only when no shared value is set.
            String value = var.getValue() != null ? var.getValue() : getVariableForEnvironment(var, environment);

            // A variable with no value for this environment is skipped rather than added empty.
            if (value == null) {
                continue;
            }

            variables.add(new Variable(var.getName(),
                    BambooUtils.replaceEnvPlaceholderWithEnvironment(value, environment)));
        }

        return variables.stream().toArray(Variable[]::new);
    }

    private static String getVariableForEnvironment(EnvironmentVariable envVar, EnvironmentEnum environment) {
        // Only DEV, STAGE and PROD have values; any other environment aborts with
        // InvalidParameterException, but only for variables without a shared value.
        switch (environment) {
            case DEV:
                return envVar.getDevValue();
            case STAGE:
                return envVar.getStageValue();
            case PROD:
                return envVar.getProdValue();
            default:
                throw new InvalidParameterException("Environment " + environment.name() + " is not supported");
        }
    }

}
