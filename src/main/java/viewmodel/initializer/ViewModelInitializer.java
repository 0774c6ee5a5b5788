package viewmodel.initializer;

import androidx.lifecycle.f0_2;
import androidx.lifecycle.z_2$d;

import qa.l_2;

public final class ViewModelInitializer<T extends f0_2> {
    public final l_2<CreationExtras, T> initializer;
    public final Class<T> viewModelClass;

    /**
     * Every instance shares the default initializer z_2$d.b. The cast is unchecked, so a wrong
     * result type shows up only where the result is used.
     */
    public ViewModelInitializer(Class cls) {
        z_2$d defaultInitializer = z_2$d.b;
        this.viewModelClass = cls;
        this.initializer = (l_2<CreationExtras, T>) (l_2) defaultInitializer;
    }
}
