/*
 * Four content kinds, each exposing its lowercase string through value, not description.
 */
package app.model.enums

enum class ContentType(val value: String) {
    POST("post"),
    COMMENT("comment"),
    QUESTION("question"),
    ANSWER("answer");
}
