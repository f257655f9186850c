/*
 * Per-fragment injector: it keeps references to its app, data and activity parent components, and
 * each inject method copies the dependencies one fragment type needs into that fragment's public
 * fields. Error handlers come from the activity component. Analytics, shared repository, country
 * resolver and sign-in repository come from the data component. Amplify and date formatting come
 * from the app component. Image loaders are not taken from a provider: newViewModelFactory builds
 * a new one on every call. Some methods call a provider and drop the result, which still runs that
 * provider. A fragment must be injected before it reads these fields.
 */
package app.di;

import app.athlete2.AthleteBaseFragment;

import dagger.internal.Preconditions;
import com.belvolin.app.feature.athleteProfile.AthleteProfileFragment;
import com.belvolin.app.feature.athleteProfile.allResults.AthleteAllResultsFragment;
import com.belvolin.app.feature.athletes.AthletesFragment;
import com.belvolin.app.feature.home.HomeFragment;
import com.belvolin.app.feature.live.LiveFragment;
import com.belvolin.app.feature.live.athlete.ElnoLorFragment;
import com.belvolin.app.feature.live.settings.LiveAddAthletesFragment;
import com.belvolin.app.feature.live.settings.LiveSettingsFragment;
import com.belvolin.app.feature.loc.LocOverviewFragment;
import com.belvolin.app.feature.loc.announcements.LocAnnouncementFragment;
import com.belvolin.app.feature.loc.announcements.LocAnnouncementsFragment;
import com.belvolin.app.feature.more.DebugFragment;
import com.belvolin.app.feature.more.FeedbackFragment;
import com.belvolin.app.feature.more.MoreFragment;
import com.belvolin.app.feature.more.eventupdates.EventUpdatesFragment;
import com.belvolin.app.feature.more.favorites.FollowedAthletesFragment;
import com.belvolin.app.feature.more.favorites.team.FavoriteTeamsFragment;
import com.belvolin.app.feature.more.newsletter.NewsletterFragment;
import com.belvolin.app.feature.more.venues.VenuesFragment;
import com.belvolin.app.feature.news.NewsArticleFragment;
import com.belvolin.app.feature.news.NewsArticleUrlFragment;
import com.belvolin.app.feature.news.NewsFragment;
import com.belvolin.app.feature.onboarding.valvobex.FavoriteValvoBexFragment;
import com.belvolin.app.feature.onboarding.favoritecountryselection.FavoriteCountrySelectionFragment;
import com.belvolin.app.feature.onboarding.newsletter.NewsLetterFragment;
import com.belvolin.app.feature.onboarding.videoScreen.VideoScreenFragment;
import com.belvolin.app.feature.race.RaceFragment;
import com.belvolin.app.feature.signin.ConfirmAccountFragment;
import com.belvolin.app.feature.signin.LoginConfirmFragment;
import com.belvolin.app.feature.signin.LoginFragment;
import com.belvolin.app.feature.signin.MoreSignInFragment;
import com.belvolin.app.feature.signin.OnboardingSignInFragment;
import com.belvolin.app.feature.signin.RegisterAccountFragment;
import com.belvolin.app.feature.stats.StatsFragment;

import app.country.IocCountryResolver;

import app.core.RestFactory;

import app.data.season.ResultsCache;
import app.data.season.SeasonRepository;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.ui2.FailedUrlTracker;
import app.ui2.ImageLoader;

public final class FragmentComponentImpl extends AppComponentBase {
   /**
    * Supplies Amplify, the date format, the failed-URL tracker and the application object. It is
    * read on every inject and is never replaced.
    */
   public final AppComponent appComponentImpl;
   /**
    * Supplies analytics, the shared repository, the country resolver, the sign-in repository and
    * the repositories that the debug injection resolves.
    */
   public final DataComponent dataComponentImpl;
   /**
    * Supplies the error handler that every error-aware fragment receives, and the view-model
    * factory configuration.
    */
   public final ActivityComponent activityComponentImpl;

