package app.mapping

import app.content.Topic
import com.peldalix.normezo.entity.http.response.topic.ProfileMeTopicResponse

/**
 * A profile's topics as the app's Topic: names keyed by the Android language code of each
 * translation (the same keys TopicRepository.getTopics builds), the topic's own name as default.
 */
fun ProfileMeTopicResponse.toTopics(): List<Topic> = data.map { dto ->
    Topic(
        id = dto.id,
        locales = dto.translations.associate { (it.languageCode?.android?.lowercase() ?: "") to (it.name ?: "") },
        defaultLanguage = dto.name,
        userCount = dto.count
    )
}
