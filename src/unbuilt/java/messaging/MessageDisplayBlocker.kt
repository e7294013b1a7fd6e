package messaging

import com.leanplum.actions.MessageDisplayController

/**
 * The display controller that holds Leanplum's in-app messages back while a screen that must not
 * be covered is shown (the registration result).
 */
class MessageDisplayBlocker : MessageDisplayController
