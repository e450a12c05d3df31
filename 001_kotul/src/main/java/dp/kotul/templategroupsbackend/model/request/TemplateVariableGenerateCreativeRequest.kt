/*
 * Holds one variable's id, its nullable value, and whether the current template includes it.
 */
package dp.kotul.templategroupsbackend.model.request

data class TemplateVariableGenerateCreativeRequest(
    val templateVariableId: Int,
    val value: String?,
    val includedInCurrentTemplate: Boolean
)
