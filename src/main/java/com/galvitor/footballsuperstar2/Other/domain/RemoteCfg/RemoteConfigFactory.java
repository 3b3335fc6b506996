/*
 * Fetches a plain-text settings file over HTTP and turns it into three global feature flags, each
 * false until the file sets it. readConfigInBackgroundThread hands readConfig to a worker thread.
 * readConfig checks connectivity and streams the response line by line into parseConfig, which
 * skips blank and comment lines and splits the rest into key and value for setValueForKey.
 * closeFactory drops the app's shared instance.
 */
package com.galvitor.footballsuperstar2.Other.domain.RemoteCfg;

import android.os.StrictMode;
import android.util.Log;

import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.Helper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Class that will be used to read the config file stored on remote server.
 * This allows properties to be set on a Global level across all users
 */

public class RemoteConfigFactory {

    public final String SERVER_CONFIG_URL = "https://config.example/gamedata/FootballSuperstar2/Android/cfg-1.0.6.txt";
    public final String DELIMITER = "\\|";
    public final String NEW_LINE = "\n";

    public final String KEY_REVIEW_REWARD = "KEY_REVIEW_REWARD";
    public final String KEY_REAL_NAMES = "KEY_REAL_NAMES";
    public final String KEY_ALLOW_LOGO_IMPORT = "KEY_ALLOW_LOGO_IMPORT";

    public boolean reviewReward;
    public boolean realNames;
    public boolean allowLogoImport;

    public RemoteConfigFactory(){
        this.reviewReward = false;
        this.realNames = false;
        this.allowLogoImport = false;
    }

    /**
     * Each call creates its own single-thread executor, so the flags are written from that worker
     * thread.
     */
    public void readConfigInBackgroundThread() {
        ExecutorService bExecutor = Executors.newSingleThreadExecutor();
        bExecutor.execute(() -> readConfig());
    }

    public void readConfig(){

        if (!Helper.isInternetConnectionAvailable(FSApp.appContext)){ return; }

        // Sets a permit-all policy on whichever thread runs this method, so a direct call on the
        // main thread is not stopped by StrictMode.
        StrictMode.ThreadPolicy threadPolicy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(threadPolicy);

        URL url = null;
        BufferedReader buffReader = null;
        try {
            url = new URL(this.SERVER_CONFIG_URL);

            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.addRequestProperty("User-Agent", GameGlobals.HTTP_USER_AGENT);

            buffReader = new BufferedReader(new InputStreamReader(con.getInputStream()));

            String line = null;
            while((line = buffReader.readLine()) != null) {
                parseConfig(line);
            }
            Log.d("SB-DEBUG", this.toString());

            buffReader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void parseConfig(String data){
        if (data == null || data.length() == 0) {
            return;
        }

        // file will be key|value pairs separated by newline
        String[] lines = data.split(NEW_LINE);
        for (String line: lines) {
            if (line.length() == 0 || line.startsWith("#") || line.startsWith("//")){  continue; } // either empty or comment

            // DELIMITER escapes the pipe for the regex split, so KEY_REAL_NAMES|Y gives key and
            // value. Every non-comment line needs a pipe, since bits[1] is read unchecked.
            String[] bits = line.split(DELIMITER);
            this.setValueForKey(bits[0], bits[1]);
        }
    }

    public void setValueForKey(String key, String value){
        if (key.equals(KEY_REVIEW_REWARD)){
            // Only an exact uppercase Y enables a flag. Any other value, such as y or Y with
            // trailing spaces, sets it false, and unknown keys are ignored.
            this.reviewReward = value.equals("Y");

        } else if(key.equals(KEY_REAL_NAMES)){
            this.realNames = value.equals("Y");

        } else if(key.equals(KEY_ALLOW_LOGO_IMPORT)){
            this.allowLogoImport = value.equals("Y");
        }
    }

    @Override
    public String toString() {
        return "RemoteConfigFactory{" +
                "reviewReward=" + reviewReward +
                ", realNames=" + realNames +
                ", allowLogoImport=" + allowLogoImport +
                '}';
    }

    public void closeFactory(){
        // Clears the app-wide static reference; the null check only skips a redundant assignment.
        if (FSApp.remoteConfigFactory != null) {
            FSApp.remoteConfigFactory = null;
        }
    }
}
