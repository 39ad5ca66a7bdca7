package bt.gui;

import bt.common.string.StringUtil;
import bt.gui.comp.JDialogExt;
import bt.gui.comp.JFrameExt;
import bt.gui.popupmenu.PopupMenuFactory;
import bt.gui.skinmanager.SkinManager;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.net.URL;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JRootPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.border.Border;
import javax.swing.plaf.BorderUIResource;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * This utils is used for modification, correction of windows behaviour and
 * adjusting of some components (icons).
 */

public class GUIUtils {

	/**
	 * The size is the default toolkit's screen size, and only the insets come from the given
	 * configuration. For example, a 1920x1080 screen with a 40 pixel taskbar at the bottom gives
	 * (0, 0, 1920, 1040).
	 */
	public static Rectangle getVisibleScreenBounds(GraphicsConfiguration gc) {
		// Get the screen rectangle.
		Toolkit toolkit = Toolkit.getDefaultToolkit();

		// get insets which are occupied by the taskbar
		Insets     insets    = toolkit.getScreenInsets(gc);
		Dimension  size      = toolkit.getScreenSize();
		
		return new Rectangle(
			insets.left, insets.top,
			size.width-insets.left-insets.right,
			size.height-insets.top-insets.bottom
		);
	}
	
	/**
	 * Prepares frame <code>JFrameExt</code>. Should be called every time when
	 * new <code>JFrameExt</code> is created.
	 * 
	 * @param frame
	 *            frame to be prepared.
	 */
	public static void initFrameProperties(JFrameExt frame,
			boolean defaultClose, boolean closable, SkinManager skinManager) {
		
		ImageIcon icon = null;
		
		if (skinManager != null) {
			icon = skinManager.getSimpleIcon(
				"Frame", "icon", null
			);
		}
		
		// Without a skin manager the icon stays null and the frame keeps its default icon.
		initFrameProperties(frame, defaultClose, closable, icon);
	}

	public static void initFrameProperties(JFrameExt frame,
			boolean defaultClose, boolean closable, ImageIcon icon) {
		// Setup close operation...
		if (defaultClose) {
			frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		} else {
			frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		}

		if (!closable) {
			frame.setClosable(false);
		}

		// setup icon for the frame, if any
		if (icon != null) {
			frame.setIconImage(icon.getImage());
		}
		
		// for skinable frames
		if (UIManager.getLookAndFeel().getSupportsWindowDecorations()) {
			// This is a JVM-wide system property, so it affects every window, not just this frame.
			System.setProperty("sun.awt.noerasebackground", "true");
			frame.getRootPane().setWindowDecorationStyle(JRootPane.FRAME);
			// AWT allows changing decoration only while the frame is not displayable, so this must
			// run before the frame is shown or packed.
			frame.setUndecorated(true);
		}
	}

	/**
	 * Starts window <code>Window</code> with preferred bounds given in
	 * <code>bounds</code>.
	 * 
	 * @param window
	 *            window to be started.
	 * @param bounds
	 *            window bounds.
	 */
	protected static void startWindowWithDimension(Window window,
			Rectangle bounds) {
		window.setBounds(bounds);
		window.setVisible(true);
	}

	/**
	 * Starts the window and positions it in the center of the screen
	 * 
	 * @param window
	 *            window to be started
	 * @param width
	 *            preferred width
	 * @param height
	 *            preferred height
	 */
	public static void startWindowWithSize(Window window, int width,
			int height) {
		window.setSize(width, height);
		window.setLocationRelativeTo(null);
		window.setVisible(true);
	}

	/**
	 * Calculates bounds for the given window.
	 * 
	 * @param window
	 *            window to be located.
	 * @param width
	 *            preferred window width.
	 * @param height
	 *            preferred window height.
	 * @return window bounds.
	 */
	protected static Rectangle calculateWindowBounds(Window window,
			int width, int height) {

		// get bounds of the screen, using screen from gc
		Rectangle scBounds = getVisibleScreenBounds(window.getGraphicsConfiguration());
		// rectangle is too big - make it by the screen bounds
		if (width>scBounds.width) { width =scBounds.width; }
		// Clamping keeps the centered origin from moving left of or above the visible area.
		if (height>scBounds.height) { height =scBounds.height; }

		// calculate bounds (place center of the window to the center of the screen)
		Rectangle bounds = new Rectangle(
				scBounds.x+(scBounds.width-width)/2,
				scBounds.y+(scBounds.height-height)/2,
				width, height);

		// For example, a visible area of (0, 0, 1920, 1040) and a request of 800x600 gives (560,
		// 220, 800, 600).
		return bounds;
	}

