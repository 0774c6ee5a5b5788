/*
 * Starts from a copy of another extras object's entries: the no-argument constructor copies from
 * CreationExtras.Empty.INSTANCE, the other from the given extras.
 */
package viewmodel.initializer;

public final class MutableCreationExtras extends CreationExtras {
    public MutableCreationExtras() {
        super();
        CreationExtras.Empty empty = CreationExtras.Empty.INSTANCE;
        this.map.putAll(empty.map);
    }

    public MutableCreationExtras(CreationExtras creationExtras) {
        super();
        this.map.putAll(creationExtras.map);
    }
}
