/*
 * Base class for the message-screen fragments, giving them helpers that forward to the hosting
 * MessageActivity. The helpers refresh its EXP header, show help panels, switch header tabs by
 * simulating a button press, and check the user's balance before a purchase. Every helper except
 * checkCanAfford casts getActivity() to MessageActivity, so subclasses that use them must be
 * attached to that activity; any other host throws ClassCastException. checkCanAfford reads the
 * balance from FSApp.userManager.userFinance and can beep and show a no-funds dialog.
 */
package com.galvitor.footballsuperstar2.Fragments;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.galvitor.footballsuperstar2.Activities.MessageActivity;
import com.galvitor.footballsuperstar2.FSApp;
import com.galvitor.footballsuperstar2.Interfaces.AlertResultHandler;
import com.galvitor.footballsuperstar2.Interfaces.MainMenuType;
import com.galvitor.footballsuperstar2.R;
import com.galvitor.footballsuperstar2.Utils.FSHorizontalImageDialog;
import com.galvitor.footballsuperstar2.Utils.Helper;
import com.galvitor.footballsuperstar2.Utils.LanguageHelper;
import com.galvitor.footballsuperstar2.Utils.SoundPoolPlayer;

import java.util.Arrays;

public class BaseMessageFragment extends Fragment {


    /**
     * Subclasses call this after a change the header must reflect, such as FinanceFragment
     * switching currency.
     */
    protected void refreshHeader() {
         ((MessageActivity) getActivity()).refreshEXPArea();
    }

    protected void displayHelpPanel(String tipId, AlertResultHandler resultHandler) {
        ((MessageActivity) getActivity()).displayHelpPanel(tipId, resultHandler);
    }

    /**
     * Overload for callers that need no response: it passes a handler whose onYes and onNo do
     * nothing.
     */
    protected void displayHelpPanel(String tipId) {
        ((MessageActivity) getActivity()).displayHelpPanel(tipId, new AlertResultHandler() {

            @Override
            public void onYes() {

            }

            @Override
            public void onNo() {

            }
        });
    }

    protected boolean hasShownHelpPanel(String tipId) {
        return ((MessageActivity) getActivity()).hasShownHelpPanel(tipId);
    }

    /**
     * Switches the host's main tab by calling performClick on the matching header button, so that
     * button's own click handling runs as if it were tapped. A type with no branch here, or null,
     * matches nothing and leaves the current tab unchanged.
     */
    protected void changeTap(MainMenuType type) {
        MessageActivity fragActivity = (MessageActivity) getActivity();

        if (MainMenuType.HEADER_ABILITY.equals(type))
            fragActivity.findViewById(R.id.btnAbility).performClick();
        else if (MainMenuType.HEADER_FINANCE.equals(type))
            fragActivity.findViewById(R.id.btnMoney).performClick();
        else if (MainMenuType.HEADER_FOOTY.equals(type))
            fragActivity.findViewById(R.id.btnFooty).performClick();
        else if (MainMenuType.HEADER_RELATIONSHIP.equals(type))
            fragActivity.findViewById(R.id.btnRelationship).performClick();
        else if (MainMenuType.HEADER_STORE.equals(type))
            fragActivity.findViewById(R.id.btnShop).performClick();
        else if (MainMenuType.HEADER_INVEST.equals(type))
            fragActivity.findViewById(R.id.btnInvest).performClick();
        else if (MainMenuType.HEADER_LIFE.equals(type))
            fragActivity.findViewById(R.id.btnLife).performClick();
        else if (MainMenuType.HEADER_MESSAGES.equals(type))
            fragActivity.findViewById(R.id.btnMessage).performClick();
    }

    /**
     * Returns true when amount is at most the current balance, so equality counts as affordable: a
     * balance of 500 allows 500 but refuses 501. On a refusal with giveFeedback set, it plays beep
     * 1 and shows a no-funds dialog. valueCheck picks the message that includes the amount in
     * shorthand over the generic one. The dialog's handlers do nothing, and false is returned
     * whether or not feedback was given.
     */
    protected boolean checkCanAfford(Activity activity, long amount, boolean giveFeedback, boolean valueCheck) {

        if (amount > FSApp.userManager.userFinance.getBalance()) {
            if (giveFeedback) {
                SoundPoolPlayer.playBeep(activity, 1);

                if (valueCheck)
                    new FSHorizontalImageDialog(activity,
                            LanguageHelper.get("MiscNoFundsValueDesc", Arrays.asList(Helper.moneyToShorthand(amount))),
                            FSApp.appContext.getDrawable(R.drawable.money),
                            false,
                            android.R.style.Theme_Translucent_NoTitleBar_Fullscreen, new AlertResultHandler() {

                        @Override
                        public void onYes() {

                        }

                        @Override
                        public void onNo() {
                        }
                    }).show();
                else
                    new FSHorizontalImageDialog(activity,
                            LanguageHelper.get("MiscNoFundsNoValueDesc"),
                            FSApp.appContext.getDrawable(R.drawable.money),
                            false,
                            android.R.style.Theme_Translucent_NoTitleBar_Fullscreen, new AlertResultHandler() {

                        @Override
                        public void onYes() {

                        }

                        @Override
                        public void onNo() {
                        }
                    }).show();
            }
            return false;
        } else
            return true;
    }
}
