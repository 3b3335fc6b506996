/*
 * Extracts ZIP archives in two ways. One path streams an app asset through ZipInputStream entry by
 * entry into a destination directory and checks that each entry's canonical path stays inside that
 * directory. The other gives a file path to zip4j and sets a password only when the archive is
 * encrypted.
 */
package com.galvitor.footballsuperstar2.Utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;

public class ZipUtils {

    /**
     * IOExceptions are printed and swallowed, but the Exception thrown by the path check reaches
     * the caller and stops extraction at that entry.
     */
    public static void extractZipFromAssets(Context context, String assetName, String destinationPath) throws Exception{
        AssetManager assetManager = context.getAssets();

        try {
            // Open the asset stream
            InputStream inputStream = assetManager.open(assetName);

            // Create a destination directory if it doesn't exist
            File destinationDir = new File(destinationPath);
            if (!destinationDir.exists()) {
                destinationDir.mkdirs();
            }

            // Read the asset as a ZIP stream
            ZipInputStream zipInputStream = new ZipInputStream(inputStream);
            ZipEntry zipEntry;

            // Iterate through each ZIP entry and extract files
            while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                String entryName = destinationPath + File.separator + zipEntry.getName();
                // The check uses this File, while extraction writes to entryName; both join the
                // destination path and the entry name.
                File currentEntry = new File(destinationPath, zipEntry.getName());

                if (ensureZipPathSafety(currentEntry, destinationPath)) {
                    if (zipEntry.isDirectory()) {
                        currentEntry.mkdirs(); // Create directories as needed
                    } else {
                        // Parent directories of a file entry are not created here, so they must
                        // come from earlier directory entries or already exist.
                        extractFile(zipInputStream, entryName);
                    }
                }

                zipInputStream.closeEntry();
            }

            zipInputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static boolean ensureZipPathSafety(File outputFile, String destinationDirectory) throws Exception {
        // Canonical paths resolve ".." segments, so an entry such as ../x lands outside the
        // destination and fails the prefix test with an exception; the method never returns false.
        String destDirCanonicalPath = new File(destinationDirectory).getCanonicalPath();
        String outputFileCanonicalPath = outputFile.getCanonicalPath();
        if (!outputFileCanonicalPath.startsWith(destDirCanonicalPath)) {
            throw new Exception(String.format("Found Zip Path Traversal Vulnerability with %s", destDirCanonicalPath));
        }
        return true;
    }

    private static void extractFile(ZipInputStream zipInputStream, String destFilePath) throws IOException {
        try (FileOutputStream fos = new FileOutputStream(destFilePath)) {
            // Copies in 1024-byte chunks until read returns no more data; try-with-resources
            // closes the output file.
            byte[] buffer = new byte[1024];
            int bytesRead;
            while ((bytesRead = zipInputStream.read(buffer)) > 0) {
                fos.write(buffer, 0, bytesRead);
            }
        }
    }

    public static void extractZipWithPassword(String zipFilePath, String destinationPath, String password) {
        try {
            ZipFile zipFile = new ZipFile(zipFilePath);
            // ZipExceptions are printed and swallowed, so callers get no failure signal.
            if (zipFile.isEncrypted()) {
                zipFile.setPassword(password.toCharArray());
            }
            zipFile.extractAll(destinationPath);
            System.out.println("Extraction successful!");
        } catch (ZipException e) {
            e.printStackTrace();
            System.out.println("Extraction failed: " + e.getMessage());
        }
    }
}
