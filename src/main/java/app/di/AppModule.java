package app.di;

/** The application module: holds the application as the context every provider takes. */
public final class AppModule extends Q9.a_2 {
  public AppModule(BaseApplication application) {
    super(application);
  }
}
