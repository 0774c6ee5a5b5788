package app.option;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.engine.Resource;

/**
 * An encoder for resources that also reports its encode strategy.
 *
 * @param <T> The type of the data contained by the resource.
 */
public interface ResourceEncoder<T> extends Encoder<Resource<T>> {

    /**
     * Returns the {@link EncodeStrategy} of the encoder for the given options.
     * @param options
     */
    EncodeStrategy getEncodeStrategy(Options options);
}
