/*
 * Lists each kind of relationship a RelationshipPerson can stand for; builders, avatars,
 * countdowns and death ages all switch on it.
 */
package com.galvitor.footballsuperstar2.Other.domain.People.Relationship;

public enum RelationshipType {
    RELATION_MUM, RELATION_DAD, RELATION_GIRLFRIEND, RELATION_BOYFRIEND, RELATION_WIFE, RELATION_HUSBAND,
    RELATION_CHILD, RELATION_CAT, RELATION_DOG, RELATION_MANAGER, RELATION_TEAMMATES, RELATION_FANS,
    RELATION_AGENT, RELATION_CHEMIST, RELATION_GAMBLE, RELATION_SOCIAL_MEDIA, RELATION_GOLDFISH
}
