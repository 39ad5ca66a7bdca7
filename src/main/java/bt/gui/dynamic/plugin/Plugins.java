/*
 * Loads plugins from a directory named "plugins", relative to the working directory, through a
 * PluginManager. It looks up the Panel plugins by their id.
 */
package bt.gui.dynamic.plugin;

import bt.common.plugin.PluginManager;
import bt.gui.dynamic.panel.Panel;

import java.io.File;
import java.util.List;

public class Plugins {

  protected PluginManager pluginManager;

  public Plugins() throws Exception {
    pluginManager = new PluginManager(new File("plugins"));
  }

  public List<Panel> getPanels() throws Exception {
    return pluginManager.getPlugins(Panel.class);
  }

  /**
   * Asks the manager for the Panel list again on each call and scans it in order. It returns the
   * first panel whose id equals the given id, or null when none matches.
   */
  public Panel getPanel(String id) throws Exception {
    for (Panel panel : getPanels()) {
      if (panel.getId().equals(id)) {
        return panel;
      }
    }
    return null;
  }
}