   /**
    * Stores the parents as given, without a null check. A null parent shows up only as a
    * NullPointerException at the first inject that reads it.
    */
   public FragmentComponentImpl(AppComponent appComponentImpl, DataComponent dataComponentImpl, ActivityComponent activityComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.dataComponentImpl = dataComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
   }

   /**
    * Two fields only: the activity's error handler and the data component's analytics.
    */
   @Override
   public final void injectLoginConfirm(LoginConfirmFragment loginConfirmFragment) {
      loginConfirmFragment.errorHandler = this.activityComponentImpl.errorHandlerProvider.get();
      loginConfirmFragment.appAnalytics = this.dataComponentImpl.provideAppAnalyticsProvider.get();
   }

   /**
    * This fragment names its error handler field errorSnack, yet it receives the same activity
    * error handler that the other fragments get.
    */
   @Override
   public final void injectNewsletterFragment(NewsletterFragment newsletterFragmentParam) {
      newsletterFragmentParam.errorSnack = this.activityComponentImpl.errorHandlerProvider.get();
      newsletterFragmentParam.amplifyIntegration = this.appComponentImpl.provideAmplifyProvider.get();
   }

   /**
    * Each injection gets its own new ImageLoader, while the resolver and analytics come from the
    * data component's providers.
    */
   @Override
   public final void injectFragment(LiveFragment liveFragmentParam) {
      liveFragmentParam.errorHandler = this.activityComponentImpl.errorHandlerProvider.get();
      liveFragmentParam.imageLoader = this.newViewModelFactory();
      liveFragmentParam.iocCountryResolver = this.dataComponentImpl.provideIocCountryResolverProvider.get();
      liveFragmentParam.appAnalytics = this.dataComponentImpl.provideAppAnalyticsProvider.get();
   }

   /**
    * Error handler plus shared repository; this fragment gets no image loader and no analytics.
    */
   @Override
   public final void injectLocAnnouncementsFragment(LocAnnouncementsFragment locAnnouncementsFragmentParam) {
      locAnnouncementsFragmentParam.errorHandler = this.activityComponentImpl.errorHandlerProvider.get();
      locAnnouncementsFragmentParam.sharedRepository = this.dataComponentImpl.provideSharedRepositoryProvider.get();
   }

   @Override
   public final void injectAthletesFragment(AthletesFragment athletesFragmentParam) {
      athletesFragmentParam.errorHandler = this.activityComponentImpl.errorHandlerProvider.get();
      athletesFragmentParam.imageLoader = this.newViewModelFactory();
      athletesFragmentParam.sharedRepository = this.dataComponentImpl.provideSharedRepositoryProvider.get();
      athletesFragmentParam.appAnalytics = this.dataComponentImpl.provideAppAnalyticsProvider.get();
   }

   @Override
   public final void injectFavoriteCountrySelectionFragment(FavoriteCountrySelectionFragment favoriteCountrySelectionFragmentParam) {
      favoriteCountrySelectionFragmentParam.errorHandler = this.activityComponentImpl.errorHandlerProvider.get();
   }

   /**
    * Analytics only, so this fragment receives nothing from the activity component.
    */
   @Override
   public final void injectVideoScreenFragment(VideoScreenFragment videoScreenFragmentParam) {
      videoScreenFragmentParam.appAnalytics = this.dataComponentImpl.provideAppAnalyticsProvider.get();
   }

   /**
    * The sign-in repository comes from the data component's interface binding, the same source
    * MoreSignInFragment uses.
    */
   @Override
   public final void injectOnboardingSignIn(OnboardingSignInFragment onboardingSignInFragment) {
      onboardingSignInFragment.signInRepository = this.dataComponentImpl.bindsISignInRepositoryProvider.get();
      onboardingSignInFragment.errorHandler = this.activityComponentImpl.errorHandlerProvider.get();
   }

   @Override
   public final void injectConfirmAccount(ConfirmAccountFragment confirmAccountFragment) {
      confirmAccountFragment.errorHandler = this.activityComponentImpl.errorHandlerProvider.get();
      confirmAccountFragment.appAnalytics = this.dataComponentImpl.provideAppAnalyticsProvider.get();
   }

