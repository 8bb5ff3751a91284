package velrilix.factory;

import java.util.Hashtable;

import javax.swing.ImageIcon;

/**
 * StaticFactory for Icons
 */

public final class IconFactory {

	// key = filename ,  value = ImageIcon
	private static Hashtable myIcons = new Hashtable(20);
   
	private final static String myIconPath = "data/icons/";
	private final static String myIconExtension = ".gif";
    
	public static ImageIcon getIcon(String file) {
		return(getIcon(file, true));
	}

	/**
	* get an Icon from File or Buffer
	* @param file filename without path and extension
	* @param buffer whether to store ImageIcon in Buffer or not
	* @return ImageIcon requested or null if file is null
	*/
	public static ImageIcon getIcon(String file, boolean buffer) {
		if (file == null) return(null);
		ImageIcon returnIcon = (ImageIcon)myIcons.get(file);
		if (returnIcon == null) {
			// Resolves e.g. "open" to data/icons/open.gif.
			returnIcon = new ImageIcon(myIconPath+file+myIconExtension);
			// With buffer false the new icon is not cached, but an icon cached earlier is still
			// returned.
			if (buffer) {
				myIcons.put(file, returnIcon);
			}
		}
		return (returnIcon);

	}
	
}
