package more

/**
 * What the sign-out row runs when tapped (the view model's sign-out launcher).
 */
typealias LogoutAction = () -> Any?
