/*
 * Sign-in methods, with the lowercase value sent as the analytics login or registration method.
 */
package app.core

enum class LoginMethod(val value: String) {
    APPLE("apple"),
    FACEBOOK("facebook"),
    GOOGLE("google"),
    IBU("ibu"),
}
