/*
 * Looks up a user by joining the instance, user and company tables on a session id and instance
 * id, bound as named JDBC parameters. The public lookup builds the SQL and parameter map, and a
 * private helper runs the query, maps rows to User, logs whether anything matched and returns the
 * first row.
 */
package dp.kotul.jwtapi.repository

import dp.kotul.jwt.model.User
import org.slf4j.Logger
import org.springframework.jdbc.core.RowMapper
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate
import org.springframework.stereotype.Repository

@Repository
class InstancesRepositoryImpl(val jdbcTemplate: NamedParameterJdbcTemplate, val log : Logger) : InstancesRepository {

    override fun getUserBySession(sessionId: String, instanceId: Int): User? {
        log.info("Validating login with instance $instanceId")
        return getResult("SELECT ui.sen_id, ui.id AS inst_id, u.com_id, u.usr_id , u.lae_id " +
                "FROM usr_instance ui " +
                "   JOIN usr_user u ON ui.usr_id = u.id " +
                "   JOIN usr_company c ON ui.com_id = c.id" +
                " WHERE ui.sen_id = :session_id " +
                "   AND ui.id = :instance_id ",
                mapOf("session_id" to sessionId, "instance_id" to instanceId))
    }

    /**
     * Columns map to User in the order session id, instance id, user id, company id, lae_id; an
     * empty result gives null and any rows after the first are ignored.
     */
    private fun getResult(query : String, paramMap : Map<String, Any>) : User? {
        val instances = jdbcTemplate.query(query, paramMap, RowMapper<User> { rs, _ ->
            User(
                    rs.getString("sen_id"),
                    rs.getInt("inst_id"),
                    rs.getInt("usr_id"),
                    rs.getInt("com_id"),
                    rs.getInt("lae_id")
            )
        })
        when {
            instances.isNotEmpty() -> log.info("Valid combination, userId: {}", instances[0].usrId)
            else -> log.info("Invalid combination")
        }
        return instances.firstOrNull()
    }
}