   @Override
   public final void injectHomeFragment(HomeFragment homeFragmentParam) {
      homeFragmentParam.imageLoader = this.newViewModelFactory();
      homeFragmentParam.sharedRepository = this.dataComponentImpl.provideSharedRepositoryProvider.get();
      homeFragmentParam.errorHandler = this.activityComponentImpl.errorHandlerProvider.get();
      // The date format is fetched and dropped here, and only StatsFragment stores it. The call
      // still runs the provider.
      this.appComponentImpl.provideDateFormatProvider.get();
      homeFragmentParam.appAnalytics = this.dataComponentImpl.provideAppAnalyticsProvider.get();
   }

   /**
    * Receives the same four dependencies as LiveFragment, drawn from the same providers.
    */
   @Override
   public final void inject(ElnoLorFragment elnoLorFragment) {
      elnoLorFragment.errorHandler = this.activityComponentImpl.errorHandlerProvider.get();
      elnoLorFragment.imageLoader = this.newViewModelFactory();
      elnoLorFragment.iocCountryResolver = this.dataComponentImpl.provideIocCountryResolverProvider.get();
      elnoLorFragment.appAnalytics = this.dataComponentImpl.provideAppAnalyticsProvider.get();
   }

   @Override
   public final void injectFeedbackFragment(FeedbackFragment feedbackFragmentParam) {
      feedbackFragmentParam.errorHandler = this.activityComponentImpl.errorHandlerProvider.get();
   }

   // Nothing is set on the fragment; the dependencies are still resolved.
   @Override
   public final void injectDebugFragment(DebugFragment debugFragmentParam) {
      this.dataComponentImpl.provideSharedRepositoryProvider.get();
      this.dataComponentImpl.liveSessionRepositoryProvider.get();
      // These three values, together with the application, are the inputs to the ResultsCache
      // built below.
      RestFactory restClientFactory = this.dataComponentImpl.restClientFactoryProvider.get();
      IocCountryResolver iocCountryResolver = this.dataComponentImpl.provideIocCountryResolverProvider.get();
      SeasonRepository seasonRepository = this.dataComponentImpl.seasonRepositoryProvider.get();
      // The cast comes before the null check, so a non-BaseApplication fails with
      // ClassCastException, while a null fails the check with NullPointerException.
      BaseApplication applicationContext = (BaseApplication) this.appComponentImpl.appModule.application;
      Preconditions.checkNotNullFromProvides(applicationContext);
      // The cache is constructed and discarded, so its constructor runs on every injection of this
      // fragment.
      new ResultsCache(restClientFactory, iocCountryResolver, seasonRepository, applicationContext);
      this.activityComponentImpl.errorHandlerProvider.get();
   }

   /**
    * No analytics here: error handler, a new image loader and the shared repository.
    */
   @Override
   public final void injectFollowedAthletesFragment(FollowedAthletesFragment followedAthletesFragmentParam) {
      followedAthletesFragmentParam.errorHandler = this.activityComponentImpl.errorHandlerProvider.get();
      followedAthletesFragmentParam.imageLoader = this.newViewModelFactory();
      followedAthletesFragmentParam.sharedRepository = this.dataComponentImpl.provideSharedRepositoryProvider.get();
   }

   @Override
   public final void injectLogin(LoginFragment loginFragmentParam) {
      loginFragmentParam.errorHandler = this.activityComponentImpl.errorHandlerProvider.get();
   }

   /**
    * No error handler is set, unlike most fragments in this component.
    */
   @Override
   public final void injectFavoriteValvoBexFragment(FavoriteValvoBexFragment favoriteValvoBexFragmentParam) {
      favoriteValvoBexFragmentParam.imageLoader = this.newViewModelFactory();
      favoriteValvoBexFragmentParam.sharedRepository = this.dataComponentImpl.provideSharedRepositoryProvider.get();
   }