	/**
	 * Calculates bounds for the given window.
	 * 
	 * @param window
	 *            window to be located.
	 * @param width
	 *            preferred window width.
	 * @param height
	 *            preferred window height.
	 * @return window bounds.
	 */
	protected static Rectangle calculateWindowBounds(Window parent,
			Window window, int width, int height) {
		// get bounds of parent
		Rectangle scBounds = parent.getBounds();

		// calculate window bounds (align center of the window to the center of the parent)
		Rectangle bounds = new Rectangle(scBounds.x+((scBounds.width-width)/2),
				scBounds.y+((scBounds.height-height)/2), width, height);

		// There is no clamping here, so a window larger than its parent gets a smaller origin. A
		// parent at (100, 100, 400, 300) with a 600x400 window gives (0, 50, 600, 400).
		return bounds;
	}

	/**
	 * Sets maximum available size for the given frame.
	 * 
	 * @param window
	 *            frame to be enlarged.
	 * @param useInsets
	 *            when set to <code>true</code> calculates insets to avoid
	 *            covering the screen with taskbar.
	 */
	public static void startWindowWithFullSize(Window window, boolean useInsets) {
		Toolkit toolkit = window.getToolkit();
		// Without insets the bounds start at (0, 0) and cover the whole screen size, including any
		// taskbar area.
		Rectangle bounds = useInsets ? getVisibleScreenBounds(window.getGraphicsConfiguration()) : new Rectangle(toolkit.getScreenSize());
		startWindowWithDimension(window, bounds);
	}

	/**
	 * Sets maximum available size for the given frame.
	 * 
	 * @param frame
	 *            <code>JFrameExt</code> to be enlarged.
	 * @param setMaximized
	 *            sets window to maximized state.
	 */
	public static void startFrameWithFullSize(Frame frame, boolean setMaximized) {
		// getState reports only NORMAL or ICONIFIED, so the maximized bits are added on top of
		// that state.
		if (setMaximized) {
			// set to the maximized state
			frame.setExtendedState(frame.getState() | Frame.MAXIMIZED_BOTH);
		}
		
		// set bounds of the visible screen area
		frame.setBounds(getVisibleScreenBounds(frame.getGraphicsConfiguration()));

		// show frame
		frame.setVisible(true);
	}

	/**
	 * Starts window with preferred size given in window preferred size.
	 * 
	 * @param window
	 *            window to be started.
	 */
	public static void startWindowWithPreferredSize(Window window) {
		Dimension ps = window.getPreferredSize();
		startWindowWithSize(window, ps.width, ps.height);
		window.setVisible(true);
	}

	/**
	 * Places dialog to the center of current screen.
	 * 
	 * @param dialog
	 *            dialog to be placed.
	 * @param preferredSize
	 *            preferred dialog size.
	 */
	public static void startModalDialog(Dialog dialog,
			Dimension preferredSize) {
		// Modality is set before showing because setVisible(true) on a modal dialog blocks until
		// the dialog is hidden. As a result, this method returns only after the dialog is closed.
		dialog.setPreferredSize(preferredSize);
		// calculate the dialog bounds
		Rectangle bounds = calculateWindowBounds(dialog, preferredSize.width,
				preferredSize.height);

		// dialog should be modal
		dialog.setModal(true);
		// start dialog in calculated bounds
		startWindowWithDimension(dialog, bounds);
	}

	public static void startModalDialog(Window parent, Dialog dialog,
			Dimension preferredSize) {
		dialog.setPreferredSize(preferredSize);
		// calculate the dialog bounds
		Rectangle bounds = calculateWindowBounds(parent, dialog,
				preferredSize.width, preferredSize.height);

		// dialog should be modal
		dialog.setModal(true);
		// start dialog in calculated bounds
		startWindowWithDimension(dialog, bounds);
	}
	
	/**
	 * Shows the dialog as modal in the center of the screen.
	 * 
	 * @param dialog
	 *            dialog to be placed.
	 */
	public static void startModalDialog(Dialog dialog) {
		// The dialog is first shown non-modal, then hidden and shown again as modal. A change of
		// modality on a visible dialog may not take effect until it is shown again, and the final
		// setVisible blocks until the dialog closes.
		startWindowWithPreferredSize(dialog);
		dialog.setVisible(false);
		dialog.setModal(true);
		dialog.setVisible(true);
	}

