/*
 * Holds a template's ids, type enum and name.
 */
package dp.kotul.templategroupsbackend.model.response

import dp.kotul.solrapimodel.solrsearch.TemplateType

data class TemplateBasicResponse(
    val templateId: Int,
    val templateExtId: String,
    val templateType: TemplateType,
    val name: String,
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    val type: String
        get() = templateType.value
}
