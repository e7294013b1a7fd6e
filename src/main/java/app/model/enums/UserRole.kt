/*
 * Lists user roles with their lowercase strings, from general roles to several CPD admin roles.
 */
package app.model.enums

enum class UserRole(val description: String) {
    EVENT_MANAGER("event_manager"),
    EVENT_VIEWER("event_viewer"),
    SUPER_ADMIN("super_admin"),
    KOL("kol"),
    NORMAL("normal"),
    PAGE("page"),
    SUPPORT("support"),
    MARKETING("marketing"),
    MODERATOR("moderator"),
    RECRUITER("recruiter"),
    CPD_SUPER_ADMIN("cpd_super_admin"),
    /**
     * Six CPD admin roles besides CPD_SUPER_ADMIN follow the cpd_xx_admin string pattern.
     */
    CPD_PH_ADMIN("cpd_ph_admin"),
    CPD_TH_ADMIN("cpd_th_admin"),
    CPD_ID_ADMIN("cpd_id_admin"),
    CPD_VN_ADMIN("cpd_vn_admin"),
    CPD_KH_ADMIN("cpd_kh_admin"),
    CPD_MY_ADMIN("cpd_my_admin"),
    POST_ADMIN("post_admin"),
    USER_ADMIN("user_admin"),
    QUESTION_ADMIN("question_admin"),
    TOPIC_ADMIN("topic_admin"),
    PT("pt");

    /**
     * The empty companion lets extension functions be declared on UserRole.Companion.
     */
    companion object;
}
