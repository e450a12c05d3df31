@file:JvmName("SolrSearchHelperKt")

package dp.kotul.templategroupsbackend.helper

/**
 * Row cap for id-based template lookups; each call returns at most 1000 documents.
 */
const val SOLR_TEMPLATES_DEFAULT_ROWS = 1000
