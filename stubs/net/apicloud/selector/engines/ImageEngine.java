/* Stand-in for the media selector library's image engine: how its screens show a media's picture. */
package net.apicloud.selector.engines;

import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {
    void loadImage(ImageView v, Uri uri);
}
