/*
 * Empty abstract base joining Hilt's view-model component with the view-model factories entry
 * point.
 */
package app.di;

public abstract class ReceiverComponentBase implements dagger.hilt.android.components.ViewModelComponent, dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
