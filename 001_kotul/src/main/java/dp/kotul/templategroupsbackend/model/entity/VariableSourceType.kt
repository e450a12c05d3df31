/*
 * Kinds of origin a VariableSource can name for a variable's value.
 */
package dp.kotul.templategroupsbackend.model.entity

enum class VariableSourceType {
    TEMPLATE,
    UNIT_DATA,
    USER_DATA,
    DATASET
}
