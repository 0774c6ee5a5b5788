package app.callbacks;

/** Listener that does nothing. */
public final class NoOpCallback implements b3.r.a_2 {
    /**
     * Empty body, so invoking this listener has no side effects.
     */
    @Override
    public void a() {}
}
