/*
 * Describes one template for responses, with its variables defaulting to an empty list.
 */
package dp.kotul.templategroupsbackend.model.response

import dp.kotul.solrapimodel.solrsearch.TemplateType
import java.time.Instant

/**
 * Template detail response.
 */
data class TemplateResponse(

    val templateId: Int,
    val templateExtId: String,
    val templateType: TemplateType,
    val name: String,
    val thumbnailRef: String,
    val lowResRef: String,
    val createdDate: Instant,
    val sortOrder: Int,
    val templateVariables: List<TemplateVariableResponse> = listOf()

) {
    /**
     * Reads the enum's string value on each access, and is not part of equals or copy.
     */
    val type: String get() = templateType.value
}
