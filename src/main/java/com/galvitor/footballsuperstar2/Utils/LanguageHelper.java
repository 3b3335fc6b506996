package com.galvitor.footballsuperstar2.Utils;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the texts of the current language, read from a raw "localizable_*" file made of
 * "key" = "value"; entries and comments. Placeholders are %@ (in order) or %1$@ (by position).
 * A missing key returns the key itself.
 */
public class LanguageHelper {

    private static Map<String, String> texts = new HashMap<>();

    /**
     * Replaces the current table with the entries of the given raw resource (UTF-8).
     */
    public static void readLanguageFile(Context context, int rawId) {
        try (InputStream in = context.getResources().openRawResource(rawId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            texts = parse(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.d("SB-DEBUG", "readLanguageFile failed: " + e.getMessage());
        }
    }

    public static String get(String key) {
        String text = texts.get(key);
        return (text != null) ? text : key;
    }

    /**
     * Fills %@ with the arguments in order, %n$@ with argument n, and turns %% into %.
     */
    public static String get(String key, List<String> args) {
        String text = get(key);
        StringBuilder sb = new StringBuilder();
        int next = 0;
        int i = 0;
        while (i < text.length()) {
            char ch = text.charAt(i);
            if (ch == '%' && i + 1 < text.length()) {
                char n = text.charAt(i + 1);
                if (n == '@') {
                    sb.append(next < args.size() ? args.get(next) : "%@");
                    next++;
                    i += 2;
                    continue;
                }
                if (n == '%') {
                    sb.append('%');
                    i += 2;
                    continue;
                }
                // Positional form %n$@
                int j = i + 1;
                while (j < text.length() && Character.isDigit(text.charAt(j))) {
                    j++;
                }
                if (j > i + 1 && j + 1 < text.length() && text.charAt(j) == '$' && text.charAt(j + 1) == '@') {
                    int pos = Integer.parseInt(text.substring(i + 1, j)) - 1;
                    sb.append(pos >= 0 && pos < args.size() ? args.get(pos) : text.substring(i, j + 2));
                    i = j + 2;
                    continue;
                }
            }
            sb.append(ch);
            i++;
        }
        return sb.toString();
    }

    /**
     * Reads "key" = "value"; pairs; skips comments and anything outside quotes.
     */
    private static Map<String, String> parse(String content) {
        Map<String, String> result = new HashMap<>();
        String pendingKey = null;
        int i = 0;
        int len = content.length();
        while (i < len) {
            char ch = content.charAt(i);
            if (ch == '/' && i + 1 < len && content.charAt(i + 1) == '*') {
                int end = content.indexOf("*/", i + 2);
                i = (end < 0) ? len : end + 2;
            } else if (ch == '/' && i + 1 < len && content.charAt(i + 1) == '/') {
                int end = content.indexOf('\n', i + 2);
                i = (end < 0) ? len : end + 1;
            } else if (ch == '"') {
                // Quoted string with \" \n \t \\ escapes
                StringBuilder sb = new StringBuilder();
                i++;
                while (i < len && content.charAt(i) != '"') {
                    char c = content.charAt(i);
                    if (c == '\\' && i + 1 < len) {
                        i++;
                        c = content.charAt(i);
                        if (c == 'n') c = '\n';
                        else if (c == 't') c = '\t';
                        else if (c == 'r') c = '\r';
                    }
                    sb.append(c);
                    i++;
                }
                i++;
                if (pendingKey == null) {
                    pendingKey = sb.toString();
                } else {
                    result.put(pendingKey, sb.toString());
                    pendingKey = null;
                }
            } else if (ch == ';') {
                pendingKey = null;
                i++;
            } else {
                i++;
            }
        }
        return result;
    }
}
