package app.di;

/** Builds the app component from the application's module (the builder Hilt generates for it). */
public final class DaggerAppComponent {
  private DaggerAppComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppModule appModule;

    public Builder appModule(AppModule appModule) {
      this.appModule = appModule;
      return this;
    }

    public AppComponent build() {
      return new AppComponent(appModule);
    }
  }
}
