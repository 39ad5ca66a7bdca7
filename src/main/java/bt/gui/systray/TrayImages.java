/*
 * Keeps, for each icon name, the image files registered at different pixel sizes, and picks the
 * file that best fits a requested size. registerImage adds entries and keeps each name's list
 * sorted from smallest to largest. getFileName(name, size) walks that list from the largest entry
 * down. The one-argument overload uses the system tray's icon width as the size. getImage turns
 * the chosen file into an AWT Image through the class path. Images must be registered before any
 * lookup, or lookups return null.
 */
package bt.gui.systray;

import bt.common.Utils;

import java.awt.Image;
import java.awt.SystemTray;
import java.awt.Toolkit;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.logging.Logger;

public class  TrayImages {
    /**
     * Ordered by dimension alone, so sorting a list of these puts the smallest image first.
     */
    protected static class ImageData implements Comparable <ImageData> {
        protected String fileName;
            protected int dimension;
            
            public ImageData(String fileName, int dimension) {
                this.fileName = fileName;
                this.dimension = dimension;
            }
            
            public int compareTo(ImageData id) {
                return dimension - id.dimension;
            }
    }
    
    protected static Logger logger = Logger.getLogger("TrayImages");
    
    /**
     * Icon name mapped to its images; each list stays sorted ascending because registerImage
     * re-sorts it after every add.
     */
    protected Map <String,LinkedList <ImageData>> images = new HashMap<String,LinkedList <ImageData>>();
    
    /** Register new image for an icon
     */
    public void registerImage(String fileName,int dimension,String imageName) {
        LinkedList <ImageData> list = images.get(imageName);
        if (list == null) {
            list = new LinkedList<ImageData>();
            images.put(imageName,list);
        }
        list.add(new ImageData(fileName,dimension));
        // Collections.sort is stable, so two entries with the same dimension keep their
        // registration order, and the later one is found first by getFileName's backward scan.
        Collections.sort(list);
    }
    
    /** Return the image file name for a given icon name in a specified dimension.
     * If dimension mismatch occurs, a next smaller size icon returned
     */
    public String getFileName(String imageName, int dimension) {
        LinkedList <ImageData> list = images.get(imageName);
        // When Utils.isEmpty reports no usable list for the name, a warning is logged and null is
        // returned.
        if (Utils.isEmpty(list)) {
            logger.warning("Illegal image name: " + imageName);
            return null;
        }
        ImageData id;
        // Scans from the largest image down and returns the first one no larger than requested.
        // For example, with 16, 24 and 32 registered, a request for 24 returns the 24 entry
        // silently, and a request for 22 returns the 16 entry with a warning.
        for (int i=list.size()-1; i >= 0; i--) {
            id = list.get(i);
            if (id.dimension <= dimension) {
                if (id.dimension < dimension) {
                    logger.warning("Needed dimension: " + dimension + 
                        " instead of " + id.dimension);
                }
                return id.fileName;
            }
        }
        logger.warning("Needed dimension: " + dimension + 
            " instead of " + list.getFirst().fileName);
        // Reached only when every registered image is larger than requested; for example, a
        // request for 12 with 16, 24 and 32 registered gives the 16 entry.
        return list.getFirst().fileName;
    }    
    
    public String getFileName(String imageName) {
        if (!SystemTray.isSupported())
            return null;
        // Returns null when the platform has no system tray; otherwise only the tray icon width is
        // used, and the height is ignored.
        return getFileName(imageName,(int)SystemTray.getSystemTray().getTrayIconSize().getWidth());
    }
    
    public Image getImage(String imageName) {
        String fileName = getFileName(imageName);
        if (fileName == null) {
            return null;
        }
        // The file name is resolved as a class-path resource through this class's loader, not as a
        // file-system path.
        URL iconURL = getClass().getClassLoader().getResource(fileName);
        if (iconURL == null) {
            logger.warning("No such image: " + fileName);
            return null;
        }
        // Toolkit.createImage may hand back an image that is still loading in the background.
        return Toolkit.getDefaultToolkit().createImage(iconURL);
    }
}
