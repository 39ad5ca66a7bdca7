/*
 * Reports errors to the user in Swing dialogs run through GUIUtils.startModalDialog. An
 * ErrorDialog shows a message and an OK button. When it holds a throwable, it also shows a red
 * italic ">>>" label. Clicking that label opens a StackTraceDialog, which shows the full printed
 * trace in a scrollable read-only text area, and then closes the error dialog. Both dialogs close
 * through their own OK button.
 */
package bt.gui.error;

import bt.gui.GUIUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

public class ErrorHandler {

  /**
   * The throwable may be null, in which case the dialog builds no ">>>" label and offers no trace
   * view.
   */
  public static void showErrorDialog(Window parent, String title,
      String message, Throwable t) {
    ErrorDialog ed = new ErrorDialog(parent, title, message, t);
    GUIUtils.startModalDialog(ed);
  }

  /**
   * Prints the trace to standard error first. The dialog text then comes from the throwable, and
   * the owner window is the Window that GUIUtils finds for the given component.
   */
  public static void handleError(Component parent, String title, Throwable t) {
    Throwable st = null;
    t.printStackTrace();
    String message = t.getMessage();
    // A null or empty message falls back to the class name, so a NullPointerException with no
    // message shows "java.lang.NullPointerException".
    if (message == null || message.length() == 0) {
      message = t.getClass().getName();
    }

    Window window = GUIUtils.getParentComponent(parent, Window.class);
    showErrorDialog(window, title, message, st);
  }

  /**
   * Keeps the title and throwable so that a click on the ">>>" label can open the trace dialog
   * with the same title.
   */
  public static class ErrorDialog extends JDialog implements ActionListener,
      MouseListener {

    protected String title;
    protected Throwable t;

    protected JButton okB;
    protected JScrollPane textSP;

    public ErrorDialog(Window parent, String title, String message, Throwable t) {
      super(parent, title);
      this.title = title;
      this.t = t;
      setResizable(false);

      JPanel panel = new JPanel(new BorderLayout());
      getContentPane().add(panel);

      // 1st
      JPanel labelP = new JPanel(new FlowLayout());
      // Insets are 20 pixels on the top, left and right, and 0 at the bottom, so the message sits
      // close to the row below it.
      labelP.setBorder(new EmptyBorder(20, 20, 0, 20));
      panel.add(labelP, BorderLayout.NORTH);

      JLabel messageL = new JLabel(message);
      labelP.add(messageL);

      // 2nd
      if (t != null) {
        JPanel labelP2 = new JPanel(new FlowLayout());
        // Added with no constraint, so BorderLayout puts it in the centre, between the message and
        // the OK button.
        panel.add(labelP2);

        JPanel labelP3 = new JPanel();
        labelP3.setBackground(new Color(225, 238, 255));
        labelP2.add(labelP3);

        // The label acts as a link: this dialog is its only mouse listener, and of the listener
        // methods only mouseClicked does anything.
        JLabel showException = new JLabel(">>>");
        showException.addMouseListener(this);
        Font font = new Font(showException.getFont().getName(), Font.ITALIC,
            showException.getFont().getSize());
        showException.setFont(font);
        showException.setForeground(Color.red);
        labelP3.add(showException);
      }

      // 3rd
      JPanel buttonP = new JPanel(new FlowLayout());
      panel.add(buttonP, BorderLayout.SOUTH);

      okB = new JButton("OK");
      okB.addActionListener(this);
      buttonP.add(okB, BorderLayout.SOUTH);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
      if (e.getSource() == okB) {
        dispose();
      }
    }

    @Override
    public void mouseClicked(MouseEvent e) {
      // The trace dialog is owned by this error dialog. The error dialog is disposed once
      // startModalDialog returns.
      StackTraceDialog std = new StackTraceDialog(this, title, t);
      GUIUtils.startModalDialog(std);
      dispose();
    }

    @Override
    public void mouseEntered(MouseEvent e) {
    }

    @Override
    public void mouseExited(MouseEvent e) {
    }

    @Override
    public void mousePressed(MouseEvent e) {
    }

    @Override
    public void mouseReleased(MouseEvent e) {
    }
  }

  /**
   * Requires a non-null throwable, since the constructor prints its trace straight away.
   */
  public static class StackTraceDialog extends JDialog implements
      ActionListener {

    protected JButton okB;

    public StackTraceDialog(Window parent, String title, Throwable t) {
      super(parent, title);

      JPanel panel = new JPanel(new BorderLayout());
      getContentPane().add(panel);

      JPanel taP = new JPanel(new FlowLayout());
      taP.setBorder(new EmptyBorder(10, 10, 10, 10));
      panel.add(taP);

      // printStackTrace writes into the StringWriter, so the whole trace, including causes,
      // becomes a single string for the text area.
      StringWriter sw = new StringWriter();
      t.printStackTrace(new PrintWriter(sw));

      JTextArea ta = new JTextArea();
      ta.setEditable(false);
      ta.setText(sw.toString());
      // Moving the caret to 0 after setText keeps the start of the trace in view rather than its
      // end.
      ta.setCaretPosition(0);

      JScrollPane taSP = new JScrollPane(ta);
      taSP.setPreferredSize(new Dimension(600, 400));
      taP.add(taSP);

      JPanel buttonP = new JPanel(new FlowLayout());
      panel.add(buttonP, BorderLayout.SOUTH);

      okB = new JButton("OK");
      okB.addActionListener(this);
      buttonP.add(okB, BorderLayout.SOUTH);

      // Both scroll bars are reset to their origin so the dialog opens at the top left of the
      // trace.
      taSP.getVerticalScrollBar().setValue(0);
      taSP.getHorizontalScrollBar().setValue(0);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
      if (e.getSource() == okB) {
        dispose();
      }
    }
  }
}
