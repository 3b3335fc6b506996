/*
 * Describes one choice within an event: display strings, a list of reward actions and an optional
 * Runnable. The constructor drops disabled actions and passes the rest through SortHelper. The
 * static factories either fix enabled to true or take it as a condition. Selecting the response
 * calls giveReward on each stored action in list order. Within these classes the Runnable is only
 * stored, never run.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events;

import com.galvitor.footballsuperstar2.Utils.SortHelper;

import java.io.Serializable;
import java.util.ArrayList;

public class EventResponse implements Serializable {

	/**
	 * Package-private so that Event, in the same package, can read it to filter out this response.
	 */
	boolean enabled;

	public EventResponse(boolean enabled, String icon, String preText, String postText, ArrayList<ResponseAction> actions, Runnable selectedBlock) {
		this.enabled = enabled;
		this.icon = icon;
		this.preText = preText;
		this.postText = postText;
		// Filtering runs before sorting, so disabled actions never reach the sort or a later
		// payout.
		this.actions = SortHelper.sortResponseActionsByDisplayName(removeDisabledItems(actions));
		this.selectedBlock = selectedBlock;
	}

	public ArrayList<ResponseAction> actions;
	public String icon;
	public String preText;
	public String postText;
	
	public Runnable selectedBlock;

	public static EventResponse initResponse(String icon, String preText, String postText,
			ArrayList<ResponseAction> actions) {
		return new EventResponse(true, icon, preText, postText, actions, null);
	}

	public static EventResponse initResponse(String icon, String preText, String postText,
			ArrayList<ResponseAction> actions, Runnable block) {
		return new EventResponse(true, icon, preText, postText, actions, block);
	}

	public static EventResponse initConditionalResponse(boolean enabled, String icon, String preText, String postText,
			ArrayList<ResponseAction> actions) {
		return new EventResponse(enabled, icon, preText, postText, actions, null);
	}

	public static EventResponse initConditionalResponse(boolean enabled, String icon, String preText, String postText,
			ArrayList<ResponseAction> actions, Runnable block) {
		return new EventResponse(enabled, icon, preText, postText, actions, block);
	}

	public void responseSelected() {
		giveReward(actions);
	}
	
	/**
	 * Returns the first money action in the stored order, or null when there is none, so callers
	 * must check for null.
	 */
	public ResponseAction getMoneyAction() {
		// Get money reward
		for(ResponseAction action : actions) {
			if(action.respType == EventResponseType.EVENT_RESPONSE_MONEY) {
				return action;
			}
		}
		return null;
	}

	public ArrayList<ResponseAction> removeDisabledItems(ArrayList<ResponseAction> actions) {	
		ArrayList<ResponseAction> result = new ArrayList<>();
		for(ResponseAction resp : actions) {
			if(resp.enabled) {
				result.add(resp);
			}
		}
		return result;
	}
	
	/**
	 * Takes the list as a parameter; responseSelected passes the filtered field, so disabled
	 * actions are skipped.
	 */
	public void giveReward(ArrayList<ResponseAction> actions) {
		for(ResponseAction action : actions) {
			action.giveReward();
		}
	}
	
}
