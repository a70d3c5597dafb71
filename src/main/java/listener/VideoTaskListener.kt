package listener

/** The feed player's watch-task listener slot (TikTokView.taskListener). */
interface VideoTaskListener
