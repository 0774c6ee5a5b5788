// Stand-in for ExoPlayer's Player interface (ExoPlayer is not served here): the listener type with
// the callbacks the app overrides (all empty by default), and the small types they name.
package k4;

import java.util.List;

public interface u1_2 {

    /** Player listener. p0 tells whether the player is now playing. */
    interface c_2 {
        default void E(boolean b, int i) {
        }

        default void F(boolean b) {
        }

        default void I(int i) {
        }

        default void p0(boolean isPlaying) {
        }

        /**
         * The commands passed here are an empty class in this stub, whereas ExoPlayer's hold the
         * set of available commands.
         */
        default void J(a_2 commands) {
        }

        default void a(k6.r videoSize) {
        }

        default void O(float v) {
        }

        default void K(boolean b) {
        }

        default void c(int i) {
        }

        default void q(w5.c_2 cueGroup) {
        }

        default void u(r1_2 error) {
        }

        default void i() {
        }

        default void L(b_2 events) {
        }

        default void T(boolean b, int i) {
        }

        default void e0(g6.p_2 parameters) {
        }

        default void k0(i2_2 tracks) {
        }

        default void b0(boolean b) {
        }

        default void y(int i) {
        }

        default void c0(int i, int i1) {
        }

        default void B(c5.a_2 metadata) {
        }

        default void h() {
        }

        default void S(int i) {
        }

        default void x(r1_2 error) {
        }

        default void j(boolean b) {
        }

        default void a0(o_2 deviceInfo) {
        }

        default void l(List cues) {
        }

        default void n0(int i, boolean b) {
        }

        default void l0(f1_2 mediaItem, int i) {
        }

        default void P(d_2 oldPosition, d_2 newPosition, int i) {
        }

        default void m0(i1_2 metadata) {
        }

        default void i0(t1_2 playbackParameters) {
        }

        default void o0(h2_2 timeline, int i) {
        }
    }

    /** Available commands. */
    final class a_2 {
    }

    /** Events of one change. */
    final class b_2 {
    }

    /** Playback position. */
    final class d_2 {
    }
}
