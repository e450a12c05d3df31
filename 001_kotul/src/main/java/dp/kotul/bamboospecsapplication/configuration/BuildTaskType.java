/*
 * Names the kinds of build task that a job configuration can request.
 */
package dp.kotul.bamboospecsapplication.configuration;

public enum BuildTaskType {

    MAVEN, SCRIPT, NPM, INJECT_VARIABLE, DOCKER_BUILD, DOCKER_PUSH

}
