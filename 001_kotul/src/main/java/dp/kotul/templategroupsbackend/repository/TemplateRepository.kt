/*
 * Spring Data JPA repository of Template, with a derived delete of every template whose id is in
 * the list.
 */
package dp.kotul.templategroupsbackend.repository

import dp.kotul.templategroupsbackend.model.entity.Template
import org.springframework.data.jpa.repository.JpaRepository

interface TemplateRepository : JpaRepository<Template, Int> {
    fun deleteTemplatesByTemplateIdIn(templateIds: List<Int>)
}
