package dp.kotul.templategroupsbackend.facade

import dp.kotul.templategroupsbackend.model.response.TemplateDetailResponse
import dp.kotul.templategroupsbackend.model.response.TemplateOrder

/**
 * Sort key: position of the template type in the configured type order.
 */
internal object TemplateDetailTypeOrder : (TemplateDetailResponse) -> Comparable<*>? {
    /**
     * A type missing from the configured order yields -1, so it sorts before every listed type.
     */
    override fun invoke(it: TemplateDetailResponse): Comparable<*>? = TemplateOrder.BY_TEMPLATE_TYPE.templateTypesOrder.indexOf(it.type)
}
