// Stand-in for the maker's print library com.peasx.desktop.print.preview.ui PrintSilent: PLAIN STAND-IN, no printer, no .jasper template; writes the title and the map's entries as a text file under tipple.out.
package com.peasx.desktop.print.preview.ui;

import com.peasx.desktop.conf.Application;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;

public class PrintSilent {

    public void print(String fileName, Map<?, ?> values, boolean showDialog) {
        String title = Paths.get(fileName).getFileName().toString().replaceFirst("\\.jasper$", "");
        StringBuilder text = new StringBuilder(title).append(System.lineSeparator());
        PrintPreview.sorted(values).forEach((k, v) -> text.append(k).append(": ").append(v).append(System.lineSeparator()));
        try {
            Path dir = Paths.get(Application.setting("tipple.out"));
            Files.createDirectories(dir);
            Path file = dir.resolve(title + "_" + System.currentTimeMillis() + ".txt");
            Files.write(file, text.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
