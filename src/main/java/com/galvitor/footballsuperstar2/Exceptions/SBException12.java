package com.galvitor.footballsuperstar2.Exceptions;

// Thrown by LeagueActivity.refreshTitle for breadcrumb 12 (UserManager.sbTest); the class name is the breadcrumb.
public class SBException12 extends RuntimeException {
}
