/*
 * Empty type; SafetyCodePresenter holds one, and SafetyCodeCallback requires it to be non-null
 * before sending a request.
 */
package app.laboratory.config;

public class LaboratoryConfig {
}
