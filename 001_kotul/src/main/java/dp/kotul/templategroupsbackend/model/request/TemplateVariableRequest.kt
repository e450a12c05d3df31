/*
 * Holds one template variable of a request; only included and variableSource can be reassigned
 * after construction.
 */
package dp.kotul.templategroupsbackend.model.request

data class TemplateVariableRequest(
    val templateVariableId: Int?,
    val templateVariableExtId: String,
    val name: String?,
    var included: Boolean,
    val defaultValue: String?,
    val mandatoryExt: Boolean,
    var variableSource: VariableSourceRequest?
)
