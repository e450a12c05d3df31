/*
 * Reads every member property of an instance through Kotlin reflection into a map keyed by
 * lower_underscore names.
 */
package dp.kotul.starter.util

import com.google.common.base.CaseFormat
import kotlin.reflect.full.memberProperties

object Serializer {
    fun objectToMap(instance: Any): Map<String, Any?> {
        val fields = instance.javaClass.kotlin.memberProperties

        val result = HashMap<String,Any?>()

        fields.forEach {
            val attributeName = it.name

            try {
                val valObject = it.get(instance)
                // Converts a name like "firstName" to "first_name".
                val key = CaseFormat.UPPER_CAMEL.to(CaseFormat.LOWER_UNDERSCORE, attributeName)
                result[key]=valObject
            } catch (e: Exception) {
                // properties that cannot be read are skipped
            }
        }

        // This is a HashMap, so key order is unspecified.
        return result
    }
}
