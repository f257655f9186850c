/*
 * Abstract base that merges the per-screen injector interfaces with Hilt's fragment component and
 * its fragment view-model entry point into a single type that declares nothing of its own.
 * FragmentComponentImpl extends it and must implement every inject method those interfaces
 * declare, taking each dependency from its app, data and activity parents. Adding an injector
 * interface to this list therefore needs a matching inject method in that subclass, or the build
 * fails.
 */
package app.di;

import allresults.AthleteAllResultsFragmentInjector;
import announcements.LocAnnouncementFragmentInjector;
import announcements.LocAnnouncementsFragmentInjector;
import athletebase.AthleteBaseFragmentInjector;
import athletelist.AthleteListInjector;
import athleteprofile.AthleteProfileFragmentInjector;
import athletes.AthletesFragmentInjector;
import valvobex.FavoriteValvoBexFragmentInjector;
import countryselection.FavoriteCountrySelectionFragmentInjector;
import errors.ErrorHandlerInjector;
import eventupdates.EventUpdatesFragmentInjector;
import favoriteteams.FavoriteTeamsFragmentInjector;
import followedathletes.FollowedAthletesFragmentInjector;
import app.home.nav.HomeFragmentInjector;
import app.live.LiveFragmentInjector;
import elnolor.ElnoLorInjector;
import app.feature.choices.AddAthletesFragmentInjector;
import app.feature.choices.SettingsFragmentInjector;
import locoverview.LocOverviewFragmentInjector;
import more.DebugFragmentInjector;
import more.FeedbackFragmentInjector;
import more.MoreFragmentInjector;
import app.news.NewsArticleFragmentInjector;
import app.news.NewsArticleUrlFragmentInjector;
import app.news.NewsFragmentInjector;
import newsletter.NewsletterFragmentInjector;
import onboardingnewsletter.NewsLetterFragmentInjector;
import person.PersonInjector;
import race.RaceFragmentInjector;
import app.feature.signin.ConfirmAccountFragmentInjector;
import app.feature.signin.LoginConfirmFragmentInjector;
import app.feature.signin.LoginFragmentInjector;
import app.feature.signin.MoreSignInFragmentInjector;
import app.feature.signin.OnboardingSignInFragmentInjector;
import app.feature.signin.RegisterAccountFragmentInjector;
import stats.StatsFragmentInjector;
import statsfilter.StatsFilterInjector;
import venues.VenuesFragmentInjector;
import videoscreen.VideoScreenFragmentInjector;
import worlddata.WorldDataInjector;

/**
 * NewsLetterFragmentInjector and NewsletterFragmentInjector differ only in letter case and come
 * from different packages, so both appear here and each contributes its own inject method.
 * FragmentComponentImpl overrides injectNewsLetterFragment and injectNewsletterFragment
 * separately, for the onboarding fragment and the more-section fragment. Renaming or merging one
 * of them means changing the matching override too.
 */
public abstract class AppComponentBase implements ErrorHandlerInjector, AthleteProfileFragmentInjector, AthleteAllResultsFragmentInjector, AthleteBaseFragmentInjector, AthletesFragmentInjector, HomeFragmentInjector, LiveFragmentInjector, ElnoLorInjector, AddAthletesFragmentInjector, SettingsFragmentInjector, VideoScreenFragmentInjector, LocAnnouncementFragmentInjector, LocAnnouncementsFragmentInjector, DebugFragmentInjector, FeedbackFragmentInjector, MoreFragmentInjector, EventUpdatesFragmentInjector, FavoriteTeamsFragmentInjector, FollowedAthletesFragmentInjector, FavoriteValvoBexFragmentInjector, StatsFragmentInjector, VenuesFragmentInjector, NewsArticleFragmentInjector, NewsArticleUrlFragmentInjector, NewsFragmentInjector, FavoriteCountrySelectionFragmentInjector, NewsLetterFragmentInjector, NewsletterFragmentInjector, RaceFragmentInjector, LocOverviewFragmentInjector, AthleteListInjector, WorldDataInjector, PersonInjector, ConfirmAccountFragmentInjector, LoginConfirmFragmentInjector, LoginFragmentInjector, MoreSignInFragmentInjector, OnboardingSignInFragmentInjector, RegisterAccountFragmentInjector, StatsFilterInjector, dagger.hilt.android.components.FragmentComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
