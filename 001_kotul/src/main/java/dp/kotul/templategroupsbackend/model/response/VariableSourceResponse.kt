package dp.kotul.templategroupsbackend.model.response

import dp.kotul.templategroupsbackend.model.entity.VariableSourceType

/**
 * Source of a template variable; the names are set for a source of type TEMPLATE.
 */
data class VariableSourceResponse(
    val variableSourceId: Int,
    val sourceId: String,
    val sourceType: VariableSourceType,
    val sourceFieldId: String?,
    val sourceName: String?,
    val sourceFieldName: String?
)
