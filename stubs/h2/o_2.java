// Stand-in for a background-work library's work spec (WorkManager is not part of this build).
package h2;

public final class o_2 {
    public final String id;
    public final boolean hasConstraints;

    public o_2(String id, boolean hasConstraints) {
        this.id = id;
        this.hasConstraints = hasConstraints;
    }

    public boolean b() {
        return hasConstraints;
    }
}
