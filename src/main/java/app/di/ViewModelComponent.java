/*
 * Supplies the view models for one view model scope. getHiltViewModelMap maps each view model's
 * class name to a SwitchingProvider, whose get() builds the matching class chosen by an integer
 * id. Dependencies come from two parent components, AppComponent and DataComponent, plus this
 * scope's SavedStateHandle. The three static build helpers construct repository objects anew on
 * each call. No view model is cached in this file: each get() constructs a new object.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import app.athlete.AthleteProfileViewModel;
import app.feature.signin.SignInViewModel;
import androidx.lifecycle.ViewModel;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Provider;
import java.util.Map;

/**
 * One instance serves one SavedStateHandle. The parents it holds are shared with every provider it
 * creates.
 */
public final class ViewModelComponent extends ReceiverComponentBase {
  /**
   * Supplies the application context through appModule, along with the network-status, amplify and
   * date-format providers read in get().
   */
  public final AppComponent singletonComponent;

  /**
   * Source of the repository, preferences, favorites, sign-in, sync, notification and live
   * providers read by the helpers and by get().
   */
  public final DataComponent activityRetainedComponent;

  /**
   * One handle per component. Every view model here that takes a SavedStateHandle receives this
   * same object.
   */
  public final SavedStateHandle savedStateHandle;

  /**
   * Each of these fields holds the provider whose id equals its numeric suffix.
   * getHiltViewModelMap hands them out by class name.
   */
  public final SwitchingProvider viewModelProvider0;

  public final SwitchingProvider viewModelProvider1;

  public final SwitchingProvider viewModelProvider2;

  public final SwitchingProvider viewModelProvider3;

  public final SwitchingProvider viewModelProvider4;

  public final SwitchingProvider viewModelProvider5;

  public final SwitchingProvider viewModelProvider6;

  public final SwitchingProvider viewModelProvider7;

  public final SwitchingProvider viewModelProvider8;

  public final SwitchingProvider viewModelProvider9;

  public final SwitchingProvider viewModelProvider10;

  public final SwitchingProvider viewModelProvider11;

  public final SwitchingProvider viewModelProvider12;

  public final SwitchingProvider viewModelProvider13;

  public final SwitchingProvider viewModelProvider14;

  public final SwitchingProvider viewModelProvider15;

  public final SwitchingProvider viewModelProvider16;

  public final SwitchingProvider viewModelProvider17;

  public final SwitchingProvider viewModelProvider18;

  public final SwitchingProvider viewModelProvider19;

  public final SwitchingProvider viewModelProvider20;

  public final SwitchingProvider viewModelProvider21;

  public final SwitchingProvider viewModelProvider22;

  public final SwitchingProvider viewModelProvider23;

  public final SwitchingProvider viewModelProvider24;

  public final SwitchingProvider viewModelProvider25;

  public final SwitchingProvider viewModelProvider26;

  public final SwitchingProvider viewModelProvider27;

  public final SwitchingProvider viewModelProvider28;

  public final SwitchingProvider viewModelProvider29;


  public final SwitchingProvider viewModelProvider31;

  public final SwitchingProvider viewModelProvider32;

  public final SwitchingProvider viewModelProvider33;

