package dp.kotul.templategroupsbackend.data.templategroup

/**
 * Id expected to match no stored template group, for not-found cases.
 */
const val nonExistingTemplateGroupId = 999
/**
 * Language id passed as laeId when reading template variables.
 */
const val laeId = 2
