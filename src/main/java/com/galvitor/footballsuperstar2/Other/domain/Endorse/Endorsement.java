/*
 * Pairs an endorsement's display title with the icon key shown for it.
 */
package com.galvitor.footballsuperstar2.Other.domain.Endorse;

public class Endorsement {
	public String title, icon;

	public Endorsement(String title, String icon) {
		this.title = title;
		this.icon = icon;
	}
}
