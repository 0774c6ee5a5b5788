package app.option;

import app.option.c_2;
import app.option.d_2;
import h3.w_2;

/**
 * An encoder for resources that also reports its encode strategy.
 *
 * @param <T> The type of the data contained by the resource.
 */
public interface ResourceEncoder<T> extends d_2<w_2<T>> {

    /**
     * Returns the {@link c_2} of the encoder for the given options.
     * @param options
     */
    c_2 getEncodeStrategy(Options options);
}
