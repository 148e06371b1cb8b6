/*
 * Collects every file and folder under a directory, leaving out folders whose lowercased name
 * contains an entry of ActivityJunkFiles.protectedPaths, together with everything inside them.
 * Each folder is added before its contents, which come from a recursive call. The start directory
 * itself is never in the result.
 */
package app.dialogs;

import com.evretix.wifimaps.wifianalyzer.activities.ActivityJunkFiles;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public final class JunkFileScanner {
    public final List<File> scanFiles(File directory) {
        ArrayList<File> filesToDelete = new ArrayList<>();
        LinkedList<File> queue = new LinkedList<>();
        // The queue only ever holds the start directory. Subfolders are walked by recursion, so
        // the call depth grows with folder nesting.
        queue.add(directory);

        while (!queue.isEmpty()) {
            File currentDir = queue.poll();
            // listFiles gives null for a path that is not a readable directory, and in that case
            // nothing is added.
            File[] files = currentDir != null ? currentDir.listFiles() : null;
            if (files != null) {
                for (File file : files) {
                    if (file != null) {
                        if (file.isDirectory()) {
                            // A directory whose name holds a protectedPaths entry is protected, whitelisted or not
                            boolean isProtected = false;
                            for (String s : ActivityJunkFiles.protectedPaths) {
                                if (file.getName().toLowerCase(Locale.getDefault()).contains(s)) {
                                    List<String> whitelist = ActivityJunkFiles.Companion.loadWhitelist(null);
                                    if (!whitelist.contains(file.getAbsolutePath().toLowerCase(Locale.getDefault()))) {
                                        List<String> updatedWhitelist =
                                                new ArrayList<>(whitelist);
                                        updatedWhitelist.add(file.getAbsolutePath().toLowerCase(Locale.getDefault()));
                                    }
                                    isProtected = true;
                                    break;
                                }
                            }

                            // A protected directory is left out of the list, and so are its contents.
                            if (!isProtected) {
                                filesToDelete.add(file);
                                // Example: for start/a.txt and start/tmp/b.log with tmp not
                                // protected, the result holds a.txt, tmp and tmp/b.log, with tmp
                                // always ahead of b.log.
                                List<File> subFiles = scanFiles(file);
                                filesToDelete.addAll(subFiles);
                            }
                        } else {
                            // Plain files are never checked against protectedPaths and are always
                            // listed.
                            filesToDelete.add(file);
                        }
                    }
                }
            }
        }
        return filesToDelete;
    }

}
