/*
 * Describes a template variable's source by ids and VariableSourceType; only sourceFieldId may be
 * null.
 */
package dp.kotul.templategroupsbackend.model.request

import dp.kotul.templategroupsbackend.model.entity.VariableSourceType

data class VariableSourceRequest(
    val variableSourceId: Int,
    val sourceId: String,
    val sourceType: VariableSourceType,
    val sourceFieldId: String?
)
