/*
 * Returns a template detail's sortOrder as a nullable sort key, in the selector shape compareBy
 * takes.
 */
package dp.kotul.templategroupsbackend.facade

import dp.kotul.templategroupsbackend.model.response.TemplateDetailResponse

internal object TemplateDetailSortOrder : (TemplateDetailResponse) -> Comparable<*>? {
    override fun invoke(it: TemplateDetailResponse): Comparable<*>? = it.sortOrder
}
