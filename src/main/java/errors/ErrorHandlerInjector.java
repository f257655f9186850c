package errors;

/** The app component joins this injector with the others; no screen of the app injects through it. */
public interface ErrorHandlerInjector {
}
