package dp.kotul.templategroupsbackend.facade

import dp.kotul.templategroupsbackend.model.response.TemplateOrder
import dp.kotul.templategroupsbackend.model.response.TemplateResponse

/**
 * Sort key: position of the template type in the configured type order.
 */
internal object TemplateResponseTypeOrder : (TemplateResponse) -> Comparable<*>? {
    /**
     * A type missing from the configured order yields -1, so it sorts before every listed type.
     */
    override fun invoke(it: TemplateResponse): Comparable<*>? = TemplateOrder.BY_TEMPLATE_TYPE.templateTypesOrder.indexOf(it.type)
}
