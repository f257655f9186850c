/*
 * Empty abstract base that joins main-activity injection with Hilt's activity component and its
 * view-model and fragment-builder entry points.
 */
package app.di;

public abstract class ActivityComponentBase implements MainActivityInjector, dagger.hilt.android.components.ActivityComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint, dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
