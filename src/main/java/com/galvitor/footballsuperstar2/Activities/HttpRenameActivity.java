/*
 * Lists downloadable rename packages and installs the one the user taps. onCreate saves the game
 * and shows an empty list with a downloading message. A second later, readPackageLines fetches the
 * package list on a single-thread executor, and loadData passes any lines to the UI thread, where
 * each becomes a RenameEntry. A tap downloads that entry's zip to a Temp folder behind a
 * cancellable progress dialog, extracts it into the download folder with the game's zip password,
 * deletes the zip and shows a completion dialog.
 */
package com.galvitor.footballsuperstar2.Activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.footballsuperstar2.Adapters.HttpRenameAdapter;
import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.AlertResultHandler;
import com.galvitor.footballsuperstar2.Interfaces.ProgressHandler;
import com.galvitor.footballsuperstar2.Other.domain.Rename.RenameEntry;
import com.galvitor.footballsuperstar2.Other.game.GameOptions;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.FSButton;
import com.galvitor.footballsuperstar2.Utils.FSDownloadProgressBar;
import com.galvitor.footballsuperstar2.Utils.FSHorizontalImageDialog;
import com.galvitor.footballsuperstar2.Utils.FileDownloadTask;
import com.galvitor.footballsuperstar2.Utils.FileHelper;
import com.galvitor.footballsuperstar2.Utils.GameFactory;
import com.galvitor.footballsuperstar2.Utils.GameGlobals;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.UUIDUtils;
import com.galvitor.footballsuperstar2.Utils.ZipUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpRenameActivity extends BaseActivity {
    private static final String SERVER_CONFIG_URL_2023 = "https://downloads.example/gamedata/FootballSuperstar2/Android/Rename/packages2.txt";
    private static final String SERVER_CONFIG_URL_2025 = "https://downloads.example/gamedata/FootballSuperstar2/Android/Rename/packages3.txt";
    private static final String SERVER_CONFIG_URL_2026 = "https://downloads.example/gamedata/FootballSuperstar2/Android/Rename/packages4.txt";
    private RecyclerView table;

    private ArrayList<RenameEntry> availableEntries;
    private FSButton btnBack;
    private HttpRenameAdapter adapter;
    private TextView lblNoData;

    /**
     * Saving in the background and resetting on return are opposite choices, both driven by
     * GameFactory.isOkToSave.
     */
    @Override
    public boolean isSaveOnBackground() {
        return GameFactory.isOkToSave();
    }

    @Override
    public boolean isResetOnForeground() {
        return !GameFactory.isOkToSave();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_http_rename);

        btnBack = findViewById(R.id.btnBack);
        lblNoData = findViewById(R.id.lblNoData);
        table = findViewById(R.id.table);

        TextView lblTitle = findViewById(R.id.lblTitle);
        lblTitle.setText(LanguageHelper.get("HttpRename_FileTitle"));
        lblNoData.setText(LanguageHelper.get("MicsDownloading"));

        btnBack.setText(LanguageHelper.get("MiscBack"));
        btnBack.setCustomClickListener(view -> {
            finish();
        });

        GameFactory.saveAll();

        availableEntries = new ArrayList<>();
        initRecyclerView();

        // The fetch runs off the UI thread because readPackageLines blocks on the network;
        // loadData sends the result back through runOnUiThread.
        new Handler().postDelayed(() -> {
            ExecutorService executorService = Executors.newSingleThreadExecutor();
            executorService.execute(() -> {
                loadData();
            });
        }, 1000);
    }

    public void loadData() {
        final List<String> lines = readPackageLines();

        // An empty or failed read posts nothing, so the downloading message stays and the list
        // stays empty.
        if ((lines != null) && (lines.size() > 0)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showPackageLines(lines);
                }
            });
        }
    }

    /**
     * Must run on the UI thread, because it updates the adapter and hides the message label.
     */
    public void showPackageLines(List<String> lines) {
        for (String line : lines) {
            addRenameEntry(line);
        }

        lblNoData.setVisibility(View.GONE);
    }

    public List<String> readPackageLines() {
        // Allow network access on the calling thread
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        List<String> result = new ArrayList<>();

        try {
            // Each recognised start year picks its own package list; any other year falls back to
            // the list in the default branch.
            int year = GameOptions.getStartYear();
            String url;

            switch (year) {
                case 2025:
                    url = SERVER_CONFIG_URL_2025;
                    break;

                case 2026:
                    url = SERVER_CONFIG_URL_2026;
                    break;

                default:
                    url = SERVER_CONFIG_URL_2023;
                    break;
            }

            URL myUrl = new URL(url);
            // Sends the game's User-Agent header, and the response body is read as text with one
            // entry per line.
            HttpURLConnection con = (HttpURLConnection) myUrl.openConnection();
            con.addRequestProperty("User-Agent", GameGlobals.HTTP_USER_AGENT);

            BufferedReader in = new BufferedReader(
                    new InputStreamReader(con.getInputStream()));
            String inputLine;
            while ((inputLine = in.readLine()) != null)
                result.add(inputLine);
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Expects at least four semicolon-separated fields: title, additional-info hash, version and
     * encrypted download URL. A line with fewer fields throws ArrayIndexOutOfBoundsException.
     */
    private void addRenameEntry(String line) {
        String[] parts = line.split(";");
        String title = parts[0];
        String additionalinfoHash = parts[1];
        String version = parts[2];
        String urlEncrypted = parts[3];

        availableEntries.add(new RenameEntry(title, additionalinfoHash, version, urlEncrypted ));
        // The adapter is given the same growing list again after every added line.
        adapter.setDataSet(availableEntries);
    }

    private void initRecyclerView() {
        adapter = new HttpRenameAdapter(availableEntries, this);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        table.setLayoutManager(mLayoutManager);
        table.setItemAnimator(new DefaultItemAnimator());
        table.setHasFixedSize(true);
        table.setAdapter(adapter);

        adapter.setItemClickListener((view, position) -> {
            final FileDownloadTask downloadTask = new FileDownloadTask();
            // Downloads go into a Temp subfolder, which is created if absent, and each download
            // gets a fresh UUID file name so repeated taps don't share a file.
            String folder = FileHelper.getDownloadFolder(this) + File.separator + "Temp";
            if (!(new File(folder).exists())) {
                FileHelper.createDirectoryIfRequired(folder);
            }

            String zipPath = folder + File.separator + UUIDUtils.generateUUID() + ".zip";

            final FSDownloadProgressBar downloader = new FSDownloadProgressBar(HttpRenameActivity.this, "", true, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen, new AlertResultHandler() {
                @Override
                public void onYes() {
                }

                @Override
                public void onNo() {
                    // Choosing No in the progress dialog is the only path that cancels the
                    // download task.
                    downloadTask.cancel(true);
                }
            });
            downloader.show();

            downloadTask.handler = new ProgressHandler() {
                @Override
                public void onProgressUpdated(float percentComplete) {
                    // The reported fraction is multiplied by 1000 and truncated, so 0.4567 becomes
                    // 456.
                    downloader.updateProgress((int) (percentComplete * 1000));
                }

                @Override
                public void onCompleted() {
                    // Extracts into the root of the download folder, one level above the Temp
                    // folder that holds the zip; the zip is removed afterwards.
                    ZipUtils.extractZipWithPassword(zipPath, FileHelper.getDownloadFolder(HttpRenameActivity.this), GameGlobals.ZIP_PASSWORD);

                    downloader.hide();
                    File file = new File(zipPath);
                    file.delete();

                    FSHorizontalImageDialog alert = new FSHorizontalImageDialog(HttpRenameActivity.this,LanguageHelper.get("HttpRename_Complete"),  getDrawable(R.drawable.download), false, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen, new AlertResultHandler() {
                        @Override
                        public void onYes() {
                            // Only Yes in the completion dialog records that a custom file was
                            // loaded; No leaves the setting unchanged.
                            FSApp.userManager.userSettings.customFileLoaded = true;
                        }

                        @Override
                        public void onNo() {
                        }
                    });

                    alert.show();
                }

                @Override
                public void onError() {
                }
            };

            downloadTask.execute(availableEntries.get(position).urlEncrypted, zipPath);
        });
    }
}