  public ViewModelComponent(AppComponent singletonComponent,
      DataComponent activityRetainedComponent, SavedStateHandle savedStateHandle) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
    this.savedStateHandle = savedStateHandle;
    // Each provider only stores both parents, this component and its id, and does no work until
    // get() is called. The id picks the case there, so it must match a case label.
    viewModelProvider0 = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 0);
    viewModelProvider1 = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 1);
    viewModelProvider2 = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 2);
    viewModelProvider3 = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 3);
    viewModelProvider4 = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 4);
    viewModelProvider5 = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 5);
    viewModelProvider6 = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 6);
    viewModelProvider7 = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 7);
    viewModelProvider8 = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 8);
    viewModelProvider9 = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 9);
    viewModelProvider10 = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 10);
    viewModelProvider11 = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 11);
    viewModelProvider12 = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 12);
    viewModelProvider13 = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 13);
    viewModelProvider14 = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 14);
    viewModelProvider15 = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 15);
    viewModelProvider16 = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 16);
    viewModelProvider17 = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 17);
    viewModelProvider18 = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 18);
    viewModelProvider19 = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 19);
    viewModelProvider20 = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 20);
    viewModelProvider21 = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 21);
    viewModelProvider22 = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 22);
    viewModelProvider23 = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 23);
    viewModelProvider24 = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 24);
    viewModelProvider25 = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 25);
    viewModelProvider26 = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 26);
    viewModelProvider27 = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 27);
    viewModelProvider28 = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 28);
    viewModelProvider29 = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 29);
    viewModelProvider31 = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 31);
    viewModelProvider32 = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 32);
    viewModelProvider33 = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 33);
  }

  /**
   * Builds a new AthleteRepository on every call from the data component's athlete, news and
   * preferences providers. Cases 2 and 8 call it, so each of those view models gets its own
   * repository.
   */
  public static app.athlete.AthleteRepository buildParams(ViewModelComponent viewModelComponent) {
    DataComponent activityRetainedComponent=viewModelComponent.activityRetainedComponent;
    return new app.athlete.AthleteRepository(activityRetainedComponent.athleteRepoProvider.get(), activityRetainedComponent.newsRepoProvider.get(), activityRetainedComponent.preferencesProvider.get());
  }

  /**
   * Builds a new ResultsCache on every call. Cases 9, 14, 16, 25 and 29 use it, and each
   * construction of one of those view models makes a fresh cache.
   */
  public static app.data.season.ResultsCache buildSessionRepository(ViewModelComponent viewModelComponent) {
    DataComponent activityRetainedComponent=viewModelComponent.activityRetainedComponent;
    var athleteRepo = activityRetainedComponent.athleteRepoProvider.get();
    var newsRepo = activityRetainedComponent.newsRepoProvider.get();
    var favorites = activityRetainedComponent.favoritesProvider.get();
    // The cast requires the context stored in AppModule to be a BaseApplication, otherwise it
    // throws ClassCastException. checkNotNullFromProvides then throws NullPointerException if that
    // context is null.
    BaseApplication application = (BaseApplication) viewModelComponent.singletonComponent.appModule.context;
    dagger.internal.Preconditions.checkNotNullFromProvides(application);
    return new app.data.season.ResultsCache(athleteRepo, newsRepo, favorites, application);
  }

  /**
   * Builds a new AnnouncementRepository from the application and the preferences provider on every
   * call. Cases 1, 4, 9, 15, 16, 21, 25, 31 and 35 use it.
   */
  public static app.contentful.AnnouncementRepository buildClient(ViewModelComponent viewModelComponent) {
    BaseApplication application = (BaseApplication) viewModelComponent.singletonComponent.appModule.context;
    dagger.internal.Preconditions.checkNotNullFromProvides(application);
    return new app.contentful.AnnouncementRepository(application, viewModelComponent.activityRetainedComponent.preferencesProvider.get());
  }

  @Override  
  public final Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
    Preconditions.checkArgument(34 >= 0, "expectedSize");
    // The expected size only presizes the builder; more entries than that can still be added.
    ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(34);
    builder.put("app.athlete.allresults.AthleteAllResultsViewModel", viewModelProvider0);
    builder.put("app.athlete.AthleteProfileViewModel", viewModelProvider1);
    builder.put("com.belvolin.app.feature.athletes.AthletesViewModel", viewModelProvider2);
    builder.put("app.feature.signin.ConfirmAccountViewModel", viewModelProvider3);
    builder.put("ui.eventupdates.EventUpdatesViewModel", viewModelProvider4);
    builder.put("valvobex.FavoriteValvoBexViewModel", viewModelProvider5);
    builder.put("com.belvolin.app.feature.onboarding.favoritecountryselection.FavoriteCountrySelectionViewModel", viewModelProvider6);
    builder.put("favoriteteams.FavoriteTeamsViewModel", viewModelProvider7);
    builder.put("app.favorites.adapter.FollowedAthletesViewModel", viewModelProvider8);
    // Worked lookup: asking for HomeViewModel's class matches this key, returns
    // viewModelProvider9, and its get() runs case 9.
    builder.put("com.belvolin.app.feature.home.HomeViewModel", viewModelProvider9);
    builder.put("app.live.LeaderboardViewModel", viewModelProvider10);
    builder.put("app.feature.choices.LiveAddAthletesViewModel", viewModelProvider11);
    builder.put("com.belvolin.app.feature.live.athlete.ElnoLorViewModel", viewModelProvider12);
    builder.put("app.feature.choices.LiveSettingsViewModel", viewModelProvider13);
    builder.put("app.live.LiveViewModel", viewModelProvider14);
    builder.put("announcements.AnnouncementsViewModel", viewModelProvider15);
    builder.put("app.ui.LocViewModel", viewModelProvider16);
    builder.put("com.belvolin.app.feature.signin.LoginViewModel", viewModelProvider17);
    builder.put("more.MoreViewModel", viewModelProvider18);
    builder.put("app.news.NewsViewModel", viewModelProvider19);
    builder.put("theme.ThemeViewModel", viewModelProvider20);
    builder.put("com.belvolin.app.feature.news.NewsViewModel", viewModelProvider21);
    builder.put("com.belvolin.app.feature.more.newsletter.NewsletterViewModel", viewModelProvider22);
    builder.put("com.belvolin.app.feature.more.notifications.NotificationsViewModel", viewModelProvider23);
    builder.put("preferences.PreferencesViewModel", viewModelProvider24);
    builder.put("com.belvolin.app.feature.race.RaceViewModel", viewModelProvider25);
    builder.put("com.belvolin.app.feature.signin.SignUpViewModel", viewModelProvider26);
    builder.put("app.feature.signin.SignInViewModel", viewModelProvider27);
    builder.put("contact.ContactViewModel", viewModelProvider28);
    builder.put("com.belvolin.app.feature.stats.StatsViewModel", viewModelProvider29);
    builder.put("ticker.TickerViewModel", viewModelProvider31);
    builder.put("terms.TermsViewModel", viewModelProvider32);
    builder.put("version.VersionViewModel", viewModelProvider33);
    // Ids 34 and 35 get a new provider each time the map is built rather than a stored field. They
    // behave alike because a provider keeps no state beyond its references and id.
    builder.put("com.belvolin.app.feature.onboarding.notifications.NotificationsViewModel", new SwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 34));
    builder.put("com.belvolin.app.feature.more.venues.VenuesViewModel", new SwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 35));
    ImmutableMap scope = builder.buildOrThrow();
    // LazyClassKeyMap lets callers look up entries with a Class key by matching its name against
    // these strings.
    return LazyClassKeyMap.of(scope);
  }

  @Override
  public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
    // Empty: no view model in this component is registered for assisted creation.
    return ImmutableMap.of();
  }
  /**
   * One provider class serves every view model here. The id fixed at construction decides which
   * constructor get() runs.
   */
  public static final class SwitchingProvider<T> implements Provider<T> {
    public final AppComponent singletonComponent;

    public final DataComponent activityRetainedComponent;

    public final ViewModelComponent viewModelComponent;

    /**
     * Must equal one of the case labels in get(); any other value makes get() throw
     * AssertionError.
     */
    public final int providerId;

    public SwitchingProvider(AppComponent singletonComponent,
        DataComponent activityRetainedComponent, ViewModelComponent viewModelComponent,
        int providerId) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.viewModelComponent = viewModelComponent;
      this.providerId = providerId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final T get() {
      AppComponent singletonComponent2=singletonComponent;
      ViewModelComponent viewModelComponent2=viewModelComponent;
      DataComponent activityRetainedComponent2=activityRetainedComponent;
      int providerId2=providerId;
      // Each case builds a new instance on every call and casts it to T without a check. A
      // provider created for the wrong T only fails where the caller uses the result.
      switch (providerId2) {
        // Needs only the favorites provider and this scope's SavedStateHandle.
        case 0: // t8.e 
        return (T) new app.athlete.allresults.AthleteAllResultsViewModel(activityRetainedComponent2.favoritesProvider.get(), viewModelComponent2.savedStateHandle);

        // Cases that take the application read it from appModule.context, cast it to
        // BaseApplication and null-check it, as the build helpers do.
        case 1: { // app.athlete.F 
        BaseApplication application = (BaseApplication) singletonComponent2.appModule.context;
        dagger.internal.Preconditions.checkNotNullFromProvides(application);
        return (T) new AthleteProfileViewModel(application, activityRetainedComponent2.favoritesProvider.get(), buildClient(viewModelComponent2), activityRetainedComponent2.preferencesProvider.get(), viewModelComponent2.savedStateHandle, activityRetainedComponent2.apiClientProvider.get());
        }

        // Receives a fresh AthleteRepository from buildParams along with five data and app
        // providers.
        case 2: { // com.belvolin.app.feature.athletes.j 
        BaseApplication application = (BaseApplication) singletonComponent2.appModule.context;
        dagger.internal.Preconditions.checkNotNullFromProvides(application);
        return (T) new com.belvolin.app.feature.athletes.AthletesViewModel(application, buildParams(viewModelComponent2), activityRetainedComponent2.preferencesProvider.get(), activityRetainedComponent2.favoritesProvider.get(), activityRetainedComponent2.apiClientProvider.get(), activityRetainedComponent2.notificationProvider.get(), singletonComponent2.networkStatusProvider.get());
        }

        // Sign-in cases 3, 17, 26 and 27 combine the app-level amplify provider with the data
        // component's signInProvider.
        case 3: { // Y8.e 
        BaseApplication application = (BaseApplication) singletonComponent2.appModule.context;
        dagger.internal.Preconditions.checkNotNullFromProvides(application);
        return (T) new app.feature.signin.ConfirmAccountViewModel(application, activityRetainedComponent2.signInProvider.get(), singletonComponent2.amplifyProvider.get(), viewModelComponent2.savedStateHandle);
        }

        // Uses buildClient like several other cases, but gets its own repository instance.
        case 4: // I8.f 
        return (T) new ui.eventupdates.EventUpdatesViewModel(buildClient(viewModelComponent2), activityRetainedComponent2.preferencesProvider.get());

        case 5: // Q8.f 
        return (T) new valvobex.FavoriteValvoBexViewModel(activityRetainedComponent2.preferencesProvider.get(), activityRetainedComponent2.favoritesProvider.get());

        // Cases 6 and 7 take the same three providers in the same order: preferences, favorites
        // and news.
        case 6: // com.belvolin.app.feature.onboarding.favoritecountryselection.a 
        return (T) new com.belvolin.app.feature.onboarding.favoritecountryselection.FavoriteCountrySelectionViewModel(activityRetainedComponent2.preferencesProvider.get(), activityRetainedComponent2.favoritesProvider.get(), activityRetainedComponent2.newsRepoProvider.get());

        case 7: // K8.h 
        return (T) new favoriteteams.FavoriteTeamsViewModel(activityRetainedComponent2.preferencesProvider.get(), activityRetainedComponent2.favoritesProvider.get(), activityRetainedComponent2.newsRepoProvider.get());

        // The only argument is a fresh AthleteRepository from buildParams.
        case 8: // J8.k 
        return (T) new app.favorites.adapter.FollowedAthletesViewModel(buildParams(viewModelComponent2));

        // Calls both buildSessionRepository and buildClient, so one creation builds a new
        // ResultsCache and a new AnnouncementRepository.
        case 9: { // com.belvolin.app.feature.home.i 
        BaseApplication application = (BaseApplication) singletonComponent2.appModule.context;
        dagger.internal.Preconditions.checkNotNullFromProvides(application);
        return (T) new com.belvolin.app.feature.home.HomeViewModel(application, singletonComponent2.networkStatusProvider.get(), buildSessionRepository(viewModelComponent2), activityRetainedComponent2.favoritesProvider.get(), buildClient(viewModelComponent2), singletonComponent2.dateFormatProvider.get());
        }

        // Cases 10 through 14 all read liveRepoProvider, so they share whatever that provider
        // returns.
        case 10: // A8.e0 
        return (T) new app.live.LeaderboardViewModel(activityRetainedComponent2.liveRepoProvider.get());

        // Adds preferences to the live repository.
        case 11: // C8.m 
        return (T) new app.feature.choices.LiveAddAthletesViewModel(activityRetainedComponent2.liveRepoProvider.get(), activityRetainedComponent2.preferencesProvider.get());

        // Application-backed live case taking the live repository and preferences.
        case 12: { // com.belvolin.app.feature.live.athlete.k 
        BaseApplication application = (BaseApplication) singletonComponent2.appModule.context;
        dagger.internal.Preconditions.checkNotNullFromProvides(application);
        return (T) new com.belvolin.app.feature.live.athlete.ElnoLorViewModel(application, activityRetainedComponent2.liveRepoProvider.get(), activityRetainedComponent2.preferencesProvider.get());
        }

        // Takes the application plus preferences, live and news providers.
        case 13: { // C8.U 
        BaseApplication application = (BaseApplication) singletonComponent2.appModule.context;
        dagger.internal.Preconditions.checkNotNullFromProvides(application);
        return (T) new app.feature.choices.LiveSettingsViewModel(application, activityRetainedComponent2.preferencesProvider.get(), activityRetainedComponent2.liveRepoProvider.get(), activityRetainedComponent2.newsRepoProvider.get());
        }

        // Mixes the live repository with a fresh ResultsCache and the shared SavedStateHandle.
        case 14: // A8.C0 
        return (T) new app.live.LiveViewModel(activityRetainedComponent2.liveRepoProvider.get(), activityRetainedComponent2.preferencesProvider.get(), buildSessionRepository(viewModelComponent2), viewModelComponent2.savedStateHandle);

        // Takes the SavedStateHandle first, then a fresh AnnouncementRepository and preferences.
        case 15: // E8.l 
        return (T) new announcements.AnnouncementsViewModel(viewModelComponent2.savedStateHandle, buildClient(viewModelComponent2), activityRetainedComponent2.preferencesProvider.get());

        // Combines a fresh ResultsCache and a fresh AnnouncementRepository with the news,
        // preferences and date-format providers.
        case 16: // D8.y 
        return (T) new app.ui.LocViewModel(viewModelComponent2.savedStateHandle, buildSessionRepository(viewModelComponent2), buildClient(viewModelComponent2), activityRetainedComponent2.newsRepoProvider.get(), activityRetainedComponent2.preferencesProvider.get(), singletonComponent2.dateFormatProvider.get());

        case 17: { // com.belvolin.app.feature.signin.a 
        BaseApplication application = (BaseApplication) singletonComponent2.appModule.context;
        dagger.internal.Preconditions.checkNotNullFromProvides(application);
        return (T) new com.belvolin.app.feature.signin.LoginViewModel(application, singletonComponent2.amplifyProvider.get(), activityRetainedComponent2.signInProvider.get(), activityRetainedComponent2.apiClientProvider.get(), viewModelComponent2.savedStateHandle);
        }

        case 18: { // G8.L 
        BaseApplication application = (BaseApplication) singletonComponent2.appModule.context;
        dagger.internal.Preconditions.checkNotNullFromProvides(application);
        return (T) new more.MoreViewModel(application, activityRetainedComponent2.signInProvider.get());
        }

        // Takes the application and the athlete repository provider.
        case 19: { // O8.n 
        BaseApplication application = (BaseApplication) singletonComponent2.appModule.context;
        dagger.internal.Preconditions.checkNotNullFromProvides(application);
        return (T) new app.news.NewsViewModel(application, activityRetainedComponent2.athleteRepoProvider.get());
        }

        // Cases 20, 28, 32 and 33 take no dependencies and are constructed directly.
        case 20: // S8.e 
        return (T) new theme.ThemeViewModel();

        // Same simple class name as case 19, but from a different package and with a different
        // constructor.
        case 21: { // com.belvolin.app.feature.news.j 
        BaseApplication application = (BaseApplication) singletonComponent2.appModule.context;
        dagger.internal.Preconditions.checkNotNullFromProvides(application);
        return (T) new com.belvolin.app.feature.news.NewsViewModel(application, buildClient(viewModelComponent2));
        }

        // Pairs the SavedStateHandle with the sync and API client providers.
        case 22: { // L8.c 
        BaseApplication application = (BaseApplication) singletonComponent2.appModule.context;
        dagger.internal.Preconditions.checkNotNullFromProvides(application);
        return (T) new com.belvolin.app.feature.more.newsletter.NewsletterViewModel(application, viewModelComponent2.savedStateHandle, activityRetainedComponent2.syncProvider.get(), activityRetainedComponent2.apiClientProvider.get());
        }

        case 23: { // com.belvolin.app.feature.more.notifications.b 
        BaseApplication application = (BaseApplication) singletonComponent2.appModule.context;
        dagger.internal.Preconditions.checkNotNullFromProvides(application);
        com.belvolin.app.feature.more.notifications.NotificationsViewModel notificationsViewModel=new com.belvolin.app.feature.more.notifications.NotificationsViewModel(application, viewModelComponent2.savedStateHandle);
        // Unlike every other case, preferences are assigned to a field after construction, so the
        // constructor itself cannot use them.
        notificationsViewModel.preferences = viewModelComponent2.activityRetainedComponent.preferencesProvider.get();
        return (T) notificationsViewModel;
        }

        // Takes only the preferences provider.
        case 24: // T8.g 
        return (T) new preferences.PreferencesViewModel(activityRetainedComponent2.preferencesProvider.get());

        // Takes a fresh ResultsCache and a fresh AnnouncementRepository around the preferences
        // provider.
        case 25: // com.belvolin.app.feature.race.h 
        return (T) new com.belvolin.app.feature.race.RaceViewModel(buildSessionRepository(viewModelComponent2), activityRetainedComponent2.preferencesProvider.get(), buildClient(viewModelComponent2));

        // Like case 17, but also takes the news repository provider.
        case 26: { // com.belvolin.app.feature.signin.c 
        BaseApplication application = (BaseApplication) singletonComponent2.appModule.context;
        dagger.internal.Preconditions.checkNotNullFromProvides(application);
        return (T) new com.belvolin.app.feature.signin.SignUpViewModel(application, singletonComponent2.amplifyProvider.get(), activityRetainedComponent2.signInProvider.get(), activityRetainedComponent2.apiClientProvider.get(), activityRetainedComponent2.newsRepoProvider.get(), viewModelComponent2.savedStateHandle);
        }

        case 27: // Y8.G 
        return (T) new SignInViewModel(singletonComponent2.amplifyProvider.get(), activityRetainedComponent2.signInProvider.get(), activityRetainedComponent2.apiClientProvider.get());

        case 28: // U8.d 
        return (T) new contact.ContactViewModel();

        // The widest case: seven arguments, including a fresh ResultsCache and the app's
        // network-status provider.
        case 29: { // com.belvolin.app.feature.stats.j 
        BaseApplication application = (BaseApplication) singletonComponent2.appModule.context;
        dagger.internal.Preconditions.checkNotNullFromProvides(application);
        return (T) new com.belvolin.app.feature.stats.StatsViewModel(application, activityRetainedComponent2.favoritesProvider.get(), viewModelComponent2.savedStateHandle, buildSessionRepository(viewModelComponent2), activityRetainedComponent2.preferencesProvider.get(), activityRetainedComponent2.notificationProvider.get(), singletonComponent2.networkStatusProvider.get());
        }

        // Takes only a fresh AnnouncementRepository.
        case 31: // N8.g 
        return (T) new ticker.TickerViewModel(buildClient(viewModelComponent2));

        case 32: // V8.h 
        return (T) new terms.TermsViewModel();

        case 33: // W8.f 
        return (T) new version.VersionViewModel();

        case 34: // the onboarding notifications opt-in
        // Takes only the preferences provider.
        return (T) new com.belvolin.app.feature.onboarding.notifications.NotificationsViewModel(activityRetainedComponent2.preferencesProvider.get());

        case 35: // the More tab's venues list
        // Takes only a fresh AnnouncementRepository from buildClient.
        return (T) new com.belvolin.app.feature.more.venues.VenuesViewModel(buildClient(viewModelComponent2));

        // Reached by any id without a case label; the error carries the offending id.
        default: throw new AssertionError(providerId2);
      }
    }
  }

  public static final class ComponentConstants {
    public static final int ID_OFFSET = 0;
  }
}
