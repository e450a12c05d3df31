/*
 * Expands environment placeholders in a string: %ENV% becomes the enum constant name in upper
 * case, %env% the lower-case name, and %urlenv% the environment's URL name.
 */
package dp.kotul.bamboospecsapplication.util;

import dp.kotul.bamboospecsapplication.EnvironmentEnum;

public class BambooUtils {

    public static String replaceEnvPlaceholderWithEnvironment(final String stringWithPlaceholder,
                                                              final EnvironmentEnum environment) {
        // Matching is literal and case-sensitive, and every occurrence is replaced; for a constant
        // named Qa, "%ENV%-%env%" gives "QA-qa".
        return stringWithPlaceholder
                .replace("%ENV%",
                        environment.name().toUpperCase())
                .replace("%env%",
                        environment.name().toLowerCase())
                .replace("%urlenv%",
                        environment.getEnvironmentUrlName());
    }
}
