/*
 * Plain data holder for one popup menu entry, filled through overloaded constructors that each set
 * a different subset of fields.
 */
package unnamed;

public class PopupMenuItem {
	public int id;
	public int width;
	public int height;
	public String title;
	/**
	 * MenuPopup treats 0 as no icon and no color; constructors that skip these fields leave them
	 * at 0.
	 */
	public int icon;
	public int textColor;
	/**
	 * Defaults to true, so constructors without a dismiss argument produce items that close the
	 * popup when clicked.
	 */
	public boolean dismissOnClick = true;

	public PopupMenuItem(int i, int ic, String t, int tc, boolean dismiss) {
		this.id = i;
		this.icon = ic;
		this.title = t;
		this.textColor = tc;
		this.dismissOnClick = dismiss;
	}

	public PopupMenuItem(int i, int ic, String t, int tc) {
		this.id = i;
		this.icon = ic;
		this.title = t;
		this.textColor = tc;
	}

	public PopupMenuItem(int i, String t, int width, int height, int tc, boolean dismiss) {
		this.id = i;
		this.title = t;
		this.width = width;
		this.height = height;
		this.textColor = tc;
		this.dismissOnClick = dismiss;

	}

	public PopupMenuItem(int i, String t, int width, int height) {
		this(i, t, width, height, 0, true);

	}

	public PopupMenuItem(int i, int ic, String t) {
		this.id = i;
		this.icon = ic;
		this.title = t;
	}

	public PopupMenuItem(int i, String t) {
		this.id = i;
		this.title = t;
	}

	public PopupMenuItem(int id, String title, boolean dismiss) {
		this.id = id;
		this.title = title;
		this.dismissOnClick = dismiss;

	}

}
