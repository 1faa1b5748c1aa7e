// Stand-in for the maker's SMS / e-mail sharing library app.http.share ShareDocument: PLAIN STAND-IN, sends nothing; the Send buttons write the message JSON to a file under tipple.out.
package app.http.share;

import com.peasx.desktop.conf.Application;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import org.json.JSONObject;

public abstract class ShareDocument extends JInternalFrame {

    private Path remoteFile;

    public ShareDocument() {
        super("Share", true, true, false, true);
        initComponents();
    }

    public abstract void sendSMS();

    public abstract void sendEmail();

    private void initComponents() {
        tf_PhoneNo = new JTextField(14);
        l_Balance = new JLabel(" ");
        l_Message = new JLabel(" ");
        pBar = new JProgressBar();
        pBar.setIndeterminate(true);
        pBar.setVisible(false);
        btnSMS = new JButton("Send SMS");
        btnEmail = new JButton("Send E-mail");
        btnSMS.addActionListener(e -> sendSMS());
        btnEmail.addActionListener(e -> sendEmail());

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(new JLabel("Phone No"));
        top.add(tf_PhoneNo);
        top.add(btnSMS);
        top.add(btnEmail);
        JPanel bottom = new JPanel(new BorderLayout());
        bottom.add(l_Balance, BorderLayout.NORTH);
        bottom.add(pBar, BorderLayout.CENTER);
        bottom.add(l_Message, BorderLayout.SOUTH);
        add(top, BorderLayout.NORTH);
        add(bottom, BorderLayout.SOUTH);
        pack();
    }

    public JTextField getTf_PhoneNo() {
        return tf_PhoneNo;
    }

    public JLabel getL_Balance() {
        return l_Balance;
    }

    public void inProgress(boolean running) {
        pBar.setVisible(running);
        btnSMS.setEnabled(!running);
        btnEmail.setEnabled(!running);
    }

    // The file the next message is written to (the maker's library uploaded the document here).
    public void setRemoteFile() {
        remoteFile = Paths.get(Application.setting("tipple.out"), "share_" + System.currentTimeMillis() + ".json");
    }

    public void postMessage(JSONObject json) {
        post("sms", json);
    }

    public void postEmail() {
        post("email", new JSONObject());
    }

    private void post(String channel, JSONObject json) {
        json.put("channel", channel);
        json.put("phone", tf_PhoneNo.getText().trim());
        if (remoteFile == null) {
            setRemoteFile();
        }
        try {
            Files.createDirectories(remoteFile.toAbsolutePath().getParent());
            Files.write(remoteFile, json.toString(2).getBytes(StandardCharsets.UTF_8));
            l_Message.setText("Message saved: " + remoteFile.toAbsolutePath());
        } catch (IOException e) {
            l_Message.setText("Message not saved: " + e.getMessage());
        }
        remoteFile = null;
        inProgress(false);
    }

    private JTextField tf_PhoneNo;
    private JLabel l_Balance;
    private JLabel l_Message;
    private JProgressBar pBar;
    private JButton btnSMS;
    private JButton btnEmail;
}
