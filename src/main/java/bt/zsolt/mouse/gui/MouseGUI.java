/*
 * Records relative mouse movement from an input device, or replays a recorded `.rec` file, into
 * event blocks. It shows the selected block in a `MouseEventsComponent` with time and distance
 * statistics, and can save the block as `.rec` or export it as CSV or XLS. Pressing start builds a
 * producer and wraps this window in a `MouseProducerListenerProxyImpl`. The `newEvent`/`newEvents`
 * callbacks append to `eventBlockForProducing` and copy the result into `selectedEventBlock`,
 * while a 100 ms Swing timer also redraws. The `producer` field is the shared "running" flag: it
 * is non-null during a recording or replay and is set to null by every stop path. `main` builds
 * the window, shows it, then calls `setNewEventBlocks`.
 */
package bt.zsolt.mouse.gui;

import bt.common.Utils;
import bt.common.file.csv.CsvWriter;
import bt.common.file.xls.XLSHelper;
import bt.common.length.LengthUtil;
import bt.common.prefs.PreferencesHelper;
import bt.common.properties.ParameterableProperties;
import bt.common.time.TimeUtils;
import bt.gui.GUIUtils;
import bt.gui.comp.JFrameExt;
import bt.gui.comp.layout.VerticalFlowLayout;
import bt.zsolt.mouse.producer.MouseEvent;
import bt.zsolt.mouse.producer.MouseEventStat;
import bt.zsolt.mouse.producer.MouseProducer;
import bt.zsolt.mouse.producer.MouseProducerListener;
import bt.zsolt.mouse.producer.file.EventBlock;
import bt.zsolt.mouse.producer.file.EventBlockWriter;
import bt.zsolt.mouse.producer.file.EventFileParser;
import bt.zsolt.mouse.producer.impl.MouseProducerFileImpl;
import bt.zsolt.mouse.producer.impl.MouseProducerLinuxImpl;
import bt.zsolt.mouse.producer.impl.MouseProducerListenerProxyImpl;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JToolBar;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Is its own listener for every menu item, button, combo box and slider, and for the mouse
 * producer, so `actionPerformed` and `stateChanged` dispatch on the event source; the key
 * callbacks do nothing.
 */
public class MouseGUI extends JFrameExt implements ActionListener, KeyListener, MouseProducerListener, ChangeListener {
    private static final long serialVersionUID = -2808238641835874160L;
    /**
     * Preference key holding the directory of the last chosen file; open, save and both exports
     * read and write it, so each chooser starts where the previous one ended.
     */
    protected static String PREF_DIRECTORY = "directory";
    protected JMenuItem openItem;
    protected JMenuItem saveItem;
    protected JMenu exportMenu;
    protected JMenuItem exportCsvItem;
    protected JMenuItem exportXlsItem;
    protected JMenuItem exitItem;
    protected JMenuItem aboutItem;
    /**
     * Lists the entries of `eventBlocks`; its action events are what route a selection into
     * `selectEventBlock`.
     */
    protected JComboBox<EventBlock> blockCB;
    protected JButton newB;
    protected JButton startB;
    protected JButton replayRecordB;
    protected JSlider barSlider;
    protected JSlider millisSlider;
    protected JButton replayB;
    protected JLabel timeLabel;
    protected JLabel maxxLabel;
    protected JLabel totalxLabel;
    protected JLabel maxyLabel;
    protected JLabel totalyLabel;
    protected JPanel centerPanel;
    /**
     * Rebuilt on each block selection; the refresh timer, the producer callbacks and the sliders
     * all act on whichever instance is current.
     */
    protected MouseEventsComponent eventsComponent;
    protected Timer timer;
    /**
     * Non-null while a recording or file replay runs; `setNewEventBlocks`, the start and
     * replay-record buttons and `dataChanged` all branch on it.
     */
    protected MouseProducer producer;
    protected List<EventBlock> eventBlocks = new LinkedList<EventBlock>();
    /**
     * During production this is the single empty block created on start, and its event list is
     * replaced by a fresh copy on every producer callback.
     */
    protected EventBlock selectedEventBlock;
    /**
     * Accumulates every produced event; the displayed block only ever receives copies of its list,
     * so display code never holds the list being appended to.
     */
    protected EventBlock eventBlockForProducing;

