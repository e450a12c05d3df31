/*
 * Orders template group variable details by ascending sortOrder.
 */
package dp.kotul.templategroupsbackend.facade

import dp.kotul.templategroupsbackend.model.response.TemplateGroupVariableDetailResponse

class TemplateGroupVariableSortOrderComparator : Comparator<TemplateGroupVariableDetailResponse> {
    override fun compare(a: TemplateGroupVariableDetailResponse, b: TemplateGroupVariableDetailResponse): Int {
        // compareValues ranks a null sortOrder before any non-null value, so entries without a
        // sortOrder come first.
        return compareValues(a.sortOrder, b.sortOrder)
    }
}
