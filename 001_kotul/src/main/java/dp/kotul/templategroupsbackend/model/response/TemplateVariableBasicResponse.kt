/*
 * Immutable id, external id, external type and name of a template variable.
 */
package dp.kotul.templategroupsbackend.model.response

data class TemplateVariableBasicResponse(
    val templateVariableId: Int,
    val templateVariableExtId: String,
    val templateVariableExtType: String,
    val name: String
)