    protected String device;
    /**
     * Handed to the proxy listener that sits between the producer and this window.
     */
    protected long guiRefreshTime;
    /**
     * Dots per inch used by `dataChanged` to turn movement counts into millimetres.
     */
    protected int dpi;

    protected ResourceBundle messages;

    /**
     * Last successfully parsed file; enables the replay-record button and is the source path for
     * `MouseProducerFileImpl`.
     */
    protected File openedFile;

    public MouseGUI(String device, long guiRefreshTime, int dpi, Locale locale) {
        this.device = device;
        this.guiRefreshTime = guiRefreshTime;
        this.dpi = dpi;
        // The bundle base name is the runtime class name, so a subclass looks up its own bundle;
        // every `getText` key used below must exist in it.
        messages = ResourceBundle.getBundle(this.getClass().getName(), locale);

        setTitle(getText("title"));

        Container rootPane = getContentPane();
        rootPane.setLayout(new BorderLayout());
        // Menus and toolbars must be built before `dataChanged` runs, because it enables and fills
        // these components.
        createMenuBar();
        createTopToolBar();
        createBottomToolBar();
        centerPanel = new JPanel(new BorderLayout());
        centerPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
        rootPane.add(centerPanel);

        setPreferredSize(new Dimension(800, 600));

        // With nothing selected yet, this disables save, export, replay and the combo box, and
        // shows "-" in every statistic label.
        dataChanged();
    }

    @Override
    public void exit() {
        if (timer != null && timer.isRunning()) {
            timer.stop();
        }
        if (producer != null) {
            producer.stopProducing();
        }
        super.exit();
    }

    public String getText(String name) {
        // `ResourceBundle.getString` throws `MissingResourceException` for an unknown key rather
        // than returning null.
        return messages.getString(name);
    }

    public Long getTime() {
        // Boxed so that "no producer running" can be reported as null instead of a time.
        return producer == null ? null : producer.getTime();
    }

    protected void createMenuBar() {
        JMenuBar menuBar = new JMenuBar();

        JMenu fileMenu = new JMenu(getText("menu_file"));
        menuBar.add(fileMenu);

        openItem = new JMenuItem(getText("menu_open"));
        openItem.addActionListener(this);
        fileMenu.add(openItem);

        saveItem = new JMenuItem(getText("menu_save"));
        saveItem.addActionListener(this);
        fileMenu.add(saveItem);

        fileMenu.addSeparator();

        exportMenu = new JMenu(getText("menu_export"));
        fileMenu.add(exportMenu);

        exportCsvItem = new JMenuItem(getText("fileformat_csv"));
        exportCsvItem.addActionListener(this);
        exportMenu.add(exportCsvItem);

        exportXlsItem = new JMenuItem(getText("fileformat_xls"));
        exportXlsItem.addActionListener(this);
        exportMenu.add(exportXlsItem);

        fileMenu.addSeparator();

        exitItem = new JMenuItem(getText("menu_exit"));
        exitItem.addActionListener(this);
        fileMenu.add(exitItem);

        JMenu helpMenu = new JMenu(getText("menu_help"));
        menuBar.add(helpMenu);

        aboutItem = new JMenuItem(getText("menu_about"));
        aboutItem.addActionListener(this);
        helpMenu.add(aboutItem);

        setJMenuBar(menuBar);
    }

