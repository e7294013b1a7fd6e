/*
 * Names tab screens by lowercase string; HOME, HOME_LANDING, NEWSFEED and QNA are separate
 * constants.
 */
package app.model.enums

enum class TabScreen(val description: String) {
    HOME_LANDING("home_landing"),
    HOME("home"),
    GROUPS("groups"),
    POST("post"),
    JOBS("jobs"),
    CONNECTIONS("connections"),
    UPDATES("updates"),
    MENU("menu"),
    ACCOUNT("account"),
    NEWSFEED("newsfeed"),
    QNA("qna");
}
