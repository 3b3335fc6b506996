/*
 * Lists the kinds of effect a response action can carry, grouped by comment into player, relation,
 * life, skipping, drugs and generic rewards. Within these classes only EVENT_RESPONSE_MONEY is
 * checked, by EventResponse.getMoneyAction. Java serializes enums by name, so renaming a constant
 * breaks stored values.
 */
package com.galvitor.footballsuperstar2.Other.domain.Events;

import java.io.Serializable;

public enum EventResponseType implements Serializable {

	// Player Rewards
	EVENT_RESPONSE_MONEY,
	EVENT_RESPONSE_ABILITY_EXP,
	EVENT_RESPONSE_SUSPEND,
	EVENT_RESPONSE_INJURY,
	EVENT_RESPONSE_UNLOCK_ENDORSE,
	EVENT_RESPONSE_FINE,
	EVENT_RESPONSE_EXP,
	EVENT_RESPONSE_HAPPINESS,

	// Relation Rewards
	EVENT_RESPONSE_RELATION_HAPPY,
	EVENT_RESPONSE_RELATION_ADD,
	EVENT_RESPONSE_RELATION_REMOVE,
	EVENT_RESPONSE_RELATION_DEATH,
	EVENT_RESPONSE_RELATION_MARRY,

	// Life Rewards
	EVENT_RESPONSE_LIFE_ADD,
	EVENT_RESPONSE_LIFE_REMOVE,

	// Skipping
	EVENT_RESPONSE_PRACTISE_SKIP,
	EVENT_RESPONSE_MANAGER_DROP,

	// Drugs Rewards
	EVENT_RESPONSE_TAKE_DRUGS,

	// Generic Rewards
	EVENT_RESPONSE_CHARITY,
	EVENT_RESPONSE_GET_BOOTS,
	EVENT_RESPONSE_AGENT_UPGRADE,
	EVENT_RESPONSE_XFER_LIST,
	EVENT_RESPONSE_SOCIAL_MEDIA_UPGRADE,
	EVENT_RESPONSE_SOCIAL_MEDIA_FOLLOWERS,
	
}
