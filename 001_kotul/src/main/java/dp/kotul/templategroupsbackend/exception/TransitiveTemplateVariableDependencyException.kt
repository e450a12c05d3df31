/*
 * Signals a transitive template variable dependency, and its message lists the ids.
 */
package dp.kotul.templategroupsbackend.exception

class TransitiveTemplateVariableDependencyException(val templateVariableIds: List<Int>)
    : Exception("Transitive dependency between template variables. TEMPLATE_VARIABLE_IDS: $templateVariableIds")
