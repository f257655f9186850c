package app.di;

/**
 * Declares no members; subclasses must implement injectApplication and the other interfaces'
 * methods.
 */
public abstract class ServiceComponentBase implements ApplicationInjector, M9.a_2.a_3, P9.c_2.a_2, P9.g_2.a_2, S9.a_2 {
}
