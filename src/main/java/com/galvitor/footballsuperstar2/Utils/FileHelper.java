/*
 * Static helpers that read bundled raw resources and files, build paths under the app's internal
 * files folder, and create, list and delete folders there. The raw readers turn a resource into a
 * list, either of JSON array strings or of pieces split by a separator. When they fail, the error
 * is printed and the list comes back empty. Every folder getter builds on filePathInDocuments, and
 * the delete methods combine deleteContents, which removes a whole tree, with deleteItem, which
 * removes one file or empty folder.
 */
package com.galvitor.footballsuperstar2.Utils;

import android.content.Context;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;

public class FileHelper
{
    // Use this call for generated JSON arrays:
    public static ArrayList<String> readFileFromBundleStringLines(Context context, String fileName) {

        ArrayList<String> stringArrayList = new ArrayList<>();

        // The name must contain a dot, because a name without one throws
        // ArrayIndexOutOfBoundsException here, outside the try. The resource name is the part
        // before the first dot, so "teams.json" is looked up as "teams".
        String[] str = fileName.split("\\.");
        String fn = str[0];
        String ext = fileName.split("\\.")[1];

        // getIdentifier returns 0 for an unknown name. openRawResource then throws, the catch
        // prints the error, and the caller gets an empty list.
        int resId = context.getResources().getIdentifier(fn, "raw", context.getPackageName());

        try {
            InputStream in_s = context.getResources().openRawResource(resId);

            byte[] b = new byte[in_s.available()];
            in_s.read(b);
            in_s.close();

            String tmpStr = new String(b, StandardCharsets.UTF_8);

            JSONArray jsonArray = new JSONArray(tmpStr);

            for(int i = 0; i < jsonArray.length(); i++){
                stringArrayList.add(jsonArray.getString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return stringArrayList;
    }

    public static ArrayList<String> readFileFromBundleStringLines(Context context, String fileName, String separator) {

        ArrayList<String> stringArrayList = new ArrayList<>();

        String fn = fileName.split("\\.")[0];
        String ext = fileName.split("\\.")[1];

        int resId = context.getResources().getIdentifier(fn, "raw", context.getPackageName());

        try {
            InputStream in_s = context.getResources().openRawResource(resId);

            byte[] b = new byte[in_s.available()];
            in_s.read(b);
            in_s.close();

            String tmpStr = new String(b, StandardCharsets.UTF_8);

            // Normalise Windows line endings if the separator is NEW LINE:
            if (separator.compareTo(GameGlobals.NEW_LINE) == 0) {
                tmpStr = tmpStr.replaceAll("\r\n", GameGlobals.NEW_LINE);
            }
            // separator is treated as a regular expression, and String.split drops trailing empty
            // pieces, so "a,b,," split on "," gives [a, b].
            stringArrayList.addAll(Arrays.asList(tmpStr.split(separator)));

        } catch (Exception e) {
            e.printStackTrace();
        }

        return stringArrayList;
    }

    /**
     * Returns null instead of throwing when the file can't be read, so callers must check the
     * result.
     */
    public static String readFromFileSystem(String fullPath) {

        try {
            byte[] encoded = Files.readAllBytes(Paths.get(fullPath));
            return new String(encoded, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static String filePathInDocuments(Context context, String dir) {
        // Only builds a string, so nothing is created on disk. For "GameData" it gives the
        // internal files path followed by "/GameData".
        return context.getFilesDir().getAbsolutePath() + File.separator + dir;
    }

    /**
     * Returns true when the path already exists, even as a plain file, or when mkdirs creates it
     * together with any missing parents. It returns false only when mkdirs fails.
     */
    public static boolean createDirectoryIfRequired(String dir) {

        File directory = null;

        if (!new File(dir).exists()) {

            directory = new File(dir);

            if (directory.exists()) {
                System.out.println("Directory already exists.");
                // Handle the case where the directory already exists
                return true;
            } else {
                // Create the directory
                if (directory.mkdirs()) {

                    return true;
                } else {

                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Folder names that the getters below join under the internal files path. Generic and Regions
     * sit inside GameData.
     */
    public final static String FOLDER_GAME_DATA = "GameData";
    public final static String FOLDER_GAME_DATA_GENERIC = "Generic";
    public final static String FOLDER_GAME_DATA_REGION = "Regions";
    public final static String FOLDER_DOWNLOAD = "Download";
    public final static String FOLDER_EXPORT = "Export";

    public static String getGameDataFolder(Context context)
    {
        return filePathInDocuments(context, FOLDER_GAME_DATA);
    }

    public static String getGameDataGenericFolder(Context context)
    {
        return getGameDataFolder(context) + File.separator + FOLDER_GAME_DATA_GENERIC;
    }

    public static String getGameDataRegionFolder(Context context)
    {
        return getGameDataFolder(context) + File.separator + FOLDER_GAME_DATA_REGION;
    }

    public static String getDownloadFolder(Context context)
    {
        return filePathInDocuments(context, FOLDER_DOWNLOAD);
    }

    public static String getExportFolder(Context context)
    {
        return filePathInDocuments(context, FOLDER_EXPORT);
    }

    public static boolean deleteGameDataFolder(Context context)
    {
        // deleteContents already removes the folder itself, so deleteItem then finds nothing and
        // returns true. It returns false only if something was left behind that it also cannot
        // delete.
        deleteContents(getGameDataFolder(context));
        return deleteItem(getGameDataFolder(context));
    }

    public static boolean deleteGameDataGenericFolder(Context context)
    {
        // File.delete removes a folder only when it is empty, so this returns false while Generic
        // still holds entries.
        return deleteItem(getGameDataGenericFolder(context));
    }

    /**
     * Unlike deleteItem, this one empties the folder recursively and then removes it.
     */
    public static void deleteGameDataRegionFolder(Context context)
    {
        deleteContents(getGameDataRegionFolder(context));
    }

    public static void deleteDownloadFolder(Context context)
    {
        deleteContents(getDownloadFolder(context));
    }

    public static boolean deleteTempFolder(Context context)
    {
        return deleteItem(getDownloadFolder(context)  + File.separator + "Temp");
    }

    public static boolean deleteExportFolder(Context context)
    {
        deleteContents(getExportFolder(context));
        return deleteItem(getExportFolder(context));
    }

    /**
     * Returns true when the path is missing or delete succeeds. A non-empty folder gives false.
     */
    public static boolean deleteItem(String fullPath) {

        if (!new File(fullPath).exists()) {

            return true;
        }

        if (new File(fullPath).delete()) {
            return true;
        } else {

            return false;
        }
    }

    /**
     * Children are removed depth first, so each folder is empty by the time its own delete runs.
     * Individual delete failures are ignored, and a missing path or a plain file is left alone.
     */
    private static void deleteContents(String path) {
        File dir = new File(path);

        if (dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isDirectory()) {
                        // Recursive call if it's a directory
                        deleteContents(file.getPath());
                    } else {
                        // Delete the file
                        file.delete();
                    }
                }
            }
            // Delete the empty directory after deleting contents
            dir.delete();
        }
    }

    /**
     * Lists only the direct children, files and folders alike, as full paths. A missing path or a
     * plain file gives an empty list.
     */
    public static ArrayList<String> listFileAtPath(String path) {

        ArrayList<String> listOfFiles = new ArrayList<String>();

        File dir = new File(path);

        if (dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles();
            for (File file : files) {
                // Collect the file path
                listOfFiles.add(file.getPath());
            }
        } else {
            System.out.println("Directory does not exist or is not a directory.");
        }

        return listOfFiles;
    }

    // Function to check if a path is a directory
    public static boolean isDirectory(String path) {

        File file = new File(path);

        return file.exists() && file.isDirectory();
    }

    // Function to get a list of directories at the specified path
    public static ArrayList<String> getDirectoriesAtPath(String sourcePath) {

        // Get the contents of the source folder
        ArrayList<String> dirContents = listFileAtPath(sourcePath);

        // Returns null, not an empty list, when the folder is missing or empty, whereas a folder
        // holding only files gives an empty list.
        if (dirContents == null || dirContents.size() == 0) {
            return null;
        }

        ArrayList<String> directories = new ArrayList<>();

        for (String item : dirContents) {
            if (isDirectory(item)) {
                directories.add(item);
            }
        }

        return directories;
    }

    // Function to get a list of files with the given extension at the specified path
    public static ArrayList<String> getFilesWithExtension(String sourcePath, String extension) {

        ArrayList<String> files = new ArrayList<>();

        File dir = new File(sourcePath);

        if (dir.exists() && dir.isDirectory()) {

            File[] ipevFiles = dir.listFiles(new FilenameFilter() {
                public boolean accept(File dir, String name) {
                    // A plain suffix test, so "json" accepts "a.json" and also "ajson", and
                    // folders whose names end that way are included. Subfolders are not searched.
                    return name.endsWith(extension);
                }
            });

            for (File file : ipevFiles) {
                files.add(file.getPath());
            }
        }

        return files;
    }



}
