// Stand-in for ExoPlayer internals (ExoPlayer is not served here) that the library-internal files
// ParserFactory and ExtractorFactory of the first commit name; DRM initialisation data, only carried.
package o4;

import android.os.Parcel;
import android.os.Parcelable;

public class g_2 implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing in this stub; ExoPlayer's DRM data writes its scheme type and scheme data.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
