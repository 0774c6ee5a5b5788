package viewmodel.initializer;

import androidx.lifecycle.f0_2;
import androidx.lifecycle.g0_2;

/**
 * Builds a view model by running each initializer whose class check passes. Creation always needs
 * CreationExtras, because initializers take them as input.
 */
public final class ViewModelInitializerFactory implements g0_2.b_2 {
    public final ViewModelInitializer<?>[] initializers;

    @Override
    public final f0_2 a(Class modelClass) {
        // This overload has no extras to hand to an initializer, so it always throws.
        throw new UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.");
    }

    @Override
    public final <T extends f0_2> T b(Class<T> modelClass, CreationExtras extras) {
        f0_2 viewModelInstance = null;
        // The loop has no break. If several initializers pass the check, the last one's result
        // wins. If that result is not an f0_2, it replaces an earlier instance with null.
        for (ViewModelInitializer<?> initializer : initializers) {
            if (k7.e_2.c(initializer.viewModelClass, modelClass)) {
                Object invoke = initializer.initializer.a(extras);
                viewModelInstance = invoke instanceof f0_2 ? (f0_2) invoke : null;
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
