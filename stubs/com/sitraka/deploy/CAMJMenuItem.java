// Stand-in for the deployment client library's update-check item, which no registry serves. The
// update server is stood in for by the URL in the system property deploy.server (a file: URL here).
package com.sitraka.deploy;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

public class CAMJMenuItem extends JMenuItem {

  public CAMJMenuItem() {
    super("Check for Updates");
    addActionListener(
      new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          String server = System.getProperty("deploy.server");
          String installed = System.getProperty("deploy.version");
          String message = "Could not check for updates: ";
          if (server == null || installed == null) {
            message += "deploy.server or deploy.version is not set.";
          } else {
            try (BufferedReader in = new BufferedReader(
                   new InputStreamReader(new URL(server).openStream()))) {
              String offered = in.readLine();
              offered = offered == null ? "" : offered.trim();
              if (offered.isEmpty()) {
                message += server + " offers no version.";
              } else if (offered.equals(installed)) {
                message = "Version " + installed + " is up to date.";
              } else {
                message = "Version " + offered + " is available; version " + installed
                  + " is installed.";
              }
            } catch (IOException ex) {
              message += ex;
            }
          }
          JOptionPane.showMessageDialog(null, message);
        }
      }
    );
  }
}
