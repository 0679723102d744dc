/*
 * Abstract type that joins three interfaces and adds no members.
 */
package app.di2;

public abstract class ServiceEntryPoint implements
        dagger.hilt.android.components.ViewModelComponent,
        dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
