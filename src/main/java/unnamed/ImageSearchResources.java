/*
 * Holds static, non-final integer resource ids for a layout, views and drawables, plus one
 * styleable attribute set. The Styleable index fields 0 and 1 select the first and second entries
 * of the Imagesearch_RCImageViewStyle array.
 */
package unnamed;

public final class ImageSearchResources {
    public static final class Styleable {
		public static int Imagesearch_RCImageViewStyle_round_dp = 0;
		public static int Imagesearch_RCImageViewStyle_round_px = 1;
        public static int[] Imagesearch_RCImageViewStyle = { 0x68010000, 0x68010001 };

    }

    public static final class Layout {
        public static int feis_capture_preview = 0x68030009;
    }

    public static final class Id {
        public static int preview_image = 0x7f0e00b2;
        public static int tip_title = 0x680a0034;
    }

    public static final class Drawable2 {
        public static int feis_capture_bg_down = 0x6802000b;
        public static int feis_capture_bg_up = 0x6802000c;
    }
}