    /**
     * Builds the top toolbar: the block selector, the new, start and replay-record buttons, the
     * two display sliders and the replay button.
     */
    protected void createTopToolBar() {
        Container rootPane = getContentPane();
        JToolBar toolBar = new JToolBar();
        toolBar.setLayout(new FlowLayout(FlowLayout.LEFT));
        toolBar.setFloatable(false);

        blockCB = new JComboBox<>();
        blockCB.addActionListener(this);
        toolBar.add(blockCB);

        newB = new JButton(getText("button_new"));
        newB.addActionListener(this);
        toolBar.add(newB);

        startB = new JButton();
        startB.setText(getText("button_start"));
        startB.addActionListener(this);
        toolBar.add(startB);

        replayRecordB = new JButton(getText("button_replay_record"));
        replayRecordB.addActionListener(this);
        toolBar.add(replayRecordB);

        // Bar width 1 to 20, default 3; the major spacing of 19 puts labels only at the two ends,
        // 1 and 20.
        barSlider = new JSlider(1, 20, 3);
        barSlider.setToolTipText(getText("slider_bar_tooltip"));
        barSlider.setMinorTickSpacing(1);
        barSlider.setMajorTickSpacing(19);
        barSlider.setPaintTicks(true);
        barSlider.setPaintTrack(true);
        barSlider.setPaintLabels(true);
        barSlider.addChangeListener(this);
        toolBar.add(barSlider);

        // Milliseconds per bar 10 to 1000, default 50; a major spacing of 990 labels only 10 and
        // 1000, and no ticks are painted for this slider.
        millisSlider = new JSlider(10, 1000, 50);
        millisSlider.setToolTipText(getText("slider_millis_tooltip"));
        millisSlider.setMinorTickSpacing(10);
        millisSlider.setMajorTickSpacing(990);
        millisSlider.setPaintTrack(true);
        millisSlider.setPaintLabels(true);
        millisSlider.addChangeListener(this);
        toolBar.add(millisSlider);

        replayB = new JButton(getText("button_replay"));
        replayB.addActionListener(this);
        toolBar.add(replayB);

        rootPane.add(toolBar, BorderLayout.NORTH);
    }