   @Override
   public final void injectMoreFragment(MoreFragment moreFragmentParam) {
      moreFragmentParam.errorHandler = this.activityComponentImpl.errorHandlerProvider.get();
      moreFragmentParam.appAnalytics = this.dataComponentImpl.provideAppAnalyticsProvider.get();
      // The shared repository and Amplify are resolved and dropped, so their providers run even
      // though the fragment keeps neither.
      this.dataComponentImpl.provideSharedRepositoryProvider.get();
      this.appComponentImpl.provideAmplifyProvider.get();
   }

   /**
    * Despite the parameter name, this takes an AthleteBaseFragment and sets only its image loader.
    */
   @Override
   public final void injectViewHolder(AthleteBaseFragment viewHolderParam) {
      viewHolderParam.imageLoader = this.newViewModelFactory();
   }

   @Override
   public final void inject(LiveSettingsFragment liveSettingsFragment) {
      liveSettingsFragment.imageLoader = this.newViewModelFactory();
      liveSettingsFragment.errorHandler = this.activityComponentImpl.errorHandlerProvider.get();
      liveSettingsFragment.appAnalytics = this.dataComponentImpl.provideAppAnalyticsProvider.get();
   }

   /**
    * The only method here that stores the date formatter, in localizedDateFormatter.
    */
   @Override
   public final void injectStatsFragment(StatsFragment statsFragmentParam) {
      statsFragmentParam.imageLoader = this.newViewModelFactory();
      statsFragmentParam.errorHandler = this.activityComponentImpl.errorHandlerProvider.get();
      statsFragmentParam.localizedDateFormatter = this.appComponentImpl.provideDateFormatProvider.get();
      statsFragmentParam.appAnalytics = this.dataComponentImpl.provideAppAnalyticsProvider.get();
   }

   @Override
   public final void injectAthleteProfileFragment(AthleteProfileFragment athleteProfileFragmentParam) {
      athleteProfileFragmentParam.errorHandler = this.activityComponentImpl.errorHandlerProvider.get();
      athleteProfileFragmentParam.imageLoader = this.newViewModelFactory();
      athleteProfileFragmentParam.sharedRepository = this.dataComponentImpl.provideSharedRepositoryProvider.get();
      athleteProfileFragmentParam.appAnalytics = this.dataComponentImpl.provideAppAnalyticsProvider.get();
   }

   /**
    * Same two sources as the onboarding sign-in fragment.
    */
   @Override
   public final void injectMoreSignIn(MoreSignInFragment moreSignInFragment) {
      moreSignInFragment.signInRepository = this.dataComponentImpl.bindsISignInRepositoryProvider.get();
      moreSignInFragment.errorHandler = this.activityComponentImpl.errorHandlerProvider.get();
   }

   @Override
   public final void injectRegisterAccount(RegisterAccountFragment registerAccountFragmentParam) {
      registerAccountFragmentParam.errorHandler = this.activityComponentImpl.errorHandlerProvider.get();
   }

   /**
    * Gets the country resolver and shared repository but no image loader.
    */
   @Override
   public final void injectEventUpdatesFragment(EventUpdatesFragment eventUpdatesFragmentParam) {
      eventUpdatesFragmentParam.errorHandler = this.activityComponentImpl.errorHandlerProvider.get();
      eventUpdatesFragmentParam.iocCountryResolver = this.dataComponentImpl.provideIocCountryResolverProvider.get();
      eventUpdatesFragmentParam.sharedRepository = this.dataComponentImpl.provideSharedRepositoryProvider.get();
   }

   @Override
   public final void inject(NewsArticleUrlFragment newsArticleUrlFragmentParam) {
      newsArticleUrlFragmentParam.errorHandler = this.activityComponentImpl.errorHandlerProvider.get();
   }

   @Override
   public final void injectAthleteAllResultsFragment(AthleteAllResultsFragment athleteAllResultsFragmentParam) {
      athleteAllResultsFragmentParam.errorHandler = this.activityComponentImpl.errorHandlerProvider.get();
   }

