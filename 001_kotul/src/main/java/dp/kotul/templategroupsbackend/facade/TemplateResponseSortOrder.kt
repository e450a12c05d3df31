/*
 * Returns a template response's sortOrder as a nullable sort key, in the selector shape compareBy
 * takes.
 */
package dp.kotul.templategroupsbackend.facade

import dp.kotul.templategroupsbackend.model.response.TemplateResponse

internal object TemplateResponseSortOrder : (TemplateResponse) -> Comparable<*>? {
    override fun invoke(it: TemplateResponse): Comparable<*>? = it.sortOrder
}
