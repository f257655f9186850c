package app.account

/**
 * What the delete-account row runs when tapped (the view model's delete-user launcher).
 */
typealias DeleteAccountAction = () -> Any?
