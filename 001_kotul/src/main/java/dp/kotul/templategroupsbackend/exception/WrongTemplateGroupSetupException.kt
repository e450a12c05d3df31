/*
 * Exception with a fixed message and no data, answered with 409 Conflict.
 */
package dp.kotul.templategroupsbackend.exception

class WrongTemplateGroupSetupException : Exception("You have to first edit template group that you want to run.")
