package com.galvitor.footballsuperstar2.Exceptions;

// Thrown by LeagueActivity.refreshTitle for breadcrumb 11 (UserManager.sbTest); the class name is the breadcrumb.
public class SBException11 extends RuntimeException {
}
