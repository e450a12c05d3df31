package dp.kotul.starter.util

/**
 * Marker annotation, retained at runtime.
 */
@NoArg
@Retention(AnnotationRetention.RUNTIME)
annotation class NoArg