	/**
	 * Prepares internal dialog <code>JDialogExt</code> for use.
	 * 
	 * @param dialog
	 *            dialog to be initialized.
	 * @param resizable
	 *            is dialog should be resizable.
	 * @param closeable
	 *            is dialog can be closed.
	 */
	public static void initDialogProperties(JDialogExt dialog,
			boolean resizable, boolean closeable) {

		if (UIManager.getLookAndFeel().getSupportsWindowDecorations()) {
			dialog.getRootPane().setWindowDecorationStyle(JRootPane.PLAIN_DIALOG);
			// As with frames, decoration can change only before the dialog becomes displayable.
			dialog.setUndecorated(true);
		}

		if (!closeable) {
			dialog.setClosable(false);
		}

		dialog.setResizable(resizable);
	}

	/**
	 * Simply creates new compound border (UIResource implementation). Should be
	 * used to compound compoment's original borders and custom border not to
	 * brake UIResource.
	 * 
	 * @param outerBorder
	 *            component border.
	 * @param innerBorder
	 *            border to be added to component border.
	 * @return compound border.
	 */
	public static Border compoundBorders(Border outerBorder,
			Border innerBorder) {
		// The UIResource marker lets a look and feel replace this border when it is reinstalled. A
		// plain border set by the application would be kept instead.
		return new BorderUIResource.CompoundBorderUIResource(outerBorder, innerBorder);
	}

	/**
	 * Sets different icons for the button for the different states.
	 * 
	 * @param button
	 *            button to be modified.
	 * @param iconNormal
	 *            basic icon.
	 * @param iconPressed
	 *            icon for the pressed state.
	 * @param iconDisabled
	 *            icon for the disabled state.
	 */
	public static void setButtonIcons(AbstractButton button, Icon iconNormal,
			Icon iconPressed, Icon iconDisabled) {
		button.setIcon(iconNormal);
		button.setPressedIcon(iconPressed);
		// Selected state reuses the pressed icon, so a toggle button looks pressed while it is
		// selected.
		button.setSelectedIcon(iconPressed);

		button.setDisabledIcon(iconDisabled);
		// Disabled selected buttons reuse the disabled icon, so selection is not visible while
		// disabled.
		button.setDisabledSelectedIcon(iconDisabled);
	}

	/**
	 * Draws icon to the graphcis context.
	 * 
	 * @param c
	 *            component where the icon will be drawn.
	 * @param g
	 *            the <code>gc</code> to paint with
	 * @param icon
	 *            icon to be drawn
	 * @param x
	 *            the x position of the icon
	 * @param y
	 *            the y position of the icon
	 */
	public static void drawIcon(Component c, Graphics g, Icon icon, int x, int y) {
		if (icon == null) {
			return;
		}

		icon.paintIcon(c, g, x, y);
	}

	/**
	 * Draws the given icon in the given graphics context filling all the given
	 * area.
	 * 
	 * @param c
	 *            component where the icon will be drawn.
	 * @param g
	 *            the <code>gc</code> to paint with
	 * @param icon
	 *            icon to be drawn
	 * @param x
	 *            the x position of the icon
	 * @param y
	 *            the y position of the icon
	 * @param w
	 *            area width. If is equal to <code>-1</code> drawn whole given
	 *            width of the icon.
	 * @param h
	 *            area height. If is equal to <code>-1</code> drawn whole given
	 *            height of the icon.
	 */
	public static void fillWithIcon(Component c, Graphics g, Icon icon, int x,
			int y, int w, int h) {
		if (icon == null) {
			return;
		}

		int iw = icon.getIconWidth();
		int ih = icon.getIconHeight();

		// -1 means one icon's extent, which draws exactly one tile in that direction.
		if (w == -1) {
			w = iw;
		}
		if (h == -1) {
			h = ih;
		}

		Shape oldClip = g.getClip();
		// The area replaces the previous clip, and tiles overhanging the area are cut off at its
		// edge.
		g.setClip(x, y, w, h);

		// This is ceiling division. w = 50 and iw = 16 give 3 + 1 = 4 columns, with the last tile
		// cut to 2 pixels. An icon with zero width or height makes these divisions throw
		// ArithmeticException.
		int xi = w/iw+(w%iw==0?0:1);
		int yi = h/ih+(h%ih==0?0:1);

		for (int i=0; i<xi; i++) {
			for (int j=0; j<yi; j++) {
				icon.paintIcon(c, g, x+i*iw, y+j*ih);
			}
		}

		g.setClip(oldClip);
	}

