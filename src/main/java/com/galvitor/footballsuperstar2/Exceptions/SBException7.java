package com.galvitor.footballsuperstar2.Exceptions;

// Thrown by LeagueActivity.refreshTitle for breadcrumb 7 (UserManager.sbTest); the class name is the breadcrumb.
public class SBException7 extends RuntimeException {
}