    /**
     * Builds two rows under the centre panel: the time on the first, the X and Y maximum and total
     * distances on the second.
     */
    protected void createBottomToolBar() {
        Container rootPane = getContentPane();

        JPanel bottomPanel = new JPanel(new VerticalFlowLayout(0, 3));
        JPanel firstToolBar = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 0));
        bottomPanel.add(firstToolBar);
        timeLabel = addBottomToolbarLabel(firstToolBar, getText("label_time"));
        JPanel secondToolBar = new JPanel();
        secondToolBar.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 0));
        bottomPanel.add(secondToolBar);
        maxxLabel = addBottomToolbarLabel(secondToolBar, getText("label_maxx"));
        totalxLabel = addBottomToolbarLabel(secondToolBar, getText("label_totalx"));
        maxyLabel = addBottomToolbarLabel(secondToolBar, getText("label_maxy"));
        totalyLabel = addBottomToolbarLabel(secondToolBar, getText("label_totaly"));

        rootPane.add(bottomPanel, BorderLayout.SOUTH);
    }

    /**
     * Creates a bold caption followed by an initially empty plain value label, and returns the
     * value label so `dataChanged` can fill it.
     */
    protected JLabel addBottomToolbarLabel(JPanel toolBar, String text) {
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        // A null background makes the wrapper panel use its parent's background.
        panel.setBackground(null);
        toolBar.add(panel);
        JLabel label = new JLabel(text);
        label.setFont(label.getFont().deriveFont(Font.BOLD));
        panel.add(label);
        JLabel valueLabel = new JLabel();
        valueLabel.setFont(valueLabel.getFont().deriveFont(Font.PLAIN));
        panel.add(valueLabel);
        return valueLabel;
    }

    /**
     * Recomputes which actions are enabled and refreshes the statistic labels from the selected
     * block; called after every selection, data change, producer callback and timer tick.
     */
    protected void dataChanged() {
        boolean hasEvents = !eventBlocks.isEmpty();
        boolean hasSelectedEvent = selectedEventBlock != null;
        boolean hasOpenedFile = openedFile != null;

        saveItem.setEnabled(hasSelectedEvent);
        exportMenu.setEnabled(hasSelectedEvent);
        blockCB.setEnabled(hasEvents);
        // Replay-record needs a parsed file, so it stays disabled until an open succeeds.
        replayRecordB.setEnabled(hasOpenedFile);
        replayB.setEnabled(hasSelectedEvent);

        if (hasSelectedEvent) {
            List<MouseEvent> events = selectedEventBlock.getEvents();
            // While producing, the time shown is the producer's own clock rather than the span
            // covered by the recorded events.
            if (producer != null) {
                timeLabel.setText(TimeUtils.getTimeLengthString(producer.getTime(), true));
            } else {
                timeLabel.setText(TimeUtils.getTimeLengthString(MouseEventStat.getDeltaTime(events), true));
            }
            // Maximums are by absolute value and totals are signed sums, so back-and-forth motion
            // can show a large maximum with a total near zero.
            int maxX = MouseEventStat.getMaxAbsX(events);
            int totalX = MouseEventStat.getTotalX(events);
            int maxY = MouseEventStat.getMaxAbsY(events);
            int totalY = MouseEventStat.getTotalY(events);
            maxxLabel.setText(maxX + " (" + LengthUtil.getLengthInMM(maxX, dpi) + " mm)");
            totalxLabel.setText(totalX + " (" + LengthUtil.getLengthInMM(totalX, dpi) + " mm)");
            maxyLabel.setText(maxY + " (" + LengthUtil.getLengthInMM(maxY, dpi) + " mm)");
            totalyLabel.setText(totalY + " (" + LengthUtil.getLengthInMM(totalY, dpi) + " mm)");
        } else {
            timeLabel.setText("-");
            maxxLabel.setText("-");
            totalxLabel.setText("-");
            maxyLabel.setText("-");
            totalyLabel.setText("-");
        }
        GUIUtils.changed(this);
    }

    /**
     * Clears all blocks and the display for a fresh session; it returns immediately while a
     * producer runs, so an active recording's blocks are never wiped.
     */
    protected void setNewEventBlocks() {
        if (producer != null) {
            return;
        }
        this.eventBlocks.clear();
        selectedEventBlock = null;
        blockCB.removeAllItems();

        // Focus is requested in three different ways so the start button ends up focused.
        startB.requestFocusInWindow();
        startB.requestFocus();
        startB.grabFocus();

        // The stale `eventsComponent` reference is left in place; only the centre panel is
        // emptied, and the next selection replaces the component.
        centerPanel.removeAll();
        GUIUtils.changed(this);

        dataChanged();
    }

    /**
     * Stores the given list itself, not a copy, and selects its first block; `setSelectedItem`
     * fires a combo action event, which builds the events component through `actionPerformed`.
     */
    protected void setEventBlocks(List<EventBlock> eventBlocks) {
        this.eventBlocks = eventBlocks;
        blockCB.removeAllItems();
        // An empty or null list leaves the combo box empty and the current selection unchanged.
        if (Utils.notEmpty(eventBlocks)) {
            for (EventBlock eventBlock : eventBlocks) {
                blockCB.addItem(eventBlock);
            }
            selectedEventBlock = eventBlocks.get(0);
            blockCB.setSelectedItem(selectedEventBlock);
        }

        dataChanged();
    }

    /**
     * Creates a new events component from this window and the current slider values, so slider
     * changes made while nothing was selected take effect here.
     */
    protected void selectEventBlock(EventBlock eventBlock) {
        this.selectedEventBlock = eventBlock;
        eventsComponent = new MouseEventsComponent(this, barSlider.getValue(), millisSlider.getValue());
        // The first build passes false, while the recording timer and producer callbacks pass
        // true.
        eventsComponent.refreshEvents(false);
        centerPanel.removeAll();
        centerPanel.add(eventsComponent);

        dataChanged();
    }

    public EventBlock getEventBlock() {
        return selectedEventBlock;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == newB) {
            setNewEventBlocks();
        } else if (e.getSource() == openItem) {
            // With no stored directory the chooser receives null and opens in its default
            // directory.
            final JFileChooser fileChooser = new JFileChooser(PreferencesHelper.getStringProperty(getClass(), true, PREF_DIRECTORY, null));
            fileChooser.addChoosableFileFilter(new FileNameExtensionFilter(getText("fileformat"), "rec"));
            if (fileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
                File file = fileChooser.getSelectedFile();
                PreferencesHelper.setProperty(getClass(), true, PREF_DIRECTORY, file.getParentFile().getAbsolutePath());

                EventFileParser parser = new EventFileParser();
                try {
                    // A false result means unreadable content and shows an info dialog; exceptions
                    // are printed and shown with their class name and message.
                    boolean ok = parser.parse(file);
                    if (ok) {
                        // `openedFile` is only set once parsing succeeds, so replay-record never
                        // points at a file that failed to parse.
                        openedFile = file;
                        setEventBlocks(parser.getEventBlocks());
                    } else {
                        GUIUtils.showInfoDialog(this, getText("error_invalid_file"));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    GUIUtils.showInfoDialog(this, getText("error") + ": " + ex.getClass().getName() + ": " + ex.getMessage());
                }
            }
        } else if (e.getSource() == saveItem) {
            final JFileChooser fileChooser = new JFileChooser(PreferencesHelper.getStringProperty(getClass(), true, PREF_DIRECTORY, null));
            fileChooser.addChoosableFileFilter(new FileNameExtensionFilter(getText("fileformat"), "rec"));
            if (fileChooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
                File file = fileChooser.getSelectedFile();
                PreferencesHelper.setProperty(getClass(), true, PREF_DIRECTORY, file.getParentFile().getAbsolutePath());
                // The extension check is case-sensitive: "track" becomes "track.rec", and
                // "track.REC" becomes "track.REC.rec".
                if (!file.getName().endsWith(".rec")) {
                    file = new File(file.getParentFile(), file.getName() + ".rec");
                }

                try {
                    EventBlockWriter writer = new EventBlockWriter(new FileWriter(file));
                    // Saves the block currently selected in the combo box, which
                    // `selectEventBlock` keeps equal to `selectedEventBlock`.
                    writer.writeEventBlock((EventBlock) blockCB.getSelectedItem());
                    writer.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    GUIUtils.showInfoDialog(this, getText("error") + ": " + ex.getClass().getName() + ": " + ex.getMessage());
                }
            }
        } else if (e.getSource() == exportCsvItem) {
            final JFileChooser fileChooser = new JFileChooser(PreferencesHelper.getStringProperty(getClass(), true, PREF_DIRECTORY, null));
            // Removing the accept-all filter leaves CSV as the only file type offered.
            fileChooser.setAcceptAllFileFilterUsed(false);
            fileChooser.addChoosableFileFilter(new FileNameExtensionFilter(getText("fileformat_csv"), "csv"));
            if (fileChooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
                File file = fileChooser.getSelectedFile();
                PreferencesHelper.setProperty(getClass(), true, PREF_DIRECTORY, file.getParentFile().getAbsolutePath());
                if (!file.getName().endsWith(".csv")) {
                    file = new File(file.getParentFile(), file.getName() + ".csv");
                }

                try {
                    // UTF-8 text with comma separators and double-quote quoting; the header names
                    // the five columns written for each event.
                    CsvWriter writer = new CsvWriter(file, "UTF-8", ',', '"');
                    writer.writeRecord(new String[]{"ms", "deltax", "x", "deltay", "y"});
                    // x and y are running sums of the deltas; for deltas (3,-1) then (2,4) the
                    // rows carry x=3, y=-1 and then x=5, y=3.
                    int x = 0;
                    int y = 0;
                    for (MouseEvent event : ((EventBlock) blockCB.getSelectedItem()).getEvents()) {
                        x += event.getDeltaX();
                        y += event.getDeltaY();

                        Object[] record = new Object[]{event.getMillis(), event.getDeltaX(), x, event.getDeltaY(), y};
                        writer.writeRecord(record);
                    }
                    writer.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    GUIUtils.showInfoDialog(this, getText("error") + ": " + ex.getClass().getName() + ": " + ex.getMessage());
                }
            }
        } else if (e.getSource() == exportXlsItem) {
            final JFileChooser fileChooser = new JFileChooser(PreferencesHelper.getStringProperty(getClass(), true, PREF_DIRECTORY, null));
            fileChooser.setAcceptAllFileFilterUsed(false);
            fileChooser.addChoosableFileFilter(new FileNameExtensionFilter(getText("fileformat_xls"), "xls"));
            if (fileChooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
                File file = fileChooser.getSelectedFile();
                PreferencesHelper.setProperty(getClass(), true, PREF_DIRECTORY, file.getParentFile().getAbsolutePath());
                if (!file.getName().endsWith(".xls")) {
                    file = new File(file.getParentFile(), file.getName() + ".xls");
                }

                try {
                    // Row 0 is the bold header, so event n of the block lands in row n+1.
                    int rownumberIndex = 0;

                    HSSFWorkbook wb = new HSSFWorkbook();
                    HSSFSheet sheet = wb.createSheet();

                    HSSFRow header = sheet.createRow(rownumberIndex++);
                    HSSFFont font = wb.createFont();
                    font.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
                    HSSFCellStyle headerStyle = wb.createCellStyle();
                    headerStyle.setFont(font);

                    // After the header is written `headerColumn` is 5, and the width loop below
                    // reuses it as the column count.
                    short headerColumn = 0;
                    XLSHelper.createStringCell(header, headerColumn++, headerStyle, "ms");
                    XLSHelper.createStringCell(header, headerColumn++, headerStyle, "deltax");
                    XLSHelper.createStringCell(header, headerColumn++, headerStyle, "x");
                    XLSHelper.createStringCell(header, headerColumn++, headerStyle, "deltay");
                    XLSHelper.createStringCell(header, headerColumn++, headerStyle, "y");

                    int x = 0;
                    int y = 0;
                    for (MouseEvent event : ((EventBlock) blockCB.getSelectedItem()).getEvents()) {
                        x += event.getDeltaX();
                        y += event.getDeltaY();

                        HSSFRow row = sheet.createRow(rownumberIndex++);
                        short cellstart = 0;
                        // Columns match the CSV export: milliseconds, delta X, cumulative X, delta
                        // Y, cumulative Y.
                        XLSHelper.createLongCell(row, cellstart++, event.getMillis());
                        XLSHelper.createIntCell(row, cellstart++, event.getDeltaX());
                        XLSHelper.createIntCell(row, cellstart++, x);
                        XLSHelper.createIntCell(row, cellstart++, event.getDeltaY());
                        XLSHelper.createIntCell(row, cellstart++, y);
                    }

                    for (int i = 0; i < headerColumn; i++) {
                        // POI measures widths in 1/256 of a character, so 2000 is about 7.8
                        // characters per column.
                        sheet.setColumnWidth(i, 2000);
                    }

                    FileOutputStream fos = new FileOutputStream(file);
                    // `HSSFWorkbook` writes the binary Excel 97 format, which matches the `.xls`
                    // extension forced above.
                    wb.write(fos);
                    fos.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    GUIUtils.showInfoDialog(this, getText("error") + ": " + ex.getClass().getName() + ": " + ex.getMessage());
                }
            }
        } else if (e.getSource() == exitItem) {
            exit();
        } else if (e.getSource() == aboutItem) {
            // An internal dialog is shown inside the frame's content pane rather than as a
            // separate window.
            JOptionPane.showInternalMessageDialog(getContentPane(), getText("about"), getText("menu_about"), JOptionPane.INFORMATION_MESSAGE);
        } else if (e.getSource() == blockCB) {
            Object selectedItem = blockCB.getSelectedItem();
            // `removeAllItems` and similar calls can fire action events with no selection; this
            // check skips those null items.
            if (selectedItem instanceof EventBlock) {
                selectEventBlock((EventBlock) selectedItem);
            }
        } else if (e.getSource() == startB) {
            // Starts a recording when idle; if any producer is already running, the same button
            // stops it, including a replay started from the file.
            if (producer == null) {
                eventBlocks = new LinkedList<EventBlock>();
                eventBlocks.add(new EventBlock());
                // A single empty block is shown and selected, which makes the combo box build
                // `eventsComponent` before the timer or callbacks use it.
                setEventBlocks(eventBlocks);

                eventBlockForProducing = new EventBlock();

                // The proxy, configured with `guiRefreshTime`, is what the producer actually
                // notifies; it forwards to this window.
                MouseProducerListenerProxyImpl proxyListener = new MouseProducerListenerProxyImpl(guiRefreshTime);
                proxyListener.addListener(this);

                producer = new MouseProducerLinuxImpl(device);
                producer.addListener(proxyListener);

                // Redraws every 100 ms, independently of how often events arrive.
                timer = new Timer(100, new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        eventsComponent.refreshEvents(true);
                        dataChanged();
                    }
                });
                timer.start();

                // Started last, so the block, listener chain and timer all exist before the first
                // event can arrive.
                producer.startProducing();
            } else {
                // The start button's label is restored only by `producingStopped`, not here.
                timer.stop();
                producer.stopProducing();
                producer = null;
            }
        } else if (e.getSource() == replayRecordB) {
            // Same sequence as recording, but events come from `openedFile` through
            // `MouseProducerFileImpl`; the button is only enabled after a successful open.
            if (producer == null) {
                eventBlocks = new LinkedList<EventBlock>();
                eventBlocks.add(new EventBlock());
                setEventBlocks(eventBlocks);

                eventBlockForProducing = new EventBlock();

                MouseProducerListenerProxyImpl proxyListener = new MouseProducerListenerProxyImpl(guiRefreshTime);
                proxyListener.addListener(this);

                producer = new MouseProducerFileImpl(openedFile.getAbsolutePath());
                producer.addListener(proxyListener);

                timer = new Timer(100, new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        eventsComponent.refreshEvents(true);
                        dataChanged();
                    }
                });
                timer.start();

                producer.startProducing();
            } else {
                timer.stop();
                producer.stopProducing();
                producer = null;
            }
        } else if (e.getSource() == replayB) {
            final JDialog replayD = new JDialog(this, getText("dialog_replay_title"));
            Container cp = replayD.getContentPane();
            cp.setLayout(new BorderLayout());

            // Replays the selected block's events in a separate component hosted by the dialog.
            final ReplayEventsComponent replayC = new ReplayEventsComponent(replayD, getEventBlock().getEvents());
            cp.add(replayC);

            replayC.start();

            GUIUtils.startModalDialog(this, replayD, new Dimension(500, 500));

            // Stops the replay animation once `startModalDialog` returns.
            replayC.stop();
        }
    }

    @Override
    public void keyPressed(KeyEvent e) {
    }

    @Override
    public void keyReleased(KeyEvent e) {
    }

    @Override
    public void keyTyped(KeyEvent e) {
    }

    /**
     * Appends one event, then replaces the displayed block's events with a copy of everything
     * produced so far, so each call copies the whole list.
     */
    @Override
    public void newEvent(MouseEvent event) {
        eventBlockForProducing.addEvent(event);
        selectedEventBlock.setEvents(new LinkedList<MouseEvent>(eventBlockForProducing.getEvents()));
        eventsComponent.refreshEvents(true);

        dataChanged();
    }

    @Override
    public void newEvents(List<MouseEvent> events) {
        // Same as `newEvent`, for a batch of events delivered in one call.
        eventBlockForProducing.addEvents(events);
        selectedEventBlock.setEvents(new LinkedList<MouseEvent>(eventBlockForProducing.getEvents()));
        eventsComponent.refreshEvents(true);

        dataChanged();
    }

    @Override
    public void producingStarted() {
        // Switches the label to "stop" for both device recording and file replay, since either
        // stops through the start button.
        startB.setText(getText("button_stop"));
    }

    /**
     * Reports the error, then stops the timer and producer; the start button's label is not reset
     * on this path.
     */
    @Override
    public void producingError(Throwable t) {
        GUIUtils.showInfoDialog(this, getText("error") + ": " + t.getClass().getName() + ": " + t.getMessage());
        timer.stop();
        producer.stopProducing();
        producer = null;
    }

    @Override
    public void producingStopped() {
        startB.setText(getText("button_start"));
        eventsComponent.setMillisPerBar(millisSlider.getValue());
        timer.stop();
        // The button paths may already have nulled `producer` before this callback, so it is
        // checked before being stopped again.
        if (producer != null) {
            if (producer.isProducing()) {
                producer.stopProducing();
            }
            producer = null;
        }
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        if (e.getSource() == barSlider) {
            if (eventsComponent != null) {
                eventsComponent.setBarWidth(barSlider.getValue());
            }
        } else if (e.getSource() == millisSlider) {
            if (eventsComponent != null) {
                eventsComponent.setMillisPerBar(millisSlider.getValue());
            }
        }
    }

    public static void main(String[] args) throws Exception {
        UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        // Reads settings from `gui.props`; device, refresh time and dpi are required, and language
        // is optional.
        ParameterableProperties props = new ParameterableProperties("_", "gui.props");
        String device = props.getSpecifiedProperty("device");
        long guiRefreshTime = props.getSpecifiedLongProperty("guiRefreshTime");
        int dpi = props.getSpecifiedIntProperty("dpi");

        String language = props.getOptionalProperty("language", null);

        // Without a language setting the JVM default locale picks the message bundle.
        MouseGUI gui = new MouseGUI(device, guiRefreshTime, dpi, language!=null ? new Locale(language) : Locale.getDefault());
        GUIUtils.startWindowWithPreferredSize(gui);
        // Runs after the window is shown, so clearing the blocks can also move focus to the start
        // button.
        gui.setNewEventBlocks();
    }
}
