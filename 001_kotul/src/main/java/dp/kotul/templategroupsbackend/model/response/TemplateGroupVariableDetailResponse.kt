/*
 * Describes one template group variable for responses, taking the raw external type on input only
 * and exposing a derived type instead.
 */
package dp.kotul.templategroupsbackend.model.response

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Variable detail response.
 */
data class TemplateGroupVariableDetailResponse(

    val templateGroupVariableId: Int,
    val templateVariableId: Int,
    val name: String,
    val sortOrder: Int,
    val defaultValue: String?,
    val mandatory: Boolean,
    val maxLength: Int,
    val includedInCurrentTemplate: Boolean,
    @JsonProperty(access = JsonProperty.Access.WRITE_ONLY)
    val templateVariableExtType: String,
    val value: String?,

) {
    /**
     * Outside the constructor, so it is set once at creation and not used by equals or copy; it
     * may be null when the lookup finds no type.
     */
    val type: TemplateVariableType? = TemplateVariableType.getTemplateVariableType(templateVariableExtType)
}
