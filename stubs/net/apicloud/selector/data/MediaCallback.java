/* Stand-in for the media selector library's loader callback. */
package net.apicloud.selector.data;

import java.util.List;

public interface MediaCallback {
    void mediasCallback(long id, int total, List<Media> list);

    void mediaFolderCallback(List<MediaFolder> folders);
}
