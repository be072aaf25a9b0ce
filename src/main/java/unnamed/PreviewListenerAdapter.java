package unnamed;

import com.cyrarex.imagesearch.component.preview.AlbumImageVO;
import com.cyrarex.imagesearch.component.preview.PreviewManager;

/**
 * Supplies empty implementations of both preview callbacks, so a subclass overrides only the
 * callbacks it needs.
 */
public abstract class PreviewListenerAdapter implements PreviewManager.PreviewListener {

	
	public PreviewListenerAdapter(){
		
	}
	
	@Override
	public void onPreviewShow(AlbumImageVO albumImageVO) {
	}

	@Override
	public void onPreviewClick(AlbumImageVO albumImageVO) {
	}
}
