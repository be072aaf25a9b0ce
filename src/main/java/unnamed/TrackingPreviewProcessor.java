package unnamed;

import android.content.Context;

/**
 * The preview processor used while tracking is enabled.
 */
public class TrackingPreviewProcessor extends PreviewProcessor {

    private final Context context;

    public TrackingPreviewProcessor(Context context) {
        this.context = context;
    }
}
