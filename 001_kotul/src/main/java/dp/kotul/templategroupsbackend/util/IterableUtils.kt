package dp.kotul.templategroupsbackend.util

import dp.kotul.templategroupsbackend.exception.WrongTemplateGroupSetupException

/**
 * The first element matching the predicate; none means the stored template group no longer fits
 * its templates in Solr.
 */
inline fun <T> Iterable<T>.firstOrWrongTemplateGroupSetupException(predicate: (T) -> Boolean): T =
    firstOrNull(predicate) ?: throw WrongTemplateGroupSetupException()
