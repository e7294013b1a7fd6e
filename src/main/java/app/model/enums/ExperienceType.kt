/*
 * Splits profile experience entries into work and education, each with a lowercase string.
 */
package app.model.enums

enum class ExperienceType(val description: String) {
    WORK("work"),
    EDUCATION("education");
}
