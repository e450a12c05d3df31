package dp.kotul.templategroupsbackend

import org.testcontainers.containers.PostgreSQLContainer

/**
 * Gives PostgreSQLContainer a concrete self type so Kotlin can chain its with-methods.
 */
class KPostgreSQLContainer(imageName: String) : PostgreSQLContainer<KPostgreSQLContainer>(imageName)
