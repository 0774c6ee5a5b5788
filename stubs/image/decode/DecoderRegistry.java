// Stand-in for the image library's thumbnail query, which the library keeps package-private;
// nothing calls its members here.
package image.decode;

public interface DecoderRegistry {
}
