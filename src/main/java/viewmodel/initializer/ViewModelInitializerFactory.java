package viewmodel.initializer;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

/**
 * Builds a view model by running each initializer whose class check passes. Creation always needs
 * CreationExtras, because initializers take them as input.
 */
public final class ViewModelInitializerFactory implements ViewModelProvider.Factory {
    public final ViewModelInitializer<?>[] initializers;

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        // This overload has no extras to hand to an initializer, so it always throws.
        throw new UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.");
    }

    public final <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        ViewModel viewModelInstance = null;
        // The loop has no break. If several initializers pass the check, the last one's result
        // wins. If that result is not a ViewModel, it replaces an earlier instance with null.
        for (ViewModelInitializer<?> initializer : initializers) {
            if (Intrinsics.areEqual(initializer.viewModelClass, modelClass)) {
                Object invoke = initializer.initializer.invoke(extras);
                viewModelInstance = invoke instanceof ViewModel ? (ViewModel) invoke : null;
            }
        }
        // Null here means either no initializer passed or the last one returned something else.
        if (viewModelInstance != null) {
            return (T) viewModelInstance;
        }
        throw new IllegalArgumentException("No initializer set for given class " + modelClass.getName());
    }

    public ViewModelInitializerFactory(ViewModelInitializer<?>... initializers) {
        this.initializers = initializers;
    }
}
