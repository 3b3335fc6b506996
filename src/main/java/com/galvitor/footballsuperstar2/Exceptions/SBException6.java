package com.galvitor.footballsuperstar2.Exceptions;

// Thrown by LeagueActivity.refreshTitle for breadcrumb 6 (UserManager.sbTest); the class name is the breadcrumb.
public class SBException6 extends RuntimeException {
}
