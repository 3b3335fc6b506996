package com.galvitor.footballsuperstar2.Exceptions;

// Thrown by LeagueActivity.refreshTitle for breadcrumb 2 (UserManager.sbTest); the class name is the breadcrumb.
public class SBException2 extends RuntimeException {
}
