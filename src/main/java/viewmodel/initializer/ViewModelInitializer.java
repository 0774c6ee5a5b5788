/*
 * Pairs a ViewModel class with a function from CreationExtras to an instance. This constructor
 * always stores the static z_2$d.b as that function, through an unchecked cast.
 */
package viewmodel.initializer;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.z_2$d;

import kotlin.jvm.functions.Function1;

public final class ViewModelInitializer<T extends ViewModel> {
    public final Function1<CreationExtras, T> initializer;
    public final Class<T> viewModelClass;

    public ViewModelInitializer(Class cls) {
        z_2$d defaultInitializer = z_2$d.b;
        this.viewModelClass = cls;
        this.initializer = (Function1<CreationExtras, T>) (Function1) defaultInitializer;
    }
}
