/*
 * Under the repository-test profile, supplies tests with a DataSource backed by a PostgreSQL
 * Docker container. The container starts when the bean is built and is stopped through @PreDestroy
 * when the context closes.
 */
package dp.kotul.templategroupsbackend

import javax.annotation.PreDestroy
import javax.sql.DataSource

import org.springframework.context.annotation.Bean
import org.springframework.context.annotation.Configuration
import org.springframework.context.annotation.Profile
import org.springframework.jdbc.datasource.DriverManagerDataSource
import org.springframework.transaction.annotation.EnableTransactionManagement

/**
 * Pins the PostgreSQL server version that repository tests run against.
 */
const val DOCKER_IMAGE = "postgres:9.3.24"

@Profile("repository-test")
@Configuration
@EnableTransactionManagement
class PostgreSQLContainerDatabase {
    /**
     * Keeps the started container so stopContainer can reach it. It stays null until dataSource()
     * runs, which is why the stop call uses ?.
     */
    private var container: KPostgreSQLContainer? = null

    @Bean
    fun dataSource(): DataSource {
        // The container is started as soon as this bean is built and stopped with its context. Its
        // credentials are read back below rather than repeated.
        val container = KPostgreSQLContainer(DOCKER_IMAGE)
            .withDatabaseName("tgtest")
            .withUsername("tgusertest")
            .withPassword("test")
            .withExposedPorts(1521).also { it.start(); this.container = it }

        val ds = DriverManagerDataSource()
        ds.setDriverClassName("org.postgresql.Driver")
        // The JDBC URL carries the host port that Testcontainers mapped when the container
        // started, so it can only be read after start().
        ds.url = container.jdbcUrl
        ds.username = container.username
        ds.password = container.password
        return ds
    }

    @PreDestroy
    fun stopContainer() {
        container?.stop()
    }
}
