/*
 * Holds what image decoding needs in one object: the header parsers, a DecoderRegistry, a Glide
 * ArrayPool of reusable arrays and a ContentResolver. Each is a public final field set once by the
 * constructor, and the parser list is stored as passed.
 */
package image.decode;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.util.List;

public final class ImageDecodeContext {
    public static final bb.b_2 INSTANCE = new bb.b_2();
    public final ArrayPool arrayPool;
    public final ContentResolver contentResolver;
    public final DecoderRegistry decoderRegistry;
    public final List<ImageHeaderParser> parsers;

    public ImageDecodeContext(List<ImageHeaderParser> parsers, DecoderRegistry decoderRegistry, ArrayPool arrayPool, ContentResolver contentResolver) {
        this.decoderRegistry = decoderRegistry;
        this.arrayPool = arrayPool;
        this.contentResolver = contentResolver;
        this.parsers = parsers;
    }
}
