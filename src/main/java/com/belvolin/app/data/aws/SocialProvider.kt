/*
 * Social identity providers accepted by signInWithSocialProvider.
 */
package com.belvolin.app.data.aws

enum class SocialProvider { FACEBOOK, GOOGLE, APPLE }
