package inbox

/** What the app inbox's tab bar (InboxTab) is told to act through when a tab is picked. */
interface OnInboxTabAction
