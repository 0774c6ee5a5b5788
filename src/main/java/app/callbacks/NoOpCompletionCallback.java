package app.callbacks;

public final class NoOpCompletionCallback implements b3.r.a_2 {

    @Override
    public void a() {

    }
}
