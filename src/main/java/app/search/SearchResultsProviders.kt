/*
 * Groups the repositories and feed config builder handed to search results; topicRepository is
 * only a constructor parameter, not a stored property.
 */
package app.search

import app.feed.FeedConfig
import app.repository.CpdModuleRepository
import app.repository.SocialNetworkRepository
import app.repository.TopicRepository

class SearchResultsProviders(
    val feedRepository: CpdModuleRepository,
    val userRepository: SocialNetworkRepository,
    topicRepository: TopicRepository,
    val feedSource: FeedConfig.FeedConfigBuilder
)
