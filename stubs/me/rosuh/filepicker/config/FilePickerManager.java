// Stand-in for the me.rosuh.filepicker library: holds the paths that a picker run chose last.
package me.rosuh.filepicker.config;

import java.util.ArrayList;
import java.util.List;

public final class FilePickerManager {
    public static final FilePickerManager INSTANCE = new FilePickerManager();
    private final List<String> picked = new ArrayList<>();

    public List<String> obtainData() {
        return new ArrayList<>(picked);
    }
}
