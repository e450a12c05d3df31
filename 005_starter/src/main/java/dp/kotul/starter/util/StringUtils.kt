/*
 * Converts snake_case to camelCase: "first_name" splits into "first" and "name", and the parts
 * join as "firstName".
 */
package dp.kotul.starter.util

fun String.convertSnakeCaseToCamelCase(): String {
    val splittedString = this.split("_")

    return  splittedString.mapIndexed { index, namePart ->  when{
        index > 0 -> namePart.capitalize()
        else -> namePart
    } }.joinToString("")
}
