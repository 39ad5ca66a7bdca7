/*
 * Shows a fixed-size window asking for a host and port and passes them to a RemoteFrameListener.
 * Edits to the port text toggle the Connect button through the document callbacks, and Enter in
 * either text field connects only while that button is enabled. Connection errors are shown in a
 * dialog with the frame left open, and a user close request goes to the listener as frameClosed.
 */
package bt.gui.frame.remote;

import bt.gui.GUIUtils;
import bt.gui.comp.JFrameExt;
import bt.gui.comp.JTextFieldExt;
import bt.gui.comp.layout.TableLayout;
import bt.gui.skinmanager.SkinManager;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class RemoteFrame extends JFrameExt implements ActionListener, DocumentListener, WindowListener {
    private static final long serialVersionUID = 6350131215179045051L;
    
    protected JTextField host;
    protected JTextFieldExt port;
    protected JButton connect;
    
    protected RemoteFrameListener listener;
    
    protected ResourceBundle rb;

    public RemoteFrame(Locale locale, RemoteFrameListener listener, SkinManager skinManager) {
        this.listener = listener;
        
        // Labels come from the bt.gui.frame.remote.gui bundle for this locale; a missing key makes
        // getString throw MissingResourceException.
        rb = ResourceBundle.getBundle("bt.gui.frame.remote.gui", locale);
        setTitle(rb.getString("title"));
        
        initFrameComponents();
        GUIUtils.initFrameProperties(this, true, true, skinManager);
        
        setResizable(false);
        addWindowListener(this);
    }
    
    protected void initFrameComponents() {
        JPanel jp = new JPanel(new BorderLayout());
        
        TableLayout tl = new TableLayout(2, 3, 1, 3, 1);
        tl.setVariableColumn(1);
        JPanel compPanel = new JPanel(tl);
        jp.add("Center", compPanel);
        
        // Host
        JLabel lab = new JLabel(rb.getString("host") + ": ");
        compPanel.add(lab);
        int txtwdth = 20;
        // The host starts as localhost, so only the port must be typed before Connect is enabled.
        host = new JTextField("localhost", txtwdth);
        host.addActionListener(this);
        compPanel.add(host);
        
        // Port
        lab = new JLabel(rb.getString("port") + ": ");
        compPanel.add(lab);
        port = new JTextFieldExt(txtwdth, "0123456789");
        port.setBeepOnError(true);
        port.addActionListener(this);
        // Only the port field is watched, since Connect depends solely on whether the port text is
        // non-empty.
        port.getDocument().addDocumentListener(this);
        compPanel.add(port);
        
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
        jp.add("South", buttonPanel);
        
        connect = new JButton(rb.getString("connect"));
        buttonPanel.add(connect);
        connect.setEnabled(false);
        connect.setToolTipText(rb.getString("connectTooltip"));
        connect.addActionListener(this);
        
        this.getContentPane().add(jp);
    }
    
    public void setDefaultPort(int newPort) {
        // setText fires document events, so for example setDefaultPort(8080) leaves the text
        // "8080" and Connect enabled via updateConnect.
        port.setText(Integer.toString(newPort));
    }
    
    public void hideFrame() {
        // Removing the listener first means no window callback, windowClosing included, reaches
        // this frame during or after disposal, so frameClosed is not sent.
        removeWindowListener(this);
        dispose();
    }
    
    protected void tryConnect() {
        try {
            String host = this.host.getText();
            // Although the port field is given only digits as allowed characters, "99999999999"
            // still exceeds int range; the NumberFormatException is caught below and its message
            // shown.
            int port = Integer.parseInt(this.port.getText());
            
            listener.connectTo(host, port);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(this, ex.getMessage(), rb.getString("error"), JOptionPane.ERROR_MESSAGE);
        }
    }
    
    // **** ActionListener
    public void actionPerformed(ActionEvent event) {
        // Enter in host or port fires an action event, which connects only while the port text is
        // non-empty, matching the button's own enabled state.
        if (event.getSource() == connect) {
            tryConnect();
        } else if (event.getSource() == port) {
            if (connect.isEnabled()) {
                tryConnect();
            }
        } else if (event.getSource() == host) {
            if (connect.isEnabled()) {
                tryConnect();
            }
        }
    }
    
    // **** DocumentListener
    protected void updateConnect() {
        connect.setEnabled(port.getText().length() > 0);
    }
    
    public void insertUpdate(DocumentEvent e) {
        updateConnect();
    }

    public void removeUpdate(DocumentEvent e) {
        updateConnect();
    }
    
    public void changedUpdate(DocumentEvent e) {
        updateConnect();
    }

    // **** WindowListener
    public void windowOpened(WindowEvent e) {
        // Nothing
    }
    
    public void windowClosing(WindowEvent e) {
        // Reports only close requests; the other window events are ignored.
        listener.frameClosed();
    }
    
    public void windowClosed(WindowEvent e) {
        // Nothing
    }

    public void windowIconified(WindowEvent e) {
        // Nothing
    }

    public void windowDeiconified(WindowEvent e) {
        // Nothing
    }

    public void windowActivated(WindowEvent e) {
        // Nothing
    }

    public void windowDeactivated(WindowEvent e) {
        // Nothing
    }

}
