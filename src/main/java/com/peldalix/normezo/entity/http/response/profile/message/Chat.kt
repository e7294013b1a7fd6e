/*
 * Plain mutable holder for one chat message, with snake_case fields and no JSON annotations.
 */
package com.peldalix.normezo.entity.http.response.profile.message

class Chat {
    var user_id = 0
    var post_id = 0
    var created_at = 0L
    var time_stamp = 0L
    var name: String? = null
    var content: String? = null
    var type: String? = null
    var photo_url : String? = null
        get() = field ?: ""
    var conversation_key: String? = null
    var has_left: Boolean = false
    var read_by : ArrayList<Int>? = null

}
