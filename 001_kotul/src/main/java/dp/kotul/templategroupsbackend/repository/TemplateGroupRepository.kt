/*
 * Spring Data JPA derives both queries from their names; the lookup by id also needs comId to
 * match and gives null otherwise.
 */
package dp.kotul.templategroupsbackend.repository

import dp.kotul.templategroupsbackend.model.entity.TemplateGroup
import org.springframework.data.jpa.repository.JpaRepository

interface TemplateGroupRepository : JpaRepository<TemplateGroup, Int> {
    fun getTemplateGroupByComId(comId: Int): List<TemplateGroup>
    fun findByTemplateGroupIdAndComId(templateGroupId: Int, comId: Int): TemplateGroup?
}
