/*
 * Names the kinds of deployment task that the deployment configuration can request.
 */
package dp.kotul.bamboospecsapplication.configuration;

public enum DeploymentTaskType {

    SCRIPT, SSH, SOURCE_CHECKOUT, ARTIFACT_DOWNLOAD, DOCKER_IMAGE_BUILD, DOCKER_IMAGE_PUSH, DOCKER_IMAGE_PULL, SCP

}
