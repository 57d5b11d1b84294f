/*
 * Drives the UpdateCheck window through Swing and checks its labels, menus and window behaviour.
 * Before each test, main runs on the event thread and the showing frame is captured into app.
 * After each test, that frame is disposed. The update test serves version 2.1.0 from a temp file
 * named in deploy.server and polls for the dialog. The close test swaps in a security manager that
 * records the exit code instead of exiting.
 */
import static org.junit.Assert.assertEquals;

import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.nio.file.Files;
import java.security.Permission;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class UpdateCheckTest {

  UpdateCheck app;

  @Before
  public void start() throws Exception {
    SwingUtilities.invokeAndWait(() -> UpdateCheck.main(null));
    for (Frame frame : Frame.getFrames()) {
      // The cast expects the only showing frame to be an UpdateCheck; frames from earlier tests
      // were disposed, so they no longer show.
      if (frame.isShowing()) app = (UpdateCheck) frame;
    }
  }

  @After
  public void close() {
    app.dispose();
  }

  @Test
  public void startShowsWindow() {
    assertEquals("UpdateCheck 2.0.0", app.getTitle());
    assertEquals("This is Version 2.0.0", app.version_label.getText());
    assertEquals("Press me to change text!", app.button.getText());
    assertEquals("CAMJMenuItem is added to the Application menu...", app.test_label.getText());
    assertEquals("Command", app.menu_bar.getMenu(0).getText());
    assertEquals("Application", app.menu_bar.getMenu(1).getText());
  }

  @Test
  public void buttonChangesText() throws Exception {
    SwingUtilities.invokeAndWait(app.button::doClick);
    assertEquals("...allowing the user to check for updates.", app.test_label.getText());
  }

  @Test
  public void commandMenuChangesText() throws Exception {
    SwingUtilities.invokeAndWait(app.menu_bar.getMenu(0).getItem(0)::doClick);
    assertEquals("...allowing the user to check for updates.", app.test_label.getText());
  }

  @Test
  public void applicationMenuChecksForUpdates() throws Exception {
    System.setProperty("deploy.server",
      Files.write(Files.createTempFile("version", ""), "2.1.0\n".getBytes()).toUri().toString());
    System.setProperty("deploy.version", "2.0.0");
    // invokeLater rather than invokeAndWait, because the click opens a modal message dialog, which
    // would block the caller until the dialog closes.
    SwingUtilities.invokeLater(app.menu_bar.getMenu(1).getItem(0)::doClick);
    JDialog dialog = null;
    // Polls up to 100 times at 50 ms, about 5 seconds; if no dialog shows, dialog stays null and
    // the next line throws.
    for (int i = 0; dialog == null && i < 100; i++) {
      Thread.sleep(50);
      for (Window window : Window.getWindows()) {
        if (window instanceof JDialog && window.isShowing()) dialog = (JDialog) window;
      }
    }
    // Disposing closes the modal dialog so the event thread can continue; the option pane stays
    // readable as the content pane's first component.
    dialog.dispose();
    assertEquals("Version 2.1.0 is available; version 2.0.0 is installed.",
      ((JOptionPane) dialog.getContentPane().getComponent(0)).getMessage());
  }

  @Test
  public void closeExitsWithZeroOrHides() throws Exception {
    int[] status = {-1};
    System.setSecurityManager(new SecurityManager() {
      // Left empty so every permission is granted, including removing this manager again in the
      // finally block.
      public void checkPermission(Permission permission) { }
      public void checkExit(int code) {
        status[0] = code;
        // Throwing stops the exit so the test JVM survives; status keeps the code.
        throw new SecurityException();
      }
    });
    try {
      SwingUtilities.invokeAndWait(
        () -> app.dispatchEvent(new WindowEvent(app, WindowEvent.WINDOW_CLOSING)));
    } finally {
      System.setSecurityManager(null);
    }
    assertEquals(0, status[0]);
    assertEquals(false, app.isVisible());
  }
}
