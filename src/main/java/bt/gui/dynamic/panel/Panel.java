/*
 * Base type for a kind of panel that supplies its name, icon, id and category and creates
 * PanelComponent instances from a property map. As a Transferable it offers a single flavor, and
 * handing out the data builds a new component.
 */
package bt.gui.dynamic.panel;

import bt.common.collection.PropsHashMap;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import javax.swing.Icon;
import javax.swing.JComponent;

/**
 * All panel implementations should implement this class
 * 
 */
public abstract class Panel implements Transferable {
	
	public static DataFlavor DATA_FLAVOR = new DataFlavor(Panel.class, "Panel");
	
	public abstract String getName();
	
	public abstract Icon getIcon();
	
	public abstract String getId();
	
	public abstract String getCategoryId();
	
	public abstract PanelComponent createComponent(PropsHashMap<String> properties);

	@Override
	public DataFlavor[] getTransferDataFlavors() {
		return new DataFlavor[] { DATA_FLAVOR };
	}

	@Override
	public boolean isDataFlavorSupported(DataFlavor flavor) {
		return flavor.equals(DATA_FLAVOR);
	}

	@Override
	public JComponent getTransferData(DataFlavor flavor)
			throws UnsupportedFlavorException, IOException {
		// Each transfer builds a new component with an empty property map rather than returning
		// this Panel.
		return this.createComponent(new PropsHashMap<>());
	}
	
}
