package dp.kotul.templategroupsbackend.model.response

/**
 * Template variable of a template group response, with its name, type and default from Solr.
 */
data class TemplateVariableResponse(
    val templateVariableId: Int,
    val templateVariableExtId: String,
    val name: String,
    val templateVariableExtType: String,
    val included: Boolean,
    val defaultValue: String?,
    val mandatoryExt: Boolean,
    val variableSource: VariableSourceResponse?
)