	/**
	 * Draws buffered image to the graphcis context.
	 * 
	 * @param c
	 *            component where the icon will be drawn.
	 * @param g
	 *            the <code>gc</code> to paint with
	 * @param image
	 *            image to be drawn
	 * @param x
	 *            the x position of the image
	 * @param y
	 *            the y position of the image
	 */
	public static void drawImage(Component c, Graphics g, BufferedImage image,
			int x, int y) {
		if (image == null) {
			return;
		}

		// The image is drawn at its natural size, with the component as the image observer.
		g.drawImage(image, x, y, image.getWidth(), image.getHeight(), c);
	}

	/**
	 * Loads icon from the given resources.
	 * 
	 * @param resourceName
	 *            name of the resource with the icon.
	 * @return icon loaded from the specified resource.
	 */
	public static ImageIcon loadIcon(String resourceName) {
		// The name is resolved by the class loader, so it is a path from the classpath root
		// without a leading slash. An unknown name throws instead of returning null.
		URL url = GUIUtils.class.getClassLoader().getResource(resourceName);
		if (url == null) {
			throw new IllegalArgumentException("Invalid resource name: "
					+ resourceName);
		}

		return new ImageIcon(url);
	}

	/**
	 * Creates off-screen image for the component. Should be used in
	 * <code>paintComponent</code> method only.
	 * 
	 * @param c
	 *            the component.
	 * @param currentImage
	 *            current offscreen image for the component.
	 * @return new offscreen for the component (wen size of the component has
	 *         not been changed returns passed image).
	 */
	public static BufferedImage createOffScreenImage(Component c,
			BufferedImage currentImage) {
		// The old image is reused only when the size matches exactly, so its previous contents
		// remain and the caller must repaint all of it.
		if (currentImage != null
				&& currentImage.getWidth() == c.getWidth()
				&& currentImage.getHeight() == c.getHeight()) {
			// size of the component has not been changed
			return currentImage;
		}

		// A new image is opaque RGB with no alpha. A component with zero width or height makes
		// this constructor throw IllegalArgumentException.
		return new BufferedImage(c.getWidth(), c.getHeight(),
				BufferedImage.TYPE_INT_RGB);
	}

	/**
	 * Adds simple popup menu to the component.
	 * 
	 * @param popup
	 *            the popup menu.
	 * @param comp
	 *            component which will be used to show popup menu.
	 */
	public static void addPopupToComponent(final JPopupMenu popup, JComponent comp) {
		// create listener that will be used to show popup menu
		MouseListener popupListener = new MouseAdapter() {
			/* Generate pop-up menu */
			public void mousePressed(MouseEvent e) {
				// The trigger is checked on both press and release because platforms differ on
				// which of the two reports isPopupTrigger.
				maybeShowPopup(e);
			}

			public void mouseReleased(MouseEvent e) {
				maybeShowPopup(e);
			}

			private void maybeShowPopup(MouseEvent e) {
				if (e.isPopupTrigger()) {
					popup.show(e.getComponent(), e.getX(), e.getY());
				}
			}
		};

		// add listener to component
		comp.addMouseListener(popupListener);
	}

	/**
	 * Adds menu used as popup menu to the given component. Menu is retreived by
	 * the given factory. Factory may return different menus for the different
	 * data.
	 * 
	 * @param factory
	 *            the popup menu factory.
	 * @param comp
	 *            component which will be used to show popup menu.
	 */
	public static void addPopupToComponent(final PopupMenuFactory factory,
			JComponent comp) {
		// create listener that will be used to show popup menu
		MouseListener popupListener = new MouseAdapter() {
			/* Generate pop-up menu */
			public void mousePressed(MouseEvent e) {
				maybeShowPopup(e);
			}

			public void mouseReleased(MouseEvent e) {
				maybeShowPopup(e);
			}

			private void maybeShowPopup(MouseEvent e) {
				if (e.isPopupTrigger()) {
					// The factory is asked again on every trigger with the clicked component. A
					// null result shows no menu.
					JPopupMenu popup = factory.getPopupMenu(e.getComponent());
					if (popup != null) {
						popup.show(e.getComponent(), e.getX(), e.getY());
					}
				}
			}
		};

		// add listener to component
		comp.addMouseListener(popupListener);
	}

