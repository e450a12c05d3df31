package dp.kotul.templategroupsbackend.model.response

import dp.kotul.solrapimodel.solrsearch.TemplateType

/**
 * Order of templates in the group as an enum.
 */
enum class TemplateOrder(val templateTypesOrder: List<String>) {

    /**
     * Templates are grouped by type in this list order: chili print, chili image, tactic web ad,
     * then video. A new template type must be added here to get a position.
     */
    BY_TEMPLATE_TYPE(
        listOf(
            TemplateType.CHILI_PRINT.value,
            TemplateType.CHILI_IMAGE.value,
            TemplateType.TACTIC_WEB_AD.value,
            TemplateType.VIDEO.value
        )
    );
}
