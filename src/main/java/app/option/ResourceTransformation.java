package app.option;

import android.content.Context;

import app.option.f;
import h3.w_2;

/**
 * Extending f requires each transformation to implement b(MessageDigest), as Options does to write
 * itself into a digest.
 */
public interface ResourceTransformation<T> extends f {
    /**
     * Returns the transformed {@link w_2}.
     * 返回转换后的数据
     *
     * @param context A context
     * @param resource The {@link w_2} to transform
     * @param outWidth The requested width of the transformed {@link w_2}
     * @param outHeight The requested height of the transformed {@link w_2}
     */
    w_2<T> transform(Context context, w_2<T> resource, int outWidth,
                                int outHeight);
}
