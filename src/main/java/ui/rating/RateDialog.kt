package ui.rating

/** The name MoreScreen uses for RatingPrompt. */
typealias RateDialog = RatingPrompt
