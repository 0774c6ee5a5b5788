package app.option;

import android.content.Context;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

/**
 * Extending Key requires each transformation to implement updateDiskCacheKey(MessageDigest), as Options does to write
 * itself into a digest.
 */
public interface ResourceTransformation<T> extends Key {
    /**
     * Returns the transformed {@link Resource}.
     * 返回转换后的数据
     *
     * @param context A context
     * @param resource The {@link w_2} to transform
     * @param outWidth The requested width of the transformed {@link w_2}
     * @param outHeight The requested height of the transformed {@link w_2}
     */
    Resource<T> transform(Context context, Resource<T> resource, int outWidth,
                                int outHeight);
}
