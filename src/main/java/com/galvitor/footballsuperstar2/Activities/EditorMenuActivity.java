/*
 * Shows the editor menu. The manual-edit card opens EditorTeamSelectActivity, the load card opens
 * HttpRenameActivity and Back closes the menu. The two overrides both depend on
 * GameFactory.isOkToSave, so only one of them is true at a time.
 */
package com.galvitor.footballsuperstar2.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.FSButton;
import com.galvitor.footballsuperstar2.Utils.GameFactory;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.SoundPoolPlayer;

public class EditorMenuActivity extends BaseActivity {
    private CardView btnManualEdit;
    private CardView btnLoadFiles;

    private FSButton btnBack;

    /**
     * Saves in the background only while GameFactory reports that saving is allowed.
     */
    @Override
    public boolean isSaveOnBackground() {
        return GameFactory.isOkToSave();
    }

    /**
     * The exact complement of isSaveOnBackground: the screen resets on return whenever the
     * background save was skipped.
     */
    @Override
    public boolean isResetOnForeground() {
        return !GameFactory.isOkToSave();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor_menu);

        btnManualEdit = findViewById(R.id.btnManualEdit);
        btnLoadFiles = findViewById(R.id.btnLoadFiles);

        btnBack = findViewById(R.id.btnBack);

        ((TextView) findViewById(R.id.lblManual)).setText(LanguageHelper.get("Editor_Manual"));
        ((TextView) findViewById(R.id.lblLoad)).setText(LanguageHelper.get("Editor_Load"));

        btnBack.setText(LanguageHelper.get("MiscBack"));

        // Both cards beep and then push a new screen, leaving this menu on the back stack.
        btnManualEdit.setOnClickListener((view) -> {
            SoundPoolPlayer.playBeep(EditorMenuActivity.this, 0);
            Intent myIntent = new Intent(EditorMenuActivity.this, EditorTeamSelectActivity.class);
            startActivity(myIntent);
        });

        btnLoadFiles.setOnClickListener((view) -> {
            SoundPoolPlayer.playBeep(EditorMenuActivity.this, 0);
            Intent myIntent = new Intent(EditorMenuActivity.this, HttpRenameActivity.class);
            startActivity(myIntent);
        });

        // Back goes through FSButton's custom listener and plays no beep here, unlike the cards.
        btnBack.setCustomClickListener((view) -> {
            finish();
        });
    }
}
