/*
 * Numbers the profile sections zero to five in order, from Basic to Interest.
 */
package app.model.enums

enum class ProfileSection(val value: Int) {
    Basic(0),
    About(1),
    General(2),
    Work(3),
    Education(4),
    Interest(5)
}