   /**
    * Shared repository only; no error handler.
    */
   @Override
   public final void injectLocAnnouncementFragment(LocAnnouncementFragment locAnnouncementFragmentParam) {
      locAnnouncementFragmentParam.sharedRepository = this.dataComponentImpl.provideSharedRepositoryProvider.get();
   }

   @Override
   public final void injectLocOverviewFragment(LocOverviewFragment locOverviewFragmentParam) {
      locOverviewFragmentParam.imageLoader = this.newViewModelFactory();
      locOverviewFragmentParam.errorHandler = this.activityComponentImpl.errorHandlerProvider.get();
      // The country resolver is fetched between the other assignments but is not stored.
      this.dataComponentImpl.provideIocCountryResolverProvider.get();
      locOverviewFragmentParam.sharedRepository = this.dataComponentImpl.provideSharedRepositoryProvider.get();
   }

   @Override
   public final void inject(NewsFragment newsFragment) {
      newsFragment.imageLoader = this.newViewModelFactory();
      newsFragment.errorHandler = this.activityComponentImpl.errorHandlerProvider.get();
      newsFragment.appAnalytics = this.dataComponentImpl.provideAppAnalyticsProvider.get();
   }

   @Override
   public final void injectRaceFragment(RaceFragment raceFragmentParam) {
      raceFragmentParam.imageLoader = this.newViewModelFactory();
      raceFragmentParam.sharedRepository = this.dataComponentImpl.provideSharedRepositoryProvider.get();
      raceFragmentParam.errorHandler = this.activityComponentImpl.errorHandlerProvider.get();
      raceFragmentParam.appAnalytics = this.dataComponentImpl.provideAppAnalyticsProvider.get();
   }

   @Override
   public final void injectFavoriteTeamsFragment(FavoriteTeamsFragment favoriteTeamsFragmentParam) {
      favoriteTeamsFragmentParam.errorHandler = this.activityComponentImpl.errorHandlerProvider.get();
   }

   @Override
   public final void inject(LiveAddAthletesFragment liveAddAthletesFragment) {
      liveAddAthletesFragment.imageLoader = this.newViewModelFactory();
      liveAddAthletesFragment.errorHandler = this.activityComponentImpl.errorHandlerProvider.get();
      liveAddAthletesFragment.appAnalytics = this.dataComponentImpl.provideAppAnalyticsProvider.get();
   }

   @Override
   public final void inject(NewsArticleFragment newsArticleFragment) {
      newsArticleFragment.errorHandler = this.activityComponentImpl.errorHandlerProvider.get();
   }

   @Override
   public final void injectNewsLetterFragment(NewsLetterFragment newsLetterFragmentParam) {
      newsLetterFragmentParam.errorHandler = this.activityComponentImpl.errorHandlerProvider.get();
   }

   /**
    * worldDataProvider receives the IoC country resolver, the same object other fragments get as
    * iocCountryResolver. errorIndication receives the activity error handler.
    */
   @Override
   public final void injectVenuesFragment(VenuesFragment venuesFragmentParam) {
      venuesFragmentParam.errorIndication = this.activityComponentImpl.errorHandlerProvider.get();
      venuesFragmentParam.worldDataProvider = this.dataComponentImpl.provideIocCountryResolverProvider.get();
   }

   /**
    * Returns a new ImageLoader on each call, not a factory, so no two fragments share one. Its
    * only inputs are the application object and the app component's failed-URL tracker.
    */
   public final ImageLoader newViewModelFactory() {
      BaseApplication applicationContext = (BaseApplication) this.appComponentImpl.appModule.application;
      // Same cast-then-check order as in the debug injection.
      Preconditions.checkNotNullFromProvides(applicationContext);
      FailedUrlTracker failedUrlTracker = this.appComponentImpl.provideCacheProvider.get();
      return new ImageLoader(applicationContext, failedUrlTracker);
   }

   /**
    * Returns the activity component's result unchanged, so fragment view models use the activity's
    * factory configuration.
    */
   @Override
   public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return this.activityComponentImpl.getHiltInternalFactoryFactory();
   }
}
