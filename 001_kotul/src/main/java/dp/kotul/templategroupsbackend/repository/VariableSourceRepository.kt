/*
 * Spring Data JPA repository of VariableSource with only the inherited operations.
 */
package dp.kotul.templategroupsbackend.repository

import dp.kotul.templategroupsbackend.model.entity.VariableSource
import org.springframework.data.jpa.repository.JpaRepository

interface VariableSourceRepository : JpaRepository<VariableSource, Int>
