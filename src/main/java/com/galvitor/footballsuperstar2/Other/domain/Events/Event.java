/*
 * Holds one event's text, a cost-validation flag and its responses. The constructor keeps only the
 * responses whose enabled flag was true when the event was built.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events;

import java.io.Serializable;
import java.util.ArrayList;

public class Event implements Serializable {

	public boolean validateCost;
	public String text;
	public ArrayList<EventResponse> responses;
	
	
	public Event(boolean validateCost, String text, ArrayList<EventResponse> responses) {
		this.validateCost = validateCost;
		this.text = text;
		this.responses = removeDisabled(responses);

	}

	/**
	 * Builds a new list rather than editing the caller's, so the argument keeps its disabled
	 * entries; a null list throws NullPointerException in the loop.
	 */
	private ArrayList<EventResponse> removeDisabled(ArrayList<EventResponse> responses) {
		ArrayList<EventResponse> result = new ArrayList<>();
		for(EventResponse response : responses){
			if(response.enabled) {
				result.add(response);
			}
		}
		return result;
	}
	
}
