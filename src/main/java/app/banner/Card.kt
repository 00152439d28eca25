package app.banner

/** An entry of the message feed: a [Notification] or an [ActionCard]. */
interface Card
