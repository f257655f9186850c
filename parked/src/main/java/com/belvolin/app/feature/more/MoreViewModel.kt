/*
 * Builds the fixed items of a "more" screen as properties: a title, section headers, a promotion
 * text, navigation actions, external links, a notification toggle and a sign-out entry. Every
 * label is read from string resources while the view model is being constructed. Tapping an item
 * runs its lambda. Navigation items pass a destination id, link items start an activity from the
 * supplied context, and the toggle and sign-out launch work through private DataLoaders. A sign-in
 * observer is attached to the repository's sign-in state in init and detached in s().
 */
package com.belvolin.app.feature.more

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.l0_2
import androidx.lifecycle.q_2
import androidx.lifecycle.v_2
import com.belvolin.app.R
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import df.SignInObserver
import fg.SignInRepository
import ig.DataLoader
import of.ActionItem
import of.HeaderItem
import of.LinkItem
import of.MoreListItem
import of.SignOutItem
import of.TextItem
import of.TitleItem
import of.ToggleItem
import ze.UiState

/**
 * The context is used in the initializers and is also captured by the three link lambdas, so it
 * stays referenced for as long as those items are held.
 */
class MoreViewModel(
    context: Context,
    private val signInRepository: SignInRepository
) : l0_2() {

    val menuItems = v_2<List<MoreListItem>>()
    val loadState = v_2<UiState>()

    // capacity -1 makes the channel conflated
    val refreshChannel = kj.i_2.a(-1, null, 6)
    val refreshFlow = lj.e_2.c(refreshChannel)

    // items
    val titleItem = TitleItem(
        text = context.getString(R.string.more_title)
    )
    /**
     * This is the only section header that keeps its top padding, because it follows the title;
     * later headers set noTopPadding.
     */
    val accountItem = HeaderItem(
        title = context.getString(R.string.more_account_title),
        noTopPadding = false
    )
    val promotionItem = TextItem(
        text = context.getString(R.string.more_account_promotion_text)
    )
    /**
     * This is the only ActionItem with isBold set to true; every other action item below passes
     * false.
     */
    val signInItem = ActionItem(
        title = context.getString(R.string.more_account_sign_in),
        isBold = true,
        action = { q3.a_2(R.id.action_more_to_sign_in) }
    )
    val settingsItem = HeaderItem(
        title = context.getString(R.string.more_settings_title),
        noTopPadding = true
    )
    val notificationsItem = ActionItem(
        title = context.getString(R.string.more_notifications_title),
        isBold = false,
        action = { q3.a_2(R.id.action_more_to_notification_settings) }
    )
    val otherItem = HeaderItem(
        title = context.getString(R.string.more_other_title),
        noTopPadding = true
    )
    /**
     * Only notificationsToggle uses this loader; each tap hands it a new ToggleNotifications built
     * with this view model and null.
     */
    private val notificationsLoader = DataLoader()
    /**
     * Has its own loader, separate from actionLoader, so a toggle launch and a sign-out launch
     * never share a DataLoader.
     */
    val notificationsToggle = ToggleItem(
        action = {
            notificationsLoader.launch(q_2.b(this), ToggleNotifications(this, null))
        }
    )
    /**
     * Only signOutItem uses this loader; each sign-out tap launches RefreshMoreData with this view
     * model and null.
     */
    private val actionLoader = DataLoader()
    val signOutItem = SignOutItem(
        action = {
            actionLoader.launch(q_2.b(this), RefreshMoreData(this, null))
        }
    )
    /**
     * The URL is read from resources and parsed on every tap. FLAG_ACTIVITY_NEW_TASK is set
     * because the launch goes through a plain Context, and Android requires that flag when the
     * context is not an Activity.
     */
    val privacyPolicyItem = LinkItem(
        title = context.getString(R.string.more_privacy_policy),
        action = {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.more_privacy_policy_url)))
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            g0.a_2.a_3.b(context, intent, null)
        }
    )
    val termsItem = LinkItem(
        title = context.getString(R.string.more_terms_of_use),
        action = {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.more_terms_of_use_url)))
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            g0.a_2.a_3.b(context, intent, null)
        }
    )
    /**
     * Unlike the two web links, this intent names the OssLicensesMenuActivity class directly
     * instead of using an ACTION_VIEW URI.
     */
    val licensesItem = LinkItem(
        title = context.getString(R.string.more_open_source_licenses),
        action = {
            val intent = Intent(context, OssLicensesMenuActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            g0.a_2.a_3.b(context, intent, null)
        }
    )
    /**
     * This item and the action items after it differ only in their title and the destination id
     * passed to q3.a_2.
     */
    val followedAthletesItem = ActionItem(
        title = context.getString(R.string.more_followed_athletes_title),
        isBold = false,
        action = { q3.a_2(R.id.action_more_to_followed_athletes) }
    )
    val favoriteTeamsItem = ActionItem(
        title = context.getString(R.string.more_favorite_teams_title),
        isBold = false,
        action = { q3.a_2(R.id.action_more_to_favorite_teams) }
    )
    val newslettersItem = ActionItem(
        title = context.getString(R.string.more_newsletters_title),
        isBold = false,
        action = { q3.a_2(R.id.action_more_to_newsletter) }
    )
    val sponsorItem = ActionItem(
        title = context.getString(R.string.more_sponsor_title),
        isBold = false,
        action = { q3.a_2(R.id.action_more_to_sponsor) }
    )
    val venuesItem = ActionItem(
        title = context.getString(R.string.more_venues_title),
        isBold = false,
        action = { q3.a_2(R.id.action_more_to_venues) }
    )
    val feedbackItem = ActionItem(
        title = context.getString(R.string.more_feedback_title),
        isBold = false,
        action = { q3.a_2(R.id.action_more_to_feedback) }
    )

    private val signInObserver = SignInObserver(6, this)

    /**
     * Removes the same observer instance that init registered, so signInObserver must remain a
     * single stored field.
     */
    override fun s() {
        signInRepository.signInState.i(signInObserver)
    }

    /**
     * This must stay below every property it reads. Kotlin runs initializers and init blocks in
     * declaration order, so moving this above signInObserver would register null.
     */
    init {
        signInRepository.signInState.f(signInObserver)
    }
}
