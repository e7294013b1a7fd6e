/*
 * Four entity kinds, including cpd alongside posts, questions and users, each with a string.
 */
package app.model.enums

enum class EntityType(val description: String) {
    POST("post"),
    QUESTION("question"),
    USER("user"),
    CPD("cpd");
}
