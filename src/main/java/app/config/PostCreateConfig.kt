/*
 * Lists the post types offered for creation, limited to the three enum kinds; options has no
 * default.
 */
package app.config

data class PostCreateConfig(
    val options: List<PostType>
) {
    enum class PostType {
        Job, Discussion, Update
    }
}
