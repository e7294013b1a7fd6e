/*
 * Holds one self-assessment's display data. Its hashCode uses the same five fields as the
 * generated equals, so the two stay consistent.
 */
package app.content

data class SelfAssessment(
    val title: String,
    val description: String,
    val displayPhoto: String,
    @JvmField
    val url: String,
    @JvmField
    val id: Int
){
    override fun hashCode(): Int {
        // Starts from id, then folds in each string as 31 * result + hash.
        var result = id
        result = 31 * result + title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + displayPhoto.hashCode()
        result = 31 * result + url.hashCode()
        return result
    }

    override fun toString(): String {
        return "SelfAssessmentQuestionnaire(id=$id, title=$title, description=$description, " +
            "displayPhoto=$displayPhoto, url=$url)"
    }

    companion object SelfAssessmentCompanion
}
