/*
 * Keeps one lazily created instance of each of the lifestyle, endorsement and investment handlers.
 * Each getter builds its handler on first use and returns the same instance afterwards. reset()
 * clears all three, so the next getter call builds a fresh handler, and both the constructor and
 * tidyUp() go through it. preLoad() calls every getter up front so none is created on first use
 * later. debug() reads investmentHandler directly rather than through its getter, so it expects
 * that handler to have been created already.
 */
package com.galvitor.footballsuperstar2.Managers;

import android.util.Log;

import com.galvitor.footballsuperstar2.Other.domain.Endorse.EndorsementHandler;
import com.galvitor.footballsuperstar2.Other.domain.Investments.InvestmentHandler;
import com.galvitor.footballsuperstar2.Other.domain.Lifestyle.LifestyleHandler;

/*
 *   The Data Manager controls the dynamic data handlers
 *   Ie. Lifestyles, Endorsements, Investments
 *
 */
public class DataManager {

    /**
     * Each handler field stays null until its getter first runs, or after reset(), and is built
     * again on the next getter call.
     */
    private LifestyleHandler lifestyleHandler;
    private EndorsementHandler endorsementHandler;
    private InvestmentHandler investmentHandler;



    public DataManager() {
        reset();
    }

    /*
         ************************** Data access *******************************
     */
    public void preLoad() {
        // Pre-Loads all the handlers so when they are required they are immediately available
        lifestyleHandler=getLifestyleHandler();
        // The return values are discarded here; the getter already stores the new handler in its
        // field.
        getEndorsementHandler();
        getInvestmentHandler();
    }

    public LifestyleHandler getLifestyleHandler() {
        if(lifestyleHandler==null) {
            lifestyleHandler = new LifestyleHandler();
        }
        return lifestyleHandler;
    }

    public EndorsementHandler getEndorsementHandler() {
        if(endorsementHandler==null) {
            endorsementHandler = new EndorsementHandler();
        }
        return endorsementHandler;
    }

    public InvestmentHandler getInvestmentHandler() {
        if(investmentHandler==null) {
            investmentHandler = new InvestmentHandler();
        }
        return investmentHandler;
    }

    /*
         ************************ Save/Load Data ****************************
     */

    public void save() {
    }

    public void load() {
    }

    /*
          ************************** GENERAL  *******************************
     */

    public void reset() {
        // Nulling instead of rebuilding defers the cost of new handlers until something asks for
        // them.
        lifestyleHandler=null;
        investmentHandler=null;
        endorsementHandler=null;
    }

    public void tidyUp() {
        reset();
    }

    /*
        ****************************** debugging ******************************
     */
    public void debug() {
        Log.d(this.getClass().getName(), "-------------------");
        Log.d(this.getClass().getName(), "Data Manager");
        Log.d(this.getClass().getName(), "----------------------------------");
        // Reads the field directly, so preLoad() or getInvestmentHandler() must have run since the
        // last reset().
        Log.d(this.getClass().getName(), "Invest Count        :"+ investmentHandler.investments.size());
        Log.d(this.getClass().getName(), "----------------------------------");
    }


}
