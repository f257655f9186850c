package app.live

/** Names the live leaderboard pages use for the row models and their holders. */
typealias ListItem = TrackedItem
typealias ResultItem = TrackedItem
typealias ShootingModel = TrackedItem
typealias ShootingBoardItem = AthleteItem
typealias BaseViewHolder = BindableViewHolder
