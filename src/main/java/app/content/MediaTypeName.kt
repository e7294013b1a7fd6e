package app.content

import app.misc.PostMapper

/**
 * The name of a media type code ([Media.type], [Media.Item.type]): "video" for 1, else "photo".
 * The screens read `media.type.name` as if the code were an enum; they import this.
 */
val Int.name: String
    get() = PostMapper.mediaTypeName(this)