	/**
	 * Calls following methods for specified column:
	 * <ul>
	 * <li><code>setPreferredWidth</code></li>
	 * <li><code>setMinWidth</code></li>
	 * <li><code>setMaxWidth</code></li>
	 * </ul>
	 * 
	 * @param table
	 *            table where size of the column will be changed
	 * @param index
	 *            index of the column
	 * @param preferredWidth
	 *            preferred size of the column
	 * @param minWidth
	 *            minimum size of the column
	 * @param maxWidth
	 *            maximum size of the column
	 */
	public static void setColumnSize(JTable table, int index,
			Integer preferredWidth, Integer minWidth, Integer maxWidth) {

		TableColumnModel model = table.getColumnModel();
		// Indices at or above the column count are ignored without error. A null width leaves that
		// value unchanged.
		if (model.getColumnCount() > index) {
			TableColumn column = model.getColumn(index);
			if (preferredWidth != null) {
				column.setPreferredWidth(preferredWidth);
			}

			if (minWidth != null) {
				column.setMinWidth(minWidth);
			}

			if (maxWidth != null) {
				column.setMaxWidth(maxWidth);
			}
		}
	}

	/**
	 * Detects parent of the passed component of specified class.
	 * 
	 * @param component
	 *            component to be analyzed.
	 * @param parentClass
	 *            parent class to find.
	 * @return component with the given class or <code>null</code> if parent
	 *         could not be found.
	 */
	public static <T extends Component> T getParentComponent(Component component,
			Class<T> parentClass) {
		// The search starts with the component itself, so it is returned if it already matches. A
		// null component yields null.
		Component parent = component;
		while (parent != null) {
			if (parentClass.isInstance(parent)) {
				return parentClass.cast(parent);
			}
			parent = parent.getParent();
		}
		return null;
	}

	/**
	 * Detects the highest parent of the passed component.
	 * 
	 * @param component
	 *            component to be analyzed.
	 * @return top-most parent of the passed componenent.
	 */
	public static Component getRootComponent(Component component) {
		Component parent = component;
		// The component must not be null. A component without a parent is returned as its own
		// root.
		while (parent.getParent() != null) {
			parent = parent.getParent();
		}
		return parent;
	}

	/**
	 * Forces passed component to dump all component hierarchy.
	 * 
	 * @param component
	 *            component, that needs to be dumped.
	 */
	public static void dumpComponentTree(Component component) {
		StringBuilder sb = new StringBuilder();
		dumpComponentTree(0, component, sb);
		System.out.println(sb.toString());
	}

	/**
	 * Analyzes the component and appends string description of component
	 * hierarchy to specified string builder.
	 * 
	 * @param level
	 *            nesting level.
	 * @param component
	 *            component for analysis.
	 * @param sb
	 *            string builder to append.
	 */
	private static void dumpComponentTree(int level, Component component,
			StringBuilder sb) {
		Component[] children = null;
		if (component instanceof Container) {
			children = ((Container) component).getComponents();
		}
		// Only containers with at least one child get braces. Nesting is shown by one leading
		// space per level.
		if (children != null && children.length > 0) {
			sb.append(StringUtil.createFixLengthString(' ', level))
					.append(component.getClass().getName()).append(" {")
					.append("\n");
			for (Component child : children) {
				dumpComponentTree(level + 1, child, sb);
			}
			sb.append(StringUtil.createFixLengthString(' ', level)).append("}")
					.append("\n");
		} else {
			sb.append(StringUtil.createFixLengthString(' ', level))
					.append(component.getClass().getName()).append("\n");
		}
	}

	/**
	 * Detects does this component or it's children have focus.
	 * 
	 * @param component
	 *            component to be analyzed.
	 * @return does this component or it's children have focus or not.
	 */
	public static boolean hasFocus(Component component) {
		// if the component itself has focus return true immediately
		boolean hasFocus = component.hasFocus();
		// The iterator descends recursively, so focus on any descendant counts, not only on direct
		// children.
		if (!hasFocus && component instanceof Container) {
			// else if it is container and does not have focus walk through its
			// children
			ComponentIterator iterator = new ComponentIterator((Container) component);
			while (iterator.hasNext()) {
				Component c = iterator.next();
				if (c.hasFocus()) {
					// child has focus
					hasFocus = true;
					break;
				}
			}
		}
		return hasFocus;
	}

	/**
	 * Shows simple info dialog with the given message.
	 * 
	 * @param parentComponent
	 *            the parent component of the dialog.
	 * @param message
	 *            the message to show.
	 */
	public static void showInfoDialog(Component parentComponent, Object message) {
		JOptionPane.showMessageDialog(parentComponent, message);
	}
	
	public static void changed(Component component){
	    // Layout is validated first so the repaint draws the updated arrangement.
	    component.validate();
	    component.repaint();
	  }
}
