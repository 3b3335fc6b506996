package com.galvitor.footballsuperstar2.Exceptions;

// Thrown by LeagueActivity.refreshTitle for breadcrumb 5 (UserManager.sbTest); the class name is the breadcrumb.
public class SBException5 extends RuntimeException {
}
