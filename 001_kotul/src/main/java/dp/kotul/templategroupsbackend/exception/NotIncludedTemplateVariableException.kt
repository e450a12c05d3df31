/*
 * Carries the ids of source template variables that were not included, and lists them in its
 * message.
 */
package dp.kotul.templategroupsbackend.exception

class NotIncludedTemplateVariableException(val templateVariableIds: List<Int>)
    : Exception("You have to include template variable, that you want to set as a source for another template variable. " +
        "TEMPLATE_VARIABLE_IDS: $templateVariableIds")
