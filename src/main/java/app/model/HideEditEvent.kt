package app.model

/**
 * The payload that tells a profile-edit section to show its edit control again
 * (EditProfile*SectionItem check `payload is HideEditEvent`); it carries nothing.
 */
object HideEditEvent
