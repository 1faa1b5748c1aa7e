// Stand-in for the maker's library com.peasx.desktop.utils.files FileRW: writes a UTF-8 text file; a relative name goes under the setting tipple.out.
package com.peasx.desktop.utils.files;

import com.peasx.desktop.conf.Application;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class FileRW {

    private final Path path;

    public FileRW(String fileName) {
        Path p = Paths.get(fileName);
        this.path = p.isAbsolute() ? p : Paths.get(Application.setting("tipple.out")).resolve(p);
    }

    public void write(String text) {
        try {
            Path dir = path.toAbsolutePath().getParent();
            Files.createDirectories(dir);
            Files.write(path, text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
