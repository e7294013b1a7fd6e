/*
 * Lists five help pages as bare constants that carry no strings or other data.
 */
package app.model.enums

enum class HelpPage {
    FAQ,
    FEEDBACK,
    TERMS_AND_CONDITION,
    PRIVACY_POLICY,
    LICENSES
}
