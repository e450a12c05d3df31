/*
 * Loads every row of the language table, ordered by id, and maps id and short_name into Language
 * objects.
 */
package dp.kotul.solrapiapplication.repository

import dp.kotul.solrapiapplication.model.Language
import org.springframework.jdbc.core.RowMapper
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate
import org.springframework.stereotype.Repository

@Repository
class LanguageRepositoryImpl(val jdbcTemplate: NamedParameterJdbcTemplate) : LanguageRepository {

    override fun getLanguages(): List<Language> {
        // No parameters are bound, and an empty table gives an empty list.
        return jdbcTemplate.query("SELECT id, short_name FROM language ORDER BY id", RowMapper<Language> { rs, _ ->
            Language(rs.getInt("id"), rs.getString("short_name"))
        })
    }
}
