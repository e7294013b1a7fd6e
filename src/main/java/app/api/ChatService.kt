package app.api

/**
 * The messaging endpoints, as the ServiceLocator hands them out (getFollowRepository); no screen
 * calls one of them yet.
 */
interface ChatService
