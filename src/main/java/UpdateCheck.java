/*
 * Builds a small Swing window that stacks a version label, a button and a text label, with a menu
 * bar above them. The button and the "Command" menu's "Change Text" item both replace the second
 * label's text with the second message, and repeat presses leave it unchanged. An "Application"
 * menu holds a CAMJMenuItem. main sets the look and feel, then builds and shows the frame.
 */
import com.sitraka.deploy.CAMJMenuItem;

import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class UpdateCheck extends JFrame {

  private static String version_label_text =
    "This is Version 2.0.0";

  private static String test_label_text1 =
    "CAMJMenuItem is added to the Application menu...";

  private static String test_label_text2 =
    "...allowing the user to check for updates.";

  private static String button_text =
    "Press me to change text!";

  JLabel version_label;

  JLabel test_label;

  JButton button;

  JMenuBar menu_bar;
  JMenu command_menu;
  JMenu application_menu;
  JMenuItem button_item;
  CAMJMenuItem updateCheck_item;

  public UpdateCheck() {

    Container content_pane = getContentPane();

    addWindowListener(
      new WindowAdapter() {
        // If a security manager refuses exit, the exception is swallowed and the frame's default
        // close action applies instead.
        public void windowClosing(WindowEvent e) {
          try {
            System.exit(0);
          } catch (SecurityException ex) {
          }
        }
      }
    );

    menu_bar = new JMenuBar();
    setJMenuBar(menu_bar);
    command_menu = new JMenu("Command");
    menu_bar.add(command_menu);

    button_item = new JMenuItem("Change Text");
    command_menu.add(button_item);
    // The listener reads the test_label field when it runs rather than when it is created, so
    // assigning test_label further down still works, because events only arrive after
    // construction.
    button_item.addActionListener(
      new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          test_label.setText(test_label_text2);
        }
      }
    );

    // Application menu holding the update-check item
    application_menu = new JMenu("Application");
    menu_bar.add(application_menu);

    updateCheck_item = new CAMJMenuItem();
    application_menu.add(updateCheck_item);

    JPanel panel = new JPanel();

    // The padding is 20 pixels at top and bottom and 30 at left and right.
    panel.setBorder(BorderFactory.createEmptyBorder(20, 30, 20, 30));

    button = new JButton(button_text);
    button.addActionListener(
      new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          test_label.setText(test_label_text2);
        }
      }
    );

    version_label = new JLabel(version_label_text);
    test_label = new JLabel(test_label_text1);

    // Zero rows with one column lets the grid grow to fit, stacking the components vertically in
    // the order they are added.
    panel.setLayout(new GridLayout(0, 1));

    panel.add(version_label);
    panel.add(button);
    panel.add(test_label);

    content_pane.add(panel, java.awt.BorderLayout.CENTER);

  }

  public static void main(String[] args) {
    try {
      UIManager.setLookAndFeel(
        UIManager.getCrossPlatformLookAndFeelClassName());
    } catch (Exception ignored) { }

    UpdateCheck app = new UpdateCheck();

    app.setTitle("UpdateCheck 2.0.0");
    app.setSize(300, 150);
    app.pack();
    app.setVisible(true);
  }
}
