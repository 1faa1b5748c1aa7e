// Stand-in for the maker's library com.peasx.desktop.utils.files Table_XLSExport: a window that writes chosen columns of a JTable's model to an .xlsx file (default under tipple.out) with Apache POI.
package com.peasx.desktop.utils.files;

import com.peasx.desktop.conf.Application;
import java.awt.BorderLayout;
import java.io.File;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

public class Table_XLSExport extends JInternalFrame {

    private final JTable table;
    private final String[] header;
    private final int[] columns;

    public Table_XLSExport(JTable table, String[] header, int[] columns) {
        super("Export to Excel", true, true, false, true);
        this.table = table;
        this.header = header;
        this.columns = columns;
        initComponents();
    }

    private void initComponents() {
        String name = "export_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(System.currentTimeMillis()) + ".xlsx";
        tf_FileName = new JTextField(Paths.get(Application.setting("tipple.out"), name).toString(), 40);
        btnExport = new JButton("Export");
        l_Message = new JLabel(" ");
        btnExport.addActionListener(e -> {
            try {
                l_Message.setText("Saved: " + export().getAbsolutePath());
            } catch (RuntimeException ex) {
                l_Message.setText("Not saved: " + ex.getMessage());
            }
        });
        add(tf_FileName, BorderLayout.NORTH);
        add(btnExport, BorderLayout.CENTER);
        add(l_Message, BorderLayout.SOUTH);
        pack();
    }

    public File export() {
        String name = tf_FileName.getText().trim();
        File file = new File(name.toLowerCase().endsWith(".xlsx") ? name : name + ".xlsx");
        Table_To_Excel.write(table, header, columns, file);
        return file;
    }

    private JTextField tf_FileName;
    private JButton btnExport;
    private JLabel l_Message;
}
