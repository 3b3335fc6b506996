package com.galvitor.footballsuperstar2.Exceptions;

// Thrown when GameFactory.loadAll fails, and by LeagueActivity.refreshTitle for breadcrumb 1.
public class SBException1 extends RuntimeException {
}
