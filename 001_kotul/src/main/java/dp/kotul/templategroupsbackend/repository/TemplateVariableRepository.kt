/*
 * Spring Data JPA repository of TemplateVariable keyed by Int, with only the inherited operations.
 */
package dp.kotul.templategroupsbackend.repository

import dp.kotul.templategroupsbackend.model.entity.TemplateVariable
import org.springframework.data.jpa.repository.JpaRepository

interface TemplateVariableRepository : JpaRepository<TemplateVariable, Int>
