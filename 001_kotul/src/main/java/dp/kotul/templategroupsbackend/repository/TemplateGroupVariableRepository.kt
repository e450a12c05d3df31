/*
 * Spring Data JPA repository of TemplateGroupVariable rows; the derived query returns all rows
 * linked to the given group, an empty list when none are.
 */
package dp.kotul.templategroupsbackend.repository

import dp.kotul.templategroupsbackend.model.entity.TemplateGroup
import dp.kotul.templategroupsbackend.model.entity.TemplateGroupVariable
import org.springframework.data.jpa.repository.JpaRepository

interface TemplateGroupVariableRepository : JpaRepository<TemplateGroupVariable, Int> {
    fun getTemplateGroupVariablesByTemplateGroup(templateGroup: TemplateGroup): List<TemplateGroupVariable>
}
